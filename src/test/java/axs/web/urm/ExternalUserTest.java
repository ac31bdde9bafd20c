/*
 * Tests the external user services: search with criteria and a sort, read by id, create and
 * partial update, and delete together with held cards. create posts to ExternalUserCreate and
 * returns the new id, and the tests then read records back to assert on joined names and kept
 * fields.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** External users: search and read, create and update, delete. */
public class ExternalUserTest extends WebappTest {

    private static int create(String json) throws Exception {
        return record(post("ExternalUserCreate", json)).get("id").asInt();
    }

    @Test
    public void searchByExternalCompanySortedByItsName() throws Exception {
        // This second external company has a name that sorts before that of company 4, so sorting
        // by externalCompanyName puts X2 first.
        int other = record(post("ExternalCompanyDefinitionCreate", "{\"name\": \"Able Guards\"}")).get("id").asInt();
        create("{\"identifier\": \"X1\", \"lastname\": \"Ext\", \"enabled\": true, \"companyId\": 1, \"externalCompanyId\": 4}");
        create("{\"identifier\": \"X2\", \"lastname\": \"Ext\", \"enabled\": true, \"externalCompanyId\": " + other + "}");
        // Filtering by externalCompany 4 leaves out X2, even though both users share the surname.
        JsonNode sterling = get("ExternalUserRead", "filter", criteria("{\"externalCompany\": 4}"));
        assertEquals(1, sterling.get("total").asInt());
        assertEquals("X1", record(sterling).get("identifier").asText());
        // Each joined name appears as a name and a description separated by " - ".
        assertEquals("Sterling Cleaning - Cleaning services", record(sterling).get("externalCompanyName").asText());
        assertEquals("Acme - Acme S.p.A.", record(sterling).get("companyName").asText());
        JsonNode sorted = get("ExternalUserRead", "filter", criteria("{\"userParam\": \"ext\", \"bySurname\": true}"),
                "sort", "[{\"property\": \"externalCompanyName\"}]");
        assertEquals("X2", sorted.at("/records/0/identifier").asText());
        assertEquals("X1", sorted.at("/records/1/identifier").asText());
    }

    @Test
    public void createAndUpdateKeepTheRecord() throws Exception {
        int id = create("{\"identifier\": \"U1\", \"firstname\": \"Ugo\", \"lastname\": \"Ext\", \"externalCompanyId\": 4,"
                + " \"authorizations\": {\"1\": [1]}, \"organizational0\": \"sCC-9\"}");
        // Only firstname is sent, and the read after it shows that the external company, the
        // authorizations and the organizational value were kept.
        JsonNode updated = record(post("ExternalUserUpdate", "{\"id\": " + id + ", \"firstname\": \"Ugolino\"}"));
        assertEquals("Ugolino", updated.get("firstname").asText());
        JsonNode user = record(get("ExternalUserRead", "id", Integer.toString(id)));
        assertEquals("Ugolino", user.get("firstname").asText());
        assertEquals(4, user.get("externalCompanyId").asInt());
        assertEquals("[1]", user.at("/authorizations/1").toString());
        assertEquals("sCC-9", user.get("organizational0").asText());
    }

    @Test
    public void deleteWithCardsRemovesTheUserAndItsCards() throws Exception {
        int id = create("{\"identifier\": \"R1\"}");
        int card = cardHeldBy(id, 29);
        // deleteCards=true in the query makes the delete remove the user's cards too, so both
        // reads then fail with 500.
        post("ExternalUserDelete?deleteCards=true", "{\"id\": " + id + "}");
        assertEquals(500, send("ExternalUserRead", "id", Integer.toString(id)).statusCode());
        assertEquals(500, send("CardRead", "id", Integer.toString(card)).statusCode());
    }
}
