package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * CKD volume type.
 */
public abstract class NICKDVolumeType extends NIOption
{
	private static final long serialVersionUID = 1L;
}
