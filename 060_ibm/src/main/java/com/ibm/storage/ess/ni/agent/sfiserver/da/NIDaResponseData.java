package com.ibm.storage.ess.ni.agent.sfiserver.da;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.ekm.NIEKMResponse;

public class NIDaResponseData extends NIResponseData {
	
	private NIEKMResponse ekmResponse;
	
	/**
	 * Parses rawData into ekmResponse through the overridden setRawData; every getter below reads
	 * that parsed response.
	 */
	public NIDaResponseData(byte[] rawData) {
		super(rawData);
		this.setRawData(rawData);
	}

	/**
	 * @return the ekmResponse
	 */
	public NIEKMResponse getEKMResponse() {
		return ekmResponse;
	}
	
	/**
	 * This method will return the HMC error code from the returned stats data.
	 * @return the hmc error code.
	 */
	public int getErrorCode(){
		return ekmResponse.errorCode;
	}
	
	/**
	 * @return the ESSNI tag of the response
	 */
    public int getTagID(){
    	return ekmResponse.essniTag;
    }

	/**
	 * @param rawData the rawData to set
	 */
	@Override
	public void setRawData(byte[] rawData) {
		// Replaces the parsed response. A total size below the header size, or beyond the bytes
		// given, makes NIEKMResponse throw IllegalArgumentException.
		ekmResponse = new NIEKMResponse(rawData);
	}
	
}
