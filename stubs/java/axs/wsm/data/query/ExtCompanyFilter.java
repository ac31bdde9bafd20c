// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;
import axs.wsm.beans.ExternalCompanyBean;

import com.google.common.primitives.Ints;

import java.rmi.RemoteException;

/** External companies, with the text criteria of companies; those whose list holds a company. */
public class ExtCompanyFilter extends CompanyFilter {
    private static final long serialVersionUID = 1L;

    private int company;

    public ExtCompanyFilter() {
        setBeanType((short) 12);
    }

    public void setCompany(int company) { this.company = company; }

    @Override
    public boolean accepts(Object bean, ClientManager server) throws RemoteException {
        return super.accepts(bean, server) && (company == 0 || Ints.contains(((ExternalCompanyBean) bean).getCompanies(), company));
    }
}
