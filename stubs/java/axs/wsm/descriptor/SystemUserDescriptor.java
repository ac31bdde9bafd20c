// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.descriptor;

public class SystemUserDescriptor extends Descriptor {
    private static final long serialVersionUID = 1L;

    private final String identifier;

    public SystemUserDescriptor(int id, short type, String name, String identifier) {
        super(id, type, name, "");
        this.identifier = identifier;
    }

    public String getIdentifier() { return identifier; }
}
