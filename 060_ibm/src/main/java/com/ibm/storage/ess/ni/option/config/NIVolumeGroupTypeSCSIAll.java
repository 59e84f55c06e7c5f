package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: SCSIAll.
 */
public class NIVolumeGroupTypeSCSIAll extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeSCSIAll Option = new NIVolumeGroupTypeSCSIAll();

	private NIVolumeGroupTypeSCSIAll()
	{
	}
}
