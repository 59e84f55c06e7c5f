/*
 * Describes a network port: IP address, netmask, gateway, DNS servers, DHCP host name and flag,
 * MTU and MAC address, added on top of the I/O port fields. Each setter records its own name
 * through addChangedMethod before it stores the value; the getters return the stored references.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NINetworkPort;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortState;

import java.net.InetAddress;

public class NINetworkPortImpl extends NIIOPortImpl implements NINetworkPort
{
	private static final long serialVersionUID = 1L;
	/**
	 * The address, mask, gateway and DNS fields below can be null, and toString prints them as
	 * "null".
	 */
	protected InetAddress ipAddress;
	protected InetAddress netMask;
	protected InetAddress gateway;
	protected InetAddress[] dns;
	protected String dhcpHostName;
	protected boolean dhcpFlag;
	protected int mtu;
	protected String macAddress;

	/**
	 * Port identity, type, speed and state go to NIIOPortImpl with a fixed 0 and the interface ID;
	 * the DNS array is stored by reference.
	 */
	public NINetworkPortImpl(NIIOPortID id, String location,
			int interfaceId, int portType, int portSpeed, int state, NIRequestedPortState requestedState,
			InetAddress ipAddress, InetAddress netMask, InetAddress gateway,
			InetAddress[] dns, String dhcpHostName,
			boolean dhcpFlag, int mtu, String macAddress)
	{
		super(id, location, portType, portSpeed, state, 
				0, 
				interfaceId);
		this.ipAddress = ipAddress;
		this.netMask = netMask;
		this.gateway = gateway;
		this.dns = dns;
		this.dhcpHostName = dhcpHostName;
		this.dhcpFlag = dhcpFlag;
		this.mtu = mtu;
		this.macAddress = macAddress;
	}

	public NINetworkPortImpl()
	{
		super();
	}

	@Override
	public String toString() {
		// With no DNS array the value stays null and prints as "null".
		String sDNS = null;
		if(dns != null)
		{
			sDNS = "[";
			// Adds every entry but the last with a trailing separator; three servers a, b and c
			// give "[a, b, c]".
			for (int i = 0; i < dns.length - 1; i++) {
				sDNS = sDNS + dns[i] + ", ";
			}
			// Stops an empty array from being indexed at -1, so it prints "[]".
			if ( dns.length != 0) {
				sDNS = sDNS + dns[dns.length - 1];
			}
			sDNS = sDNS + "]";
		}
		StringBuffer buffer = new StringBuffer("NINetworkPort: [");
		// Puts the inherited port text ahead of the network fields.
		buffer.append(super.toString());
		buffer.append("ipAddress = " + ipAddress + ", ");
		buffer.append("netMask = " + netMask + ", ");
		buffer.append("gateway = " + gateway + ", ");
		buffer.append("dns = " + sDNS + ", ");
		buffer.append("dhcpHostName = " + dhcpHostName + ", ");
		buffer.append("MACAddress = " + macAddress + ", ");
		buffer.append("MTU = " + mtu + ", ");
		buffer.append("dhcpFlag = " + dhcpFlag + "]");
		return buffer.toString();
	}	

	public String getDHCPHostName() {
		return dhcpHostName;
	}

	/**
	 * Returns the stored array itself, so a change to its elements changes this port.
	 */
	public InetAddress[] getDNSServers() {
		return dns;
	}

	public InetAddress getGateway() {
		return gateway;
	}

	public InetAddress getIPAddress() {
		return ipAddress;
	}

	public String getMACAddress() {
		return macAddress;
	}

	public int getMTU() {
		return mtu;
	}

	public InetAddress getNetMask() {
		return netMask;
	}

	public boolean isDHCPEnabled() {
		return dhcpFlag;
	}

	/**
	 * As with every setter here, the change is recorded before the field is written.
	 */
	public void setDHCPEnabled(boolean enabled) 
	{
		addChangedMethod("setDHCPEnabled");
		this.dhcpFlag = enabled;
	}

	public void setDHCPHostName(String hostname) {
		addChangedMethod("setDHCPHostName");
		this.dhcpHostName = hostname;
	}

	public void setDNSServers(InetAddress[] servers) {
		addChangedMethod("setDNSServers");
		this.dns = servers;
	}

	public void setGateway(InetAddress gateway) {
		addChangedMethod("setGateway");
		this.gateway = gateway;
	}

	public void setIPAddress(InetAddress address) {
		addChangedMethod("setIPAddress");
		this.ipAddress = address;
	}

	public void setMTU(int mtu) {
		addChangedMethod("setMTU");
		this.mtu = mtu;
	}

	public void setNetMask(InetAddress mask) {
		addChangedMethod("setNetMask");
		this.netMask = mask;
	}
}
