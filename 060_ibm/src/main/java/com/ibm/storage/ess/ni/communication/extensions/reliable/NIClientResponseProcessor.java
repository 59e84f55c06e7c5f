package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.ni.command.extensions.NICommand;

/**
 * Takes the command responses that an NIResponseExecutor receives.
 */
public interface NIClientResponseProcessor
{
	public String getClientLabel();

	public void processResponse(NICommand response);
}
