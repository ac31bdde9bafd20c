/*
 * Checks the picker lists against the starting data. Companies and external companies filter each
 * other through their link, and dummy records passed as JSON come before the first page and count
 * in the total.
 */
package axs.web.urm;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The picker lists of companies, external companies, departments and locations. */
public class PickerListTest extends WebappTest {

    /**
     * Collects each record's name in answer order, so one list equality checks both which records
     * come back and their order.
     */
    private static List<String> names(JsonNode answer) {
        List<String> names = new ArrayList<>();
        for (JsonNode r : answer.get("records")) {
            names.add(r.get("name").asText());
        }
        return names;
    }

    @Test
    public void companiesAndExternalCompaniesFollowTheirLinkBothWays() throws Exception {
        assertEquals(List.of("Acme", "Globex", "Initech"), names(get("CompanyRead")));
        assertEquals(List.of("Acme", "Globex"), names(get("CompanyRead", "filter", filter("extCompanyId", 4))));
        assertEquals(List.of("Sterling Cleaning"), names(get("ExternalCompanyRead", "filter", filter("companyId", 2))));
        assertEquals(List.of(), names(get("ExternalCompanyRead", "filter", filter("companyId", 3))));
    }

    @Test
    public void dummiesComeFirstOnTheFirstPageOnlyAndCountInTheTotal() throws Exception {
        String dummies = "[{\"id\": 0, \"name\": \"(all)\"}]";
        // With start 0 and limit 2, the dummy takes the first slot and leaves room for one
        // department; the total of 4 is the three departments plus the dummy.
        JsonNode first = get("DepartmentRead", "dummies", dummies, "start", "0", "limit", "2");
        assertEquals(List.of("(all)", "Administration"), names(first));
        assertEquals(4, first.get("total").asInt());
        // This page starts at 2 because the dummy filled a row of the first page; the dummy does
        // not appear again.
        JsonNode second = get("DepartmentRead", "dummies", dummies, "start", "2", "limit", "2");
        assertEquals(List.of("Engineering", "Logistics"), names(second));
        assertEquals(4, second.get("total").asInt());
        JsonNode whole = get("LocationRead", "dummies", dummies);
        assertEquals(List.of("(all)", "Building A", "Building B"), names(whole));
        assertEquals(3, whole.get("total").asInt());
    }
}
