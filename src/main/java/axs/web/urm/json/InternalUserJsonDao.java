/*
 * Converts internal user beans to and from Jackson JSON objects, reading and writing them through
 * the inherited clientManager. Static factories return one of four nested subclasses, each holding
 * the inputs of one operation: a filtered list read, a read by id, a create or update, and a
 * delete. Every path that outputs JSON follows the same order: fetch the bean or beans, call join
 * to record the company, user type and image ids they reference, call readJoinedData to load those
 * descriptors, then call beanToJson, which reads names and image details from the loaded caches.
 * Caches and the image association are instance fields, so each factory call starts with its own
 * fresh set.
 */
package axs.web.urm.json;

import axs.web.CachedDescriptors;
import axs.web.ImageAssociation;
import axs.web.jackson.JsonDao;
import axs.wsm.beans.InternalUserBean;
import axs.wsm.data.query.InternalUserFilter;
import axs.wsm.descriptor.Descriptor;
import axs.wsm.descriptor.ImageDescriptor;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

public abstract class InternalUserJsonDao extends JsonDaoSupport
{
  /**
   * Descriptor caches filled with ids by join and loaded by readJoinedData; beanToJson reads
   * company and user type names from them, so it must run after both.
   */
  private final CachedDescriptors<Descriptor> companies = new CachedDescriptors<>(
      (short) 11);
  private final CachedDescriptors<Descriptor> userTypologies = new CachedDescriptors<>(
      (short) 22);
  /**
   * Holds photo and signature descriptors together, since join adds both ids to this one cache.
   */
  private final CachedDescriptors<ImageDescriptor> images = new CachedDescriptors<>(
      (short) 48);
  /**
   * Built from clientManager while the fields are initialized. updateFromJson resolves image ids
   * through it and SingleBeanWriter.writeBean later asks it to delete unlinked images, so both
   * calls must run on the same instance.
   */
  final ImageAssociation imageBin = new ImageAssociation(clientManager);

  /**
   * Private, so only the nested subclasses below can extend the class, and instances come only
   * from the static factories.
   */
  private InternalUserJsonDao()
  {
    super();
  }

  public static MultiBeanReader byFilter(InternalUserFilter filter)
  {
    return new MultiBeanReader(filter);
  }

  public static SingleBeanReader byId(int id)
  {
    return new SingleBeanReader(id);
  }

  /**
   * source supplies the fields to apply; destination receives the bean as it is read back after
   * the write.
   */
  public static SingleBeanWriter writer(ObjectNode source, ObjectNode destination)
  {
    return new SingleBeanWriter(source, destination);
  }

  public static SingleBeanEraser eraser(ObjectNode source)
  {
    return new SingleBeanEraser(source);
  }

