/*
 * A snapshot of five values read from a Volume in the constructor, with getters only, so a bean
 * does not follow later changes to the volume.
 */
package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.Volume;

/** A volume as the expand-volumes dialog shows it: its id, name, pool, storage type and capacity. */
public class ExpandVolumesBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String id;
	@JSONSerializable
	private String name;
	@JSONSerializable
	private String poolId;
	@JSONSerializable
	private Constants.StorageType storageType;
	/**
	 * Taken as finished text from the volume's getDisplayCapacityText; the bean holds no number
	 * for the capacity, so it cannot be used to compare or add sizes.
	 */
	@JSONSerializable
	private String displayCapacityText;

	public ExpandVolumesBean(Volume volume) {
		this.id = volume.getId();
		this.name = volume.getName();
		this.poolId = volume.getPoolId();
		this.storageType = volume.getStorageType();
		this.displayCapacityText = volume.getDisplayCapacityText();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPoolId() {
		return poolId;
	}

	public Constants.StorageType getStorageType() {
		return storageType;
	}

	public String getDisplayCapacityText() {
		return displayCapacityText;
	}
}
