/*
 * Abstract base for volume types; each shown subclass exposes one shared instance.
 */
package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Type of a volume.
 */
public abstract class NIVolumeType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
