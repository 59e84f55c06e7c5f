package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: FiconEsconMask.
 */
public class NIVolumeGroupTypeFiconEsconMask extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeFiconEsconMask Option = new NIVolumeGroupTypeFiconEsconMask();

	private NIVolumeGroupTypeFiconEsconMask()
	{
	}
}
