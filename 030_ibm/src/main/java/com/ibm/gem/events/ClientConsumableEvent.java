package com.ibm.gem.events;

import com.ibm.evo.json.annotations.JSONSerializable;

import java.util.Collection;

/** An event of one storage image for the browser: the image's key goes with it. */
public abstract class ClientConsumableEvent extends com.ibm.evo.events.ClientConsumableEvent {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	protected String storageImageKey;

	protected ClientConsumableEvent(Topic topic, String storageImageKey, Collection<?> arguments) {
		super(topic, arguments);
		this.storageImageKey = storageImageKey;
	}

	public String getStorageImageKey() {
		return storageImageKey;
	}
}
