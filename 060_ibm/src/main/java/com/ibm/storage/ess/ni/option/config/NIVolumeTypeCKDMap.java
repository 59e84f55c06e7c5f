package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume: CKDMap.
 */
public class NIVolumeTypeCKDMap extends NIVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeTypeCKDMap Option = new NIVolumeTypeCKDMap();

	private NIVolumeTypeCKDMap()
	{
	}
}
