/*
 * Remote home wrapper that forwards creation, lookup, metadata, handle and removal calls to an
 * EJSCMPElementServiceHomeBean_50314089 fetched from the inherited container. Each method borrows
 * an EJSDeployedSupport and gets the home bean from preInvoke under a method-specific index from 0
 * to 5. It then delegates, and in a finally block calls postInvoke with the same index before
 * returning the support object. CreateException, FinderException and RemoveException are recorded
 * with setCheckedException and rethrown unchanged. Any other Throwable except RemoteException is
 * recorded as unchecked and wrapped in a new RemoteException.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementServiceBeanInternalHome_50314089;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * <p/>
 * Remote object proxy for enterprise bean: CMPElementServiceHome.
 */
public class EJSRemoteCMPElementServiceHome_50314089
      extends EJSWrapper
      implements ElementServiceHome, ElementServiceBeanInternalHome_50314089 {

  //----------------------------------------------------------------------
  // Public constructor.
  //----------------------------------------------------------------------
  public EJSRemoteCMPElementServiceHome_50314089()
        throws RemoteException {
    super();
  }

  //----------------------------------------------------------------------
  // Utility methods.
  //----------------------------------------------------------------------
  public EJSDeployedSupport getDeployedSupport() {
    // Borrows a support object from the container; the home methods below make the same container
    // call inline instead of using this helper.
    return container.getEJSDeployedSupport(this);
  }

  public void putDeployedSupport(EJSDeployedSupport d) {
    container.putEJSDeployedSupport(d);
  }

  //----------------------------------------------------------------------
  // Home interface methods.
  //----------------------------------------------------------------------
  public ElementService create(java.lang.String name, java.lang.String type)
        throws CreateException, RemoteException {
    // It is borrowed before the try so that the catch blocks can record exceptions on it and the
    // finally block can always hand it back.
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    ElementService _EJS_result = null;
    try {
      EJSCMPElementServiceHomeBean_50314089 beanRef =
            (EJSCMPElementServiceHomeBean_50314089) container.preInvoke(this, 0, ds);
      // Both strings go to the home bean unchanged, and the result is the ElementService it
      // returns.
      _EJS_result = beanRef.create(name, type);
    } catch (CreateException e) {
      // A CreateException is part of the declared contract, so it is marked as checked and
      // rethrown as it is rather than wrapped.
      ds.setCheckedException(e);
      throw e;
    } catch (RemoteException e) {
      ds.setUncheckedException(e);
    } catch (Throwable e) {
      ds.setUncheckedException(e);
      // Any other failure, such as a RuntimeException or Error from the bean, is recorded first
      // and then wrapped, so the caller receives a RemoteException whose cause is the original
      // throwable.
      throw new RemoteException("bean method raised unchecked exception", e);
    } finally {
      try {
        // This runs whether the call succeeded, threw a checked exception or was wrapped; its
        // index 0 matches the preInvoke above.
        container.postInvoke(this, 0, ds);
      } finally {
        // The inner finally returns the support object even if postInvoke itself throws.
        container.putEJSDeployedSupport(ds);
      }
    }
    return _EJS_result;
  }

  public ElementService findByPrimaryKey(ElementServiceKey key_p)
        throws FinderException, RemoteException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    ElementService _EJS_result = null;
    try {
      EJSCMPElementServiceHomeBean_50314089 beanRef =
            (EJSCMPElementServiceHomeBean_50314089) container.preInvoke(this, 1, ds);
      // The key object is passed through untouched, and a FinderException from the bean is
      // recorded as checked and rethrown.
      _EJS_result = beanRef.findByPrimaryKey(key_p);
    } catch (FinderException e) {
      ds.setCheckedException(e);
      throw e;
    } catch (RemoteException e) {
      ds.setUncheckedException(e);
    } catch (Throwable e) {
      ds.setUncheckedException(e);
      throw new RemoteException("bean method raised unchecked exception", e);
    } finally {
      try {
        container.postInvoke(this, 1, ds);
      } finally {
        container.putEJSDeployedSupport(ds);
      }
    }
    return _EJS_result;
  }

  public EJBMetaData getEJBMetaData()
        throws RemoteException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    EJBMetaData _EJS_result = null;
    try {
      EJSCMPElementServiceHomeBean_50314089 beanRef =
            (EJSCMPElementServiceHomeBean_50314089) container.preInvoke(this, 2, ds);
      // No checked exception is declared here, so only the RemoteException and Throwable branches
      // apply.
      _EJS_result = beanRef.getEJBMetaData();
    } catch (RemoteException e) {
      ds.setUncheckedException(e);
    } catch (Throwable e) {
      ds.setUncheckedException(e);
      throw new RemoteException("bean method raised unchecked exception", e);
    } finally {
      try {
        container.postInvoke(this, 2, ds);
      } finally {
        container.putEJSDeployedSupport(ds);
      }
    }
    return _EJS_result;
  }

  public HomeHandle getHomeHandle()
        throws RemoteException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    HomeHandle _EJS_result = null;
    try {
      EJSCMPElementServiceHomeBean_50314089 beanRef =
            (EJSCMPElementServiceHomeBean_50314089) container.preInvoke(this, 3, ds);
      _EJS_result = beanRef.getHomeHandle();
    } catch (RemoteException e) {
      ds.setUncheckedException(e);
    } catch (Throwable e) {
      ds.setUncheckedException(e);
      throw new RemoteException("bean method raised unchecked exception", e);
    } finally {
      try {
        container.postInvoke(this, 3, ds);
      } finally {
        container.putEJSDeployedSupport(ds);
      }
    }
    return _EJS_result;
  }

  public void remove(java.lang.Object primaryKey)
        throws RemoteException, RemoveException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    try {
      EJSCMPElementServiceHomeBean_50314089 beanRef =
            (EJSCMPElementServiceHomeBean_50314089) container.preInvoke(this, 4, ds);
      // Removal by primary key uses index 4; the Handle overload below follows the same steps
      // under index 5.
      beanRef.remove(primaryKey);
    } catch (RemoteException e) {
      ds.setUncheckedException(e);
    } catch (RemoveException re) {
      ds.setCheckedException(re);
      throw re;
    } catch (Throwable e) {
      ds.setUncheckedException(e);
      throw new RemoteException("bean method raised unchecked exception", e);
    } finally {
      try {
        container.postInvoke(this, 4, ds);
      } finally {
        container.putEJSDeployedSupport(ds);
      }
    }
  }

  public void remove(Handle handle)
        throws RemoteException, RemoveException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    try {
      EJSCMPElementServiceHomeBean_50314089 beanRef =
            (EJSCMPElementServiceHomeBean_50314089) container.preInvoke(this, 5, ds);
      beanRef.remove(handle);
    } catch (RemoteException e) {
      ds.setUncheckedException(e);
    } catch (RemoveException re) {
      ds.setCheckedException(re);
      throw re;
    } catch (Throwable e) {
      ds.setUncheckedException(e);
      throw new RemoteException("bean method raised unchecked exception", e);
    } finally {
      try {
        container.postInvoke(this, 5, ds);
      } finally {
        container.putEJSDeployedSupport(ds);
      }
    }
  }

}
