/*
 * Deletes the card described by the POSTed JSON and replies with success true and an empty records
 * array.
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

public final class CardDeleteServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ObjectNode input = (ObjectNode) Jackson.readJsonObject(request);
        ObjectNode output = Jackson.newMapper().getNodeFactory().objectNode();
    
        output.put("success", true);
        // records stays empty because the eraser receives only the input and no output node; a
        // delete that throws leaves the method before this envelope is written.
        output.putArray("records");

        // delete
        CardJsonDao.eraser(input).delete();

        response.setStatus(HttpServletResponse.SC_OK);
        Jackson.writeJsonTree(response,  output);
    }
}
