// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeMap;

/** A person's contacts, one entry per site. */
public class AddressBook implements Serializable {
    private static final long serialVersionUID = 1L;

    private final TreeMap<Integer, AddressBookEntry> contacts = new TreeMap<>();

    public Set<Integer> getSites() { return contacts.keySet(); }

    public AddressBookEntry getContact(int site) { return contacts.get(site); }

    public void enableSite(int site) { contacts.putIfAbsent(site, new AddressBookEntry()); }

    public void addContact(int site, AddressBookEntry entry) { contacts.put(site, entry); }
}
