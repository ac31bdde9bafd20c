// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web.extjs;

import java.util.Map;

/** The filter values of an ExtJS store request, each converted to the type it is mapped to. */
public final class BasicFilter {
    private final Map<String, Object> values;

    BasicFilter(Map<String, Object> values) {
        this.values = values;
    }

    public <T> T get(String name, Class<T> type, T def) {
        Object value = values.get(name);
        return value == null ? def : type.cast(value);
    }

    public int getInt(String name, int def) {
        return get(name, Integer.class, def);
    }

    public short getShort(String name, short def) {
        return get(name, Short.class, def);
    }

    public boolean getBoolean(String name, boolean def) {
        return get(name, Boolean.class, def);
    }

    public String getString(String name, String def) {
        return get(name, String.class, def);
    }
}
