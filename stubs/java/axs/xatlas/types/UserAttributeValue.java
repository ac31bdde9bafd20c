// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.types;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/** The value of a user attribute; its kind is a letter: d date, t date only, n number, s text, e enumerated text. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "kind")
@JsonSubTypes({
        @JsonSubTypes.Type(value = UserAttributeValueDate.class, name = "d"),
        @JsonSubTypes.Type(value = UserAttributeValueDateOnly.class, name = "t"),
        @JsonSubTypes.Type(value = UserAttributeValueDouble.class, name = "n"),
        @JsonSubTypes.Type(value = UserAttributeValueString.class, name = "s"),
        @JsonSubTypes.Type(value = UserAttributeValueStringEnum.class, name = "e")})
public abstract class UserAttributeValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Object value;

    protected UserAttributeValue(Object value) {
        this.value = value;
    }

    public Object getValue() { return value; }

    public abstract char getType();
}
