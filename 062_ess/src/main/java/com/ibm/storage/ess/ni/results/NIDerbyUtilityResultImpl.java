/*
 * Reports the outcome of a database utility operation: the superclass success flag and error code,
 * plus an optional message and the SQL state and SQL message of a failure. Fields not passed to a
 * constructor stay null.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIDerbyUtilityResult;

/**
 * Implements the NIDerbyUtilityResult interface.
 */
public class NIDerbyUtilityResultImpl extends NIResultImpl implements
		NIDerbyUtilityResult {

	private static final long serialVersionUID = 1L;

	private String niMessage;

	private String sqlState;

	private String sqlMessage;

	public NIDerbyUtilityResultImpl(boolean success, long errorcode) {
		super(success, errorcode);
	}

	public NIDerbyUtilityResultImpl(boolean success, String niMessage,
			long errorcode) {
		super(success, errorcode);
		this.niMessage = niMessage;
	}

	public NIDerbyUtilityResultImpl(boolean success, String niMessage,
			String sqlState, String sqlMessage, long errorcode) {
		super(success, errorcode);
		this.sqlMessage = sqlMessage;
		this.sqlState = sqlState;
		this.niMessage = niMessage;
	}

	public String getSQLState() {
		return sqlState;
	}

	public String getSQLMessage() {
		return sqlMessage;
	}

	public String getNIMessage() {
		return niMessage;
	}

	/**
	 * The error code is not included in this text, and null fields appear as the word null.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("NIRASDerbyResultImpl: [niMessage=").append(niMessage)
				.append(", ");
		result.append("successful=").append(isSuccessful()).append(", ");
		result.append("sqlState=").append(sqlState).append(", ");
		result.append("sqlMessage=").append(sqlMessage).append("]");
		return result.toString();
	}

}
