/*
 * Composite primary key for the ElementService CMP entity, pairing an elementID with a
 * serviceName, the same two attributes that ElementServiceBean.ejbCreate sets. Both equality and
 * hashing use both fields, so both must be non-null before the key is compared or hashed.
 */
package com.ibm.storage.management.ecatalog;

/**
 * Primary key class for CMP bean: ElementService
 */
public class ElementServiceKey implements java.io.Serializable {
	static final long serialVersionUID = 3206093459760846163L;
	/**
	 * ElementServiceKey
	 */
	public ElementServiceKey() {
	}
	/**
	 * ElementServiceKey
	 */
	public ElementServiceKey(String elementID, String serviceName) {
		super();
		this.elementID = elementID;
		this.serviceName = serviceName;
	}
	/**
	 * equals
	 */
	public boolean equals(Object otherKey) {
		if (otherKey instanceof ElementServiceKey) {
			ElementServiceKey o = (ElementServiceKey) otherKey;
			// A null argument or a non-key object gives false, but a null field on this key throws
			// NullPointerException.
			return (elementID.equals(o.elementID)) && (serviceName.equals(o.serviceName));
		} else {
			return false;
		}
	}
	/**
	 * hashCode
	 */
	public int hashCode() {
		// Sums the two String hashes with int wraparound; for example, "a" and "b" give 97 + 98 =
		// 195, the same as the swapped key, which equals still tells apart.
		return (elementID.hashCode() + serviceName.hashCode());
	}
     /**
         * returns elementID
         */ 
	public String getElementID() {
	             return elementID;
        }
	/**
	 * Sets ElementID.
	 */
	public void setElementID(String newElementID) {
		elementID = newElementID;
	}


	public String getServiceName() {
	             return serviceName;
        }
     /**
         * Sets serviceName.
         */ 
	public void setServiceName(String newServiceName) {
	             serviceName = newServiceName;
        }

	/**
	 * These fields are public and named like the bean's persistent attributes, as CMP compound
	 * keys require.
	 */
	public String elementID;
	public String serviceName;
}
