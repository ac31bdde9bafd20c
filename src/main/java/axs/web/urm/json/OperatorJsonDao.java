/*
 * Maps operator beans to and from Jackson JSON objects through three single-use helpers made by
 * static factories: a filtered list reader, a reader by id, and a writer that creates or updates.
 * The readers fetch beans through the inherited clientManager and serialize each one with
 * beanToJson. The writer merges request JSON into a bean with updateFromJson, saves it, reloads it
 * and serializes what was stored. Each helper keeps the fetched bean or collection in a field
 * between its private steps, so one instance serves one request.
 */
package axs.web.urm.json;

import axs.web.jackson.JsonDao;
import axs.wsm.beans.OperatorBean;
import axs.wsm.data.query.OperatorFilter;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract class OperatorJsonDao extends JsonDaoSupport {

    /**
     * Private, so only the nested final classes can extend it, and callers get instances solely
     * from byFilter, byId and writer.
     */
    private OperatorJsonDao() {
    }

    public static MultiBeanReader byFilter(final OperatorFilter filter) {
        return new MultiBeanReader(filter);
    }

    public static SingleBeanReader byId(final int id) {
        return new SingleBeanReader(id);
    }

    public static SingleBeanWriter writer(final ObjectNode source, final ObjectNode destination) {
        return new SingleBeanWriter(source, destination);
    }

    /**
     * These are the JSON field names the client sees: systemUserId goes out as "userId", company
     * as "companyId" and site as "siteId". No password field is written.
     */
    protected final void beanToJson(final ObjectNode json, final OperatorBean bean) {
        json.put("id", bean.getId());
        json.put("name", bean.getName());
        json.put("description", bean.getDescription());
        json.put("visibilityId", bean.getVisibilityId());
        json.put("profileId", bean.getProfileId());
        json.put("enabled", bean.isEnabled());
        json.put("passwordExpires", bean.getPasswordExpires());
        json.put("passwordExpiresNextLogin", bean.isPasswordExpiresNextLogin());
        json.put("minPasswordLength", bean.getMinPasswordLength());
        json.put("accountExpires", bean.getAccountExpires());
        json.put("multipleLoginEnabled", bean.isMultipleLoginEnabled());
        json.put("userId", bean.getSystemUserId());
        json.put("companyId", bean.getCompany());
        json.put("siteId", bean.getSite());
    }

    /**
     * Each getter is given the bean's current value as its fallback, so the bean's own value is
     * what the getter falls back to for each key. The single "password" key feeds both the MD5
     * password and the Tomcat password, through two different encoders.
     */
    protected final void updateFromJson(final ObjectNode json, final OperatorBean bean) {
        bean.setName(JsonDao.getText(json, "name", bean.getName()));
        bean.setDescription(JsonDao.getText(json, "description", bean.getDescription()));
        bean.setVisibilityId(JsonDao.getInt(json, "visibilityId", bean.getVisibilityId()));
        bean.setProfileId(JsonDao.getInt(json, "profileId", bean.getProfileId()));
        bean.setEnabled(JsonDao.getBoolean(json, "enabled", bean.isEnabled()));
        bean.setPassword(JsonDao.getMd5(json, "password", bean.getPassword()));
        bean.setTomcatPassword(JsonDao.getMd5Tomcat(json, "password", bean.getTomcatPassword()));
        bean.setPasswordExpires(JsonDao.getByte(json, "passwordExpires", bean.getPasswordExpires()));
        bean.setPasswordExpiresNextLogin(JsonDao.getBoolean(json, "passwordExpiresNextLogin", bean.isPasswordExpiresNextLogin()));
        bean.setMinPasswordLength(JsonDao.getInt(json, "minPasswordLength", bean.getMinPasswordLength()));
        bean.setAccountExpires(JsonDao.getInt(json, "accountExpires", bean.getAccountExpires()));
        bean.setMultipleLoginEnabled(JsonDao.getBoolean(json, "multipleLoginEnabled", bean.isMultipleLoginEnabled()));
        bean.setSystemUserId(JsonDao.getInt(json, "userId", bean.getSystemUserId()));
        bean.setCompany(JsonDao.getInt(json, "companyId", bean.getCompany()));
        bean.setSite(JsonDao.getInt(json, "siteId", bean.getSite()));
    }

    public static final class MultiBeanReader extends  OperatorJsonDao {

        private final OperatorFilter filter;
        private Collection<OperatorBean> beans;

        private MultiBeanReader(final OperatorFilter filter) {
            this.filter = filter;
        }

        /**
         * Appends one JSON object per bean to dest. The returned count comes from getTotal with
         * the filter and the fetched beans, not from the length of the array.
         */
        public int readAll(final ArrayNode dest) throws RemoteException {
            readBeans();
            for (final OperatorBean b: beans) {
                beanToJson(dest.addObject(), b);
            }
            return getTotal(filter, beans);
        }

        private void readBeans() throws RemoteException {
            beans = clientManager.<OperatorBean>readBean((short) 18, filter);
        }
    }

    public static final class SingleBeanReader extends  OperatorJsonDao {

        private final int id;
        private OperatorBean bean;

        private SingleBeanReader(final int id) {
            this.id = id;
        }

        public void read(final ObjectNode dest) throws RemoteException {
            readBean();
            beanToJson(dest, bean);
        }

        private void readBean() throws RemoteException {
            bean = clientManager.<OperatorBean>readBean(id, (short) 18);
        }

    }

    public static final class SingleBeanWriter extends OperatorJsonDao {

        private final ObjectNode source;
        private final ObjectNode destination;
        private OperatorBean bean;
        private int id;

        private SingleBeanWriter(final ObjectNode source, final ObjectNode destination) {
            this.source = source;
            this.destination = destination;
        }

        /**
         * A new bean starts with id still zero; writeBean then takes the id assigned on save, so
         * the reload finds the stored record.
         */
        public void create() throws RemoteException {
            bean = new OperatorBean();
            writeAndRead();
        }

        /**
         * A source without "id" yields 0, and that value is then used for the read.
         */
        public void update() throws RemoteException {
            id = JsonDao.getInt(source, "id", 0);
            readBean();
            writeAndRead();
        }

        /**
         * The order matters: merge the JSON, save, take the saved id, reload, then serialize. That
         * way destination shows what the store holds after the write, not just the merged request.
         */
        private void writeAndRead() throws RemoteException {
            updateFromJson(source, bean);
            writeBean();
            readBean();
            beanToJson(destination, bean);
        }

        private void readBean() throws RemoteException {
            bean = clientManager.<OperatorBean>readBean(id, (short) 18);
        }

        /**
         * The id is taken from the bean after the write, which is how create learns the new
         * record's id.
         */
        private void writeBean() throws RemoteException {
            clientManager.writeBean(bean);
            id = bean.getId();
        }

    }

}
