/*
 * Remote EJB home that declares only a no-argument create returning an SFS.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SFSHome extends EJBHome {
    public SFS create() throws CreateException, RemoteException;
}
