/*
 * Gives in-process callers the local home view of the DMSVCVDISK bean, using the same container
 * invocation protocol as the pool home. Each public method borrows an EJSDeployedSupport from the
 * inherited container and calls preInvoke with its method index to get the home bean. It delegates
 * to the bean's matching method, then runs postInvoke and returns the support object in a nested
 * finally. Declared checked exceptions are recorded and rethrown; other throwables are recorded as
 * unchecked local exceptions. Indices run 0 to 4, and the single added finder passes -2.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCVDISKBeanInternalLocalHome_baad80d5;

public class EJSLocalCMPDMSVCVDISKHome_baad80d5
                extends EJSLocalWrapper
                implements DMSVCVDISKLocalHome, DMSVCVDISKBeanInternalLocalHome_baad80d5
{

/**
 * Create a new instance of the Local bean. 
 * @return A Local object for the newly created bean
 */
public DMSVCVDISKLocal create(java.lang.String id)
                throws javax.ejb.CreateException
{
    // Index 0 is handed to both preInvoke and postInvoke for this method.
    final int methodIndex = 0;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            DMSVCVDISKLocal result = null;
            try {
                EJSCMPDMSVCVDISKHomeBean_baad80d5 beanHome = (EJSCMPDMSVCVDISKHomeBean_baad80d5) container.preInvoke(this, methodIndex, s);

        // Forwards the id to the bean's create_Local; result stays null if this call or preInvoke
        // throws.
        result = beanHome.create_Local(id);

  } catch (javax.ejb.CreateException ex){
    // CreateException is recorded as a checked exception on s and rethrown; it is caught before
    // Throwable so it never reaches the generic handler.
    s.setCheckedException(ex);
    throw ex;
  } catch (java.rmi.RemoteException rex){
    s.setUncheckedLocalException(rex);
  } catch (Throwable ex){
    s.setUncheckedLocalException(ex);
  } finally {
    try {
      // Runs after any catch has recorded its exception on s; the nested finally returns s to the
      // container even when postInvoke throws.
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
 * Create a new instance of the Local bean. 
 * @return A Local object for the newly created bean
 */
public DMSVCVDISKLocal create(java.util.Vector id_Vec)
                throws javax.ejb.CreateException
{
    final int methodIndex = 1;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            DMSVCVDISKLocal result = null;
            try {
                EJSCMPDMSVCVDISKHomeBean_baad80d5 beanHome = (EJSCMPDMSVCVDISKHomeBean_baad80d5) container.preInvoke(this, methodIndex, s);

        // The Vector overload, at index 1, forwards the Vector unchanged.
        result = beanHome.create_Local(id_Vec);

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
 * Find the Local bean by its primary key. 
 * @return A Local object for the found bean
 */
public DMSVCVDISKLocal findByPrimaryKey(java.lang.String primaryKeyValue) throws javax.ejb.FinderException
 {
    // Index 2 here, while the pool home uses 3 for findByPrimaryKey; indices count within each
    // home.
    final int methodIndex = 2;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            DMSVCVDISKLocal result = null;
            try {
                EJSCMPDMSVCVDISKHomeBean_baad80d5 beanHome = (EJSCMPDMSVCVDISKHomeBean_baad80d5) container.preInvoke(this, methodIndex, s);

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
    final int methodIndex = 3;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            java.util.Collection result = null;
            try {
                EJSCMPDMSVCVDISKHomeBean_baad80d5 beanHome = (EJSCMPDMSVCVDISKHomeBean_baad80d5) container.preInvoke(this, methodIndex, s);

        // After a recorded unchecked failure the caller gets null rather than an empty Collection.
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
    final int methodIndex = 4;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            EJSCMPDMSVCVDISKHomeBean_baad80d5 beanHome = (EJSCMPDMSVCVDISKHomeBean_baad80d5) container.preInvoke(this, methodIndex, s);

      beanHome.remove(primaryKeyVal);

  } catch (javax.ejb.RemoveException ex){
    s.setCheckedException(ex);
    throw ex;
  } catch (javax.ejb.EJBException ex){
    // EJBException is listed in the throws clause, yet this catch records it as unchecked rather
    // than rethrowing it.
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


 public java.util.Collection findDmvolumeByDmstoragepoolKey_Local (java.lang.String instanceId) throws javax.ejb.FinderException {
    // Uses -2 like the added pool finders and has no RemoteException catch; Throwable records
    // every failure other than FinderException.
    final int methodIndex = -2;
            EJSDeployedSupport s = container.getEJSDeployedSupport(this);

            java.util.Collection result = null;
            try {
                EJSCMPDMSVCVDISKHomeBean_baad80d5 beanHome = (EJSCMPDMSVCVDISKHomeBean_baad80d5) container.preInvoke(this, methodIndex, s);

        // The bean's Collection is returned unchanged, or null if the call fails with a recorded
        // unchecked exception.
        result = beanHome.findDmvolumeByDmstoragepoolKey_Local(instanceId);
        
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
