// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.criterion;

import java.util.ArrayList;

/** The property paths a query answers, one column each. */
public class ProjectionList extends ArrayList<String> {
    private static final long serialVersionUID = 1L;
}
