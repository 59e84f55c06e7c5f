package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: Unknown.
 */
public class NIVolumeGroupTypeUnknown extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeUnknown Option = new NIVolumeGroupTypeUnknown();

	private NIVolumeGroupTypeUnknown()
	{
	}
}
