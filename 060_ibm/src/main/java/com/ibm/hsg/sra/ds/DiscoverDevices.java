/*
 * Discovers the replication relationships between the local storage array and a given peer array
 * and writes them out as a ReplicatedDevices XML document. queryAll reads remote copies from the
 * local array, and from an intermediate array in MGM mode. It sorts each copy into standalone
 * source or target lists, or into groups keyed by session id, and then adds copies from the remote
 * array or subordinate arrays. It filters by attached volumes and the name filter, reconciles
 * pairs that show up on both sides, and renders everything through saveSourceDevices,
 * saveTargetDevices and saveSnapshotDevices. State is shared through the cached arrayId and the
 * rcStatus persistent store, which is read for failover status and written for TPCR and MGM
 * chains.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.persistence.RemoteCopyPersistentInfo;
import com.ibm.hsg.sra.util.CopyPairUtil;
import com.ibm.hsg.sra.util.LunUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Works on fields it does not declare here (localArray, remoteArray, interArray, outDom, tpcr,
 * isConfiguredAsMGM, isMultiStorages, supportRelationShipType and the valid sub-array id vectors),
 * so their values come from the SRACommand hierarchy and from the option initialization in the
 * constructor.
 */
public class DiscoverDevices extends SRACommand {

	private static final Logger log = new Logger("DiscoverDevices");

	// cache last query PPRC status
	private String arrayId = null;
	private String peerArrayId = null;
	/**
	 * Replaced at the start of every queryAll call; all helpers that check failover or
	 * test-failover status dereference it, so they may only run after queryAll has set it.
	 */
	RemoteCopyPersistentInfo rcStatus = null;

	/**
	 * Both arrays are stored before initializeSRAOptionsWithLocalAndRemoteArray is called; the
	 * parser exception can come from setting up the XML output.
	 */
	public DiscoverDevices(EssniService localArray, EssniService remoteArray) throws ParserConfigurationException {
		log.printVerbose("initialize start");
		this.localArray = localArray;
		this.remoteArray = remoteArray;
		initializeSRAOptionsWithLocalAndRemoteArray();
		log.printVerbose("initialize compele");
	}

