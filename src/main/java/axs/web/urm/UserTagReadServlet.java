/*
 * Reads the tag data of one user on a GET. The "id" parameter carries both the user id and the
 * user bean type, which pick the DAO record written into the reply's single record.
 */
package axs.web.urm;

import axs.web.Parameters;
import axs.web.jackson.Jackson;
import axs.web.urm.json.UserTagJsonDao;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class UserTagReadServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	/**
	 * matches() needs the whole id to be digits, a colon, digits: "12:28" gives user 12 and bean
	 * type 28.
	 */
	private final Pattern idPattern = Pattern.compile("(\\d+):(\\d+)");
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		final String id = Parameters.get(req, "id");
		int userId = 0;
		short userBeanType = 0;
		if (id != null) {
			Matcher m = idPattern.matcher(id);
			// A missing or non-matching id leaves both values 0, and the DAO is still called with
			// them; digits out of int or short range make the parse throw.
			if (m.matches()) {
				userId = Integer.parseInt(m.group(1));
				userBeanType = Short.parseShort(m.group(2));
			}
		}
		final ObjectNode result = Jackson.newMapper().getNodeFactory().objectNode();
		final ArrayNode records = result.putArray("records");
		// The reply always holds exactly one record object, so total is fixed at 1.
		final ObjectNode forWrite = records.addObject();
		
        UserTagJsonDao.byUserKey(userId, userBeanType).read(forWrite);
        result.put("total", 1);
        result.put("success", true);
        
	    resp.setStatus(HttpServletResponse.SC_OK);
	    Jackson.writeJsonTree(resp, result);
	}

}
