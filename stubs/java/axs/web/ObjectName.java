// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web;

/** A record's id and name, as the picker lists send and answer them. */
public class ObjectName {
    public static final Class<ObjectName[]> JSON_ARRAY_TYPE = ObjectName[].class;
    public static final ObjectName[] EMPTY_ARRAY = new ObjectName[0];

    public int id;
    public String name;
}
