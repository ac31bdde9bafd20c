// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import axs.xatlas.types.UserCodeOrigin;
import java.io.Serializable;

public class UserTechnology implements Serializable {
    private static final long serialVersionUID = 1L;

    private int cardFormatId;
    public int getCardFormatId() { return cardFormatId; }
    public void setCardFormatId(int cardFormatId) { this.cardFormatId = cardFormatId; }

    private UserCodeOrigin origin = UserCodeOrigin.MANUAL;
    public UserCodeOrigin getOrigin() { return origin; }
    public void setOrigin(UserCodeOrigin origin) { this.origin = origin; }

    private String code;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    private String externalCode;
    public String getExternalCode() { return externalCode; }
    public void setExternalCode(String externalCode) { this.externalCode = externalCode; }
}
