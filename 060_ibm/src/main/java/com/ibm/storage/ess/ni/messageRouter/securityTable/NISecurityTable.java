/*
 * Keeps a single, lazily created table of node security entries in memory and mirrors it to a data
 * file. The table covers the SMC nodes named HMC1 and HMC2 and the StorageFacility nodes. At
 * construction, entries load from the data file or, if it holds none, are built from the routing
 * table. Every entry sits in tableMap and in exactly one of smcList, konaList or
 * hiddenEntriesList, and StorageFacility entries are grouped into partner pairs in sfList. Hidden
 * entries are keyed and stored under the node name prefixed with an underscore. Creating or
 * removing entries works only while the boolean lock flag is set by lock() and not yet cleared by
 * unlock().
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableNodeDataImpl;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableNodeEntryImpl;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityEntryImpl;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityHiddenEntryImpl;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityPair;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStoragePlexEntryImpl;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStoragePlexHiddenEntryImpl;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the security table entries of the SMC and Kona nodes, keeps the
 * StorageFacility pairs and hidden entries, and persists them in the security
 * table data file.
 */
public class NISecurityTable {

	protected static final Logger logger = NILoggerFactory
	                .getLogger(NISecurityTable.class);

	/**
	 * Singleton, set by the constructor and handed out by getSecurityTable; the
	 * NIRoutingTableEntry create overloads call through this field rather than through this.
	 */
	private static NISecurityTable securityTable = null;

	/**
	 * Plain flag, not a blocking lock: lock() fails at once instead of waiting while it is set,
	 * and the create and remove methods return null while it is clear. It does not record which
	 * thread set it.
	 */
	private boolean locked;
	/**
	 * Maps a node name to its entry; hidden entries use the name with hiddenEntryMark prefixed, so
	 * a hidden and a visible entry for the same node can coexist and a hidden one is never found
	 * as a partner by name lookup.
	 */
	private HashMap tableMap = new HashMap();
	/**
	 * StorageFacility pairs; a pair is created when the first node of it is added and dropped when
	 * its last node is removed.
	 */
	private List sfList = new ArrayList();
	/**
	 * SMC entries; addSMCEntry never adds a third one, so this list holds at most two.
	 */
	private List smcList = new ArrayList();
	private List konaList = new ArrayList();
	/**
	 * Hidden entries of both kinds, also reachable in tableMap under their marked key.
	 */
	private List hiddenEntriesList = new ArrayList();
	private String storagePlexNickname = null;
	private int currentAction = 0;
	private int lastActionPerformed = 0;
	private String resourceAction = null;
	/**
	 * BASENODENAME as read at startup; the base entry itself is chosen in addEntry by matching the
	 * router's own server name, not by this value.
	 */
	private String baseEntryNameInFile = null;
	private NISecurityTableNodeEntry baseEntry = null;
	/**
	 * True only on a CEC system whose data file new-install flag reads false; cleared again by
	 * resetNewInstall.
	 */
	private boolean newInstall = false;
	private NISecurityTableDataFile dataFile = NISecurityTableDataFile
	                .getSecurityTableDataFile();

	// debugging lock
	private StackTraceElement[] stackLocked = new StackTraceElement[0];
	/**
	 * Action code passed to lock(int), logged when another lock attempt fails; -1 after unlock or
	 * reset.
	 */
	private int actionLocked = -1;

	/**
	 * Prefix marking hidden entries, both as tableMap keys and as node names in the data file;
	 * readFromProperties strips it on load and addEntry adds it back for the key.
	 */
	protected static final String hiddenEntryMark = "_";

	// Constants for Connection Status
	public static final int CONNECTION_STATUS_CONNECTED = 0;

	public static final int CONNECTION_STATUS_NOT_CONNECTED = 1;

	public static final int CONNECTION_STATUS_FENCED = 2;

	public static final int CONNECTION_STATUS_UNDEFINED = -1;

	// Constants for NI_State
	public static final int NI_STATE_NORMAL = 0;

	public static final int NI_STATE_SEND_REQUEST = 1;

	public static final int NI_STATE_SEND_PREPARE_TO_COMMIT = 2;

	public static final int NI_STATE_SEND_PEER_PREPARE_TO_COMMIT = 3;

	public static final int NI_STATE_COMMIT = 4;

	public static final int NI_STATE_RECEIVE_REQUEST = 5;

	public static final int NI_STATE_RECEIVE_PREPARE_TO_COMMIT = 6;

	public static final int NI_STATE_RECEIVE_PEER_PREPARE_TO_COMMIT = 7;

	public static final int NI_STATE_ABORT = 8;

