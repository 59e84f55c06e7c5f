package com.ibm.storage.ess.ni.option.config;

/**
 * Type of an auxiliary volume: CKDRepos.
 */
public class NIAuxVolumeTypeCKDRepos extends NIAuxVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAuxVolumeTypeCKDRepos Option = new NIAuxVolumeTypeCKDRepos();

	private NIAuxVolumeTypeCKDRepos()
	{
	}
}
