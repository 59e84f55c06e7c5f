package com.ibm.storage.ess.ni.option.config;

/**
 * Fixed-block volume type: Standard2107.
 */
public class NIFBVolumeTypeStandard2107 extends NIFBVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFBVolumeTypeStandard2107 Option = new NIFBVolumeTypeStandard2107();

	private NIFBVolumeTypeStandard2107()
	{
	}
}
