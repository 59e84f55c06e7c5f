package com.ibm.storage.ess.ni.messageRouter.securityTable;

import java.util.List;

/**
 * Security table entry of a storage plex node (an HMC), with the storage facility node pairs it manages.
 */
public interface NISecurityTableStoragePlexEntry extends NISecurityTableNodeEntry
{
	public List getStorageFacilityNodePairs();

	public NISecurityTableStorageFacilityEntry[] getStorageFacilityNodePair(int index);
}
