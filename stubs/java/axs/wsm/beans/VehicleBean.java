// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import axs.wsm.descriptor.Descriptor;
import axs.wsm.descriptor.VehicleDescriptor;
import java.util.Date;

public class VehicleBean extends SystemUserBean {
    private static final long serialVersionUID = 1L;

    private String plate;
    public String getPlate() { return plate; }
    public void setPlate(String plate) { this.plate = plate; }

    private String brand;
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }

    private String model;
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }

    private String countryRegistration;
    public String getCountryRegistration() { return countryRegistration; }
    public void setCountryRegistration(String countryRegistration) { this.countryRegistration = countryRegistration; }

    private byte typology;
    public byte getTypology() { return typology; }
    public void setTypology(byte typology) { this.typology = typology; }

    private byte fuel;
    public byte getFuel() { return fuel; }
    public void setFuel(byte fuel) { this.fuel = fuel; }

    private boolean trailer;
    public boolean isTrailer() { return trailer; }
    public void setTrailer(boolean trailer) { this.trailer = trailer; }

    private Date insuranceExpire;
    public Date getInsuranceExpire() { return insuranceExpire; }
    public void setInsuranceExpire(Date insuranceExpire) { this.insuranceExpire = insuranceExpire; }

    private Date lastRevision;
    public Date getLastRevision() { return lastRevision; }
    public void setLastRevision(Date lastRevision) { this.lastRevision = lastRevision; }

    @Override
    public short getType() { return 30; }

    @Override
    public Descriptor describe() {
        return new VehicleDescriptor(getId(), getType(), plate, getIdentifier(), brand, model, plate);
    }
}
