package com.ibm.storage.ess.ni.option;

/**
 * SIM reporting level moderate.
 */
public class NISIMLevelModerate extends NISIMLevel
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISIMLevelModerate Option = new NISIMLevelModerate();

	private NISIMLevelModerate()
	{
	}

	public int getValue()
	{
		return moderate;
	}
}
