package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * Remote business interface for VDisk queries, each keyed by the VDisk ID. getPoolId and
 * getGroupId return the keys of the parent MDisk group and I/O group. getAttributes returns a raw
 * Hashtable, so callers cast each value. A Hashtable cannot hold null keys or values, so an
 * attribute without a value must be left out rather than mapped to null.
 */
public interface SVCVDISK extends BaseSession
{
	/*	getPoolId()
		returns String
		parameter String ID
		Description - Returns MDisk Group parent ID for SVC VDisk
	*/    
    public String getPoolId( String ID ) throws RemoteException;

    /*	getGroupId()
		returns String
		parameter String ID
		Description - Returns I/O Group parent ID for SVC VDisk
	*/    
	
	public String getGroupId( String ID ) throws RemoteException;

	/*	getAttributes()
		returns Hashtable
		parameter String ID
		Description - Returns select Attributes for SVC VDisk
	*/    
	public Hashtable getAttributes( String ID ) throws RemoteException;

	/*	getEnabledStatus()	
		returns int
		parameter String ID
		Description - Returns Enabled Status for SVC VDisk
	*/    
	
	public int getEnabledStatus( String ID ) throws RemoteException;

    /*	getRequestedStatus()
		returns int
		parameter String ID
		Description - Returns Requested Status for SVC VDisk
	*/
    public int getRequestedStatus ( String ID ) throws RemoteException;

    /*	getBlockSize()
		returns long
		parameter String ID
		Description - Returns Block Size for SVC VDisk
	*/	
	public long getBlockSize( String ID ) throws RemoteException;
            
    /*	getNumberOfBlocks()
		returns long
		parameter String ID
		Description - Returns Number of Blocks for SVC VDisk
	*/			
	public long getNumberOfBlocks (String ID) throws RemoteException;
	
	/*	getConsumableBlocks()
		returns long
		parameter String ID
		Description - Returns Consumable Blocks for SVC VDisk
	*/
	public long getConsumableBlocks (String ID) throws RemoteException;

	/*	getThrottle()
		returns long
		parameter String ID
		Description - Returns Throttle for SVC VDisk
	*/
	
	public long getThrottle( String ID ) throws RemoteException;		    
	
	/*	getNativeStatus()
		returns int
		parameter String ID
		Description - Returns Native Status for SVC VDisk
	*/

    public int getNativeStatus ( String ID ) throws RemoteException;
						
}