	/**
	 * Returns the rendered XML on success. Any NI server exception is printed and swallowed, and
	 * the method then returns returnSRAError(4) instead; SRAStorageOperationFail is not caught and
	 * reaches the caller.
	 */
	public String queryAll(String peerArrayId) throws SRAStorageOperationFail {
		log.printVerbose("execute start with name filter" + StringUtil.wrapWithSquareBrackets(getNameFilter()));
		List<RemoteCopy> remoteCopyOnLocalSite = null;
		List<RemoteCopy> remoteCopyOnInterSite = null;
		try {
			// The local array id is fetched once per instance and reused on later calls.
			if (arrayId == null)
				arrayId = localArray.getArrayInfo().getArrayId();
			this.peerArrayId = peerArrayId;
			log.printInfo(new StringBuilder("Local arrayId: [").append(arrayId)
					.append("] peer arrayId: [").append(peerArrayId).append("]").toString());
			// Refreshed on every call so classification and reporting read the current persisted
			// failover and TPCR state.
			rcStatus = RemoteCopyPersistentInfo.getInstance();

			// <session id, remote copy chains>
			Map<Integer, List<CopyPairChain>> sourceGroups = new HashMap<Integer, List<CopyPairChain>>();
			Map<Integer, List<CopyPairChain>> targetGroups = new HashMap<Integer, List<CopyPairChain>>();
			List<CopyPairChain> sourceRemoteCopies = new ArrayList<CopyPairChain>();
			List<CopyPairChain> targetRemoteCopies = new ArrayList<CopyPairChain>();
			// MGM mode links a local-site copy with an intermediate-site copy into one two-leg
			// chain when the local copy alone is not between the local and peer arrays.
			if (isConfiguredAsMGM) {
				remoteCopyOnLocalSite = localArray.getFilteredPPRCs(localArray.getPPRCs(), getNameFilter(), true);
				remoteCopyOnInterSite = interArray.getFilteredPPRCs(interArray.getPPRCs(), getNameFilter(), true);
				// Indexed by target device id: every intermediate-site copy in session 9999 whose
				// source is on the peer array. The target-on-local branch below uses it to find
				// the first leg of a chain that ends on the local array.
				Map<String, RemoteCopy> interDeviceIds = new HashMap<String, RemoteCopy>(); 
				for ( int j = 0; j < remoteCopyOnInterSite.size(); j++ ) {
					RemoteCopy interRC = remoteCopyOnInterSite.get(j);
					if (interRC.getSession() == 9999 && 
							interRC.getSourceLun().getArrayId().equalsIgnoreCase(peerArrayId)) {
						interDeviceIds.put(interRC.getTargetLun().getDevId(), interRC);
					}
				}
				
				for (int i = 0; i < remoteCopyOnLocalSite.size(); i++) {
					RemoteCopy localRC = remoteCopyOnLocalSite.get(i);
					// gmOnly is true here, so copies that are not type 1 are accepted without
					// being stored. Only a false result (wrong array pair, or a source-side type-1
					// copy in session 9999) starts the chain search against the intermediate site.
					if (!classifyRemoteCopy(localRC, arrayId, peerArrayId, sourceRemoteCopies,
							targetRemoteCopies, sourceGroups, targetGroups, true)) {
						for ( int j = 0; j < remoteCopyOnInterSite.size(); j++ ) {
							RemoteCopy interRC = remoteCopyOnInterSite.get(j);
							// Session 9999 intermediate copies were already indexed above and are
							// only used as first legs, never as second legs here.
							if (interRC.getSession() == 9999) continue;
							// Source-on-local chain: the local copy's target must equal the
							// intermediate copy's source, and the chain must end on the peer.
							// Example: local A→B plus intermediate B→C, with C on the peer, in
							// session 0x10 gives sourceGroups[16] the chain A→B→C.
							if (interRC.getSourceLun().equals(localRC.getTargetLun())
									&& interRC.getTargetLun().getArrayId().equalsIgnoreCase(peerArrayId) &&
									localRC.getSourceLun().getArrayId().equalsIgnoreCase(arrayId)) {
								// The group is looked up by the intermediate copy's session, not
								// the local copy's, so the whole chain is filed under the second
								// leg's session.
								List<CopyPairChain> rcs = sourceGroups.get(interRC.getSession());
								if (rcs == null)
									rcs = new ArrayList<CopyPairChain>();
								CopyPairChain cpc =  new CopyPairChain(localRC);
								cpc.setRemoteCopyG(interRC);
								rcs.add(cpc);
								sourceGroups.put(interRC.getSession(), rcs);
								log.printInfo(new StringBuilder("Found MGM: [").append(localRC.getSourceLun())
									.append(" ]=>[").append(localRC.getTargetLun()).append("]=>[").append(interRC.getTargetLun())
									.append("] with sessionId [").append(cpc.getSession()).append("] and source volume on local").toString());
							} else if (interRC.getTargetLun().equals(localRC.getTargetLun())
											&& interDeviceIds.containsKey(interRC.getSourceLun().getDevId())
											&& localRC.getTargetLun().getArrayId().equalsIgnoreCase(arrayId)){
								// Target-on-local chain: the intermediate copy ends on the same
								// LUN as the local copy, and its source is the target of a
								// session-9999 copy from the peer. That peer copy becomes the
								// first leg and the intermediate copy the second.
								List<CopyPairChain> rcs = targetGroups.get(interRC.getSession());
								if (rcs == null)
									rcs = new ArrayList<CopyPairChain>();
								CopyPairChain cpc =  new CopyPairChain(interDeviceIds.get(interRC.getSourceLun().getDevId()));
								cpc.setRemoteCopyG(interRC);
								rcs.add(cpc);
								targetGroups.put(interRC.getSession(), rcs);
								log.printInfo(new StringBuilder("Found MGM: [").append(cpc.getSource())
									.append(" ]=>[").append(interRC.getSourceLun()).append("]=>[").append(interRC.getTargetLun())
									.append("] with sessionId [").append(cpc.getSession()).append("] and target volume on local").toString());
							}
						}
					}
				}
			} else {
				// Without MGM, only PPRCs toward the peer array are read, and gmOnly is false, so
				// copies that are not type 1 land in the standalone lists.
				remoteCopyOnLocalSite = localArray.getFilteredPPRCs(localArray.getPPRCs(peerArrayId), getNameFilter(), false);
				getRemoteCopies(remoteCopyOnLocalSite, arrayId, peerArrayId, sourceRemoteCopies,
						targetRemoteCopies, sourceGroups, targetGroups, false);
				
				// In TPCR mode, persisted TPCR copies that are failed over are added to
				// targetGroups under their own session. They are appended to any list already
				// collected for that session, and session 9999 entries are skipped.
				if (tpcr) {
					List<RemoteCopy> tpcrRemoteCopies = rcStatus.getAllTPCRRemoteCopies(arrayId, true, vecValidSubArrayIds);
					for(RemoteCopy tpcrRemoteCopy : tpcrRemoteCopies) {
						int	intTPCRSession = tpcrRemoteCopy.getSession();
						if ( intTPCRSession == 9999 ) continue;
						if(rcStatus.isTPCRRemoteCopyFailedOver(tpcrRemoteCopy)) {
							CopyPairChain cpc =  new CopyPairChain(tpcrRemoteCopy);
							
							if(targetGroups.containsKey(tpcrRemoteCopy.getSession())) {
								targetGroups.get(intTPCRSession).add(cpc);
							} else {
								List<CopyPairChain> listCPC = new ArrayList<CopyPairChain>();
								listCPC.add(cpc);
								targetGroups.put(intTPCRSession, listCPC);
							}
						}
					}
				}
			}

			// get target remote copy chain in remote array
			if ((!targetRemoteCopies.isEmpty() || !targetGroups.isEmpty()) && 
					remoteArray != null) {
				// Target relationships have their source on the peer, so membership is checked
				// against the volumes attached on the remote array; passing null asks for all
				// attached volumes.
				List<Lun> luns = remoteArray.queryAttachedVolumes(null);
				log.printInfo("The quantity of volumes attach to VMWare hosts on remote array: " + luns.size());
				filterRemoteCopyBySourceVolumeHostType(luns, targetRemoteCopies);
				filterRemoteCopyBySourceVolumeHostType(luns, targetGroups);
				
				// Runs after filtering, so only chains that survived the attached-volume check are
				// persisted in MGM mode.
				saveMGMStatus(targetGroups.values(), false);
				// A 9999 group means some local target volumes were found without a usable
				// session. Their sessions are then learned from the remote array's view of the
				// same copies.
				if (targetGroups.containsKey(9999)) {
					// Reads the remote array's PPRCs toward the local array, with the same name
					// filter and the gmOnly flag set.
					List<RemoteCopy> remoteCopyOnRemoteSite =
							remoteArray.getFilteredPPRCs(remoteArray.getPPRCs(arrayId), getNameFilter(), true);
					filterRemoteCopyBySourceVolumeHostType(luns, remoteCopyOnRemoteSite);
					Set<Integer> sessionIds = new HashSet<Integer>();

					for ( int i = 0; i < remoteCopyOnRemoteSite.size(); i++ ) {
						RemoteCopy peerRemoteCopy = remoteCopyOnRemoteSite.get(i);
						// Entries with copy type 0 are dropped from the list, and the index steps
						// back so the element that shifts into slot i is not skipped.
						if (peerRemoteCopy.getCopyType() == 0) {
							remoteCopyOnRemoteSite.remove(i);
							i--;
							continue;
						}
						int sessId = peerRemoteCopy.getSession();
						// A session already present in targetGroups keeps its local entries. It is
						// only logged, so the remote lookup below never overwrites a group built
						// from local data.
						if (sessId != 9999) {
							if (!targetGroups.containsKey(sessId))
								sessionIds.add(sessId);
							else
								log.printWarn(new StringBuilder("Session id [").append(sessId)
									.append("] is configured for PPRC target volume on local, ignore").toString());
						}
					}

					// if there is session, get all remote copies that are on
					// the same session
					for (int sessionId : sessionIds) {
						// The roles are swapped: the remote array is queried as master and the
						// local array as peer. A session that yields no copies is not added.
						Vector<CopyPairChain> remotePPRC = getMasterAndSubRemoteCopiesInSession(
								sessionId, remoteArray, localArray, vecValidSubArrayIds);
						List<CopyPairChain> rcpcs = new ArrayList<CopyPairChain>();
						rcpcs.addAll(remotePPRC);
						if (!remotePPRC.isEmpty())
							targetGroups.put(sessionId, rcpcs);
					}
				}
			}

			// get source remote copy chain
			if (!sourceRemoteCopies.isEmpty() || !sourceGroups.isEmpty()) {
				// Source relationships have their source on the local array, so membership is
				// checked against the local array's attached volumes.
				List<Lun> luns = localArray.queryAttachedVolumes(null);
				log.printInfo("The quantity of volumes attach to VMWare hosts in local array: " + luns.size());
				filterRemoteCopyBySourceVolumeHostType(luns, sourceRemoteCopies);
				filterRemoteCopyBySourceVolumeHostType(luns, sourceGroups);
				
				saveMGMStatus(sourceGroups.values(), true);
				log.printInfo("Source group count: [" + sourceGroups.size() + "] Is MultiStorages: ["
						+ isMultiStorages + "]");
				// In multi-storage mode each source session is rebuilt from its master and
				// subordinate copies. If that lookup returns nothing, the group keeps the list
				// collected locally.
				if (!sourceGroups.isEmpty() && isMultiStorages) {
					log.printVerbose("Commence fetching subordinate PPRCs ....");
					Iterator<Map.Entry<Integer, List<CopyPairChain>>> sessionIds = sourceGroups
							.entrySet().iterator();
					while (sessionIds.hasNext()) {
						Map.Entry<Integer, List<CopyPairChain>> meicpc = sessionIds.next();
						Vector<CopyPairChain> cpcs = getMasterAndSubRemoteCopiesInSession(
								meicpc.getKey(), localArray, remoteArray, vecValidPeerSubArrayIds);
						List<CopyPairChain> rcpcs = new ArrayList<CopyPairChain>();
						rcpcs.addAll(cpcs);
						if (!rcpcs.isEmpty())
							sourceGroups.put(meicpc.getKey(), rcpcs);
					}
					log.printVerbose("Complete fetching subordinate PPRCs.");
				}
			}

			// filter no matched GM session
			Iterator<Integer> sourceGroupKeys = sourceGroups.keySet().iterator();
			List<Integer> noMachedSourceGroupKeys = new Vector<Integer>();
			while(sourceGroupKeys.hasNext()) {
				Integer groupKey = sourceGroupKeys.next();
				if(groupKey != 9999) {
					if (!isMachedGMSession(groupKey)) {
						noMachedSourceGroupKeys.add(groupKey);
					}
				}
			}
			for(Integer noMachedSourceGroupKey : noMachedSourceGroupKeys) {
				log.printInfo("Remove no mached source group key:"
						+ StringUtil.intToHexString(noMachedSourceGroupKey));
				sourceGroups.remove(noMachedSourceGroupKey);
			}
			// The same filter is applied to the target groups, with the same collect-then-remove
			// order.
			Iterator<Integer> targetGroupKeys = targetGroups.keySet().iterator();
			List<Integer> noMachedTargetGroupKeys = new Vector<Integer>();
			while(targetGroupKeys.hasNext()) {
				Integer groupKey = targetGroupKeys.next();
				if(groupKey != 9999) {
					if (!isMachedGMSession(groupKey)) {
						noMachedTargetGroupKeys.add(groupKey);
					}
				}
			}
			for(Integer noMachedTargetGroupKey : noMachedTargetGroupKeys) {
				log.printInfo("Remove no mached target group key:"
						+ StringUtil.intToHexString(noMachedTargetGroupKey));
				targetGroups.remove(noMachedTargetGroupKey);
			}
			// check if the peer of remote copy is both in source and target
			combineRelationshipAsBothSourceAndTarget(sourceRemoteCopies,
					targetRemoteCopies, sourceGroups, targetGroups);

			// The root element is appended directly to outDom, so this method expects outDom to
			// have no document element yet.
			Element repDevList = outDom.createElement("ReplicatedDevices");
			outDom.appendChild(repDevList);

			// report all consistent groups
			if (!sourceGroups.isEmpty() && (supportRelationShipType == 2 || supportRelationShipType == 3)) {
				Element cnstGrpList = outDom.createElement("ConsistencyGroups");
				repDevList.appendChild(cnstGrpList);

				Iterator<Map.Entry<Integer, List<CopyPairChain>>> irccgs = sourceGroups.entrySet()
						.iterator();
				while (irccgs.hasNext()) {
					Map.Entry<Integer, List<CopyPairChain>> merccg = irccgs.next();
					
					// The 9999 bucket is never written out as a consistency group.
					if(merccg.getKey() == 9999) continue;
					
					Element cnstGrp = outDom.createElement("ConsistencyGroup");
					// Session ids are written as lowercase hex through Integer.toHexString; for
					// example, session 16 becomes id "10".
					cnstGrp.setAttribute("id", Integer.toHexString(merccg.getKey()));

					Element nameEle = createTextElement("Name", Integer.toHexString(merccg.getKey()));
					cnstGrp.appendChild(nameEle);

					Element tgtGrp = outDom.createElement("TargetGroup");

					// The TargetGroup key uses the same hex session id as the group's id, which
					// ties the source group to the target group of that session.
					tgtGrp.setAttribute("key", Integer.toHexString(merccg.getKey()));
					cnstGrp.appendChild(tgtGrp);

					Element srcDevList = outDom.createElement("SourceDevices");

					cnstGrp.appendChild(srcDevList);
					List<CopyPairChain> remoteCopies = merccg.getValue();
					// The group state copies the return value of saveSourceDevices, which depends
					// on the devices written into it.
					boolean readonly = saveSourceDevices(srcDevList, remoteCopies);
					if (readonly)
						cnstGrp.setAttribute("state", "read-only");
					else
						cnstGrp.setAttribute("state", "read-write");

					cnstGrpList.appendChild(cnstGrp);
				}
			}

			// report all source duplex remote copies that are not in CG
			if (!sourceRemoteCopies.isEmpty() && (supportRelationShipType == 1 || supportRelationShipType == 3)) {
				// Source copies outside any session are written directly under ReplicatedDevices,
				// not inside a group.
				Element aloneDevList = outDom.createElement("SourceDevices");

				repDevList.appendChild(aloneDevList);
				saveSourceDevices(aloneDevList, sourceRemoteCopies);
			}

			// report all target consistency groups
			if (!targetGroups.isEmpty() && (supportRelationShipType == 2 || supportRelationShipType == 3)) {
				// Target groups are keyed by hex session id, like the consistency groups above,
				// and session 9999 is again skipped.
				Element tgtGrpList = outDom.createElement("TargetGroups");
				repDevList.appendChild(tgtGrpList);

				Iterator<Map.Entry<Integer, List<CopyPairChain>>> irccgs = targetGroups.entrySet()
						.iterator();
				while (irccgs.hasNext()) {
					Map.Entry<Integer, List<CopyPairChain>> merccg = irccgs.next();
					
					if(merccg.getKey() == 9999) continue;
					
					Element tgtGrp = outDom.createElement("TargetGroup");
					tgtGrpList.appendChild(tgtGrp);

					tgtGrp.setAttribute("key", Integer.toHexString(merccg.getKey()));

					Element tgtGrpName = createTextElement("Name", Integer.toHexString(merccg.getKey()));
					tgtGrp.appendChild(tgtGrpName);

					Element tgtDevList = outDom.createElement("TargetDevices");
					tgtGrp.appendChild(tgtDevList);

					// With inConsistentGroup set, read-write status is sticky: once one device in
					// the group is reported read-write, every later device in the list is too.
					boolean readwriteEnabled = saveTargetDevices(tgtDevList, merccg.getValue(), true);
					
					// A target group only gets an id and a read-write state when at least one of
					// its devices was reported read-write; otherwise it carries just its key.
					if (readwriteEnabled) {
						tgtGrp.setAttribute("state", "read-write");
						tgtGrp.setAttribute("id", Integer.toHexString(merccg.getKey()));
					}
					
					// Adds the group-level snapshot when any target in the group was
					// test-failed-over with a recorded flash copy.
					saveSnapshotDevices(tgtGrp, merccg.getValue());
				}
			}

			// report all target duplex remote copies that are not in CG
			if (!targetRemoteCopies.isEmpty() && (supportRelationShipType == 1 || supportRelationShipType == 3)) {
				// Standalone targets are written with inConsistentGroup false, so each device is
				// judged on its own and may carry its own snapshot.
				Element aloneDevList = outDom.createElement("TargetDevices");
				repDevList.appendChild(aloneDevList);
				saveTargetDevices(aloneDevList, targetRemoteCopies, false);
			}

			log.printVerbose("Execute complete successfully.");
			// Reached only when no NI exception was thrown; the whole document built above is
			// serialized here.
			return getXMLString(outDom);
		} catch (NIUnavailableServerException e) {
			e.printStackTrace();
		} catch (NIUnsupportedException e) {
			e.printStackTrace();
		} catch (NIUnauthorizedServerException e) {
			e.printStackTrace();
		} catch (NIServerException e) {
			e.printStackTrace();
		}
		// Only the caught NI server exceptions lead here.
		log.printVerbose("Execute complete with error code: 4 .");
		return returnSRAError(4);
	}

