package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

/**
 * CKD volume type: 3390Custom.
 */
public class NICKDVolumeType3390Custom extends NICKDVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDVolumeType3390Custom Option = new NICKDVolumeType3390Custom();

	private NICKDVolumeType3390Custom()
	{
	}

	public long getStorageCylinder()
	{
		// the size of a custom volume is chosen per volume
		return 0;
	}

	public int getMTMValue()
	{
		// not given in the repository: a custom volume emulates a 3390 of its own size; the 3390-3
		// value is taken, as getCKDVolumeType reads any 3390 that is not an exact Mod 3 or Mod 9 as custom
		return NIVolume.MTM_3390_003;
	}
}
