/*
 * Starts a test failover on DS storage arrays for either a single replicated device or a whole GM
 * session, and returns the outcome as an XML document. The public execute entry point checks the
 * array id, then hands a lone device id to executeDevice or a lone group id to executeGroup. Both
 * paths check persisted status and live PPRC and flash-copy relationships. They then either create
 * new R3 test volumes flashed from each PPRC target or reuse preconfigured flash-copy targets, and
 * finally record the test-failed-over status through remoteCopyPersistentInfo. The group path also
 * pauses the session and fails each PPRC over, then fast-reverse-restores and resynchronizes the
 * GM flash copies, fails each PPRC back and restarts the session, in that order. Most SRA errors
 * are written into the XML rather than thrown, and a finally block removes any R3 volumes created
 * when the run does not reach its last step.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidDeviceInConsistencyGroup;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRAMappingFailure;
import com.ibm.hsg.sra.error.SRAMessagesDefinitions;
import com.ibm.hsg.sra.error.SRANoMirrorExists;
import com.ibm.hsg.sra.error.SRANoPreConfigVolumeExists;
import com.ibm.hsg.sra.error.SRASlaveIsNotConsistent;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.persistence.RemoteCopyPersistentInfo;
import com.ibm.hsg.sra.util.CopyPairUtil;
import com.ibm.hsg.sra.util.GMUtil;
import com.ibm.hsg.sra.util.LunUtil;
import com.ibm.hsg.sra.util.PPRCRelationshipUtil;
import com.ibm.hsg.sra.util.StatusFileUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.hsg.sra.util.TimeUtil;
import com.ibm.hsg.sra.util.XMLUtil;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFailSETgtOutOfSpace;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFastReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPermitSETarget;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailover;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Command for one test-failover request; the arrays, connectivity flag and PPRC helper set in the
 * constructor are read by both execution paths.
 */
public class TestFailoverStartCommand extends SRACommand {
	private static final Logger log = new Logger(TestFailoverStartCommand.class.getSimpleName());
	/**
	 * Set once in the constructor from remoteArray.isConnected(); executeGroup refuses to run
	 * while it is false, but executeDevice does not read it.
	 */
	private boolean isRemoteUp = false;
	/**
	 * Shares this command's arrays and options; used to put back a PPRC relationship when an
	 * earlier attempt recorded a test volume as already created.
	 */
	PPRCRelationshipUtil pprcUtil;

	/**
	 * Stores both arrays before option initialization, which reads them. A remote array that is
	 * not connected is only logged, leaving isRemoteUp false, so construction does not fail on
	 * connectivity alone.
	 */
	public TestFailoverStartCommand(EssniService localArray,
			EssniService remoteArray) throws ParserConfigurationException {
		log.printVerbose(getClass().getName() + " initialization start");
		
		this.localArray = localArray;
		this.remoteArray = remoteArray;
		
		if (remoteArray.isConnected()) {
			log.printVerbose("Connect to remote ESSNI successfully.");
			isRemoteUp = true;
		} else {
			log.printError("Error connecting to remote ESSNI.");
		}
		
		// IMPORTANT: Initialize sra options after initializing the Ds array
		initializeSRAOptionsWithLocalAndRemoteArray();
		
		// Receives this command itself, so the helper works against the same local and remote
		// arrays assigned above.
		pprcUtil = new PPRCRelationshipUtil(this);

		log.printVerbose(getClass().getName() + " initialization end");
	}


	/**
	 * This overload does no storage work and returns null; test failover is carried out by the
	 * overload that takes access groups and target devices.
	 */
	@Override
	public String execute(String arrayId, String deviceId, String groupId, Vector<String> strVector)
			throws SRAException {
		log.printVerbose("execute nothing");

		return null;
	}
    
	/**
	 * Dispatch depends on which identifier is filled in: a device id with an empty group id takes
	 * the single-device path, and a group id with an empty device id takes the session path. Any
	 * other combination falls to the else branch, which returns a plain message string instead of
	 * an XML document.
	 */
	@Override
	public String execute(String arrayId, String deviceId, List<String> accessGroupList,
			String groupId, Map<String,List<String>> targetDevices, Map<String,List<Map<String,String>>> accessGroups) throws SRAException {
		log.printVerbose(getClass().getName() + " execute start");

		// Check array id is proper
		checkLocalArrayId(arrayId);
		
		String strExecuteResult = "";
		
		if (StringUtil.isEmpty(groupId) && !StringUtil.isEmpty(deviceId)) {
			strExecuteResult = executeDevice(arrayId, deviceId, accessGroupList, accessGroups);
		} else if (StringUtil.isEmpty(deviceId) && !StringUtil.isEmpty(groupId)) {
			strExecuteResult = executeGroup(arrayId, groupId, targetDevices, accessGroups);
		} else {
			strExecuteResult = "Both device id and group id are empty";
			
			log.printError(strExecuteResult);
		}

		log.printVerbose(getClass().getName() + " execute complete");

		return strExecuteResult;
	}

