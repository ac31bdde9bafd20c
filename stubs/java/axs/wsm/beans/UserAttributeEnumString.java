// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import java.io.Serializable;

/** One value of an enumerated attribute, for a company (0: every company). */
public class UserAttributeEnumString implements Serializable {
    private static final long serialVersionUID = 1L;

    public int company;
    public String value;
}
