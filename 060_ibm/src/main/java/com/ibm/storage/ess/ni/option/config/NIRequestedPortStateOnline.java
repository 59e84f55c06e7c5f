package com.ibm.storage.ess.ni.option.config;

/**
 * Requested state of a port: Online.
 */
public class NIRequestedPortStateOnline extends NIRequestedPortState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIRequestedPortStateOnline Option = new NIRequestedPortStateOnline();

	private NIRequestedPortStateOnline()
	{
	}
}
