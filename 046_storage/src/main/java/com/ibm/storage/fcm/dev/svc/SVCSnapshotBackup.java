package com.ibm.storage.fcm.dev.svc;

import com.ibm.storage.fcm.gendev.api.ConsistencyGroupDescriptor;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.IAbortHandler;
import com.ibm.storage.fcm.gendev.api.ISnapshotBackup;
import com.ibm.storage.fcm.gendev.api.MonitoringInfo;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.api.TargetSet;
import com.ibm.storage.fcm.gendev.functions.RollbackObject;
import com.ibm.storage.svc.Data.SvcConsistencyGroup;
import com.ibm.storage.svc.Data.SvcFcMap;
import com.ibm.storage.svc.Data.SvcRCConsistencyGroup;
import com.ibm.storage.svc.Data.SvcRcRelation;
import com.ibm.storage.svc.Data.SvcVolume;
import com.ibm.storage.svc.SVCTools;
import com.ibm.storage.svc.SvcCommand;
import com.ibm.storage.svc.SvcProfile;
import com.ibm.storage.svc.Svccli;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
  * The Class SVCSnapshotBackup.
  */
public class SVCSnapshotBackup implements ISnapshotBackup, IAbortHandler {

    /** The logger. */
    private static Logger logger = Logger.getLogger(SVCSnapshotBackup.class.getName());

    /** The logger for INFO messages. */
    private Logger infoLogger;

    /** The svc profile. */
    private SvcProfile mSvcProfile = null;

    /** The local SVC view of the LUNs */
    private LinkedList<SvcVolume> mLocalSvcLuns = null;

    /** The remote SVC view of the LUNs */
    private LinkedList<SvcVolume> mRemoteSvcLuns = null;

    /** The list of existing remote mirror relationships */
    private LinkedList<SvcRcRelation> mRCRelationships = new LinkedList<SvcRcRelation>();

    /** The list of remote mirror relationships for the current operation */
    private LinkedList<SvcRcRelation> mCurrentRCRelationships = null;

    /** The value of 'GP_UNIQUEID' set by Backup Core. */
    private String mGPUniqueId = "";

    /** The name of the consistency group for the current operation */
    private String mCGName = null;

    /** The CG object */
    private SvcConsistencyGroup mCGobject = null;

    /** The remote copy consistency group for the current operation */
    private String mRemoteCopyCGName = "";

    /** The SVC vdisk mapped to each <code>SnapshotItem</code> */
    private LinkedList<SvcVolume> mVolumesToSnap = new LinkedList<SvcVolume>();

    /** Common class for SVC ('svccli') storage operations */
    private SVCTools mSVCTools = null;

    /** The value of the freeze time before the operation */
    private String mCurrentFreezeTime = "";

    /** Name/value pair containing original cycling period before the refresh */
    private String mOriginalCyclingPeriod = "";

    /** Number of source volumes that are part of a HyperSwap relation */
    private int mHyperSwapRealtionCounter = 0;

    /** HyperSwap relations of the source volumes of the current operation */
    private LinkedList<SvcRcRelation> mCurrentHyperSwapRelationships = new LinkedList<SvcRcRelation>();

    /**
     * Instantiates a new SVC snapshot backup.
     *
     * @param proFile
     *        the Proffile
     * @param infoLogger
     *        the logger for INFO messages
	 */
    public SVCSnapshotBackup(SvcProfile proFile, Logger infoLogger) throws FcmStorageDeviceException {
        this.infoLogger = infoLogger;
        // The local volume list is read and the pool name of the primary site validated. If either
        // fails, no object is created.
        this.mSvcProfile = proFile;

        // Create the SVC tools instance
        mSVCTools = new SVCTools(mSvcProfile, infoLogger);

        // Initialize the object
        initialize();

        // Check the validity of the storage pool name(s)
        mSVCTools.validateStoragePoolName(false); // use the primary site
    }

    /**
     * Maps an ID (a wwn) of a <code>SnapshotItem</code> to an
     * ID on the storage system (a scsi id) by querying the storage.
     * 
     * @param lstSnapshotItemIDs
     *        a list of Items (wwn/scsi id) needed for the backup
     * 
     * @return the <code>SnapshotItem</code>s
	 */
    @Override
    public LinkedList<SnapshotItem> doPartition(LinkedList<String> lstSnapshotItemIDs)
            throws FcmStorageDeviceException {
        final String sMethod = "doPartition";
        logger.entering(this.getClass().getName(), sMethod);
        LinkedList<SnapshotItem> lstSnapshotItems = new LinkedList<SnapshotItem>();

        // In remote mode the returned items describe the remote volumes and keep the local WWN as
        // master ID. The id_alias of each cluster selects the relations.
        boolean isRemote = this.mSvcProfile.usingCopyservicesRemote();

        if (isRemote) {
            logger.fine("Remote Mirroring using the remote site.");

            ArrayList<String> keyList = new ArrayList<String>();
            keyList.add("name");
            keyList.add("code_level");
            keyList.add("id_alias");
            HashMap<String, String> propMap = Svccli.getConfig(mSvcProfile, keyList, false);
            Object[] messageArguments = {propMap.get("name"), propMap.get("code_level")};
            this.infoLogger.log(Level.INFO, "SvcAdapter.Svccli.Connection", messageArguments);
            String localClusterId = propMap.get("id_alias");

            HashMap<String, String> propMapRemote = Svccli.getConfig(mSvcProfile, keyList, true);
            Object[] messageArgumentsRemote = {propMapRemote.get("name"), propMapRemote.get("code_level")};
            this.infoLogger.log(Level.INFO, "SvcAdapter.Svccli.Connection", messageArgumentsRemote);
            String remoteClusterId = propMapRemote.get("id_alias");

            try {
                // Fills mRemoteSvcLuns, mRCRelationships, mCurrentRCRelationships and
                // mRemoteCopyCGName, which getRemoteVolForLocalVol and doPrepare rely on.
                identifyRemoteMirrorSources(lstSnapshotItemIDs, localClusterId, remoteClusterId);
            } catch (SVCSvccliException cliEx) {
                // rollback the environment
                mSVCTools.rollback();
                throw new SVCStorageException(FcmStorageDeviceException.Category.resource, cliEx);
            }
        }

        for (String serialNumber : lstSnapshotItemIDs) {
            // initialize variables at the beginning of the for loop
            SnapshotItem snapItem = null;
            String remoteSerial = null;
            String svFriendlyName = null;
            SvcVolume remoteVol = null;

            logger.fine("SerialNumber: '" + serialNumber + "'");

            // The first local volume with a matching WWN is used.
            for (SvcVolume sv : mLocalSvcLuns) {
                if (sv.getWwnVol().equals(serialNumber)) {
                    logger.fine("Found (local) volume: '" + sv.toString() + "'");
                    svFriendlyName = sv.getVolName();

                    if (isRemote) {
                        remoteVol = getRemoteVolForLocalVol(sv);
                        if (remoteVol != null)
                            remoteSerial = remoteVol.getWwnVol();
                        // Remote mode requires a relation to a remote volume with a WWN. A missing
                        // one fails the whole partition, not just this item.
                        if (remoteSerial == null || remoteSerial.isEmpty()) {
                            Object[] messageArguments = {svFriendlyName};
                            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                    "SvcAdapter.Backup.MissingRCRelationships", messageArguments);
                        }
                    }
                    break;
                }
            } // for (SvcVolume sv : mLocalSvcLuns)

            // Did we find ANY mapping?
            if (svFriendlyName != null) {
                if (isRemote) {
                    // remoteVol is non-null here, since a null remoteVol leaves remoteSerial null
                    // and the exception above is thrown.
                    snapItem = new SnapshotItem(remoteSerial, remoteSerial);
                    snapItem.setRemoteSnapshotItemID(remoteSerial);
                    snapItem.setFriendlyName(remoteVol.getVolName());
                    snapItem.setMasterSnapshotItemID(serialNumber);
                } else {
                    snapItem = new SnapshotItem(serialNumber, serialNumber);
                    snapItem.setFriendlyName(svFriendlyName);
                }

                // An ID that appears twice in the input yields one item; the object already in the
                // list is kept.
                if (lstSnapshotItems.contains(snapItem)) {
                    // reuse the snapshot item object that is already in the list
                    snapItem = lstSnapshotItems.get(lstSnapshotItems.indexOf(snapItem));
                    logger.log(Level.FINE,
                            "A snapshot item was already created with the serial number '" + serialNumber
                                    + "'. Duplicate serial number received!");
                } else {
                    lstSnapshotItems.add(snapItem);
                    logger.fine("The LUN is new, added new snapshot item to the local list.");
                }
                logger.fine("Snapshot item details: " + snapItem.toString());
            } else {
                // IDs not found on the storage are skipped, so the result may be shorter than the
                // input, or empty.
                logger.log(Level.FINE,
                        "The LUN with the serial number '" + serialNumber + "' could not be found in SVC.");
            }
        } // for (String serialNumber : lstSnapshotItemIDs)

