package com.ibm.storage.ess.ni.option.config;

/**
 * Type of an auxiliary volume: CKDVR.
 */
public class NIAuxVolumeTypeCKDVR extends NIAuxVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAuxVolumeTypeCKDVR Option = new NIAuxVolumeTypeCKDVR();

	private NIAuxVolumeTypeCKDVR()
	{
	}
}
