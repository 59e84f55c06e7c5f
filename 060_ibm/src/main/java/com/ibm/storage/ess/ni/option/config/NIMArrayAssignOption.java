package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Option for assigning an array to a rank.
 */
public abstract class NIMArrayAssignOption extends NIOption
{
	private static final long serialVersionUID = 1L;
}
