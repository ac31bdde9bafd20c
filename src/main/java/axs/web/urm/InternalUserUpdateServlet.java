/*
 * Handles a POST that updates one internal user from a JSON body and replies with a single-record
 * result. InternalUserJsonDao's writer receives the request object and an empty record node inside
 * the reply, so update() fills that node before the reply is serialized.
 */
package axs.web.urm;

import axs.web.jackson.Jackson;
import axs.web.urm.json.InternalUserJsonDao;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class InternalUserUpdateServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		// The cast requires the body to be a JSON object.
		final ObjectNode inputNode = (ObjectNode) Jackson.readJsonObject(request);
		
		final ObjectNode outputNode = Jackson.newMapper().getNodeFactory().objectNode();
		outputNode.put("success", true);
		outputNode.put("total", 1);
		
		InternalUserJsonDao.writer(
				inputNode,
				outputNode.putArray("records").addObject()).update();

		response.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJsonTree(response, outputNode);
	}
}
