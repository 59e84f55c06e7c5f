package com.ibm.storage.ess.ni.option.config;

/**
 * Fixed-block volume type: AS400Protected.
 */
public class NIFBVolumeTypeAS400Protected extends NIFBVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFBVolumeTypeAS400Protected Option = new NIFBVolumeTypeAS400Protected();

	private NIFBVolumeTypeAS400Protected()
	{
	}
}
