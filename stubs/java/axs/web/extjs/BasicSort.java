// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web.extjs;

import axs.wsm.data.query.ColumnOrder;

import java.util.Map;

/** One sorter of an ExtJS store request. */
public final class BasicSort {
    public String property;
    public String direction;

    /** the column order the property is mapped to, or else that property's own, in the direction asked */
    public ColumnOrder toColumnOrder(Map<String, ColumnOrder> remap) {
        ColumnOrder order = remap.getOrDefault(property, new ColumnOrder(property, (short) 0));
        return order.withDirection(!"DESC".equalsIgnoreCase(direction));
    }
}
