/*
 * Holds one CIM agent's connection settings and stored key as a serializable bean, so it can
 * travel between co-server and client inside a CIMOMArrayResult. In equalsPortIP, two instances
 * count as the same agent when their port and IP address match, whatever their other fields hold.
 */
package com.ibm.storage.mdm.dm.coserver.common;

import java.io.Serializable;

/**
 * Value object of a CIM agent (CIMOM) as the co-server stores and hands it out: address,
 * namespace, port, SLP attributes, credentials, protocol, software level and its key.
 */
public class DMCIMOM implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String nameSpace;
	private Integer port;
	private String slpAttributes;
	private String username;
	private String password;
	private String protocol;
	private String softwareLevel;
	private String primaryKey;

	public DMCIMOM() {
	}

	public DMCIMOM(String ipAddress, String nameSpace, Integer port, String slpAttributes,
			String username, String password, String protocol, String softwareLevel) {
		// Leaves the key null; the nine-argument constructor does every field assignment.
		this(ipAddress, nameSpace, port, slpAttributes, username, password, protocol,
				softwareLevel, null);
	}

	public DMCIMOM(String ipAddress, String nameSpace, Integer port, String slpAttributes,
			String username, String password, String protocol, String softwareLevel,
			String primaryKey) {
		this.ipAddress = ipAddress;
		this.nameSpace = nameSpace;
		this.port = port;
		this.slpAttributes = slpAttributes;
		this.username = username;
		this.password = password;
		this.protocol = protocol;
		this.softwareLevel = softwareLevel;
		this.primaryKey = primaryKey;
	}

	/**
	 * True when both have the same port and the same IP address (or both none).
	 */
	public boolean equalsPortIP(DMCIMOM theCimom) {
		// Port is an Integer, so a null port matches only a null port: 5989 against 5989 goes on
		// to the address check, while 5989 against null returns false. theCimom itself must not be
		// null, or the first getter call throws NullPointerException.
		if (port == null ? theCimom.getPort() != null : !port.equals(theCimom.getPort())) {
			return false;
		}
		// String.equals is exact and case-sensitive, so the same host written once as a name and
		// once as a dotted address does not match.
		return ipAddress == null ? theCimom.getIpAddress() == null
				: ipAddress.equals(theCimom.getIpAddress());
	}

	public String getIpAddress() { return ipAddress; }
	public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
	public String getNameSpace() { return nameSpace; }
	public void setNameSpace(String nameSpace) { this.nameSpace = nameSpace; }
	public Integer getPort() { return port; }
	public void setPort(Integer port) { this.port = port; }
	public String getSlpAttributes() { return slpAttributes; }
	public void setSlpAttributes(String slpAttributes) { this.slpAttributes = slpAttributes; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getProtocol() { return protocol; }
	public void setProtocol(String protocol) { this.protocol = protocol; }
	public String getSoftwareLevel() { return softwareLevel; }
	public void setSoftwareLevel(String softwareLevel) { this.softwareLevel = softwareLevel; }
	public String getPrimaryKey() { return primaryKey; }
	public void setPrimaryKey(String primaryKey) { this.primaryKey = primaryKey; }
}
