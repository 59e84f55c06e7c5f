package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.Arrays;

/**
 * Class is a JSONAble bean representing a HMC management console device JSON object
 *
 */
public class DeviceBean extends JSONAble {

	/**
	 * serialize writes only the adapter and addressing settings. Host names, MAC, auto-configured
	 * IPv6 addresses and hmcId stay local to the bean.
	 */
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int hmcId;
	
	@JSONSerializable
	private String hostName;
	
	@JSONSerializable
	private String domainName;
	
	@JSONSerializable
	private String fullHostName;
	
	@JSONSerializable
	private String deviceAdapter;
	
	@JSONSerializable
	private String deviceMAC;
	
	@JSONSerializable
	private String deviceSpeed;
	
	@JSONSerializable
	private boolean noIpv4;
	
	@JSONSerializable
	private boolean ipv4UseDHCP;
		
	@JSONSerializable
	private String ipv4Address;
	
	@JSONSerializable
	private String ipv4Subnet;	
	
	@JSONSerializable
	private boolean ipv6AutoConfigured;
	
	@JSONSerializable
	private boolean ipv6UseDHCP;
	
	@JSONSerializable
	private String ipv6StaticAddress;
	
	@JSONSerializable
	private String ipv6AutoAddresses[];
	
	/**
	 * The JSON constructor never sets this, so it stays null unless setIpv6PrefixLength is called.
	 */
	@JSONSerializable
	private Long ipv6PrefixLength;
	
	public DeviceBean(){}
	
	/**
	 * Constructor parses the JSON Object representing the management console device
	 * 
	 * @param deviceObj mgmt console device JSON object
	 */
	public DeviceBean(JSONObject deviceObj, int hmcId) {
		this.hmcId = hmcId;
		this.hostName = (String) deviceObj.get("Hostname");
		this.domainName = (String) deviceObj.get("DomainName");
		this.fullHostName = (String) deviceObj.get("FullHostname");
		// The "DeviceName" key fills deviceAdapter, and serialize writes deviceAdapter back under
		// "DeviceName".
		this.deviceAdapter = (String) deviceObj.get("DeviceName");
		this.deviceMAC = (String) deviceObj.get("DeviceMAC");
		this.deviceSpeed = (String) deviceObj.get("DeviceSpeed");
		// All four flags are cast to Boolean and unboxed, so "NoIPv4", "UseDHCP", "IPv6Auto" and
		// "IPv6DHCP" must be present. A missing key throws NullPointerException.
		this.noIpv4 = (Boolean) deviceObj.get("NoIPv4");
		this.ipv4UseDHCP = (Boolean) deviceObj.get("UseDHCP");
		this.ipv4Address = (String) deviceObj.get("IPv4Address");
		this.ipv4Subnet = (String) deviceObj.get("IPv4Subnet");
		this.ipv6AutoConfigured = (Boolean) deviceObj.get("IPv6Auto");
		this.ipv6UseDHCP = (Boolean) deviceObj.get("IPv6DHCP");
		this.ipv6StaticAddress = (String) deviceObj.get("IPv6StaticAddress");
		// "IPv6AutoAddress" is required here, unlike the optional lists in DNSBean. A missing key
		// throws NullPointerException, and a non-String element throws ClassCastException.
		Object[] ipv6AutoAddresses = ((JSONArray) deviceObj.get("IPv6AutoAddress")).toArray();
		this.ipv6AutoAddresses = new String[ipv6AutoAddresses.length];
		for (int i = 0; i < ipv6AutoAddresses.length; i++) {
			this.ipv6AutoAddresses[i] = (String) ipv6AutoAddresses[i];
		}
	}

	/**
	 * @return the hostName
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * @param hostName the hostName to set
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * @return the domainName
	 */
	public String getDomainName() {
		return domainName;
	}

	/**
	 * @param domainName the domainName to set
	 */
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	/**
	 * @return the fullHostName
	 */
	public String getFullHostName() {
		return fullHostName;
	}

	/**
	 * @param fullHostName the fullHostName to set
	 */
	public void setFullHostName(String fullHostName) {
		this.fullHostName = fullHostName;
	}

	/**
	 * @return the deviceAdapter
	 */
	public String getDeviceAdapter() {
		return deviceAdapter;
	}

	/**
	 * @param deviceAdapter the deviceAdapter to set
	 */
	public void setDeviceAdapter(String deviceAdapter) {
		this.deviceAdapter = deviceAdapter;
	}

	/**
	 * @return the deviceMAC
	 */
	public String getDeviceMAC() {
		return deviceMAC;
	}

	/**
	 * @param deviceMAC the deviceMAC to set
	 */
	public void setDeviceMAC(String deviceMAC) {
		this.deviceMAC = deviceMAC;
	}

	/**
	 * @return the deviceSpeed
	 */
	public String getDeviceSpeed() {
		return deviceSpeed;
	}

	/**
	 * @param deviceSpeed the deviceSpeed to set
	 */
	public void setDeviceSpeed(String deviceSpeed) {
		this.deviceSpeed = deviceSpeed;
	}

	/**
	 * @return the noIpv4
	 */
	public boolean isNoIpv4() {
		return noIpv4;
	}

	/**
	 * @param noIpv4 the noIpv4 to set
	 */
	public void setNoIpv4(boolean noIpv4) {
		this.noIpv4 = noIpv4;
	}

