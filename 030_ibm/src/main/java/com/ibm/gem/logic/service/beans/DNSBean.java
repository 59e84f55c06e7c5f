package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.Arrays;

/**
 * Class is a JSONAble bean representing a HMC DNS JSON object
 *
 */
public class DNSBean extends JSONAble {

	/**
	 * hmcId is set from the constructor argument and is not part of the JSON that serialize
	 * produces.
	 */
	private static final long serialVersionUID = 1L;
	
	@JSONSerializable
	private int hmcId;

	@JSONSerializable
	private boolean dnsUseDHCP;
	
	@JSONSerializable
	private boolean dnsEnabled;
	
	@JSONSerializable
	private String dnsServers[];
	
	@JSONSerializable
	private String dnsDomains[];

	public DNSBean(){};
	
	/**
	 * Constructor parses the JSON Object representing DNS information
	 * 
	 * @param dnsObj DNS JSON object
	 */	
	public DNSBean(JSONObject dnsObj, int hmcId) {
		this.hmcId = hmcId;
		// Both flags are cast to Boolean and unboxed, so "UseDHCPDNS" and "DNSEnabled" must be
		// present. A missing key throws NullPointerException.
		dnsUseDHCP = (Boolean) dnsObj.get("UseDHCPDNS");
		dnsEnabled = (Boolean) dnsObj.get("DNSEnabled");
		// An absent list becomes a one-element array holding "", not an empty array.
		// getDnsServersStr then returns "" and serialize writes [""].
		if (dnsObj.get("DNSServers") != null) {
			Object[] dnsServers = ((JSONArray) dnsObj.get("DNSServers")).toArray();		
			this.dnsServers = new String[dnsServers.length];
			for (int i = 0; i < dnsServers.length; i++) {
				// Each element must be a String, otherwise ClassCastException.
				this.dnsServers[i] = (String) dnsServers[i];
			}
		} else {
			this.dnsServers = new String[] {""};
		}
		if (dnsObj.get("DNSDomains") != null) {
			Object[] dnsDomains = ((JSONArray) dnsObj.get("DNSDomains")).toArray();		
			this.dnsDomains = new String[dnsDomains.length];
			for (int i = 0; i < dnsDomains.length; i++) {
				this.dnsDomains[i] = (String) dnsDomains[i];
			}
		} else {
			this.dnsDomains = new String[] {""};
		}
	}

	/**
	 * Needs non-null dnsServers and dnsDomains. A bean from the no-arg constructor throws
	 * NullPointerException here until both setters are called.
	 */
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("UseDHCPDNS", dnsUseDHCP);
		jsonObj.put("DNSEnabled", dnsEnabled);
		JSONArray dnsServersArr = new JSONArray();
		for (int i = 0; i < dnsServers.length; i++) {
			dnsServersArr.add(dnsServers[i]);
		}
		jsonObj.put("DNSServers", dnsServersArr);
		JSONArray dnsDomainsArr = new JSONArray();
		for (int i = 0; i < dnsDomains.length; i++) {
			dnsDomainsArr.add(dnsDomains[i]);
		}
		jsonObj.put("DNSDomains", dnsDomainsArr);
		return jsonObj.serialize();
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
	 * @return the dnsUseDHCP
	 */
	public boolean isDnsUseDHCP() {
		return dnsUseDHCP;
	}

	/**
	 * @param dnsUseDHCP the dnsUseDHCP to set
	 */
	public void setDnsUseDHCP(boolean dnsUseDHCP) {
		this.dnsUseDHCP = dnsUseDHCP;
	}

	/**
	 * @return the dnsEnabled
	 */
	public boolean isDnsEnabled() {
		return dnsEnabled;
	}

	/**
	 * @param dnsEnabled the dnsEnabled to set
	 */
	public void setDnsEnabled(boolean dnsEnabled) {
		this.dnsEnabled = dnsEnabled;
	}

	/**
	 * @return the dnsServers
	 */
	public String[] getDnsServers() {
		// Returns the stored array itself, so changes made by the caller alter this bean.
		return dnsServers;
	}
	
	/**
	 * 
	 * @return DNS servers string seperated by commas
	 */
	public String getDnsServersStr() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < dnsServers.length; i++) {
			sb.append(dnsServers[i] + ",");
		}
		// Drops the trailing comma: ["a","b"] builds "a,b," and returns "a,b". [""] builds "," and
		// returns "". An empty array returns "". A null element appears as "null".
		return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
	}

	/**
	 * @param dnsServers the dnsServers to set
	 */
	public void setDnsServers(String[] dnsServers) {
		this.dnsServers = dnsServers;
	}

	/**
	 * @return the dnsDomains
	 */
	public String[] getDnsDomains() {
		return dnsDomains;
	}
	
	/**
	 * 
	 * @return DNS domains string seperated by commas
	 */
	public String getDnsDomainsStr() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < dnsDomains.length; i++) {
			sb.append(dnsDomains[i] + ",");
		}
		// Same trimming as getDnsServersStr: ["x","y"] gives "x,y".
		return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
	}

	/**
	 * @param dnsDomains the dnsDomains to set
	 */
	public void setDnsDomains(String[] dnsDomains) {
		this.dnsDomains = dnsDomains;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "DNSBean [hmcId=" + hmcId + ", dnsUseDHCP=" + dnsUseDHCP + ", dnsEnabled=" + dnsEnabled
				+ ", dnsServers=" + Arrays.toString(dnsServers) + ", dnsDomains=" + Arrays.toString(dnsDomains) + "]";
	}
	
	

}
