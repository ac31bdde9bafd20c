/*
 * Reads external company definitions by a single id or by a filtered, sorted, paged query. A
 * non-zero id, taken from the request parameter or else the parsed filter, returns one record with
 * total 1. Otherwise the criteria filter, or an empty default when none is sent, becomes an
 * external company query. The first sort is mapped through sortRemap, pagination is applied, and
 * the DAO fills records and returns the total. Both paths finish with success true and status 200.
 */
package axs.web.urm;

import axs.web.Parameters;
import axs.web.extjs.BasicFilter;
import axs.web.extjs.BasicSort;
import axs.web.extjs.Stores;
import axs.web.jackson.Jackson;
import axs.web.urm.json.ExternalCompanyJsonDao;
import axs.web.urm.json.ExternalCompanyJsonFilter;
import axs.wsm.data.query.ColumnOrder;
import axs.wsm.data.query.ExtCompanyFilter;
import axs.wsm.data.query.VisitableUserFilter;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class ExternalCompanyDefinitionReadServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /** lists all filter params with the types they are decoded to */
    private final ImmutableMap<String, Class<?>> filterParams = Stores.parameterMap (
            "id", Integer.class,
            "criteria", ExternalCompanyJsonFilter.class);

    /** maps json field names to column orders */
    private final ImmutableMap<String, ColumnOrder> sortRemap =
            ImmutableMap.of("companyName", VisitableUserFilter.ORDER_COMPANY);

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        BasicFilter filter = Stores.parseFilter(request, this.filterParams);
        // Only the first parsed sort is applied; further entries are ignored.
        ImmutableList<BasicSort> sorts = Stores.parseSort(request);

        // get the id as a request param, or else from the filter
        int id = Parameters.getInt(request,  "id", 0);
        // Example: ?id=9 returns record 9 even if the filter also carries an id; the filter's id
        // counts only when the parameter is missing or 0.
        if (id == 0) id = filter.getInt("id", 0);

        ObjectNode output = Jackson.newMapper().getNodeFactory().objectNode();
        if (id != 0) {
            // records is created with its one object before read fills it, so id mode always
            // yields a single-element array.
            ObjectNode node = output.putArray("records").addObject();
            ExternalCompanyJsonDao.byId(id).read(node);
            output.put("total", 1);
        }
        else {
            ArrayNode data = output.putArray("records");

            // use value or create the empty default one - if no fields found
            ExtCompanyFilter externalCompanyFilter = filter.get("criteria",
                    ExternalCompanyJsonFilter.class, new ExternalCompanyJsonFilter()).toAxsFilter();

            // apply json sorting
            if (!sorts.isEmpty())
                externalCompanyFilter.setColumnOrder(sorts.get(0).toColumnOrder(sortRemap));

            // apply pagination
            Stores.applyPagination(externalCompanyFilter, request);
            // total is taken from readAll's return value rather than from the number of elements
            // written into data.
            output.put("total", ExternalCompanyJsonDao.byFilter(externalCompanyFilter).readAll(data));
        }

        output.put("success", true);
        response.setStatus(HttpServletResponse.SC_OK);

        Jackson.writeJsonTree(response, output);
    }
}
