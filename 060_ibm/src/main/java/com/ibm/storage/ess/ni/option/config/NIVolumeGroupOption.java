package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Option for assigning volumes to a host through a volume group.
 */
public abstract class NIVolumeGroupOption extends NIOption
{
	private static final long serialVersionUID = 1L;
}
