// Stand-in for the AXS platform's ClientManager, written from this webapp's calls: the real one is the
// RMI client of the AXS server; this one is an in-process, in-memory server, started from axs-server.json.
package axs.client;

import axs.wsm.beans.BaseBean;
import axs.wsm.beans.CardBean;
import axs.wsm.beans.CardFormatBean;
import axs.wsm.beans.SystemUserBean;
import axs.wsm.beans.UserTechnology;
import axs.wsm.beans.VehicleBean;
import axs.wsm.beans.VehicleUtils;
import axs.wsm.data.query.Filter;
import axs.xatlas.Presences;
import axs.xatlas.Transaction;
import axs.xatlas.criterion.Criteria;
import axs.xatlas.dto.CriteriaResultsDTO;
import axs.xatlas.dto.TransactionDTO;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.primitives.Ints;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.IntStream;

/**
 * The records per bean type (id -> bean); reads hand out copies and writes store copies, as RMI does.
 * Cards and their holders are kept consistent: a card is held by the system user whose card list holds it.
 */
public class ClientManager {
    /** values in natural order, nulls first */
    @SuppressWarnings("unchecked")
    public static final Comparator<Object> VALUES = Comparator.nullsFirst((a, b) -> ((Comparable<Object>) a).compareTo(b));

    private final Map<Short, TreeMap<Integer, BaseBean>> beans = new HashMap<>();
    private final Map<Class<?>, List<?>> records = new HashMap<>();
    /** the current step of the cards on a path */
    final Map<Integer, Integer> pathSteps = new HashMap<>();
    private int lastId;

    public ClientManager() {
        ObjectMapper mapper = new ObjectMapper();
        try (InputStream in = ClientManager.class.getResourceAsStream("/axs-server.json")) {
            JsonNode data = mapper.readTree(in);
            for (JsonNode group : data.get("beans")) {
                Class<?> type = Class.forName(group.get("class").asText());
                for (JsonNode record : group.get("records")) {
                    BaseBean bean = (BaseBean) mapper.treeToValue(record, type);
                    table(bean.getType()).put(bean.getId(), bean);
                    lastId = Math.max(lastId, bean.getId());
                }
            }
            records.put(Transaction.class, mapper.convertValue(data.get("transactions"), new TypeReference<List<Transaction>>() {}));
            records.put(Presences.class, mapper.convertValue(data.get("presences"), new TypeReference<List<Presences>>() {}));
            pathSteps.putAll(mapper.convertValue(data.get("pathSteps"), new TypeReference<Map<Integer, Integer>>() {}));
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot load the starting data axs-server.json", e);
        }
    }

    private TreeMap<Integer, BaseBean> table(short type) {
        return beans.computeIfAbsent(type, t -> new TreeMap<>());
    }

    private BaseBean find(int id, short type) throws RemoteException {
        BaseBean bean = table(type).get(id);
        if (bean == null) throw new RemoteException("no record of bean type " + type + " with id " + id);
        return bean;
    }

    public synchronized <T> T readBean(int id, short type) throws RemoteException {
        return copy(find(id, type));
    }

    /** the records of that type that the filter selects (null: all), ordered and paged as it says */
    public synchronized <T> Collection<T> readBean(short type, Filter filter) throws RemoteException {
        List<T> copies = new ArrayList<>();
        for (BaseBean bean : page(select(type, filter), filter)) {
            copies.add(copy(bean));
        }
        return copies;
    }

    /** the same selection as descriptors; in counting mode, the number of matches alone */
    public synchronized Collection<?> readDescriptor(short type, Filter filter) throws RemoteException {
        List<BaseBean> selected = select(type, filter);
        if (filter != null && filter.isCounting()) return Collections.singletonList(selected.size());
        List<Object> descriptors = new ArrayList<>();
        for (BaseBean bean : page(selected, filter)) {
            descriptors.add(copy(bean.describe()));
        }
        return descriptors;
    }

    private List<BaseBean> select(short type, Filter filter) throws RemoteException {
        List<BaseBean> selected = new ArrayList<>();
        for (BaseBean bean : table(type).values()) {
            if (filter == null || filter.accepts(bean, this)) selected.add(bean);
        }
        if (filter != null) selected.sort(filter.comparator(this));
        return selected;
    }

