package com.ibm.storage.ess.ni.option.config;

/**
 * Type of an auxiliary volume: FBVR.
 */
public class NIAuxVolumeTypeFBVR extends NIAuxVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAuxVolumeTypeFBVR Option = new NIAuxVolumeTypeFBVR();

	private NIAuxVolumeTypeFBVR()
	{
	}
}
