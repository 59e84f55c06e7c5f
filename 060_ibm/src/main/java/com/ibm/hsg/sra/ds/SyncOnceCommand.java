/*
 * Reports how far replication has progressed for one source device or for one consistency group,
 * and answers with an XML document. execute picks the path: a device id goes to executeDeviceMM,
 * otherwise the hexadecimal group id is read as a session number for executeGroupGM or
 * executeGroupMGM. The MGM path is used only under an MGM configuration when the intermediate
 * array holds PPRCs for the session and isA2B2CMGMByRCsFoundOnInterSite accepts them. Both group
 * paths read the out-of-sync bitmaps of the session's master LSS and report the share of volumes
 * already in sync, while the device path compares out-of-sync tracks with source capacity. Most
 * expected failures are written into the returned document rather than thrown.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.PPRCQueryFailedException;
import com.ibm.hsg.sra.error.SRAIncorrectArrayId;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRANoMirrorExists;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.util.GMUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOSBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Works on state kept in its SRACommand parent: localArray, remoteArray, interArray and the tpcr,
 * preConfig and MGM flags. replaceRemoteArray may change remoteArray during a device query, so
 * later calls on the same instance can reach a different remote array.
 */
public class SyncOnceCommand extends SRACommand {
	/**
	 * The static logger of SyncOnceCommand
	 */
	private static final Logger log = new Logger("SyncOnceCommand");

	/**
	 * Constructor for SyncOnceCommand
	 * 
	 * @param localArray
	 *            The essni service on local site
	 * @param remoteArray
	 *            The essni service on remote site
	 * @throws ParserConfigurationException
	 */
	public SyncOnceCommand(EssniService localArray, EssniService remoteArray)
			throws ParserConfigurationException {
		log.printVerbose("initialize start");
		this.localArray = localArray;
		this.remoteArray = remoteArray;
		// Runs only after both arrays are stored, so the option setup sees them.
		initializeSRAOptionsWithLocalAndRemoteArray();
		log.printVerbose("initialize complete");
	}

