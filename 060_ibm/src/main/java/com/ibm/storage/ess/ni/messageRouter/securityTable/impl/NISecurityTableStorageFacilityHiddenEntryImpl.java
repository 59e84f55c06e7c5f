/*
 * A storage facility entry whose toString lists no storage plex nodes, because getStoragePlexNodes
 * returns a new empty list instead of querying the security table.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable.impl;

import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeData;

import java.util.ArrayList;
import java.util.List;

public class NISecurityTableStorageFacilityHiddenEntryImpl extends
		NISecurityTableStorageFacilityEntryImpl {

	private static final long serialVersionUID = 1L;

	public NISecurityTableStorageFacilityHiddenEntryImpl(
			NISecurityTableNodeData nodeData) {
		super(nodeData);
	}

	public List getStoragePlexNodes() {
		return new ArrayList();
	}
}
