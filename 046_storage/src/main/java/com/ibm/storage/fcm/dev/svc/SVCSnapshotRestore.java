/*
 * Restores snapshot volumes on a cluster reached through Svccli, in phases the caller runs in
 * order. doPartitionRestore turns serial numbers into SnapshotItems, using the volume list cached
 * at construction. doPrepareRestore validates each item and only queues commands, in three lists:
 * stopping or detaching remote-copy relations, creating and starting reverse flash-copy maps, and
 * re-adding volume copies of removed activeactive relations. doFlashRestore runs the first two
 * lists and marks items as restoring and monitored. doCompleteRestore waits and runs the third
 * list, writing a shell script of those commands when they fail. No method here clears the lists,
 * mRemoteCopyCGName or the counters.
 */
package com.ibm.storage.fcm.dev.svc;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotRestore;
import com.ibm.storage.fcm.gendev.api.MonitoringInfo;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.svc.Data.SvcFcMap;
import com.ibm.storage.svc.Data.SvcRcRelation;
import com.ibm.storage.svc.Data.SvcVolume;
import com.ibm.storage.svc.SVCTools;
import com.ibm.storage.svc.SvcCommand;
import com.ibm.storage.svc.SvcProfile;
import com.ibm.storage.svc.Svccli;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of restoring snapshot on SVC Device
 * 
 */
public class SVCSnapshotRestore implements ISnapshotRestore {
	/**
	 * Class-wide trace logger for entry, exit and fine-level detail; user-facing message keys go
	 * to infoLogger instead.
	 */
	private static Logger logger = Logger.getLogger(SVCSnapshotRestore.class.getName());

	private Logger infoLogger;
	private SvcProfile mSvcProfile;
	/**
	 * Volume list read once in initialize; every later lookup by UID, name or equality runs
	 * against this cached copy, not the live cluster.
	 */
	private LinkedList<SvcVolume> mSvcLuns;
	/**
	 * Filled during prepare by svcCreateStopRemoteMirrorCommands; doFlashRestore runs it before
	 * mDoFlashCommands.
	 */
	private LinkedList<SvcCommand> mDoStopRcCommands = new LinkedList<>();
	/**
	 * One addvolumecopy per removed activeactive relation, queued by
	 * prepareHyperswapRelationRestore; run by doCompleteRestore or written to the recovery script.
	 */
	private LinkedList<SvcCommand> mDoAddVolCopyCommands = new LinkedList<>();
	/**
	 * For each item, an mkfcmap then a startfcmap, plus an optional host mapping; doFlashRestore
	 * runs them in insertion order.
	 */
	private LinkedList<SvcCommand> mDoFlashCommands = new LinkedList<>();
	private SVCTools mSVCTools;
	/**
	 * Consistency group of the first related remote-copy relation; empty until one is seen. Items
	 * whose relations name another group are rejected, and the value is the argument of the StopRC
	 * message.
	 */
	private String mRemoteCopyCGName = "";
	private boolean mHyperSwapSystem = false;
	/**
	 * Number of activeactive relations queued for removal; passed to checkMixedConfiguration
	 * together with mCurrentHyperSwapRelationships.
	 */
	private int mHyperSwapRelationCounter = 0;
	private LinkedList<SvcRcRelation> mCurrentHyperSwapRelationships = new LinkedList<>();
	/**
	 * Set only when createHyperSwapRelationsRestoreScript wrote at least one command; mScriptPath
	 * keeps its empty start value otherwise.
	 */
	private boolean mIsScriptCreated = false;
	private String mScriptPath = "";
	/**
	 * Snapshot volumes found during prepare, handed to checkMixedConfiguration.
	 */
	private LinkedList<SvcVolume> mVolumesToRestore = new LinkedList<>();

	/**
	 * Constructor
	 * 
	 * @param proFile
	 *            - SVC profile
	 * @param infoLogger
	 *            - info logger
	 * @throws FcmStorageDeviceException
	 */
	public SVCSnapshotRestore(SvcProfile proFile, Logger infoLogger) throws FcmStorageDeviceException {
		this.infoLogger = infoLogger;
		mSvcProfile = proFile;
		// mSVCTools must exist before initialize, which calls isHyperSwapEnabled on it.
		mSVCTools = new SVCTools(proFile, infoLogger);
		initialize();
	}

	/**
	 * Retrieving LUNs from svc.
	 * 
	 * @throws FcmStorageDeviceException
	 */
	private void initialize() throws FcmStorageDeviceException {
		final String sMethod = "initialize()";

		logger.entering(this.getClass().getName(), sMethod);

		try {
			// The second argument selects the remote cluster when the profile uses remote copy
			// services.
			mSvcLuns = Svccli.getVolList(mSvcProfile, mSvcProfile.usingCopyservicesRemote());
			if (mSVCTools.isHyperSwapEnabled()) {
				mHyperSwapSystem = true;
				mHyperSwapRelationCounter = 0;
			}
		} catch (SVCSvccliException e) {
			// A CLI failure here makes the constructor throw, so no half-initialised instance is
			// returned.
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
		} finally {
			logger.exiting(this.getClass().getName(), sMethod);
		}
	}

	/*
	 * Checks if this relationship can be removed during restoration protocol in
	 * case of HyperSwap configuration (active/active relationship between
	 * master and auxiliary can be restored to change direction of replication )
	 */
	private boolean isRCRelationIsHyperSwap(final SvcRcRelation rel) {
		final String sMethod = "isRCRelationIsHyperSwap(SvcRcRelation rel)";
		logger.entering(this.getClass().getName(), sMethod);
		logger.fine("RC relation name: '" + rel.getRelName() + "'");
		boolean hyperSwapRelation = false;
		// Always false when the system flag was not set at construction; otherwise only the exact
		// copy type "activeactive" qualifies.
		if (mHyperSwapSystem && rel.getCopyType().equals("activeactive")) {
			hyperSwapRelation = true;
			logger.fine("This is 'activeactive' relation in a HyperSwap environment");
		}
		return hyperSwapRelation;
	}

