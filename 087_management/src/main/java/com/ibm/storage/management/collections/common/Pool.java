/*
 * Plain serializable holder for a pool's ID, description, location and member elements, passed as
 * an Entity in catalog results. The ID serves as the pool's key text through pktoString, and the
 * setters store whatever they are given.
 */
package com.ibm.storage.management.collections.common;

import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Entity;

/**
 * A named pool of catalog elements at one location.
 */
public class Pool extends Entity {

	private static final long serialVersionUID = 1L;

	private String poolID;
	private String description;
	private String location;
	private Element[] elements;

	public Pool() {
	}

	public Pool(String poolID, String description, String location) {
		// Delegates with null elements, so a pool built without members returns null from
		// getElements, not an empty array.
		this(poolID, description, location, null);
	}

	public Pool(String poolID, String description, String location, Element[] elements) {
		this.poolID = poolID;
		this.description = description;
		this.location = location;
		this.elements = elements;
	}

	/** The key of the pool as text (its ID). */
	public String pktoString() {
		return poolID;
	}

	public String getPoolID() { return poolID; }
	public void setPoolID(String poolID) { this.poolID = poolID; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }
	public Element[] getElements() { return elements; }
	public void setElements(Element[] elements) { this.elements = elements; }
}
