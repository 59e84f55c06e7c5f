package com.ibm.storage.ess.ni.option;

/**
 * Problem log option: open problems.
 */
public class NIProblemLogOpen extends NIProblemLogOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIProblemLogOpen Option = new NIProblemLogOpen();

	private NIProblemLogOpen()
	{
	}

	public int getValue()
	{
		return open;
	}
}
