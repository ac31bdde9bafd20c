// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.criterion.impl;

import axs.client.ClientManager;

import java.util.Comparator;

/** The order of a query's records by a property. */
public final class OrderImpl {
    private final String path;
    private final boolean ascending;

    private OrderImpl(String path, boolean ascending) {
        this.path = path;
        this.ascending = ascending;
    }

    public static OrderImpl desc(String path) {
        return new OrderImpl(path, false);
    }

    public Comparator<Object> comparator() {
        Comparator<Object> c = Comparator.comparing(r -> ClientManager.property(r, path), ClientManager.VALUES);
        return ascending ? c : c.reversed();
    }
}
