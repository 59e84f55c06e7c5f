package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature capacity type: Storage.
 */
public class NILICFeatureStorage extends NILICFeature
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NILICFeatureStorage Option = new NILICFeatureStorage();

	private NILICFeatureStorage()
	{
	}
}
