// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.types;

/** The direction of a transit. */
public enum EntryBeanType {
    ENTRY, EXIT;

    public boolean isEntry() { return this == ENTRY; }
}
