package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: SCSIMixedMask.
 */
public class NIVolumeGroupTypeSCSIMixedMask extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeSCSIMixedMask Option = new NIVolumeGroupTypeSCSIMixedMask();

	private NIVolumeGroupTypeSCSIMixedMask()
	{
	}
}
