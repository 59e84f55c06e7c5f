/*
 * Holds the list of authentication policies returned by a query together with the base success
 * flag and error code; setPolicys can replace the list later.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;

import java.util.List;

/**
 * This class is the result object for a query NIAuthenticationPolicys call. 
 *
 */
public class NIPolicyQueryResultImpl extends NIResultImpl implements NIPolicyQueryResult {

	private static final long serialVersionUID = 1L;
	private List authenticationPolicys;

	/**
	 * Constructor for NIPolicyQueryResultImpl
	 * @param success
	 * @param errorcode
	 * @param policys
	 */
	public NIPolicyQueryResultImpl(boolean success, long errorcode, List policys) {
		super(success, errorcode);
		this.authenticationPolicys = policys;
	}

	public List getPolicys() {
		return authenticationPolicys;
	}

	public void setPolicys(List policysList) {
		this.authenticationPolicys = policysList;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Lists longer than 16 entries are summarised by size and the class of the first entry, so
		// 20 entries print as 20 instances of that class name. Lists of 16 or fewer, and a null
		// list, print through string concatenation.
		if ((authenticationPolicys != null) && (authenticationPolicys.size() > 16)) {
			Class c = authenticationPolicys.get(0).getClass();
			return super.toString() + "; Authentication Policies: " + authenticationPolicys.size() + " instances of " + c.getName();
		} else
		  return super.toString() + "; Authentication Policies: " + authenticationPolicys;
	}
}