	/**
	 * Reports the synchronization progress of the given device or
	 * consistency group.
	 * 
	 * @param arrayId
	 *            The array id
	 * @param deviceId
	 *            The device id
	 * @param groupId
	 *            The group id
	 * @param wwpns
	 *            Vector<String> list of one or more WWPNs, which belong to the 
	 * physical HBAs associated with this operation
	 * @return the xml string contains the return information
	 */
	@Override
	public String execute(String arrayId, String deviceId, String groupId,
			Vector<String> wwpns) throws SRAException {
		// Under an MGM configuration nothing can be reported while the intermediate site is down,
		// so this check comes before both the device and the group path.
		if (isConfiguredAsMGM && !isInterUp) {
			throw new SRMConnectionError("Intermediate Site");
		}

		// A non-empty device id takes precedence: the group id is then ignored, and the
		// remote-site connection is not checked at this point.
		if (!StringUtil.isEmpty(deviceId)) {

			return executeDeviceMM(arrayId, deviceId, wwpns);

		} else if (!remoteArray.isConnected()) {
			throw new SRMConnectionError("Remote Site");
		} else if (StringUtil.isEmpty(groupId)) {
			// With neither id given, a plain message is returned, not an XML document.
			log.printError("Incorrect device id or group id");
			return "Incorrect device id or group id";
		}

		try {
			// An invalid group id is reported inside a ConsistencyGroup element that carries the
			// id as given, rather than thrown.
			checkGroupIdFormat(groupId);
		} catch (SRAInvalidGroupId e1) {
			e1.printStackTrace();
			// Element for return
			Element eConsistencyGroup = null;
			Document executeOutDom = createNewDocDom();

			eConsistencyGroup = executeOutDom
					.createElement("ConsistencyGroup");
			executeOutDom.appendChild(eConsistencyGroup);
			eConsistencyGroup.setAttribute("id", groupId);

			handleSRAErrorException(e1, executeOutDom, eConsistencyGroup);

			return getXMLString(executeOutDom);
		}

		// When tpcr and preConfig are both set, no array is queried and the group is reported as
		// complete at 100 percent.
		if (tpcr && preConfig) {

			Document executeOutDom = createNewDocDom();

			Element eConsistencyGroup = null;
			eConsistencyGroup = executeOutDom
					.createElement("ConsistencyGroup");
			executeOutDom.appendChild(eConsistencyGroup);
			eConsistencyGroup.setAttribute("id", groupId);

			Element eDeviceSync = executeOutDom
					.createElement("DeviceSync");
			eDeviceSync.setAttribute("id", groupId);
			eDeviceSync.setAttribute("status", "complete");

			Element eProgress = executeOutDom.createElement("Progress");
			eDeviceSync.appendChild(eProgress);
			Node nodeProgress;
			nodeProgress = executeOutDom.createTextNode("100");
			eProgress.appendChild(nodeProgress);

			eConsistencyGroup.appendChild(eDeviceSync);

			return getXMLString(executeOutDom);
		}

		// The group id is read as hexadecimal, so "1A" names session 26.
		int intSessionId = Integer.valueOf(groupId, 16);

		boolean isA2B2CMGM = false;
		Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();
		// Only an MGM configuration looks at the intermediate site. A non-empty list of session
		// PPRCs there must still pass isA2B2CMGMByRCsFoundOnInterSite, and every other case falls
		// back to the GM path.
		if (isConfiguredAsMGM) {
			log.printInfo("Find session pprc in intermediate site");
			listSessionRemoteCopies = interArray.getPPRCs(intSessionId);

			if (!listSessionRemoteCopies.isEmpty()) {
				isA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(
						listSessionRemoteCopies, interArray, remoteArray);
			}
		}

		if (isA2B2CMGM) {
			return executeGroupMGM(arrayId, groupId, wwpns);
		} else {
			return executeGroupGM(arrayId, groupId, wwpns);
		}
	}

