/*
 * Converts external user beans to and from Jackson JSON nodes through the inherited clientManager.
 * Four static factories each return a nested subclass for one operation: a filtered list read, a
 * single read by id, a create or update, or a delete. Reads run in a fixed order: fetch the bean
 * or beans, register the referenced company, typology and image ids with join, batch-load those
 * descriptors with readJoinedData, then serialize with beanToJson, which takes display names from
 * the loaded caches. The caches and the bean belong to each instance and are filled during that
 * instance's own operation.
 */
package axs.web.urm.json;

import axs.web.CachedDescriptors;
import axs.web.ImageAssociation;
import axs.web.jackson.JsonDao;
import axs.wsm.beans.ExternalUserBean;
import axs.wsm.data.query.ExternalUserFilter;
import axs.wsm.descriptor.Descriptor;
import axs.wsm.descriptor.ImageDescriptor;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

public abstract class ExternalUserJsonDao extends JsonDaoSupport
{
    /**
     * Descriptor caches, each built with its own type code. join adds ids to them, readJoinedData
     * loads them, and beanToJson reads names and image details from them, so lookups there depend
     * on ids having been added and loaded first.
     */
    private final CachedDescriptors<Descriptor> companies = new CachedDescriptors<>((short) 11);
    private final CachedDescriptors<Descriptor> externalCompanies= new CachedDescriptors<>((short) 12);
    private final CachedDescriptors<Descriptor> userTypologies = new CachedDescriptors<>((short) 22);
    private final CachedDescriptors<ImageDescriptor> images = new CachedDescriptors<>((short) 48);
    /**
     * Built from the inherited clientManager. updateFromJson uses it to resolve the photo and
     * signature ids, and writeBean calls deleteUnlinkedImages on it after each save.
     */
    final ImageAssociation imageBin;
    
    /**
     * Private constructor in an abstract class, so only the nested subclasses can extend it and
     * the static factories are the only way to get an instance. imageBin is created after the
     * superclass constructor has run.
     */
    private ExternalUserJsonDao()
    {
        super();
        imageBin = new ImageAssociation(clientManager);
    }
    
    /**
     * Only stores the filter; no remote query runs until readAll is called.
     */
    public static MultiBeanReader byFilter(ExternalUserFilter filter)
    {
        return new MultiBeanReader(filter);
    }
    
    /**
     * Only stores the id; the bean is fetched when read is called.
     */
    public static SingleBeanReader byId(int id)
    {
        return new SingleBeanReader(id);
    }
    
    /**
     * source supplies the field values to write, and destination receives the bean as it reads
     * back after the save.
     */
    public static SingleBeanWriter writer(ObjectNode source, ObjectNode destination)
    {
        return new SingleBeanWriter(source, destination);
    }
    
    /**
     * source must carry the "id" of the user to delete.
     */
    public static SingleBeanEraser eraser(ObjectNode source)
    {
        return new SingleBeanEraser(source);
    }
    
    /**
     * Holds the filter and the beans fetched with it; beans stays null until readAll runs.
     */
    public static final class MultiBeanReader extends ExternalUserJsonDao
    {
        private final ExternalUserFilter filter;
        private Collection<ExternalUserBean> beans;

        private MultiBeanReader(ExternalUserFilter filter)
        {
            super();
            this.filter = filter;
        }
        
        /**
         * Appends one JSON object per fetched bean to destination, so a filter matching three
         * users adds three entries. The returned number is whatever the inherited getTotal gives
         * for the filter and the fetched collection.
         */
        public int readAll(ArrayNode destination) throws RemoteException
        {
            readBeans();
            for (ExternalUserBean bean: beans)
            {
                ObjectNode jEntry = destination.addObject();
                beanToJson(jEntry, bean);
            }
            return getTotal(filter, beans);
        }
        
        /**
         * Every bean is passed to join before the single readJoinedData call, so the descriptors
         * for the whole list are loaded in one pass per cache instead of once per bean.
         */
        private void readBeans() throws RemoteException
        {
            beans = clientManager.readBean((short) 29, filter);
            for (ExternalUserBean bean : beans)
                join(bean);
            
            readJoinedData();
        }
    }
    
    /**
     * Reads one user by id and writes it into a caller-supplied JSON object.
     */
    public static final class SingleBeanReader extends ExternalUserJsonDao
    {
        private final int id;
        private ExternalUserBean bean;

        private SingleBeanReader(int id)
        {
            super();
            this.id = id;
        }
        
