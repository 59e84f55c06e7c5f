/*
 * Container-side home for the DevCredCmp entity, keyed by the device ID string. It serves lookup
 * by key, a full listing and creation. Each of these borrows a bean instance from the EJSHome base
 * class and hands it back or discards it according to the outcome.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

import javax.ejb.EntityBean;

public class EJSCMPDevCredCmpHomeBean_87a72624 extends EJSHome {
  public EJSCMPDevCredCmpHomeBean_87a72624() throws java.rmi.RemoteException {
    super();
  }

  public DevCredCmp findByPrimaryKey_Local(java.lang.String primaryKey) throws java.rmi.RemoteException, javax.ejb.FinderException {

    DevCredCmp result = null;
    // The container activates or reuses the entity instance for this key.
    result = (DevCredCmp) super.activateBean_Local((Object) primaryKey);
    return result;
  }

  public java.util.Collection findAll_Local() throws java.rmi.RemoteException, javax.ejb.FinderException {

    Collection result = null;
    EntityBeanO beanO = null;
    try {
      // A pooled instance is borrowed only to run the finder query. It is released on success or
      // FinderException, and discarded in finally on any other failure because beanO is still
      // non-null then.
      beanO = super.getFinderEntityBeanO();

      result = super.getCMP20Collection_Local(((ConcreteDevCredCmp_87a72624) beanO.getEnterpriseBean()).ejbFindAll_Local());
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;

    } catch (javax.ejb.FinderException e) {
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
      throw e;
    } finally {
      if (beanO != null) {
        super.discardFinderEntityBeanO(beanO);
      }
    }
    return result;
  }

  public DevCredCmp create_Local(java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, int p5, int p6, java.lang.String p7, java.lang.String p8) throws java.rmi.RemoteException, javax.ejb.CreateException {

    BeanO beanO = null;
    Object pKey = null;
    boolean createFailed = false;
    DevCredCmp result = null;
    boolean preCreateCalled = false;

    try {
      // The order is fixed: pre-create, ejbCreate, key extraction, container registration,
      // ejbPostCreate, then after-post-create. The key must come from the bean after ejbCreate has
      // set its fields.
      beanO = super.createBeanO();
      DevCredCmpBean enterpriseBean = (DevCredCmpBean) beanO.getEnterpriseBean();
      preCreateCalled = super.preEjbCreate(beanO);
      enterpriseBean.ejbCreate(p1, p2, p3, p4, p5, p6, p7, p8);
      pKey = keyFromBean(enterpriseBean);
      result = (DevCredCmp) super.postCreate_Local(beanO, pKey, true);
      enterpriseBean.ejbPostCreate(p1, p2, p3, p4, p5, p6, p7, p8);
      super.afterPostCreate(beanO, pKey);
    } catch (javax.ejb.CreateException ex) {
      createFailed = true;
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      createFailed = true;
      throw ex;
    } catch (Throwable ex) {
      createFailed = true;
      throw new CreateFailureException(ex);
    } finally {
      // On success the bean gets completion processing. On any failure it goes to createFailure,
      // even if the failure happened before preEjbCreate ran.
      if (preCreateCalled && !createFailed)
        super.afterPostCreateCompletion(beanO);
      if (createFailed)
        super.createFailure(beanO);
    }
    return result;
  }

  // Returns the primary key computed from the bean instance
  public Object keyFromBean(EntityBean inEntityBean) {
    ConcreteDevCredCmp_87a72624 instance = (ConcreteDevCredCmp_87a72624) inEntityBean;
    // The primary key is the device ID itself, which matches keyFromFields returning its argument
    // unchanged.
    Object key = instance.getDeviceId();
    return key;
  }

  public String keyFromFields(String deviceId) {
    return deviceId;
  }

}
