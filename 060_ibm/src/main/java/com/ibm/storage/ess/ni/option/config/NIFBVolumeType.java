/*
 * Abstract NIOption base grouping the fixed-block volume type singletons under one option type.
 */
package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Fixed-block volume type.
 */
public abstract class NIFBVolumeType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