	/**
	 * Test-fails over one PPRC target device. It validates the id and owning array and refuses
	 * devices already in test or already failed over. It requires every PPRC found for the device
	 * to target it, and checks any preconfigured flash copy against the preConfig setting. Then,
	 * for each qualifying relationship, it either creates, flashes and maps a new R3 volume or
	 * resynchronizes the preconfigured copy. SRA errors become error XML under TargetDevice; only
	 * an interruption is rethrown.
	 */
	private String executeDevice(String arrayId, String deviceId, List<String> accessGroupList,
			Map<String,List<Map<String,String>>> accessGroups) throws SRAException {
		log.printVerbose(getClass().getName() + " execute device start");
		
		// Becomes false only after the persisted status is written at the very end, so every
		// earlier exit, whether caught or not, makes the finally block delete the volumes recorded
		// in mapR2andR3Pair.
		boolean isCleanupR3Needed = true;
		// Cleanup list from PPRC target LUN to the test volume created for it; a volume is removed
		// on failure only if it was put here. Hashtable rejects null keys and values.
		Map<Lun, Lun> mapR2andR3Pair = new Hashtable<Lun, Lun>();

		// The TargetDevice element is built before the try block so the catch handlers can attach
		// error or warning details to it even when validation fails at once.
		Document executeOutDom = createNewDocDom();
		Element eTargetDevice = null;
		eTargetDevice = executeOutDom.createElement("TargetDevice");
		eTargetDevice.setAttribute("key", deviceId);
		executeOutDom.appendChild(eTargetDevice);

		try {
			// Check device id format

			checkDeviceIdFormat(deviceId);

			Lun targetLunFailedOver = new Lun(deviceId);

			// getDSArray resolves the connected array that owns the LUN; a null result means no
			// known array holds it, and the request is reported as an invalid device id.
			EssniService deviceIdArray = getDSArray(targetLunFailedOver);

			if (deviceIdArray == null) {
				throw new SRAInvalidDeviceId("Device:" + StringUtil.wrapWithSquareBrackets(deviceId));
			}

			// Persisted state is checked before any storage call, so repeating a start on a device
			// already in test fails with the already-in-test code without touching the arrays.
			if (isDeviceIdAlreadyTestFailedOver(deviceId)) {
				String strMsg = "Device id" + StringUtil.wrapWithSquareBrackets(deviceId)
						+ " has been test failed over already.";
				log.printWarn(strMsg);
				throw new SRAStorageOperationFail(SRAMessagesDefinitions.getAlreadyInTestState().getDesc_text() + "Device Id:"
						+ StringUtil.wrapWithSquareBrackets(deviceId), SRAMessagesDefinitions.getAlreadyInTestState().getCode());
			}

			// When a previous attempt recorded a test volume as created, the relationship is
			// restored first, so the failed-over check below runs against the restored pair.
			boolean isTestVolumeCreated = remoteCopyPersistentInfo.isVolumeSpecifiedStatus(deviceId, RemoteCopyPersistentInfo.VolumeStatus.TEST_FAILED_OVER_VOL_CREATED);
			
			if (isTestVolumeCreated) {
				pprcUtil.restorePPRCRelationship(deviceId, getDSArray(targetLunFailedOver));
			}

			// The check reads the persisted failed-over flag first and only queries the array when
			// that flag is not set.
			if (isDeviceIdAlreadyFailedOver(deviceId)) {
				String strMsg = "Device id" + StringUtil.wrapWithSquareBrackets(deviceId)
						+ " has been failed over already.";
				log.printWarn(strMsg);
				throw new SRAStorageOperationFail(SRAMessagesDefinitions.getAlreadyFailedOver().getDesc_text() + "Device Id:"
						+ StringUtil.wrapWithSquareBrackets(deviceId), SRAMessagesDefinitions.getAlreadyFailedOver().getCode());
			}

			// The PPRC query uses the device's own volume id on its owning array; an empty result
			// means the device has no mirror.
			NIVolumeID niVolumeIdFailedOver = (NIVolumeID) LunUtil.getNIVolumeID(getDSArray(targetLunFailedOver), targetLunFailedOver);

			Vector<RemoteCopy> lisRemoteCopies = getDSArray(targetLunFailedOver).getPPRCs(
					niVolumeIdFailedOver, true);

			if (lisRemoteCopies.isEmpty()) {
				throw new SRANoMirrorExists("Device:" + deviceId);
			}

			// Holds the volume created for the last processed relationship; when several
			// relationships qualify, only the last volume is reported, while all of them stay in
			// the cleanup map.
			Lun newCreatedR3Lun = null;

			// Every pprc must have the device as its target
			for (RemoteCopy remoteCopy : lisRemoteCopies) {
				// Any null entry, or a relationship whose target is not this device, rejects the
				// whole request as having no mirror.
				if (remoteCopy == null || !remoteCopy.getTargetLun().equals(targetLunFailedOver)) {
					throw new SRANoMirrorExists("Device:" + deviceId);
				}
			}

			// A preconfigured copy is a flash copy whose source string equals deviceId ignoring
			// case and whose target is not write-inhibited. For example, two such copies give a
			// count of 2, which fails both with preConfig set (more than one) and without it (one
			// exists).
			int intPreConfigCounts = 0;

			Lun preConfigLun = null;
			List<FlashCopy> preConfigFlashCopies = new Vector<FlashCopy>();
			// Queried on localArray, whereas the session path queries the array that owns each
			// target LUN.
			Vector<FlashCopy>vcFlashCopies = localArray.queryFCRelationship(targetLunFailedOver);
			
			for (FlashCopy fc : vcFlashCopies) {
				if (fc.isTargetWriteInhibited() || !deviceId.equalsIgnoreCase(fc.getSourceLun().toString()))
					continue;

				preConfigLun = fc.getTargetLun();
				preConfigFlashCopies.add(fc);
				intPreConfigCounts ++;
			}

			// With preConfig set, exactly one preconfigured copy must exist; it is withdrawn here
			// and set up again by ResynchronizeFlashCopies in the loop below. Without preConfig,
			// any such copy is refused, since a new R3 volume is created instead.
			if (super.preConfig) {
				if (preConfigLun == null) {
					throw new SRANoPreConfigVolumeExists("Device:" + deviceId);
				} else if (intPreConfigCounts != 1) {
					throw new SRAStorageOperationFail(SRAMessagesDefinitions.getMoreThanOnePreConfigVolumes().getDesc_text()
							+ "Device:" + StringUtil.wrapWithSquareBrackets(deviceId), SRAMessagesDefinitions.getMoreThanOnePreConfigVolumes()
							.getCode());
				} else {
					NIFlashCopyWithdraw [] options = new NIFlashCopyWithdraw[] {};
					
					for (FlashCopy preConfigFC : preConfigFlashCopies) {
						// Each copy is withdrawn on the array that owns its source LUN, one
						// relationship per call, with no withdraw options.
						getDSArray(preConfigFC.getSourceLun()).withdrawFCRelationship(new FlashCopy[]{preConfigFC}, options);
					}
				}
			} else {
				if (intPreConfigCounts != 0) {
					throw new SRAStorageOperationFail(SRAMessagesDefinitions.getPreConfigVolumeExists().getDesc_text()
							+ "Device:" + StringUtil.wrapWithSquareBrackets(deviceId), SRAMessagesDefinitions.getPreConfigVolumeExists()
							.getCode());
				}
			}

			// Create FC here by checking pprc status
			for (RemoteCopy remoteCopy : lisRemoteCopies) {
				// Only copy type 0 relationships go on to get a test volume; type 1 relationships
				// are skipped with a log line, and any other type aborts the request as having no
				// mirror.
				if (remoteCopy.getCopyType() == 1) {
					log.printInfo("Not support GC without session situation");
					continue;
				} else if (remoteCopy.getCopyType() == 0) {
					log.printInfo("In MM situation:" + remoteCopy);
				} else {
					// For safe
					throw new SRANoMirrorExists("Device:" + deviceId);
				}

				// 8 is the full duplex state
				if (remoteCopy.getState() != 8) {
					throw new SRASlaveIsNotConsistent("No in full duplex state:" + remoteCopy
							+ ".The state is " + remoteCopy.getState());
				}

				// The started status is stored under the target's device id. Its value is the new
				// volume's formatted WWN, built from its array's WWN prefix followed by its LUN
				// id, then '@' and its device id. The pair enters the cleanup map right after.
				if (!super.preConfig) {
					newCreatedR3Lun = createReplicasR3Volume(remoteCopy, true, testRecoveryPoolId);
					StatusFileUtil.setTestFailoverStartedStatus(9999, remoteCopy.getTargetLun()
							.getDevId(), StringUtil.formatUUID(getDSArray(newCreatedR3Lun).getLunWwnPrefix()
							+ newCreatedR3Lun.getId())
							+ "@"
							+ newCreatedR3Lun.getDevId());

					mapR2andR3Pair.put(remoteCopy.getTargetLun(), newCreatedR3Lun);
				}

				if (!super.preConfig) {
					// The test volume gets a flash copy of the PPRC target and is then mapped to
					// the access groups; a mapping failure raises SRAMappingFailure, which the
					// catch below reports as a warning.
					establishFCforTestR3Volume(remoteCopy.getTargetLun(), newCreatedR3Lun);
					mapToInitiators(newCreatedR3Lun.getDevId(), accessGroupList, accessGroups);
				}

				if (super.preConfig) {
					// Options for all preconfigured copies come from the first copy. This call
					// sits inside the relationship loop, so it runs once for each relationship
					// that qualifies.
					ResynchronizeFlashCopies(preConfigFlashCopies, CopyPairUtil.getSEFlashCopyOpts(preConfigFlashCopies.get(0)), 
							CopyPairUtil.getStandFlashCopyOpts(preConfigFlashCopies.get(0)));
				}
			}

			String reportedDeviceId = "";

			// If every relationship was skipped, for example all were copy type 1, no volume
			// exists, and outside preConfig the device is reported as having no mirror.
			if (!super.preConfig && newCreatedR3Lun == null) {
				throw new SRANoMirrorExists("Device:" + deviceId);
			}

			// The reported volume is the new R3 volume or, with preConfig, the preconfigured
			// flash-copy target; its WWN and persisted status are derived from this id.
			if (!super.preConfig)
				reportedDeviceId = newCreatedR3Lun.getDevId();
			else 
				reportedDeviceId = preConfigLun.getDevId();

			// Add TargetDevice -> snapshot -> identity -> wwn
			Element eSnapshot = null;
			eSnapshot = createTextElement(executeOutDom, "Snapshot", "");
			// The snapshot id is the device id with "-snap" appended, so device D yields "D-snap".
			eSnapshot.setAttribute("id", deviceId + "-snap");

			Element eIdentity = createTextElement(executeOutDom, "Identity", "");
			// skip identifier here
			Element eWWN = createTextElement(executeOutDom, "Wwn",
					StringUtil.formatUUID(getDSArray(new Lun(reportedDeviceId)).getLunWwnPrefix()
							+ new Lun(reportedDeviceId).getId()));
			eIdentity.appendChild(eWWN);

			eSnapshot.appendChild(eIdentity);

			// Add Recovery point element
			eSnapshot.appendChild(XMLUtil.createRecoveryPointElement(reportedDeviceId, executeOutDom));

			eTargetDevice.appendChild(eSnapshot);
			// The no-access-groups warning is added only when a new volume was created but the
			// caller supplied no access groups; with preConfig no mapping is done, so no warning
			// is emitted.
			if (accessGroups.isEmpty() && !super.preConfig) {				
				// Add the warnings element
				Element eWarnings = createTextElement(executeOutDom, "Warnings", "");
				
				// Add the no access groups warning
				Element eWarning = createTextElement(executeOutDom, "Warning", "");
				eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getNoAccessGroups().getCode()));
				
				eWarnings.appendChild(eWarning);
				eTargetDevice.appendChild(eWarnings);
			}

