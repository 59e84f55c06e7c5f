/*
 * Handles the prepareFailover command on the local array and returns its outcome as an XML
 * document. execute chooses a per-device or a per-group path, depending on which id is given. The
 * device path saves path port information for each copy pair of the LUN, then freezes and resets
 * its consistency group. The group path checks that the sites are reachable, gathers the session's
 * copies, pauses a running global mirror session at most once, and suspends each copy. In the
 * A->B->C MGM case it instead suspends, freezes and resets the local copy toward the intermediate
 * array.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRANoMirrorExists;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.util.StatusFileUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueSource;

import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Class handle 'prepareFailover' command
 * 
 */
class PrepareFailover extends SRACommand {

	private static final Logger log = new Logger(PrepareFailover.class.getSimpleName());

	/**
	 * Both arrays are assigned before initializeSRAOptionsWithLocalAndRemoteArray is called, so
	 * the initializer sees both of them.
	 */
	public PrepareFailover(EssniService localArray, EssniService remoteArray) throws ParserConfigurationException {

		log.printVerbose(this.getClass().getName() + " initialization start");

		this.localArray = localArray;
		this.remoteArray = remoteArray;
		initializeSRAOptionsWithLocalAndRemoteArray();

		log.printVerbose(this.getClass().getName() + " initialization end");
	}

	@Override
	public String execute(String arrayId, String deviceId, String groupId, Vector<String> strVector)
	throws SRAException {
		// The array id is checked before dispatch. When groupId is empty the device path runs even
		// if deviceId is also empty. Only when both ids are given is a plain error message
		// returned instead of an XML document.
		this.checkLocalArrayId(arrayId);
		if (StringUtil.isEmpty(groupId)) {
			return this.executeDevice(arrayId, deviceId, strVector);
		} else if (StringUtil.isEmpty(deviceId)) {
			return this.executeGroup(arrayId, groupId, strVector);
		} else {
			String msg = "Incorrect device id or group id";
			log.printError(msg);
			return msg;
		}
	}

	/**
	 * Do prepare failover by device id.
	 * 
	 * @param arrayId
	 * @param deviceId
	 * @param strVector
	 * @return
	 * @throws SRAException
	 */
	private String executeDevice(String arrayId, String deviceId, Vector<String> strVector)
	throws SRAException {
		log.printVerbose(this.getClass().getName() + " execute device start");
		// The output root is a SourceDevice element whose id attribute is the requested device; a
		// Success or error child is added below it.
		Document executeOutDom = this.createNewDocDom();
		Element eSourceDevice = executeOutDom.createElement("SourceDevice");
		executeOutDom.appendChild(eSourceDevice);
		eSourceDevice.setAttribute("id", deviceId);
		try {
			// step 1 Check device Id format
			this.checkDeviceIdFormat(deviceId);
			// The copy pairs are looked up with false here, while the MGM lookup below passes
			// true. An empty result means the LUN has no copy pair and is reported as
			// SRANoMirrorExists.
			Vector<CopyPairChain> listRemoteCopy = this.localArray.getPPRCs(new Lun(deviceId), false);
			if (listRemoteCopy.isEmpty()) {
				throw new SRANoMirrorExists("Device:" + deviceId);
			} else {
				log.printInfo("In MM situation");
			}

			for (CopyPairChain pairChain : listRemoteCopy) {
				RemoteCopy remoteCopy = pairChain.getRemoteCopy();
				log.printInfo("Deal with remote copy:" + remoteCopy);
				// Every pair must carry a copy of type 0. A null copy or any other type stops the
				// loop with SRANoMirrorExists, and pairs handled earlier in the loop stay frozen
				// and reset.
				if (remoteCopy == null || remoteCopy.getCopyType() != 0) {
					throw new SRANoMirrorExists("Device:" + deviceId);
				}
				// LSS of local array
				LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(
						this.localArray, remoteCopy.getSourceLun());
				// LSS of remote array
				LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
						this.remoteArray, remoteCopy.getTargetLun());
				log.printInfo("Try to save PPRC path port information."
						+ lssSource.toString() + "->" + lssTarget.toString());
				// Path port information is saved before the freeze. It uses the LSS of the source
				// LUN on the local array and the LSS of the target LUN on the remote array.
				StatusFileUtil.savePPRCPathInfo(lssSource, lssTarget,
						this.localArray, this.remoteArray);

				RemoteCopy[] srcRCs = new RemoteCopy[] { remoteCopy };
				NICopyResult copyResult;

				// Each call passes a one-element array and reads only result [0]. The reset runs
				// only after a successful freeze, and either failure throws
				// SRAStorageOperationFail carrying the storage return code.
				copyResult = this.localArray.freezeConsistencyGroup(srcRCs, this.remoteArray)[0];
				if (copyResult.isSuccessful()) {
					log.printInfo("Freeze Consistency Group successfully." + remoteCopy);
				} else {
					throw new SRAStorageOperationFail(
							"Fail to freeze Consistency Group." + remoteCopy, copyResult.getCode());
				}

				copyResult = this.localArray.resetConsistencyGroupLongBusy(srcRCs, this.remoteArray)[0];
				if (copyResult.isSuccessful()) {
					log.printInfo("Unfreeze Consistency Group successfully." + remoteCopy);
				} else {
					throw new SRAStorageOperationFail(
							"Fail to unfreeze Consistency Group." + remoteCopy, copyResult.getCode());
				}

			}

			// Success is appended only when every pair has passed both steps. A caught exception
			// skips it, and the handler fills the element instead.
			Element eSuccess = this.createTextElement(executeOutDom, "Success", "");
			eSourceDevice.appendChild(eSuccess);
		} catch (SRAInvalidDeviceId e) {
			e.printStackTrace();
			this.handleSRAErrorException(e, executeOutDom, eSourceDevice);
		} catch (SRANoMirrorExists e) {
			this.handleSRAErrorException(e, executeOutDom, eSourceDevice);
			e.printStackTrace();
		} catch (SRAStorageOperationFail e) {
			this.handleSRAErrorException(e, executeOutDom, eSourceDevice);
			e.printStackTrace();
		}

