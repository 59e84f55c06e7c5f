package com.ibm.storage.ess.ni.communication.extensions;

/**
 * Names the logger of the detailed transmission trace written by NIInitiator and NIHandler, so
 * that trace can be switched on apart from the rest of the communication logging.
 */
public class NITransmissionLogger
{
	private NITransmissionLogger()
	{
	}
}
