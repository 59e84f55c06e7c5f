package com.ibm.storage.ess.ni.option.config;

/**
 * State of a storage image: Resuming.
 */
public class NIESSStateResuming extends NIESSState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIESSStateResuming Option = new NIESSStateResuming();

	private NIESSStateResuming()
	{
	}
}
