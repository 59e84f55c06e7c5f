/*
 * Implements the home for the ESS server mapping entity, driving creation and finding for local
 * clients through the container base class. create_Local runs the creation sequence (bean
 * instance, pre-create step, ejbCreate, key derivation, local object registration, ejbPostCreate)
 * and tells the container about any failure in its finally block. Each collection finder borrows a
 * finder bean instance, calls the matching ejbFind method on it, turns the result into local
 * objects and releases the instance, or discards it if an unexpected exception escaped.
 * keyFromBean and keyFromFields build the composite key from location and ESS name.
 */
package com.ibm.storage.hw.ess.mapping;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPESSServerMappingHomeBean_9cf23f82
  extends EJSHome
{
  public EJSCMPESSServerMappingHomeBean_9cf23f82()
    throws RemoteException
  {}
  
  public ESSServerMappingLocal create_Local(String serverLocation, String essName)
    throws CreateException, RemoteException
  {
    // createFailure and preCreated steer the finally block: completion runs only after a
    // successful pre-create, and failure reporting only after an exception.
    boolean createFailure = false;
    BeanO beanO = null;
    Object pKey = null;
    boolean preCreated = false;
    ESSServerMappingLocal eJB = null;
    
    try
    {
      beanO = super.createBeanO();
      ESSServerMappingBean bean = (ESSServerMappingBean)beanO.getEnterpriseBean();
      
      preCreated = super.preEjbCreate(beanO);
      
      bean.ejbCreate(serverLocation, essName);
      
      // Must follow ejbCreate, because the key is read from the fields that ejbCreate has just
      // set.
      pKey = keyFromBean(bean);
      
      // The local object is registered before ejbPostCreate, so post-create logic can already use
      // its own reference.
      eJB = (ESSServerMappingLocal)super.postCreate_Local(beanO, pKey, true);
      
      bean.ejbPostCreate(serverLocation, essName);
      
      super.afterPostCreate(beanO, pKey);
    }
    catch (CreateException ce) {
      createFailure = true;
      throw ce;
    } catch (RemoteException re) {
      createFailure = true;
      throw re;
    } catch (Throwable th) {
      createFailure = true;
      throw new CreateFailureException(th); } finally {
      // If preEjbCreate returned false, a successful create skips afterPostCreateCompletion.
      if ((preCreated) && (!createFailure)) {
        super.afterPostCreateCompletion(beanO);
      }
      if (createFailure) {
        super.createFailure(beanO);
      }
    }
    return eJB;
  }
  
  public ESSServerMappingLocal findByPrimaryKey_Local(ESSServerMappingKey key)
    throws FinderException, RemoteException
  {
    // No ejbFind method runs here; the container activates the bean for the given key.
    return (ESSServerMappingLocal)super.activateBean_Local(key);
  }
  
  public Collection findAllEssServerMappings_Local() throws FinderException, RemoteException {
    Collection eJBs = null;
    
    EntityBeanO entityBeanO = null;
    try {
      entityBeanO = super.getFinderEntityBeanO();
      Collection beanOs = ((ConcreteESSServerMapping_9cf23f82)((BeanO)entityBeanO).getEnterpriseBean()).ejbFindAllEssServerMappings_Local();
      
      eJBs = super.getCMP20Collection_Local(beanOs);
      // Clearing the variable after release keeps the finally block from also discarding the
      // instance.
      super.releaseFinderEntityBeanO(entityBeanO);
      entityBeanO = null;
    }
    catch (FinderException fEx) {
      super.releaseFinderEntityBeanO(entityBeanO);
      entityBeanO = null;
      throw fEx;
    } finally {
      if (entityBeanO != null) {
        super.discardFinderEntityBeanO(entityBeanO);
      }
    }
    return eJBs;
  }
  
  /**
   * Same borrow, call, convert and release pattern, with serverLocationID passed to the location
   * finder.
   */
  public Collection findAllESSServerMappingsFromLocation_Local(String serverLocationID)
    throws FinderException, RemoteException
  {
    Collection eJBs = null;
    
    EntityBeanO entityBeanO = null;
    try {
      entityBeanO = super.getFinderEntityBeanO();
      Collection beanOs = ((ConcreteESSServerMapping_9cf23f82)((BeanO)entityBeanO).getEnterpriseBean()).ejbFindAllESSServerMappingsFromLocation_Local(serverLocationID);
      
      eJBs = super.getCMP20Collection_Local(beanOs);
      super.releaseFinderEntityBeanO(entityBeanO);
      entityBeanO = null;
    }
    catch (FinderException fEx) {
      super.releaseFinderEntityBeanO(entityBeanO);
      entityBeanO = null;
      throw fEx;
    } finally {
      if (entityBeanO != null) {
        super.discardFinderEntityBeanO(entityBeanO);
      }
    }
    return eJBs;
  }
  
  public Collection findLocationFromESSName_Local(String essName)
    throws FinderException, RemoteException
  {
    Collection eJBs = null;
    
    EntityBeanO entityBeanO = null;
    try {
      entityBeanO = super.getFinderEntityBeanO();
      Collection beanOs = ((ConcreteESSServerMapping_9cf23f82)((BeanO)entityBeanO).getEnterpriseBean()).ejbFindLocationFromESSName_Local(essName);
      
      eJBs = super.getCMP20Collection_Local(beanOs);
      super.releaseFinderEntityBeanO(entityBeanO);
      entityBeanO = null;
    }
    catch (FinderException fEx) {
      super.releaseFinderEntityBeanO(entityBeanO);
      entityBeanO = null;
      throw fEx;
    } finally {
      if (entityBeanO != null) {
        super.discardFinderEntityBeanO(entityBeanO);
      }
    }
    return eJBs;
  }
  
  /**
   * Same pattern for the finder that lists mappings whose stored foreign key equals the given
   * server location key.
   */
  public Collection findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(String serverlocationmappingKey)
    throws FinderException, RemoteException
  {
    Collection eJBs = null;
    
    EntityBeanO entityBeanO = null;
    try {
      entityBeanO = super.getFinderEntityBeanO();
      Collection beanOs = ((ConcreteESSServerMapping_9cf23f82)((BeanO)entityBeanO).getEnterpriseBean()).ejbFindServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(serverlocationmappingKey);
      
      eJBs = super.getCMP20Collection_Local(beanOs);
      super.releaseFinderEntityBeanO(entityBeanO);
      entityBeanO = null;
    }
    catch (FinderException fEx) {
      super.releaseFinderEntityBeanO(entityBeanO);
      entityBeanO = null;
      throw fEx;
    } finally {
      if (entityBeanO != null) {
        super.discardFinderEntityBeanO(entityBeanO);
      }
    }
    return eJBs;
  }
  
  /**
   * Casts to the concrete bean class, so any other bean type throws ClassCastException; the key is
   * read from the bean's current field values.
   */
  public Object keyFromBean(EntityBean bean) {
    ConcreteESSServerMapping_9cf23f82 SLMb = (ConcreteESSServerMapping_9cf23f82)bean;
    
    ESSServerMappingKey key = new ESSServerMappingKey();
    
    key.serverLocation = SLMb.getServerLocation();
    key.essName = SLMb.getEssName();
    
    return key;
  }
  
  /**
   * Builds the same composite key directly from the two values, without a bean instance.
   */
  public ESSServerMappingKey keyFromFields(String serverLocation, String essName)
  {
    ESSServerMappingKey key = new ESSServerMappingKey();
    
    key.serverLocation = serverLocation;
    key.essName = essName;
    
    return key;
  }
}
