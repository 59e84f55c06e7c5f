/*
 * Exposes the local home operations for DMReference entities by forwarding each call to the home
 * bean that the inherited container hands out. Every method borrows an EJSDeployedSupport, passes
 * it with a fixed method index to preInvoke, calls the matching bean method on the returned bean,
 * then passes the same index and support object to postInvoke and returns the object with
 * putEJSDeployedSupport. Declared checked exceptions are stored on the support object and
 * rethrown. Any other Throwable is stored as an unchecked local exception and not rethrown by the
 * method itself. The support object is the only state the steps of one call share.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMReferenceBeanInternalLocalHome_b1af4a76;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class EJSLocalCMPDMReferenceHome_b1af4a76 extends EJSLocalWrapper implements DMReferenceLocalHome,
        DMReferenceBeanInternalLocalHome_b1af4a76 {
    /**
     * Uses index 0 in both preInvoke and postInvoke. If a non-declared failure is caught and
     * postInvoke returns normally, the caller receives null instead of a reference.
     */
    public DMReferenceLocal create(String pk_in) throws CreateException {
        // Taken before the try so the finally block can hand this same object to postInvoke and
        // putEJSDeployedSupport even when preInvoke itself throws.
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        // Stays null unless the bean call completes, so null is what leaks out after a swallowed
        // failure.
        DMReferenceLocal result_ = null;

        try {
            // The cast expects the container to serve this wrapper with
            // EJSCMPDMReferenceHomeBean_b1af4a76; a mismatch raises ClassCastException, which the
            // Throwable catch records.
            EJSCMPDMReferenceHomeBean_b1af4a76 dmreferencehomebean = (EJSCMPDMReferenceHomeBean_b1af4a76) container
                    .preInvoke(this, 0, d);
            result_ = dmreferencehomebean.create_Local(pk_in);
        } catch (CreateException ex) {
            // Stored on the support object that the finally block hands to postInvoke, then
            // rethrown unchanged to the caller.
            d.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            // Recorded rather than rethrown because this method's signature does not declare
            // RemoteException.
            d.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            d.setUncheckedLocalException(ex);
        } finally {
            try {
                // Sits in finally so the post-invocation step runs on success, on a rethrown
                // CreateException and on swallowed failures alike.
                container.postInvoke(this, 0, d);
            } catch (RemoteException e) {
                d.setUncheckedLocalException(e);
            } finally {
                // Nested finally hands the borrowed support object back even when postInvoke
                // throws.
                container.putEJSDeployedSupport(d);
            }
        }

        return result_;
    }

    /**
     * Uses index 1. All eleven arguments are Strings, so the compiler cannot catch a swapped pair;
     * they must stay in the same order as create_Local's parameters.
     */
    public DMReferenceLocal create(String id_, String assetPoolID_, String credential_, String display_,
            String domain_, String host_, String port_, String security_, String type_, String url_, String version_)
            throws CreateException {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        DMReferenceLocal result_ = null;

        try {
            EJSCMPDMReferenceHomeBean_b1af4a76 dmreferencehomebean = (EJSCMPDMReferenceHomeBean_b1af4a76) container
                    .preInvoke(this, 1, ejsdeployedsupport);
            result_ = dmreferencehomebean.create_Local(id_, assetPoolID_, credential_, display_, domain_, host_,
                    port_, security_, type_, url_, version_);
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
     * Uses index 2 and returns null instead of throwing if a non-declared failure is recorded.
     */
    public DMReferenceLocal findByPrimaryKey(String id_) throws FinderException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        DMReferenceLocal result_ = null;

        try {
            EJSCMPDMReferenceHomeBean_b1af4a76 dmreferencehomebean = (EJSCMPDMReferenceHomeBean_b1af4a76) container
                    .preInvoke(this, 2, d);
            result_ = dmreferencehomebean.findByPrimaryKey_Local(id_);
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
     * Uses index 3. Arguments are forwarded as (ip_, url_), in the order this method receives
     * them.
     */
    public DMReferenceLocal findbyUrlAndIP(String ip_, String url_) throws FinderException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        DMReferenceLocal result_ = null;

        try {
            EJSCMPDMReferenceHomeBean_b1af4a76 dmreferencehomebean = (EJSCMPDMReferenceHomeBean_b1af4a76) container
                    .preInvoke(this, 3, d);
            result_ = dmreferencehomebean.findbyUrlAndIP_Local(ip_, url_);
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
     * Uses index 4. After a swallowed failure the result is null rather than an empty Collection,
     * so callers should check for both.
     */
    public Collection findAll() throws FinderException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        Collection result_ = null;

        try {
            EJSCMPDMReferenceHomeBean_b1af4a76 dmreferencehomebean = (EJSCMPDMReferenceHomeBean_b1af4a76) container
                    .preInvoke(this, 4, d);
            result_ = dmreferencehomebean.findAll_Local();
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
     * Uses index 5. EJBException is declared but caught here and recorded like any other unchecked
     * failure instead of being rethrown.
     */
    public void remove(Object obj_) throws RemoveException, EJBException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);

        try {
            EJSCMPDMReferenceHomeBean_b1af4a76 dmreferencehomebean = (EJSCMPDMReferenceHomeBean_b1af4a76) container
                    .preInvoke(this, 5, d);
            dmreferencehomebean.remove(obj_);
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
     * Passes -2 to both preInvoke and postInvoke, unlike the public home methods, which use 0 to
     * 5. It has no separate RemoteException catch because the Throwable catch covers it.
     */
    public Collection findDmreferenceByDmcimomKey_Local(String dmcimomKey_) throws FinderException {
        EJSDeployedSupport d = container.getEJSDeployedSupport(this);
        Collection result_ = null;

        try {
            EJSCMPDMReferenceHomeBean_b1af4a76 dmreferencehomebean = (EJSCMPDMReferenceHomeBean_b1af4a76) container
                    .preInvoke(this, -2, d);
            result_ = dmreferencehomebean.findDmreferenceByDmcimomKey_Local(dmcimomKey_);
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
