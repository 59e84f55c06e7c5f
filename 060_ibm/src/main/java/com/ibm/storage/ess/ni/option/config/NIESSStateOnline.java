package com.ibm.storage.ess.ni.option.config;

/**
 * State of a storage image: Online.
 */
public class NIESSStateOnline extends NIESSState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIESSStateOnline Option = new NIESSStateOnline();

	private NIESSStateOnline()
	{
	}
}
