// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import axs.xatlas.types.UserAttributeValue;
import java.io.Serializable;

public class UserAttribute implements Serializable {
    private static final long serialVersionUID = 1L;

    private int attributeNumber;
    public int getAttributeNumber() { return attributeNumber; }
    public void setAttributeNumber(int attributeNumber) { this.attributeNumber = attributeNumber; }

    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    private String description;
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    private char parameterType;
    public char getParameterType() { return parameterType; }
    public void setParameterType(char parameterType) { this.parameterType = parameterType; }

    private UserAttributeValue defaultValue;
    public UserAttributeValue getDefaultValue() { return defaultValue; }
    public void setDefaultValue(UserAttributeValue defaultValue) { this.defaultValue = defaultValue; }

    private UserAttributeEnumString[] enumStringValues;
    public UserAttributeEnumString[] getEnumStringValues() { return enumStringValues; }
    public void setEnumStringValues(UserAttributeEnumString[] enumStringValues) { this.enumStringValues = enumStringValues; }
}
