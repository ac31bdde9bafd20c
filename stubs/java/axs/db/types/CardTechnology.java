// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.db.types;

import java.io.Serializable;

/** One technology of a card: its format and its code. */
public class CardTechnology implements Serializable {
    private static final long serialVersionUID = 1L;

    private int cardFormatId;
    public int getCardFormatId() { return cardFormatId; }
    public void setCardFormatId(int cardFormatId) { this.cardFormatId = cardFormatId; }

    private String code;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    private byte edition;
    public byte getEdition() { return edition; }
    public void setEdition(byte edition) { this.edition = edition; }

    private String externalCode;
    public String getExternalCode() { return externalCode; }
    public void setExternalCode(String externalCode) { this.externalCode = externalCode; }
}
