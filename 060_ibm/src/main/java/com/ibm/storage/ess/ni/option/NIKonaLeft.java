package com.ibm.storage.ess.ni.option;

/**
 * Node option: the left node (node 0).
 */
public class NIKonaLeft extends NIKonaOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIKonaLeft Option = new NIKonaLeft();

	private NIKonaLeft()
	{
	}

	int getValue()
	{
		return kona0;
	}
}