	@Override
	/**
	 * Prepare new lun partition for restore
	 * 
	 * @param backupItems
	 *            - list of partitions
	 * @return List of backup items that are partitions
	 * @throws FcmStorageDeviceException
	 */
	public LinkedList<SnapshotItem> doPartitionRestore(LinkedList<String> backupItems)
			throws FcmStorageDeviceException {

		final String sMethod = "doPartitionRestore";

		logger.entering(this.getClass().getName(), sMethod);

		// Unknown serial numbers are logged and dropped, and duplicates collapse through
		// SnapshotItem equality. Example: input [A, B, A] with both found gives [A, B]; if B is
		// not in mSvcLuns the result is [A]. Each item uses the serial number as both ID and name.
		LinkedList<SnapshotItem> snapshotItems = new LinkedList<SnapshotItem>();
		for (String serialNumber : backupItems) {
			logger.fine("Prepare: LUN: '" + serialNumber + "'");

			SvcVolume matchingVolume = Svccli.getVolumeByUID(mSvcLuns, serialNumber);
			if (matchingVolume != null) {
				SnapshotItem snapItem = new SnapshotItem(serialNumber, serialNumber);
				if (snapshotItems.contains(snapItem)) {
					// The stored item is fetched only so the log line shows it; the list is not
					// changed.
					snapItem = snapshotItems.get(snapshotItems.indexOf(snapItem));
					logger.log(Level.FINE,
							"A snapshot item was already created with the serial number"
									+ " '" + serialNumber + "'. Duplicate serial number received!");
				} else {
					snapshotItems.add(snapItem);
					logger.fine("The LUN is new, added new snapshot item to the local list.");
				}
				logger.fine("Snapshot item details: " + snapItem.toString());
			} else {
				logger.log(Level.FINE, "The LUN with the serial number '" + serialNumber
						+ "' could not be found in SVC.");
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);
		return snapshotItems;
	}

	@Override
	public void doPrepareRestore(final LinkedList<SnapshotItem> snapshotItems, final String consistencyGUID)
			throws FcmStorageDeviceException {
		final String sMethod = "doPrepareRestore";

		logger.entering(this.getClass().getName(), sMethod);

		try {
			// Stays empty when the lookup fails on a remote restore; checkRemoteMirrorRelation
			// then skips its local-cluster check.
			String localClusterId = "";
			try {
				localClusterId = Svccli.getConfig(mSvcProfile, "id_alias", false);
			} catch (SVCStorageException svcEx) {
				if (mSvcProfile.usingCopyservicesRemote()) {
					logger.fine("ID of local (primary site) cluster cannot be "
							+ "determined - need to skip some of the sanity checks but can continue with "
							+ "restore on secondary site.");
				} else {
					// A local restore needs the local ID, so the failure reaches the outer catch,
					// which rolls back.
					throw svcEx;
				}
			}

			// Empty on a local restore, which turns off the remote-cluster check.
			final String remoteClusterId = mSvcProfile.usingCopyservicesRemote()
					? Svccli.getConfig(mSvcProfile, "id_alias", true) : "";

			// Runs before the per-item loop, so stop and remove commands are queued before any
			// flash commands; the returned flag is only logged.
			final boolean hasRemoteMirror = checkRemoteMirrorRelation(snapshotItems, localClusterId, remoteClusterId);
			logger.fine("hasRemoteMirror: " + hasRemoteMirror);

			LinkedList<SVCTools.SiteRelations> poolsList = new LinkedList<>();
			// Pool and site data is fetched only on such systems; otherwise the empty list is
			// passed and prepareMapsForRestore does not read it.
			if (mHyperSwapSystem) {
				try {
					poolsList = mSVCTools.getDetailsForPoolOrIOgroup(true, null);
				} catch (SVCSvccliException e) {
					logger.fine("Cannot get the pools data from svc.");
					throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
							"SvcAdapter.DetectSites");
				}
			}
			// The first failing item throws and ends the loop; commands already queued for earlier
			// items are not removed by this method.
			for (SnapshotItem snapItem : snapshotItems) {
				svcPrepareRestore(snapItem, poolsList);
			}
			// Gets the counter, relations and volumes gathered during prepare; the recovery script
			// is then written before any command runs.
			if (mHyperSwapSystem) {
				mSVCTools.checkMixedConfiguration(poolsList, snapshotItems, mHyperSwapRelationCounter,
						mCurrentHyperSwapRelationships, mVolumesToRestore);
				createHyperSwapRelationsRestoreScript();
			}
		} catch (final SVCSvccliException cliEx) {
			// Both failure kinds call mSVCTools.rollback before rethrowing; CLI errors are wrapped
			// with the resource category.
			mSVCTools.rollback();
			throw new SVCStorageException(FcmStorageDeviceException.Category.resource, cliEx);
		} catch (final SVCStorageException svcEx) {
			mSVCTools.rollback();
			throw svcEx;
		} finally {
			logger.exiting(this.getClass().getName(), sMethod);
		}
	}

