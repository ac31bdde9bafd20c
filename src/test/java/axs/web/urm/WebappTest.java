package axs.web.urm;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the webapp as it runs: Jetty on src/main/webapp with its web.xml and JSP support, on a free
 * local port, context /urm. Each test class loads the webapp's classes anew, so it starts from the
 * starting data.
 */
public abstract class WebappTest {
    protected static final ObjectMapper MAPPER = new ObjectMapper();
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static Server server;
    protected static WebAppContext context;
    private static String base;

    @BeforeClass
    public static void startWebapp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        context = new WebAppContext("src/main/webapp", "/urm");
        // The webapp loads these classes in its own class loader, so a new server per test class
        // starts again from the starting data.
        context.setExtraClasspath("target/classes");
        // Without this Jasper initializer, the JSP pages are not set up.
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        // Jasper takes the InstanceManager from this context attribute.
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        // Runs the container initializers set above when the context starts.
        context.addBean(new ServletContainerInitializersStarter(context), true);
        server.setHandler(context);
        server.start();
        // The Server built from an address has that one connector.
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/urm/";
    }

    @AfterClass
    public static void stopWebapp() throws Exception {
        server.stop();
    }

    /** a property of a record as the webapp's server stand-in holds it, for what no answer shows */
    protected static Object stored(int id, int type, String property) throws Exception {
        // The class is loaded through the webapp's class loader, because the test's own copy of it
        // holds a different client manager; the static getter is called with a null target.
        Object server = context.getClassLoader().loadClass("axs.web.shiro.AxsSubject").getMethod("getClientManager").invoke(null);
        Object bean = server.getClass().getMethod("readBean", int.class, short.class).invoke(server, id, (short) type);
        // The property is turned into "get" plus a capitalized name, so "is" getters are not
        // found, and an empty property throws.
        return bean.getClass().getMethod("get" + Character.toUpperCase(property.charAt(0)) + property.substring(1)).invoke(bean);
    }

    /** the response to a GET of the path, with the parameters given in turn */
    protected static HttpResponse<String> send(String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        // params are name/value pairs, so an odd count throws; only the values are URL-encoded.
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        return HTTP.send(HttpRequest.newBuilder(URI.create(base + path + query)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /** the response to a POST of the JSON body to the path (which may carry a query) */
    protected static HttpResponse<String> sendPost(String path, String json) throws Exception {
        // The path goes into the URI as given, so any query in it must already be encoded.
        return HTTP.send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
    }

    protected static JsonNode get(String path, String... params) throws Exception {
        return ok(send(path, params));
    }

    protected static JsonNode post(String path, String json) throws Exception {
        return ok(sendPost(path, json));
    }

    /** the first record of a list, create or update answer */
    protected static JsonNode record(JsonNode answer) {
        // An answer without records gives a missing node, never null.
        return answer.at("/records/0");
    }

    private static JsonNode ok(HttpResponse<String> response) throws Exception {
        // The body is the failure message, so a failed call shows the server's error.
        assertEquals(response.body(), 200, response.statusCode());
        // An empty body becomes an empty object and is not passed to the parser.
        return response.body().isEmpty() ? MAPPER.createObjectNode() : MAPPER.readTree(response.body());
    }

    /** a new card, assigned to the user */
    protected static int cardHeldBy(int userId, int userType) throws Exception {
        // The clear code is "HELD" + userId, so two cards held by the same id share it.
        int card = record(post("CardCreate", "{\"clearCode\": \"HELD" + userId + "\"}")).get("id").asInt();
        post("UserCardAssign", "{\"userId\": " + userId + ", \"cardId\": " + card + ", \"userType\": " + userType + "}");
        return card;
    }

    /** an ExtJS store filter on the criteria given as JSON */
    protected static String criteria(String json) {
        // The JSON goes in unquoted as the value, so it must be valid JSON itself.
        return "[{\"property\": \"criteria\", \"value\": " + json + "}]";
    }

    /** an ExtJS store filter of one property */
    protected static String filter(String property, Object value) throws Exception {
        // valueToTree keeps the value's JSON type: filter("companyId", 2) gives
        // [{"property":"companyId","value":2}].
        return MAPPER.writeValueAsString(Collections.singletonList(
                MAPPER.createObjectNode().put("property", property).set("value", MAPPER.valueToTree(value))));
    }
}
