/*
 * Routes each local-home call for the storage processor system entity through the EJB container to
 * a home bean, and returns that bean's answer. Every method follows the same order: it takes an
 * EJSDeployedSupport from the container, calls preInvoke with a method index to get the home bean,
 * forwards the arguments, then calls postInvoke with the same index and hands the support object
 * back. The inherited container field and the per-call support object are the only shared state.
 * Checked exceptions are recorded on the support object and rethrown. Other throwables are only
 * recorded there.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Local home wrapper that implements both the public local home interface and the internal local
 * home interface, so one object serves both kinds of caller.
 */
public class EJSLocalCMPDMSSIStorageProcessorSystemHome_6a68f9a1
  extends EJSLocalWrapper
  implements DMSSIStorageProcessorSystemLocalHome, DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1
{
  /**
   * Creates an entity from a single String key by way of the home bean's create_Local, using
   * method index 0.
   */
  public DMSSIStorageProcessorSystemLocal create(String key)
    throws CreateException
  {
    // The support object belongs to this one call and is released in the innermost finally block
    // below, so each return or throw path gives it back exactly once.
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    DMSSIStorageProcessorSystemLocal result = null;
    try
    {
      // preInvoke gets this wrapper, the method index and the support object, and returns the home
      // bean as an Object, which is cast here; postInvoke must be called later with the same
      // index.
      EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1 homeBean = (EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1)this.container.preInvoke(this, 0, deployedSupport);
      result = homeBean.create_Local(key);
    }
    catch (CreateException createexception)
    {
      // Recording the checked exception before rethrowing lets postInvoke see that the call failed
      // with a declared exception, and the caller still gets the original CreateException.
      deployedSupport.setCheckedException(createexception);
      throw createexception;
    }
    catch (RemoteException remoteexception)
    {
      // RemoteException is not declared by this local method, so it is only recorded as an
      // unchecked local exception and not rethrown here.
      deployedSupport.setUncheckedLocalException(remoteexception);
    }
    catch (Throwable throwable)
    {
      // Any other failure is recorded the same way; if control then reaches the return, result
      // still holds null.
      deployedSupport.setUncheckedLocalException(throwable);
    }
    finally
    {
      try
      {
  // Runs after success and after every caught failure, so each preInvoke with index 0 is matched
  // by a postInvoke with index 0.
  this.container.postInvoke(this, 0, deployedSupport);
      }
      catch (RemoteException postInvokeException)
      {
  // A RemoteException from postInvoke is recorded rather than thrown, which keeps the release of
  // the support object below reachable.
  deployedSupport.setUncheckedLocalException(postInvokeException);
      }
      finally
      {
  // Nested in its own finally so the support object is returned even if postInvoke throws
  // something other than RemoteException.
  this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Overload that creates the entity from a Vector of values; it uses index 1 and follows the same
   * bracket as the String form.
   */
  public DMSSIStorageProcessorSystemLocal create(Vector values)
    throws CreateException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    DMSSIStorageProcessorSystemLocal result = null;
    try
    {
      EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1 homeBean = (EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1)this.container.preInvoke(this, 1, deployedSupport);
      result = homeBean.create_Local(values);
    }
    catch (CreateException createexception)
    {
      deployedSupport.setCheckedException(createexception);
      throw createexception;
    }
    catch (RemoteException remoteexception)
    {
      deployedSupport.setUncheckedLocalException(remoteexception);
    }
    catch (Throwable throwable)
    {
      deployedSupport.setUncheckedLocalException(throwable);
    }
    finally
    {
      try
      {
  this.container.postInvoke(this, 1, deployedSupport);
      }
      catch (RemoteException postInvokeException)
      {
  deployedSupport.setUncheckedLocalException(postInvokeException);
      }
      finally
      {
  this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Finds one entity by name through findByName_Local with index 2, and rethrows FinderException
   * after recording it.
   */
  public DMSSIStorageProcessorSystemLocal findByName(String name)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    DMSSIStorageProcessorSystemLocal result = null;
    try
    {
      EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1 homeBean = (EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1)this.container.preInvoke(this, 2, deployedSupport);
      result = homeBean.findByName_Local(name);
    }
    catch (FinderException finderexception)
    {
      deployedSupport.setCheckedException(finderexception);
      throw finderexception;
    }
    catch (RemoteException remoteexception)
    {
      deployedSupport.setUncheckedLocalException(remoteexception);
    }
    catch (Throwable throwable)
    {
      deployedSupport.setUncheckedLocalException(throwable);
    }
    finally
    {
      try
      {
  this.container.postInvoke(this, 2, deployedSupport);
      }
      catch (RemoteException postInvokeException)
      {
  deployedSupport.setUncheckedLocalException(postInvokeException);
      }
      finally
      {
  this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Primary-key lookup with index 3; a FinderException from the home bean reaches the caller after
   * it is recorded on the support object.
   */
  public DMSSIStorageProcessorSystemLocal findByPrimaryKey(String primaryKey)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    DMSSIStorageProcessorSystemLocal result = null;
    try
    {
      EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1 homeBean = (EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1)this.container.preInvoke(this, 3, deployedSupport);
      result = homeBean.findByPrimaryKey_Local(primaryKey);
    }
    catch (FinderException finderexception)
    {
      deployedSupport.setCheckedException(finderexception);
      throw finderexception;
    }
    catch (RemoteException remoteexception)
    {
      deployedSupport.setUncheckedLocalException(remoteexception);
    }
    catch (Throwable throwable)
    {
      deployedSupport.setUncheckedLocalException(throwable);
    }
    finally
    {
      try
      {
  this.container.postInvoke(this, 3, deployedSupport);
      }
      catch (RemoteException postInvokeException)
      {
  deployedSupport.setUncheckedLocalException(postInvokeException);
      }
      finally
      {
  this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Removes the entity with the given key; the key is typed Object, and no result is returned, so
   * a swallowed failure leaves no null value for the caller to check.
   */
  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    try
    {
      EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1 homeBean = (EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1)this.container.preInvoke(this, 4, deployedSupport);
      homeBean.remove(primaryKey);
    }
    catch (RemoveException removeexception)
    {
      deployedSupport.setCheckedException(removeexception);
      throw removeexception;
    }
    catch (EJBException ejbexception)
    {
      // EJBException is caught separately but handled like RemoteException and Throwable: it is
      // recorded on the support object and not rethrown here.
      deployedSupport.setUncheckedLocalException(ejbexception);
    }
    catch (RemoteException remoteexception)
    {
      deployedSupport.setUncheckedLocalException(remoteexception);
    }
    catch (Throwable throwable)
    {
      deployedSupport.setUncheckedLocalException(throwable);
    }
    finally
    {
      try
      {
  // Index 4 here matches the preInvoke call for remove.
  this.container.postInvoke(this, 4, deployedSupport);
      }
      catch (RemoteException postInvokeException)
      {
  deployedSupport.setUncheckedLocalException(postInvokeException);
      }
      finally
      {
  this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }

  /**
   * Internal finder that returns a Collection for a key. Unlike the five public methods, which use
   * indexes 0 to 4, it passes -2 to both preInvoke and postInvoke.
   */
  public Collection findDmssistorageprocessorsystemByDmssiKey_Local(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Collection result = null;
    try
    {
      EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1 homeBean = (EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1)this.container.preInvoke(this, -2, deployedSupport);
      result = homeBean.findDmssistorageprocessorsystemByDmssiKey_Local(key);
    }
    catch (FinderException finderexception)
    {
      deployedSupport.setCheckedException(finderexception);
      throw finderexception;
    }
    catch (Throwable throwable)
    {
      // No RemoteException clause is needed here because this path records every non-finder
      // failure through Throwable.
      deployedSupport.setUncheckedLocalException(throwable);
    }
    finally
    {
      try
      {
  this.container.postInvoke(this, -2, deployedSupport);
      }
      catch (RemoteException postInvokeException)
      {
  deployedSupport.setUncheckedLocalException(postInvokeException);
      }
      finally
      {
  this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Returns a single entity for the key instead of a Collection. It uses index -2 and handles
   * exceptions the same way as the Collection finder above.
   */
  public DMSSIStorageProcessorSystemLocal findDmssistorageprocessorsystemByDmfcportKey_Local(String key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    DMSSIStorageProcessorSystemLocal result = null;
    try
    {
      EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1 homeBean = (EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1)this.container.preInvoke(this, -2, deployedSupport);
      result = homeBean.findDmssistorageprocessorsystemByDmfcportKey_Local(key);
    }
    catch (FinderException finderexception)
    {
      deployedSupport.setCheckedException(finderexception);
      throw finderexception;
    }
    catch (Throwable throwable)
    {
      deployedSupport.setUncheckedLocalException(throwable);
    }
    finally
    {
      try
      {
  this.container.postInvoke(this, -2, deployedSupport);
      }
      catch (RemoteException postInvokeException)
      {
  deployedSupport.setUncheckedLocalException(postInvokeException);
      }
      finally
      {
  this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Primary-key lookup that forwards to findByPrimaryKeyForCMR_Local rather than
   * findByPrimaryKey_Local, and uses -2 instead of index 3.
   */
  public DMSSIStorageProcessorSystemLocal findByPrimaryKeyForCMR(String primaryKey)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    DMSSIStorageProcessorSystemLocal result = null;
    try
    {
      EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1 homeBean = (EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1)this.container.preInvoke(this, -2, deployedSupport);
      result = homeBean.findByPrimaryKeyForCMR_Local(primaryKey);
    }
    catch (FinderException finderexception)
    {
      deployedSupport.setCheckedException(finderexception);
      throw finderexception;
    }
    catch (Throwable throwable)
    {
      deployedSupport.setUncheckedLocalException(throwable);
    }
    finally
    {
      try
      {
  this.container.postInvoke(this, -2, deployedSupport);
      }
      catch (RemoteException postInvokeException)
      {
  deployedSupport.setUncheckedLocalException(postInvokeException);
      }
      finally
      {
  this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    // On a non-finder failure that was only recorded, this returns null instead of an entity.
    return result;
  }
}
