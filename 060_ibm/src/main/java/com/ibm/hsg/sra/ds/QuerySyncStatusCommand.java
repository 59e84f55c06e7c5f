package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.config.ParamQuery;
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
 * Returns the synchronization status of data between replication volumes,
 * either for a single source device or for a consistency group, as an XML
 * document with a progress value per "DeviceSync" element.
 */
public class QuerySyncStatusCommand extends SRACommand {

	private static final Logger log = new Logger("QuerySyncStatusCommand");

	public QuerySyncStatusCommand(EssniService localArray,
			EssniService remoteArray) throws ParserConfigurationException {
		log.printVerbose("initialize start");
		this.localArray = localArray;
		this.remoteArray = remoteArray;
		// initialize SRA options
		this.initializeSRAOptionsWithLocalAndRemoteArray();
		log.printVerbose("initialize complete");
	}

	public String execute(String arrayId, String deviceId, String groupId,
			Vector<String> wwpns) throws SRAException {

		// Checked before the device branch, so in an MGM setup even a single-device query fails
		// while the intermediate site is down.
		if (isConfiguredAsMGM && !isInterUp)
			throw new SRMConnectionError("Intermediate Site");

		// Use the device id if possible
		if (!StringUtil.isEmpty(deviceId)) {
			// A device id takes precedence over a group id, and this path does not check the
			// remote connection first.
			return executeDeviceMM(arrayId, deviceId, wwpns);
		}

		// If no device id, only allowed for GM. If the connection to the remote
		// array is down, then throw an exception.
		if (!remoteArray.isConnected()) {
			throw new SRMConnectionError("Remote Site");
		}

		// Group ID must be specified.
		if (StringUtil.isEmpty(groupId)) {
			log.printError("Incorrect device id or group id");
			// This path returns a plain message instead of an XML document.
			return "Incorrect device id or group id";
		}

		// Ensure GroupId is valid.
		try {
			// A malformed group id is written into the XML document under the ConsistencyGroup
			// element rather than thrown.
			checkGroupIdFormat(groupId);
		} catch (SRAInvalidGroupId e) {
			e.printStackTrace();
			Element eConsistencyGroup = null;

			// create an empty XML document
			Document executeOutDom = createNewDocDom();
			eConsistencyGroup = executeOutDom
					.createElement("ConsistencyGroup");
			executeOutDom.appendChild(eConsistencyGroup);
			eConsistencyGroup
					.setAttribute("id", groupId);

			// handle sra exception
			handleSRAErrorException(e, executeOutDom, eConsistencyGroup);

			return getXMLString(executeOutDom);
		}

		// only for pre-configured tpcr
		if (tpcr && preConfig) {
			// When tpcr and preConfig are both set, the group is reported as complete at 100
			// without querying any array.
			Document executeOutDom = createNewDocDom();
			Element eConsistencyGroup = null;
			eConsistencyGroup = executeOutDom
					.createElement("ConsistencyGroup");
			executeOutDom.appendChild(eConsistencyGroup);
			eConsistencyGroup
					.setAttribute("id", groupId);

			Element eDeviceSync = executeOutDom.createElement("DeviceSync");
			eDeviceSync.setAttribute("id", groupId);
			eDeviceSync.setAttribute("status", "complete");

			Element eProgress = executeOutDom.createElement("Progress");
			eDeviceSync.appendChild(eProgress);
			Node nodeProgress = executeOutDom.createTextNode("100");
			eProgress.appendChild(nodeProgress);
			eConsistencyGroup.appendChild(eDeviceSync);

			return getXMLString(executeOutDom);
		}

		// check if the consistency group is GM or A2B2C MGM
		
		int intSessionId = Integer.valueOf(groupId, 16);				

		// Only an MGM configuration whose session has copies on the intermediate site can take the
		// A2B2C path; everything else is handled as GM.
		boolean isA2B2CMGM = false;
		// check if we can find out this mm group on intermediate, intermediate
		// as source
		Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();
		if (isConfiguredAsMGM) {
			log.printInfo("Find session pprc in intermediate site");

			listSessionRemoteCopies = interArray.getPPRCs(intSessionId);

			// check whether the remote copies found describe an A2B2C MGM setup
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

	protected ParamQuery getParamQuery() {
		return new ParamQuery();
	}

	/**
	 * Execute group query replication for GM
	 * 
	 * @param groupId
	 * @return
	 * @throws SRAException
	 */
	private String executeGroupGM(String arrayId, String groupId,
			Vector<String> wwpns) throws SRAException {
		log.printVerbose(getClass().getName() + " execute group start");
		Document executeOutDom = createNewDocDom();
		Element eSourceGroup = null;
		eSourceGroup = executeOutDom.createElement("ConsistencyGroup");
		eSourceGroup
				.setAttribute("id", groupId);
		executeOutDom.appendChild(eSourceGroup);

		try {
			int sessionId;
			try {
				// Parsed again inside the try so that a failure becomes SRAInvalidGroupId and is
				// written into the document.
				sessionId = Integer.parseInt(groupId, 16);
			} catch (NumberFormatException nfe) {
				throw new SRAInvalidGroupId("Invalid Consistency Group");
			}

			/*
			 * As some operations can be only performed on master, so we should
			 * find out the master Lss.
			 */
			LogicalSubsystem masterLss = findMasterLSS(sessionId, localArray);

			// check the state of the gm session
			checkStateOfGMSession(masterLss, sessionId, false, null);

			// checkStateOfGMSession is called with masterLss before this null check; a null master
			// is then reported as an invalid group.
			if (masterLss == null) {
				throw new SRAInvalidGroupId(
						"Invalid Consistency Group");
			}

			Element eDeviceSync = executeOutDom
					.createElement("DeviceSync");
			eDeviceSync.setAttribute("id",
					groupId);

			// get Out of Sync Status from master
			NIXDCQueryOOS[] oosOpts = { NIXDCQueryOOSBox.Option };
			NIXDCOutOfSyncStatus outOfSyncStatus = this.localArray
					.getXDCOutOfSync(masterLss, sessionId, oosOpts);

			long progress;
			if (outOfSyncStatus.allOOSBitmapsForAllVolumesAreZero()) {
				log.printInfo("All OOS bitmaps for all volumes are zero.");
				progress = 100;					
			} else {
				// get total volumes in session
				NIXDCSessionInfo latestSessionInfo = this.localArray
						.getLatestSessionInfo(masterLss, sessionId);
				int intTotalVolumesInSession = latestSessionInfo.getNumVolumes();
				log.printInfo("Total volumes in session is "
						+ StringUtil.wrapWithSquareBrackets(intTotalVolumesInSession));

				int intVolumesWithoutZeroedBitmapForOOS = outOfSyncStatus
						.getNumVolumesWithoutZeroedBitmapForOOS();
				log.printInfo("Num volumes without zeroed bitmap for OOS is "
						+ StringUtil.wrapWithSquareBrackets(intVolumesWithoutZeroedBitmapForOOS));

				// 100L widens the product to long before dividing. Example: 3 volumes with
				// non-zeroed bitmaps out of 12 in the session gives 900 / 12 = 75. A session total
				// of 0 throws ArithmeticException, which none of the catch blocks handles.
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

			eSourceGroup.appendChild(eDeviceSync);

		} catch (SRAInvalidGroupId e) {
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eSourceGroup);
		} catch (SRAStorageOperationFail e) {
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eSourceGroup);
		} catch (NIParameterInvalidServerException e) {
			// Thrown from a catch clause, so the sibling catch for SRAStorageOperationFail does
			// not see it. It leaves the method instead of being written into the XML; the same
			// holds for the InterruptedException case.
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

		log.printVerbose(getClass().getName() + " execute group end");

		return getXMLString(executeOutDom);
	}

	/**
	 * Execute group query replication for A2B2C MGM
	 * 
	 * @param groupId
	 * @return
	 * @throws SRAException
	 */
	private String executeGroupMGM(String arrayId, String groupId,
			Vector<String> wwpns) throws SRAException {
		log.printVerbose(getClass().getName() + " execute group mgm start");

		Document executeOutDom = createNewDocDom();

		Element eSourceGroup = null;

		eSourceGroup = executeOutDom.createElement("ConsistencyGroup");
		eSourceGroup
				.setAttribute("id", groupId);
		executeOutDom.appendChild(eSourceGroup);

		try {
			int sessionId;
			try {
				sessionId = Integer.parseInt(groupId, 16);
			} catch (NumberFormatException nfe) {
				throw new SRAInvalidGroupId("Invalid Consistency Group");
			}

			// query the session's remote copies on the intermediate site
			Collection<CopyPairChain> listRemoteCopy = interArray.getPPRCs(sessionId);

			// check if id is valid
			if (listRemoteCopy.isEmpty()) {
				throw new SRANoMirrorExists("Group Id:" + groupId);
			}

			// find the MM remote copies from the production site to the
			// intermediate site
			List<RemoteCopy> mmPairs = new Vector<RemoteCopy>();

			// Each session chain's source LUN on the intermediate site is looked up there; chains
			// with no matching relationship are skipped.
			for (CopyPairChain copyPairChain : listRemoteCopy) {
				RemoteCopy remoteCopy;
				remoteCopy = copyPairChain.getRemoteCopy();

				Lun gcLunOnSite2 = remoteCopy.getSourceLun();
				log.printInfo("Start to find mm relationship on inter site as target, prodcution->inter:"		
						+ StringUtil.wrapWithSquareBrackets(gcLunOnSite2));

				Vector<CopyPairChain> listMMRemoteCopiesA2B = interArray
						.getPPRCs(gcLunOnSite2, true);

				if (listMMRemoteCopiesA2B.isEmpty()) {
					continue;
				}

				RemoteCopy mmRemoteCopy = null;
				for (CopyPairChain mmPairChain : listMMRemoteCopiesA2B) {
					mmRemoteCopy = mmPairChain.getRemoteCopy();
					
					// For each LUN, only the first relationship whose source lies on the local
					// array is kept; array ids are compared ignoring case.
					if (mmRemoteCopy.getSourceLun().getArrayId()
							.equalsIgnoreCase(localArray.getESSID().toString())) {
						mmPairs.add(mmRemoteCopy);
						break;
					}
					
				}
			}

			if (mmPairs.isEmpty()) {
				log.printError("No mm relationship found");
				throw new SRANoMirrorExists("Group Id:" + groupId);
			}
			
			boolean isAllMMPairsSyncCompleted = true;
			
			// The loop stops at the first MM pair below 100, so the reported progress is that
			// pair's value and the session query below is skipped. When every pair reaches 100,
			// the session value replaces it if a master LSS is found; otherwise 100 stands.
			long progress = 0;
			
			for (RemoteCopy remoteCopy: mmPairs) {
				if (remoteCopy == null)
					continue;
				
				// check the state of the remote copy
				checkStateOfRemoteCopy(remoteCopy, false);

				// Get out of sync tracks
				long outOfSyncTracks = remoteCopy.getOutOfSyncTracks();

				// get the total number of tracks
				long totalTracks = remoteCopy.getSourceLun().getCapacity();

				// Determine progress
				if (totalTracks > 0) {
					// Capacity is used as the track total. Example: 1000 tracks with 250 out of
					// sync gives (750 * 100) / 1000 = 75. Division truncates, so 999 synced of
					// 1000 gives 99, not 100. A non-positive total counts as fully synced.
					progress = (((totalTracks - outOfSyncTracks) * 100) / totalTracks);
				} else {
					progress = 100;
				}
				
				if (progress != 100) {
					log.printInfo("MM remote copy " +
							remoteCopy + 
							" sync is not completed.");
					isAllMMPairsSyncCompleted = false;
					break;
				}
			}
			
			Element eDeviceSync = executeOutDom
			.createElement("DeviceSync");
			eDeviceSync.setAttribute("id",
					groupId);				

			// Unlike the GM path, the master LSS and the out-of-sync status come from the
			// intermediate array.
			LogicalSubsystem masterLss = findMasterLSS(sessionId, interArray);
			// check the state of the gm session
			checkStateOfGMSession(masterLss, sessionId, false, null);
			if (masterLss != null && isAllMMPairsSyncCompleted) {
				NIXDCQueryOOS[] oosOpts = { NIXDCQueryOOSBox.Option };
				NIXDCOutOfSyncStatus outOfSyncStatus = this.interArray
						.getXDCOutOfSync(masterLss, sessionId, oosOpts);
				
				if (outOfSyncStatus.allOOSBitmapsForAllVolumesAreZero()) {
					log.printInfo("All OOS bitmaps for all volumes are zero.");
					progress = 100;
				} else {
					// get total volumes in session
					NIXDCSessionInfo latestSessionInfo = this.interArray.getLatestSessionInfo(
							masterLss, sessionId);
					int intTotalVolumesInSession = latestSessionInfo
							.getNumVolumes();
					log.printInfo("Total volumes in session is " +
							StringUtil.wrapWithSquareBrackets(intTotalVolumesInSession));
	
					int intVolumesWithoutZeroedBitmapForOOS = outOfSyncStatus
							.getNumVolumesWithoutZeroedBitmapForOOS();
					log.printInfo("Num volumes without zeroed bitmap for OOS is " +
							StringUtil.wrapWithSquareBrackets(intVolumesWithoutZeroedBitmapForOOS));
	
					// Same formula as the GM path: zeroed volume count times 100 over the
					// session's volume count, truncated; a zero total throws here as well.
					progress = ((intTotalVolumesInSession - intVolumesWithoutZeroedBitmapForOOS) * 100L) / intTotalVolumesInSession;
				}				
				
			}	
			eDeviceSync.setAttribute("status",
					StringUtil.convertStateToString(progress));

			Element eProgress = executeOutDom
					.createElement("Progress");
			eDeviceSync.appendChild(eProgress);

			Node nodeProgress = executeOutDom.createTextNode(Long
					.toString(progress));
			eProgress.appendChild(nodeProgress);

			eSourceGroup.appendChild(eDeviceSync);
		} catch (SRANoMirrorExists e) {
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eSourceGroup);
		} catch (SRAInvalidGroupId e) {
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eSourceGroup);
		} catch (SRAStorageOperationFail e) {
			log.printError(e.getMessage());
			handleSRAErrorException(e, executeOutDom, eSourceGroup);
		} catch (NIParameterInvalidServerException e) {
			// As in the GM path, this escapes the method rather than being written into the
			// document.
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
		log
				.printVerbose(getClass().getName() + " execute group mgm end");
		return getXMLString(executeOutDom);
	}

	/**
	 * Get master lss
	 * 
	 * @param sessionId - session id
	 * @param array - location of query
	 * @return
	 */
	protected LogicalSubsystem findMasterLSS(int sessionId, EssniService array) {
		return GMUtil.findMasterLSS(sessionId, array);
	}

	private String executeDeviceMM(String arrayId, String deviceId, Vector<String> wwpns)
			throws SRAException {
		log.printVerbose(getClass().getName() + " execute device start");

		// Create an empty XML document.
		Document executeOutDom = createNewDocDom();

		// create and add the "SourceDevice" element to the document.
		Element eSourceDevice = null;
		eSourceDevice = executeOutDom.createElement("SourceDevice");
		eSourceDevice.setAttribute(
				"id", deviceId);
		executeOutDom.appendChild(eSourceDevice);

		try {
			// make sure that this site is the local site (source to target copy services)
			if (!arrayId.toUpperCase().equals(
					this.localArray.getESSID().toString().toUpperCase())) {
				throw new SRAIncorrectArrayId("Array Id:" + arrayId);
			}

			// Ensure deviceId is valid
			checkDeviceIdFormat(deviceId);
			
			// Same shortcut as for groups, but only after the array id and device id checks have
			// passed.
			if (tpcr && preConfig) {
				Element eDeviceSync = executeOutDom.createElement("DeviceSync");
				eDeviceSync.setAttribute("id", deviceId);
				eDeviceSync.setAttribute("status", "complete");

				Element eProgress = executeOutDom.createElement("Progress");
				eDeviceSync.appendChild(eProgress);
				Node nodeProgress = executeOutDom.createTextNode("100");
				eProgress.appendChild(nodeProgress);
				eSourceDevice.appendChild(eDeviceSync);

				return getXMLString(executeOutDom);
			}
			
			//a source to target copy service relationship
			Vector<CopyPairChain> listRemoteCopy;
			
			Lun queryLun = new Lun(deviceId);			
	
			listRemoteCopy = localArray.getPPRCs(queryLun, false);
	
			// check if id is valid
			if (listRemoteCopy.size() == 0) {
				throw new SRANoMirrorExists("DeviceId id:" + deviceId);
			}
	
			// remote copy will be updated when multiple remote copies exist
			List<RemoteCopy> originalRemoteCopies = new ArrayList<RemoteCopy>();
			// loop through them all
			for (CopyPairChain pairChain : listRemoteCopy) {
				RemoteCopy rc = pairChain.getRemoteCopy();
				originalRemoteCopies.add(rc);
			}

			List<RemoteCopy> updatedRemoteCopies;
			try {
				// A query failure is rethrown inside the try, so the SRAStorageOperationFail catch
				// below writes it into the document with the failure reason code.
				updatedRemoteCopies = getMostRecentPPRCStatus(originalRemoteCopies);
			} catch (PPRCQueryFailedException e) {
				log.printError("Error in Querying PPRCs" + e);
				throw new SRAStorageOperationFail("Fail query pprcs:" + originalRemoteCopies
						+ " Error Code:" + e.getFailureReasonCode(), e.getFailureReasonCode());
			}
			
			// One DeviceSync element is added per relationship; a null entry ends the loop with
			// SRANoMirrorExists.
			for (RemoteCopy rc : updatedRemoteCopies) {
				if (rc != null) {
				
					String peerArrayId = rc.getTargetLun().getArrayId();
					// When the pair's target is on a different array than the current remote one,
					// the remote array is replaced before the state check. The result must be
					// non-null and connected.
					if (!rc.getTargetLun().getArrayId().equalsIgnoreCase(this.remoteArray.getESSID().toString())) {
						replaceRemoteArray(peerArrayId);		

						// if remote array is still null or not connected, throw exception
						if (this.remoteArray == null
								|| !this.remoteArray.isConnected()) {
							throw new SRMConnectionError("Remote Site");
						}			
					}
	
					// check the state of the remote copy
					checkStateOfRemoteCopy(rc, false);
	
					// create and append a "DeviceSync" element to the "SourceDevice".
					Element eDeviceSync = executeOutDom.createElement("DeviceSync");
					eDeviceSync.setAttribute("id",rc.getSourceLun().getId());
	
					// get the state
					eDeviceSync.setAttribute("status",StringUtil.convertStateToString(rc.getState()));
	
					// Get out of sync tracks
					long outOfSyncTracks = rc.getOutOfSyncTracks();
	
					// get the total number of tracks
					long totalTracks = rc.getSourceLun().getCapacity();
	
					// Determine progress
					long progress =0;
					if (totalTracks > 0){
						progress = (((totalTracks - outOfSyncTracks) * 100) / totalTracks);
					} else {
						progress = 100;
					}
	
					Element eProgress = executeOutDom
							.createElement("Progress");
					eDeviceSync.appendChild(eProgress);
	
					Node nodeProgress = executeOutDom.createTextNode(Long
							.toString(progress));
					eProgress.appendChild(nodeProgress);
	
	
					eSourceDevice.appendChild(eDeviceSync);
				} else {
					throw new SRANoMirrorExists("DeviceId id:" + deviceId);
				}
			}
		} catch (SRAInvalidDeviceId e){
			e.printStackTrace();
			this.handleSRAErrorException(e, executeOutDom, eSourceDevice);	
		} catch (SRAIncorrectArrayId e) {
			log.printError(e.getMessage());
			this.handleSRAErrorException(e, executeOutDom, eSourceDevice);
		} catch (SRANoMirrorExists e) {
			log.printError(e.getMessage());
			this.handleSRAErrorException(e, executeOutDom, eSourceDevice);
		} catch (SRAStorageOperationFail e) {
			log.printError(e.getMessage());
			this.handleSRAErrorException(e, executeOutDom, eSourceDevice);
		} 

		log.printVerbose(getClass().getName() + " execute device end");

		// Return the XML document as a string.
		return getXMLString(executeOutDom);
	}

	
}
