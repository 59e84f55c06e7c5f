/*
 * Converts the call home proxy settings to and from the service's JSONObject: the JSON constructor
 * reads the five keys, serialize writes the same keys back, and the setters change single values
 * in between.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

/**
 * The proxy the HMC calls home through, as the HMC call home proxy service reads and writes it:
 * EnableProxy and the proxy's ProxyUrl, Port, UserId and Password (the keys of the other HMC proxy
 * settings).
 */
public class CallHomeProxyBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private boolean proxyEnabled;
	@JSONSerializable
	private String proxyUrl;
	@JSONSerializable
	private String port;
	@JSONSerializable
	private String userId;
	@JSONSerializable
	private String password;

	public CallHomeProxyBean() {
	}

	public CallHomeProxyBean(JSONObject proxyObj) {
		// A missing EnableProxy key, or one that is not Boolean true, leaves the proxy disabled.
		this.proxyEnabled = Boolean.TRUE.equals(proxyObj.get("EnableProxy"));
		// The other keys must hold strings: a missing key leaves the field null, and any other
		// type makes the cast throw ClassCastException.
		this.proxyUrl = (String) proxyObj.get("ProxyUrl");
		this.port = (String) proxyObj.get("Port");
		this.userId = (String) proxyObj.get("UserId");
		this.password = (String) proxyObj.get("Password");
	}

	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		// Writes the same five keys the JSON constructor reads, so reading and then serializing
		// gives back those keys.
		jsonObj.put("EnableProxy", proxyEnabled);
		jsonObj.put("ProxyUrl", proxyUrl);
		jsonObj.put("Port", port);
		jsonObj.put("UserId", userId);
		jsonObj.put("Password", password);
		return jsonObj.serialize();
	}

	public boolean isProxyEnabled() {
		return proxyEnabled;
	}

	public void setProxyEnabled(boolean proxyEnabled) {
		this.proxyEnabled = proxyEnabled;
	}

	public String getProxyUrl() {
		return proxyUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String toString() {
		// Leaves out the password, which serialize does write.
		return "CallHomeProxyBean [proxyEnabled=" + proxyEnabled + ", proxyUrl=" + proxyUrl + ", port=" + port + ", userId=" + userId + "]";
	}
}
