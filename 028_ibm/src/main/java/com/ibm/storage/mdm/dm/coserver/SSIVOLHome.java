/*
 * Remote EJB home that declares only a no-argument create returning an SSIVOL.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SSIVOLHome extends EJBHome {
    public SSIVOL create() throws CreateException, RemoteException;
}
