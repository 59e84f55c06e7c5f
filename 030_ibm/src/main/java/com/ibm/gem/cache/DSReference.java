package com.ibm.gem.cache;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.StorageImage;

/**
 * Names a cached resource by its identifiers rather than holding it, so the browser can send it
 * back and the resource is looked up afresh. References order by the storage image first, then by
 * their own identifiers.
 */
public abstract class DSReference extends JSONAble implements Comparable<Object> {
	private static final long serialVersionUID = 1L;

	/** Key of the storage image the resource lives in; null for resources above an image. */
	@JSONSerializable
	private String storageImageKey;

	/** The resource whose container holds the referenced resource. */
	private transient DSResource core;

	public DSReference() {
	}

	public DSReference(StorageImage storageImage) {
		this((DSResource) storageImage);
		this.storageImageKey = storageImage == null ? null : storageImage.getStorageImageKey();
	}

	protected DSReference(DSResource core) {
		this.core = core;
	}

	public String getStorageImageKey() {
		return storageImageKey;
	}

	/** The container that holds the referenced resource. */
	public DSContainer getContainer() {
		if (core != null) {
			return core.getContainer();
		}
		return storageImageKey == null ? null : CacheManager.getStorageImageContainer(storageImageKey);
	}

	/** What identifies the referenced resource among its kind (the cache files containers under it). */
	public Object getKey() {
		return toString();
	}

	/** The referenced resource as the cache holds it now, or null when it is gone. */
	public abstract DSResource getResource();

	public int compareTo(Object o) {
		if (!(o instanceof DSReference)) {
			return -1;
		}
		String other = ((DSReference) o).storageImageKey;
		if (storageImageKey == null) {
			return other == null ? 0 : -1;
		}
		return other == null ? 1 : storageImageKey.compareTo(other);
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && compareTo(o) == 0;
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return "{storageImageKey=" + storageImageKey + "}";
	}
}
