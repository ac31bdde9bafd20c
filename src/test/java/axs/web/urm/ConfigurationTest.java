/*
 * Checks the configuration the webapp exposes: the object it stores in the servlet context at
 * start-up, the attribute structures chosen by structure type, user type, company or explicit
 * structure id, and the JSON produced by the ticklerCfg.jsp page.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** What the webapp declares at start-up, the attribute structures, and the tickler configuration tag. */
public class ConfigurationTest extends WebappTest {

    @Test
    public void startUpKeepsTheConfigurationInTheServletContext() {
        // String.valueOf turns a missing attribute into "null", so the comparison fails instead of
        // throwing, and any change to the declared permissions also breaks it.
        assertEquals("{permissions=URMApplication view (application, profile type 27), available=BROAD_OPERATOR}",
                String.valueOf(context.getServletContext().getAttribute("axs.util.configuration.Configuration")));
    }

    @Test
    public void eachWayToChooseAnAttributeStructure() throws Exception {
        // With no parameters the service answers structure 1 at the top level, not inside a
        // records list.
        JsonNode org = get("AttributeStructureRead");
        assertEquals(1, org.get("id").asInt());
        assertEquals("Cost centre", org.at("/attributes/0/name").asText());
        assertEquals("sCC-000", org.at("/attributes/0/defaultValue").asText());
        // The leading letter of a default value matches the attribute's parameterType, as the n of
        // n12.5 shows below.
        assertEquals("Senior", org.at("/attributes/1/enumValues/1/value").asText());
        JsonNode funct = get("AttributeStructureRead", "structureType", "41", "userType", "28", "companyId", "1");
        assertEquals(2, funct.get("id").asInt());
        assertEquals("n12.5", funct.at("/attributes/1/defaultValue").asText());
        assertEquals("n", funct.at("/attributes/1/parameterType").asText());
        assertEquals(1, funct.at("/attributes/0/enumValues/0/company").asInt());
        // An explicit structureId selects structure 2 without a user type or a company.
        assertEquals("eBlue", get("AttributeStructureRead", "structureId", "2", "structureType", "41")
                .at("/attributes/0/defaultValue").asText());
        // For company 2 no structure applies and the answer is empty, while structure type 43 is
        // refused with a 500.
        assertEquals(0, get("AttributeStructureRead", "structureType", "41", "companyId", "2").size());
        assertEquals(500, send("AttributeStructureRead", "structureType", "43").statusCode());
    }

    @Test
    public void theTicklerTagGroupsTheConfigurationsByUserType() throws Exception {
        JsonNode tickler = get("ticklerCfg.jsp");
        // The tag's JSON is an object keyed by user type, and each key holds that type's list of
        // tickler configurations; 28 has two.
        assertEquals(2, tickler.get("28").size());
        assertEquals("Medical check", tickler.at("/28/0/expiryLabel").asText());
        assertEquals(true, tickler.at("/28/1/renewalBasedPolicy").asBoolean());
        assertEquals("contract", tickler.at("/29/0/expiryName").asText());
    }
}
