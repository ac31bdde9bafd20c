// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

public class CompanyBean extends NamedBean {
    private static final long serialVersionUID = 1L;

    private String availabilityTel;
    public String getAvailabilityTel() { return availabilityTel; }
    public void setAvailabilityTel(String availabilityTel) { this.availabilityTel = availabilityTel; }

    private String city;
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }

    private String country;
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }

    private String denomination;
    public String getDenomination() { return denomination; }
    public void setDenomination(String denomination) { this.denomination = denomination; }

    private String email;
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    private String fax;
    public String getFax() { return fax; }
    public void setFax(String fax) { this.fax = fax; }

    private String officeTel;
    public String getOfficeTel() { return officeTel; }
    public void setOfficeTel(String officeTel) { this.officeTel = officeTel; }

    private String personalTel;
    public String getPersonalTel() { return personalTel; }
    public void setPersonalTel(String personalTel) { this.personalTel = personalTel; }

    private String province;
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }

    private String address;
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    private String responsible;
    public String getResponsible() { return responsible; }
    public void setResponsible(String responsible) { this.responsible = responsible; }

    private String vat;
    public String getVat() { return vat; }
    public void setVat(String vat) { this.vat = vat; }

    private String zip;
    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = zip; }

    private int company;
    public int getCompany() { return company; }
    public void setCompany(int company) { this.company = company; }

    private int layer;
    public int getLayer() { return layer; }
    public void setLayer(int layer) { this.layer = layer; }

    private int site;
    public int getSite() { return site; }
    public void setSite(int site) { this.site = site; }

    @Override
    public short getType() { return 11; }
}
