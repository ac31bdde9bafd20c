// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;
import axs.wsm.beans.CompanyBean;
import axs.wsm.beans.ExternalCompanyBean;

import com.google.common.primitives.Ints;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;

/** Companies; text criteria 1 name, 2 description, 3 VAT, 4 denomination; those an external company lists. */
public class CompanyFilter extends Filter {
    private static final long serialVersionUID = 1L;

    private int externalCompany;

    public CompanyFilter() {
        setBeanType((short) 11);
    }

    public void setExternalCompany(int externalCompany) { this.externalCompany = externalCompany; }

    @Override
    public boolean accepts(Object bean, ClientManager server) throws RemoteException {
        return super.accepts(bean, server) && (externalCompany == 0 || Ints.contains(
                server.<ExternalCompanyBean>readBean(externalCompany, (short) 12).getCompanies(), ((CompanyBean) bean).getId()));
    }

    @Override
    protected List<String> texts(Object bean, byte type, ClientManager server) {
        CompanyBean company = (CompanyBean) bean;
        switch (type) {
            case 1: return Collections.singletonList(company.getName());
            case 2: return Collections.singletonList(company.getDescription());
            case 3: return Collections.singletonList(company.getVat());
            case 4: return Collections.singletonList(company.getDenomination());
            default: return Collections.emptyList();
        }
    }
}
