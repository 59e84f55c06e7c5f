package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: SCSI520Mask.
 */
public class NIVolumeGroupTypeSCSI520Mask extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeSCSI520Mask Option = new NIVolumeGroupTypeSCSI520Mask();

	private NIVolumeGroupTypeSCSI520Mask()
	{
	}
}
