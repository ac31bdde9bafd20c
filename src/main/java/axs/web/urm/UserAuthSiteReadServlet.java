/*
 * Answers a GET with every user authorization site record in the store envelope of records, total
 * and success.
 */
package axs.web.urm;

import axs.web.jackson.Jackson;
import axs.web.urm.json.UserAuthSiteJsonDao;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class UserAuthSiteReadServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		final ObjectNode result = Jackson.newMapper().getNodeFactory().objectNode();
		final ArrayNode records = result.putArray("records");
		// readAll writes into the array already held by result and returns how many rows it added,
		// used as total.
		result.put("total", UserAuthSiteJsonDao.all().readAll(records));
		result.put("success", true);
		resp.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJsonTree(resp, result);

	}

}
