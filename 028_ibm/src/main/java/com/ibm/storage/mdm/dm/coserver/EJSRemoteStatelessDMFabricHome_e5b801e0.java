/*
 * Remote home wrapper for the fabric bean, forwarding create, metadata, handle and remove calls to
 * EJSStatelessDMFabricHomeBean_e5b801e0 through the container. Every method follows the same
 * sequence: get a support object, call preInvoke with a fixed index, call the home bean, then run
 * postInvoke and putEJSDeployedSupport in finally. The declared checked exceptions CreateException
 * and RemoveException are recorded with setCheckedException and rethrown unchanged. Other
 * throwables except RemoteException are recorded as unchecked and wrapped in a RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/**
 * Implements DMFabricHome; the home bean it casts to handles the actual work.
 */
public class EJSRemoteStatelessDMFabricHome_e5b801e0 extends EJSWrapper implements DMFabricHome
{
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport support)
    {
        container.putEJSDeployedSupport(support);
    }

    /**
     * Index 0; returns the DMFabric reference produced by the home bean.
     */
    public com.ibm.storage.mdm.dm.coserver.DMFabric create() throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMFabric __result = null;
        try
        {
            __result = ((EJSStatelessDMFabricHomeBean_e5b801e0) container.preInvoke(this, 0, s)).create();
        }
        catch (javax.ejb.CreateException ex)
        {
            // Marked as checked so the container treats it as an application exception, not as a
            // failure of the invocation.
            s.setCheckedException(ex);
            // Rethrown as the same object, so callers can catch CreateException directly.
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // This catch must stay after the specific ones, because a Throwable catch placed
            // earlier would make them unreachable and the class would not compile.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException ("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // The same index 0 as preInvoke above, keeping the open and close of the
                // invocation matched.
                container.postInvoke(this, 0, s);
            }
            finally
            {
                // Runs even if postInvoke throws, so the support object is returned to the
                // container.
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        javax.ejb.EJBMetaData __result = null;
        try
        {
            // Index 1; the metadata object comes from the home bean.
            __result = ((EJSStatelessDMFabricHomeBean_e5b801e0) container.preInvoke(this, 1, s)).getEJBMetaData();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException ("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        javax.ejb.HomeHandle __result = null;
        try
        {
            // Index 2, used for both preInvoke and postInvoke in this method.
            __result = ((EJSStatelessDMFabricHomeBean_e5b801e0) container.preInvoke(this, 2, s)).getHomeHandle();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException ("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    /**
     * Removal by key object uses index 3; it returns nothing, so there is no result variable.
     */
    public void remove(java.lang.Object p0) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            ((EJSStatelessDMFabricHomeBean_e5b801e0) container.preInvoke(this, 3, s)).remove(p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            // RemoveException is a declared checked exception, so it is recorded as checked and
            // passed on as it is.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException ("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }    }

    /**
     * The Handle overload gets its own index 4, which keeps the two remove methods apart even
     * though they share a name.
     */
    public void remove(javax.ejb.Handle p0) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            ((EJSStatelessDMFabricHomeBean_e5b801e0) container.preInvoke(this, 4, s)).remove(p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException ("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }    }

    /**
     * Empty body; all behavior is inherited from EJSWrapper or forwarded through the container.
     */
    public EJSRemoteStatelessDMFabricHome_e5b801e0() throws java.rmi.RemoteException
    {
    }
}
