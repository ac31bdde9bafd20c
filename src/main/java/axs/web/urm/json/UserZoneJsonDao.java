/*
 * Reports the zone a user is currently in, as one JSON record. The reader queries presences for
 * the user that have an enter time and no exit time, projecting user id, zone name, zone external
 * flag and enter time, and converts the first row. A zero user id, or no open presence, yields a
 * placeholder with status UNKNOWN. Found presences are marked current or obsolete by how long ago
 * the user entered.
 */
package axs.web.urm.json;

import axs.xatlas.Presences;
import axs.xatlas.criterion.Criteria;
import axs.xatlas.criterion.ProjectionList;
import axs.xatlas.criterion.Projections;
import axs.xatlas.criterion.Query;
import axs.xatlas.criterion.Restrictions;
import axs.xatlas.dto.CriteriaResultsDTO;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public abstract class UserZoneJsonDao extends JsonDaoSupport {

    /**
     * Status codes sent to the client in the "status" field.
     */
    private static final int KNOWN_CURRENT = 0;
    private static final int KNOWN_OBSOLETE = 1;
    private static final int UNKNOWN = 2;
    /**
     * 72 hours in milliseconds: 72 × 60 × 60 × 1000 = 259,200,000.
     */
    private static final long OBSOLESCENCE = 72L * 60L * 60L * 1000L;

    private UserZoneJsonDao() {}

    public static SingleRecordReader byUserId(final int userId) {
        return new SingleRecordReader (userId);
    }

    protected final void dtoToJson(final ObjectNode json, final CriteriaResultsDTO d) {
        final Object[] values = d.getColumns();
        final long enterTime = ((Date)values[3]).getTime();
        json.put("id", (Integer)values[0]);
        json.put("zoneName", (String)values[1]);
        json.put("external", (Boolean)values[2]);
        json.put("enterTime", enterTime);
        // An entry exactly 72 hours old still counts as current. An entry 80 hours ago falls below
        // now minus 259,200,000 ms and gets KNOWN_OBSOLETE.
        json.put("status", enterTime >= System.currentTimeMillis() - OBSOLESCENCE ? KNOWN_CURRENT : KNOWN_OBSOLETE);
    }

    /**
     * Unlike dtoToJson, it writes no enterTime field.
     */
    protected final void emptyToJson(final ObjectNode json, final int userId) {
        json.put("id", userId);
        json.put("zoneName", "");
        json.put("external", false);
        json.put("status", UNKNOWN);
    }

    public static final class SingleRecordReader extends UserZoneJsonDao {

        private final int userId;
        private CriteriaResultsDTO d;

        private SingleRecordReader(final int userId) {
            this.userId = userId;
        }

        public void read(final ObjectNode dest) throws RemoteException {
            if (readRecord()) {
                dtoToJson(dest, d);
            } else {
                emptyToJson(dest, userId);
            }
        }

        @SuppressWarnings("unchecked")
        private boolean readRecord() throws RemoteException {
            // A zero id skips the query entirely and goes to the placeholder.
            if (userId != 0) {
                final Criteria qc = Query.criteriaFor(Presences.class);
                qc.add(Restrictions.eq("user.id", userId));
                qc.add(Restrictions.isNotNull("enterTime"));
                qc.add(Restrictions.isNull("exitTime"));
                final ProjectionList projections = Projections.projectionList();
                projections.add(Projections.property("user.id"));
                projections.add(Projections.property("zoneId.name"));
                projections.add(Projections.property("zoneId.external"));
                projections.add(Projections.property("enterTime"));
                qc.setProjection(projections);
                qc.createAlias("user");
                qc.createAlias("zoneId");
                final List<CriteriaResultsDTO> records = clientManager.<CriteriaResultsDTO>findByCriteria(qc);
                // If several open presences match, the first row returned is used; the query sets
                // no ordering.
                d = records.isEmpty() ? null : records.get(0);
            } else {
                d = null;
            }
            return d != null;
        }

    }

}
