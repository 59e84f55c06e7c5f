package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Option for deleting a rank.
 */
public abstract class NIDeleteRankOption extends NIOption
{
	private static final long serialVersionUID = 1L;
}
