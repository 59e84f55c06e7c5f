/*
 * Exposes the local home view of the DMSVCPOOL bean to in-process callers by wrapping each call in
 * the container's invocation protocol. Every public method follows one sequence: it borrows an
 * EJSDeployedSupport from the inherited container and calls preInvoke with a per-method index to
 * get the home bean. It then delegates to the matching method on that bean, calls postInvoke and
 * hands the support object back. Declared checked exceptions are recorded on the support object
 * and rethrown, while any other throwable is recorded as an unchecked local exception and not
 * rethrown from its catch. The documented methods use indices 0 to 5, and the added finders all
 * pass -2.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCPOOLBeanInternalLocalHome_5cef7619;

public class EJSLocalCMPDMSVCPOOLHome_5cef7619
                extends EJSLocalWrapper
                implements DMSVCPOOLLocalHome, DMSVCPOOLBeanInternalLocalHome_5cef7619
{

/**
 * Create a new instance of the Local bean. 
 * @return A Local object for the newly created bean
 */
public DMSVCPOOLLocal create(java.lang.String pool_name)
                throws javax.ejb.CreateException
{
    // The same index goes to both preInvoke and postInvoke, so both calls read this one constant.
    final int methodIndex = 0;
            // The support object collects the exception state for this call and is handed back to
            // the container in the innermost finally, whatever path the call takes.
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            // Stays null unless create_Local returns, so after a recorded unchecked failure the
            // return below hands back null if execution reaches it.
            DMSVCPOOLLocal result = null;
            try {
                // preInvoke runs before any bean code and supplies the home bean this wrapper
                // forwards to; if it throws, delegation is skipped but postInvoke and the release
                // still run.
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        // Forwards pool_name unchanged; the wrapper itself does no validation.
        result = beanHome.create_Local(pool_name);

  } catch (javax.ejb.CreateException ex){
    // CreateException is the one declared checked type, so it is recorded as checked and rethrown
    // to the caller; it is caught ahead of Throwable so it never falls into the generic handler.
    s.setCheckedException(ex);
    throw ex;
  } catch (java.rmi.RemoteException rex){
    // This catch compiles only because preInvoke or create_Local declares RemoteException; create
    // does not declare it, so it is recorded as unchecked instead of being passed on.
    s.setUncheckedLocalException(rex);
  } catch (Throwable ex){
    // Any other failure, including runtime exceptions and errors, is recorded on s rather than
    // rethrown here.
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      // postInvoke runs after the catches have recorded their exception on s; a RemoteException
      // from postInvoke itself is recorded the same way.
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      // Nested in a finally so the support object is always handed back, even when postInvoke
      // throws.
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
}

/**
 * Create a new instance of the Local bean. 
 * @return A Local object for the newly created bean
 */
public DMSVCPOOLLocal create(java.util.Vector pool_name_Vec)
                throws javax.ejb.CreateException
{
    // Same sequence as the String overload but with index 1, so the container can tell the two
    // overloads apart.
    final int methodIndex = 1;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            DMSVCPOOLLocal result = null;
            try {
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        // The whole Vector is forwarded to the bean's create_Local; its contents are not checked
        // here.
        result = beanHome.create_Local(pool_name_Vec);

  } catch (javax.ejb.CreateException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (java.rmi.RemoteException rex){
    s.setUncheckedLocalException(rex);
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
}

/**
 * Find the Local bean by its instance ID. 
 * @return A Local object for the found bean
 */
public DMSVCPOOLLocal findByInstanceID(java.lang.String instanceId) throws javax.ejb.FinderException
 {
    final int methodIndex = 2;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            DMSVCPOOLLocal result = null;
            try {
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        // Finders use the same sequence, with FinderException as the declared checked type that is
        // recorded and rethrown.
        result = beanHome.findByInstanceID_Local(instanceId);

  } catch (javax.ejb.FinderException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (java.rmi.RemoteException rex){
    s.setUncheckedLocalException(rex);
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
}

/**
 * Find the Local bean by its primary key. 
 * @return A Local object for the found bean
 */
public DMSVCPOOLLocal findByPrimaryKey(java.lang.String primaryKeyValue) throws javax.ejb.FinderException
 {
    final int methodIndex = 3;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            DMSVCPOOLLocal result = null;
            try {
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        result = beanHome.findByPrimaryKey_Local(primaryKeyValue);

  } catch (javax.ejb.FinderException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (java.rmi.RemoteException rex){
    s.setUncheckedLocalException(rex);
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
}

/**
 * Find all Local beans. 
 * @return A collection of Local objects
 */
public java.util.Collection findAll() throws javax.ejb.FinderException
 {
    final int methodIndex = 4;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            java.util.Collection result = null;
            try {
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        // Whatever Collection the bean supplies is returned as is; after a recorded unchecked
        // failure the result stays null, not an empty collection.
        result = beanHome.findAll_Local();

  } catch (javax.ejb.FinderException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (java.rmi.RemoteException rex){
    s.setUncheckedLocalException(rex);
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
}

/**
 *  Removes the Local.
 */
public void remove(java.lang.Object primaryKeyVal)
      throws javax.ejb.RemoveException, javax.ejb.EJBException
{
    // remove has no result, so after a recorded unchecked failure the method returns normally as
    // long as postInvoke does not throw.
    final int methodIndex = 5;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

      beanHome.remove(primaryKeyVal);

  } catch (javax.ejb.RemoveException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (javax.ejb.EJBException ex){
    // Although EJBException appears in the throws clause, it is recorded as unchecked like any
    // other throwable and not rethrown from this catch.
    s.setUncheckedLocalException(ex);
  } catch (java.rmi.RemoteException rex){
    s.setUncheckedLocalException(rex);
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }
}


 public DMSVCPOOLLocal findDmsvcpoolByDmsvcmdiskKey_Local (java.lang.String instanceId) throws javax.ejb.FinderException {
    // The added finders below all pass -2 instead of a unique index and have no separate
    // RemoteException catch; Throwable covers every failure that is not a FinderException.
    final int methodIndex = -2;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            DMSVCPOOLLocal result = null;
            try {
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        // Forwards instanceId to the bean's finder of the same name and returns the single
        // DMSVCPOOLLocal it yields.
        result = beanHome.findDmsvcpoolByDmsvcmdiskKey_Local(instanceId);
        
  } catch (javax.ejb.FinderException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
 }

 public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local (java.lang.String instanceId) throws javax.ejb.FinderException {
    final int methodIndex = -2;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            java.util.Collection result = null;
            try {
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        // The bean's finder of the same name returns a Collection, which is passed through
        // unchanged, or null after a recorded unchecked failure.
        result = beanHome.findDmstoragepoolByDmstoragecontrollerKey_Local(instanceId);
        
  } catch (javax.ejb.FinderException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
 }

 /**
  * Declared to return DMStoragePoolLocal rather than DMSVCPOOLLocal; the value comes straight from
  * the bean's finder of the same name.
  */
 public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local (java.lang.String instanceId) throws javax.ejb.FinderException {
    final int methodIndex = -2;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal result = null;
            try {
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        result = beanHome.findDmstoragepoolByDmvolumeKey_Local(instanceId);
        
  } catch (javax.ejb.FinderException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
 }

 public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local (java.lang.String instanceId) throws javax.ejb.FinderException {
    final int methodIndex = -2;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            java.util.Collection result = null;
            try {
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        result = beanHome.findDmstoragepoolByDmphysicalpackageKey_Local(instanceId);
        
  } catch (javax.ejb.FinderException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
 }

 public DMSVCPOOLLocal findByPrimaryKeyForCMR (java.lang.String instanceId) throws javax.ejb.FinderException {
    final int methodIndex = -2;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            DMSVCPOOLLocal result = null;
            try {
                EJSCMPDMSVCPOOLHomeBean_5cef7619 beanHome = (EJSCMPDMSVCPOOLHomeBean_5cef7619) container.preInvoke(this, methodIndex, s);

        // The wrapper's name has no _Local suffix, but it delegates to
        // findByPrimaryKeyForCMR_Local on the bean.
        result = beanHome.findByPrimaryKeyForCMR_Local(instanceId);
        
  } catch (javax.ejb.FinderException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      container.postInvoke(this, methodIndex, s);
    } catch (java.rmi.RemoteException rex){
      s.setUncheckedLocalException(rex);
    } finally {
      container.putEJSDeployedSupport(s);
    }
  }

  return result;
 }

}
