package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: CopyServices.
 */
public class NIVolumeGroupTypeCopyServices extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeCopyServices Option = new NIVolumeGroupTypeCopyServices();

	private NIVolumeGroupTypeCopyServices()
	{
	}
}
