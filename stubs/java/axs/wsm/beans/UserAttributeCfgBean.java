// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

/** An attribute structure: 42 organizational, 41 functional (of a user type and company). */
public class UserAttributeCfgBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private short type;
    public short getType() { return type; }
    public void setType(short type) { this.type = type; }

    private short userType;
    public short getUserType() { return userType; }
    public void setUserType(short userType) { this.userType = userType; }

    private int company;
    public int getCompany() { return company; }
    public void setCompany(int company) { this.company = company; }

    private UserAttribute[] attributes = new UserAttribute[0];
    public UserAttribute[] getAttributes() { return attributes; }
    public void setAttributes(UserAttribute[] attributes) { this.attributes = attributes; }
}
