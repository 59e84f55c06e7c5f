package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

/**
 * AS/400 (iSeries) volume size: 17GB.
 */
public class NIAs400VolumeSize17GB extends NIAs400VolumeSize
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAs400VolumeSize17GB Option = new NIAs400VolumeSize17GB();

	private NIAs400VolumeSize17GB()
	{
	}

	public long getStorageBlock()
	{
		return 34275328L;
	}

	public int getMTMProtectedValue()
	{
		return NIVolume.MTM_2107_A02;
	}

	public int getMTMUnprotectedValue()
	{
		return NIVolume.MTM_2107_A82;
	}
}