        /**
         * Fetches the bean and its descriptors before serializing, so the name fields are resolved
         * when beanToJson runs.
         */
        public void read(ObjectNode destination) throws RemoteException
        {
            readBean();
            beanToJson(destination, bean);
        }
        
        /**
         * Uses the same bean type code as the list read, then joins and loads before any
         * serialization.
         */
        private void readBean() throws RemoteException
        {
            bean = clientManager.readBean(id, (short) 29);
            join(bean);
            
            readJoinedData();
        }
    }
    
    /**
     * id stays 0 for a create until writeBean copies it from the saved bean; for an update it
     * comes from the source's "id" field.
     */
    public static final class SingleBeanWriter extends ExternalUserJsonDao
    {
        private final ObjectNode source;
        private final ObjectNode destination;
        private ExternalUserBean bean;
        private int id;

        private SingleBeanWriter(ObjectNode source, ObjectNode destination)
        {
            super();
            this.source = source;
            this.destination = destination;
        }
        
        /**
         * Starts from a new bean, so updateFromJson falls back to that bean's initial values for
         * any key the source lacks.
         */
        public void create() throws RemoteException
        {
            bean = new ExternalUserBean();            
            writeAndRead();
        }
        
        /**
         * The stored bean is loaded first because updateFromJson passes each current value as the
         * fallback, so fields absent from the source keep what is stored. A missing "id" gives 0.
         */
        public void update() throws RemoteException
        {
            id = JsonDao.getInt(source, "id", 0);
            readBean();
            writeAndRead();
        }
        
        /**
         * writeBean must come before readBean, because readBean uses the id that writeBean sets.
         * Re-reading after the save makes the output show the stored bean rather than the
         * submitted JSON, and join plus readJoinedData fill in the names before beanToJson.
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
        
        /**
         * Replaces the bean field only. Unlike the reader's version it does no join, because
         * writeAndRead does that itself after the re-read.
         */
        private void readBean() throws RemoteException
        {
            bean = clientManager.readBean(id, (short) 29);
        }

        /**
         * The id is taken from the bean after the write and is what the following readBean
         * fetches. Unlinked images are cleared only after the bean has been written.
         */
        private void writeBean() throws RemoteException
        {
            clientManager.writeBean(bean);
            id = bean.getId();
            imageBin.deleteUnlinkedImages();
        }
    }
    
    /**
     * Deletes a user, optionally together with that user's cards, using the "id" from source.
     */
    public static final class SingleBeanEraser extends ExternalUserJsonDao
    {
        private final ObjectNode source;
        private int id;

        private SingleBeanEraser(ObjectNode source)
        {
            super();
            this.source = source;
        }
        
        /**
         * A missing "id" gives 0. Only the user bean is deleted; its cards are left alone.
         */
        public void delete() throws RemoteException
        {
            id = JsonDao.getInt(source, "id", 0);
            clientManager.deleteBean(id, (short) 29);
        }
        
        /**
         * The bean has to be read before the user is deleted, because the card ids come from it.
         * Each card id is then deleted with type code 47. If the read throws, nothing is deleted.
         */
        public void deleteWithCards() throws RemoteException
        {
            id = JsonDao.getInt(source, "id", 0);
            ExternalUserBean bean = clientManager.readBean(id, (short) 29);
            clientManager.deleteBean(id, (short) 29);
            
            for (int cardId: bean.getUserCards())
                clientManager.deleteBean(cardId, (short) 47);
        }
    }
    
