/*
 * Creates one storage snapshot for a set of host volumes on an SVC system, in stages that share
 * state on this object. Construction lists the system's volumes through the command-line client.
 * doPartition turns serial numbers into snapshot items and records the single volume group they
 * share, if any. doPrepare gives each matched volume a snapshot name and queues it. doFlash
 * snapshots every queued volume in one call, and doVerify copies the names back into the items.
 * doFlash reads state that only doPartition and doPrepare set, so the code needs doPartition,
 * doPrepare, doFlash, doVerify in that order.
 */
package com.ibm.storage.fcm.dev.svc;

import com.ibm.storage.fcm.gendev.api.ConsistencyGroupDescriptor;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.IAbortHandler;
import com.ibm.storage.fcm.gendev.api.ISnapshotBackup;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.api.TargetSet;
import com.ibm.storage.svc.Data.SvcVolume;
import com.ibm.storage.svc.SvcProfile;
import com.ibm.storage.svc.Svccli;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SVCSnapshotBackupEnhanced implements ISnapshotBackup, IAbortHandler {
    private static Logger logger = Logger.getLogger(SVCSnapshotBackupEnhanced.class.getName());

    private SvcProfile mSvcProfile;
    /**
     * Volumes found once at construction and never reloaded by this class; doPartition and
     * doPrepare look volumes up here by WWN.
     */
    private LinkedList<SvcVolume> mLocalSvcLuns;
    /**
     * Filled by doPrepare and read by doFlash and doVerify; nothing here clears it, so a second
     * doPrepare call on the same object adds to the earlier entries.
     */
    private LinkedList<SvcVolume> mVolumesToSnap;

    /**
     * Volume group shared by every partitioned item, or null when they have none; doFlash passes
     * it as is, and it carries over between doPartition calls on the same object.
     */
    String mVolumeGroupName = null;

    /**
     * Construction runs discovery at once, so a failing command-line call makes the constructor
     * throw SVCStorageException.
     */
    public SVCSnapshotBackupEnhanced(SvcProfile profile, Logger infoLogger) throws FcmStorageDeviceException {
        mVolumesToSnap = new LinkedList<SvcVolume>();
        mSvcProfile = profile;
        initialize();
    }

     @Override
    public LinkedList<SnapshotItem> doPartition(LinkedList<String> backupItems) throws FcmStorageDeviceException {
        String sMethod = "doPartition()";
        logger.entering(this.getClass().getName(), "doPartition()");

        LinkedList<SnapshotItem> snapshotItems = new LinkedList<SnapshotItem>();

        // A serial number with no matching volume is only logged and skipped, so the result can be
        // shorter than the input; an empty input gives an empty list.
        for (String serialNumber : backupItems) {
            SnapshotItem snapItem = null;
            String svName = null;
            String vgName = null;

            logger.fine("SerialNumber: '" + serialNumber + "'");

            // Check if the serial number is part of a volume already discovered
            for (SvcVolume sv : mLocalSvcLuns) {

                // WWNs are compared ignoring case, and the first matching volume wins.
                if (sv.getWwnVol().equalsIgnoreCase(serialNumber)) {

                    logger.fine("Found (local) volume: '" + sv.toString() + "'");
                    svName = sv.getVolName();
                    vgName = sv.getVolumeGroupName();
                    break;
                }
            }

            if (svName != null) {
                // A volume was discovered for this serial number
                // Create a new snapshot item for this LUN
                snapItem = new SnapshotItem(serialNumber, serialNumber);
                snapItem.setFriendlyName(svName);
                logger.fine("Creating snapshot item for volume: " + svName);

                // An item equal to one already listed is reused, not added again, so the
                // volume-group checks run once per distinct item.
                if (snapshotItems.contains(snapItem)) {
                    snapItem = snapshotItems.get(snapshotItems.indexOf(snapItem));
                    logger.log(Level.FINE, "A snapshot item was already created with the serial number '"
                    		+ serialNumber + "'. Duplicate serial number received!");
                } else {
                	
                	// Enforces one group for all items, or none at all. Example: if the first
                	// volume is in group "vgA", a later volume in "vgB" or in no group throws. If
                	// the first volume has no group, a later volume that has one throws. The first
                	// item itself is accepted whatever its group.
                	if (mVolumeGroupName != null) {
                		// We have already identified some volumes
                		if (vgName != null && !mVolumeGroupName.equalsIgnoreCase(vgName)) {
                			// This volume does not belong to same volumegroup,
                			// Return error.
                			logger.log(Level.SEVERE,
                    				"Already identified volumegroup for previous volumes: "
                            				+ mVolumeGroupName + " Newly identified volumegroup: "
                            				+ vgName + " Volume: " + svName);                			
                    						
                			throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                        			"SvcAdapter.VolumeGroupMixedConfig");
                		}
                		
                		// So far we believe that all the volumes belong to same volume group,
                		// but report this as an error if current volume is not a part of any volume group
                		if (vgName == null) {
                			logger.log(Level.SEVERE,
                    				"Already identified volumegroup for previous volumes: "
                            				+ mVolumeGroupName + " No volumegroup identified for volume: "
                            				+ svName);
                            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                        			"SvcAdapter.VolumeGroupMixedConfig");
                		}
                		
                	} else if (!snapshotItems.isEmpty()) {
                		// An item is already identified
                		// But volumegroup is not yet identified.
                		if (vgName != null) {
                			// current volume is part of a volume group
                			// Report this as an error.
                			logger.log(Level.SEVERE,
                    				"No volumegroup identified for previous volumes. "
                    						+ "Found volume group for volume: " + svName);
                            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                        			"SvcAdapter.VolumeGroupMixedConfig");
                		}
                	}
                	// Once the first item has no group, this stays null, because later items must
                	// also have none.
                	mVolumeGroupName = vgName;

                	snapshotItems.add(snapItem);
                	logger.fine("The LUN is new, added new snapshot item to the local list.");
                }

                logger.fine("Snapshot item details: " + snapItem.toString());
            } else {
                logger.log(Level.FINE, "The LUN with the serial number '" + serialNumber
                		+ "' could not be found in SVC.");
            }
        }

        logger.exiting(this.getClass().getName(), "doPartition()");
        return snapshotItems;
    }

    @Override
    public ConsistencyGroupDescriptor doPrepare(LinkedList<SnapshotItem> snapshotItems, String consistencyGUID,
    		TargetSet targetSet) throws FcmStorageDeviceException {
        String sMethod = "doPrepare()";
        logger.entering(this.getClass().getName(), "doPrepare()");

        for (SnapshotItem snapItem : snapshotItems) {
            String lun = snapItem.getSnapshotItemID();

            // An item without an ID is rejected before lookup, as an internal error rather than a
            // missing-resource error.
            if (lun.isEmpty()) {
                throw new SVCStorageException(FcmStorageDeviceException.Category.internal,
                		"SvcAdapter.Backup.SnapshotItemWithoutID");
            }

            logger.fine("preparing for LUN: " + lun);
            int index = -1;

			// Looks the ID up through a probe SvcVolume built from it; a miss gives -1 and a
			// resource error naming the LUN and the copy services server.
			index = mLocalSvcLuns.indexOf(new SvcVolume(lun));

            // The LUN is not among the discovered volumes
            if (index <= -1) {
                Object[] messageArguments = { lun, mSvcProfile.getCopyservicesServername() };
                logger.severe("Volume not found for LUN: " + lun);
                throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
                    "SvcAdapter.Backup.VolumeNotFound", messageArguments);
            }

            SvcVolume sv = mLocalSvcLuns.get(index);

            // Update snapshot name, and add this LUN to the list of LUNs
            // to include in the snapshot.
            String svcSnapshotName = "SPS_" + mSvcProfile.getBid();
            String snapshotName = svcSnapshotName + "_" + sv.getVolName();
            // The name is stored on the shared volume object from the discovered list, which is
            // the same object queued in mVolumesToSnap and later read by doVerify.
            sv.setSnapshotName(snapshotName);

            mVolumesToSnap.add(sv);
            logger.fine("LUN added with internal snaphot name:" + snapshotName);
            logger.fine("LUN added for creating SVC snaphot:" + svcSnapshotName);
        } // for(each source item)

        logger.exiting(this.getClass().getName(), "doPrepare()");

        // Return an empty consistency group descriptor
        return new ConsistencyGroupDescriptor("", true);
    }

    @Override
    public void doFlash() throws FcmStorageDeviceException {
        String sMethod = "doFlash()";
        logger.entering(this.getClass().getName(), "doFlash()");

        try {

            logger.fine("creating snapshot for backup id: " + mSvcProfile.getBid());

            // A single call covers every queued volume, together with the group found by
            // doPartition. A false result is only left unlogged; only SVCSvccliException is turned
            // into an internal SVCStorageException.
            boolean ret = Svccli.addsnapshot(mSvcProfile, mVolumeGroupName, mVolumesToSnap);
            if (ret) {
                logger.fine("created snapshot successfully");
            }
        } catch (SVCSvccliException cliEx) {
            logger.severe("Failed to create snapshot.");
            throw new SVCStorageException(FcmStorageDeviceException.Category.internal, cliEx);
        }

        logger.exiting(this.getClass().getName(), "doFlash()");
    }

    @Override
    public void doVerify(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
        final String sMethod = "doVerify()";
        logger.entering(this.getClass().getName(), "doVerify()");

        // Set the source volume name and the default usability IDs.
        final Snapshot.UsabilityState[] states = { Snapshot.UsabilityState.REPETITIVELY_RESTORABLE };

        for (SnapshotItem snapItem : snapshotItems) {

            for (SvcVolume sourceVol : mVolumesToSnap) {
                logger.log(Level.FINE, "Cheking source volume: " + snapItem.getFriendlyName());

                // The match here is exact and case-sensitive. Items whose ID matches no queued
                // volume keep their snapshot unchanged.
                if (snapItem.getSnapshotItemID().equals(sourceVol.getWwnVol())) {
                	String snapshotName = sourceVol.getSnapshotName();
                	logger.log(Level.FINE, "snapshot name: " + snapshotName);
                    // Update the snapshot entry
                	snapItem.getSnapshot().setName(snapshotName);
                    snapItem.getSnapshot().setUsabilityStates(states);
                }
            } // for (each source volume)
        } // for(each snapshot item)

        logger.exiting(this.getClass().getName(), "doVerify()");
    }

    private void initialize() throws FcmStorageDeviceException {
        String sMethod = "initialize()";
        logger.entering(this.getClass().getName(), "initialize()");

        // The boolean argument is passed as the code shows; a CLI failure is rethrown as an
        // internal-category storage exception.
        try {
            // Discover attached LUNs
        	mLocalSvcLuns = Svccli.getVolList(mSvcProfile, false);
        } catch (SVCSvccliException e) {
            throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
        } finally {
            // Exit is logged in the finally block, so it is logged even when discovery throws.
            logger.exiting(this.getClass().getName(), "initialize()");
        }
    }

    @Override
    public void  onAbort() throws FcmStorageDeviceException {
        String sMethod = "onAbort()";
        // Aborting only logs; queued volumes and the recorded volume group are left as they are.
        logger.entering(this.getClass().getName(), "onAbort()");

        logger.exiting(this.getClass().getName(), "onAbort()");
    }
}
