// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

/** All the tickler configurations. */
public class TicklerFilter extends Filter {
    private static final long serialVersionUID = 1L;

    public TicklerFilter() {
        setBeanType((short) 150);
    }
}
