/*
 * Checks the two read services behind a user's activity: UserTransactionRead, filtered by user id,
 * and UserZoneRead, keyed by id. Each test reads the seeded data and asserts on the returned JSON
 * fields, so the expected values hold only for that seed.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** A user's last transactions and current zone. */
public class ActivityTest extends WebappTest {

    @Test
    public void theUsersTransactionsNewestFirstWithGateAndZone() throws Exception {
        // User 1 has three transactions, answered newest first, so record id 3 leads and id 1
        // comes last.
        JsonNode transactions = get("UserTransactionRead", "filter", filter("userId", 1));
        assertEquals(3, transactions.get("total").asInt());
        JsonNode newest = record(transactions);
        assertEquals(3, newest.get("id").asInt());
        assertEquals("Lab door", newest.get("gateName").asText());
        assertEquals("Clean room", newest.get("arrivalZoneName").asText());
        assertTrue(newest.get("entry").asBoolean());
        assertEquals(2, newest.get("result").asInt());
        assertTrue(newest.get("transactionNotBlocking").asBoolean());
        // The second record is an exit into an external zone with anti-passback suspended, and it
        // is the blocking one.
        JsonNode exit = transactions.at("/records/1");
        assertFalse(exit.get("entry").asBoolean());
        assertTrue(exit.get("arrivalZoneExternal").asBoolean());
        assertTrue(exit.get("apbSuspended").asBoolean());
        assertFalse(exit.get("transactionNotBlocking").asBoolean());
        assertEquals(1, transactions.at("/records/2/id").asInt());
        // User 0 has no transactions, so the total is zero rather than an error.
        assertEquals(0, get("UserTransactionRead", "filter", filter("userId", 0)).get("total").asInt());
    }

    @Test
    public void theZoneOfTheOpenPresenceOrUnknown() throws Exception {
        JsonNode zone = record(get("UserZoneRead", "id", "1"));
        assertEquals("Clean room", zone.get("zoneName").asText());
        assertEquals(1796198700000L, zone.get("enterTime").asLong());
        assertEquals(1, zone.get("status").asInt());
        // User 2 has no open presence, so it gets status 2 and an empty zone name instead of a
        // failure.
        JsonNode none = record(get("UserZoneRead", "id", "2"));
        assertEquals(2, none.get("status").asInt());
        assertEquals("", none.get("zoneName").asText());
    }
}
