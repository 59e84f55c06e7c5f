package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a volume group: FiconEsconAll.
 */
public class NIVolumeGroupTypeFiconEsconAll extends NIVolumeGroupType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupTypeFiconEsconAll Option = new NIVolumeGroupTypeFiconEsconAll();

	private NIVolumeGroupTypeFiconEsconAll()
	{
	}
}
