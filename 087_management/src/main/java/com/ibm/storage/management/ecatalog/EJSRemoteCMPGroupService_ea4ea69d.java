/*
 * Remote wrapper for a GroupService bean that declares no business methods and only lets callers
 * borrow and return EJSDeployedSupport objects through the inherited container.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteCMPGroupService_ea4ea69d extends EJSWrapper implements GroupService {
  public EJSRemoteCMPGroupService_ea4ea69d() throws java.rmi.RemoteException {
    super();
  }

  public EJSDeployedSupport getDeployedSupport() {
    return container.getEJSDeployedSupport(this);
  }


  public void putDeployedSupport(EJSDeployedSupport s) {
    container.putEJSDeployedSupport(s);
  }


}
