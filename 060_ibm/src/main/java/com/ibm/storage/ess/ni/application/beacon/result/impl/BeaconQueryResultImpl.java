package com.ibm.storage.ess.ni.application.beacon.result.impl;

import com.ibm.storage.ess.ni.application.beacon.result.BeaconResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.Serializable;

/**
 * This class contains the result for a query for supported configurations.
 */
public class BeaconQueryResultImpl implements BeaconResult, Serializable {

	private static final long serialVersionUID = 1L;

	private NIConfigQueryResult result;
	/**
	 * Optional. It is null when the one-argument constructor is used, and toString then prints
	 * "ESS: null".
	 */
	private NIESSID essid;
	
	public BeaconQueryResultImpl(NIConfigQueryResult result) {
		this(result, null);
	}

	public BeaconQueryResultImpl(NIConfigQueryResult result, NIESSID essid) {
		this.result = result; 
		this.essid = essid;
	}
	
	/**
	 * This class does not extend BeaconResultImpl, so it repeats the success and code logic here.
	 * Its getErrorMessage returns null, not the base class's fixed text.
	 */
	protected NIResult getResult() {
		return result;
	}
	
	/**
	 * Returns the ESS that is the target of this request.
	 * 
	 * @return The ESS, or null if none was given.
	 */
	public String getESS() {
		return (essid == null) ? null : essid.toString();
	}

	/**
	 * Returns true if the request was successful.
	 * 
	 * @return True or false.
	 */
	public boolean isSuccessful() {
		return getResult().isSuccessful();
	}

	/**
	 * Returns the result code returned by the ESS. This return codes provides detailed information
	 * about the error. 
	 * 
	 * @return The result code.
	 */
	public int getCode() {
		return getResult().getCode();
	}

	/**
	 * Returns the error message; not available for this result.
	 * 
	 * @return Always null.
	 */
	public String getErrorMessage() {
		return null;
	}
	
	public String toString(){
		// The code is printed in hex: 255 shows as "ff", and -1 as "ffffffff".
		return new StringBuffer().append("Successful: ").append(isSuccessful()).append("; Return code: ")
			.append(Integer.toHexString(getCode())).append("; ESS: ").append(getESS()).toString();
	}
}
