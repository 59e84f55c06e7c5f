package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Type of an auxiliary volume.
 */
public abstract class NIAuxVolumeType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
