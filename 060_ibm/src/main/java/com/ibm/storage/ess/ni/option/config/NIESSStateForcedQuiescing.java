package com.ibm.storage.ess.ni.option.config;

/**
 * State of a storage image: ForcedQuiescing.
 */
public class NIESSStateForcedQuiescing extends NIESSState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIESSStateForcedQuiescing Option = new NIESSStateForcedQuiescing();

	private NIESSStateForcedQuiescing()
	{
	}
}
