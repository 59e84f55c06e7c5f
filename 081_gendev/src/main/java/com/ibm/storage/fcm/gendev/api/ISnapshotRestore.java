package com.ibm.storage.fcm.gendev.api;

import java.util.LinkedList;

/*******************************************************************************
 * Snapshot Restore
 *******************************************************************************/

public interface ISnapshotRestore {
	
	
	/**
	 * Partition a list of items for restore into snapshot items.
	 * 
	 * @param items input LinkedList of items (IDs) for which restores are needed
	 * @return  List of snapshot items
	 * @throws FcmStorageDeviceException on error
	 */
	public LinkedList<SnapshotItem> doPartitionRestore(LinkedList<String> items)
			throws FcmStorageDeviceException;


	
	/**
	 * Prepare the restore of the given snapshot items.
	 * 
	 * @param items LinkedList of snapshot items to restore
	 * @param consistencyGroupID ID of the consistency group
	 * @throws FcmStorageDeviceException on error
	 */
	public void doPrepareRestore(LinkedList<SnapshotItem> items,
			String consistencyGroupID) throws FcmStorageDeviceException;

	

	/**
	 * Flash the restore of the given snapshot items.
	 * 
	 * @param items LinkedList of snapshot items to restore
	 * @throws FcmStorageDeviceException on error
	 */
	public void doFlashRestore(LinkedList<SnapshotItem> items)
			throws FcmStorageDeviceException;
	
	

	/**
	 * Complete the restore.
	 * 
	 * @throws FcmStorageDeviceException on error
	 */
	public void doCompleteRestore() throws FcmStorageDeviceException;
	

}
