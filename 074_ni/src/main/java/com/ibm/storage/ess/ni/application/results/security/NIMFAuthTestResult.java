package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse;

/**
 * Outcome of one MFA test. Besides the success flag it carries the server response, the server
 * URL, a status code and an authentication exception.
 */
public interface NIMFAuthTestResult extends NIPolicyResult {

	/**
	 * return MFAuth test response
	 * 
	 * @return MFAuth test response
	 */
	public NIMFAuthResponse getMFAuthResponse();

	/**
	 * return MFAuth server url
	 * 
	 * @return MFAuth server url
	 */
	public String getMFAuthServerURL();

	/**
	 * return status code for MFAuth test
	 * 
	 * @return MFAuth test status code
	 */
	public int getRC();

	/**
	 * return authentication exception for MFAuth test
	 * 
	 * @return MFAuth test authentication exception
	 */
	public NIAuthenticationFailureException getAuthenticationException();
}
