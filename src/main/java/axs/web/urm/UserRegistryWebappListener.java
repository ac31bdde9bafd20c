/*
 * Sets this web app's configuration at startup: a permission built by profileRight and the
 * BROAD_OPERATOR availability criteria.
 */
package axs.web.urm;

import axs.util.configuration.Configuration;
import axs.web.AvailableCriteria;
import axs.web.BasicWebAppListener;
import axs.web.DescriptorProperty;

import javax.servlet.ServletContext;

public final class UserRegistryWebappListener extends BasicWebAppListener {

    @Override
    protected void initConfiguration(Configuration config, ServletContext ctx) {
        // profileRight comes from BasicWebAppListener, given code 27 and the strings application,
        // URMApplication and view.
        DescriptorProperty.PERMISSIONS.set(config, profileRight((short) 27,
                "application", "URMApplication", "view"));
        DescriptorProperty.AVAILABLE.set(config, AvailableCriteria.BROAD_OPERATOR);

    }

}
