package com.ibm.storage.ess.ni.usagelog;

/**
 * Names the logger of the usage log written for the graphical console.
 */
public class NIDSGUIUsageLogs
{
	private NIDSGUIUsageLogs()
	{
	}
}
