/*
 * Exposes the InBandVirtualizationController home operations to remote callers by forwarding
 * create, getEJBMetaData, getHomeHandle and both remove overloads to the container's home bean.
 * Each method borrows an EJSDeployedSupport from the inherited container and obtains the home bean
 * from preInvoke under a fixed method index. It then calls the matching method, and in nested
 * finally blocks runs postInvoke with the same index and returns the support object. Declared
 * checked exceptions (CreateException and RemoveException) are recorded with setCheckedException
 * and rethrown unchanged. Other Throwables are recorded as unchecked and wrapped in a
 * RemoteException.
 */
package com.ibm.totalstorage.vlm.coserver;

public class EJSRemoteStatelessInBandVirtualizationControllerHome_c6940763 extends com.ibm.ejs.container.EJSWrapper implements com.ibm.totalstorage.vlm.coserver.InBandVirtualizationControllerHome {
    /**
     * Only calls super(), and does not set the inherited container field that every method relies
     * on.
     */
    public EJSRemoteStatelessInBandVirtualizationControllerHome_c6940763() throws java.rmi.RemoteException {
        super();
    }

    /**
     * The methods below call container.getEJSDeployedSupport and container.putEJSDeployedSupport
     * directly instead of these two helpers, with the same effect.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    // ............................................................
    // Implementation of create method defined on the home interface.
    // ............................................................

    public com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController create() throws javax.ejb.CreateException, java.rmi.RemoteException {
        // The null initializer is replaced right away, before the try, so the catch and finally
        // blocks always see the borrowed object.
        com.ibm.ejs.container.EJSDeployedSupport ivPreInvokeInfo = null;
        com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController ivBusinessObject;
        ivPreInvokeInfo = container.getEJSDeployedSupport(this);
        try {
            // Index 0 is create; the indexes run 0 to 4 in declaration order, and each method
            // passes its own index to both preInvoke and postInvoke. The value is returned from
            // inside the try, but the finally block still runs postInvoke and returns the support
            // object before the caller receives it.
            ivBusinessObject = ((com.ibm.totalstorage.vlm.coserver.EJSStatelessInBandVirtualizationControllerHomeBean_c6940763) container.preInvoke(this, 0, ivPreInvokeInfo)).create();
            return ivBusinessObject;
        } catch (javax.ejb.CreateException ivException) {
            // CreateException is the checked exception create declares, so it is marked as checked
            // and rethrown as is rather than wrapped. Its catch has to come before the Throwable
            // catch, or the code would not compile.
            ivPreInvokeInfo.setCheckedException(ivException);
            throw ivException;
        } catch (java.rmi.RemoteException ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
        } catch (Throwable ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
            // Runtime exceptions and errors from preInvoke, the cast or the bean are wrapped with
            // the original as cause, since create declares only CreateException and
            // RemoteException.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ivException);
        } finally {
            // putEJSDeployedSupport sits in an inner finally so it still runs if postInvoke
            // throws.
            try {
                container.postInvoke(this, 0, ivPreInvokeInfo);
            } finally {
                container.putEJSDeployedSupport(ivPreInvokeInfo);
            }
        }
        return null;
    }

    // ............................................................
    // Implementation of getEJBMetaData method defined on the home interface.
    // ............................................................

    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport ivPreInvokeInfo = null;
        javax.ejb.EJBMetaData ivBusinessObject;
        ivPreInvokeInfo = container.getEJSDeployedSupport(this);
        try {
            // Index 1. getEJBMetaData declares no checked exception besides RemoteException, so it
            // has only the unchecked branches.
            ivBusinessObject = ((com.ibm.totalstorage.vlm.coserver.EJSStatelessInBandVirtualizationControllerHomeBean_c6940763) container.preInvoke(this, 1, ivPreInvokeInfo)).getEJBMetaData();
            return ivBusinessObject;
        } catch (java.rmi.RemoteException ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
        } catch (Throwable ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ivException);
        } finally {
            try {
                container.postInvoke(this, 1, ivPreInvokeInfo);
            } finally {
                container.putEJSDeployedSupport(ivPreInvokeInfo);
            }
        }
        return null;
    }

    // ............................................................
    // Implementation of getHomeHandle method defined on the home interface.
    // ............................................................

    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport ivPreInvokeInfo = null;
        javax.ejb.HomeHandle ivBusinessObject;
        ivPreInvokeInfo = container.getEJSDeployedSupport(this);
        try {
            // Index 2, with the same single-exception shape as getEJBMetaData.
            ivBusinessObject = ((com.ibm.totalstorage.vlm.coserver.EJSStatelessInBandVirtualizationControllerHomeBean_c6940763) container.preInvoke(this, 2, ivPreInvokeInfo)).getHomeHandle();
            return ivBusinessObject;
        } catch (java.rmi.RemoteException ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
        } catch (Throwable ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ivException);
        } finally {
            try {
                container.postInvoke(this, 2, ivPreInvokeInfo);
            } finally {
                container.putEJSDeployedSupport(ivPreInvokeInfo);
            }
        }
        return null;
    }

    // ............................................................
    // Implementation of remove method defined on the home interface.
    // ............................................................

    public void remove(java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException {
        com.ibm.ejs.container.EJSDeployedSupport ivPreInvokeInfo = null;
        ivPreInvokeInfo = container.getEJSDeployedSupport(this);
        // Index 3 is removal by primary key. With no result to return, the method simply completes
        // after the finally blocks.
        try {
            ((com.ibm.totalstorage.vlm.coserver.EJSStatelessInBandVirtualizationControllerHomeBean_c6940763) container.preInvoke(this, 3, ivPreInvokeInfo)).remove(primaryKey);
        } catch (java.rmi.RemoteException ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
        } catch (javax.ejb.RemoveException ivException) {
            // RemoveException is declared by both remove overloads, so it is recorded as checked
            // and rethrown unchanged instead of being wrapped.
            ivPreInvokeInfo.setCheckedException(ivException);
            throw ivException;
        } catch (Throwable ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ivException);
        } finally {
            try {
                container.postInvoke(this, 3, ivPreInvokeInfo);
            } finally {
                container.putEJSDeployedSupport(ivPreInvokeInfo);
            }
        }
    }

    // ............................................................
    // Implementation of remove method defined on the home interface.
    // ............................................................

    public void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {
        com.ibm.ejs.container.EJSDeployedSupport ivPreInvokeInfo = null;
        ivPreInvokeInfo = container.getEJSDeployedSupport(this);
        // Index 4 is removal by Handle. It uses a separate index from the primary-key overload so
        // the container can distinguish the two.
        try {
            ((com.ibm.totalstorage.vlm.coserver.EJSStatelessInBandVirtualizationControllerHomeBean_c6940763) container.preInvoke(this, 4, ivPreInvokeInfo)).remove(handle);
        } catch (java.rmi.RemoteException ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
        } catch (javax.ejb.RemoveException ivException) {
            // Handled the same way as in the primary-key overload: recorded as checked, then
            // rethrown without wrapping.
            ivPreInvokeInfo.setCheckedException(ivException);
            throw ivException;
        } catch (Throwable ivException) {
            ivPreInvokeInfo.setUncheckedException(ivException);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ivException);
        } finally {
            try {
                // Runs with index 4, matching the preInvoke call above.
                container.postInvoke(this, 4, ivPreInvokeInfo);
            } finally {
                container.putEJSDeployedSupport(ivPreInvokeInfo);
            }
        }
    }
}
