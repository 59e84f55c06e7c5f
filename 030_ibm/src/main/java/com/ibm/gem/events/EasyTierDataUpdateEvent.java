package com.ibm.gem.events;

import com.ibm.evo.json.annotations.JSONSerializable;

/** Tells the browser that a kind of Easy Tier data of a storage image is new. */
public class EasyTierDataUpdateEvent extends ClientConsumableEvent {
	private static final long serialVersionUID = 1L;

	public static enum DataType {
		POOL_DATA_MIGRATION, POOL_IO_DISTRIBUTION, POOL_WORKLOAD, VOLUME_TIER_CAP
	}

	@JSONSerializable
	private DataType dataType;

	public EasyTierDataUpdateEvent(String storageImageKey, DataType dataType) {
		super(Topic.EASY_TIER, storageImageKey, null);
		this.dataType = dataType;
	}

	public DataType getDataType() {
		return dataType;
	}
}
