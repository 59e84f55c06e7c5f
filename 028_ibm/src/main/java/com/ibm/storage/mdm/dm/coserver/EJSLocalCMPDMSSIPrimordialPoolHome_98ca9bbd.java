/*
 * Routes every call on the primordial pool local home through the EJB container to a home bean.
 * Each method follows one pattern: borrow an EJSDeployedSupport from the container, call preInvoke
 * with a method index to get the home bean, delegate to the bean's matching local method, then
 * call postInvoke with the same index and give the support object back. A declared checked
 * exception is recorded on the support and rethrown. Any other throwable is only passed to
 * setUncheckedLocalException. The public methods use indexes 0 to 4, and the four internal finders
 * all share index -2.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIPrimordialPoolBeanInternalLocalHome_98ca9bbd;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Implements both the public local home and the internal local home interface, so callers typed
 * against either one reach the same dispatch through the inherited container field.
 */
public class EJSLocalCMPDMSSIPrimordialPoolHome_98ca9bbd extends EJSLocalWrapper
  implements DMSSIPrimordialPoolLocalHome, DMSSIPrimordialPoolBeanInternalLocalHome_98ca9bbd
{

  /**
   * Both preInvoke and postInvoke receive index 0 and the same support object. The object
   * preInvoke returns is cast to the home bean type before create_Local is called.
   */
  public DMSSIPrimordialPoolLocal create(String key)
    throws CreateException
  {
    // The support object is borrowed for this call only. The innermost finally hands it back
    // whether the bean call succeeds, the bean call throws, or postInvoke fails.
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    // Stays null unless create_Local returns normally. If control reaches the return after an
    // unchecked exception was recorded, the caller gets null.
    DMSSIPrimordialPoolLocal poolLocal = null;
    try {
      poolLocal = ((EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd)this.container.preInvoke(this, 0, deployedSupport)).create_Local(key);
    } catch (CreateException ex) {
      // CreateException is recorded on the support before it is rethrown, and the finally block
      // still runs postInvoke with that support.
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      // RemoteException has its own branch ahead of Throwable but is handled the same way.
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      // postInvoke has its own try so that a RemoteException from it is recorded rather than
      // propagated, and the nested finally still returns the support object.
      try {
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
   * Same flow as create(String), using index 1 and passing the Vector to create_Local unchanged.
   */
  public DMSSIPrimordialPoolLocal create(Vector values)
    throws CreateException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    DMSSIPrimordialPoolLocal poolLocal = null;
    try {
      poolLocal = ((EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd)this.container.preInvoke(this, 1, deployedSupport)).create_Local(values);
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
   * Uses index 2. FinderException takes the checked path and reaches the caller after postInvoke
   * has run.
   */
  public DMSSIPrimordialPoolLocal findByPrimaryKey(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    DMSSIPrimordialPoolLocal poolLocal = null;
    try {
      poolLocal = ((EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd)this.container.preInvoke(this, 2, deployedSupport)).findByPrimaryKey_Local(key);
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
   * Uses index 3. Returns the Collection from findAll_Local as it is, or null if that call did not
   * return.
   */
  public Collection findAll()
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    Collection pools = null;
    try {
      pools = ((EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd)this.container.preInvoke(this, 3, deployedSupport)).findAll_Local();
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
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
    return pools;
  }

  /**
   * Uses index 4 and returns nothing. RemoveException is rethrown. EJBException is declared in the
   * throws clause, but here it is caught and only recorded, the same as any other throwable.
   */
  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    try {
      ((EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd)this.container.preInvoke(this, 4, deployedSupport)).remove(primaryKey);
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
        this.container.postInvoke(this, 4, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }

  /**
   * The internal finders pass -2 to both preInvoke and postInvoke. They have no separate
   * RemoteException branch, so such an exception lands in the Throwable branch, which records it
   * the same way.
   */
  public Collection findDmstoragepoolByDmstoragecontrollerKey_Local(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    Collection pools = null;
    try {
      pools = ((EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd)this.container.preInvoke(this, -2, deployedSupport)).findDmstoragepoolByDmstoragecontrollerKey_Local(key);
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
   * Returns a single DMStoragePoolLocal rather than a primordial-pool type, taken unchanged from
   * the home bean.
   */
  public DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    DMStoragePoolLocal storagePool = null;
    try {
      storagePool = ((EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd)this.container.preInvoke(this, -2, deployedSupport)).findDmstoragepoolByDmvolumeKey_Local(key);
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
      pools = ((EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd)this.container.preInvoke(this, -2, deployedSupport)).findDmstoragepoolByDmphysicalpackageKey_Local(key);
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
   * Delegates to findByPrimaryKeyForCMR_Local under index -2, not the index 2 that
   * findByPrimaryKey uses.
   */
  public DMSSIPrimordialPoolLocal findByPrimaryKeyForCMR(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);

    DMSSIPrimordialPoolLocal poolLocal = null;
    try {
      poolLocal = ((EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd)this.container.preInvoke(this, -2, deployedSupport)).findByPrimaryKeyForCMR_Local(key);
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
