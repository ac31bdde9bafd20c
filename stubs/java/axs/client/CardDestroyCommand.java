// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.client;

import axs.wsm.beans.CardBean;

import java.rmi.RemoteException;
import java.util.Map;

/** Reports a card destroyed: it becomes destroyed and disabled. */
public class CardDestroyCommand extends BeanCommand {
    private static final long serialVersionUID = 1L;

    private final int cardId;

    public CardDestroyCommand(CardBean card) {
        cardId = card.getId();
    }

    @Override
    Object execute(ClientManager server, Map<String, Object> results) throws RemoteException {
        return markCard(server, cardId, card -> card.setDestroyed(true));
    }
}