	/**
	 * Discovers the replicated devices against the given peer array,
	 * switching the remote array first if it differs.
	 */
	@Override
	public String execute(String peerArrayId, String deviceId, String groupId, Vector<String> strVector)
			throws SRAException {
		// Unlike queryAll, this path returns null rather than an SRA error document when an NI
		// server exception is caught before queryAll runs.
		log.printVerbose("execute start");

		try {
			// Caches the local array id in the same way as queryAll, so the check done there is
			// skipped on later calls.
			if (arrayId == null)
				arrayId = localArray.getArrayInfo().getArrayId();
			// The peer id is compared without case against the current remote array's ESS id, and
			// the remote array is only replaced on a mismatch, so repeated calls for the same peer
			// reuse the connection.
			if (!peerArrayId.equalsIgnoreCase(remoteArray.getESSID().toString()))
				this.replaceRemoteArray(peerArrayId);
			return this.queryAll(peerArrayId);
		} catch (NIUnavailableServerException e) {
			e.printStackTrace();
		} catch (NIUnsupportedException e) {
			e.printStackTrace();
		} catch (NIUnauthorizedServerException e) {
			e.printStackTrace();
		} catch (NIServerException e) {
			e.printStackTrace();
		}

		log.printVerbose("Execute complete with error.");
		return null;
	}

