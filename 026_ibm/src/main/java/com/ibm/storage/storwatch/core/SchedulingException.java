/*
 * Checked exception thrown by SchedulingAPI and by four Schedule setters. It carries a message and
 * one of five negative status codes, from -1 to -5.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      SchedulingException.java                                      */
/*                                                                    */
/**********************************************************************/
public class SchedulingException extends Exception {

	//*** status codes ***
	public static final int HARDENED_STATE_EXCEPTION 	= -1 ;
	public static final int NOT_EXECUTING_EXCEPTION 	= -2 ;
	public static final int DUPLICATE_EXCEPTION 			= -3;
	public static final int INCOMPLETE_EXCEPTION 			= -4;
	/**
	 * Code -5, for failures that arise in the database.
	 */
	public static final int DATABASE_EXCEPTION        = -5;

	//*** values for attributes ***
	protected int errorCode;

	private static final String copyright =
		"(c) Copyright Example Vendor 1999";

	//*** public constructor ***
	public SchedulingException(int code, String msg) {
		super(msg);
		// Stored unchecked, so any int passes through, not just the five constants.
		this.errorCode = code;
	} // SchedulingException

  /**
   * Returns the code given to the constructor.
   */
  public int getErrorCode() { return errorCode; }

} // SchedulingException
