/*
 * Each local home call is forwarded to a CMP session home bean under container control. Every
 * method follows the same sequence: borrow an EJSDeployedSupport from the container, call
 * preInvoke with a fixed method index to get the home bean, delegate to the bean, and record any
 * exception on the support object. It then calls postInvoke with the same index and hands the
 * support object back to the container in a nested finally. Indices 0 to 5 identify the six
 * methods, in the order they appear here.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.rm.ejb.websphere_deploy.SessionBeanInternalLocalHome_490a8113;

/**
 * Local home wrapper that routes each call through the container to the
 * CMP session home bean.
 */
public class EJSLocalCMPSessionHome_490a8113
    extends EJSLocalWrapper
    implements SessionLocalHome,
    SessionBeanInternalLocalHome_490a8113
{
  /**
   * Single-key create, method index 0; delegates to the bean's create_Local and returns the local
   * reference it produces.
   */
  public com.ibm.storage.rm.ejb.SessionLocal
  create(java.lang.String arg0)

      throws javax.ejb.CreateException
  {
    // The support object d carries this call's state from preInvoke to postInvoke, so it must be
    // obtained before the try and returned only at the very end.
    com.ibm.ejs.container.EJSDeployedSupport d = container.getEJSDeployedSupport(this);
    com.ibm.storage.rm.ejb.SessionLocal result = null;
    try
    {
      // preInvoke runs before the bean is touched and returns the home bean instance; the index 0
      // here must match the postInvoke call below.
      com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113 bean = (com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113)container.preInvoke(this, 0, d);
      result = bean.create_Local(arg0);

    }
    catch (javax.ejb.CreateException ex)
    {
      // A CreateException is recorded as a checked exception and then rethrown to the caller,
      // after the finally block runs.
      d.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      // RemoteException and any other Throwable are recorded as unchecked local exceptions rather
      // than rethrown here, so control still falls through to postInvoke.
      d.setUncheckedLocalException(ex);
    }

    catch (Throwable ex)
    {
      d.setUncheckedLocalException(ex);
    }

    finally
    {
      try
      {
        // postInvoke uses the same index as preInvoke; a RemoteException from it is recorded on d
        // rather than propagated.
        container.postInvoke(this, 0, d);
      }
      catch (java.rmi.RemoteException ex)
      {
        d.setUncheckedLocalException(ex);
      }

      finally
      {
        // The inner finally guarantees d goes back to the container even if postInvoke itself
        // throws.
        container.putEJSDeployedSupport(d);
      }
    }
    // Stays null if delegation did not complete normally.
    return result;
  }

  /**
   * Six-argument create using method index 1; all arguments pass unchanged to the bean's
   * create_Local overload.
   */
  public com.ibm.storage.rm.ejb.SessionLocal
  create(java.lang.String arg0, com.ibm.storage.rm.base.policy.CopyRules arg1, java.util.Hashtable arg2, java.lang.String arg3, java.lang.String arg4, boolean arg5)

      throws javax.ejb.CreateException
  {
    com.ibm.ejs.container.EJSDeployedSupport d = container.getEJSDeployedSupport(this);
    com.ibm.storage.rm.ejb.SessionLocal result = null;
    try
    {
      com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113 bean = (com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113)container.preInvoke(this, 1, d);
      result = bean.create_Local(arg0, arg1, arg2, arg3, arg4, arg5);

    }
    catch (javax.ejb.CreateException ex)
    {
      d.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      d.setUncheckedLocalException(ex);
    }

    catch (Throwable ex)
    {
      d.setUncheckedLocalException(ex);
    }

    finally
    {
      try
      {
        container.postInvoke(this, 1, d);
      }
      catch (java.rmi.RemoteException ex)
      {
        d.setUncheckedLocalException(ex);
      }

      finally
      {
        container.putEJSDeployedSupport(d);
      }
    }
    return result;
  }

  /**
   * Finder by key, index 2; a FinderException is recorded as checked and rethrown, while other
   * failures are only recorded.
   */
  public com.ibm.storage.rm.ejb.SessionLocal
  findByPrimaryKey(java.lang.String arg0)

      throws javax.ejb.FinderException
  {
    com.ibm.ejs.container.EJSDeployedSupport d = container.getEJSDeployedSupport(this);
    com.ibm.storage.rm.ejb.SessionLocal result = null;
    try
    {
      com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113 bean = (com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113)container.preInvoke(this, 2, d);
      result = bean.findByPrimaryKey_Local(arg0);

    }
    catch (javax.ejb.FinderException ex)
    {
      d.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      d.setUncheckedLocalException(ex);
    }

    catch (Throwable ex)
    {
      d.setUncheckedLocalException(ex);
    }

    finally
    {
      try
      {
        container.postInvoke(this, 2, d);
      }
      catch (java.rmi.RemoteException ex)
      {
        d.setUncheckedLocalException(ex);
      }

      finally
      {
        container.putEJSDeployedSupport(d);
      }
    }
    return result;
  }

  /**
   * Same pattern as findByPrimaryKey but with index 3, delegating to findSessionForRead_Local.
   */
  public com.ibm.storage.rm.ejb.SessionLocal
  findSessionForRead(java.lang.String arg0)

      throws javax.ejb.FinderException
  {
    com.ibm.ejs.container.EJSDeployedSupport d = container.getEJSDeployedSupport(this);
    com.ibm.storage.rm.ejb.SessionLocal result = null;
    try
    {
      com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113 bean = (com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113)container.preInvoke(this, 3, d);
      result = bean.findSessionForRead_Local(arg0);

    }
    catch (javax.ejb.FinderException ex)
    {
      d.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      d.setUncheckedLocalException(ex);
    }

    catch (Throwable ex)
    {
      d.setUncheckedLocalException(ex);
    }

    finally
    {
      try
      {
        container.postInvoke(this, 3, d);
      }
      catch (java.rmi.RemoteException ex)
      {
        d.setUncheckedLocalException(ex);
      }

      finally
      {
        container.putEJSDeployedSupport(d);
      }
    }
    return result;
  }

  /**
   * Index 4; returns whatever Collection the bean's findAllSessions_Local yields, null if
   * delegation did not complete.
   */
  public java.util.Collection
  findAllSessions()

      throws javax.ejb.FinderException
  {
    com.ibm.ejs.container.EJSDeployedSupport d = container.getEJSDeployedSupport(this);
    java.util.Collection result = null;
    try
    {
      com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113 bean = (com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113)container.preInvoke(this, 4, d);
      result = bean.findAllSessions_Local();

    }
    catch (javax.ejb.FinderException ex)
    {
      d.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      d.setUncheckedLocalException(ex);
    }

    catch (Throwable ex)
    {
      d.setUncheckedLocalException(ex);
    }

    finally
    {
      try
      {
        container.postInvoke(this, 4, d);
      }
      catch (java.rmi.RemoteException ex)
      {
        d.setUncheckedLocalException(ex);
      }

      finally
      {
        container.putEJSDeployedSupport(d);
      }
    }
    return result;
  }

  /**
   * Removal by key, index 5; it has no result and delegates to the bean's remove rather than a
   * _Local variant.
   */
  public void remove(java.lang.Object arg0)

      throws javax.ejb.RemoveException,
             javax.ejb.EJBException
  {
    com.ibm.ejs.container.EJSDeployedSupport d = container.getEJSDeployedSupport(this);
    try
    {
      com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113 bean = (com.ibm.storage.rm.ejb.EJSCMPSessionHomeBean_490a8113)container.preInvoke(this, 5, d);
      bean.remove(arg0);

    }
    catch (javax.ejb.RemoveException ex)
    {
      d.setCheckedException(ex);
      throw ex;
    }
    catch (javax.ejb.EJBException ex)
    {
      // EJBException gets its own catch but is handled exactly like the other unchecked cases,
      // recorded and not rethrown here.
      d.setUncheckedLocalException(ex);
    }

    catch (java.rmi.RemoteException ex)
    {
      d.setUncheckedLocalException(ex);
    }

    catch (Throwable ex)
    {
      d.setUncheckedLocalException(ex);
    }

    finally
    {
      try
      {
        // Index 5 matches the preInvoke call for remove.
        container.postInvoke(this, 5, d);
      }
      catch (java.rmi.RemoteException ex)
      {
        d.setUncheckedLocalException(ex);
      }

      finally
      {
        container.putEJSDeployedSupport(d);
      }
    }
  }
}
