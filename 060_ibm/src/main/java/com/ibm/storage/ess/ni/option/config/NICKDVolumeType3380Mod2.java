package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;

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

	public long getStorageCylinder()
	{
		return NIConfigurationConstants.VOL_SIZE_3380_MOD2;
	}

	public int getMTMValue()
	{
		return NIVolume.MTM_3380_002;
	}
}
