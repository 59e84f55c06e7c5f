package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Device type of a logical subsystem or volume.
 */
public abstract class NIDeviceType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
