package com.ibm.storage.ess.ni.application.results.security;

/**
 * Results of a policy test, split into plain policy test results and MFA test results, one array
 * each.
 */
public interface NIMFAuthPolicyTestResult extends NIPolicyResult {

	/**
	 * return the result of Non-MFAuth policy test
	 * 
	 * @return the result of Non-MFAuth policy test
	 */
	public NIPolicyTestResult[] getNonMFAuthPolicyTestResult();

	/**
	 * return the result of MFAuth policy test
	 * 
	 * @return the result of MFAuth policy test
	 */
	public NIMFAuthTestResult[] getMFAuthTestResult();
}
