/*
 * Lists authorization beans as JSON, each enriched with the name of its site. The reader fetches
 * records with no filter, registers every site id in a per-instance descriptor cache, loads the
 * cache in one call and then serializes. Site names are therefore resolved from the loaded cache
 * rather than by one lookup per row.
 */
package axs.web.urm.json;

import axs.web.CachedDescriptors;
import axs.wsm.beans.AuthorizationBean;
import axs.wsm.descriptor.Descriptor;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract class UserAuthJsonDao extends JsonDaoSupport {

    /**
     * Per-instance cache; ids must be added with join and loaded by readJoinedData before
     * beanToJson calls getName.
     */
    private final CachedDescriptors<Descriptor> sites;

    private UserAuthJsonDao() {
        sites = new CachedDescriptors<Descriptor>((short) 13);
    }

    public static MultiBeanReader all() {
        return new MultiBeanReader();
    }

    protected final void beanToJson(final ObjectNode json, final AuthorizationBean bean) {
        json.put("id", bean.getId());
        json.put("name", bean.getName());
        json.put("description", bean.getDescription());
        json.put("siteId", bean.getSite());
        json.put("siteName", sites.getName(bean.getSite()));
    }

    protected final void join(final AuthorizationBean bean) {
        sites.add(bean.getSite());
    }

    protected final void readJoinedData() throws RemoteException {
        sites.load(clientManager);
    }

    public static final class MultiBeanReader extends UserAuthJsonDao {

        private Collection<AuthorizationBean> beans;

        MultiBeanReader() {}

        public int readAll(final ArrayNode dest) throws RemoteException {
            readBeans();
            for (final AuthorizationBean b: beans) {
                beanToJson(dest.addObject(), b);
            }
            return beans.size();
        }

        /**
         * Every bean is joined before the single load, so all site ids are known when the cache is
         * filled. beanToJson runs only after this returns, so names are looked up in a loaded
         * cache.
         */
        private void readBeans() throws RemoteException {
            beans = clientManager.<AuthorizationBean>readBean((short) 39, null);
            for (final AuthorizationBean b: beans) {
                join(b);
            }
            readJoinedData();
        }

    }

}
