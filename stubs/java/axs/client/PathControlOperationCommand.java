// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.client;

import axs.wsm.beans.CardBean;
import axs.wsm.beans.PathControlBean;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Reads, or resets to 0 first, the step a card has reached on its path. FALSE for a card without a
 * path; else TRUE, with the named results pathId, stepName, step and stepCount.
 */
public class PathControlOperationCommand extends BeanCommand {
    private static final long serialVersionUID = 1L;

    private final int cardId;
    private boolean reset;

    public PathControlOperationCommand(int cardId) {
        this.cardId = cardId;
    }

    public void setReset(boolean reset) { this.reset = reset; }

    @Override
    Object execute(ClientManager server, Map<String, Object> results) throws RemoteException {
        CardBean card = server.readBean(cardId, (short) 47);
        if (card.getPathControlId() == 0) return Boolean.FALSE;
        PathControlBean path = server.readBean(card.getPathControlId(), (short) 219);
        if (reset) server.pathSteps.put(cardId, 0);
        int step = server.pathSteps.getOrDefault(cardId, 0);
        String[] steps = path.getSteps();
        results.put("pathId", path.getId());
        results.put("stepName", step < steps.length ? steps[step] : "");
        results.put("step", step);
        results.put("stepCount", steps.length);
        return Boolean.TRUE;
    }
}
