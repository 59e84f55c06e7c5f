/*
 * Exposes the local home operations for DMSFSAvailableLUN entities by delegating each call to the
 * home bean that the inherited container returns from preInvoke. Every method follows the same
 * sequence: borrow an EJSDeployedSupport, call preInvoke with a method index, call the bean, call
 * postInvoke with the same index, and return the support object with putEJSDeployedSupport.
 * CreateException, FinderException and RemoveException are stored on the support object and
 * rethrown. Every other Throwable, including RemoteException and EJBException, is recorded as an
 * unchecked local exception and not rethrown by the method, which then returns null or nothing.
 * The two relation finders at the end share index -2.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSAvailableLUNBeanInternalLocalHome_2d140621;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class EJSLocalCMPDMSFSAvailableLUNHome_2d140621 extends EJSLocalWrapper implements DMSFSAvailableLUNLocalHome,
        DMSFSAvailableLUNBeanInternalLocalHome_2d140621 {
    /**
     * Uses index 0 for both container calls. A caught non-declared failure leaves the result null,
     * and that null is returned if postInvoke completes normally.
     */
    public DMSFSAvailableLUNLocal create(String pk_in) throws CreateException {
        // Obtained outside the try so the finally block always has the same object to pass to
        // postInvoke and then release, even if preInvoke throws.
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        DMSFSAvailableLUNLocal result_ = null;

        try {
            // The container's returned bean is cast to the concrete home bean type; if it is some
            // other type, the ClassCastException falls into the Throwable catch and is recorded,
            // not thrown.
            EJSCMPDMSFSAvailableLUNHomeBean_2d140621 dmsfsavailablelunhomebean = (EJSCMPDMSFSAvailableLUNHomeBean_2d140621) container
                    .preInvoke(this, 0, d);
            result_ = dmsfsavailablelunhomebean.create_Local(pk_in);
        } catch (CreateException ex) {
            // Recorded first so postInvoke receives a support object that carries the failure,
            // then rethrown unchanged.
            d.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            // Not declared by this method, so it is recorded as unchecked instead of propagating.
            d.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            d.setUncheckedLocalException(ex);
        } finally {
            try {
                // Runs in finally with the same index as preInvoke, whether the bean call
                // succeeded, threw CreateException or failed otherwise.
                container.postInvoke(this, 0, d);
            } catch (RemoteException e) {
                d.setUncheckedLocalException(e);
            } finally {
                // Inner finally guarantees the support object is handed back even if postInvoke
                // throws a RemoteException.
                container.putEJSDeployedSupport(d);
            }
        }

        return result_;
    }

    /**
     * Uses index 1. The Vector and the String are passed to create_Local as received; nothing here
     * checks the Vector's contents or whether either argument is null.
     */
    public DMSFSAvailableLUNLocal create(Vector vpk_, String ncpk_) throws CreateException {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        DMSFSAvailableLUNLocal result_ = null;

        try {
            EJSCMPDMSFSAvailableLUNHomeBean_2d140621 dmsfsavailablelunhomebean = (EJSCMPDMSFSAvailableLUNHomeBean_2d140621) container
                    .preInvoke(this, 1, ejsdeployedsupport);
            result_ = dmsfsavailablelunhomebean.create_Local(vpk_, ncpk_);
        } catch (CreateException ex) {
            ejsdeployedsupport.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            ejsdeployedsupport.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            ejsdeployedsupport.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 1, ejsdeployedsupport);
            } catch (RemoteException e) {
                ejsdeployedsupport.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }

        return result_;
    }

    /**
     * Uses index 2. On a recorded non-declared failure it returns null instead of throwing
     * FinderException.
     */
    public DMSFSAvailableLUNLocal findByPrimaryKey(String vpk_in) throws FinderException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        DMSFSAvailableLUNLocal result_ = null;

        try {
            EJSCMPDMSFSAvailableLUNHomeBean_2d140621 dmsfsavailablelunhomebean = (EJSCMPDMSFSAvailableLUNHomeBean_2d140621) container
                    .preInvoke(this, 2, d);
            result_ = dmsfsavailablelunhomebean.findByPrimaryKey_Local(vpk_in);
        } catch (FinderException ex) {
            d.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            d.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            d.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 2, d);
            } catch (RemoteException e) {
                d.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(d);
            }
        }

        return result_;
    }

    /**
     * Uses index 3. The Collection comes straight from findByNodeWWN_Local. A swallowed failure
     * yields null, not an empty Collection.
     */
    public Collection findByNodeWWN(String nodeWWN_) throws FinderException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        Collection result_ = null;

        try {
            EJSCMPDMSFSAvailableLUNHomeBean_2d140621 dmsfsavailablelunhomebean = (EJSCMPDMSFSAvailableLUNHomeBean_2d140621) container
                    .preInvoke(this, 3, d);
            result_ = dmsfsavailablelunhomebean.findByNodeWWN_Local(nodeWWN_);
        } catch (FinderException ex) {
            d.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            d.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            d.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 3, d);
            } catch (RemoteException e) {
                d.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(d);
            }
        }

        return result_;
    }

    /**
     * Uses index 4. It follows the same null-on-swallowed-failure behavior as findByNodeWWN.
     */
    public Collection findByPortWWN(String portWWN_) throws FinderException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        Collection result_ = null;

        try {
            EJSCMPDMSFSAvailableLUNHomeBean_2d140621 dmsfsavailablelunhomebean = (EJSCMPDMSFSAvailableLUNHomeBean_2d140621) container
                    .preInvoke(this, 4, d);
            result_ = dmsfsavailablelunhomebean.findByPortWWN_Local(portWWN_);
        } catch (FinderException ex) {
            d.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            d.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            d.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 4, d);
            } catch (RemoteException e) {
                d.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(d);
            }
        }

        return result_;
    }

    /**
     * Uses index 5. EJBException appears in the throws clause, yet one raised by the bean is
     * caught and recorded here rather than rethrown.
     */
    public void remove(Object obj_) throws RemoveException, EJBException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);

        try {
            EJSCMPDMSFSAvailableLUNHomeBean_2d140621 dmsfsavailablelunhomebean = (EJSCMPDMSFSAvailableLUNHomeBean_2d140621) container
                    .preInvoke(this, 5, d);
            dmsfsavailablelunhomebean.remove(obj_);
        } catch (RemoveException ex) {
            d.setCheckedException(ex);
            throw ex;
        } catch (EJBException ex) {
            d.setUncheckedLocalException(ex);
        } catch (RemoteException ex) {
            d.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            d.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 5, d);
            } catch (RemoteException e) {
                d.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(d);
            }
        }

        return;
    }

    /**
     * Passes index -2 to both container calls, outside the 0 to 5 range of the public home
     * methods. The single Throwable catch also absorbs RemoteException.
     */
    public Collection findDmsfsavailablelunByDmsfsKey_Local(String dmsfsKey_) throws FinderException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        Collection result_ = null;

        try {
            EJSCMPDMSFSAvailableLUNHomeBean_2d140621 dmsfsavailablelunhomebean = (EJSCMPDMSFSAvailableLUNHomeBean_2d140621) container
                    .preInvoke(this, -2, d);
            result_ = dmsfsavailablelunhomebean.findDmsfsavailablelunByDmsfsKey_Local(dmsfsKey_);
        } catch (FinderException ex) {
            d.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            d.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, -2, d);
            } catch (RemoteException e) {
                d.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(d);
            }
        }

        return result_;
    }

    /**
     * Shares index -2 with findDmsfsavailablelunByDmsfsKey_Local in both preInvoke and postInvoke,
     * and returns whatever findDmvolumeByDmstoragepoolKey_Local returns.
     */
    public Collection findDmvolumeByDmstoragepoolKey_Local(String dmstoragepoolKey_) throws FinderException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        Collection result_ = null;

        try {
            EJSCMPDMSFSAvailableLUNHomeBean_2d140621 dmsfsavailablelunhomebean = (EJSCMPDMSFSAvailableLUNHomeBean_2d140621) container
                    .preInvoke(this, -2, d);
            result_ = dmsfsavailablelunhomebean.findDmvolumeByDmstoragepoolKey_Local(dmstoragepoolKey_);
        } catch (FinderException ex) {
            d.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            d.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, -2, d);
            } catch (RemoteException e) {
                d.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(d);
            }
        }

        return result_;
    }
}
