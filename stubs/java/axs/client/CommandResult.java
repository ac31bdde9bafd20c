// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.client;

import java.io.Serializable;
import java.util.Map;

/** What a command answered: its result and named results, or the exception that refused it. */
public class CommandResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Object result;
    private final Map<String, Object> results;
    private final Exception exception;

    CommandResult(Object result, Map<String, Object> results, Exception exception) {
        this.result = result;
        this.results = results;
        this.exception = exception;
    }

    public Object getResult() { return result; }

    public Object getResult(String name) { return results.get(name); }

    public boolean hasError() { return exception != null; }

    public Exception getException() { return exception; }
}
