/*
 * Remote factory: create returns a CmdProcessor and may throw CreateException or RemoteException.
 */
package com.ibm.storage.rm.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface CmdProcessorHome extends javax.ejb.EJBHome {

    public CmdProcessor create() throws CreateException, RemoteException;
}
