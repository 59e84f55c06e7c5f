/*
 * Holds up to two storage facility entries, one per cluster number, with count tracking how many
 * slots are filled. add and remove place entries by getClusterNumber, so a cluster number outside
 * 0 and 1 is refused.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable.impl;

import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStorageFacilityEntry;

public class NISecurityTableStorageFacilityPair {

	// indexed by cluster number
	private NISecurityTableStorageFacilityEntry pairArray[] = new NISecurityTableStorageFacilityEntry[2];
	private int count = 0;
	
	public NISecurityTableStorageFacilityPair() {
		
	}

	public boolean add(NISecurityTableStorageFacilityEntryImpl newEntry) {
		int clusterNumber = newEntry.getClusterNumber();
		if(clusterNumber < 0 || clusterNumber >= 2) return false;
		// A second entry for an occupied cluster is refused: adding an entry ending in 0 and then
		// another ending in 0 returns true, then false.
		if(pairArray[clusterNumber] != null) return false;
		
		pairArray[clusterNumber] = newEntry;
		count++;
		return true;
	}

	public NISecurityTableStorageFacilityEntryImpl remove(NISecurityTableStorageFacilityEntryImpl removeEntry) {
		int clusterNumber = removeEntry.getClusterNumber();
		if(clusterNumber < 0 || clusterNumber >= 2) return null;
		if(pairArray[clusterNumber] == null) return null;
		
		pairArray[clusterNumber] = null;
		count--;
		return removeEntry;
	}
	
	public int size() {
		return count;
	}
	
	public NISecurityTableStorageFacilityEntry[] getStorageFacilityEntryPairArray() {
		// Returns the backing array itself, with null in any empty slot.
		return pairArray;
	}
	
	public String toString() {
		
		if(pairArray == null) return null;
		
		String summary0 = (pairArray[0]==null ? null : pairArray[0].getNodeSummary());
		String summary1 = (pairArray[1]==null ? null : pairArray[1].getNodeSummary());
		
		return "{CL0=" + summary0 + ", CL1=" + summary1 + "}";
	}
}
