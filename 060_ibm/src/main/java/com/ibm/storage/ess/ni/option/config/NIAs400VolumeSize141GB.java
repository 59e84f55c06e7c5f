package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

/**
 * AS/400 (iSeries) volume size: 141GB.
 */
public class NIAs400VolumeSize141GB extends NIAs400VolumeSize
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAs400VolumeSize141GB Option = new NIAs400VolumeSize141GB();

	private NIAs400VolumeSize141GB()
	{
	}

	public long getStorageBlock()
	{
		// not given in the repository: twice the 72GB size, as the name 141GB implies
		return 275644416L;
	}

	public int getMTMProtectedValue()
	{
		return NIVolume.MTM_2107_A06;
	}

	public int getMTMUnprotectedValue()
	{
		return NIVolume.MTM_2107_A86;
	}
}
