package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinAgeQueryResult;

/**
 * Result implementation for the call to a Profile Manager that
 * returns the passwordMinAge.
 */
public class NIPasswordMinAgeQueryResultImpl extends NIResultImpl implements
		NIPasswordMinAgeQueryResult {
	private static final long serialVersionUID = 1l;
	private int passwordMinAge;
	
	/**
	 * Constructor for Result implementation for the call to a Profile Manager that returns the passwordMinAge.
	 * @param  success: true or false
	 * @param	code: return code
	 * @param passwordMinAge
	 */
	 public NIPasswordMinAgeQueryResultImpl(boolean success, int code, int passwordMinAge) {
		super(success, code);
		// Kept as given with no range check. On a failed query it holds whatever value the caller
		// supplied.
		this.passwordMinAge = passwordMinAge;
	}

	/* (non-Javadoc) Compile a string from Query return value.
	* @see java.lang.Object#toString()
	*/
      public String toString() {
		StringBuffer result;
		// Only a successful query prints the age. A failed one prints the return code in hex, so
		// 16 becomes 10.
		if (isSuccessful()) {
			result = new StringBuffer("Query successful and passwordMinAge is: " + this.passwordMinAge);
		} else {
			result = new StringBuffer("Query for passwordMinLength not successful and code is: " + Integer.toHexString(getCode()));
		}
		return result.toString();
	}

	public int getPasswordMinAge() {
		return passwordMinAge;
	}

	

	
}