		log.printVerbose(this.getClass().getName() + " execute device end");
		return this.getXMLString(executeOutDom);
	}

	/**
	 * Do prepare failover by group id.
	 * 
	 * @param arrayId
	 * @param groupId
	 * @param strVector
	 * @return
	 * @throws SRAException
	 */
	private String executeGroup(String arrayId, String groupId, Vector<String> strVector)
	throws SRAException {
		log.printVerbose(this.getClass().getName() + " execute consistency group start");
		Document executeOutDom = this.createNewDocDom();
		// The output root is a ConsistencyGroup element tagged with the group id.
		Element eConsistencyGroup = executeOutDom.createElement("ConsistencyGroup");
		executeOutDom.appendChild(eConsistencyGroup);
		eConsistencyGroup.setAttribute("id", groupId);
		try {
			// step 1 Check group Id format
			this.checkGroupIdFormat(groupId);

			// in MGM the intermediate site has to be online
			if (this.isConfiguredAsMGM && !this.isInterUp) {
				// With MGM configured, an unreachable intermediate site aborts the command before
				// any storage change is made.
				throw new com.ibm.hsg.sra.error.SRMConnectionError("Intermediate Site");
			}

			// since groupID is HexString
			int intSessionId = Integer.valueOf(groupId, 16).intValue();

			// Every master and subordinate of the session must be online. Otherwise the command
			// fails as SRMConnectionError before any copies are gathered.
			boolean isAllMasterAndSubUp = isMasterAndAllSubordinatesOnLine(intSessionId, this.localArray, this.remoteArray);
			if (!isAllMasterAndSubUp) {
				throw new com.ibm.hsg.sra.error.SRMConnectionError("Subordinates Site");
			}

			boolean isA2B2CMGM = false;
			Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();
			// The A->B->C MGM layout is assumed only when the intermediate array holds copies for
			// the session and isA2B2CMGMByRCsFoundOnInterSite confirms it. In every other case the
			// list is replaced by the master and subordinate copies from the local and remote
			// arrays, using the valid peer subordinate array ids.
			if (this.isConfiguredAsMGM) {
				log.printInfo("Find session pprc in intermediate site");
				listSessionRemoteCopies = this.interArray.getPPRCs(intSessionId);
				if (!listSessionRemoteCopies.isEmpty()) {
					isA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(listSessionRemoteCopies, this.interArray, this.remoteArray);
				}
			}
			if (!isA2B2CMGM) {
				log.printInfo("Find all session pprcs, including sub pprcs if we have.");
				listSessionRemoteCopies = getMasterAndSubRemoteCopiesInSession(intSessionId, this.localArray, this.remoteArray, this.vecValidPeerSubArrayIds);

				log.printInfo("Prepare Failover as GM situation!");
			} else {
				log.printInfo("In A->B->C MGM situation");
			}

			// An empty list in either case means the session has no mirrors.
			if (listSessionRemoteCopies.isEmpty()) {
				throw new SRANoMirrorExists("Group Id:" + groupId);
			}

			NIAsyncPPRC asyncPPRCMasterOpt = NIAsyncPPRCMaster.Option;
			NIAsyncPPRC[] masterOpts;
			NIAsyncPPRCResult asyncPPRCResult;
			asyncPPRCResult = null;
			// i stays 0 until a copy whose executing array is the local array is reached. Because
			// of this, the GM master is queried, and possibly paused, at most once, for the first
			// such copy.
			int i = 0;

			for (CopyPairChain pairChain : listSessionRemoteCopies) {
				RemoteCopy remoteCopy = pairChain.getRemoteCopy();
				log.printInfo("Deal with remote copy:"
						+ remoteCopy);
				// Only copies of type 1 are acted on. Null copies and other types are passed over
				// silently here, unlike in the device path.
				if (remoteCopy != null
						&& remoteCopy.getCopyType() == 1) {
					if (!isA2B2CMGM) {
						// the GM master is handled only once, for the first remote copy
						if (i == 0 && this.getDSArrayPair(remoteCopy)[0].equals(this.localArray)) {
							LogicalSubsystem masterLss = LogicalSubsystem
							.getLogicalSubsystem(this.localArray,
									remoteCopy.getSourceLun());
							log.printInfo("Query GM master:"
									+ StringUtil.wrapWithSquareBrackets(masterLss) + ","
									+ "SessionId:"
									+ StringUtil.intToHexString(intSessionId));
							EssniService executeArray = this.getDSArray(masterLss);
							NIAsyncPPRCStatus asyncPPRCStatus = executeArray
							.queryGMMaster(executeArray, masterLss,
									intSessionId);
							// A null status gives no master info. That case, like a consistency
							// state other than 1, skips the pause and only logs that the session
							// is not running.
							NIAsyncPPRCMasterInfo pprcMasterInfo = asyncPPRCStatus == null ? null : asyncPPRCStatus
							.getPPRCMasterInfo(new NISessionID(
									64,
									intSessionId));
							if (null != pprcMasterInfo
									&& pprcMasterInfo
									.getAXDCConsistencyState() == 1) {
								NIResourceIDPair[] masterSlaveArr = queryMasterSlaveArray(
										masterLss, intSessionId,
										this.localArray);
								log.printInfo("Start to pause global mirror." + "Master "
										+ "lss:" + masterLss + "." + "Session "
										+ "Id:" + groupId);
								// When master/subordinate pairs are found, they are passed to
								// pauseGMSession. A null result falls back to the overload that
								// takes only the master LSS and the options.
								if (masterSlaveArr != null) {
									masterOpts = new NIAsyncPPRC[] { asyncPPRCMasterOpt, };
									asyncPPRCResult = this.localArray.pauseGMSession(
											intSessionId, masterLss,
											masterSlaveArr, masterOpts);
								} else {
									asyncPPRCResult = this.localArray.pauseGMSession(
											intSessionId, masterLss,
											new NIAsyncPPRC[] { asyncPPRCMasterOpt });
								}
								// pause session failed.
								if (!asyncPPRCResult.isSuccessful()) {
									throw new SRAStorageOperationFail("Fail to pause GM Session:"
											+ StringUtil.intToHexString(intSessionId)
											+ "."
											+ "LSS:"
											+ masterLss
											+ " "
											+ "Error Code:"
											+ asyncPPRCResult.getCode(), asyncPPRCResult.getCode());
								}
								log.printInfo("Pause GM Session successfully. " + "Session:"
										+ StringUtil.intToHexString(intSessionId)
										+ "."
										+ "LSS:"
										+ masterLss);
							} else {
								log.printInfo("GM session is not running, so skip to pause GM session.");
							}
							i++;
						}
						// end of master
						EssniService executeArray = this.getDSArrayPair(remoteCopy)[0];
						EssniService targetArray = this.getDSArrayPair(remoteCopy)[1];
						log.printInfo("Start to suspend remote copy:"
								+ remoteCopy);
						NIPPRCSuspend suspendIssueSourceOpt = NIPPRCSuspendIssueSource.Option;
						NICopyResult copyResult = executeArray
						.pausePPRCs(new RemoteCopy[] { remoteCopy },
								new NIPPRCSuspend[] { suspendIssueSourceOpt },
								targetArray)[0];
						if (copyResult.isSuccessful()) {
							log.printInfo("Suspend Global Copy successfully."
									+ remoteCopy);
						} else {
							throw new SRAStorageOperationFail("Fail to suspend Global Copy."
									+ remoteCopy, copyResult.getCode());
						}
					} else {
						// This is the MGM situation!
						Vector<CopyPairChain> listMMRemoteCopy = this.localArray.getPPRCs(remoteCopy.getSourceLun(), true);
						RemoteCopy mmRCinMGM = null;
						if (!listMMRemoteCopy.isEmpty()) {
							RemoteCopy foundRC = null;
							for (CopyPairChain mmCPC : listMMRemoteCopy) {
								foundRC = mmCPC.getRemoteCopy();
								if (foundRC != null) {
									if ((foundRC.getSourceLun().getArrayId().equalsIgnoreCase(this.localArray.getESSID().toString())) && foundRC.getCopyType() == 0) {
										mmRCinMGM = foundRC;
									}
								}
							}
						}

						// check MM in MGM or not, if not exist, reject the took over operation with error
						if (mmRCinMGM == null) {
							throw new SRANoMirrorExists("Group Id:" + groupId);
						}
						log.printInfo("Found mm relationship in MGM:" + mmRCinMGM);

						// LSS of local array
						LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(
								this.localArray, mmRCinMGM.getSourceLun());
						// LSS of intermediate array
						LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
								this.interArray, mmRCinMGM.getTargetLun());
						log.printInfo("Try to save PPRC path port information."
								+ lssSource.toString() + "->" + lssTarget.toString());
						// Path port information is saved for the local-to-intermediate LSS pair
						// here, not local-to-remote as in the device path.
						StatusFileUtil.savePPRCPathInfo(lssSource, lssTarget,
								this.localArray, this.interArray);

						log.printInfo("Start to save MGM MM info.");
						// remoteCopyPersistentInfo receives the group's copy first and the copy
						// found on the local array last.
						this.remoteCopyPersistentInfo.setRemoteCopy(remoteCopy);

						log.printInfo("Start to save MGM GC info");
						this.remoteCopyPersistentInfo.setRemoteCopy(remoteCopy);

						log.printInfo("Start to save MGM MM info");
						this.remoteCopyPersistentInfo.setRemoteCopy(mmRCinMGM);

						// suspend mm in MGM
						log.printInfo("Start to suspend remote copy:"
								+ StringUtil.wrapWithSquareBrackets(mmRCinMGM));
						// The found copy is suspended through suspendPPRCWithWarning before the
						// freeze and reset. Both of those are aimed at the intermediate array
						// rather than the remote one.
						suspendPPRCWithWarning(mmRCinMGM);

						// Do freeze and unfreeze as usual for MM
						RemoteCopy[] srcRCs = new RemoteCopy[] { mmRCinMGM };
						NICopyResult copyResult;

						log.printInfo("Start to freeze mm:" + mmRCinMGM);
						// As in the device path, a one-element array is passed and only result [0]
						// is checked. The reset follows only a successful freeze.
						copyResult = this.localArray.freezeConsistencyGroup(srcRCs, this.interArray)[0];
						if (copyResult.isSuccessful()) {
							log.printInfo("Freeze Consistency Group successfully." + mmRCinMGM);
						} else {
							throw new SRAStorageOperationFail(
									"Fail to freeze Consistency Group." + mmRCinMGM, copyResult.getCode());
						}
						log.printInfo("Start to unfreeze mm:" + mmRCinMGM);
						copyResult = this.localArray.resetConsistencyGroupLongBusy(srcRCs, this.interArray)[0];
						if (copyResult.isSuccessful()) {
							log.printInfo("Unfreeze Consistency Group successfully." + mmRCinMGM);
						} else {
							throw new SRAStorageOperationFail(
									"Fail to unfreeze Consistency Group." + mmRCinMGM, copyResult.getCode());
						}
					}
					// end of MGM
				}
			}
			// Success is appended only after every copy in the list has been handled without an
			// exception.
			Element eSuccess = this.createTextElement(executeOutDom, "Success", "");
			eConsistencyGroup.appendChild(eSuccess);
		} catch (SRMConnectionError e) {
			this.handleSRAErrorException(e, executeOutDom, eConsistencyGroup);
			e.printStackTrace();
		} catch (SRAInvalidGroupId e) {
			this.handleSRAErrorException(e, executeOutDom, eConsistencyGroup);
			e.printStackTrace();
		} catch (SRANoMirrorExists e) {
			this.handleSRAErrorException(e, executeOutDom, eConsistencyGroup);
			e.printStackTrace();
		} catch (SRAStorageOperationFail e) {
			this.handleSRAErrorException(e, executeOutDom, eConsistencyGroup);
			e.printStackTrace();
		} catch (NIParameterInvalidServerException e) {
			// Unlike the other caught errors, this one is not written into the XML. It is logged
			// and rethrown as SRAStorageOperationFail with code 4, so the caller gets an exception
			// instead of a document.
			String strErrorMsg = "Fail to create NISessionID";
			log.printError(strErrorMsg);
			e.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg,
					4);
		}
		log.printVerbose(this.getClass().getName() + " execute consistency group end");
		return this.getXMLString(executeOutDom);
	}
}
