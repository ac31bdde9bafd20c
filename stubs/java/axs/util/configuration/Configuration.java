// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.util.configuration;

import java.util.LinkedHashMap;

/** The properties a webapp declares to the platform, by name. */
public class Configuration extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
