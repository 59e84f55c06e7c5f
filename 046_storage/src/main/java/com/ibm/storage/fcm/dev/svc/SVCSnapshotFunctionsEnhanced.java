package com.ibm.storage.fcm.dev.svc;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement.IRemoveRequest;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement.IRemoveRequest.Result;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.svc.Data.SvcVolume;
import com.ibm.storage.svc.SVCTools;
import com.ibm.storage.svc.SvcProfile;
import com.ibm.storage.svc.Svccli;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Mount, unmount and removal of volume group snapshots. Requests for names without the "SPS_"
 * prefix are handed on to SVCSnapshotFunctions.
 */
public class SVCSnapshotFunctionsEnhanced {
    private static Logger logger = Logger.getLogger(SVCSnapshotFunctionsEnhanced.class.getName());

    private Logger infoLogger;
    private SvcProfile mSvcProfile;
    private SVCTools mSVCTools;

    /** Flag to retain the information of whether the backup server is defined in the SVC storage. */
    private boolean mIsHostDefinedinSvc = false;

    /** to retain the name of the backup server involved in FCM backup */
    private String mMountHost;
    
    private String mSnapshotName;
    private Stack<SvcVolume> mThinCloneVolumes;
    private long mVolumeGroupId;
    private String mVolumeGroupName;

    /**
     * Constructor to create an object with the information read from the technical profile.
     *
     * @param profile the technical profile information for the current FCM job execution.
     *
     * @throws SVCStorageException when the SVC tools cannot be created
     */
    public SVCSnapshotFunctionsEnhanced(final SvcProfile profile, Logger infoLogger) throws SVCStorageException
    {
        this.infoLogger = infoLogger;

        mSvcProfile = profile;
        mSVCTools = new SVCTools(profile, infoLogger);
    }

