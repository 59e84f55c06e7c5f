package com.ibm.storage.fcm.gendev.api;

import java.io.Serializable;

/**
 * Represents a remote replica item (SV) equivalent in command and response
 *
 */
public class ReplicaItem implements Cloneable, Serializable {

	private static final long serialVersionUID = 8875608880342796418L;

	/**
	 * @throws CloneNotSupportedException
	 * @see java.lang.Object#clone()
	 */
	@Override
	protected ReplicaItem clone() throws CloneNotSupportedException {
		return (ReplicaItem) super.clone();
	}

	/**
	 * The ReplicaItem ID
	 */
	private String mID;

	/**
	 * The ReplicaItem Friendly name
	 */
	private String mFriendlyName;

	/**
	 * Default Constructor (with no ID passed) requires setting of ID to be valid
	 */
	public ReplicaItem() {

	}

	/**
	 * Constructor with ID
	 * @param id
	 */
	public ReplicaItem(String id) {
		this.mID = id;
	}

	/**
	 * Get replica item ID
	 * @return
	 */
	public String getID() {
		return mID;
	}

	/**
	 * Set replica item ID
	 * @param id
	 */
	public void setID(String id) {
		this.mID = id;
	}

	/**
	 * Get Friendly Name
	 * @return
	 */
	public String getFriendlyName() {
		return mFriendlyName;
	}

	/**
	 * Set Friendly Name
	 * @param friendlyName
	 */
	public void setFriendlyName(String friendlyName) {
		this.mFriendlyName = friendlyName;
	}

}
