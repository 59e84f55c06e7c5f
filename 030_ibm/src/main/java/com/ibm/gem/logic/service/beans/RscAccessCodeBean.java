package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

/**
 * This class encapsulates the HMC access code data. These
 * data is returned from REST client with JSON format.   
 *
 */
public class RscAccessCodeBean extends JSONAble {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String accessCode;
	
	/**
	 * Leaves accessCode null, so serialize writes a null Code.
	 */
	public RscAccessCodeBean() {}

	public RscAccessCodeBean(String accessCode) {
		this.accessCode = accessCode;
	}

	/**
	 * The payload has a single Code key and nothing else.
	 */
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Code", accessCode);
		return jsonObj.serialize();
	}

	/**
	 * Gets the access code. 
	 * @return
	 */
	public String getAccessCode() {
		return accessCode;
	}

	/**
	 * Sets the access code.
	 * @param accessCode
	 */
	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	@Override
	public String toString() {
		return "RscAccessCodeBean [accessCode=" + accessCode + "]";
	}

}