    /**
     * Writes the bean's fields as flat keys, with dates going through JsonDao.putDate. Company,
     * external company and typology names come from the caches. The photo and signature detail
     * keys are added only when the image cache holds a descriptor for that id. cardCount is the
     * length of the user's card array, and technologiesUpdated is always written as false.
     */
    protected final void beanToJson(ObjectNode destination, ExternalUserBean bean) throws RemoteException
    {
        destination.put("id", bean.getId());
        destination.put("firstname", bean.getFirstname());
        destination.put("lastname", bean.getLastname());
        destination.put("identifier", bean.getIdentifier());
        destination.put("shortName", bean.getShortName());
        destination.put("optionalKey", bean.getOptionalKey());
        destination.put("unWelcome", bean.getUnWelcome());
        destination.put("enabled", bean.isEnabled());
        destination.put("allowed", bean.isAllowed());
        destination.put("safety", bean.isSafety());
        JsonDao.putDate(destination, "validityStart", bean.getValidityStart());
        JsonDao.putDate(destination, "validityEnd", bean.getValidityEnd());
        JsonDao.putDate(destination, "endOfUse", bean.getEndOfUse());
        destination.put("userTypeId", bean.getUserTypeId());
        destination.put("fieldProfileId", bean.getFieldProfileId());
        destination.put("frontLayoutId", bean.getFrontLayoutId());
        destination.put("backLayoutId", bean.getBackLayoutId());
        destination.put("pinCode", bean.getPinCode());
        destination.put("pinCode2", bean.getPinCode());
        destination.put("defaultTransitTime", bean.isDefaultTransitTime());
        destination.put("exportTransaction", bean.isExportTransaction());
        putAuths(destination, "authorizations", bean.getAuthorizations());
        putAuths(destination, "alternatives", bean.getAlternatives());
        putAddressBook(destination, "addressBook", bean.getAddressBook());
        destination.put("alternativesEnabled", bean.isAlternativesEnabled());
        destination.put("alternativesPolicyUnion", bean.isAlternativesPolicyUnion());
        JsonDao.putDate(destination, "alternativesStart", bean.getAlternativesStart());
        JsonDao.putDate(destination, "alternativesEnd", bean.getAlternativesEnd());
        destination.put("companyId", bean.getCompany());
        destination.put("externalCompanyId", bean.getExternalCompanyId());
        destination.put("operativeLocationId", bean.getOperativeLocationId());
        destination.put("siteId", bean.getSite());
        destination.put("layerId", bean.getLayer());
        destination.put("userNotes", bean.getUserNotes());
        destination.put("operatorId", bean.getOperatorId());
        JsonDao.putDate(destination, "logInsert", bean.getLogInsert());
        JsonDao.putDate(destination, "logUpdate", bean.getLogUpdate());
        destination.put("apbControl", bean.isApbControl());
        destination.put("apbLunchControl", bean.isApbLunchControl());
        destination.put("userControl", bean.isUserControl());
        destination.put("timeControl", bean.isTimeControl());
        destination.put("oneInOneOut", bean.isOneInOneOut());
        destination.put("assemblyPointId", bean.getAssemblyPointId());
        destination.put("haveHighRights", bean.getHaveHighRights());
        destination.put("selectorControl", bean.isSelectorControl());
        destination.put("selectorOperator", bean.isSelectorOperator());
        JsonDao.putDate(destination, "birthDate", bean.getBirthDate());
        destination.put("birthPlace", bean.getBirthPlace());
        destination.put("birthProvince", bean.getBirthProvince());
        destination.put("birthCountry", bean.getBirthCountry());
        destination.put("sex", bean.getSex());
        destination.put("residenceStreet", bean.getResidenceStreet());
        destination.put("residencePlace", bean.getResidencePlace());
        destination.put("residenceZipCode", bean.getResidenceZipCode());
        destination.put("residenceProvince", bean.getResidenceProvince());
        destination.put("residenceCountry", bean.getResidenceCountry());
        destination.put("email", bean.getEmail());
        destination.put("vehiclePlate1", bean.getVehiclePlate1());
        destination.put("vehiclePlate2", bean.getVehiclePlate2());
        destination.put("idSubComp", bean.getIdSubComp());
        destination.put("userSubject", bean.getUserSubject());
        destination.put("idCompany", bean.getIdCompany());
        destination.put("idEmploy", bean.getIdEmploy());
        destination.put("cardCount", bean.getUserCards().length);
        putOrgStructure(destination, bean.getOrganizationalStructure());
        putFunctStructure(destination, bean.getFunctionalStructure());
        // These lookups read the caches that join and readJoinedData filled. The ids passed here
        // are the same ones join registered.
        destination.put("companyName", companies.getCompanyAndDescName(bean.getCompany()));
        destination.put("externalCompanyName", externalCompanies.getCompanyAndDescName(bean.getExternalCompanyId()));
        destination.put("userTypeName", userTypologies.getName(bean.getUserTypeId()));
        destination.put("ticklerSupervisorEmail", bean.getTicklerSupervisorEmail());
        putTicklerData(destination, "ticklerData", bean.getTicklerData());
        destination.put("personToAssist", bean.isPersonToAssist());
        destination.put("firstAidOfficer", bean.isFirstAidOfficer());
        destination.put("emergencyManager", bean.isEmergencyManager());
        destination.put("idEmploy", bean.getIdEmploy());
        
        // putImageSrc receives a fallback resource path alongside the image id.
        destination.put("photoId", bean.getImageId());
        putImageSrc(destination, "photoSrc", bean.getImageId(), "/web/resources/noPhoto.jpg");
        // When the images cache has no descriptor for this id, photoName, photoDate, photoWidth
        // and photoHeight are left out of the output.
        ImageDescriptor img = images.get(bean.getImageId());
        if (img != null)
        {
            destination.put("photoName", img.getDescription());
            // Most recent available timestamp: acquisition, then update, then insert
            if (img.getLogAcquisition()!= null)
                JsonDao.putDate(destination, "photoDate", img.getLogAcquisition().getTime());
            else if (img.getLogUpdate()!= null)
                JsonDao.putDate(destination, "photoDate", img.getLogUpdate().getTime());
            else if (img.getLogInsert()!= null)
                JsonDao.putDate(destination, "photoDate", img.getLogInsert().getTime());
            else 
                JsonDao.putDate(destination, "photoDate", img.getLogInsert());    
            // Width and height are copied from the cached descriptor as they are.
            destination.put("photoWidth", img.getWidth());
            destination.put("photoHeight", img.getHeight());
        }
        
        destination.put("signatureId", bean.getSignatureId());
        // Same pattern as the photo, with a different fallback resource path.
        putImageSrc(destination, "signatureSrc", bean.getSignatureId(), "/web/resources/absent.png");
        img = images.get(bean.getSignatureId());
        if (img != null)
        {
            destination.put("signatureName", img.getDescription());
            // Same timestamp precedence as the photo: acquisition, then update, then insert.
            if (img.getLogAcquisition()!= null)
                JsonDao.putDate(destination, "signatureDate", img.getLogAcquisition().getTime());
            else if (img.getLogUpdate()!= null)
                JsonDao.putDate(destination, "signatureDate", img.getLogUpdate().getTime());
            else if (img.getLogInsert()!= null)
                JsonDao.putDate(destination, "signatureDate", img.getLogInsert().getTime());
            else 
                JsonDao.putDate(destination, "signatureDate", img.getLogInsert());    
            destination.put("signatureWidth", img.getWidth());
            destination.put("signatureHeight", img.getHeight());
        }
        
        // The pool values are written as the bean holds them, with no lookup.
        destination.put("pool1", bean.getPool1());
        destination.put("pool2", bean.getPool2());
        destination.put("pool3", bean.getPool3());
        destination.put("pool4", bean.getPool4());
        destination.put("pool5", bean.getPool5());
        putUserTech(destination, "technologies", bean.getTechnologies());
        // Output always starts with the flag set to false, whatever was stored.
        destination.put("technologiesUpdated", false);
    }
    
