package com.ibm.gem.cache.reference;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;

/** Reference to a volume of a storage image, by its LSS number and its number within the LSS. */
public class VolumeReference extends DSReference {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int lssNumber;
	@JSONSerializable
	private int volumeNumber;

	public VolumeReference() {
		super();
	}

	public VolumeReference(int lssNumber, int volumeNumber, StorageImage storageImage) {
		super(storageImage);
		this.lssNumber = lssNumber;
		this.volumeNumber = volumeNumber;
	}

	public int getLssNumber() {
		return lssNumber;
	}

	public int getVolumeNumber() {
		return volumeNumber;
	}

	/** The volume address: the LSS number in the high byte, the volume number in the low byte. */
	public int getVolumeAddress() {
		return (lssNumber << 8) | volumeNumber;
	}

	public int compareTo(Object o) {
		int result = super.compareTo(o);
		if (o == null || o.getClass() != getClass()) {
			return -1;
		}
		return result != 0 ? result : Integer.compare(getVolumeAddress(), ((VolumeReference) o).getVolumeAddress());
	}

	@Override
	public String toString() {
		return "{lssNumber=" + lssNumber + ", volumeNumber=" + volumeNumber + ", su=" + super.toString() + "}";
	}

	@Override
	public DSResource getResource() {
		StorageImageContainer sic = (StorageImageContainer) getContainer();
		return sic == null ? null : sic.getVolume(getVolumeAddress());
	}
}
