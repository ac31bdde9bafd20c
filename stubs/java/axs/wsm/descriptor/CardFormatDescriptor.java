// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.descriptor;

public class CardFormatDescriptor extends Descriptor {
    private static final long serialVersionUID = 1L;

    public CardFormatDescriptor(int id, String name, String description) {
        super(id, (short) 14, name, description);
    }
}
