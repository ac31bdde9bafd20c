// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

public final class BeanUtils {
    private BeanUtils() {}

    /** internal users, external users, vehicles, and the two other holder types of the platform */
    public static boolean isUserType(short type) {
        return type == 28 || type == 29 || type == 30 || type == 33 || type == 133;
    }

    public static String getTypeName(short type) {
        switch (type) {
            case 28: return "internal user";
            case 29: return "external user";
            case 30: return "vehicle";
            default: return "bean type " + type;
        }
    }
}
