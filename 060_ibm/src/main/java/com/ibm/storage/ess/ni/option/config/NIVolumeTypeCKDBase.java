package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume: CKDBase.
 */
public class NIVolumeTypeCKDBase extends NIVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeTypeCKDBase Option = new NIVolumeTypeCKDBase();

	private NIVolumeTypeCKDBase()
	{
	}
}
