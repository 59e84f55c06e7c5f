package com.syrerio.sanmgmt.middleware.interfaces;

/**
 * A service that the command line can drive: dispatch runs one command with its arguments and
 * returns the text to show.
 */
public interface ICliDispatcher {

	String dispatch(String methodName, String[] args);
}
