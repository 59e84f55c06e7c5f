package com.ibm.storage.management.ec.common;

import java.io.Serializable;

/**
 * Owner of a catalog element (the service that manages it) and whether the element is connected
 * to that owner.
 */
public class OwnerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String owner;
	private boolean isConnected;

	public OwnerInfo() {
	}

	public OwnerInfo(String owner, boolean isConnected) {
		this.owner = owner;
		this.isConnected = isConnected;
	}

	public String getOwner() { return owner; }
	public void setOwner(String owner) { this.owner = owner; }
	public boolean getIsConnected() { return isConnected; }
	public void setIsConnected(boolean isConnected) { this.isConnected = isConnected; }
}
