/*
 * Runs a snapshot backup on an XIV array by issuing CLI commands in phases that share state
 * through the instance fields. doPartition turns requested volume serials into snapshot items.
 * doPrepare then checks each volume and picks a consistency group: an existing one it extends, a
 * new one it creates, or, with remote mirroring, the mirrored group as is. doFlash snapshots that
 * group into a snap group, and doVerify disbands it, removes a group it created and renames every
 * snapshot to a name built from the profile and the run's GUID. Each change that succeeds pushes
 * its undo command onto the XIVTools rollback stack; doPrepare, doFlash and doVerify run that
 * rollback on the exceptions they catch, so the phases must be called in this order on one
 * instance.
 */
package com.ibm.storage.fcm.dev.xiv;

import com.ibm.storage.fcm.gendev.api.ConsistencyGroupDescriptor;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotBackup;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.api.TargetSet;
import com.ibm.storage.fcm.gendev.functions.RollbackObject;
import com.ibm.storage.xiv.Data.XivConsistencyGroup;
import com.ibm.storage.xiv.Data.XivVolume;
import com.ibm.storage.xiv.XIVTools;
import com.ibm.storage.xiv.Xcli;
import com.ibm.storage.xiv.XivCommand;
import com.ibm.storage.xiv.XivProfile;
import com.ibm.storage.xiv.exceptions.XIVException;
import com.ibm.storage.xiv.exceptions.XIVStorageException;
import com.ibm.storage.xiv.exceptions.XIVXcliException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Nothing resets mPoolName, mCGName, mIsUsingCustomerCG or the volume lists between runs, so one
 * instance carries the choices of a single backup.
 */
public class XIVSnapshotBackup implements ISnapshotBackup {
    private static Logger logger = Logger.getLogger(XIVSnapshotBackup.class.getName());
    /**
     * Receives the message-keyed INFO entries meant for the user, separate from the class's trace
     * logger.
     */
    private Logger infoLogger = null;

    private XivProfile mXivProfile;
    private LinkedList<XivVolume> mXivLuns;
    /**
     * Empty until doPrepare stores the consistency GUID; it becomes part of every CG, container
     * and snapshot name built here.
     */
    private String mGPUniqueId = "";
    /**
     * Set when a prepared local volume already sits in a consistency group; that group is then
     * extended instead of created, and verify leaves it in place.
     */
    private boolean mIsUsingCustomerCG = false;
    /**
     * Either the CG found on the first prepared volume that has one, or the name generated in
     * createConsistencyGroup.
     */
    private String mCGName = null;
    private XivConsistencyGroup mCGobject = null;
    /**
     * Set in xivFlash to mCGName plus "_SNAP"; verify finds the new snapshots by this snap group
     * name.
     */
    private String mSGName = null;
    /**
     * Pool of the first prepared volume; every later volume must match it, and a created CG is
     * placed in it.
     */
    private String mPoolName = null;
    /**
     * Filled from the mirrored CG's volume map only in the remote path of xivPrepare.
     */
    private HashMap<String, XivVolume> mVolumesInCG;
    /**
     * Source volumes accepted by xivPrepare, each already given its target snapshot name; they are
     * the volume objects themselves, so they survive mXivLuns being cleared and reloaded in
     * verify.
     */
    private LinkedList<XivVolume> mVolumesToSnap = new LinkedList<XivVolume>();
    /**
     * Snapshot volumes found in the new snap group during verify, each carrying the final name it
     * is renamed to.
     */
    private LinkedList<XivVolume> mVolumesToRename = new LinkedList<XivVolume>();
    private XIVTools mXIVTools ;

    /**
     * The volume list is loaded at construction, so doPartition and xivPrepare only search what
     * the array held at that moment.
     */
    public XIVSnapshotBackup(XivProfile proFile, Logger infoLogger) throws FcmStorageDeviceException {
        this.infoLogger = infoLogger;
        mXivProfile = proFile;
        mXIVTools = new XIVTools(proFile, infoLogger);

        initialize();
    }

