package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.IContext;
import com.ibm.storage.fcm.gendev.api.ISnapshotBackup;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.api.TargetSet;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.exceptions.FcmTargetSetException;
import com.ibm.storage.fcm.gendev.parser.LineParser;
import com.ibm.storage.fcm.gendev.parser.ParameterParser;
import com.ibm.storage.fcm.gendev.parser.ProfileSection;
import com.ibm.storage.fcm.gendev.utilities.PropertyHandlingUtilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the line based input/output processing of the backup function.
 */
public class Backup extends FcmFunction {

	private ISnapshotBackup mSnapshotBackup;

	private static Logger logger = Logger.getLogger(Backup.class.getName());

	/**
	 * ProfileSection object responsible for collecting the profile section lines.
	 */
	private ProfileSection mProfSect;

	/**
	 * SnapshotItem object responsible for storing the current backup group information.
	 */
	private SnapshotItem mSnapshotItem;

	/**
	 * Enum to hold info about status/phase for Backup.
	 */
	public enum BackupState {
		/**
		 * Wait4Continue is never set by a #PHASE line. It is entered after a phase's #END and left
		 * only when the next #PHASE line arrives.
		 */
		PROFILE, PARTITION, PREPARE, FLASH, VERIFY, Wait4Continue
	}

	/**
	 * Enum to hold info about the current phase.
	 */
	private BackupState mCurrentState;

	/**
	 * Enum to hold info about the last phase.
	 */
	private BackupState mLastState;

	/**
	 * GPUniqueId for Backup and Restore process.
	 */
	private String mGPUniqueId;

	/** Reader for processing the #EXP_COMMIT_DONE message */
	private BufferedReader mReader;

	private LinkedList<String> mBackupItemList;

	private LinkedList<SnapshotItem> mSnapshotItemList;

	private LinkedList<SnapshotItem> mSnapshotItemPrepareList;

	/**
	 * Map of requested target volumes from the #TARGET_SET section per target ID/name. Value (mapped) is the source
	 * volume ID/name.
	 */
	private Map<String, String> mTargetMappings;

	/**
	 * Starts in PROFILE, so any lines before the first #PHASE are collected as profile lines.
	 * mSnapshotItemList and mTargetMappings stay null until PARTITION and #TARGET_SET.
	 */
	public Backup(IStorageDevice storageDevice, BufferedReader reader) {

		mGPUniqueId = "";
		mBackupItemList = new LinkedList<String>();
		mSnapshotItemPrepareList = new LinkedList<SnapshotItem>();
		this.mStorageDevice = storageDevice;
		// create ProfileSection to accumulate profile fields
		mProfSect = new ProfileSection();

		// init backup state
		this.mCurrentState = BackupState.PROFILE;
		mReader = reader;
	}

	/**
	 * Process input line received from stdin.
	 * 
	 * @param lp
	 *            LineParser element
	 * @return boolean indicating if the backup cycle has ended
	 * @throws FcmParserException
	 *             The exception indicating that parsing of the input-line from Spectrum Protect failed.
	 * @throws FcmProfileException
	 *             The exception indicating that the validation of the storage device profile fails.
	 * @throws FcmException
	 *             The Base class for exceptions
	 * 
	 */
	@Override
	public boolean processStdinLine(LineParser lp) throws FcmParserException, FcmProfileException, FcmException {
		boolean endOfCycle = false;

		// #PHASE is accepted in every state. An unknown phase value keeps the current state but
		// still overwrites mLastState.
		if (lp.getKey().equals("#PHASE")) {
			this.mLastState = this.mCurrentState;
			if (lp.getValue().equals("PASS_PROFILE")) {
				this.mCurrentState = BackupState.PROFILE;
			}
			if (lp.getValue().equals("PARTITION")) {
				this.mCurrentState = BackupState.PARTITION;
			}
			if (lp.getValue().equals("PREPARE")) {
				this.mCurrentState = BackupState.PREPARE;
			}
			if (lp.getValue().equals("FLASH")) {
				this.mCurrentState = BackupState.FLASH;
			}
			if (lp.getValue().equals("VERIFY")) {
				this.mCurrentState = BackupState.VERIFY;
			}
			logger.log(Level.FINE, "switched from '" + this.mLastState + "' to '" + this.mCurrentState + "' state,"
					+ " got " + lp.toString());
		} else {
			switch (this.mCurrentState) {
			case PROFILE:
				this.handleProfile(lp);
				break;
			case PARTITION:
				this.handlePartition(lp);
				break;
			case PREPARE:
				this.handlePrepare(lp);
				break;
			case FLASH:
				this.handleFlash(lp);
				break;
			case VERIFY:
				endOfCycle = this.handleVerify(lp);
				break;
			case Wait4Continue:
				this.handleWait4Continue(lp);
				break;
			default:
				logger.log(Level.FINE, "'" + lp.getKey() + "' message not allowed in this context.");
				break;
			}
		}
		return endOfCycle;
	}

