/*
 * Names an extent pool by image key and pool number, so the pool is looked up afresh in that
 * image's container on each getResource call rather than held.
 */
package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;

/** Reference to a extent pool of a storage image, by its extentPoolNumber. */
public class ExtentPoolReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int extentPoolNumber;

	public ExtentPoolReference() {
		super();
	}

	public ExtentPoolReference(int extentPoolNumber, StorageImage storageImage) {
		super(storageImage);
		this.extentPoolNumber = extentPoolNumber;
	}

	public int getExtentPoolNumber() {
		return extentPoolNumber;
	}

	/**
	 * A different class always gives -1; in the same class a differing image key decides, else the
	 * numbers, e.g. pools 2 and 5 in one image give -1.
	 */
	public int compareTo(Object o) {
		int result = super.compareTo(o);
		if (result != 0 || o == null || o.getClass() != getClass()) {
			return o != null && o.getClass() == getClass() ? result : -1;
		}
		return Integer.compare(extentPoolNumber, ((ExtentPoolReference) o).extentPoolNumber);
	}

	@Override
	public String toString() {
		return "{extentPoolNumber=" + extentPoolNumber + ", su=" + super.toString() + "}";
	}

	@Override
	public DSResource getResource() {
		// The image's container, found by image key when no image was given; null then means no
		// pool.
		StorageImageContainer sic = (StorageImageContainer) getContainer();
		return sic == null ? null : sic.getExtentPool(extentPoolNumber);
	}
}