    /**
     * Builds one SnapshotItem for each serial that matches a volume WWN in mXivLuns; serials with
     * no match are only logged and left out. A repeated serial is found through the list's
     * contains and indexOf, so through SnapshotItem.equals, and keeps the first item: input A, B,
     * A with both volumes present yields two items. In remote mode an item also gets the partner
     * volume's serial as its remote ID, and its own serial as master ID.
     */
    @Override
    public LinkedList<SnapshotItem> doPartition(LinkedList<String> backupItems) throws FcmStorageDeviceException {
        final String sMethod = "doPartition";
        logger.entering(this.getClass().getName(), "doPartition");

        LinkedList<SnapshotItem> groups = new LinkedList<SnapshotItem>();
        for (String serialNumber : backupItems) {
            SnapshotItem snapItem = null;
            String remoteVolumeSerial = null;
            String xvName = null;
            String xvFriendlyName = null;

            // A linear search; the first volume whose WWN equals the serial wins, and the break
            // stops the scan there.
            final Iterator<XivVolume> xvIt = mXivLuns.iterator();
            while (xvIt.hasNext()) {
                final XivVolume xv = xvIt.next();
                if (!xv.getWwnVol().equals(serialNumber)) {
                    continue;
                } else {
                    xvName = xv.getWwnVol();
                    xvFriendlyName = xv.getVolName();

                    if (mXivProfile.usingCopyservicesRemote()) {
                        // The remote partner serial is looked up only when remote copy services
                        // are in use; otherwise it stays null.
                        remoteVolumeSerial = Xcli.getRemoteVolSerialForSourceVol(mXivProfile, xv);
                    }
                    break;
                }
            }

            logger.fine("Prepare: LUN: '" + serialNumber + "'");

            if (xvName != null) {
                snapItem = new SnapshotItem(serialNumber, serialNumber);
                snapItem.setFriendlyName(xvFriendlyName);
                // A null or empty remote serial leaves the item's remote ID unset.
                if (remoteVolumeSerial != null && !remoteVolumeSerial.isEmpty()) {
                    snapItem.setRemoteSnapshotItemID(remoteVolumeSerial);
                }

                // On a duplicate, the freshly built item, including any remote ID set on it, is
                // dropped in favour of the earlier one.
                if (groups.contains(snapItem)) {
                    snapItem = groups.get(groups.indexOf(snapItem));
                    logger.log(Level.FINE, "A snapshot item was already created with the serial number '" + serialNumber + "'. Duplicate serial number received!");
                } else {
                    groups.add(snapItem);
                    logger.fine("The LUN is new, added new snapshot item to the local list.");

                    // The master ID is set only on newly added items, so a duplicate does not
                    // touch the earlier item.
                    if (mXivProfile.usingCopyservicesRemote()) {
                        snapItem.setMasterSnapshotItemID(serialNumber);
                    }
                }
                logger.fine("Snapshot item details: " + snapItem.toString());
            } else {
                logger.log(Level.FINE, "The LUN with the serial number '" + serialNumber + "' could not be found in XIV.");
            }
        }

        logger.exiting(this.getClass().getName(), "doPartition");
        return groups;
    }

    /**
     * Validates every item through xivPrepare, which also fills mVolumesToSnap and may fix the
     * pool and CG, and then readies the CG that doFlash snapshots. The second descriptor argument
     * is true only when this code created a new CG; it is false for a customer CG and for the
     * mirrored CG. CLI and storage failures roll back whatever was pushed so far and are rethrown,
     * CLI errors wrapped in the resource category.
     */
    @Override
    public ConsistencyGroupDescriptor doPrepare(LinkedList<SnapshotItem> snapshotItems, String consistencyGUID, TargetSet targetSet) throws FcmStorageDeviceException {
        final String sMethod = "doPrepare";
        logger.entering(this.getClass().getName(), "doPrepare");

        // Must be stored before xivPrepare runs, because the snapshot names built there contain
        // it.
        mGPUniqueId = consistencyGUID;
        logger.fine("Prepare: GP_UNIQUEID:" + mGPUniqueId);

        try {
            for (SnapshotItem snapItem : snapshotItems) {
                xivPrepare(snapItem);
            }

            // With remote mirroring the existing mirrored CG is used as is
            if (mXivProfile.usingCopyservicesRemote()) {
                logger.exiting(this.getClass().getName(), "doPrepare");
                // In remote mode the CG found on the volumes is returned unchanged; no group is
                // created or extended.
                return new ConsistencyGroupDescriptor(mCGName, false);
            }

            // A customer CG gets only the volumes that lack a group, while otherwise a fresh CG
            // holding all volumes is created.
            if (mIsUsingCustomerCG) {
                updateConsistGroup();
            } else {
                createConsistencyGroup();
            }

            logger.exiting(this.getClass().getName(), "doPrepare");
            return new ConsistencyGroupDescriptor(mCGName, !mIsUsingCustomerCG);
        } catch (XIVXcliException cliEx) {
            mXIVTools.rollback();
            throw new XIVStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        } catch (XIVStorageException xivEx) {
            mXIVTools.rollback();
            throw xivEx;
        }
    }

    /**
     * xivFlash wraps its CLI errors as XIVStorageException, so both kinds of failure reach this
     * catch and trigger the rollback.
     */
    @Override
    public void doFlash() throws FcmStorageDeviceException {
        final String sMethod = "doFlash";
        logger.entering(this.getClass().getName(), "doFlash");

        try {
            xivFlash();
        } catch (XIVStorageException xivEx) {
            mXIVTools.rollback();
            throw xivEx;
        }

        logger.exiting(this.getClass().getName(), "doFlash");
    }

