/*
 * Lists site beans as JSON for an address-book view. The single reader fetches sites with no
 * filter through clientManager, writes id, name and description for each site into a JSON array,
 * and returns how many it wrote.
 */
package axs.web.urm.json;

import axs.wsm.beans.SiteBean;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract class UserAddressBookSiteJsonDao extends JsonDaoSupport {

    private UserAddressBookSiteJsonDao() {}

    public static MultiBeanReader all() {
        return new MultiBeanReader();
    }

    protected final void beanToJson(final ObjectNode json, final SiteBean bean) {
        json.put("id", bean.getId());
        json.put("name", bean.getName());
        json.put("description", bean.getDescription());
    }

    public static final class MultiBeanReader extends UserAddressBookSiteJsonDao {

        private Collection<SiteBean> beans;

        MultiBeanReader() {}

        public int readAll(final ArrayNode dest) throws RemoteException {
            readBeans();
            for (final SiteBean b: beans) {
                beanToJson(dest.addObject(), b);
            }
            // The count is the number of beans fetched, not a filter total, since no filter is
            // used.
            return beans.size();
        }

        private void readBeans() throws RemoteException {
            beans = clientManager.<SiteBean>readBean((short) 13, null);
        }

    }

}