	public static final int NI_STATE_NOT_DEFINED = -1;

	// Actions
	public static final int SMC_NO_ACTION = 0;

	public static final int INITIATE_STORAGE_PLEX = 1;

	public static final int MODIFY_PASSWORD = 2;

	public static final int ADD_PEER = 3;

	public static final int REMOVE_PEER = 4;

	public static final int FORCE_REMOVE_PEER = 5;

	public static final int ADD_STORAGE_FACILITY = 6;

	public static final int FORCE_ADD_STORAGE_FACILITY = 7;

	public static final int REMOVE_STORAGE_FACILITY = 8;

	public static final int DISCONTINUE_STORAGE_PLEX = 9;

	public static final int MODIFY_NICKNAME = 10;

	public static final int MESSAGE_HANDLER_RECONNECT = 16;

	public static final int ACTION_UPDATE_SECURITY = 17;

	// Action results
	public static final int INITIATE_STORAGE_PLEX_SUCCEED_BY_PEER = 1;

	public static final int INITIATE_STORAGE_PLEX_SUCCEED = 2;

	public static final int INITIATE_STORAGE_PLEX_FAILED = 3;

	public static final int UNPEER_SMC_SUCCEED_BY_PEER = 4;

	public static final int UNPEER_SMC_SUCCEED = 5;

	public static final int UNPEER_SMC_FAILED = 6;

	public static final int PEER_SMC_SUCCEED_BY_PEER = 7;

	public static final int PEER_SMC_SUCCEED = 8;

	public static final int PEER_SMC_FAILED = 9;

	public static final int MODIFY_PASSWORD_SUCCEED_BY_PEER = 10;

	public static final int MODIFY_PASSWORD_SUCCEED = 11;

	public static final int MODIFY_PASSWORD_FAILED = 12;

	public static final int DISCONTINUE_STORAGE_PLEX_SUCCEED_BY_PEER = 13;

	public static final int DISCONTINUE_STORAGE_PLEX_SUCCEED = 14;

	public static final int DISCONTINUE_STORAGE_PLEX_FAILED = 15;
	
	public static final int MODIFY_NICKNAME_SUCCEED_BY_PEER = 16;

	public static final int MODIFY_NICKNAME_SUCCEED = 17;

	public static final int MODIFY_NICKNAME_FAILED = 18;

	public static final int ACTION_NOT_DEFINED = -1;

	// Codelevel constants
	public static final int CODE_LEVEL_OLD = 0;

	public static final int CODE_LEVEL_SECURITY = 1;

	/**
	 * Length of the name part shared by two partner StorageFacility nodes; getPartnerName keeps
	 * these characters and flips the suffix after them.
	 */
	private static final int ESSIDNameLength = 16;

	/**
	 * Private, so only getSecurityTable creates the instance; the static field is assigned before
	 * initialize loads entries.
	 */
	private NISecurityTable() {
		securityTable = this;
		initialize();
	}

	/**
	 * First try to read from persisted data file, if file is empty, create node
	 * entry from router table
	 * 
	 */
	private void initialize() {

		// Without a data file the table stays empty, unlocked and with default attributes.
		if (dataFile == null) {
			return;
		}

		// Sets the lock flag while loading, so other lock() calls fail until the unlock below.
		lock(999);

		// if cannot read from properties, initialize from router table.
		if (readFromProperties() == false) {
			readFromRouterTable();
		}
		checkNewInstall();

		// load other attributes from disk file after reading table entries
		currentAction = dataFile.readSecurityTableAttributeInt("CURRENTACTION",
		                currentAction);
		lastActionPerformed = dataFile.readSecurityTableAttributeInt(
		                "LASTACTION", lastActionPerformed);
		storagePlexNickname = dataFile.readSecurityTableAttribute(
		                "PLEXNICKNAME", storagePlexNickname);
		baseEntryNameInFile = dataFile.readSecurityTableAttribute(
		                "BASENODENAME", baseEntryNameInFile);
		resourceAction = dataFile.readSecurityTableAttribute(
		                "RESOURCEACTION", resourceAction);

		// Commits the file, including any entries readFromRouterTable wrote, before releasing the
		// lock.
		dataFile.commit();
		unlock();
	}

