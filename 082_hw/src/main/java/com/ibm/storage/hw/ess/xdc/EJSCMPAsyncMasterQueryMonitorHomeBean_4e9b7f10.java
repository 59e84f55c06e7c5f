/*
 * Creates, finds and keys AsyncMasterQueryMonitor entity beans for local clients through EJSHome.
 * A bean is identified by ESS name, session number and LSS number. create_Local runs the container
 * steps in a fixed order and discards the instance on any failure. The finder borrows an instance
 * and either gives it back or discards it.
 */
package com.ibm.storage.hw.ess.xdc;

/**
 * Home bean class for Enterprise Bean: AsyncMasterQueryMonitor
 */
public class EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10 extends com.ibm.ejs.container.EJSHome
{
    /**
     * EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10
     */
    public EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10() throws java.rmi.RemoteException
    {
        super();
    }

/**
 * create_Local
 */
public com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorLocal create_Local(String essName, Integer sessionNumber, Integer lssNumber)
 throws javax.ejb.CreateException, java.rmi.RemoteException
   {
      // postCreated records whether preEjbCreate ran, and createFailed records whether any step
      // threw; the finally block reads both to choose between completion and discard.
      boolean postCreated = false;
      boolean createFailed = false;
      com.ibm.ejs.container.BeanO beanO = null;
      Object primaryKey;
      AsyncMasterQueryMonitorBean ivBean = null;
try
{
      beanO = (com.ibm.ejs.container.BeanO) super.createBeanO();
      ivBean = (AsyncMasterQueryMonitorBean) beanO.getEnterpriseBean();

      postCreated = super.preEjbCreate(beanO);

      ivBean.ejbCreate(essName, sessionNumber, lssNumber);

      // The key must be read after ejbCreate, because keyFromBean takes it from the three fields
      // that ejbCreate sets on the bean.
      primaryKey = keyFromBean(ivBean);   

      // Registers the instance under its key and returns the local reference; ejbPostCreate runs
      // only after this, once the bean has an identity.
      com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorLocal _EJS_result = (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorLocal) super.postCreate_Local(beanO, primaryKey, true);

      ivBean.ejbPostCreate(essName, sessionNumber, lssNumber);

      super.afterPostCreate(beanO, primaryKey);                
  
      return _EJS_result;
      
}
       catch (javax.ejb.CreateException ex) 
       {
          createFailed = true;
          throw ex;
       }
       catch (java.rmi.RemoteException ex) 
       {
          createFailed = true;

          throw ex;
       }
       catch (Throwable ex) 
       {
          createFailed = true;
          
          // Any other Throwable is wrapped in a CreateFailureException, while CreateException and
          // RemoteException reach the caller unchanged.
          throw new com.ibm.ejs.container.CreateFailureException(ex);
       }
       finally
       {
          // Call afterPostCreateCompletion on Local interface 
          // if Bean successfuly created.
          if ( postCreated && !createFailed)
          {
             super.afterPostCreateCompletion(beanO);
          }

          // Always discard instance on Local interface
          // if Bean creation unsuccessful.
          if (createFailed)
          {
             super.createFailure(beanO);
          }   
       }

      // NOTE: No return in finally block!

}

/**
 * findAllAsyncMasterQueryWithRunningStatus
 */
public java.util.Collection findAllAsyncMasterQueryWithRunningStatus_Local(boolean queryIsRunning)
 throws javax.ejb.FinderException, java.rmi.RemoteException
   {
       ConcreteAsyncMasterQueryMonitor_4e9b7f10 ivBean = null;
       java.util.Collection _EJS_result = null;
       com.ibm.ejs.container.EntityBeanO beanO = null;

    try
    {
       beanO = (com.ibm.ejs.container.EntityBeanO) super.getFinderEntityBeanO();
       ivBean = (ConcreteAsyncMasterQueryMonitor_4e9b7f10)beanO.getEnterpriseBean();
      _EJS_result = super.getCMP20Collection_Local(ivBean.ejbFindAllAsyncMasterQueryWithRunningStatus_Local(queryIsRunning));
      // Giving the instance back and nulling beanO keeps the finally block from discarding it.
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
 }
       catch (javax.ejb.FinderException ex) 
       {
          // A FinderException also gives the instance back; any other exception leaves beanO set,
          // so the finally block discards it instead.
          super.releaseFinderEntityBeanO(beanO);
          beanO = null;
          throw ex;
       }
    finally
       {
          if (beanO != null)
             super.discardFinderEntityBeanO(beanO);
       }

      return _EJS_result;
}

/**
 * findByPrimaryKey_Local
 */
public com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorLocal findByPrimaryKey_Local(AsyncMasterQueryMonitorKey pkey)
 throws javax.ejb.FinderException, java.rmi.RemoteException
   {
      // Activates the bean with this key and returns its local reference.
      return (AsyncMasterQueryMonitorLocal) super.activateBean_Local(pkey);
   }

/**
 * keyFromBean
 */
public Object keyFromBean(javax.ejb.EntityBean entityBean)
   {
      // The cast requires the concrete bean class; any other EntityBean throws ClassCastException.
      ConcreteAsyncMasterQueryMonitor_4e9b7f10 bean = (com.ibm.storage.hw.ess.xdc.ConcreteAsyncMasterQueryMonitor_4e9b7f10)entityBean;

      AsyncMasterQueryMonitorKey pk = new com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorKey();
      pk.essName = (bean.getEssName());
      pk.sessionNumber = (bean.getSessionNumber());
      pk.lssNumber = (bean.getLssNumber());
   
      return pk;
   }

/**
 * keyFromFields
 */
public AsyncMasterQueryMonitorKey keyFromFields(String essName, Integer sessionNumber, Integer lssNumber)
   {
      // Builds the same key as keyFromBean from values passed in, so a key for
      // findByPrimaryKey_Local needs no bean instance.
      AsyncMasterQueryMonitorKey pk = new com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorKey();
      pk.essName = (essName);
      pk.sessionNumber = (sessionNumber);
      pk.lssNumber = (lssNumber);

      return pk;
   }
}
