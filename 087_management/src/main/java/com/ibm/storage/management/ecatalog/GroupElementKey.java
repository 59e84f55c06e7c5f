/*
 * Composite primary key for the GroupElement CMP entity, identifying one group-to-element link by
 * groupID plus elementID. The no-argument constructor leaves both fields null, so the setters must
 * fill them before equals or hashCode is called.
 */
package com.ibm.storage.management.ecatalog;

/**
 * Primary key class for CMP bean: GroupElement
 */
public class GroupElementKey implements java.io.Serializable {
	static final long serialVersionUID = 3206093459760846163L;
	/**
	 * GroupElementKey
	 */
	public GroupElementKey() {
	}
	/**
	 * GroupElementKey
	 */
	public GroupElementKey(String groupID, String elementID) {
		super();
		this.groupID = groupID;
		this.elementID = elementID;
	}
	/**
	 * equals
	 */
	public boolean equals(Object otherKey) {
		if (otherKey instanceof GroupElementKey) {
			GroupElementKey o = (GroupElementKey) otherKey;
			// Compares field by field; a null groupID on this key throws NullPointerException,
			// while a null field on the other key just yields false.
			return (groupID.equals(o.groupID)) && (elementID.equals(o.elementID));
		} else {
			return false;
		}
	}
	/**
	 * hashCode
	 */
	public int hashCode() {
		// Because addition commutes, keys with groupID and elementID swapped hash alike, and
		// equals is what separates them.
		return (groupID.hashCode() + elementID.hashCode());
	}
	public String getGroupID() {
	             return groupID;
        }
     /**
         * Sets groupID.
         */ 
	public void setGroupID(String newGroupID) {
	             groupID = newGroupID;
        }

	public String getElementID() {
		return elementID;
	}
	/**
	 * Sets elementID.
	 */
	public void setElementID(String newElementID) {
		elementID = newElementID;
	}
	public String groupID;
	public String elementID;
}
