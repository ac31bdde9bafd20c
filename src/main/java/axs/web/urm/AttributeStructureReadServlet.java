package axs.web.urm;

import axs.web.Parameters;
import axs.web.jackson.Jackson;
import axs.web.urm.json.AttributeStructureJsonDao;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AttributeStructureReadServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    /** structureId - structure id. If 0, no structure id is specified; the structure is chosen by structureType
     * companyId - must be provided if structureType is 41 (company structure)
     * structureType - either 42 (organization structure) or 41 (company structure);
     * 42 by default
     * userType - used if no id is provided, in case of the company structure; 28 by default
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // A nonzero structureId always wins; structureType is still passed to byId alongside it,
        // and companyId and userType are then unused.
        int id = Parameters.getInt(req, "structureId", 0);
        // The cast keeps only the low 16 bits, so a structureType of 65578 is read as 42.
        short structType = (short) Parameters.getInt(req, "structureType", 42);
        // When absent, companyId stays 0 and is passed to byCompany as is.
        int companyId = Parameters.getInt(req, "companyId", 0);
        short userType =(short) Parameters.getInt(req, "userType", 28);
        
        ObjectNode ret = Jackson.newMapper().getNodeFactory().objectNode();
        if (id !=0) AttributeStructureJsonDao.byId(id, structType).read(ret);
        else if (structType == 42) AttributeStructureJsonDao.defaultOrgStructure().read(ret);
        else if (structType == 41) AttributeStructureJsonDao.byCompany(userType, companyId).read(ret);
        else { resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); return; }

        // Reached only after one of the three reads ran; with no id and an unknown structureType
        // the request ends earlier with a bare 500.
        resp.setStatus(HttpServletResponse.SC_OK);
        Jackson.writeJsonTree(resp, ret);
    }
}
