/*
 * Reads attribute-structure configuration beans through the inherited clientManager and writes
 * them into a Jackson ObjectNode. Static factories build one of three readers: by id and structure
 * type, the first bean of type 42 ordered by id, or a bean of type 41 matching a user type and
 * company. Every reader passes its bean to the shared beanToJson, which writes the id and an
 * attributes array.
 */
package axs.web.urm.json;

import axs.wsm.beans.UserAttribute;
import axs.wsm.beans.UserAttributeCfgBean;
import axs.wsm.beans.UserAttributeEnumString;
import axs.wsm.data.query.IdFilter;
import axs.wsm.data.query.UserAttributeFilter;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.Iterables;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract class AttributeStructureJsonDao extends JsonDaoSupport {
    /**
     * The private constructor means only the nested reader classes can extend this class, so
     * callers get instances from the static factories.
     */
    private AttributeStructureJsonDao() {
    }

    public static IdentifiedStructureReader byId(int id, short structureType) {
        return new IdentifiedStructureReader(id, structureType);
    }

    public static OrgStructureReader defaultOrgStructure() {
        return new OrgStructureReader();
    }

    public static FunctStructureReader byCompany(short userType, int company) {
        return new FunctStructureReader(userType, company);
    }

    protected final void beanToJson(ObjectNode node, UserAttributeCfgBean bean) {
        node.put("id", bean.getId());
        final ArrayNode attributes = node.putArray("attributes");

        // Each attribute becomes one object in the attributes array, in the order the bean returns
        // them; parameterType is written as a string through String.valueOf, and defaultValue goes
        // through putUserValue from the support class.
        for (UserAttribute attr : bean.getAttributes()) {
            final ObjectNode obj = attributes.addObject();
            obj.put("attNumber", attr.getAttributeNumber());
            obj.put("name", attr.getName());
            obj.put("description", attr.getDescription());
            obj.put("parameterType", String.valueOf(attr.getParameterType()));
            putUserValue(obj, "defaultValue", attr.getDefaultValue());

            // The enumValues key is written only when the attribute has an enum list, so a null
            // list leaves the key absent while an empty list gives an empty array.
            if (attr.getEnumStringValues() != null) {
                final ArrayNode enumValues = obj.putArray("enumValues");

                for (UserAttributeEnumString enumString : attr.getEnumStringValues()) {
                    enumValues.addObject().put("company", enumString.company).put("value", enumString.value);
                }
            }
        }
    }

    public static final class IdentifiedStructureReader extends AttributeStructureJsonDao {
        private final int id;
        private final short structureType;

        IdentifiedStructureReader(int id, short structureType) {
            this.id = id;
            this.structureType = structureType;
        }

        /**
         * Reads the one bean for this id and structure type and serializes it straight into node.
         */
        public void read(ObjectNode node) throws RemoteException {
            beanToJson(node, clientManager.readBean(id, structureType));
        }
    }

    public static final class OrgStructureReader extends AttributeStructureJsonDao {
        OrgStructureReader() {
        }

        /**
         * Asks for beans of type 42 ordered by id with a limit of 1, so it picks the first bean in
         * that ordering; if none exist, node is left unchanged.
         */
        public void read(ObjectNode node) throws RemoteException {
            final IdFilter filter = new IdFilter();
            filter.setOrderById(true);
            filter.setOrderLimit(1);

            final Collection<UserAttributeCfgBean> beans = clientManager.readBean((short) 42, filter);
            if (!beans.isEmpty()) {
                // Iterables.getOnlyElement throws if more than one bean comes back, so this relies
                // on the order limit of 1.
                beanToJson(node, Iterables.getOnlyElement(beans));
            }
        }
    }

    public static final class FunctStructureReader extends AttributeStructureJsonDao {
        private final short userType;
        private final int company;

        public FunctStructureReader(short userType, int company) {
            this.userType = userType;
            this.company = company;
        }

        /**
         * Filters type 41 beans on both the given user type and company with a limit of 1; as in
         * OrgStructureReader, an empty result leaves node untouched.
         */
        public void read(ObjectNode node) throws RemoteException {
            final UserAttributeFilter filter = new UserAttributeFilter();
            filter.setBeanType((short) 41);
            filter.setUserType(userType);
            filter.setCompany(company);
            filter.setOrderLimit(1);

            final Collection<UserAttributeCfgBean> beans = clientManager.readBean((short) 41, filter);

            if (!beans.isEmpty()) {
                beanToJson(node, Iterables.getOnlyElement(beans));
            }
        }
    }
}
