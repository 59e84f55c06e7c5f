package com.ibm.storage.ess.ni.option.config;

/**
 * CKD volume type: 3390Mod9.
 */
public class NICKDVolumeType3390Mod9 extends NICKDVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDVolumeType3390Mod9 Option = new NICKDVolumeType3390Mod9();

	private NICKDVolumeType3390Mod9()
	{
	}
}
