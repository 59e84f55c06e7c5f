package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

/**
 * AS/400 (iSeries) volume size: 282GB.
 */
public class NIAs400VolumeSize282GB extends NIAs400VolumeSize
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAs400VolumeSize282GB Option = new NIAs400VolumeSize282GB();

	private NIAs400VolumeSize282GB()
	{
	}

	public long getStorageBlock()
	{
		// not given in the repository: four times the 72GB size, as the name 282GB implies
		return 551288832L;
	}

	public int getMTMProtectedValue()
	{
		return NIVolume.MTM_2107_A07;
	}

	public int getMTMUnprotectedValue()
	{
		return NIVolume.MTM_2107_A87;
	}
}
