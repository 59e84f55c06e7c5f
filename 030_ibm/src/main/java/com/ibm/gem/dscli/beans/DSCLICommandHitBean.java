/*
 * Carries one user's run count for one command as a JSON-serializable bean, filled either field by
 * field through its setters or all at once through the three-argument constructor.
 */
package com.ibm.gem.dscli.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

/** How often a user ran a command-line command, kept in the user's settings. */
public class DSCLICommandHitBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	/**
	 * User name and id start out empty rather than null, so a bean made by the no-argument
	 * constructor serializes empty strings and a hit count of 0.
	 */
	@JSONSerializable
	private String userName = "";
	@JSONSerializable
	private String id = "";
	@JSONSerializable
	private int hit;

	public DSCLICommandHitBean() {
	}

	public DSCLICommandHitBean(String userName, String id, int hit) {
		this.userName = userName;
		this.id = id;
		this.hit = hit;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getHit() {
		return hit;
	}

	public void setHit(int hit) {
		this.hit = hit;
	}
}
