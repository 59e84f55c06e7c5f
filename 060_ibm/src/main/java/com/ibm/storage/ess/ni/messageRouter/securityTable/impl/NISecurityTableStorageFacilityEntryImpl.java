/*
 * Extends the node entry for a storage facility node, which takes its cluster number from its name
 * and can hold the NISecurityTableStorageFacilityPair it belongs to. toString appends a summary of
 * every storage plex entry that the security table returns, so subclasses that override
 * getStoragePlexNodes change what is printed.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable.impl;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeData;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStorageFacilityEntry;

import java.util.Iterator;
import java.util.List;

public class NISecurityTableStorageFacilityEntryImpl extends
		NISecurityTableNodeEntryImpl implements NISecurityTableStorageFacilityEntry {

	private static final long serialVersionUID = 1L;

	private String storagePlexNickname;
	private NISecurityTableStorageFacilityPair storageFacilityPair;
	
	protected static final Logger logger = NILoggerFactory.getLogger(NISecurityTableStorageFacilityEntryImpl.class);

	public NISecurityTableStorageFacilityEntryImpl(NISecurityTableNodeData nodeData) {
		super(nodeData);
	}

	// the last character of the node name is the cluster number
	protected int getClusterNumber() {
		// For example, a name ending in 1 gives 1. A non-digit last character is logged and gives
		// -1, which the pair rejects. nodeName must be non-empty.
		int index = nodeName.length()-1;
		String data = nodeName.substring(index);

		int i = -1;
		try {
			i = Integer.parseInt(data);
		} catch(NumberFormatException e) {
			logger.throwable(e);
			logger.warning("NodeName=" + nodeName + " is invalid format.");
		}
		
		return i;
	}
	
	public NISecurityTableStorageFacilityPair getStorageFacilityPair() {
		return storageFacilityPair;
	}

	public boolean setStorageFacilityPair(
			NISecurityTableStorageFacilityPair storageFacilityPair) {
		this.storageFacilityPair = storageFacilityPair;
		return true;
	}

	public List getStoragePlexNodes() {
		return NISecurityTable.getSecurityTable().getAllStoragePlexEntries();
	}
	
	public String toString() {
		String text = super.toString() + ", StoragePlex=" + "{";

		Iterator iter = getStoragePlexNodes().iterator();
		int id=0;
		// Entries are numbered plex0, plex1 and so on in list order, separated by commas.
		while(iter.hasNext()) {
			if(id>0) text += ", ";
			text += "plex" + id + "=" + getSummary((NISecurityTableNodeEntry)iter.next());
			id++;
		}
		text += "}";
		return text;
	}
}
