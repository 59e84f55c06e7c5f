/*
 * Pairs a lead SMC (HMC1) with a peer SMC (HMC2) and passes the pairing to the storage-facility
 * nodes, as one transaction whose seven-slot parameter array is read by every step. The
 * constructor fills the array, and init then connects to the peer, creates the peer's encrypted
 * key and stages a hidden routing and security entry for it. On a receiving node,
 * createHiddenEntries stages hidden routing entries and acceptRequest either sets an error code or
 * stages hidden security entries. commit makes the hidden entries visible and rollback deletes
 * them. The initiator flag, together with is1750MC, selects the commit and rollback paths, and
 * checkConnections and waitCheckConnection exchange agree transactions over the channel given by
 * setChannel.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIDomainGroupTable;
import com.ibm.storage.ess.ni.messageRouter.NIMessageHandlerThread;
import com.ibm.storage.ess.ni.messageRouter.NIMessageHeader;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterConnection;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterConnectionMonitor;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterEstablishConnectionMonitor;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.authenticationService.NIAuthenticationService;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableAllNodes;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeData;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableUtils;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NISetPeerTransaction extends NITransaction {
	
	protected static final Logger logger = NILoggerFactory.getLogger(NISetPeerTransaction.class);
	
	/**
	 * Slots of the seven-element parameter array built in the constructor. Slot 3 starts null and
	 * is filled by init, and every accept, commit and rollback path reads the slots by these
	 * indices.
	 */
	private final static int PARAM_INDEX_SMC1_RTE = 0;
	private final static int PARAM_INDEX_SMC2_RTE = 1;
	private final static int PARAM_INDEX_SMC1_KEY = 2;
	private final static int PARAM_INDEX_SMC2_KEY = 3;
	private final static int PARAM_INDEX_ST_NODES = 4;
	private final static int PARAM_INDEX_ST_PLEXNAME = 5;
	private final static int PARAM_INDEX_RT_ENTRIES = 6;
	
	/**
	 * True only on the node that ran init, and acceptRequest clears it. commit and rollback
	 * combine it with is1750MC to tell the receiving peer SMC apart from every other node.
	 */
	private boolean initiator = false;
	
	private NIAuthenticationInfo authInfo=null;
	
	/**
	 * On the peer SMC side, holds the lead entry followed by the storage-facility entries that
	 * createHiddenEntries added as hidden. Each such call replaces the list.
	 */
	private List hiddenRTEs=null;
	/**
	 * Set through setChannel. If it is unset when checkConnections or waitCheckConnection runs,
	 * the resulting exception is caught inside their try blocks and treated as a communication
	 * failure.
	 */
	private NIMessageRouterChannel channel;
	
	private static final long serialVersionUID = 1L;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public NISetPeerTransaction(NIPeerConfigurationElement peerConfigElement, NIAuthenticationInfo authInfo) {
		
		logger.debug_general("SETP: Constructor - start");
		
        // 19 is the same number that checkConnections passes to send.
        setType(19);
        setCommitAll(false);
        
        this.authInfo=authInfo;
        
        // The lead entry must already be in the routing table under HMC1. If it is absent,
        // getDomainGroupID on the next line throws a NullPointerException.
        NIRoutingTableEntry rteLeadSMC = NIRoutingTable.getRoutingTable().get("HMC1");
        // The peer entry takes its addresses from the configuration element, its port from
        // getPeerSMCPort and the lead's domain group ID, so both SMCs share one group.
        NIRoutingTableEntry rtePeerSMC = new NIRoutingTableEntry("HMC2", 
        		peerConfigElement.getPrimaryNodeIP(), peerConfigElement.getSecondaryNodeIP(), 
        		getPeerSMCPort(), rteLeadSMC.getDomainGroupID()); 
        
        // Keeps every routing entry whose name lacks the HMC prefix. For example, a table of HMC1,
        // X1 and X2 yields the list X1, X2.
        List rteKonas = new ArrayList();
        Iterator iter = NIRoutingTable.getRoutingTable().iterator();
        while (iter.hasNext()) {
        	NIRoutingTableEntry rtEntry = (NIRoutingTableEntry)iter.next();
        	if (!rtEntry.getEssServerName().startsWith("HMC")) {
        		rteKonas.add(rtEntry);
        	}
        }
        
        Object[] params = new Object[7];
        
        params[PARAM_INDEX_SMC1_RTE] = rteLeadSMC;
        params[PARAM_INDEX_SMC2_RTE] = rtePeerSMC;
        params[PARAM_INDEX_SMC1_KEY] = NISecurityTable.getSecurityTable().getBaseSecurityTableEntry().getEncryptedAuthenticatedKey();
        // Left null here. init fills it with the encrypted key generated for HMC2, and both accept
        // paths reject the request while it is still null.
        params[PARAM_INDEX_SMC2_KEY] = null;
        
        params[PARAM_INDEX_ST_NODES] = NISecurityTable.getSecurityTable().getAllNodes();
        params[PARAM_INDEX_ST_PLEXNAME] = NISecurityTable.getSecurityTable().getStoragePlexNickname();
        
        params[PARAM_INDEX_RT_ENTRIES] = rteKonas;
        
        setParams(params);
        logger.debug_general("SETP: Constructor - end");
	}
	
	/**
	 * Undoes one hidden routing entry: stops any pending connection attempt for its name, drops it
	 * from the connection monitor, then removes it from the hidden part of the routing table. Only
	 * rollback calls this.
	 */
	private void removeHiddenEntry(NIRoutingTableEntry rtEntry) {
		NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(rtEntry.getEssServerName());
		NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(rtEntry.getEssServerName());
		
		rtEntry = NIRoutingTable.getRoutingTable().removeHidden(rtEntry.getEssServerName());	
	}
	
	/**
	 * Moves a hidden routing entry into the visible routing, security and domain group tables.
	 * @param rtEntry the hidden routing table entry
	 * @return the now visible security table entry
	 */
	private NISecurityTableNodeEntry commitHiddenEntries(NIRoutingTableEntry rtEntry) {
		// The hidden name is kept because rtEntry is replaced below by the object that
		// removeHidden returns. It is that returned object, not the argument, that becomes
		// visible.
		String hiddenEntryName = rtEntry.getEssServerName();
		logger.debug_general("COMMIT NAME="+hiddenEntryName);
		NIMessageRouterConnectionMonitor.getConnectionMonitor().changeName(
				rtEntry.getEssServerName());
		
		rtEntry = NIRoutingTable.getRoutingTable().removeHidden(rtEntry.getEssServerName());

		NIRoutingTable.getRoutingTable().add(rtEntry);
		
		// The security entry is found under the captured hidden name and renamed to the visible
		// entry's name. Its nickname is then reset to the node name.
		NISecurityTableNodeEntry stEntry = NISecurityTable.getSecurityTable().makeVisible(hiddenEntryName, rtEntry.getEssServerName()); 
	
		stEntry.setNickname(stEntry.getNodeName());
		NIDomainGroupTable.getDomainGroupTable().add(rtEntry.getDomainGroupID(), rtEntry.getEssServerName());
		rtEntry.updateNeeded();
		return stEntry;
	}
	
	/**
	 * An is1750MC agent that did not initiate is the receiving peer SMC and takes commitPeerSMC.
	 * Every other case takes commitCEC: a storage node, or the lead SMC that ran init. The shared
	 * tail ends the pending action, records action 3 as the last one, stores the security table
	 * and saves the routing table.
	 */
	public void commit() {
		logger.debug_general("SETP: commit - start");

		if (NIAgentProperties.is1750MC() && !initiator) {
			commitPeerSMC(); 
		} else {
			commitCEC();
		}
		
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		
		// Clearing the resource action ends the pending state that init or acceptRequest set. The
		// base entry state is reset before the single security-table commit.
		securityTable.setResourceAction(null);
		securityTable.setLastActionPerformed(3);
		securityTable.getBaseSecurityTableEntry().setState(0);
		
		securityTable.commit();				
		saveRoutingTable();
		
		logger.debug_general("SETP: commit - end");
	}

	/**
	 * Commits SMC-CEC communication (SMC/CEC side)
	 */
	private void commitCEC() {
		logger.debug_general("SETP: commit LeadSMC/CEC");
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		
		// Removes Peer SMC entry.
		if (securityTable.getSecurityTableEntry("HMC2") != null) {
			securityTable.removeSecurityTableEntry("HMC2");
		}
		
		// This is the peer entry that init or createHiddenEntries placed in the hidden table. It
		// becomes visible and is secured with the encrypted key from slot 3.
		NIRoutingTableEntry rtePeerSMC = (NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC2_RTE];
		
		String encKeyPeerSMC = (String)getParams()[PARAM_INDEX_SMC2_KEY];

		NISecurityTableNodeEntry stePeerSMC = commitHiddenEntries(rtePeerSMC);
		stePeerSMC.setSecured(encKeyPeerSMC);
		
		// Only on the lead SMC are the storage-facility entries from slot 6 flagged with
		// updateNeeded. A storage node skips this.
		if (NIAgentProperties.is1750MC()) {
			Iterator iter = ((List)getParams()[PARAM_INDEX_RT_ENTRIES]).iterator();
			while (iter.hasNext()) {
				NIRoutingTableEntry entry = (NIRoutingTableEntry) iter.next();
				entry.updateNeeded();
			}
		}
	}
	
	/**
	 * Commits SMC-SMC2 communication
	 */
	@SuppressWarnings("unchecked")
	private void commitPeerSMC() {
		logger.debug_general("SETP: commit Peer SMC");
				
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		NIRoutingTable routingTable = NIRoutingTable.getRoutingTable();
		NIDomainGroupTable domainGroupTable = NIDomainGroupTable.getDomainGroupTable();
		
		// clears domain group table, rebuilt below.
		domainGroupTable.clear();
		
		// Slot 0 holds the lead's entry as the lead built it. createHiddenEntries added its hidden
		// copy through addHiddenSMC.
		NIRoutingTableEntry rteLeadSMC = (NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC1_RTE];
		
		String encKeyLeadSMC = (String)getParams()[PARAM_INDEX_SMC1_KEY];
		
		String hiddenLeadSMCName = rteLeadSMC.getEssServerName();
		
		// removes Lead SMC entries from the TABLES
		securityTable.removeSecurityTableEntry("HMC1");
		
		// updates connection table with  actual name of the Lead SMC.
		NIMessageRouterConnectionMonitor.getConnectionMonitor().changeName(
				rteLeadSMC.getEssServerName());
		
		// removes hidden entry from the routing table.
		rteLeadSMC = NIRoutingTable.getRoutingTable().removeHidden(rteLeadSMC.getEssServerName());
		
		// removes the old lead SMC entry, then adds actual one.
		routingTable.remove("HMC1");
		routingTable.add(rteLeadSMC);
		
		domainGroupTable.add(rteLeadSMC.getDomainGroupID(), rteLeadSMC.getEssServerName());
		
		// makes name changes in the Security Table
		NISecurityTableNodeEntry steLeadSMC = securityTable.makeVisible(hiddenLeadSMCName, rteLeadSMC.getEssServerName());		
		// The nickname is set to the server name here, whereas commitHiddenEntries uses the node
		// name.
		steLeadSMC.setNickname(rteLeadSMC.getEssServerName());
		steLeadSMC.setSecured(encKeyLeadSMC);
		
		// From here on this node acts as the second SMC.
		NIMessageRouterMetaData.setEssServerName("HMC2");
		
		// Slot 1 describes this node itself. It becomes a visible routing entry and the base
		// security entry, secured with the key that init created for HMC2.
		NIRoutingTableEntry rtePeerSMC = (NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC2_RTE];
		
		String encKeyPeerSMC = (String)getParams()[PARAM_INDEX_SMC2_KEY];
		
		routingTable.add(rtePeerSMC);
		NISecurityTableNodeEntry stePeerSMC = securityTable.createSecurityTableEntry(rtePeerSMC);
		
		domainGroupTable.add(rtePeerSMC.getDomainGroupID(), rtePeerSMC.getEssServerName());
		
		stePeerSMC.setSecured(encKeyPeerSMC);
		securityTable.setBaseSecurityTableEntry(stePeerSMC);
		
		// Last, each storage-facility entry staged by createHiddenEntries becomes visible in the
		// routing, security and domain group tables.
		List rteKonas = (List)getParams()[PARAM_INDEX_RT_ENTRIES];
		
		Iterator iter = rteKonas.iterator();
		while (iter.hasNext()) {
			commitHiddenEntries((NIRoutingTableEntry) iter.next());
		}
	}
	
	/**
	 * Mirrors commit. The receiving peer SMC drops the hidden storage-facility and lead entries
	 * that createHiddenEntries added, and every other node drops the hidden peer entry. After
	 * that, all hidden security entries are deleted, whichever path staged them, and both tables
	 * are saved.
	 */
	public void rollback() {
		logger.debug_general("SETP: rollback - start");
		
		if (NIAgentProperties.is1750MC() && !initiator) {
			List rteKonas = (List)getParams()[PARAM_INDEX_RT_ENTRIES];
			
			Iterator iter = rteKonas.iterator();
			while (iter.hasNext()) {
				removeHiddenEntry((NIRoutingTableEntry)iter.next());
			}
			
			removeHiddenEntry((NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC1_RTE]);
		} else {
			removeHiddenEntry((NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC2_RTE]);
		}
		
		saveRoutingTable();
		
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();

		// The loop walks a copy because entries are deleted from the table while it runs.
		List removeList = new ArrayList(securityTable.getAllHiddenEntries());
		Iterator iter = removeList.iterator();
		while (iter.hasNext()) {
			NISecurityTableNodeEntry hiddenEntry = (NISecurityTableNodeEntry)iter.next();
			securityTable.removeSecurityTableHiddenEntry(hiddenEntry.getNodeName());
		}
		
		securityTable.commit();
		logger.debug_general("SETP: rollback - end");
	}

	/**
	 * Lists each storage-facility node from the security table and then the peer SMC, leaving out
	 * any node whose monitored version reports isOriginalVersion. A node with a null version is
	 * still included. The array has one slot per candidate, so skipped nodes leave trailing nulls.
	 * For example, three storage nodes with one old gives length 4: slots 0 and 1 are filled, the
	 * peer is at 2 and slot 3 is null.
	 */
	public NIRoutingTableEntry[] getNodes() {
		logger.debug_general("SETP: getNodes - start");
		NIRoutingTable routingTable = NIRoutingTable.getRoutingTable();
		
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		List konaNodes = securityTable.getAllStorageFacilityEntries();
		NIRoutingTableEntry[] konas = new NIRoutingTableEntry[konaNodes.size()+1];
		
		Iterator iter = konaNodes.iterator();
		int index=0;
		while (iter.hasNext()) {
			String konaName = ((NISecurityTableNodeEntry)iter.next()).getNodeName();
			NICodeVersion konaVersion = NIMessageRouterConnectionMonitor.getConnectionMonitor().getVersion(konaName);
			if (konaVersion != null && konaVersion.isOriginalVersion()) {
				logger.error("SETP: " + konaName + " is offline or old version.");
			} else {
				logger.debug_general("SETP: getNodes - Node added. NODE="+ konaName);
				konas[index++] = routingTable.get(konaName);
			}
		}
	
		NIRoutingTableEntry rtPeerSMC = (NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC2_RTE];

		NICodeVersion konaVersion = NIMessageRouterConnectionMonitor.getConnectionMonitor().getVersion(rtPeerSMC.getEssServerName());
		if (konaVersion != null && konaVersion.isOriginalVersion()) {
			logger.error("SETP: " + rtPeerSMC.getEssServerName() + " is offline or old version.");
		} else {
			logger.debug_general("SETP: getNodes - Node added. NODE="+ rtPeerSMC.getEssServerName());
			konas[index] = rtPeerSMC;
		}
		logger.debug_general("SETP: getNodes - end");
		return konas;
	}
	
	public void setChannel(NIMessageRouterChannel channel) {
		this.channel = channel;
	}
	
	/**
	 * Runs on the receiving side. It clears initiator so that a later commit or rollback takes the
	 * receiver path, then checks by the agent's role. On rejection it returns false with an error
	 * code set.
	 */
	public boolean acceptRequest() {
		boolean result;
		logger.debug_general("SETP: acceptRequest - start");
		
		initiator=false;
		
		if (NIAgentProperties.is1750MC()) {
			result = acceptRequestSMC();
		} else {
			result = acceptRequestCEC();
		}
		logger.debug_general("SETP: AcceptRequest - Done: result="+result);
		return result;
	}
	
	@SuppressWarnings("unchecked")
	private boolean acceptRequestSMC() {
		logger.debug_general("SETP: acceptRequestSMC");
		boolean result=false;
		
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		
		NIAuthenticationService authService = NIAuthenticationService.getInstance();
		
		// initialized should be false
		if (securityTable.getBaseSecurityTableEntry().isSecured()) {
			setErrorCode(-1099632629);
			logger.error("SETP: STE is already initiated");
		}
		// no KONAs set
		else if (securityTable.getAllStorageFacilityEntries().size() > 0) {
			setErrorCode(-1099632629);
			logger.error("SETP: Already has SUs");
		}
		// not peered
		else if (securityTable.getBaseSecurityTableEntry().hasPartner()) {
			setErrorCode(-1099632629);
			logger.error("SETP: Already peered");
		}
		// must have authentication key
		else {
			
			// Slot 3 carries the key that init encrypted for HMC2. Without it there is nothing to
			// authenticate.
			String authKey = (String)getParams()[PARAM_INDEX_SMC2_KEY];
			
			if (authKey == null) {
				setErrorCode(-1099632622);
				logger.error("SETP: No Authentication Key");				
			} else {
				
				// tries to authenticate; codes other than the listed errors are accepted
				int valid = authService.authenticateKey(authKey);
				switch (valid) {
					case 1: // noentry or bad unit
						logger.error("SETP: NO ENTRY or BAD UNIT ");
						setErrorCode(-1099632621);
						break;
					case 3: // bad LRC
						logger.error("SETP: BAD LRC ");
						setErrorCode(-1099632622);
						break;
					case 15: // error
						logger.error("SETP: Authentication error");
						setErrorCode(1);
						break;
					default:
						result = true;
						break;
				}
			}
		}

		// continue if authenticated
		if (result) {
			// Every storage node must pass the agree exchange before anything is staged. If one
			// fails, no hidden entries are created.
			if (!checkConnections()) {
				setErrorCode(-1099632631);
				result = false;
			} else {
				NIRoutingTableEntry rteLeadSMC = (NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC1_RTE];
				
				// Creates hidden security table entry for the lead HMC
				securityTable.createSecurityTableHiddenEntry(rteLeadSMC);
			
				// Creates hidden security table entries for each KONA
				NISecurityTableAllNodes newNodes = (NISecurityTableAllNodes)getParams()[PARAM_INDEX_ST_NODES];
				
				Iterator iter = newNodes.getAllEntries().iterator();
				while (iter.hasNext()) {
					NISecurityTableNodeData newNodeData = (NISecurityTableNodeData)iter.next();
					
					// SMC-named nodes in the received list are skipped. The lead SMC got its
					// hidden entry just above.
					if (!NISecurityTableUtils.isSMCName(newNodeData.getNodeName())) {
						securityTable.createSecurityTableHiddenEntry(newNodeData);
					}
				}
				securityTable.setStoragePlexNickname((String)getParams()[PARAM_INDEX_ST_PLEXNAME]);
				
				// Action 3 matches getAction. The resource action records the lead's domain group
				// until commit clears it.
				securityTable.setCurrentAction(3);
				securityTable.setResourceAction(rteLeadSMC.getDomainGroupID());
				securityTable.commit();		
				
				logger.debug_general("SETP: Accepting SET PEER: Domain="+rteLeadSMC.getDomainGroupID()); 
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Connects to each storage-facility entry in slot 6. For a node with a non-original version,
	 * it registers the connection, sends an agree state transaction to channel address 10 of that
	 * node and reads the reply with a 30000 timeout. A missing version, a failed send, a non-agree
	 * reply or any exception sets the result to false, but only an abort reply stops the loop.
	 * Nodes reporting the original version are connected but not checked. On failure, every listed
	 * node is removed from the monitor and its connection attempts are stopped.
	 */
	private boolean checkConnections() {
		logger.debug_general("SETP: checkConnections - start ");
		NIRoutingTable.getRoutingTable();
		boolean result=true;
	
		Iterator iter = ((List)getParams()[PARAM_INDEX_RT_ENTRIES]).iterator();
		// One agree transaction object is reused for every node.
		NIStateTransaction agreeTr = new NIStateTransaction(22);
		while (iter.hasNext()) {
			NIRoutingTableEntry testNode = (NIRoutingTableEntry) iter.next();
			NIMessageRouterConnection con0= testNode.getConnection();
			con0.connect();
			
			if (con0.getVersion() == null) {
				logger.error("SETP: SMC/CEC communication error - Cannot connect to " + testNode.getEssServerName());
				result=false;
			} else if (!con0.getVersion().isOriginalVersion()) {
				NIMessageRouterConnectionMonitor.getConnectionMonitor().add(con0);
				NIMessageRouterAddress destAddress = new NIMessageRouterAddress(10, testNode.getEssServerName());
				logger.debug_general("SETP: Checking -"+testNode.getEssServerName());	
				try {	
					NIMessageRouterReturnStatus status = channel.getNIMessageRouterOutputStream().send(destAddress, 19, 0,  agreeTr);
					logger.debug_general("Sent - STATUS="+status);
					if (!status.isSuccessful()){
						logger.error("SETP: SMC/CEC connection error - send failed. STATUS="+status);
						result=false;
					} 
					
					NITransaction readTr = (NITransaction)channel.getNIMessageRouterInputStream().readObject(30000);
					logger.debug_general("SETP: Rcvd" );
					if (!readTr.isAgree()) {
						logger.error("SETP: SMC/CEC communication error - invalid transaction. TR_TYPE=" + readTr.getType());
						result=false;
						// An abort reply skips the remaining nodes. Any other non-agree reply only
						// marks the failure.
						if (readTr.isAbort()) {
							break;
						}
					}
				} catch (Exception e) {
					logger.error("SETP: SMC/CEC communication error - exception" );
					logger.throwable(e);
					result=false;
				}
				logger.debug_general("SETP: checkConnections - end ");
			}
		}
		if (!result) {
			iter = ((List)getParams()[PARAM_INDEX_RT_ENTRIES]).iterator();
			while (iter.hasNext()) {
				NIRoutingTableEntry testNode = (NIRoutingTableEntry) iter.next();
				NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(testNode.getKey());
				NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(testNode.getEssServerName());
			}
		}
		return result;
	}
	
	/**
	 * Accepts only if this storage node is already secured, its stored HMC1 key equals slot 2 and
	 * slot 3 carries a key for HMC2. An existing HMC2 entry only draws a warning, since commitCEC
	 * removes it later. On success, the peer gets a hidden security entry and the pending action
	 * is set, but the security table is not committed here.
	 */
	private boolean acceptRequestCEC() {
		logger.debug_general("SETP: acceptRequestCEC");
		boolean result=false;
	
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		
		String encKeyPeerSMC = (String)getParams()[PARAM_INDEX_SMC2_KEY];
		
		NIRoutingTableEntry rtePeerSMC = (NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC2_RTE];
	
		if (securityTable.getBaseSecurityTableEntry().isSecured()) {
			String keySMC1 = securityTable.getSecurityTableEntry("HMC1").getEncryptedAuthenticatedKey();
			if ( !keySMC1.equals((String)getParams()[PARAM_INDEX_SMC1_KEY])) {
				logger.error("SETP: Rejecting SetPeer. SMC1 key mismatch");
				setErrorCode(-1099632625);
			} else {
				if (securityTable.getSecurityTableEntry("HMC2") != null) {
					logger.warning("SETP: SMC2 entry exist.");
				}
				if (encKeyPeerSMC == null) {
					logger.error("SETP: Rejecting SetPeer. No Authentication key for SMC2");
					setErrorCode(-1099632622);
				} else {
					result=true;
					securityTable.createSecurityTableHiddenEntry(rtePeerSMC);
					securityTable.setCurrentAction(3);
					securityTable.setResourceAction(rtePeerSMC.getEssServerName());
					logger.debug_general("SETP: Accepting SET PEER: " + rtePeerSMC.getEssServerName());			
				}
			}
		} else {
			logger.error("SETP: Rejecting SetPeer. Not not secured");
			setErrorCode(-1099632626);
		}
		return result;
	}
	
	/**
	 * 3 is the same action code that the accept, init and commit paths store in the security
	 * table.
	 */
	public int getAction() {
		return 3;
	}

	public boolean isHidden() {
		return true;
	}
	

	/**
	 * Runs on the lead SMC that starts the peering. It marks itself initiator, stages the peer
	 * entry as hidden and connects to it. A null or original version undoes the staging and sets
	 * an error code without throwing. Otherwise it creates a key for HMC2, encrypts it with the
	 * key from the peer's reported version, stores it in slot 3 and commits a hidden security
	 * entry holding the peer's version.
	 */
	public void init() throws NITransactionException {
		logger.debug_general("SETP: init");
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		
		initiator = true;
		NIRoutingTable routingTable = NIRoutingTable.getRoutingTable();
		
		NIRoutingTableEntry rtePeerSMC = (NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC2_RTE];
		
		// updates timestamp
		rtePeerSMC.updateTimeStamp();

		NIRoutingTable.getRoutingTable().addHidden(rtePeerSMC);
				
		NIMessageRouterConnection connectionPeerSMC = rtePeerSMC.getConnection();
		
		connectionPeerSMC.connect();
		
		NICodeVersion versionPeerSMC = connectionPeerSMC.getVersion();
		
		if (versionPeerSMC == null) { 
			connectionPeerSMC.close();
			NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(rtePeerSMC.getEssServerName());
			routingTable.removeHidden(rtePeerSMC.getEssServerName());
			logger.error("SETP: Peer SMC version is null.");
			setErrorCode(-1099632633);
		} else if (versionPeerSMC.isOriginalVersion()) {
			connectionPeerSMC.close();
			NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(rtePeerSMC.getEssServerName());
			routingTable.removeHidden(rtePeerSMC.getKey());
			logger.error("SETP: Peer SMC version mismatch.");
			setErrorCode(-1099632627);
		}  else {
			NIAuthenticationService authService = NIAuthenticationService.getInstance();
			
			String keyPeerSMC = authService.createAuthenticationKey("HMC2", null); 
			getParams()[PARAM_INDEX_SMC2_KEY] = authService.encryptString(keyPeerSMC, connectionPeerSMC.getVersion().getKey());
			
			// The connection is added to the monitor only after the peer passes both version
			// checks.
			NIMessageRouterConnectionMonitor.getConnectionMonitor().add(connectionPeerSMC);
		
			NISecurityTableNodeEntry stePeerSMC = securityTable.createSecurityTableHiddenEntry(rtePeerSMC);
			stePeerSMC.setCodeVersion(versionPeerSMC);
			
			securityTable.setResourceAction(rtePeerSMC.getEssServerName());
			securityTable.setCurrentAction(3);
			
			securityTable.commit();
		}
		logger.debug_general("SETP: init - end");
	}
	
	/**
	 * When essni.debug.file is set, the port comes from debug_base_port_peer, and Integer.parseInt
	 * throws NumberFormatException if that property is missing or not a number. Otherwise the port
	 * is 1720.
	 */
	private int getPeerSMCPort() {
		if (System.getProperty("essni.debug.file") != null) {
			return Integer.parseInt(System.getProperty("debug_base_port_peer"));
		} else {
			return 1720;
		}
	}
	
	/**
	 * Stages hidden routing entries and returns the address to answer, or null when the parameters
	 * do not fit. On an is1750CEC agent, it adds the slot-1 peer entry as hidden and returns the
	 * original address. On any other agent, slot 0 must name the sender; it adds that entry
	 * through addHiddenSMC and each storage-facility entry through addHidden.
	 */
	public NIMessageRouterAddress createHiddenEntries(NIMessageRouterAddress origAddr) {
		
		NIMessageRouterAddress sourceAddr = origAddr;

		String dest;
		
		NIRoutingTable routingTable = NIRoutingTable.getRoutingTable();
		if (NIAgentProperties.is1750CEC()) {
			logger.debug_general("SETP: createHiddenEntries CEC - start");
			dest = sourceAddr.getEssServerName();
			
			NIRoutingTableEntry rtePeerSMC = (NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC2_RTE];
			if (rtePeerSMC == null) {
				logger.error("SETP: createHiddenEntries CEC - error: RTE="+rtePeerSMC);
				return null;
			} 
			
			// The timestamp is refreshed before the entry is added as hidden, as is done for every
			// entry staged here.
			rtePeerSMC.updateTimeStamp();
			
			routingTable.addHidden(rtePeerSMC);
			
		} else {
			logger.debug_general("SETP: createHiddenEntries Peer SMC- start");
			hiddenRTEs = new ArrayList();
			
			dest = sourceAddr.getEssServerName();
			NIRoutingTableEntry rteLeadSMC = (NIRoutingTableEntry)getParams()[PARAM_INDEX_SMC1_RTE];
			// A sender other than the lead named in slot 0 is refused with null, before anything
			// is added.
			if (rteLeadSMC == null || !rteLeadSMC.getEssServerName().equals(dest)) {
				logger.error("SETP: createHiddenEntries PEER SMC- error: Lead RTE="+rteLeadSMC);
				return null;
			}
			
			rteLeadSMC.updateTimeStamp();
			
			NIRoutingTable.getRoutingTable().addHiddenSMC(rteLeadSMC);
			
			dest = rteLeadSMC.getEssServerName();
			hiddenRTEs.add(rteLeadSMC);
					
			List rteKonas = (List)getParams()[PARAM_INDEX_RT_ENTRIES];
			
			Iterator iter = rteKonas.iterator();
			while (iter.hasNext()) {
				NIRoutingTableEntry rteKona = (NIRoutingTableEntry) iter.next();
				 
				rteKona.updateTimeStamp();
				
				NIRoutingTable.getRoutingTable().addHidden(rteKona);
				hiddenRTEs.add(rteKona);
			}
			
			// The new address keeps the process channel and uses dest, which equals the sender's
			// name because the check above required it.
			sourceAddr = new NIMessageRouterAddress(sourceAddr.getProcessChannelID(), dest);
		}
		logger.debug_general("SETP: createHiddenEntries - end");
		return sourceAddr;
	}

	/**
	 * Reads the address from the slot-1 peer entry. waitCheckConnection uses it to find the peer's
	 * handler thread.
	 */
	public InetAddress getPeerIP() {
		NIRoutingTableEntry rtePeerSMC = (NIRoutingTableEntry) getParams()[PARAM_INDEX_SMC2_RTE];
		return rtePeerSMC.getIP();
	}
	
	public NIRoutingTableEntry getPeerRTE() {
		return (NIRoutingTableEntry) getParams()[PARAM_INDEX_SMC2_RTE];
	}
	
	/**
	 * Works in the opposite order to checkConnections: it reads an agree transaction (30000
	 * timeout) and then answers with its own agree, reusing the header's message type and id. It
	 * returns the received transaction only when that is an abort; every other outcome returns
	 * null. A non-agree reply, a failed send or an exception also sets an error code. After a
	 * successful exchange, the handler thread for the peer's IP is marked committed if one exists.
	 * is1750MC agents return null at once.
	 */
	protected NITransaction waitCheckConnection(NIMessageHeader hdr) {
		if (NIAgentProperties.is1750MC()) return null;
		
		NIRoutingTableEntry peerSMC = getPeerRTE();
		NIStateTransaction agreeTr = new NIStateTransaction(22);
		NIMessageRouterAddress destAddress = new NIMessageRouterAddress(10, peerSMC.getEssServerName());
		
		try {
			logger.debug_general("SETP: Waiting for peer check connection");
			NITransaction readTr = (NITransaction)channel.getNIMessageRouterInputStream().readObject(30000);
	        logger.debug_general("SETP: Rcvd - TR_TYPE=" + readTr.getType());
			if (readTr instanceof NIAbortTransaction) {
				return readTr;
			} else if (!readTr.isAgree()) {
				setErrorCode(-1099632631);
				logger.error("SETP: SMC/CEC communication error - invalid transaction. TR_TYPE=" + readTr.getType());
				return null;	
			}
			NIMessageRouterReturnStatus result = channel.getNIMessageRouterOutputStream().send(destAddress, hdr.getMessageType(), hdr.getMessageID(), agreeTr);
			logger.debug_general("SETP: Sent");
			if (!result.isSuccessful()) {
				setErrorCode(-1099632631);
				logger.error("SETP: SMC/CEC communication error - send failed. STATUS=" + result.getStatus());
				return null;
			}
		} catch (Exception e) {
			setErrorCode(-1099632631);
			logger.error("SETP: SMC/CEC communication error - exception");
			logger.throwable(e);		
			return null;
		}
		
		NIMessageHandlerThread niThread = NIMessageHandlerThread.getThread(getPeerIP());
		if (niThread != null) {
			niThread.setCommited();
		}
		return null;
	}
}
