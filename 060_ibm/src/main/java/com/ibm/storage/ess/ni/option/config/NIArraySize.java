package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Number of disk drives in an array.
 */
public abstract class NIArraySize extends NIOption
{
	private static final long serialVersionUID = 1L;
}
