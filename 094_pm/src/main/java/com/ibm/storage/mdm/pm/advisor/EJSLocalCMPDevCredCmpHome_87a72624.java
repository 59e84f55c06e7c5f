/*
 * Local home that clients get from the JNDI lookup; each of its four methods wraps one call on the
 * home bean with container pre-invoke and post-invoke processing. Every method takes a per-call
 * EJSDeployedSupport, calls preInvoke with the method's index (0 create, 1 findByPrimaryKey, 2
 * findAll, 3 remove), delegates, and then always calls postInvoke with the same index. The support
 * object is returned to the container in a nested finally, so it is released even if postInvoke
 * throws.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.pm.advisor.websphere_deploy.DevCredCmpBeanInternalLocalHome_87a72624;

import java.util.Collection;

public class EJSLocalCMPDevCredCmpHome_87a72624 extends EJSLocalWrapper implements DevCredCmpHome, DevCredCmpBeanInternalLocalHome_87a72624 {

  public DevCredCmp create(java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, int p5, int p6, java.lang.String p7, java.lang.String p8)
    throws javax.ejb.CreateException {

    DevCredCmp result = null;
    // Per-invocation state, shared by preInvoke and postInvoke. The declared exception is recorded
    // on it as a checked exception before being rethrown.
    EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

    try {
      EJSCMPDevCredCmpHomeBean_87a72624 beanRef = (EJSCMPDevCredCmpHomeBean_87a72624) ((EJSWrapperBase) this).container.preInvoke(this, 0, s);

      result = beanRef.create_Local(p1, p2, p3, p4, p5, p6, p7, p8);

    } catch (javax.ejb.CreateException e) {
      s.setCheckedException(e);
      throw e;
    } catch (java.rmi.RemoteException ex) {
      // Remote and other unexpected exceptions are recorded as unchecked rather than rethrown
      // here. Whether the caller sees them depends on postInvoke, and otherwise result stays null.
      s.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      s.setUncheckedLocalException(ex);
    } finally {
      try {
        ((EJSWrapperBase) this).container.postInvoke(this, 0, s);
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } finally {
        ((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
      }
    }
    return result;
  }

  public DevCredCmp findByPrimaryKey(java.lang.String p0) throws javax.ejb.FinderException {

    DevCredCmp result = null;
    EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

    try {
      // Index 1 must match the postInvoke call below so that the container pairs the two.
      EJSCMPDevCredCmpHomeBean_87a72624 beanRef = (EJSCMPDevCredCmpHomeBean_87a72624) ((EJSWrapperBase) this).container.preInvoke(this, 1, s);

      result = beanRef.findByPrimaryKey_Local(p0);


    } catch (javax.ejb.FinderException e) {
      s.setCheckedException(e);
      throw e;
    } catch (java.rmi.RemoteException ex) {
      s.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      s.setUncheckedLocalException(ex);
    } finally {
      try {
        ((EJSWrapperBase) this).container.postInvoke(this, 1, s);
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } finally {
        ((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
      }
    }
    return result;
  }

  public java.util.Collection findAll() throws javax.ejb.FinderException {

    Collection result = null;
    EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

    try {
      // Index 2 identifies findAll for both preInvoke and postInvoke.
      EJSCMPDevCredCmpHomeBean_87a72624 beanRef = (EJSCMPDevCredCmpHomeBean_87a72624) ((EJSWrapperBase) this).container.preInvoke(this, 2, s);

      result = beanRef.findAll_Local();


    } catch (javax.ejb.FinderException e) {
      s.setCheckedException(e);
      throw e;
    } catch (java.rmi.RemoteException ex) {
      s.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      s.setUncheckedLocalException(ex);
    } finally {
      try {
        ((EJSWrapperBase) this).container.postInvoke(this, 2, s);
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } finally {
        ((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
      }
    }
    return result;
  }

  public void remove(Object primaryKey) throws javax.ejb.RemoveException,
                    javax.ejb.EJBException {

    EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

    try {
      // Removal by key is done by the EJSHome base class.
      EJSCMPDevCredCmpHomeBean_87a72624 beanRef = (EJSCMPDevCredCmpHomeBean_87a72624) ((EJSWrapperBase) this).container.preInvoke(this, 3, s);

      beanRef.remove(primaryKey);


    } catch (javax.ejb.RemoveException e) {
      s.setCheckedException(e);
      throw e;
    } catch (javax.ejb.EJBException ex) {
      s.setUncheckedLocalException(ex);
    } catch (java.rmi.RemoteException ex) {
      s.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      s.setUncheckedLocalException(ex);
    } finally {
      try {
        ((EJSWrapperBase) this).container.postInvoke(this, 3, s);
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } finally {
        ((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
      }
    }
  }

}
