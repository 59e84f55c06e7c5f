package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Requested state of a port.
 */
public abstract class NIRequestedPortState extends NIOption
{
	private static final long serialVersionUID = 1L;
}