	/**
	 * Sorts a remote copy into the source or target lists, or into the
	 * session groups, depending on which side of it is on the local array.
	 * 
	 * @param remoteCopy
	 * @param arrayId
	 * @param peerArrayId
	 * @param sourceRemoteCopies
	 * @param targetRemoteCopies
	 * @param sourceGroups
	 * @param targetGroups
	 * @param gmOnly
	 * @return true if the relationship is between the local and the peer array
	 *         and was accepted, false otherwise
	 */
	private boolean classifyRemoteCopy(RemoteCopy remoteCopy,
			String arrayId, String peerArrayId,
			List<CopyPairChain> sourceRemoteCopies,
			List<CopyPairChain> targetRemoteCopies,
			Map<Integer, List<CopyPairChain>> sourceGroups,
			Map<Integer, List<CopyPairChain>> targetGroups,
			boolean gmOnly) {
		// The original source device id is captured before any swap, because after the swap
		// getSourceLun returns the old target.
		Lun srcLun = remoteCopy.getSourceLun();
		String srcLunDeviceId = srcLun.getDevId();
		boolean isReportAsReversed = false;
		// The swap changes the RemoteCopy object itself, so the caller's list sees the reversed
		// direction after this call.
		if (isExchangeSourceAndTarget(remoteCopy)) {
			remoteCopy.setSourceLun(remoteCopy.getTargetLun());
			remoteCopy.setTargetLun(srcLun);
			
			log.printInfo("Exchange source and target lun for remote copy:"
					+ remoteCopy);
			
			isReportAsReversed = true;
		}
		
		// The array ids are read after the possible swap, so a reversed copy is classified by its
		// new direction.
		String targetLunArrayId = remoteCopy.getTargetLun().getArrayId();
		String sourceLunArrayId = remoteCopy.getSourceLun().getArrayId();
		boolean matched = false;
		if (targetLunArrayId.equalsIgnoreCase(arrayId)
				&& sourceLunArrayId.equalsIgnoreCase(peerArrayId)) {
			// target
			if (remoteCopy.getCopyType() == 1) {
				// Target-side type-1 copies go under 9999 unless they were reversed. In that case
				// the session recorded for the original source volume is used; for example, a
				// persisted session 0x20 files the copy under targetGroups[32].
				int sessionId = 9999;
				if(isReportAsReversed) {
					sessionId = rcStatus.getSessionIdOfVolume(srcLunDeviceId);
				}
				List<CopyPairChain> rcs = targetGroups.get(sessionId);
				if (rcs == null)
					rcs = new ArrayList<CopyPairChain>();
				CopyPairChain cpc = new CopyPairChain(remoteCopy);
				rcs.add(cpc);
				targetGroups.put(sessionId, rcs);
				log.printVerbose("Found relationship " + cpc + " with session id "
						+ remoteCopy.getSession() + " and target volume on local site, is reversed: "
						+ isReportAsReversed);
			} else {
				// With gmOnly set, target copies that are not type 1 are accepted (true is
				// returned) but not stored.
				if (!gmOnly) {
					CopyPairChain cpc = new CopyPairChain(remoteCopy);
					targetRemoteCopies.add(cpc);
					log.printVerbose("Found relationship " + cpc.toString()
							+ " with target volume on local site, is reversed: "
							+ isReportAsReversed);
				}
			}
			matched = true;
		} else if (sourceLunArrayId.equalsIgnoreCase(arrayId)
				&& targetLunArrayId.equalsIgnoreCase(peerArrayId)) {
			// source
			if (remoteCopy.getCopyType() == 1) {
				// A source-side type-1 copy in session 9999 is the only matched direction that
				// returns false, which lets the MGM path try to chain it.
				if (remoteCopy.getSession() == 9999) {
					log.printVerbose("Found global copy relationship " + remoteCopy + " without session, ignore.");
					return false;
				}
				List<CopyPairChain> rcs = sourceGroups.get(remoteCopy.getSession());
				if (rcs == null)
					rcs = new ArrayList<CopyPairChain>();
				
				CopyPairChain cpc = new CopyPairChain(remoteCopy);
				rcs.add(cpc);
				sourceGroups.put(remoteCopy.getSession(), rcs);
				log.printVerbose("Found relationship " + cpc + " with session id "
						+ remoteCopy.getSession() + " and source volume on local site.");
			} else {
				if (!gmOnly) {
					CopyPairChain cpc = new CopyPairChain(remoteCopy);
					sourceRemoteCopies.add(cpc);
					log.printVerbose("Found relationship " + cpc + " with source volume on local site.");
				}
			}
			matched = true;
		}
		
		// Also false when neither the target-local nor the source-local direction matches the two
		// array ids.
		return matched;
	}

	/**
	 * Classifies every remote copy found on the local site.
	 * 
	 * @param remoteCopyOnLocalSite
	 * @param arrayId
	 * @param peerArrayId
	 * @param sourceRemoteCopies
	 * @param targetRemoteCopies
	 * @param sourceGroups
	 * @param targetGroups
	 * @param gmOnly
	 */
	private void getRemoteCopies(List<RemoteCopy> remoteCopyOnLocalSite,
			String arrayId, String peerArrayId,
			List<CopyPairChain> sourceRemoteCopies,
			List<CopyPairChain> targetRemoteCopies,
			Map<Integer, List<CopyPairChain>> sourceGroups,
			Map<Integer, List<CopyPairChain>> targetGroups,
			boolean gmOnly) {

		// The classification result is ignored here, because there is no chain search outside MGM
		// mode.
		for (int i = 0; i < remoteCopyOnLocalSite.size(); i++) {
			RemoteCopy localRC = remoteCopyOnLocalSite.get(i);
			classifyRemoteCopy(localRC, arrayId, peerArrayId, sourceRemoteCopies,
					targetRemoteCopies, sourceGroups, targetGroups, gmOnly);
		}
	}

	/**
	 * This method do not report group which is with no volume in
	 * 
	 * @param groups
	 */
	private void filterEmptyConsistencyGroup(Map<Integer, List<CopyPairChain>> groups) {
		// Removal goes through the iterator, because removing from the map directly during
		// iteration would throw ConcurrentModificationException.
		Iterator<Map.Entry<Integer, List<CopyPairChain>>> iterGroups = groups.entrySet().iterator();
		while (iterGroups.hasNext()) {
			Map.Entry<Integer, List<CopyPairChain>> meGroups = iterGroups.next();

			List<CopyPairChain> lcpcs = meGroups.getValue();
			if (lcpcs.isEmpty()) {
				log.printInfo("Remove consistency group because it's empty: [" + meGroups.getKey() + "]");
				iterGroups.remove();
			}
		}
	}

