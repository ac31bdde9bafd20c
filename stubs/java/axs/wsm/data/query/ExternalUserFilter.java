// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;
import axs.wsm.beans.ExternalUserBean;

import java.rmi.RemoteException;

public class ExternalUserFilter extends VisitableUserFilter {
    private static final long serialVersionUID = 1L;

    public static final ColumnOrder ORDER_EXTERNAL_COMPANY = new ColumnOrder("externalCompanyId", (short) 12);

    private int externalCompany;

    public ExternalUserFilter() {
        setBeanType((short) 29);
    }

    public void setExternalCompany(int externalCompany) { this.externalCompany = externalCompany; }

    @Override
    public boolean accepts(Object bean, ClientManager server) throws RemoteException {
        return super.accepts(bean, server)
                && (externalCompany == 0 || ((ExternalUserBean) bean).getExternalCompanyId() == externalCompany);
    }
}
