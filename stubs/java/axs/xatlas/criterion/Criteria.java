// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.criterion;

import axs.client.ClientManager;
import axs.xatlas.criterion.impl.OrderImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** A query on the records of one entity class: restrictions, projected columns, order and page size. */
public class Criteria {
    private final Class<?> entity;
    private final List<Predicate<Object>> restrictions = new ArrayList<>();
    private final Set<String> aliases = new HashSet<>();
    private final List<OrderImpl> orders = new ArrayList<>();
    private ProjectionList projection = new ProjectionList();
    private int pageSize;

    Criteria(Class<?> entity) {
        this.entity = entity;
    }

    public Class<?> getEntity() { return entity; }

    public void add(Predicate<Object> restriction) { restrictions.add(restriction); }

    public void setProjection(ProjectionList projection) { this.projection = projection; }

    /** joins a nested record, so that its properties can be projected */
    public void createAlias(String association) { aliases.add(association); }

    public void addOrder(OrderImpl order) { orders.add(order); }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    /** the records that meet every restriction, ordered, at most the page size (0: all) */
    public List<?> select(Collection<?> records) {
        Comparator<Object> order = (a, b) -> 0;
        for (OrderImpl o : orders) {
            order = order.thenComparing(o.comparator());
        }
        return records.stream().filter(r -> restrictions.stream().allMatch(p -> p.test(r))).sorted(order)
                .limit(pageSize > 0 ? pageSize : Long.MAX_VALUE).collect(Collectors.toList());
    }

    /** the projected columns of a record */
    public Object[] project(Object record) {
        Object[] columns = new Object[projection.size()];
        for (int i = 0; i < columns.length; ++i) {
            String path = projection.get(i);
            int dot = path.indexOf('.');
            if (dot > 0 && !aliases.contains(path.substring(0, dot))) {
                throw new IllegalStateException("no alias for " + path.substring(0, dot));
            }
            columns[i] = ClientManager.property(record, path);
        }
        return columns;
    }
}