	/**
	 * Builds the GM report for the session named by groupId on the local array. The session state
	 * is checked at the master LSS before the out-of-sync query, and progress is the percentage of
	 * session volumes whose OOS bitmap is zero. arrayId and wwpns are not read.
	 */
	private String executeGroupGM(String arrayId, String groupId,
			Vector<String> wwpns) throws SRAException {
		log.printVerbose(this.getClass().getName() + " execute consistency group start");
		// Element for return
		Element eConsistencyGroup = null;
		Document executeOutDom = createNewDocDom();
		eConsistencyGroup = executeOutDom
				.createElement("ConsistencyGroup");
		executeOutDom.appendChild(eConsistencyGroup);
		eConsistencyGroup.setAttribute("id", groupId);
		log.printInfo("In GM situation");
		int sessionId = Integer.valueOf(groupId, 16);
		try {
			// Collects the session's copy chains from the local array and its valid peer
			// sub-arrays. An empty result means no mirror and ends as an error element.
			Collection<CopyPairChain> listRemoteCopy = getMasterAndSubRemoteCopiesInSession(
					sessionId, localArray, remoteArray, vecValidPeerSubArrayIds);
			if (listRemoteCopy.size() == 0) {
				throw new SRANoMirrorExists("Group Id:" + groupId);
			}

			// Identify Master LSS.
			LogicalSubsystem masterLss = findMasterLSS(sessionId, localArray);
			log.printInfo("Found master lss:" + masterLss);
			// Check the state of the GM session before querying the
			// out-of-sync status.
			checkStateOfGMSession(masterLss, sessionId, true, listRemoteCopy);

			Element eDeviceSync = executeOutDom
					.createElement("DeviceSync");
			eDeviceSync.setAttribute("id", groupId);

			// Get the Out-Of-Sync bitmap.
			NIXDCQueryOOS[] oosOpts = new NIXDCQueryOOS[] { NIXDCQueryOOSBox.Option };
			NIXDCOutOfSyncStatus outOfSyncStatus = localArray
					.getXDCOutOfSync(masterLss, sessionId, oosOpts);

			long progress = 100L;
			// When every bitmap is zero, the session info is never fetched and progress stays 100.
			if (outOfSyncStatus.allOOSBitmapsForAllVolumesAreZero()) {
				log.printInfo("All OOS bitmaps for all volumes are zero.");
				// progress = 100
			} else {
				// Progress is the percentage of volumes in the session
				// with a zeroed OOS bitmap.
				NIXDCSessionInfo latestSessionInfo = localArray
						.getLatestSessionInfo(masterLss, sessionId);
				int intTotalVolumesInSession = latestSessionInfo.getNumVolumes();
				log.printInfo("Total volumes in session is " + StringUtil
						.wrapWithSquareBrackets(Integer.valueOf(intTotalVolumesInSession)));

				int intVolumesWithoutZeroedBitmapForOOS = outOfSyncStatus
						.getNumVolumesWithoutZeroedBitmapForOOS();

				log.printInfo("Num volumes without zeroed bitmap for OOS is "
						+ StringUtil.wrapWithSquareBrackets(Integer
								.valueOf(intVolumesWithoutZeroedBitmapForOOS)));
				// 100L keeps the multiplication in long arithmetic, and the result is truncated.
				// For example, 3 zeroed of 12 volumes gives 25.
				progress = ((intTotalVolumesInSession - intVolumesWithoutZeroedBitmapForOOS) * 100L)
						/ intTotalVolumesInSession;
			}
			// The status text is derived from the progress number, not from a pair state.
			eDeviceSync.setAttribute("status",
					StringUtil.convertStateToString(progress));

			Element eProgress = executeOutDom.createElement("Progress");
			eDeviceSync.appendChild(eProgress);
			Node nodeProgress = executeOutDom
					.createTextNode(Long.toString(progress));
			eProgress.appendChild(nodeProgress);

			eConsistencyGroup.appendChild(eDeviceSync);
		} catch (SRANoMirrorExists e) {
			handleSRAErrorException(e, executeOutDom, eConsistencyGroup);
		} catch (SRAStorageOperationFail e) {
			handleSRAErrorException(e, executeOutDom, eConsistencyGroup);
		} catch (NIParameterInvalidServerException e) {
			String strErrorMsg = "Fail to create NISessionID";
			log.printError(strErrorMsg);
			e.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		} catch (InterruptedException ie) {
			String strErrorMsg = "Fail to sleep current thread";
			log.printError(strErrorMsg);
			ie.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		}
		log.printVerbose(this.getClass().getName() + " execute consistency group end");
		return getXMLString(executeOutDom);
	}

