package com.ibm.rsct.rmcjni;

/**
 * An exception object which represents an exception encountered on an
 * RMC-specific call.
 *
 * @see       Exception
 */
public class McErrNumException extends Exception {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------

	/**
	 * Constructs an McErrNumException.
	 * @param     errorNum the error number which identifies the exception.
	 */ 
	public McErrNumException(McErrNum errorNum) {
		// The message is taken from errorNum, so a null errorNum fails right here instead of
		// leaving _errorNum null.
		super(errorNum.getErrorMessage());
		_errorNum = errorNum;
	}

	/**
	 * Constructs an McErrNumException without a detail message.
	 */ 
	public McErrNumException() {
		super();
		// With no error number, getErrorId returns 0 and getFfdcId returns null.
		_errorNum = null;
	}

	/**
	 * Constructs an McErrNumException with a detail message.
	 * @param     s the detail message.
	 */ 
	public McErrNumException(String s) {
		super(s);
		_errorNum = null;
	}
	
	/**
	 * Returns a reference to the error number detailing the specific error
	 * this exception represents.
	 * @return    the detail data.
	 */ 
	public McErrNum getErrorInfo() {
		return _errorNum;
	}
	
	/**
	 * Returns the error identifier data associated with the error represented
	 * by this exception.
	 * @return    the detail data.
	 */ 
	public int getErrorId() {
		// 0 is the fallback when no error number is attached, so a caller cannot tell it from a
		// real id of 0.
		if (_errorNum == null) {
			return 0;
		} // if (_errorNum == null)
		return _errorNum.getErrorId();
	}
	
	/**
	 * Returns the First Failure Data Capture identifier associated with the
	 * error represented by this exception.
	 * @return    the detail data.
	 */ 
	public String getFfdcId() {
		// null means no error number is attached.
		if (_errorNum == null) {
			return null;
		} // if (_errorNum == null)
		return _errorNum.getFfdcId();
	}
	
	/**
	 * Define McErrNumException.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)42        1.2  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McErrNumException.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:14";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------

	/**
	 * The error number this exception represents, or null.
	 */
	protected McErrNum _errorNum;

} // public class McErrNumException
