/*
 * Lists the transactions of one user on a GET, taking userId from the parsed store filter. A zero
 * id gives an empty successful reply without reaching the DAO.
 */
package axs.web.urm;

import axs.web.extjs.BasicFilter;
import axs.web.extjs.Stores;
import axs.web.jackson.Jackson;
import axs.web.urm.json.UserTransactionJsonDao;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class UserTransactionReadServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    /**
     * Only userId is read from the filter, converted to Integer.
     */
    private final ImmutableMap<String, Class<?>> filterParams = Stores.parameterMap(
            "userId", Integer.class
            );

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        final BasicFilter filter = Stores.parseFilter(req, filterParams);
        // A missing userId falls back to 0, which leads to the empty reply below.
        final int userId = filter.getInt("userId", 0);

        // Example: userId=42 runs the DAO query and puts its row count in total; userId=0 skips
        // it.
        if (userId != 0) {
            final ObjectNode result = Jackson.newMapper().getNodeFactory().objectNode();
            final ArrayNode records = result.putArray("records");
            result.put("total", UserTransactionJsonDao.byUserId(userId).readAll(records));
            result.put("success", true);
            resp.setStatus(HttpServletResponse.SC_OK);
            Jackson.writeJsonTree(resp, result);
        } else {
            Jackson.writeJson(resp, Jackson.mapOf("records", new Object[0], "success", Boolean.TRUE, "total", 0));
        }
    }

}
