package com.ibm.storage.ess.ni.commandagent.common;

import com.ibm.storage.ess.ni.command.extensions.NICommand;

/**
 * Sends a command's response back to where the command came from.
 */
public interface NIResponseInterface
{
	public boolean send(NICommand command);
}
