/*
 * Runs snapshot operations against an SVC cluster by building CLI command arrays, running each
 * through SvcCommand and acting on the status string it returns. The mapping, unmapping, removal
 * and reconcile entry points reload the cluster volume list into mSvcLuns. They then look each
 * snapshot item's volume up by name before creating, mapping, stopping or deleting volumes,
 * FlashCopy maps and consistency groups. Commands that create objects push an undo command onto
 * the rollback stack held by mSVCTools. On failure, doMapping, doUnmapping and doRemove replay
 * that stack before rethrowing. The private helpers read fields (mSvcLuns, mFcMaps, mMountHost)
 * that an entry point must fill first. doMonitor turns FlashCopy progress percentages into
 * processed byte counts and closes monitoring once a copy is complete.
 */
package com.ibm.storage.fcm.dev.svc;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException.Category;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement.IRemoveRequest;
import com.ibm.storage.fcm.gendev.api.MonitoringInfo;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.functions.RollbackObject;
import com.ibm.storage.svc.Data.SvcConsistencyGroup;
import com.ibm.storage.svc.Data.SvcFcMap;
import com.ibm.storage.svc.Data.SvcVolume;
import com.ibm.storage.svc.SVCTools;
import com.ibm.storage.svc.SvcCommand;
import com.ibm.storage.svc.SvcProfile;
import com.ibm.storage.svc.Svccli;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.util.Date;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The entry points overwrite the shared fields below, so calls on one instance must not overlap.
 */
public class SVCSnapshotFunctions {

	private static Logger logger = Logger.getLogger(SVCSnapshotFunctions.class.getName());
    
	/**
	 * Gets message-key warnings with arguments, such as a volume or host mapping that is gone
	 * during unmapping. The static logger above only traces entry, exit and details.
	 */
	private Logger infoLogger; 
	private SvcProfile mSvcProfile;
	/**
	 * Volume list cached from the cluster. Lookups build a SvcVolume that carries only a name and
	 * depend on SvcVolume equality matching it to the listed entry.
	 */
	private LinkedList<SvcVolume> mSvcLuns; 
	/**
	 * All FlashCopy maps, loaded by svcRemove and by doReconcile. findFcMapFromTarget searches
	 * only this list, so it must be loaded before identifyFcMapAndCG runs.
	 */
	private LinkedList<SvcFcMap> mFcMaps;
	private boolean mIsHost = false;
	/**
	 * Host that volumes are mapped to or unmapped from. Unmapping sets it to the sentinel "ALL"
	 * when no backup host is configured.
	 */
	private String mMountHost;
	private SVCTools mSVCTools;
	
	/**
	 * Consistency-group status values. svcRemove and doReconcile compare them case-insensitively
	 * with SvcConsistencyGroup.getStatus().
	 */
	private final String EMPTY = "empty";
	private final String IDLE_OR_COPIED = "idle_or_copied";
	private final String PREPARING = "preparing";
	private final String PREPARED = "prepared";
	private final String COPYING = "copying";
	private final String STOPPED = "stopped";
	private final String SUSPENDED = "suspended";
	private final String STOPPING = "stopping";
	/**
	 * Seconds passed to svcSleep after stopping a consistency group, and between polling rounds
	 * while waiting for stopped FlashCopy maps.
	 */
	private final int WAITING_TIME_CG_STOP = 5;
	
	/**
	 * SVCTools is built from the same profile and logger. It owns the rollback stack that every
	 * create step pushes to and that the entry points replay on failure.
	 */
	public SVCSnapshotFunctions(SvcProfile profile, Logger infologger) throws SVCStorageException {
		infoLogger = infologger;
		mSvcProfile = profile;
		mSVCTools = new SVCTools(profile, infologger);
	}
	
	/**
	 * Public mapping entry point. Any SVCSvccliException or SVCStorageException from svcMapping
	 * first triggers mSVCTools.rollback(), so duplicates and maps created earlier in the same call
	 * are undone. CLI exceptions are then wrapped with the resource category.
	 */
	public void doMapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
		String sMethod = new String("doMapping()");
		logger.entering(this.getClass().getName(), sMethod);
		
		// This runs outside the try, so an exception from the pool check skips the rollback.
		// Nothing has been pushed to the stack at that point.
		mSVCTools.validateStoragePoolName(true);

