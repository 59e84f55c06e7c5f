package com.ibm.storage.mdm.dm.coserver.common;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A host of a fabric with its properties and the Fibre Channel ports it has in the fabric.
 */
public class HostWithPorts implements Serializable {

	private static final long serialVersionUID = 1L;

	private Hashtable host;
	private Vector ports;

	public HostWithPorts() {
	}

	public Hashtable getHost() { return host; }
	public void setHost(Hashtable host) { this.host = host; }
	public Vector getPorts() { return ports; }
	public void setPorts(Vector ports) { this.ports = ports; }
}
