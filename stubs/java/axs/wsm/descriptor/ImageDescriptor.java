// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.descriptor;

import java.util.Date;

/** A picture (bean type 48): a user's photo (kind 1) or signature (kind 3). */
public class ImageDescriptor extends Descriptor {
    private static final long serialVersionUID = 1L;

    private short ownerType;
    public void setOwnerType(short ownerType) { this.ownerType = ownerType; }

    private short kind;
    public void setKind(short kind) { this.kind = kind; }

    private int width;
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }

    private int height;
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }

    private Date logInsert;
    public Date getLogInsert() { return logInsert; }
    public void setLogInsert(Date logInsert) { this.logInsert = logInsert; }

    private Date logUpdate;
    public Date getLogUpdate() { return logUpdate; }
    public void setLogUpdate(Date logUpdate) { this.logUpdate = logUpdate; }

    private Date logAcquisition;
    public Date getLogAcquisition() { return logAcquisition; }
    public void setLogAcquisition(Date logAcquisition) { this.logAcquisition = logAcquisition; }
}
