/*
 * Reads departments through the organizational-unit read superclass, passing it 100, and always
 * supplies a new name-ordered filter regardless of the request.
 */
package axs.web.urm;

import axs.wsm.data.query.Filter;
import axs.wsm.data.query.NameOrderedFilter;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/** handles department read requests
 * @see OrganizationalUnitReadServlet
 */
public final class DepartmentReadServlet extends OrganizationalUnitReadServlet {
	private static final long serialVersionUID = 1L;

	public DepartmentReadServlet() { super ((short) 100); }

    @Override
    protected final Filter getAxsFilter(HttpServletRequest request) throws IOException {
        return new NameOrderedFilter();
    }
}
