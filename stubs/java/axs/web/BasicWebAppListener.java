// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web;

import axs.util.configuration.Configuration;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/** Builds a webapp's configuration at start-up and keeps it in the servlet context. */
public abstract class BasicWebAppListener implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent event) {
        ServletContext ctx = event.getServletContext();
        Configuration config = new Configuration();
        initConfiguration(config, ctx);
        ctx.setAttribute(Configuration.class.getName(), config);
        ctx.log("webapp configuration: " + config);
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
        event.getServletContext().removeAttribute(Configuration.class.getName());
    }

    protected abstract void initConfiguration(Configuration config, ServletContext ctx);

    /** the right to a resource that operators of a profile type must hold */
    protected static String profileRight(short profileType, String category, String name, String right) {
        return name + " " + right + " (" + category + ", profile type " + profileType + ")";
    }
}
