package com.ibm.storage.storwatch.pmgr;

/**
 * Home interface of the PSEJB session bean: creates the remote PSEJB.
 */
public interface PSEJBHome extends javax.ejb.EJBHome {

	public com.ibm.storage.storwatch.pmgr.PSEJB create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
