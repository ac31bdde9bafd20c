/*
 * Exercises the card services over HTTP: creating cards through CardCreate, reading them by id or
 * by a filter of criteria, updating, deleting, marking lost or destroyed, and cloning. Small
 * helpers wrap the create, the single read and the search, so each test builds its own cards and
 * then asserts on the answered JSON. Refusals and reads of deleted cards are checked through send
 * and sendPost, whose raw responses expose the 500 status and the error body.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Cards: search and read, create, update, delete, lost, destroyed, clone. */
public class CardTest extends WebappTest {

    /**
     * Posts the JSON to CardCreate and returns the new card's id taken from the answered record.
     */
    private static int create(String json) throws Exception {
        return record(post("CardCreate", json)).get("id").asInt();
    }

    private static JsonNode read(int id) throws Exception {
        return record(get("CardRead", "id", Integer.toString(id)));
    }

    /**
     * Runs a CardRead search with the given criteria and collects the clear codes in answer order,
     * so the assertions also check ordering.
     */
    private static List<String> clearCodes(String criteria) throws Exception {
        List<String> codes = new ArrayList<>();
        for (JsonNode r : get("CardRead", "filter", criteria(criteria)).get("records")) {
            codes.add(r.get("clearCode").asText());
        }
        return codes;
    }

    @Test
    public void searchFindsTheMatchingCardsWithTheirJoins() throws Exception {
        create("{\"clearCode\": \"SEEK1\", \"enabled\": true, \"companyId\": 2, \"stationId\": 2,"
                + " \"technologies\": [{\"technologyCardFormat\": 2, \"technologyCode\": \"EM55\"}]}");
        // The lower-case text seek finds SEEK1 because byClearCode is set, and sort and paging are
        // passed as name-value pairs after the filter.
        JsonNode found = get("CardRead", "filter", criteria("{\"cardParameter\": \"seek\", \"byClearCode\": true}"),
                "sort", "[{\"property\": \"clearCode\"}]", "start", "0", "limit", "10");
        assertEquals(1, found.get("total").asInt());
        JsonNode card = record(found);
        assertEquals("SEEK1", card.get("clearCode").asText());
        // Company, station and card format names come from joins on the ids given at creation, and
        // the company appears as its name and description separated by " - ".
        assertEquals("Globex - Globex Ltd", card.get("companyName").asText());
        assertEquals("Security office", card.get("stationName").asText());
        assertEquals("EM4102", card.get("cardFormatName").asText());
        assertEquals("EM55", card.at("/technologies/0/technologyCode").asText());
    }

    @Test
    public void createUpdateAndDeleteACard() throws Exception {
        int id = create("{\"clearCode\": \"NEW1\", \"cardType\": 1, \"enabled\": true, \"validityEnd\": 1893456000000,"
                + " \"authorizations\": {\"1\": [2]}}");
        // Only id and clearCode are sent, and the read below shows that cardType and
        // authorizations survive, so fields left out are kept as stored.
        JsonNode updated = record(post("CardUpdate", "{\"id\": " + id + ", \"clearCode\": \"NEW2\"}"));
        assertEquals("NEW2", updated.get("clearCode").asText());
        JsonNode card = read(id);
        assertEquals("NEW2", card.get("clearCode").asText());
        assertEquals(1, card.get("cardType").asInt());
        // Authorizations are a JSON object whose keys map to arrays of ids, and key 1 here holds
        // [2].
        assertEquals("[2]", card.at("/authorizations/1").toString());
        post("CardDelete", "{\"id\": " + id + "}");
        // Reading a deleted card fails with status 500 rather than answering an empty record.
        assertEquals(500, send("CardRead", "id", Integer.toString(id)).statusCode());
    }

    @Test
    public void lostAndDestroyedCardsAreDisabledAndRefusedTheSecondTime() throws Exception {
        int lost = create("{\"clearCode\": \"L1\", \"enabled\": true}");
        post("CardLost", "{\"id\": " + lost + "}");
        assertTrue(read(lost).get("lost").asBoolean());
        assertFalse(read(lost).get("enabled").asBoolean());
        // A card already lost cannot also be destroyed, and the refusal is a 500 whose body names
        // the card and its state.
        HttpResponse<String> again = sendPost("CardDestroyed", "{\"id\": " + lost + "}");
        assertEquals(500, again.statusCode());
        assertTrue(again.body().contains("card " + lost + " is already lost"));

        int destroyed = create("{\"clearCode\": \"D1\", \"enabled\": true}");
        post("CardDestroyed", "{\"id\": " + destroyed + "}");
        assertTrue(read(destroyed).get("destroyed").asBoolean());
        // The converse holds too: a destroyed card refuses CardLost.
        assertTrue(sendPost("CardLost", "{\"id\": " + destroyed + "}").body().contains("is already destroyed"));
    }

