package com.ibm.storage.ess.ni.option.config;

/**
 * State of a storage image: Fenced.
 */
public class NIESSStateFenced extends NIESSState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIESSStateFenced Option = new NIESSStateFenced();

	private NIESSStateFenced()
	{
	}
}
