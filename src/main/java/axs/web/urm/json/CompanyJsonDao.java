/*
 * Converts CompanyBean records between the remote client manager and Jackson JSON trees. Static
 * factories return one of four nested helpers, and each helper holds the state for a single
 * operation: listing by filter, reading by id, creating or updating, or deleting. Every client
 * manager call passes the same short type code. Readers turn beans into JSON with beanToJson. The
 * writer applies incoming JSON with updateFromJson, stores the bean, re-reads it and returns the
 * stored values.
 */
package axs.web.urm.json;

import axs.web.jackson.JsonDao;
import axs.wsm.beans.CompanyBean;
import axs.wsm.data.DataException;
import axs.wsm.data.query.Filter;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract class CompanyJsonDao extends JsonDaoSupport {
  /**
   * Private, so only the nested helper classes below can extend this class, and callers obtain
   * instances only through the static factories.
   */
  private CompanyJsonDao(){}

  public static MultiBeanReader byFilter(Filter filter){ return new MultiBeanReader(filter); }
  public static SingleBeanReader byId(int beanId){ return new SingleBeanReader(beanId); }
  public static SingleBeanWriter writer(ObjectNode read,ObjectNode write){ return new SingleBeanWriter(read,write); }
  public static SingleBeanEraser eraser(ObjectNode read){ return new SingleBeanEraser(read); }

  public final static class MultiBeanReader extends CompanyJsonDao {
    private final Filter               filter;
    private       Collection<CompanyBean> beans;
    private MultiBeanReader(Filter filter){ this.filter=filter; }
    /**
     * Adds one object to array for each bean, in the order the client manager returned them, then
     * returns whatever getTotal computes from the filter and the loaded beans.
     */
    public int readAll(ArrayNode array) throws RemoteException {
      readBeans();
      // write array:
      for(CompanyBean bean : beans){ beanToJson(array.addObject(), bean); }
      return getTotal(filter,beans);
    }
    private void readBeans() throws RemoteException {
      // Loads every bean matching filter. join runs on each bean before a single readJoinedData
      // call, so related data for the whole list could be fetched in one pass.
      beans= clientManager.readBean((short) 11,filter);
      for(CompanyBean bean : beans){
        join(bean);
      }
      readJoinedData();
    }
  }

  public final static class SingleBeanReader extends CompanyJsonDao {
    private final int         id;
    private       CompanyBean bean;
    private SingleBeanReader(int beanId){ this.id=beanId; }
    public void read(ObjectNode object) throws RemoteException {
      readBean();
      beanToJson(object,bean);
    }
    private void readBean() throws RemoteException {
      bean=clientManager.readBean(id,(short) 11);
      join(bean);
      readJoinedData();
    }
  }

  public final static class SingleBeanEraser extends CompanyJsonDao {
    private final ObjectNode read;
    private int id;
    private SingleBeanEraser(ObjectNode read){ this.read = read;}
    /**
     * Takes the id from the "id" key, with 0 passed as the default, and deletes that record with
     * the same type code used for reads.
     */
    public void delete() throws RemoteException { id = JsonDao.getInt(read,"id",0);
      clientManager.deleteBean(id,(short) 11);
    }
  }

  @SuppressWarnings("Duplicates")
  public final static class SingleBeanWriter extends CompanyJsonDao {
    private final ObjectNode read;
    private final ObjectNode write;
    private       int        id;
    private CompanyBean bean;
    private SingleBeanWriter(ObjectNode read,ObjectNode write){
      this.read = read;
      this.write = write;
    }
    /**
     * Starts from a fresh bean that holds only what updateFromJson sets. id is still 0 here, and
     * writeBean replaces it with the stored bean's id.
     */
    public void create() throws RemoteException {
      bean = new CompanyBean();
      writeAndRead();}
    public void update() throws RemoteException {
      // The stored bean is read first, so updateFromJson receives the current field values as its
      // default arguments.
      id = JsonDao.getInt(read,"id",0);
      readBean();
      writeAndRead();
      beanToJson(write,bean);
    }
    /**
     * Order matters here: writeBean must run before readBean, because readBean uses the id that
     * writeBean copies from the bean. The re-read bean is what goes into write, so the response
     * shows the stored values.
     */
    private void writeAndRead() throws RemoteException {
      updateFromJson(read, bean);
      writeBean();
      readBean();
      beanToJson(write,bean); }
    private void readBean() throws RemoteException { bean = clientManager.readBean(id, (short) 11);}
    private void writeBean() throws RemoteException {
      clientManager.writeBean(bean);
      id=bean.getId();
    }
  }


  /**
   * Copies each bean field to a key of the same name, except that site is written as siteId. put
   * replaces any existing key in object.
   */
  protected final void beanToJson(ObjectNode object, CompanyBean bean){
    object.put("id",bean.getId());
    object.put("name",bean.getName());
    object.put("description",bean.getDescription());
    object.put("availabilityTel",bean.getAvailabilityTel());
    object.put("city",bean.getCity());
    object.put("country",bean.getCountry());
    object.put("denomination",bean.getDenomination());
    object.put("email",bean.getEmail());
    object.put("fax",bean.getFax());
    object.put("layer",bean.getLayer());
    object.put("officeTel",bean.getOfficeTel());
    object.put("personalTel",bean.getPersonalTel());
    object.put("province",bean.getProvince());
    object.put("address",bean.getAddress());
    object.put("responsible",bean.getResponsible());
    object.put("siteId",bean.getSite());
    object.put("vat",bean.getVat());
    object.put("zip",bean.getZip());
  }

  /**
   * Each setter gets the value under its JSON key, with the bean's current value passed as the
   * default argument. layer and siteId are read as ints, and company is set to 0 whatever the JSON
   * contains.
   */
  protected final void updateFromJson(ObjectNode object, CompanyBean bean) throws DataException {
    bean.setName(JsonDao.getText(object, "name", bean.getName()));
    bean.setCompany(0);
    bean.setDescription(JsonDao.getText(object, "description", bean.getDescription()));
    bean.setAvailabilityTel(JsonDao.getText(object, "availabilityTel", bean.getAvailabilityTel()));
    bean.setCity(JsonDao.getText(object, "city", bean.getCity()));
    bean.setCountry(JsonDao.getText(object, "country", bean.getCountry()));
    bean.setDenomination(JsonDao.getText(object, "denomination", bean.getDenomination()));
    bean.setEmail(JsonDao.getText(object, "email", bean.getEmail()));
    bean.setFax(JsonDao.getText(object, "fax", bean.getFax()));
    bean.setLayer(JsonDao.getInt(object, "layer", bean.getLayer()));
    bean.setOfficeTel(JsonDao.getText(object, "officeTel", bean.getOfficeTel()));
    bean.setPersonalTel(JsonDao.getText(object, "personalTel", bean.getPersonalTel()));
    bean.setProvince(JsonDao.getText(object, "province", bean.getProvince()));
    bean.setAddress(JsonDao.getText(object, "address", bean.getAddress()));
    bean.setResponsible(JsonDao.getText(object, "responsible", bean.getResponsible()));
    bean.setSite(JsonDao.getInt(object, "siteId", bean.getSite()));
    bean.setVat(JsonDao.getText(object, "vat", bean.getVat()));
    bean.setZip(JsonDao.getText(object, "zip", bean.getZip()));
  }

  // nothing yet
  protected final void join(CompanyBean bean) { }
  /**
   * Runs once after all join calls. Like join, its body is empty, so company reads fetch nothing
   * beyond the beans themselves.
   */
  protected final void readJoinedData() throws RemoteException { }
}