    /**
     * Creates the snap group for mCGName, either through the mirror command, which snapshots both
     * sides, or through a local CG snapshot. With a CG named L_R_B_G, the snap group is named
     * L_R_B_G_SNAP. On success, deleting the group is pushed for rollback; on failure an
     * XIVStorageException of the resource category is thrown.
     */
    private void xivFlash() throws FcmStorageDeviceException {
        RollbackObject rollbackCmdRemote = null;

        mSGName = mCGName + "_SNAP";

        final String[] cmd;

        // The mirror state is re-read here because it may have changed since xivPrepare checked
        // it.
        if (mXivProfile.usingCopyservicesRemote()) {
            try {
                mCGobject.callMirrorList();
            } catch (XIVException xe) {
                throw new XIVStorageException(
                    FcmStorageDeviceException.Category.resource,
                    xe.getMessageKey(), xe.getMessageArguments());
            }

            // Unlike in xivPrepare, a synchronous mirror that is not synchronized is only logged
            // at this point and the snapshot still goes ahead.
            if (mCGobject.getSync_type().compareTo("sync_best_effort") == 0) {
                if (!mCGobject.isSyncronized()) {
                    logger.fine("!sync mirror was not synchronized to that point in time.");
                }
            } else if (mCGobject.getSync_type().compareTo("async_interval") == 0) {
                // An asynchronous mirror must still be operational and active; any other sync type
                // is refused as unsupported.
                if (!mCGobject.isOperational() || !mCGobject.isActive()) {
                    final Object[] messageArguments = { mCGName };
                    throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.AsyncCGMustBeOperationalAndActive", messageArguments);
                }
            } else {
                final Object[] messageArguments = { mCGName, mCGobject.getSync_type() };
                throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.UnsupportedMirrorType", messageArguments);
            }
            logger.fine("Performing mirror_create_snapshot command...");
            // The slave snap group gets the same name as the local one, which is why the later
            // remote disband, rename and delete commands address mSGName on the remote side.
            final String[] cmd_mirrcrtsnap = {
                "mirror_create_snapshot",
                "delete_priority=\"" + mXivProfile.getSnapshotPriority() + "\"",
                "cg=\"" + mCGName + "\"",
                "name=\"" + mSGName + "\"",
                "slave_name=\"" + mSGName + "\"",
            };
            cmd = cmd_mirrcrtsnap;
        } else {
            logger.fine("Performing cg_snapshot_create command...");
            final String[] cmd_cgsnapcrt = {
                "cg_snapshots_create",
                "delete_priority=\"" + mXivProfile.getSnapshotPriority() + "\"",
                "cg=\"" + mCGName + "\"",
                "snap_group=\"" + mSGName + "\""
            };
            cmd = cmd_cgsnapcrt;
        }

        final XivCommand xc = new XivCommand(mXivProfile, cmd);

        try {
            final Object[] msgArgumentsInfo = { mCGName };
            infoLogger.log(Level.INFO, "XivAdapter.Backup.CreatingSnapshot", msgArgumentsInfo);
            xc.execute();

            if (xc.wasSuccessful()) {
                processSuccessfulSnapshotCreation();
            } else {
                // A leftover snap group with the same name is disbanded and the creation retried once
                if (xc.getStatus().equals("SNAPSHOT_GROUP_NAME_EXISTS")) {
                    // False because a leftover group may exist only locally, so a remote
                    // SNAPSHOT_GROUP_BAD_NAME is tolerated rather than retried.
                    disbandSnapGroup(false);
                    // Clears the executed flag so that the same command object runs again.
                    xc.setExecuted(false);
                    xc.execute();
                    if (xc.wasSuccessful()) {
                        processSuccessfulSnapshotCreation();
                    } else {
                        processFailedSnapshotCreation(xc);
                    }
                } else {
                    processFailedSnapshotCreation(xc);
                }
            }

        } catch (XIVXcliException xe) {
            throw new XIVStorageException(
                FcmStorageDeviceException.Category.resource, xe);
        }
    }

    /**
     * Registers snap_group_delete for mSGName as an undo step; in remote mode the same command is
     * also pushed with the flag true, as used on the remote-side commands throughout this class.
     */
    private void processSuccessfulSnapshotCreation() {
        infoLogger.log(Level.INFO, "XivAdapter.Backup.SnapshotSuccessful");

        final String[] cmd_snapgrpdel = {
            "snap_group_delete",
            "snap_group=\"" + mSGName + "\""
        };

        final RollbackObject rollbackCmdLocal = new RollbackObject(cmd_snapgrpdel);
        mXIVTools.pushRollbackStack(rollbackCmdLocal);

        if (mXivProfile.usingCopyservicesRemote()) {
            final RollbackObject rollbackCmdRemote = new RollbackObject(cmd_snapgrpdel, true);
            mXIVTools.pushRollbackStack(rollbackCmdRemote);
        }
    }

    /**
     * Never returns normally; it always throws, carrying the CG name, the CLI status and its
     * description.
     */
    private void processFailedSnapshotCreation(XivCommand command) throws XIVXcliException {
        final Object[] messageArguments = { mCGName, command.getStatus() };
        throw new XIVXcliException("XivAdapter.Backup.ErrorSnap", messageArguments, command.getStatus(), command.getDescription());
    }

    @Override
    public void doVerify(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
        final String sMethod = "doVerify";
        logger.entering(this.getClass().getName(), "doVerify");

        try {
            xivVerify(snapshotItems);

        } catch (XIVStorageException xivEx) {
            mXIVTools.rollback();
            throw xivEx;
        }

        logger.exiting(this.getClass().getName(), "doVerify");
    }

