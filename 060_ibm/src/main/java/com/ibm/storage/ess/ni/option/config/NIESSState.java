package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * State of a storage image.
 */
public abstract class NIESSState extends NIOption
{
	private static final long serialVersionUID = 1L;
}
