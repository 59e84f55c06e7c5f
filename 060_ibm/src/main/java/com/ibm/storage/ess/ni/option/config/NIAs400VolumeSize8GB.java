package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

/**
 * AS/400 (iSeries) volume size: 8GB.
 */
public class NIAs400VolumeSize8GB extends NIAs400VolumeSize
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAs400VolumeSize8GB Option = new NIAs400VolumeSize8GB();

	private NIAs400VolumeSize8GB()
	{
	}

	public long getStorageBlock()
	{
		return 16777216L;
	}

	public int getMTMProtectedValue()
	{
		return NIVolume.MTM_2107_A01;
	}

	public int getMTMUnprotectedValue()
	{
		return NIVolume.MTM_2107_A81;
	}
}