	/**
	 * 
	 * Handle PASS_PROFILE processing.
	 * 
	 * @param lp
	 *            LineParser element
	 * @throws FcmParserException
	 *             The exception indicating that parsing of the input-line from Spectrum Protect failed.
	 * @throws FcmProfileException
	 *             The exception indicating that the validation of the storage device profile fails.
	 * @throws FcmStorageDeviceException
	 *             The Base class for storage device exceptions
	 * 
	 */
	private void handleProfile(LineParser lp)
			throws FcmParserException, FcmProfileException, FcmStorageDeviceException {
		if (lp.getKey().equals("#END")) {
			// The closing #END is also added to the section before the profile is parsed.
			this.mProfSect.setNextLine(lp);

			// parse profile information here
			mDevProfile = new StorageDeviceProfile(this.mProfSect.getLineList());

			// File logging is set up from the profile first, so the steps below log to that file.
			GenericDeviceAdapterMain.setupFileLogger(mDevProfile);

			// Log the manifest details
			GenericDeviceAdapterMain.logManifestDetails();

			// Check mandatory fields
			if (mDevProfile.getBid() == null || mDevProfile.getBid().length() == 0) {
				// BID is mandatory. A null or empty BID aborts before the device is initialized.
				throw new FcmProfileException("Parser.BIDIsEmpty", null);
			}

			IContext context = new Context(mDevProfile, GenericDeviceAdapterMain.getParentInfoLogger());
			// mSnapshotBackup is only set here, and later phases use it without a check. A later
			// phase reached without a completed PROFILE throws NullPointerException.
			this.mSnapshotBackup = this.mStorageDevice.initializeForSnapshotBackup(context);

			/* get the abort handler from the context */
			this.mAbortHandler = context.getAbortHandler();

			this.mLastState = this.mCurrentState;
			this.mCurrentState = BackupState.Wait4Continue;
			logger.log(Level.FINE, "switch to " + this.mCurrentState + " state, got " + lp.toString());
			// #END is echoed only after initialization has succeeded.
			GenericDeviceAdapterMain._out("#END");
		} else {
			this.mProfSect.setNextLine(lp);
		}
	}

	/**
	 * 
	 * Handle PARTITION processing.
	 * 
	 * @param lp
	 *            LineParser element
	 * @throws FcmStorageDeviceException
	 *             The Base class for storage device exceptions
	 * @throws FcmParserException
	 *             The exception indicating that parsing of the input-line from Spectrum Protect failed.
	 * 
	 * 
	 */
	private void handlePartition(LineParser lp) throws FcmStorageDeviceException, FcmParserException {
		if (lp.getKey().equals("#FILE")) {
			// Items are kept in arrival order until #END, and duplicates are kept too.
			this.mBackupItemList.add(lp.getValue());
		} else if (lp.getKey().equals("#END")) {
			this.mLastState = this.mCurrentState;
			this.mCurrentState = BackupState.Wait4Continue;
			logger.log(Level.FINE, "switch to " + this.mCurrentState + " state, got " + lp.toString());
			// The state is already Wait4Continue when doPartition runs, so it stays that way if
			// doPartition throws.
			this.mSnapshotItemList = this.mSnapshotBackup.doPartition(this.mBackupItemList);

			// partitioning stage output
			StringBuilder sPartitionResponse = new StringBuilder();
			for (SnapshotItem snapshotItem : this.mSnapshotItemList) {
				logger.log(Level.FINE, "Processing Snapshot Item with ID: " + snapshotItem.getSnapshotItemID());

				// A newline goes only between entries. An empty partition result writes an empty
				// string and then #END.
				sPartitionResponse.append(sPartitionResponse.length() > 0 ? "\n" : "");
				sPartitionResponse.append("#CREATEGROUP");
				sPartitionResponse.append(" " + snapshotItem.getSnapshotItemID());
				sPartitionResponse.append(PropertyHandlingUtilities.handleProperties(null, snapshotItem,
						PropertyHandlingUtilities.ObjectType.SNAPSHOT_ITEM));

				logger.log(Level.FINE, "Backup item ID: " + snapshotItem.getBackupItemID());

				sPartitionResponse.append("\n");
				sPartitionResponse.append("#FILE");
				sPartitionResponse.append(" " + snapshotItem.getBackupItemID());
			}

			GenericDeviceAdapterMain._out(sPartitionResponse.toString());
			GenericDeviceAdapterMain._out("#END");
		} else {
			throw new FcmParserException("Parser.KeyNotAllowed", new Object[] { lp.getKey(), "PARTITION" }, null);
		}
	}

