// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.client;

import axs.wsm.beans.VisitableUserBean;

import java.rmi.RemoteException;
import java.util.Map;

/** Sets or clears a person's forced safety. Result TRUE. */
public class SetForcedSafetyCommand extends BeanCommand {
    private static final long serialVersionUID = 1L;

    private final boolean forced;
    private final int userId;
    private final short userType;
    /** @param note the operator's note, which this webapp never sends and the stand-in does not keep */
    public SetForcedSafetyCommand(boolean forced, int userId, short userType, String note) {
        this.forced = forced;
        this.userId = userId;
        this.userType = userType;
    }

    @Override
    Object execute(ClientManager server, Map<String, Object> results) throws RemoteException {
        VisitableUserBean user = server.readBean(userId, userType);
        user.setForcedSafety(forced);
        server.writeBean(user);
        return Boolean.TRUE;
    }
}
