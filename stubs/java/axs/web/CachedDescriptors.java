// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web;

import axs.client.ClientManager;
import axs.wsm.data.query.IdFilter;
import axs.wsm.descriptor.Descriptor;

import com.google.common.base.Strings;
import com.google.common.primitives.Ints;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** The descriptors of one bean type that records refer to, read together in one request. */
public final class CachedDescriptors<T extends Descriptor> {
    private final short type;
    private final Set<Integer> wanted = new TreeSet<>();
    private final Map<Integer, T> loaded = new HashMap<>();

    public CachedDescriptors(short type) {
        this.type = type;
    }

    public void add(int id) {
        if (id != 0) wanted.add(id);
    }

    @SuppressWarnings("unchecked")
    public void load(ClientManager clientManager) throws RemoteException {
        wanted.removeAll(loaded.keySet());
        if (wanted.isEmpty()) return;
        for (Object d : clientManager.readDescriptor(type, new IdFilter(Ints.toArray(wanted)))) {
            loaded.put(((T) d).getId(), (T) d);
        }
        wanted.clear();
    }

    public T get(int id) {
        return loaded.get(id);
    }

    public String getName(int id) {
        T d = get(id);
        return d == null ? "" : d.getName();
    }

    /** "name - description", or the name alone */
    public String getCompanyAndDescName(int id) {
        T d = get(id);
        if (d == null) return "";
        return Strings.isNullOrEmpty(d.getDescription()) ? d.getName() : d.getName() + " - " + d.getDescription();
    }
}
