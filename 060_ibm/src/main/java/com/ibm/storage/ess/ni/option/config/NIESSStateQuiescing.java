package com.ibm.storage.ess.ni.option.config;

/**
 * State of a storage image: Quiescing.
 */
public class NIESSStateQuiescing extends NIESSState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIESSStateQuiescing Option = new NIESSStateQuiescing();

	private NIESSStateQuiescing()
	{
	}
}