	/**
	 * 
	 * Handle PREPARE processing.
	 * 
	 * @param lp
	 *            LineParser element
	 * @throws FcmStorageDeviceException
	 *             The Base class for storage device exceptions
	 * @throws FcmParserException
	 *             The exception indicating that parsing of the input-line from Spectrum Protect failed.
	 * @throws FcmException
	 *             The Base class for exceptions
	 */
	private void handlePrepare(LineParser lp) throws FcmStorageDeviceException, FcmParserException, FcmException {
		if (lp.getKey().equals("#END")) {
			// handle end of group
			if (this.mSnapshotItem != null) {
				logger.fine("Prepare: group:" + lp.getValue());
				// A group is only added to the list when the next #GROUP, #TARGET_SET or #END
				// arrives. This adds the group still open.
				this.mSnapshotItemPrepareList.add(this.mSnapshotItem);
			}
			// Check mandatory fields
			if (this.mGPUniqueId.length() == 0) {
				// A later #GP_UNIQUEID replaces an earlier one. The check runs after the last
				// group is added but before anything is sent to the device.
				throw new FcmParserException("Parser.GuidIsEmpty");
			}
			// Taken before processTargetMappings and doPrepare change the items, so the clones
			// hold no explicit replica mapping. createResponse receives both lists.
			LinkedList<SnapshotItem> clonedSnapshotItems = PropertyHandlingUtilities
					.cloneSnapshotItems(this.mSnapshotItemPrepareList);
			// The cast holds because processTargetMappings only creates TargetSetImpl. It returns
			// null when no #TARGET_SET arrived.
			TargetSetImpl targetSet = (TargetSetImpl) processTargetMappings();
			this.mSnapshotBackup.doPrepare(this.mSnapshotItemPrepareList, this.mGPUniqueId, targetSet);

			// if targetSet was created, it should have been accepted
			if (targetSet != null && !targetSet.acceptWasCalled()) {
				// A device given a target set must call accept, which runs the expire handshake.
				// Otherwise the prepare fails after doPrepare has already run.
				throw new FcmTargetSetException("TargetSet.MissingAccept");
			}

			StringBuilder sPrepareResponse = new StringBuilder();
			PropertyHandlingUtilities.createResponse(clonedSnapshotItems, this.mSnapshotItemPrepareList,
					sPrepareResponse);

			GenericDeviceAdapterMain._out(sPrepareResponse.toString());

			this.mLastState = this.mCurrentState;
			this.mCurrentState = BackupState.Wait4Continue;
			logger.log(Level.FINE, "switch to " + this.mCurrentState + " state, got " + lp.toString());
			GenericDeviceAdapterMain._out("#END");
		} else if (lp.getKey().equals("#GROUP") && lp.getValue().length() > 0) {
			// handle start of group
			if (mSnapshotItem != null) {
				logger.fine("Prepare: group:" + lp.getValue());
				this.mSnapshotItemPrepareList.add(this.mSnapshotItem);
			}
			// #GROUP with an empty value falls through to the final else and is rejected.
			this.mSnapshotItem = new SnapshotItem(lp.getValue());
		} else if (lp.getKey().equals("#TARGET_SET")) {
			// handle start of target set
			if (this.mSnapshotItem != null) {
				logger.fine("Prepare: group:" + lp.getValue());
				this.mSnapshotItemPrepareList.add(this.mSnapshotItem);
			}
			// Closes the open group, so #PARAM is rejected until the next #GROUP. A second
			// #TARGET_SET replaces the map and drops earlier entries.
			this.mSnapshotItem = null;
			this.mTargetMappings = new HashMap<String, String>();
		} else if (lp.getKey().equals("#TARGET_VOLUME")) {
			// handle (next) target volume definition
			if (this.mTargetMappings == null) {
				throw new FcmParserException("Parser.MessageNotAllowed", new Object[] { lp.getKey() });
			}
			if (lp.getValue() == null) {
				throw new FcmParserException("Parser.KeyMayNotEmpty", new Object[] { lp.getKey() });
			}
			// The value is "<target> [<source>]". For example, "T1 S1" maps target T1 to source
			// S1, while "T2" or "T2 4" puts T2 in the free pool.
			String[] tokens = lp.getValue().split("\\s+");
			if (tokens.length == 0) {
				throw new FcmParserException("Parser.KeyMayNotEmpty", new Object[] { lp.getKey() });
			}
			// Each target may appear only once in a set. Each explicit source may also appear only
			// once, which is checked below.
			if (this.mTargetMappings.containsKey(tokens[0])) {
				throw new FcmParserException("Parser.DuplicateTargetDefinition", new Object[] { tokens[0] });
			}
			if (tokens.length > 1 && !tokens[1].equals("4")) {
				// a (new) target volume mapping
				if (this.mTargetMappings.containsValue(tokens[1])) {
					throw new FcmParserException("Parser.DuplicateSourceDefinition", new Object[] { tokens[1] });
				}
				this.mTargetMappings.put(tokens[0], tokens[1]);
			} else {
				// 4 = free target volume
				this.mTargetMappings.put(tokens[0], null);
			}
			logger.fine("TARGET_VOLUME: " + tokens[0] + " " + this.mTargetMappings.get(tokens[0]));
		} else if (lp.getKey().equals("#END_TARGET_SET")) {
			// handle end of target set definition
			logger.fine(lp.getKey());
			// Only valid after #TARGET_SET. It does not close the map, so later #TARGET_VOLUME
			// lines are still accepted.
			if (this.mTargetMappings == null) {
				throw new FcmParserException("Parser.MessageNotAllowed", new Object[] { lp.getKey() });
			}
		} else if (lp.getKey().equals("#PARAM") && lp.getValue().length() > 0) {
			// handle parameter line for snapshot group
			if (this.mSnapshotItem == null) {
				// #PARAM applies to the group that is currently open.
				throw new FcmParserException("Parser.MessageNotAllowed", new Object[] { lp.getKey() });
			}
			ParameterParser pp = new ParameterParser(lp);
			PropertyHandlingUtilities.handleSnapshotItemAttributeForGroup(pp, this.mSnapshotItem);
		} else if (lp.getKey().equals("#GP_UNIQUEID") && lp.getValue().length() > 0) {
			// handle GP unique id
			this.mGPUniqueId = lp.getValue();
			logger.fine("Prepare: GP_UNIQUEID:" + this.mGPUniqueId);
		} else {
			// Any other key is rejected, including #GROUP, #PARAM and #GP_UNIQUEID with an empty
			// value.
			throw new FcmParserException("Parser.KeyNotAllowed", new Object[] { lp.getKey(), "PREPARE" });
		}
	}

