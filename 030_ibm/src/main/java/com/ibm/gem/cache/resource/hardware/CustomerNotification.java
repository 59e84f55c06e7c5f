package com.ibm.gem.cache.resource.hardware;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

/** An open serviceable event of a hardware resource that asks the customer to act: problem number, text and reference code. */
public class CustomerNotification extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String problemNumber;
	@JSONSerializable
	private String text;
	@JSONSerializable
	private String referenceCode;

	public CustomerNotification(String problemNumber, String text, String referenceCode) {
		this.problemNumber = problemNumber;
		this.text = text;
		this.referenceCode = referenceCode;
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

	@Override
	public String toString() {
		return "CustomerNotification[" + problemNumber + ", " + referenceCode + "]";
	}
}
