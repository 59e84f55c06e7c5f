/*
 * Holds a user account and keys it by account name; getResource returns the held account, null for
 * a reference made by the no-argument constructor.
 */
package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.resource.UserAccount;

/** Reference to a user account, by its key. */
public class UserAccountReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String key;

	private transient UserAccount resource;

	public UserAccountReference() {
		super();
	}

	public UserAccountReference(UserAccount resource) {
		super((DSResource) resource);
		this.resource = resource;
		this.key = resource.getName();
	}

	public String getKey() {
		return key;
	}

	public int compareTo(Object o) {
		if (o == null || o.getClass() != getClass()) {
			return -1;
		}
		// Compares account names as text only, with a null name becoming "null"; any other class
		// gives -1.
		return String.valueOf(key).compareTo(String.valueOf(((UserAccountReference) o).key));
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
