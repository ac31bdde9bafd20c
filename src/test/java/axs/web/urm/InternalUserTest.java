/*
 * Exercises the internal user services: search by many criteria with sort and paging, read by id,
 * create and partial update covering every nested part of a user, delete with or without cards,
 * photo handling and the ForceSafety toggle. create posts to InternalUserCreate and returns the
 * new id, and identifiers runs a filtered search and lists identifiers in answer order. Several
 * expectations include the seeded user EMP001, so the paging total of 3 counts it together with
 * the two users made in that test.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Internal users: search and read, create and update, delete; forced safety. */
public class InternalUserTest extends WebappTest {

    private static int create(String json) throws Exception {
        return record(post("InternalUserCreate", json)).get("id").asInt();
    }

    /**
     * Builds the parameters as filter, the encoded criteria, then any extra name-value pairs; for
     * example identifiers(c, "start", "0") sends filter, criteria(c), start and 0.
     */
    private static List<String> identifiers(String criteria, String... params) throws Exception {
        List<String> ids = new ArrayList<>();
        String[] all = new String[params.length + 2];
        all[0] = "filter";
        all[1] = criteria(criteria);
        // The extra pairs are copied in order after the filter pair, starting at index 2.
        System.arraycopy(params, 0, all, 2, params.length);
        for (JsonNode r : get("InternalUserRead", all).get("records")) {
            ids.add(r.get("identifier").asText());
        }
        return ids;
    }

    @Test
    public void searchFindsTheMatchingUsersWithTheirJoins() throws Exception {
        create("{\"identifier\": \"S1\", \"lastname\": \"Searched\", \"enabled\": true, \"companyId\": 2, \"userTypeId\": 2}");
        JsonNode found = get("InternalUserRead", "filter", criteria("{\"userParam\": \"searched\", \"bySurname\": true}"));
        assertEquals(1, found.get("total").asInt());
        JsonNode user = record(found);
        assertEquals("S1", user.get("identifier").asText());
        assertEquals("Globex - Globex Ltd", user.get("companyName").asText());
        assertEquals("Apprentice", user.get("userTypeName").asText());
        // A new user has no cards, and without a photo photoSrc points at the default image.
        assertEquals(0, user.get("cardCount").asInt());
        assertEquals("/web/resources/noPhoto.jpg", user.get("photoSrc").asText());
    }

    @Test
    public void createAndUpdateKeepEveryPart() throws Exception {
        // This one request sends every part of a user at once: authorizations and alternatives
        // keyed by id, an address book, organizational and functional values with their type
        // prefixes, tickler data, technologies, and inline base64 images.
        int id = create("""
                {"identifier": "K1", "firstname": "Katia", "lastname": "Kept", "enabled": true,
                 "authorizations": {"1": [1, 2]}, "alternatives": {"2": [3]},
                 "addressBook": {"1": {"building": "B7", "email": "k@acme.example"}},
                 "organizationalStructureId": 1, "organizational0": "sCC-7", "organizational1": "eSenior",
                 "functionalStructureId": 2, "functional0": "n3.5", "functional1": "d1796112000000", "functional2": "t1796083200000",
                 "ticklerData": {"1": {"expiryDate": 1800000000000, "allowDisabled": false}},
                 "technologies": [{"technologyCardFormat": 1, "technologyCode": "ABCD", "technologyOriginId": 1}],
                 "photoSrc": "data:image/png;base64,AAAA", "photoName": "katia.png", "photoWidth": 10, "photoHeight": 20,
                 "signatureSrc": "data:image/png;base64,BBBB", "signatureName": "sign.png"}""");
        // Only lastname is sent, so the reads below check that every other part survives a partial
        // update.
        post("InternalUserUpdate", "{\"id\": " + id + ", \"lastname\": \"Updated\"}");
        JsonNode user = record(get("InternalUserRead", "id", Integer.toString(id)));
        assertEquals("Updated", user.get("lastname").asText());
        assertEquals("Katia", user.get("firstname").asText());
        assertEquals("[1,2]", user.at("/authorizations/1").toString());
        assertEquals("[3]", user.at("/alternatives/2").toString());
        assertEquals("B7", user.at("/addressBook/1/building").asText());
        // An address field that was never sent reads back as an empty string.
        assertEquals("", user.at("/addressBook/1/floor").asText());
        assertEquals("sCC-7", user.get("organizational0").asText());
        assertEquals("eSenior", user.get("organizational1").asText());
        assertEquals("n3.5", user.get("functional0").asText());
        assertEquals("d1796112000000", user.get("functional1").asText());
        assertEquals("t1796083200000", user.get("functional2").asText());
        assertEquals(1800000000000L, user.at("/ticklerData/1/expiryDate").asLong());
        assertFalse(user.at("/ticklerData/1/allowDisabled").asBoolean());
        assertEquals("ABCD", user.at("/technologies/0/technologyCode").asText());
        // The origin sent as id 1 is answered by its name ENROLLED.
        assertEquals("ENROLLED", user.at("/technologies/0/technologyOrigin").asText());
        // Once stored, an inline photo is answered as an image address built from its new photoId,
        // not as the data URL that was sent.
        assertEquals("/web/image?id=" + user.get("photoId").asInt(), user.get("photoSrc").asText());
        assertEquals("katia.png", user.get("photoName").asText());
        assertEquals(20, user.get("photoHeight").asInt());
        assertEquals("sign.png", user.get("signatureName").asText());
    }

