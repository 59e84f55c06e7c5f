package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

/**
 * AS/400 (iSeries) volume size: 72GB.
 */
public class NIAs400VolumeSize72GB extends NIAs400VolumeSize
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAs400VolumeSize72GB Option = new NIAs400VolumeSize72GB();

	private NIAs400VolumeSize72GB()
	{
	}

	public long getStorageBlock()
	{
		return 137822208L;
	}

	public int getMTMProtectedValue()
	{
		return NIVolume.MTM_2107_A04;
	}

	public int getMTMUnprotectedValue()
	{
		return NIVolume.MTM_2107_A84;
	}
}
