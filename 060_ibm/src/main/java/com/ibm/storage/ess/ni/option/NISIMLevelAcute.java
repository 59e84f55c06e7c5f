package com.ibm.storage.ess.ni.option;

/**
 * SIM reporting level acute.
 */
public class NISIMLevelAcute extends NISIMLevel
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISIMLevelAcute Option = new NISIMLevelAcute();

	private NISIMLevelAcute()
	{
	}

	public int getValue()
	{
		return acute;
	}
}