		try {
			svcMapping(snapshotItems);

		} catch (SVCSvccliException cliEx) {
			mSVCTools.rollback();
			throw new SVCStorageException(Category.resource, cliEx);	
		} catch (SVCStorageException svcEx) {
			// Perform a rollback and rethrow the same exception
			mSVCTools.rollback();
			throw svcEx;
		} 
		finally {
			logger.exiting(this.getClass().getName(), sMethod);
		}
		
	}

	/**
	 * Requires a backup host name and confirms the host is defined on the cluster before changing
	 * anything. It then either maps the FlashCopy targets directly or makes duplicates and maps
	 * those.
	 */
	private void svcMapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException, SVCSvccliException {
		String sMethod = new String("svcMapping()");
		logger.entering(this.getClass().getName(), sMethod);
		
		mMountHost = mSvcProfile.getBackupHostName();
		// A null or empty BACKUP_HOST_NAME is a configuration error. The key name is passed as the
		// message argument.
		if (mMountHost == null || mMountHost.length() == 0 ) {
			String key = "BACKUP_HOST_NAME";
			Object mArgs[] = {key}; 
			throw new SVCStorageException(FcmStorageDeviceException.Category.configuration, 
					"SvcAdapter.ProfileKeyMissing", mArgs);
		}

		// Loaded once here for both mapping modes. duplicateSnapshots reloads it at its end so
		// mapDuplicates can find the new duplicate volumes.
		mSvcLuns = Svccli.getVolList(mSvcProfile, mSvcProfile.usingCopyservicesRemote());

		// The assignment inside the condition stores the lookup result in mIsHost. An undefined
		// host fails before any command is sent.
		if (!(mIsHost = mSVCTools.isHostDefinedInStorage(mMountHost, mSvcProfile.usingCopyservicesRemote()))) {
			Object mArgs[] = {mMountHost}; 
			throw new SVCSvccliException("SvcAdapter.Mount.BsNotDefinedInSvc", mArgs);
		} else {
			logger.log(Level.FINE, "Host '" + mMountHost + "' found in SVC cluster.");
		}
		
		// Order matters in duplicate mode: mapDuplicates looks up each replica's friendly name,
		// which duplicateSnapshots has just set to the duplicate's name.
		if (mSvcProfile.usingWritableSnapshots()) {
			mapFlashCopyTargets(snapshotItems);
		} else {
			duplicateSnapshots(snapshotItems, mSvcProfile.usingCopyservicesRemote());
			//then map to host 
			mapDuplicates(snapshotItems);
		}
		logger.exiting(this.getClass().getName(), sMethod);
	}
	
	/**
	 * Resolves each replica to a listed volume and collects all of them. They are then mapped to
	 * the backup host in one call. A missing volume throws before mapVols runs, so nothing is
	 * mapped. Replicas already handled have still been rewritten in place by then.
	 */
	private void mapFlashCopyTargets(LinkedList<SnapshotItem> snapshotItems) throws SVCSvccliException, SVCStorageException {
		
		String sMethod = "mapFlashCopyTargets";
		logger.entering(this.getClass().toString(), sMethod );
		
		Stack<SvcVolume> svcFlashCopyTargetVolumes = new Stack<SvcVolume>();
		String targetVolumeName ;
		
		for ( SnapshotItem snapItem : snapshotItems) {
			// The friendly name is preferred. The replica ID is used only when the friendly name
			// is null or empty.
			if ((snapItem.getReplica().getFriendlyName() != null) && !snapItem.getReplica().getFriendlyName().isEmpty()){
				targetVolumeName = snapItem.getReplica().getFriendlyName();
			} else {
				// If friendly name is not set, take ID 
				 targetVolumeName = snapItem.getReplica().getID();
			}
			logger.log(Level.FINE, "targetVolumeName='" + targetVolumeName +"'");
			// Get target volume.
			SvcVolume tempVol = new SvcVolume("", "", targetVolumeName);
			SvcVolume vol = null;
			int index = mSvcLuns.indexOf(tempVol);

			if( index > -1){
				vol = mSvcLuns.get(mSvcLuns.indexOf(tempVol));
				svcFlashCopyTargetVolumes.add(vol);
				// The replica is rewritten to the cluster's own volume name and WWN. Later steps
				// use it in that form.
				snapItem.getReplica().setFriendlyName(vol.getVolName());
				snapItem.getReplica().setID(vol.getWwnVol());
				
				logger.log(Level.FINE, "VolName='" + vol.getVolName() + "'");
				logger.log(Level.FINE, "WwnVol='" + vol.getWwnVol()+ "'");
				
			}else{
				Object mArgs[] = {targetVolumeName}; 
				throw new SVCStorageException(FcmStorageDeviceException.Category.resource, "SvcAdapter.Mount.SnapshotNotFound", mArgs);
			}
		}
		
		// Maps the whole stack at once to the profile's backup host name, the same value
		// svcMapping checked and stored in mMountHost.
		mSVCTools.mapVols(svcFlashCopyTargetVolumes, mSvcProfile.getBackupHostName());
			
		logger.exiting(this.getClass().getName(), sMethod);
	}


	/**
	 * For each replica volume, creates a same-sized volume named after it with "_dup" in the same
	 * pool and I/O group. It points the replica at that volume and starts a FlashCopy map from the
	 * source to it. Each created volume and map gets an undo entry on the rollback stack, so a
	 * failure on a later item removes the earlier ones.
	 */
	private void duplicateSnapshots(LinkedList<SnapshotItem> snapshotItems, boolean isRemote) throws SVCSvccliException, SVCStorageException {
		
		String sMethod = "duplicateSnapshots";
		logger.entering(this.getClass().toString(), sMethod);
		
//		1.) Is there enough space?
//		2.) Create Duplicate
//		3.) Create FC Map Duplicate -> Target 
//		4.) Start FC Map
		
		String targetVolumeName;
		// Reused for every item. It is replaced by each getVolListForVol result and is only a
		// temporary holder.
		LinkedList<SvcVolume> dupVol = new LinkedList<SvcVolume>();

		for ( SnapshotItem snapItem : snapshotItems) {
			// Duplicate mode
			if((snapItem.getReplica().getFriendlyName() != null) && !snapItem.getReplica().getFriendlyName().isEmpty()){
				targetVolumeName = snapItem.getReplica().getFriendlyName();
			}else{
				targetVolumeName = snapItem.getReplica().getID();
			}
			// Get target volume.
			SvcVolume tempVol = new SvcVolume("", "", targetVolumeName);
			SvcVolume vol = null;
			int index = mSvcLuns.indexOf(tempVol);

			if( index > -1){
				vol = mSvcLuns.get(mSvcLuns.indexOf(tempVol));
				String sourceVolName = vol.getVolName();
				String dup_postfix = "_dup";
				// Example: source "db01_1" gives duplicate "db01_1_dup". removeDuplicates depends
				// on this exact four-character suffix when it recovers the source name.
				String dup = sourceVolName + dup_postfix;
				
				// Is Enough Space?
				String poolName = Svccli.getPoolName(mSvcProfile, vol, true, isRemote);

				String ioGroup = Svccli.getIOGroup(mSvcProfile, vol, true);
				long volSize = vol.getVolSize();
				long missingSpace = Svccli.calculateMissingSpaceInStoragePool( mSvcProfile, poolName, volSize, isRemote, true);
				if (missingSpace > 0 ){
					Object[] fillArgs = {dup, poolName, missingSpace};
					throw new SVCStorageException( FcmStorageDeviceException.Category.configuration,
							 "SvcAdapter.Svccli.NotEnoughSpaceToCreateVolume",fillArgs);
				}
				
				boolean addInfoToTheRollabackStack = false;
				// The size is sent in bytes ("-unit b") from the source volume's size. Extra
				// volume options from the profile are appended as the last element.
				String[] cmd_mkvdisk = {
					"mkvdisk",
					"-mdiskgrp " + poolName,
					"-iogrp " + ioGroup,
					"-size " + volSize,
					"-unit b ",
					"-name " + dup,
					mSvcProfile.getVdiskOptions(true)
				};

				SvcCommand xc = new SvcCommand(mSvcProfile,
						 					   cmd_mkvdisk,
						 					   isRemote);
				xc.execute();

				// Three outcomes keep going. A new volume is flagged for rollback and FlashCopy.
				// An existing duplicate is reused. Lack of free extents and any other status
				// throw.
				if (xc.wasSuccessful()) {
					mSVCTools.printMessageInCaseAllowedCapacityWarning(
							xc.getStatus(),
							xc.getCommand()[0],
							xc.getDescription());
					addInfoToTheRollabackStack = true;
				} else if (xc.getStatus().equals("OBJECT_ALREADY_EXISTS")){ 
					if (snapItem.getReplica().getID().isEmpty() 
							|| sourceVolName.equalsIgnoreCase(snapItem.getReplica().getID())) {
						//dup has no ID!
						dupVol.clear();
						dupVol = Svccli.getVolListForVol(mSvcProfile, dup, isRemote);
						if(dupVol.size() == 1 ){
							snapItem.getReplica().setID(dupVol.get(0).getWwnVol());
						}
						logger.fine("Replica disk ID : " + snapItem.getReplica().getID());
					}
					snapItem.getReplica().setFriendlyName(dup);
				} else if (xc.getStatus().equals("NOT_ENOUGHT_FREE_EXTENTS")) {
					missingSpace = Svccli.calculateMissingSpaceInStoragePool(
							mSvcProfile,
							poolName, volSize, isRemote, true);
					Object[] mArgs = {dup, poolName, missingSpace}; 
					throw new SVCSvccliException(
									 "SvcAdapter.Svccli.NotEnoughSpaceToCreateVolume",
									 mArgs,
									 xc.getStatus(), 
									 xc.getDescription());
					
				}else {
					Object[] mArgs = {vol.getVolName(), xc.getDescription()}; 
					throw new SVCSvccliException(
									 "SvcAdapter.Mount.SnapshotDuplicateFailed",
									 mArgs,
									 xc.getStatus(), 
									 xc.getDescription());
				}
				
				//addInfoToTheRollabackStack behaviour 

				if (addInfoToTheRollabackStack) {
					//vdisk was created => put vdisk on the rollback stack
						String[] cmd_delsnap = {
							"rmvdisk",
							"-force " + dup};
						// The forced delete is pushed right after creation, before the volume is
						// checked. If the check below throws, the rollback still removes the
						// volume.
						RollbackObject rollbackCmd = new RollbackObject(cmd_delsnap,
																		mSvcProfile.usingCopyservicesRemote());
						mSVCTools.pushRollbackStack(rollbackCmd);

					//need to verify that the duplicate exists and take its wwn as the replica ID
					
					dupVol.clear();
					// Exactly one volume must match the duplicate name. Its WWN becomes the
					// replica ID, and any other count is treated as a failed duplication.
					dupVol = Svccli.getVolListForVol(mSvcProfile, dup, isRemote);
					if(dupVol.size() == 1 ){
						snapItem.getReplica().setFriendlyName(dup);
						snapItem.getReplica().setID(dupVol.get(0).getWwnVol());
					}else{
						Object[] mArgs = {vol.getVolName(), xc.getDescription()}; 
						throw new SVCSvccliException(
										 "SvcAdapter.Mount.SnapshotDuplicateFailed",
										 mArgs,
										 xc.getStatus(), 
										 xc.getDescription());
						
					}
					//only if duplicate creation finished sucessfuly:
					createAndStartFCMap(sourceVolName, dup, dup, isRemote);
				}
				
				// Called for every volume that was found, whether its duplicate was just created
				// or already existed.
				mSVCTools.addVdiskCopy(vol, isRemote, true);
				
			}else{
				Object mArgs[] = {targetVolumeName}; 
				// A missing target volume throws here. doMapping rolls back and wraps the
				// exception with the resource category.
				throw new SVCSvccliException("SvcAdapter.Mount.Snapshot_Not_Found", mArgs);
			}
			
		} 
		//clear list to get new info from svc
		mSvcLuns.clear();
		// Reloaded so the duplicates created above appear in mSvcLuns for mapDuplicates.
		mSvcLuns = Svccli.getVolList(mSvcProfile, isRemote);
		
		
		logger.exiting(this.getClass().toString(), sMethod);
	}


	/**
	 * Creates a FlashCopy map from source to target, then starts it with -prep, pushing undo
	 * entries as it goes. Callers pass the duplicate name as both target and map name.
	 * removeDuplicates depends on that when it finds the map by the duplicate's name.
	 */
	private void createAndStartFCMap(String source, String target, String fcMapName, boolean isRemote) throws SVCSvccliException {
		
		String sMethod = "createAndStartFCMap";
		logger.entering(this.getClass().toString(), sMethod );
		
		boolean addInfoToTheRollabackStack = false;
		
		//------ mkfcmap with options to create dup
		String[] cmd_mkfcmap = {
			"mkfcmap",
			"-source " + source,
			"-target " + target,
			"-name " + fcMapName,
			mSvcProfile.getFlashCopyOptionsForDuplicates()};

		SvcCommand xc = new SvcCommand(mSvcProfile,
									   cmd_mkfcmap,
									   isRemote);
		
		xc.execute();
		if (xc.wasSuccessful()) {
			mSVCTools.printMessageInCaseAllowedCapacityWarning(
					xc.getStatus(),
					xc.getCommand()[0],
					xc.getDescription());
			addInfoToTheRollabackStack = true;
				
		} else {
			// A failed mkfcmap throws with the command from getCryptedCommand, the return code and
			// the description. The rmvdisk entry pushed by the caller stays on the stack for
			// rollback.
			Object[] mArgs = {xc.getCryptedCommand(), xc.getRc(), xc.getDescription()};
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", mArgs);
		}
		//------fcmap rollback 
		if (addInfoToTheRollabackStack) {
			//fcmap was created => put fcmap on the rollback stack
				String[] cmd_fcmaprem = {
						"rmfcmap",
						"-force",                                     
						fcMapName};
				RollbackObject rollbackCmd = new RollbackObject(
						cmd_fcmaprem,
						isRemote);
				mSVCTools.pushRollbackStack(rollbackCmd);
		}
		
		// A delay of zero skips the wait. Otherwise the value is in seconds, so 10 means
		// svcSleep(10) and a 10000 ms pause.
		int delay = mSvcProfile.getDelayBeforePrepareDuplicateSnapshot();
		if (delay != 0) {
			logger.fine("Waiting for " + delay +
					" seconds before calling 'startfcmap -prep " + fcMapName + "'");
			svcSleep(delay);
		}
		//--------------------------------------
		//--- preparing
		
		String[] cmd_startfcmap = {
				"startfcmap",
				"-prep",
				fcMapName};

		xc = new SvcCommand(mSvcProfile,
							cmd_startfcmap,
							isRemote);
		xc.execute();
		if (xc.wasSuccessful()) {
			mSVCTools.printMessageInCaseAllowedCapacityWarning(
					xc.getStatus(),
					xc.getCommand()[0],
					xc.getDescription());
			// A second forced rmfcmap entry is pushed for the same map after the start succeeds.
			// If the start fails, the entry pushed after mkfcmap is what removes the map.
			String[] cmd_fcmaprem = {
					"rmfcmap",
					"-force",                                     
					fcMapName};
			RollbackObject rollbackCmd = new RollbackObject(
					cmd_fcmaprem,
					isRemote);
			mSVCTools.pushRollbackStack(rollbackCmd);
		} else {
			Object[] mArgs = {xc.getCryptedCommand(), xc.getRc(), xc.getDescription()};
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", mArgs);
		}

		logger.exiting(this.getClass().toString(), sMethod);
	}


	/**
	 * Finds each replica's friendly name, which is now the duplicate name, in the refreshed volume
	 * list. It records that name on the snapshot and maps all the duplicates to mMountHost in one
	 * call. An unknown name throws before anything is mapped.
	 */
	private void mapDuplicates(LinkedList<SnapshotItem> snapshotItems) throws SVCSvccliException {
		
		String sMethod = "mapDuplicates";
		logger.entering(this.getClass().toString(), sMethod );
		
		
		Stack<SvcVolume> duplicatesForMounting = new Stack<SvcVolume>();
		String duplicateName;
		for ( SnapshotItem snapItem : snapshotItems) {
			duplicateName = snapItem.getReplica().getFriendlyName();
			SvcVolume tempXV = new SvcVolume("", "", duplicateName);
			int index = mSvcLuns.indexOf(tempXV);
			if( index > -1 )
			{
				duplicatesForMounting.add(mSvcLuns.get(mSvcLuns.indexOf(tempXV)));

				// "duplicate_list" holds one duplicate name. unmapSnapshotsFromAllHosts and
				// removeDuplicates read it back later to find what to unmap and delete.
				snapItem.getSnapshot().addInfo("duplicate_list", duplicateName); 
				logger.fine("adding property duplicate_list=" + duplicateName);
		
			}else{
				Object mArgs[] = {duplicateName}; 
				throw new SVCSvccliException("SvcAdapter.Mount.SnapshotNotFound", mArgs);
			}
		}
		
		//map to host all duplicates
		mSVCTools.mapVols(duplicatesForMounting, mMountHost);
		logger.exiting(this.getClass().toString(), sMethod);
	}

	/**
	 * Public unmapping entry point. Failures trigger the same rollback-then-rethrow handling as
	 * doMapping.
	 */
	public void doUnmapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
			
		String sMethod = new String("doUnmapping()");
		logger.entering(this.getClass().getName(), sMethod);

		try {
			svcUnmapping(snapshotItems);


		} catch (SVCSvccliException cliEx){
			mSVCTools.rollback();
			throw new SVCStorageException(Category.resource, cliEx);	
		} catch (SVCStorageException svcEx){
			mSVCTools.rollback();
			throw svcEx;
		} finally {
			logger.exiting(this.getClass().getName(), sMethod);
		}
	}

	/**
	 * Unmaps the snapshot volumes, deletes duplicates when writable snapshots are not used, and
	 * finally moves the replica names back into the IDs. Called directly, it throws without
	 * running the rollback that doUnmapping adds.
	 */
	public void svcUnmapping(LinkedList<SnapshotItem> snapshotItems) throws SVCStorageException, SVCSvccliException {
				
		String sMethod = "svcUnmapping";
		logger.entering(this.getClass().toString(), sMethod );
				
		mMountHost = mSvcProfile.getBackupHostName();
		// An empty backup host means unmap from every host that has a mapping. The "ALL" sentinel
		// is compared case-insensitively in unmapSnapshotsFromAllHosts.
		if (! mMountHost.isEmpty()) {	
			if ( !(mIsHost = mSVCTools.isHostDefinedInStorage(mMountHost, mSvcProfile.usingCopyservicesRemote()))) {
				Object mArgs[] = {mMountHost}; 
				throw new SVCSvccliException("SvcAdapter.Mount.BsNotDefinedInSvc", mArgs);
			}else{
				logger.log(Level.FINE, "Host '" + mMountHost + "' belongs to SVC cluster");
			}
		} else {
			// Unmount all hosts
			mIsHost = true;
			mMountHost = "ALL";
			logger.log(Level.FINE, "BACKUP_HOSTNAME is empty. Unmapping from all hosts.");
		}

		// Fresh volume list. Both unmapSnapshotsFromAllHosts and removeDuplicates look volumes up
		// in it.
		mSvcLuns = Svccli.getVolList(mSvcProfile, mSvcProfile.usingCopyservicesRemote());
		
		unmapSnapshotsFromAllHosts(snapshotItems);
		if(!mSvcProfile.usingWritableSnapshots()) { 
			removeDuplicates(snapshotItems);
		}
		updateTargetVolumesInfo(snapshotItems);	
		
		logger.exiting(this.getClass().toString(), sMethod);
	}


	/**
	 * For each replica with a friendly name, the ID is set to that name and the friendly name is
	 * cleared. Example: friendly "db01_1" and a WWN as ID become ID "db01_1" and friendly "".
	 * Replicas whose friendly name removeDuplicates already cleared are left unchanged.
	 */
	private void updateTargetVolumesInfo(LinkedList<SnapshotItem> snapshotItems) {
		for ( SnapshotItem snapItem : snapshotItems) {
			if( (snapItem.getReplica().getFriendlyName() != null)
					&& (!snapItem.getReplica().getFriendlyName().isEmpty()) ){
				snapItem.getReplica().setID(snapItem.getReplica().getFriendlyName());
				snapItem.getReplica().setFriendlyName("");
				
				logger.fine("snapItem.getReplica().getID() = " + snapItem.getReplica().getID());
				logger.fine("snapItem.getReplica().getFriendlyName() = " + snapItem.getReplica().getFriendlyName());
			}else{
				logger.fine("targetName is empty. Nothing to do for snapshot " +snapItem.getFriendlyName());
			}
		}
	}
	
	
	/**
	 * Picks one volume per snapshot and removes its host mappings. In writable mode this is the
	 * snapshot name plus "_1", so "snapA" becomes "snapA_1". In duplicate mode it is the recorded
	 * duplicate, and items without one are skipped. Missing volumes and unmapped hosts give
	 * warnings rather than errors.
	 */
	private void unmapSnapshotsFromAllHosts(LinkedList<SnapshotItem> snapshotItems) throws SVCSvccliException, SVCStorageException {
		
		String sMethod = "unmapSnapshotsFromAllHosts";
		logger.entering(this.getClass().toString(), sMethod );

		for ( SnapshotItem snapItem : snapshotItems) {
			SvcVolume tempXV = null;
			String snapshotName ;
			
			if(mSvcProfile.usingWritableSnapshots()) {
				snapshotName = snapItem.getSnapshot().getName();
				if(snapshotName == null || snapshotName.isEmpty()){
					// A writable-mode snapshot with no name is an internal error. The missing
					// property is named as #CONTAINER.
					throw new SVCStorageException(FcmStorageDeviceException.Category.internal, "SvcAdapter.Unmount.MissingProperty", new Object[] { "#CONTAINER" } );
				}
				snapshotName += "_1";
				logger.log(Level.FINE, "snapshotName='" + snapshotName +"'");
				tempXV = new SvcVolume("", "", snapshotName);
			}else{
				//duplicates
				String duplicateName = snapItem.getSnapshot().getInfo("duplicate_list");
				logger.log(Level.FINE, "duplicateName='" + duplicateName +"'");
				
				if(duplicateName == null || duplicateName.equals("")) {
					logger.log(Level.FINE, "Nothing to do, no duplicate present");
					continue;
				}
				tempXV = new SvcVolume("", "", duplicateName);
			}

			
			SvcVolume vol = null;
			// Prefer the volume as listed by SVC, fall back to the temporary one
			if(mSvcLuns.contains(tempXV)){
				vol = mSvcLuns.get(mSvcLuns.indexOf(tempXV));
			}else {
				vol = tempXV;
			}
			logger.fine("got SvcVolume: " + vol.toString());
			//get list of mapped hosts
			//if host != ALL check if mapped to selected host
			LinkedList<String> mappedHosts;
			try {
				// No mapped hosts means there is nothing to unmap, so it logs a warning and moves
				// to the next item.
				mappedHosts = Svccli.getVolHostMapping(mSvcProfile, vol.getVolName(), mSvcProfile.usingCopyservicesRemote());
				if (mappedHosts == null || mappedHosts.isEmpty()) {
					infoLogger.log(Level.WARNING, "SvcAdapter.Unmount.VolumeNotFoundWarning", new Object[] { vol.getVolName() });  
					continue;
				}

				// With a named host, the list is cut down to that host alone. A named host that is
				// not mapped gives a warning and skips the item. "ALL" keeps every mapped host.
				if ( ! mMountHost.equalsIgnoreCase("ALL") && mappedHosts.contains(mMountHost)) {
					mappedHosts.clear();
					mappedHosts.add(mMountHost);
				}else if ( ! mMountHost.equalsIgnoreCase("ALL") && ! mappedHosts.contains(mMountHost)) {
					infoLogger.log(Level.WARNING, "SvcAdapter.Unmount.HostIsNotMapped", new Object[] { vol.getVolName(), mMountHost });  
					continue;
				}else{
					logger.fine("Unmount from all Hosts.");
				}
			}
			catch (SVCSvccliException exc) {
				logger.fine("getVolHostMapping ended with SVCSvccliException. Status: " + exc.getStatus());
				// OBJECT_DOES_NOT_EXIST counts as already removed. Any other CLI failure, or a
				// null status, is rethrown.
				if ((exc.getStatus() != null)
					&& (exc.getStatus().equals("OBJECT_DOES_NOT_EXIST"))) {
					infoLogger.log(Level.WARNING, "SvcAdapter.Unmount.VolumeNotFoundWarning", new Object[] { vol.getVolName() });  
					continue;
				}
				else {
					throw exc;
				}
			}
		
			// One rmvdiskhostmap per host. No rollback entries are pushed here, so a failure part
			// way leaves the earlier hosts unmapped.
			for( String hostsIter : mappedHosts) {
				String[] cmd = {
					"rmvdiskhostmap",
					"-host " + hostsIter,
					vol.getVolName()};

				SvcCommand xc = new SvcCommand(mSvcProfile,
											   cmd,
											   mSvcProfile.usingCopyservicesRemote());
				xc.execute();
				mSVCTools.printMessageInCaseAllowedCapacityWarning(
						xc.getStatus(),
						xc.getCommand()[0],
						xc.getDescription());
				// A mapping that disappeared since the query only gives a warning. Any other
				// failed status throws with the volume, host and description.
				if (xc.wasSuccessful() == false) {
					//check why not succefully
					if ((xc.getStatus().equals("OBJECT_DOES_NOT_EXIST"))) {
						infoLogger.log(Level.WARNING, "SvcAdapter.Unmount.VolumeNotFoundWarning", new Object[] { vol.getVolName() });  
					}
					else {
						Object[] mArgs = {vol.getVolName(), hostsIter, xc.getDescription()};
						throw new SVCSvccliException("SvcAdapter.Unmount.UnmapFailed", mArgs,
								xc.getStatus(), xc.getDescription());
					}
				}

			} //mapped hosts
		} //snap items
		
		logger.exiting(this.getClass().toString(), sMethod );	
		
	}   
    

	
	/**
	 * Works in three passes over the items. First it sends stopfcmap for each duplicate's map.
	 * Then it polls until each map has disappeared or is idle_or_copied or stopped, and
	 * force-removes it. Last it deletes each duplicate volume and points the replica back at its
	 * source. Only duplicates present in mSvcLuns are handled, and maps are found by the
	 * duplicate's name.
	 */
	private void removeDuplicates(LinkedList<SnapshotItem> snapshotItems) throws SVCSvccliException, SVCStorageException {
		//stop map of each duplicate first

		String sMethod = "removeDuplicates";
		logger.entering(this.getClass().toString(), sMethod );
		
		LinkedList<SvcFcMap> fcMapsToRemove = new LinkedList<SvcFcMap>();

		for ( SnapshotItem snapItem : snapshotItems) {
			String duplicateName = snapItem.getSnapshot().getInfo("duplicate_list");
			logger.log(Level.FINE, "duplicateName='" + duplicateName +"'");
			if(duplicateName == null || duplicateName.equals("")) {
				logger.log(Level.FINE, "Nothing to do, no duplicate present");
				continue;
			}
			SvcVolume tempVdisk = new SvcVolume("", "", duplicateName);
			SvcVolume duplicateVolume = null;
			if(mSvcLuns.contains(tempVdisk)){
				duplicateVolume = mSvcLuns.get(mSvcLuns.indexOf(tempVdisk));
				logger.fine("got duplicate SvcVolume: " + duplicateVolume.toString());
				
				String fcMapName = duplicateName;
				// The map is looked up by FC_mapping_name equal to the duplicate name, as
				// createAndStartFCMap named it.
				SvcFcMap oneFCMap = Svccli.getFlashCopyMap(mSvcProfile, "FC_mapping_name", fcMapName, 
						mSvcProfile.usingCopyservicesRemote());
				if (oneFCMap != null) {
					fcMapsToRemove.add(oneFCMap);
					logger.fine("Checking FC mapping for stopfcmap. Status=" + oneFCMap.getStatus());
					// Every map found is queued for removal. stopfcmap is sent only to maps that
					// are not already STOPPED.
					if (!oneFCMap.getStatus().equals(SvcFcMap.Status.STOPPED)) {		
						String[] cmd_stopfcmap = {"stopfcmap", fcMapName};
						SvcCommand sx = new SvcCommand(mSvcProfile, cmd_stopfcmap,
										   mSvcProfile.usingCopyservicesRemote());
						sx.execute();
						mSVCTools.printMessageInCaseAllowedCapacityWarning(
								sx.getStatus(),
								sx.getCommand()[0],
								sx.getDescription());
						if (!sx.wasSuccessful()) { 
							Object[] mArgs = {sx.getCryptedCommand(), sx.getRc(), sx.getDescription()};
							throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", mArgs);
						}			
					}
				}
			}
			// If the duplicate volume was not found in SVC then just skip deleting it
			else{
				logger.log(Level.FINE, "The duplicate volume was not found in SVC, skipping it...");
			}
		}
					
		// Wait for stopfcmap operations to complete
		while ( ! fcMapsToRemove.isEmpty() ) {
			logger.fine("Number of stopping FlashCopy mappings: " + Integer.toString(fcMapsToRemove.size()));
			svcSleep(WAITING_TIME_CG_STOP);
			
			ListIterator<SvcFcMap> fcmapIter = fcMapsToRemove.listIterator();
			while (fcmapIter.hasNext()) {
				SvcFcMap oneFCMap = fcmapIter.next();
				SvcFcMap currentFCMap = Svccli.getFlashCopyMap(mSvcProfile, "FC_mapping_name", oneFCMap.getFcMapName(),
						mSvcProfile.usingCopyservicesRemote());
				if (currentFCMap == null) {
					// A map that no longer exists is dropped from the queue without a command.
					fcmapIter.remove();
				}
				else {
					logger.fine("Checking FC mapping for rmfcmap. Status=" + currentFCMap.getStatus());
					// Only idle_or_copied or stopped maps are force-removed and dropped. Maps in
					// other states stay queued for the next round.
					if (currentFCMap.getStatus().equals(SvcFcMap.Status.IDLE_OR_COPIED)
							|| currentFCMap.getStatus().equals(SvcFcMap.Status.STOPPED)) {
						String[] cmd_rmfcmap = {"rmfcmap",  "-force", oneFCMap.getFcMapName()};
						SvcCommand sx = new SvcCommand(mSvcProfile, cmd_rmfcmap, 
								   mSvcProfile.usingCopyservicesRemote());
						sx.execute();
						mSVCTools.printMessageInCaseAllowedCapacityWarning(
								sx.getStatus(),
								sx.getCommand()[0],
								sx.getDescription());
						if (!sx.wasSuccessful()) { 
							Object[] mArgs = {sx.getCryptedCommand(), sx.getRc(), sx.getDescription()};
							throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", mArgs);
						}
						fcmapIter.remove();
					}
				}
			}
		}
			
		// Issue rmvdisk command
		for ( SnapshotItem snapItem : snapshotItems) {
			String duplicateName = snapItem.getSnapshot().getInfo("duplicate_list");
			logger.log(Level.FINE, "duplicateName='" + duplicateName +"'");
			if(duplicateName == null || duplicateName.equals("")) {
				logger.log(Level.FINE, "Nothing to do, no duplicate present");
				continue;
			}
			SvcVolume tempVdisk = new SvcVolume("", "", duplicateName);
			SvcVolume duplicateVolume = null;
			// Only duplicates found in the list loaded by svcUnmapping are deleted. This rmvdisk
			// has no -force, unlike the rollback entry.
			if(mSvcLuns.contains(tempVdisk)){
				duplicateVolume = mSvcLuns.get(mSvcLuns.indexOf(tempVdisk));
				String[] cmd = {
						"rmvdisk",
						duplicateVolume.getVolName()};

					SvcCommand xc = new SvcCommand(mSvcProfile,
												   cmd,
												   mSvcProfile.usingCopyservicesRemote());
					xc.execute();
					
					mSVCTools.printMessageInCaseAllowedCapacityWarning(
							xc.getStatus(),
							xc.getCommand()[0],
							xc.getDescription());
					
					if (!xc.wasSuccessful()) {
						Object[] mArgs = {duplicateVolume.getVolName(), xc.getDescription()};	
						throw new SVCSvccliException(
										 "SvcAdapter.Unmount.RemoveDupFailed", mArgs,
										 xc.getStatus(), 
										 xc.getDescription());
					}
					else {
						 // update snapshot info - clear duplicate info
						snapItem.getSnapshot().updateInfo("duplicate_list", "");
						
						// Cuts the four-character "_dup" suffix: "db01_1_dup" (10 chars) becomes
						// substring(0, 6), which is "db01_1".
						String realTargetName = "";
						realTargetName = duplicateName.substring(0,duplicateName.length() - 4); //cutting _dup
						snapItem.getReplica().setID(realTargetName);
						
						LinkedList<SvcVolume> trgVol = new LinkedList<SvcVolume>();
						trgVol.clear();
						// The friendly name is cleared only when the source volume name matches
						// exactly one volume. Otherwise it keeps the duplicate name, and
						// updateTargetVolumesInfo then copies that name into the ID.
						trgVol = Svccli.getVolListForVol(mSvcProfile, realTargetName, mSvcProfile.usingCopyservicesRemote());
						if(trgVol.size() == 1 ){
							snapItem.getReplica().setFriendlyName("");
						}
					}
					
				}
				// If the duplicate volume was not found in SVC then just delete it from FCM repository
			else{
				// A duplicate already missing from the cluster only has its recorded name cleared,
				// so later unmap calls skip it.
				logger.log(Level.FINE, "The duplicate volume was not found in SVC, just deleting it from FCM repository...");
					
				// update snapshot info - clear duplicate info 
		        snapItem.getSnapshot().updateInfo("duplicate_list", "");
			}
		}
		logger.exiting(this.getClass().toString(), sMethod );
				
	}   
	
	/**
	 * Public removal entry point. It loads the volume list that svcRemove scans and uses the same
	 * rollback-then-rethrow handling as doMapping.
	 */
	public void doRemove(LinkedList<? extends IRemoveRequest> removeRequests ) throws SVCStorageException {
		
		String sMethod = "doRemove";
		logger.entering(this.getClass().toString(), sMethod );
		
		try {
			boolean isRemote = mSvcProfile.usingCopyservicesRemote();
			logger.fine("isRemote: " + isRemote);
			
			mSvcLuns = Svccli.getVolList(mSvcProfile, isRemote);
			
			svcRemove(removeRequests, isRemote );
			
		} catch (SVCSvccliException cliEx) {
			mSVCTools.rollback();
			throw new SVCStorageException(Category.resource, cliEx);	
		} catch (SVCStorageException svcEx) {
			mSVCTools.rollback();
			throw svcEx;
		}
		
		finally {
			logger.exiting(this.getClass().getName(), sMethod);
		}
		
	}

	/**
	 * Sets a result on each request. It gathers the target volumes, their FlashCopy maps and
	 * consistency groups, then deletes stopped groups with their maps and targets. Last it deletes
	 * targets that no FlashCopy map references.
	 */
	private void svcRemove(LinkedList<? extends IRemoveRequest> removeRequests, 
			boolean isRemote) throws SVCStorageException, SVCSvccliException {
		
		
		String sMethod = "svcRemove";
		logger.entering(this.getClass().toString(), sMethod);
		
		LinkedList<SvcFcMap> identifiedFcMaps = new LinkedList<SvcFcMap>();
		LinkedList<String> candidateCGs = new LinkedList<String>();
		LinkedList<String> identifiedTargets = new LinkedList<String>();

		
		// Get list of FC Maps (so as not to make an SVC command call in loop)
		mFcMaps = Svccli.getFCmaps(mSvcProfile, null, null, isRemote);
	
		// Loop over each snapshot to delete 
		for (IRemoveRequest oneRequest : removeRequests) {
			boolean CIMMigration = false;
			Snapshot oneSnap = oneRequest.getSnapshot();
			// A non-empty targetName info marks the CIMMigration case, matched by targetName.
			// Otherwise the volume name is compared with the targetSerial info.
			if (oneSnap.getInfo("targetName") != null &&
					! oneSnap.getInfo("targetName").isEmpty()) {
				CIMMigration = true;
			}
			
			//by default skip it if cannot find targetVolume.
			IRemoveRequest.Result res = IRemoveRequest.Result.SKIPPED;
			// SKIPPED is the default. A found target keeps SKIPPED unless a later phase deletes
			// it.
			oneRequest.setResult(res);
			boolean isTargetVolumeExisting = false;
	
			// Loop over all volumes present in SVC
			for (SvcVolume vdisk : mSvcLuns) {
				// The empty-name check sits inside the volume loop, so it is reached only when
				// mSvcLuns has at least one volume.
				if (oneSnap.getName().trim().length() == 0) {
					//empty name
					throw new SVCStorageException(FcmStorageDeviceException.Category.internal, 
							"SvcAdapter.Remove.EmptySnapshotName");
				}

				if (CIMMigration){
					if (vdisk.getVolName().equals(oneSnap.getInfo("targetName"))) {
						logger.fine("The volume has been found using targetName ");
						// Use common flow for both migration and DTA case
						isTargetVolumeExisting = true;
						identifyFcMapAndCG(vdisk, identifiedTargets, identifiedFcMaps, candidateCGs); 
					}
				}//DTA case
				else {
					if (vdisk.getVolName().equals(oneSnap.getInfo("targetSerial"))) {
							logger.fine("The volume has been found using targetSerial ");
							isTargetVolumeExisting = true;
							identifyFcMapAndCG(vdisk, identifiedTargets, identifiedFcMaps, candidateCGs);
					}
				}
			}
			// A target that is not on the cluster is reported as DELETED, since there is nothing
			// left to remove.
			if (!isTargetVolumeExisting) {
				logger.fine("The volume was not found. Assuming it is already deleted.");
				res = IRemoveRequest.Result.DELETED;
			}
			oneRequest.setResult(res);
		} //end for
		
		// Get FC Consistency groups and issue delete to SVC
		// Delete the consistency group and dependent objects if any of
		// the FlashCopy mappings belonging to it was involved in removal

		// Verify whether Consistency Group stopping or already stopped
		LinkedList<String> readyCGs = new LinkedList<String>();
		// A stopping group is neither ready nor stopped again, so it is not deleted in this call.
		// An empty, idle_or_copied or stopped group is ready. Any other state is stopped, followed
		// by one wait of WAITING_TIME_CG_STOP seconds and one recheck. A group still not ready
		// after that is left in place.
		for (String oneCG : candidateCGs) {
			SvcConsistencyGroup cgObject = Svccli.getCG(mSvcProfile, oneCG, isRemote);
			logger.fine("Collected information about " + oneCG);
			String cgStatus = cgObject.getStatus();
			if (cgStatus.equalsIgnoreCase(STOPPING)) {
				// If consistency group is stopping, it will be deleted in next iteration
			}
			else if (cgStatus.equalsIgnoreCase(EMPTY)
					 || cgStatus.equalsIgnoreCase(IDLE_OR_COPIED)
					 || cgStatus.equalsIgnoreCase(STOPPED)) {
				// If Consistency group empty/idle/copied/stopped, it can be deleted
				readyCGs.add(oneCG);
			}
			else { //copying, prepared, preparing, suspended
				//CG should be stopped
				stopCg(oneCG, isRemote);
				svcSleep(WAITING_TIME_CG_STOP);
				cgObject = Svccli.getCG(mSvcProfile, oneCG, isRemote);
				cgStatus = cgObject.getStatus();
				if (cgStatus.equalsIgnoreCase(EMPTY)
						 || cgStatus.equalsIgnoreCase(IDLE_OR_COPIED)
						 || cgStatus.equalsIgnoreCase(STOPPED)) {
						// If Consistency group empty/idle/copied/stopped, it can be deleted
						readyCGs.add(oneCG);
				}
			}
		}

		
		//remove CG and related obj
		
		for (String oneCG : readyCGs) {

			// Dereive FcMaps to Remove based on CG
			LinkedList<SvcFcMap> cgFCMaps = Svccli.getFCmaps(mSvcProfile, "group_name", oneCG, isRemote);
			// For each map in a ready group, the map is removed before its target volume. The
			// target is then dropped from identifiedTargets so the last phase does not delete it
			// twice, and the matching request is marked DELETED.
			for (SvcFcMap oneFCMap : cgFCMaps) {
				rmFcMap(oneFCMap.getFcMapName(), true, isRemote);
				rmVdisk(oneFCMap.getTargetVdiskName(), isRemote);
				// Delete from identified target list since already deleted
				if (identifiedTargets.contains(oneFCMap.getTargetVdiskName())) {
					identifiedTargets.remove(oneFCMap.getTargetVdiskName());
					logger.fine("Removed vdisk: " + oneFCMap.getTargetVdiskName() 
								+ " from identifiedTargets since it was deleted.");
				}
				//find associated target and set status to DELETED
		        IRemoveRequest removeRequest = findRemoveRequestForTagetVolume(removeRequests, oneFCMap.getTargetVdiskName());
		        if (removeRequest != null) {
		        	removeRequest.setResult(IRemoveRequest.Result.DELETED);
		        }
			}		
		}
		
		// Remove consistency group 
		for (String oneCG : readyCGs) {
			// Groups are removed only after all their maps and target volumes have been deleted
			// above.
			rmCg(oneCG, isRemote);
		}
		
		// Verify which target snapshots are not part of any FlashCopy mapping
		// and consistency group, and issue rmvdisk for them
		for (String oneDisk : identifiedTargets) {
			// A remaining target is deleted only if no map in mFcMaps targets it. Targets of maps
			// removed with a group were already taken out of identifiedTargets.
			SvcVolume tempVol = new SvcVolume();
			tempVol.setVolName(oneDisk);
			SvcFcMap fcMap = findFcMapFromTarget(tempVol);
			if ( fcMap == null ) {
				rmVdisk(oneDisk, isRemote);
				//find associated target and set status to DELETED
		        IRemoveRequest removeRequest = findRemoveRequestForTagetVolume(removeRequests, oneDisk);
		        if (removeRequest != null) {
		        	removeRequest.setResult(IRemoveRequest.Result.DELETED);
		        }
			}
			else {
				logger.fine("the volume belongs to FCmap " + fcMap.getFcMapName());
			}
		}
	}
	
	/**
	 * Returns the snapshots that should expire: those whose target volume is gone or whose group
	 * or standalone map is stopped. Incremental snapshots also expire when their map or group
	 * cannot be matched. Stopped groups, with their maps and target volumes, are deleted here. No
	 * rollback runs on failure. CLI exceptions are wrapped with the resource category.
	 */
	public LinkedList<Snapshot> doReconcile(LinkedList<Snapshot> snapshots) throws FcmStorageDeviceException {
		
		String sMethod = "doReconcile";
		logger.entering(this.getClass().toString(), sMethod);
		
		try {
		
			boolean isRemote = mSvcProfile.usingCopyservicesRemote();
			logger.fine("isRemote: " + isRemote);
			
			// Collect all stopped consistency groups
			LinkedList<String> stoppedCGs = new LinkedList<String>();
			
			// List to collect snapshots that need to be deleted
			LinkedList<Snapshot> llSnapshotsToExpire = new LinkedList<Snapshot>();
			
			// Get list of all SVC vdisks
			mSvcLuns = Svccli.getVolList(mSvcProfile, isRemote);
			
			for (Snapshot oneSnap : snapshots) {
				
				String svcSnapshotName = oneSnap.getName();
				boolean incrementalSnapshot = false;
				String svcTagretVolumeName;   
				SvcVolume tmpVol;
				
				// Get name of target volume
				if (oneSnap.getInfo("targetName") != null &&
						! oneSnap.getInfo("targetName").isEmpty()) {
					// CIM migration
					logger.log(Level.FINE, "This is CIM snapshot not yet refreshed by SVC DTA adapter");
					svcTagretVolumeName = oneSnap.getInfo("targetName");
					tmpVol = new SvcVolume("", "", svcTagretVolumeName);

					
					// Check FC type
				   	if (oneSnap.getInfo("FCtype") != null
				   			&& (oneSnap.getInfo("FCtype").equals("4")
							|| oneSnap.getInfo("FCtype").equals("3") 
							|| oneSnap.getInfo("FCtype").equals("10"))) {
					   	// set this flag to true for INCR flash copy type
					   	incrementalSnapshot = true;
				   	} 
					
					
				}//DTA case
				else {
					logger.log(Level.FINE, "This is DTA snapshot");
					svcTagretVolumeName = oneSnap.getInfo("targetSerial");
					tmpVol = new SvcVolume("", "", svcTagretVolumeName);
					
					// In the DTA case, flashCopyType equal to "INCR" decides whether the snapshot
					// is incremental. FCtype is checked only when flashCopyType is absent.
					if (oneSnap.getInfo("flashCopyType") != null) {
					   	if (oneSnap.getInfo("flashCopyType").equals("INCR")) {
					   		// set this for INCR flash copy type
							incrementalSnapshot = true;
					   	}   		
					}
					else if (oneSnap.getInfo("FCtype") != null 
					   		&& (oneSnap.getInfo("FCtype").equals("4")
							|| 	oneSnap.getInfo("FCtype").equals("3") 
							|| 	oneSnap.getInfo("FCtype").equals("10") )) {
					   	incrementalSnapshot = true;
					}
				}
		   	  
			   	
			   	// Check if the target volume exist in SVC
				if (!mSvcLuns.contains(tmpVol)) {
					logger.log(Level.FINE, "Target volume '" + svcTagretVolumeName + 
							"' does not exist. Adding snapshot '" + svcSnapshotName + "' to the expire list");
					
					// Add snapshot to expire list. If the snapshot already exist in the list then skip it 
					Snapshot snapToExpire = new Snapshot( svcSnapshotName);
					if(!llSnapshotsToExpire.contains(snapToExpire)) {
						llSnapshotsToExpire.add(snapToExpire);
					}
				}
				else {// Snapshot target volume exist in SVC 
					
					// Collect FC map and CG if any 
					LinkedList<SvcFcMap> identifiedFcMaps = new LinkedList<SvcFcMap>();
					LinkedList<String> identifiedCGs = new LinkedList<String>();
					LinkedList<String> identifiedTargets = new LinkedList<String>();
					// The map list is fetched again for each existing target, so
					// findFcMapFromTarget sees the current maps.
					mFcMaps = Svccli.getFCmaps(mSvcProfile, null, null, isRemote);
					
					// Collect all SvcFcMap and SvcConsistencyGroup if any associated 
					// with the individual target volume
					identifyFcMapAndCG(tmpVol, identifiedTargets, identifiedFcMaps, identifiedCGs);		
					
					// For an incremental snapshot both the fcmap and the CG must be identified.
					// Otherwise the snapshot is added to the expire list
					if (incrementalSnapshot && (identifiedFcMaps == null || identifiedFcMaps.isEmpty()
							|| identifiedCGs == null || identifiedCGs.isEmpty())) {
						logger.log(Level.FINE, "The fcmap or CG name for the volume '" + tmpVol.getVolName() 
								+ "' has been modified not by SVC DTA adapter" 
								+ ". Adding it to the expire list.");
						
						Snapshot snapToExpire = new Snapshot(svcSnapshotName);
						if(!llSnapshotsToExpire.contains(snapToExpire)) {
							llSnapshotsToExpire.add(snapToExpire);
						}
					}
					
					// Check the status of each associated CG
					for (String oneCG : identifiedCGs) {
						SvcConsistencyGroup cgObject = Svccli.getCG(mSvcProfile, oneCG, isRemote);
						logger.fine("Collected information about " + oneCG);
						String cgStatus = cgObject.getStatus();
						// If status is stopped, the associated 
						// fcmaps and related targets are deleted as well
						if (cgStatus.equalsIgnoreCase(STOPPED)) {
							logger.log(Level.FINE, "Consistency Group '"+ cgObject.getCGName() + "' has status " 
									+ cgStatus + ". Adding it to the expire list");
							// Add CG to the list of stopped consistency group:
							if(!stoppedCGs.contains(cgObject.getCGName())) {
								stoppedCGs.add(cgObject.getCGName());
							}
							// add corresponding snapshot to expire list
							Snapshot snapToExpire = new Snapshot(svcSnapshotName);
							if(!llSnapshotsToExpire.contains(snapToExpire)) {
								llSnapshotsToExpire.add(snapToExpire);
							}
						}
					}
					
					// Get the current state of each identified fcmap, filtered by name
					for (SvcFcMap oneFCMap : identifiedFcMaps) {
						// The live state is read by map name. A stopped map that belongs to no
						// group expires the snapshot. The map itself is not deleted here.
						SvcFcMap mapObject = Svccli.getFlashCopyMap(mSvcProfile, "name", oneFCMap.getFcMapName(), isRemote);
						logger.fine("Collected information about " + oneFCMap);
						// If the flash copy map has no group name and status is stopped, 
						// add the snapshot to the expire list
						String cGname = mapObject.getCGName();
						SvcFcMap.Status mapStatus = mapObject.getStatus();
						logger.log(Level.FINE, "FlashCopy Map '" + mapObject.getFcMapName() + "' has status " + mapStatus.toString());
						if (cGname.isEmpty() && mapStatus.equals(SvcFcMap.Status.STOPPED)) {
							logger.log(Level.FINE, "Adding '" + svcSnapshotName + "' to the expire list");
							Snapshot snapToExpire = new Snapshot(svcSnapshotName);
							if(!llSnapshotsToExpire.contains(snapToExpire)) {
								llSnapshotsToExpire.add(snapToExpire);
							}
						}
					}
				} // Else block for existence of volume
			} 
		
			
			// For each stopped consistency group, issue rmfcmap -force, rmvdisk -force, rmfcconsistgrp
			// in the given order
			for (String oneCG : stoppedCGs) {
			
				logger.log(Level.FINE, "Deleting consistency group and its associated FC maps and vdisks: " + oneCG);	
				LinkedList<SvcFcMap> cgFCMaps = Svccli.getFCmaps(mSvcProfile, "group_name", oneCG, isRemote);
				// Maps are force-removed before their target volumes, and the group is removed
				// last. Objects already gone only produce warnings in these helpers.
				for (SvcFcMap oneFCMap : cgFCMaps) {
					logger.log(Level.FINE, "Deleting FC map: " + oneFCMap.getFcMapName());
					rmFcMap(oneFCMap.getFcMapName(), true, isRemote);
					logger.log(Level.FINE, "Deleting vdisk: " + oneFCMap.getTargetVdiskName());
					rmVdisk(oneFCMap.getTargetVdiskName(), isRemote);
				}		
				rmCg(oneCG, isRemote);
			}
			
			// The list holds new Snapshot objects built from names, not the input objects. It is
			// empty when nothing should expire.
			return llSnapshotsToExpire;
		} catch (SVCSvccliException cliEx) {
			throw new SVCStorageException(Category.resource, cliEx);	
		}
			
		finally {
			logger.exiting(this.getClass().getName(), sMethod);
		}
	}
	

	/**
	 * Returns the first map in mFcMaps whose isFcMapMatchingTarget accepts the volume name, or
	 * null when none does. mFcMaps must be loaded beforehand.
	 */
	private SvcFcMap findFcMapFromTarget(SvcVolume targetVol) {
		SvcFcMap foundFcMap = null;
		for (SvcFcMap fcMap : mFcMaps) {
			if ( fcMap.isFcMapMatchingTarget (targetVol.getVolName())) {
				foundFcMap = fcMap;
				break;
			}
		}
		return foundFcMap;
	}
	
	
	/**
	 * Uses the same rule as svcRemove: requests with a non-empty targetName match on it, and the
	 * rest match on targetSerial. Returns the first match, or null.
	 */
	private IRemoveRequest findRemoveRequestForTagetVolume(LinkedList<? extends IRemoveRequest> removeRequests
			, String targetVolumeName) {
		IRemoveRequest foundRemoveRequest = null;
		for (IRemoveRequest oneRequest : removeRequests) {
			Snapshot oneSnap = oneRequest.getSnapshot();
			if (oneSnap.getInfo("targetName") != null &&
					! oneSnap.getInfo("targetName").isEmpty()) {
				
		      if ( targetVolumeName.equals( oneSnap.getInfo("targetName"))) {
		        foundRemoveRequest = oneRequest;
		        break;
		      }
			}//DTA case
			else {
		      if ( targetVolumeName.equals( oneSnap.getInfo("targetSerial"))) {
			        foundRemoveRequest = oneRequest;
			        break;
			      }
			}
		}
		
		return foundRemoveRequest;
	}
	
	

	/**
	 * Always adds the volume name to identifiedTargets. Its first matching map is added to
	 * identifiedFcMaps. The map's group is added once, and only when the names link: the map name
	 * starts with the group name, or the map name starts with "FCM" and the group name starts with
	 * the map name's first 11 characters. Example: map "grpA_0" in group "grpA" adds "grpA".
	 */
	private void identifyFcMapAndCG(SvcVolume vdisk, LinkedList<String> identifiedTargets, 
			LinkedList<SvcFcMap> identifiedFcMaps,
			LinkedList<String> identifiedCGs) throws SVCSvccliException {

		String sMethod = "identifyFcMapAndCG";
		logger.entering(this.getClass().toString(), sMethod);
		
		logger.fine("processing target vdisk: " +vdisk.getVolName());
		identifiedTargets.add(vdisk.getVolName());
		
		SvcFcMap foundFcMap = findFcMapFromTarget(vdisk);
		
		if ( foundFcMap != null ) {
			String cGname = foundFcMap.getCGName();
			logger.fine("adding FC Map to the list of identified FC Maps: " + 
						foundFcMap.getFcMapName());
			identifiedFcMaps.add(foundFcMap);
			
			if ( ! cGname.isEmpty()) {
				logger.fine("Target volume " + vdisk.getVolName() + " belongs to FC map: " 
						+ foundFcMap.getFcMapName() + " in CG: " + cGname);
				// Check whether the CG is already added and if so skip it
				if (!identifiedCGs.contains(cGname)) {
					// If the fcmap prefix matches CG add it - Means that CG is of DTA format
					if (foundFcMap.getFcMapName().startsWith(cGname)) {
						logger.fine("adding CG to the list of identified CGs: " + cGname);
						identifiedCGs.add(cGname);
					}
					// FC map names starting with FCM: compare the first 11 characters with the CG name
					else if (foundFcMap.getFcMapName().startsWith("FCM")
							&& cGname.startsWith(foundFcMap.getFcMapName().substring(0, 11))) {
						logger.fine("adding CG to the list of identified CGs: " + cGname);
						identifiedCGs.add(cGname);
					}
				}
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);
	}


	/**
	 * Converts seconds to milliseconds: 5 becomes 5000 ms. An interrupt ends the wait early,
	 * restores the interrupt flag and returns normally, so the caller carries on.
	 */
	private static void svcSleep(long sleepTimeSecs) {

		try {
			// Suspend the progress of the thread of execution for sleepTime
			// seconds
			Thread.sleep(sleepTimeSecs * 1000L);

		} catch (InterruptedException ex) {
			logger.log(Level.FINE,
					"Caught an Interrupted Exception from sleep command.");
			ex.printStackTrace();
			Thread.currentThread().interrupt();
		}

	}
	
	
	/**
	 * On the first call for a snapshot, monitoring starts with the byte count from its info. Later
	 * calls read the FlashCopy map's progress and convert it to bytes. Monitoring finishes at 100
	 * percent or when no map is found.
	 */
	public void doMonitor(LinkedList<Snapshot> snapshots) throws SVCStorageException {
		
		String sMethod = "doMonitor";
		logger.entering(this.getClass().toString(), sMethod);
		
		boolean hyperSwapSystem = false;
		// The HyperSwap check is made once per call and applies to every snapshot in the list.
		if (mSVCTools.isHyperSwapEnabled()) {
			hyperSwapSystem = true;
		}
		
		// The first call starts monitoring with the bytes to be processed,
		// later calls update the progress from the fcmap
		for (Snapshot snapshot : snapshots) {
			MonitoringInfo monInfo = snapshot.getMonitoringInfo();
			
			// Monitoring info must already be attached. Its absence is a resource error naming the
			// snapshot.
			if (monInfo == null) {
				throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
						"SvcAdapter.Monitor.MissingInitialization", new Object[] { snapshot.getName() });
			}
			
			if (monInfo.getStartTime() == null) {
				long longBytesTobeProcessed = 0;
				String strBytesTobeProcessed = snapshot.getInfo("bytesToBeProcessed"); 

				// An empty bytesToBeProcessed fails. A non-numeric value makes Long.parseLong
				// throw NumberFormatException.
				if (!strBytesTobeProcessed.isEmpty()) {
					longBytesTobeProcessed = Long.parseLong(strBytesTobeProcessed);
					monInfo.start (new Date(), longBytesTobeProcessed);
				}
				else {
					throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
							"SvcAdapter.Monitor.MissingInitialization", new Object[] { snapshot.getName() });
				}
			}
			else {
				long bytesProcessed = monInfo.getBytesProcessed();
				SvcFcMap fcmMap = null;
				
				try {
					String svcTargetName;
					// During a restore the map targets the source volume named in the info map.
					// Otherwise it targets the snapshot name plus "_1".
					if (snapshot.isUsabilityStateSet(Snapshot.UsabilityState.RESTORING)) {
						svcTargetName = snapshot.getInfoMap().get("sourceName");
					} else {
						svcTargetName = snapshot.getName() + "_1";
					}
					
					// On HyperSwap systems several maps can target the restoring volume. Only the
					// first one whose restoring field is "yes" is followed.
					if (hyperSwapSystem && snapshot.isUsabilityStateSet(Snapshot.UsabilityState.RESTORING)) {
						// if restoring volume for monitoring, need to pick the central fcmap from the HyperSwap fcmaps.	
						// only need to pick the one with "restoring" == yes
						LinkedList<SvcFcMap> fcMaps = 
								Svccli.getFCmaps(mSvcProfile, "target_vdisk_name", svcTargetName, 
										mSvcProfile.usingCopyservicesRemote());
						for (SvcFcMap fcMap : fcMaps) {
							if (fcMap.getRestoring().equals("yes")) {
								fcmMap = fcMap;
								break;
							}
						}
						
					}
					else {
						// get fcmap of the target volume
						fcmMap = Svccli.getFlashCopyMap(mSvcProfile, "target_vdisk_name", svcTargetName, mSvcProfile.usingCopyservicesRemote());
					}
					
					if ( fcmMap != null) {
						// Calculate bytesProcessed 
						bytesProcessed = (monInfo.getBytesToBeProcessed() * fcmMap.getProgress())/ 100;
						
						if (bytesProcessed >= monInfo.getBytesToBeProcessed()) {
							finishMonitoring(monInfo, snapshot, fcmMap);
						}
						monInfo.setBytesProcessed(bytesProcessed);
					}
					else {
						// When no map targets the volume, the copy is treated as done and
						// monitoring is finished.
						finishMonitoring(monInfo, snapshot, fcmMap);
					}
				} catch (SVCSvccliException cliEx) {
						throw new SVCStorageException(Category.resource, cliEx);
				}
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);
		
	}
	   
	/**
	 * When force is false the "-force" slot holds an empty string. A map that no longer exists
	 * only gives a warning, so repeated removals do not fail. Other failures throw.
	 */
	public void rmFcMap(String fcmapname, boolean force, boolean isRemote) throws SVCSvccliException, SVCStorageException {
		
		String sMethod = "rmFcMap";
		logger.entering(this.getClass().toString(), sMethod);

		String forceopt;
		forceopt = force ? "-force" : "";

		String[] cmd_rmfcmap = {"rmfcmap", forceopt, fcmapname};

		SvcCommand svccmd = new SvcCommand(mSvcProfile, cmd_rmfcmap,
										   isRemote);
		svccmd.execute();
		logger.fine("STATUS:" + svccmd.getStatus());
		mSVCTools.printMessageInCaseAllowedCapacityWarning(
				svccmd.getStatus(),
				svccmd.getCommand()[0],
				svccmd.getDescription());
		if (!svccmd.wasSuccessful()) {
			if (!svccmd.getStatus().equals("OBJECT_DOES_NOT_EXIST")) {
				Object[] mArgs = {svccmd.getCryptedCommand(), svccmd.getRc(), svccmd.getDescription()};
				throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
											  "SvcAdapter.Svccli.RC_and_Message", mArgs);
			}
			else {
				// Ignore the error and just log a warning
				Object[] mArgs = {svccmd.getCryptedCommand(), svccmd.getRc(), svccmd.getDescription()};
				logger.log(Level.WARNING, "SvcAdapter.Warning.RC_and_Message", mArgs);
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);

	   }


	/**
	 * Stops a consistency group. A group that does not exist gives a warning naming the group and
	 * the copy-services server. Other failures throw.
	 */
	public void stopCg(String cgname, boolean isRemote) throws SVCSvccliException, SVCStorageException {
		
		String sMethod = "stopCg";
		logger.entering(this.getClass().toString(), sMethod);
	
		String[] cmd_stopCG = {"stopfcconsistgrp", cgname};

		SvcCommand svccmd = new SvcCommand(mSvcProfile,
										   cmd_stopCG,
										   isRemote);
		svccmd.execute();
	
		logger.fine("STATUS:" + svccmd.getStatus());
		mSVCTools.printMessageInCaseAllowedCapacityWarning(
				svccmd.getStatus(),
				svccmd.getCommand()[0],
				svccmd.getDescription());
		if (!svccmd.wasSuccessful()) {
			if (!svccmd.getStatus().equals("OBJECT_DOES_NOT_EXIST")) {
				Object[] mArgs = {svccmd.getCryptedCommand(), svccmd.getRc(), svccmd.getDescription()};
				throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
											  "SvcAdapter.Svccli.RC_and_Message", mArgs);
			}
			else {
				// Ignore the error and just log a warning
				Object[] mArgs = {cgname, mSvcProfile.getCopyservicesServername()};
				logger.log(Level.WARNING, "SvcAdapter.ConsistGroupNotFound", mArgs);
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);
	
	}

	 /**
	  * Removes a consistency group, which callers do only after its maps are gone. A missing group
	  * gives a warning, and other failures throw.
	  */
	 private void rmCg(String cgname, boolean isRemote) throws SVCSvccliException, SVCStorageException {
		 
		String sMethod = "rmCg";
		logger.entering(this.getClass().toString(), sMethod); 		 
		 
		String[] cmd_rmfccg = {"rmfcconsistgrp", cgname};

		SvcCommand svccmd = new SvcCommand(mSvcProfile, cmd_rmfccg,
										   isRemote);
		svccmd.execute();
		logger.fine("STATUS:" + svccmd.getStatus());
		mSVCTools.printMessageInCaseAllowedCapacityWarning(
				svccmd.getStatus(),
				svccmd.getCommand()[0],
				svccmd.getDescription());
		if (!svccmd.wasSuccessful()) {
			if (!svccmd.getStatus().equals("OBJECT_DOES_NOT_EXIST")) {
				Object[] mArgs = {svccmd.getCryptedCommand(), svccmd.getRc(), svccmd.getDescription()};
				throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
											  "SvcAdapter.Svccli.RC_and_Message", mArgs);
			}
			else {
				// Ignore the error and just log a warning
				Object[] mArgs = {svccmd.getCryptedCommand(), svccmd.getRc(), svccmd.getDescription()};
				logger.log(Level.WARNING, "SvcAdapter.Warning.RC_and_Message", mArgs);
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);

	   }

	 /**
	  * Always adds -force. A volume that is already gone gives a warning, and other failures
	  * throw.
	  */
	 public void rmVdisk(String vdiskname, boolean isRemote) throws SVCSvccliException, SVCStorageException {

		String sMethod = "rmVdisk";
		logger.entering(this.getClass().toString(), sMethod);
		
		String[] cmd_rmvdisk = {"rmvdisk", "-force", vdiskname};
		
		SvcCommand svccmd = new SvcCommand(mSvcProfile, cmd_rmvdisk,
				isRemote);
		svccmd.execute();
		logger.fine("STATUS:" + svccmd.getStatus());
		mSVCTools.printMessageInCaseAllowedCapacityWarning(
				svccmd.getStatus(),
				svccmd.getCommand()[0],
				svccmd.getDescription());
		if (!svccmd.wasSuccessful()) {
			if (!svccmd.getStatus().equals("OBJECT_DOES_NOT_EXIST")) {
				Object[] mArgs = {svccmd.getCryptedCommand(), svccmd.getRc(), svccmd.getDescription()};
				throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
						"SvcAdapter.Svccli.RC_and_Message", mArgs);
			}
			else {
				// Ignore the error and just log a warning
				Object[] mArgs = {svccmd.getCryptedCommand(), svccmd.getRc(), svccmd.getDescription()};
				logger.log(Level.WARNING, "SvcAdapter.Warning.RC_and_Message", mArgs);
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);
			
	}
	 
	 //------------------

	private void finishMonitoring(MonitoringInfo monInfo, 
			Snapshot snapshot, SvcFcMap fcmMap) throws SVCSvccliException {
			
		// Closes monitoring for one snapshot. A restore stops its map, when one exists, and clears
		// RESTORING. A backup is marked FULL_COPY and PHYSICAL_PROTECTION. In both cases
		// MONITORING is cleared and all bytes are counted as processed.
		String sMethod = "finishMonitoring";
		logger.entering(this.getClass().toString(), sMethod);
			
		if (snapshot.isUsabilityStateSet(Snapshot.UsabilityState.RESTORING)) {
			// The map is null when doMonitor found none, so only an existing map is stopped.
			if (fcmMap != null) {
				Svccli.stopFlashCopyMap(mSvcProfile, fcmMap, 
										mSvcProfile.usingCopyservicesRemote());
			}
			
			snapshot.unsetUsabilityState(Snapshot.UsabilityState.RESTORING);
				
		} // For restoring state
		else { // For snapshot
			snapshot.setUsabilityState(Snapshot.UsabilityState.FULL_COPY);
			snapshot.setUsabilityState(Snapshot.UsabilityState.PHYSICAL_PROTECTION);
		} 

		snapshot.unsetUsabilityState(Snapshot.UsabilityState.MONITORING);
		monInfo.end (new Date(), 0);
		// Mark all bytes as processed
		monInfo.setBytesProcessed(monInfo.getBytesToBeProcessed());
			
		logger.exiting(this.getClass().getName(), sMethod);
	}	
	 
} // End class
