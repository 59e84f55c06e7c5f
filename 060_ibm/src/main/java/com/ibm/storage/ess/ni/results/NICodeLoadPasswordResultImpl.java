package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NICodeLoadPasswordResult;

/**
* This class returns the loading password from a code load command
* as well as the standard success and code values of all results.
* 
*/
public class NICodeLoadPasswordResultImpl extends NICodeLoadResultImpl implements NICodeLoadPasswordResult {
	
	private static final long serialVersionUID = 1L;
	protected String password;

	/**
	 * Stores the loading password as given. Null is allowed and appears as "null" in toString.
	 */
	public NICodeLoadPasswordResultImpl(boolean success, int errorcode, String password) {
		super(success, errorcode);
		this.password = password;
	}

	public String getLoadingPassword() {
		return this.password;
	}
	
	public String toString() {
		return super.toString() + "Password-"+ password;
	}
}
