package com.ibm.storage.ess.ni.option;

/**
 * Node option: the right node (node 1).
 */
public class NIKonaRight extends NIKonaOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIKonaRight Option = new NIKonaRight();

	private NIKonaRight()
	{
	}

	int getValue()
	{
		return kona1;
	}
}
