package com.ibm.storage.ess.ni.usagelog;

/**
 * Names the logger of the usage log written for clients of unknown type.
 */
public class NIUnknownUsageLogs
{
	private NIUnknownUsageLogs()
	{
	}
}
