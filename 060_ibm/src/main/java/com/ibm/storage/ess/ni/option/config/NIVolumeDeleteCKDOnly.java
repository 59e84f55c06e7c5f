package com.ibm.storage.ess.ni.option.config;

/**
 * Option for deleting volumes: CKDOnly.
 */
public class NIVolumeDeleteCKDOnly extends NIVolumeDelete
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeDeleteCKDOnly Option = new NIVolumeDeleteCKDOnly();

	private NIVolumeDeleteCKDOnly()
	{
	}
}