    /**
     * The order matters. The snapshots are found while the snap group still exists, since they are
     * matched by its name. The group is then disbanded, a CG created here is removed, and the
     * snapshots are renamed. Afterwards each item whose ID equals a snapped volume's WWN gets that
     * volume's snapshot name, a container name that Xcli derives from it, its size and the two
     * usability states. CLI errors are wrapped in the resource category.
     */
    public void xivVerify(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
        final String sMethod = "xivVerify";
        logger.entering(this.getClass().getName(), "xivVerify");

        try {
            updateListOfXIVVolumes();
            // True because the remote snap group was just created by mirror_create_snapshot, so a
            // remote SNAPSHOT_GROUP_BAD_NAME is retried rather than ignored.
            disbandSnapGroup(true);
            // Only a CG created by createConsistencyGroup is torn down; a customer CG and a
            // mirrored CG stay as they were.
            if (!mXivProfile.usingCopyservicesRemote()) {
                if (!mIsUsingCustomerCG) {
                    removeVolumeFromCG();
                }
            }
            renameSnapshots();
        } catch (XIVXcliException xe) {
            throw new XIVStorageException(
                FcmStorageDeviceException.Category.resource, xe);
        }

        final Snapshot.UsabilityState[] states = new Snapshot.UsabilityState[] {
                Snapshot.UsabilityState.REPETITIVELY_RESTORABLE,
                Snapshot.UsabilityState.REMOTELY_MOUNTABLE };

        for (SnapshotItem snapItem : snapshotItems) {
            final Iterator<XivVolume> xvIt = mVolumesToSnap.iterator();

            while (xvIt.hasNext()) {
                final XivVolume sourceVol = xvIt.next();
                // The scan does not break, so every volume in mVolumesToSnap with the matching WWN
                // updates the item.
                if (snapItem.getSnapshotItemID().equals(sourceVol.getWwnVol())) {
                    snapItem.getSnapshot().setName(Xcli.getContainerNameFromVolumeName(sourceVol.getSnapshotName()));
                    snapItem.getSnapshot().setUsabilityStates(states);
                    snapItem.setSize(sourceVol.getVolSize());
                    snapItem.getSnapshot().addInfo("container_list", sourceVol.getSnapshotName());
                }
            }
        }
        logger.exiting(this.getClass().getName(), "xivVerify");
    }

    /**
     * Reloads the volume list so that it includes the new snapshots, then selects for each CG
     * volume the snapshot whose master is that volume and whose snap group is mSGName. Because it
     * walks all CG volumes, a customer CG's volumes that were not requested also get their
     * snapshots named and renamed. Each selected snapshot gets a delete under its current name
     * pushed for rollback, plus a remote delete in remote mode.
     */
    private void updateListOfXIVVolumes() throws XIVXcliException {
        final String sMethod = "updateListOfXIVVolumes";
        logger.entering(this.getClass().getName(), "updateListOfXIVVolumes");

        HashMap<String, String> relation = null;

        mXivLuns.clear();
        mXivLuns = Xcli.getVolList(mXivProfile);

        if (mXivProfile.usingCopyservicesRemote()) {
            // Keyed by local source volume name; the value, prefixed with mSGName and a dot, is
            // how the remote snapshot is addressed.
            relation = mCGobject.getVolumeRelation();
        }

        logger.log(Level.FINE, "for each volume in the consistency group '" + mCGobject.getCgName() + "'");

        // Find the snapshots of each CG volume that belong to the new snap group
        for (XivVolume sourceVol : mCGobject.getCgVolumes().values()) {
            final Iterator<XivVolume> xvItAll = mXivLuns.iterator();
            while (xvItAll.hasNext()) {
                final XivVolume xivVol = xvItAll.next();
                if (xivVol.getMasterName().equals(sourceVol.getVolName()) && xivVol.getSGName().equals(mSGName)) {

                    // The same formula as in xivPrepare, so the rename target equals the name
                    // stored on the source volume: label L, rid R, bid B, GUID G and WWN W give
                    // L_R_B_G_W_1.
                    final String snapshotName = mXivProfile.getRepositoryLabel() + "_" + mXivProfile.getRid() + "_" + mXivProfile.getBid() + "_" + mGPUniqueId + "_" + sourceVol.getWwnVol() + "_" + "1";
                    xivVol.setSnapshotName(snapshotName);
                    logger.log(Level.FINE, "the new snapshot is '" + xivVol.getSnapshotName() + "'");

                    mVolumesToRename.add(xivVol);

                    // The delete addresses the snapshot's name before the rename; renameSnapshots
                    // pushes a second delete under the new name.
                    final String[] cmd_snapdel = { "snapshot_delete",
                        "snapshot=\"" + xivVol.getVolName() + "\""
                    };
                    RollbackObject rollbackCmd = new RollbackObject(cmd_snapdel);
                    mXIVTools.pushRollbackStack(rollbackCmd);

                    if (mXivProfile.usingCopyservicesRemote()) {
                        final String[] cmd_snapdel_rem = { "snapshot_delete",
                            "snapshot=\"" + mSGName + "." + relation.get(xivVol.getMasterName()) + "\""
                        };
                        rollbackCmd = new RollbackObject(cmd_snapdel_rem, true);
                        mXIVTools.pushRollbackStack(rollbackCmd);
                    }
                }
            }
        }
        logger.exiting(this.getClass().getName(), "updateListOfXIVVolumes");
    }

