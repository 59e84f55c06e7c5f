package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.ess.ni.option.config.NILICFeatureStorage;

import java.io.Serializable;

/**
 * Represents the user-visible view of a LICFeatureStorage object.
 * 
 */
public class LICFeatureStorageBean implements Comparable, Serializable
{
	/**
	 * Creates a bean wrapping the given LIC feature storage.
	 * @param licFeature the raw LIC feature storage.
	 */
	public LICFeatureStorageBean(NILICFeatureStorage licFeature) {
		super();
		this.licStorageFeature = licFeature;
	}
	

	/**
	 * Compares this bean with another one.
	 * @param arg0 the bean to be compared to.
	 * @return -1 if the argument is null or not an instance of LICFeatureStorageBean;
	 * otherwise the name compare for the 2 classes of the raw contents of the beans.
	 */
	public int compareTo(Object arg0) {
		int ret = -1;

		// Only the class name of the wrapped feature is compared. Two beans whose features have
		// the same class compare as 0, whatever the instance. A null or foreign argument gives -1,
		// and a bean wrapping null throws NullPointerException.
		if(null != arg0 && arg0 instanceof LICFeatureStorageBean) {
			ret = getLICStorageFeature().getClass().getName().compareTo(
					((LICFeatureStorageBean)arg0).getLICStorageFeature().getClass().getName());
		}
		return ret;
	}



	/**
	 * Returns the raw contents of this bean.
	 * @return the raw LIC feature storage contents of this bean.
	 */
	public NILICFeatureStorage getLICStorageFeature() {
		return licStorageFeature;
	}


	/**
	 * The raw contents of this bean.
	 */
	protected NILICFeatureStorage licStorageFeature = null;

	
}
