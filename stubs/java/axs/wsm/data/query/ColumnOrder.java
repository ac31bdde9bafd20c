// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;

import java.io.Serializable;
import java.util.Comparator;

/** An order by a bean property; by the name of the record it refers to when a referenced type is given. */
public final class ColumnOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String property;
    private final short referencedType;
    private final boolean ascending;

    public ColumnOrder(String property, short referencedType) {
        this(property, referencedType, true);
    }

    private ColumnOrder(String property, short referencedType, boolean ascending) {
        this.property = property;
        this.referencedType = referencedType;
        this.ascending = ascending;
    }

    public ColumnOrder withDirection(boolean ascending) {
        return new ColumnOrder(property, referencedType, ascending);
    }

    Comparator<Object> comparator(ClientManager server) {
        Comparator<Object> c = Comparator.comparing(bean -> {
            Object value = ClientManager.property(bean, property);
            return referencedType == 0 ? value : server.nameOf(referencedType, (Integer) value);
        }, ClientManager.VALUES);
        return ascending ? c : c.reversed();
    }
}
