package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume: FixedBlockBase.
 */
public class NIVolumeTypeFixedBlockBase extends NIVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeTypeFixedBlockBase Option = new NIVolumeTypeFixedBlockBase();

	private NIVolumeTypeFixedBlockBase()
	{
	}
}
