package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Option for unassigning a rank.
 */
public abstract class NIUnassignRankOption extends NIOption
{
	private static final long serialVersionUID = 1L;
}
