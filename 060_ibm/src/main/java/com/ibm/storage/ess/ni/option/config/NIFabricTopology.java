package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Fabric topology of a host port.
 */
public abstract class NIFabricTopology extends NIOption
{
	private static final long serialVersionUID = 1L;
}