    private static List<BaseBean> page(List<BaseBean> selected, Filter filter) {
        return filter == null ? selected : filter.page(selected);
    }

    /** stores a copy; a new record (id 0) gets the next free id, set on the caller's bean too */
    public synchronized void writeBean(BaseBean bean) throws RemoteException {
        Date now = new Date();
        if (bean.getId() == 0) {
            bean.setId(++lastId);
            if (bean instanceof SystemUserBean) ((SystemUserBean) bean).setLogInsert(now);
        }
        if (bean instanceof VehicleBean) plateCodes((VehicleBean) bean);
        if (bean instanceof SystemUserBean) {
            ((SystemUserBean) bean).setLogUpdate(now);
            holdCards((SystemUserBean) bean, ((SystemUserBean) bean).getUserCards());
        }
        table(bean.getType()).put(bean.getId(), copy(bean));
    }

    /** the plate technologies of a vehicle read its plate */
    private void plateCodes(VehicleBean vehicle) {
        for (UserTechnology t : vehicle.getTechnologies()) {
            CardFormatBean format = (CardFormatBean) table((short) 14).get(t.getCardFormatId());
            if (format != null && VehicleUtils.isPlateTechnology(format.getTechnologyType())) {
                t.setCode(VehicleUtils.cardCodeFromPlate(vehicle.getPlate()));
            }
        }
    }

    /** marks the cards listed as held by the user, and frees those the user held and no longer lists */
    private void holdCards(SystemUserBean user, int[] held) {
        for (BaseBean bean : table((short) 47).values()) {
            CardBean card = (CardBean) bean;
            if (Ints.contains(held, card.getId())) {
                card.setUserId(user.getId());
                card.setUserType(user.getType());
            } else if (card.getUserId() == user.getId() && card.getUserType() == user.getType()) {
                card.setUserId(0);
                card.setUserType((short) 0);
            }
        }
    }

    /** removes the record; a deleted card leaves its holder's list, a deleted user's cards become free */
    public synchronized void deleteBean(int id, short type) throws RemoteException {
        BaseBean bean = find(id, type);
        table(type).remove(id);
        if (bean instanceof SystemUserBean) holdCards((SystemUserBean) bean, new int[0]);
        if (bean instanceof CardBean && ((CardBean) bean).getUserId() != 0) {
            SystemUserBean holder = (SystemUserBean) table(((CardBean) bean).getUserType()).get(((CardBean) bean).getUserId());
            if (holder != null) holder.setUserCards(IntStream.of(holder.getUserCards()).filter(c -> c != id).toArray());
        }
    }

    /** runs the command; a refusal is an error result */
    public synchronized CommandResult beanCommand(BeanCommand command) {
        Map<String, Object> results = new HashMap<>();
        try {
            return new CommandResult(command.execute(this, results), results, null);
        } catch (RemoteException e) {
            return new CommandResult(null, results, e);
        }
    }

    /** the rows of the query over the records of its entity class */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findByCriteria(Criteria criteria) {
        List<T> rows = new ArrayList<>();
        for (Object record : criteria.select(records.get(criteria.getEntity()))) {
            Object[] columns = criteria.project(record);
            rows.add((T) (record instanceof Transaction ? new TransactionDTO(((Transaction) record).id, columns)
                    : new CriteriaResultsDTO(columns)));
        }
        return rows;
    }

    /** the name of a record, "" if there is none */
    public String nameOf(short type, int id) {
        BaseBean bean = table(type).get(id);
        return bean == null ? "" : bean.describe().getName();
    }

    /** a property of a record by its path, the dots following nested records (beans, public fields or maps) */
    public static Object property(Object record, String path) {
        Object value = record;
        for (String name : path.split("\\.")) {
            if (value == null) return null;
            value = value instanceof Map ? ((Map<?, ?>) value).get(name) : read(value, name);
        }
        return value;
    }

    private static Object read(Object bean, String name) {
        String getter = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[] {"get", "is"}) {
            try {
                return bean.getClass().getMethod(prefix + getter).invoke(bean);
            } catch (NoSuchMethodException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            return bean.getClass().getField(name).get(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no property " + name + " in " + bean.getClass().getSimpleName(), e);
        }
    }

    /** a deep copy, as RMI hands out */
    @SuppressWarnings("unchecked")
    private static <T> T copy(Object bean) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bean);
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
