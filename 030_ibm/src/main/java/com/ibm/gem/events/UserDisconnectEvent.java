/*
 * Builds the USER_DISCONNECT event of a storage image, with the user name, reason and originator
 * as serialized fields.
 */
package com.ibm.gem.events;

import com.ibm.evo.json.annotations.JSONSerializable;

/** Tells a user's browser that the session ends: who, why, and who caused it. */
public class UserDisconnectEvent extends ClientConsumableEvent {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String userName;
	@JSONSerializable
	private String reason;
	@JSONSerializable
	private String originator;

	public UserDisconnectEvent(String storageImageKey, String userName, String reason, String originator) {
		// Passes null as the arguments, so all the event carries is in these three fields and the
		// image key.
		super(Topic.USER_DISCONNECT, storageImageKey, null);
		this.userName = userName;
		this.reason = reason;
		this.originator = originator;
	}

	public String getUserName() {
		return userName;
	}

	public String getReason() {
		return reason;
	}

	public String getOriginator() {
		return originator;
	}
}
