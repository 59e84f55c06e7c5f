package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Policy for choosing CKD volume addresses.
 */
public abstract class NICKDAddressPolicy extends NIOption
{
	private static final long serialVersionUID = 1L;
}
