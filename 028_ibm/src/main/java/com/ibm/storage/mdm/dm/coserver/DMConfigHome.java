/*
 * Remote home whose create() returns a DMConfig session.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DMConfigHome extends EJBHome {

    public DMConfig create()
        throws CreateException, RemoteException;
}