  /**
   * Fills json with the bean fields, then adds derived values: the card count, company and user
   * type names from the caches, and photo and signature details from the image cache. join and
   * readJoinedData must already have run for this bean, or the cache lookups happen before their
   * data is loaded.
   */
  @SuppressWarnings("deprecation")
  protected final void beanToJson(ObjectNode json, InternalUserBean bean)
      throws RemoteException
  {
    json.put("id", bean.getId());
    json.put("firstname", bean.getFirstname());
    json.put("lastname", bean.getLastname());
    json.put("identifier", bean.getIdentifier());
    json.put("shortName", bean.getShortName());
    json.put("optionalKey", bean.getOptionalKey());
    json.put("unWelcome", bean.getUnWelcome());
    json.put("enabled", bean.isEnabled());
    json.put("allowed", bean.isAllowed());
    json.put("safety", bean.isSafety());
    json.put("forcedSafety", bean.isForcedSafety());

    JsonDao.putDate(json, "validityStart", bean.getValidityStart());
    JsonDao.putDate(json, "validityEnd", bean.getValidityEnd());
    JsonDao.putDate(json, "endOfUse", bean.getEndOfUse());

    json.put("userTypeId", bean.getUserTypeId());
    json.put("fieldProfileId", bean.getFieldProfileId());
    json.put("frontLayoutId", bean.getFrontLayoutId());
    json.put("backLayoutId", bean.getBackLayoutId());
    json.put("pinCode", bean.getPinCode());
    json.put("pinCode2", bean.getPinCode());
    json.put("defaultTransitTime", bean.isDefaultTransitTime());
    json.put("exportTransaction", bean.isExportTransaction());
    putAuths(json, "authorizations", bean.getAuthorizations());
    putAuths(json, "alternatives", bean.getAlternatives());
    putAddressBook(json, "addressBook", bean.getAddressBook());
    json.put("alternativesEnabled", bean.isAlternativesEnabled());
    json.put("alternativesPolicyUnion", bean.isAlternativesPolicyUnion());
    JsonDao.putDate(json, "alternativesStart", bean.getAlternativesStart());
    JsonDao.putDate(json, "alternativesEnd", bean.getAlternativesEnd());
    json.put("companyId", bean.getCompany());
    json.put("departmentId", bean.getDepartmentId());
    json.put("locationId", bean.getLocationId());
    json.put("operativeLocationId", bean.getOperativeLocationId());
    json.put("siteId", bean.getSite());
    json.put("assemblyPointId", bean.getAssemblyPointId());
    json.put("layerId", bean.getLayer());
    json.put("userNotes", bean.getUserNotes());
    json.put("operatorId", bean.getOperatorId());
    JsonDao.putDate(json, "logInsert", bean.getLogInsert());
    JsonDao.putDate(json, "logUpdate", bean.getLogUpdate());
    json.put("apbControl", bean.isApbControl());
    json.put("apbLunchControl", bean.isApbLunchControl());
    json.put("userControl", bean.isUserControl());
    json.put("timeControl", bean.isTimeControl());
    json.put("oneInOneOut", bean.isOneInOneOut());
    json.put("haveHighRights", bean.getHaveHighRights());
    json.put("selectorControl", bean.isSelectorControl());
    json.put("selectorOperator", bean.isSelectorOperator());
    JsonDao.putDate(json, "birthDate", bean.getBirthDate());
    json.put("birthPlace", bean.getBirthPlace());
    json.put("birthProvince", bean.getBirthProvince());
    json.put("birthCountry", bean.getBirthCountry());
    json.put("sex", bean.getSex());
    json.put("residenceStreet", bean.getResidenceStreet());
    json.put("residencePlace", bean.getResidencePlace());
    json.put("residenceZipCode", bean.getResidenceZipCode());
    json.put("residenceProvince", bean.getResidenceProvince());
    json.put("residenceCountry", bean.getResidenceCountry());
    json.put("email", bean.getEmail());
    json.put("vehiclePlate1", bean.getVehiclePlate1());
    json.put("vehiclePlate2", bean.getVehiclePlate2());
    json.put("idSubComp", bean.getIdSubComp());
    json.put("userSubject", bean.getUserSubject());
    json.put("idCompany", bean.getIdCompany());
    json.put("idEmploy", bean.getIdEmploy());
    // Only the number of cards is output; the card ids themselves are not written.
    json.put("cardCount", bean.getUserCards().length);
    putOrgStructure(json, bean.getOrganizationalStructure());
    putFunctStructure(json, bean.getFunctionalStructure());

    json.put("companyName", companies.getCompanyAndDescName(bean.getCompany()));
    json.put("userTypeName", userTypologies.getName(bean.getUserTypeId()));
    json.put("ticklerSupervisorEmail", bean.getTicklerSupervisorEmail());
    json.put("personToAssist", bean.isPersonToAssist());
    json.put("firstAidOfficer", bean.isFirstAidOfficer());
    json.put("emergencyManager", bean.isEmergencyManager());
    putTicklerData(json, "ticklerData", bean.getTicklerData());

    // photoSrc falls back to the no-photo resource path passed here, while photoName, photoDate
    // and the size are added only when the image cache holds a descriptor for this id.
    json.put("photoId", bean.getImageId());
    putImageSrc(json, "photoSrc", bean.getImageId(), "/web/resources/noPhoto.jpg");
    ImageDescriptor photo = images.get(bean.getImageId());
    if (photo != null)
    {
      json.put("photoName", photo.getDescription());
      // photoDate takes the first timestamp that is set, checked in the order acquisition, update,
      // insert.
      if (photo.getLogAcquisition() != null)
        JsonDao.putDate(json, "photoDate", photo.getLogAcquisition().getTime());
      else if (photo.getLogUpdate() != null)
        JsonDao.putDate(json, "photoDate", photo.getLogUpdate().getTime());
      else if (photo.getLogInsert() != null)
        JsonDao.putDate(json, "photoDate", photo.getLogInsert().getTime());
      else
        JsonDao.putDate(json, "photoDate", photo.getLogInsert());
      json.put("photoWidth", photo.getWidth());
      json.put("photoHeight", photo.getHeight());
    }
    // Same layout as the photo block, with its own fallback resource and its own signature* keys.
    json.put("signatureId", bean.getSignatureId());
    putImageSrc(json, "signatureSrc", bean.getSignatureId(),
        "/web/resources/absent.png");
    ImageDescriptor signature = images.get(bean.getSignatureId());
    if (signature != null)
    {
      json.put("signatureName", signature.getDescription());
      if (signature.getLogAcquisition() != null)
        JsonDao.putDate(json, "signatureDate", signature.getLogAcquisition().getTime());
      else if (signature.getLogUpdate() != null)
        JsonDao.putDate(json, "signatureDate", signature.getLogUpdate().getTime());
      else if (signature.getLogInsert() != null)
        JsonDao.putDate(json, "signatureDate", signature.getLogInsert().getTime());
      else
        JsonDao.putDate(json, "signatureDate", signature.getLogInsert());
      json.put("signatureWidth", signature.getWidth());
      json.put("signatureHeight", signature.getHeight());
    }

    json.put("pool1", bean.getPool1());
    json.put("pool2", bean.getPool2());
    json.put("pool3", bean.getPool3());
    json.put("pool4", bean.getPool4());
    json.put("pool5", bean.getPool5());

    putUserTech(json, "technologies", bean.getTechnologies());
    // Written as false on every output, whatever the bean holds.
    json.put("technologiesUpdated", false);
  }

