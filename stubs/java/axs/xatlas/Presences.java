// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas;

import java.util.Date;
import java.util.Map;

/** A user's stay in a zone: open while it has no exit time; user and zone are nested records. */
public class Presences {
    public int id;
    public Map<String, Object> user;
    public Map<String, Object> zoneId;
    public Date enterTime;
    public Date exitTime;
}
