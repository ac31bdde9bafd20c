/*
 * Exercises cards through the webapp: creating cards and users, assigning and removing cards, and
 * reading them back from the user, from the card and from the filtered card list. A refused
 * assignment answers status 500 and leaves the holdings as they were. The tests of the class share
 * one started webapp, so records made by one test remain for the next.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A user's cards, the free cards, assigning and removing them; a user's tag. */
public class UserCardTest extends WebappTest {

    /**
     * Clear codes of the cards that the ExtJS filter selects, in answer order.
     */
    private static List<String> clearCodes(String filter) throws Exception {
        List<String> codes = new ArrayList<>();
        for (JsonNode r : get("UserCardRead", "filter", filter).get("records")) {
            codes.add(r.get("clearCode").asText());
        }
        return codes;
    }

    private static int card(String json) throws Exception {
        return record(post("CardCreate", json)).get("id").asInt();
    }

    @Test
    public void theUsersCardsAndTheFreeCardsOfItsType() throws Exception {
        int user = record(post("InternalUserCreate", "{\"identifier\": \"UC1\"}")).get("id").asInt();
        card("{\"clearCode\": \"FREE-P\", \"cardType\": 0}");
        card("{\"clearCode\": \"FREE-V\", \"cardType\": 2}");
        int lost = card("{\"clearCode\": \"FREE-L\", \"cardType\": 0}");
        // Marking FREE-L lost keeps it out of the available-card answers below, even though it
        // shares the FREE- prefix.
        post("CardLost", "{\"id\": " + lost + "}");
        int temporary = card("{\"clearCode\": \"TEMP\", \"cardType\": 4, \"technologies\": [{\"technologyCardFormat\": 2}]}");
        post("UserCardAssign", "{\"userId\": " + user + ", \"cardId\": " + temporary + ", \"userType\": 28}");
        // The user now holds two cards: TEMP, assigned above, and a card whose clear code is HELD
        // followed by the user's id.
        cardHeldBy(user, 28);

        assertEquals(List.of("TEMP", "HELD" + user), clearCodes(filter("userId", user)));
        assertEquals("EM4102", get("UserCardRead", "filter", filter("userId", user)).at("/records/0/technologyFormat1").asText());
        // temporaryOnly narrows the user's cards to TEMP, the one created with cardType 4.
        assertEquals(List.of("TEMP"), clearCodes("[{\"property\": \"userId\", \"value\": " + user + "},"
                + " {\"property\": \"temporaryOnly\", \"value\": true}]"));
        // With userBeanType 28 only FREE-P comes back: FREE-V has another card type, FREE-L is
        // lost and TEMP is held. The lowercase "free" still matches the FREE- codes and limits the
        // answer to this test's cards.
        assertEquals(List.of("FREE-P"), clearCodes("[{\"property\": \"availableOnly\", \"value\": true},"
                + " {\"property\": \"userBeanType\", \"value\": 28}, {\"property\": \"clearCode\", \"value\": \"free\"}]"));
        // With userBeanType 30 the answer switches to FREE-V, so the free list follows the user
        // type asked for.
        assertEquals(List.of("FREE-V"), clearCodes("[{\"property\": \"availableOnly\", \"value\": true},"
                + " {\"property\": \"userBeanType\", \"value\": 30}, {\"property\": \"clearCode\", \"value\": \"free\"}]"));
    }

    @Test
    public void assignThenRemoveIsSeenFromTheUserAndTheCard() throws Exception {
        int user = record(post("VehicleCreate", "{\"identifier\": \"UC2\"}")).get("id").asInt();
        int card = card("{\"clearCode\": \"AR1\", \"cardType\": 2}");
        String assignment = "{\"userId\": " + user + ", \"cardId\": " + card + ", \"userType\": 30}";
        post("UserCardAssign", assignment);
        assertEquals(1, record(get("VehicleRead", "id", Integer.toString(user))).get("cardCount").asInt());
        assertEquals(user, record(get("CardRead", "id", Integer.toString(card))).get("userId").asInt());
        post("UserCardRemove", assignment);
        assertEquals(0, record(get("VehicleRead", "id", Integer.toString(user))).get("cardCount").asInt());
        assertEquals(0, record(get("CardRead", "id", Integer.toString(card))).get("userId").asInt());
    }

    @Test
    public void anAssignmentWithAZeroIdOrANonUserTypeIsRefused() throws Exception {
        // A zero card id, a zero user id and user type 11 each fail with status 500.
        assertEquals(500, sendPost("UserCardAssign", "{\"userId\": 1, \"cardId\": 0, \"userType\": 28}").statusCode());
        assertEquals(500, sendPost("UserCardAssign", "{\"userId\": 0, \"cardId\": 1, \"userType\": 28}").statusCode());
        assertEquals(500, sendPost("UserCardRemove", "{\"userId\": 1, \"cardId\": 1, \"userType\": 11}").statusCode());
        // User 1 of the starting data still counts one card, so the refused remove took nothing
        // away.
        assertEquals(1, record(get("InternalUserRead", "id", "1")).get("cardCount").asInt());
    }

    @Test
    public void theTagOfAPersonAVehicleAndAnUnknownUser() throws Exception {
        assertEquals("EMP001 (Mario Rossi)", record(get("UserTagRead", "id", "1:28")).get("tag").asText());
        int vehicle = record(post("VehicleCreate", "{\"identifier\": \"T1\", \"brand\": \"Fiat\", \"model\": \"Panda\","
                + " \"plate\": \"AB123CD\"}")).get("id").asInt();
        // The id has the form user id, colon, user type. A vehicle's tag is its identifier
        // followed by its brand, model and plate in parentheses.
        JsonNode tag = record(get("UserTagRead", "id", vehicle + ":30"));
        assertEquals("T1 (Fiat Panda AB123CD)", tag.get("tag").asText());
        assertEquals("T1", tag.get("identifier").asText());
        // An unknown user still answers status 200, with an empty tag and its id echoed back.
        JsonNode unknown = record(get("UserTagRead", "id", "999:28"));
        assertEquals("", unknown.get("tag").asText());
        assertEquals("999:28", unknown.get("id").asText());
    }
}
