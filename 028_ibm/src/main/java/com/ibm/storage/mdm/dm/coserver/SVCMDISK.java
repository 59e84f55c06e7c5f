package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;

/**
 * Remote business interface for MDisk queries. Every method takes the MDisk key and declares
 * RemoteException because each call crosses the remote boundary.
 */
public interface SVCMDISK extends BaseSession
{
    public String getPoolName(String ID) throws RemoteException;

	/*	getNativeStatus()
		returns int
		parameter String ID - Description: MDisk to be queried
		Description - Returns Native Status for SVC MDisk
	*/
    public int getNativeStatus(String ID) throws RemoteException; 
    
    public String getName(String ID) throws RemoteException; 
    
    public int getEnabledStatus(String ID) throws RemoteException; 
    
    public int getRequestedStatus(String ID) throws RemoteException; 
    
    public long getBlockSize(String ID) throws RemoteException; 
    
    public long getNumberOfBlocks(String ID) throws RemoteException;
    
    public long getConsumableBlocks(String ID) throws RemoteException; 
    
	 public long getCapacity(String ID) throws RemoteException;
}
