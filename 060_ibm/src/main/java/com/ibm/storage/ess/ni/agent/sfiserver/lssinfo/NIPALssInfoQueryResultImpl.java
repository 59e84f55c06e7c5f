package com.ibm.storage.ess.ni.agent.sfiserver.lssinfo;

import com.ibm.storage.ess.ni.commandagent.common.NILssInfo;

/**
 * The logical subsystems the pathing layer reported, or null when the query failed.
 */
public class NIPALssInfoQueryResultImpl implements NIPALssInfoQueryResult
{
	private NILssInfo lssInfo;

	public NIPALssInfoQueryResultImpl(NILssInfo lssInfo)
	{
		this.lssInfo = lssInfo;
	}

	public NILssInfo getLssInfo()
	{
		return lssInfo;
	}
}
