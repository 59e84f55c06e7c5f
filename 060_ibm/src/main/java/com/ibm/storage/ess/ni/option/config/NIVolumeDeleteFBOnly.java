package com.ibm.storage.ess.ni.option.config;

/**
 * Option for deleting volumes: FBOnly.
 */
public class NIVolumeDeleteFBOnly extends NIVolumeDelete
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeDeleteFBOnly Option = new NIVolumeDeleteFBOnly();

	private NIVolumeDeleteFBOnly()
	{
	}
}
