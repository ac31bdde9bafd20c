// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data;

import java.rmi.RemoteException;
import java.util.Arrays;

/** A record refused by the server's data rules: an error code and its arguments. */
public class DataException extends RemoteException {
    private static final long serialVersionUID = 1L;

    public DataException(int code, Object... args) {
        super("data error " + code + " " + Arrays.toString(args));
    }
}