  /**
   * Copies fields from json into bean, passing each getter the bean's current value as its
   * fallback, so a key left out of json keeps the stored value. The id, card count, derived names,
   * photo and signature descriptor details and the log dates are not read back. Validity and
   * alternatives periods go through getStartDate and getEndDate rather than plain getDate, and
   * endOfUse through its own getter.
   */
  @SuppressWarnings("deprecation")
  protected final void updateFromJson(ObjectNode json, InternalUserBean bean)
      throws RemoteException
  {
    bean.setFirstname(JsonDao.getText(json, "firstname", bean.getFirstname()));
    bean.setLastname(JsonDao.getText(json, "lastname", bean.getLastname()));
    bean.setIdentifier(JsonDao.getText(json, "identifier", bean.getIdentifier()));
    bean.setShortName(JsonDao.getText(json, "shortName", bean.getShortName()));
    bean.setOptionalKey(JsonDao.getText(json, "optionalKey", bean.getOptionalKey()));
    bean.setUnWelcome(JsonDao.getBoolean(json, "unWelcome", bean.getUnWelcome()));
    bean.setEnabled(JsonDao.getBoolean(json, "enabled", bean.isEnabled()));
    bean.setAllowed(JsonDao.getBoolean(json, "allowed", bean.isAllowed()));
    bean.setSafety(JsonDao.getBoolean(json, "safety", bean.isSafety()));
    bean.setForcedSafety(JsonDao.getBoolean(json, "forcedSafety", bean.isForcedSafety()));

    bean.setValidityStart(JsonDao.getStartDate(json, "validityStart",
        bean.getValidityStart()));
    bean.setValidityEnd(JsonDao.getEndDate(json, "validityEnd", bean.getValidityEnd()));
    bean.setEndOfUse(JsonDao.getEndOfUse(json, "endOfUse", bean.getEndOfUse()));

    bean.setUserTypeId(JsonDao.getInt(json, "userTypeId", bean.getUserTypeId()));
    bean.setFieldProfileId(JsonDao.getInt(json, "fieldProfileId", bean.getFieldProfileId()));
    bean.setFrontLayoutId(JsonDao.getInt(json, "frontLayoutId", bean.getFrontLayoutId()));
    bean.setBackLayoutId(JsonDao.getInt(json, "backLayoutId", bean.getBackLayoutId()));
    bean.setPinCode(JsonDao.getText(json, "pinCode", bean.getPinCode()));
    bean.setDefaultTransitTime(JsonDao.getBoolean(json, "defaultTransitTime",
        bean.isDefaultTransitTime()));
    bean.setExportTransaction(JsonDao.getBoolean(json, "exportTransaction",
        bean.isExportTransaction()));
    bean.setAuthorizations(getAuths(json, "authorizations", bean.getAuthorizations()));
    bean.setAlternatives(getAuths(json, "alternatives", bean.getAlternatives()));
    bean.setAlternativesEnabled(JsonDao.getBoolean(json, "alternativesEnabled",
        bean.isAlternativesEnabled()));
    bean.setAlternativesPolicyUnion(JsonDao.getBoolean(json, "alternativesPolicyUnion",
        bean.isAlternativesPolicyUnion()));
    bean.setAlternativesStart(JsonDao.getStartDate(json, "alternativesStart",
        bean.getAlternativesStart()));
    bean.setAlternativesEnd(JsonDao.getEndDate(json, "alternativesEnd",
        bean.getAlternativesEnd()));
    bean.setAddressBook(getAddressBook(json, "addressBook", bean.getAddressBook()));
    bean.setCompany(JsonDao.getInt(json, "companyId", bean.getCompany()));
    bean.setDepartmentId(JsonDao.getInt(json, "departmentId", bean.getDepartmentId()));
    bean.setLocationId(JsonDao.getInt(json, "locationId", bean.getLocationId()));
    bean.setOperativeLocationId(JsonDao.getInt(json, "operativeLocationId",
        bean.getOperativeLocationId()));
    bean.setSite(JsonDao.getInt(json, "siteId", bean.getSite()));
    bean.setLayer(JsonDao.getInt(json, "layerId", bean.getLayer()));
    bean.setUserNotes(JsonDao.getText(json, "userNotes", bean.getUserNotes()));
    bean.setOperatorId(JsonDao.getInt(json, "operatorId", bean.getOperatorId()));
    bean.setApbControl(JsonDao.getBoolean(json, "apbControl", bean.isApbControl()));
    bean.setApbLunchControl(JsonDao.getBoolean(json, "apbLunchControl",
        bean.isApbLunchControl()));
    bean.setUserControl(JsonDao.getBoolean(json, "userControl", bean.isUserControl()));
    bean.setTimeControl(JsonDao.getBoolean(json, "timeControl", bean.isTimeControl()));
    bean.setOneInOneOut(JsonDao.getBoolean(json, "oneInOneOut", bean.isOneInOneOut()));
    bean.setHaveHighRights(JsonDao.getBoolean(json, "haveHighRights",
        bean.getHaveHighRights()));
    bean.setSelectorControl(JsonDao.getBoolean(json, "selectorControl",
        bean.isSelectorControl()));
    bean.setSelectorOperator(JsonDao.getBoolean(json, "selectorOperator",
        bean.isSelectorOperator()));
    bean.setBirthDate(JsonDao.getDate(json, "birthDate", bean.getBirthDate()));
    bean.setBirthPlace(JsonDao.getText(json, "birthPlace", bean.getBirthPlace()));
    bean.setBirthProvince(JsonDao.getText(json, "birthProvince", bean.getBirthProvince()));
    bean.setBirthCountry(JsonDao.getText(json, "birthCountry", bean.getBirthCountry()));
    bean.setSex(JsonDao.getText(json, "sex", bean.getSex()));
    bean.setResidenceStreet(JsonDao.getText(json, "residenceStreet",
        bean.getResidenceStreet()));
    bean.setResidencePlace(JsonDao.getText(json, "residencePlace", bean.getResidencePlace()));
    bean.setResidenceZipCode(JsonDao.getText(json, "residenceZipCode",
        bean.getResidenceZipCode()));
    bean.setResidenceProvince(JsonDao.getText(json, "residenceProvince",
        bean.getResidenceProvince()));
    bean.setResidenceCountry(JsonDao.getText(json, "residenceCountry",
        bean.getResidenceCountry()));
    bean.setEmail(JsonDao.getText(json, "email", bean.getEmail()));
    bean.setVehiclePlate1(JsonDao.getText(json, "vehiclePlate1", bean.getVehiclePlate1()));
    bean.setVehiclePlate2(JsonDao.getText(json, "vehiclePlate2", bean.getVehiclePlate2()));
    bean.setIdSubComp(JsonDao.getText(json, "idSubComp", bean.getIdSubComp()));
    bean.setUserSubject(JsonDao.getText(json, "userSubject", bean.getUserSubject()));
    bean.setIdCompany(JsonDao.getText(json, "idCompany", bean.getIdCompany()));
    bean.setIdEmploy(JsonDao.getText(json, "idEmploy", bean.getIdEmploy()));
    bean.setAssemblyPointId(JsonDao.getInt(json, "assemblyPointId", bean.getAssemblyPointId()));
    bean.setPersonToAssist(JsonDao.getBoolean(json, "personToAssist",
        bean.isPersonToAssist()));
    bean.setFirstAidOfficer(JsonDao.getBoolean(json, "firstAidOfficer",
        bean.isFirstAidOfficer()));
    bean.setEmergencyManager(JsonDao.getBoolean(json, "emergencyManager",
        bean.isEmergencyManager()));
    bean.setOrganizationalStructure(getOrgStructure(json,
        bean.getOrganizationalStructure()));
    bean.setFunctionalStructure(getFunctStructure(json, bean.getFunctionalStructure()));

    bean.setTicklerSupervisorEmail(JsonDao.getText(json, "ticklerSupervisorEmail",
        bean.getTicklerSupervisorEmail()));
    bean.setTicklerData(getTicklerData(json, "ticklerData", bean.getTicklerData()));

    // Unlike the fields above, photo source, date, name and size fall back to null, null, an empty
    // string and -1 rather than to bean values. imageBin combines them with the bean's current id
    // and the requested id to pick the id stored in the bean, and it is handed a newImage value as
    // well.
    int photoId = JsonDao.getInt(json, "photoId", bean.getImageId());
    String photoSrc = JsonDao.getText(json, "photoSrc", null);
    Date photoDate = JsonDao.getDate(json, "photoDate", null);
    String photoName = JsonDao.getText(json, "photoName", "");
    int photoWidth = JsonDao.getInt(json, "photoWidth", -1);
    int photoHeight = JsonDao.getInt(json, "photoHeight", -1);
    bean.setImageId(imageBin.getImageId(bean.getImageId(), photoId, photoSrc,
        photoName, photoWidth, photoHeight, photoDate, ImageAssociation
            .newImage((short) 28, (short) 1)));

    // Same resolution for the signature; it differs from the photo only in the second newImage
    // argument.
    int signatureId = JsonDao.getInt(json, "signatureId", bean.getSignatureId());
    String signatureSrc = JsonDao.getText(json, "signatureSrc", null);
    Date signatureDate = JsonDao.getDate(json, "signatureDate", null);
    String signatureName = JsonDao.getText(json, "signatureName", "");
    int signatureWidth = JsonDao.getInt(json, "signatureWidth", -1);
    int signatureHeight = JsonDao.getInt(json, "signatureHeight", -1);
    bean.setSignatureId(imageBin.getImageId(bean.getSignatureId(), signatureId,
        signatureSrc, signatureName, signatureWidth, signatureHeight, signatureDate,
        ImageAssociation.newImage((short) 28, (short) 3)));

    bean.setPool1(JsonDao.getInt(json, "pool1", bean.getPool1()));
    bean.setPool2(JsonDao.getInt(json, "pool2", bean.getPool2()));
    bean.setPool3(JsonDao.getInt(json, "pool3", bean.getPool3()));
    bean.setPool4(JsonDao.getInt(json, "pool4", bean.getPool4()));
    bean.setPool5(JsonDao.getInt(json, "pool5", bean.getPool5()));

    bean.setTechnologies(getUserTech(json, "technologies", bean.getTechnologies()));
  }

