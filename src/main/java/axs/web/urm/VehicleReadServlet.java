/*
 * Reads vehicles on a GET, either one by id or a filtered, sorted and paged list. The id comes
 * from the "id" parameter or, failing that, the store filter; a nonzero id returns that single
 * record with total 1. Otherwise the "criteria" filter value becomes a VehicleFilter, given the
 * first sort and the pagination, and the DAO fills the records and returns the total.
 */
package axs.web.urm;

import axs.web.Parameters;
import axs.web.extjs.BasicFilter;
import axs.web.extjs.BasicSort;
import axs.web.extjs.Stores;
import axs.web.jackson.Jackson;
import axs.web.urm.json.VehicleJsonDao;
import axs.web.urm.json.VehicleJsonFilter;
import axs.wsm.data.query.ColumnOrder;
import axs.wsm.data.query.VehicleFilter;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class VehicleReadServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private final ImmutableMap<String, Class<?>> filterParams = Stores.parameterMap
			("id", Integer.class,
			 "criteria", VehicleJsonFilter.class);
	/**
	 * Maps the client's companyName sort field to VehicleFilter.ORDER_COMPANY when converting the
	 * sort.
	 */
	private final ImmutableMap<String, ColumnOrder> sortRemap = ImmutableMap.of(
			"companyName", VehicleFilter.ORDER_COMPANY
			);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		final BasicFilter filter = Stores.parseFilter(req, filterParams);
		final ImmutableList<BasicSort> sorts = Stores.parseSort(req);

		// The id parameter takes precedence: ?id=7 with a filter id of 9 reads vehicle 7; the
		// filter id is used only when the parameter is absent or 0.
		int id = Parameters.getInt(req, "id", 0);

		if (id == 0) {
			id = filter.getInt("id", 0);
		}

		final ObjectNode result = Jackson.newMapper().getNodeFactory().objectNode();
		
		if (id != 0) {
			final ObjectNode forWrite = result.putArray("records").addObject();
			VehicleJsonDao.byId(id).read(forWrite);
			result.put("total", 1);
		} else {
			final ArrayNode records = result.putArray("records");
			// Missing criteria fall back to an empty VehicleJsonFilter, so the list is then not
			// narrowed by criteria.
			final VehicleFilter vehicleFilter = filter.get("criteria", VehicleJsonFilter.class, new VehicleJsonFilter())
					.toAxsFilter();
			// Only the first sort is used; any others are ignored.
			if (!sorts.isEmpty()) {
				vehicleFilter.setColumnOrder(sorts.get(0).toColumnOrder(sortRemap));
			}
			// Pagination is set after criteria and order, on the same filter passed to the DAO.
			Stores.applyPagination(vehicleFilter, req);
			result.put("total", VehicleJsonDao.byFilter(vehicleFilter).readAll(records));
		}
		result.put("success", true);
		resp.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJsonTree(resp, result);
	}

}
