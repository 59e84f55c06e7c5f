package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

/**
 * Class is a JSONAble bean representing a HMC Gateway IP JSON object
 *
 */
public class GatewayIPBean extends JSONAble {

	/**
	 * Only defaultIP is serialized; hmcId comes from the constructor argument and stays local.
	 */
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String defaultIP;
	
	@JSONSerializable
	private int hmcId;

	public GatewayIPBean(){};
	
	/**
	 * Constructor parses the JSON Object representing gateway IP information
	 * 
	 * @param gatewayIPObj gateway IP JSON object
	 */
	public GatewayIPBean(JSONObject gatewayIPObj, int hmcId) {
		// gatewayIPObj must be non-null. A missing "Default" key leaves defaultIP null, and a
		// non-String value throws ClassCastException.
		this.defaultIP = (String) gatewayIPObj.get("Default");		
		this.hmcId = hmcId;
	}

	/**
	 * Writes the same "Default" key the constructor reads.
	 */
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Default", defaultIP);
		return jsonObj.serialize();
	}

	/**
	 * @return the defaultIP
	 */
	public String getDefaultIP() {
		return defaultIP;
	}

	/**
	 * @param defaultIP the defaultIP to set
	 */
	public void setDefaultIP(String defaultIP) {
		this.defaultIP = defaultIP;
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

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "GatewayIPBean [defaultIP=" + defaultIP + ", hmcId=" + hmcId + "]";
	}

	



	
}
