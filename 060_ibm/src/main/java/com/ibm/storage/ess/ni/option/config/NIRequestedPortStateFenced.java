package com.ibm.storage.ess.ni.option.config;

/**
 * Requested state of a port: Fenced.
 */
public class NIRequestedPortStateFenced extends NIRequestedPortState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIRequestedPortStateFenced Option = new NIRequestedPortStateFenced();

	private NIRequestedPortStateFenced()
	{
	}
}
