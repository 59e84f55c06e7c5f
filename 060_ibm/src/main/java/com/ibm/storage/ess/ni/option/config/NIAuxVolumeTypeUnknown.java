package com.ibm.storage.ess.ni.option.config;

/**
 * Type of an auxiliary volume: Unknown.
 */
public class NIAuxVolumeTypeUnknown extends NIAuxVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAuxVolumeTypeUnknown Option = new NIAuxVolumeTypeUnknown();

	private NIAuxVolumeTypeUnknown()
	{
	}
}
