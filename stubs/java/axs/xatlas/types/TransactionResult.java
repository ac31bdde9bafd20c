// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.types;

/** The outcome of an access request, as a result code (0: access granted). */
public enum TransactionResult {
    GRANTED(0), UNKNOWN_CARD(1), NOT_AUTHORIZED(2), ANTIPASSBACK(3);

    private final int result;

    TransactionResult(int result) {
        this.result = result;
    }

    public int getResult() { return result; }
}