    /**
     * The local disband must succeed. With remote mirroring and a snap group just created, the
     * remote disband is retried every 10 seconds, with no upper limit, as long as the remote side
     * reports SNAPSHOT_GROUP_BAD_NAME. The retry notice is logged only once. A leftover group may
     * exist only locally, so without remoteCreated that status means nothing to disband remotely.
     */
    private void disbandSnapGroup(boolean remoteCreated) throws XIVXcliException {
        final String[] cmd_snapgrpdisb = {
            "snap_group_disband",
            "snap_group=\"" + mSGName + "\"",
        };

        // The local disband has no retry; any failure is thrown straight away.
        XivCommand xc = new XivCommand(mXivProfile, cmd_snapgrpdisb);
        xc.execute();
        if (!xc.wasSuccessful()) {
            final Object[] messageArguments = { mSGName, xc.getStatus() };
            throw new XIVXcliException("XivAdapter.Backup.UnableDisbandCG", messageArguments, xc.getStatus(), xc.getDescription());
        }

        if (mXivProfile.usingCopyservicesRemote()) {
            // The same arguments are sent to the remote side.
            xc = new XivCommand(mXivProfile, cmd_snapgrpdisb, true);
            xc.execute();

            boolean firstTime = true;
            final long retryTimeSecs = 10;
            // Retry while the remote snap group is not known yet
            while (remoteCreated && xc.getStatus().equals("SNAPSHOT_GROUP_BAD_NAME")) {

                if (firstTime) {
                    firstTime = false;
                    final Object[] messageArguments = { mSGName, retryTimeSecs };
                    infoLogger.log(Level.INFO, "XivAdapter.Backup.DisbandRemoteSnapGroupFailed", messageArguments);
                }
                try {
                    // An interrupt ends the waiting; with remoteCreated set, the check below then
                    // throws because the last attempt failed.
                    xivSleep(retryTimeSecs);
                } catch (InterruptedException e) {
                    break;
                }

                xc.setExecuted(false);
                xc.execute();
            }

            // Success passes. A failure throws when remoteCreated is set, or for any status other
            // than SNAPSHOT_GROUP_BAD_NAME. Only BAD_NAME without remoteCreated is accepted, as in
            // the retry from xivFlash when the leftover group was local only.
            if (!xc.wasSuccessful() && (remoteCreated || !xc.getStatus().equals("SNAPSHOT_GROUP_BAD_NAME"))) {
                final Object[] messageArguments = { mSGName, xc.getStatus() };
                throw new XIVXcliException("XivAdapter.Backup.UnableDisbandCG", messageArguments, xc.getStatus(), xc.getDescription());
            }
        }
    }

    /**
     * Takes each snapped volume out of its CG and then deletes the CG, which happens only for a CG
     * created here in local mode, the same guard as its caller. The first failure throws and stops
     * the remaining steps.
     */
    private void removeVolumeFromCG() throws XIVXcliException {
        Iterator<XivVolume> xvIt = mVolumesToSnap.iterator();

        if (!mXivProfile.usingCopyservicesRemote()) {
            if (!mIsUsingCustomerCG) {
                xvIt = mVolumesToSnap.iterator();
                while (xvIt.hasNext()) {
                    final XivVolume xv = xvIt.next();
                    final String[] cmd_cgrem = {
                        "cg_remove_vol",
                        "vol=\"" + xv.getVolName() + "\""
                    };
                    final XivCommand xc = new XivCommand(mXivProfile, cmd_cgrem);
                    xc.execute();
                    if (!xc.wasSuccessful()) {
                        final Object[] messageArguments = { xv.getVolName(), mCGName, xc.getStatus() };
                        throw new XIVXcliException("XivAdapter.Backup.UnableRemoveVolFromCG", messageArguments, xc.getStatus(), xc.getDescription());
                    }
                }

                // Runs only after every volume removal has succeeded.
                final String[] cmd_cgdel = {
                    "cg_delete",
                    "cg=\"" + mCGName + "\""
                };
                final XivCommand xc = new XivCommand(mXivProfile, cmd_cgdel);
                xc.execute();
                if (!xc.wasSuccessful()) {
                    final Object[] messageArguments = { mCGName, xc.getStatus() };
                    throw new XIVXcliException("XivAdapter.Backup.UnableDeleteCG", messageArguments, xc.getStatus(), xc.getDescription());
                }
            }
        }
    }

