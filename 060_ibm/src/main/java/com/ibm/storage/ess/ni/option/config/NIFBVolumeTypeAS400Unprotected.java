package com.ibm.storage.ess.ni.option.config;

/**
 * Fixed-block volume type: AS400Unprotected.
 */
public class NIFBVolumeTypeAS400Unprotected extends NIFBVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFBVolumeTypeAS400Unprotected Option = new NIFBVolumeTypeAS400Unprotected();

	private NIFBVolumeTypeAS400Unprotected()
	{
	}
}
