package com.ibm.storage.ess.ni.option.config;

/**
 * State of a storage image: Unknown.
 */
public class NIESSStateUnknown extends NIESSState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIESSStateUnknown Option = new NIESSStateUnknown();

	private NIESSStateUnknown()
	{
	}
}
