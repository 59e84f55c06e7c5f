/*
 * Plain serializable holder for a group's ID, type, description and member elements, carried as an
 * Entity in element catalog results. The ID doubles as the group's key text through pktoString,
 * and no field is checked or copied on the way in or out.
 */
package com.ibm.storage.management.collections.common;

import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Entity;

/**
 * A named group of catalog elements.
 */
public class Group extends Entity {

	private static final long serialVersionUID = 1L;

	private String groupID;
	private String groupType;
	private String description;
	/**
	 * Member elements; null after either constructor until setElements is called.
	 */
	private Element[] elements;

	public Group() {
	}

	public Group(String groupID, String groupType, String description) {
		this.groupID = groupID;
		this.groupType = groupType;
		this.description = description;
	}

	/** The key of the group as text (its ID). */
	public String pktoString() {
		return groupID;
	}

	public String getGroupID() { return groupID; }
	public void setGroupID(String groupID) { this.groupID = groupID; }
	public String getGroupType() { return groupType; }
	public void setGroupType(String groupType) { this.groupType = groupType; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public Element[] getElements() { return elements; }
	public void setElements(Element[] elements) { this.elements = elements; }
}
