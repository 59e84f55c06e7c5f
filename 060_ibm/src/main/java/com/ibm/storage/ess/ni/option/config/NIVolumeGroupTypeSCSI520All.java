package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: SCSI520All.
 */
public class NIVolumeGroupTypeSCSI520All extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeSCSI520All Option = new NIVolumeGroupTypeSCSI520All();

	private NIVolumeGroupTypeSCSI520All()
	{
	}
}
