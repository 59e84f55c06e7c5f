package com.ibm.storage.ess.ni.option.config;

/**
 * State of a storage image: Offline.
 */
public class NIESSStateOffline extends NIESSState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIESSStateOffline Option = new NIESSStateOffline();

	private NIESSStateOffline()
	{
	}
}
