// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.criterion;

import axs.client.ClientManager;

import java.util.Objects;
import java.util.function.Predicate;

/** Conditions on a record's property, given by a path. */
public final class Restrictions {
    private Restrictions() {}

    public static Predicate<Object> eq(String path, Object value) {
        return record -> Objects.equals(ClientManager.property(record, path), value);
    }

    public static Predicate<Object> isNull(String path) {
        return record -> ClientManager.property(record, path) == null;
    }

    public static Predicate<Object> isNotNull(String path) {
        return isNull(path).negate();
    }
}
