/*
 * Reads external companies through the organizational-unit read superclass, passing it 12, and
 * supplies the query filter: external companies of one company, name ascending, when the request
 * names one, otherwise a plain name-ordered filter.
 */
package axs.web.urm;

import axs.web.extjs.Stores;
import axs.wsm.data.query.ExtCompanyFilter;
import axs.wsm.data.query.Filter;
import axs.wsm.data.query.NameOrderedFilter;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/** handles external company read requests
 * @see OrganizationalUnitReadServlet
 */
public final class ExternalCompanyReadServlet extends OrganizationalUnitReadServlet {
    private static final long serialVersionUID = 1L;

    public ExternalCompanyReadServlet() { super((short) 12); }

    @Override
   protected Filter getAxsFilter(HttpServletRequest request) throws IOException {
       int companyId = Stores.findFilter(request, "companyId", Integer.class, 0);
       // Example: companyId 4 yields an ExtCompanyFilter for company 4; a missing value gives the
       // fallback 0 and the plain filter.
       if (companyId != 0) {
           ExtCompanyFilter f = new ExtCompanyFilter();
           f.setCompany(companyId);
           f.setOrderByNameAsc();
           return f;
       }
       return new NameOrderedFilter();
   }
}
