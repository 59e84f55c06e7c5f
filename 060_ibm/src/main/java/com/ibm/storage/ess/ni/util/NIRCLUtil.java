package com.ibm.storage.ess.ni.util;

/**
 * Shared definitions of the remote code load.
 */
public class NIRCLUtil
{
	/**
	 * The step of a remote code load a run performs: acquiring the code bundle or activating it.
	 */
	public enum RCLTypeRun
	{
		ACQUIRE,
		ACTIVATE
	}

	private NIRCLUtil()
	{
	}
}
