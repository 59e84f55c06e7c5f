/*
 * Describes the firewall IP restriction on one HMC: the HMC number, the ethernet interface it
 * covers, whether it is turned on or off, its direction, the IP addresses, and a delay in seconds.
 * Ports are read and written per ethernet IP as a raw List. Interface, type and direction are
 * plain int codes taken from the constants declared here.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.util.List;

public interface NIHMCFirewallIPRestriction extends NIResource
{
	//ethernet interface
	public static final int ETHERNET_INTERFACE_ALL = 0;
	public static final int ETHERNET_INTERFACE_ETH1 = 1;  //eth1
    public static final int ETHERNET_INTERFACE_ETH2 = 2; //eth2
    
    //restriction type
	public static final int RESTRICTION_TYPE_TURN_ON = 1;  //Turn On restriction
    public static final int RESTRICTION_TYPE_TURN_OFF = 2; //Turn Off restriction
    
    //restriction direction
	public static final int RESTRICTION_DIRECTION_ALL = 0;  	//All
    public static final int RESTRICTION_DIRECTION_IN = 1;	//In
    public static final int RESTRICTION_DIRECTION_OUT = 2; 	//Out
    
	public int getHMCNum();
	public int getEthernetInterface();
	public int getRestrictionType();
	public int getRestrictionDirection();
	public String[] getIPAddresses();
	public boolean isIPAddressAppended();
	/**
	 * Ports are looked up by the ethernet IP passed in, so each interface address has its own port
	 * list.
	 */
	public List getPorts(String ethernetIP); //List of Strings
	public int getDelaySeconds();
    
	public void setEthernetInterface(int interfaceValue);
	public void setRestrictionType(int type);
	public void setRestrictionDirection(int direction);
	public void setIPAddresses(String [] IPs);
	/**
	 * The list is stored against the given ethernet IP, and getPorts reads it back with that same
	 * IP.
	 */
	public void setPorts(List ports, String ethernetIP); //List of Strings
	public void setDelaySeconds(int seconds);
	
	public String getEthernetIP();
}