	/**
	 * Performing prepare restore operation on SVC to specified snapshot item
	 * 
	 * @param snapItem
	 *            - snapItem
	 * @throws SVCSvccliException
	 * @throws SVCStorageException
	 */
	private void svcPrepareRestore(final SnapshotItem snapItem, LinkedList<SVCTools.SiteRelations> poolsList)
			throws SVCSvccliException, SVCStorageException {

		final String sMethod = "svcPrepareRestore";
		final boolean isRemote = mSvcProfile.usingCopyservicesRemote();
		logger.entering(this.getClass().getName(), sMethod);

		// The snapshot volume is named by the replica's friendly name if set,
		// otherwise by the replica ID.
		String snapshotName;
		if ((snapItem.getReplica().getFriendlyName() != null) && !snapItem.getReplica().getFriendlyName().isEmpty()) {
			snapshotName = snapItem.getReplica().getFriendlyName();
			logger.log(Level.FINE, "CIM snapshot");
		} else {
			snapshotName = snapItem.getReplica().getID();
			logger.log(Level.FINE, "SVCDTA snapshot");
		}

		logger.log(Level.FINE, "snapshotName='" + snapshotName + "'");

		// A probe holding only the snapshot name is used with contains and indexOf, so the match
		// depends on SvcVolume equality.
		SvcVolume tempVol = new SvcVolume("", "", snapshotName);
		if (mSvcLuns.contains(tempVol)) {
			SvcVolume snapshot = mSvcLuns.get(mSvcLuns.indexOf(tempVol));
			// Recorded before the checks below, so it stays in the list when a later check throws.
			mVolumesToRestore.add(snapshot);
			logger.log(Level.FINE, "snapItem='" + snapItem.toString() + "'");
			SvcVolume srcVol = Svccli.getVolumeByName(mSvcLuns, snapItem.getFriendlyName());

			// check if a map with snapshot as a target already exists
			SvcFcMap backupFcMap;

			// An existing map whose target is the snapshot volume is the backup map.
			backupFcMap = Svccli.getFlashCopyMap(mSvcProfile, "target_vdisk_name", snapshot.getVolName(), isRemote);

			String copyType = snapItem.getSnapshot().getInfo("flashCopyType");

			// A NOCOPY or INCR snapshot needs its map to still exist; any other copy type, or none
			// recorded, may go on without a map.
			if ((backupFcMap == null) && (copyType != null)
					&& (copyType.equalsIgnoreCase("NOCOPY") || copyType.equalsIgnoreCase("INCR"))) {
				// The backup is performed as a snapshot. If no flashcopy relation
				// exists while performing a prepare restore, an exception is thrown.

				Object[] messageArguments = { copyType, srcVol.getVolName(), snapshot.getVolName(),
						isRemote ? mSvcProfile.getCopyservicesRemoteServername()
								: mSvcProfile.getCopyservicesServername() };

				throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
						"SvcAdapter.Restore.MapNotFound", messageArguments);
			}

			// An existing map must be idle_or_copied or copying; any other status rejects the
			// item.
			if ((backupFcMap != null)
					&& (!backupFcMap.getStatus().equals(SvcFcMap.Status.IDLE_OR_COPIED) && !backupFcMap.getStatus()
							.equals(SvcFcMap.Status.COPYING))) {
				Object[] messageArguments = { backupFcMap.getStatus(), backupFcMap.getFcMapName() };

				throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
						"SvcAdapter.Restore.MapNotValidForRestore", messageArguments);
			}

