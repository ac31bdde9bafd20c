/*
 * Reads a user's most recent access transactions as JSON. The reader builds a criteria query on
 * Transaction filtered by user id, projects thirteen columns, joins gate and arrival zone, orders
 * by event time descending with a page size of 50, and converts each returned row by column
 * position. dtoToJson depends on that exact projection order: adding, removing or reordering a
 * projection shifts every index after it.
 */
package axs.web.urm.json;

import axs.db.types.ControlUtils;
import axs.xatlas.Transaction;
import axs.xatlas.criterion.Criteria;
import axs.xatlas.criterion.ProjectionList;
import axs.xatlas.criterion.Projections;
import axs.xatlas.criterion.Query;
import axs.xatlas.criterion.Restrictions;
import axs.xatlas.criterion.impl.OrderImpl;
import axs.xatlas.dto.TransactionDTO;
import axs.xatlas.types.EntryBeanType;
import axs.xatlas.types.TransactionResult;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public abstract class UserTransactionJsonDao extends JsonDaoSupport {

    private UserTransactionJsonDao() {}

    public static MultiRecordReader byUserId(final int userId) {
        return new MultiRecordReader(userId);
    }

    /**
     * Columns by index: 0 event time, 1 entry type, 2 anomaly, 3 performed, 4 result, 5 APB
     * requested, 6 APB performed, 7 duress, 8 photo, 9 result again, 10 gate name, 11 zone name,
     * 12 zone external.
     */
    protected final void dtoToJson(final ObjectNode dest, final TransactionDTO dto) {
        final Object[] record = dto.getColumns();
        dest.put("id", dto.getTransactionId());
        dest.put("eventTimestamp", ((Date)record[0]).getTime());
        dest.put("entry", ((EntryBeanType)record[1]).isEntry());
        dest.put("anomaly", (Boolean)record[2]);
        dest.put("transactionPerformed", (Boolean)record[3]);
        // True when the transaction was performed but its result is not an access grant according
        // to ControlUtils. For example, performed true with a refused result gives true, and not
        // performed always gives false.
        dest.put("transactionNotBlocking", ((Boolean)record[3]) && !ControlUtils.isAccessGranted(((TransactionResult)record[4]).getResult()));
        // True when APB control was requested but not performed; requested and performed gives
        // false.
        dest.put("apbSuspended", ((Boolean)record[5]) && !((Boolean)record[6]));
        dest.put("transactionUnderDuress", (Boolean)record[7]);
        dest.put("transactionPhoto", (Boolean)record[8]);
        // Reads the second copy of result at index 9; the copy at index 4 feeds only the
        // not-blocking flag above.
        dest.put("result", ((TransactionResult)record[9]).getResult());
        dest.put("gateName", (String)record[10]);
        dest.put("arrivalZoneName", (String)record[11]);
        dest.put("arrivalZoneExternal", (Boolean)record[12]);
    }

    public static final class MultiRecordReader extends UserTransactionJsonDao {

        private final int userId;
        private List<TransactionDTO> records;

        private MultiRecordReader(final int userId) {
            this.userId = userId;
        }

        /**
         * Returns the number of rows fetched, which is also the number of objects appended to
         * dest.
         */
        public int readAll(final ArrayNode dest) throws RemoteException {
            readRecords();
            for (final TransactionDTO d: records) {
                dtoToJson(dest.addObject(), d);
            }
            return records.size();
        }

        @SuppressWarnings("unchecked")
        private void readRecords() throws RemoteException {
            // Each property added below lands at the next column index, in the order added, and
            // dtoToJson reads them by those indexes.
            final Criteria qc = Query.criteriaFor(Transaction.class);
            qc.add(Restrictions.eq("userId", userId));

            final ProjectionList projections = Projections.projectionList();
            projections.add(Projections.property("eventTimestamp"));
            projections.add(Projections.property("entry"));
            projections.add(Projections.property("anomaly"));
            projections.add(Projections.property("transactionPerformed"));
            projections.add(Projections.property("result"));
            projections.add(Projections.property("apbControlRequested"));
            projections.add(Projections.property("apbControlPerformed"));
            projections.add(Projections.property("transactionUnderDuress"));
            projections.add(Projections.property("transactionPhoto"));
            projections.add(Projections.property("result"));
            projections.add(Projections.property("gate.name"));
            projections.add(Projections.property("arrivalZone.name"));
            projections.add(Projections.property("arrivalZone.external"));
            qc.setProjection(projections);
            qc.createAlias("gate");
            qc.createAlias("arrivalZone");
            // Newest first, so the single page of 50 holds the latest transactions.
            qc.addOrder(OrderImpl.desc("eventTimestamp"));
            qc.setPageSize(50);
            records = clientManager.<TransactionDTO>findByCriteria(qc);
        }
    }
}
