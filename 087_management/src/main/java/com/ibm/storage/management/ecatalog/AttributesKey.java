package com.ibm.storage.management.ecatalog;

import java.io.Serializable;

/*
 *  This class is the key used by the container to find enterprise beans in the
 *  database. The individual fields are public so the container can set them
 *  directly.
 *
 *  This cmp is used: Attributes (Attributes entity bean's Primary Key class)
 */

public class AttributesKey implements Serializable {

	// Field names must match the field names in the deployment descriptor.
	public String attributeID;
	/**
	 * ID and name together form the key. Both must be non-null before hashCode or equals is
	 * called, or those methods throw NullPointerException.
	 */
	public String attributeName;

	/**
	 * A fixed serialVersionUID keeps serialized keys readable after recompiling the class.
	 */
	static final long serialVersionUID = 3206093459760846163L;

	/**
	 * The container needs this no-argument constructor and then sets the public fields directly.
	 */
	public AttributesKey() {
	}

	public AttributesKey(String attributeID,String attributeName) {
		this.attributeID = attributeID;
		this.attributeName = attributeName;
	}

	/**
	 *  The hashCode is derived from both key fields so that equal keys
	 *  always produce the same value.
	 */
	public int hashCode() {
		// Sum of the two string hashes. Swapping the ID and name values gives the same hash, and
		// equals still tells the two keys apart.
		return (this.attributeID.hashCode()+this.attributeName.hashCode());
	}

	/*
	 *  Two primary keys are considered equal if they represent the same
	 *  database identity.
	 */

	public boolean equals(Object otherKey) {
		// instanceof is false for null, so equals(null) returns false without touching the fields.
		if (otherKey instanceof AttributesKey) {
			AttributesKey o = (AttributesKey) otherKey;
			return ((attributeID.equals(o.attributeID)) && (attributeName.equals(o.attributeName)));
		} else {
			return false;
		}
	}

		 public String getAttributeID() {
			return attributeID;
		}
	
		/**
		 * The setters change the key in place. A key changed while held in a hash-based collection
		 * can no longer be found there.
		 */
		public void setAttributeID(String newAttributeID) {
			attributeID = newAttributeID;
		}

		public String getAttributeName() {
			return attributeName;
		}

		public void setAttributeName(String newAttributeName) {
			attributeName = newAttributeName;
		}

}
