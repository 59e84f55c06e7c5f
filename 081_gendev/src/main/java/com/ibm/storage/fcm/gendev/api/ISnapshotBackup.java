package com.ibm.storage.fcm.gendev.api;

import java.util.LinkedList;

/*******************************************************************************
 * Snapshot Backup
 *******************************************************************************/

public interface ISnapshotBackup {
	/**
	 * Partition a list of items into snapshot items.
	 * 
	 * @param items input LinkedList of items (IDs) which need partitioning.
	 * @return  List of snapshot items
	 * @throws FcmStorageDeviceException on error
	 */
	public LinkedList<SnapshotItem> doPartition(LinkedList<String> items)
			throws FcmStorageDeviceException;


	
	/**
	 * Prepare the snapshots for the given items.
	 * 
	 * @param items LinkedList of snapshot items which need snapshots
	 * @param consistencyGroupID ID of the consistency group
	 * @param targetSet the target set to use
	 * @return descriptor of the consistency group used
	 * @throws FcmStorageDeviceException on error
	 */
	public ConsistencyGroupDescriptor doPrepare(LinkedList<SnapshotItem> items, String consistencyGroupID,
			TargetSet targetSet) throws FcmStorageDeviceException;



	/**
	 * Flash the prepared snapshots.
	 * 
	 * @throws FcmStorageDeviceException on error
	 */
	public void doFlash() throws FcmStorageDeviceException;

	

	/**
	 * Verify successfully created snapshots.
	 * 
	 * @param items list of snapshots that should be verified.
	 * @throws FcmStorageDeviceException on error
	 */
	public void doVerify(LinkedList<SnapshotItem> items)
		throws FcmStorageDeviceException;
		
		

}
