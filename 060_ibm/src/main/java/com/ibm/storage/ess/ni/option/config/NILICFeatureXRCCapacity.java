package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature capacity type: remote mirror for z/OS (XRC), feature key 33.
 */
public class NILICFeatureXRCCapacity extends NILICFeature
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance.
	 */
	public static final NILICFeatureXRCCapacity Option = new NILICFeatureXRCCapacity();

	private NILICFeatureXRCCapacity()
	{
	}
}
