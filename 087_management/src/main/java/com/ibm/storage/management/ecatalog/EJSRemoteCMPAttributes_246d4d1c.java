/*
 * Remote-facing wrapper that forwards the four Attributes accessors to an AttributesBean obtained
 * from the inherited container. Each call borrows an EJSDeployedSupport and asks preInvoke for the
 * bean under a fixed index. It then calls the matching bean method, runs postInvoke with the same
 * index and hands the support object back. Throwables other than RemoteException are recorded on
 * the support object and rethrown as a RemoteException that carries the original cause.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * <p/>
 * Remote object proxy for enterprise bean: CMPAttributes.
 */
public class EJSRemoteCMPAttributes_246d4d1c
      extends EJSWrapper
      implements Attributes {

  //----------------------------------------------------------------------
  // Public constructor.
  //----------------------------------------------------------------------
  public EJSRemoteCMPAttributes_246d4d1c()
        throws RemoteException {
    super();
  }

  //----------------------------------------------------------------------
  // Utility methods.
  //----------------------------------------------------------------------
  public EJSDeployedSupport getDeployedSupport() {
    // Borrows a per-call support object from the container; every use in this class is paired with
    // putDeployedSupport in a finally block.
    return container.getEJSDeployedSupport(this);
  }

  /**
   * Hands the support object back to the container; the methods below call it after postInvoke,
   * even when postInvoke throws.
   */
  public void putDeployedSupport(EJSDeployedSupport d) {
    container.putEJSDeployedSupport(d);
  }

  //----------------------------------------------------------------------
  // Remote interface methods.
  //----------------------------------------------------------------------
  public String getAttributeType()
        throws RemoteException {
    EJSDeployedSupport deployedSupport = getDeployedSupport();
    String _EJS_result = null;
    try {
      // Index 0 names this accessor, and postInvoke below receives the same 0; each method here
      // uses its own index from 0 to 3.
      AttributesBean beanRef = (AttributesBean) container.preInvoke(this, 0, deployedSupport);

      _EJS_result = beanRef.getAttributeType();
    } catch (RemoteException rex) {
      deployedSupport.setUncheckedException(rex);
    } catch (Throwable ex) {
      // The failure is recorded before wrapping so that the support object already carries it when
      // postInvoke runs in the finally block.
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        // This try/finally is nested so that the support object is still returned to the container
        // if postInvoke throws.
        container.postInvoke(this, 0, deployedSupport);
      } finally {
        putDeployedSupport(deployedSupport);
      }
    }

    return _EJS_result;
  }

  public Vector getAttributeValue()
        throws RemoteException {
    EJSDeployedSupport deployedSupport = getDeployedSupport();
    Vector _EJS_result = null;
    try {
      AttributesBean beanRef = (AttributesBean) container.preInvoke(this, 1, deployedSupport);

      // Returns whatever Vector the bean gives back; this wrapper makes no copy of it.
      _EJS_result = beanRef.getAttributeValue();
    } catch (RemoteException rex) {
      deployedSupport.setUncheckedException(rex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        container.postInvoke(this, 1, deployedSupport);
      } finally {
        putDeployedSupport(deployedSupport);
      }
    }

    return _EJS_result;
  }

  public void setAttributeType(java.lang.String value)
        throws RemoteException {
    EJSDeployedSupport deployedSupport = getDeployedSupport();
    try {
      AttributesBean beanRef = (AttributesBean) container.preInvoke(this, 2, deployedSupport);

      // The value goes to the bean exactly as given, and null is not checked here.
      beanRef.setAttributeType(value);
    } catch (RemoteException rex) {
      deployedSupport.setUncheckedException(rex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        container.postInvoke(this, 2, deployedSupport);
      } finally {
        putDeployedSupport(deployedSupport);
      }
    }

  }

  public void setAttributeValue(Vector value)
        throws RemoteException {
    EJSDeployedSupport deployedSupport = getDeployedSupport();
    try {
      AttributesBean beanRef = (AttributesBean) container.preInvoke(this, 3, deployedSupport);

      beanRef.setAttributeValue(value);
    } catch (RemoteException rex) {
      deployedSupport.setUncheckedException(rex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        container.postInvoke(this, 3, deployedSupport);
      } finally {
        putDeployedSupport(deployedSupport);
      }
    }

  }

}
