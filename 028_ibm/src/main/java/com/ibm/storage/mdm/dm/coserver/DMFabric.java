package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;

import java.rmi.RemoteException;

/**
 * 
 * The MDM fabric (session) interface.
 * 
 * contains remote methods for MDM fabric via an EJB.
 *
 */

public interface DMFabric extends  BaseSession
{

    /**
	 *  get all LUNs, used to create SVC vdisks
	 *  <p>This method queries the MDM to get a collection which include all the LUNs of the given fabric<p>
	 *
	 * @exception        RemoteException
	 */
	public StringArrayResultExt getAllDiskArraysInFabric(String fabricId)    throws RemoteException;

	/**
	 * get all hosts in all systems of the given fabricID 
	 * 
	 * @return HostArrayResultExt
	 * @exception: RemoteException
	 */
	public HostArrayResultExt getAllHostsInFabric(String FabricId)    throws RemoteException;
	
	
	/**
	 * get all elements in all systems of the given fabricID
	 *
	 * @return HashtableResultExt
	 * @exception: RemoteException
	 */		
	public HashtableResultExt getAllElementsInFabric(String fabricId) throws RemoteException;	
			
	/**
	 * get all zonesets in the given fabricID
	 * */
	public HashtableResultExt getAllZoneSetsInFabric(String fabricId) throws RemoteException;		

	
	/**
	 * get the alias for each of the  WWPNs
	 * @param	wwpns	WWPNs for which alias records are needed
	 * @return  HashtableResultExt with Alias object for each of the WWPN
	 */
	public HashtableResultExt getAliasesForWWPNs(String[] wwpns, String zonesetID) 
		
		throws RemoteException;


	/**
	 * get zones
	 * @return  HashtableResultExt
	 * 
	 */
	public HashtableResultExt getZones(String[] eZonesID, String eZoneSetID)
	
		throws RemoteException;

	/**
	 * create zone
	 * 
	 * @return CmdResultExt
	 */
	public CmdResultExt createZone(String elementId, String[] wwpns, String zoneAlias,
		String zonesetId, boolean activateCurrentZoneset) throws RemoteException;


	/**
	 * add an MDisk to an MDisk group
	 * 
	 * @return CmdResultExt
	 */
	public CmdResultExt addMDiskToMDiskGroup(String showCandMDiskPoolId, String poolName)
		
		throws  RemoteException;


	/**
	 * create SVC Vdisks
	 * @param dmPrimaryKey:DM PK for SVC Controller
	 * @param number
	 * @param namePrefix
	 * @param poolId
	 * @param hosts
	 * @param is_lun_selected -> iff the user selected mdisks 
	 * @param underlyingDiskArrayMDisks array of mdisks that the user selected to build it from
	 */
	public StringArrayResultExt createSVCVolumes(String dmPrimaryKey, Long number, String namePrefix, 
				   int poolId, String[] hosts, boolean is_lun_selected,
				   String[] underlyingDiskArrayMDisks) 
		
		throws RemoteException;	
	
   
}
