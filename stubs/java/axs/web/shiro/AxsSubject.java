// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web.shiro;

import axs.client.ClientManager;

/** The signed-in operator's access to the server. Sign-in is not rebuilt: every request shares one ClientManager. */
public final class AxsSubject {
    private static ClientManager clientManager;

    private AxsSubject() {}

    public static synchronized ClientManager getClientManager() {
        if (clientManager == null) clientManager = new ClientManager();
        return clientManager;
    }
}