  /**
   * Only records ids to fetch; nothing is loaded until readJoinedData runs. Both image ids go into
   * the one image cache.
   */
  protected final void join(InternalUserBean bean)
  {
    companies.add(bean.getCompany());
    userTypologies.add(bean.getUserTypeId());
    images.add(bean.getImageId());
    images.add(bean.getSignatureId());
  }

  /**
   * Loads the ids recorded by join, one cache after another. Call it after every join call and
   * before beanToJson.
   */
  protected final void readJoinedData() throws RemoteException
  {
    companies.load(clientManager);
    userTypologies.load(clientManager);
    images.load(clientManager);
  }

  /**
   * Deletes the user whose id is in source; a missing id falls back to 0 and is passed to
   * deleteBean as is.
   */
  public static final class SingleBeanEraser extends InternalUserJsonDao
  {
    private final ObjectNode source;
    private int id;

    private SingleBeanEraser(ObjectNode source)
    {
      super();
      this.source = source;
    }

    public void delete() throws RemoteException
    {
      id = JsonDao.getInt(source, "id", 0);
      clientManager.deleteBean(id, (short) 28);
    }

    /**
     * Reads the bean before deleting it, because the card ids are reachable only through the bean.
     * Cards are deleted after the user, one deleteBean call each, so a RemoteException partway
     * through the loop stops it with the user already gone and the remaining cards still stored.
     */
    public void deleteWithCards() throws RemoteException
    {
      id = JsonDao.getInt(source, "id", 0);
      InternalUserBean bean = clientManager.readBean(id, (short) 28);
      clientManager.deleteBean(id, (short) 28);
      for (int cardId : bean.getUserCards())
        clientManager.deleteBean(cardId, (short) 47);
    }
  }

