package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * RAID type of an array.
 */
public abstract class NIRaidType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