	/**
	 * @return the ipv4UseDHCP
	 */
	public boolean isIpv4UseDHCP() {
		return ipv4UseDHCP;
	}

	/**
	 * @param ipv4UseDHCP the ipv4UseDHCP to set
	 */
	public void setIpv4UseDHCP(boolean ipv4UseDHCP) {
		this.ipv4UseDHCP = ipv4UseDHCP;
	}

	/**
	 * @return the ipv4Address
	 */
	public String getIpv4Address() {
		return ipv4Address;
	}

	/**
	 * @param ipv4Address the ipv4Address to set
	 */
	public void setIpv4Address(String ipv4Address) {
		this.ipv4Address = ipv4Address;
	}

	/**
	 * @return the ipv4Subnet
	 */
	public String getIpv4Subnet() {
		return ipv4Subnet;
	}

	/**
	 * @param ipv4Subnet the ipv4Subnet to set
	 */
	public void setIpv4Subnet(String ipv4Subnet) {
		this.ipv4Subnet = ipv4Subnet;
	}

	/**
	 * @return the ipv6AutoConfigured
	 */
	public boolean isIpv6AutoConfigured() {
		return ipv6AutoConfigured;
	}

	/**
	 * @param ipv6AutoConfigured the ipv6AutoConfigured to set
	 */
	public void setIpv6AutoConfigured(boolean ipv6AutoConfigured) {
		this.ipv6AutoConfigured = ipv6AutoConfigured;
	}

	/**
	 * @return the ipv6UseDHCP
	 */
	public boolean isIpv6UseDHCP() {
		return ipv6UseDHCP;
	}

	/**
	 * @param ipv6UseDHCP the ipv6UseDHCP to set
	 */
	public void setIpv6UseDHCP(boolean ipv6UseDHCP) {
		this.ipv6UseDHCP = ipv6UseDHCP;
	}

	/**
	 * @return the ipv6StaticAddress
	 */
	public String getIpv6StaticAddress() {
		return ipv6StaticAddress;
	}

	/**
	 * @param ipv6StaticAddress the ipv6StaticAddress to set
	 */
	public void setIpv6StaticAddress(String ipv6StaticAddress) {
		this.ipv6StaticAddress = ipv6StaticAddress;
	}

	/**
	 * @return the ipv6AutoAddresses
	 */
	public String[] getIpv6AutoAddresses() {
		return ipv6AutoAddresses;
	}

	/**
	 * @param ipv6AutoAddresses the ipv6AutoAddresses to set
	 */
	public void setIpv6AutoAddresses(String[] ipv6AutoAddresses) {
		this.ipv6AutoAddresses = ipv6AutoAddresses;
	}

	/**
	 * @return the ipv6PrefixLength
	 */
	public Long getIpv6PrefixLength() {
		return ipv6PrefixLength;
	}

	/**
	 * @param ipv6PrefixLength the ipv6PrefixLength to set
	 */
	public void setIpv6PrefixLength(Long ipv6PrefixLength) {
		this.ipv6PrefixLength = ipv6PrefixLength;
	}

	/**
	 * @return the hmcId
	 */
	public int getHmcId() {
		return hmcId;
	}

	/**
	 * @param hmcId the hmcId to set
	 */
	public void setHmcId(int hmcId) {
		this.hmcId = hmcId;
	}

	/**
	 * Static settings are written only when the matching automatic mode is off. Address and subnet
	 * go out only without IPv4 DHCP. Static IPv6 address and prefix go out only without IPv6
	 * auto-configuration; ipv6UseDHCP does not gate them.
	 */
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("DeviceName", deviceAdapter);
		jsonObj.put("NoIPv4", noIpv4);
		jsonObj.put("DeviceSpeed", deviceSpeed);
		jsonObj.put("UseDHCP", ipv4UseDHCP);
		// With DHCP on, any stored IPv4 address and subnet are left out of the output.
		if (!ipv4UseDHCP) {
			jsonObj.put("IPv4Address", ipv4Address);
			jsonObj.put("IPv4Subnet", ipv4Subnet);	
		}
		jsonObj.put("IPv6Auto", ipv6AutoConfigured);
		jsonObj.put("IPv6DHCP", ipv6UseDHCP);
		if (!ipv6AutoConfigured) {
			jsonObj.put("IPv6StaticAddress", ipv6StaticAddress);
			// For a bean built from JSON this writes a null prefix unless the setter was called
			// first.
			jsonObj.put("IPv6PrefixLength", ipv6PrefixLength);	
		}
		return jsonObj.serialize();
	}

	@Override
	public String toString() {
		return "DeviceBean [hmcId=" + hmcId + ", hostName=" + hostName + ", domainName=" + domainName
				+ ", fullHostName=" + fullHostName + ", deviceAdapter=" + deviceAdapter + ", deviceMAC=" + deviceMAC
				+ ", deviceSpeed=" + deviceSpeed + ", noIpv4=" + noIpv4 + ", ipv4UseDHCP=" + ipv4UseDHCP
				+ ", ipv4Address=" + ipv4Address + ", ipv4Subnet=" + ipv4Subnet + ", ipv6AutoConfigured="
				+ ipv6AutoConfigured + ", ipv6UseDHCP=" + ipv6UseDHCP + ", ipv6StaticAddress=" + ipv6StaticAddress
				+ ", ipv6AutoAddresses=" + Arrays.toString(ipv6AutoAddresses) + ", ipv6PrefixLength=" + ipv6PrefixLength
				+ "]";
	}

	
}
