/*
 * Reads companies through the organizational-unit read superclass, passing it 11, and supplies the
 * query filter: companies of one external company, name ascending, when the request names one,
 * otherwise a plain name-ordered filter.
 */
package axs.web.urm;

import axs.web.extjs.Stores;
import axs.wsm.data.query.CompanyFilter;
import axs.wsm.data.query.Filter;
import axs.wsm.data.query.NameOrderedFilter;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/** handles company read requests
 * @see OrganizationalUnitReadServlet
 */
public final class CompanyReadServlet extends OrganizationalUnitReadServlet {
    private static final long serialVersionUID = 1L;

    public CompanyReadServlet() { super((short) 11); }

    @Override
    protected final Filter getAxsFilter(HttpServletRequest request) throws IOException {
        int extCompanyId = Stores.findFilter(request, "extCompanyId", Integer.class, 0);
        // Example: extCompanyId 5 gives a CompanyFilter limited to external company 5; a missing
        // value yields the fallback 0 and the plain filter.
        if (extCompanyId != 0) {
            CompanyFilter f = new CompanyFilter();
            f.setExternalCompany(extCompanyId);
            f.setOrderByNameAsc();
            return f;
        }
        return new NameOrderedFilter();
    }
}