	/**
	 * Read the node entries from the security table data file and add them to
	 * the table.
	 * 
	 * @return false if the file holds no entries, true otherwise
	 */
	private boolean readFromProperties() {

		// Stored names come back with the hidden mark still on; it is removed before addEntry,
		// which re-adds it for the map key. A duplicate key is rejected by addEntry with an error
		// log and simply not loaded.
		List nodeDataList = dataFile.readAllEntries();

		// if no record available, return false
		if (nodeDataList.size() == 0) {
			return false;
		}

		// update the table with data from file
		Iterator iter = nodeDataList.iterator();
		while (iter.hasNext()) {
			NISecurityTableNodeData nodeData = (NISecurityTableNodeData) iter.next();
			boolean hidden = isHiddenNodeName(nodeData.getNodeName());
			if (hidden) {
				nodeData.setNodeName(toActualNodeName(nodeData.getNodeName())); // remove hidden name mark
			}
			addEntry(nodeData, hidden);
		}
		return true;
	}

	/**
	 * Builds one visible entry per routing-table entry, named after its server name and carrying
	 * its primary IP. It adds the entry to memory and writes it to the data file with the
	 * add-to-disk flag set. It returns true whatever addEntry returns.
	 */
	private boolean readFromRouterTable() {
		NIRoutingTable table = NIRoutingTable.getRoutingTable();
		NISecurityTableNodeData nodeData = null;
		Iterator iter = table.iterator();
		while (iter.hasNext()) {
			NIRoutingTableEntry entry = (NIRoutingTableEntry) iter.next();
			nodeData = new NISecurityTableNodeDataImpl(entry.getEssServerName());
			InetAddress nodeIP = entry.getPrimaryIP();
			nodeData.setNodeIP(nodeIP);
			addEntry(nodeData, false);
			dataFile.updateNodeEntries(nodeData, true, false);
		}
		return true;
	}

	/**
	 * Creates the instance on first call only when NIAgentProperties.is1750() holds and otherwise
	 * returns null, so callers must check. Being synchronized on the class, two concurrent first
	 * callers cannot build two instances.
	 */
	public synchronized static NISecurityTable getSecurityTable() {
		if (NIAgentProperties.is1750()) {

			if (securityTable == null) {
				securityTable = new NISecurityTable();
			}
			return securityTable;
		} else {
			return null;
		}
	}

	public NISecurityTableNodeEntry getBaseSecurityTableEntry() {
		return baseEntry;
	}

	/**
	 * Discards every entry and attribute on disk and in memory, rebuilds visible entries from the
	 * routing table and commits. Hidden entries and the plex nickname are not restored. It neither
	 * checks nor takes the lock flag, and the reset clears the lock debugging fields.
	 */
	public boolean resyncSecurityTable() {
		logger.debug_general("STM: RESYNC SECUIRTY TABLE - start");
		resetSecurityTable();
		readFromRouterTable();
		boolean result = commit();
		logger.debug_general("STM: RESYNC SECUIRTY TABLE - end");
		return result;
	}

	/**
	 * Reset all entries in security table on disk and in memory
	 */
	private void resetSecurityTable() {
		// Keys are removed from the file exactly as they appear in the map, so hidden entries are
		// removed under their marked name.
		Iterator iter = tableMap.keySet().iterator();
		while (iter.hasNext()) {
			dataFile.removeNodeEntries((String) iter.next());
		}
		tableMap.clear();
		sfList.clear();
		smcList.clear();
		konaList.clear();
		hiddenEntriesList.clear();
		storagePlexNickname = null;
		currentAction = 0;
		lastActionPerformed = 0;
		resourceAction = null;
		baseEntryNameInFile = null;
		baseEntry = null;

		// update values in properties file
		setBaseSecurityTableEntry(baseEntry);
		setCurrentAction(currentAction);
		setLastActionPerformed(lastActionPerformed);
		setResourceAction(resourceAction);
		setStoragePlexNickname(storagePlexNickname);
		stackLocked = new StackTraceElement[0];
		actionLocked = -1;
	}

	public boolean isSecurityTableExist() {
		return dataFile.isSecurityTableFileExist();
	}
	
	/**
	 * Marks a non-null base entry as CODE_LEVEL_SECURITY and stores its node name, or an empty
	 * string for null, under BASENODENAME. It returns the data file's update result.
	 */
	public boolean setBaseSecurityTableEntry(NISecurityTableNodeEntry newEntry) {	
		baseEntry = newEntry;
		if (baseEntry != null) {
			baseEntry.setCodeLevel(CODE_LEVEL_SECURITY);
		}
		return dataFile.updateTableEntry("BASENODENAME",
		                (baseEntry == null) ? "" : baseEntry.getNodeName(), false);
	}

	/**
	 * Looks up by exact map key, so a hidden entry is found only when the name already carries
	 * hiddenEntryMark; an unknown name gives null.
	 */
	public NISecurityTableNodeEntry getSecurityTableEntry(String nodeName) {
		NISecurityTableNodeEntryImpl securityTableEntry = (NISecurityTableNodeEntryImpl) tableMap
		                .get(nodeName);

		return securityTableEntry;
	}

