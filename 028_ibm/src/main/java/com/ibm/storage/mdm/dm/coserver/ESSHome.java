/*
 * Home interface whose create call returns a remote ESS session reference.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ESSHome extends EJBHome {

  public ESS create() throws CreateException, RemoteException;

}
