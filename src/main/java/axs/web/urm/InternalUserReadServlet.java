/*
 * Serves GET reads of internal users, either one record by id or a filtered, sorted, paginated
 * list. An id from the query string, or else from the parsed filter, selects
 * InternalUserJsonDao.byId. Otherwise the filter's criteria become an InternalUserFilter, which
 * receives the first sort and the page window. InternalUserJsonDao.byFilter then fills the records
 * array and returns the total.
 */
package axs.web.urm;

import axs.web.Parameters;
import axs.web.extjs.BasicFilter;
import axs.web.extjs.BasicSort;
import axs.web.extjs.Stores;
import axs.web.jackson.Jackson;
import axs.web.urm.json.InternalUserJsonDao;
import axs.web.urm.json.InternalUserJsonFilter;
import axs.wsm.data.query.ColumnOrder;
import axs.wsm.data.query.InternalUserFilter;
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

public final class InternalUserReadServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Names the filter properties this servlet recognizes and the type each value is parsed into.
	 */
	private final ImmutableMap<String, Class<?>> filterParams = Stores.parameterMap(
			"id", Integer.class,
			"criteria", InternalUserJsonFilter.class);

	/**
	 * Maps client sort field names to query column orders; this map is handed to toColumnOrder for
	 * the first sort.
	 */
	private final ImmutableMap<String, ColumnOrder> sortRemap = ImmutableMap.of(
			"companyName", VisitableUserFilter.ORDER_COMPANY,
			"userTypeName", VisitableUserFilter.ORDER_USER_TYPE);

	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		final BasicFilter filter = Stores.parseFilter(request, filterParams);
		final ImmutableList<BasicSort> sorts = Stores.parseSort(request);

		// A non-zero query parameter wins; 0 means absent, so id 0 never selects a single record.
		int id = Parameters.getInt(request, "id", 0);
		if (id == 0) {
			id = filter.getInt("id", 0);
		}

		final ObjectNode outputNode = Jackson.newMapper().getNodeFactory().objectNode();
		
		// In this branch, total is fixed at 1 once read fills the record.
		if (id != 0) {
			ObjectNode record = outputNode.putArray("records").addObject();
			InternalUserJsonDao.byId(id).read(record);
			outputNode.put("total", 1);
		}
		else {
			final ArrayNode records = outputNode.putArray("records");
			// Without a criteria entry, a default-constructed InternalUserJsonFilter is converted
			// instead.
			final InternalUserFilter axsFilter = filter.get(
					"criteria",
					InternalUserJsonFilter.class,
					new InternalUserJsonFilter()).toAxsFilter();
			
			// Only the first sort is applied; any further sorts are ignored.
			if (!sorts.isEmpty()) {
				axsFilter.setColumnOrder(sorts.get(0).toColumnOrder(sortRemap));
			}

			// Pagination is applied after sorting, on the same filter instance that byFilter
			// receives.
			Stores.applyPagination(axsFilter, request);

			// The total is whatever readAll returns.
			outputNode.put("total",
					InternalUserJsonDao.byFilter(axsFilter).readAll(records));
		}

		outputNode.put("success", true);
		
		response.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJsonTree(response, outputNode);
	}
}
