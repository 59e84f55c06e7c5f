package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Control unit type of a CKD logical subsystem.
 */
public abstract class NICKDBaseCUType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
