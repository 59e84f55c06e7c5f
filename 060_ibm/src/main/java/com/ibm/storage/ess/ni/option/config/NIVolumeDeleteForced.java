package com.ibm.storage.ess.ni.option.config;

/**
 * Option for deleting volumes: Forced.
 */
public class NIVolumeDeleteForced extends NIVolumeDelete
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeDeleteForced Option = new NIVolumeDeleteForced();

	private NIVolumeDeleteForced()
	{
	}
}
