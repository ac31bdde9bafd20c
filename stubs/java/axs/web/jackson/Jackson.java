// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web.jackson;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** JSON in and out of requests and responses. */
public final class Jackson {
    private static final ObjectMapper MAPPER = newMapper();

    private Jackson() {}

    public static ObjectMapper newMapper() {
        return new ObjectMapper();
    }

    /** the request's body */
    public static JsonNode readJsonObject(HttpServletRequest req) throws IOException {
        return MAPPER.readTree(req.getReader());
    }

    public static <T> T readJson(HttpServletRequest req, Class<T> type) throws IOException {
        return MAPPER.readValue(req.getReader(), type);
    }

    /** a parameter that holds a JSON array; null if absent */
    public static <T> T[] readJsonArrayParameter(HttpServletRequest req, String name, Class<T> elementType,
            Class<T[]> arrayType) throws IOException {
        String value = req.getParameter(name);
        return value == null ? null
                : arrayType.cast(MAPPER.readValue(value, MAPPER.getTypeFactory().constructArrayType(elementType)));
    }

    public static void writeJson(HttpServletResponse resp, Object value) throws IOException {
        resp.setContentType("application/json");
        resp.setCharacterEncoding("UTF-8");
        MAPPER.writeValue(resp.getWriter(), value);
    }

    public static void writeJsonTree(HttpServletResponse resp, JsonNode tree) throws IOException {
        writeJson(resp, tree);
    }

    /** an ordered map of the keys and values given in turn */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