    /**
     * Each setter receives the bean's current value as the fallback for its JSON key, so for an
     * update a missing key keeps the stored value. The id, cardCount, resolved names and log
     * timestamps are never read from the source.
     */
    protected final void updateFromJson(ObjectNode source, ExternalUserBean bean) throws RemoteException
    {
        bean.setFirstname(JsonDao.getText(source, "firstname", bean.getFirstname()));
        bean.setLastname(JsonDao.getText(source, "lastname", bean.getLastname()));
        bean.setIdentifier(JsonDao.getText(source, "identifier", bean.getIdentifier()));
        bean.setShortName(JsonDao.getText(source, "shortName", bean.getShortName()));
        bean.setOptionalKey(JsonDao.getText(source, "optionalKey", bean.getOptionalKey()));
        bean.setUnWelcome(JsonDao.getBoolean(source, "unWelcome", bean.getUnWelcome()));
        bean.setEnabled(JsonDao.getBoolean(source, "enabled", bean.isEnabled()));
        bean.setAllowed(JsonDao.getBoolean(source, "allowed", bean.isAllowed()));
        bean.setSafety(JsonDao.getBoolean(source, "safety", bean.isSafety()));
        // Start, end and end-of-use dates are each read with a separate JsonDao getter rather than
        // the plain getDate used for birthDate.
        bean.setValidityStart(JsonDao.getStartDate(source, "validityStart", bean.getValidityStart()));
        bean.setValidityEnd(JsonDao.getEndDate(source, "validityEnd", bean.getValidityEnd()));
        bean.setEndOfUse(JsonDao.getEndOfUse(source, "endOfUse", bean.getEndOfUse()));
        bean.setUserTypeId(JsonDao.getInt(source, "userTypeId", bean.getUserTypeId()));
        bean.setFieldProfileId(JsonDao.getInt(source, "fieldProfileId", bean.getFieldProfileId()));
        bean.setFrontLayoutId(JsonDao.getInt(source, "frontLayoutId", bean.getFrontLayoutId()));
        bean.setBackLayoutId(JsonDao.getInt(source, "backLayoutId", bean.getBackLayoutId()));
        bean.setPinCode(JsonDao.getText(source, "pinCode", bean.getPinCode()));
        bean.setDefaultTransitTime(JsonDao.getBoolean(source, "defaultTransitTime", bean.isDefaultTransitTime()));
        bean.setExportTransaction(JsonDao.getBoolean(source, "exportTransaction", bean.isExportTransaction()));
        bean.setAuthorizations(getAuths(source, "authorizations", bean.getAuthorizations()));
        bean.setAlternatives(getAuths(source, "alternatives", bean.getAlternatives()));
        bean.setAlternativesEnabled(JsonDao.getBoolean(source, "alternativesEnabled", bean.isAlternativesEnabled()));
        bean.setAlternativesPolicyUnion(JsonDao.getBoolean(source, "alternativesPolicyUnion", bean.isAlternativesPolicyUnion()));
        bean.setAlternativesStart(JsonDao.getStartDate(source, "alternativesStart", bean.getAlternativesStart()));
        bean.setAlternativesEnd(JsonDao.getEndDate(source, "alternativesEnd", bean.getAlternativesEnd()));
        bean.setAddressBook(getAddressBook(source, "addressBook", bean.getAddressBook()));
        bean.setCompany(JsonDao.getInt(source, "companyId", bean.getCompany()));
        bean.setExternalCompanyId(JsonDao.getInt(source, "externalCompanyId", bean.getExternalCompanyId()));
        bean.setOperativeLocationId(JsonDao.getInt(source, "operativeLocationId", bean.getOperativeLocationId()));
        bean.setSite(JsonDao.getInt(source, "siteId", bean.getSite()));
        bean.setLayer(JsonDao.getInt(source, "layerId", bean.getLayer()));
        bean.setUserNotes(JsonDao.getText(source, "userNotes", bean.getUserNotes()));
        bean.setOperatorId(JsonDao.getInt(source, "operatorId", bean.getOperatorId()));
        bean.setApbControl(JsonDao.getBoolean(source, "apbControl", bean.isApbControl()));
        bean.setApbLunchControl(JsonDao.getBoolean(source, "apbLunchControl", bean.isApbLunchControl()));
        bean.setUserControl(JsonDao.getBoolean(source, "userControl", bean.isUserControl()));
        bean.setTimeControl(JsonDao.getBoolean(source, "timeControl", bean.isTimeControl()));
        bean.setOneInOneOut(JsonDao.getBoolean(source, "oneInOneOut", bean.isOneInOneOut()));
        bean.setHaveHighRights(JsonDao.getBoolean(source, "haveHighRights", bean.getHaveHighRights()));
        bean.setSelectorControl(JsonDao.getBoolean(source, "selectorControl", bean.isSelectorControl()));
        bean.setSelectorOperator(JsonDao.getBoolean(source, "selectorOperator", bean.isSelectorOperator()));
        bean.setBirthDate(JsonDao.getDate(source, "birthDate", bean.getBirthDate()));
        bean.setBirthPlace(JsonDao.getText(source, "birthPlace", bean.getBirthPlace()));
        bean.setBirthProvince(JsonDao.getText(source, "birthProvince", bean.getBirthProvince()));
        bean.setBirthCountry(JsonDao.getText(source, "birthCountry", bean.getBirthCountry()));
        bean.setSex(JsonDao.getText(source, "sex", bean.getSex()));
        bean.setResidenceStreet(JsonDao.getText(source, "residenceStreet", bean.getResidenceStreet()));
        bean.setResidencePlace(JsonDao.getText(source, "residencePlace", bean.getResidencePlace()));
        bean.setResidenceZipCode(JsonDao.getText(source, "residenceZipCode", bean.getResidenceZipCode()));
        bean.setResidenceProvince(JsonDao.getText(source, "residenceProvince", bean.getResidenceProvince()));
        bean.setResidenceCountry(JsonDao.getText(source, "residenceCountry", bean.getResidenceCountry()));
        bean.setEmail(JsonDao.getText(source, "email", bean.getEmail()));
        bean.setVehiclePlate1(JsonDao.getText(source, "vehiclePlate1", bean.getVehiclePlate1()));
        bean.setVehiclePlate2(JsonDao.getText(source, "vehiclePlate2", bean.getVehiclePlate2()));
        bean.setIdSubComp(JsonDao.getText(source, "idSubComp", bean.getIdSubComp()));
        bean.setUserSubject(JsonDao.getText(source, "userSubject", bean.getUserSubject()));
        bean.setIdCompany(JsonDao.getText(source, "idCompany", bean.getIdCompany()));
        bean.setIdEmploy(JsonDao.getText(source, "idEmploy", bean.getIdEmploy()));
        bean.setOrganizationalStructure(getOrgStructure(source, bean.getOrganizationalStructure()));
        bean.setFunctionalStructure(getFunctStructure(source, bean.getFunctionalStructure()));
        bean.setTicklerSupervisorEmail(JsonDao.getText(source, "ticklerSupervisorEmail", bean.getTicklerSupervisorEmail()));
        bean.setTicklerData(getTicklerData(source, "ticklerData", bean.getTicklerData()));
        bean.setAssemblyPointId(JsonDao.getInt(source, "assemblyPointId", bean.getAssemblyPointId()));
        bean.setIdEmploy(JsonDao.getText(source, "idEmploy", bean.getIdEmploy()));
        bean.setPersonToAssist(JsonDao.getBoolean(source, "personToAssist", bean.isPersonToAssist()));
        bean.setFirstAidOfficer(JsonDao.getBoolean(source, "firstAidOfficer", bean.isFirstAidOfficer()));
        bean.setEmergencyManager(JsonDao.getBoolean(source, "emergencyManager", bean.isEmergencyManager()));
        
        // When the source lacks them, the photo id falls back to the bean's current image id, the
        // name, source and date to null, the description to "", and width and height to -1.
        // imageBin.getImageId receives the old id, the requested id, these details and a new-image
        // descriptor, and its result becomes the bean's image id.
        int id = JsonDao.getInt(source, "photoId", bean.getImageId());
        String fileName = JsonDao.getText(source, "photoSrc", null);
        Date dateImg = JsonDao.getDate(source, "photoDate", null);
        String description = JsonDao.getText(source, "photoName", "");
        int width = JsonDao.getInt(source, "photoWidth", -1);
        int height = JsonDao.getInt(source, "photoHeight", -1);
        bean.setImageId(imageBin.getImageId(bean.getImageId(), id, fileName, description, width, height, dateImg, ImageAssociation.newImage((short) 29, (short) 1)));
        
        // Signature resolution follows the photo pattern, but with its own JSON keys and a
        // different second argument to newImage.
        id = JsonDao.getInt(source, "signatureId", bean.getSignatureId());
        fileName = JsonDao.getText(source, "signatureSrc", null);
        dateImg = JsonDao.getDate(source, "signatureDate", null);
        description = JsonDao.getText(source, "signatureName", "");
        width = JsonDao.getInt(source, "signatureWidth", -1);
        height = JsonDao.getInt(source, "signatureHeight", -1);
        bean.setSignatureId(imageBin.getImageId(bean.getSignatureId(), id, fileName, description, width, height, dateImg, ImageAssociation.newImage((short) 29, (short) 3)));
        
        // The pools are integer fields kept from the bean when their keys are absent.
        bean.setPool1(JsonDao.getInt(source, "pool1", bean.getPool1()));
        bean.setPool2(JsonDao.getInt(source, "pool2", bean.getPool2()));
        bean.setPool3(JsonDao.getInt(source, "pool3", bean.getPool3()));
        bean.setPool4(JsonDao.getInt(source, "pool4", bean.getPool4()));
        bean.setPool5(JsonDao.getInt(source, "pool5", bean.getPool5()));
        bean.setTechnologies(getUserTech(source, "technologies", bean.getTechnologies()));
    }
    
    /**
     * Only registers ids; nothing is fetched until readJoinedData runs. Each bean adds two ids to
     * the images cache, one for the photo and one for the signature.
     */
    protected final void join(ExternalUserBean bean)
    {
        companies.add(bean.getCompany());
        externalCompanies.add(bean.getExternalCompanyId());
        userTypologies.add(bean.getUserTypeId());
        images.add(bean.getImageId());
        images.add(bean.getSignatureId());
    }
    
    /**
     * Loads every cache through the clientManager. It has to follow the join calls for all beans
     * that beanToJson will serialize.
     */
    protected final void readJoinedData() throws RemoteException
    {
        companies.load(clientManager);
        externalCompanies.load(clientManager);
        userTypologies.load(clientManager);
        images.load(clientManager);
    }
}
