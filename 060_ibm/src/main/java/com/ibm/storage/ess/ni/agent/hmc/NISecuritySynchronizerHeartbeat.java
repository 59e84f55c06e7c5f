package com.ibm.storage.ess.ni.agent.hmc;

import java.io.Serializable;

/**
 * Heartbeat object reporting whether the security synchronizer is running.
 */
public class NISecuritySynchronizerHeartbeat implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Public and true by default. Nothing in this class sets it to false.
	 */
	public boolean success=true;

	public boolean getSuccess() {
		return success;
	}
	
}
