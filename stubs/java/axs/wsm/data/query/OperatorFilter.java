// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;
import axs.wsm.beans.OperatorBean;

import java.rmi.RemoteException;

/** Operators; linked to a system user (13) or not (14). */
public class OperatorFilter extends Filter {
    private static final long serialVersionUID = 1L;

    private int thereSystemUserLinked;

    public OperatorFilter() {
        setBeanType((short) 18);
    }

    public void setThereSystemUserLinked(int linked) { thereSystemUserLinked = linked; }

    @Override
    public boolean accepts(Object bean, ClientManager server) throws RemoteException {
        boolean linked = ((OperatorBean) bean).getSystemUserId() != 0;
        return super.accepts(bean, server) && (thereSystemUserLinked != 13 || linked) && (thereSystemUserLinked != 14 || !linked);
    }
}