	/**
	 * Builds the MGM report. The session's PPRCs are read from the intermediate array, and each
	 * needs a matching pair from the local array into that site. The out-of-sync bitmaps come from
	 * the intermediate array's master LSS. arrayId and wwpns are not read.
	 */
	private String executeGroupMGM(String arrayId, String groupId,
			Vector<String> wwpns) throws SRAException {
		log.printVerbose(this.getClass().getName() + " execute consistency group start");

		// Element for return
		Element eConsistencyGroup = null;
		Document executeOutDom = createNewDocDom();
		eConsistencyGroup = executeOutDom
				.createElement("ConsistencyGroup");
		executeOutDom.appendChild(eConsistencyGroup);
		eConsistencyGroup.setAttribute("id", groupId);
		log.printInfo("In MGM situation");
		int sessionId = Integer.parseInt(groupId, 16);
		try {
			Collection<CopyPairChain> listRemoteCopy = getInterArray()
					.getPPRCs(sessionId);

			if (listRemoteCopy.size() == 0) {
				throw new SRANoMirrorExists("Group Id:"
						+ groupId);
			}

			List<RemoteCopy> mmPairs = new Vector<RemoteCopy>();
			// For each session pair on the intermediate site, its source LUN there is looked up
			// among the intermediate array's PPRCs. Only the first pair whose source array id
			// matches the local ESSID, compared without case, is kept, and chains with no such
			// pair add nothing.
			for (CopyPairChain copyPairChain : listRemoteCopy) {
				RemoteCopy remoteCopy = copyPairChain.getRemoteCopy();

				Lun gcLunOnSite2 = remoteCopy.getSourceLun();

				// Search the inter site for the MM relationship coming from
				// the local site
				log.printInfo("Start to find mm relationship on inter site as target, prodcution->inter:" + gcLunOnSite2);
				Vector<CopyPairChain> listMMRemoteCopiesA2B = interArray
						.getPPRCs(gcLunOnSite2, true);

				if (!listMMRemoteCopiesA2B.isEmpty()) {
					RemoteCopy mmRemoteCopy = null;
					for (CopyPairChain mmPairChain : listMMRemoteCopiesA2B) {
						mmRemoteCopy = mmPairChain.getRemoteCopy();

						if (mmRemoteCopy.getSourceLun().getArrayId()
								.equalsIgnoreCase(
										localArray.getESSID().toString())) {
							mmPairs.add(mmRemoteCopy);
							break;
						}
					}
				}
			}
			// Fails only when no chain had a local-site pair, so a session where just some chains
			// lack one still goes on.
			if (mmPairs.isEmpty()) {
				log.printError("No mm relationship found");
				throw new SRANoMirrorExists("Group Id:"
						+ groupId);
			}

			// Refreshes the collected pairs. Null entries in the refreshed list are skipped here,
			// whereas the device path treats them as a missing mirror.
			mmPairs = getMostRecentPPRCStatus(mmPairs);
			for (RemoteCopy remoteCopy : mmPairs) {
				if (remoteCopy == null) {
					continue;
				}
				checkStateOfRemoteCopy(remoteCopy, false);
			}

			// The master LSS is looked up on the intermediate array, the same array whose PPRCs
			// defined this session above.
			LogicalSubsystem masterLss = findMasterLSS(sessionId, interArray);
			checkStateOfGMSession(masterLss, sessionId, true, listRemoteCopy);

			Element eDeviceSync = executeOutDom
					.createElement("DeviceSync");
			eDeviceSync.setAttribute("id", groupId);

			NIXDCQueryOOS[] oosOpts = new NIXDCQueryOOS[] { NIXDCQueryOOSBox.Option };
			NIXDCOutOfSyncStatus outOfSyncStatus = interArray
					.getXDCOutOfSync(masterLss, sessionId, oosOpts);

			long progress = 100L;
			if (outOfSyncStatus.allOOSBitmapsForAllVolumesAreZero()) {
				log.printInfo("All OOS bitmaps for all volumes are zero.");
			} else {
				// Progress is the percentage of volumes in the session
				// with a zeroed OOS bitmap.
				NIXDCSessionInfo latestSessionInfo = interArray
						.getLatestSessionInfo(masterLss,
								sessionId);
				int intTotalVolumesInSession = latestSessionInfo.getNumVolumes();
				log.printInfo("Total volumes in session is " + StringUtil
						.wrapWithSquareBrackets(Integer.valueOf(intTotalVolumesInSession)));

				int intVolumesWithoutZeroedBitmapForOOS = outOfSyncStatus
						.getNumVolumesWithoutZeroedBitmapForOOS();

				log.printInfo("Num volumes without zeroed bitmap for OOS is "
						+ StringUtil.wrapWithSquareBrackets(Integer
								.valueOf(intVolumesWithoutZeroedBitmapForOOS)));
				// Uses the same truncating percentage as the GM path. For example, 8 volumes with
				// 2 still out of sync give 6 * 100 / 8 = 75.
				progress = ((intTotalVolumesInSession - intVolumesWithoutZeroedBitmapForOOS) * 100L)
						/ intTotalVolumesInSession;
			}
			eDeviceSync.setAttribute("status",
					StringUtil.convertStateToString(progress));

			Element eProgress = executeOutDom.createElement("Progress");
			eDeviceSync.appendChild(eProgress);
			Node nodeProgress = executeOutDom.createTextNode(Long
					.toString(progress));
			eProgress.appendChild(nodeProgress);

			eConsistencyGroup.appendChild(eDeviceSync);
		} catch (SRANoMirrorExists e) {
			handleSRAErrorException(e, executeOutDom, eConsistencyGroup);
		} catch (SRAStorageOperationFail e) {
			handleSRAErrorException(e, executeOutDom, eConsistencyGroup);
		}catch (PPRCQueryFailedException e) {
			log.printError(e.getMessage());
			handleSRAException(new SRAStorageOperationFail("PPRC Query Failed:" +e.getMessage(),
					4));
		} catch (NIParameterInvalidServerException e) {
			String strErrorMsg = "Fail to create NISessionID";
			log.printError(strErrorMsg);
			e.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		} catch (InterruptedException ie) {
			String strErrorMsg = "Fail to sleep current thread";
			log.printError(strErrorMsg);
			ie.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		}
		log.printVerbose(this.getClass().getName() + " execute consistency group end");
		return getXMLString(executeOutDom);
	}

