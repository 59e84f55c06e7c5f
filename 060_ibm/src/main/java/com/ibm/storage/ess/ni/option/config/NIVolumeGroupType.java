package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Type of a volume group.
 */
public abstract class NIVolumeGroupType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
