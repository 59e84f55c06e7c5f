package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume: CKDSingleCuAlias.
 */
public class NIVolumeTypeCKDSingleCuAlias extends NIVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeTypeCKDSingleCuAlias Option = new NIVolumeTypeCKDSingleCuAlias();

	private NIVolumeTypeCKDSingleCuAlias()
	{
	}
}
