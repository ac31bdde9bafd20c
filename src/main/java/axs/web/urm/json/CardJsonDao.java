/*
 * Maps card beans of type 47 between the server, reached through the inherited clientManager, and
 * Jackson JSON nodes. Static factories return one nested operation class each: reading by filter
 * or by id, create or update, delete, and the lost, destroyed and clone commands. Readers and the
 * writer follow one pattern: fetch beans, pass each to join so company, station and card-format
 * ids are queued in the descriptor caches, call readJoinedData once to load them, then call
 * beanToJson, which looks names up in those caches. updateFromJson and getTech apply JSON onto an
 * existing bean, passing its current values as fallbacks.
 */
package axs.web.urm.json;

import axs.client.CardCloneCommand;
import axs.client.CardDestroyCommand;
import axs.client.CardLostCommand;
import axs.client.CommandResult;
import axs.db.types.CardTechnology;
import axs.web.CachedDescriptors;
import axs.web.jackson.JsonDao;
import axs.wsm.beans.CardBean;
import axs.wsm.data.DataException;
import axs.wsm.data.query.CardFilter;
import axs.wsm.descriptor.Descriptor;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract class CardJsonDao extends JsonDaoSupport {
    /**
     * Each of the three descriptor caches (type codes 11, 19 and 14) belongs to one dao instance;
     * join adds ids, readJoinedData loads them, and beanToJson reads names from them, so names
     * resolve only after that sequence.
     */
    private final CachedDescriptors<Descriptor> companies   = new CachedDescriptors<>((short) 11);
    private final CachedDescriptors<Descriptor> stations    = new CachedDescriptors<>((short) 19);
    private final CachedDescriptors<Descriptor> cardFormats = new CachedDescriptors<>((short) 14);

    /**
     * The private constructor limits subclassing to the nested operation classes built by the
     * static factories.
     */
    private CardJsonDao() {
    }

    public static MultiBeanReader byFilter(CardFilter filter) {
        return new MultiBeanReader(filter);
    }

    public static SingleBeanReader byId(int id) {
        return new SingleBeanReader(id);
    }

    public static SingleBeanWriter writer(ObjectNode source, ObjectNode destination) {
        return new SingleBeanWriter(source, destination);
    }

    public static SingleBeanEraser eraser(ObjectNode source) {
        return new SingleBeanEraser(source);
    }

    public static CardLostExecutor cardLost(ObjectNode source, ObjectNode destination) {
        return new CardLostExecutor(source, destination);
    }

    public static CardDestroyedExecutor cardDestroyed(ObjectNode source, ObjectNode destination) {
        return new CardDestroyedExecutor(source, destination);
    }

    public static CardCloneExecutor cardClone(ObjectNode source, ObjectNode destination) {
        return new CardCloneExecutor(source, destination);
    }

    /**
     * This must run after join and readJoinedData for the same bean, because companyName,
     * stationName and cardFormatName come from the descriptor caches those calls fill.
     */
    protected final void beanToJson(ObjectNode node, CardBean bean) {
        node.put("id", bean.getId());
        node.put("cardType", bean.getCardType());
        node.put("clearCode", bean.getClearCode());
        node.put("enabled", bean.isEnabled());
        node.put("emitted", bean.isEmitted());
        node.put("destroyed", bean.isDestroyed());
        node.put("lost", bean.isLost());
        node.put("escortRequired", bean.isEscortRequired());
        node.put("escortCapable", bean.isEscortCapable());
        node.put("selectorControl", bean.isSelectorControl());
        node.put("selectorOperator", bean.isSelectorOperator());
        JsonDao.putDate(node, "validityStart", bean.getValidityStart());
        JsonDao.putDate(node, "validityEnd", bean.getValidityEnd());
        node.put("userId", bean.getUserId());
        node.put("userType", bean.getUserType());
        node.put("stationId", bean.getStationId());
        node.put("frontLayoutId", bean.getFrontLayoutId());
        node.put("backLayoutId", bean.getBackLayoutId());
        node.put("companyId", bean.getCompany());
        node.put("departmentId", bean.getDepartmentId());
        node.put("locationId", bean.getLocationId());
        node.put("siteId", bean.getSite());
        node.put("areaId", bean.getArea());
        node.put("layerId", bean.getLayer());
        node.put("pathControlId", bean.getPathControlId());
        node.put("companyName", companies.getCompanyAndDescName(bean.getCompany()));
        node.put("stationName", stations.getName(bean.getStationId()));
        node.put("useCardAuthorizations", bean.isUseCardAuthorizations());

        putAuths(node, "authorizations", bean.getAuthorizations());

        // The card format name comes from the first non-null technology among slots 0, 1 and 2,
        // the same slot join picks when queueing format ids; for example, with slot 0 empty and
        // slot 1 holding format 5, the name of format 5 is written.
        if (bean.getTechnologies(0) != null) { // will be null if card has no technologies
            node.put("cardFormatName", cardFormats.getName(bean.getTechnologies(0).getCardFormatId()));
        } else if (bean.getTechnologies(1) != null) {
            node.put("cardFormatName", cardFormats.getName(bean.getTechnologies(1).getCardFormatId()));
        } else if (bean.getTechnologies(2) != null) {
            node.put("cardFormatName", cardFormats.getName(bean.getTechnologies(2).getCardFormatId()));
        } else {
            node.put("cardFormatName", "");
        }

        CardJsonDao.putTech(node, "technologies", bean.getTechnologies());
        // technologiesUpdated is always written as false by this method.
        node.put("technologiesUpdated", false);
    }
    /**
     * Writes the technologies as an array of objects; a null array gives an empty JSON array, and
     * null slots are skipped, so the JSON holds only the technologies that are present.
     */
    public static void putTech(ObjectNode json, String property, CardTechnology[] technologies) {
        final ArrayNode technologiesNode = json.putArray(property);

        if (technologies != null) {
            for (CardTechnology cardTech : technologies) {
                if (cardTech != null) {
                    final ObjectNode tech = technologiesNode.addObject();
                    tech.put("technologyCardFormat", cardTech.getCardFormatId());
                    tech.put("technologyCode", cardTech.getCode());
                    tech.put("technologyEdition", cardTech.getEdition());
                    tech.put("technologyExternalCode", cardTech.getExternalCode());
                }
            }
        }
    }

    /**
     * Each JsonDao getter receives the bean's current value as its fallback, so a partial JSON
     * object can leave the other fields at what the bean already held.
     */
    protected final void updateFromJson(ObjectNode node, CardBean bean) throws DataException {
        // cardType is read as an int and then narrowed to byte, so values outside -128..127 wrap;
        // for example, 300 becomes 44.
        bean.setCardType((byte)JsonDao.getInt(node, "cardType", bean.getCardType()));
        bean.setClearCode(JsonDao.getText(node, "clearCode", bean.getClearCode()));
        bean.setEnabled(JsonDao.getBoolean(node, "enabled", bean.isEnabled()));
        bean.setEmitted(JsonDao.getBoolean(node, "emitted", bean.isEmitted()));
        bean.setDestroyed(JsonDao.getBoolean(node, "destroyed", bean.isDestroyed()));
        bean.setLost(JsonDao.getBoolean(node, "lost", bean.isLost()));
        bean.setEscortRequired(JsonDao.getBoolean(node, "escortRequired", bean.isEscortRequired()));
        bean.setEscortCapable(JsonDao.getBoolean(node, "escortCapable", bean.isEscortCapable()));
        bean.setSelectorControl(JsonDao.getBoolean(node, "selectorControl", bean.isSelectorControl()));
        bean.setSelectorOperator(JsonDao.getBoolean(node, "selectorOperator", bean.isSelectorOperator()));
        bean.setValidityStart(JsonDao.getStartDate(node, "validityStart", bean.getValidityStart()));
        bean.setValidityEnd(JsonDao.getEndDate(node, "validityEnd", bean.getValidityEnd()));
        bean.setUserId(JsonDao.getInt(node, "userId", bean.getUserId()));
        bean.setUserType(JsonDao.getShort(node, "userType", bean.getUserType()));
        bean.setStationId(JsonDao.getInt(node, "stationId", bean.getStationId()));
        bean.setFrontLayoutId(JsonDao.getInt(node, "frontLayoutId", bean.getFrontLayoutId()));
        bean.setBackLayoutId(JsonDao.getInt(node, "backLayoutId", bean.getBackLayoutId()));
        bean.setCompany(JsonDao.getInt(node, "companyId", bean.getCompany()));
        bean.setDepartmentId(JsonDao.getInt(node, "departmentId", bean.getDepartmentId()));
        bean.setLocationId(JsonDao.getInt(node, "locationId", bean.getLocationId()));
        bean.setSite(JsonDao.getInt(node, "siteId", bean.getSite()));
        bean.setArea(JsonDao.getInt(node, "areaId", bean.getArea()));
        bean.setLayer(JsonDao.getInt(node, "layerId", bean.getLayer()));
        bean.setPathControlId(JsonDao.getInt(node, "pathControlId", bean.getPathControlId()));
        bean.setTechnologies(CardJsonDao.getTech(node, "technologies", bean.getTechnologies()));
        bean.setUseCardAuthorizations(JsonDao.getBoolean(node, "useCardAuthorizations", bean.isUseCardAuthorizations()));
        bean.setAuthorizations(getAuths(node, "authorizations", bean.getAuthorizations()));
    }

    /**
     * Returns original unchanged when the property is absent; otherwise it builds a new array
     * exactly as long as the JSON array, so a shorter JSON array drops the trailing technologies.
     * The property must be an array of objects, or the casts throw ClassCastException.
     */
    public static CardTechnology[] getTech(ObjectNode json, String property, CardTechnology[] original) {
        final ArrayNode technologies = (ArrayNode)json.get(property);

        if (technologies != null) {
            final CardTechnology[] cardTechArray = new CardTechnology[technologies.size()];

            for (int i = 0; i < technologies.size(); ++i) {
                final ObjectNode source = (ObjectNode)technologies.get(i);
                cardTechArray[i] = new CardTechnology();

                // Entries with a matching original slot fall back to that slot's values, and new
                // positions fall back to 0 and the empty string. For example, an original of
                // length 2 and a JSON array of 3 whose third entry has only technologyCode gives a
                // third technology with format 0, edition 0 and an empty external code.
                if (original != null && i < original.length && original[i] != null) {
                    cardTechArray[i].setCardFormatId(JsonDao.getInt(source, "technologyCardFormat", original[i].getCardFormatId()));
                    cardTechArray[i].setCode(JsonDao.getText(source, "technologyCode", original[i].getCode()));
                    // The edition is narrowed to byte, wrapping the same way as cardType.
                    cardTechArray[i].setEdition((byte)JsonDao.getInt(source, "technologyEdition", original[i].getEdition()));
                    cardTechArray[i].setExternalCode(JsonDao.getText(source, "technologyExternalCode", original[i].getExternalCode()));
                } else {
                    cardTechArray[i].setCardFormatId(JsonDao.getInt(source, "technologyCardFormat", 0));
                    cardTechArray[i].setCode(JsonDao.getText(source, "technologyCode", ""));
                    cardTechArray[i].setEdition((byte)JsonDao.getInt(source, "technologyEdition", 0));
                    cardTechArray[i].setExternalCode(JsonDao.getText(source, "technologyExternalCode", ""));
                }
            }

            return cardTechArray;
        } else {
            return original;
        }
    }

    /**
     * Queues the ids that beanToJson will later look up; the technology-slot choice mirrors
     * beanToJson so the displayed format's descriptor gets loaded. When no slot is set, no format
     * id is queued.
     */
    protected final void join(CardBean bean) {
        companies.add(bean.getCompany());
        stations.add(bean.getStationId());

        if (bean.getTechnologies(0) != null) { // will be null if card has no technologies
            cardFormats.add(bean.getTechnologies(0).getCardFormatId());
        } else if (bean.getTechnologies(1) != null) {
            cardFormats.add(bean.getTechnologies(1).getCardFormatId());
        } else if (bean.getTechnologies(2) != null) {
            cardFormats.add(bean.getTechnologies(2).getCardFormatId());
        }
    }

    /**
     * Loads the three caches in turn through clientManager; call this after every join for the
     * batch and before any beanToJson.
     */
    protected final void readJoinedData() throws RemoteException {
        companies.load(clientManager);
        stations.load(clientManager);
        cardFormats.load(clientManager);
    }

    public static final class MultiBeanReader extends CardJsonDao {
        private final CardFilter filter;
        private Collection<CardBean> beans;

        private MultiBeanReader(CardFilter filter) {
            this.filter = filter;
        }

        /**
         * Appends one JSON object per bean read and returns the figure getTotal computes from the
         * filter and the beans.
         */
        public int readAll(ArrayNode json) throws RemoteException {
            readBeans();

            for (CardBean bean : beans) {
                final ObjectNode object = json.addObject();
                beanToJson(object, bean);
            }

            return getTotal(filter, beans);
        }

        private void readBeans() throws RemoteException {
            // Joins every bean first and then loads descriptors once for the whole batch, not once
            // per bean.
            beans = clientManager.readBean((short) 47, filter);

            for (CardBean bean : beans) {
                join(bean);
            }

            readJoinedData();
        }
    }

    public static final class SingleBeanReader extends CardJsonDao {
        private final int id;
        private CardBean bean;

        private SingleBeanReader(int id) {
            this.id = id;
        }

        /**
         * readBean must run first, because it both fetches the bean and fills the caches that
         * beanToJson needs.
         */
        public void read(ObjectNode json) throws RemoteException {
            readBean();
            beanToJson(json, bean);
        }

        private void readBean() throws RemoteException {
            bean = clientManager.readBean(id, (short) 47);
            join(bean);
            readJoinedData();
        }
    }

    public static final class SingleBeanWriter extends CardJsonDao {
        private final ObjectNode source;
        private final ObjectNode destination;
        private CardBean bean;
        /**
         * id starts at 0; update sets it from the JSON before reading, and writeBean resets it
         * from the bean after writing.
         */
        private int id;

        private SingleBeanWriter(ObjectNode source, ObjectNode destination) {
            this.source = source;
            this.destination = destination;
        }

        /**
         * Starts from a new CardBean, so the fallbacks in updateFromJson are the new bean's values
         * rather than stored ones.
         */
        public void create() throws RemoteException {
            bean = new CardBean();
            writeAndRead();
        }

        /**
         * Loads the stored bean first so updateFromJson falls back to its current values; a source
         * without an id key uses 0.
         */
        public void update() throws RemoteException {
            id = JsonDao.getInt(source, "id", 0);
            readBean();
            writeAndRead();
        }

        /**
         * The order matters: the JSON is applied, the bean is saved, then it is re-read by id so
         * destination shows the stored state. join and readJoinedData run before beanToJson so the
         * names resolve.
         */
        private void writeAndRead() throws RemoteException {
            updateFromJson(source, bean);
            writeBean();
            readBean();
            join(bean);
            readJoinedData();
            beanToJson(destination, bean);
        }

        private void readBean() throws RemoteException {
            bean = clientManager.readBean(id, (short) 47);
        }

        private void writeBean() throws RemoteException {
            clientManager.writeBean(bean);
            // id is taken from the bean after writing, so the re-read in writeAndRead looks up by
            // whatever id the bean carries once writeBean returns.
            id = bean.getId();
        }
    }

    public static final class SingleBeanEraser extends CardJsonDao {
        private final ObjectNode source;
        private int id;

        private SingleBeanEraser(ObjectNode source) {
            this.source = source;
        }

        /**
         * Deletes the type 47 bean whose id is in source; a missing id key gives 0.
         */
        public void delete() throws RemoteException {
            id = JsonDao.getInt(source, "id", 0);
            clientManager.deleteBean(id, (short) 47);
        }
    }

    public static final class CardLostExecutor extends CardJsonDao {
        private final ObjectNode source;
        private final ObjectNode destination;

        private CardLostExecutor(ObjectNode source, ObjectNode destination) {
            this.source = source;
            this.destination = destination;
        }

        /**
         * Reads the card, copies its enabled flag into destination before running the lost
         * command, then returns the command's exception message on error or null on success.
         */
        public String execute() throws RemoteException {
            final int id = JsonDao.getInt(source, "id", 0);
            final CardBean bean = clientManager.readBean(id, (short) 47);
            destination.put("enabled", bean.isEnabled());
            final CommandResult result = clientManager.beanCommand(new CardLostCommand(bean));

            if (result.hasError()) {
                return result.getException().getMessage();
            } else {
                return null;
            }
        }
    }

    public static final class CardDestroyedExecutor extends CardJsonDao {
        private final ObjectNode source;
        private final ObjectNode destination;

        private CardDestroyedExecutor(ObjectNode source, ObjectNode destination) {
            this.source = source;
            this.destination = destination;
        }

        /**
         * Follows the same flow as CardLostExecutor but with CardDestroyCommand, so destination's
         * enabled value reflects the card before the command runs.
         */
        public String execute() throws RemoteException {
            final int id = JsonDao.getInt(source, "id", 0);
            final CardBean bean = clientManager.readBean(id, (short) 47);
            destination.put("enabled", bean.isEnabled());
            final CommandResult result = clientManager.beanCommand(new CardDestroyCommand(bean));

            if (result.hasError()) {
                return result.getException().getMessage();
            } else {
                return null;
            }
        }
    }

    public static final class CardCloneExecutor extends CardJsonDao {
        private final ObjectNode source;
        private final ObjectNode destination;

        private CardCloneExecutor(ObjectNode source, ObjectNode destination) {
            this.source = source;
            this.destination = destination;
        }

        /**
         * The cause, lostSuffix and destroyedSuffix keys must be present, since ObjectNode.get
         * returns null for a missing key and asText would then throw; any cause other than "lost"
         * becomes 0, and enabled defaults to false.
         */
        public String execute() throws RemoteException {
            final int id = JsonDao.getInt(source, "id", 0);
            final boolean enabled = JsonDao.getBoolean(source, "enabled", false);
            // 1 = lost, 0 = destroyed
            final int cause = source.get("cause").asText().equals("lost") ? 1 : 0;
            final String lostSuffix = source.get("lostSuffix").asText();
            final String destroyedSuffix = source.get("destroyedSuffix").asText();
            final CardBean bean = clientManager.readBean(id, (short) 47);
            final CommandResult result = clientManager.beanCommand(new CardCloneCommand(bean, (short)cause, destroyedSuffix, lostSuffix, enabled));

            if (result.hasError()) {
                return result.getException().getMessage();
            } else {
                // On success, the command result is cast to Integer and returned to the client as
                // cloneId.
                destination.put("cloneId", (Integer)result.getResult());
                return null;
            }
        }
    }
}
