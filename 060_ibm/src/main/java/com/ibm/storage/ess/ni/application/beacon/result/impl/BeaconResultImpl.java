/*
 * Base for beacon results. Each subclass supplies the wrapped NIResult and the ESS name, and this
 * class derives the success flag, return code and a summary string from them. Subclasses extend
 * that summary by appending their own fields to super.toString().
 */
package com.ibm.storage.ess.ni.application.beacon.result.impl;

import com.ibm.storage.ess.ni.application.beacon.result.BeaconResult;
import com.ibm.storage.ess.ni.application.results.NIResult;

import java.io.Serializable;

public abstract class BeaconResultImpl implements BeaconResult, Serializable {

	private static final long serialVersionUID = 1L;

	protected abstract NIResult getResult();

	public abstract String getESS();
	
	public boolean isSuccessful() {
		return getResult().isSuccessful();
	}

	public int getCode() {
		return getResult().getCode();
	}

	public String getErrorMessage() {
		return "Covert to message is not supported now, please refer to error code.";
	}
	
	public String toString(){
		// The code is printed in hexadecimal, so a code of 255 reads "Return code: ff".
		return new StringBuffer().append("Successful: ").append(isSuccessful()).append("; Return code: ")
			.append(Integer.toHexString(getCode())).append("; ESS: ").append(getESS()).toString();
	}
}
