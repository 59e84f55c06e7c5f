/*
 * Result of a days-to-expire query, storing the day count beside the success flag and code kept by
 * NIResultImpl.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIDaysToExpireQueryResult;

public class NIDaysToExpireQueryResultImpl extends NIResultImpl implements
		NIDaysToExpireQueryResult {

	private static final long serialVersionUID = 1L;
	private int daysToExpire;

	public NIDaysToExpireQueryResultImpl(boolean success, int errorCode, int daysToExpire) {
		super(success, errorCode);
		this.daysToExpire = daysToExpire;
	}

	public int getDaysToExpire() {
		return daysToExpire;
	}

	public String toString() {
		StringBuffer result;
		// A successful result prints the day count in decimal; a failed one prints only the code
		// in hex, so code 26 prints as "1a".
		if( super.isSuccessful() )
			result = new StringBuffer("Query successful and daysToExpire is: " +
					daysToExpire);
		else
			result = new StringBuffer("Query for daysToExpire not successful and code is: " +
					Integer.toHexString(super.getCode()));
		return result.toString();
	}
}
