/*
 * Names a host port by image key and port id and finds it through the image container each time
 * getResource runs; references sort by image key, then port id.
 */
package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;

/** Reference to a host port of a storage image, by its portID. */
public class HostPortReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int portID;

	public HostPortReference() {
		super();
	}

	public HostPortReference(int portID, StorageImage storageImage) {
		super(storageImage);
		this.portID = portID;
	}

	public int getPortID() {
		return portID;
	}

	public int compareTo(Object o) {
		int result = super.compareTo(o);
		// Only same-class references compare by value; any other object gives -1, so equals, which
		// also needs the same class, holds only for the same image key and port.
		if (result != 0 || o == null || o.getClass() != getClass()) {
			return o != null && o.getClass() == getClass() ? result : -1;
		}
		return Integer.compare(portID, ((HostPortReference) o).portID);
	}

	@Override
	public String toString() {
		return "{portID=" + portID + ", su=" + super.toString() + "}";
	}

	@Override
	public DSResource getResource() {
		StorageImageContainer sic = (StorageImageContainer) getContainer();
		return sic == null ? null : sic.getHostPort(portID);
	}
}
