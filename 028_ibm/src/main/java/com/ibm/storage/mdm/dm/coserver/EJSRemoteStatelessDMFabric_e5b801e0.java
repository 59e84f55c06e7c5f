/*
 * Remote wrapper for the fabric bean that forwards zoning, disk-group, volume and inventory
 * requests to DMFabricBean. Each method gets an EJSDeployedSupport from the container, then calls
 * preInvoke with its own index, from 0 to 8 in declaration order, to obtain the bean. It makes the
 * matching bean call and returns that result. In the finally blocks, postInvoke with the same
 * index comes first and putEJSDeployedSupport second, so the support object is returned even if
 * postInvoke fails. Throwables other than RemoteException are recorded as unchecked and rethrown
 * as a RemoteException carrying the original cause.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/**
 * Implements DMFabric. The only shared state is the container inherited from EJSWrapper, which
 * every method uses for support objects and invocation bracketing.
 */
public class EJSRemoteStatelessDMFabric_e5b801e0 extends EJSWrapper implements DMFabric
{
    /**
     * Gets a support object for this wrapper from the container; give it back with
     * putDeployedSupport.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Returns a support object to the container.
     */
    public void putDeployedSupport(EJSDeployedSupport support)
    {
        container.putEJSDeployedSupport(support);
    }

    /**
     * Two string arguments go to the bean, and its CmdResultExt comes back to the caller.
     */
    public com.ibm.storage.mdm.dm.coserver.common.CmdResultExt addMDiskToMDiskGroup(java.lang.String p0, java.lang.String p1) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.CmdResultExt __result = null;
        try
        {
            // Index 0 tells the container which method is being invoked; the returned instance is
            // cast to DMFabricBean.
            __result = ((DMFabricBean) container.preInvoke(this, 0, s)).addMDiskToMDiskGroup(p0, p1);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // Recorded first so postInvoke, which runs in the finally below, knows the invocation
            // ended abnormally.
            s.setUncheckedException(ex);
            // Keeps the remote signature by turning runtime failures into a RemoteException, with
            // the original throwable kept as cause.
            throw new java.rmi.RemoteException ("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // Receives index 0 and the same support object, matching the preInvoke call.
                container.postInvoke(this, 0, s);
            }
            finally
            {
                // The nested finally returns the support object even if postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }        return __result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.CmdResultExt createZone(java.lang.String p0, java.lang.String[] p1, java.lang.String p2, java.lang.String p3, boolean p4) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.CmdResultExt __result = null;
        try
        {
            // Index 1; all five arguments, including the array and the boolean, go to the bean in
            // the same order.
            __result = ((DMFabricBean) container.preInvoke(this, 1, s)).createZone(p0, p1, p2, p3, p4);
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

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAliasesForWWPNs(java.lang.String[] p0, java.lang.String p1) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt __result = null;
        try
        {
            // Index 2; the WWPN array and the second string are forwarded unchanged, and a
            // HashtableResultExt comes back.
            __result = ((DMFabricBean) container.preInvoke(this, 2, s)).getAliasesForWWPNs(p0, p1);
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

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAllElementsInFabric(java.lang.String p0) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt __result = null;
        try
        {
            // Index 3, which also appears in the matching postInvoke call below.
            __result = ((DMFabricBean) container.preInvoke(this, 3, s)).getAllElementsInFabric(p0);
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

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAllZoneSetsInFabric(java.lang.String p0) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt __result = null;
        try
        {
            // Index 4; this method has the same shape as the other single-string lookups.
            __result = ((DMFabricBean) container.preInvoke(this, 4, s)).getAllZoneSetsInFabric(p0);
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

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getZones(java.lang.String[] p0, java.lang.String p1) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt __result = null;
        try
        {
            // Index 5; the array and the string are forwarded as given.
            __result = ((DMFabricBean) container.preInvoke(this, 5, s)).getZones(p0, p1);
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

    public com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt getAllHostsInFabric(java.lang.String p0) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt __result = null;
        try
        {
            // Index 6; returns a HostArrayResultExt from the bean.
            __result = ((DMFabricBean) container.preInvoke(this, 6, s)).getAllHostsInFabric(p0);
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

    /**
     * Has the longest argument list here, mixing a boxed Long, an int, a boolean and two string
     * arrays.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt createSVCVolumes(java.lang.String p0, java.lang.Long p1, java.lang.String p2, int p3, java.lang.String[] p4, boolean p5, java.lang.String[] p6) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt __result = null;
        try
        {
            // Index 7; the boxed Long is passed as received, so a null value reaches the bean
            // unchanged.
            __result = ((DMFabricBean) container.preInvoke(this, 7, s)).createSVCVolumes(p0, p1, p2, p3, p4, p5, p6);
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

    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt getAllDiskArraysInFabric(java.lang.String p0) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt __result = null;
        try
        {
            // Index 8, the last index in this class, followed by postInvoke(this, 8, s).
            __result = ((DMFabricBean) container.preInvoke(this, 8, s)).getAllDiskArraysInFabric(p0);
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
     * Empty constructor; the wrapper gets its container through EJSWrapper.
     */
    public EJSRemoteStatelessDMFabric_e5b801e0() throws java.rmi.RemoteException
    {
    }
}