  /**
   * Creates or updates one user from source and fills destination with the result as read back
   * from the store.
   */
  public static final class SingleBeanWriter extends InternalUserJsonDao
  {
    private final ObjectNode source;
    private final ObjectNode destination;
    private InternalUserBean bean;
    private int id;

    private SingleBeanWriter(ObjectNode source, ObjectNode destination)
    {
      super();
      this.source = source;
      this.destination = destination;
    }

    /**
     * Starts from a new bean; id stays 0 until writeBean takes the id the bean carries after
     * writing, which the reread then uses.
     */
    public void create() throws RemoteException
    {
      bean = new InternalUserBean();
      writeAndRead();
    }

    /**
     * Loads the stored bean first, so fields absent from source keep their stored values in
     * updateFromJson.
     */
    public void update() throws RemoteException
    {
      id = JsonDao.getInt(source, "id", 0);
      readBean();

      writeAndRead();
    }

    /**
     * Applies the JSON, writes, then rereads the bean by the id taken after the write, so
     * destination shows what the store returned rather than the in-memory copy. join and
     * readJoinedData run on the reread bean before beanToJson.
     */
    private void writeAndRead() throws RemoteException
    {
      updateFromJson(source, bean);
      writeBean();
      readBean();
      join(bean);
      readJoinedData();
      beanToJson(destination, bean);
    }

