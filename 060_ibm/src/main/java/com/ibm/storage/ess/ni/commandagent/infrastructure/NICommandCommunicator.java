package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import java.io.IOException;

/**
 * Connection of a command agent to the message router: receives the commands sent to it and sends commands on.
 */
public interface NICommandCommunicator
{
	public boolean connect() throws NIMessageRouterException;

	public boolean disconnect();

	public NICommand receive() throws NIMessageRouterException, InterruptedException, IOException, ClassNotFoundException;

	public boolean send(NICommand command);
}
