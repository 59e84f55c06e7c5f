/*
 * Names a license key by image key and licensed feature; getResource looks the key up by feature
 * in the image container each time.
 */
package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.StorageImage;

/** Reference to a license key of a storage image, by its licensed feature. */
public class LicenseKeyReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private LicenseKey.LicensedFeature feature;

	public LicenseKeyReference() {
		super();
	}

	public LicenseKeyReference(LicenseKey.LicensedFeature feature, StorageImage storageImage) {
		super(storageImage);
		this.feature = feature;
	}

	public LicenseKey.LicensedFeature getFeature() {
		return feature;
	}

	/**
	 * Unlike the number-keyed references, this checks the class after taking the image result:
	 * other classes give -1, and a differing image key wins over the features.
	 */
	public int compareTo(Object o) {
		int result = super.compareTo(o);
		if (o == null || o.getClass() != getClass()) {
			return -1;
		}
		return result != 0 ? result : feature.compareTo(((LicenseKeyReference) o).feature);
	}

	@Override
	public String toString() {
		return "{feature=" + feature + ", su=" + super.toString() + "}";
	}

	@Override
	public DSResource getResource() {
		StorageImageContainer sic = (StorageImageContainer) getContainer();
		// Null when no container is found for the image.
		return sic == null ? null : sic.getLicenseKey(feature);
	}
}
