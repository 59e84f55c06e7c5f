/*
 * Exposes the Copyset entity home to local callers by wrapping each call into the home bean with
 * container bookkeeping. Every method takes a per-call support object from the container and
 * passes it, with a fixed method index, to preInvoke. It then calls the matching _Local method on
 * the home bean that preInvoke returns. Finally it passes the same index and object to postInvoke
 * and gives the object back. Declared checked exceptions are recorded on the support object and
 * rethrown. Any other throwable is only recorded there and is not rethrown by these methods. The
 * support object is returned to the container on every path, even when postInvoke throws.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.rm.ejb.websphere_deploy.CopysetBeanInternalLocalHome_f5b9c0fe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/**
 * Local home wrapper for Enterprise Bean: Copyset
 */
public class EJSLocalCMPCopysetHome_f5b9c0fe extends EJSLocalWrapper implements com.ibm.storage.rm.ejb.CopysetLocalHome, CopysetBeanInternalLocalHome_f5b9c0fe {

    /**
     * Index 0 identifies this method to both preInvoke and postInvoke. Each method here uses its
     * own index from 0 to 8, and the two calls in one method must agree.
     */
    public CopysetLocal create(String copysetName, String backupPoolId) throws CreateException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CopysetLocal result = null;
        EJSCMPCopysetHomeBean_f5b9c0fe ejb = null;
        try {
            // preInvoke returns the home bean instance that performs the call, so the cast must
            // match the home bean class.
            ejb = (EJSCMPCopysetHomeBean_f5b9c0fe) container.preInvoke(this, 0, s);
            result = (CopysetLocal) ejb.create_Local(copysetName, backupPoolId);
        } catch (CreateException ex) {
            // Recording the CreateException before rethrowing means the support object carries it
            // when postInvoke runs.
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            // The throwable is not rethrown here, so when postInvoke returns normally the caller
            // receives the initial null result.
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 0, s);
            } catch (java.rmi.RemoteException e) {
                s.setUncheckedLocalException(e);
            } finally {
                // The nested finally returns the support object even if postInvoke throws, so each
                // get is matched by a put.
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Uses index 1. A FinderException from the home bean reaches the caller unchanged after being
     * recorded.
     */
    public CopysetLocal findByPrimaryKey(CopysetKey key)
        throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CopysetLocal result = null;
        EJSCMPCopysetHomeBean_f5b9c0fe ejb = null;
        try {
            ejb = (EJSCMPCopysetHomeBean_f5b9c0fe) container.preInvoke(this, 1, s);
            // The key object is passed through as given; this wrapper does no checking of it.
            result = (CopysetLocal) ejb.findByPrimaryKey_Local(key);
        } catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } catch (java.rmi.RemoteException e) {
                s.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Uses index 2. The wildcard pattern and session name go unchanged to the home bean, and the
     * result is a single copyset reference, not a collection.
     */
    public CopysetLocal findCopysetUsingWildcard(String wildcardedCopysetName, String sessionName) throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CopysetLocal result = null;
        EJSCMPCopysetHomeBean_f5b9c0fe ejb = null;
        try {
            ejb = (EJSCMPCopysetHomeBean_f5b9c0fe) container.preInvoke(this, 2, s);
            result = (CopysetLocal) ejb.findCopysetUsingWildcard_Local(wildcardedCopysetName, sessionName);
        } catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } catch (java.rmi.RemoteException e) {
                s.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Uses index 3. This read variant of the wildcard lookup differs from the one above only in
     * the home bean method it calls and its index.
     */
    public CopysetLocal findCopysetUsingWildcardForRead(String wildcardedCopysetName, String sessionName) throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CopysetLocal result = null;
        EJSCMPCopysetHomeBean_f5b9c0fe ejb = null;
        try {
            ejb = (EJSCMPCopysetHomeBean_f5b9c0fe) container.preInvoke(this, 3, s);
            result = (CopysetLocal) ejb.findCopysetUsingWildcardForRead_Local(wildcardedCopysetName, sessionName);
        } catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } catch (java.rmi.RemoteException e) {
                s.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Uses index 4. Returns the collection the home bean builds for the session, with the same
     * exception handling as the single-result finders.
     */
    public java.util.Collection findAllCopysetsBySession(String sessionName)
        throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection result = null;
        EJSCMPCopysetHomeBean_f5b9c0fe ejb = null;
        try {
            ejb = (EJSCMPCopysetHomeBean_f5b9c0fe) container.preInvoke(this, 4, s);
            // The cast only restates the type; a null here means an unchecked failure was recorded
            // and postInvoke returned normally.
            result = (java.util.Collection) ejb.findAllCopysetsBySession_Local(sessionName);
        } catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } catch (java.rmi.RemoteException e) {
                s.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Uses index 5. This is the read variant of the per-session lookup and otherwise matches it.
     */
    public java.util.Collection findAllCopysetsBySessionForRead(String sessionName)
        throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection result = null;
        EJSCMPCopysetHomeBean_f5b9c0fe ejb = null;
        try {
            ejb = (EJSCMPCopysetHomeBean_f5b9c0fe) container.preInvoke(this, 5, s);
            result = (java.util.Collection) ejb.findAllCopysetsBySessionForRead_Local(sessionName);
        } catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } catch (java.rmi.RemoteException e) {
                s.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Uses index 6. The session name is the only argument, so any narrowing of the result happens
     * in the home bean's finder.
     */
    public java.util.Collection findAllInvalidCopysets(String sessionName)
        throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection result = null;
        EJSCMPCopysetHomeBean_f5b9c0fe ejb = null;
        try {
            ejb = (EJSCMPCopysetHomeBean_f5b9c0fe) container.preInvoke(this, 6, s);
            result = (java.util.Collection) ejb.findAllInvalidCopysets_Local(sessionName);
        } catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } catch (java.rmi.RemoteException e) {
                s.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Uses index 7. It shares the collection path above, including the possible null result after
     * a recorded unchecked failure.
     */
    public java.util.Collection findAllNonVerifiedCopysets(String sessionName)
        throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection result = null;
        EJSCMPCopysetHomeBean_f5b9c0fe ejb = null;
        try {
            ejb = (EJSCMPCopysetHomeBean_f5b9c0fe) container.preInvoke(this, 7, s);
            result = (java.util.Collection) ejb.findAllNonVerifiedCopysets_Local(sessionName);
        } catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } catch (java.rmi.RemoteException e) {
                s.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Uses index 8 to remove by primary key, and only a RemoveException is rethrown directly to
     * the caller.
     */
    public void remove(Object pk) throws javax.ejb.RemoveException, javax.ejb.EJBException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        EJSCMPCopysetHomeBean_f5b9c0fe ejb = null;
        try {
            ejb = (EJSCMPCopysetHomeBean_f5b9c0fe) container.preInvoke(this, 8, s);
            ejb.remove(pk);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (javax.ejb.EJBException ex) {
            s.setUncheckedLocalException(ex);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } catch (java.rmi.RemoteException e) {
                s.setUncheckedLocalException(e);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
