/*
 * Carries one WWPN to the client along with its WWNN, host name, I/O port text and count, an
 * all-ports-enabled flag and a host name type. It does no computation: callers fill it through the
 * setters, and any field left unset keeps Java's default of null, 0 or false.
 */
package com.ibm.gem.logic.host.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.IOPort;

/**
 * Simple wrapper class to pass a "known" WWPN to the client
 */
public class KnownWWPNBean extends JSONAble {

	private static final long serialVersionUID = 1L;
	
	@JSONSerializable
	private String wwpn;

	@JSONSerializable
	private String wwnn;

	@JSONSerializable
	private String hostName;

	/**
	 * Holds the I/O ports as one string; numberOfIOPorts is a separate value and is not derived
	 * from this text.
	 */
	@JSONSerializable
	private String ioPorts;

	@JSONSerializable
	private int numberOfIOPorts;

	/**
	 * The field is named isAllIOPortsEnabled, but its accessors are isAllIOPortsEnabled() and
	 * setAllIOPortsEnabled().
	 */
	@JSONSerializable
	private boolean isAllIOPortsEnabled;

	@JSONSerializable
	private IOPort.HostNameType hostNameType;

	public String getWwpn() {
		return wwpn;
	}

	public void setWwpn(String wwpn) {
		this.wwpn = wwpn;
	}

	public String getWwnn() {
		return wwnn;
	}

	public void setWwnn(String wwnn) {
		this.wwnn = wwnn;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public String getIoPorts() {
		return ioPorts;
	}

	public void setIoPorts(String ioPorts) {
		this.ioPorts = ioPorts;
	}

	public int getNumberOfIOPorts() {
		return numberOfIOPorts;
	}

	public void setNumberOfIOPorts(int numberOfIOPorts) {
		this.numberOfIOPorts = numberOfIOPorts;
	}

	public boolean isAllIOPortsEnabled() {
		return isAllIOPortsEnabled;
	}

	public void setAllIOPortsEnabled(boolean isAllIOPortsEnabled) {
		this.isAllIOPortsEnabled = isAllIOPortsEnabled;
	}

	public IOPort.HostNameType getHostNameType() {
		return hostNameType;
	}

	public void setHostNameType(IOPort.HostNameType hostNameType) {
		this.hostNameType = hostNameType;
	}

}
