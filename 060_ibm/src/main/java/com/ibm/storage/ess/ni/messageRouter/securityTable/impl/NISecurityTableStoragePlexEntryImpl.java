/*
 * Entry for a storage plex node that reads the storage facility pairs from the security table on
 * each call. getStorageFacilityNodePair picks one pair by list index, and toString prints every
 * pair through the pair's own toString.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable.impl;

import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeData;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStorageFacilityEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStoragePlexEntry;

import java.util.Iterator;
import java.util.List;

public class NISecurityTableStoragePlexEntryImpl extends
		NISecurityTableNodeEntryImpl implements NISecurityTableStoragePlexEntry {

	private static final long serialVersionUID = 1L;

	public NISecurityTableStoragePlexEntryImpl(NISecurityTableNodeData nodeData) {
		super(nodeData);
	}
	
	public List getStorageFacilityNodePairs() {
		return NISecurityTable.getSecurityTable().getAllStorageFacilityPairs();
	}

	public NISecurityTableStorageFacilityEntry[] getStorageFacilityNodePair(final int index) {
		List sfNodePairs = getStorageFacilityNodePairs();
		// An index at or past the end yields an empty array rather than an exception, while a
		// negative index goes on to List.get.
		if(index >= sfNodePairs.size()) return new NISecurityTableStorageFacilityEntryImpl[0];
		
		// Elements must be NISecurityTableStorageFacilityPair. The returned array is that pair's
		// backing array, indexed by cluster.
		return ((NISecurityTableStorageFacilityPair)sfNodePairs.get(index)).getStorageFacilityEntryPairArray();
	}

	public String toString() {
		String text = super.toString() + ", StorageUnitPairs={";

		Iterator iter = getStorageFacilityNodePairs().iterator();
		boolean cont = false;
		int index = 0;
		while(iter.hasNext()) {
			if(cont) text += ", ";
			text += "pair" + index + "=" + (NISecurityTableStorageFacilityPair)iter.next();
			cont = true;
			index++;
		}

		text += "}";
		return text;		
	}
}