	/**
	 * These getters return the live internal lists, so a caller's changes to them alter the table
	 * without touching the file.
	 */
	public List getAllStorageFacilityEntries() {
		return this.konaList;
	}

	public List getAllStoragePlexEntries() {
		return this.smcList;
	}

	/**
	 * Get all Storage Facility Pairs. Each entry is a
	 * NISecurityTableStorageFacilityPair object.
	 */
	public List getAllStorageFacilityPairs() {
		return this.sfList;
	}

	/**
	 * Get all Hidden Entries.
	 * This method returns empty List if no hidden entry is found!
	 */
	public List getAllHiddenEntries() {
		return this.hiddenEntriesList;
	}

	/**
	 * 
	 * @param nodeName
	 * @return Hidden entry corresponding to nodeName.
	 * null if no hidden entry corresponding to nodeName can be found.
	 */
	public NISecurityTableNodeEntry getHiddenEntry(String nodeName) {
		// Linear scan by actual node name, without the mark; the first match is returned.
		Iterator iter = hiddenEntriesList.iterator();
		while (iter.hasNext()) {
			NISecurityTableNodeEntry hiddenEntry = (NISecurityTableNodeEntry) iter.next();
			if (hiddenEntry.getNodeName().equals(nodeName)) {
				return hiddenEntry;
			}
		}
		return null;
	}

	public int getCurrentAction() {
		return currentAction;
	}

	/**
	 * As in every attribute setter here, the file entry is written before the field and the data
	 * file's result is not returned.
	 */
	public void setCurrentAction(int currentAction) {
		dataFile
		                .updateTableEntry("CURRENTACTION", new Integer(
		                                currentAction), false);
		this.currentAction = currentAction;
	}

	public int getLastActionPerformed() {
		return lastActionPerformed;
	}

	public void setLastActionPerformed(int lastActionPerformed) {
		dataFile.updateTableEntry("LASTACTION", new Integer(lastActionPerformed), false);
		this.lastActionPerformed = lastActionPerformed;
	}

	public String getStoragePlexNickname() {
		return storagePlexNickname;
	}

	public void setStoragePlexNickname(String storagePlexNickname) {
		dataFile.updateTableEntry("PLEXNICKNAME", storagePlexNickname, false);
		this.storagePlexNickname = storagePlexNickname;
	}

	public String getResourceAction() {
		return resourceAction;
	}

	public void setResourceAction(String resourceAction) {
		dataFile.updateTableEntry("RESOURCEACTION", resourceAction, false);
		this.resourceAction = resourceAction;
	}

	public boolean getNewInstall() {
		return newInstall;
	}

	public void resetNewInstall() {
		// Only a CEC system keeps a new-install flag; elsewhere this does nothing and newInstall
		// keeps its value.
		if (NIAgentProperties.is1750CEC()) {
			dataFile.resetNewInstallFlag();
			newInstall = false;
		}
	}

	public boolean commit() {
		// On a CEC system, the first commit after the base entry becomes secured also clears the
		// new-install state in file and memory, before the data file commit runs.
		if (NIAgentProperties.is1750CEC() && baseEntry != null && baseEntry.isSecured()) {
			if (newInstall) {
				resetNewInstall();
			}
		}
		return dataFile.commit();
	}

	public NISecurityTableNodeEntry createSecurityTableEntry(String nodeName) {
		NISecurityTableNodeData nodeData = new NISecurityTableNodeDataImpl(nodeName);
		return createSecurityTableEntry(nodeData);
	}

	public NISecurityTableNodeEntry createSecurityTableEntry(String nodeName,
	                String nickname, InetAddress nodeIP, int connectionStatus,
	                boolean secured, int state, String encryptedAuthenticatedKey,
	                NICodeVersion codeVersion) {
		NISecurityTableNodeData newNode = new NISecurityTableNodeDataImpl(nodeName,
		                nickname, nodeIP, connectionStatus, secured, state,
		                encryptedAuthenticatedKey, codeVersion);
		return createSecurityTableEntry(newNode);
	}

	public NISecurityTableNodeEntry createSecurityTableEntry(
	                NISecurityTableNodeData nodeData) {
		return createSecurityTableEntry(nodeData, false, false);
	}

	public NISecurityTableNodeEntry createSecurityTableEntry(NIRoutingTableEntry rtEntry) {
		// Builds a visible, unsecured entry that takes the server name as both name and nickname
		// and carries the primary IP. Status and state are 0, which are
		// CONNECTION_STATUS_CONNECTED and NI_STATE_NORMAL, and the key and code version are null.
		return (securityTable.createSecurityTableEntry(rtEntry.getEssServerName(),
		                rtEntry.getEssServerName(), rtEntry.getPrimaryIP(),
		                0, false, 0, null, null));
	}

