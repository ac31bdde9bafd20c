/*
 * Converts vehicle beans to and from Jackson object nodes, and runs read, write and delete
 * operations through four nested classes that the static factory methods hand out. Each nested
 * class fetches or stores beans through clientManager. It queues the bean's company and image ids
 * with join, fetches them in one batch with readJoinedData, and then fills JSON with beanToJson,
 * which needs those cached descriptors for company names and photo details. Writes run the other
 * way: updateFromJson copies caller fields onto a bean, using the bean's current value as the
 * fallback for each key, and the bean is then written, read back and rendered. Fuel kinds travel
 * as six boolean JSON flags that are packed into bits 0 to 5 of one byte.
 */
package axs.web.urm.json;

import axs.util.TextUtils;
import axs.web.CachedDescriptors;
import axs.web.ImageAssociation;
import axs.web.jackson.JsonDao;
import axs.wsm.beans.VehicleBean;
import axs.wsm.data.query.VehicleFilter;
import axs.wsm.descriptor.Descriptor;
import axs.wsm.descriptor.ImageDescriptor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * JSON conversion between a VehicleBean and a ObjectNode
 */
public abstract class VehicleJsonDao extends JsonDaoSupport {

    /**
     * Company descriptors: join queues ids into this cache and readJoinedData loads it. beanToJson
     * reads the company name from here, so loading must come before conversion.
     */
    private final CachedDescriptors<Descriptor> companies = new CachedDescriptors<>((short) 11);
    /**
     * Image descriptors, queued and loaded the same way as companies. beanToJson uses them for the
     * photo name, date and size.
     */
    private final CachedDescriptors<ImageDescriptor> images = new CachedDescriptors<>((short) 48);
    /**
     * Works out the vehicle's image id during updateFromJson, and SingleBeanWriter calls
     * deleteUnlinkedImages on it after each write. It is built from the inherited clientManager
     * when the instance is constructed.
     */
    final ImageAssociation imageBin = new ImageAssociation(clientManager);

