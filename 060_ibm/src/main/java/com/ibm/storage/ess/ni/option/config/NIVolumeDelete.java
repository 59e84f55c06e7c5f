/*
 * Abstract base for volume delete options; each shown subclass exposes one instance.
 */
package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Option for deleting volumes.
 */
public abstract class NIVolumeDelete extends NIOption
{
	private static final long serialVersionUID = 1L;
}
