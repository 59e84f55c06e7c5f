/*
 * Exposes a remote array-controller interface whose operations each forward one call to an
 * ArrayControllerBean obtained from the container. Every method follows the same sequence: borrow
 * an EJSDeployedSupport record, call container.preInvoke with the method's own index to get the
 * bean, invoke the bean, and then, in nested finally blocks, call postInvoke with that same index
 * and hand the record back. Failures are recorded on the record before postInvoke receives it, and
 * throwables other than RemoteException reach the caller wrapped in a RemoteException. The
 * container field is inherited from EJSWrapper and is used by every call.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/**
 * Declares no fields of its own; all per-call state lives in the EJSDeployedSupport record that
 * each method borrows and returns.
 */
public class EJSRemoteStatelessArrayController_dfeb8911 extends EJSWrapper implements ArrayController
{

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.BooleanResult isInvCollComplete(java.lang.String invCollObjectId)
        throws java.rmi.RemoteException
    {
        // Borrowed before the try so that the finally block always has a record to pass to
        // postInvoke and to return; if getDeployedSupport itself throws, neither postInvoke nor
        // putDeployedSupport runs for this call.
        EJSDeployedSupport s = getDeployedSupport();
        // Stays null unless the bean call returns normally.
        com.ibm.storage.mdm.dm.coserver.common.BooleanResult _EJS_result = null;

        try
        {
            // preInvoke with index 0 yields the target bean, cast here to ArrayControllerBean; the
            // same index 0 is passed to postInvoke below. If preInvoke throws, the exception falls
            // into the catch blocks below just like a failure inside the bean.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 0, s)).isInvCollComplete(invCollObjectId);
        }
        catch (java.rmi.RemoteException ex)
        {
            // Records the failure on s, which is then handed to postInvoke in the finally block.
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // Catches runtime exceptions and errors from the bean or from preInvoke. It records
            // the throwable, then rethrows it as the cause of a RemoteException, so callers of
            // this remote interface see only the declared exception type.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // Runs on both the success and the failure path, always with the index that was
                // used in preInvoke.
                container.postInvoke(this, 0, s);
            }
            finally
            {
                // The inner finally returns s to the container even when postInvoke throws;
                // without it, the record would not be handed back on that path.
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(java.lang.String objectId)
        throws java.rmi.RemoteException
    {
        // Same sequence as isInvCollComplete, using index 1 and a HashtableResult.
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.HashtableResult _EJS_result = null;

        try
        {
            // objectId is passed through to the bean unchanged; the wrapper does no checking of
            // its own, so null or empty ids reach the bean as they are.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 1, s)).getMOAttributes(objectId);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            // The message is the same for every method, so the wrapped cause is what identifies
            // the actual failure.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Sets nothing itself; every method relies on the inherited container field being set before
     * it is called.
     */
    public EJSRemoteStatelessArrayController_dfeb8911()
        throws java.rmi.RemoteException
    {
    }

    public EJSDeployedSupport getDeployedSupport()
    {
        // Each record taken here must be returned through putDeployedSupport; every method in this
        // class does that in its innermost finally.
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s)
    {
        // Counterpart of getDeployedSupport; the methods call it last, after postInvoke.
        container.putEJSDeployedSupport(s);
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.IntegerResult getCollectionStatus(java.lang.String invCollObjectId)
        throws java.rmi.RemoteException
    {
        // Uses index 2 and returns an IntegerResult; otherwise the same as the methods above.
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.IntegerResult _EJS_result = null;
        try
        {
            // The result from the bean is returned as is, with no conversion in the wrapper.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 2, s)).getCollectionStatus(invCollObjectId);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllFCPorts(java.lang.String storageControllerObjectId)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
        try
        {
            // Index 3; storageControllerObjectId is forwarded unchanged.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 3, s)).getAllFCPorts(storageControllerObjectId);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStorageControllers()
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
        try
        {
            // Index 4; this is the only method in the class that forwards no argument.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 4, s)).getAllStorageControllers();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStoragePools(java.lang.String objectId)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
        try
        {
            // Index 5; objectId is forwarded unchanged.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 5, s)).getAllStoragePools(objectId);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllVolumesByStoragePool(java.lang.String objectId)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
        try
        {
            // Index 6, paired with postInvoke(this, 6, s) below.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 6, s)).getAllVolumesByStoragePool(objectId);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPhysicalPackages(java.lang.String stgCtrlObjectId)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
        try
        {
            // Index 7; stgCtrlObjectId is forwarded unchanged.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 7, s)).getPhysicalPackages(stgCtrlObjectId);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(java.lang.String portObjectId)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
        try
        {
            // Index 8, paired with postInvoke(this, 8, s) below.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 8, s)).getPortWWPNs(portObjectId);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getStorageControllers(java.lang.String machineId)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
        try
        {
            // Index 9; machineId is forwarded unchanged.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 9, s)).getStorageControllers(machineId);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsedByVirtualizer(java.lang.String tag)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
        try
        {
            // Index 10. This one-argument getAllUsedByVirtualizer and the two-argument overload
            // below share a name, but each has its own index (10 and 11).
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 10, s)).getAllUsedByVirtualizer(tag);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsedByVirtualizer(java.lang.String machineId, java.lang.String definedIn)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
        try
        {
            // Index 11; both machineId and definedIn are passed to the bean in the same order.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 11, s)).getAllUsedByVirtualizer(machineId, definedIn);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 11, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    // <p>Implements method in interface I</p>
    public com.ibm.storage.mdm.dm.coserver.common.StringResult getStoragePool(java.lang.String objectId)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringResult _EJS_result = null;
        try
        {
            // Index 12 is the highest here, and the indices run from 0 to 12 with one per method.
            // A new method needs an unused index, passed to both preInvoke and postInvoke.
            _EJS_result = ((ArrayControllerBean) container.preInvoke(this, 12, s)).getStoragePool(objectId);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 12, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

}
