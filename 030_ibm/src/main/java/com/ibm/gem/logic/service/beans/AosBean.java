/*
 * Holds remote access settings and converts them to and from a JSON object whose keys start with
 * capitals. The JSONObject constructor reads status, customer details, feature flags, an optional
 * proxy block and two string arrays. serialize writes the same keys back, so a bean built from an
 * object and serialized again yields matching key names. The comma-joined string getters feed the
 * CSV summary in AosSummaryBean. The no-argument constructor leaves both arrays null, so they need
 * setting before serialize or the string getters are called.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.Arrays;

public class AosBean extends JSONAble {
	private static final long serialVersionUID = 1L;
	/**
	 * Status is stored as the text on or off in JSON but held as a boolean in the bean; these two
	 * constants map between the forms.
	 */
	private static final String STATUS_ON = "on";
	private static final String STATUS_OFF = "off";

	@JSONSerializable
	private boolean aosEnabled;
	@JSONSerializable
	private String customerName;
	@JSONSerializable
	private String customerNumber;
	@JSONSerializable
	private String[] aosGroups;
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
	@JSONSerializable
	private String[] brokerList;
	@JSONSerializable
	private boolean portForwardingEnabled;
	@JSONSerializable
	private boolean collaborationEnabled;
	@JSONSerializable
	private boolean sessionRecordingEnabled;

	public AosBean() {
	}

	public AosBean(JSONObject aosObj) {
		// Any value other than on, including a missing key, gives false.
		aosEnabled = STATUS_ON.equals((String) aosObj.get("Status"));
		customerName = (String) aosObj.get("CustomerName");
		customerNumber = (String) aosObj.get("CustomerNumber");
		// These casts unbox Boolean values, so each of the four flag keys must be present with a
		// boolean value or a NullPointerException follows.
		proxyEnabled = (Boolean) aosObj.get("EnableProxy");
		portForwardingEnabled = (Boolean) aosObj.get("EnablePortForwarding");
		collaborationEnabled = (Boolean) aosObj.get("EnableCollaboration");
		sessionRecordingEnabled = (Boolean) aosObj.get("EnableSessionRecording");

		JSONObject aosProxyObj = (JSONObject) aosObj.get("AosProxy");
		// AosProxy must be present as an object; when it is empty the four proxy fields stay null.
		if (!aosProxyObj.isEmpty()) {
			proxyUrl = (String) aosProxyObj.get("ProxyUrl");
			port = (String) aosProxyObj.get("Port");
			userId = (String) aosProxyObj.get("UserId");
			password = (String) aosProxyObj.get("Password");
		}

		// Both lists must be present as arrays of strings; each element is cast, so a non-string
		// element throws ClassCastException.
		Object[] accessControl = ((JSONArray) aosObj.get("AccessControlList")).toArray();
		aosGroups = new String[accessControl.length];

		for (int i = 0; i < accessControl.length; i++) {
			aosGroups[i] = (String) accessControl[i];
		}
		Object[] broker = ((JSONArray) aosObj.get("BrokerList")).toArray();
		brokerList = new String[broker.length];

		for (int i = 0; i < broker.length; i++) {
			brokerList[i] = (String) broker[i];
		}
	}

	public boolean isAosEnabled() {
		return aosEnabled;
	}

	public void setAosEnabled(boolean aosEnabled) {
		this.aosEnabled = aosEnabled;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String[] getAosGroups() {
		return aosGroups;
	}

	/**
	 * Joins the groups with commas and strips the trailing one: [a, b] gives "a,b", and an empty
	 * array gives "".
	 */
	public String getAosGroupsStr() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < aosGroups.length; i++) {
			sb.append(aosGroups[i] + ",");
		}
		return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
	}

	public void setAosGroups(String[] aosGroups) {
		this.aosGroups = aosGroups;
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

	public String[] getBrokerList() {
		return brokerList;
	}

	/**
	 * Uses the same joining as getAosGroupsStr, applied to the broker list.
	 */
	public String getBrokerListStr() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < brokerList.length; i++) {
			sb.append(brokerList[i] + ",");
		}
		return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
	}

	public void setBrokerList(String[] brokerList) {
		this.brokerList = brokerList;
	}

	public boolean isPortForwardingEnabled() {
		return portForwardingEnabled;
	}

	public void setPortForwardingEnabled(boolean portForwardingEnabled) {
		this.portForwardingEnabled = portForwardingEnabled;
	}

	public boolean isCollaborationEnabled() {
		return collaborationEnabled;
	}

	public void setCollaborationEnabled(boolean collaborationEnabled) {
		this.collaborationEnabled = collaborationEnabled;
	}

	public boolean isSessionRecordingEnabled() {
		return sessionRecordingEnabled;
	}

	public void setSessionRecordingEnabled(boolean sessionRecordingEnabled) {
		this.sessionRecordingEnabled = sessionRecordingEnabled;
	}

	/**
	 * The proxy block is always written, with null fields when no proxy was read or set, and both
	 * arrays must be non-null for the loops below.
	 */
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Status", aosEnabled ? STATUS_ON : STATUS_OFF);
		jsonObj.put("CustomerName", customerName);
		jsonObj.put("CustomerNumber", customerNumber);
		jsonObj.put("EnableProxy", proxyEnabled);
		jsonObj.put("EnablePortForwarding", portForwardingEnabled);
		jsonObj.put("EnableCollaboration", collaborationEnabled);
		jsonObj.put("EnableSessionRecording", sessionRecordingEnabled);

		JSONArray aosGroupsArr = new JSONArray();
		for (int i = 0; i < aosGroups.length; i++) {
			aosGroupsArr.add(aosGroups[i]);
		}
		jsonObj.put("AccessControlList", aosGroupsArr);

		JSONArray brokerListArr = new JSONArray();
		for (int i = 0; i < brokerList.length; i++) {
			brokerListArr.add(brokerList[i]);
		}
		jsonObj.put("BrokerList", brokerListArr);

		JSONObject proxyObj = new JSONObject();
		proxyObj.put("ProxyUrl", proxyUrl);
		proxyObj.put("Port", port);
		proxyObj.put("UserId", userId);
		proxyObj.put("Password", password);
		jsonObj.put("AosProxy", proxyObj);

		return jsonObj.serialize();
	}

	@Override
	public String toString() {
		// The password field is left out of this text.
		return "AosBean [aosEnabled=" + aosEnabled + ", customerName=" + customerName + ", customerNumber="
				+ customerNumber + ", aosGroups=" + Arrays.toString(aosGroups) + ", proxyEnabled=" + proxyEnabled
				+ ", proxyUrl=" + proxyUrl + ", port=" + port + ", userId=" + userId + ", brokerList="
				+ Arrays.toString(brokerList) + ", portForwardingEnabled=" + portForwardingEnabled
				+ ", collaborationEnabled=" + collaborationEnabled + ", sessionRecordingEnabled="
				+ sessionRecordingEnabled + "]";
	}

}
