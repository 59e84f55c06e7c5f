package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Login policy of a host attachment.
 */
public abstract class NIAttachLoginPolicy extends NIOption
{
	private static final long serialVersionUID = 1L;
}
