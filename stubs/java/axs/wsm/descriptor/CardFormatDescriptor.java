// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.descriptor;

public class CardFormatDescriptor extends Descriptor {
    private static final long serialVersionUID = 1L;

    private final int technologyType;

    public CardFormatDescriptor(int id, String name, String description, int technologyType) {
        super(id, (short) 14, name, description);
        this.technologyType = technologyType;
    }

    public int getTechnologyType() { return technologyType; }
}
