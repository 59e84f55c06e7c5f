/*
 * Answers per-uid volume queries for remote callers by forwarding each call to a bean instance
 * that the container supplies. Every query method runs the same sequence: take a deployed-support
 * object, call container.preInvoke with that method's fixed index to get the bean, call the
 * same-named bean method with the uid, then call container.postInvoke with the same index and hand
 * the support object back. The indices run 0 to 9 in declaration order. Unchecked failures from
 * the bean reach the caller wrapped in a RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/**
 * Declares no fields of its own; the container reference used throughout is inherited from
 * EJSWrapper, and every SVCVDISK method here works by delegation rather than by local logic.
 */
public class EJSRemoteStatelessSVCVDISK_5ef15910 extends EJSWrapper implements SVCVDISK {

    /**
     * Does no setup beyond the superclass constructor; all per-call state lives in local variables
     * of the query methods.
     */
    public EJSRemoteStatelessSVCVDISK_5ef15910()
                    throws java.rmi.RemoteException {
        super();
    }

    /**
     * Asks the container for a support object bound to this wrapper; each query method calls this
     * once, before its try block, and pairs it with putDeployedSupport in an inner finally.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Gives a support object back to the container; the query methods call it last, in the
     * innermost finally, so the object is released on success, after a caught exception, and when
     * postInvoke itself throws.
     */
    public void putDeployedSupport(EJSDeployedSupport support)
    {
        container.putEJSDeployedSupport(support);

    }

    /**
     * com.ibm.storage.mdm.dm.coserver.SVCVDISK Methods
     */

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getEnabledStatus
     */

