package com.ibm.storage.ess.ni.messageRouter.securityTable;

import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityPair;
import java.util.List;

/**
 * Security table entry of a storage facility node, with the pair of nodes it belongs to.
 */
public interface NISecurityTableStorageFacilityEntry extends NISecurityTableNodeEntry
{
	public NISecurityTableStorageFacilityPair getStorageFacilityPair();

	public boolean setStorageFacilityPair(NISecurityTableStorageFacilityPair storageFacilityPair);

	public List getStoragePlexNodes();
}
