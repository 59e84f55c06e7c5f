package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: SCSIMask.
 */
public class NIVolumeGroupTypeSCSIMask extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeSCSIMask Option = new NIVolumeGroupTypeSCSIMask();

	private NIVolumeGroupTypeSCSIMask()
	{
	}
}
