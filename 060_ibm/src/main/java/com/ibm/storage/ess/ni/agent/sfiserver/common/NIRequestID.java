package com.ibm.storage.ess.ni.agent.sfiserver.common;

/**
 * Source of the request IDs (tags) that match the storage unit's responses to the outstanding
 * requests. IDs are positive and increase by one; after the largest int they start again at 1.
 */
public class NIRequestID
{
	private int last = 0;

	public synchronized Integer generateRequestID()
	{
		last = (last == Integer.MAX_VALUE) ? 1 : last + 1;
		return Integer.valueOf(last);
	}
}
