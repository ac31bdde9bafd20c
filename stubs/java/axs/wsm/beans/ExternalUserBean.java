// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

public class ExternalUserBean extends VisitableUserBean {
    private static final long serialVersionUID = 1L;

    private int externalCompanyId;
    public int getExternalCompanyId() { return externalCompanyId; }
    public void setExternalCompanyId(int externalCompanyId) { this.externalCompanyId = externalCompanyId; }

    @Override
    public short getType() { return 29; }
}
