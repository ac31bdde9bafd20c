// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

public class SiteBean extends NamedBean {
    private static final long serialVersionUID = 1L;

    @Override
    public short getType() { return 13; }
}
