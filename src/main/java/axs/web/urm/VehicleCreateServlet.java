/*
 * Creates a vehicle on a POST from the JSON body and echoes the created record back in the store
 * envelope.
 */
package axs.web.urm;

import axs.web.jackson.Jackson;
import axs.web.urm.json.VehicleJsonDao;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class VehicleCreateServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        final ObjectNode input  = (ObjectNode)Jackson.readJsonObject(req);
        final ObjectNode result = Jackson.newMapper().getNodeFactory().objectNode();
        result.put("success", true);
        result.put("total", 1);
        // The writer reads input and fills the record object already inside result, so its
        // contents appear once create returns.
        VehicleJsonDao.writer(input, result.putArray("records").addObject()).create();
        // success and total are set beforehand, but an exception from create means this reply is
        // never written.
        resp.setStatus(HttpServletResponse.SC_OK);
        Jackson.writeJsonTree(resp, result);
        
	}

}
