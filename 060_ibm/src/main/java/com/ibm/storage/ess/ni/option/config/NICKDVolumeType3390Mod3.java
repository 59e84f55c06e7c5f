package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;

/**
 * CKD volume type: 3390Mod3.
 */
public class NICKDVolumeType3390Mod3 extends NICKDVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDVolumeType3390Mod3 Option = new NICKDVolumeType3390Mod3();

	private NICKDVolumeType3390Mod3()
	{
	}

	public long getStorageCylinder()
	{
		return NIConfigurationConstants.VOL_SIZE_3390_MOD3;
	}

	public int getMTMValue()
	{
		return NIVolume.MTM_3390_003;
	}
}
