/*
 * Tests vehicle search, update and delete through the webapp, using vehicles each test creates.
 * The update check relies on a partial update keeping the fields it does not send, and on the
 * plate technology's code being written from the plate.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** Vehicles: search and read, create and update, delete. */
public class VehicleTest extends WebappTest {

    private static int create(String json) throws Exception {
        return record(post("VehicleCreate", json)).get("id").asInt();
    }

    @Test
    public void searchByPlateFindsTheVehicle() throws Exception {
        create("{\"identifier\": \"V1\", \"plate\": \"AB123CD\", \"brand\": \"Fiat\", \"enabled\": true, \"companyId\": 2}");
        create("{\"identifier\": \"V2\", \"plate\": \"ZZ999ZZ\", \"enabled\": true}");
        // byPlate matches part of a plate regardless of case, so "b123" finds AB123CD and not
        // ZZ999ZZ.
        JsonNode found = get("VehicleRead", "filter", criteria("{\"userParam\": \"b123\", \"byPlate\": true}"));
        assertEquals(1, found.get("total").asInt());
        assertEquals("V1", record(found).get("identifier").asText());
        // companyName is built from company 2 of the starting data.
        assertEquals("Globex - Globex Ltd", record(found).get("companyName").asText());
    }

    @Test
    public void updateKeepsTheFuelFlagsNotSentAndShowsPlateTechnologiesAsPlates() throws Exception {
        int id = create("{\"identifier\": \"F1\", \"plate\": \"FU123EL\", \"model\": \"Panda\", \"fuelDiesel\": true,"
                + " \"typology\": 2, \"trailer\": true, \"technologies\": [{\"technologyCardFormat\": 3}]}");
        // Only the id and fuelGasoline are sent; the fields checked below keep their created
        // values.
        JsonNode vehicle = record(post("VehicleUpdate", "{\"id\": " + id + ", \"fuelGasoline\": true}"));
        assertTrue(vehicle.get("fuelDiesel").asBoolean());
        assertTrue(vehicle.get("fuelGasoline").asBoolean());
        assertEquals(false, vehicle.get("fuelElectric").asBoolean());
        assertEquals(2, vehicle.get("typology").asInt());
        assertTrue(vehicle.get("trailer").asBoolean());
        assertEquals("Panda", vehicle.get("model").asText());
        // The format-3 technology was created without a code and reads back the vehicle's plate.
        assertEquals("FU123EL", vehicle.at("/technologies/0/technologyCode").asText());
    }

    @Test
    public void deleteRemovesTheVehicleAndKeepsItsCards() throws Exception {
        int id = create("{\"identifier\": \"G1\"}");
        int card = cardHeldBy(id, 30);
        post("VehicleDelete", "{\"id\": " + id + "}");
        // Reading the deleted vehicle fails with status 500, and its card is freed, with userId
        // back to 0.
        assertEquals(500, send("VehicleRead", "id", Integer.toString(id)).statusCode());
        assertEquals(0, record(get("CardRead", "id", Integer.toString(card))).get("userId").asInt());
    }
}
