package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

/**
 * CKD volume type: 3390ModA.
 */
public class NICKDVolumeType3390ModA extends NICKDVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDVolumeType3390ModA Option = new NICKDVolumeType3390ModA();

	private NICKDVolumeType3390ModA()
	{
	}

	public long getStorageCylinder()
	{
		// the size of a Mod A volume is chosen per volume
		return 0;
	}

	public int getMTMValue()
	{
		return NIVolume.MTM_3390_A;
	}
}
