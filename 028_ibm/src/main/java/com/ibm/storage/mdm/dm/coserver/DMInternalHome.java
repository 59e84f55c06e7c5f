/*
 * Remote EJB home whose single no-argument create returns a DMInternal reference, throwing
 * CreateException or RemoteException on failure.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DMInternalHome extends EJBHome {
  public DMInternal create() throws CreateException, RemoteException;
}
