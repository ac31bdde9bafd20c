// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.descriptor;

import axs.wsm.beans.NamedBean;

/** The short form of a record: id, bean type, name and description. */
public class Descriptor extends NamedBean {
    private static final long serialVersionUID = 1L;

    private short type;

    public Descriptor() {}

    public Descriptor(int id, short type, String name, String description) {
        setId(id);
        this.type = type;
        setName(name);
        setDescription(description);
    }

    @Override
    public short getType() { return type; }
    public void setType(short type) { this.type = type; }

    @Override
    public Descriptor describe() { return this; }
}
