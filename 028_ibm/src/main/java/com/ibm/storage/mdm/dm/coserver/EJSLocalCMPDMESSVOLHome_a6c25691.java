/*
 * Exposes a local home for volume entities that routes each create, finder and remove call through
 * the container and on to the home bean. Every method follows the same sequence: borrow an
 * EJSDeployedSupport, call preInvoke with a method index to get the bean, delegate to its *_Local
 * or remove method, and call postInvoke with the same index in a finally block. The support object
 * is handed back last, in a nested finally. Declared checked exceptions are recorded and rethrown
 * to the caller. Any other Throwable is only recorded on the support object, and no statement in
 * this class rethrows it.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSVOLBeanInternalLocalHome_a6c25691;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * The container field used by every method is inherited from EJSLocalWrapper. Methods 0 to 4 here
 * take the indexes 0 to 4 in declaration order, and the extra finder at the end uses -2.
 */
public class EJSLocalCMPDMESSVOLHome_a6c25691
        extends EJSLocalWrapper
        implements DMESSVOLLocalHome, DMESSVOLBeanInternalLocalHome_a6c25691 {
    
/**
 * Creates a volume keyed by the given volumeid string and returns its local interface. Unless
 * postInvoke throws, the result is null when the delegate fails with anything other than
 * CreateException.
 */
public DMESSVOLLocal create(String volumeid) throws CreateException {
        // The support object carries exception state from this call into postInvoke, so one is
        // taken per invocation.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMESSVOLLocal am__return = null;
        try {
            // Index 0 ties this call to its postInvoke below; preInvoke's result is cast to the
            // concrete home bean so create_Local can be reached.
            EJSCMPDMESSVOLHomeBean_a6c25691 beanRef = (EJSCMPDMESSVOLHomeBean_a6c25691) container.preInvoke(this, 0, s);
           am__return = beanRef.create_Local(volumeid);
        } catch (javax.ejb.CreateException ex) {
            // The CreateException is recorded before it is rethrown so that postInvoke sees the
            // failure as checked rather than unexpected.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Catches everything the two clauses above did not, recording it as unchecked. Because
            // CreateException is caught first, it never lands here.
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Runs even when the CreateException was rethrown, so the container always closes
                // the call it opened in preInvoke.
                container.postInvoke(this, 0, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Sits in the inner finally so the support object goes back to the container even
                // if postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }
        // Still null here if the delegate threw an unchecked exception, since the assignment never
        // completed.
        return am__return;
    }
/**
 * Same pattern as the single-key create, using index 1; the vector is passed unchanged to
 * create_Local.
 */
public DMESSVOLLocal create(java.util.Vector parameterVector9) throws CreateException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMESSVOLLocal am__return = null;
        try {
            EJSCMPDMESSVOLHomeBean_a6c25691 beanRef = (EJSCMPDMESSVOLHomeBean_a6c25691) container.preInvoke(this, 1, s);
           am__return = beanRef.create_Local(parameterVector9);
        } catch (javax.ejb.CreateException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return am__return;
    }
public DMESSVOLLocal findByPrimaryKey(String key) throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMESSVOLLocal am__return = null;
        try {
            EJSCMPDMESSVOLHomeBean_a6c25691 beanRef = (EJSCMPDMESSVOLHomeBean_a6c25691) container.preInvoke(this, 2, s);
           am__return = beanRef.findByPrimaryKey_Local(key);
        } catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return am__return;
    }
public java.util.Collection findAll() throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection am__return = null;
        try {
            EJSCMPDMESSVOLHomeBean_a6c25691 beanRef = (EJSCMPDMESSVOLHomeBean_a6c25691) container.preInvoke(this, 3, s);
           am__return = beanRef.findAll_Local();
        } catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return am__return;
    }
/**
 * Removes by primary key using index 4. It returns nothing, so a failure shows up only as a
 * rethrown RemoveException or as state recorded for postInvoke.
 */
public void remove(Object primaryKey) throws RemoveException, EJBException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            EJSCMPDMESSVOLHomeBean_a6c25691 beanRef = (EJSCMPDMESSVOLHomeBean_a6c25691) container.preInvoke(this, 4, s);
           beanRef.remove(primaryKey);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (javax.ejb.EJBException ex) {
            // EJBException is recorded as unchecked like any other runtime failure; this method
            // does not rethrow it.
            s.setUncheckedLocalException(ex);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
  
public java.util.Collection findDmvolumeByDmstoragepoolKey_Local(String key) throws javax.ejb.FinderException {
     EJSDeployedSupport s = container.getEJSDeployedSupport(this);
       Collection am__return = null;
               try {
                   // Uses index -2 for both preInvoke and postInvoke. A single Throwable clause
                   // below covers RemoteException and every other non-finder failure.
                   EJSCMPDMESSVOLHomeBean_a6c25691 ref = (EJSCMPDMESSVOLHomeBean_a6c25691) container.preInvoke(this, -2, s);
                   am__return = ref.findDmvolumeByDmstoragepoolKey_Local(key);
               } catch (javax.ejb.FinderException paramException) {
                    s.setCheckedException(paramException);
                    throw paramException;
               } catch(Throwable ex) {
                    s.setUncheckedLocalException(ex);
               } finally {
                  try {
                      container.postInvoke(this, -2, s);
                   } catch (java.rmi.RemoteException remoteexception) {
                        s.setUncheckedLocalException(remoteexception);
                   } finally {
                      container.putEJSDeployedSupport(s);
                   }
                }
                return am__return;
           }
}
