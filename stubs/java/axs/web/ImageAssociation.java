// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web;

import axs.client.ClientManager;
import axs.wsm.descriptor.ImageDescriptor;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Links a record to its pictures: writes the new ones and deletes those they replace. */
public final class ImageAssociation {
    private final ClientManager clientManager;
    private final List<Integer> replaced = new ArrayList<>();

    public ImageAssociation(ClientManager clientManager) {
        this.clientManager = clientManager;
    }

    /** the template of a new picture: kind 1 photo, 3 signature */
    public static ImageDescriptor newImage(short ownerType, short kind) {
        ImageDescriptor image = new ImageDescriptor();
        image.setType((short) 48);
        image.setOwnerType(ownerType);
        image.setKind(kind);
        return image;
    }

    /**
     * The picture id a record keeps: idFromJson when src is absent, the picture's own address or a
     * placeholder; else src is a new picture, written from the template.
     */
    public int getImageId(int current, int idFromJson, String src, String description, int width, int height,
            Date date, ImageDescriptor template) throws RemoteException {
        int id = idFromJson;
        if (src != null && !src.startsWith("/web/image?id=") && !src.startsWith("/web/resources/")) {
            template.setDescription(description);
            template.setWidth(width);
            template.setHeight(height);
            template.setLogAcquisition(date);
            template.setLogInsert(new Date());
            clientManager.writeBean(template);
            id = template.getId();
        }
        if (current != 0 && current != id) replaced.add(current);
        return id;
    }

    /** deletes the pictures that were replaced */
    public void deleteUnlinkedImages() throws RemoteException {
        for (int id : replaced) {
            clientManager.deleteBean(id, (short) 48);
        }
        replaced.clear();
    }
}
