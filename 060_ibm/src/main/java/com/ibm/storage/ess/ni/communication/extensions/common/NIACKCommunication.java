package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.communication.extensions.NILowLevelCommunication;

/**
 * Acknowledges the receipt of the command with the given ID.
 */
public class NIACKCommunication implements NILowLevelCommunication
{
	private static final long serialVersionUID = 1L;

	private NICommandID id;

	public NIACKCommunication(NICommandID id)
	{
		this.id = id;
	}

	public NICommandID getID()
	{
		return id;
	}
}
