/*
 * Names a volume group by image key and group number; each getResource call asks the image
 * container for the group, so no group object is held.
 */
package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;

/** Reference to a volume group of a storage image, by its volumeGroupNumber. */
public class VolumeGroupReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int volumeGroupNumber;

	public VolumeGroupReference() {
		super();
	}

	public VolumeGroupReference(int volumeGroupNumber, StorageImage storageImage) {
		super(storageImage);
		this.volumeGroupNumber = volumeGroupNumber;
	}

	public int getVolumeGroupNumber() {
		return volumeGroupNumber;
	}

	public int compareTo(Object o) {
		int result = super.compareTo(o);
		// Any other class returns -1; in the same class a differing image key returns the key
		// result, and only equal keys go on to compare numbers, e.g. 4 and 4 give 0 and equals
		// holds.
		if (result != 0 || o == null || o.getClass() != getClass()) {
			return o != null && o.getClass() == getClass() ? result : -1;
		}
		return Integer.compare(volumeGroupNumber, ((VolumeGroupReference) o).volumeGroupNumber);
	}

	@Override
	public String toString() {
		return "{volumeGroupNumber=" + volumeGroupNumber + ", su=" + super.toString() + "}";
	}

	@Override
	public DSResource getResource() {
		StorageImageContainer sic = (StorageImageContainer) getContainer();
		return sic == null ? null : sic.getVolumeGroup(volumeGroupNumber);
	}
}
