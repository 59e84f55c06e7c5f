package com.ibm.storage.ess.ni.option;

/**
 * SIM reporting level serious.
 */
public class NISIMLevelSerious extends NISIMLevel
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISIMLevelSerious Option = new NISIMLevelSerious();

	private NISIMLevelSerious()
	{
	}

	public int getValue()
	{
		return serious;
	}
}
