/*
 * Declares the remote business operations of the discovery session bean. Each call returns a
 * CmdResult, except the two capacity queries, which return a LongResult, and any call may fail
 * with RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.LongResult;

import java.rmi.RemoteException;

/**
 * The Remote interface of the Discovery Session bean.
 */
public interface DMDiscovery extends BaseSession
{
    /**
     * Takes an array of type names, while deregisterMO takes a single name.
     */
    public CmdResult registerMO(String[] arrayOfType )
        throws RemoteException;

    public CmdResult deregisterMO(String typeName )
        throws RemoteException;      

    public LongResult calculateTotalCapacity()
        throws RemoteException;   

    public CmdResult collect(String regionName)
        throws RemoteException;

    public CmdResult setServerInfo(String f0, String f1, String f2)
        throws RemoteException;

    public CmdResult initializeDM()
        throws RemoteException;     

    public LongResult calculateAllocatedCapacity(String regionName)
        throws RemoteException;   

    public CmdResult collectExtendedInformation(String appName, int actionType)
        throws RemoteException;

	public CmdResult initializeCleanup() 
	   throws RemoteException;
}
