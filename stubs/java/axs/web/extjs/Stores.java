// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web.extjs;

import axs.web.ObjectName;
import axs.web.Parameters;
import axs.wsm.data.query.OrderClause;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The ExtJS 4 store protocol: filter = JSON array of {property, value}, sort = JSON array of
 * {property, direction}, start and limit for paging.
 */
public final class Stores {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private Stores() {}

    /** the filter names with the types their values are decoded to, given in turn */
    public static ImmutableMap<String, Class<?>> parameterMap(Object... namesAndTypes) {
        ImmutableMap.Builder<String, Class<?>> map = ImmutableMap.builder();
        for (int i = 0; i < namesAndTypes.length; i += 2) {
            map.put((String) namesAndTypes[i], (Class<?>) namesAndTypes[i + 1]);
        }
        return map.build();
    }

    public static BasicFilter parseFilter(HttpServletRequest req, Map<String, Class<?>> params) throws IOException {
        Map<String, Object> values = new HashMap<>();
        String filter = req.getParameter("filter");
        if (filter != null) {
            for (JsonNode f : MAPPER.readTree(filter)) {
                String name = f.path("property").asText();
                if (params.containsKey(name) && f.hasNonNull("value")) {
                    values.put(name, MAPPER.convertValue(f.get("value"), params.get(name)));
                }
            }
        }
        return new BasicFilter(values);
    }

    public static <T> T findFilter(HttpServletRequest req, String name, Class<T> type, T def) throws IOException {
        return parseFilter(req, ImmutableMap.of(name, type)).get(name, type, def);
    }

    public static ImmutableList<BasicSort> parseSort(HttpServletRequest req) throws IOException {
        String sort = req.getParameter("sort");
        return sort == null ? ImmutableList.of() : ImmutableList.copyOf(MAPPER.readValue(sort, BasicSort[].class));
    }

    public static void applyPagination(OrderClause clause, HttpServletRequest req) {
        applyPagination(clause, req, 0);
    }

    /** with n dummies the first page asks n rows fewer, and later pages start n rows earlier */
    public static void applyPagination(OrderClause clause, HttpServletRequest req, int dummies) {
        int start = Parameters.getInt(req, "start", 0);
        int limit = Parameters.getInt(req, "limit", 0);
        if (start == 0) {
            clause.setOffset(0);
            clause.setLimit(limit > 0 ? limit - dummies : 0);
        } else {
            clause.setOffset(start - dummies);
            clause.setLimit(limit);
        }
    }

    /** the total when the page is not full, else -1: it must be counted */
    public static int deduceTotal(OrderClause clause, int size) {
        return clause.getLimit() == 0 || size < clause.getLimit() ? clause.getOffset() + size : -1;
    }

    public static int deduceTotal(OrderClause clause, Collection<?> records, int dummies) {
        int total = deduceTotal(clause, records.size());
        return total < 0 ? total : total + dummies;
    }

    /** puts the filter in counting mode; answers its order clause as it was */
    public static OrderClause switchToCounting(OrderClause clause) {
        OrderClause was = new OrderClause(clause);
        clause.setCounting(true);
        return was;
    }

    public static int getCount(Collection<?> result) {
        return ((Number) Iterables.getOnlyElement(result)).intValue();
    }

    public static int getCount(Collection<?> result, int dummies) {
        return getCount(result) + dummies;
    }

    /** the dummies first, on the first page only */
    public static Collection<Object> addDummies(OrderClause clause, Collection<?> records, ObjectName[] dummies) {
        List<Object> all = new ArrayList<>();
        if (clause.getOffset() == 0) all.addAll(Arrays.asList(dummies));
        all.addAll(records);
        return all;
    }
}
