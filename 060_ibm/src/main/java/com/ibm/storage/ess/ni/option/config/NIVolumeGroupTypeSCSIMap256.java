package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: SCSIMap256.
 */
public class NIVolumeGroupTypeSCSIMap256 extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeSCSIMap256 Option = new NIVolumeGroupTypeSCSIMap256();

	private NIVolumeGroupTypeSCSIMap256()
	{
	}
}
