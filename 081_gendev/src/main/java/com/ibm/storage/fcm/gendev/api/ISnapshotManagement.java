package com.ibm.storage.fcm.gendev.api;

import java.util.LinkedList;

/*******************************************************************************
 * Snapshot Management
 *****************************************************************************/   

public interface ISnapshotManagement {
	

	
	/**
	 * Map snapshots to hosts.
	 * 
	 * @param items LinkedList of snapshot items to map
	 * @throws FcmStorageDeviceException on error
	 */	
	public void doMapping(LinkedList<SnapshotItem> items)
			throws FcmStorageDeviceException;

	
	
	/**
	 * Unmap previously mapped snapshots from hosts.
	 *    
	 * @param items LinkedList of snapshot items to unmap
	 * @throws FcmStorageDeviceException on error
	 */
	public void doUnmapping(LinkedList<SnapshotItem> items)
			throws FcmStorageDeviceException;

	
	
	/**
	 * Reconcile the provided snapshots with the state on the storage device.
	 * 
	 * @param items LinkedList of snapshots expected to exist on the storage device
	 * @return LinkedList of Snapshots resulting from the reconciliation
	 * @throws FcmStorageDeviceException on error
	 */
	public LinkedList<Snapshot> doReconcile(LinkedList<Snapshot> items)
			throws FcmStorageDeviceException;
	
	
	

	/**
	 * Delete a list of Snapshots.
	 * 
	 * @param items LinkedList of remove requests; the outcome is reported via setResult() of each request.
	 * @throws FcmStorageDeviceException on error
	 */
	public void doRemove(LinkedList<? extends IRemoveRequest> items)
			throws FcmStorageDeviceException;
	
	/**
	 * The object passed into doRemove for each snapshot to remove.
	 */
	public interface IRemoveRequest {
	   /**
	    * The doRemove() wildcard accepts lists of any implementation of this interface.
	    */
	   public Snapshot getSnapshot();
	   public boolean isEnforced();

	   /**
	    * Set the result code for this snapshot.
	    * 
	    * @param result
	    */
	   public void    setResult(Result result);
	   
	   /**
	    * Get the result code as set for this snapshot.
	    * 
	    * @return the result
	    */
	   public Result  getResult();
	   
	   
	   /*  Result codes
	    */
	   public enum Result {
		   /**
		    * doRemove() reports the outcome for each snapshot by calling setResult() with one of
		    * these codes on that request.
		    */
		   DELETED,
		   FAILED,
		   SKIPPED
	   }
	}
	
	
	/**
	 * Monitor the given snapshots.
	 * 
	 * @param items LinkedList of snapshots to monitor
	 * @throws FcmStorageDeviceException on error
	 */
	public void doMonitor(LinkedList<Snapshot> items)
		throws FcmStorageDeviceException;
	
		
}