    /**
     * Renames each found snapshot locally to its final name, then in remote mode renames the
     * matching remote snapshot, addressed as mSGName dot the related remote name, to the same
     * name. Every successful rename pushes a delete under the new name, and the first failed
     * rename throws.
     */
    private void renameSnapshots() throws XIVXcliException {
        final String sMethod = "renameSnapshots";
        logger.entering(this.getClass().getName(), sMethod);

        Iterator<XivVolume> xvIt = mVolumesToRename.iterator();
        while (xvIt.hasNext()) {
            final XivVolume xv = xvIt.next();

            final String[] cmd_volrename = {
                "vol_rename",
                "vol=\"" + xv.getVolName() + "\"",
                "new_name=\"" + xv.getSnapshotName() + "\""
            };
            XivCommand xc = new XivCommand(mXivProfile, cmd_volrename);
            xc.execute();
            if (xc.wasSuccessful()) {
                // The volume object takes the new name only after the rename succeeds, so a
                // failure message still shows the old name.
                xv.setVolName(xv.getSnapshotName());

                final String[] cmd_snapdel = {
                    "snapshot_delete",
                    "snapshot=\"" + xv.getSnapshotName() + "\""
                };
                RollbackObject rollbackCmd = new RollbackObject(cmd_snapdel);
                mXIVTools.pushRollbackStack(rollbackCmd);

            } else {
                final Object[] messageArguments = { xv.getVolName(), xv.getSnapshotName(), xc.getStatus() };
                throw new XIVXcliException("XivAdapter.Backup.UnableRenameSnapshot", messageArguments, xc.getStatus(), xc.getDescription());
            }
        }

        // Rename the corresponding snapshots on the remote system as well
        if (mXivProfile.usingCopyservicesRemote()) {
            HashMap<String, String> relation = null;

            relation = mCGobject.getVolumeRelation();

            xvIt = mVolumesToRename.iterator();
            while (xvIt.hasNext()) {
                final XivVolume xv = xvIt.next();

                final String[] cmd_volrename = {
                    "vol_rename",
                    "vol=\"" + mSGName + "." + relation.get(xv.getMasterName()) + "\"",
                    "new_name=\"" + xv.getSnapshotName() + "\""
                };

                XivCommand xc = new XivCommand(mXivProfile, cmd_volrename, true);
                xc.execute();
                if (xc.wasSuccessful()) {
                    final String[] cmd_snapdel = {
                        "snapshot_delete",
                        "snapshot=\"" + xv.getSnapshotName() + "\"",
                    };

                    final RollbackObject rollbackCmd = new RollbackObject(cmd_snapdel, true);
                    mXIVTools.pushRollbackStack(rollbackCmd);
                } else {
                    final Object[] messageArguments = { relation.get(xv.getMasterName()), xv.getSnapshotName(), xc.getStatus() };
                    throw new XIVXcliException("XivAdapter.Backup.UnableRenameSnapshot", messageArguments, xc.getStatus(), xc.getDescription());
                }
            }
        }
        logger.exiting(this.getClass().getName(), sMethod);
    }

    /**
     * Converts seconds to milliseconds: the retry value 10 sleeps 10000 ms.
     */
    private static void xivSleep(long retryTimeSecs) throws InterruptedException {
        Thread.currentThread();
        Thread.sleep(retryTimeSecs * 1000);
    }

    /**
     * Failing to read the volume list is reported in the internal category, which aborts
     * construction.
     */
    private void initialize() throws FcmStorageDeviceException {
        final String sMethod = "initialize()";
        logger.entering(this.getClass().getName(), "initialize()");

        try {
            mXivLuns = Xcli.getVolList(mXivProfile, false);
        } catch (XIVXcliException e) {
            throw new XIVStorageException(FcmStorageDeviceException.Category.internal, e);
        } finally {
            logger.exiting(this.getClass().getName(), "initialize()");
        }
    }

