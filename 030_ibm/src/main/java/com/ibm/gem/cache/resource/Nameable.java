/*
 * Base for cached resources carrying a user-set nickname and description; both fields are public
 * and JSON-serialized, so the browser receives them with the resource.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSContainer;
import com.ibm.gem.cache.DSResource;

/** A cached resource that the user names: a nickname and a description. */
public abstract class Nameable extends DSResource {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	public String nickname;
	@JSONSerializable
	public String description;

	public Nameable() {
		super();
	}

	/**
	 * Sets only the nickname; description stays null until setDescription.
	 */
	public Nameable(DSContainer container, String nickname) {
		super(container);
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
