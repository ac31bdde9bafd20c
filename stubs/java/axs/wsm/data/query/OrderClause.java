// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * How the server orders and pages a selection: by a column order, by name, or by id (the default);
 * offset and limit (0: no limit), an order limit; or, in counting mode, only the number of matches.
 */
public class OrderClause implements Serializable {
    private static final long serialVersionUID = 1L;

    private int offset;
    private int limit;
    private int orderLimit;
    private ColumnOrder columnOrder;
    private boolean orderByName;
    private boolean counting;

    public OrderClause() {}

    public OrderClause(OrderClause other) {
        offset = other.offset;
        limit = other.limit;
        orderLimit = other.orderLimit;
        columnOrder = other.columnOrder;
        orderByName = other.orderByName;
        counting = other.counting;
    }

    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }

    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }

    public void setOrderLimit(int orderLimit) { this.orderLimit = orderLimit; }

    public void setColumnOrder(ColumnOrder columnOrder) { this.columnOrder = columnOrder; }

    public void setOrderByNameAsc() { orderByName = true; }

    public void setOrderById(boolean byId) {
        if (byId) {
            columnOrder = null;
            orderByName = false;
        }
    }

    public boolean isCounting() { return counting; }
    public void setCounting(boolean counting) { this.counting = counting; }

    public Comparator<Object> comparator(ClientManager server) {
        if (columnOrder != null) return columnOrder.comparator(server);
        return new ColumnOrder(orderByName ? "name" : "id", (short) 0).comparator(server);
    }

    /** the rows of the page asked, of the ordered selection */
    public <T> List<T> page(List<T> selection) {
        int from = Math.min(offset, selection.size());
        int size = selection.size() - from;
        if (limit > 0) size = Math.min(size, limit);
        if (orderLimit > 0) size = Math.min(size, orderLimit);
        return selection.subList(from, from + size);
    }
}