	/**
	 * Removes relationships whose source volume is not attached to a VMware
	 * host, and drops groups that end up empty.
	 * 
	 * @param luns
	 * @param groups
	 */
	private void filterRemoteCopyBySourceVolumeHostType(Collection<Lun> luns, Map<Integer, List<CopyPairChain>> groups) {
		// Each group's list is filtered in place, and a group left with no copies is removed
		// through the iterator.
		Iterator<Map.Entry<Integer, List<CopyPairChain>>> itgtgrps = groups.entrySet().iterator();
		while (itgtgrps.hasNext()) {
			Map.Entry<Integer, List<CopyPairChain>> metgtgrp = itgtgrps.next();

			List<CopyPairChain> lcpcs = metgtgrp.getValue();
			filterRemoteCopyBySourceVolumeHostType(luns, lcpcs);
			
			if (lcpcs.isEmpty()) {
				log.printInfo("Remove consistency group because it's empty: ["
						+ metgtgrp.getKey() + "]");
				itgtgrps.remove();
			}
		}
	}
	
	/**
	 * Removes relationships whose source volume is not attached to a VMware
	 * host.
	 * 
	 * @param luns
	 * @param remoteCopies
	 */
	private void filterRemoteCopyBySourceVolumeHostType(Collection<Lun> luns,
			List<?> remoteCopies) {
		// Accepts lists of either CopyPairChain or RemoteCopy. Any other element type leaves lun
		// null and is removed unless the collection contains null, and a null luns collection
		// removes every entry.
		for (int i = 0; i < remoteCopies.size(); i++) {
			// remove those whose source volumes are not attached to a VMware host
			Object obj = remoteCopies.get(i);
			Lun lun = null;
			
			if (obj instanceof CopyPairChain)
				lun = ((CopyPairChain)obj).getSource();
			else if (obj instanceof RemoteCopy) {
				lun = ((RemoteCopy)obj).getSourceLun();
			}
			if (luns == null || !luns.contains(lun)) {
				log.printInfo("Remove relationship: " + obj
						+ ", because the source volume is not attached to VMWare Host");
				// Stepping i back after the removal keeps the element that shifts into slot i from
				// being skipped.
				remoteCopies.remove(i); i--;
			}
		}
	}

	/**
	 * Writes one SourceDevice per reported copy and returns a flag that the caller turns into the
	 * group's read-only or read-write state.
	 */
	private boolean saveSourceDevices(Element parent,
			List<CopyPairChain> remoteCopies) {
		boolean readonly = false;
		
		List<CopyPairChain> reportedRemoteCopies = new ArrayList<CopyPairChain>();
		
		// In TPCR mode, pairs are de-duplicated by their source:target key, and sources that are
		// already failed over are left out entirely.
		if (tpcr) {
			// do not report duplicated source devices.
			Map<String, CopyPairChain> mapReportedSourceDevices = new HashMap<String, CopyPairChain>();
			for (int i = 0; i < remoteCopies.size(); i++) {
				CopyPairChain remoteCopy = remoteCopies.get(i);
				Lun sourceLun = remoteCopy.getSource();
				Lun rcTargetLun = remoteCopy.getTarget();
				if (rcStatus.isVolumeFailedOver(sourceLun.getDevId()))
					continue;
				
				// check if it has been reported already
				String strMapKey = getReportedRemoteCopyKey(sourceLun, rcTargetLun);
				if (!mapReportedSourceDevices.containsKey(strMapKey)) {
					// set changed source lun to remote copy
					remoteCopy.getRemoteCopy().setSourceLun(sourceLun);
					remoteCopy.getRemoteCopy().setTargetLun(rcTargetLun);
					mapReportedSourceDevices.put(strMapKey, remoteCopy);
				} else {
					// The failover check at the top of the loop already skipped failed-over
					// sources, so here the result depends only on whether the duplicate's copy
					// state is 4.
					if (remoteCopy.getRemoteCopy().getState() == 4 &&
							!rcStatus.isVolumeFailedOver(sourceLun.getDevId()))
						readonly = true;
					else
						readonly = false;
					// when duplicated, just change the state to the first read-write
					if (!readonly) {
						log.printInfo("Update the duplicated source devices to read-write state.");
						// A duplicate whose copy state is not 4 passes that state to the entry
						// already kept, so the kept entry ends up with the state of the last such
						// duplicate.
						mapReportedSourceDevices.get(strMapKey).getRemoteCopy().setState(remoteCopy.getRemoteCopy().getState());
					}
					// publish only one source device with the same source and target
					log.printInfo("Skip to report, because it has been reported already:"
							+ sourceLun + "->" + rcTargetLun);
					continue;
				}
			}
			
			// The devices are taken from HashMap values, so the output order in TPCR mode does not
			// follow the input list order.
			for (CopyPairChain cp : mapReportedSourceDevices.values())
				reportedRemoteCopies.add(cp);
		} else
			reportedRemoteCopies = remoteCopies;
			
		// Outside TPCR mode the caller's list is written as is, with no de-duplication and no
		// failover skipping.
		for (int i = 0; i < reportedRemoteCopies.size(); i++) {
			CopyPairChain remoteCopy = reportedRemoteCopies.get(i);
			Lun sourceLun = remoteCopy.getSource();
			Element srcDev = outDom.createElement("SourceDevice");
			srcDev.setAttribute("id", sourceLun.getDevId());
			srcDev.setAttribute("state", "read-write");
			// readonly is cleared before each device, so the Identity block below is written for
			// every device, and the returned value is false whenever at least one device is
			// written.
			readonly = false;
			// <Name>ess1_config_db</Name>
			Element srcName = createTextElement(outDom, "Name",
					LunUtil.getLunName(getDSArray(sourceLun), sourceLun));
			srcDev.appendChild(srcName);

			Lun rcTargetLun = remoteCopy.getTarget();

			Element tgtEle = outDom.createElement("TargetDevice");
			// The TargetDevice here is only a key reference to the paired target LUN and has no
			// name or identity.
			tgtEle.setAttribute("key", rcTargetLun.getDevId());
			srcDev.appendChild(tgtEle);

			if (!readonly) {
				// <Identity><Wwn>...</Wwn></Identity>
				Element srcIdent = outDom.createElement("Identity");
				srcDev.appendChild(srcIdent);
				Element srcWWN = outDom.createElement("Wwn");
				// The LUN's WWN is written in the form produced by StringUtil.formatUUID.
				Text srcWWNStr = outDom.createTextNode(StringUtil.formatUUID(sourceLun.getWWN()));
				srcWWN.appendChild(srcWWNStr);
				srcIdent.appendChild(srcWWN);
			}
			parent.appendChild(srcDev);
		}

		return readonly;
	}

