// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;
import axs.wsm.beans.BaseBean;

import com.google.common.primitives.Ints;

/** The records with the ids given; all of them when none is given. */
public class IdFilter extends Filter {
    private static final long serialVersionUID = 1L;

    private final int[] ids;

    public IdFilter(int... ids) {
        this.ids = ids;
    }

    @Override
    public boolean accepts(Object bean, ClientManager server) {
        return ids.length == 0 || Ints.contains(ids, ((BaseBean) bean).getId());
    }
}
