/*
 * Base servlet that reads lists of descriptors for one bean type fixed by the subclass
 * constructor. Each GET first reads optional dummies from the request and lets the subclass build
 * the query filter. It then applies pagination that accounts for the dummies and reads one page of
 * descriptors. When the page alone cannot give the total, it runs a second, counting read. Finally
 * the dummies are merged into the records, and a records, success and total map is written.
 */
package axs.web.urm;

import axs.client.ClientManager;
import axs.web.ObjectName;
import axs.web.extjs.Stores;
import axs.web.jackson.Jackson;
import axs.web.shiro.AxsSubject;
import axs.wsm.data.query.Filter;
import axs.wsm.data.query.OrderClause;

import com.google.common.base.Objects;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class OrganizationalUnitReadServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Bean type passed to every readDescriptor call.
	 */
	private final short beanType;

	protected OrganizationalUnitReadServlet(final short beanType) {
		this.beanType = beanType;
	}

	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		final ClientManager clientManager = AxsSubject.getClientManager();

		// A missing dummies parameter yields an empty array, so later calls see a dummy count of
		// 0.
		final ObjectName[] dummies = Objects.firstNonNull(
				Jackson.readJsonArrayParameter(
						request, "dummies", ObjectName.class, ObjectName.JSON_ARRAY_TYPE),
				ObjectName.EMPTY_ARRAY);

		final Filter axsFilter = getAxsFilter(request);
		// The dummy count is passed so the page window can account for the dummy entries.
		Stores.applyPagination(axsFilter, request, dummies.length);

		@SuppressWarnings("rawtypes")
		Collection records = clientManager.readDescriptor(beanType, axsFilter);

		// Starts as the page filter; it is replaced by the counting filter when a separate count
		// is needed.
		OrderClause usedFilter = axsFilter;

		// A negative result means the total must be counted separately.
		int total = Stores.deduceTotal(axsFilter, records, dummies.length);
		if (total < 0) { /* Total not deducible from the page, count separately */
			usedFilter = Stores.switchToCounting(axsFilter);
			total = Stores.getCount(clientManager.readDescriptor(beanType, axsFilter), dummies.length);
		}

		@SuppressWarnings("unchecked")
		Collection<?> responseRecords = Stores.addDummies(usedFilter, records, dummies);

		response.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJson(response, Jackson.mapOf(
				"records", responseRecords,
				"success", Boolean.TRUE,
				"total", total));
	}

	/**
	 * Called once per GET; the returned filter then receives the page window from applyPagination.
	 */
	protected abstract Filter getAxsFilter(final HttpServletRequest request)
			throws IOException;
}
