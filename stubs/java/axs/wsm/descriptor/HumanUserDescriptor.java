// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.descriptor;

public class HumanUserDescriptor extends SystemUserDescriptor {
    private static final long serialVersionUID = 1L;

    private final String firstName;
    private final String lastName;

    public HumanUserDescriptor(int id, short type, String name, String identifier, String firstName, String lastName) {
        super(id, type, name, identifier);
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }
}
