package com.ibm.storage.ess.ni.option.config;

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
}
