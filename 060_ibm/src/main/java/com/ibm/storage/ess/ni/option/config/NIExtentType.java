package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Extent type of an extent pool or rank.
 */
public abstract class NIExtentType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
