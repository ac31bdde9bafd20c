/*
 * Resets the path control state of one card on a POST and reports where the card now stands. The
 * JSON body's "id" is the card id; a reset command is sent through the current subject's client
 * manager, and its result supplies the path and step fields of the reply. A zero id, a command
 * error or a result of FALSE all yield an empty reply with success false.
 */
package axs.web.urm;

import axs.client.ClientManager;
import axs.client.CommandResult;
import axs.client.PathControlOperationCommand;
import axs.web.jackson.Jackson;
import axs.web.shiro.AxsSubject;
import axs.wsm.beans.PathControlBean;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class PathControlStateReset extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		final ClientManager manager = AxsSubject.getClientManager();
		final ObjectNode node = (ObjectNode) Jackson.readJsonObject(req);
		// The body must carry an "id" field, since get returns null for a missing key.
		final int cardId = node.get("id").intValue();
		// A zero card id is refused before any command reaches the client manager.
		if (cardId == 0) {
			Jackson.writeJson(resp, Jackson.mapOf("records", new Object[0], "success", Boolean.FALSE, "total", 0));
			return;
		}
		
		final PathControlOperationCommand command = new PathControlOperationCommand(cardId);
		command.setReset(true);
		CommandResult res = manager.beanCommand(command);
		// Only an error or an explicit FALSE counts as failure; a null or any other result goes on
		// to build the record.
		if (res.hasError() || Boolean.FALSE.equals(res.getResult())) {
			Jackson.writeJson(resp, Jackson.mapOf("records", new Object[0], "success", Boolean.FALSE, "total", 0));
			return;
		}
		
		final ObjectNode result = Jackson.newMapper().getNodeFactory().objectNode();
		result.put("success", true);
		result.put("total", 1);
		ObjectNode record = result.putArray("records").addObject();
		record.put("cardId", cardId);
		// pathId may be absent; put with a null Integer writes a JSON null, so the record still
		// has the key.
		Integer pathId = (Integer) res.getResult("pathId");
		record.put("pathId", pathId);
		if (pathId != null) {
			// The path name is looked up only when a path id came back, reading the bean with type
			// code 219.
			final PathControlBean bean = manager.readBean(pathId, (short) 219);
			record.put("pathName",  bean.getName());
		}
		// These casts need the command result to hold a String and Integers (or null) under these
		// keys.
		record.put("stepName", (String) res.getResult("stepName"));
		record.put("step", (Integer) res.getResult("step"));
		record.put("stepCount", (Integer) res.getResult("stepCount"));
		
		resp.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJsonTree(resp, result);
		
	}

}
