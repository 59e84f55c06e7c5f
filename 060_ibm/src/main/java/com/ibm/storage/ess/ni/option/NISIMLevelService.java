package com.ibm.storage.ess.ni.option;

/**
 * SIM reporting level service.
 */
public class NISIMLevelService extends NISIMLevel
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISIMLevelService Option = new NISIMLevelService();

	private NISIMLevelService()
	{
	}

	public int getValue()
	{
		return service;
	}
}
