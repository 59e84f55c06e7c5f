package com.ibm.storage.ess.ni.agent.cache;

/**
 * Told when the state of the peer node agent changes.
 */
public interface NIPeerStateListener
{
	public void processPeerStateChange(NIAgentState state);
}
