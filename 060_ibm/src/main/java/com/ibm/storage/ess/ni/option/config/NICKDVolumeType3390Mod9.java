package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;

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

	public long getStorageCylinder()
	{
		return NIConfigurationConstants.VOL_SIZE_3390_MOD9;
	}

	public int getMTMValue()
	{
		return NIVolume.MTM_3390_009;
	}
}
