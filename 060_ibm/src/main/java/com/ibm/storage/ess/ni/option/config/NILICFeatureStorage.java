package com.ibm.storage.ess.ni.option.config;

/**
 * Licensed feature capacity type: Storage.
 */
public class NILICFeatureStorage extends NILICFeature
{
	private static final long serialVersionUID = 1L;

	/**
	 * The shared instance of the plain storage type; the storage kinds (fixed block, count key
	 * data, both) are subclasses with a shared instance each.
	 */
	public static final NILICFeatureStorage Option = new NILICFeatureStorage();

	protected NILICFeatureStorage()
	{
	}
}
