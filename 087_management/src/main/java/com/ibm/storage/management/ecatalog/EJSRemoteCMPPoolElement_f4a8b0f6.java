/*
 * Remote wrapper for a PoolElement bean with no business methods of its own; it only borrows and
 * returns EJSDeployedSupport objects through the inherited container.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteCMPPoolElement_f4a8b0f6 extends EJSWrapper implements PoolElement {
  public EJSRemoteCMPPoolElement_f4a8b0f6() throws java.rmi.RemoteException {
    super();
  }

  public EJSDeployedSupport getDeployedSupport() {
    return container.getEJSDeployedSupport(this);
  }


  public void putDeployedSupport(EJSDeployedSupport s) {
    container.putEJSDeployedSupport(s);
  }


}
