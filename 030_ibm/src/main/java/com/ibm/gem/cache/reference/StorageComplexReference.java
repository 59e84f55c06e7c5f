/*
 * Holds a storage complex and its Integer key; getResource returns the held complex, so a
 * reference made by the no-argument constructor returns null.
 */
package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.resource.StorageComplex;

/** Reference to a storage complex, by its key. */
public class StorageComplexReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private Integer key;

	private transient StorageComplex resource;

	public StorageComplexReference() {
		super();
	}

	public StorageComplexReference(StorageComplex resource) {
		// The cast picks the core constructor, so no image key is set.
		super((DSResource) resource);
		this.resource = resource;
		this.key = resource.getKey();
	}

	public Integer getKey() {
		return key;
	}

	public int compareTo(Object o) {
		if (o == null || o.getClass() != getClass()) {
			return -1;
		}
		// Keys compare as text, not numbers: 10 sorts before 9 since "10" < "9".
		return String.valueOf(key).compareTo(String.valueOf(((StorageComplexReference) o).key));
	}

	@Override
	public String toString() {
		return "{key=" + key + "}";
	}

	@Override
	public DSResource getResource() {
		return resource;
	}
}
