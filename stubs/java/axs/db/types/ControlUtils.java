// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.db.types;

public final class ControlUtils {
    private ControlUtils() {}

    /** whether a transaction's result code grants the access */
    public static boolean isAccessGranted(int result) {
        return result == 0;
    }
}
