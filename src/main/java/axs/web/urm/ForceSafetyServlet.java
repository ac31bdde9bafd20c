/*
 * Handles a POST that toggles the forced-safety flag of one user. The id from the JSON body is
 * used to read the user bean. A SetForcedSafetyCommand carrying the inverted current flag is then
 * sent through the session's ClientManager, and the reply's success field reflects that command's
 * outcome.
 */
package axs.web.urm;

import axs.client.ClientManager;
import axs.client.CommandResult;
import axs.client.SetForcedSafetyCommand;
import axs.web.jackson.Jackson;
import axs.web.jackson.JsonDao;
import axs.web.shiro.AxsSubject;
import axs.wsm.beans.VisitableUserBean;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class ForceSafetyServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		final ObjectNode inputNode = (ObjectNode) Jackson.readJsonObject(request);
		
		final ObjectNode outputNode = Jackson.newMapper().getNodeFactory().objectNode();
		outputNode.put("success", true);
		outputNode.put("total", 1);
		
		// The reply carries one empty record; only the success flag reports the result.
		outputNode.putArray("records").addObject();
		
		// A missing id falls back to 0, which is still passed to readBean.
		int id = JsonDao.getInt(inputNode, "id", 0);
		ClientManager clientManager = AxsSubject.getClientManager();
		VisitableUserBean bean = clientManager.readBean(id, (short) 28);
		
		// The command takes the opposite of the bean's current flag, so each call flips it.
		CommandResult result = clientManager.beanCommand(
				new SetForcedSafetyCommand(
						!bean.isForcedSafety(),
						bean.getId(),
						bean.getType(),
						null));
		
		System.out.println(result.getResult());
		// This put replaces the earlier true. It is false if the command reported an error or
		// returned Boolean.FALSE, and true otherwise, including for a null result.
		outputNode.put("success", !result.hasError() && !Boolean.FALSE.equals(result.getResult()));

		response.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJsonTree(response, outputNode);
	}
}
