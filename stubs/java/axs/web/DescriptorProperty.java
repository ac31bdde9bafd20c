// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web;

import axs.util.configuration.Configuration;

/** The properties of a webapp's configuration. */
public enum DescriptorProperty {
    PERMISSIONS, AVAILABLE;

    public void set(Configuration config, Object value) {
        config.put(name().toLowerCase(), value);
    }
}
