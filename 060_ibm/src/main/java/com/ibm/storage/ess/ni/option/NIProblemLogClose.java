package com.ibm.storage.ess.ni.option;

/**
 * Problem log option: closed problems.
 */
public class NIProblemLogClose extends NIProblemLogOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIProblemLogClose Option = new NIProblemLogClose();

	private NIProblemLogClose()
	{
	}

	public int getValue()
	{
		return close;
	}
}
