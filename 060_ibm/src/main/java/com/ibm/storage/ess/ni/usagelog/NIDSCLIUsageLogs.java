package com.ibm.storage.ess.ni.usagelog;

/**
 * Names the logger of the usage log written for the command-line client.
 */
public class NIDSCLIUsageLogs
{
	private NIDSCLIUsageLogs()
	{
	}
}
