package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature capacity type: parallel access volumes, feature key 32.
 */
public class NILICFeaturePAVCapacity extends NILICFeature
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance.
	 */
	public static final NILICFeaturePAVCapacity Option = new NILICFeaturePAVCapacity();

	private NILICFeaturePAVCapacity()
	{
	}
}
