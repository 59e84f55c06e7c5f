/*
 * Remote entry point for the discovery bean. Each business method borrows an EJSDeployedSupport
 * from the inherited container field and asks preInvoke for the bean instance under a fixed method
 * index. It then calls the method of the same name on DMDiscoveryBean and hands the result back.
 * Cleanup runs in finally blocks in a fixed order: postInvoke with the same index and support
 * object, then putEJSDeployedSupport. Throwables other than RemoteException are recorded on the
 * support object and reach the caller as a RemoteException that carries them as its cause.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/**
 * Implements DMDiscovery by forwarding every interface method through the container, so the class
 * holds no state of its own beyond what EJSWrapper provides.
 */
public class EJSRemoteStatelessDMDiscovery_7df1846d extends EJSWrapper implements DMDiscovery
{
    /**
     * Hands out a support object from the container for this wrapper; a caller that takes one this
     * way should give it back through putDeployedSupport, as the business methods below do with
     * their own.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Returns a support object to the container, the counterpart of getDeployedSupport.
     */
    public void putDeployedSupport(EJSDeployedSupport support)
    {
        container.putEJSDeployedSupport(support);
    }

    /**
     * Template for every business method here: get support, preInvoke, call the bean, then
     * postInvoke and put support in finally, returning the bean's result.
     */
    public com.ibm.storage.mdm.common.CmdResult collect(java.lang.String p0) throws java.rmi.RemoteException
    {
        // Fetched before the try so the finally blocks can pass the same object to postInvoke and
        // putEJSDeployedSupport.
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.common.CmdResult __result = null;
        try
        {
            // Index 0 identifies collect to the container; preInvoke returns the bean instance,
            // which is cast to DMDiscoveryBean before the call.
            __result = ((DMDiscoveryBean) container.preInvoke(this, 0, s)).collect(p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // Recording the throwable before wrapping it lets postInvoke see that the invocation
            // failed.
            s.setUncheckedException(ex);
            // Runtime exceptions and errors cannot cross the remote interface as they are, so they
            // are wrapped with the original kept as cause.
            throw new java.rmi.RemoteException ("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // Must receive the same index and support object that preInvoke got, so the
                // container closes the invocation it opened.
                container.postInvoke(this, 0, s);
            }
            finally
            {
                // The inner finally makes the support object go back to the container even when
                // postInvoke itself throws.
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    public com.ibm.storage.mdm.common.CmdResult collectExtendedInformation(java.lang.String p0, int p1) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.common.CmdResult __result = null;
        try
        {
            // Index 1; both arguments, including the int, go to the bean unchanged.
            __result = ((DMDiscoveryBean) container.preInvoke(this, 1, s)).collectExtendedInformation(p0, p1);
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

    public com.ibm.storage.mdm.common.CmdResult deregisterMO(java.lang.String p0) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.common.CmdResult __result = null;
        try
        {
            // Index 2, paired with postInvoke(this, 2, s) below.
            __result = ((DMDiscoveryBean) container.preInvoke(this, 2, s)).deregisterMO(p0);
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

    public com.ibm.storage.mdm.common.CmdResult initializeCleanup() throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.common.CmdResult __result = null;
        try
        {
            // Index 3; takes no arguments and returns the bean's CmdResult.
            __result = ((DMDiscoveryBean) container.preInvoke(this, 3, s)).initializeCleanup();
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
                container.postInvoke(this, 3, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    public com.ibm.storage.mdm.common.CmdResult initializeDM() throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.common.CmdResult __result = null;
        try
        {
            // Index 4, following the same order of container calls as the methods above.
            __result = ((DMDiscoveryBean) container.preInvoke(this, 4, s)).initializeDM();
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
                container.postInvoke(this, 4, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    public com.ibm.storage.mdm.common.CmdResult registerMO(java.lang.String[] p0) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.common.CmdResult __result = null;
        try
        {
            // Index 5; the String array reference is handed to the bean as received, with no copy
            // or null check here.
            __result = ((DMDiscoveryBean) container.preInvoke(this, 5, s)).registerMO(p0);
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
                container.postInvoke(this, 5, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    public com.ibm.storage.mdm.common.CmdResult setServerInfo(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.common.CmdResult __result = null;
        try
        {
            // Index 6; the three strings are forwarded in their given order.
            __result = ((DMDiscoveryBean) container.preInvoke(this, 6, s)).setServerInfo(p0, p1, p2);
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
                container.postInvoke(this, 6, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.LongResult calculateAllocatedCapacity(java.lang.String p0) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Returns a LongResult rather than a CmdResult; it starts as null and is replaced by the
        // bean's result when the call returns normally.
        com.ibm.storage.mdm.dm.coserver.common.LongResult __result = null;
        try
        {
            __result = ((DMDiscoveryBean) container.preInvoke(this, 7, s)).calculateAllocatedCapacity(p0);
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
                container.postInvoke(this, 7, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.LongResult calculateTotalCapacity() throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.LongResult __result = null;
        try
        {
            // Index 8, the highest in this class: indices run 0 to 8 in declaration order, one per
            // business method.
            __result = ((DMDiscoveryBean) container.preInvoke(this, 8, s)).calculateTotalCapacity();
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
                container.postInvoke(this, 8, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    /**
     * Does no work of its own; the container field used by every method comes from EJSWrapper.
     */
    public EJSRemoteStatelessDMDiscovery_7df1846d() throws java.rmi.RemoteException
    {
    }
}
