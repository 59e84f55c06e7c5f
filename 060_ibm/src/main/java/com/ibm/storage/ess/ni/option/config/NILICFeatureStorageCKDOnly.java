package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature storage type: count-key-data storage only (storage type 2).
 */
public class NILICFeatureStorageCKDOnly extends NILICFeatureStorage
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance.
	 */
	public static final NILICFeatureStorageCKDOnly Option = new NILICFeatureStorageCKDOnly();

	private NILICFeatureStorageCKDOnly()
	{
	}
}