	/**
	 * Shared path of every create overload. It requires the lock flag, non-null data and a valid
	 * name, adds the entry to memory first, then passes the data to the file with updateDiskData
	 * and hidden. Every public overload passes updateDiskData false. A null from addEntry, such as
	 * for a duplicate name, returns before the file is touched.
	 */
	protected synchronized NISecurityTableNodeEntry createSecurityTableEntry(NISecurityTableNodeData nodeData,
			boolean updateDiskData, boolean hidden) {
		if (isLocked() == false) {
			return null;
		}

		if (nodeData == null) {
			logger.error("STM: nodeData is null.");
			return null;
		}

		if (isValidNodeName(nodeData.getNodeName()) == false) {
			logger.error("STM: Nodename=" + nodeData.getNodeName() + " is invalid.");
			return null;
		}
		
		// add to memory
		NISecurityTableNodeEntry newEntry = addEntry(nodeData, hidden); // hidden or not hidden will pass to this method
		if (newEntry == null) {
			return null;
		}
			
		// add to disk: updateDiskData flag, true = add to disk; false = do not add to disk.
		if (dataFile.updateNodeEntries(nodeData, updateDiskData, hidden) == false) { // hidden or not hidden will pass to this method
			return null;
		}

		return newEntry;

	}

	/**
	 * The hidden variants mirror the visible ones but end with hidden true. The entry is then
	 * keyed under the marked name and placed in hiddenEntriesList instead of the SMC or
	 * StorageFacility structures.
	 */
	public NISecurityTableNodeEntry createSecurityTableHiddenEntry(String nodeName) {
		NISecurityTableNodeData nodeData = new NISecurityTableNodeDataImpl(nodeName);
		return createSecurityTableHiddenEntry(nodeData);
	}

	public NISecurityTableNodeEntry createSecurityTableHiddenEntry(String nodeName,
	                String nickname, InetAddress nodeIP, int connectionStatus,
	                boolean secured, int state, String encryptedAuthenticatedKey,
	                NICodeVersion codeVersion) {
		NISecurityTableNodeData newNode = new NISecurityTableNodeDataImpl(nodeName,
		                nickname, nodeIP, connectionStatus, secured, state,
		                encryptedAuthenticatedKey, codeVersion);

		return createSecurityTableHiddenEntry(newNode);
	}

	public NISecurityTableNodeEntry createSecurityTableHiddenEntry(
	                NISecurityTableNodeData nodeData) {
		return createSecurityTableHiddenEntry(nodeData, false);
	}

	public NISecurityTableNodeEntry createSecurityTableHiddenEntry(NIRoutingTableEntry rtEntry) {
		return (securityTable.createSecurityTableHiddenEntry(
				rtEntry.getEssServerName(),
		        rtEntry.getEssServerName(), 
		        rtEntry.getPrimaryIP(),
		        0, 
		        false, 
		        0, 
		        null, 
		        null));
	}
	
	private NISecurityTableNodeEntry createSecurityTableHiddenEntry(NISecurityTableNodeData nodeData, boolean updateDiskData) {
		return createSecurityTableEntry(nodeData, updateDiskData, true);
	}

	/**
	 * Removes a visible entry. If it is the base entry, baseEntry and BASENODENAME are cleared
	 * first. It is then deleted from the file and unlinked from map, lists, partner and pair
	 * through removeEntry. A hidden entry's actual name does not reach it here, since its map key
	 * carries the mark.
	 */
	public synchronized NISecurityTableNodeEntry removeSecurityTableEntry(String nodeName) {
		if (isLocked() == false) {
			return null;
		}

		// Get object from table
		NISecurityTableNodeEntry tableEntry = (NISecurityTableNodeEntry) tableMap.get(nodeName);
		if (tableEntry == null) {
			logger.error("STM: NodeName=" + nodeName + " is not found in table map.");
			return null;
		}

		// remove from base node attribute in file if matched
		if (baseEntry == tableEntry) {
			baseEntry = null;
			dataFile.updateTableEntry("BASENODENAME", null, false); 
		}

		// remove from disk
		dataFile.removeNodeEntries(nodeName);

		// remove from memory
		return removeEntry(nodeName);
	}

