package com.ibm.storage.ess.ni.option.config;

/**
 * Type of an auxiliary volume: FBRepos.
 */
public class NIAuxVolumeTypeFBRepos extends NIAuxVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAuxVolumeTypeFBRepos Option = new NIAuxVolumeTypeFBRepos();

	private NIAuxVolumeTypeFBRepos()
	{
	}
}
