// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.util;

public final class TextUtils {
    private TextUtils() {}

    /** the text without leading and trailing blanks and padding; null stays null */
    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    /** the value with that bit set or cleared */
    public static long setBit(long value, int bit, boolean on) {
        return on ? value | (1L << bit) : value & ~(1L << bit);
    }

    public static boolean getBit(long value, int bit) {
        return (value & (1L << bit)) != 0;
    }
}