    @Test
    public void aTechnologyOfAnUnknownOriginIsRefusedAndOneOfAnUnknownFormatKept() throws Exception {
        // Origin id 9 is unknown, so the whole create fails with 500, and the search below shows
        // that no user U9 was left behind.
        assertEquals(500, sendPost("InternalUserCreate", "{\"identifier\": \"U9\", \"technologies\": [{\"technologyCardFormat\": 1,"
                + " \"technologyOriginId\": 9, \"technologyCode\": \"AB\"}]}").statusCode());
        assertEquals(List.of(), identifiers("{\"userParam\": \"u9\", \"byIdentifier\": true, \"includeDisabled\": true}"));
        // A technology with the unknown card format 77, by contrast, is stored and read back.
        int id = create("{\"identifier\": \"U8\", \"technologies\": [{\"technologyCardFormat\": 77, \"technologyCode\": \"AB\"}]}");
        assertEquals("AB", record(get("InternalUserRead", "id", Integer.toString(id))).at("/technologies/0/technologyCode").asText());
    }

    @Test
    public void deleteRemovesTheUser() throws Exception {
        int id = create("{\"identifier\": \"G1\"}");
        post("InternalUserDelete", "{\"id\": " + id + "}");
        assertEquals(500, send("InternalUserRead", "id", Integer.toString(id)).statusCode());
    }

    @Test
    public void eachCriterionKindSelectsTheRightUsers() throws Exception {
        // This single card carries both a clear code and a technology code, so the clear-code,
        // card-code and card-holding criteria can all reach its holder.
        int card = record(post("CardCreate", "{\"clearCode\": \"CRITCARD\", \"technologies\": [{\"technologyCardFormat\": 1,"
                + " \"technologyCode\": \"FEED01\"}]}")).get("id").asInt();
        int holder = create("{\"identifier\": \"CR1\", \"lastname\": \"Crit\", \"enabled\": true, \"companyId\": 3,"
                + " \"userTypeId\": 2, \"authorizations\": {\"2\": [3]}}");
        // The card is assigned through UserCardAssign after the user exists.
        post("UserCardAssign", "{\"userId\": " + holder + ", \"cardId\": " + card + ", \"userType\": 28}");
        // CR2 is disabled and CR3 is created with a validityEnd, so neither appears in searches
        // without includeDisabled, while CR4 is enabled in company 1.
        create("{\"identifier\": \"CR2\", \"lastname\": \"Crit\", \"enabled\": false, \"companyId\": 3}");
        create("{\"identifier\": \"CR3\", \"lastname\": \"Crit\", \"enabled\": true, \"validityEnd\": 1000000000000}");
        create("{\"identifier\": \"CR4\", \"lastname\": \"Crit\", \"enabled\": true, \"companyId\": 1}");
        String crit = "\"userParam\": \"crit\", \"bySurname\": true";
        // The comma splits cr1, cr4 into two terms, each matching one identifier.
        assertEquals(List.of("CR1", "CR4"), identifiers("{\"userParam\": \"cr1, cr4\", \"byIdentifier\": true}"));
        assertEquals(List.of("CR1", "CR4"), identifiers("{" + crit + "}"));
        assertEquals(List.of("CR1", "CR2", "CR3", "CR4"), identifiers("{" + crit + ", \"includeDisabled\": true}"));
        // critcard matches the clear code CRITCARD and feed matches part of the technology code
        // FEED01; both lead to CR1, the only holder.
        assertEquals(List.of("CR1"), identifiers("{\"userParam\": \"critcard\", \"byClearCode\": true}"));
        assertEquals(List.of("CR1"), identifiers("{\"userParam\": \"feed\", \"byCardCode\": true}"));
        // Values 2 and 3 of cardAssigned split the enabled users into CR1, the only one holding a
        // card, and CR4.
        assertEquals(List.of("CR1"), identifiers("{" + crit + ", \"cardAssigned\": 2}"));
        assertEquals(List.of("CR4"), identifiers("{" + crit + ", \"cardAssigned\": 3}"));
        // authorization 3 matches CR1 through its authorizations entry {"2": [3]}.
        assertEquals(List.of("CR1"), identifiers("{" + crit + ", \"authorization\": 3}"));
        // company 3 with includeDisabled also brings in the disabled CR2, while CR3 has no
        // company.
        assertEquals(List.of("CR1", "CR2"), identifiers("{" + crit + ", \"company\": 3, \"includeDisabled\": true}"));
        // userTypology 2 matches CR1, created with userTypeId 2.
        assertEquals(List.of("CR1"), identifiers("{" + crit + ", \"userTypology\": 2}"));
    }

