package com.ibm.storage.ess.ni.option.config;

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
}
