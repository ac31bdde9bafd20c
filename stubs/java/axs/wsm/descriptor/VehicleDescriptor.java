// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.descriptor;

public class VehicleDescriptor extends SystemUserDescriptor {
    private static final long serialVersionUID = 1L;

    private final String brand;
    private final String model;
    private final String plate;

    public VehicleDescriptor(int id, short type, String name, String identifier, String brand, String model, String plate) {
        super(id, type, name, identifier);
        this.brand = brand;
        this.model = model;
        this.plate = plate;
    }

    public String getBrand() { return brand; }

    public String getModel() { return model; }

    public String getPlate() { return plate; }
}
