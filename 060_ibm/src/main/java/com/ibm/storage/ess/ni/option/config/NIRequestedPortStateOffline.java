package com.ibm.storage.ess.ni.option.config;

/**
 * Requested state of a port: Offline.
 */
public class NIRequestedPortStateOffline extends NIRequestedPortState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIRequestedPortStateOffline Option = new NIRequestedPortStateOffline();

	private NIRequestedPortStateOffline()
	{
	}
}
