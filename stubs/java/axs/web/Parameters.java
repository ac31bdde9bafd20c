// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web;

import com.google.common.primitives.Ints;

import javax.servlet.http.HttpServletRequest;

/** Request parameters, with a default when absent or unparsable. */
public final class Parameters {
    private Parameters() {}

    public static String get(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static int getInt(HttpServletRequest req, String name, int def) {
        String value = req.getParameter(name);
        Integer i = value == null ? null : Ints.tryParse(value.trim());
        return i == null ? def : i;
    }

    public static boolean getBoolean(HttpServletRequest req, String name) {
        return Boolean.parseBoolean(req.getParameter(name));
    }
}
