// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/** a date without its time of day */
public class UserAttributeValueDateOnly extends UserAttributeValueDate {
    private static final long serialVersionUID = 1L;

    @JsonCreator
    public UserAttributeValueDateOnly(@JsonProperty("value") Date date) {
        super(date);
    }

    @Override
    public char getType() { return 't'; }
}
