// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.dto;

/** A row of a query on transactions, with the transaction's id. */
public class TransactionDTO extends CriteriaResultsDTO {
    private static final long serialVersionUID = 1L;

    private final int transactionId;

    public TransactionDTO(int transactionId, Object[] columns) {
        super(columns);
        this.transactionId = transactionId;
    }

    public int getTransactionId() { return transactionId; }
}
