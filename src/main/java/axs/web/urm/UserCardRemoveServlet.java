/*
 * Removes a card from a user on a POST: the JSON body binds to a UserCardAssignment, which the
 * card DAO undoes.
 */
package axs.web.urm;

import axs.web.jackson.Jackson;
import axs.web.urm.json.UserCardAssignment;
import axs.web.urm.json.UserCardJsonDao;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class UserCardRemoveServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		final UserCardAssignment assignment = Jackson.readJson(req, UserCardAssignment.class);
		// The reply has status 200 and no body; an exception from remove leaves the container to
		// answer instead.
		UserCardJsonDao.forAssignment(assignment).remove();
		resp.setStatus(HttpServletResponse.SC_OK);
		
	}

}
