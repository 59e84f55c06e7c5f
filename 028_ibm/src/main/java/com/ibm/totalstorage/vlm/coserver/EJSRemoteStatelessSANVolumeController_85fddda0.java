package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.RemoteException;

/**
 * Remote wrapper that routes each SANVolumeController call to a SANVolumeControllerBean through
 * the container. Every business method follows the same order: borrow a deployed support,
 * preInvoke with the method's own index, call the bean, postInvoke with that same index, then hand
 * the support back.
 */
public class EJSRemoteStatelessSANVolumeController_85fddda0 extends EJSWrapper implements SANVolumeController
{
    // Default constructor.
    public EJSRemoteStatelessSANVolumeController_85fddda0() throws RemoteException
    {
        super();
    }

    /**
     * Borrows a per-call EJSDeployedSupport from the container. Each object fetched here must be
     * returned once through putDeployedSupport.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport((EJSWrapperBase) this);
    }

    /**
     * Hands s back to the container. Call this exactly once for each object obtained from
     * getDeployedSupport.
     */
    public void putDeployedSupport(EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    /**
     * Method index 0. The number passed to preInvoke and to postInvoke identifies this method to
     * the container, so both calls must use the same value.
     */
    public BooleanResult isInvCollComplete(String jarFileName) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        // Starts as null so the variable is definitely assigned for the return after the try.
        BooleanResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 0, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.isInvCollComplete(jarFileName);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            // Any other throwable is recorded on s and then rethrown inside a RemoteException,
            // which the interface's throws clause allows. The original stays reachable as the
            // cause.
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                // This sits in finally, so it runs even when the bean throws and every preInvoke
                // is matched by a postInvoke.
                container.postInvoke(this, 0, s);
            } finally {
                // The inner finally returns s to the container even if postInvoke itself throws.
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 1, used by both preInvoke and postInvoke below. The pattern is the same as
     * isInvCollComplete.
     */
    public HashtableResult getMOAttributes(String objName) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        HashtableResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 1, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getMOAttributes(objName);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            // Unchecked failures reach the caller only as a RemoteException that carries the
            // original as its cause.
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 1, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 2. The preInvoke and postInvoke calls must keep using the same number.
     */
    public IntegerResult getCollectionStatus(String jarFileName) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        IntegerResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 2, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getCollectionStatus(jarFileName);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 2, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 3, shared by preInvoke and postInvoke.
     */
    public StringArrayResult getAllFCPorts(String systemId) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 3, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getAllFCPorts(systemId);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 3, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 4. It takes no argument, but it still goes through the same pre- and
     * post-invoke sequence.
     */
    public StringArrayResult getAllStorageControllers() throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 4, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getAllStorageControllers();

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 4, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 5, shared by preInvoke and postInvoke.
     */
    public StringArrayResult getAllStoragePools(String storageId) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 5, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getAllStoragePools(storageId);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 5, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 6. The argument is passed to the bean unchanged.
     */
    public StringArrayResult getAllVolumesByStoragePool(String storageId) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 6, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getAllVolumesByStoragePool(storageId);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 6, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 7, shared by preInvoke and postInvoke.
     */
    public StringArrayResult getPhysicalPackages(String systemId) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 7, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getPhysicalPackages(systemId);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 7, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 8, shared by preInvoke and postInvoke.
     */
    public StringArrayResult getPortWWPNs(String storageId) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 8, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getPortWWPNs(storageId);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 8, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 9, shared by preInvoke and postInvoke.
     */
    public StringArrayResult getStorageControllers(String host) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 9, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getStorageControllers(host);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 9, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 10, shared by preInvoke and postInvoke.
     */
    public StringArrayResult getAllUsingDevice(String storageId) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 10, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getAllUsingDevice(storageId);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 10, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 11, shared by preInvoke and postInvoke.
     */
    public StringArrayResult getMDiskGroups(String systemId) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 11, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getMDiskGroups(systemId);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 11, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 12, shared by preInvoke and postInvoke.
     */
    public StringArrayResult getManagedDisks(String storageId) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 12, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getManagedDisks(storageId);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 12, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 13, shared by preInvoke and postInvoke.
     */
    public StringArrayResult getManagedDisksByGroup(String poolName) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 13, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getManagedDisksByGroup(poolName);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 13, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    /**
     * Method index 14, the last one. A method added after it would take index 15 in both of its
     * container calls.
     */
    public StringResult getStoragePool(String virtualId) throws RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringResult _EJS_result = null;
        try
        {

            // Allocate a local instance
            SANVolumeControllerBean _EJS_s =
            (SANVolumeControllerBean) container.preInvoke(this, 14, s);

            // Invoke the implementation method on the bean
            _EJS_result = _EJS_s.getStoragePool(virtualId);

        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            RemoteException rex;
            rex = new RemoteException("bean method raised unchecked exception", ex);
            throw rex;
        } finally
        {
            // postInvoke runs before the deployed support is handed back to the container.
            try {
                container.postInvoke(this, 14, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

}
