/*
 * Exposes a local home for Fibre Channel port entities that forwards create, finder and remove
 * calls through the container to the home bean. Each method borrows an EJSDeployedSupport and
 * passes it to preInvoke with a fixed method index to obtain the bean. It then calls the matching
 * *_Local or remove method on the bean and, in a finally block, calls postInvoke with that same
 * index. The support object is released in a nested finally so it is returned whatever postInvoke
 * does. Declared checked exceptions are recorded and rethrown, while other throwables are only
 * recorded for the container.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanInternalLocalHome_3efd00be;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * The inherited container field serves every call. The five interface methods use indexes 0 to 4
 * in declaration order, and both relationship finders at the end use -2.
 */
public class EJSLocalCMPDMFCPortHome_3efd00be
        extends EJSLocalWrapper
        implements DMFCPortLocalHome, DMFCPortBeanInternalLocalHome_3efd00be{
 
/**
 * Creates a port identified by the wwnportid string. Unless postInvoke throws, the method returns
 * null if creation fails with an unchecked exception.
 */
public DMFCPortLocal create(String wwnportid) throws CreateException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMFCPortLocal am__return = null;
        try {
            // The cast to the concrete home bean is needed because the *_Local methods are called
            // on that type, not on the interfaces this class implements.
            EJSCMPDMFCPortHomeBean_3efd00be beanRef = (EJSCMPDMFCPortHomeBean_3efd00be) container.preInvoke(this, 0, s);
           am__return = beanRef.create_Local(wwnportid);
        } catch (javax.ejb.CreateException ex) {
            // setCheckedException lets postInvoke treat this as an application failure before the
            // exception propagates to the caller.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Paired with preInvoke at index 0. It runs on success, on the rethrown
                // CreateException and after an unchecked failure has been recorded.
                container.postInvoke(this, 0, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Nested in a finally so that a RemoteException from postInvoke, or anything else
                // it throws, cannot prevent the support object from being put back.
                container.putEJSDeployedSupport(s);
            }
        }
        // Holds the created local object only if create_Local returned normally.
        return am__return;
    }
public DMFCPortLocal create(java.util.Vector parameterVector9) throws CreateException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMFCPortLocal am__return = null;
        try {
            EJSCMPDMFCPortHomeBean_3efd00be beanRef = (EJSCMPDMFCPortHomeBean_3efd00be) container.preInvoke(this, 1, s);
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
/**
 * Looks up a single port by its permanent address using index 2. A FinderException from the bean
 * is recorded and rethrown unchanged.
 */
public DMFCPortLocal findByPermanentAddress(String permanentAddress) throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMFCPortLocal am__return = null;
        try {
            EJSCMPDMFCPortHomeBean_3efd00be beanRef = (EJSCMPDMFCPortHomeBean_3efd00be) container.preInvoke(this, 2, s);
           am__return = beanRef.findByPermanentAddress_Local(permanentAddress);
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
public DMFCPortLocal findByPrimaryKey(String key) throws FinderException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMFCPortLocal am__return = null;
        try {
            EJSCMPDMFCPortHomeBean_3efd00be beanRef = (EJSCMPDMFCPortHomeBean_3efd00be) container.preInvoke(this, 3, s);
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
                container.postInvoke(this, 3, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return am__return;
    }
public void remove(Object primaryKey) throws RemoveException, EJBException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            EJSCMPDMFCPortHomeBean_3efd00be beanRef = (EJSCMPDMFCPortHomeBean_3efd00be) container.preInvoke(this, 4, s);
           beanRef.remove(primaryKey);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (javax.ejb.EJBException ex) {
            // An EJBException from bean removal is recorded as unchecked and not rethrown here, so
            // remove then returns normally unless postInvoke throws.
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
/**
 * Returns the collection of ports related to one storage controller key. If the delegate fails
 * with an unchecked exception, the method reaches its return with null.
 */
public java.util.Collection findDmFCPortsByDmStorageControllerKey_Local(String key) throws javax.ejb.FinderException {
   EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      Collection am__return = null;
             try {
                // Index -2 goes to both preInvoke and postInvoke. Here one Throwable clause takes
                // the place of the separate RemoteException and Throwable clauses used above.
                EJSCMPDMFCPortHomeBean_3efd00be ref = (EJSCMPDMFCPortHomeBean_3efd00be) container.preInvoke(this, -2, s);
                 am__return = ref.findDmFCPortsByDmStorageControllerKey_Local(key);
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


public java.util.Collection findDmfcportByDmssistorageprocessorsystemKey_Local(String key) throws javax.ejb.FinderException {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection am__return = null;
                try {
                  // Shares index -2 with the controller-key finder, so the container sees both
                  // finders under the same index.
                  EJSCMPDMFCPortHomeBean_3efd00be ref = (EJSCMPDMFCPortHomeBean_3efd00be) container.preInvoke(this, -2, s);
                  am__return = ref.findDmfcportByDmssistorageprocessorsystemKey_Local(key);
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
                // Null unless findDmfcportByDmssistorageprocessorsystemKey_Local returned
                // normally.
                return am__return;
            }
        }
