package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Power control mode of a storage facility.
 */
public abstract class NISFPowerControlMode extends NIOption
{
	private static final long serialVersionUID = 1L;
}
