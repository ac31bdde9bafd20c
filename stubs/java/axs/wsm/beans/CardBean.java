// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import axs.db.types.CardTechnology;
import java.util.Date;

public class CardBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private byte cardType;
    public byte getCardType() { return cardType; }
    public void setCardType(byte cardType) { this.cardType = cardType; }

    private String clearCode;
    public String getClearCode() { return clearCode; }
    public void setClearCode(String clearCode) { this.clearCode = clearCode; }

    private boolean enabled;
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    private boolean emitted;
    public boolean isEmitted() { return emitted; }
    public void setEmitted(boolean emitted) { this.emitted = emitted; }

    private boolean destroyed;
    public boolean isDestroyed() { return destroyed; }
    public void setDestroyed(boolean destroyed) { this.destroyed = destroyed; }

    private boolean lost;
    public boolean isLost() { return lost; }
    public void setLost(boolean lost) { this.lost = lost; }

    private boolean escortRequired;
    public boolean isEscortRequired() { return escortRequired; }
    public void setEscortRequired(boolean escortRequired) { this.escortRequired = escortRequired; }

    private boolean escortCapable;
    public boolean isEscortCapable() { return escortCapable; }
    public void setEscortCapable(boolean escortCapable) { this.escortCapable = escortCapable; }

    private boolean selectorControl;
    public boolean isSelectorControl() { return selectorControl; }
    public void setSelectorControl(boolean selectorControl) { this.selectorControl = selectorControl; }

    private boolean selectorOperator;
    public boolean isSelectorOperator() { return selectorOperator; }
    public void setSelectorOperator(boolean selectorOperator) { this.selectorOperator = selectorOperator; }

    private boolean useCardAuthorizations;
    public boolean isUseCardAuthorizations() { return useCardAuthorizations; }
    public void setUseCardAuthorizations(boolean useCardAuthorizations) { this.useCardAuthorizations = useCardAuthorizations; }

    private Date validityStart;
    public Date getValidityStart() { return validityStart; }
    public void setValidityStart(Date validityStart) { this.validityStart = validityStart; }

    private Date validityEnd;
    public Date getValidityEnd() { return validityEnd; }
    public void setValidityEnd(Date validityEnd) { this.validityEnd = validityEnd; }

    private int userId;
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }

    private int stationId;
    public int getStationId() { return stationId; }
    public void setStationId(int stationId) { this.stationId = stationId; }

    private int frontLayoutId;
    public int getFrontLayoutId() { return frontLayoutId; }
    public void setFrontLayoutId(int frontLayoutId) { this.frontLayoutId = frontLayoutId; }

    private int backLayoutId;
    public int getBackLayoutId() { return backLayoutId; }
    public void setBackLayoutId(int backLayoutId) { this.backLayoutId = backLayoutId; }

    private int company;
    public int getCompany() { return company; }
    public void setCompany(int company) { this.company = company; }

    private int departmentId;
    public int getDepartmentId() { return departmentId; }
    public void setDepartmentId(int departmentId) { this.departmentId = departmentId; }

    private int locationId;
    public int getLocationId() { return locationId; }
    public void setLocationId(int locationId) { this.locationId = locationId; }

    private int site;
    public int getSite() { return site; }
    public void setSite(int site) { this.site = site; }

    private int area;
    public int getArea() { return area; }
    public void setArea(int area) { this.area = area; }

    private int layer;
    public int getLayer() { return layer; }
    public void setLayer(int layer) { this.layer = layer; }

    private int pathControlId;
    public int getPathControlId() { return pathControlId; }
    public void setPathControlId(int pathControlId) { this.pathControlId = pathControlId; }

    private int temporaryCardId;
    public int getTemporaryCardId() { return temporaryCardId; }
    public void setTemporaryCardId(int temporaryCardId) { this.temporaryCardId = temporaryCardId; }

    private short userType;
    public short getUserType() { return userType; }
    public void setUserType(short userType) { this.userType = userType; }

    private AuthorizationsList authorizations = new AuthorizationsList();
    public AuthorizationsList getAuthorizations() { return authorizations; }
    public void setAuthorizations(AuthorizationsList authorizations) { this.authorizations = authorizations; }

    private CardTechnology[] technologies = new CardTechnology[0];
    public CardTechnology[] getTechnologies() { return technologies; }
    public void setTechnologies(CardTechnology[] technologies) { this.technologies = technologies; }

    @Override
    public short getType() { return 47; }

    /** the technology at that index, null past the last one */
    public CardTechnology getTechnologies(int index) {
        return index < technologies.length ? technologies[index] : null;
    }
}
