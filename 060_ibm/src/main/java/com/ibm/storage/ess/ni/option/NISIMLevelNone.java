package com.ibm.storage.ess.ni.option;

/**
 * SIM reporting level none.
 */
public class NISIMLevelNone extends NISIMLevel
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISIMLevelNone Option = new NISIMLevelNone();

	private NISIMLevelNone()
	{
	}

	public int getValue()
	{
		return none;
	}
}
