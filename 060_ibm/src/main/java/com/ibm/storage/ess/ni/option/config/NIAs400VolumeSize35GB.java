package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

/**
 * AS/400 (iSeries) volume size: 35GB.
 */
public class NIAs400VolumeSize35GB extends NIAs400VolumeSize
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAs400VolumeSize35GB Option = new NIAs400VolumeSize35GB();

	private NIAs400VolumeSize35GB()
	{
	}

	public long getStorageBlock()
	{
		return 68681728L;
	}

	public int getMTMProtectedValue()
	{
		return NIVolume.MTM_2107_A05;
	}

	public int getMTMUnprotectedValue()
	{
		return NIVolume.MTM_2107_A85;
	}
}
