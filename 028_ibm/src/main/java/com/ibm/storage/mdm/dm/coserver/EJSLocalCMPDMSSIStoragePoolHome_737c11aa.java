/*
 * Routes every call on the storage pool local home through the EJB container to a home bean. Each
 * method borrows an EJSDeployedSupport, calls preInvoke with a method index to get the bean,
 * delegates to its local method, and then calls postInvoke with the same index before returning
 * the support. Declared checked exceptions are recorded and rethrown, while other throwables are
 * only recorded through setUncheckedLocalException. The public methods use indexes 0 to 3, and the
 * four internal finders share index -2.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStoragePoolBeanInternalLocalHome_737c11aa;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Implements both the public local home and the internal local home interface. Calls through
 * either one go through the inherited container field.
 */
public class EJSLocalCMPDMSSIStoragePoolHome_737c11aa extends EJSLocalWrapper
  implements DMSSIStoragePoolLocalHome, DMSSIStoragePoolBeanInternalLocalHome_737c11aa
{

  /**
   * Index 0 is passed to both preInvoke and postInvoke with the same support object. The bean
   * returned by preInvoke is cast before create_Local is called.
   */
  public DMSSIStoragePoolLocal create(String key)
    throws CreateException
  {
    // Borrowed for this call only and handed back in the innermost finally, on success, on a
    // thrown exception, or when postInvoke fails.
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    // Assigned only when create_Local returns normally, so the method returns null if control
    // reaches the end after a recorded unchecked exception.
    DMSSIStoragePoolLocal poolLocal = null;
    try {
      poolLocal = ((EJSCMPDMSSIStoragePoolHomeBean_737c11aa)this.container.preInvoke(this, 0, deployedSupport)).create_Local(key);
    } catch (CreateException ex) {
      // The checked CreateException is recorded before it is rethrown, and postInvoke in the
      // finally block still runs.
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try {
        // postInvoke sits in its own try so that its RemoteException is recorded, while the nested
        // finally still returns the support.
        this.container.postInvoke(this, 0, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return poolLocal;
  }

  /**
   * Same flow as create(String), using index 1 with the Vector passed through unchanged.
   */
  public DMSSIStoragePoolLocal create(Vector values)
    throws CreateException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    DMSSIStoragePoolLocal poolLocal = null;
    try {
      poolLocal = ((EJSCMPDMSSIStoragePoolHomeBean_737c11aa)this.container.preInvoke(this, 1, deployedSupport)).create_Local(values);
    } catch (CreateException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try {
        this.container.postInvoke(this, 1, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return poolLocal;
  }

  /**
   * Uses index 2. FinderException is recorded and rethrown after the finally block completes.
   */
  public DMSSIStoragePoolLocal findByPrimaryKey(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    DMSSIStoragePoolLocal poolLocal = null;
    try {
      poolLocal = ((EJSCMPDMSSIStoragePoolHomeBean_737c11aa)this.container.preInvoke(this, 2, deployedSupport)).findByPrimaryKey_Local(key);
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try {
        this.container.postInvoke(this, 2, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return poolLocal;
  }

  /**
   * Uses index 3, which findAll uses in the primordial pool wrapper. RemoveException is rethrown.
   * EJBException, although declared, is caught and only recorded.
   */
  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((EJSCMPDMSSIStoragePoolHomeBean_737c11aa)this.container.preInvoke(this, 3, deployedSupport)).remove(primaryKey);
    } catch (RemoveException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (EJBException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try {
        this.container.postInvoke(this, 3, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }

  /**
   * The internal finders pass -2 to both preInvoke and postInvoke. A RemoteException has no branch
   * of its own and falls into the Throwable branch.
   */
  public Collection findDmstoragepoolByDmstoragecontrollerKey_Local(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    Collection pools = null;
    try {
      pools = ((EJSCMPDMSSIStoragePoolHomeBean_737c11aa)this.container.preInvoke(this, -2, deployedSupport)).findDmstoragepoolByDmstoragecontrollerKey_Local(key);
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try {
        this.container.postInvoke(this, -2, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return pools;
  }

  /**
   * Returns a single DMStoragePoolLocal taken from the home bean unchanged, or null if the call
   * did not return.
   */
  public DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    DMStoragePoolLocal storagePool = null;
    try {
      storagePool = ((EJSCMPDMSSIStoragePoolHomeBean_737c11aa)this.container.preInvoke(this, -2, deployedSupport)).findDmstoragepoolByDmvolumeKey_Local(key);
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try {
        this.container.postInvoke(this, -2, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return storagePool;
  }

  /**
   * Returns the bean's Collection unchanged, or null if
   * findDmstoragepoolByDmphysicalpackageKey_Local did not return.
   */
  public Collection findDmstoragepoolByDmphysicalpackageKey_Local(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    Collection pools = null;
    try {
      pools = ((EJSCMPDMSSIStoragePoolHomeBean_737c11aa)this.container.preInvoke(this, -2, deployedSupport)).findDmstoragepoolByDmphysicalpackageKey_Local(key);
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try {
        this.container.postInvoke(this, -2, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return pools;
  }

  /**
   * Delegates to findByPrimaryKeyForCMR_Local under index -2 rather than the index 2 that
   * findByPrimaryKey uses.
   */
  public DMSSIStoragePoolLocal findByPrimaryKeyForCMR(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    DMSSIStoragePoolLocal poolLocal = null;
    try {
      poolLocal = ((EJSCMPDMSSIStoragePoolHomeBean_737c11aa)this.container.preInvoke(this, -2, deployedSupport)).findByPrimaryKeyForCMR_Local(key);
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try {
        this.container.postInvoke(this, -2, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return poolLocal;
  }
}