        logger.exiting(this.getClass().getName(), sMethod);
        return lstSnapshotItems;
    }

    /**
     * Creates a consistency group on the storage system and creates the necessary resources for the snapshot operation.
     * 
     * @param snapshotItems
     *        the snapshot items needed for the backup
     * @param consistencyGUID
     *        a globally unique ID
     * @param targetSet
     *        the target set used for an incremental refresh, may be null
     * 
     * @return the <code>ConsistencyGroupDescriptor</code>
     * 
     */
    @Override
    public ConsistencyGroupDescriptor doPrepare(LinkedList<SnapshotItem> snapshotItems, String consistencyGUID,
            TargetSet targetSet) throws FcmStorageDeviceException {
        final String sMethod = "doPrepare";
        logger.entering(this.getClass().getName(), sMethod);

        // store the BackupCore GP_UNIQUEID in the global variable
        mGPUniqueId = consistencyGUID;
        // The ID stored above is part of every generated CG, vdisk and FC map name. It must
        // therefore be set before svcPrepare and createConsistencyGroup run.
        logger.fine("Prepare: GP_UNIQUEID:" + mGPUniqueId);

        boolean isRemote = this.mSvcProfile.usingCopyservicesRemote();
        logger.fine("doPrepare(): isRemote: " + (isRemote? "true": "false"));
        String snapshotNameForNewTargets;

        LinkedList<SvcFcMap> fcMaps = new LinkedList<SvcFcMap>();
        boolean isHyperSwap = false;
        LinkedList<SVCTools.SiteRelations> ioGroupsList = new LinkedList<SVCTools.SiteRelations>();
        LinkedList<SVCTools.SiteRelations> poolsList = new LinkedList<SVCTools.SiteRelations>();

        // A CLI or storage failure below runs the rollback before rethrowing, undoing the steps
        // pushed onto the rollback stack so far. CLI errors are rethrown as resource errors.
        try {
            // mRemoteCopyCGName and mRemoteSvcLuns are filled only by doPartition in remote mode,
            // so doPartition must run before doPrepare.
            if (isRemote) {
                // check if we have global/metro mirror on the global site for the cGroup
                SvcRCConsistencyGroup rcConsistencyGroup = Svccli.getRCConsistencyGroup(mSvcProfile, mRemoteCopyCGName);
                String remote_copy_type = rcConsistencyGroup.getCopyType();
                logger.fine("doPrepare(): remote copy type=<" + remote_copy_type + ">");
                // Metro mirror must be consistent_synchronized, while global mirror may also be
                // consistent_copying. Any other copy type is rejected.
                if (remote_copy_type.equals("metro")) {
                    if (!rcConsistencyGroup.getState().equals("consistent_synchronized")) {
                        Object[] messageArguments = {rcConsistencyGroup.getState(), mRemoteCopyCGName};
                        throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                "SvcAdapter.Backup.MetroMirrorBadState", messageArguments);
                    }
                } else if (remote_copy_type.equals("global")) {
                    if (!rcConsistencyGroup.getState().equals("consistent_synchronized")
                            && !rcConsistencyGroup.getState().equals("consistent_copying")) {
                        Object[] messageArguments = {rcConsistencyGroup.getState(), mRemoteCopyCGName};
                        throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                "SvcAdapter.Backup.GlobalMirrorBadState", messageArguments);
                    }
                } else {
                    Object[] messageArguments = {remote_copy_type, mRemoteCopyCGName};
                    throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                            "SvcAdapter.BadRemoteCopyType", messageArguments);
                }
            }

            // Check the HyperSwap volume copies
            if (mSVCTools.isHyperSwapEnabled()) {
                isHyperSwap = true;

                ioGroupsList = mSVCTools.getDetailsForPoolOrIOgroup(false, null);
                poolsList = mSVCTools.getDetailsForPoolOrIOgroup(true, null);
                // The site check runs only when both an IO group and a pool name are configured,
                // and it uses only the first pool name.
                if (!mSvcProfile.getSvcIOGroup().isEmpty()
                        && !mSvcProfile.getSvcPoolName().isEmpty()
                        && !mSVCTools.ifSiteEqualsForPoolAndGroup(poolsList, ioGroupsList, mSvcProfile.getSvcPoolName().get(0), mSvcProfile.getSvcIOGroup())) {
                    logger.fine("The pool " + mSvcProfile.getSvcPoolName().get(0) + " and IOgroup " + mSvcProfile.getSvcIOGroup() + " are on different sites.");
                    Object[] messageArguments = {mSvcProfile.getSvcPoolName().get(0), mSvcProfile.getSvcIOGroup()};
                    throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                            "SvcAdapter.SitesAreNotEqual", messageArguments);
                }

                // In remote mode doPartition already loaded the relations, so they are fetched
                // here only while the list is still empty.
                if (mRCRelationships.size() == 0) {
                    logger.fine("Get relations to detect the hyperswap pairs.");
                    mRCRelationships = Svccli.getMirrorProperties(mSvcProfile, null, false);
                }
            }
            logger.fine("Start INCR check.");

            // INCR refresh: reuse the existing FC maps of the target set
            if (mSvcProfile.getFlashCopyType().equalsIgnoreCase("INCR")) {
                logger.fine("INCR in the profile has been detected.");

                // A null target set, or one with an empty pool, falls through to a new backup with
                // a new CG.
                if (targetSet == null) {
                    logger.fine("Target set is empty. This is not INCR refresh.");
                } else {

                    if (!targetSet.getTargetPool().isEmpty()) {

                        logger.fine("Not empty target set");

                        targetSet.accept();
                        boolean cgDetected = false;

                        SvcFcMap oneFCMap = null;
                        snapshotNameForNewTargets = "";
                        String tmpCGName = "";

                        List<String> targetVolumes = targetSet.getTargetPool();
                        for (String targetVolume : targetVolumes) {
                            oneFCMap = null;

                            logger.fine("targetVolume = " + targetVolume);
                            oneFCMap = Svccli.getFlashCopyMap(mSvcProfile, "target_vdisk_name", targetVolume, isRemote);

                            // Targets without a map are skipped here. svcPrepare creates the vdisk
                            // and the map for such sources in the CG of the other maps.
                            if (oneFCMap == null) {
                                logger.fine("FC map with the TARGET_VOLUME = '" + targetVolume + "' does not exist. It will be created later. Continue...");
                                continue;
                            }
                            // The first existing map fixes the CG and the suffix for new targets.
                            // Every later map must be in the same CG, or the refresh fails with
                            // VolNotInSameCG.
                            if (!cgDetected) {
                                // store the name of the CG which all the volumes are belonging to
                                tmpCGName = oneFCMap.getCGName();
                                mCGName = tmpCGName;
                                cgDetected = true;
                                // obtain snapshot name
                                if (oneFCMap.getTargetVdiskName().contains(oneFCMap.getSourceVdiskName())
                                        && oneFCMap.getTargetVdiskName().startsWith(oneFCMap.getSourceVdiskName())) {
                                    // A target named source + suffix passes its suffix on to new
                                    // targets. Example: source "db1" with target "db1_x_y_1" gives
                                    // "_x_y_1", and svcPrepare then names a new target for "db2"
                                    // "db2_x_y_1".
                                    snapshotNameForNewTargets = oneFCMap.getTargetVdiskName().substring(oneFCMap.getSourceVdiskName().length());
                                } else {
                                    // Used when the target name does not start with its source
                                    // name. It has the same "_<bid>_<GP_UNIQUEID>_1" shape as the
                                    // names of a new backup.
                                    snapshotNameForNewTargets = "_" + mSvcProfile.getBid() + "_" + mGPUniqueId + "_1";
                                }
                                logger.fine("Snapshot name for original backup = " + snapshotNameForNewTargets);
                            } else {
                                if (!tmpCGName.equals(oneFCMap.getCGName())) {
                                    // not all target volumes are in the same consistency group
                                    logger.fine("Not all target volumes are in the same consistency group.");
                                    Object[] messageArguments = {tmpCGName, oneFCMap.getCGName(), targetVolume};
                                    throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                            "SvcAdapter.Backup.VolNotInSameCG", messageArguments);
                                }
                            }
                            fcMaps.add(oneFCMap);
                        }

                        mCGobject = Svccli.getCG(mSvcProfile, mCGName, mSvcProfile.usingCopyservicesRemote());
                        // Collected information about <CG_NAME>
                        logger.fine("Collected information about " + mCGName);

                        // stop the CG if it is copying, prepared, stopping or suspended
                        if (mCGobject.getStatus().equalsIgnoreCase("copying")
                                || mCGobject.getStatus().equalsIgnoreCase("prepared")
                                || mCGobject.getStatus().equalsIgnoreCase("stopping")
                                || mCGobject.getStatus().equalsIgnoreCase("suspended")) {

                            // The CG <CG_NAME> is in state: <STATUS>. We should stop it.
                            logger.fine(
                                    "The CG " + mCGName + " is in state: " + mCGobject.getStatus() + ". We should stop it.");

                            // A CG that is copying, prepared, stopping or suspended is stopped and
                            // polled every 5 seconds until it reports stopped, with no limit on
                            // the wait.
                            SVCSnapshotFunctions svcStopCG = new SVCSnapshotFunctions(mSvcProfile, infoLogger);
                            svcStopCG.stopCg(mCGName, isRemote);

                            // Wait until the CG is in the state 'stopped'
                            while (!mCGobject.isStopped()) {
                                logger.fine("  Status of " + mCGName + ": " + mCGobject.getStatus());
                                // we need to wait
                                svcSleep(5);

                                // Obtain the current status of the CG
                                mCGobject = Svccli.getCG(mSvcProfile, mCGName, mSvcProfile.usingCopyservicesRemote());
                            }
                            logger.fine("  Status of " + mCGName + ": " + mCGobject.getStatus());
                        }

                        // Create the missing targets and collect the volumes to snap
                        for (SnapshotItem snapItem : snapshotItems) {
                            // A non-empty fcMaps makes svcPrepare take the refresh path for each
                            // item.
                            svcPrepare(snapItem, isRemote, fcMaps, snapshotNameForNewTargets, ioGroupsList, poolsList, isHyperSwap);
                        }

                        if (isHyperSwap) {
                            mSVCTools.checkMixedConfiguration(poolsList, snapshotItems, mHyperSwapRealtionCounter, mCurrentHyperSwapRelationships, mVolumesToSnap);
                        }

                        // make sure we are not refreshing additional source/target pairs
                        try {
                            // check if cgFCMaps.size > snapshotItems.size
                            LinkedList<SvcFcMap> cgFCMaps = Svccli.getFCmaps(mSvcProfile, "group_name", mCGName, isRemote);
                            LinkedList<SvcFcMap> cgFCMapsforRefresh = new LinkedList<SvcFcMap>();
                            // Runs only when the CG holds more maps than there are items. Maps
                            // whose source is not an item's friendly name are deleted together
                            // with their target vdisks. Example: 5 maps and 3 matching items
                            // remove the other 2. With equal counts nothing is checked.
                            if (cgFCMaps.size() > snapshotItems.size()) {
                                logger.fine("We have fc maps in CG that are not using. Detect and remove them.");
                                for (SvcFcMap cgFCMap : cgFCMaps) {
                                    for (SnapshotItem snapItem : snapshotItems) {
                                         if (snapItem.getFriendlyName().equals(cgFCMap.getSourceVdiskName())) {
                                             cgFCMapsforRefresh.add(cgFCMap);
                                             break;
                                         }
                                     }
                                }
                                // After this, cgFCMaps holds only the maps to delete.
                                cgFCMaps.removeAll(cgFCMapsforRefresh);
                                SVCSnapshotFunctions svcRemoveMaps = new SVCSnapshotFunctions(mSvcProfile, infoLogger);
                                for (SvcFcMap singleFCMap : cgFCMaps) {
                                    logger.log(Level.FINE, "Deleting FC map: " + singleFCMap.getFcMapName());
                                    svcRemoveMaps.rmFcMap(singleFCMap.getFcMapName(), true, isRemote);
                                    logger.log(Level.FINE, "Deleting vdisk: " + singleFCMap.getTargetVdiskName());
                                    // the FC map is removed first because volumes used in an FC mapping cannot be deleted
                                    svcRemoveMaps.rmVdisk(singleFCMap.getTargetVdiskName(), isRemote);

                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the block above, a failing delete included, is
                            // reported as an information collection failure for the CG.
                            Object[] messageArguments = {mCGName, e.getMessage()};
                            throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
                                    "SvcAdapter.CG.InformationCollectionFailed", messageArguments);
                        }

                        // The refresh path reuses the existing CG, so createConsistencyGroup is
                        // not called.
                        prepareConsistencyGroup(isRemote);

                        logger.exiting(this.getClass().getName(), sMethod);
                        return new ConsistencyGroupDescriptor(mCGName, true);
                    }
                    logger.fine("We could not detect target voulumes in the target pool");
                }
            }

            logger.fine("Starting the preparation for the snapshot operation.");

            // Collect the volumes to snap
            for (SnapshotItem snapItem : snapshotItems) {
                svcPrepare(snapItem, isRemote, fcMaps, "", ioGroupsList, poolsList, isHyperSwap);
            }

            if (isHyperSwap) {
                mSVCTools.checkMixedConfiguration(poolsList, snapshotItems, mHyperSwapRealtionCounter, mCurrentHyperSwapRelationships, mVolumesToSnap);
            }

            // Create the CG, the target vdisks and the FC maps
            createConsistencyGroup(isRemote);

            prepareConsistencyGroup(isRemote);

            logger.exiting(this.getClass().getName(), sMethod);
            return new ConsistencyGroupDescriptor(mCGName, true);
        } catch (SVCSvccliException cliEx) {
            // rollback the environment
            mSVCTools.rollback();
            throw new SVCStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        } catch (SVCStorageException svcEx) {
            // rollback the environment
            mSVCTools.rollback();
            throw svcEx;
        }
    }

    /**
     * Snaps all <code>SnapshotItems</code> at once (by using the consistency group).
     * 
     * This method will be called once by the framework.
	 */
    @Override
    public void doFlash() throws FcmStorageDeviceException {
        final String sMethod = "doFlash";
        logger.entering(this.getClass().getName(), sMethod);

        try {
            boolean isRemote = this.mSvcProfile.usingCopyservicesRemote();
            logger.fine("doFlash(): isRemote: " + (isRemote? "true": "false"));

            if (isRemote) {
                // For global mirror the FC group is started later, in verifyGlobalMirror during
                // doVerify, after the freeze time has moved. Metro mirror and local backups start
                // it here.
                SvcRCConsistencyGroup rcConsistencyGroup = handleRemoteMirror();
                // for global mirror the flash is performed in verifyGlobalMirror
                if (!rcConsistencyGroup.getCopyType().equals("global")) {
                    svcFlash();
                }
            } else {
                svcFlash();
            }
        } catch (SVCSvccliException cliEx) {
            // rollback the environment
            mSVCTools.rollback();
            throw new SVCStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        } catch (SVCStorageException svcEx) {
            // rollback the environment
            mSVCTools.rollback();
            throw svcEx;
        }

        logger.exiting(this.getClass().getName(), sMethod);
    }

    /**
     * SVC specific implementation for the FLASH operation.
     * 
	 */
    private void svcFlash() throws FcmStorageDeviceException {

        logger.fine("Performing startfcconsistgrp command...");
        String[] cmd_cgsnapcrt = {"startfcconsistgrp", mCGName};

        String cmd[] = cmd_cgsnapcrt;

        boolean isRemote = this.mSvcProfile.usingCopyservicesRemote();
        
        SvcCommand xc = new SvcCommand(mSvcProfile, cmd, isRemote);
        try {
            String fcType = this.mSvcProfile.getFlashCopyType();
            // [fcType = COPY | INCR] Starting Flash Copy operation (mCGName)
            Object[] msgArgumentsInfo = {fcType, mCGName};
            this.infoLogger.log(Level.INFO, "SvcAdapter.Backup.StartingFlashCopy", msgArgumentsInfo);
            xc.execute();
            if (xc.wasSuccessful()) {
                // Flash Copy operation (CG_NAME) completed successfully.
                this.infoLogger.log(Level.INFO, "SvcAdapter.Backup.FlashCopySuccessful");

                // Check for potential allowed capacity warning
                mSVCTools.printMessageInCaseAllowedCapacityWarning(xc.getStatus(), xc.getCommand()[0],
                        xc.getDescription());

                // add the rollback steps to the stack
                String[] cmd_snapgrpdel = {"rmfcconsistgrp", "-force", mCGName};
                // The CG delete is pushed only after a successful start.
                mSVCTools.pushRollbackStack(new RollbackObject(cmd_snapgrpdel, isRemote));
            } else {
                // Error while processing Flash Copy operation (<CG_NAME>): <DETAILED_MSG>
                Object[] messageArguments = {mCGName, xc.getDescription()};
                throw new SVCSvccliException("SvcAdapter.Backup.ErrorSnap", messageArguments,
                        xc.getStatus(), xc.getDescription());
            }
        } catch (SVCSvccliException xe) {
            // CLI failures leave as SVCStorageException, so the callers' SVCStorageException
            // handlers run the rollback.
            throw new SVCStorageException(FcmStorageDeviceException.Category.resource, xe);
        }

    }

    /**
     * Verifies if the snapshot operation was successful. To accomplish
     * this, the method must update the partition.
     * 
     * This method will be called once by the framework.
     *
     * @param partition
     *          the list of <code>SnapshotItem</code>s that must be initialized
     *          with the values corresponding to the newly snapped items.
	 */
    @Override
    public void doVerify(LinkedList<SnapshotItem> partition) throws FcmStorageDeviceException {
        final String sMethod = "doVerify";
        logger.entering(this.getClass().getName(), sMethod);

        try {
            svcVerify(partition);
        } catch (SVCStorageException svcEx) {
            // rollback the environment
            mSVCTools.rollback();
            throw svcEx;
        }

        logger.exiting(this.getClass().getName(), sMethod);
    }

    /**
     * SVC specific implementation for the VERIFY operation.
     * 
     * @param partition
     *          the list of <code>SnapshotItem</code>s that must be initialized
     *          with the values corresponding to the newly snapped items.
	 */
    public void svcVerify(LinkedList<SnapshotItem> partition) throws FcmStorageDeviceException {
        final String sMethod = "svcVerify";
        logger.entering(this.getClass().getName(), sMethod);

        try {
            boolean isRemote = this.mSvcProfile.usingCopyservicesRemote();
            logger.fine("svcVerify(): isRemote: " + (isRemote? "true": "false"));

            if (isRemote) {
                verifyGlobalMirror();
            }

        } catch (SVCSvccliException cliEx) {
            // rollback the environment
            mSVCTools.rollback();
            throw new SVCStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        }

        // Every matched item gets these two states. COPY and INCR add MONITORING by growing the
        // array by one slot.
        Snapshot.UsabilityState[] states = {Snapshot.UsabilityState.REPETITIVELY_RESTORABLE,
                                            Snapshot.UsabilityState.REMOTELY_MOUNTABLE};

        // COPY and INCR backups are monitored
        if (mSvcProfile.getFlashCopyType().equalsIgnoreCase("COPY")
                || mSvcProfile.getFlashCopyType().equalsIgnoreCase("INCR")) {
            logger.log(Level.FINE, "FlashCopy is " + mSvcProfile.getFlashCopyType());

            states = Arrays.copyOf(states, states.length + 1);
            states[states.length - 1] = Snapshot.UsabilityState.MONITORING;
        }

        // on a HyperSwap system, get the relations to map aux volumes to their master volumes
        boolean hyperSwapSystem = false;
        LinkedList<SvcRcRelation> hyperSwapRelations = new LinkedList<SvcRcRelation>();
        if (mSVCTools.isHyperSwapEnabled()) {
            hyperSwapSystem = true;
            try {
                // On failure the verification fails, since swapped sources could not be matched.
                hyperSwapRelations = Svccli.getMirrorProperties(mSvcProfile, null, false);
            } catch (SVCSvccliException cliEx) {
                logger.log(Level.FINE, "getMirrorProperties has throw an exception.");
                throw new SVCStorageException(FcmStorageDeviceException.Category.resource, cliEx);
            }
        }


		for (SnapshotItem snapItem : partition) {
            for (SvcVolume sourceVol : mVolumesToSnap) {
                // This single-space placeholder stays when no active-active relation names this
                // volume as aux, so normally only the WWN test can match.
                String hyperSwapVdiskName = " ";
    			if (hyperSwapSystem) {
    			    if (hyperSwapRelations.size() !=0) {
    			        for (SvcRcRelation relItem : hyperSwapRelations) {
    			            if (relItem.getCopyType().equals("activeactive")) {
    			                if (relItem.getAuxVdiskName().equals(sourceVol.getVolName())) {
    			                    hyperSwapVdiskName = relItem.getMasterVdiskName();
                                    logger.log(Level.FINE, "Master Vdisk name in HyperSwap relation: " + hyperSwapVdiskName);
    			                    break;
    			                }
    			            }
    			        }
    			    }
    			}

                logger.log(Level.FINE, "Name of the source volume to chek: " + snapItem.getFriendlyName());
    			
        		// An item matches either by WWN or, on a HyperSwap system, by the master vdisk
        		// name of the active-active relation whose aux vdisk is this volume. The second
        		// case covers sources that svcPrepare swapped for their aux vdisk.
        		if (snapItem.getSnapshotItemID().equals(sourceVol.getWwnVol()) || snapItem.getFriendlyName().equals(hyperSwapVdiskName)) {
    				String targetVolumeName = sourceVol.getSnapshotName();
                    logger.log(Level.FINE, "Target volume name: " + targetVolumeName);

    				// get the 'CONTAINER_NAME' entry from the snapshot name
    				// if the suffix after the source volume name matches the _bid_rid_backupid pattern take the container name
    				if (targetVolumeName.length() > sourceVol.getVolName().length() && targetVolumeName.startsWith(sourceVol.getVolName())) {
    					// Suffix after the source name; the length test above makes it non-empty.
    					// The container name is taken only for a suffix of at least 22 characters
    					// shaped '_' + 10 characters + '_' + 8 characters + '_' + at least one
    					// more character, with no further '_'. Any other suffix, or a target not
    					// starting with the source name, keeps the full target name.
    					String snapshotMask = targetVolumeName.substring(sourceVol.getVolName().length());
    					// suffix of at least 22 characters with '_' at positions 0, 11 and 20
    					if (snapshotMask.contains("_") && snapshotMask.length() >= 22 && snapshotMask.lastIndexOf("_") == 20 && snapshotMask.indexOf("_") == 0
    							&& snapshotMask.substring(snapshotMask.indexOf("_") + 1).indexOf("_") == 10) {
    						snapItem.getSnapshot().setName(Svccli.getContainerNameFromVolumeName(targetVolumeName));
    					} else {
    					    // else take snapshot name as name
    						snapItem.getSnapshot().setName(targetVolumeName);
    					}
    				} else {
    					// else take snapshot name as name
    					snapItem.getSnapshot().setName(targetVolumeName);
    				}
    				snapItem.getSnapshot().setUsabilityStates(states);
    				snapItem.setSize(sourceVol.getVolSize());
    				// The target vdisk name is stored under targetSerial.
    				snapItem.getSnapshot().addInfo("targetSerial", sourceVol.getSnapshotName());
                    snapItem.getSnapshot().addInfo("flashCopyType", mSvcProfile.getFlashCopyType());
    
                    if (snapItem.getSnapshot().isUsabilityStateSet(Snapshot.UsabilityState.MONITORING)) {
                        MonitoringInfo monInfo = null;
                        logger.log(Level.FINE, "Usability MONITORING");
                        if (mSvcProfile.getFlashCopyType().equalsIgnoreCase("INCR")) {
                            monInfo = new MonitoringInfo(MonitoringInfo.OperationType.INCREMENTAL);
                        } else {
                            monInfo = new MonitoringInfo(MonitoringInfo.OperationType.FULL_COPY);
                        }
                        // Progress is tracked against the source volume size, starting from 0
                        // bytes.
                        snapItem.getSnapshot().setMonitoringInfo(monInfo);
                        // Start monitoring the background copy of the source volume (snapItem)
                        monInfo.start(new Date(), sourceVol.getVolSize());
                        // Explicitly set start value of the copy progress
                        monInfo.setBytesProcessed(0);
                    }
    			}
    		}
    	}
    
        logger.exiting(this.getClass().getName(), sMethod);
    }

    /*
     * Tool methods - do not belong to the API
     */

    /**
     * Sleep.
     * 
     * @param sleepTimeSecs
     *        the time to sleep in seconds
     */
    private static void svcSleep(long sleepTimeSecs) {
        try {
            // Seconds to milliseconds; 5 gives 5000 ms.
            Thread.sleep(sleepTimeSecs * 1000);
        } catch (InterruptedException ex) {
            logger.log(Level.FINE, "Caught an Interrupted Exception from sleep command.");
            ex.printStackTrace();
            // An interrupt ends the sleep early and restores the interrupt flag for callers.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Initializes everything necessary for the snapshot operation.
     * 
     * The method reads the list of the local volumes.
     * 
     */
    private void initialize() throws FcmStorageDeviceException {
        final String sMethod = "initialize()";
        logger.entering(this.getClass().getName(), sMethod);

        try {
            // The local volume list is read once, at construction. doPartition, svcPrepare and the
            // name-exists check use it for the life of the object. A CLI failure becomes an
            // internal error.
            mLocalSvcLuns = Svccli.getVolList(mSvcProfile, false);
        } catch (SVCSvccliException e) {
            throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
        } finally {
            logger.exiting(this.getClass().getName(), sMethod);
        }

    }

    /**
     * Prepare a single snapshot item for the upcoming snap operation:
     * find its SVC vdisk, determine the snapshot name and add the vdisk
     * to the volumes to snap. For an incremental refresh, missing targets
     * and FC maps are created here.
     */
    private void svcPrepare(SnapshotItem snapItem, boolean isRemote, LinkedList<SvcFcMap> fcMaps, String snapshotNameForNewTargets,
            LinkedList<SVCTools.SiteRelations> ioGroupsList, LinkedList<SVCTools.SiteRelations> poolsList, boolean isHyperSwap)
            throws SVCSvccliException, SVCStorageException {
        final String sMethod = "svcPrepare";
        logger.entering(this.getClass().getName(), sMethod);

        // Set the refresh operation - (defined by the 'fcMaps is not empty)
        boolean incrementalRefresh = false;
        // The caller passes an empty list for a new backup and the existing maps for a refresh.
        if (!fcMaps.isEmpty()) {
            logger.fine("!fcMaps.isEmpty()");
            incrementalRefresh = true;
        }

        String lun = snapItem.getSnapshotItemID();

        // An item without an ID fails as an internal error.
        if (lun.isEmpty()) {
            throw new SVCStorageException(FcmStorageDeviceException.Category.internal, "SvcAdapter.Backup.SnapshotItemWithoutID");
        }

        logger.fine("Prepare: lun='" + lun + "'");

        // In remote mode the items carry remote WWNs, so the remote volume list is searched.
        LinkedList<SvcVolume> svcLuns = (isRemote) ? mRemoteSvcLuns : mLocalSvcLuns;

        int index = -1;
        index = svcLuns.indexOf(new SvcVolume(lun));

        if (index > -1) {
            SvcVolume sv = svcLuns.get(index);
            logger.finest(sv.toString());

            if (isHyperSwap) {
                logger.fine("HyperSwap system.");
                // Only the first active-active relation naming the volume as master or aux is
                // counted. It is recorded for checkMixedConfiguration and for the aux search
                // below.
                for (SvcRcRelation relItem : mRCRelationships) {
                    if (relItem.getCopyType().equals("activeactive")) {
                        if (sv.getVolName().equals(relItem.getAuxVdiskName()) 
                                || sv.getVolName().equals(relItem.getMasterVdiskName())) {
                            logger.fine("The volume for backup is a part of activeactive relation.");
                            mHyperSwapRealtionCounter ++;
                            mCurrentHyperSwapRelationships.add(relItem);
                            break;
                        }
                    }
                }

                // Without both an IO group and a pool name in the profile, the source is used as
                // it is.
                if (mSvcProfile.getSvcIOGroup().isEmpty() || mSvcProfile.getSvcPoolName().isEmpty()) {
                    logger.fine("We should not check HyperSwap relations. SVC_IOGROUP and SVC_POOLNAME have not been specified in the profile.");
                } else {
                    if (mSvcProfile.getSvcIOGroup().equals(sv.getIOGroup()) || mSvcProfile.getSvcPoolName().get(0).equals(sv.getPoolName())) {
                        logger.fine("We should not check HyperSwap relations. Pool names and IOgroup names are the same for profile and source volume.");
                    } else {
                        boolean checkForAuxVdisks = false;
                        if (mSVCTools.ifSiteEquals(ioGroupsList, mSvcProfile.getSvcIOGroup(), sv.getIOGroup()) ||
                                mSVCTools.ifSiteEquals(poolsList, mSvcProfile.getSvcPoolName().get(0), sv.getPoolName())) {
                            logger.fine("We should not check HyperSwap relations. The storage pool site is the same.");
                            checkForAuxVdisks = false;
                        } else {
                            checkForAuxVdisks = true;
                        }
                        if (checkForAuxVdisks) {
                            // A source on the other site is accepted only when the profile allows
                            // backups on the secondary site. If no aux vdisk on the profile's site
                            // is found, the source itself is used.
                            if (!mSvcProfile.getHyperSwapBackupOnSecondarySite()) {
                                logger.fine("We are not allowing the HyperSwap backups on the secondary site.");
                                throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                        "SvcAdapter.BackupOnSecondarySite");
                            } else {
                                logger.fine("ALLOW_HYPERSWAP_BACKUP_ON_BOTH_SITES = YES in the profile.");
                                logger.fine("Check for Aux disks in hyperswap relations.");
                                boolean foundVdisk = false;
                                for (SvcRcRelation relItem : mCurrentHyperSwapRelationships) {
                                    if (sv.getVolName().equals(relItem.getMasterVdiskName())) {
                                        for (SvcVolume svcAuxDisk : svcLuns) {
                                            if (svcAuxDisk.getVolName().equals(relItem.getAuxVdiskName())) {
                                                if (mSVCTools.ifSiteEquals(ioGroupsList, mSvcProfile.getSvcIOGroup(), svcAuxDisk.getIOGroup())) {
                                                    if (mSVCTools.ifSiteEquals(poolsList, mSvcProfile.getSvcPoolName().get(0), svcAuxDisk.getPoolName())) {
                                                        logger.fine("We found pair - AuxVdiskName: " + relItem.getAuxVdiskName() + " for Source Volume: " + sv.getVolName());
                                                        // From here on the aux vdisk stands in for the
                                                        // source, so the target vdisk and the FC map are
                                                        // built from it. It is chosen only when both its IO
                                                        // group and its pool are on the profile's site.
                                                        sv = svcAuxDisk;
                                                        foundVdisk = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (foundVdisk) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
    
            }

            // we need the master volume id
            sv.setVolumeGroupName(snapItem.getSnapshotItemID());

            // sv now carries the item's ID as volume group name, even when it was swapped for the
            // aux vdisk above.
            String containerID = "";
            String snapshotName = "";
            String svcVolumeName = sv.getVolName();

            if (incrementalRefresh) {
                // incr refresh operation
                for (SvcFcMap fcMap : fcMaps) {
                    logger.fine("Source Volume Name from fcMap = '" + fcMap.getSourceVdiskName() + "'");
                    logger.fine("Source Volume Name for refresh operation = '" + svcVolumeName + "'");
                    if (fcMap.getSourceVdiskName().equals(svcVolumeName)) {
                        logger.fine("We have active fcMap on the storage for current source volume.");
                        snapshotName = fcMap.getTargetVdiskName();
                        break;
                    } else if (fcMap != fcMaps.getLast()) {
                        logger.fine("We have more maps. Continue...");
                        continue;
                    } else {
                        // Reached only for the last map, after no earlier map had this source.
                        // Example: maps for sources A and B and source C give a new vdisk named C
                        // + snapshotNameForNewTargets, mapped into mCGName.
                        logger.fine("We do not have target disk for the source. Creating it...");
                        snapshotName = svcVolumeName + snapshotNameForNewTargets;
                        sv.setSnapshotName(snapshotName);
                        createVirtualDisk(sv, isRemote, false);
                        createFCmap(sv, mCGName, isRemote);
                    }
                }
            } else {
                // no refresh - new backup
                // build the snapshot name; the snapshot name will be used also as the vdisk name
                containerID = svcVolumeName + "_" + this.mSvcProfile.getBid() + "_" + this.mGPUniqueId;
                // Example for a new backup: source "db1", bid "B" and ID "G" give container
                // "db1_B_G" and vdisk "db1_B_G_1".
                snapshotName = containerID + "_1";
            }

            logger.fine("Snapshot name: '" + snapshotName + "'");

            // check if the snapshot name already exists (in case of new backup only)
            if (!incrementalRefresh) {
                // Checked only for a new backup, against the volume list read at construction.
                SvcVolume tmpVol = new SvcVolume("", "", snapshotName);
                if (mLocalSvcLuns.contains(tmpVol)) {
                    // fail, because the snapshot name already exists!
                    Object[] messageArguments = {snapshotName};
                    throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
                            "SvcAdapter.Backup.SnapExists", messageArguments);
                }
            }
            sv.setSnapshotName(snapshotName);
            // mVolumesToSnap gets one entry per prepared item; createConsistencyGroup and
            // svcVerify read it.
            mVolumesToSnap.add(sv);
        } else {
            // fail, because the LUN must be available in order to create a snapshot
            Object[] messageArguments = {lun,
                    ((isRemote) ? mSvcProfile.getCopyservicesRemoteServername()
                            : mSvcProfile.getCopyservicesServername())};
            // The error names the server of the side that was searched.
            throw new SVCStorageException(FcmStorageDeviceException.Category.resource, "SvcAdapter.Backup.VolumeNotFound",
                    messageArguments);
        }

        logger.exiting(this.getClass().getName(), sMethod);
    }

    /**
     * Creates a consistency group.
     * 
     */
    private void createConsistencyGroup(boolean isRemote) throws SVCSvccliException, SVCStorageException {

        String sMethod = "createConsistencyGroup()";
        logger.entering(this.getClass().getName(), sMethod);

        // Repository label, RID, BID and GP_UNIQUEID joined by '_'. createFCmap starts every map
        // name with it.
        mCGName = mSvcProfile.getRepositoryLabel() + "_" + this.mSvcProfile.getRid() + "_" + this.mSvcProfile.getBid()
                + "_" + mGPUniqueId;
        String[] cmd_cgcrt =
            {"mkfcconsistgrp", "-name " + mCGName, mSvcProfile.getConsistencyGroupOptions(), };

        SvcCommand xc = new SvcCommand(mSvcProfile, cmd_cgcrt, isRemote);
        xc.execute();
        if (xc.wasSuccessful()) {
            // Check for potential allowed capacity warning
            mSVCTools.printMessageInCaseAllowedCapacityWarning(xc.getStatus(), xc.getCommand()[0],
                    xc.getDescription());

            // add the rollback steps to the stack
            String[] cmd_cgdel = {"rmfcconsistgrp", "-force " + mCGName};
            // Pushed before any vdisk or map of this CG, so it lies below their entries on the
            // rollback stack.
            final RollbackObject rollbackCmd = new RollbackObject(cmd_cgdel, isRemote);
            mSVCTools.pushRollbackStack(rollbackCmd);

            // Create the target vdisks and their FC maps in the CG
            Iterator<SvcVolume> xvIt = mVolumesToSnap.iterator();
            while (xvIt.hasNext()) {
                // Each vdisk is created before its map, because the map names it as target.
                SvcVolume xv = xvIt.next();

                // creating the target Vdisk
                createVirtualDisk(xv, isRemote, false);

                // adding the FC map of the new vdisk to mCGName
                createFCmap(xv, mCGName, isRemote);
            }

            // obtain object CG
            try {
                // prepareConsistencyGroup takes the CG name from mCGobject.
                mCGobject = Svccli.getCG(mSvcProfile, mCGName, mSvcProfile.usingCopyservicesRemote());
                // Collected information about <CG_NAME>
                logger.fine("Collected information about " + mCGName);
            } catch (Exception e) {
                Object[] messageArguments = {mCGName, e.getMessage()};
                throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
                        "SvcAdapter.CG.InformationCollectionFailed", messageArguments);
            }
        } else {
            // SVC cli command 'mkfcconsistgrp' failed with the following message: <DETAILED_MSG>.
            Object[] messageArguments = {mCGName, xc.getDescription()};
            throw new SVCSvccliException("SvcAdapter.Backup.UnableCreateCG", messageArguments, xc.getStatus(),
                    xc.getDescription());
        }
        logger.exiting(this.getClass().getName(), sMethod);
    }

    /**
     * Prepares a CG.
     * 
     */
    private void prepareConsistencyGroup(boolean isRemote) throws SVCSvccliException, SVCStorageException {
        String sMethod = "prepareConsistencyGroup()";
        logger.entering(this.getClass().getName(), sMethod);

        // Wait before we call 'prestartfcconsistgrp'
        int delay = mSvcProfile.getDelayBeforePrepareFCMap();
        // The delay is in seconds; 0 skips the wait.
        if (delay != 0) {
            logger.fine("Waiting for " + delay + " seconds before calling 'prestartfcconsistgrp'...");
            svcSleep(delay);
        }

        // 'prestartfcconsistgrp'
        String cgname = mCGobject.getCGName();
        // mCGobject must already be loaded, by createConsistencyGroup or by the refresh path in
        // doPrepare.
        String[] cmd_cgprestart = {"prestartfcconsistgrp", cgname};
        SvcCommand xc = new SvcCommand(mSvcProfile, cmd_cgprestart, isRemote);
        xc.execute();
        if (xc.wasSuccessful()) {
            // Waiting for CG <CG_NAME> to be prepared...
            logger.fine("Waiting for " + cgname + " to be prepared...");

            // wait until the CG is in the state 'prepared'
            SvcConsistencyGroup cG = Svccli.getCG(mSvcProfile, cgname, isRemote);
            // Polls every 5 seconds, with no limit, until the CG reports prepared.
            while (!cG.isPrepared()) {
                logger.fine("  Status of " + cgname + ": " + cG.getStatus());
                // we need to wait
                svcSleep(5);

                // Obtain the current status of the CG
                cG = Svccli.getCG(mSvcProfile, cgname, isRemote);
            }
            logger.fine("  Status of " + cgname + ": " + cG.getStatus());

            // Check for potential allowed capacity warning
            mSVCTools.printMessageInCaseAllowedCapacityWarning(xc.getStatus(), xc.getCommand()[0],
                    xc.getDescription());

            // add the rollback steps to the stack
            String[] cmd_cgdel = {"rmfcconsistgrp", "-force " + mCGName};
            final RollbackObject rollbackCmd = new RollbackObject(cmd_cgdel, isRemote);
            mSVCTools.pushRollbackStack(rollbackCmd);
        } else {
            // SVC cli command 'prestartfcconsistgrp' failed
            Object[] messageArguments = {mCGName, xc.getDescription()};
            throw new SVCSvccliException("SvcAdapter.Backup.UnableCreateCG", messageArguments, xc.getStatus(),
                    xc.getDescription());
        }
    }

    /**
     * Checks if the LUNs specified are in a remote copy relationship with the remote cluster.
     * The matching relationships are collected in 'mCurrentRCRelationships' and the name of
     * their remote copy consistency group is stored in 'mRemoteCopyCGName'.
     *
     * @param backupItems
     *            list of snapshot items
     * @throws SVCStorageException 
     */
    private void identifyRemoteMirrorSources(LinkedList<String> backupItems, String localClusterId, String remoteClusterId)
            throws SVCSvccliException, SVCStorageException {
        String sMethod = "identifyRemoteMirrorSources()";
        logger.entering(this.getClass().getName(), sMethod);

        // Replaces any relations loaded earlier and starts a fresh list of current relations.
        mRemoteSvcLuns = Svccli.getVolList(mSvcProfile, true);

        mRCRelationships = Svccli.getMirrorProperties(mSvcProfile, null, false);
        mCurrentRCRelationships = new LinkedList<SvcRcRelation>();

        boolean foundAll = true;
        LinkedList<String> volumesNotFound = new LinkedList<String>();

        boolean bRemoteCGMissing = false;
        LinkedList<String> remoteRelationsWithoutCG = new LinkedList<String>();

        boolean bRCIntermixed = false;
        LinkedList<String> remoteRelationsIntermixed = new LinkedList<String>();

        for (String backupItemSerial : backupItems) {
            // search for the local LUN
            boolean found = false;
            SvcVolume backupItemVol = Svccli.getVolumeByUID(mLocalSvcLuns, backupItemSerial);
            // Items missing locally are only logged. They do not count as missing relations.
            if (backupItemVol == null) {
                // If a snapshot item isn't found on the storage system, don't interrupt this process.
                Object[] messageArguments = {backupItemSerial, this.mSvcProfile.getCopyservicesServername()};
                this.infoLogger.log(Level.INFO, "SvcAdapter.Backup.VolumeNotFound", messageArguments);
                continue;
            }

            // is it in an active RC relationship?
            for (SvcRcRelation relItem : mRCRelationships) {
                String masterVdiskName = relItem.getMasterVdiskName();
                SvcVolume masterSvcVol = Svccli.getVolumeByName(mLocalSvcLuns, masterVdiskName);

                String masterClusterId = relItem.getMasterClusterId();
                String auxClusterId = relItem.getAuxClusterId();

                // A relation qualifies only when its master is on the local cluster and the WWN of
                // its master volume is the item ID.
                if (masterClusterId.equals(localClusterId) && backupItemSerial.equals(masterSvcVol.getWwnVol())) {
                    // the matched volume is the master volume
                    if (auxClusterId.equals(remoteClusterId)) {
                        logger.fine("  Found " + masterVdiskName + " on SVC Cluster " + masterClusterId
                                + " with target SVC Cluster " + auxClusterId);

                        found = true;
                        // get the remote CG which the relationship belongs to
                        String currentRemoteCGName = relItem.getConsistencyGroupname();
                        // Relations without a remote copy CG are collected and reported together
                        // after the loop.
                        if (currentRemoteCGName.isEmpty()) {
                            bRemoteCGMissing = true;
                            remoteRelationsWithoutCG.add(masterVdiskName + ":" + relItem.getAuxVdiskName());
                        } else {
                            // All matched relations must share one remote copy CG; a second name
                            // fails at once.
                            if (this.mRemoteCopyCGName.isEmpty()) {
                                // first time we find an RC relationship in a remote CG, so keep its name
                                this.mRemoteCopyCGName = currentRemoteCGName;
                            } else {
                                // We have already found a remote CG name. Is it the same as the current one.
                                if (!mRemoteCopyCGName.equals(currentRemoteCGName)) {
                                    Object[] messageArguments = {this.mRemoteCopyCGName, relItem.getConsistencyGroupname()};
                                    throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                            "SvcAdapter.Backup.RCRelationshipsInMultipleConsistGroup", messageArguments);
                                }
                            }
                        }
                        mCurrentRCRelationships.add(relItem);
                        break;
                    }
                    // master volume is mapped to the wrong remote cluster

                    logger.fine("  Found " + masterVdiskName + " on SVC Cluster " + masterClusterId
                            + " with different remote SVC cluster " + auxClusterId);

                    // A relation to another cluster does not end the search. A later relation to
                    // the remote cluster can still set found, but the intermix error is raised
                    // afterwards anyway.
                    bRCIntermixed = true;
                    remoteRelationsIntermixed.add(masterVdiskName + ":" + relItem.getAuxVdiskName());
                }
            } // for (SvcRcRelation relItem : mRCRelationships)

            if (!found) {
                foundAll = false;
                volumesNotFound.add(backupItemVol.getVolName());
            }
        }

        // The checks run in this order, so only the first applicable error is reported.
        if (bRemoteCGMissing) {
            Object[] messageArguments = {remoteRelationsWithoutCG.toString()};
            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                    "SvcAdapter.Backup.RCRelationshipsWithoutCG", messageArguments);
        }

        if (bRCIntermixed) {
            Object[] messageArguments = {this.mSvcProfile.getCopyservicesRemoteServername(), remoteRelationsIntermixed.toString()};
            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                    "SvcAdapter.Backup.RCRelationshipsIntermixed", messageArguments);
        }

        if (!foundAll) {
            Object[] messageArguments = {volumesNotFound.toString()};
            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                    "SvcAdapter.Backup.MissingRCRelationships", messageArguments);
        }

        Svccli.checkRCChangeVolumes(this.mSvcProfile, mCurrentRCRelationships, mLocalSvcLuns, mRemoteSvcLuns);
    }

    /**
     * Creates a VDisk.
     * 
     * @param xv
     *        the SVC vdisk that is used as information source
     */
    private void createVirtualDisk(SvcVolume xv, boolean isRemote, boolean isMount)
            throws SVCSvccliException, SVCStorageException {
        String sMethod = "createVirtualDisk()";
        logger.entering(this.getClass().getName(), sMethod);

        String poolName = Svccli.getPoolName(mSvcProfile, xv, isMount, isRemote);
        String ioGroup = Svccli.getIOGroup(mSvcProfile,xv, isMount);
        long volSize = xv.getVolSize();

        // check if there is enough space to create the volume
        long missingSpace = Svccli.calculateMissingSpaceInStoragePool(mSvcProfile, poolName, volSize, isRemote);
        // Checked before mkvdisk so that a shortage is reported with the missing amount.
        if (missingSpace > 0) {
            Object[] messageArguments = {xv.getSnapshotName(), poolName, missingSpace};
            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                    "SvcAdapter.Svccli.NotEnoughSpaceToCreateVolume", messageArguments);
        }

        // The target gets the source's size with unit b. The delete goes onto the rollback stack
        // only after mkvdisk succeeds.
        boolean addInfoToTheRollabackStack = false;
        // create the volume on the storage system
        String[] cmd_mkvdisk = {"mkvdisk", "-mdiskgrp " + poolName, "-iogrp " + ioGroup, "-size " + volSize, "-unit b ",
        "-name " + xv.getSnapshotName(), mSvcProfile.getVdiskOptions()};

        SvcCommand xc = new SvcCommand(mSvcProfile, cmd_mkvdisk, isRemote);
        xc.execute();
        if (xc.wasSuccessful()) {
            // Check for potential allowed capacity warning
            mSVCTools.printMessageInCaseAllowedCapacityWarning(xc.getStatus(), xc.getCommand()[0], xc.getDescription());

            // add the rollback steps to the stack
            addInfoToTheRollabackStack = true;
        } else if ("NOT_ENOUGHT_FREE_EXTENTS".equals(xc.getStatus())) {
            // check how much space is missing now
            missingSpace = Svccli.calculateMissingSpaceInStoragePool(mSvcProfile, poolName, volSize, isRemote);
            // The shortage is computed again because free space can change between the check above
            // and mkvdisk.
            Object[] messageArguments = {xv.getSnapshotName(), poolName, missingSpace};
            throw new SVCSvccliException("SvcAdapter.Svccli.NotEnoughSpaceToCreateVolume", messageArguments, xc.getStatus(), xc.getDescription());
        } else {
            Object[] messageArguments = {xv.getSnapshotName(), poolName};
            throw new SVCSvccliException("SvcAdapter.Backup.UnableToCreateVolume", messageArguments, xc.getStatus(), xc.getDescription());
        }

        // The delete is pushed before the vdisk copy is added, so it stays on the stack even if
        // adding the copy fails.
        if (addInfoToTheRollabackStack) {
            String[] cmd_vdiskrem = {"rmvdisk", "-force ", xv.getSnapshotName()};
            final RollbackObject rollbackCmd = new RollbackObject(cmd_vdiskrem, isRemote);
            mSVCTools.pushRollbackStack(rollbackCmd);
        }

        // add a vdisk copy
        mSVCTools.addVdiskCopy(xv, isRemote, isMount);
    }

    /**
     * Creates a FC mapping.
     * 
     * @param xv
     *        the SVC vdisk that is used as information source
     *
     * @param consitencyGroup
     *        the current consistency group
     * 
     */
    private void createFCmap(SvcVolume xv, String consitencyGroup, boolean isRemote) throws SVCSvccliException {
        String sMethod = "createFCmap()";
        logger.entering(this.getClass().getName(), sMethod);

        String sourceVolName = xv.getVolName();
        // prepare the CG parameter [-consistgrp <CG_UID | CG_NAME>]
        String consGroup = (consitencyGroup.isEmpty() ? "" : " -consistgrp " + consitencyGroup);

        // An empty CG name leaves out -consistgrp, which is appended to the -name element. The map
        // name is the CG name, '_' and the source name; CG "L_R_B_G" and source "db1" give
        // "L_R_B_G_db1".
        boolean addInfoToTheRollabackStack = false;
        // create a fcmap and add it to the CG
        String fcMapName = mCGName + "_" + xv.getVolName();
        String[] cmd_mkfcmap =
            {"mkfcmap", "-source " + sourceVolName, "-target "+ xv.getSnapshotName(),
                    "-name " + fcMapName + consGroup, mSvcProfile.getFlashCopyOptions()};

        SvcCommand xc = new SvcCommand(mSvcProfile, cmd_mkfcmap, isRemote);
        xc.execute();

        if (xc.wasSuccessful()) {
            // Check for potential allowed capacity warning
            mSVCTools.printMessageInCaseAllowedCapacityWarning(xc.getStatus(), xc.getCommand()[0], xc.getDescription());

            // add the rollback steps to the stack
            addInfoToTheRollabackStack = true;
        } else {
            Object[] messageArguments = {xv.getVolName(), mCGName, xc.getDescription()};
            throw new SVCSvccliException("SvcAdapter.Backup.UnableAddVolToCG", messageArguments, xc.getStatus(), xc.getDescription());
        }

        if (addInfoToTheRollabackStack) {
            String[] cmd_fcmaprem = {"rmfcmap", "-force", fcMapName};
            final RollbackObject rollbackCmd = new RollbackObject(cmd_fcmaprem, isRemote);
            mSVCTools.pushRollbackStack(rollbackCmd);
        }
    }

    /**
     * @return the remote SVC volume corresponding to the local SVC volume,
     *         or <code>null</code> if there's no such volume
     *
     * @param prodVol
     *        the local SVC volume
     */
    public SvcVolume getRemoteVolForLocalVol(SvcVolume prodVol) {

        // Only the relations matched by identifyRemoteMirrorSources are searched. The aux volume
        // of the first relation whose master is this volume is returned.
        for (SvcRcRelation relItem : mCurrentRCRelationships) {
            if (prodVol.getVolName().equals(relItem.getMasterVdiskName())) {
                int indexRemote = mRemoteSvcLuns.indexOf(new SvcVolume("", "", relItem.getAuxVdiskName()));
                logger.fine("  indexRemote " + indexRemote);

                SvcVolume remoteSourceVol = mRemoteSvcLuns.get(indexRemote);
                return remoteSourceVol;
            }
        }
        return null;
    }

    /**
     * Handle remote mirror.
     * 
     */
    public SvcRCConsistencyGroup handleRemoteMirror() throws SVCSvccliException, FcmStorageDeviceException {

        final String sMethod = "handleRemoteMirror()";
        logger.entering(this.getClass().getName(), sMethod);

        boolean isRemote = this.mSvcProfile.usingCopyservicesRemote();
   
        // check if we have global/metro mirror on the global site for the cGroup
        SvcRCConsistencyGroup rcConsistencyGroup = Svccli.getRCConsistencyGroup(mSvcProfile, mRemoteCopyCGName);
        String remote_copy_type = rcConsistencyGroup.getCopyType();
        logger.fine(sMethod + "(): remote copy type=<" +  remote_copy_type + ">");
        if (remote_copy_type.equals("global")) {
            String cycling_mode = rcConsistencyGroup.getCyclingMode();
            // Global mirror must use the multi cycling mode.
            if (!cycling_mode.equals("multi")) {
                Object[] messageArguments = {cycling_mode, mRemoteCopyCGName};
                throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                        "SvcAdapter.BadGlobalMirrorConfig", messageArguments);
            }

            // The group is stopped before its cycle period is changed.
            Svccli.stopRCConsistencyGroup(mSvcProfile, rcConsistencyGroup, isRemote);

            // refresh rcConsistencyGroup because 'state' has changed since it was stopped
            rcConsistencyGroup = Svccli.getRCConsistencyGroup(mSvcProfile, mRemoteCopyCGName);

            // Both values are read after the stop and before chRCConsistencyGroup overwrites the
            // period. verifyGlobalMirror waits for this freeze time to change.
            mCurrentFreezeTime = rcConsistencyGroup.getFreezeTime();
            mOriginalCyclingPeriod = rcConsistencyGroup.getCyclePeriodSeconds();
            // While the group is stopped, the cycle period is set to 86400 seconds (one day) and
            // the group is then restarted. verifyGlobalMirror and onAbort put back the period
            // saved just above.
            Svccli.chRCConsistencyGroup(mSvcProfile, rcConsistencyGroup, "86400", isRemote);
            Svccli.startRCConsistencyGroup(mSvcProfile, rcConsistencyGroup, isRemote);

        } else if (remote_copy_type.equals("metro")) {
            String state = rcConsistencyGroup.getState();
            logger.fine(sMethod + "(): metro mirror state=<" + state + ">");
            // Metro mirror must be consistent_synchronized, compared here without regard to case;
            // a null state fails too.
            if (state == null || !state.equalsIgnoreCase("consistent_synchronized")) {
                Object[] messageArguments = {state, mRemoteCopyCGName};
                throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                        "SvcAdapter.Backup.MetroMirrorBadState", messageArguments);
            }

        } else {
            Object[] messageArguments = {remote_copy_type, mRemoteCopyCGName};
            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                    "SvcAdapter.BadRemoteCopyType", messageArguments);
        }

        logger.exiting(this.getClass().getName(), sMethod);
        return rcConsistencyGroup;

    }

    /**
     * Verify global mirror.
     * 
     */
    public void verifyGlobalMirror() throws SVCSvccliException, FcmStorageDeviceException {

        final String sMethod = "verifyGlobalMirror()";
        logger.entering(this.getClass().getName(), sMethod);

        boolean isRemote = this.mSvcProfile.usingCopyservicesRemote();
        // check if we have global mirror on the global site for the mRemoteCopyCGName
        SvcRCConsistencyGroup rcConsistencyGroup = Svccli.getRCConsistencyGroup(mSvcProfile, mRemoteCopyCGName);
        String remote_copy_type = rcConsistencyGroup.getCopyType();
        // Metro mirror was already flashed in doFlash and needs no step here.
        if (!remote_copy_type.equals("global")) {
            return;
        }

        // Freeze time of <mCurrentFreezeTime> prior the refresh of the remote mirror.
        logger.fine("Freeze time of " + mCurrentFreezeTime + " prior the refresh of the remote mirror.");

        logger.fine("Waiting for freeze time of the RCCG " + mRemoteCopyCGName + " to be updated...");
        // Polls every 10 seconds, with no limit, until the freeze time differs from the one
        // recorded in handleRemoteMirror. handleRemoteMirror must therefore have run in this
        // object first.
        while (rcConsistencyGroup.getFreezeTime().equals(mCurrentFreezeTime)) {
            svcSleep(10);

            rcConsistencyGroup =
                    Svccli.getRCConsistencyGroup(mSvcProfile, mRemoteCopyCGName);
        }
        // Order matters: stop mirroring, restore the saved period, start the FC group while
        // mirroring is stopped, then restart mirroring. doFlash skips svcFlash for global mirror,
        // so this is the only flash in that mode.
        logger.fine("Freeze time of " + rcConsistencyGroup.getFreezeTime() + " at the end of the resynchronazion of the remote mirror.");

        // stop remote mirroring and restore the original cycle_period_seconds
        Svccli.stopRCConsistencyGroup(mSvcProfile, rcConsistencyGroup, isRemote);
        Svccli.chRCConsistencyGroup(mSvcProfile, rcConsistencyGroup, mOriginalCyclingPeriod, isRemote);

        // now that remote mirroring is stopped, flash the CG
        svcFlash();

        Svccli.startRCConsistencyGroup(mSvcProfile, rcConsistencyGroup, isRemote);

        logger.exiting(this.getClass().getName(), sMethod);
    }

    /**
     * Handle onAbort command.
     * 
     */
    @Override
    public void onAbort() throws FcmStorageDeviceException {
        String sMethod = "onAbort()";
        logger.entering(this.getClass().getName(), "onAbort()");
        
        try {

            // Set only when handleRemoteMirror ran for a global mirror, so metro and local backups
            // skip the restore.
            if (mOriginalCyclingPeriod != null && !mOriginalCyclingPeriod.isEmpty()) {
                logger.fine("Restoring original cycling period value: " + mOriginalCyclingPeriod);
                Svccli.chRCConsistencyGroup(mSvcProfile, Svccli.getRCConsistencyGroup(mSvcProfile, mRemoteCopyCGName),
                        mOriginalCyclingPeriod, false);
            } 

            // handle local CGGroup
            mCGobject = Svccli.getCG(mSvcProfile, mCGName, mSvcProfile.usingCopyservicesRemote());
            // Collected information about <CG_NAME>
            logger.fine("Collected information about " + mCGName);
            // Rollback runs only while the local CG is still prepared. In any other status the
            // created objects are left in place.
            if (mCGobject.getStatus().equalsIgnoreCase("prepared")) {
                mSVCTools.rollback();
            } else {
                // The rollback operation will not be completed because the CG has been started already.
                logger.fine("The rollback operation will not be completed because the CG has been started already.");
            }

        } catch (SVCSvccliException cliEx) {
            throw new SVCStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        } finally {

            logger.exiting(this.getClass().getName(), "onAbort()");
        }
    }

}