    /**
     * Checks one item and, if it passes, queues its volume for snapshotting. The ID must be
     * non-empty and found in mXivLuns through XivVolume.equals on a volume built from it. The
     * volume must not itself be a snapshot, must share the first volume's pool and must meet the
     * CG rules of the current mode. Its future snapshot name must not already exist. The first
     * volume also fixes mPoolName, and may fix mCGName and mCGobject, for the later items.
     */
    private void xivPrepare(SnapshotItem snapItem)
            throws XIVXcliException, XIVStorageException {

        String sMethod = "xivPrepare";
        logger.entering(this.getClass().getName(), sMethod);

        final String lun = snapItem.getSnapshotItemID();

        if (lun.isEmpty()) {
            throw new XIVStorageException(FcmStorageDeviceException.Category.internal, "XivAdapter.Backup.SnapshotItemWithoutID");
        }

        logger.fine("Prepare: lun='" + lun + "'");

        final int index = mXivLuns.indexOf(new XivVolume(lun));
        // indexOf returns -1 when nothing matches; the user is told through infoLogger before the
        // exception is thrown.
        if (index <= -1) {
            final Object[] messageArguments = { lun, mXivProfile.getCopyservicesServername() };
            infoLogger.log(Level.INFO, "XivAdapter.Backup.VolumeNotFound", messageArguments);
            throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.VolumeNotFound", messageArguments);
        }

        final XivVolume xv = mXivLuns.get(index);
        logger.finest(xv.toString());

        // A snapshot cannot be the source of another backup
        if (xv.getSGSnapOf() != null && !xv.getSGSnapOf().isEmpty()) {
            final Object[] messageArguments = { xv.getVolName(), xv.getSGSnapOf() };
            throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.VolumeIsASnapshot", messageArguments);
        }

        // All volumes must be in the same pool
        if (mPoolName == null) {
            mPoolName = xv.getPoolName();

        } else if (!xv.getPoolName().equals(mPoolName)) {

            final Object[] messageArguments = { mPoolName, xv.getPoolName(), xv.getVolName() };
            throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.VolNotInSamePool", messageArguments);
        }
        logger.fine("Pool name ='" + mPoolName + "'");

        // In remote mode every volume must sit in one mirrored CG. The first volume with a CG
        // fixes mCGName. If that first volume has none, mCGName stays null and the check below
        // rejects it, with "null" shown as the group found.
        if (mXivProfile.usingCopyservicesRemote()) {
            if (mCGName == null) {
                if (!xv.getCGName().isEmpty()) {
                    mCGName = xv.getCGName();
                    logger.fine("Found CG to use: " + mCGName);
                }
            }

            if (xv.getCGName().isEmpty() || !xv.getCGName().equals(mCGName)) {
                // An empty or blank CG name is reported as the literal text null.
                String foundCG = "null";
                if (!xv.getCGName().trim().isEmpty()) {
                    foundCG = xv.getCGName();
                }

                final Object[] messageArguments = { mCGName, foundCG, xv.getVolName() };
                throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.VolNotInSameCG", messageArguments);
            }

            if (mCGobject == null) {
                createCGobject();
            }

            if (!mCGobject.isMirrored()) {
                final Object[] messageArguments = { mCGName };
                throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.CGMustBeMirrored", messageArguments);
            }

            // A synchronous mirror must be synchronized here, whereas xivFlash only logs the same
            // condition.
            if (mCGobject.getSync_type().compareTo("sync_best_effort") == 0) {
                if (!mCGobject.isSyncronized()) {
                    final Object[] messageArguments = { mCGName };
                    throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.SyncCGMustBeSynchronized", messageArguments);
                }
                mVolumesInCG = mCGobject.getCgVolumes();
            } else if (mCGobject.getSync_type().compareTo("async_interval") == 0) {
                if (!mCGobject.isOperational() || !mCGobject.isActive()) {
                    final Object[] messageArguments = { mCGName };
                    throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.AsyncCGMustBeOperationalAndActive", messageArguments);
                }
                mVolumesInCG = mCGobject.getCgVolumes();
            } else {
                final Object[] messageArguments = { mCGName, mCGobject.getSync_type() };
                throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Backup.UnsupportedMirrorType", messageArguments);
            }

        } else {
            // In local mode the first volume that has a CG, not necessarily the first volume,
            // fixes mCGName and marks it as a customer CG. Volumes without a CG are accepted
            // before or after it.
            if (mCGName == null && !xv.getCGName().isEmpty()) {
                mCGName = xv.getCGName();
                mIsUsingCustomerCG = true;
                logger.fine("Found existing CG: '" + mCGName + "'");
            }

            if (mIsUsingCustomerCG) {
                // A volume in a different CG is refused, here in the resource category rather than
                // configuration as in remote mode.
                if (!xv.getCGName().isEmpty() && !xv.getCGName().equals(mCGName)) {
                    final Object[] messageArguments = { mCGName, xv.getCGName(), xv.getVolName() };
                    throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.Backup.VolNotInSameCG", messageArguments);
                }

                if (mCGobject == null) {
                    createCGobject();
                }
            }

        }

        xv.setVolumeGroup(snapItem.getSnapshotItemID());

        // The container ID is label_rid_bid_GUID_WWN, and the snapshot name appends _1 to it.
        final String containerID = mXivProfile.getRepositoryLabel() + "_" + mXivProfile.getRid() + "_" + mXivProfile.getBid() + "_" + mGPUniqueId + "_" + xv.getWwnVol();

        final String snapshotName = containerID + "_" + "1";
        logger.fine("Snapshot name: '" + snapshotName + "'");
        final XivVolume tmpVol = new XivVolume("", snapshotName);
        // Checked against the volume list loaded at construction, so a name from an earlier run
        // with the same GUID is refused as SnapExists.
        if (mXivLuns.contains(tmpVol)) {
            final Object[] messageArguments = { snapshotName };
            throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.Backup.SnapExists", messageArguments);
        }

        xv.setSnapshotName(snapshotName);

        mVolumesToSnap.add(xv);

        logger.exiting(this.getClass().getName(), sMethod);
    }

