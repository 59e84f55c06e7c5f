package com.ibm.storage.ess.ni.option.config;

/**
 * Requested state of a port: Unknown.
 */
public class NIRequestedPortStateUnknown extends NIRequestedPortState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIRequestedPortStateUnknown Option = new NIRequestedPortStateUnknown();

	private NIRequestedPortStateUnknown()
	{
	}
}
