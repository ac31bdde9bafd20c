/*
 * Serves cards as JSON and edits which cards a system user holds. The filtered reader fetches
 * cards, gathers the card format id of each non-null technology into a per-instance descriptor
 * cache, loads that cache once, and then writes each card with up to three format names. The
 * assignment helper reads the user bean, edits its set of card ids, and writes the bean back only
 * when the set changed.
 */
package axs.web.urm.json;

import axs.db.types.CardTechnology;
import axs.web.CachedDescriptors;
import axs.web.jackson.JsonDao;
import axs.wsm.beans.CardBean;
import axs.wsm.beans.SystemUserBean;
import axs.wsm.data.query.CardFilter;
import axs.wsm.descriptor.CardFormatDescriptor;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import gnu.trove.TIntHashSet;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract class UserCardJsonDao extends JsonDaoSupport {

    /**
     * Must be filled through join and loaded through readJoinedData before beanToJson resolves
     * names.
     */
    private final CachedDescriptors<CardFormatDescriptor> formats;

    private UserCardJsonDao() {
        formats = new CachedDescriptors<CardFormatDescriptor>((short) 14);
    }

    public static MultiBeanReader byFilter(final CardFilter filter) {
        return new MultiBeanReader(filter);
    }

    public static SingleAssignment forAssignment(final UserCardAssignment assignment) {
        return new SingleAssignment(assignment);
    }

    /**
     * Technology slots 0 to 2 become technologyFormat1 to technologyFormat3, and both validity
     * dates go through JsonDao.putDate.
     */
    protected final void beanToJson(final ObjectNode json, final CardBean bean) {
        json.put("id", bean.getId());
        json.put("clearCode", bean.getClearCode());
        json.put("cardType", bean.getCardType());
        json.put("enabled", bean.isEnabled());
        json.put("temporaryCardId", bean.getTemporaryCardId());
        json.put("lost", bean.isLost());
        json.put("destroyed", bean.isDestroyed());
        JsonDao.putDate(json, "validityStart", bean.getValidityStart());
        JsonDao.putDate(json, "validityEnd", bean.getValidityEnd());
        json.put("technologyFormat1", getFormatName(bean.getTechnologies(0)));
        json.put("technologyFormat2", getFormatName(bean.getTechnologies(1)));
        json.put("technologyFormat3", getFormatName(bean.getTechnologies(2)));
    }

    /**
     * An empty technology slot yields an empty name instead of a cache lookup.
     */
    private String getFormatName(final CardTechnology technology) {
        return technology != null ? formats.getName(technology.getCardFormatId()) : "";
    }

    /**
     * Skips null slots, just as getFormatName does, so only real format ids are added to the
     * cache.
     */
    protected final void join(final CardBean bean) {
        for (final CardTechnology t : bean.getTechnologies()) {
            if (t != null) {
                formats.add(t.getCardFormatId());
            }
        }
    }

    protected final void readJoinedData() throws RemoteException {
        formats.load(clientManager);
    }

    public static final class MultiBeanReader extends UserCardJsonDao {

        private final CardFilter filter;
        private Collection<CardBean> beans;

        private MultiBeanReader(final CardFilter filter) {
            this.filter = filter;
        }

        public int readAll(final ArrayNode dest) throws RemoteException {
            readBeans();
            for (final CardBean b: beans) {
                beanToJson(dest.addObject(), b);
            }
            // The count comes from getTotal with the filter and the fetched beans, not from the
            // array size.
            return getTotal(filter, beans);
        }

        private void readBeans() throws RemoteException {
            beans = clientManager.<CardBean>readBean((short) 47, filter);
            for (final CardBean b : beans) {
                join(b);
            }
            readJoinedData();
        }
    }

    public static final class SingleAssignment extends UserCardJsonDao {

        private final UserCardAssignment assignment;

        private SingleAssignment(final UserCardAssignment assignment) {
            this.assignment = assignment;
        }

        /**
         * Read, modify, write. add returns false when the card is already assigned, so a repeated
         * assignment writes nothing. The rewritten array follows hash-set order, and any duplicate
         * ids in the stored array collapse to one.
         */
        public void assign() throws RemoteException {
            final SystemUserBean bean = clientManager.readBean(assignment.getUserId(), assignment.getUserType());
            final TIntHashSet cards = new TIntHashSet(bean.getUserCards());
            if (cards.add(assignment.getCardId())) {
                bean.setUserCards(cards.toArray());
                clientManager.writeBean(bean);
            }
        }

        /**
         * Mirror of assign: removing a card the user does not hold leaves the bean unwritten.
         */
        public void remove() throws RemoteException {
            final SystemUserBean bean = clientManager.readBean(assignment.getUserId(), assignment.getUserType());
            final TIntHashSet cards = new TIntHashSet(bean.getUserCards());
            if (cards.remove(assignment.getCardId())) {
                bean.setUserCards(cards.toArray());
                clientManager.writeBean(bean);
            }
        }
    }

}
