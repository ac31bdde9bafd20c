// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.dto;

import java.io.Serializable;

/** One row of a criteria query: the projected columns, in order. */
public class CriteriaResultsDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Object[] columns;

    public CriteriaResultsDTO(Object[] columns) {
        this.columns = columns;
    }

    public Object[] getColumns() { return columns; }
}
