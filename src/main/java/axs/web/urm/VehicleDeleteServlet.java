/*
 * Deletes a vehicle on a POST, taking the vehicle from the JSON body and, when the deleteCards
 * request parameter is true, its cards too.
 */
package axs.web.urm;

import axs.web.Parameters;
import axs.web.jackson.Jackson;
import axs.web.urm.json.VehicleJsonDao;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class VehicleDeleteServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// deleteCards is a request parameter, separate from the JSON body.
		boolean deleteCards = Parameters.getBoolean(req, "deleteCards");
        final ObjectNode input  = (ObjectNode)Jackson.readJsonObject(req);
		final ObjectNode result = Jackson.newMapper().getNodeFactory().objectNode();
		result.put("success", true);
		// The reply carries an empty records array and no total.
		result.putArray("records");
       // deleteWithCards also removes the vehicle's cards; delete handles only the vehicle.
       if (deleteCards) {
       	VehicleJsonDao.eraser(input).deleteWithCards();
       } else {
    	   VehicleJsonDao.eraser(input).delete();
       }
	    resp.setStatus(HttpServletResponse.SC_OK);
	    Jackson.writeJsonTree(resp, result);

	}

}