	/**
	 * Process any requested target mappings.
	 * 
	 * @return the requested TargetSet or null
	 */
	private TargetSet processTargetMappings() {
		// Null means no #TARGET_SET was received, so doPrepare gets no target set.
		if (this.mTargetMappings == null) {
			return null;
		}
		logger.fine("Processing target set...");
		TargetSet targetSet = new TargetSetImpl();
		// HashMap order, so the order of mappings and pool entries is not fixed.
		for (String targetVol : this.mTargetMappings.keySet()) {
			String sourceVol = this.mTargetMappings.get(targetVol);
			if (sourceVol != null) {
				// determine matching snapshot item
				boolean foundMatch = false;
				for (SnapshotItem item : this.mSnapshotItemPrepareList) {
					// Each item is checked by ID and then by friendly name. The first item
					// matching either one wins.
					if (item.getSnapshotItemID().equals(sourceVol)) {
						logger.fine("Explicit source->target mapping (by ID): " + sourceVol + "->" + targetVol);
						item.getReplica().setID(targetVol);
						foundMatch = true;
						break;
					} else if (item.getFriendlyName() != null && item.getFriendlyName().equals(sourceVol)) {
						logger.fine("Explicit source->target mapping (by Name): " + sourceVol + "->" + targetVol);
						item.getReplica().setFriendlyName(targetVol);
						foundMatch = true;
						break;
					}
				}
				// check if match
				if (!foundMatch) {
					// An unmatched source is only logged. It is not an error, and the target is
					// not added to the pool.
					logger.fine("No match for source volume: " + sourceVol + " (->" + targetVol + ")");
				}
			} else {
				// add target volume as part of target pool
				logger.fine("Adding target volume to pool: " + targetVol);
				// A null source, from a missing second token or "4", means a free target.
				targetSet.addTargetToPool(targetVol);
			}
		}
		return targetSet;
	}

