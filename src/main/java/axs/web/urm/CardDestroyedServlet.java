/*
 * Marks a card as destroyed by passing the POSTed JSON object to the card DAO's destroyed
 * operation, which writes its result into a new output object that is returned with status 200.
 */
package axs.web.urm;

import axs.web.jackson.Jackson;
import axs.web.urm.json.CardJsonDao;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** handles operation cardDestroyed on a card element; on failure the error
 * message is sent with status 500
 * */
public final class CardDestroyedServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ObjectNode input = (ObjectNode) Jackson.readJsonObject(request);
        ObjectNode output = Jackson.newMapper().getNodeFactory().objectNode();

        // execute returns null on success; a non-null message selects the 500 path, and whatever
        // the DAO already wrote into output is dropped unsent.
        String errMsg = CardJsonDao.cardDestroyed(input, output).execute();
        if (errMsg != null) response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, errMsg);
        else {
            response.setStatus(HttpServletResponse.SC_OK);
            Jackson.writeJsonTree(response, output);
        }
    }
}