	/**
	 * Takes the actual node name and adds the mark itself. The entry is dropped from
	 * hiddenEntriesList, the file and the map, with no partner or pair handling because
	 * addHiddenEntry never sets one.
	 */
	public synchronized NISecurityTableNodeEntry removeSecurityTableHiddenEntry(String nodeName) {
		if (isLocked() == false) {
			return null;
		}

		// Get object from table
		String mapKey = toHiddenNodeName(nodeName);
		NISecurityTableNodeEntry tableEntry = (NISecurityTableNodeEntry) tableMap.get(mapKey);
		if (tableEntry == null) {
			logger.error("STM NodeName=" + nodeName + " is not found in table map.");
			return null;
		}

		hiddenEntriesList.remove(tableEntry);

		// remove from disk
		dataFile.removeNodeEntries(mapKey);

		return (NISecurityTableNodeEntry) tableMap.remove(mapKey);
	}

	/**
	 * Turns a hidden entry into a visible one named newEntryName, reusing its node data; both
	 * steps need the lock flag. The hidden entry is removed first. If the visible create then
	 * fails, for an invalid or duplicate name, null is returned and the hidden entry is already
	 * gone from memory and disk.
	 */
	public NISecurityTableNodeEntry makeVisible(String hiddenEntryName, String newEntryName) {
		// remove hidden entry from disk & from memory
		NISecurityTableNodeEntry removedEntry = removeSecurityTableHiddenEntry(hiddenEntryName);
		if (removedEntry == null) {
			logger.error("STM: Unable to remove entry. Entry=" + hiddenEntryName);
			return null;
		}

		// make visible entry
		NISecurityTableNodeData nodeData = removedEntry.getNodeData();
		nodeData.setNodeName(newEntryName);
		return createSecurityTableEntry(nodeData);
	}

	/**
	 * Update the disk data only. Note: not update memory data because memory data will be update in real-time.
	 */

	public synchronized boolean updateTableEntry(NISecurityTableNodeEntry entry, String parameterName,
	                Object parameterObject) {
		// Passes the entry's actual node name plus whether its class is one of the two hidden
		// entry types.
		return dataFile.updateEntry(entry.getNodeName(), parameterName,
		                parameterObject, isHiddenEntry(entry));
	}

	public synchronized boolean updateTableNode(NISecurityTableNodeData nodeData) {
		// Writes node data to the file as a visible entry with updateDiskData false; memory is not
		// changed.
		return dataFile.updateNodeEntries(nodeData, false, false);
	}

	/*
	 * Accepted NodeNames start with "HMC1" or "HMC2" for SMC nodes or with
	 * "IBM.1750-" for StorageFacility nodes.
	 */
	protected boolean isValidNodeName(String nodeName) {
		// Only the prefix is checked, while isSMCNode needs the exact name, so a name such as
		// "HMC1A" is valid here but is handled as a StorageFacility node.
		return (nodeName.startsWith("HMC1") || nodeName.startsWith("HMC2") || nodeName.startsWith("IBM.1750-"));
	}

	protected boolean isSMCNode(String nodeName) {
		return (nodeName.equals("HMC1") || nodeName.equals("HMC2"));
	}

	private boolean isHiddenEntry(NISecurityTableNodeEntry entry) {
		return ((entry instanceof NISecurityTableStoragePlexHiddenEntryImpl) || (entry instanceof NISecurityTableStorageFacilityHiddenEntryImpl));
	}

	private boolean isHiddenNodeName(String nodeName) {
		return nodeName.startsWith(hiddenEntryMark);
	}

	private String toActualNodeName(String hiddenNodeName) {
		return hiddenNodeName.substring(hiddenEntryMark.length());
	}

	private String toHiddenNodeName(String nodeName) {
		return hiddenEntryMark + nodeName;
	}

	/**
	 * SMC names swap HMC1 and HMC2. Any other name keeps its first 16 characters and gets "1" if
	 * the rest is exactly "0", else "0". A 17-character name ending in 0 thus maps to the same
	 * name ending in 1, and that one maps back. Names shorter than 16 characters make substring
	 * throw.
	 */
	private String getPartnerName(String nodeName) {

		if (isSMCNode(nodeName)) {
			// We've got a SMC Node
			// The altName is "HMC1" or "HMC2"
			if (nodeName.equals("HMC1")) {
				return "HMC2";
			} else {
				return "HMC1";
			}
		}

		// We've got a StorageFacility node of the form
		// IBM.1750-<WWNN>0 or IBM.1750-<WWNN>1
		String partnerName = nodeName.substring(0, ESSIDNameLength);
		if (nodeName.substring(ESSIDNameLength).equals("0")) {
			partnerName += "1";
		} else {
			partnerName += "0";
		}
		return partnerName;
	}

