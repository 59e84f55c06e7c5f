package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Option for reserving a rank.
 */
public abstract class NIReserveRankOption extends NIOption
{
	private static final long serialVersionUID = 1L;
}