	/**
	 * Returns whether any device was reported read-write. Inside a consistency group, that flag
	 * also makes every later device read-write.
	 */
	private boolean saveTargetDevices(Element parent,
			List<CopyPairChain> remoteCopies, boolean inConsistentGroup) {
		boolean readwriteEnabled = false;
		List<String> vecReportedRemoteCopies = new ArrayList<String>();
		for (int i = 0; i < remoteCopies.size(); i++) {
			CopyPairChain remoteCopy = remoteCopies.get(i);
			Lun rcTargetLun = remoteCopy.getTarget();

			// save TPCR remote copy
			if (tpcr) {
				// Every pair is recorded into the TPCR store before the duplicate check, so
				// skipped duplicates are still persisted.
				RemoteCopy tpcRC = new RemoteCopy();
				tpcRC.setSourceLun(remoteCopy.getSource());
				tpcRC.setSession(remoteCopy.getSession());
				tpcRC.setTargetLun(rcTargetLun);
				rcStatus.setTPCRRemoteCopy(tpcRC);
				// only report one target volume of source if duplicated 1->N 
				if (vecReportedRemoteCopies.contains(getReportedRemoteCopyKey(
						remoteCopy.getSource(), rcTargetLun))) {
					log.printInfo("Skip to report, because it has been reported already:"
							+ remoteCopy.getSource() + "->" + rcTargetLun);
					continue;
				}
				vecReportedRemoteCopies.add(getReportedRemoteCopyKey(remoteCopy.getSource(), rcTargetLun));
			}

			Element xmlTargetDevice = outDom.createElement("TargetDevice");
			// <Name>ess2_data_db</Name>
			Element xmlName = createTextElement(outDom, "Name", 
					LunUtil.getLunName(getDSArray(rcTargetLun), rcTargetLun));
			xmlTargetDevice.appendChild(xmlName);
			
			xmlTargetDevice.setAttribute("key", rcTargetLun.getDevId());
			parent.appendChild(xmlTargetDevice);

			// Read-write when the target is failed over, when the copy is a reversed copy marked
			// read-write, or when an earlier device in the same group was already read-write. For
			// example, with group devices [X normal, Y failed over, Z normal], X gets no id, while
			// Y and Z are both reported read-write.
			if (rcStatus.isVolumeFailedOver(rcTargetLun.getDevId()) 
					|| remoteCopy.getRemoteCopy().isReversedRemoteCopyWithRW()
					|| readwriteEnabled && inConsistentGroup) {
				// report as identity read-write
				if (tpcr) {
					// In TPCR mode, a failed-over TPCR record for this target that is not in
					// session 9999 is moved to the DISCOVERD status.
					RemoteCopy tpcrRemoteCopy = rcStatus.getTPCRRemoteCopyByTargetDeviceId(rcTargetLun.getDevId());
					if (tpcrRemoteCopy != null
							&& rcStatus.isTPCRRemoteCopyFailedOver(tpcrRemoteCopy)
							&& tpcrRemoteCopy.getSession() != 9999) {
						rcStatus.setTPCRRemoteCopyStatus(tpcrRemoteCopy, RemoteCopyPersistentInfo.VolumeStatus.DISCOVERD);
					}
				}
				
				String strWWN = rcTargetLun.getWWN();
				// When the LUN has no WWN, one is built from the owning array's prefix plus the
				// LUN id and stored back on the LUN, so later reads reuse it.
				if(StringUtil.isEmpty(strWWN)) {
					strWWN = getDSArray(rcTargetLun).getLunWwnPrefix()
							+ rcTargetLun.getId();
					rcTargetLun.setWWN(strWWN);
				}

				if (rcStatus.isVolumeFailedOver(rcTargetLun
							.getDevId())) {
					log.printInfo("Found failovered target LUN: ["
							+ rcTargetLun.getDevId() + "] uuid: [" + strWWN + "]");
				} else {
					if (remoteCopy.getRemoteCopy().isReversedRemoteCopyWithRW()) {
						log.printInfo("Reversed with RW, Remote Copy:" + remoteCopy.getRemoteCopy());
					}
					if (readwriteEnabled && inConsistentGroup) {
						log.printInfo("Within a RW consistent group: Remote Copy:" + remoteCopy.getRemoteCopy());
					}
					log.printInfo("Not failed over, but reported as RW. Found target LUN: ["
							+ rcTargetLun.getDevId() + "] uuid: [" + strWWN + "]");
				}
				// Only read-write targets get an id attribute; the rest carry just their key.
				xmlTargetDevice.setAttribute("id", rcTargetLun.getDevId());

				// <Identity>UUID</Identity>
				Element xmlIdent = outDom.createElement("Identity");
				Element xmlWWN = createTextElement(outDom, "Wwn",
						StringUtil.formatUUID(strWWN));
				xmlIdent.appendChild(xmlWWN);
				xmlTargetDevice.appendChild(xmlIdent);

				xmlTargetDevice.setAttribute("state", "read-write");
				readwriteEnabled = true;
			} else {
				// A standalone target that is not read-write may still carry a per-device snapshot
				// when it was test-failed-over and its flash copy can be found.
				if(!inConsistentGroup) {
					FlashCopy flashcopy = getFlashCopy(remoteCopy);
					if (flashcopy != null && rcStatus.isVolumetestFailovered(rcTargetLun.getDevId())) {
						// <Snapshot><Identity><Wwn>...</Wwn></Identity></Snapshot>
						Element xmlSnapshot = outDom.createElement("Snapshot");
						// Snapshot and recovery point ids add the suffixes "-snap" and "-rp" to
						// the device ids of the replicated target and the flash copy target.
						xmlSnapshot.setAttribute("id", rcTargetLun.getDevId() + "-snap");
						Element xmlIdentity = outDom.createElement("Identity");
						xmlSnapshot.appendChild(xmlIdentity);
						Element xmlWWN = createTextElement(outDom, "Wwn", 
								StringUtil.formatUUID(flashcopy.getTargetLun().getWWN()));
						xmlIdentity.appendChild(xmlWWN);
						
						Element xmlRecoveryPoint = outDom.createElement("RecoveryPoint");
						xmlRecoveryPoint.setAttribute("id", flashcopy.getTargetLun().getDevId() + "-rp");
						xmlName = createTextElement(outDom, "Name", flashcopy.getTargetLun().getDevId() + "-rp");
						xmlRecoveryPoint.appendChild(xmlName);
						Element xmlTime = createTextElement(outDom, "Time", flashcopy.getStartTime());
						xmlRecoveryPoint.appendChild(xmlTime);
						xmlSnapshot.appendChild(xmlRecoveryPoint);
						
						xmlTargetDevice.appendChild(xmlSnapshot);
					}
				}
			}
		}
		return readwriteEnabled;
	}
	
