package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NICSPConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Configuration result that also records where an error occurred and whether a rollback was
 * flagged.
 */
public class NICSPConfigResultImpl extends NIConfigResultImpl implements
		NICSPConfigResult {
	private static final long serialVersionUID = 1L;

	private int location;
	
	/**
	 * False unless setRollbackFlag is called; no constructor sets it.
	 */
	private boolean rollbackFlag;
	
	/**
	 * Constructor.
	 */
	public NICSPConfigResultImpl(NIResourceID resourceID, boolean success,
			long errorcode, int location)
	{
		super(resourceID, success, errorcode);
		this.location = location;
	}

	/**
	 * Return an integer indicating the location of the error.
	 * 
	 * @return the location
	 */
	public int getLocation() {
		return location;
	}
	
	public void setRollbackFlag(boolean rollbackFlag) {
		this.rollbackFlag = rollbackFlag;
	}
	
	public boolean isRollback() {
		return rollbackFlag;
	}

	/**
	 * Returns the String-representation of this object.
	 * 
	 * @return the String-representation
	 */
	public String toString() {
		return super.toString() + "; Location: " + location + "; rollbackFlag: " + rollbackFlag;
	}
}