    public int getEnabledStatus(String uid) throws java.rmi.RemoteException {
        // Taken before the try so the same object is visible in both catch blocks and in the
        // finally that passes it to postInvoke and then to putDeployedSupport.
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        // Starts at 0 so the local is definitely assigned at the return statement, as Java
        // requires.
        int _EJS_result = 0;
        try {
            // Index 0 names getEnabledStatus to the container; preInvoke returns the bean
            // instance, which is cast to SVCVDISKBean before the call is forwarded with the
            // caller's uid unchanged.
            beanRef = (SVCVDISKBean)container.preInvoke(this, 0, ivEJBMethodSupport);
            _EJS_result = beanRef.getEnabledStatus(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            // Any other throwable, such as a RuntimeException or Error from the bean or from
            // preInvoke, is recorded on the support object first and then rethrown wrapped, so the
            // failure leaves this method as a RemoteException carrying the original as its cause.
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            // Runs on every exit path with the same index 0 that was given to preInvoke, so the
            // container's before and after calls for one invocation refer to the same method.
            container.postInvoke(this, 0, ivEJBMethodSupport);
           }
           finally
           {
               // Nested in its own finally so the support object is handed back even if postInvoke
               // throws.
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getNativeStatus
     */

    public int getNativeStatus(String uid) throws java.rmi.RemoteException {
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        int _EJS_result = 0;
        try {
            // Index 1 for getNativeStatus; each method's index appears twice, here and in its
            // postInvoke call, so changing one without the other would pair mismatched indices.
            beanRef = (SVCVDISKBean)container.preInvoke(this, 1, ivEJBMethodSupport);
            _EJS_result = beanRef.getNativeStatus(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            container.postInvoke(this, 1, ivEJBMethodSupport);
           }
           finally
           {
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getRequestedStatus
     */

    public int getRequestedStatus(String uid) throws java.rmi.RemoteException {
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        int _EJS_result = 0;
        try {
            // Index 2 for getRequestedStatus, the third method in the order set by these indices.
            beanRef = (SVCVDISKBean)container.preInvoke(this, 2, ivEJBMethodSupport);
            _EJS_result = beanRef.getRequestedStatus(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            container.postInvoke(this, 2, ivEJBMethodSupport);
           }
           finally
           {
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getGroupId
     */

    public String getGroupId(String uid) throws java.rmi.RemoteException {
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        // Reference results start at null rather than 0, again only to satisfy definite assignment
        // before the return.
        String _EJS_result = null;
        try {
            // Index 3 for getGroupId; the String the bean returns is passed back without any
            // check.
            beanRef = (SVCVDISKBean)container.preInvoke(this, 3, ivEJBMethodSupport);
            _EJS_result = beanRef.getGroupId(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            container.postInvoke(this, 3, ivEJBMethodSupport);
           }
           finally
           {
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getPoolId
     */

    public String getPoolId(String uid) throws java.rmi.RemoteException {
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        String _EJS_result = null;
        try {
            // Index 4 for getPoolId, the same forwarding with the uid unchanged.
            beanRef = (SVCVDISKBean)container.preInvoke(this, 4, ivEJBMethodSupport);
            _EJS_result = beanRef.getPoolId(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            container.postInvoke(this, 4, ivEJBMethodSupport);
           }
           finally
           {
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getAttributes
     */

    public java.util.Hashtable getAttributes(String uid) throws java.rmi.RemoteException {
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        // Declared as a raw Hashtable, so callers get no compile-time key or value types from this
        // method.
        java.util.Hashtable _EJS_result = null;
        try {
            // Index 5 for getAttributes.
            beanRef = (SVCVDISKBean)container.preInvoke(this, 5, ivEJBMethodSupport);
            _EJS_result = beanRef.getAttributes(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            container.postInvoke(this, 5, ivEJBMethodSupport);
           }
           finally
           {
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getBlockSize
     */

    public long getBlockSize(String uid) throws java.rmi.RemoteException {
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        // Long results start at 0, the same way as the int ones.
        long _EJS_result = 0;
        try {
            // Index 6 for getBlockSize; the next three methods use 7, 8 and 9 in the same way.
            beanRef = (SVCVDISKBean)container.preInvoke(this, 6, ivEJBMethodSupport);
            _EJS_result = beanRef.getBlockSize(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            container.postInvoke(this, 6, ivEJBMethodSupport);
           }
           finally
           {
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getConsumableBlocks
     */

    public long getConsumableBlocks(String uid) throws java.rmi.RemoteException {
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        long _EJS_result = 0;
        try {
            beanRef = (SVCVDISKBean)container.preInvoke(this, 7, ivEJBMethodSupport);
            _EJS_result = beanRef.getConsumableBlocks(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            container.postInvoke(this, 7, ivEJBMethodSupport);
           }
           finally
           {
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getNumberOfBlocks
     */

    public long getNumberOfBlocks(String uid) throws java.rmi.RemoteException {
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        long _EJS_result = 0;
        try {
            // Index 8 for getNumberOfBlocks.
            beanRef = (SVCVDISKBean)container.preInvoke(this, 8, ivEJBMethodSupport);
            _EJS_result = beanRef.getNumberOfBlocks(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            container.postInvoke(this, 8, ivEJBMethodSupport);
           }
           finally
           {
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

    /**
     * @see com.ibm.storage.mdm.dm.coserver.SVCVDISKBean#getThrottle
     */

    public long getThrottle(String uid) throws java.rmi.RemoteException {
        EJSDeployedSupport ivEJBMethodSupport = getDeployedSupport();
        SVCVDISKBean beanRef = null;
        long _EJS_result = 0;
        try {
            // Index 9 for getThrottle, the highest index here. For example, if the bean's
            // getThrottle throws an IllegalStateException, it is recorded, wrapped in a
            // RemoteException with the message "bean method raised unchecked exception", and
            // postInvoke(this, 9, ...) still runs before that exception propagates.
            beanRef = (SVCVDISKBean)container.preInvoke(this, 9, ivEJBMethodSupport);
            _EJS_result = beanRef.getThrottle(uid);
        } catch (java.rmi.RemoteException _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
        } catch (Throwable _EJS_ex) {
            ivEJBMethodSupport.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
           try {
            container.postInvoke(this, 9, ivEJBMethodSupport);
           }
           finally
           {
               putDeployedSupport(ivEJBMethodSupport);
           }
        }

        return _EJS_result;
    }

}
