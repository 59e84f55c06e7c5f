package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: SCSI520Map256.
 */
public class NIVolumeGroupTypeSCSI520Map256 extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeSCSI520Map256 Option = new NIVolumeGroupTypeSCSI520Map256();

	private NIVolumeGroupTypeSCSI520Map256()
	{
	}
}