    @Test
    public void aCloneReplacesTheCardForItsHolderWithEachCause() throws Exception {
        int holder = record(post("InternalUserCreate", "{\"identifier\": \"CL1\"}")).get("id").asInt();
        // The assertions below rely on the card made for the holder having the clear code HELD
        // followed by the holder id.
        int card = cardHeldBy(holder, 28);
        post("CardUpdate", "{\"id\": " + card + ", \"technologies\": [{\"technologyCardFormat\": 1, \"technologyCode\": \"77\"}]}");
        // Cloning with cause lost appends lostSuffix to the old card's code and marks it lost and
        // disabled, while the clone takes the original code, the technologies and the holder, with
        // its enabled flag taken from the request.
        int clone = post("CardClone", "{\"id\": " + card + ", \"enabled\": true, \"cause\": \"lost\", \"lostSuffix\": \"-L\","
                + " \"destroyedSuffix\": \"-D\"}").get("cloneId").asInt();
        JsonNode old = read(card);
        assertEquals("HELD" + holder + "-L", old.get("clearCode").asText());
        assertTrue(old.get("lost").asBoolean());
        assertFalse(old.get("enabled").asBoolean());
        JsonNode copy = read(clone);
        assertEquals("HELD" + holder, copy.get("clearCode").asText());
        assertEquals("77", copy.at("/technologies/0/technologyCode").asText());
        assertTrue(copy.get("enabled").asBoolean());
        assertEquals(holder, copy.get("userId").asInt());
        // The old card is left without a holder, so its userId reads 0.
        assertEquals(0, old.get("userId").asInt());

        // A second clone, made from the clone with cause destroyed, uses destroyedSuffix instead,
        // and enabled false leaves the new card disabled.
        int second = post("CardClone", "{\"id\": " + clone + ", \"enabled\": false, \"cause\": \"destroyed\","
                + " \"lostSuffix\": \"-L\", \"destroyedSuffix\": \"-D\"}").get("cloneId").asInt();
        assertTrue(read(clone).get("destroyed").asBoolean());
        assertEquals("HELD" + holder + "-D", read(clone).get("clearCode").asText());
        assertFalse(read(second).get("enabled").asBoolean());
        // After two clones the holder still has one card, because each clone took the holder away
        // from its source.
        assertEquals(1, record(get("InternalUserRead", "id", Integer.toString(holder))).get("cardCount").asInt());
    }

    @Test
    public void eachCriterionKindSelectsTheRightCards() throws Exception {
        create("{\"clearCode\": \"Q1\", \"enabled\": true, \"companyId\": 3, \"stationId\": 1,"
                + " \"technologies\": [{\"technologyCardFormat\": 2, \"technologyCode\": \"QQ01\"}]}");
        create("{\"clearCode\": \"Q2\", \"enabled\": false, \"companyId\": 3, \"cardType\": 1}");
        create("{\"clearCode\": \"Q3\", \"enabled\": true, \"validityStart\": 4102444800000}");
        // These shared criteria match clear codes containing q, and byCardType -1 is used where no
        // card type restriction is wanted.
        String q = "\"cardParameter\": \"q\", \"byClearCode\": true, \"byCardType\": -1";
        // Without includeDisabled only Q1 is found, because Q2 is disabled and Q3, created with a
        // validityStart, is left out as well.
        assertEquals(List.of("Q1"), clearCodes("{" + q + "}"));
        assertEquals(List.of("Q1", "Q2", "Q3"), clearCodes("{" + q + ", \"includeDisabled\": true}"));
        // The comma splits the text into two terms: qq0 matches the technology code QQ01 and zz
        // matches nothing.
        assertEquals(List.of("Q1"), clearCodes("{\"cardParameter\": \"qq0, zz\", \"byCardCode\": true}"));
        // With no text field chosen, the same text selects no card at all.
        assertEquals(List.of(), clearCodes("{\"cardParameter\": \"q\", \"byCardType\": -1}"));
        assertEquals(List.of("Q1", "Q2"), clearCodes("{" + q + ", \"includeDisabled\": true, \"company\": 3}"));
        assertEquals(List.of("Q1"), clearCodes("{" + q + ", \"station\": 1}"));
        assertEquals(List.of("Q1"), clearCodes("{" + q + ", \"cardFormat\": 2}"));
        assertEquals(List.of("Q2"), clearCodes("{\"cardParameter\": \"q\", \"byClearCode\": true, \"includeDisabled\": true,"
                + " \"byCardType\": 1}"));
        // byAssigned 1 on its own selects only the seeded card C0001 and none of the cards made
        // here, while byAssigned 2 with the q text keeps Q1.
        assertEquals(List.of("C0001"), clearCodes("{\"byAssigned\": 1}"));
        assertEquals(List.of("Q1"), clearCodes("{" + q + ", \"byAssigned\": 2}"));
    }
}
