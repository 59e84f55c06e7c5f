package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: FiconEsconMixedMask.
 */
public class NIVolumeGroupTypeFiconEsconMixedMask extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeFiconEsconMixedMask Option = new NIVolumeGroupTypeFiconEsconMixedMask();

	private NIVolumeGroupTypeFiconEsconMixedMask()
	{
	}
}
