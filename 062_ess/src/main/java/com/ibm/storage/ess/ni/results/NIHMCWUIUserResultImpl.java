/*
 * Wraps an array of NIWUIUser objects together with the success flag and error code kept by
 * NIResultImpl.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIWUIUser;
import com.ibm.storage.ess.ni.application.results.NIHMCWUIUserResult;

public class NIHMCWUIUserResultImpl extends NIResultImpl implements NIHMCWUIUserResult {

	private static final long serialVersionUID = 1L;
	
	private NIWUIUser wuiUsers[];
	
	
	public NIHMCWUIUserResultImpl(boolean success, long errorcode, NIWUIUser[] wuiUsers) {
		super(success, errorcode);
		// Stored without copying; a null array stays null and getWuiUser returns the same
		// reference.
		this.wuiUsers = wuiUsers;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NIHMCWUIUserResult#getWuiUser()
	 */
	@Override
	public NIWUIUser[] getWuiUser() {
		return this.wuiUsers;
	}
}
