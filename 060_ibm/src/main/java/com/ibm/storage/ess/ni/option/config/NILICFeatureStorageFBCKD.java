package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature storage type: fixed-block and count-key-data storage (storage type 3).
 */
public class NILICFeatureStorageFBCKD extends NILICFeatureStorage
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance.
	 */
	public static final NILICFeatureStorageFBCKD Option = new NILICFeatureStorageFBCKD();

	private NILICFeatureStorageFBCKD()
	{
	}
}
