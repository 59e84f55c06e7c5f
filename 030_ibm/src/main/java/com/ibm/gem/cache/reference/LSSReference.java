/*
 * Names a logical subsystem by image key and LSS number; the LSS itself is fetched from the image
 * container on each getResource call.
 */
package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;

/** Reference to a logical subsystem of a storage image, by its lssNumber. */
public class LSSReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int lssNumber;

	public LSSReference() {
		super();
	}

	public LSSReference(int lssNumber, StorageImage storageImage) {
		super(storageImage);
		this.lssNumber = lssNumber;
	}

	public int getLssNumber() {
		return lssNumber;
	}

	public int compareTo(Object o) {
		int result = super.compareTo(o);
		if (result != 0 || o == null || o.getClass() != getClass()) {
			return o != null && o.getClass() == getClass() ? result : -1;
		}
		// Reached only for the same class and image key; e.g. LSS numbers 16 and 3 give 1, so 3
		// sorts first.
		return Integer.compare(lssNumber, ((LSSReference) o).lssNumber);
	}

	@Override
	public String toString() {
		return "{lssNumber=" + lssNumber + ", su=" + super.toString() + "}";
	}

	@Override
	public DSResource getResource() {
		// Null when no container is found for the image.
		StorageImageContainer sic = (StorageImageContainer) getContainer();
		return sic == null ? null : sic.getLSS(lssNumber);
	}
}
