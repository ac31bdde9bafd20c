// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class UserAttributeValueDate extends UserAttributeValue {
    private static final long serialVersionUID = 1L;

    @JsonCreator
    public UserAttributeValueDate(@JsonProperty("value") Date date) {
        super(date);
    }

    public Date getDate() { return (Date) getValue(); }

    @Override
    public char getType() { return 'd'; }
}
