/*
 * Remote home for the task-manager session; its one create method returns the remote view and may
 * fail with a creation or remote error.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DMTaskManagerHome extends javax.ejb.EJBHome {

public DMTaskManager create()
	  throws javax.ejb.CreateException,RemoteException;

}
