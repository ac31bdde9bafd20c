// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import axs.xatlas.types.UserAttributeValue;

import java.io.Serializable;

/** A user's values of an attribute structure (42 organizational, 41 functional). */
public class StructureAttribute implements Serializable {
    private static final long serialVersionUID = 1L;

    private int structureId;
    public int getStructureId() { return structureId; }
    public void setStructureId(int structureId) { this.structureId = structureId; }

    private short structureType;
    public void setStructureType(short structureType) { this.structureType = structureType; }

    private UserAttributeValue[] attributes;
    public void setAttributes(UserAttributeValue[] attributes) { this.attributes = attributes; }
    public UserAttributeValue getAttributes(int index) { return attributes[index]; }
    public void setAttributes(int index, UserAttributeValue value) { attributes[index] = value; }
}
