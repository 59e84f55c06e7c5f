/*
 * Describes a port resource by its logical name, its speed as text and an integer link status.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

public interface NIZHyperLinkPort extends NIHardwareResource {
	
	
	public int STATE_SERVICE_ONLINE = 0;
	public int STATE_SERVICE_REQUIRED_ONLINE = 2;
	public int STATE_SERVICE_REQUIRED_OFFLINE = 3;
	public int STATE_SERVICE_IN_PROGRESS = 6;

	
	public int Z_HYPER_LINK_STATUS_CONNECTED = 0;
	public int Z_HYPER_LINK_STATUS_DISCONNECTED = 1;
	public int Z_HYPER_LINK_STATUS_NA = -1;

	/**
	 * Each string matches the status code with the same suffix: 0 is connected, 1 is not
	 * connected, -1 is N/A.
	 */
	public String Z_HYPER_LINK_CONSTANT_LINK_STATUS_CONNECTED = "connected";
	public String Z_HYPER_LINK_CONSTANT_LINK_STATUS_DISCONNECTED = "not connected";
	public String Z_HYPER_LINK_CONSTANT_LINK_STATUS_NA = "N/A";

	
	public String getLogicalName();

	public String getPortSpeed();

	public int getLinkStatus();
}
