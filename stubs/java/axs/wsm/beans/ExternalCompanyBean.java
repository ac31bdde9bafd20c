// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

/** An external company: a company that lists the companies it works for. */
public class ExternalCompanyBean extends CompanyBean {
    private static final long serialVersionUID = 1L;

    private int[] companies = new int[0];
    public int[] getCompanies() { return companies; }
    public void setCompanies(int[] companies) { this.companies = companies; }

    @Override
    public short getType() { return 12; }
}
