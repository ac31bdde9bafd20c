// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.client;

import axs.wsm.beans.CardBean;
import axs.wsm.beans.SystemUserBean;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * Replaces a card by a new one with its clear code, technologies, type, company and validity; the old
 * card becomes lost (cause 1) or destroyed (cause 0), disabled, with the matching suffix on its clear
 * code; its holder holds the new card in its place. Result: the new card's id.
 */
public class CardCloneCommand extends BeanCommand {
    private static final long serialVersionUID = 1L;

    private final int cardId;
    private final short cause;
    private final String destroyedSuffix;
    private final String lostSuffix;
    private final boolean enabled;

    public CardCloneCommand(CardBean card, short cause, String destroyedSuffix, String lostSuffix, boolean enabled) {
        this.cardId = card.getId();
        this.cause = cause;
        this.destroyedSuffix = destroyedSuffix;
        this.lostSuffix = lostSuffix;
        this.enabled = enabled;
    }

    @Override
    Object execute(ClientManager server, Map<String, Object> results) throws RemoteException {
        CardBean old = server.readBean(cardId, (short) 47);
        CardBean clone = new CardBean();
        clone.setClearCode(old.getClearCode());
        clone.setTechnologies(old.getTechnologies());
        clone.setCardType(old.getCardType());
        clone.setCompany(old.getCompany());
        clone.setValidityStart(old.getValidityStart());
        clone.setValidityEnd(old.getValidityEnd());
        clone.setEnabled(enabled);
        server.writeBean(clone);

        boolean lost = cause == 1;
        old.setLost(lost);
        old.setDestroyed(!lost);
        old.setEnabled(false);
        old.setClearCode(old.getClearCode() + (lost ? lostSuffix : destroyedSuffix));
        server.writeBean(old);

        if (old.getUserId() != 0) {
            SystemUserBean holder = server.readBean(old.getUserId(), old.getUserType());
            holder.setUserCards(IntStream.of(holder.getUserCards()).map(c -> c == cardId ? clone.getId() : c).toArray());
            server.writeBean(holder);
        }
        return clone.getId();
    }
}