	/**
	 * Builds the device report. The array id must be the local ESSID, the device's PPRCs on the
	 * local array are refreshed, and each pair adds a DeviceSync element whose progress compares
	 * out-of-sync tracks with source capacity. wwpns is not read.
	 */
	private String executeDeviceMM(String arrayId, String deviceId,
			Vector<String> wwpns) throws SRAException {

		log.printVerbose(this.getClass().getName() + " execute device start");

		// Element for return
		Element eSourceDevice = null;
		Document executeOutDom = createNewDocDom();
		eSourceDevice = executeOutDom.createElement("SourceDevice");
		executeOutDom.appendChild(eSourceDevice);
		eSourceDevice.setAttribute("id", deviceId);

		try {
			// Check local arrary id
			if (!arrayId.equalsIgnoreCase(localArray.getESSID().toString())) {
				throw new SRAIncorrectArrayId("Array Id:" + arrayId);
			}
			// check device id
			checkDeviceIdFormat(deviceId);

			// Unlike the group path, this shortcut comes after the array id and device id checks,
			// so invalid ids are still reported when tpcr and preConfig are set.
			if (tpcr && preConfig) {
				Element eDeviceSync = executeOutDom
						.createElement("DeviceSync");
				eDeviceSync.setAttribute("id", deviceId);
				eDeviceSync.setAttribute("status", "complete");

				Element eProgress = executeOutDom
						.createElement("Progress");
				eDeviceSync.appendChild(eProgress);
				Node nodeProgress;
				nodeProgress = executeOutDom.createTextNode("100");
				eProgress.appendChild(nodeProgress);

				eSourceDevice.appendChild(eDeviceSync);

				return getXMLString(executeOutDom);
			}

			// Looks up the pairs of the device, given as a LUN, on the local array.
			Vector<CopyPairChain> listRemoteCopy = localArray.getPPRCs(new Lun(
					deviceId), false);

			// Provide failure indication that mirror does not exist if the
			// volume pair specified does not exist.
			if (listRemoteCopy.size() == 0) {
				throw new SRANoMirrorExists("Device id:"
						+ deviceId);
			}

			List<RemoteCopy> originalRemoteCopies = new ArrayList<RemoteCopy>();
			for (CopyPairChain pairChain : listRemoteCopy) {
				RemoteCopy rc = pairChain.getRemoteCopy();
				originalRemoteCopies.add(rc);
			}
			List<RemoteCopy> updatedRemoteCopies;
			try {
				updatedRemoteCopies = getMostRecentPPRCStatus(originalRemoteCopies);
			} catch (PPRCQueryFailedException e) {
				log.printError(("Error in Querying PPRCs") + e);
				throw new SRAStorageOperationFail("Fail query pprcs:"
						+ originalRemoteCopies + " Error Code:"
						+ e.getFailureReasonCode(), e.getFailureReasonCode());
			}

			// A pair missing from the refreshed list aborts the whole device report with a
			// no-mirror error, even after earlier pairs were added.
			for (RemoteCopy rc : updatedRemoteCopies) {
				if (rc == null) {
					throw new SRANoMirrorExists("Device id:" + deviceId);
				}

				String peerArrayId = rc.getTargetLun().getArrayId();
				// A pair whose target array differs from the current remoteArray triggers
				// replaceRemoteArray with that target array id. If no connected remote array
				// results, SRMConnectionError is thrown and, since nothing below catches it,
				// leaves this method.
				if (!(rc.getTargetLun().getArrayId()
						.equalsIgnoreCase(remoteArray.getESSID().toString()))) {
					replaceRemoteArray(peerArrayId);

					if (remoteArray == null || !remoteArray.isConnected()) {
						throw new SRMConnectionError(
								"Remote Site");
					}
				}

				checkStateOfRemoteCopy(rc, true);

				Element eDeviceSync = executeOutDom
						.createElement("DeviceSync");
				eDeviceSync.setAttribute("id", rc.getSourceLun()
						.getId());
				eDeviceSync.setAttribute("status",
						StringUtil.convertStateToString(rc.getState()));

				List<RemoteCopy> list = new ArrayList<RemoteCopy>(1);
				list.add(rc);

				try {
					// The pair is queried once more just before its out-of-sync tracks are read,
					// so progress uses the latest counts rather than those from the batch refresh
					// above.
					rc = getMostRecentPPRCStatus(list).get(0);

					long outOfSyncTracks = rc.getOutOfSyncTracks();
					long totalTracks = rc.getSourceLun().getCapacity();
					long progress;

					// Capacity serves as the track total. For example, 1000 tracks with 250 out of
					// sync give 750 * 100 / 1000 = 75, and a capacity of zero or less reports 100.
					if (totalTracks > 0)
						progress = (totalTracks - outOfSyncTracks) * 100
								/ totalTracks;
					else
						progress = 100;

					Element eProgress = executeOutDom
							.createElement("Progress");
					eDeviceSync.appendChild(eProgress);
					Node nodeProgress = executeOutDom.createTextNode(Long
							.toString(progress));
					eProgress.appendChild(nodeProgress);

					eSourceDevice.appendChild(eDeviceSync);
				} catch (PPRCQueryFailedException e) {
					log.printError(e.getMessage());
					throw new SRANoMirrorExists(e.getMessage());
				}
			}
		} catch (SRAInvalidDeviceId sida) {
			sida.printStackTrace();
			handleSRAErrorException(sida, executeOutDom, eSourceDevice);
		} catch (SRAIncorrectArrayId saia) {
			log.printError(saia.getMessage());
			handleSRAErrorException(saia, executeOutDom, eSourceDevice);
		} catch (SRANoMirrorExists snme) {
			log.printError(snme.getMessage());
			handleSRAErrorException(snme, executeOutDom, eSourceDevice);
		} catch (SRAStorageOperationFail ssof) {
			log.printError(ssof.getMessage());
			handleSRAErrorException(ssof, executeOutDom, eSourceDevice);
		}

		log.printVerbose(this.getClass().getName() + " execute device end");
		return getXMLString(executeOutDom);
	}

	/**
	 * Used by both group paths: with the local array for GM and with the intermediate array for
	 * MGM.
	 */
	protected LogicalSubsystem findMasterLSS(int sessionId, EssniService array) {
		// Logic to find the master LSS, kept in its own method so that
		// subclasses can override it
		return GMUtil.findMasterLSS(sessionId, array);
	}

	/**
	 * Only the MGM path reads the intermediate array through this accessor, and only for the
	 * session lookup; its other intermediate lookups use interArray directly.
	 */
	protected EssniService getInterArray() {
		return this.interArray;
	}
}
