package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Data type of a volume.
 */
public abstract class NIDataType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
