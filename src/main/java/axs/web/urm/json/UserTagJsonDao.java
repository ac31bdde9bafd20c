/*
 * Builds one JSON record describing a system user for a tag display, keyed by user id and user
 * type. The reader looks up the user's descriptor only when the id is non-zero and BeanUtils
 * accepts the type as a user type. Otherwise, or when nothing is found, it writes a placeholder
 * with the same keys and empty texts, so the client gets the same fields either way.
 */
package axs.web.urm.json;

import axs.wsm.beans.BeanUtils;
import axs.wsm.data.query.IdFilter;
import axs.wsm.descriptor.HumanUserDescriptor;
import axs.wsm.descriptor.SystemUserDescriptor;
import axs.wsm.descriptor.VehicleDescriptor;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.Iterables;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract class UserTagJsonDao extends JsonDaoSupport {

    private UserTagJsonDao() {}

    public static SingleRecordReader byUserKey(final int userId, final short userType) {
        return new SingleRecordReader (userId, userType);
    }

    /**
     * The composite id joins id and type with a colon; for example, id 42 and type 3 give "42:3".
     */
    protected final void descriptorToJson(final ObjectNode json, final SystemUserDescriptor d) {
        json.put("id", d.getId() + ":" + d.getType());
        json.put("userId", d.getId());
        json.put("userType", d.getType());
        json.put("identifier", d.getIdentifier());
        json.put("tag", toTag(d));
    }

    /**
     * Uses the same id format as descriptorToJson, so a placeholder has the same key a found
     * record would have.
     */
    protected final void emptyToJson(final ObjectNode json, final int userId, final short userType) {
        json.put("id", userId + ":" + userType);
        json.put("userId", userId);
        json.put("userType", userType);
        json.put("identifier", "");
        json.put("tag", "");
    }

    /**
     * A human user reads as identifier followed by first and last name in parentheses. A vehicle
     * reads as identifier followed by brand, model and plate. Any other descriptor yields an empty
     * tag.
     */
    private String toTag(final SystemUserDescriptor d) {
        if (d instanceof HumanUserDescriptor) {
            final HumanUserDescriptor hud = (HumanUserDescriptor)d;
            return hud.getIdentifier() + " (" + hud.getFirstName() + " "+ hud.getLastName() +")";
        } else if (d instanceof VehicleDescriptor) {
            final VehicleDescriptor vd = (VehicleDescriptor)d;
            return vd.getIdentifier() + " (" + vd.getBrand() + " "+ vd.getModel() + " " + vd.getPlate() + ")";
        }
        return "";
    }

    public static final class SingleRecordReader extends UserTagJsonDao {

        private final int userId;
        private final short userType;
        private SystemUserDescriptor d;

        private SingleRecordReader(final int userId, final short userType) {
            this.userId = userId;
            this.userType = userType;
        }

        public void read(final ObjectNode dest) throws RemoteException {
            if (readDescriptor()) {
                descriptorToJson(dest, d);
            } else {
                emptyToJson(dest, userId, userType);
            }
        }

        @SuppressWarnings("unchecked")
        private boolean readDescriptor() throws RemoteException {
            if (userId != 0 && BeanUtils.isUserType(userType)) {
                final Collection<SystemUserDescriptor> c = (Collection<SystemUserDescriptor>)clientManager.readDescriptor(userType, new IdFilter(userId));
                d = Iterables.getOnlyElement(c, null);
            } else {
                d = null;
            }
            return d != null;
        }

    }

}
