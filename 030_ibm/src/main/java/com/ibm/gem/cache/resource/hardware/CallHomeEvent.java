/*
 * Carries one serviceable event's problem number, text, reference code and raw status to the
 * browser as JSON, and translates an NI call home status into CallHomeState by comparing it with
 * the NI constants.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;

/** An open serviceable event of a hardware resource that calls home: its problem number, text, reference code and status. */
public class CallHomeEvent extends JSONAble {
	private static final long serialVersionUID = 1L;

	/** The call home state of a serviceable event. */
	public static enum CallHomeState {
		invalid, not_applicable, attempting, successful, failed
	}

	@JSONSerializable
	private String problemNumber;
	@JSONSerializable
	private String text;
	@JSONSerializable
	private String referenceCode;
	/**
	 * Kept as the raw NI value; fromNICallHomeState is separate and is not applied here.
	 */
	@JSONSerializable
	private int status;

	public CallHomeEvent(String problemNumber, String text, String referenceCode, int status) {
		this.problemNumber = problemNumber;
		this.text = text;
		this.referenceCode = referenceCode;
		this.status = status;
	}

	/**
	 * A null status and any value matching none of the four NI constants both give invalid, so
	 * callers cannot tell a missing status from an unknown one.
	 */
	public static CallHomeState fromNICallHomeState(Integer niState) {
		if (niState == null) {
			return CallHomeState.invalid;
		}
		int s = niState.intValue();
		if (s == NIServiceableEvent.CALL_HOME_STATUS_NA) {
			return CallHomeState.not_applicable;
		}
		if (s == NIServiceableEvent.CALL_HOME_STATUS_ATTEMPTING) {
			return CallHomeState.attempting;
		}
		if (s == NIServiceableEvent.CALL_HOME_STATUS_SCCUCESSFUL) {
			return CallHomeState.successful;
		}
		if (s == NIServiceableEvent.CALL_HOME_STATUS_FAILED) {
			return CallHomeState.failed;
		}
		return CallHomeState.invalid;
	}

	public String getProblemNumber() {
		return problemNumber;
	}

	public String getText() {
		return text;
	}

	public String getReferenceCode() {
		return referenceCode;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		// Leaves out the text.
		return "CallHomeEvent[" + problemNumber + ", " + referenceCode + ", " + status + "]";
	}
}