	/**
	 * Builds one group-level Snapshot holding every test-failed-over target with a flash copy,
	 * plus a single RecoveryPoint for the group.
	 */
	private void saveSnapshotDevices(Element parent, List<CopyPairChain> remoteCopies) {
		Element xmlTargetDevices = outDom.createElement("TargetDevices");

		// Overwritten by the session of each chain, so the ids use the hex session of the last
		// chain in the list; the initial value is only used when the list is empty, in which case
		// nothing is written.
		String sessionId = String.valueOf(9999);
		String fcStartTime = null;
		for (int i = 0; i < remoteCopies.size(); i++) {
			CopyPairChain remotecopy = remoteCopies.get(i);
			Lun targetLun = remotecopy.getTarget();
			FlashCopy flashcopy = getFlashCopy(remotecopy);
			sessionId = StringUtil.intToHexString(remotecopy.getSession());
			if (flashcopy != null && rcStatus.isVolumetestFailovered(targetLun.getDevId())) {
				// The recovery time is taken from the first matching flash copy only.
				if (fcStartTime == null)
					fcStartTime = flashcopy.getStartTime();
				Element xmlTargetDevice = outDom.createElement("TargetDevice");
				xmlTargetDevice.setAttribute("key", targetLun.getDevId());
				xmlTargetDevices.appendChild(xmlTargetDevice);

				Element xmlSnapshot = outDom.createElement("Snapshot");
				xmlSnapshot.setAttribute("id", targetLun.getDevId() + "-snap");
				xmlTargetDevice.appendChild(xmlSnapshot);

				// <Identity><Wwn>...</Wwn></Identity>
				Element xmlIdent = outDom.createElement("Identity");
				String strWWN = flashcopy.getTargetLun().getWWN();
				// Same WWN fallback as for targets: the array prefix plus the LUN id, cached on
				// the flash copy's target LUN.
				if(StringUtil.isEmpty(strWWN)) {
					strWWN = getDSArray(flashcopy.getTargetLun()).getLunWwnPrefix()
							+ flashcopy.getTargetLun().getId();
					flashcopy.getTargetLun().setWWN(strWWN);
				}
				Element xmlWWN = createTextElement(outDom, "Wwn",
						StringUtil.formatUUID(strWWN));
				xmlIdent.appendChild(xmlWWN);

				xmlSnapshot.appendChild(xmlIdent);
				// Appending a node to the parent it already has only moves it to the end under DOM
				// rules, so this does not create a duplicate.
				xmlTargetDevices.appendChild(xmlTargetDevice);
			}
		}

		// Under DOM rules, appendChild moves xmlTargetDevices out of the group element and into
		// the Snapshot, so the group ends up with one Snapshot that holds TargetDevices and
		// RecoveryPoint.
		if (xmlTargetDevices.hasChildNodes()) {
			parent.appendChild(xmlTargetDevices);
			
			Element xmlSnapshot = outDom.createElement("Snapshot");
			parent.appendChild(xmlSnapshot);

			xmlSnapshot.appendChild(xmlTargetDevices);
			xmlSnapshot.setAttribute("id", sessionId + "-snap");

			Element xmlRecoveryPoint = outDom.createElement("RecoveryPoint");
			xmlRecoveryPoint.setAttribute("id", sessionId + "-rp");
			Element xmlName = createTextElement(outDom, "Name", sessionId + "-rp");
			xmlRecoveryPoint.appendChild(xmlName);
			Element xmlTime = createTextElement(outDom, "Time", fcStartTime);
			xmlRecoveryPoint.appendChild(xmlTime);
			xmlSnapshot.appendChild(xmlRecoveryPoint);
		}
	}

	/**
	 * Returns null when the target was not test-failed-over or no flash copy target was recorded.
	 * Otherwise it asks the array that owns the target for the flash copy relationship between the
	 * target and the recorded LUN.
	 */
	private FlashCopy getFlashCopy(CopyPairChain remoteCopy) {
		// look up the flash copy recorded for a test failover of the target
		String rcTargetLunDevId = remoteCopy.getTarget().getDevId();
		if (!rcStatus.isVolumetestFailovered(rcTargetLunDevId)) {
			log.printInfo(remoteCopy + " was not testfailovered");
			return null;
		}

		String savedTargetLunDevId = rcStatus
				.getTestFailoveredTargetDeviceId(rcTargetLunDevId);
		// A recorded id that is blank after trimming is treated the same as no recorded id.
		if (savedTargetLunDevId == null
				|| savedTargetLunDevId.trim().equals("")) {
			log.printError(remoteCopy + " was test failovered, but no flash copy target volume recorded, please check your configuration.");
			return null;
		}
		log.printInfo(remoteCopy + " was testfailovered to LUN [" + savedTargetLunDevId + "]");

		return getDSArray(remoteCopy.getTarget()).queryFCRelationship(
				remoteCopy.getTarget(), new Lun(savedTargetLunDevId));
	}

	/**
	 * Returns the target of the first flash copy whose source equals sourceLun and whose target is
	 * not write-inhibited. It returns null if the query gives null or no copy qualifies, and local
	 * only changes the log text.
	 */
	private Lun queryFlashCopy(Lun sourceLun, boolean local) {
		Lun flashCopyTargetLun = null;
		EssniService array = getDSArray(sourceLun);

		Vector<FlashCopy> fcs = array.queryFCRelationship(sourceLun);
		for (int m = 0; fcs!=null && m<fcs.size(); m++) {
			FlashCopy fc = fcs.get(m);
			if (fc.isTargetWriteInhibited())
				continue;
			if (fc.getSourceLun().equals(sourceLun)) {
				log.printVerbose("Found Flash Copy [" + fc + "] on "
						+ (local ? "local" : "peer") + " array for TPCR");
				flashCopyTargetLun = fc.getTargetLun();
				break;
			}
		}

		return flashCopyTargetLun;
	}

	/**
	 * Persists both legs of every Metro Global Mirror chain when configured
	 * as Metro Global Mirror.
	 * 
	 * @param clcpc
	 * @param isSource
	 */
	private void saveMGMStatus(Collection<List<CopyPairChain>> clcpc, boolean isSource) {
		// Does nothing outside MGM mode; in MGM mode it persists both legs of every chain that has
		// both.
		if (isConfiguredAsMGM) {
			log.printInfo("Commence saving Metro Global Mirror info for remote copy " +
					(isSource ? "source" : "target") + " volume on local site");

			Iterator<List<CopyPairChain>> ilcpcs = clcpc.iterator();
			while (ilcpcs.hasNext()) {
				Iterator<CopyPairChain> icpcs = ilcpcs.next().iterator();
				while (icpcs.hasNext()) {
					CopyPairChain cpc = icpcs.next();
					if (cpc.getRemoteCopy() != null &&
							cpc.getRemoteCopyG() != null) {
						rcStatus.setRemoteCopy(cpc.getRemoteCopy());
						rcStatus.setRemoteCopy(cpc.getRemoteCopyG());
					}
				}
			}
			log.printInfo("Complete saving Metro Global Mirror info for remote copy"
					+ (isSource ? "source" : "target") + " volume on local site"); 
			return;
		}
	}

	/**
	 * Builds a key such as "A:B" for source device A and target device B.
	 */
	private String getReportedRemoteCopyKey(Lun lunSource, Lun lunTarget) {
		if (lunSource == null || lunTarget == null)
			return "";
		
		return lunSource.getDevId() + ":" + lunTarget.getDevId();
	}
	
	/**
	 * Only copies in state 4 are swapped, and only when the persisted status of their source
	 * volume calls for it.
	 */
	private boolean isExchangeSourceAndTarget(RemoteCopy remoteCopy) {
		String srcLunDeviceId = remoteCopy.getSourceLun().getDevId();
		if (remoteCopy.getState() == 4)
			return isExchangeSourceAndTargetStatus(srcLunDeviceId);
		
		return false;
	}
	
	/**
	 * Any one of three statuses triggers the swap: failed over, test-failover volume created, or
	 * failover started.
	 */
	private boolean isExchangeSourceAndTargetStatus(String deviceId) {
		if (rcStatus.isVolumeFailedOver(deviceId)
				|| rcStatus.isVolumeSpecifiedStatus(deviceId, RemoteCopyPersistentInfo.VolumeStatus.TEST_FAILED_OVER_VOL_CREATED)
				|| rcStatus.isVolumeSpecifiedStatus(deviceId, RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER_START))
			return true;
		return false;
	}
	