	/**
	 * Links the two entries both ways; either may be null, so a lone first SMC entry gets a null
	 * partner.
	 */
	private void setPartners(NISecurityTableNodeEntry entry0,
	                NISecurityTableNodeEntry entry1) {
		if (entry0 != null) {
			entry0.setPartner(entry1);
		}
		if (entry1 != null) {
			entry1.setPartner(entry0);
		}
	}

	@SuppressWarnings("unused")
	private boolean recoverTable() {

		return false;
	}

	/**
	 * Rejects a key already in the map with a duplicate error and null. Visible entries take the
	 * SMC or StorageFacility path by exact name. The one named like the router's own server name
	 * becomes the base entry, which also writes BASENODENAME to the file. Hidden entries never
	 * become the base entry.
	 */
	private NISecurityTableNodeEntry addEntry(NISecurityTableNodeData nodeData, boolean hidden) {

		String mapKey =nodeData.getNodeName();	
		
		if (hidden) {
			mapKey = toHiddenNodeName(nodeData.getNodeName());
		}
		
		// entry name is already assumed to be valid
		if (tableMap.get(mapKey) != null) {
			logger.error("STM: Duplicate entry name :" + nodeData.getNodeName());
			return null;
		}
		
		// add a hidden/non-hidden entry depending on the input flag
		if (hidden) { 
			return addHiddenEntry(nodeData);
		} else {
			NISecurityTableNodeEntry newEntry = null;
			if (isSMCNode(nodeData.getNodeName())) {
				newEntry = addSMCEntry(nodeData);
			} else {
				newEntry = addKonaEntry(nodeData);
			} 
			
			// set code level for the new entry if it is a baseEntry
			if (nodeData.getNodeName().equals(NIMessageRouterMetaData.getEssServerName())) { 
				nodeData.setCodeLevel(CODE_LEVEL_SECURITY);
				setBaseSecurityTableEntry(newEntry);			
			}
			return newEntry;
		}		
	}

	/**
	 * With no SMC entry yet, the new one gets a null partner; with one, the two are partnered.
	 * With two already present it returns null before adding to smcList.
	 */
	private NISecurityTableNodeEntryImpl addSMCEntry(NISecurityTableNodeData nodeData) {
		NISecurityTableStoragePlexEntryImpl newEntry = new NISecurityTableStoragePlexEntryImpl(nodeData);
		NISecurityTableStoragePlexEntryImpl partnerEntry = null;

		String newEntryName = nodeData.getNodeName();

		tableMap.put(newEntryName, newEntry);

		// Now handle the SMC pairing
		if (smcList.size() == 0) {
			setPartners(newEntry, null);
		} else {
			if (smcList.size() != 1) {
				// only two SMC entries can be paired
				return null;
			}

			partnerEntry = (NISecurityTableStoragePlexEntryImpl) smcList.get(0);
			setPartners(newEntry, partnerEntry);
		}

		smcList.add(newEntry);

		return newEntry;
	}

	/**
	 * The entry is put in the map before the partner lookup. For example, adding a name ending in
	 * 0 with no partner yet creates a pair holding just it. Adding the name ending in 1 then finds
	 * that entry, partners the two and joins its pair, so sfList still holds one pair.
	 */
	private NISecurityTableNodeEntryImpl addKonaEntry(NISecurityTableNodeData nodeData) {

		String newEntryName = nodeData.getNodeName();
		NISecurityTableStorageFacilityEntryImpl newEntry = new NISecurityTableStorageFacilityEntryImpl(nodeData);
		NISecurityTableStorageFacilityPair sfPair = null;

		String partnerName = getPartnerName(newEntryName);
		if (partnerName == null) {
			return null;
		}

		tableMap.put(newEntryName, newEntry);

		// add new Kona to table
		konaList.add(newEntry);

		// Search the table for the partner
		NISecurityTableStorageFacilityEntryImpl partnerEntry = (NISecurityTableStorageFacilityEntryImpl) tableMap.get(partnerName);

		if (partnerEntry == null) {
			// Partner does not exist. Make a new sfPair
			sfPair = new NISecurityTableStorageFacilityPair();
			sfList.add(sfPair);
		} else {
			setPartners(newEntry, partnerEntry);
			sfPair = partnerEntry.getStorageFacilityPair();
		}

		// Add the KONA to the pair
		sfPair.add(newEntry);
		newEntry.setStorageFacilityPair(sfPair);

		return newEntry;
	}

