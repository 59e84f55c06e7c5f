package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.Arrays;

/**
 * This class encapsulates the HMC network time protocol (NTP) data. These
 * data is returned from REST client with JSON format.   
 *
 */
public class NTPBean extends JSONAble {

	private static final long serialVersionUID = 1L;
	private static final String STATUS_ON = "on";
	private static final String STATUS_OFF = "off";
	@JSONSerializable
	private boolean ntpEnabled;
	@JSONSerializable
	private String[] ntpServers;
	
	public NTPBean(){}

	/**
	 * This initialized the class with serialized data received from REST client 
	 * @param dateTimeObj
	 */
	public NTPBean(JSONObject dateTimeObj) {
		// Servers must be present as an array. Each element is later cast to String.
		Object[] servers = ((JSONArray) dateTimeObj.get("Servers")).toArray();
		// True only with at least one server and a Status of exactly on, which is case-sensitive.
		// For example, Status on with an empty list gives false.
		ntpEnabled = servers.length > 0 && STATUS_ON.equals((String)dateTimeObj.get("Status"));
		ntpServers = new String[servers.length];
		
		for (int i = 0; i < servers.length; i++){
			ntpServers[i] = (String) servers[i];
		}
	}

	/**
	 * ntpServers must be set first. The no-arg constructor leaves it null, and the loop reads its
	 * length.
	 */
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Status", ntpEnabled ? STATUS_ON : STATUS_OFF);
		JSONArray serversArr = new JSONArray();
		for (int i=0; i < ntpServers.length; i++){
			serversArr.add(ntpServers[i]);
		}
		jsonObj.put("Servers", serversArr);
		return jsonObj.serialize();
	}
	
	/**
	 * Gets whether the network time protocol enabled or not.
	 * @return
	 */
	public boolean isNTPEnabled() {
		return ntpEnabled;
	}

	/**
	 * Enables or disabled the network time protocol.
	 * @param ntpEnabled
	 */
	public void setNTPEnabled(boolean ntpEnabled) {
		this.ntpEnabled = ntpEnabled;
	}

	/**
	 * Gets the addresses of the NTP servers  
	 * @return
	 */
	public String[] getNtpServers() {
		return ntpServers;
	}

	/**
	 * Sets the NTP servers addresses.
	 * @param ntpServers
	 */
	public void setNtpServers(String[] ntpServers) {
		this.ntpServers = ntpServers;
	}

	@Override
	public String toString() {
		return "NTPBean [ntpEnabled=" + ntpEnabled + ", ntpServers=" + Arrays.toString(ntpServers) + "]";
	}

}
