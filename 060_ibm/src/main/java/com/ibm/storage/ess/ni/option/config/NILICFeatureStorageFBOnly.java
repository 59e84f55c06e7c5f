package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature storage type: fixed-block storage only (storage type 1).
 */
public class NILICFeatureStorageFBOnly extends NILICFeatureStorage
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance.
	 */
	public static final NILICFeatureStorageFBOnly Option = new NILICFeatureStorageFBOnly();

	private NILICFeatureStorageFBOnly()
	{
	}
}
