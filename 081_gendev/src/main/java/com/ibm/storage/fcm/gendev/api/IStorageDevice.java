package com.ibm.storage.fcm.gendev.api;

/**
 * The storage device driver provides the handlers for snapshot backup, restore and management
 * as well as a system check and the capabilities of the device.
 */
public interface IStorageDevice {
	
	/**
	 * Initialize the driver for snapshot backup.
	 * 
	 * @param ctx - operation context
	 * @return the snapshot backup handler
	 * @throws FcmStorageDeviceException on error
	 */
	public ISnapshotBackup initializeForSnapshotBackup(IContext ctx) 
		throws FcmStorageDeviceException;
	
	/**
	 * Initialize the driver for snapshot restore.
	 * 
	 * @param ctx - operation context
	 * @return the snapshot restore handler
	 * @throws FcmStorageDeviceException on error
	 */
	public ISnapshotRestore initializeForSnapshotRestore(IContext ctx) 
		throws FcmStorageDeviceException;
	
	/**
	 * Initialize the driver for snapshot management.
	 * 
	 * @param ctx - operation context
	 * @return the snapshot management handler
	 * @throws FcmStorageDeviceException on error
	 */
	public ISnapshotManagement initializeForSnapshotManagement(IContext ctx)
			throws FcmStorageDeviceException;

	

	
	/**
	 * Method to do a sanity check of the storage device.
	 * 
	 * @param ctx - operation context
	 * @param cleanupFailedCheck - flag to call removal of side effects
	 * @param perfMode - flag to run a performance evaluation
	 * @throws FcmStorageDeviceException on error
	 */
	public void doSystemCheck(IContext ctx, boolean cleanupFailedCheck, boolean perfMode)
			throws FcmStorageDeviceException;
	
	/**
	 * Return the capabilities of the storage device.
	 * 
	 * @param ctx - operation context
	 * @return the capabilities
	 * @throws FcmStorageDeviceException on error
	 */
	public Capabilities getCapabilities(IContext ctx)
			throws FcmStorageDeviceException;
	
}
