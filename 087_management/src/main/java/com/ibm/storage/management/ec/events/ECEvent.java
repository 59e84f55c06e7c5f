package com.ibm.storage.management.ec.events;

import java.io.Serializable;

/**
 * Change of an element catalog entity (a group or pool) that is posted to listeners: the
 * entity's ID, the reason (a message key) and the IDs of the items that changed.
 */
public class ECEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String entityID;
	private final String reason;
	private final String[] itemsChanged;

	public ECEvent(String entityID, String reason, String[] itemsChanged) {
		this.entityID = entityID;
		this.reason = reason;
		this.itemsChanged = itemsChanged;
	}

	public String getEntityID() { return entityID; }
	public String getReseason() { return reason; }
	public String[] getItemsChanged() { return itemsChanged; }

	/**
	 * This event in the envelope that goes on a topic.
	 */
	public MessageEvent convertToMessageEvent() throws MessageEventException {
		return new MessageEvent(this);
	}
}
