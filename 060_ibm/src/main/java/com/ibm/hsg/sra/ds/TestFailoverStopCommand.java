package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRAIncorrectArrayId;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRANoMirrorExists;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.util.PPRCRelationshipUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stops a test failover for one device or a whole group. For each R2 volume it cleans up the
 * recorded R3 copies, then drops the R2's test-failover record.
 */
public class TestFailoverStopCommand extends SRACommand {

	private static final Logger log = new Logger("TestFailoverStop");

	public TestFailoverStopCommand(EssniService localArray,
			EssniService remoteArray) throws ParserConfigurationException {
		log.printVerbose("initialize start");
		this.localArray = localArray;
		this.remoteArray = remoteArray;
		initializeSRAOptionsWithLocalAndRemoteArray();
		log.printVerbose("initialize complete");

	}

	/**
	 * Execute the command
	 * 
	 * @param deviceId
	 *            device id whose test failover is stopped
	 * @return xml structure with the result, or an error message if neither
	 *         a device id nor a group id is given
	 */
	@Override
	public String execute(String arrayId, String deviceId, String groupId,
			Vector<String> wwpns) throws SRAException {
		// A device id takes precedence over a group id. If both are empty, the caller gets a plain
		// message rather than an XML document.
		if (!StringUtil.isEmpty(deviceId)) {
			return executeDeviceMM(arrayId, deviceId, wwpns);
		} else if (!StringUtil.isEmpty(groupId)) {
			return executeGroup(arrayId, groupId, wwpns);
		}

		log.printError("Incorrect device id or group id");
		return "Incorrect device id or group id";
	}

