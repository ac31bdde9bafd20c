/*
 * Serves GET reads of operators. A non-zero id query parameter reads one record through
 * OperatorJsonDao.byId. Otherwise an OperatorFilter, optionally narrowed by a linked store filter,
 * goes to OperatorJsonDao.byFilter, whose readAll fills the records array and returns the total.
 * No sort or pagination is applied on the list path.
 */
package axs.web.urm;

import axs.web.Parameters;
import axs.web.extjs.Stores;
import axs.web.jackson.Jackson;
import axs.web.urm.json.OperatorJsonDao;
import axs.wsm.data.query.OperatorFilter;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class OperatorReadServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		final int id = Parameters.getInt(request, "id", 0);
		// Null when the client sent no linked filter, which leaves the OperatorFilter unchanged on
		// that point.
		final Boolean linked = Stores.findFilter(request, "linked", Boolean.class, null);

		final ObjectNode outputNode = Jackson.newMapper().getNodeFactory().objectNode();
		final ArrayNode records = outputNode.putArray("records");

		if (id != 0) {
			OperatorJsonDao.byId(id).read(records.addObject());
			outputNode.put("total", 1);
		}
		else {
			final OperatorFilter filter = new OperatorFilter();
			if (linked != null) {
				// true passes 13 and false passes 14; a null filter skips this call entirely.
				filter.setThereSystemUserLinked(linked ? 13 : 14);
			}
			
			outputNode.put("total",
					OperatorJsonDao.byFilter(filter).readAll(records));
		}

		outputNode.put("success", true);

		response.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJsonTree(response, outputNode);
	}
}
