// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserAttributeValueString extends UserAttributeValue {
    private static final long serialVersionUID = 1L;

    @JsonCreator
    public UserAttributeValueString(@JsonProperty("value") String value) {
        super(value);
    }

    @Override
    public char getType() { return 's'; }
}
