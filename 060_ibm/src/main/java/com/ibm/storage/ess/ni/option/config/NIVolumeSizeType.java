package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Unit in which a volume size is given.
 */
public abstract class NIVolumeSizeType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
