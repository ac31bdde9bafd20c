// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/** The authorization ids held per site, at most {@link #getMaxAuthorizations()} on a site. */
public class AuthorizationsList implements Serializable {
    private static final long serialVersionUID = 1L;

    private final TreeMap<Integer, Set<Integer>> sites = new TreeMap<>();

    /** the sites enabled */
    public Iterator<Integer> iterator() { return sites.keySet().iterator(); }

    public Set<Integer> getAuthorization(int site) { return sites.get(site); }

    public void enableSite(int site) { sites.putIfAbsent(site, new TreeSet<>()); }

    public void addAuthorization(int site, Set<Integer> authorizations) {
        enableSite(site);
        sites.get(site).addAll(authorizations);
    }

    public int getMaxAuthorizations() { return 8; }

}
