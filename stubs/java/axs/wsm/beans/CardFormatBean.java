// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import axs.wsm.descriptor.CardFormatDescriptor;
import axs.wsm.descriptor.Descriptor;

public class CardFormatBean extends NamedBean {
    private static final long serialVersionUID = 1L;

    private int technologyType;
    public int getTechnologyType() { return technologyType; }
    public void setTechnologyType(int technologyType) { this.technologyType = technologyType; }

    @Override
    public short getType() { return 14; }

    @Override
    public Descriptor describe() {
        return new CardFormatDescriptor(getId(), getName(), getDescription());
    }
}
