package axs.web.urm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class SiteAndAuthorizationTest extends WebappTest {

    @Test
    public void authorizationSitesAreTheSeededSites() throws Exception {
        JsonNode sites = get("UserAuthSiteRead");
        assertTrue(sites.get("success").asBoolean());
        assertEquals(2, sites.get("total").asInt());
        assertEquals("Main site", sites.at("/records/0/name").asText());
        assertEquals("North site", sites.at("/records/1/name").asText());
    }
}
