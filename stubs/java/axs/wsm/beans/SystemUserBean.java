// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/** What users and vehicles share: the holder of cards, authorizations and structures. */
public abstract class SystemUserBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private boolean allowed;
    public boolean isAllowed() { return allowed; }
    public void setAllowed(boolean allowed) { this.allowed = allowed; }

    private boolean enabled;
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    private boolean safety;
    public boolean isSafety() { return safety; }
    public void setSafety(boolean safety) { this.safety = safety; }

    private boolean unWelcome;
    public boolean getUnWelcome() { return unWelcome; }
    public void setUnWelcome(boolean unWelcome) { this.unWelcome = unWelcome; }

    private boolean alternativesEnabled;
    public boolean isAlternativesEnabled() { return alternativesEnabled; }
    public void setAlternativesEnabled(boolean alternativesEnabled) { this.alternativesEnabled = alternativesEnabled; }

    private boolean alternativesPolicyUnion;
    public boolean isAlternativesPolicyUnion() { return alternativesPolicyUnion; }
    public void setAlternativesPolicyUnion(boolean alternativesPolicyUnion) { this.alternativesPolicyUnion = alternativesPolicyUnion; }

    private boolean apbControl;
    public boolean isApbControl() { return apbControl; }
    public void setApbControl(boolean apbControl) { this.apbControl = apbControl; }

    private boolean apbLunchControl;
    public boolean isApbLunchControl() { return apbLunchControl; }
    public void setApbLunchControl(boolean apbLunchControl) { this.apbLunchControl = apbLunchControl; }

    private boolean userControl;
    public boolean isUserControl() { return userControl; }
    public void setUserControl(boolean userControl) { this.userControl = userControl; }

    private boolean timeControl;
    public boolean isTimeControl() { return timeControl; }
    public void setTimeControl(boolean timeControl) { this.timeControl = timeControl; }

    private boolean oneInOneOut;
    public boolean isOneInOneOut() { return oneInOneOut; }
    public void setOneInOneOut(boolean oneInOneOut) { this.oneInOneOut = oneInOneOut; }

    private boolean haveHighRights;
    public boolean getHaveHighRights() { return haveHighRights; }
    public void setHaveHighRights(boolean haveHighRights) { this.haveHighRights = haveHighRights; }

    private boolean selectorControl;
    public boolean isSelectorControl() { return selectorControl; }
    public void setSelectorControl(boolean selectorControl) { this.selectorControl = selectorControl; }

    private boolean selectorOperator;
    public boolean isSelectorOperator() { return selectorOperator; }
    public void setSelectorOperator(boolean selectorOperator) { this.selectorOperator = selectorOperator; }

    private boolean defaultTransitTime;
    public boolean isDefaultTransitTime() { return defaultTransitTime; }
    public void setDefaultTransitTime(boolean defaultTransitTime) { this.defaultTransitTime = defaultTransitTime; }

    private boolean exportTransaction;
    public boolean isExportTransaction() { return exportTransaction; }
    public void setExportTransaction(boolean exportTransaction) { this.exportTransaction = exportTransaction; }

    private int assemblyPointId;
    public int getAssemblyPointId() { return assemblyPointId; }
    public void setAssemblyPointId(int assemblyPointId) { this.assemblyPointId = assemblyPointId; }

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

    private int operativeLocationId;
    public int getOperativeLocationId() { return operativeLocationId; }
    public void setOperativeLocationId(int operativeLocationId) { this.operativeLocationId = operativeLocationId; }

    private int site;
    public int getSite() { return site; }
    public void setSite(int site) { this.site = site; }

    private int layer;
    public int getLayer() { return layer; }
    public void setLayer(int layer) { this.layer = layer; }

    private int imageId;
    public int getImageId() { return imageId; }
    public void setImageId(int imageId) { this.imageId = imageId; }

    private int pool1;
    public int getPool1() { return pool1; }
    public void setPool1(int pool1) { this.pool1 = pool1; }

    private int pool2;
    public int getPool2() { return pool2; }
    public void setPool2(int pool2) { this.pool2 = pool2; }

    private int pool3;
    public int getPool3() { return pool3; }
    public void setPool3(int pool3) { this.pool3 = pool3; }

    private int pool4;
    public int getPool4() { return pool4; }
    public void setPool4(int pool4) { this.pool4 = pool4; }

    private int pool5;
    public int getPool5() { return pool5; }
    public void setPool5(int pool5) { this.pool5 = pool5; }

    private String identifier;
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }

    private String shortName;
    public String getShortName() { return shortName; }
    public void setShortName(String shortName) { this.shortName = shortName; }

    private String userNotes;
    public String getUserNotes() { return userNotes; }
    public void setUserNotes(String userNotes) { this.userNotes = userNotes; }

    private String ticklerSupervisorEmail;
    public String getTicklerSupervisorEmail() { return ticklerSupervisorEmail; }
    public void setTicklerSupervisorEmail(String ticklerSupervisorEmail) { this.ticklerSupervisorEmail = ticklerSupervisorEmail; }

    private Date validityStart;
    public Date getValidityStart() { return validityStart; }
    public void setValidityStart(Date validityStart) { this.validityStart = validityStart; }

    private Date validityEnd;
    public Date getValidityEnd() { return validityEnd; }
    public void setValidityEnd(Date validityEnd) { this.validityEnd = validityEnd; }

    private Date endOfUse;
    public Date getEndOfUse() { return endOfUse; }
    public void setEndOfUse(Date endOfUse) { this.endOfUse = endOfUse; }

    private Date alternativesStart;
    public Date getAlternativesStart() { return alternativesStart; }
    public void setAlternativesStart(Date alternativesStart) { this.alternativesStart = alternativesStart; }

    private Date alternativesEnd;
    public Date getAlternativesEnd() { return alternativesEnd; }
    public void setAlternativesEnd(Date alternativesEnd) { this.alternativesEnd = alternativesEnd; }

    private Date logInsert;
    public Date getLogInsert() { return logInsert; }
    public void setLogInsert(Date logInsert) { this.logInsert = logInsert; }

    private Date logUpdate;
    public Date getLogUpdate() { return logUpdate; }
    public void setLogUpdate(Date logUpdate) { this.logUpdate = logUpdate; }

    private AuthorizationsList authorizations = new AuthorizationsList();
    public AuthorizationsList getAuthorizations() { return authorizations; }
    public void setAuthorizations(AuthorizationsList authorizations) { this.authorizations = authorizations; }

    private AuthorizationsList alternatives = new AuthorizationsList();
    public AuthorizationsList getAlternatives() { return alternatives; }
    public void setAlternatives(AuthorizationsList alternatives) { this.alternatives = alternatives; }

    private StructureAttribute organizationalStructure;
    public StructureAttribute getOrganizationalStructure() { return organizationalStructure; }
    public void setOrganizationalStructure(StructureAttribute organizationalStructure) { this.organizationalStructure = organizationalStructure; }

    private StructureAttribute functionalStructure;
    public StructureAttribute getFunctionalStructure() { return functionalStructure; }
    public void setFunctionalStructure(StructureAttribute functionalStructure) { this.functionalStructure = functionalStructure; }

    private UserTechnology[] technologies = new UserTechnology[0];
    public UserTechnology[] getTechnologies() { return technologies; }
    public void setTechnologies(UserTechnology[] technologies) { this.technologies = technologies; }

    private Collection<TicklerData> ticklerData = new ArrayList<>();
    public Collection<TicklerData> getTicklerData() { return ticklerData; }
    public void setTicklerData(Collection<TicklerData> ticklerData) { this.ticklerData = ticklerData; }

    private int[] userCards = new int[0];
    public int[] getUserCards() { return userCards; }
    public void setUserCards(int[] userCards) { this.userCards = userCards; }
}
