// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

/** Vehicles: the criteria of system users, with the plate as text criterion 6. */
public class VehicleFilter extends VisitableUserFilter {
    private static final long serialVersionUID = 1L;

    public VehicleFilter() {
        setBeanType((short) 30);
    }
}
