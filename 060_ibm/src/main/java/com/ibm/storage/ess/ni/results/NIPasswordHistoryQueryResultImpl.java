package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIPasswordHistoryQueryResult;

/**
 * Result implementation for the call to a Profile Manager that
 * returns the passwordHistory.
 *
 */
public class NIPasswordHistoryQueryResultImpl extends NIResultImpl implements
		NIPasswordHistoryQueryResult {
	/**
	 * Fields are set once in the constructor and there is no setter, so the value never changes
	 * after construction.
	 */
	private static final long serialVersionUID = 1l;
	private int passwordHistory;
	
	
	
	/**
	 * Constructor for Result implementation for the call to a Profile Manager that
	 * returns the passwordHistory.
	 * @param  success: true or false 
	 * @param	code: return code
	 * @param passwordHistory
	 */
	 public NIPasswordHistoryQueryResultImpl(boolean success, int code, int passwordHistory) {
		super(success, code);
		// Stored as given with no range check, so the getter returns whatever the caller passed.
		this.passwordHistory = passwordHistory;
	}

	/* (non-Javadoc) Compile a string from Query return value.
	* @see java.lang.Object#toString()
	*/
      public String toString() {
		StringBuffer result;
		// A failed query shows the return code in hex instead of the history value. For example,
		// 255 prints as ff and -1 as ffffffff.
		if (isSuccessful()) {
			result = new StringBuffer("Query successful and passwordHistory is: " + this.passwordHistory);
		} else {
			result = new StringBuffer("Query for passwordMinLength not successful and code is: " + Integer.toHexString(getCode()));
		}
		return result.toString();
	}

	public int getPasswordHistory() {
		return passwordHistory;
	}
}