	/**
	 * Reconciles a pair of source and target lists that describe the same volumes from both
	 * directions. If any target copy's target volume has a swap status, the target side is kept;
	 * otherwise the source side is kept. With isGroup set, copies left without a counterpart are
	 * reversed and moved to the kept side.
	 */
	private void combineRelationshipAsBothSourceAndTarget(List<CopyPairChain> sourceRemoteCopies,
			List<CopyPairChain> targetRemoteCopies, boolean isGroup) {
		boolean isCombinedToSource = true;
		Map<String, RemoteCopy> mapReportedRemoteCopy = new HashMap<String, RemoteCopy>();
		
		// This pass only sets the direction flag; the map filled here is cleared before use, and
		// the loop stops at the first volume with a swap status.
		if (!targetRemoteCopies.isEmpty()) {
			for (CopyPairChain targetCPC : targetRemoteCopies) {
				String strTargetDeviceId = targetCPC.getRemoteCopy()
						.getTargetLun().getDevId();
				mapReportedRemoteCopy.put(strTargetDeviceId, targetCPC
						.getRemoteCopy());
				if (isCombinedToSource) {
					if (isExchangeSourceAndTargetStatus(strTargetDeviceId)) {
						isCombinedToSource = false;
						break;
					}
				}
			}
		}
		
		mapReportedRemoteCopy.clear();
		// report duplicated source and target relationship
		if (isCombinedToSource) {
			if (!sourceRemoteCopies.isEmpty()) {
				for (CopyPairChain sourceCPC : sourceRemoteCopies) {
					String strSourceDeviceId = sourceCPC
							.getRemoteCopy().getSourceLun().getDevId();
					mapReportedRemoteCopy.put(strSourceDeviceId,
							sourceCPC.getRemoteCopy());
				}
			}
			
			if (!targetRemoteCopies.isEmpty()) {
				// remove duplicated relationship while
				// remap those target remote copy whose source is not under
				// the current group
				Iterator<CopyPairChain> iterTargetRemoteCopies = targetRemoteCopies.iterator();
				while (iterTargetRemoteCopies.hasNext()) {
					RemoteCopy targetRC = iterTargetRemoteCopies.next().getRemoteCopy();
					String strTargetDeviceId = targetRC.getTargetLun().getDevId();
					// Matching example: source copy X→Y and target copy Y→X. The target copy's
					// target X is a source key, and its source Y equals the source copy's target,
					// so the two describe one pair.
					if (mapReportedRemoteCopy.containsKey(strTargetDeviceId)) {
						RemoteCopy sourceRC = mapReportedRemoteCopy.get(strTargetDeviceId);
						if (targetRC.getSourceLun().equals(sourceRC.getTargetLun())) {
							// A reverse copy in state 4 is kept on both sides; any other state
							// drops it from the target list.
							if (targetRC.getState() != 4) {
								log.printInfo("Remove duplicated source remote copy "
										+ sourceRC);
								iterTargetRemoteCopies.remove();
							}
						}
					} else {
						// In a group, a target copy with no matching source copy is reversed and
						// moved to the source list, so the whole group is reported from the source
						// side.
						if (isGroup) {
							RemoteCopy reversedRemoteCopy = CopyPairUtil.getReversedRemoteCopy(targetRC);
							log.printInfo("Get reversed remote copy:" + reversedRemoteCopy);
							CopyPairChain cpcReversed =
										new CopyPairChain(reversedRemoteCopy);
							// move the reversed relationship to the source side
							sourceRemoteCopies.add(cpcReversed);
							iterTargetRemoteCopies.remove();
						}
					}
				}
			}
		} else {
			// remove duplicated relationship while
			// remap those source remote copy whose source is not under
			// the current group
			if (!targetRemoteCopies.isEmpty()) {
				// The keys here are target device ids, so this direction matches source copies
				// against the target copies whose target volume they start from.
				for (CopyPairChain targetCPC : targetRemoteCopies) {
					String strTargetDeviceId = targetCPC.getRemoteCopy()
							.getTargetLun().getDevId();
					mapReportedRemoteCopy.put(strTargetDeviceId, targetCPC
							.getRemoteCopy());
				}
			}
			
			if (!sourceRemoteCopies.isEmpty()) {
				Iterator<CopyPairChain> iterSourceRemoteCopies = sourceRemoteCopies.iterator();
				while (iterSourceRemoteCopies.hasNext()) {
					RemoteCopy sourceRC = iterSourceRemoteCopies.next().getRemoteCopy();
					String strSourceDeviceId = sourceRC.getSourceLun().getDevId();
					if (mapReportedRemoteCopy.containsKey(strSourceDeviceId)) {
						RemoteCopy targetRC = mapReportedRemoteCopy.get(strSourceDeviceId);
						if (targetRC.getSourceLun().equals(sourceRC.getTargetLun())) {
							if (targetRC.getState() != 4) {
								log.printInfo("Remove duplicated source remote copy "
										+ sourceRC);
								iterSourceRemoteCopies.remove();
							}
						}
					} else {
						if (isGroup) {
							RemoteCopy reversedRemoteCopy = CopyPairUtil.getReversedRemoteCopy(sourceRC);
							// Marked read-write so that saveTargetDevices reports this moved copy
							// as read-write.
							reversedRemoteCopy.setReversedRemoteCopyWithRW(true);

							log.printInfo("Get reversed remote copy on source array:" + reversedRemoteCopy);
							CopyPairChain cpcReversed =
										new CopyPairChain(reversedRemoteCopy);
							// move the reversed relationship to the target side
							targetRemoteCopies.add(cpcReversed);
							iterSourceRemoteCopies.remove();
						}
					}
				}
			}
		}
	}
	
	/**
	 * After recovery, there is a chance that:
	 * 1. oldtarget <-> newtarget (before GDR)
	 * 2. newtarget <-> target (When new copy established)
	 * In this case, we should only report:
	 * 1. oldtarget <-> newtarget (oldtarget as source)
	 * 2. newtarget <-> target (newtarget as source)
	 * 
	 * @param sourceRemoteCopies
	 * @param targetRemoteCopies
	 * @param sourceGroups
	 * @param targetGroups
	 */
	private void combineRelationshipAsBothSourceAndTarget(
			List<CopyPairChain> sourceRemoteCopies,
			List<CopyPairChain> targetRemoteCopies,
			Map<Integer, List<CopyPairChain>> sourceGroups,
			Map<Integer, List<CopyPairChain>> targetGroups) {
		
		// The standalone lists are reconciled without moving copies across sides; only sessions
		// present in both group maps are reconciled with moving enabled.
		combineRelationshipAsBothSourceAndTarget(sourceRemoteCopies,
				targetRemoteCopies, false);
		
		if (!targetGroups.isEmpty()) {
			for (Integer sessionId : targetGroups.keySet()) {
				if (sourceGroups.containsKey(sessionId)) {
					List<CopyPairChain> sourceGroup = sourceGroups.get(sessionId);
					List<CopyPairChain> targetGroup = targetGroups.get(sessionId);
					
					combineRelationshipAsBothSourceAndTarget(sourceGroup,
							targetGroup, true);
				}
			}
		}
		
		// Reconciliation can empty a group, so empty groups are removed afterwards.
		filterEmptyConsistencyGroup(sourceGroups);
		filterEmptyConsistencyGroup(targetGroups);
	}
	
	/**
	 * Matches the session's hex string against the name filter pattern with find, so a partial
	 * match is enough.
	 */
	private boolean isMachedGMSession(int intSessionId) {
		boolean isMachedGMSession = false;
		Pattern filterPattern = StringUtil.getNameFilterPattern(getNameFilter());
		isMachedGMSession = filterPattern.matcher(StringUtil.intToHexString(intSessionId)).find();
		// Session ids below 16 get a second try with "0" prepended, so a filter written for
		// two-digit ids can still match a single-digit one.
		if (!isMachedGMSession && intSessionId < 16) {
			isMachedGMSession = filterPattern.matcher("0" + StringUtil.intToHexString(intSessionId)).find();
		}
		
		return isMachedGMSession;
	}
	
}
