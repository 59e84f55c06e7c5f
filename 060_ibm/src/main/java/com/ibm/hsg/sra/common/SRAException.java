package com.ibm.hsg.sra.common;

/**
 * An adapter failure with the code that the XML reply reports in its Error or Warning element.
 */
public class SRAException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int id;

	public SRAException(String msg, int id) {
		super(msg);
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
