/*
 * Local home logic for the ESSPath entity: each finder borrows a finder instance of
 * ConcreteESSPath_68804ce1, runs its ejbFind method and turns what it returns into a local
 * collection through getCMP20Collection_Local, while create_Local drives one new instance through
 * the container's create steps. Primary keys are built from pathType, pathID and serverLocation,
 * either read from a bean or passed in as values.
 */
package com.ibm.storage.hw.pathmgt.ess;

/**
 * Home bean class for Enterprise Bean: ESSPath
 */
public class EJSCMPESSPathHomeBean_68804ce1 extends com.ibm.ejs.container.EJSHome
{
    /**
     * EJSCMPESSPathHomeBean_68804ce1
     */
    public EJSCMPESSPathHomeBean_68804ce1() throws java.rmi.RemoteException
    {
        super();
    }

/**
 * findAllPaths
 */
public java.util.Collection findAllPaths_Local()
 throws javax.ejb.FinderException, java.rmi.RemoteException
   {
       ConcreteESSPath_68804ce1 ivBean = null;
       java.util.Collection _EJS_result = null;
       com.ibm.ejs.container.EntityBeanO beanO = null;

    try
    {
       // The finder instance stays in beanO until it is handed back, and nulling beanO after the
       // release is what tells the finally block that nothing is left to discard.
       beanO = (com.ibm.ejs.container.EntityBeanO) super.getFinderEntityBeanO();
       ivBean = (ConcreteESSPath_68804ce1)beanO.getEnterpriseBean();
      _EJS_result = super.getCMP20Collection_Local(ivBean.ejbFindAllPaths_Local());
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
 }
       catch (javax.ejb.FinderException ex) 
       {
          // After a FinderException the instance is still released and the exception rethrown; any
          // other throwable leaves beanO set, so the finally block discards the instance instead.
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
 * create_Local
 */
public com.ibm.storage.hw.pathmgt.ess.ESSPathLocal create_Local(String pathID, Integer pathType, String serverLocation)
 throws javax.ejb.CreateException, java.rmi.RemoteException
   {
      boolean postCreated = false;
      boolean createFailed = false;
      com.ibm.ejs.container.BeanO beanO = null;
      Object primaryKey;
      ESSPathBean ivBean = null;
try
{
      beanO = (com.ibm.ejs.container.BeanO) super.createBeanO();
      ivBean = (ESSPathBean) beanO.getEnterpriseBean();

      // The order is fixed: ejbCreate fills the new cache entry, keyFromBean reads the key from
      // it, postCreate_Local makes the local reference for that key, and only then does
      // ejbPostCreate run.
      postCreated = super.preEjbCreate(beanO);

      ivBean.ejbCreate(pathID, pathType, serverLocation);

      // keyFromBean casts to ConcreteESSPath_68804ce1 and calls its getters, which read the cache
      // entry that ejbCreate has just made, so this line cannot move above ejbCreate.
      primaryKey = keyFromBean(ivBean);   

      com.ibm.storage.hw.pathmgt.ess.ESSPathLocal _EJS_result = (com.ibm.storage.hw.pathmgt.ess.ESSPathLocal) super.postCreate_Local(beanO, primaryKey, true);

      ivBean.ejbPostCreate(pathID, pathType, serverLocation);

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
          // Any other failure, runtime errors included, is wrapped in a CreateFailureException
          // before it is rethrown.
          createFailed = true;
          
          throw new com.ibm.ejs.container.CreateFailureException(ex);
       }
       finally
       {
          // Call afterPostCreateCompletion on Local interface 
          // if Bean successfuly created.
          if ( postCreated && !createFailed)
          {
             // The two checks exclude each other: afterPostCreateCompletion runs only when
             // preEjbCreate returned true and nothing threw, and createFailure runs only when
             // something threw.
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
 * findAllPathsForLocation
 */
public java.util.Collection findAllPathsForLocation_Local(String serverLocation)
 throws javax.ejb.FinderException, java.rmi.RemoteException
   {
       ConcreteESSPath_68804ce1 ivBean = null;
       java.util.Collection _EJS_result = null;
       com.ibm.ejs.container.EntityBeanO beanO = null;

    try
    {
       beanO = (com.ibm.ejs.container.EntityBeanO) super.getFinderEntityBeanO();
       ivBean = (ConcreteESSPath_68804ce1)beanO.getEnterpriseBean();
      // Same release and discard handling as findAllPaths_Local; serverLocation goes to the bean's
      // finder, which fills the FindAllPathsForLocation input record through the injector.
      _EJS_result = super.getCMP20Collection_Local(ivBean.ejbFindAllPathsForLocation_Local(serverLocation));
      super.releaseFinderEntityBeanO(beanO);
      beanO = null;
 }
       catch (javax.ejb.FinderException ex) 
       {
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
public com.ibm.storage.hw.pathmgt.ess.ESSPathLocal findByPrimaryKey_Local(ESSPathKey pkey)
 throws javax.ejb.FinderException, java.rmi.RemoteException
   {
      // Unlike the other finders, no finder instance is borrowed; the key goes straight to
      // activateBean_Local.
      return (ESSPathLocal) super.activateBean_Local(pkey);
   }

/**
 * keyFromBean
 */
public Object keyFromBean(javax.ejb.EntityBean entityBean)
   {
      ConcreteESSPath_68804ce1 bean = (com.ibm.storage.hw.pathmgt.ess.ConcreteESSPath_68804ce1)entityBean;

      ESSPathKey pk = new com.ibm.storage.hw.pathmgt.ess.ESSPathKey();
      pk.pathType = (bean.getPathType());
      pk.pathID = (bean.getPathID());
      pk.serverLocation = (bean.getServerLocation());
   
      return pk;
   }

/**
 * keyFromFields
 */
public ESSPathKey keyFromFields(Integer pathType, String pathID, String serverLocation)
   {
      // The parameter order is pathType, pathID, serverLocation, not create_Local's pathID,
      // pathType, serverLocation; keyFromFields(1, "p1", "loc") sets pathType to 1 and pathID to
      // "p1".
      ESSPathKey pk = new com.ibm.storage.hw.pathmgt.ess.ESSPathKey();
      pk.pathType = (pathType);
      pk.pathID = (pathID);
      pk.serverLocation = (serverLocation);

      return pk;
   }
}
