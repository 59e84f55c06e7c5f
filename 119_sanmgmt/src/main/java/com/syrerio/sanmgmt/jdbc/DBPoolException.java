package com.syrerio.sanmgmt.jdbc;

public class DBPoolException extends Exception {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n5608-TC1\n"
			+ "(C)Copyright Sample Vendor 2000, 2003 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	private static final long serialVersionUID = 20001130L; //serial version identifier.
	
	
	/**
	 * Sample error codes. The constructors accept any int and do not check it against these
	 * values.
	 */
	public static final int NOT_AUTHORIZED = -1;
	
	public static final int ERROR_CHECKING_AUTHORIZATION = -2;	
	
	protected int errorCode;
	
	/**
	 * Held apart from the standard cause. Only super(msg) is called, so getCause() stays null and
	 * stack traces do not show this Throwable; read it through getCaughtExceptionOrError().
	 */
	protected Throwable caught = null;
	
	/**
	 * Constructs a DBPoolException object with a given 
	 * <code>msg</code> and <code>code</code>.
	 *
	 * @param msg the string explaining the exception
	 * @param code a code as defined above
	 */
	public DBPoolException(String msg, int code){
		
		super(msg);
		
		this.errorCode= code;
	}

	/**
	 * Constructs a DBPoolException object with a given 
	 * <code>msg</code> and <code>code</code>.
	 * Saves a reference to the <code>Throwable</code> object
	 * that was caught.
	 *
	 * @param msg the string explaining the exception
	 * @param code a code as defined above
	 * @param caught a Throwable object as passed by the constructor.
	 */
	public DBPoolException(String msg, int code, Throwable caught){
		
		super(msg);
		
		this.errorCode= code;
		
		this.caught= caught;
	}

	/**
	 * Returns a Throwable object, if one was provided 
	 * to explain the exception; otherwise returns <code>null</code>.
	 *
	 * @return a Throwable object, or null
	 */	
	public Throwable getCaughtExceptionOrError() {
		
		return caught;
	}

	/**
	 * Returns the current value of the error code.
	 *
	 * @return the <code>int</code> value of a <code>DBPoolException</code>
	 * object to express the reason of the exception
	 */
	public int getErrorCode() {
		
		return errorCode;
	}
	
}
