/*
 * Remote EJB home that declares only a no-argument create returning an SSI.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SSIHome extends EJBHome {
    public SSI create() throws CreateException, RemoteException;
}
