// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import axs.wsm.descriptor.Descriptor;

import java.io.Serializable;

/** A record the server keeps: an id, unique within its bean type, and the type itself. */
public abstract class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public abstract short getType();

    /** the descriptor the server hands out for this record */
    public Descriptor describe() {
        return new Descriptor(id, getType(), "", "");
    }
}
