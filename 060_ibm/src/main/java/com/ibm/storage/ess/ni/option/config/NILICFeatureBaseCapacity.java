package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature capacity type: base (operating environment) capacity, feature key 16.
 */
public class NILICFeatureBaseCapacity extends NILICFeature
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance.
	 */
	public static final NILICFeatureBaseCapacity Option = new NILICFeatureBaseCapacity();

	private NILICFeatureBaseCapacity()
	{
	}
}
