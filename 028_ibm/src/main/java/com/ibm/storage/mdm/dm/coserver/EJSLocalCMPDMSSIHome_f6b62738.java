/*
 * Serves local home calls for DMSSI entities by forwarding each one to an
 * EJSCMPDMSSIHomeBean_f6b62738 that the container hands back from preInvoke. Every method wraps
 * its delegation in the same bracket: borrow an EJSDeployedSupport tracker, call preInvoke with a
 * method index, delegate, record any exception on the tracker, then call postInvoke with that same
 * index and return the tracker to the container. The tracker is the only per-call state, and all
 * methods share the container inherited from EJSWrapperBase.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIBeanInternalLocalHome_f6b62738;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Declares no fields of its own, so every call depends on the inherited container. The create,
 * finder and remove methods pass indices 0 through 6, one per method. The _Local finders and
 * findByPrimaryKeyForCMR all pass -2, so those calls cannot be told apart by index.
 */
public class EJSLocalCMPDMSSIHome_f6b62738 extends EJSLocalWrapper implements DMSSILocalHome,
        DMSSIBeanInternalLocalHome_f6b62738 {

    /**
     * Creates an entity from a string key by delegating to create_Local on the home bean under
     * method index 0.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSSILocal create(String skey) throws CreateException {
        // The tracker is obtained before the try block so that both finally blocks can reach it
        // whether or not preInvoke succeeds.
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSSILocal _EJS_result = null;
        try {
            // preInvoke returns the home bean for this call, and the cast assumes it is always an
            // EJSCMPDMSSIHomeBean_f6b62738. If preInvoke throws instead, control goes straight to
            // the catch blocks and the result stays null.
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this, 0,
                    tracker)).create_Local(skey);
        } catch (CreateException ex) {
            // A CreateException is recorded as checked and then rethrown to the caller, but the
            // finally block still runs postInvoke before it propagates.
            tracker.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {
            // RemoteException and any other Throwable are recorded as unchecked and are not
            // rethrown here. Whether the caller sees a failure is left to postInvoke, and if
            // control reaches the return the result is the initial null.
            tracker.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            // postInvoke sits in a finally block so it runs after success, after a checked rethrow
            // and after an unchecked failure. The index passed to it must match the one given to
            // preInvoke.
            try {
                ((EJSWrapperBase) this).container.postInvoke(this, 0, tracker);
            } catch (java.rmi.RemoteException ex) {
                // The inner finally returns the tracker to the container even when postInvoke
                // throws. A RemoteException from postInvoke is only recorded on the tracker, which
                // then goes back to the container.
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        // Reached only when no exception escaped the try and finally blocks. In that case the
        // value is whatever create_Local returned, or null if an unchecked exception was only
        // recorded.
        return _EJS_result;
    }

    /**
     * Same bracket as the string-key create, but uses index 1 and passes a Vector to create_Local,
     * which decides how its elements become the key.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSSILocal create(Vector name) throws CreateException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSSILocal _EJS_result = null;
        try {
            // Index 1 must stay distinct from index 0 so the container can tell the two create
            // overloads apart.
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this, 1,
                    tracker)).create_Local(name);
        } catch (CreateException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {
            tracker.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this, 1, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Looks up one entity by its string primary key under index 2. A FinderException is rethrown
     * after being recorded as checked.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSSILocal findByPrimaryKey(String skey) throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSSILocal _EJS_result = null;
        try {
            // The result is exactly what findByPrimaryKey_Local returns; no null check or
            // conversion happens here.
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this, 2,
                    tracker)).findByPrimaryKey_Local(skey);
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {
            tracker.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this, 2, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Finder by serial string under index 3, following the same exception split: FinderException
     * is rethrown, everything else is only recorded.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSSILocal findBySerial(String serial) throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSSILocal _EJS_result = null;
        try {
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this, 3,
                    tracker)).findBySerial_Local(serial);
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {
            tracker.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this, 3, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Finder by WWN string under index 4. Apart from the finder it calls and its index, it follows
     * the same bracket as the other finders.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSSILocal findByWWN(String wwn) throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSSILocal _EJS_result = null;
        try {
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this, 4,
                    tracker)).findByWWN_Local(wwn);
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {
            tracker.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this, 4, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Returns the Collection from findAll_Local under index 5. An empty result is passed through
     * unchanged, and null is returned only when an unchecked exception was recorded rather than
     * thrown.
     */
    public Collection findAll() throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        Collection _EJS_result = null;
        try {
            // The raw Collection type carries no element type, so callers must cast its elements
            // themselves.
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this, 5,
                    tracker)).findAll_Local();
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (java.rmi.RemoteException ex) {
            tracker.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this, 5, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Removes the entity with the given key under index 6; the key is passed on as a plain Object
     * without any type check here. Nothing is returned, so an unchecked failure that is only
     * recorded leaves no trace in the return value.
     */
    public void remove(Object key) throws RemoveException, EJBException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        try {
            ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this, 6, tracker))
                    .remove(key);
        } catch (RemoveException ex) {
            // Only RemoveException is rethrown. Although EJBException appears in the throws
            // clause, the next catch records it as unchecked instead of rethrowing it.
            tracker.setCheckedException(ex);
            throw ex;
        } catch (EJBException ex) {
            // EJBException is caught ahead of the Throwable catch but handled the same way, so
            // moving or removing this catch would not change the outcome.
            tracker.setUncheckedLocalException(ex);
        } catch (java.rmi.RemoteException ex) {
            tracker.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this, 6, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
    }

    /**
     * Internal finder that maps a storage processor system key to its DMSSI entity. It passes -2
     * as the index to both preInvoke and postInvoke.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSSILocal findDmssiByDmssistorageprocessorsystemKey_Local(
            String dmssistorageprocessorsystemkey) throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSSILocal _EJS_result = null;
        try {
            // Without a separate RemoteException catch, any non-FinderException falls to the
            // Throwable catch and is recorded as unchecked, just as in the indexed methods.
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this,
                    -2,
                    tracker)).findDmssiByDmssistorageprocessorsystemKey_Local(dmssistorageprocessorsystemkey);
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (Throwable ex) {
            // Catching Throwable also covers errors such as OutOfMemoryError, which are recorded
            // on the tracker rather than rethrown from this method.
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this,
                        -2, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Internal finder that maps a volume key to its DMSSI entity, using the same -2 bracket and
     * exception handling as the other _Local finders.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSSILocal findDmssiByDmssivolKey_Local(String dmssivolkey)
            throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSSILocal _EJS_result = null;
        try {
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this,
                    -2, tracker)).findDmssiByDmssivolKey_Local(
                            dmssivolkey);
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this,
                        -2, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Returns a DMStorageControllerLocal instead of a DMSSILocal, though it is still reached
     * through this home bean. It resolves the controller from an FC ports key.
     */
    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(
            String dmfcPortskey) throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal _EJS_result = null;
        try {
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this,
                    -2, tracker))
                            .findDmStorageControllerByDmFCPortsKey_Local(dmfcPortskey);
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this,
                        -2, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Resolves the storage controller for a storage pool key, delegating under index -2 with the
     * same checked and unchecked exception split.
     */
    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(
            String dmstoragepoolkey) throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal _EJS_result = null;
        try {
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this,
                    -2, tracker))
                            .findDmstoragecontrollerByDmstoragepoolKey_Local(dmstoragepoolkey);
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this,
                        -2, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Resolves the storage controller for a physical package key. Its result type and bracket
     * match the FC ports variant.
     */
    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(
            String dmphysicalpackagekey) throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal _EJS_result = null;
        try {
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this,
                    -2, tracker))
                            .findDmstoragecontrollerByDmphysicalpackageKey_Local(dmphysicalpackagekey);
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this,
                        -2, tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        return _EJS_result;
    }

    /**
     * Primary-key finder reached through findByPrimaryKeyForCMR_Local under index -2, separate
     * from findByPrimaryKey, which uses index 2.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSSILocal findByPrimaryKeyForCMR(String skey) throws FinderException {
        EJSDeployedSupport tracker = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSSILocal _EJS_result = null;
        try {
            // The parameter is passed through unchanged, so the key must be in the same string
            // form that findByPrimaryKey takes.
            _EJS_result = ((EJSCMPDMSSIHomeBean_f6b62738) ((EJSWrapperBase) this).container.preInvoke(this,
                    -2, tracker)).findByPrimaryKeyForCMR_Local(
                            skey);
        } catch (FinderException ex) {
            tracker.setCheckedException(ex);
            throw ex;

        } catch (Throwable ex) {
            tracker.setUncheckedLocalException(ex);
        } finally {
            try {
                ((EJSWrapperBase) this).container.postInvoke(this, -2,
                        tracker);
            } catch (java.rmi.RemoteException ex) {
                tracker.setUncheckedLocalException(ex);
            } finally {

                ((EJSWrapperBase) this).container.putEJSDeployedSupport(tracker);
            }
        }
        // As in the other finders, null here means an unchecked exception was only recorded on the
        // tracker, while a missing entity surfaces as the rethrown FinderException.
        return _EJS_result;
    }
}
