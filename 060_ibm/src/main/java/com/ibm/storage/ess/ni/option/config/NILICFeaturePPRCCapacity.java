package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature capacity type: remote mirror and copy (PPRC), feature key 34.
 */
public class NILICFeaturePPRCCapacity extends NILICFeature
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance.
	 */
	public static final NILICFeaturePPRCCapacity Option = new NILICFeaturePPRCCapacity();

	private NILICFeaturePPRCCapacity()
	{
	}
}
