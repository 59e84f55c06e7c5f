package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume: Unknown.
 */
public class NIVolumeTypeUnknown extends NIVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeTypeUnknown Option = new NIVolumeTypeUnknown();

	private NIVolumeTypeUnknown()
	{
	}
}
