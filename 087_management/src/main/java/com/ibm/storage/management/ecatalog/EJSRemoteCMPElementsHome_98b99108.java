/*
 * Remote home wrapper for Elements that forwards calls to an EJSCMPElementsHomeBean_98b99108
 * obtained from the inherited container. These are two create variants, a lookup by String key,
 * the metadata and handle queries, and two forms of removal. Every method borrows an
 * EJSDeployedSupport and calls preInvoke with that method's index, 0 through 6, to get the home
 * bean. It then delegates, and in a finally block runs postInvoke with the same index and returns
 * the support object. CreateException, FinderException and RemoveException are marked as checked
 * and rethrown unchanged, while other throwables apart from RemoteException are marked as
 * unchecked and rethrown wrapped in a RemoteException.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementsBeanInternalHome_98b99108;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * <p/>
 * Remote object proxy for enterprise bean: CMPElementsHome.
 */
public class EJSRemoteCMPElementsHome_98b99108
      extends EJSWrapper
      implements ElementsHome, ElementsBeanInternalHome_98b99108 {

  //----------------------------------------------------------------------
  // Public constructor.
  //----------------------------------------------------------------------
  public EJSRemoteCMPElementsHome_98b99108()
        throws RemoteException {
    super();
  }

  //----------------------------------------------------------------------
  // Utility methods.
  //----------------------------------------------------------------------
  public EJSDeployedSupport getDeployedSupport() {
    // This is the same borrow call that the home methods make inline through
    // container.getEJSDeployedSupport.
    return container.getEJSDeployedSupport(this);
  }

  public void putDeployedSupport(EJSDeployedSupport d) {
    container.putEJSDeployedSupport(d);
  }

  //----------------------------------------------------------------------
  // Home interface methods.
  //----------------------------------------------------------------------
  public Elements create(java.lang.String name)
        throws CreateException, RemoteException {
    // It is taken before the try so that the finally block below always has a support object to
    // return.
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    Elements _EJS_result = null;
    try {
      EJSCMPElementsHomeBean_98b99108 beanRef =
            (EJSCMPElementsHomeBean_98b99108) container.preInvoke(this, 0, ds);
      // The one-argument create goes to the matching bean create; the thirteen-argument overload
      // below uses index 1 instead of 0.
      _EJS_result = beanRef.create(name);
    } catch (CreateException e) {
      ds.setCheckedException(e);
      throw e;
    } catch (RemoteException e) {
      ds.setUncheckedException(e);
    } catch (Throwable e) {
      ds.setUncheckedException(e);
      throw new RemoteException("bean method raised unchecked exception", e);
    } finally {
      try {
        // postInvoke gets index 0 for the one-argument create even when creation failed.
        container.postInvoke(this, 0, ds);
      } finally {
        container.putEJSDeployedSupport(ds);
      }
    }
    return _EJS_result;
  }

  public Elements create(java.lang.String name, java.lang.String type, java.lang.String host, java.lang.String category, java.lang.String status, java.lang.String secret, java.lang.String label, boolean enabled, java.util.Hashtable attributes, java.util.Vector inventory, java.lang.String timestamp, java.lang.String expires, java.lang.String note)
        throws CreateException, RemoteException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    Elements _EJS_result = null;
    try {
      EJSCMPElementsHomeBean_98b99108 beanRef =
            (EJSCMPElementsHomeBean_98b99108) container.preInvoke(this, 1, ds);
      // All thirteen arguments reach the bean in declared order, and a swap among the String
      // arguments would still compile because they share a type.
      _EJS_result = beanRef.create(name,
            type,
            host,
            category,
            status,
            secret,
            label,
            enabled,
            attributes,
            inventory,
            timestamp,
            expires,
            note);
    } catch (CreateException e) {
      // A checked creation failure is recorded and rethrown as it is, so the caller can catch
      // CreateException.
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

  public Elements findByPrimaryKey(java.lang.String key_p)
        throws FinderException, RemoteException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    Elements _EJS_result = null;
    try {
      EJSCMPElementsHomeBean_98b99108 beanRef =
            (EJSCMPElementsHomeBean_98b99108) container.preInvoke(this, 2, ds);
      // The primary key here is a plain String, unlike the ElementServiceKey used by the
      // element-service home.
      _EJS_result = beanRef.findByPrimaryKey(key_p);
    } catch (FinderException e) {
      ds.setCheckedException(e);
      throw e;
    } catch (RemoteException e) {
      ds.setUncheckedException(e);
    } catch (Throwable e) {
      ds.setUncheckedException(e);
      // Wrapping keeps the original throwable as the cause, so it can be retrieved with getCause.
      throw new RemoteException("bean method raised unchecked exception", e);
    } finally {
      try {
        // Index 2 matches the preInvoke above, and postInvoke runs even while a FinderException is
        // being rethrown.
        container.postInvoke(this, 2, ds);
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
      EJSCMPElementsHomeBean_98b99108 beanRef =
            (EJSCMPElementsHomeBean_98b99108) container.preInvoke(this, 3, ds);
      // Only the RemoteException branch and the general Throwable branch apply, because no checked
      // exception is declared.
      _EJS_result = beanRef.getEJBMetaData();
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

  public HomeHandle getHomeHandle()
        throws RemoteException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    HomeHandle _EJS_result = null;
    try {
      EJSCMPElementsHomeBean_98b99108 beanRef =
            (EJSCMPElementsHomeBean_98b99108) container.preInvoke(this, 4, ds);
      // Index 4 identifies the handle query in both preInvoke and postInvoke.
      _EJS_result = beanRef.getHomeHandle();
    } catch (RemoteException e) {
      ds.setUncheckedException(e);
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
    return _EJS_result;
  }

  public void remove(java.lang.Object primaryKey)
        throws RemoteException, RemoveException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    try {
      EJSCMPElementsHomeBean_98b99108 beanRef =
            (EJSCMPElementsHomeBean_98b99108) container.preInvoke(this, 5, ds);
      // This is removal by Object primary key under index 5; the RemoveException branch below
      // records and rethrows without wrapping.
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
        container.postInvoke(this, 5, ds);
      } finally {
        // The inner finally hands back the support object even when postInvoke throws.
        container.putEJSDeployedSupport(ds);
      }
    }
  }

  public void remove(Handle handle)
        throws RemoteException, RemoveException {
    EJSDeployedSupport ds = container.getEJSDeployedSupport(this);
    try {
      EJSCMPElementsHomeBean_98b99108 beanRef =
            (EJSCMPElementsHomeBean_98b99108) container.preInvoke(this, 6, ds);
      // Removal through a Handle runs the same sequence under index 6, the highest index in this
      // class.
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
        // Index 6 is used again, so this postInvoke pairs with the preInvoke that fetched the bean
        // for this removal.
        container.postInvoke(this, 6, ds);
      } finally {
        container.putEJSDeployedSupport(ds);
      }
    }
  }

}