    private void readBean() throws RemoteException
    {
      bean = clientManager.readBean(id, (short) 28);
    }

    /**
     * id is refreshed after the write so the following readBean fetches the bean just written;
     * unlinked images are deleted only once the write has returned.
     */
    private void writeBean() throws RemoteException
    {
      clientManager.writeBean(bean);
      id = bean.getId();
      imageBin.deleteUnlinkedImages();
    }
  }

  /**
   * Reads one user by id; its readBean also performs join and readJoinedData, so read only has to
   * call it before beanToJson.
   */
  public static final class SingleBeanReader extends InternalUserJsonDao
  {
    private final int id;
    private InternalUserBean bean;

    private SingleBeanReader(int id)
    {
      super();
      this.id = id;
    }

    public void read(ObjectNode destination) throws RemoteException
    {
      readBean();
      beanToJson(destination, bean);
    }

    private void readBean() throws RemoteException
    {
      bean = clientManager.readBean(id, (short) 28);
      join(bean);
      readJoinedData();
    }
  }

  public static final class MultiBeanReader extends InternalUserJsonDao
  {
    private final InternalUserFilter filter;
    private Collection<InternalUserBean> beans;

    private MultiBeanReader(InternalUserFilter filter)
    {
      super();
      this.filter = filter;
    }

    /**
     * Appends one object per bean to destination, in the collection's order, and returns getTotal
     * for the filter and the beans read.
     */
    public int readAll(ArrayNode destination) throws RemoteException
    {
      readBeans();
      for (InternalUserBean bean : beans)
      {
        ObjectNode json = destination.addObject();
        beanToJson(json, bean);
      }
      return getTotal(filter, beans);
    }

    /**
     * Joins every bean before the single readJoinedData call, so the companies, types and images
     * of all beans load together rather than once per bean.
     */
    private void readBeans() throws RemoteException
    {
      beans = clientManager.readBean((short) 28, filter);
      for (InternalUserBean bean : beans)
        join(bean);
      readJoinedData();
    }
  }
}
