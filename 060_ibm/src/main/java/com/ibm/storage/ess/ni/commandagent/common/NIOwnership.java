package com.ibm.storage.ess.ni.commandagent.common;

/**
 * Tells which node agent owns a resource and which node leads.
 */
public interface NIOwnership
{
	public boolean isLeaderNode();

	public boolean isLocallyOwned(int lssNum);
}
