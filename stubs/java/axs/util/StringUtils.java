// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.util;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmptyString(String s) {
        return s == null || s.isEmpty();
    }
}
