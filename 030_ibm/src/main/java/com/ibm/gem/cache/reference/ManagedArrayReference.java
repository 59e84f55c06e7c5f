/*
 * Names a managed array by image key and array id and fetches it from the image container on each
 * getResource call; references sort by image key, then id.
 */
package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;

/** Reference to a managed array of a storage image, by its id. */
public class ManagedArrayReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int id;

	public ManagedArrayReference() {
		super();
	}

	public ManagedArrayReference(int id, StorageImage storageImage) {
		super(storageImage);
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int compareTo(Object o) {
		int result = super.compareTo(o);
		// Another class always yields -1; in the same class a nonzero image comparison is returned
		// as is, and only equal keys fall through to the id.
		if (result != 0 || o == null || o.getClass() != getClass()) {
			return o != null && o.getClass() == getClass() ? result : -1;
		}
		return Integer.compare(id, ((ManagedArrayReference) o).id);
	}

	@Override
	public String toString() {
		return "{id=" + id + ", su=" + super.toString() + "}";
	}

	@Override
	public DSResource getResource() {
		StorageImageContainer sic = (StorageImageContainer) getContainer();
		return sic == null ? null : sic.getManagedArray(id);
	}
}
