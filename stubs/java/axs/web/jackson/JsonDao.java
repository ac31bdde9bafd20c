// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web.jackson;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.hash.Hashing;
import com.google.common.io.BaseEncoding;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;

/** Fields of JSON records, with the old value when a field is absent. Dates travel as epoch milliseconds. */
public final class JsonDao {
    private JsonDao() {}

    /** the field's value, null when it is absent or JSON null */
    private static JsonNode value(JsonNode node, String field) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value;
    }

    public static int getInt(JsonNode node, String field, int def) {
        JsonNode value = value(node, field);
        return value == null ? def : value.asInt();
    }

    public static short getShort(JsonNode node, String field, short def) {
        return (short) getInt(node, field, def);
    }

    public static byte getByte(JsonNode node, String field, byte def) {
        return (byte) getInt(node, field, def);
    }

    public static boolean getBoolean(JsonNode node, String field, boolean def) {
        JsonNode value = value(node, field);
        return value == null ? def : value.asBoolean();
    }

    public static String getText(JsonNode node, String field, String def) {
        JsonNode value = value(node, field);
        return value == null ? def : value.asText();
    }

    public static void putDate(ObjectNode node, String field, Date date) {
        if (date == null) node.putNull(field);
        else node.put(field, date.getTime());
    }

    public static void putDate(ObjectNode node, String field, long date) {
        node.put(field, date);
    }

    /** the date sent; JSON null clears it */
    public static Date getDate(JsonNode node, String field, Date def) {
        JsonNode value = node.get(field);
        if (value == null) return def;
        return value.isNull() ? null : new Date(value.asLong());
    }

    /** the start of the day sent */
    public static Date getStartDate(JsonNode node, String field, Date def) {
        return dayBound(getDate(node, field, def), false);
    }

    /** the end of the day sent */
    public static Date getEndDate(JsonNode node, String field, Date def) {
        return dayBound(getDate(node, field, def), true);
    }

    /** the end of the day sent */
    public static Date getEndOfUse(JsonNode node, String field, Date def) {
        return getEndDate(node, field, def);
    }

    private static Date dayBound(Date date, boolean end) {
        if (date == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
        c.set(Calendar.MINUTE, end ? 59 : 0);
        c.set(Calendar.SECOND, end ? 59 : 0);
        c.set(Calendar.MILLISECOND, end ? 999 : 0);
        return c.getTime();
    }

    /** Base64 of the MD5 of the text sent; the old value when none is sent */
    public static String getMd5(JsonNode node, String field, String def) {
        String text = getText(node, field, "");
        return text.isEmpty() ? def : BaseEncoding.base64().encode(md5(text));
    }

    /** the lower-case hex MD5 of the text sent, as Tomcat's digest realm keeps it; the old value when none is sent */
    public static String getMd5Tomcat(JsonNode node, String field, String def) {
        String text = getText(node, field, "");
        return text.isEmpty() ? def : BaseEncoding.base16().lowerCase().encode(md5(text));
    }

    private static byte[] md5(String text) {
        return Hashing.md5().hashString(text, StandardCharsets.UTF_8).asBytes();
    }
}