    /**
     * Private, so only the nested classes below can extend this abstract class; callers get
     * instances only through the factory methods.
     */
    private VehicleJsonDao() {
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Factory methods -- return an instance of a static nested class
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static MultiBeanReader byFilter(VehicleFilter filter) {
        return new MultiBeanReader(filter);
    }

    public static SingleBeanReader byId(int id) {
        return new SingleBeanReader(id);
    }

    /**
     * fromCaller supplies the fields to store; toCaller receives the vehicle as read back after
     * the write.
     */
    public static SingleBeanWriter writer(ObjectNode fromCaller, ObjectNode toCaller) {
        return new SingleBeanWriter(fromCaller, toCaller);
    }

    /**
     * Only the id key of fromCaller is read by the eraser's methods.
     */
    public static SingleBeanEraser eraser(ObjectNode fromCaller) {
        return new SingleBeanEraser(fromCaller);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Supporting methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void beanToJson(ObjectNode json, VehicleBean bean) throws RemoteException {
        // Writes every vehicle field into json. Dates go through JsonDao.putDate and the fuel byte
        // is split into flags. join and readJoinedData must already have run for this bean,
        // because the company name and photo details are looked up in the two caches.
        json.put("id", bean.getId());
        json.put("plate", bean.getPlate());
        json.put("brand", bean.getBrand());
        json.put("model", bean.getModel());
        json.put("identifier", bean.getIdentifier());
        json.put("shortName", bean.getShortName());
        json.put("unWelcome", bean.getUnWelcome());
        json.put("enabled", bean.isEnabled());
        json.put("allowed", bean.isAllowed());
        json.put("safety", bean.isSafety());
        JsonDao.putDate(json, "validityStart", bean.getValidityStart());
        JsonDao.putDate(json, "validityEnd", bean.getValidityEnd());
        JsonDao.putDate(json, "endOfUse", bean.getEndOfUse());
        json.put("frontLayoutId", bean.getFrontLayoutId());
        json.put("backLayoutId", bean.getBackLayoutId());
        json.put("typology", bean.getTypology());
        // One boolean per fuel bit, bits 0 to 5; getFuelValue packs them back into the byte when
        // JSON comes in.
        json.put("fuelGasoline", isFuelGasoline(bean.getFuel()));
        json.put("fuelDiesel", isFuelDiesel(bean.getFuel()));
        json.put("fuelMethane", isFuelMethane(bean.getFuel()));
        json.put("fuelGas", isFuelGas(bean.getFuel()));
        json.put("fuelElectric", isFuelElectric(bean.getFuel()));
        json.put("fuelHydrogen", isFuelHydrogen(bean.getFuel()));
        json.put("countryRegistration", bean.getCountryRegistration());
        JsonDao.putDate(json, "insuranceExpire", bean.getInsuranceExpire());
        JsonDao.putDate(json, "lastRevision", bean.getLastRevision());
        json.put("defaultTransitTime", bean.isDefaultTransitTime());
        json.put("exportTransaction", bean.isExportTransaction());
        putAuths(json, "authorizations", bean.getAuthorizations());
        putAuths(json, "alternatives", bean.getAlternatives());
        json.put("alternativesEnabled", bean.isAlternativesEnabled());
        json.put("alternativesPolicyUnion", bean.isAlternativesPolicyUnion());
        JsonDao.putDate(json, "alternativesStart", bean.getAlternativesStart());
        JsonDao.putDate(json, "alternativesEnd", bean.getAlternativesEnd());
        json.put("companyId", bean.getCompany());
        json.put("departmentId", bean.getDepartmentId());
        json.put("locationId", bean.getLocationId());
        json.put("operativeLocationId", bean.getOperativeLocationId());
        json.put("siteId", bean.getSite());
        json.put("layerId", bean.getLayer());
        json.put("userNotes", bean.getUserNotes());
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
        // Only the number of linked cards is sent, not their ids; deleteWithCards uses the ids
        // themselves.
        json.put("cardCount", bean.getUserCards().length);
        putOrgStructure(json, bean.getOrganizationalStructure());
        putFunctStructure(json, bean.getFunctionalStructure());
        // The name comes from the companies cache filled by readJoinedData, not from the bean.
        json.put("companyName", companies.getCompanyAndDescName(bean.getCompany()));
        json.put("ticklerSupervisorEmail", bean.getTicklerSupervisorEmail());
        putTicklerData(json, "ticklerData", bean.getTicklerData());
        json.put("assemblyPointId", bean.getAssemblyPointId());
        json.put("trailer", bean.isTrailer());
        // image associated to the vehicle
        json.put("photoId", bean.getImageId());
        putImageSrc(json, "photoSrc", bean.getImageId(), "/web/resources/noPhoto.jpg");
        // photoName, photoDate, photoWidth and photoHeight are written only when the image id was
        // found in the loaded cache; otherwise those keys are left out.
        ImageDescriptor imageBean = images.get(bean.getImageId());
        if (imageBean != null) { 
            json.put("photoName", imageBean.getDescription());
            // photoDate prefers the acquisition time, then the last update, then the insert time.
            // For example, an image with no acquisition time but with an update time reports the
            // update time.
            if (imageBean.getLogAcquisition() != null) {
                JsonDao.putDate(json, "photoDate", imageBean.getLogAcquisition().getTime());
            } else if (imageBean.getLogUpdate() != null) {
                JsonDao.putDate(json, "photoDate", imageBean.getLogUpdate().getTime());
            } else if (imageBean.getLogInsert() != null) {
                JsonDao.putDate(json, "photoDate", imageBean.getLogInsert().getTime());
            } else {
                JsonDao.putDate(json, "photoDate", imageBean.getLogInsert());
                }
            json.put("photoWidth", imageBean.getWidth());
            json.put("photoHeight", imageBean.getHeight());
            }
        json.put("pool1", bean.getPool1());
        json.put("pool2", bean.getPool2());
        json.put("pool3", bean.getPool3());
        json.put("pool4", bean.getPool4());
        json.put("pool5", bean.getPool5());
        putUserTech(json, "technologies", bean.getTechnologies());
        json.put("technologiesUpdated", false);
        }

    protected final void updateFromJson(ObjectNode json, VehicleBean bean) throws RemoteException {
        // Every lookup passes the bean's current value as its fallback. For a new bean that value
        // is the VehicleBean default; for an update it is the stored value.
        bean.setPlate(JsonDao.getText(json, "plate", bean.getPlate()));
        bean.setBrand(JsonDao.getText(json, "brand", bean.getBrand()));
        bean.setModel(JsonDao.getText(json, "model", bean.getModel()));
        bean.setIdentifier(JsonDao.getText(json, "identifier", bean.getIdentifier()));
        bean.setShortName(JsonDao.getText(json, "shortName", bean.getShortName()));
        bean.setUnWelcome(JsonDao.getBoolean(json, "unWelcome", bean.getUnWelcome()));
        bean.setEnabled(JsonDao.getBoolean(json, "enabled", bean.isEnabled()));
        bean.setAllowed(JsonDao.getBoolean(json, "allowed", bean.isAllowed()));
        bean.setSafety(JsonDao.getBoolean(json, "safety", bean.isSafety()));
        bean.setValidityStart(JsonDao.getStartDate(json, "validityStart", bean.getValidityStart()));
        bean.setValidityEnd(JsonDao.getEndDate(json, "validityEnd", bean.getValidityEnd()));
        bean.setEndOfUse(JsonDao.getEndOfUse(json, "endOfUse", bean.getEndOfUse()));
        bean.setTrailer(JsonDao.getBoolean(json, "trailer", bean.isTrailer()));
        bean.setFrontLayoutId(JsonDao.getInt(json, "frontLayoutId", bean.getFrontLayoutId()));
        bean.setBackLayoutId(JsonDao.getInt(json, "backLayoutId", bean.getBackLayoutId()));
        // Read as an int and narrowed to byte, so only the low 8 bits survive; for example, 300
        // becomes 44.
        bean.setTypology((byte) JsonDao.getInt(json, "typology", bean.getTypology()));
        // The six fuel flags are merged with the existing fuel byte instead of replacing it
        // outright.
        bean.setFuel(getFuelValue(json, "fuelGasoline", "fuelDiesel", "fuelMethane", "fuelGas",
            "fuelElectric", "fuelHydrogen", bean.getFuel()));
        bean.setCountryRegistration(JsonDao.getText(json, "countryRegistration", bean.getCountryRegistration()));
        bean.setInsuranceExpire(JsonDao.getDate(json, "insuranceExpire", bean.getInsuranceExpire()));
        bean.setLastRevision(JsonDao.getDate(json, "lastRevision", bean.getLastRevision()));
        bean.setDefaultTransitTime(JsonDao.getBoolean(json, "defaultTransitTime", bean.isDefaultTransitTime()));
        bean.setExportTransaction(JsonDao.getBoolean(json, "exportTransaction", bean.isExportTransaction()));
        bean.setAuthorizations(getAuths(json, "authorizations", bean.getAuthorizations()));
        bean.setAlternatives(getAuths(json, "alternatives", bean.getAlternatives()));
        bean.setAlternativesEnabled(JsonDao.getBoolean(json, "alternativesEnabled", bean.isAlternativesEnabled()));
        bean.setAlternativesPolicyUnion(JsonDao.getBoolean(json, "alternativesPolicyUnion", bean.isAlternativesPolicyUnion()));
        bean.setAlternativesStart(JsonDao.getStartDate(json, "alternativesStart", bean.getAlternativesStart()));
        bean.setAlternativesEnd(JsonDao.getEndDate(json, "alternativesEnd", bean.getAlternativesEnd()));
        bean.setCompany(JsonDao.getInt(json, "companyId", bean.getCompany()));
        bean.setDepartmentId(JsonDao.getInt(json, "departmentId", bean.getDepartmentId()));
        bean.setLocationId(JsonDao.getInt(json, "locationId", bean.getLocationId()));
        bean.setSite(JsonDao.getInt(json, "siteId", bean.getSite()));
        bean.setLayer(JsonDao.getInt(json, "layerId", bean.getLayer()));
        bean.setOperativeLocationId(JsonDao.getInt(json, "operativeLocationId", bean.getOperativeLocationId()));
        bean.setUserNotes(JsonDao.getText(json, "userNotes", bean.getUserNotes()));
        bean.setApbControl(JsonDao.getBoolean(json, "apbControl", bean.isApbControl()));
        bean.setApbLunchControl(JsonDao.getBoolean(json, "apbLunchControl", bean.isApbLunchControl()));
        bean.setUserControl(JsonDao.getBoolean(json, "userControl", bean.isUserControl()));
        bean.setTimeControl(JsonDao.getBoolean(json, "timeControl", bean.isTimeControl()));
        bean.setOneInOneOut(JsonDao.getBoolean(json, "oneInOneOut", bean.isOneInOneOut()));
        bean.setHaveHighRights(JsonDao.getBoolean(json, "haveHighRights", bean.getHaveHighRights()));
        bean.setSelectorControl(JsonDao.getBoolean(json, "selectorControl", bean.isSelectorControl()));
        bean.setSelectorOperator(JsonDao.getBoolean(json, "selectorOperator", bean.isSelectorOperator()));
        bean.setOrganizationalStructure(getOrgStructure(json, bean.getOrganizationalStructure()));
        bean.setFunctionalStructure(getFunctStructure(json, bean.getFunctionalStructure()));
        bean.setTicklerSupervisorEmail(JsonDao.getText(json, "ticklerSupervisorEmail", bean.getTicklerSupervisorEmail()));
        bean.setTicklerData(getTicklerData(json, "ticklerData", bean.getTicklerData()));
        bean.setAssemblyPointId(JsonDao.getInt(json, "assemblyPointId", bean.getAssemblyPointId()));
        // image associated to the vehicle
        int oldImageId = JsonDao.getInt(json, "photoId", bean.getImageId());
        String imageHash = JsonDao.getText(json, "photoSrc", null);
        Date imageDate = JsonDao.getDate(json, "photoDate", null);
        String imageName = JsonDao.getText(json, "photoName", "");
        int imageWidth = JsonDao.getInt(json, "photoWidth", -1);
        int imageHeight = JsonDao.getInt(json, "photoHeight", -1);
        // The last argument is a new-image template from ImageAssociation.newImage; its two short
        // arguments are passed through unchanged.
        bean.setImageId(imageBin.getImageId(bean.getImageId(), oldImageId, imageHash, imageName, imageWidth, imageHeight, 
            imageDate, ImageAssociation.newImage((short) 30, (short) 1)));
        bean.setPool1(JsonDao.getInt(json, "pool1", bean.getPool1()));
        bean.setPool2(JsonDao.getInt(json, "pool2", bean.getPool2()));
        bean.setPool3(JsonDao.getInt(json, "pool3", bean.getPool3()));
        bean.setPool4(JsonDao.getInt(json, "pool4", bean.getPool4()));
        bean.setPool5(JsonDao.getInt(json, "pool5", bean.getPool5()));
        bean.setTechnologies(getUserTech(json, "technologies", bean.getTechnologies()));
        }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods to batch load joined descriptors
    // call join once for each bean to process and then call readJoinedData once
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void join(VehicleBean bean) {
        // Only queues ids; nothing is fetched until readJoinedData runs, so many beans can be
        // queued before one load of each cache.
        companies.add(bean.getCompany());
        images.add(bean.getImageId());

    }

    protected final void readJoinedData() throws RemoteException {
        // Loads both caches for every id queued by join, through the inherited clientManager. This
        // must happen before beanToJson runs for those beans.
        companies.load(clientManager);
        images.load(clientManager);

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Auxiliary methods to work out the fuel value from the JSON fuel flags
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public byte getFuelValue(ObjectNode json, String fuelGasoline, String fuelDiesel, String fuelMethane,
            String fuelGas, String fuelElectric, String fuelHydrogen,
            byte oldFuelValue) {

        // Packs the six flags into bits 0 to 5. A key present in json sets its bit from asBoolean,
        // and an absent key copies the matching bit of oldFuelValue. For example, with old value 3
        // (gasoline and diesel) and json holding only fuelDiesel false and fuelElectric true,
        // gasoline stays set, diesel clears and electric sets, giving 17. Because fuel starts at
        // 0, bits 6 and 7 of the old value are dropped.
        JsonNode fuelGasolineNode = json.get(fuelGasoline);
        JsonNode fuelDieselNode = json.get(fuelDiesel);
        JsonNode fuelMethaneNode = json.get(fuelMethane);
        JsonNode fuelGasNode = json.get(fuelGas);
        JsonNode fuelElectricNode = json.get(fuelElectric);
        JsonNode fuelHydrogenNode = json.get(fuelHydrogen);
        // nothing found, leave the fuel as it was
        if ((fuelGasolineNode == null) && (fuelDieselNode == null) && (fuelMethaneNode == null)
                && (fuelGasNode == null) && (fuelElectricNode == null) && (fuelHydrogenNode == null)) {
            return oldFuelValue;
            }
        // at least one fuel param is present, so use old fuel value
        // as a template and replace all bits in the new value
        int fuel = 0;
        // gasoline
        if (fuelGasolineNode != null) {
            // Jackson's asBoolean is true for a boolean true, the text "true" or a non-zero
            // number, and false for any other value. The 0xff mask keeps the running value within
            // one byte.
            fuel = (int) TextUtils.setBit(fuel, 0, 
                fuelGasolineNode.asBoolean()) & 0xff;
        } else {
            fuel = (int) TextUtils.setBit(fuel, 0, isFuelGasoline(oldFuelValue)) & 0xff;
            }
        // diesel
        if (fuelDieselNode != null) {
            fuel = (int) TextUtils.setBit(fuel, 1, 
                fuelDieselNode.asBoolean()) & 0xff;
        } else {
            fuel = (int) TextUtils.setBit(fuel, 1, isFuelDiesel(oldFuelValue)) & 0xff;
            }
        // methane
        if (fuelMethaneNode != null) {
            fuel = (int) TextUtils.setBit(fuel, 2, 
                fuelMethaneNode.asBoolean()) & 0xff;
        } else {
            fuel = (int) TextUtils.setBit(fuel, 2, isFuelMethane(oldFuelValue)) & 0xff;
            }
        // gas
        if (fuelGasNode != null) {
            fuel = (int) TextUtils.setBit(fuel, 3, 
                fuelGasNode.asBoolean()) & 0xff;
        } else {
            fuel = (int) TextUtils.setBit(fuel, 3, isFuelGas(oldFuelValue)) & 0xff;
            }
        // electric
        if (fuelElectricNode != null) {
            fuel = (int) TextUtils.setBit(fuel, 4, 
                fuelElectricNode.asBoolean()) & 0xff;
        } else {
            fuel = (int) TextUtils.setBit(fuel, 4, isFuelElectric(oldFuelValue)) & 0xff;
            }
        // hydrogen
        if (fuelHydrogenNode != null) {
            fuel = (int) TextUtils.setBit(fuel, 5, 
                fuelHydrogenNode.asBoolean()) & 0xff;
        } else {
            fuel = (int) TextUtils.setBit(fuel, 5, isFuelHydrogen(oldFuelValue)) & 0xff;
            }
        // Only bits 0 to 5 can be set here, so the cast never produces a negative byte.
        return (byte) fuel;
        }

    private boolean isFuelGasoline(byte fuel) {
        // Bit 0; the readers below use bits 1 to 5 in the order diesel, methane, gas, electric,
        // hydrogen, matching getFuelValue.
        return TextUtils.getBit(fuel, 0);
        }

    private boolean isFuelDiesel(byte fuel) {
        return TextUtils.getBit(fuel, 1);
        }

    private boolean isFuelMethane(byte fuel) {
        return TextUtils.getBit(fuel, 2);
        }

    private boolean isFuelGas(byte fuel) {
        return TextUtils.getBit(fuel, 3);
        }

    private boolean isFuelElectric(byte fuel) {
        return TextUtils.getBit(fuel, 4);
        }

    private boolean isFuelHydrogen(byte fuel) {
        return TextUtils.getBit(fuel, 5);
        }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Inner Classes to perform operations on vehicles
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static final class MultiBeanReader extends VehicleJsonDao {

        private final VehicleFilter filter;
        /**
         * Replaced on every readBeans call; getTotal receives it together with filter.
         */
        private Collection<VehicleBean> beans;

        private MultiBeanReader(VehicleFilter filter) {
            this.filter = filter;
            }

        /**
         * Appends one object per loaded vehicle to json and returns what getTotal computes from
         * the filter and the loaded beans.
         */
        public int readAll(ArrayNode json) throws RemoteException {
            readBeans();
            for (VehicleBean bean : beans) {
                beanToJson(json.addObject(), bean);
                }
            return (getTotal(filter, beans));
            }

        private void readBeans() throws RemoteException {
            // Every bean is queued before the single readJoinedData call, so one batch load covers
            // the whole list before readAll converts it.
            beans = clientManager.readBean((short) 30, filter);
            // join data
            for (VehicleBean bean : beans) {
                join(bean);
                }
            readJoinedData();
            }

        }

    public static final class SingleBeanWriter extends VehicleJsonDao {

        private final ObjectNode fromCaller;
        private final ObjectNode toCaller;
        /**
         * Holds the bean being saved; after writing it is replaced by a fresh read, so toCaller
         * shows what was stored.
         */
        private VehicleBean bean;
        /**
         * Stays 0 for a new vehicle until writeBean takes the id from the written bean.
         */
        private int id;

        private SingleBeanWriter(ObjectNode fromCaller, ObjectNode toCaller) {
            this.fromCaller = fromCaller;
            this.toCaller = toCaller;
            }

        public void create() throws RemoteException {
            // Starts from a fresh bean, so each key absent from fromCaller leaves that field at
            // the VehicleBean default.
            bean = new VehicleBean();
            writeAndRead();
            }

        public void update() throws RemoteException {
            // The id comes from fromCaller and defaults to 0. The stored bean is read first so
            // that absent keys keep their stored values.
            id = JsonDao.getInt(fromCaller, "id", 0);
            readBean();
            writeAndRead();
            }

        private void writeAndRead() throws RemoteException {
            // The bean must be written before it is read back by id, and join plus readJoinedData
            // must run before beanToJson so the company name and photo details are available.
            updateFromJson(fromCaller, bean);
            writeBean();
            readBean();
            join(bean);
            readJoinedData();
            beanToJson(toCaller, bean);
            }

        private void readBean() throws RemoteException {
            bean = clientManager.readBean(id, (short) 30);
            }

        private void writeBean() throws RemoteException {
            clientManager.writeBean(bean);
            // Takes the id from the bean after the write, which is the id readBean then uses; for
            // create this is the only source of the id.
            id = bean.getId();
            // Runs after every write, whether it is a create or an update.
            imageBin.deleteUnlinkedImages();

            }

        }

    public static final class SingleBeanReader extends VehicleJsonDao {

        private final int id;
        private VehicleBean bean;

        private SingleBeanReader(int id) {
            this.id = id;
            }

        public void read(ObjectNode json) throws RemoteException {
            readBean();
            beanToJson(json, bean);
            }

        private void readBean() throws RemoteException {
            // Each call joins and loads the caches for this single bean before read converts it.
            bean = clientManager.readBean(id, (short) 30);
            join(bean);
            readJoinedData();
            }

        }

    public static final class SingleBeanEraser extends VehicleJsonDao {

        private final ObjectNode fromCaller;
        private int id;

        private SingleBeanEraser(ObjectNode fromCaller) {
            this.fromCaller = fromCaller;
            }

        public void delete() throws RemoteException {
            // The id comes from fromCaller and defaults to 0 when the key is missing.
            id = JsonDao.getInt(fromCaller, "id", 0);
            clientManager.deleteBean(id, (short) 30);
            }
        
        public void deleteWithCards() throws RemoteException {
            id = JsonDao.getInt(fromCaller, "id", 0);
            // The vehicle is read before it is deleted so its card ids are still at hand. Each
            // card is then deleted with its own deleteBean call after the vehicle itself.
            VehicleBean bean = clientManager.readBean(id, (short) 30);
            clientManager.deleteBean(id, (short) 30);
            for (int userCard: bean.getUserCards()) {
                clientManager.deleteBean(userCard, (short) 47);
                }
            }

        }

    }