	private String executeGroup(String arrayId, String groupId,
			Vector<String> wwpns) throws SRAException {
		log.printVerbose(getClass().getName() + " execute group start");

		// These connection errors are thrown before the try block, so they reach the caller as
		// exceptions instead of an error element in the XML.
		if (!remoteArray.isConnected()) {
			throw new SRMConnectionError("Remote Site");
		} else if (isConfiguredAsMGM && !isInterUp) {
			throw new SRMConnectionError("Intermediate Site");
		}

		Document executeOutDom = createNewDocDom();

		Element eTargetGroup = null;
		eTargetGroup = executeOutDom.createElement("TargetGroup");

		executeOutDom.appendChild(eTargetGroup);

		eTargetGroup.setAttribute("key", groupId);

		try {
			// The array id must match the local ESSID ignoring case, so "abc" matches an ESSID
			// that prints as "ABC".
			if (!arrayId.toUpperCase().equals(
					localArray.getESSID().toString().toUpperCase())) {
				throw new SRAIncorrectArrayId("Array Id:" + arrayId);
			}

			// The group id must pass the format check before it is parsed as hexadecimal; for
			// example "1A" gives session 26.
			checkGroupIdFormat(groupId);

			boolean isA2B2CMGM = false;
			Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();

			// get the session pprc id
			int intSessionId = Integer.valueOf(groupId, 16);

			// create PPRCRelationshipUtil object
			PPRCRelationshipUtil pprcUtil = null;

			// if we are truly MGM intermediate site, we can query the relations
			// from it.
			if (isConfiguredAsMGM) {
				log.printInfo("Find session pprc in intermediate site");
				listSessionRemoteCopies = interArray.getPPRCs(intSessionId);

				// If the intermediate site's copies form an A-B-C MGM chain, those copies are used
				// and the master/subordinate check below is skipped.
				if (!listSessionRemoteCopies.isEmpty()) {
					isA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(
							listSessionRemoteCopies, interArray, localArray);
				}
			}

			if (!isA2B2CMGM) {
				// check if master and subordinates are online
				boolean isAllMasterAndSubUp = isMasterAndAllSubordinatesOnLine(
						intSessionId, remoteArray, localArray);
				// Otherwise every subordinate must be online and the session must hold at least
				// one pair, or the whole group fails.
				if (!isAllMasterAndSubUp) {
					throw new SRMConnectionError("Subordinate site is off-line.");
				}

				log.printInfo("Find all session pprcs, including sub pprcs if we have.");
				listSessionRemoteCopies = getMasterAndSubRemoteCopiesInSession(
						intSessionId, remoteArray, localArray,
						vecValidSubArrayIds);
				if (listSessionRemoteCopies.isEmpty()) {
					throw new SRANoMirrorExists("Group Id:" + groupId);
				}
			}

			// collect test failovered source and target pairs
			// copy paris found in target group. key is source lun; value is
			// target lun
			Map<Lun, Lun> mapR2andR3Pair = new Hashtable<Lun, Lun>();
			pprcUtil = new PPRCRelationshipUtil(this);

			for (CopyPairChain pairChain : listSessionRemoteCopies) {

				RemoteCopy remoteCopy = pairChain.getRemoteCopy();
				log.printInfo("Deal with remote copy:"
						+ remoteCopy);

				// Only copies of type 1 are processed. Other copies get no cleanup and keep their
				// records.
				if (remoteCopy != null
						&& remoteCopy.getCopyType() == 1) {
					// check the test failover information of this pair
					// get the R3 device id
					String strTargetDeviceId = remoteCopyPersistentInfo.getTestFailoveredTargetDeviceId(remoteCopy
							.getTargetLun().getDevId());
					// If no test-failovered target is recorded, the target recorded by
					// getTestFLCCreatedTargetDeviceId is used instead.
					if (StringUtil.isEmpty(strTargetDeviceId)) {
						strTargetDeviceId = remoteCopyPersistentInfo
								.getTestFLCCreatedTargetDeviceId(remoteCopy
										.getTargetLun().getDevId());
					}

					// The map is keyed by the R2 target lun with the R3 lun as value.
					// createGMFLCIfNeeded below still runs for every type-1 copy, whether or not a
					// target was found.
					if (!StringUtil.isEmpty(strTargetDeviceId)) {
						// Collect pair found
						mapR2andR3Pair
								.put(remoteCopy.getTargetLun(),
										new Lun(strTargetDeviceId));
					} else {
						log.printInfo("No test failed over infomation.");	
					}

					// create GM flashcopy if needed
					pprcUtil.createGMFLCIfNeeded(getDSArray(remoteCopy
							.getTargetLun()), remoteCopy.getTargetLun());
				}
			}// end of for each
			
			//if in preconfig case, we only return success, otherwise cleanup the necessary DS configurations.
			if (!preConfig) {
				//remove R3 target flashcopies
				cleanupR3FlashCopiesAndVolume(mapR2andR3Pair);
			}

			//Remove the test failovered info for R2 volumes from SRA DS.
			for (Map.Entry<Lun, Lun> r2andR3Pair : mapR2andR3Pair.entrySet()) {
				// Records are removed even in preConfig. Removal comes after cleanup, so an
				// exception during cleanup leaves the records in place.
				Lun sourceR2Lun = r2andR3Pair.getKey();
				remoteCopyPersistentInfo.removeVolumeTestFailovered(sourceR2Lun.getDevId());
			}
			

			Element eSuccess = executeOutDom.createElement("Success");
			eTargetGroup.appendChild(eSuccess);

		} catch (SRAInvalidGroupId e) {
			// Group id, array id and missing-mirror errors become an error element under
			// TargetGroup. Other SRA exceptions propagate to the caller.
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetGroup);
		} catch (SRANoMirrorExists e) {
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eTargetGroup);
		} catch (SRAIncorrectArrayId e) {
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eTargetGroup);
		} catch (NIParameterInvalidServerException e) {
			// A session creation failure is rethrown with code 4 instead of being written into the
			// XML.
			String strErrorMsg = "Fail to create NISessionID";
			log.printError(strErrorMsg);
			e.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new SRAStorageOperationFail(
					"Fail to create PPRCRelationshipUtil object", 4);
		}

		return getXMLString(executeOutDom);
	}

	/**
	 * Unlike the group path, no remote or intermediate connection check is made here.
	 */
	private String executeDeviceMM(String arrayId, String deviceId,
			Vector<String> wwpns) throws SRAException {
		log.printVerbose(getClass().getName() + " execute device start");

		Document executeOutDom = createNewDocDom();

		Element eTargetDevice = null;
		eTargetDevice = executeOutDom.createElement("TargetDevice");
		eTargetDevice.setAttribute("key", deviceId);

		executeOutDom.appendChild(eTargetDevice);

		try {
			if (!arrayId.toUpperCase().equals(
					localArray.getESSID().toString().toUpperCase())) {
				throw new SRAIncorrectArrayId("Array Id:" + arrayId);
			}

			// check device id format
			checkDeviceIdFormat(deviceId);

			// Find the source device
			Vector<CopyPairChain> listRemoteCopy = localArray.getPPRCs(
					new Lun(deviceId), true);

			// The pairs found are used only to show that the device is mirrored.
			if (listRemoteCopy.isEmpty()) {
				throw new SRANoMirrorExists("Device:" + deviceId);
			}

			String strTargetDeviceId = "";

			//Check persistent information for target device id
			strTargetDeviceId = remoteCopyPersistentInfo
					.getTestFailoveredTargetDeviceId(deviceId);
			// If no test-failovered target is recorded, the target recorded by
			// getTestFLCCreatedTargetDeviceId is used instead.
			if (StringUtil.isEmpty(strTargetDeviceId)) {
				strTargetDeviceId = remoteCopyPersistentInfo
						.getTestFLCCreatedTargetDeviceId(deviceId);
			}
			
			//Put the target device and source device pair to a hash map
			Map<Lun, Lun> mapR2andR3Pair = new Hashtable<Lun, Lun>();
			// With no recorded target, or in preConfig, nothing is cleaned up, but the device's
			// record is still removed below.
			if ((StringUtil.isEmpty(strTargetDeviceId)) || preConfig) {
				if (StringUtil.isEmpty(strTargetDeviceId)) {
					log.printInfo("No test failed over infomation.");
				}
				
				if (preConfig) {
					log.printInfo("In preconfig situation.");
				}

			} else {
				mapR2andR3Pair.put(new Lun(deviceId), new Lun(strTargetDeviceId));
				//remove R3 and FlashCopies
				cleanupR3FlashCopiesAndVolume(mapR2andR3Pair);
				
			}
			
			//Remove the test failovered info for R2 volumes from SRA DS.
			remoteCopyPersistentInfo.removeVolumeTestFailovered(deviceId);

			Element eSuccess = executeOutDom.createElement("Success");
			eTargetDevice.appendChild(eSuccess);

		} catch (SRAInvalidDeviceId e) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		} catch (SRAStorageOperationFail e) {
			// Unlike the group path, storage operation failures here are returned as an error
			// element.
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		} catch (SRAIncorrectArrayId e) {
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		} catch (SRANoMirrorExists e) {
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		}
		return getXMLString(executeOutDom);

	}

}
