// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

/** All the records of a type, ordered by name. */
public class NameOrderedFilter extends Filter {
    private static final long serialVersionUID = 1L;

    public NameOrderedFilter() {
        setOrderByNameAsc();
    }
}
