/*
 * Tests reading and resetting a card's path-control state. Read reports the path, the current step
 * and the step count, and reset moves the card back to step 0 and answers the new state; ids with
 * no state answer success false rather than an error.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** A card's path-control state, read and reset. */
public class PathControlTest extends WebappTest {

    @Test
    public void theStateIsReadThenResetToTheFirstStep() throws Exception {
        // Seeded card 1 is on step 1 of a three-step path.
        JsonNode state = record(get("PathControlStateRead", "id", "1"));
        assertEquals(1, state.get("pathId").asInt());
        assertEquals("Lab path", state.get("pathName").asText());
        assertEquals("Gowning room", state.get("stepName").asText());
        assertEquals(1, state.get("step").asInt());
        assertEquals(3, state.get("stepCount").asInt());
        // Reset answers the new state directly, and the read that follows confirms it was stored.
        JsonNode reset = record(post("PathControlStateReset", "{\"id\": 1}"));
        assertEquals("Lab path", reset.get("pathName").asText());
        assertEquals("Entrance", reset.get("stepName").asText());
        assertEquals(0, reset.get("step").asInt());
        assertEquals(3, reset.get("stepCount").asInt());
        assertEquals(0, record(get("PathControlStateRead", "id", "1")).get("step").asInt());
    }

    @Test
    public void noStateForIdZeroOrACardWithoutAPath() throws Exception {
        int card = record(post("CardCreate", "{\"clearCode\": \"NOPATH\"}")).get("id").asInt();
        // Id 0 and a new card with no path both give success false, for the read and for the reset
        // alike.
        assertFalse(get("PathControlStateRead", "id", "0").get("success").asBoolean());
        assertFalse(get("PathControlStateRead", "id", Integer.toString(card)).get("success").asBoolean());
        assertFalse(post("PathControlStateReset", "{\"id\": 0}").get("success").asBoolean());
        assertFalse(post("PathControlStateReset", "{\"id\": " + card + "}").get("success").asBoolean());
    }
}
