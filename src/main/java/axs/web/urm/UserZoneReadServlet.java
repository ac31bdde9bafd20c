/*
 * Reads the zone data of one user on a GET, writing it into the single record of the store
 * envelope.
 */
package axs.web.urm;

import axs.web.Parameters;
import axs.web.jackson.Jackson;
import axs.web.urm.json.UserZoneJsonDao;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class UserZoneReadServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// A missing id gives 0, and the DAO is still called with it.
		final int id = Parameters.getInt(req, "id", 0);
		
		final ObjectNode result = Jackson.newMapper().getNodeFactory().objectNode();
		final ArrayNode records = result.putArray("records");
		final ObjectNode forWrite = records.addObject();
		
		UserZoneJsonDao.byUserId(id).read(forWrite);
        // Exactly one record object is always written, so total is fixed at 1.
        result.put("total", 1);
        result.put("success", true);
	    resp.setStatus(HttpServletResponse.SC_OK);
	    Jackson.writeJsonTree(resp, result);

	}

}