    /**
     * This method maps all volumes in the volume group(vg) for which doMapping() is called for.
     *
     * @param snapshotItems linked list of SnapshotItem objects which needs to be mapped
     *
     * @return void
     */
    public void doMapping(LinkedList<SnapshotItem> snapshotItems)
        throws FcmStorageDeviceException, SVCSvccliException {

        final String sMethod = "doMapping()";
        logger.entering(getClass().getName(), "doMapping()");

        mMountHost = mSvcProfile.getBackupHostName();
        
        // The host is validated before any thin clone is created, so a missing or undefined backup
        // host fails without changing storage.
        if (null != mMountHost && 0 != mMountHost.length()) {

            // Determine if host is defined to backup server
            mIsHostDefinedinSvc = mSVCTools.isHostDefinedInStorage(mMountHost,
                    mSvcProfile.usingCopyservicesRemote());

                // host is not defined in SVC
            if (!mIsHostDefinedinSvc) {
                final Object[] messageArguments = { mMountHost };
                throw new SVCSvccliException("SvcAdapter.Mount.BsNotDefinedInSvc", messageArguments);
            }

            mSnapshotName = new String();
            for (SnapshotItem snapshotItem : snapshotItems) {
                Snapshot snapshot = snapshotItem.getSnapshot();
                String reqSnapshotName = snapshot.getName();
                logger.info("Snapshot name received in doMapping(): "
                        + reqSnapshotName);

                // Snapshot name starts with 'SPS_'.
                // The string beyond second occurrence of '_' is the volume name.
                // We need to extract the target snapshot name
                int lastIndex = reqSnapshotName.indexOf("_",
                        reqSnapshotName.indexOf("_") + 1);
                // For "SPS_A1_db01" the second '_' is at index 6, so the group snapshot is
                // "SPS_A1". Names with fewer than two underscores are skipped.
                if (lastIndex != -1) {
                    String mapSnapshotName = reqSnapshotName.substring(0,
                            lastIndex);
                    logger.info("Snapshot to be mapped is " + mapSnapshotName);
                    // On a mismatch only a log entry is written. The first name found is kept, and
                    // all items are mapped from that one snapshot.
                    if (mSnapshotName.isEmpty()
                            || mSnapshotName.equalsIgnoreCase(mapSnapshotName)) {
                        mSnapshotName = mapSnapshotName;
                    } else {
                        logger.severe("Mismatching snapshot names received in doMapping() request: "
                                + mSnapshotName + ", " + mapSnapshotName);
                    }
                }
            }

            // Name of the thin clone created for mapping is retrieved from the mapping request.
            String thinCloneName = mSnapshotName + "_THIN_CLONE";
            logger.info("Creating thin clone for snapshot:"
                    + mSnapshotName + " with name:" + thinCloneName);
            // For "SPS_A1" the thin clone and its volume group are both named "SPS_A1_THIN_CLONE".
            // doUnmapping derives the same name to find them again.
            mVolumeGroupId = Svccli.createThinClone(
                    mSvcProfile, mSnapshotName, thinCloneName);

            // -1 signals that creation failed. An exception is thrown then, and no items are
            // populated.
            if (-1 != mVolumeGroupId) {
                logger.info("Thin clone created with id:" + Long.toString(mVolumeGroupId)
                        + " for snapshot " + mSnapshotName);
                mVolumeGroupName = thinCloneName;

                mThinCloneVolumes = Svccli.getVolumesForVolumeGroupName(mSvcProfile,
                        mVolumeGroupName);

                Stack<SvcVolume> volumes = new Stack<SvcVolume>();
                volumes.addAll(mThinCloneVolumes);
                
                // Map the volume to provided host
                mSVCTools.mapVols(volumes, mMountHost);
            } else {
                logger.severe("Failed to create thin clone for snapshot:"
                        + mSnapshotName);
                final Object[] messageArguments = { mSnapshotName, thinCloneName };
                throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
                        "SvcAdapter.Mount.SnapshotDuplicateFailed", messageArguments);
            }
            
            // Populate thin clone volumes information
            Stack<SvcVolume> volumes = new Stack<SvcVolume>();
            // Items are copied so that mThinCloneVolumes stays intact. Popping reverses the order,
            // which only affects which candidate is tried first below.
            volumes.addAll(mThinCloneVolumes);
            LinkedList<SvcVolume> thinCloneVolumes = new LinkedList<SvcVolume>(); 
            while(!volumes.isEmpty()) {
                SvcVolume volume = volumes.pop();
                thinCloneVolumes.add(volume);
                logger.finer("Added volume " + volume.getVolName() +
                        " to this list of volumes of thin clone");
            }
            
            // Map snapshot volumes to thin cloned volumes in snapshot item
            for (SnapshotItem snapshotItem : snapshotItems) {
                Snapshot snapshot = snapshotItem.getSnapshot();
                String snapshotName = snapshot.getName();
                
                logger.info("Setting up the information of thin clone volumes for snapshot:"
                        + snapshotName);

                int lastIndex = snapshotName.indexOf("_",
                        snapshotName.indexOf("_") + 1);
                if (lastIndex != -1) {
                    // Everything after the second '_' is the volume name, e.g. "db01" from
                    // "SPS_A1_db01"; it may itself contain '_'.
                    String volumeName = snapshotName.substring(lastIndex + 1);
                    logger.info("Snapshot volume name:" + volumeName);
                    // The trailing '-' stops a prefix clash: "db01" matches a clone volume
                    // "db01-0" but not "db010-0".
                    String searchVolume = volumeName + "-";
                    for (SvcVolume thin_clone_volume : thinCloneVolumes) {
                        String thinCloneVolumeName = thin_clone_volume.getVolName();
                        logger.finer("Trying to match snapshot volume " + volumeName
                                + " with thin clone volume:" + thinCloneVolumeName);
                        if (thinCloneVolumeName.startsWith(searchVolume)) {
                            logger.info("Found thin clone volume " + thinCloneVolumeName
                                    + " for snapshot volume:" + volumeName);
                            String thinCloneVolumeWwn = thin_clone_volume.getWwnVol();
                            snapshotItem.getReplica().setFriendlyName(thinCloneVolumeName);
                            snapshotItem.getReplica().setID(thinCloneVolumeWwn);
                            logger.info("Set thin clone information " + thinCloneVolumeName
                                    + ":" + thinCloneVolumeWwn + " for snapshot " + snapshotName);
                            // The first matching clone volume wins. Items with no match keep their
                            // replica unchanged.
                            break;
                        }
                    }
                }
            }
        } else {
            final String key = "BACKUP_HOST_NAME";
            final Object[] messageArguments = { key };
            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                    "SvcAdapter.ProfileKeyMissing", messageArguments);
        }
        
        logger.exiting(getClass().getName(), "doMapping()");
    }

    /**
     * This method unmaps all volumes in the volume group(vg) for which doUnmapping() is called for.
     *
     * @param snapshotItems linked list of SnapshotItem objects which needs to be unmapped
     *
     * @return void
     */
    public void doUnmapping(LinkedList<SnapshotItem> snapshotItems)
        throws FcmStorageDeviceException, SVCSvccliException {

        final String sMethod = "doUnmapping()";
        logger.entering(getClass().getName(), "doUnmapping()");

        // Check mount host requirement for this operation
        mMountHost = mSvcProfile.getBackupHostName();
        // Same host precondition as doMapping, checked before anything is removed.
        if (null != mMountHost && 0 != mMountHost.length()) {

            // Determine if host is defined to backup server
            mIsHostDefinedinSvc = mSVCTools.isHostDefinedInStorage(mMountHost,
                    mSvcProfile.usingCopyservicesRemote());

            // host is not defined in SVC
            if (!mIsHostDefinedinSvc) {
                final Object[] messageArguments = { mMountHost };
                throw new SVCSvccliException("SvcAdapter.Mount.BsNotDefinedInSvc", messageArguments);
            }

            mSnapshotName = new String();
            for (SnapshotItem snapshotItem : snapshotItems) {
                Snapshot snapshot = snapshotItem.getSnapshot();
                String reqSnapshotName = snapshot.getName();
                logger.info("Snapshot name received in doMapping(): "
                        + reqSnapshotName);

                // Snapshot name starts with 'SPS_'.
                // The string beyond second occurrence of '_' is the volume name.
                // We need to extract the target snapshot name
                int lastIndex = reqSnapshotName.indexOf("_",
                        reqSnapshotName.indexOf("_") + 1);
                if (lastIndex != -1) {
                    String mapSnapshotName = reqSnapshotName.substring(0,
                            lastIndex);
                    logger.info("Snapshot to be mapped is " + mapSnapshotName);
                    // Unlike doMapping, names are compared case-sensitively here. On a mismatch
                    // the first name is kept.
                    if (mSnapshotName.isEmpty()
                            || mSnapshotName.equals(mapSnapshotName)) {
                        mSnapshotName = mapSnapshotName;
                    } else {
                        logger.severe("Mismatching snapshot names received in doMapping() request: "
                                + mSnapshotName + ", " + mapSnapshotName);
                    }
                }
            }

            // Name of the thin clone volume group created for mapping is retrieved from
            // the mapping request.
            String thinCloneName = mSnapshotName + "_THIN_CLONE";

            // The group name is derived exactly as in doMapping, so this finds the thin clone that
            // doMapping created.
            mThinCloneVolumes = Svccli.getVolumesForVolumeGroupName(mSvcProfile,
                    thinCloneName);

            // Unmap the volume from provided host
            Stack<SvcVolume> thinCloneVolumes = new Stack<SvcVolume>();
            thinCloneVolumes.addAll(mThinCloneVolumes);
            // Every clone volume is removed first. The volume group itself is removed only after
            // this loop has emptied it.
            while(!thinCloneVolumes.isEmpty()) {
                SvcVolume volume = thinCloneVolumes.pop();
                String volumeName = volume.getVolName();
                logger.info("Unmapping and removing volume " + volumeName);
                Svccli.removeVolume(mSvcProfile, volumeName, true);
            }

            // Remove the thin clone as well.
            Svccli.removeVolumeGroup(mSvcProfile, thinCloneName);
        } else {
            String key = "BACKUP_HOST_NAME";
            Object[] messageArguments = { key };
            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                    "SvcAdapter.ProfileKeyMissing", messageArguments);
        }

        logger.exiting(getClass().getName(), "doUnmapping()");
    }

    /**
     * The doRemove method removes unused snapahots which were created for backup.
     *
     * @param removeRequests Linked list of remove requests.
     *
     * @throws SVCStorageException
     */
	public void doRemove(LinkedList<? extends IRemoveRequest> removeRequests)
        throws SVCStorageException {

        String sMethod = "doRemove";
        logger.entering(this.getClass().toString(), sMethod);

        // Several per-volume requests share one group snapshot. This set ensures each group
        // snapshot is removed only once and that later requests for it are simply marked DELETED.
        Set<String> deletedVGSnapshots = new HashSet<String>();
		LinkedList<IRemoveRequest> flashcopyRemoveRequests = new LinkedList<IRemoveRequest>();

        try {
            // Group snapshots are listed once, before any request is handled. Removals made in
            // this call are not reflected in the list.
            ArrayList<HashMap<String, String>> vgSnapshots = Svccli.getVolumeGroupSnapshots(mSvcProfile);

			for (IRemoveRequest oneRequest : removeRequests) {
                Snapshot oneSnap = oneRequest.getSnapshot();

                // Every request starts as SKIPPED, so a request that fails to get another result
                // keeps this value.
                IRemoveRequest.Result res = Result.SKIPPED;
                oneRequest.setResult(res);

                String snapshotName = oneSnap.getName();
                logger.fine("# Snapshot name received from a request in removerequest is " + snapshotName);

                // Volume group snapshots carry the 'SPS_' prefix; all others are flashcopy snapshots.
                if(snapshotName.startsWith("SPS_")) {

                    String rmReqSnapshotname = new String();
                    String sid = new String();

                    // Snapshot name starts with 'SPS_'.
                    // The string beyond second occurrence of '_' is the volume name.
                    // We need to extract the target snapshot name
                    int lastIndex = snapshotName.indexOf("_", snapshotName.indexOf("_") + 1);
                    // Without a second '_' the name stays empty and cannot match a listed
                    // snapshot.
                    if(lastIndex != -1) {
                        rmReqSnapshotname = snapshotName.substring(0, lastIndex);
                        logger.info("Snapshot to be removed is " + rmReqSnapshotname);
                    }

                    // We need to remove the snapshot only once
                    if (deletedVGSnapshots.contains(rmReqSnapshotname)) {
                        logger.fine("Skipped delete. Snapshot [" + rmReqSnapshotname + "] is already removed.");
                        res = IRemoveRequest.Result.DELETED;
                        oneRequest.setResult(res);
                        continue;
                    }

                    logger.info("Iterating over all the snapshots received from command lsvolumegroupsnapshot");
                    int i = -1;
                    // The loop does not stop at a match, so if names repeat, the id of the last
                    // matching entry is used. When nothing matches, sid stays empty.
                    for(i = 0; i < vgSnapshots.size(); i++) {
                        String sname = vgSnapshots.get(i).get("name");
                        logger.info("Snapshot name is [" + sname +"]");
                    /* From the list of snapshots, look for the one that matches to be removed. Using the name */
                        if(sname.equals(rmReqSnapshotname)) {
                            sid = vgSnapshots.get(i).get("id");
                            logger.fine("Backup ID for snapshot [" + rmReqSnapshotname + "] is [" + sid + "]");
                        }
                    } // end for

                    if(sid.trim().isEmpty()) {
                        logger.info("NO match found for snapshot name [" + snapshotName + "] to delete.");
                    } else {
                        logger.info("Removing snapshot [" + rmReqSnapshotname + "] with backup ID [" + sid + "]");

                        boolean rmResult = Svccli.removeSnapshot(mSvcProfile, sid);
                        logger.info("Result of remove snapshot operation : " + rmResult);
                    }

                    // The request is marked DELETED whether or not an id was found and whatever
                    // removeSnapshot returned.
                    deletedVGSnapshots.add(rmReqSnapshotname);
                    res = IRemoveRequest.Result.DELETED;
                    oneRequest.setResult(res);
                } else {
                    // Names without the "SPS_" prefix are treated as flashcopy snapshots and
                    // handled by the older adapter.
                    flashcopyRemoveRequests.add(oneRequest);
                }
            }

			// The older adapter is created only when there is at least one flashcopy request.
			if(flashcopyRemoveRequests.size() > 0) {
				SVCSnapshotFunctions svcSF = new SVCSnapshotFunctions(mSvcProfile, infoLogger);
				svcSF.doRemove(flashcopyRemoveRequests);
			}

			// Results are copied back by snapshot name. The first flashcopy request with an equal
			// name supplies the result.
			for (IRemoveRequest oneRequest : removeRequests) {
				Snapshot oneSnap = oneRequest.getSnapshot();
                String snapshotName = oneSnap.getName();
				for (IRemoveRequest fcReq : flashcopyRemoveRequests) {
					Snapshot fcSnap = fcReq.getSnapshot();
					String fcSname = fcSnap.getName();
	                if(fcSname.equals(snapshotName)) {
	                	IRemoveRequest.Result res = fcReq.getResult();
		                oneRequest.setResult(res);
		                break;
	                }
				}
            }
        } catch (SVCSvccliException cliEx) {
            // CLI failures are reported as resource errors. Storage exceptions raised above pass
            // through unchanged.
            throw new SVCStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        } catch (SVCStorageException svcEx) {
            throw svcEx;
        } finally {
            logger.exiting(getClass().getName(), sMethod);
        }
    }

    /**
     * Reconciles the given snapshots. No snapshots are reported for expiry.
     *
     * @param snapshots Details of snapshots to reconcile.
     *
     * @return List of snapshots to be expired.
     */
    public LinkedList<Snapshot> doReconcile(LinkedList<Snapshot> snapshots) throws FcmStorageDeviceException {

        String sMethod = "doReconcile()";
        logger.entering(this.getClass().toString(), sMethod);

        LinkedList<Snapshot> llSnapshotsToExpire = null;
        llSnapshotsToExpire = new LinkedList<Snapshot>();

        logger.exiting(this.getClass().getName(), sMethod);

        return llSnapshotsToExpire;
    }

    /**
     * Monitors the given snapshots. Nothing is checked.
     *
     * @param snapshots Details of snapshots to monitor.
     *
     * @throws SVCStorageException
     */
    public void doMonitor(LinkedList<Snapshot> snapshots) throws SVCStorageException {

        final String sMethod = "doMonitor()";
        logger.entering(this.getClass().toString(), sMethod);

        logger.exiting(this.getClass().getName(), sMethod);
    }

}
