package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * AS/400 (iSeries) volume size.
 */
public abstract class NIAs400VolumeSize extends NIOption
{
	private static final long serialVersionUID = 1L;
}