			// Persisting the test-failed-over status is what isDeviceIdAlreadyTestFailedOver reads
			// on later calls; it must stay the last storage-related step before the cleanup flag
			// is cleared.
			remoteCopyPersistentInfo.setVolumeTestFailovered(deviceId, StringUtil.formatUUID(getDSArray(new Lun(reportedDeviceId)).getLunWwnPrefix() + 
					new Lun(reportedDeviceId).getId()) + "@" + reportedDeviceId);
			
			isCleanupR3Needed = false;
		} catch (SRAInvalidDeviceId e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		} catch (SRANoMirrorExists e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		} catch (SRANoPreConfigVolumeExists e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		} catch (SRASlaveIsNotConsistent e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		} catch (SRAMappingFailure e) {
			e.printStackTrace();
			// Add the Recovery point here
			eTargetDevice.appendChild(XMLUtil.createRecoveryPointElement(deviceId, executeOutDom));
			handleSRAWaringException(e, executeOutDom, eTargetDevice);
		} catch (SRAStorageOperationFail e) {
			e.printStackTrace();

			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		} catch (InterruptedException ie) {
			String strErrorMsg = "Fail to sleep current thread";
			log.printError(strErrorMsg);
			ie.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		} finally {
			// Clean up resources
			if (isCleanupR3Needed) {
				// The cleanup result is only logged; a failed cleanup does not change the returned
				// XML.
				boolean isCleanupSuccessful = cleanupR3FlashCopiesAndVolume(mapR2andR3Pair);

				if (isCleanupSuccessful) {
					log.printInfo("Clean up test R3 volume and flash copy successfully");
				} else {
					log.printInfo("Fail to clean up test R3 volume and flash copy");
				}
			}
		}

		log.printVerbose(getClass().getName() + " execute device end");
		return getXMLString(executeOutDom);
	}

	/**
	 * Test-fails over every qualifying type 1 PPRC in the GM session whose id is the hex group id.
	 * It finds the session's relationships and master LSS, and creates R3 volumes or withdraws
	 * preconfigured copies. It then pauses the session, suspends each PPRC and fails it over,
	 * commits or reverts the GM flash copies and fast-reverse-restores them. After that it
	 * establishes test flash copies, fails each PPRC back, waits for the first pass, restarts the
	 * session, and writes per-device XML and persisted status.
	 */
	private String executeGroup(String arrayId, String groupId, Map<String,List<String>> targetDevices,
			Map<String,List<Map<String,String>>> accessGroups) throws SRAException {
		log.printVerbose(getClass().getName() + " execute consistency group start");
		// Check connection status
		if(!isRemoteUp) {
			throw new SRMConnectionError("Remote Site");
		}
		
		if(isConfiguredAsMGM && !isInterUp){
			throw new SRMConnectionError("Intermediate Site");
		}

		Document executeOutDom = createNewDocDom();

		// Same cleanup contract as the device path, except that the finally block skips cleanup in
		// preConfig mode, where no volumes are created.
		boolean isCleanupR3Needed = true;
		Map<Lun, Lun> mapR2andR3Pair = new Hashtable<Lun, Lun>();

		Element eTargetGroup = executeOutDom.createElement("TargetGroup");
		executeOutDom.appendChild(eTargetGroup);
		eTargetGroup.setAttribute("key", groupId);

		try {
			// Both lookup branches below set this flag or throw, and it is what enables filling
			// and checking the target device map.
			boolean isQueriedBySourceSessionID = false;
			//during mgm test failover, PPRC relationships in intermediate will exist tgt-tgt info,
			//check if queried array is GM master, if 'yes', switch to process exp situation
			boolean isA2B2CMGM = false;

			// Check group id format
			checkGroupIdFormat(groupId);

			Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();

			// The group id is read as hexadecimal after the format check; for example "1A" gives
			// session 26.
			int intSessionId = Integer.valueOf(groupId, 16).intValue();
			// Find pprc from session
			if (isConfiguredAsMGM) {
				log.printInfo("Find session pprc in intermediate site");
				listSessionRemoteCopies = interArray.getPPRCs(intSessionId);

				if (!listSessionRemoteCopies.isEmpty()) {
					isA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(listSessionRemoteCopies, interArray, localArray);
				}

				isQueriedBySourceSessionID = true;
			}

			if (!isA2B2CMGM) {
				// Try to find session pprc in master array
				boolean isAllMasterAndSubUp = isMasterAndAllSubordinatesOnLine(intSessionId, remoteArray, localArray);

				if (isAllMasterAndSubUp) {
					// Add sub pprcs here
					log.printInfo("Find all session pprcs, including sub pprcs if we have.");
					// Collects the relationships from the master and the subordinate arrays listed
					// in vecValidSubArrayIds; an empty result is reported as no mirror for the
					// group.
					listSessionRemoteCopies = getMasterAndSubRemoteCopiesInSession(intSessionId, remoteArray, localArray, vecValidSubArrayIds);

					if (!listSessionRemoteCopies.isEmpty()) {
						isQueriedBySourceSessionID = true;
					} else {
						throw new SRANoMirrorExists("Group Id:" + groupId);
					}
				} else {
					throw new SRMConnectionError("Subordinate site is off-line.");
				}
			}

			// Test failover
			Vector<Lun> gcTargetLunsToBeInSession = new Vector<Lun>();

			Map<String,Lun> mapReportedTargetLuns = new HashMap<String,Lun>();

			if (isQueriedBySourceSessionID) {
				List<String> allPPRCTargetLunsInSession = new Vector<String>();
				
				boolean isTargetDevicesEmpty = targetDevices.isEmpty();

				Lun lunTarget = null;
				// Every session target is recorded by its string form. In preConfig mode, or when
				// the caller named no devices, each target is written into the caller's
				// targetDevices map with a null access group list, so later mapping for it gets
				// null.
				for (CopyPairChain pairChain : listSessionRemoteCopies) {
					RemoteCopy remoteCopy = pairChain.getRemoteCopy();
					lunTarget = remoteCopy.getTargetLun();

					allPPRCTargetLunsInSession.add(lunTarget.toString());
					
					if (super.preConfig || isTargetDevicesEmpty) {
						targetDevices.put(lunTarget.toString(), null);
					}

					// Every target's owning array must be connected before anything is changed, so
					// an offline array aborts the request before any volume or PPRC work.
					if (getDSArray(lunTarget) == null) {
						throw new SRMConnectionError("Storage which device:" + lunTarget + " exists is offline.");
					}
				}

				// Outside preConfig, each requested device must be a target in this session; one
				// unknown device rejects the whole group.
				if (!super.preConfig) {
					for (String deviceId : targetDevices.keySet()) {
						if (!allPPRCTargetLunsInSession.contains(deviceId)) {
							throw new SRAInvalidDeviceInConsistencyGroup("Device id:" + deviceId);
						}
					}
				}
			}
			else if (listSessionRemoteCopies.isEmpty() && !tpcr) {
				String strMsg = SRAMessagesDefinitions.getAlreadyFailedOver().getDesc_text()
						+ "Group Id:" + StringUtil.wrapWithSquareBrackets(groupId);
				throw new SRAStorageOperationFail(strMsg, SRAMessagesDefinitions.getAlreadyFailedOver().getCode());
			}

			// listTargetDevices holds the devices to process; listUnfailedOverTargetDevices and
			// validGMRemoteCopies collect the devices and relationships actually failed over in
			// this run, and drive the later flash-copy, failback and warning steps.
			List<FlashCopy> preConfigFlashCopies = new Vector<FlashCopy>();	
			List<FlashCopy> gmFlashCopies = new Vector<FlashCopy>();
			List<String> listTargetDevices = new Vector<String>();
			List<String> listUnfailedOverTargetDevices = new Vector<String>();
			List<RemoteCopy> validGMRemoteCopies = new Vector<RemoteCopy>();


			// In preConfig mode the device set comes from the type 1 session relationships rather
			// than from targetDevices; each device gets the same single-copy rule as the device
			// path, and its copy target is recorded as its reported LUN.
			if (super.preConfig) {	
				for (CopyPairChain pairChain : listSessionRemoteCopies) {
					RemoteCopy remoteCopy = pairChain.getRemoteCopy();
					
					if ( remoteCopy != null && 
							remoteCopy.getCopyType() == 1) {
						String deviceId = remoteCopy.getTargetLun().getDevId();
						Lun targetLun = new Lun(deviceId);
						
						// Check if targetLun's ds array is online
						if (getDSArray(targetLun) == null) {
							throw new SRMConnectionError("Storage which Device:" + deviceId + " exists is offline.");
						}
						if (isDeviceIdAlreadyTestFailedOver(deviceId)) {
							throw new SRAStorageOperationFail(SRAMessagesDefinitions.getAlreadyInTestState().getDesc_text() 
									+ "Group Id:" + StringUtil.wrapWithSquareBrackets(groupId), 
									SRAMessagesDefinitions.getAlreadyInTestState().getCode());
						}

						int intPreConfigCounts = 0;
						Lun preConfigLun = null;
						// The copy query runs on the array that owns the target LUN, and the count
						// is reset for each device, so each device must have exactly one
						// preconfigured copy of its own.
						Vector<FlashCopy> vcFlashCopies = getDSArray(targetLun).queryFCRelationship(targetLun);
						log.printInfo("Start to find Preconfig Flash Copies");
						for (FlashCopy fc : vcFlashCopies) {
							if (fc.isTargetWriteInhibited() || !deviceId.equalsIgnoreCase(fc.getSourceLun().toString()))
								continue;

							preConfigLun = fc.getTargetLun();

							preConfigFlashCopies.add(fc);

							mapReportedTargetLuns.put(deviceId, preConfigLun);
							intPreConfigCounts ++;
						}
						if (preConfigLun == null) {
							throw new SRANoPreConfigVolumeExists("Device:" + deviceId);
						} else if (intPreConfigCounts != 1) {
							throw new SRAStorageOperationFail(SRAMessagesDefinitions.getMoreThanOnePreConfigVolumes().getDesc_text() 
									+ "Device:" + StringUtil.wrapWithSquareBrackets(deviceId), SRAMessagesDefinitions.getMoreThanOnePreConfigVolumes()
									.getCode());
						} else {
							NIFlashCopyWithdraw [] options = new NIFlashCopyWithdraw[] {};

							for (FlashCopy preConfigFC : preConfigFlashCopies) {
								getDSArray(preConfigFC.getSourceLun()).withdrawFCRelationship(new FlashCopy[]{preConfigFC}, options);
							}
						}
						listTargetDevices.add(deviceId);
					}
				}
			} else {
				// Check each target device before failover

				for (String deviceId : targetDevices.keySet()) {					
					listTargetDevices.add(deviceId);

					Lun targetLun = new Lun(deviceId);
					// Check if targetLun's ds array is online
					if (getDSArray(targetLun) == null) {
						throw new SRMConnectionError("Storage which Device:" + deviceId + " exists is offline.");
					}

					if (isDeviceIdAlreadyTestFailedOver(deviceId)) {
						throw new SRAStorageOperationFail(SRAMessagesDefinitions.getAlreadyInTestState().getDesc_text() 
								+ "Group Id:" + StringUtil.wrapWithSquareBrackets(groupId), 
								SRAMessagesDefinitions.getAlreadyInTestState().getCode());
					}

					boolean isTestVolumeCreated = remoteCopyPersistentInfo.isVolumeSpecifiedStatus(deviceId, 
							RemoteCopyPersistentInfo.VolumeStatus.TEST_FAILED_OVER_VOL_CREATED);
					if (!isTestVolumeCreated) {
						Vector<FlashCopy> vcFlashCopies = getDSArray(targetLun).queryFCRelationship(targetLun);
						log.printInfo("Start to find Preconfig Flash Copies");
						for (FlashCopy fc : vcFlashCopies) {
							if (fc.isTargetWriteInhibited() || !deviceId.equalsIgnoreCase(fc.getSourceLun().toString()))
								continue;

							log.printInfo("Found pre-config flash copy:" + fc);
							throw new SRAStorageOperationFail(SRAMessagesDefinitions.getPreConfigVolumeExists().getDesc_text() 
									+ "Device:" + StringUtil.wrapWithSquareBrackets(deviceId), SRAMessagesDefinitions.getPreConfigVolumeExists()
									.getCode());

						}
					}
				}				
			}

			// From session id find target LSS
			LogicalSubsystem masterLss = null;
			// The master LSS is looked up on the remote array, or on the intermediate array for
			// A2B2C; without one the session cannot be paused or restarted, so the request fails
			// here.
			if (!isA2B2CMGM)
				masterLss = GMUtil.findMasterLSS(intSessionId, remoteArray);
			else {
				masterLss = GMUtil.findMasterLSS(intSessionId, interArray);
			}
			// No master lss found
			if (masterLss == null) {
				throw new SRAStorageOperationFail(SRAMessagesDefinitions.getFailToManageGMSession().getDesc_text()
						+ "Not able to find master lss." + "Session Id:" + StringUtil.intToHexString(intSessionId)
						+ ".On " + remoteArray.getESSID().toString(), 
						SRAMessagesDefinitions.getFailToManageGMSession().getCode());
			}
			log.printInfo("Found Master LSS [" + masterLss.toString() + "] for session: " + intSessionId + " Hex: " + Integer.toHexString(intSessionId));

			log.printInfo("Start to loop Session Remote Copies");
			// Create the test volume for each pprc
			for (CopyPairChain pairChain : listSessionRemoteCopies) {
				RemoteCopy remoteCopy = pairChain.getRemoteCopy();
				
				log.printInfo("Deal with remote copy:" + remoteCopy);
				
				if (remoteCopy != null && 
						remoteCopy.getCopyType() == 1 &&
								listTargetDevices.contains(remoteCopy.getTargetLun().toString())) {
					boolean isTestVolumeCreated = remoteCopyPersistentInfo.isVolumeSpecifiedStatus(remoteCopy.getTargetLun().getDevId(), 
							RemoteCopyPersistentInfo.VolumeStatus.TEST_FAILED_OVER_VOL_CREATED);

					if (isTestVolumeCreated) {
						// A relationship left with a recorded test volume is restored on its
						// source and target arrays before the failed-over check, as in the device
						// path.
						pprcUtil.restorePPRCRelationship(remoteCopy, getDSArray(remoteCopy.getSourceLun()),
								getDSArray(remoteCopy.getTargetLun()));
					}
					
					// Check whether remote copy is already Failed Over
					if (isPPRCAlreadyFailedOver(remoteCopy)) {
						String strMsg = "Skip to test failover " + StringUtil.wrapWithSquareBrackets(remoteCopy.toString())
								+ ", it is failed over already.";
						log.printWarn(strMsg);
						continue;
					}
					if (!super.preConfig) {
						Lun newCreatedR3Lun = createReplicasR3Volume(remoteCopy, true, testRecoveryPoolId);
						StatusFileUtil.setTestFailoverStartedStatus(intSessionId, remoteCopy.getTargetLun().getDevId(),
								StringUtil.formatUUID(getDSArray(newCreatedR3Lun).getLunWwnPrefix()
										+ newCreatedR3Lun.getId())
										+ "@" + newCreatedR3Lun.getDevId());
						mapR2andR3Pair.put(remoteCopy.getTargetLun(), newCreatedR3Lun);
					}
				}
			}  

			// Fail over each pprc
			for (CopyPairChain pairChain : listSessionRemoteCopies) {
				RemoteCopy remoteCopy = pairChain.getRemoteCopy();

				log.printInfo("Deal with remote copy:" + remoteCopy);

				if (remoteCopy != null && 
						remoteCopy.getCopyType() == 1 &&
							listTargetDevices.contains(remoteCopy.getTargetLun().toString())) {

					// Check whether remote copy is already Failed Over
					if (isPPRCAlreadyFailedOver(remoteCopy)) {
						String strMsg = "Skip to test failover " + StringUtil.wrapWithSquareBrackets(remoteCopy.toString())
								+ ", it is failed over already.";
						log.printWarn(strMsg);
						continue;
					}

					// A2B2C case: the session is paused on the intermediate array with the master
					// option, and a failed pause is only logged before the PPRC is suspended and
					// failed over.
					if (super.isConfiguredAsMGM && isA2B2CMGM) {
						log.printInfo("Start test failover operation");
						if (masterLss == null) {
							throw new SRAStorageOperationFail(SRAMessagesDefinitions.getFailToManageGMSession().getDesc_text()
									+ "Not able to find master lss." + "Session Id:" + StringUtil.intToHexString(intSessionId)
									+ ".On " + interArray.getESSID().toString(), SRAMessagesDefinitions.getFailToManageGMSession()
									.getCode());
						}
						remoteCopy.getSourceLun();
						
						//pause GM XRC session to prevent more pprc changes
						NIAsyncPPRC asyncPPRCMaster = NIAsyncPPRCMaster.Option;
						NIAsyncPPRCResult asyncPPRCResult = interArray.pauseGMSession(intSessionId, masterLss, new NIAsyncPPRC[]{asyncPPRCMaster});
						
						if (asyncPPRCResult !=null && asyncPPRCResult.isSuccessful()) {
							log.printInfo("Pause GM session successfully.");
						} else if (asyncPPRCResult == null) {
							log.printWarn("Fail to pause GM session");
						} else {
							log.printWarn("Pause GM session with code:" + StringUtil.wrapWithSquareBrackets(asyncPPRCResult.getCode()));
						}
						
						suspendPPRCWithWarning(remoteCopy);

						// Establish failoverResourceIDPair ( For GC -> SS )
						NIResourceIDPair remoteCopyVolumes = null;
						NIResourceIDPair gcFailoverVolumes = null;
						
						EssniService rcSourceArray = getDSArrayPair(remoteCopy)[0];
						EssniService rcTargetArray = getDSArrayPair(remoteCopy)[1];
						
						remoteCopyVolumes = CopyPairUtil.getNIVolumeIDPair(rcSourceArray, rcTargetArray, remoteCopy);
						// The failover pair swaps the direction: a relationship from S to T
						// becomes the pair T to S, established on the array owning the original
						// target.
						gcFailoverVolumes = new NIResourceIDPair(remoteCopyVolumes.getTarget(), remoteCopyVolumes.getSource());

						log.printInfo("Try to failover:" + StringUtil.wrapWithSquareBrackets(gcFailoverVolumes));

						NIPPRCEstablish failoverOpt = NIPPRCEstablishFailover.Option;
						NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;

						// Establish failover pprc
						failoverResourceIDPair(gcFailoverVolumes, PPRCType.GCP, new NIPPRCEstablish[] {extendedDistanceOpt, failoverOpt}, rcTargetArray);
					
					} else {
						if (isConfiguredAsMGM)
							log.printInfo("MGM test failover as GM");
						else
							log.printInfo("In GM test failover situation");
						
						if (masterLss == null) {
							throw new SRAStorageOperationFail(SRAMessagesDefinitions.getFailToManageGMSession().getDesc_text()
									+ "Not able to find master lss." + "Session Id:" + StringUtil.intToHexString(intSessionId)
									+ ".On " + remoteArray.getESSID().toString(), SRAMessagesDefinitions.getFailToManageGMSession()
									.getCode());
						}
						
						// Remove the target volume from the session
						gcTargetLunsToBeInSession.add(remoteCopy.getTargetLun());
						removeVolumeFromSession(intSessionId, remoteCopy.getTargetLun());

						// Pause GM session

						log.printInfo("Start to pause GM session");

						// When the master-slave query returns pairs, the pause names them; a null
						// result falls back to a pause of the whole session. The pause is issued
						// for every relationship in the loop, and its failure is only logged.
						NIResourceIDPair[] masterSlaveArr = queryMasterSlaveArray(masterLss, intSessionId, remoteArray);

						NIAsyncPPRCResult res = null;

						if (masterSlaveArr == null) {
							res = remoteArray.pauseGMSession(intSessionId, masterLss, new NIAsyncPPRC[] {});
						} else {
							res = remoteArray.pauseGMSession(intSessionId, masterLss, masterSlaveArr,
								new NIAsyncPPRC[] {});
						}

						if (res != null && res.isSuccessful()) {
							log.printInfo("Pause GM session successfully.");
						} else if (res == null) {
							log.printError("Fail to pause GM session");
						} else {
							log.printError("Pause GM session with code:" + res.getCode());
						}

						// Suspend pprc first
						log.printInfo("Start to suspend remote copy:" + StringUtil.wrapWithSquareBrackets(remoteCopy));
						suspendPPRCWithWarning(remoteCopy);

						// Establish failoverResourceIDPair ( For GC -> SS )
						NIResourceIDPair remoteCopyVolumes = null;
						NIResourceIDPair gcFailoverVolumes = null;
						
						EssniService rcSourceArray = getDSArrayPair(remoteCopy)[0];
						EssniService rcTargetArray = getDSArrayPair(remoteCopy)[1];
						
						remoteCopyVolumes = CopyPairUtil.getNIVolumeIDPair(rcSourceArray, rcTargetArray, remoteCopy);
						gcFailoverVolumes = new NIResourceIDPair(remoteCopyVolumes.getTarget(), remoteCopyVolumes.getSource());

						log.printInfo("Try to failover:" + gcFailoverVolumes.toString());

						NIPPRCEstablish failoverOpt = NIPPRCEstablishFailover.Option;
						NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;

						// Establish failover pprc
						failoverResourceIDPair(gcFailoverVolumes, PPRCType.GCP, new NIPPRCEstablish[] {extendedDistanceOpt, failoverOpt}, rcTargetArray);
					}
					
					// Only relationships that reach this point are failed back later and counted
					// as failed over in the warnings.
					validGMRemoteCopies.add(remoteCopy);

					listUnfailedOverTargetDevices.add(remoteCopy.getTargetLun().getDevId());
				} else {
					continue;
				}
			}

			// If no relationship was failed over in this run and tpcr is off, the group is
			// reported as already failed over.
			if (listUnfailedOverTargetDevices.isEmpty() && !tpcr) {
				throw new SRAStorageOperationFail(SRAMessagesDefinitions.getAlreadyFailedOver().getDesc_text()
						+ "Group Id:" + StringUtil.wrapWithSquareBrackets(groupId), SRAMessagesDefinitions.getAlreadyFailedOver().getCode());
			}

			// Collect the GM flash copy of each failed over target device
			gmFlashCopies.clear();
			// For each failed-over device, the first flash copy that is persistent, records
			// changes, has its target write-inhibited and has the device as source is taken as its
			// GM copy. Its target WWN is persisted; a device without one rejects the group.
			for (String deviceId : listUnfailedOverTargetDevices) {
				Lun targetLun = new Lun(deviceId);
				Vector<FlashCopy> vcFlashCopies = getDSArray(targetLun).queryFCRelationship(targetLun);
				int count = 0;
				for (FlashCopy fc : vcFlashCopies) {
					if (!fc.isPersistent() || !fc.isChangeRecordingEnabled() || !fc.isTargetWriteInhibited()
							|| !deviceId.equalsIgnoreCase(fc.getSourceLun().toString()))
						continue;

					gmFlashCopies.add(fc);
					remoteCopyPersistentInfo.setVolumeGMFLCTarget(deviceId, StringUtil.formatUUID(getDSArray(fc.getTargetLun()).getLunWwnPrefix()
							+ fc.getTargetLun().getId()) + "@" + fc.getTargetLun().getDevId());
					count++;
					break;
				}

				if (count == 0) {
					throw new SRAInvalidDeviceInConsistencyGroup("No GM flash copy found. Device Id:" + deviceId);
				}
			}

			// Grouping by array id lets the fast reverse restore, wait and resynchronize steps run
			// per array on that array's connection.
			Map<String, Vector<FlashCopy>> mapGMFlashCopiesPerDSArray = localArray
			.getFlashCopiesPerDSArray(gmFlashCopies); 

			log.printInfo("Start to commit or revert Flash Copy.");
			// The commit-or-revert result is only logged; the restore steps below run either way.
			boolean blnCommitOrRevertResult = localArray.commitOrRevertFlashCopies(gmFlashCopies, initializedArrayMap);

			if (blnCommitOrRevertResult)
				log.printInfo("Commit or Revert Flash Copy successfully");

			else
				log.printError("Fail to commit or revert Flash Copy.");

			NIFlashCopyEstablishFastReverseRestore restore = NIFlashCopyEstablishFastReverseRestore.Option;
			NIFlashCopyEstablish allowPPRCPrimaryOpt = NIFlashCopyEstablishAllowPPRCPrimary.Option;
			NIFlashCopyEstablishPermitSETarget seOpt = NIFlashCopyEstablishPermitSETarget.Option;
			NIFlashCopyEstablishFailSETgtOutOfSpace seFailOpt = NIFlashCopyEstablishFailSETgtOutOfSpace.Option;
			NIFlashCopyEstablish noCopyOpt = NIFlashCopyEstablishNoBackgroundCopy.Option;

			// Fast reverse restore the GM flash copies per array, then restore them to their original state
			for (String strArrayId : mapGMFlashCopiesPerDSArray.keySet()) {				
				EssniService dsArrayFlashCopiesOn = getArrayFromConnectedArrayMap(strArrayId);
				Vector<FlashCopy> flashCopiesOnDSArray = mapGMFlashCopiesPerDSArray.get(strArrayId);				
				for (FlashCopy gmFlashCopy : flashCopiesOnDSArray) {
					log.printInfo("Start to fast reversing restore GM FlashCopies." + gmFlashCopy);

					// Copies with an SE source add the two SE establish options on top of fast
					// reverse restore and PPRC-primary.
					boolean isSESourceLun = isSELun(gmFlashCopy.getSourceLun());

					if (isSESourceLun) {
						dsArrayFlashCopiesOn.establishFCRelationship(gmFlashCopy.getSourceLun(),
								gmFlashCopy.getTargetLun(), new NIFlashCopyEstablish[] {restore, allowPPRCPrimaryOpt,
										seOpt, seFailOpt},
										null, null, null);
					} else {        
						dsArrayFlashCopiesOn.establishFCRelationship(gmFlashCopy.getSourceLun(),
								gmFlashCopy.getTargetLun(), new NIFlashCopyEstablish[] {restore, allowPPRCPrimaryOpt},
								null, null, null);
					}			

					log.printInfo("FRR is done for:" + gmFlashCopy);
				}

				log.printInfo("Start to print Out of Sync Tracks after FRR");
				// Polls until every reported out-of-sync count is -1, sleeping one second between
				// queries; for example counts of -1 and 120 cause another query, and -1 and -1 end
				// the wait.
				long [] oosArr = new long[flashCopiesOnDSArray.size()];

				boolean blnOOS = false;

				// Wait until no flash copy has out of sync tracks
				do {			
					blnOOS = false;

					NIQueryOutOfSyncResult oosRes = dsArrayFlashCopiesOn.queryFCOutOfSync(flashCopiesOnDSArray, true);					
					oosArr = oosRes.getNumOutOfSyncTracks();

					for (int i = 0; i < oosArr.length ; i++) {
						log.printInfo("Out of Sync Tracks => " + oosArr[i]);
						if (oosArr[i] == -1)
							continue;
						else {
							blnOOS = true;
							break;
						}
					}

					if (blnOOS) Thread.currentThread().sleep(1000);

				} while (blnOOS);

				boolean isFlashInit = false;
				boolean isTimeOut = false;
				// For each GM copy, the wait looks at copies on its source LUN's array whose
				// target is that source LUN, and sleeps 5 seconds after each match. It stops once
				// that relationship is no longer a flash-init relation, none exist, or
				// storageCommandTimeOutSecs passes.
				for (FlashCopy flashCopyOnDSArray : flashCopiesOnDSArray) {
					// Check if flash init relation has completed, if no, wait
					Lun sourceLun = flashCopyOnDSArray.getSourceLun();
										
					isTimeOut = false;
					Date startedDate = new Date();
					isFlashInit = false;
					while (true) {
						Vector<FlashCopy> vcFlashCopies = getDSArray(sourceLun).queryFCRelationship(sourceLun);
						if (!vcFlashCopies.isEmpty()) {
							for (FlashCopy fc : vcFlashCopies) {
								if (!flashCopyOnDSArray.getSourceLun().equals(fc.getTargetLun()))
									continue;

								isFlashInit = fc.isFlashInitRelation();
								log.printInfo("isFlashInit:" + isFlashInit);
								if (isFlashInit)
									log.printInfo("Waiting FRR to complete");
								Thread.currentThread().sleep(5*1000);
								break;
							}

							isTimeOut = TimeUtil.isTimeOut(startedDate, storageCommandTimeOutSecs);
						} else
							isFlashInit = false;

						if (!isFlashInit || isTimeOut)
							break;
					}

					// Running past the timeout raises a time-out failure, which becomes error XML
					// and triggers cleanup of the created volumes.
					if (isTimeOut) {
						throw new SRAStorageOperationFail(SRAMessagesDefinitions.getTimeOut().getDesc_text()
								+ " when waiting for volume initialization to complete", SRAMessagesDefinitions.getTimeOut().getCode());
					}
				}

				if (!isFlashInit) {
					log.printInfo("FRR complete");
				}
				NIFlashCopyEstablishInhibitTargetWrites tgtInhibitOpt = NIFlashCopyEstablishInhibitTargetWrites.Option;
				NIFlashCopyEstablishPersistent prstntOpt = NIFlashCopyEstablishPersistent.Option;
				NIFlashCopyEstablishRecordChanges recordOpt = NIFlashCopyEstablishRecordChanges.Option;

				log.printInfo("Start to restore GM FC to original state");
				// GM copies are set back to write-inhibited, no background copy, persistent and
				// change recording; the first option set also carries the two SE options, as
				// passed to ResynchronizeFlashCopies.
				ResynchronizeFlashCopies(flashCopiesOnDSArray, new NIFlashCopyEstablish[] {tgtInhibitOpt, noCopyOpt, prstntOpt, recordOpt, seOpt, seFailOpt}, new NIFlashCopyEstablish[] {tgtInhibitOpt, noCopyOpt, prstntOpt, recordOpt});
			}

			// Test flash copies are made only after the fast reverse restore of the GM copies.
			// Each created volume is mapped with the access group list stored for its device,
			// which is null for devices added from the session.
			if (!validGMRemoteCopies.isEmpty() && !super.preConfig) {
				for (RemoteCopy validGMRemoteCopy : validGMRemoteCopies) {
					Lun newCreatedR3Lun = mapR2andR3Pair.get(validGMRemoteCopy.getTargetLun());

					establishFCforTestR3Volume(validGMRemoteCopy.getTargetLun(), newCreatedR3Lun);

					String deviceId = validGMRemoteCopy.getTargetLun().getDevId();
					
					mapReportedTargetLuns.put(deviceId, newCreatedR3Lun);
					
					mapToInitiators(newCreatedR3Lun.getDevId(), targetDevices.get(deviceId), accessGroups);
				}
			}

			if (super.preConfig) {
				log.printInfo("Start to resynchronize Pre-config flash copies");
				for (FlashCopy preConfigFC : preConfigFlashCopies) {
					// Each preconfigured copy withdrawn earlier is set up again with options
					// derived from that copy itself.
					ResynchronizeFlashCopy(preConfigFC, CopyPairUtil.getSEFlashCopyOpts(preConfigFC), 
							CopyPairUtil.getStandFlashCopyOpts(preConfigFC));
				}
			}

			NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
			NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;
			// Fail back each pprc before restarting the gm session
			for (RemoteCopy rc : validGMRemoteCopies) {
				NIResourceIDPair failbackVolumes = CopyPairUtil.getNIVolumeIDPair(getDSArray(rc.getSourceLun()),
						getDSArray(rc.getTargetLun()), rc);

				log.printInfo("Try to failback "
						+ StringUtil.wrapWithSquareBrackets(failbackVolumes));

				// Establish failback pprc
				failbackResourceIDPair(failbackVolumes, PPRCType.GCP, new NIPPRCEstablish[] {failbackOpt, extendedDistanceOpt},
						getDSArray(rc.getSourceLun()));

				RemoteCopy rcLatest = null;
				boolean firstPassComplete = false;
				boolean isTimeOut = false;	
				Date startedDate = new Date();

				//assure the new created rc has completed its first pass copy
				while (true) {
					rcLatest = getDSArray(rc.getSourceLun()).getLatestRemoteCopy(failbackVolumes);

					firstPassComplete = rcLatest.isFirstPass();

					if (firstPassComplete) {
						log.printInfo("First pass has completed." + failbackVolumes);
						break;
					} else {
						log.printInfo("Waiting for first pass to complete for " + failbackVolumes);
						log.printInfo("Out of sync tracks:" + rcLatest.getOutOfSyncTracks());
					}

					Thread.sleep(2000);
					
					isTimeOut = TimeUtil.isTimeOut(startedDate, storageCommandTimeOutSecs);
					
					if (isTimeOut) {
						throw new SRAStorageOperationFail(SRAMessagesDefinitions.getTimeOut().getDesc_text()
								+ " when waiting for pprc first pass to complete", SRAMessagesDefinitions.getTimeOut().getCode());
					}
				}
			}

			log.printInfo("Try to restart GM master:" + StringUtil.wrapWithSquareBrackets(masterLss) +
					",SessionId:" + StringUtil.wrapWithSquareBrackets(StringUtil.intToHexString(intSessionId)));
			// The session is restarted on the master LSS only after every failback reached its
			// first pass.
			restartGMSession(masterLss, intSessionId, null, null);

			// Only in preConfig mode are the target LUNs removed from the session earlier added
			// back into it, using localArray.
			if (super.preConfig) {
				log.printInfo("Try to add aux volume into session:" + 
						StringUtil.wrapWithSquareBrackets(gcTargetLunsToBeInSession) +
						",SessionId:" + StringUtil.wrapWithSquareBrackets(StringUtil.intToHexString(intSessionId)));  
				addVolumesIntoSession(gcTargetLunsToBeInSession, intSessionId, localArray);
			}

			// Add the Snapshot element for CG
			Element eSnapshot = createTextElement(executeOutDom, "Snapshot", "");
			eSnapshot.setAttribute("id", groupId + "-snap");
			eSnapshot.appendChild(XMLUtil.createRecoveryPointElement(groupId, executeOutDom));

			Element eTargetDevices = createTextElement(executeOutDom, "TargetDevices", "");
			Element eWarnings = createTextElement(executeOutDom, "Warnings", "");
			boolean hasWarning = false;

			// Add each device element here 
			for (String deviceId : listTargetDevices) {
				Element eTargetDevice = executeOutDom.createElement("TargetDevice");
				String reportedDeviceId = "";
				if (mapReportedTargetLuns.get(deviceId) != null) {
					reportedDeviceId = mapReportedTargetLuns.get(deviceId).getDevId();
					eTargetDevice.setAttribute("key", deviceId);

					Element eDeviceSnapshot = createTextElement(executeOutDom, "Snapshot", "");
					eDeviceSnapshot.setAttribute("id", deviceId + "-snap");
					eTargetDevice.appendChild(eDeviceSnapshot);

					// Warnings apply only outside preConfig. With access groups present but the
					// device not failed over in this run, only the already-failed-over code is
					// added. With no access groups, the no-access-groups code is added, plus the
					// already-failed-over code when the device was skipped.
					if (!super.preConfig && 
							(accessGroups.isEmpty() || !listUnfailedOverTargetDevices.contains(deviceId))) {
						if (!accessGroups.isEmpty() && !listUnfailedOverTargetDevices.contains(deviceId)) {
							// Add the already failed over warning
							Element eWarning = createTextElement(executeOutDom, "Warning", "");
							eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getAlreadyFailedOver().getCode()));				
							eWarnings.appendChild(eWarning);
							hasWarning = true;
						} else {
							// Add the no access groups warning
							Element eWarning = createTextElement(executeOutDom, "Warning", "");
							eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getNoAccessGroups().getCode()));				
							eWarnings.appendChild(eWarning);
							if (!listUnfailedOverTargetDevices.contains(deviceId)) {
								// Add the already failed over warning
								eWarning = createTextElement(executeOutDom, "Warning", "");
								eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getAlreadyFailedOver().getCode()));				
								eWarnings.appendChild(eWarning);
							}
							
							hasWarning = true;
						}
					}	

					Element eIdentity = createTextElement(executeOutDom, "Identity", "");
					// skip identifier here
					Element eWWN = createTextElement(executeOutDom, "Wwn",
							StringUtil.formatUUID(getDSArray(new Lun(reportedDeviceId)).getLunWwnPrefix()
									+ new Lun(reportedDeviceId).getId()));
					eIdentity.appendChild(eWWN);
					// skip resource type
					eDeviceSnapshot.appendChild(eIdentity);
					eTargetDevices.appendChild(eTargetDevice);

					log.printInfo("Start to save volume " + StringUtil.wrapWithSquareBrackets(reportedDeviceId) + " test failed over status"); 
					// The persisted value has the same WWN@device form as in the device path, and
					// marks the device as being in test for later checks.
					remoteCopyPersistentInfo.setVolumeTestFailovered(deviceId, StringUtil.formatUUID(getDSArray(new Lun(reportedDeviceId)).getLunWwnPrefix() + 
							new Lun(reportedDeviceId).getId()) + "@" + reportedDeviceId);
				}
			}

			eSnapshot.appendChild(eTargetDevices);

			eTargetGroup.appendChild(eSnapshot);

			// The Warnings element is attached only when at least one warning was added, so a
			// clean run has no empty Warnings element.
			if (hasWarning)
				eTargetGroup.appendChild(eWarnings);

			isCleanupR3Needed = false;
		} catch (SRMConnectionError e1) {
			e1.printStackTrace();
			handleSRAErrorException(e1, executeOutDom, eTargetGroup);
		} catch (SRAInvalidDeviceId e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetGroup);
		} catch (SRAInvalidGroupId e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetGroup);
		} catch (SRANoMirrorExists e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetGroup);
		} catch (SRANoPreConfigVolumeExists e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetGroup);
		} catch (SRAInvalidDeviceInConsistencyGroup e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetGroup);
		} catch (SRAStorageOperationFail e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetGroup);
		} catch (InterruptedException ie) {
			String strErrorMsg = "Fail to sleep current thread";
			log.printError(strErrorMsg);
			ie.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		} catch (NIParameterInvalidServerException e) {
			String strErrorMsg = "Fail to create NISessionID";
			log.printError(strErrorMsg);
			e.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		} finally {
			// Clean up resources
			if (isCleanupR3Needed && !super.preConfig) {
				boolean isCleanupSuccessful = cleanupR3FlashCopiesAndVolume(mapR2andR3Pair);

				if (isCleanupSuccessful) {
					log.printInfo("Clean up test R3 volumes and flash copies successfully");
				} else {
					log.printInfo("Fail to clean up test R3 volumes and flash copies");
				}
			}
		}

		log.printVerbose(getClass().getName() + " execute consistency group end");
		return getXMLString(executeOutDom);
	}

	/**
	 * Reads only the persisted test-failover flag; no array query is made.
	 */
	private boolean isDeviceIdAlreadyTestFailedOver(String strDeviceId) {
		log.printVerbose("Start to check if device id " + StringUtil.wrapWithSquareBrackets(strDeviceId)
				+ " has been test failed over already.");

		boolean isDeviceIdAlreadyTestFailedOver = false;

		isDeviceIdAlreadyTestFailedOver = remoteCopyPersistentInfo.isVolumetestFailovered(strDeviceId);

		log.printVerbose("Is device id " + StringUtil.wrapWithSquareBrackets(strDeviceId) + "test failed over already?" +
		isDeviceIdAlreadyTestFailedOver);

		return isDeviceIdAlreadyTestFailedOver;
	}

	/**
	 * A device counts as failed over when the persisted flag is set, or when the array shows a
	 * relationship from this device whose target lies on remoteArray. For example, an original
	 * pair from A to B that now also appears as B to A, with A on the remote array, counts as
	 * failed over.
	 */
	private boolean isDeviceIdAlreadyFailedOver(String strDeviceId) {
		log.printVerbose("Start to check if device id " + StringUtil.wrapWithSquareBrackets(strDeviceId)
				+ " has been failed over already.");

		boolean isDeviceIdAlreadyFailedOver = false;

		boolean isVolumeFailedOver = remoteCopyPersistentInfo.isVolumeFailedOver(strDeviceId);

		if (!isVolumeFailedOver) {
			Lun lunToBeFailedOver = new Lun(strDeviceId);

			NIVolumeID niVolumeIdToBeFailedOver = (NIVolumeID) LunUtil.getNIVolumeID(getDSArray(lunToBeFailedOver), lunToBeFailedOver);

			Vector<RemoteCopy> listTargetAsSourceRemoteCopies = getDSArray(lunToBeFailedOver).getPPRCs(
					niVolumeIdToBeFailedOver, true);

			if (!listTargetAsSourceRemoteCopies.isEmpty()) {
				for (RemoteCopy rcFoundTargetAsSource : listTargetAsSourceRemoteCopies) {
					// Given following pprc relation a->b => b->a
					// Failover action has been finished already
					if (rcFoundTargetAsSource != null
							&& getDSArray(rcFoundTargetAsSource.getTargetLun()).equals(remoteArray)) {
						log.printWarn("Found relationship " + StringUtil.wrapWithSquareBrackets(rcFoundTargetAsSource.toString()) + ", "
								+ "so device has been failed over already.");

						isDeviceIdAlreadyFailedOver = true;
						setVolumeFailedOverStatus(9999, strDeviceId);
						break;
					}
				}
			}

		} else {
			isDeviceIdAlreadyFailedOver = true;
		}

		log.printVerbose("Is device id " + StringUtil.wrapWithSquareBrackets(strDeviceId) + " failed over already?" 
				+ isDeviceIdAlreadyFailedOver);

		return isDeviceIdAlreadyFailedOver;
	}

	/**
	 * Same idea as the device check, but a reversed relationship matches only when its target is
	 * this relationship's own source LUN, so it works for pairs on any array; the relationship's
	 * session is passed to the status setter.
	 */
	private boolean isPPRCAlreadyFailedOver(RemoteCopy remoteCopy) {
		log.printVerbose("Start to check if pprc " + StringUtil.wrapWithSquareBrackets(remoteCopy.toString())
				+ " has been failed over already.");

		boolean isPPRCHasBeenFailedOver = false;

		Lun lunRemoteCopyTarget = remoteCopy.getTargetLun();

		boolean isVolumeFailedOver = remoteCopyPersistentInfo.isVolumeFailedOver(lunRemoteCopyTarget.getDevId());

		if (!isVolumeFailedOver) {
			NIVolumeID niVolumeIdToBeFailedOver = (NIVolumeID) LunUtil.getNIVolumeID(getDSArray(lunRemoteCopyTarget),
					lunRemoteCopyTarget);

			Vector<RemoteCopy> listTargetAsSourceRemoteCopies = getDSArray(lunRemoteCopyTarget).getPPRCs(
					niVolumeIdToBeFailedOver, true);

			if (!listTargetAsSourceRemoteCopies.isEmpty()) {
				for (RemoteCopy rcFoundTargetAsSource : listTargetAsSourceRemoteCopies) {
					// Given following pprc relation a->b => b->a
					// Failover action has been finished already
					if (rcFoundTargetAsSource != null
							&& rcFoundTargetAsSource.getTargetLun().equals(remoteCopy.getSourceLun())) {
						log.printWarn("Found relationship " + StringUtil.wrapWithSquareBrackets(rcFoundTargetAsSource.toString()) + ", "
								+ "so pprc has been failed over already.");

						isPPRCHasBeenFailedOver = true;
						setVolumeFailedOverStatus(remoteCopy.getSession(), lunRemoteCopyTarget.getDevId());
						break;
					}
				}
			}

		} else {
			isPPRCHasBeenFailedOver = true;
		}

		log.printVerbose("Is pprc " + StringUtil.wrapWithSquareBrackets(remoteCopy.toString()) + " " +
				"failed over already?" + isPPRCHasBeenFailedOver);

		return isPPRCHasBeenFailedOver;
	}

	/**
	 * Called when an array query reveals a completed failover; the device path passes 9999 as the
	 * session value and the PPRC path passes the relationship's session.
	 */
	private void setVolumeFailedOverStatus(int intSessionId, String strDeviceId) {
	}
}
