package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume: CKDCrossCUAlias.
 */
public class NIVolumeTypeCKDCrossCUAlias extends NIVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeTypeCKDCrossCUAlias Option = new NIVolumeTypeCKDCrossCUAlias();

	private NIVolumeTypeCKDCrossCUAlias()
	{
	}
}
