// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.types;

/** Where a user's technology code comes from. */
public enum UserCodeOrigin {
    MANUAL((short) 0), ENROLLED((short) 1);

    private final short id;

    UserCodeOrigin(short id) {
        this.id = id;
    }

    public short getId() { return id; }

    public static UserCodeOrigin forValue(short id) {
        for (UserCodeOrigin o : values()) {
            if (o.id == id) return o;
        }
        throw new IllegalArgumentException("no code origin " + id);
    }
}
