/*
 * Converts ExternalCompanyBean records between the remote client manager and Jackson JSON trees,
 * using four nested single-operation helpers created by static factories. Besides the bean's own
 * fields, each JSON object carries a companyId, a companyName and a companies list. To fill
 * companyName, join queues each bean's company id in a descriptor cache owned by the instance.
 * readJoinedData then loads the queued ids once through the client manager, and only after that
 * does beanToJson look the names up.
 */
package axs.web.urm.json;

import axs.web.CachedDescriptors;
import axs.web.jackson.JsonDao;
import axs.wsm.beans.ExternalCompanyBean;
import axs.wsm.data.DataException;
import axs.wsm.data.query.Filter;
import axs.wsm.descriptor.Descriptor;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract class ExternalCompanyJsonDao extends JsonDaoSupport {
  /**
   * Descriptor cache built with the same type code CompanyJsonDao uses for its reads. Each helper
   * instance creates its own cache, which join and readJoinedData fill.
   */
  private final CachedDescriptors<Descriptor> referencesCompanies;

  private ExternalCompanyJsonDao(){
    referencesCompanies=new CachedDescriptors<>((short) 11);
  }

  public static MultiBeanReader byFilter(Filter filter){ return new MultiBeanReader(filter); }
  public static SingleBeanReader byId(int beanId){ return new SingleBeanReader(beanId); }
  public static SingleBeanWriter writer(ObjectNode read,ObjectNode write){ return new SingleBeanWriter(read,write); }
  public static SingleBeanEraser eraser(ObjectNode read){ return new SingleBeanEraser(read); }

  public final static class MultiBeanReader extends ExternalCompanyJsonDao {
    private final Filter               filter;
    private       Collection<ExternalCompanyBean> beans;
    private MultiBeanReader(Filter filter){ this.filter=filter; }
    /**
     * Returns getTotal's result. array gets one object per bean, in the order the client manager
     * returned them.
     */
    public int readAll(ArrayNode array) throws RemoteException {
      readBeans();
      // write array:
      for(ExternalCompanyBean bean : beans){ beanToJson(array.addObject(), bean); }
      return getTotal(filter,beans);
    }
    private void readBeans() throws RemoteException {
      // Every bean's company id is queued before the single readJoinedData call, so names for the
      // whole list are loaded in one pass rather than once per bean.
      beans= clientManager.readBean((short) 12,filter);
      for(ExternalCompanyBean bean : beans){
        join(bean);
      }
      readJoinedData();
    }
  }

  public final static class SingleBeanReader extends ExternalCompanyJsonDao {
    private final int         id;
    private       ExternalCompanyBean bean;
    private SingleBeanReader(int beanId){ this.id=beanId; }
    public void read(ObjectNode object) throws RemoteException {
      readBean();
      beanToJson(object,bean);
    }
    private void readBean() throws RemoteException {
      // join and readJoinedData must run before beanToJson, so that the companyName lookup finds a
      // loaded descriptor.
      bean=clientManager.readBean(id,(short) 12);
      join(bean);
      readJoinedData();
    }
  }

  public final static class SingleBeanEraser extends ExternalCompanyJsonDao {
    private final ObjectNode read;
    private int id;
    private SingleBeanEraser(ObjectNode read){ this.read = read;}
    /**
     * Takes the id from the "id" key, with 0 passed as the default, and deletes that record.
     */
    public void delete() throws RemoteException { id = JsonDao.getInt(read,"id",0);
      clientManager.deleteBean(id,(short) 12);
    }
  }

  @SuppressWarnings("Duplicates")
  public final static class SingleBeanWriter extends ExternalCompanyJsonDao {
    private final ObjectNode read;
    private final ObjectNode write;
    private       int        id;
    private ExternalCompanyBean bean;
    private SingleBeanWriter(ObjectNode read,ObjectNode write){
      this.read = read;
      this.write = write;
    }
    /**
     * Starts from a fresh bean with id still 0. writeBean later copies the stored bean's id into
     * the id field.
     */
    public void create() throws RemoteException {
      bean = new ExternalCompanyBean();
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
     * writeBean must run before readBean, because it supplies the id. The re-read bean is then
     * joined and its descriptor loaded, so beanToJson can resolve companyName.
     */
    private void writeAndRead() throws RemoteException {
      updateFromJson(read, bean);
      writeBean();
      readBean();
      join(bean);
      readJoinedData();
      beanToJson(write,bean); }
    private void readBean() throws RemoteException { bean = clientManager.readBean(id, (short) 12);}
    private void writeBean() throws RemoteException {
      clientManager.writeBean(bean);
      id=bean.getId();
    }
  }


  /**
   * Writes the same keys as CompanyJsonDao plus companyId, the cached companyName for that id, and
   * the companies array written with putIntArray.
   */
  protected final void beanToJson(ObjectNode object, ExternalCompanyBean bean){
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
    object.put("companyId",bean.getCompany());
    object.put("companyName",referencesCompanies.getCompanyAndDescName(bean.getCompany()));
    object.put("vat",bean.getVat());
    object.put("zip",bean.getZip());

    // N to M data
    putIntArray(object,"companies",bean.getCompanies());
  }

  /**
   * Every setter gets the bean's current value as its default argument. Company is taken from the
   * companyId key rather than being forced to 0, and companies is read with getIntArray.
   */
  protected final void updateFromJson(ObjectNode object, ExternalCompanyBean bean) throws DataException {
    bean.setName(JsonDao.getText(object, "name", bean.getName()));
    bean.setDescription(JsonDao.getText(object, "description", bean.getDescription()));
    bean.setAvailabilityTel(JsonDao.getText(object, "availabilityTel", bean.getAvailabilityTel()));
    bean.setCity(JsonDao.getText(object, "city", bean.getCity()));
    bean.setCountry(JsonDao.getText(object, "country", bean.getCountry()));
    bean.setDenomination(JsonDao.getText(object, "denomination", bean.getDenomination()));
    bean.setEmail(JsonDao.getText(object, "email", bean.getEmail()));
    bean.setFax(JsonDao.getText(object, "fax", bean.getFax()));
    bean.setOfficeTel(JsonDao.getText(object, "officeTel", bean.getOfficeTel()));
    bean.setPersonalTel(JsonDao.getText(object, "personalTel", bean.getPersonalTel()));
    bean.setProvince(JsonDao.getText(object, "province", bean.getProvince()));
    bean.setAddress(JsonDao.getText(object, "address", bean.getAddress()));
    bean.setResponsible(JsonDao.getText(object, "responsible", bean.getResponsible()));
    bean.setVat(JsonDao.getText(object, "vat", bean.getVat()));
    bean.setZip(JsonDao.getText(object, "zip", bean.getZip()));
    bean.setLayer(JsonDao.getInt(object, "layer", bean.getLayer()));
    bean.setCompany(JsonDao.getInt(object, "companyId", bean.getCompany()));
    bean.setSite(JsonDao.getInt(object, "siteId", bean.getSite()));
    // N to M data
    bean.setCompanies(getIntArray(object,"companies",bean.getCompanies(),0));
  }

  /**
   * Only queues the id; nothing is fetched until readJoinedData runs.
   */
  protected final void join(ExternalCompanyBean bean) {
    referencesCompanies.add(bean.getCompany());
  }
  protected final void readJoinedData() throws RemoteException {
    referencesCompanies.load(clientManager);
  }
}
