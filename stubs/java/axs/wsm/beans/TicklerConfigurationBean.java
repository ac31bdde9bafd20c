// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

public class TicklerConfigurationBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private short userType;
    public short getUserType() { return userType; }
    public void setUserType(short userType) { this.userType = userType; }

    private String expiryName;
    public String getExpiryName() { return expiryName; }
    public void setExpiryName(String expiryName) { this.expiryName = expiryName; }

    private String expiryLabel;
    public String getExpiryLabel() { return expiryLabel; }
    public void setExpiryLabel(String expiryLabel) { this.expiryLabel = expiryLabel; }

    private boolean manageEnabled;
    public boolean isManageEnabled() { return manageEnabled; }
    public void setManageEnabled(boolean manageEnabled) { this.manageEnabled = manageEnabled; }

    private boolean expiryBasedPolicy;
    public boolean isExpiryBasedPolicy() { return expiryBasedPolicy; }
    public void setExpiryBasedPolicy(boolean expiryBasedPolicy) { this.expiryBasedPolicy = expiryBasedPolicy; }

    private boolean renewalBasedPolicy;
    public boolean isRenewalBasedPolicy() { return renewalBasedPolicy; }
    public void setRenewalBasedPolicy(boolean renewalBasedPolicy) { this.renewalBasedPolicy = renewalBasedPolicy; }

    @Override
    public short getType() { return 150; }
}
