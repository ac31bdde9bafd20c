// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import com.google.common.base.Strings;

public final class VehicleUtils {
    /** the technology type of the card formats that read licence plates */
    public static final int PLATE_TECHNOLOGY = 9;
    /** the characters a plate's card code holds */
    private static final int PLATE_LENGTH = 12;

    private VehicleUtils() {}

    public static boolean isPlateTechnology(int technologyType) {
        return technologyType == PLATE_TECHNOLOGY;
    }

    /** the card code of a plate: its characters in hex, padded with blanks */
    public static String cardCodeFromPlate(String plate) {
        StringBuilder code = new StringBuilder();
        for (char c : Strings.padEnd(Strings.nullToEmpty(plate), PLATE_LENGTH, ' ').toCharArray()) {
            code.append(String.format("%02X", (int) c));
        }
        return code.toString();
    }

    /** a plate's card code holds the plate's characters in hex, padded: decodes it */
    public static String plateFromCardCode(String code) {
        StringBuilder plate = new StringBuilder();
        for (int i = 0; i + 1 < code.length(); i += 2) {
            plate.append((char) Integer.parseInt(code.substring(i, i + 2), 16));
        }
        return plate.toString();
    }
}
