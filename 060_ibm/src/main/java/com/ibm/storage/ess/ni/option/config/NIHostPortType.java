package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Type of a host port.
 */
public abstract class NIHostPortType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
