/*
 * Tests the company and external company definition services: search by text criteria, read by id,
 * create, update and delete. names runs a search and lists the matching names in answer order.
 * readAndUpdate performs a full read-modify-write round trip, so updates can be checked both with
 * a complete record and with a partial one. Some tests change seeded company 2 or add companies,
 * and the assertions expect the seeded names.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Company and external company definitions: search, read, create, update, delete. */
public class CompanyTest extends WebappTest {

    /**
     * Serves either definition service, because both answer records that carry a name field.
     */
    private static List<String> names(String path, String criteria) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonNode r : get(path, "filter", criteria(criteria)).get("records")) {
            names.add(r.get("name").asText());
        }
        return names;
    }

    /** reads the record, changes one field and sends it all back */
    private static JsonNode readAndUpdate(String entity, int id, String field, String value) throws Exception {
        // The record is sent back whole, with every field the service answered, so only the
        // changed field differs, and the second read shows what was stored rather than what the
        // update answered.
        ObjectNode read = (ObjectNode) record(get(entity + "Read", "id", Integer.toString(id)));
        read.put(field, value);
        post(entity + "Update", read.toString());
        return record(get(entity + "Read", "id", Integer.toString(id)));
    }

    @Test
    public void aCompanyIsCreatedFoundUpdatedAndDeleted() throws Exception {
        int id = record(post("CompanyDefinitionCreate", "{\"name\": \"Umbrella\", \"description\": \"Umbrella Corp\","
                + " \"vat\": \"UM1\", \"city\": \"Raccoon\"}")).get("id").asInt();
        // The text umbr finds the new company by name regardless of case.
        assertEquals(List.of("Umbrella"), names("CompanyDefinitionRead", "{\"textParam\": \"umbr\", \"byName\": true}"));
        // Only city is sent, and the read that follows shows vat was kept, so fields left out are
        // not cleared.
        JsonNode updated = record(post("CompanyDefinitionUpdate", "{\"id\": " + id + ", \"city\": \"Arklay\"}"));
        assertEquals("Arklay", updated.get("city").asText());
        assertEquals("UM1", record(get("CompanyDefinitionRead", "id", Integer.toString(id))).get("vat").asText());
        post("CompanyDefinitionDelete", "{\"id\": " + id + "}");
        // A deleted definition reads back as a 500 error.
        assertEquals(500, send("CompanyDefinitionRead", "id", Integer.toString(id)).statusCode());
    }

    @Test
    public void eachTextCriterionKindSelectsTheRightCompanies() throws Exception {
        assertEquals(List.of("Acme"), names("CompanyDefinitionRead", "{\"textParam\": \"acm\", \"byName\": true}"));
        assertEquals(List.of("Globex"), names("CompanyDefinitionRead", "{\"textParam\": \"ltd\", \"byDescription\": true}"));
        assertEquals(List.of("Initech"), names("CompanyDefinitionRead", "{\"textParam\": \"us555\", \"byVat\": true}"));
        // Under byDenomination the comma-separated terms are alternatives: each term matches a
        // different company, and both are returned.
        assertEquals(List.of("Acme", "Initech"), names("CompanyDefinitionRead",
                "{\"textParam\": \"industrial, software\", \"byDenomination\": true}"));
        assertEquals(List.of("Sterling Cleaning"), names("ExternalCompanyDefinitionRead",
                "{\"textParam\": \"facility\", \"byDenomination\": true}"));
    }

    @Test
    public void aCompanysSiteAndLayerAreKeptByUpdates() throws Exception {
        // A full round trip must not lose siteId, which the read answers alongside the editable
        // fields.
        JsonNode company = readAndUpdate("CompanyDefinition", 2, "city", "Leeds");
        assertEquals("Leeds", company.get("city").asText());
        assertEquals(2, company.get("siteId").asInt());
        // layer is set on its own first, so the partial city update that follows can show that
        // both siteId and layer survive it.
        post("CompanyDefinitionUpdate", "{\"id\": 2, \"layer\": 3}");
        JsonNode partial = record(post("CompanyDefinitionUpdate", "{\"id\": 2, \"city\": \"York\"}"));
        assertEquals(2, partial.get("siteId").asInt());
        assertEquals(3, partial.get("layer").asInt());
    }

    @Test
    public void anExternalCompanyKeepsItsCompaniesAndLayer() throws Exception {
        // companies holds the ids of the linked companies and is read back as sent, in the order
        // [2, 3].
        int id = record(post("ExternalCompanyDefinitionCreate", "{\"name\": \"Guards\", \"companyId\": 3, \"layer\": 2,"
                + " \"companies\": [2, 3]}")).get("id").asInt();
        JsonNode created = record(get("ExternalCompanyDefinitionRead", "id", Integer.toString(id)));
        // companyName is filled by a join on companyId 3.
        assertEquals("Initech", created.get("companyName").asText());
        assertEquals("[2,3]", created.get("companies").toString());
        JsonNode updated = readAndUpdate("ExternalCompanyDefinition", id, "description", "Night guards");
        assertEquals("Night guards", updated.get("description").asText());
        // The full-record update keeps the layer and the linked companies unchanged.
        assertEquals(2, updated.get("layer").asInt());
        assertEquals("[2,3]", updated.get("companies").toString());
        post("ExternalCompanyDefinitionDelete", "{\"id\": " + id + "}");
        assertEquals(500, send("ExternalCompanyDefinitionRead", "id", Integer.toString(id)).statusCode());
    }
}
