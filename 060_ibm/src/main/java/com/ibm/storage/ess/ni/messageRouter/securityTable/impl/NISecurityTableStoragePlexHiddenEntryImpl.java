/*
 * A storage plex entry that reports no storage facility pairs, so its toString shows an empty pair
 * list.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable.impl;

import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeData;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStorageFacilityEntry;

import java.util.ArrayList;
import java.util.List;

public class NISecurityTableStoragePlexHiddenEntryImpl extends
		NISecurityTableStoragePlexEntryImpl {

	private static final long serialVersionUID = 1L;

	public NISecurityTableStoragePlexHiddenEntryImpl(
			NISecurityTableNodeData nodeData) {
		super(nodeData);
	}

	public List getStorageFacilityNodePairs() {
		return new ArrayList();
	}
	
	public NISecurityTableStorageFacilityEntry[] getStorageFacilityNodePair(int index) {
		// Any index gives a new two-slot array of nulls, unlike the parent's empty array for an
		// out-of-range index.
		return new NISecurityTableStorageFacilityEntryImpl[2];
	}
}