	/**
	 * Picks the hidden type by exact SMC name. No partner or pair is set, and the node data keeps
	 * the unmarked name.
	 */
	private NISecurityTableNodeEntryImpl addHiddenEntry(NISecurityTableNodeData nodeData) {
		String mapKey = toHiddenNodeName(nodeData.getNodeName());
		String newNodeName = nodeData.getNodeName();

		NISecurityTableNodeEntryImpl newEntry;
		if (isSMCNode(newNodeName)) {
			newEntry = new NISecurityTableStoragePlexHiddenEntryImpl(nodeData);
		} else {
			newEntry = new NISecurityTableStorageFacilityHiddenEntryImpl(nodeData);
		}
		// hidden entries are keyed by the node name with the hidden mark
		tableMap.put(mapKey, newEntry);
		hiddenEntriesList.add(newEntry);
		return newEntry;
	}

	/**
	 * Removes by the entry's own node name, which equals the key only for visible entries. It then
	 * unlinks the entry from its list, its partner and, for StorageFacility entries, its pair.
	 */
	private NISecurityTableNodeEntry removeEntry(String key) {
		NISecurityTableNodeEntryImpl tableEntry = (NISecurityTableNodeEntryImpl) tableMap.get(key);

		if (tableEntry == null) {
			return null;
		}

		// Remove the SF from the map
		if (tableMap.remove(tableEntry.getNodeName()) == null) {
			return null;
		}

		if (isSMCNode(tableEntry.getNodeName())) {
			return removeSMCEntry(tableEntry);
		} else {
			return removeKonaEntry(tableEntry);
		}

	}

	private NISecurityTableNodeEntry removeSMCEntry(NISecurityTableNodeEntryImpl tableEntry) {

		tableEntry.removePartner();
		smcList.remove(tableEntry);
		return tableEntry;
	}

	/**
	 * Removing one node of a full pair leaves the pair in sfList with the other node; removing the
	 * last node also removes the pair.
	 */
	private NISecurityTableNodeEntry removeKonaEntry(NISecurityTableNodeEntryImpl tableEntry) {
		NISecurityTableStorageFacilityEntryImpl removeEntry = (NISecurityTableStorageFacilityEntryImpl) tableEntry;

		// Remove the KONA from the KONA list
		konaList.remove(tableEntry);

		// Get the kona's KONA Pair
		NISecurityTableStorageFacilityPair sfPair = removeEntry.getStorageFacilityPair();

		// Take the KONA's KONA Pair and remove the KONA from it
		sfPair.remove(removeEntry);

		// If there is no more Konas in the KONA pair then get rid of the
		// KONA Pair from the List of KONA Pairs
		if (sfPair.size() == 0) {
			sfList.remove(sfPair);
		}

		// Now remove the partnership
		tableEntry.removePartner();

		// Return the removed Kona
		return tableEntry;

	}

	/**
	 * Test-and-set under the object monitor: it returns false at once when the flag is already
	 * set. The stack captured here is used only by the error log in lock(int).
	 */
	public synchronized boolean lock() {

		if (locked) {
			return false;
		}

		// remember where the lock was taken, for debugging
		stackLocked = (new Throwable()).getStackTrace();

		locked = true;
		return true;
	}

	/**
	 * On failure, logs the holder's action code and the stack captured by the holder's lock()
	 * call. The stack is printed from index 1, skipping lock() itself, where the Throwable was
	 * built.
	 */
	public synchronized boolean lock(int action) {

		if (lock() == false) {
			logger.error("STM: SecurityTable is already locked. ACTION="
			                + actionLocked);
			if (stackLocked != null) {
				// log the stack of the current lock holder
				for (int i = 1; i < stackLocked.length; i++) {
					StackTraceElement frame = stackLocked[i];
					logger.debug_general("STM: STACK TRACE -"
					                + frame.getClassName() + "#"
					                + frame.getMethodName() + " line."
					                + frame.getLineNumber());
				}
			}
			return false;
		}
		actionLocked = action;
		return true;
	}

	/**
	 * Clears the flag without checking who set it, so any caller can release a lock taken
	 * elsewhere.
	 */
	public synchronized void unlock() {
		locked = false;

		// lock debugging
		actionLocked = -1;
		stackLocked = new StackTraceElement[0];
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Each call wraps this table in a new NISecurityTableAllNodes.
	 */
	public NISecurityTableAllNodes getAllNodes() {
		return new NISecurityTableAllNodes(this);
	}

	/**
	 * On a CEC system newInstall is the negation of the file's new-install flag; elsewhere it is
	 * false. initialize calls this after the entries load.
	 */
	private void checkNewInstall() {
		if (NIAgentProperties.is1750CEC()) {
			newInstall = !dataFile.getNewInstallFlag();
		} else {
			newInstall = false;
		}
	}
	
}
