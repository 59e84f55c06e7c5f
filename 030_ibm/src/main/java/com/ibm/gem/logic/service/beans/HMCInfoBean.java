package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

/**
 * This class encapsulates the HMC information data. These
 * data is returned from REST client with JSON format.   
 *
 */
public class HMCInfoBean extends JSONAble {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String name;

	@JSONSerializable
	private int hmcId;

	/**
	 * Leaves name null and hmcId 0 until the setters are called.
	 */
	public HMCInfoBean() {
	}

	/**
	 * This initialize the class with serialized data retrieved from REST client
	 * @param hmcInfoObj
	 * 				the serialized information
	 * @param hmcId
	 */
	public HMCInfoBean(JSONObject hmcInfoObj, int hmcId) {
		// Name is null if the key is absent. The id comes from the caller, not from the JSON.
		this.name = (String) hmcInfoObj.get("Name");
		this.hmcId = hmcId;
	}

	/**
	 * Gets the HMC name
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the HMC name
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the HMC id
	 * @return
	 */
	public int getHmcId() {
		return hmcId;
	}

	/**
	 * Sets the HMC id
	 * @param hmcId
	 */
	public void setHmcId(int hmcId) {
		this.hmcId = hmcId;
	}

	/**
	 * Only Name goes into the payload. hmcId is never written.
	 */
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Name", name);
		return jsonObj.serialize();
	}

	@Override
	public String toString() {
		return "HMCInfoBean [name=" + name + ", hmcId=" + hmcId + "]";
	}

}
