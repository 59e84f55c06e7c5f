/*
 * Remote wrapper for ElementService that defines no business methods of its own, only the two
 * helpers that borrow an EJSDeployedSupport from the inherited container and hand it back.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * <p/>
 * Remote object proxy for enterprise bean: CMPElementService.
 */
public class EJSRemoteCMPElementService_50314089
      extends EJSWrapper
      implements ElementService {

  //----------------------------------------------------------------------
  // Public constructor.
  //----------------------------------------------------------------------
  public EJSRemoteCMPElementService_50314089()
        throws RemoteException {
    super();
  }

  //----------------------------------------------------------------------
  // Utility methods.
  //----------------------------------------------------------------------
  public EJSDeployedSupport getDeployedSupport() {
    // Returns the container's support object for this wrapper, and each call should be paired with
    // putDeployedSupport.
    return container.getEJSDeployedSupport(this);
  }

  public void putDeployedSupport(EJSDeployedSupport d) {
    container.putEJSDeployedSupport(d);
  }
}
