package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;

import java.io.Serializable;

/**
 * Unknown fixed block volume type.
 * <p> Uses singleton design pattern
 */
public class NIFBVolumeTypeUnknown extends NIFBVolumeType implements Serializable
{
	/* Singleton */
	public static final NIFBVolumeTypeUnknown Option = new NIFBVolumeTypeUnknown();
	
	/**
	 * protected class constructor.
	 * use singleton Option for instance.
	 */
	protected NIFBVolumeTypeUnknown()
	{
	}
}
