// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

public class InternalUserFilter extends VisitableUserFilter {
    private static final long serialVersionUID = 1L;

    public InternalUserFilter() {
        setBeanType((short) 28);
    }
}