    @Test
    public void sortByCompanyNameWithAFullPageCounted() throws Exception {
        create("{\"identifier\": \"O1\", \"enabled\": true, \"companyId\": 3}");
        create("{\"identifier\": \"O2\", \"enabled\": true, \"companyId\": 2}");
        String sort = "[{\"property\": \"companyName\", \"direction\": \"DESC\"}]";
        // With limit 2 the first page holds two records, while total still counts all three users.
        JsonNode page = get("InternalUserRead", "sort", sort, "start", "0", "limit", "2");
        assertEquals(3, page.get("total").asInt());
        // Descending company name puts O1's company 3 before O2's company 2 and leaves EMP001 for
        // the second page.
        assertEquals("O1", page.at("/records/0/identifier").asText());
        assertEquals("O2", page.at("/records/1/identifier").asText());
        JsonNode last = get("InternalUserRead", "sort", sort, "start", "2", "limit", "2");
        assertEquals(3, last.get("total").asInt());
        assertEquals("EMP001", last.at("/records/0/identifier").asText());
    }

    @Test
    public void moreAuthorizationsOnASiteThanTheMaximumAreRefused() throws Exception {
        // Eight authorizations on the one key are accepted at create.
        int id = create("{\"identifier\": \"A1\", \"authorizations\": {\"1\": [1, 2, 3, 4, 5, 6, 7, 8]}}");
        // Nine are refused with a 500, and the read below shows the stored eight unchanged.
        assertEquals(500, sendPost("InternalUserUpdate", "{\"id\": " + id
                + ", \"authorizations\": {\"1\": [1, 2, 3, 4, 5, 6, 7, 8, 9]}}").statusCode());
        assertEquals(8, record(get("InternalUserRead", "id", Integer.toString(id))).at("/authorizations/1").size());
    }

    @Test
    public void deleteTakesTheCardsOnlyWhenAsked() throws Exception {
        int first = create("{\"identifier\": \"D1\"}");
        int second = create("{\"identifier\": \"D2\"}");
        int kept = cardHeldBy(first, 28);
        int gone = cardHeldBy(second, 28);
        post("InternalUserDelete", "{\"id\": " + first + "}");
        post("InternalUserDelete?deleteCards=true", "{\"id\": " + second + "}");
        // Without deleteCards the card survives but is freed, so its userId reads 0.
        assertEquals(0, record(get("CardRead", "id", Integer.toString(kept))).get("userId").asInt());
        assertEquals(500, send("CardRead", "id", Integer.toString(gone)).statusCode());
    }

    @Test
    public void aNewPhotoReplacesTheOldOneAndItsAddressKeepsIt() throws Exception {
        int id = create("{\"identifier\": \"P1\", \"photoSrc\": \"data:image/png;base64,AAAA\", \"photoName\": \"old.png\"}");
        // The stored photo gets its own id, and a replacement photo must change it.
        int old = record(get("InternalUserRead", "id", Integer.toString(id))).get("photoId").asInt();
        JsonNode replaced = record(post("InternalUserUpdate", "{\"id\": " + id
                + ", \"photoSrc\": \"data:image/png;base64,BBBB\", \"photoName\": \"new.png\"}"));
        int current = replaced.get("photoId").asInt();
        assertNotEquals(old, current);
        assertEquals("new.png", replaced.get("photoName").asText());
        // Sending back the image address of the current photo keeps that photo instead of storing
        // a new one.
        JsonNode kept = record(post("InternalUserUpdate", "{\"id\": " + id + ", \"photoSrc\": \"/web/image?id=" + current + "\"}"));
        assertEquals(current, kept.get("photoId").asInt());
        // photoId 0 together with the default image clears the photo, after which photoName is
        // absent from the answer.
        JsonNode cleared = record(post("InternalUserUpdate", "{\"id\": " + id
                + ", \"photoId\": 0, \"photoSrc\": \"/web/resources/noPhoto.jpg\"}"));
        assertEquals(0, cleared.get("photoId").asInt());
        assertTrue(cleared.path("photoName").isMissingNode());
    }

    @Test
    public void forceSafetyFlipsTheUsersForcedSafety() throws Exception {
        // Each ForceSafety call flips the flag, so after two calls user 1 is back to false.
        post("ForceSafety", "{\"id\": 1}");
        assertTrue(record(get("InternalUserRead", "id", "1")).get("forcedSafety").asBoolean());
        post("ForceSafety", "{\"id\": 1}");
        assertFalse(record(get("InternalUserRead", "id", "1")).get("forcedSafety").asBoolean());
    }
}