	/**
	 * Implementation of TargetSet interface.
	 */
	private class TargetSetImpl extends TargetSet {
		private boolean mAcceptWasCalled;

		public boolean acceptWasCalled() {
			return this.mAcceptWasCalled;
		}

		@Override
		public void accept() throws FcmStorageDeviceException {
			logger.log(Level.FINE, "Adapter accepted target set.");
			// Reads the shared stdin reader directly, outside processStdinLine. It waits for
			// #EXP_COMMIT_DONE followed by #END.
			GenericDeviceAdapterMain._out("#EXPIRE_COMMIT");

			// wait until spectrum protect confirms expire
			logger.log(Level.FINE, "Waiting for acknowledgement...");

			// Set before reading, so a failed handshake still counts as accepted for the check in
			// handlePrepare.
			this.mAcceptWasCalled = true;

			boolean bGotExpireCommit = false;
			String line;
			try {
				while ((line = mReader.readLine()) != null) {
					line = line.trim();

					logger.log(Level.FINEST, "Line received: " + line);

					// Lines without a leading # are skipped. Any other # line throws, including
					// #END before #EXP_COMMIT_DONE or a repeated #EXP_COMMIT_DONE.
					if (line.startsWith("#")) {
						if (!bGotExpireCommit && line.equals("#EXP_COMMIT_DONE")) {
							bGotExpireCommit = true;
						} else if (bGotExpireCommit && line.equals("#END")) {
							logger.log(Level.FINE, "Done!");
							return;
						} else {
							throw new FcmTargetSetException("Parser.MessageNotAllowed", new Object[] { line });
						}
					}
				}
			} catch (IOException e) {
				throw new FcmTargetSetException("Parser.UnableToReadStdin", e);
			}

			// Reached when the input ends before the handshake completes.
			throw new FcmTargetSetException("Parser.UnableToReadStdin");
		}
	}

	/**
	 * Handle FLASH processing.
	 * 
	 * @param lp
	 *            LineParser element
	 * @throws FcmStorageDeviceException
	 *             The Base class for storage device exceptions
	 * @throws FcmParserException
	 *             The exception indicating that parsing of the input-line from Spectrum Protect failed.
	 */
	private void handleFlash(LineParser lp) throws FcmStorageDeviceException, FcmParserException {
		if (lp.getKey().equals("#END")) {
			// FLASH accepts only #END. doFlash runs before the state changes and before #END is
			// echoed.
			this.mSnapshotBackup.doFlash();
			this.mLastState = this.mCurrentState;
			this.mCurrentState = BackupState.Wait4Continue;
			logger.log(Level.FINE, "switch to " + this.mCurrentState + " state, got " + lp.toString());
			GenericDeviceAdapterMain._out("#END");
		} else {
			throw new FcmParserException("Parser.NoMessageAfterEND", new Object[] { lp.getKey() }, null);
		}
	}

