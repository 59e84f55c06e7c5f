/*
 * Exposes the create and find calls of DMSVCBackendController beans to local callers, each carried
 * out by the home bean that preInvoke returns. The six methods use indexes 0 to 5 in declaration
 * order, and each passes the same index to preInvoke and postInvoke. A declared CreateException or
 * FinderException is recorded with setCheckedException and then rethrown to the caller. Any other
 * Throwable is recorded as an unchecked local exception.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBackendControllerBeanInternalLocalHome_0bfa5c5f;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Local home for DMSVCBackendController beans, with the same per-call preInvoke and postInvoke
 * bracketing as the other local homes; the DMSVC bean's back-end controller link finds through it.
 */
public class EJSLocalCMPDMSVCBackendControllerHome_0bfa5c5f extends EJSLocalWrapper
    implements DMSVCBackendControllerLocalHome, DMSVCBackendControllerBeanInternalLocalHome_0bfa5c5f {

    public DMSVCBackendControllerLocal create(String p0) throws javax.ejb.CreateException {
        DMSVCBackendControllerLocal result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // create_Local on the home bean does the work; index 0 marks this overload.
            result = ((EJSCMPDMSVCBackendControllerHomeBean_0bfa5c5f) container.preInvoke(this, 0, s)).create_Local(p0);
        } catch (javax.ejb.CreateException ex) {
            // Recorded on the support before the rethrow; the finally still runs postInvoke and
            // returns the support.
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 0, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null unless create_Local returned a value.
        return result;
    }

    /**
     * Overload taking a Vector, index 1; the Vector goes to create_Local as it is.
     */
    public DMSVCBackendControllerLocal create(java.util.Vector p0) throws javax.ejb.CreateException {
        DMSVCBackendControllerLocal result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            result = ((EJSCMPDMSVCBackendControllerHomeBean_0bfa5c5f) container.preInvoke(this, 1, s)).create_Local(p0);
        } catch (javax.ejb.CreateException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public DMSVCBackendControllerLocal findByPrimaryKey(String p0) throws FinderException {
        DMSVCBackendControllerLocal result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Index 2; a key with no entity comes back as a FinderException, which this method
            // rethrows.
            result = ((EJSCMPDMSVCBackendControllerHomeBean_0bfa5c5f) container.preInvoke(this, 2, s)).findByPrimaryKey_Local(p0);
        } catch (FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public Collection findByWWN(String p0) throws FinderException {
        Collection result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Index 3; returns a Collection rather than one bean, so several matches are possible.
            result = ((EJSCMPDMSVCBackendControllerHomeBean_0bfa5c5f) container.preInvoke(this, 3, s)).findByWWN_Local(p0);
        } catch (FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public Collection findAll() throws FinderException {
        Collection result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Index 4, with no argument.
            result = ((EJSCMPDMSVCBackendControllerHomeBean_0bfa5c5f) container.preInvoke(this, 4, s)).findAll_Local();
        } catch (FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public Collection findDmsvcbackendcontrollerByDmsvcKey_Local(String p0) throws FinderException {
        Collection result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Index 5; its name carries the same _Local suffix as the home bean method it calls.
            result = ((EJSCMPDMSVCBackendControllerHomeBean_0bfa5c5f) container.preInvoke(this, 5, s)).findDmsvcbackendcontrollerByDmsvcKey_Local(p0);
        } catch (FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null unless the home bean returned a collection.
        return result;
    }
}
