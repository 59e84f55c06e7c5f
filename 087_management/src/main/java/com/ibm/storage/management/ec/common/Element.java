/*
 * Serializable holder for one catalog element, passed as an Entity inside ElementCatalogResult. It
 * keeps both a single owner with its isConnected flag and a Vector of owner entries, and nothing
 * here keeps the two in step. The eleven-argument constructor fills the single-owner fields and
 * users but leaves owners, superParentID, elementType and elementKey unset, so those arrive
 * through their setters. No field is validated.
 */
package com.ibm.storage.management.ec.common;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A storage element (volume, device) as the element catalog describes it.
 */
public class Element extends Entity {

	private static final long serialVersionUID = 1L;

	private String elementID;
	private String parentID;
	private String nickname;
	private String baseType;
	private String specificType;
	/**
	 * Connection state of the single owner only; each entry of the owners Vector carries its own
	 * flag.
	 */
	private boolean isConnected;
	/**
	 * Capacity as a plain number, kept beside capacityType, which is stored as free text.
	 */
	private long capacity;
	private String capacityType;
	private String owner;
	private boolean isAvailable;
	/**
	 * Raw Hashtable with no declared key or value types; the setter and constructor store the
	 * reference they receive.
	 */
	private Hashtable users;
	private Vector owners;
	private String superParentID;
	private String elementType;
	/**
	 * Key text of the element, which may differ from elementID; null until setElementKey is
	 * called.
	 */
	private String elementKey;

	public Element() {
	}

	public Element(String elementID) {
		this.elementID = elementID;
	}

	public Element(String elementID, String parentID, String nickname, String baseType,
			String specificType, boolean isConnected, long capacity, String capacityType,
			String owner, boolean isAvailable, Hashtable users) {
		this.elementID = elementID;
		this.parentID = parentID;
		this.nickname = nickname;
		this.baseType = baseType;
		this.specificType = specificType;
		this.isConnected = isConnected;
		this.capacity = capacity;
		this.capacityType = capacityType;
		this.owner = owner;
		this.isAvailable = isAvailable;
		this.users = users;
	}

	public String getElementID() { return elementID; }
	public void setElementID(String elementID) { this.elementID = elementID; }
	public String getParentID() { return parentID; }
	public void setParentID(String parentID) { this.parentID = parentID; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getBaseType() { return baseType; }
	public void setBaseType(String baseType) { this.baseType = baseType; }
	public String getSpecificType() { return specificType; }
	public void setSpecificType(String specificType) { this.specificType = specificType; }
	public boolean getIsConnected() { return isConnected; }
	public void setIsConnected(boolean isConnected) { this.isConnected = isConnected; }
	public long getCapacity() { return capacity; }
	public void setCapacity(long capacity) { this.capacity = capacity; }
	public String getCapacityType() { return capacityType; }
	public void setCapacityType(String capacityType) { this.capacityType = capacityType; }
	public String getOwner() { return owner; }
	public void setOwner(String owner) { this.owner = owner; }
	public boolean getIsAvailable() { return isAvailable; }
	public void setIsAvailable(boolean isAvailable) { this.isAvailable = isAvailable; }
	public Hashtable getUsers() { return users; }
	public void setUsers(Hashtable users) { this.users = users; }
	/** The OwnerInfo entries of all owners. */
	public Vector getOwners() { return owners; }
	public void setOwners(Vector owners) { this.owners = owners; }
	public String getSuperParentID() { return superParentID; }
	public void setSuperParentID(String superParentID) { this.superParentID = superParentID; }
	public String getElementType() { return elementType; }
	public void setElementType(String elementType) { this.elementType = elementType; }
	public String getElementKey() { return elementKey; }
	public void setElementKey(String elementKey) { this.elementKey = elementKey; }
}
