package com.ibm.storage.rm.selection;

/** The path information of the hardware could not be gathered. */
public class PathInfoQueryException extends Exception {

	public PathInfoQueryException(String message) {
		super(message);
	}
}
