package com.ibm.storage.ess.ni.option;

/**
 * Problem log option: all problems.
 */
public class NIProblemLogAll extends NIProblemLogOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIProblemLogAll Option = new NIProblemLogAll();

	private NIProblemLogAll()
	{
	}

	public int getValue()
	{
		return all;
	}
}