    /**
     * Adds each queued volume that has no CG to the customer CG and pushes a cg_remove_vol for it.
     * Volumes already in the group are skipped. The CG object is then rebuilt so that its volume
     * map includes the added volumes, which updateListOfXIVVolumes walks during verify.
     */
    private void updateConsistGroup() throws XIVXcliException, XIVStorageException {
        final String sMethod = "updateConsistGroup()";
        logger.entering(this.getClass().getName(), sMethod);

        final Iterator<XivVolume> toAddIter = mVolumesToSnap.iterator();
        XivVolume xv = null;
        while (toAddIter.hasNext()) {
            xv = toAddIter.next();
            if (xv.getCGName().isEmpty()) {
                final String[] cmd_cgaddvol = {
                    "cg_add_vol",
                    "cg=\"" + mCGName + "\"",
                    "vol=\"" + xv.getVolName() + "\""
                };

                final XivCommand xc = new XivCommand(mXivProfile, cmd_cgaddvol);
                xc.execute();
                if (xc.wasSuccessful()) {
                    final String[] cmd_cgrem = {
                        "cg_remove_vol",
                        "vol=\"" + xv.getVolName() + "\""
                    };
                    final RollbackObject rollbackCmd = new RollbackObject(cmd_cgrem);
                    mXIVTools.pushRollbackStack(rollbackCmd);
                } else {
                    final Object[] messageArguments = { xv.getVolName(), mCGName, xc.getStatus() };
                    throw new XIVXcliException("XivAdapter.Backup.UnableAddVolToCG", messageArguments, xc.getStatus(), xc.getDescription());
                }
            }
        }

        createCGobject();

        logger.exiting(this.getClass().getName(), sMethod);
    }

    /**
     * Creates a CG named label_rid_bid_GUID, for example L_R_B_G, in mPoolName. It pushes
     * cg_delete first, then adds every queued volume with a cg_remove_vol pushed for each, and
     * finally builds mCGobject so that the verify phase can list the group's volumes. A failed
     * create or add throws.
     */
    private void createConsistencyGroup() throws XIVXcliException, XIVStorageException {
        final String sMethod = "createConsistencyGroup()";
        logger.entering(this.getClass().getName(), sMethod);

        mCGName = mXivProfile.getRepositoryLabel() + "_" + mXivProfile.getRid() + "_" + mXivProfile.getBid() + "_" + mGPUniqueId;

        final String[] cmd_cgcrt = {
            "cg_create",
            "cg=\"" + mCGName + "\"",
            "pool=\"" + mPoolName + "\""
        };

        XivCommand xc = new XivCommand(mXivProfile, cmd_cgcrt);
        xc.execute();

        if (xc.wasSuccessful()) {
            final String[] cmd_cgdel = {"cg_delete", "cg=\"" + mCGName + "\""};
            final RollbackObject rollbackCmd = new RollbackObject(cmd_cgdel);
            mXIVTools.pushRollbackStack(rollbackCmd);

            final Iterator<XivVolume> xvIt = mVolumesToSnap.iterator();
            while (xvIt.hasNext()) {
                final XivVolume xv = xvIt.next();

                final String[] cmd_cgadd = {
                    "cg_add_vol",
                    "cg=\"" + mCGName + "\"",
                    "vol=\"" + xv.getVolName() + "\""
                };
                xc = new XivCommand(mXivProfile, cmd_cgadd);
                xc.execute();

                if (xc.wasSuccessful()) {
                    final String[] cmd_cgrem = {"cg_remove_vol", "vol=\"" + xv.getVolName() + "\""};
                    final RollbackObject rollbackCmd1 = new RollbackObject(cmd_cgrem);
                    mXIVTools.pushRollbackStack(rollbackCmd1);
                } else {
                    final Object[] messageArguments = { xv.getVolName(), mCGName, xc.getStatus() };
                    throw new XIVXcliException("XivAdapter.Backup.UnableAddVolToCG", messageArguments, xc.getStatus(), xc.getDescription());
                }
            }

            createCGobject();

            logger.exiting(this.getClass().getName(), sMethod);
        } else {
            final Object[] messageArguments = { mCGName, xc.getStatus() };
            throw new XIVXcliException("XivAdapter.Backup.UnableCreateCG", messageArguments, xc.getStatus(), xc.getDescription());
        }
    }

    /**
     * Constructing XivConsistencyGroup collects the group's current data from the array, so it is
     * called again after volumes are added. Any failure becomes an InformationCollectionFailed
     * storage error in the resource category, with the CLI status or the exception message as its
     * argument.
     */
    private void createCGobject() throws XIVXcliException, XIVStorageException {
        final String sMethod = "createCGobject()";
        logger.entering(this.getClass().getName(), sMethod);

        try {
            mCGobject = new XivConsistencyGroup(mXivProfile, mCGName);
            logger.fine("Collected information about " + mCGName);
        } catch (XIVXcliException xcli) {
            final Object[] messageArguments = { mCGName, xcli.getStatus() };
            throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.CG.InformationCollectionFailed", messageArguments);
        } catch (Exception e) {
            final Object[] messageArguments = { mCGName, e.getMessage() };
            throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.CG.InformationCollectionFailed", messageArguments);
        }

        logger.exiting(this.getClass().getName(), sMethod);
    }
}
