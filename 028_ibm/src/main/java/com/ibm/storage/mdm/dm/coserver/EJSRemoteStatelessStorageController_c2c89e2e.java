/*
 * Passes each remote StorageController call to a StorageControllerBean instance supplied by the
 * container and returns the bean's result object unchanged. Each business method runs one bracket.
 * It gets the support object through getDeployedSupport, then calls preInvoke with an index from 0
 * to 10 and the bean method. After that it calls postInvoke with the same index and finally
 * putDeployedSupport in a nested finally, so the support object goes back even if postInvoke
 * throws. No method here declares a checked application exception, so any Throwable other than
 * RemoteException is marked unchecked and rethrown wrapped in a RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

public class EJSRemoteStatelessStorageController_c2c89e2e
        extends EJSWrapper
        implements StorageController {

    /**
     * Every business method in this class gets its support object here and returns it through
     * putDeployedSupport, so the two must stay paired.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    /**
     * Does no work itself; every method dereferences the inherited container field, which this
     * class never assigns.
     */
    public EJSRemoteStatelessStorageController_c2c89e2e() throws java.rmi.RemoteException {}

    /**
     * Index 0. The name argument is passed to the bean untouched, and the bean's BooleanResult is
     * returned as is.
     */
    public BooleanResult isInvCollComplete(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        // Initialised to null because it is assigned inside the try and read after it.
        BooleanResult result = null;

        try {
            // A mismatched bean type raises ClassCastException, which the Throwable branch turns
            // into a RemoteException.
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 0, s);

            result = beanRef.isInvCollComplete(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Marks the failure as unchecked before wrapping it, so the support object already
            // holds it when postInvoke runs in the finally.
            s.setUncheckedException(ex);
            // The wrapped RemoteException keeps the original Throwable as its cause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // The inner finally runs putDeployedSupport whether postInvoke returns normally or
            // throws.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 1; returns the bean's HashtableResult for the given name.
     */
    public HashtableResult getMOAttributes(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        HashtableResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 1, s);

            result = beanRef.getMOAttributes(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 2; same bracket, returning an IntegerResult.
     */
    public IntegerResult getCollectionStatus(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        IntegerResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 2, s);

            result = beanRef.getCollectionStatus(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 3; returns the bean's StringArrayResult for the given name.
     */
    public StringArrayResult getAllFCPorts(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        StringArrayResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 3, s);

            result = beanRef.getAllFCPorts(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 4, the only method here that passes no argument to the bean.
     */
    public StringArrayResult getAllStorageControllers()
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        StringArrayResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 4, s);

            result = beanRef.getAllStorageControllers();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 5; the name is handed through and the StringArrayResult comes back unchanged.
     */
    public StringArrayResult getAllStoragePools(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        StringArrayResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 5, s);

            result = beanRef.getAllStoragePools(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 6; same bracket as the other list methods.
     */
    public StringArrayResult getAllVolumesByStoragePool(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        StringArrayResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 6, s);

            result = beanRef.getAllVolumesByStoragePool(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 7; returns the bean's StringArrayResult.
     */
    public StringArrayResult getPhysicalPackages(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        StringArrayResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 7, s);

            result = beanRef.getPhysicalPackages(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 8; returns the bean's StringArrayResult for the given name.
     */
    public StringArrayResult getPortWWPNs(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        StringArrayResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 8, s);

            result = beanRef.getPortWWPNs(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 9; same pattern, distinct from getAllStorageControllers at index 4, which takes no
     * name.
     */
    public StringArrayResult getStorageControllers(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        StringArrayResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 9, s);

            result = beanRef.getStorageControllers(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 10, the highest used in this class; returns a single StringResult rather than an
     * array.
     */
    public StringResult getStoragePool(String name)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                getDeployedSupport();

        StringResult result = null;

        try {
            StorageControllerBean beanRef =
                    (StorageControllerBean)
                            container.preInvoke(this, 10, s);

            result = beanRef.getStoragePool(name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return result;
    }

}
