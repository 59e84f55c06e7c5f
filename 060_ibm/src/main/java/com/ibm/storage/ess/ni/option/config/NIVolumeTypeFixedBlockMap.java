package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume: FixedBlockMap.
 */
public class NIVolumeTypeFixedBlockMap extends NIVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeTypeFixedBlockMap Option = new NIVolumeTypeFixedBlockMap();

	private NIVolumeTypeFixedBlockMap()
	{
	}
}