			// An offline or deleting snapshot volume cannot serve as a restore source.
			if ((snapshot.getStatus().equals(SvcVolume.Status.OFFLINE))
					|| (snapshot.getStatus().equals(SvcVolume.Status.DELETING))) {

				Object[] messageArguments = { snapshot.getVolName() };

				throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
						"SvcAdapter.Restore.FlashCopyVolumeNotOnline", messageArguments);
			}
			logger.log(Level.FINE, "Checking for pending restore operations...");

			// A map already targeting the source volume means another restore is writing into it;
			// maps controlled by remote copy are allowed.
			LinkedList<SvcFcMap> fcMaps = Svccli.getFCmaps(mSvcProfile, "target_vdisk_name", srcVol.getVolName(),
					mSvcProfile.usingCopyservicesRemote());
			for (SvcFcMap fcMap : fcMaps) {
				logger.log(Level.FINE, fcMap.toString());
				if (!fcMap.isRcControlled()) {
					infoLogger.log(Level.FINE, "Another restore opration for the volume: " + srcVol.getVolName()
							+ " is in progress." + " FlashCopy map: " + fcMap.getFcMapName() + " was found.");

					Object[] messageArguments = { srcVol.getVolName(), fcMap.getFcMapName() };

					throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
							"SvcAdapter.Restore.AnotherRestoreOperationIsInProgess",
							messageArguments);
				}
			}
			logger.log(Level.FINE, "Checking for pending restore operations... Done.");

			// Determine pool name where the source volume is located.
			String poolName = Svccli.getPoolName(mSvcProfile, srcVol, false, isRemote);

			long usedCapacity = Svccli.getUsedCapacityForVolume(mSvcProfile, srcVol.getVolName(), poolName,
					mSvcProfile.usingCopyservicesRemote());

			// a value of -1 means the used capacity could not be determined
			if (usedCapacity == (-1)) {
				logger.log(Level.FINE, "snapItem='" + snapItem.toString() + "'");

				Object[] messageArguments = { "getUsedCapacityForVolume", "INVALID_VALUE" };

				throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
			}

			/* Calculate the required space */
			usedCapacity = (2 * usedCapacity);
			/* Check if enough space */
			long missingSpace = Svccli.calculateMissingSpaceInStoragePool(mSvcProfile, poolName, usedCapacity,
					mSvcProfile.usingCopyservicesRemote());
			if (missingSpace > 0) {
				logger.log(Level.FINE, "snapItem='" + snapItem.toString() + "'");

				Object[] messageArguments = { missingSpace, poolName };

				throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
						"SvcAdapter.Restore.NotEnoughFreeSpaceToExecuteRestore", messageArguments);
			}

			// Arguments are reversed relative to the backup: the snapshot becomes the map source
			// and the original volume the target.
			prepareMapsForRestore(snapshot.getVolName(), srcVol.getVolName(), mHyperSwapSystem, poolsList);
			// on a remote restore with a takeover host, map the source volume to that host
			if (mSvcProfile.usingCopyservicesRemote() && mSvcProfile.hasProfileKey("TAKEOVER_HOST_NAME")) {
				String sTakeoverHostname = mSvcProfile.getTakeOverHostName();
				logger.fine("for host/volume attachment using the parameter " + "TAKEOVER_HOST_NAME="
						+ sTakeoverHostname);

				// The key present with an empty value is a configuration error; a null command
				// from mapVol adds nothing to the queue.
				if (!mSvcProfile.getTakeOverHostName().isEmpty()) {
					SvcCommand xc = mSVCTools.mapVol(srcVol, sTakeoverHostname);
					if (xc != null) {
						mDoFlashCommands.add(xc);
					}
				} else {
					String key = "TAKEOVER_HOST_NAME";
					Object[] messageArguments = { key };

					throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
							"SvcAdapter.Restore.TakeOverHostNameMissing", messageArguments);
				}
			}
		} else {
			// The snapshot volume is not in the list cached at construction.
			Object[] messageArguments = { snapshotName };

			throw new SVCStorageException(FcmStorageDeviceException.Category.resource,
					"SvcAdapter.Restore.Snapshot_Not_Found", messageArguments);
		}

		logger.exiting(this.getClass().getName(), sMethod);
	}

	/**
	 * Stops the associated remote mirror relation, or remove it from the CGs. If accessAuxiliary is true it will first
	 * try to set the aux to read/write mode (only standard mirror). This should work also in case of an HyperSwap mode.
	 * 
	 * @param relation
	 * @param accessAuxiliary
	 * @throws SVCSvccliException
	 */
	private void svcCreateStopRemoteMirrorCommands(final SvcRcRelation relation, boolean accessAuxiliary)
			throws SVCSvccliException {
		final String sMethod = "svcCreateStopRemoteMirrorCommands";

		logger.entering(this.getClass().getName(), sMethod);
		logger.fine("accessAuxiliary: " + accessAuxiliary);

		String rcState = relation.getStatus();
		logger.fine("rcState: " + rcState);
		// HyperSwap relations are removed instead of stopped, so accessAuxiliary is not used for them
		final boolean hyperSwapRelation = isRCRelationIsHyperSwap(relation);
		// Auxiliary access is dropped for inconsistent states, so no -access flag is sent.
		if (accessAuxiliary && rcState.startsWith("inconsistent")) {
			accessAuxiliary = false;
			logger.fine("Reset of accessAuxiliary: " + accessAuxiliary);
		}

		// Commands are queued only when access is needed, the relation is not already stopped, or
		// it is activeactive. Example: "consistent_stopped" with access false and a
		// non-activeactive relation queues nothing.
		if (accessAuxiliary || !rcState.endsWith("stopped") || hyperSwapRelation) {

			String rcConsistGrp = relation.getConsistencyGroupname();
			logger.fine("rcConsistGrp: " + rcConsistGrp);

			// Try to stop the mirror CG if a real consistency group is used
			if ((rcConsistGrp != null) && !rcConsistGrp.isEmpty()) {
				if (!hyperSwapRelation) {
					// When access is not needed the flag slot holds an empty string.
					String[] cmd_stopcg = { "stoprcconsistgrp", accessAuxiliary ? "-access" : "", rcConsistGrp };

					mDoStopRcCommands.add(new SvcCommand(mSvcProfile, cmd_stopcg, mSvcProfile.usingCopyservicesRemote()));
				} else {
					final String rcRelID = relation.getRelId();
					logger.fine("rcRelID: " + rcRelID);
					if (rcRelID != null && !rcRelID.isEmpty()) {
						// An activeactive relation in a group is first detached from the group,
						// then the master volume's copy in the auxiliary pool is removed, and a
						// matching addvolumecopy is queued for the complete phase.
						String[] cmd_removeFromCg = { "chrcrelationship", "-noconsistgrp", rcRelID };
						mDoStopRcCommands.add(new SvcCommand(mSvcProfile, cmd_removeFromCg,
								mSvcProfile.usingCopyservicesRemote()));
						final SvcVolume auxVol = Svccli.getVolumeByName(mSvcLuns, relation.getAuxVdiskName());
						// The auxiliary volume comes from the cached list; its pool is where the
						// copy to remove lives.
						final String auxPool = auxVol.getPoolName();
						String[] cmd_removeVol = { "rmvolumecopy", "-pool", auxPool, relation.getMasterVdiskName() };
						logger.fine("HyperSwap. Composing command for deleting remote copy relation " + rcRelID
								+ " beloning to the RC consisteny group " + rcConsistGrp);
						// Built with remote set to false, unlike the stop commands, which follow
						// the profile setting.
						mDoStopRcCommands.add(new SvcCommand(mSvcProfile, cmd_removeVol, false));
						mHyperSwapRelationCounter++;
						mCurrentHyperSwapRelationships.add(relation);
						this.prepareHyperswapRelationRestore(relation.getMasterVdiskName(), relation.getAuxVdiskName());
					}
				}
			}
			else {
				// A relation without a group is stopped on its own, or for activeactive its copy
				// is removed and re-add queued as above.
				final String rcRelID = relation.getRelId();
				logger.fine("rcRelID: " + rcRelID);
				if ((rcRelID != null) && !rcRelID.isEmpty()) {
					if (!hyperSwapRelation) {
						String[] cmd_stoprcrel = { "stoprcrelationship", accessAuxiliary ? "-access" : "", rcRelID };
						mDoStopRcCommands.add(new SvcCommand(mSvcProfile, cmd_stoprcrel, mSvcProfile.usingCopyservicesRemote()));
					} else {
						final SvcVolume auxVol = Svccli.getVolumeByName(mSvcLuns, relation.getAuxVdiskName());
						final String auxPool = auxVol.getPoolName();
						String[] cmd_removeVol = { "rmvolumecopy", "-pool", auxPool, relation.getMasterVdiskName() };
						logger.fine("HyperSwap. Composing command for deleting remote copy relation" + rcRelID);
						mDoStopRcCommands.add(new SvcCommand(mSvcProfile, cmd_removeVol, false));
						mHyperSwapRelationCounter++;
						mCurrentHyperSwapRelationships.add(relation);
						this.prepareHyperswapRelationRestore(relation.getMasterVdiskName(), relation.getAuxVdiskName());
					}
				}
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);
	}

	@Override
	public void doFlashRestore(final LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {

		final String sMethod = "doFlashRestore";

		logger.entering(this.getClass().getName(), sMethod);

		try {
			// Empty when no grouped relation was found.
			Object[] msgArgumentsInfo = { mRemoteCopyCGName };
			// Stop and remove commands run first, so relations are stopped or detached before the
			// restore maps start.
			if (!mDoStopRcCommands.isEmpty()) {
				infoLogger.log(Level.INFO, "SvcAdapter.Restore.StopRC", msgArgumentsInfo);
				mSVCTools.executeCommandSet(mDoStopRcCommands);
			}

			// Each mkfcmap precedes its startfcmap because they were queued in that order.
			mSVCTools.executeCommandSet(mDoFlashCommands);

			for (SnapshotItem snapItem : snapshotItems) {

				SvcVolume srcVol = Svccli.getVolumeByName(mSvcLuns, snapItem.getFriendlyName());

				// Items whose ID differs from the source volume's WWN keep their states and
				// monitoring info unchanged.
				if (snapItem.getSnapshotItemID().equals(srcVol.getWwnVol())) {
					appendUsabilityState(snapItem, Snapshot.UsabilityState.RESTORING);
					// Monitoring is only appended if it was successful to
					// start the restore.
					appendUsabilityState(snapItem, Snapshot.UsabilityState.MONITORING);

					// Defaults to a full reverse copy; any incremental type recorded for the
					// backup switches monitoring to incremental reverse.
					MonitoringInfo monInfo = new MonitoringInfo(MonitoringInfo.OperationType.FULL_COPY_REVERSE);
					// Check if the flash is incremental, then we want to use the SVC specific operation
					// type for the monitor.
					if (snapItem.getSnapshot().getMonitoringInfo() != null) {
						final MonitoringInfo.OperationType opType = snapItem.getSnapshot().getMonitoringInfo()
								.getOperationType();

						if (opType.equals(MonitoringInfo.OperationType.INCREMENTAL)
								|| opType.equals(MonitoringInfo.OperationType.INCREMENTAL_REFRESH)
								|| opType.equals(MonitoringInfo.OperationType.INCREMENTAL_REVERSE)) {
							logger.log(Level.FINE, "Using the INCREMENTAL_REVERSE type.");
							monInfo = new MonitoringInfo(MonitoringInfo.OperationType.INCREMENTAL_REVERSE);
						}
					}

					snapItem.getSnapshot().setMonitoringInfo(monInfo);
					// Monitoring starts now, with the source volume size as the total to copy.
					monInfo.start(new Date(), srcVol.getVolSize());
				}
			}

		} catch (final SVCSvccliException cliEx) {
			// Only CLI failures are rolled back here; an SVCStorageException passes through
			// without rollback.
			mSVCTools.rollback();
			throw new SVCStorageException(FcmStorageDeviceException.Category.resource, cliEx);
		} finally {
			logger.exiting(this.getClass().getName(), sMethod);
		}
	}

	/**
	 * Sleeps the specified time.
	 *
	 * @param sleepTimeSecs sleep time in seconds
	 */
	private static void svcSleep(long sleepTimeSecs) {
		try {
			// Seconds are converted to milliseconds; an interrupt ends the wait early and sets the
			// thread's interrupt flag again.
			Thread.sleep(sleepTimeSecs * 1000);
		} catch (InterruptedException ex) {
			logger.log(Level.FINE, "Caught an Interrupted " + "Exception from sleep command.");
			ex.printStackTrace();
			// re-assert the interrupt
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void doCompleteRestore() {
		final String sMethod = "doCompleteRestore";

		logger.entering(this.getClass().getName(), sMethod);
		// The list is non-empty only when prepare removed activeactive relation copies.
		if (!mDoAddVolCopyCommands.isEmpty()) {
			logger.log(Level.FINE, "This is hyperswap case. Check the mDoMkRcRelCommands list.");
			logger.log(Level.FINE, "Sleeping for : " + Integer.toString(mSvcProfile.getHyperSwapRestoreTimeout())
					+ " seconds, to let the fcmaps to complete the restore.");
			// A fixed wait taken from the profile; the map state is not polled.
			svcSleep(mSvcProfile.getHyperSwapRestoreTimeout());
			try {
				infoLogger.log(Level.INFO, "SvcAdapter.Restore.RecreateRC");
				// On success the recovery script written during prepare is deleted.
				mSVCTools.executeCommandSet(mDoAddVolCopyCommands);
				if (mIsScriptCreated) {
					final File scriptRestoreFile = new File(mScriptPath);
					if (scriptRestoreFile.delete()) {
						logger.log(Level.FINE, "Deleted the file: " + mScriptPath);
					} else {
						logger.log(Level.FINE, "Failed to delete the file: " + mScriptPath);
					}
				}
			} catch (SVCSvccliException e) {
				// Failure is not rethrown: the script is written if it is missing, a warning with
				// its path is logged, and the method returns normally.
				if (!mIsScriptCreated) {
					logger.log(Level.FINE, "Exception in executeCommandSet. Relations have not been recreated. Restore"
							+ " script will be created.");
					createHyperSwapRelationsRestoreScript();
				} else {
					logger.log(Level.FINE, "Exception in executeCommandSet. Script already created at prepareRestore"
							+ " phase: " + mScriptPath);
				}
				Object[] msgArgumentsInfo = { mScriptPath };
				infoLogger.log(Level.WARNING, "SvcAdapter.Restore.ScriptCreated", msgArgumentsInfo);
			}
		}
	}

	/**
	 * Appends usability state to all usability states currently defined for snapItem.
	 * 
	 * @param snapItem
	 * @param newState
	 */
	private void appendUsabilityState(SnapshotItem snapItem, Snapshot.UsabilityState newState) {
		final String sMethod = "appendUsabilityState";

		logger.entering(this.getClass().getName(), sMethod);

		// States already present are skipped. Example: [A] plus RESTORING gives [A, RESTORING];
		// adding RESTORING again leaves it unchanged.
		if (!snapItem.getSnapshot().isUsabilityStateSet(newState)) {
			Snapshot.UsabilityState[] states = snapItem.getSnapshot().getUsabilityStates();

			// The array is copied one slot longer and the new state goes in the last slot.
			Snapshot.UsabilityState[] newSet = Arrays.copyOf(states, states.length + 1);
			newSet[newSet.length - 1] = newState;
			snapItem.getSnapshot().setUsabilityStates(newSet);
		}

		logger.exiting(this.getClass().getName(), sMethod);
	}

	/**
	 * check if the snapItems are connected to any of the remote mirror relations and if the restore restores the master
	 * or the auxiliary side of it.
	 * 
	 * this method assumes that the remote mirrors meet the consistency group constraints.
	 * 
	 * @param snapshotItems
	 *            the list of snapshot items
	 * @throws SVCStorageException
	 */
	private boolean checkRemoteMirrorRelation(final LinkedList<SnapshotItem> snapshotItems,
			final String localClusterId, final String remoteClusterId) throws SVCSvccliException, SVCStorageException {
		final String sMethod = "checkRemoteMirrorRelation()";
		boolean found;
		logger.entering(this.getClass().getName(), sMethod);

		final boolean isRemote = mSvcProfile.usingCopyservicesRemote();
		logger.fine("isRemote: " + isRemote);
		logger.fine("localClusterId: " + localClusterId);
		logger.fine("remoteClusterId: " + remoteClusterId);

		// A null filter fetches every relation, which is then matched by volume name.
		final LinkedList<SvcRcRelation> rcRelList = Svccli.getMirrorProperties(mSvcProfile, null,
				mSvcProfile.usingCopyservicesRemote());

		found = false;
		// For each item only the first relation naming its volume as master or auxiliary is used;
		// the inner break ends the search there.
		for (final SnapshotItem snapItem : snapshotItems) {
			final String volName = snapItem.getFriendlyName();

			logger.fine("volName: " + volName);

			for (final SvcRcRelation relItem : rcRelList) {
				final String masterVdiskName = relItem.getMasterVdiskName();
				final String masterClusterId = relItem.getMasterClusterId();
				final String auxVdiskName = relItem.getAuxVdiskName();
				final String auxClusterId = relItem.getAuxClusterId();
				final String cGName = relItem.getConsistencyGroupname();
				final String primary = relItem.getPrimary();
				final boolean hyperSwapRelation = isRCRelationIsHyperSwap(relItem);

				if (volName.equals(auxVdiskName) || volName.equals(masterVdiskName)) {

					// When the local ID is known, a relation must involve it on one side.
					if (!localClusterId.isEmpty() && (!masterClusterId.equals(localClusterId))
							&& (!auxClusterId.equals(localClusterId))) {
						Object[] messageArguments = { cGName, masterClusterId, auxClusterId, localClusterId, "*" };

						throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
								"SvcAdapter.Restore.UnknownClusterInRCRelationship", messageArguments);
					}

					// Same rule for the remote cluster ID on a remote restore.
					if (!remoteClusterId.isEmpty() && (!masterClusterId.equals(remoteClusterId))
							&& (!auxClusterId.equals(remoteClusterId))) {

						Object[] messageArguments = { cGName, masterClusterId, auxClusterId, localClusterId,
								remoteClusterId };

						throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
								"SvcAdapter.Restore.UnknownClusterInRCRelationship", messageArguments);
					}

					final boolean isActive = Svccli.isMirrorCGActive(relItem.getStatus());

					// With the master as primary, a remote restore writes the auxiliary side, so
					// an active relation is refused; a local restore writes the master side.
					if (primary.equals("master")) {
						if (isRemote) {
							if (isActive) {
								Object[] messageArguments = { cGName, masterVdiskName + ":" + auxVdiskName };
								throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
										"SvcAdapter.Restore.ActiveRCRelationship", messageArguments);
							}
							logger.fine("Restoring " + volName + " on auxiliary SVC Cluster " + auxClusterId
									+ " with master SVC cluster " + masterClusterId);

							snapItem.addInfo("isRemoteMirrorMaster", "NO");
						} else {
							logger.fine("Restoring " + volName + " on master SVC Cluster " + masterClusterId
									+ " with auxiliary SVC cluster " + auxClusterId);

							snapItem.addInfo("isRemoteMirrorMaster", "YES");
						}

						snapItem.addInfo("remoteMirrorConsistencyGroup", cGName);
					} else {
						if (isRemote) {
							logger.fine("Restoring " + volName + " on master SVC Cluster " + masterClusterId
									+ " with auxiliary SVC cluster " + auxClusterId);

							snapItem.addInfo("isRemoteMirrorMaster", "YES");
						} else {
							// With the auxiliary as primary, a local restore writes the auxiliary
							// side and an active relation is allowed only for activeactive.
							if (isActive && !hyperSwapRelation) { // an active relation is only allowed for HyperSwap
								Object[] messageArguments = { cGName, masterVdiskName + ":" + auxVdiskName };
								throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
										"SvcAdapter.Restore.ActiveRCRelationship", messageArguments);
							}
							logger.fine("Restoring " + volName + " on auxiliary SVC Cluster " + auxClusterId
									+ " with master SVC cluster " + masterClusterId);

							snapItem.addInfo("isRemoteMirrorMaster", "NO");
						}

						snapItem.addInfo("remoteMirrorConsistencyGroup", cGName);
					}

					// True when the restored side is the auxiliary, e.g. primary "master" on a
					// remote restore gives "NO", so access is requested.
					final boolean accessAuxiliary = snapItem.getInfo("isRemoteMirrorMaster").equals("NO");

					// All grouped items must share one group. The first relation queues commands;
					// a relation in another group throws; later ones in the same group queue
					// commands only when activeactive, since the group stop already covers the
					// rest.
					if (!cGName.isEmpty()) {
						logger.fine("cGName: " + cGName);
						if (mRemoteCopyCGName.isEmpty()) {
							mRemoteCopyCGName = cGName;
							logger.fine("mRemoteCopyCGName: " + mRemoteCopyCGName);
							svcCreateStopRemoteMirrorCommands(relItem, accessAuxiliary);
						} else if (!cGName.equals(mRemoteCopyCGName)) {
							Object[] messageArguments = { mRemoteCopyCGName, cGName };
							throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
									"SvcAdapter.Restore.RCRelationshipsInMultipleConsistGroup", messageArguments);
						} else if (hyperSwapRelation) { // HyperSwap relations are handled one by one
							svcCreateStopRemoteMirrorCommands(relItem, accessAuxiliary);
						}
					} else {
						// Relations without a group are each handled individually.
						svcCreateStopRemoteMirrorCommands(relItem, accessAuxiliary);
					}

					// True when any item has a relation, even if it queued no command.
					found = true;
					break;
				}
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);

		return found;
	}

	/*
	 * Function used for creating the commands for recreating the remote copy relationships in case of a HyperSwap
	 * environment restoring scenario Called on prepareRestore phase from svcCreateStopRemoteMirrorCommands
	 */
	private void prepareHyperswapRelationRestore(String masterVdiskName, String auxVdiskName)
			throws SVCSvccliException {

		final String sMethod = "prepareHyperswapRelationRestore()";
		logger.entering(this.getClass().getName(), sMethod);

		logger.fine("masterVdiskName=" + masterVdiskName + " auxVdiskName=" + auxVdiskName);

		SvcVolume auxVol = Svccli.getVolumeByName(mSvcLuns, auxVdiskName);
		// The cached volume is refreshed with grain size and deduplication before building
		// options.
		auxVol = Svccli.setGrainsizeAndDedupForVolume(mSvcProfile, auxVol, mSvcProfile.usingCopyservicesRemote());

		// Attributes of the auxiliary volume used to recreate its copy.
		final String auxPool = auxVol.getPoolName();
		final String auxIOGroup = auxVol.getIOGroup();
		// The grain size option only rides on -thin or -compressed, and deduplication drops it.
		String auxGrainSize = " -grainsize " + Long.toString(auxVol.getGrainSize());
		String auxDedup = "";
		if (auxVol.isDeduped()) {
			auxDedup = auxVol.isDeduped() ? "-deduplicated" : "";
			auxGrainSize = "";
		}
		String auxThin = auxVol.isSpaceEfficient() ? ("-thin" + auxGrainSize) : "";
		String auxCompressed = "";
		// Compression overrides thin. Example: thin with grain size 256 gives "-thin -grainsize
		// 256"; compressed and deduplicated gives "-compressed" and "-deduplicated" with no thin
		// or grain size.
		if (auxVol.isCompressed()) {
			auxCompressed = auxVol.isCompressed() ? ("-compressed" + auxGrainSize) : "";
			auxThin = "";
		}
		// Options that do not apply stay as empty strings in the array.
		String[] cmd_addvol = { "addvolumecopy", "-pool", auxPool, "-iogrp", auxIOGroup, auxThin, auxCompressed,
				auxDedup, masterVdiskName };
		// Built with remote set to false, like the matching rmvolumecopy.
		mDoAddVolCopyCommands.add(new SvcCommand(mSvcProfile, cmd_addvol, false));

		logger.exiting(this.getClass().getName(), sMethod);

	}

	/*
	 * Prepare restore commands (for creating new flash copy relationship) are invoked on this function Called on
	 * prepareRestore phase from svcPrepareRestore
	 */
	private void prepareMapsForRestore(String sourceVolumeName, String targetVolumeName, boolean checkHyperSwap,
			LinkedList<SVCTools.SiteRelations> poolsList) throws SVCStorageException, SVCSvccliException {

		final String sMethod = "prepareMapsForRestore()";
		logger.entering(this.getClass().getName(), sMethod);

		// With the flag set, both volumes must be in the cached list, their pools must be on the
		// same site per poolsList, and the target must have a host mapping.
		if (checkHyperSwap) {
			final SvcVolume tempTargetFromBackup = new SvcVolume("", "", sourceVolumeName);
			final SvcVolume tempSourceFromBackup = new SvcVolume("", "", targetVolumeName);
			if (!mSvcLuns.contains(tempTargetFromBackup) || !mSvcLuns.contains(tempSourceFromBackup)) {
				throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
						"SvcAdapter.DetectSites");
			}
			final SvcVolume snapshotVolume = mSvcLuns.get(mSvcLuns.indexOf(tempTargetFromBackup));
			final SvcVolume targetVolume = mSvcLuns.get(mSvcLuns.indexOf(tempSourceFromBackup));
			if (!mSVCTools.ifSiteEquals(poolsList, snapshotVolume.getPoolName(), targetVolume.getPoolName())) {
				logger.fine("SnapshotVolume: " + snapshotVolume.getVolName() + " on pool: "
						+ snapshotVolume.getPoolName());
				logger.fine("targetVolume: " + targetVolume.getVolName() + " on pool: " + targetVolume.getPoolName());
				throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
						"SvcAdapter.DetectSites");
			}
			if (Svccli.getVolHostMapping(mSvcProfile, targetVolume.getVolName(), mSvcProfile.usingCopyservicesRemote())
					.isEmpty()) {
				final Object[] messageArg = { targetVolume.getVolName() };
				throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
						"SvcAdapter.Restore.UnableGetHostMappingForTargetVolume", messageArg);
			}
		}

		// E.g. snapshot "db_snap" gives the map name "db_snap_res", which the startfcmap below
		// uses.
		String mapName = sourceVolumeName + "_res";

		// Each flag and its value share one element, and the profile's restore options are
		// appended.
		String[] cmd_mkfcmap = { "mkfcmap", "-source " + sourceVolumeName, "-target " + targetVolumeName,
				"-name " + mapName, mSvcProfile.getFlashCopyRestoreOptions() };

		mDoFlashCommands.add(new SvcCommand(mSvcProfile, cmd_mkfcmap, mSvcProfile.usingCopyservicesRemote()));

		// Starts the map prepared and in restore mode.
		String[] cmd_startfcmap = { "startfcmap", "-prep ", "-restore ", mapName };

		mDoFlashCommands.add(new SvcCommand(mSvcProfile, cmd_startfcmap, mSvcProfile.usingCopyservicesRemote()));

		logger.exiting(this.getClass().getName(), sMethod);

	}

	/*
	 * Function creating script that can be executed by administrator in case of exception in addvolcopy command
	 * Called from doPrepareRestore and, if the script is missing, from doCompleteRestore
	 */
	private void createHyperSwapRelationsRestoreScript() {

		final String sMethod = "createHyperSwapRelationsRestoreScript()";
		logger.entering(this.getClass().getName(), sMethod);

		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		final String timeStamp = dateFormat.format(new Date());
		// The name is a 14-digit timestamp with "_hyperrels.sh" in the profile's FCM directory, so
		// calls in different seconds get separate files.
		final String scriptFileName = mSvcProfile.getFcmDir() + "/" + timeStamp + "_hyperrels.sh";

		logger.log(Level.FINE, "Path to the HyperSwap relations recreation script: " + scriptFileName);
		if (!mDoAddVolCopyCommands.isEmpty()) {
			try {
				final File scriptFile = new File(scriptFileName);
				// A false result means the file already existed; it is still opened and
				// overwritten below.
				if (!scriptFile.createNewFile()) {
					logger.log(Level.FINE, "File has not been created.");
				}
				// ownerOnly false makes the script executable by all users.
				scriptFile.setExecutable(true, false);
				final FileWriter scriptWriter = new FileWriter(scriptFile);
				boolean scriptCreated = false;
				try {
					scriptWriter.write("#!/bin/sh");
					scriptWriter.write(System.getProperty("line.separator"));
					// One command per line; a null command string logs a warning and stops,
					// leaving scriptCreated false while the lines already written stay in the
					// file.
					for (SvcCommand recreateCommand : mDoAddVolCopyCommands) {
						if (recreateCommand.getCmdFromCommand() == null) {
							infoLogger.log(Level.WARNING, "SvcAdapter.Restore.SriptCreationWarning");
							scriptCreated = false;
							break;
						}
						logger.log(Level.FINE, "mDoAddVolCopyCommands = " + recreateCommand.getCmdFromCommand());
						scriptWriter.write(recreateCommand.getCmdFromCommand());
						scriptWriter.write(System.getProperty("line.separator"));
						scriptCreated = true;
					}
				} finally {
					// The writer is closed even when a write fails.
					scriptWriter.close();
				}
				// Only a complete script sets the flag and path; otherwise both keep their
				// previous values.
				if (scriptCreated) {
					mIsScriptCreated = true;
					mScriptPath = scriptFileName;
					logger.log(Level.FINE, "scriptCreated = " + mScriptPath);
				}
			} catch (IOException e) {
				logger.log(Level.FINE, "Something wrong with file creation.");
				infoLogger.log(Level.WARNING, "SvcAdapter.Restore.SriptCreationWarning");
			}
		} else {
			logger.log(Level.FINE, "mDoAddVolCopyCommands list is empty. Nothing to do.");
		}

		logger.exiting(this.getClass().getName(), sMethod);
	}
}
