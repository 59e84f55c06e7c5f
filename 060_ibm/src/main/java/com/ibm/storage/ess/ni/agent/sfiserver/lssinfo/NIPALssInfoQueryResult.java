package com.ibm.storage.ess.ni.agent.sfiserver.lssinfo;

import com.ibm.storage.ess.ni.commandagent.common.NILssInfo;

/**
 * Result of the pathing-layer query for the logical subsystems a node knows.
 */
public interface NIPALssInfoQueryResult
{
	public NILssInfo getLssInfo();
}
