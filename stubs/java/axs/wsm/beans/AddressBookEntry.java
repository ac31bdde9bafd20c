// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import java.io.Serializable;

public class AddressBookEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean visitable;
    public boolean isVisitable() { return visitable; }
    public void setVisitable(boolean visitable) { this.visitable = visitable; }

    private String building;
    public String getBuilding() { return building; }
    public void setBuilding(String building) { this.building = building; }

    private String floor;
    public String getFloor() { return floor; }
    public void setFloor(String floor) { this.floor = floor; }

    private String office;
    public String getOffice() { return office; }
    public void setOffice(String office) { this.office = office; }

    private String room;
    public String getRoom() { return room; }
    public void setRoom(String room) { this.room = room; }

    private String officeTel;
    public String getOfficeTel() { return officeTel; }
    public void setOfficeTel(String officeTel) { this.officeTel = officeTel; }

    private String mobileTel;
    public String getMobileTel() { return mobileTel; }
    public void setMobileTel(String mobileTel) { this.mobileTel = mobileTel; }

    private String fax;
    public String getFax() { return fax; }
    public void setFax(String fax) { this.fax = fax; }

    private String pager;
    public String getPager() { return pager; }
    public void setPager(String pager) { this.pager = pager; }

    private String email;
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
