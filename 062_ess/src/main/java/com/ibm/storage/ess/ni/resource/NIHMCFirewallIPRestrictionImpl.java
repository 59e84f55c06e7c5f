/*
 * Describes one IP restriction rule for an HMC: HMC number, ethernet interface, restriction type
 * and direction, an IP address array and an appended flag. Alongside the rule it keeps a map of
 * port lists per IP, a delay in seconds and an ethernet IP. Most setters pass their method name to
 * addChangedMethod before storing, but setEthernetIP does not, and hmcNum and the appended flag
 * are fixed by the constructor. equals and hashCode look only at the rule fields, never at ports,
 * delay or ethernet IP.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHMCFirewallIPRestriction;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NIHMCFirewallIPRestrictionImpl extends NIResourceImpl implements NIHMCFirewallIPRestriction, Serializable {

	private int hmcNum; 

	private int ethernetInterface;

	private int restrictionType;

	private int restrictionDirection; 

	private String[] ipAddresses;

	private boolean isAddressAppended;

	/**
	 * Raw map from an IP string to the List of ports set for it; it starts empty, and only
	 * setPorts adds entries.
	 */
	private Map ipPorts = new HashMap();

	/**
	 * delaySeconds and ethIP are not set by the constructor, so they start at 0 and null.
	 */
	private int delaySeconds;

	private String ethIP;

	private static final long serialVersionUID = 1L;

	public NIHMCFirewallIPRestrictionImpl(
			int hmcNum,
			int ethernetInterface,
			int restrictionType,
			int restrictionDirection,
			String[] ipAddresses,
			boolean isIPAddressAppended){
		this.hmcNum = hmcNum;
		this.ethernetInterface = ethernetInterface;
		this.restrictionType = restrictionType;
		this.restrictionDirection = restrictionDirection;
		this.ipAddresses = ipAddresses;
		this.isAddressAppended = isIPAddressAppended;
	}

	@Override
	public NIResourceID getID() {
		return null;
	}

	@Override
	public int getHMCNum(){
		return hmcNum;
	}

	@Override
	public int getEthernetInterface(){
		return ethernetInterface;
	}

	@Override
	public int getRestrictionType(){
		return restrictionType;
	}

	@Override
	public int getRestrictionDirection(){
		return restrictionDirection;
	}

	@Override
	public String[] getIPAddresses(){
		return ipAddresses;
	}

	@Override
	public boolean isIPAddressAppended(){
		return isAddressAppended;
	}

	//	===setter
	@Override
	public void setEthernetInterface(int ethernetInterface) {
		addChangedMethod("setEthernetInterface");
		this.ethernetInterface = ethernetInterface;
	}

	@Override
	public void setRestrictionType(int restrictionType) {
		addChangedMethod("setRestrictionType");
		this.restrictionType = restrictionType;
	}

	@Override
	public void setRestrictionDirection(int restrictionDirection) {
		addChangedMethod("setRestrictionDirection");
		this.restrictionDirection = restrictionDirection;
	}

	@Override
	public void setIPAddresses(String[] ipAddresses) {
		addChangedMethod("setIPAddresses");
		this.ipAddresses = ipAddresses;
	}

	@Override
	public List getPorts(String ip) {
		// Returns the stored list, not a copy, when the key maps to a List; an unknown IP or a
		// non-List value gives a new empty list that is not put into the map.
		if(ipPorts.containsKey(ip) && ipPorts.get(ip) instanceof List){
			return(List) ipPorts.get(ip);
		}
		return new ArrayList();
	}

	@Override
	public void setPorts(List ports, String ip) {
		addChangedMethod("setPorts");
		// Replaces any earlier list for the same IP; a null ip is accepted as a HashMap key.
		ipPorts.put(ip, ports);			
	}
	/**
	 * Merges every IP's port list into one list without duplicates, using contains and therefore
	 * equals; e.g. lists [22, 80] and [80, 443] give three ports with 80 once, in an order set by
	 * HashMap iteration over the IPs. An empty map gives a new empty list.
	 */
	public List getAllPorts(){
		if(!ipPorts.isEmpty()){
			List portList = new ArrayList();
			Iterator iterator = ipPorts.values().iterator();
			while(iterator.hasNext()){
				List ports = (List)iterator.next();
				for(int i = 0; i< ports.size();i++){
					if(!portList.contains(ports.get(i)))
						portList.add(ports.get(i));
				}
			}
			return portList;
		}else
			return new ArrayList();
	}


	@Override
	public int getDelaySeconds() {
		return delaySeconds;
	}

	@Override
	public String getEthernetIP() {
		return ethIP;
	}
	/**
	 * Stores the value without calling addChangedMethod.
	 */
	public void setEthernetIP(String ethIP) {
		this.ethIP = ethIP;
	}	
	@Override
	public void setDelaySeconds(int delaySecond) {
		addChangedMethod("setDelaySeconds");
		delaySeconds = delaySecond;		
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ethernetInterface;
		result = prime * result + hmcNum;
		result = prime * result + Arrays.hashCode(ipAddresses);
		result = prime * result + restrictionDirection;
		result = prime * result + restrictionType;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a base instance.
		if (getClass() != obj.getClass())
			return false;
		NIHMCFirewallIPRestrictionImpl other = (NIHMCFirewallIPRestrictionImpl) obj;
		if (ethernetInterface != other.ethernetInterface)
			return false;
		if (hmcNum != other.hmcNum)
			return false;
		// Arrays.equals compares the address arrays element by element, and two null arrays count
		// as equal.
		if (!Arrays.equals(ipAddresses, other.ipAddresses))
			return false;
		if (restrictionDirection != other.restrictionDirection)
			return false;
		if (restrictionType != other.restrictionType)
			return false;
		if(isAddressAppended != other.isAddressAppended)
			return false;
		return true;
	}	

	@Override
	public String toString() {
		return "NIHMCFirewallIPRestrictionImpl [hmcNum=" + hmcNum + ", ethernetInterface=" + ethernetInterface
				+ ", restrictionType=" + restrictionType + ", restrictionDirection=" + restrictionDirection
				+ ", ipAddresses=" + Arrays.toString(ipAddresses) + ", isAddressAppended=" + isAddressAppended
				+ ", ipPorts=" + ipPorts + ", delaySeconds=" + delaySeconds + "]";
	}

	public String toSimpleString() {
		// Gives e.g. "rule: 1,2, 0" for interface 1, type 2 and direction 0.
		return "rule: " + ethernetInterface + "," + restrictionType + ", " + restrictionDirection;
	}


}
