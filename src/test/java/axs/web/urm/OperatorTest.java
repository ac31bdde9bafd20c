/*
 * Tests the operator services: creating operators, listing them with an optional linked filter,
 * reading and partially updating one, and how passwords are stored. names runs OperatorRead with
 * the given parameters and lists the names in answer order.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Operators: list, read, create, update. */
public class OperatorTest extends WebappTest {

    private static List<String> names(String... params) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonNode r : get("OperatorRead", params).get("records")) {
            names.add(r.get("name").asText());
        }
        return names;
    }

    @Test
    public void operatorsAreListedLinkedOrNotToASystemUser() throws Exception {
        post("OperatorCreate", "{\"name\": \"linked\", \"userId\": 1}");
        post("OperatorCreate", "{\"name\": \"alone\"}");
        // linked true keeps the operator that has a userId and false keeps the one without; with
        // no filter both are listed in the order created.
        assertEquals(List.of("linked"), names("filter", filter("linked", true)));
        assertEquals(List.of("alone"), names("filter", filter("linked", false)));
        assertEquals(List.of("linked", "alone"), names());
    }

    @Test
    public void thePasswordIsStoredAsDigestsNeverAnsweredAndKeptWhenNoneIsSent() throws Exception {
        JsonNode created = record(post("OperatorCreate", "{\"name\": \"op\", \"password\": \"secret\", \"enabled\": true}"));
        int id = created.get("id").asInt();
        // The password is not answered, neither after create nor on read.
        assertFalse(created.has("password"));
        // The update sends no password, and the stored values checked below still come from the
        // create.
        JsonNode updated = record(post("OperatorUpdate", "{\"id\": " + id + ", \"description\": \"night shift\"}"));
        assertEquals("night shift", updated.get("description").asText());
        JsonNode read = record(get("OperatorRead", "id", Integer.toString(id)));
        assertEquals("op", read.get("name").asText());
        assertFalse(read.has("password") || read.has("tomcatPassword"));
        // The stored password and tomcatPassword fields hold two different digests of the one
        // password, each compared with a fixed expected value.
        assertEquals("Xr3iwEcK8GOQv6kT6hwscZ==", stored(id, 18, "password"));
        assertEquals("5eb65d433a752f20d1da4eb86c784c8a", stored(id, 18, "tomcatPassword"));
    }
}
