// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;
import axs.wsm.beans.UserAttributeCfgBean;

import java.rmi.RemoteException;

/** The attribute structures of a user type and company. */
public class UserAttributeFilter extends Filter {
    private static final long serialVersionUID = 1L;

    private short userType;
    private int company;

    public UserAttributeFilter() {
        setBeanType((short) 41);
    }

    public void setUserType(short userType) { this.userType = userType; }

    public void setCompany(int company) { this.company = company; }

    @Override
    public boolean accepts(Object bean, ClientManager server) throws RemoteException {
        UserAttributeCfgBean structure = (UserAttributeCfgBean) bean;
        return super.accepts(bean, server) && structure.getUserType() == userType && structure.getCompany() == company;
    }
}
