/*
 * Lists organizational units of bean type 105 by reusing the base reader, supplying a fresh
 * NameOrderedFilter that is built without reading the request.
 */
package axs.web.urm;

import axs.wsm.data.query.Filter;
import axs.wsm.data.query.NameOrderedFilter;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public final class LocationReadServlet extends OrganizationalUnitReadServlet {

	private static final long serialVersionUID = 1L;

	public LocationReadServlet() {
		super((short) 105);
	}

	@Override
	protected final Filter getAxsFilter(final HttpServletRequest request)
			throws IOException {

		return new NameOrderedFilter();
	}
}
