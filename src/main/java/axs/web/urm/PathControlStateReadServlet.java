/*
 * Serves a GET that reports the path-control progress of the card given by the id parameter. It
 * sends a PathControlOperationCommand through the session's ClientManager. On success it copies
 * the result's pathId, stepName, step and stepCount into a single record, adding the path's name
 * from the PathControlBean when a pathId is present. A missing id or a failed command yields an
 * empty records list with success false.
 */
package axs.web.urm;

import axs.client.ClientManager;
import axs.client.CommandResult;
import axs.client.PathControlOperationCommand;
import axs.web.Parameters;
import axs.web.jackson.Jackson;
import axs.web.shiro.AxsSubject;
import axs.wsm.beans.PathControlBean;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class PathControlStateReadServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		final ClientManager clientManager = AxsSubject.getClientManager();

		final int id = Parameters.getInt(request, "id", 0);
		// Without an id no command is sent; the failure reply is written without explicitly
		// setting a status.
		if (id == 0) {
			Jackson.writeJson(response, Jackson.mapOf(
					"records", new Object[0],
					"success", Boolean.FALSE,
					"total", 0));
			return;
		}

		CommandResult result = clientManager.beanCommand(
				new PathControlOperationCommand(id));

		// Failure covers both a reported error and a result of Boolean.FALSE.
		if (result.hasError() || Boolean.FALSE.equals(result.getResult())) {
			Jackson.writeJson(response, Jackson.mapOf(
					"records", new Object[0],
					"success", Boolean.FALSE,
					"total", 0));
			return;
		}

		final ObjectNode outputNode = Jackson.newMapper().getNodeFactory().objectNode();
		outputNode.put("success", true);
		outputNode.put("total", 1);

		ObjectNode recordNode = outputNode.putArray("records").addObject();
		recordNode.put("cardId", id);

		// pathId may be null; it is then written as JSON null and the name lookup is skipped.
		Integer pathId = (Integer) result.getResult("pathId");
		recordNode.put("pathId", pathId);
		if (pathId != null) {
			// The path name needs a second read of the bean, using type 219.
			recordNode.put("pathName",
					((PathControlBean) clientManager.readBean(pathId.intValue(), (short) 219)).getName());
		}

		recordNode.put("stepName", (String) result.getResult("stepName"));
		// Absent step values are written as JSON null.
		recordNode.put("step", (Integer) result.getResult("step"));
		recordNode.put("stepCount", (Integer) result.getResult("stepCount"));

		response.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJsonTree(response, outputNode);
	}
}
