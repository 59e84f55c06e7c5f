/*
 * Remote EJB home that declares only a no-argument create returning an SVC.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SVCHome extends EJBHome {
    public SVC create() throws CreateException, RemoteException;
}
