/*
 * Names a hardware resource by image key and display id; getResource asks the image container's
 * hardware resource manager for it on each call, so no resource object is kept between lookups.
 */
package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;

/** Reference to a hardware resource of a storage image, by its displayID. */
public class HardwareReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String displayID;

	public HardwareReference() {
		super();
	}

	public HardwareReference(String displayID, StorageImage storageImage) {
		super(storageImage);
		this.displayID = displayID;
	}

	public String getDisplayID() {
		return displayID;
	}

	public int compareTo(Object o) {
		int result = super.compareTo(o);
		if (result != 0 || o == null || o.getClass() != getClass()) {
			return o != null && o.getClass() == getClass() ? result : -1;
		}
		// Both ids go through String.valueOf, so a null id compares as the text "null" instead of
		// throwing; e.g. "A1" sorts before "B0" within one image.
		return String.valueOf(displayID).compareTo(String.valueOf(((HardwareReference) o).displayID));
	}

	@Override
	public String toString() {
		return "{displayID=" + displayID + ", su=" + super.toString() + "}";
	}

	@Override
	public DSResource getResource() {
		// Null when neither the image given at construction nor the image key leads to a
		// container.
		StorageImageContainer sic = (StorageImageContainer) getContainer();
		return sic == null ? null : sic.getHardwareResourceManager().getHardwareResourceByDisplayID(displayID);
	}
}
