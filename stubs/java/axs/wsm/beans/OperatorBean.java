// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

public class OperatorBean extends NamedBean {
    private static final long serialVersionUID = 1L;

    private int visibilityId;
    public int getVisibilityId() { return visibilityId; }
    public void setVisibilityId(int visibilityId) { this.visibilityId = visibilityId; }

    private int profileId;
    public int getProfileId() { return profileId; }
    public void setProfileId(int profileId) { this.profileId = profileId; }

    private int minPasswordLength;
    public int getMinPasswordLength() { return minPasswordLength; }
    public void setMinPasswordLength(int minPasswordLength) { this.minPasswordLength = minPasswordLength; }

    private int accountExpires;
    public int getAccountExpires() { return accountExpires; }
    public void setAccountExpires(int accountExpires) { this.accountExpires = accountExpires; }

    private int systemUserId;
    public int getSystemUserId() { return systemUserId; }
    public void setSystemUserId(int systemUserId) { this.systemUserId = systemUserId; }

    private int company;
    public int getCompany() { return company; }
    public void setCompany(int company) { this.company = company; }

    private int site;
    public int getSite() { return site; }
    public void setSite(int site) { this.site = site; }

    private boolean enabled;
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    private boolean passwordExpiresNextLogin;
    public boolean isPasswordExpiresNextLogin() { return passwordExpiresNextLogin; }
    public void setPasswordExpiresNextLogin(boolean passwordExpiresNextLogin) { this.passwordExpiresNextLogin = passwordExpiresNextLogin; }

    private boolean multipleLoginEnabled;
    public boolean isMultipleLoginEnabled() { return multipleLoginEnabled; }
    public void setMultipleLoginEnabled(boolean multipleLoginEnabled) { this.multipleLoginEnabled = multipleLoginEnabled; }

    private byte passwordExpires;
    public byte getPasswordExpires() { return passwordExpires; }
    public void setPasswordExpires(byte passwordExpires) { this.passwordExpires = passwordExpires; }

    private String password;
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    private String tomcatPassword;
    public String getTomcatPassword() { return tomcatPassword; }
    public void setTomcatPassword(String tomcatPassword) { this.tomcatPassword = tomcatPassword; }

    @Override
    public short getType() { return 18; }
}
