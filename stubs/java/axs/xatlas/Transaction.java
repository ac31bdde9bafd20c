// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas;

import axs.xatlas.types.EntryBeanType;
import axs.xatlas.types.TransactionResult;

import java.util.Date;
import java.util.Map;

/** A transit recorded at a gate; gate and arrival zone are nested records (name, external). */
public class Transaction {
    public int id;
    public int userId;
    public Date eventTimestamp;
    public EntryBeanType entry;
    public boolean anomaly;
    public boolean transactionPerformed;
    public TransactionResult result;
    public boolean apbControlRequested;
    public boolean apbControlPerformed;
    public boolean transactionUnderDuress;
    public boolean transactionPhoto;
    public Map<String, Object> gate;
    public Map<String, Object> arrivalZone;
}
