// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

public class AuthorizationBean extends NamedBean {
    private static final long serialVersionUID = 1L;

    private int site;
    public int getSite() { return site; }
    public void setSite(int site) { this.site = site; }

    @Override
    public short getType() { return 39; }
}
