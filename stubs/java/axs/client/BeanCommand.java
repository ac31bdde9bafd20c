// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.client;

import axs.wsm.beans.CardBean;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.function.Consumer;

/** An operation the server runs on its records; it answers a result and may name further results. */
public abstract class BeanCommand implements Serializable {
    private static final long serialVersionUID = 1L;

    abstract Object execute(ClientManager server, Map<String, Object> results) throws RemoteException;

    /** marks a card and disables it; a card already lost or destroyed is refused */
    static Boolean markCard(ClientManager server, int id, Consumer<CardBean> mark) throws RemoteException {
        CardBean card = server.readBean(id, (short) 47);
        if (card.isLost()) throw new RemoteException("card " + id + " is already lost");
        if (card.isDestroyed()) throw new RemoteException("card " + id + " is already destroyed");
        mark.accept(card);
        card.setEnabled(false);
        server.writeBean(card);
        return Boolean.TRUE;
    }
}
