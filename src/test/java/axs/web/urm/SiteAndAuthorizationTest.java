/*
 * Checks the site and authorization lists against the starting data: their totals, the order of
 * their records, and that each authorization is answered with the name of its site.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** The lists of sites and authorizations. */
public class SiteAndAuthorizationTest extends WebappTest {

    @Test
    public void authorizationSitesAreTheSeededSites() throws Exception {
        JsonNode sites = get("UserAuthSiteRead");
        assertTrue(sites.get("success").asBoolean());
        assertEquals(2, sites.get("total").asInt());
        assertEquals("Main site", sites.at("/records/0/name").asText());
        assertEquals("North site", sites.at("/records/1/name").asText());
    }

    @Test
    public void addressBookSitesAreAllTheSites() throws Exception {
        JsonNode sites = get("UserAddressBookSiteRead");
        assertEquals(2, sites.get("total").asInt());
        assertEquals("Warehouse", sites.at("/records/1/description").asText());
    }

    @Test
    public void authorizationsCarryTheirSitesName() throws Exception {
        JsonNode auths = get("UserAuthRead");
        assertEquals(3, auths.get("total").asInt());
        assertEquals("Day access", auths.at("/records/0/name").asText());
        // siteName comes from the authorization's site, so records 0 and 2 show the two different
        // sites the site list answers.
        assertEquals("Main site", auths.at("/records/0/siteName").asText());
        assertEquals("North site", auths.at("/records/2/siteName").asText());
    }
}
