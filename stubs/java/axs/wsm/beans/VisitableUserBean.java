// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import axs.wsm.descriptor.Descriptor;
import axs.wsm.descriptor.HumanUserDescriptor;
import java.util.Date;

/** A person: an internal or an external user. */
public abstract class VisitableUserBean extends SystemUserBean {
    private static final long serialVersionUID = 1L;

    private boolean forcedSafety;
    public boolean isForcedSafety() { return forcedSafety; }
    public void setForcedSafety(boolean forcedSafety) { this.forcedSafety = forcedSafety; }

    private boolean personToAssist;
    public boolean isPersonToAssist() { return personToAssist; }
    public void setPersonToAssist(boolean personToAssist) { this.personToAssist = personToAssist; }

    private boolean firstAidOfficer;
    public boolean isFirstAidOfficer() { return firstAidOfficer; }
    public void setFirstAidOfficer(boolean firstAidOfficer) { this.firstAidOfficer = firstAidOfficer; }

    private boolean emergencyManager;
    public boolean isEmergencyManager() { return emergencyManager; }
    public void setEmergencyManager(boolean emergencyManager) { this.emergencyManager = emergencyManager; }

    private int userTypeId;
    public int getUserTypeId() { return userTypeId; }
    public void setUserTypeId(int userTypeId) { this.userTypeId = userTypeId; }

    private int fieldProfileId;
    public int getFieldProfileId() { return fieldProfileId; }
    public void setFieldProfileId(int fieldProfileId) { this.fieldProfileId = fieldProfileId; }

    private int operatorId;
    public int getOperatorId() { return operatorId; }
    public void setOperatorId(int operatorId) { this.operatorId = operatorId; }

    private int signatureId;
    public int getSignatureId() { return signatureId; }
    public void setSignatureId(int signatureId) { this.signatureId = signatureId; }

    private String firstname;
    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) { this.firstname = firstname; }

    private String lastname;
    public String getLastname() { return lastname; }
    public void setLastname(String lastname) { this.lastname = lastname; }

    private String optionalKey;
    public String getOptionalKey() { return optionalKey; }
    public void setOptionalKey(String optionalKey) { this.optionalKey = optionalKey; }

    private String pinCode;
    public String getPinCode() { return pinCode; }
    public void setPinCode(String pinCode) { this.pinCode = pinCode; }

    private String birthPlace;
    public String getBirthPlace() { return birthPlace; }
    public void setBirthPlace(String birthPlace) { this.birthPlace = birthPlace; }

    private String birthProvince;
    public String getBirthProvince() { return birthProvince; }
    public void setBirthProvince(String birthProvince) { this.birthProvince = birthProvince; }

    private String birthCountry;
    public String getBirthCountry() { return birthCountry; }
    public void setBirthCountry(String birthCountry) { this.birthCountry = birthCountry; }

    private String sex;
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }

    private String residenceStreet;
    public String getResidenceStreet() { return residenceStreet; }
    public void setResidenceStreet(String residenceStreet) { this.residenceStreet = residenceStreet; }

    private String residencePlace;
    public String getResidencePlace() { return residencePlace; }
    public void setResidencePlace(String residencePlace) { this.residencePlace = residencePlace; }

    private String residenceZipCode;
    public String getResidenceZipCode() { return residenceZipCode; }
    public void setResidenceZipCode(String residenceZipCode) { this.residenceZipCode = residenceZipCode; }

    private String residenceProvince;
    public String getResidenceProvince() { return residenceProvince; }
    public void setResidenceProvince(String residenceProvince) { this.residenceProvince = residenceProvince; }

    private String residenceCountry;
    public String getResidenceCountry() { return residenceCountry; }
    public void setResidenceCountry(String residenceCountry) { this.residenceCountry = residenceCountry; }

    private String email;
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    private String vehiclePlate1;
    public String getVehiclePlate1() { return vehiclePlate1; }
    public void setVehiclePlate1(String vehiclePlate1) { this.vehiclePlate1 = vehiclePlate1; }

    private String vehiclePlate2;
    public String getVehiclePlate2() { return vehiclePlate2; }
    public void setVehiclePlate2(String vehiclePlate2) { this.vehiclePlate2 = vehiclePlate2; }

    private String idSubComp;
    public String getIdSubComp() { return idSubComp; }
    public void setIdSubComp(String idSubComp) { this.idSubComp = idSubComp; }

    private String userSubject;
    public String getUserSubject() { return userSubject; }
    public void setUserSubject(String userSubject) { this.userSubject = userSubject; }

    private String idCompany;
    public String getIdCompany() { return idCompany; }
    public void setIdCompany(String idCompany) { this.idCompany = idCompany; }

    private String idEmploy;
    public String getIdEmploy() { return idEmploy; }
    public void setIdEmploy(String idEmploy) { this.idEmploy = idEmploy; }

    private Date birthDate;
    public Date getBirthDate() { return birthDate; }
    public void setBirthDate(Date birthDate) { this.birthDate = birthDate; }

    private AddressBook addressBook = new AddressBook();
    public AddressBook getAddressBook() { return addressBook; }
    public void setAddressBook(AddressBook addressBook) { this.addressBook = addressBook; }

    @Override
    public Descriptor describe() {
        return new HumanUserDescriptor(getId(), getType(), lastname + " " + firstname, getIdentifier(), firstname, lastname);
    }
}
