/*
 * Holds one routing record, a server name with two InetAddress values, built either from explicit
 * values or from a NIWABroadcastMessage, and compared field by field.
 */
package com.ibm.storage.ess.api.services.network;

import java.net.InetAddress;

public class NIWARoutingTableEntry {
	private String serverName;
	private InetAddress ip1;
	private InetAddress ip2;
	
	public NIWARoutingTableEntry(String serverName, InetAddress ip1, InetAddress ip2) {
		this.serverName = serverName;
		this.ip1 = ip1;
		this.ip2 = ip2;
	}
	
	/**
	 * A null message leaves every field null.
	 */
	public NIWARoutingTableEntry(NIWABroadcastMessage bcm) {
		if (bcm != null) {
			this.serverName = bcm.getServerName();
			this.ip1 = bcm.getIPAddress1();
			this.ip2 = bcm.getIPAddress2();
		}
	}
	
	public String getServerName() {
		return serverName;
	}

	public InetAddress getIp1() {
		return ip1;
	}

	public InetAddress getIp2() {
		return ip2;
	}
	
	@Override
	public boolean equals(Object another) {
		if (another == null || !(another instanceof NIWARoutingTableEntry)) {
			return false;
		}
		
		NIWARoutingTableEntry entry = (NIWARoutingTableEntry)another;
		
		// Each field matches when both sides are null or this side's value equals the other's, so
		// an entry with ip2 null never equals one with ip2 set.
		if (((null==serverName&&null==entry.getServerName())||(null!=serverName&&serverName.equals(entry.getServerName())))
			&&((null==ip1&&null==entry.getIp1())||(null!=ip1&&ip1.equals(entry.getIp1())))
			&&((null==ip2&&null==entry.getIp2())||(null!=ip2&&ip2.equals(entry.getIp2())))) {
			return true;
		}
		
		return false;
	}
}
