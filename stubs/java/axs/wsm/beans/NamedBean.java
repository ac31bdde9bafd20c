// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import axs.wsm.descriptor.Descriptor;

/** A record with a name and a description. */
public abstract class NamedBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    private String description;
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    @Override
    public Descriptor describe() {
        return new Descriptor(getId(), getType(), name, description);
    }
}
