package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature capacity type: point-in-time copy (FlashCopy), feature key 35.
 */
public class NILICFeatureFlashCopyCapacity extends NILICFeature
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance.
	 */
	public static final NILICFeatureFlashCopyCapacity Option = new NILICFeatureFlashCopyCapacity();

	private NILICFeatureFlashCopyCapacity()
	{
	}
}
