package com.ibm.storage.mdm.dm.coserver.common;

import java.io.Serializable;

/**
 * A host type a storage system offers for its volume mappings (from its client settings): id,
 * name and the client type codes.
 */
public class HostType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String instanceID;
	private String elementName;
	private int[] clientTypes;

	public HostType() {
	}

	public HostType(String instanceID, String elementName, int[] clientTypes) {
		this.instanceID = instanceID;
		this.elementName = elementName;
		this.clientTypes = clientTypes;
	}

	public String getInstanceID() { return instanceID; }
	public String getElementName() { return elementName; }
	public int[] getClientTypes() { return clientTypes; }
	public void setInstanceID(String instanceID) { this.instanceID = instanceID; }
	public void setElementName(String elementName) { this.elementName = elementName; }
	public void setClientTypes(int[] clientTypes) { this.clientTypes = clientTypes; }
}
