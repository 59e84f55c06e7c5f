package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * 
 * This class handles the results from configuration action executed on the ESS
 * 
 */
public class NIConfigResultImpl extends NIResultImpl implements NIConfigResult, NIResult {
	private static final long serialVersionUID = 1L;
	private NIResourceID id;
	/**
	 * Variables for the error message. Null unless set by the four-argument constructor or by
	 * setMsgVariables.
	 */
	private String[] errMsg = null;

	public NIConfigResultImpl(NIResourceID id, boolean success, long errorcode) {
		super(success, errorcode);
		this.id = id;
	}

	public NIConfigResultImpl(NIResourceID id, boolean success, long errorcode, String[] errMsg) {
		this(id, success, errorcode);
		this.errMsg = errMsg;
	}

	/**
	 * Query to return the resource ID of the result object. This is for
	 * configuration actions
	 */
	public NIResourceID getResourceID() {
		return id;
	}

	/**
	 * Returns details of result object in a String format.
	 */
	public String toString() {
		// The message variables are not part of this text.
		return super.toString() + "; Resource ID: " + id;
	}

	public void setMsgVariables(String[] msgVars) {
		this.errMsg = msgVars;
	}
	
	/**
	 * Query to return the message variable array of the result object. This is
	 * for configuration actions
	 */
	public String[] getMsgVariables() {
		return errMsg;
	}

}