	/**
	 * Handle VERIFY processing.
	 * 
	 * @param lp
	 *            LineParser element
	 * @return boolean indicating if the backup cycle has ended
	 * @throws FcmStorageDeviceException
	 *             The Base class for storage device exceptions
	 * @throws FcmParserException
	 *             The exception indicating that parsing of the input-line from Spectrum Protect failed.
	 * @throws FcmException
	 *             The Base class for exceptions
	 */
	private boolean handleVerify(LineParser lp) throws FcmStorageDeviceException, FcmParserException, FcmException {
		if (lp.getKey().equals("#END")) {

			// Clone snapshot items before the verify modifies them
			LinkedList<SnapshotItem> clonedSnapshotItems = PropertyHandlingUtilities
					.cloneSnapshotItems(this.mSnapshotItemPrepareList);

			// Set the Replica ID/FriendlyName to null before doing verify
			for (SnapshotItem clonedSnapItem : clonedSnapshotItems) {
				// Only the clones are cleared. The originals keep the replica mappings set during
				// PREPARE.
				if (clonedSnapItem.getReplica() != null) {
					clonedSnapItem.getReplica().setFriendlyName(null);
					clonedSnapItem.getReplica().setID(null);
				}
			}
			
			// Verifies the list built in PREPARE, not the list returned by doPartition.
			this.mSnapshotBackup.doVerify(this.mSnapshotItemPrepareList);

			// create response for input snapshot items
			String sVerifyResponse = "";

			for (SnapshotItem oneItem : this.mSnapshotItemPrepareList) {
				// Every item must have a snapshot after doVerify, or this throws
				// NullPointerException. The friendly name is used when present, else the backup
				// item ID.
				Object[] msgArgumentsInfo = {
						oneItem.getSnapshot().getName(),
						oneItem.getFriendlyName() != null ? oneItem.getFriendlyName() : oneItem
								.getBackupItemID() };
				GenericDeviceAdapterMain.getParentInfoLogger().log(Level.INFO,
						"GenericDeviceAdapter.Backup.SnapshotInfo", msgArgumentsInfo);
			
				// def the full snapshot group
				sVerifyResponse += sVerifyResponse.length() > 0 ? "\n" : "";
				sVerifyResponse += "#GROUP";
				sVerifyResponse += " " + oneItem.getSnapshotItemID();
				sVerifyResponse += PropertyHandlingUtilities.handleProperties(clonedSnapshotItems, oneItem,
						PropertyHandlingUtilities.ObjectType.SNAPSHOT_ITEM);

				// def the snapshot
				sVerifyResponse += "\n#CREATECONT";
				sVerifyResponse += " " + oneItem.getSnapshot().getName();

				Snapshot.UsabilityState[] states = oneItem.getSnapshot().getUsabilityStates();
				if (states != null) {
					// For example, states A and B give "#USABILITY_STATE A,B". An empty array
					// writes no line but still records a bitmask of 0.
					for (int i = 0; i < states.length; i++) {
						if (i == 0) {
							sVerifyResponse += "\n#USABILITY_STATE";
							sVerifyResponse += " " + states[i];
						} else {
							sVerifyResponse += "," + states[i];
						}
					}
					// bitmask
					int statesBitmask = 0;
					for (Snapshot.UsabilityState state : states) {
						// Ids are combined with OR, so ids 2 and 8 give 10, and a repeated state
						// changes nothing.
						statesBitmask |= state.id;
					}
					// Recorded before the SNAPSHOT properties are written below.
					oneItem.getSnapshot().addInfo("usabilityState", String.valueOf(statesBitmask));
					logger.fine("Usability state= " + String.valueOf(statesBitmask));
				}

				// Fills only missing keys; values the device already set are kept. sourceName
				// stays null when the item has no friendly name.
				if (oneItem.getSnapshot().getInfo("sourceName") == null) {
					logger.fine("Adding sourceName to snapshot (=container): " + oneItem.getFriendlyName());
					oneItem.getSnapshot().addInfo("sourceName", oneItem.getFriendlyName());
				}
				if (oneItem.getSnapshot().getInfo("sourceSerial") == null) {
					logger.fine("Adding sourceSerial to snapshot (=container): " + oneItem.getSnapshotItemID());
					oneItem.getSnapshot().addInfo("sourceSerial", oneItem.getSnapshotItemID());
				}

				// After the first item all clone sizes are already zero, so later passes change
				// nothing.
				for (SnapshotItem clonedSnapItem : clonedSnapshotItems) {
					if (clonedSnapItem.getSize() != 0L) {
						clonedSnapItem.setSize(0L);
					}
				}

				sVerifyResponse += PropertyHandlingUtilities.handleProperties(clonedSnapshotItems, oneItem,
						PropertyHandlingUtilities.ObjectType.SNAPSHOT);

				// checks
				if (oneItem.getSnapshot().getMonitoringInfo() == null
						&& oneItem.getSnapshot().isUsabilityStateSet(Snapshot.UsabilityState.MONITORING)) {
					// Runs after this item's lines are appended but before anything is printed, so
					// a failure prints no verify response.
					throw new FcmException("Monitor.MissingInfo", new Object[] { oneItem.getSnapshot().getName() });
				}
			}

			// stdout response
			if (sVerifyResponse.length() > 0) {
				GenericDeviceAdapterMain._out(sVerifyResponse);
				this.mLastState = this.mCurrentState;
				this.mCurrentState = BackupState.Wait4Continue;
				GenericDeviceAdapterMain._out("#END");
				logger.log(Level.FINE, "switch to " + this.mCurrentState + " state, got " + lp.toString());
				// Only VERIFY's #END ends the cycle.
				return true;
			} else {
				throw new FcmException("GenericDeviceAdapter.MissingAdapterResponse");
			}
		} else {
			// Only #END is allowed in VERIFY.
			throw new FcmParserException("Parser.NoMessageAfterEND", new Object[] { lp.getKey() }, null);
		}
	}
}
