/*
 * Holds a single on/off call home flag and maps it to and from a JSON object with a lowercase
 * status key, unlike the capitalized keys of the other beans here.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

public class CallHomeBean extends JSONAble {
	private static final long serialVersionUID = 1L;
	private static final String STATUS_ON = "on";
	private static final String STATUS_OFF = "off";

	@JSONSerializable
	private boolean callHomeEnabled;

	public CallHomeBean() {
	}

	public CallHomeBean(JSONObject callHomeObj) {
		// Only the exact string on enables the flag; a missing key or any other value leaves it
		// false.
		callHomeEnabled = STATUS_ON.equals(callHomeObj.get("status"));
	}

	public boolean isCallHomeEnabled() {
		return callHomeEnabled;
	}

	public void setCallHomeEnabled(boolean callHomeEnabled) {
		this.callHomeEnabled = callHomeEnabled;
	}

	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("status", callHomeEnabled ? STATUS_ON : STATUS_OFF);
		return jsonObj.serialize();
	}

	@Override
	public String toString() {
		return "CallHomeBean [callHomeEnabled=" + callHomeEnabled + "]";
	}
}
