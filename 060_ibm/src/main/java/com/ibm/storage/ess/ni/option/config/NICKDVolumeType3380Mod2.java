package com.ibm.storage.ess.ni.option.config;

/**
 * CKD volume type: 3380Mod2.
 */
public class NICKDVolumeType3380Mod2 extends NICKDVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDVolumeType3380Mod2 Option = new NICKDVolumeType3380Mod2();

	private NICKDVolumeType3380Mod2()
	{
	}
}
