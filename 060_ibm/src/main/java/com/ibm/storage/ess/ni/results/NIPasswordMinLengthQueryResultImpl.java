package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinLengthQueryResult;

/**
 * Result implementation for the call to a Profile Manager that
 * returns the passwordMinLength.
 */
public class NIPasswordMinLengthQueryResultImpl extends NIResultImpl implements
		NIPasswordMinLengthQueryResult {
	private static final long serialVersionUID = 1l;
	private int passwordMinLength;
	
	/**
	 * Constructor for Result implementation for the call to a Profile Manager that returns the passwordMinLength.
	 * @param  success
	 * @param code
	 * @param passwordMinLength
	 */
	 public NIPasswordMinLengthQueryResultImpl(boolean success, int code, int passwordMinLength) {
		super(success, code);
		// No validation is done. The getter returns exactly the passed value, including zero or
		// negative numbers.
		this.passwordMinLength = passwordMinLength;
	}

	/* (non-Javadoc)
	* @see com.ibm.storage.ess.ni.application.results.security.NIPasswordMinLengthQueryResult#getPasswordMinLength()
	*/
	 public int getPasswordMinLength() {
		return this.passwordMinLength;
	}

	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
      public String toString() {
		StringBuffer result;
		// Success prints the length in decimal. Failure prints only the return code in
		// hexadecimal, so code 4096 prints as 1000 and the length is not shown.
		if (isSuccessful()) {
			result = new StringBuffer("Query successful and passwordMinLength is: " + this.passwordMinLength);
		} else {
			result = new StringBuffer("Query for passwordMinLength not successful and code is: " + Integer.toHexString(getCode()));
		}
		return result.toString();
	}

	
}
