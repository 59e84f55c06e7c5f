package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NILocalPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

/* 
 * This represents the results of testing a local authentication policy
 * 
 */
public class NILocalPolicyTestResultImpl extends NISecurityResultImpl implements NILocalPolicyTestResult {
	private final static long serialVersionUID = 1;
	
	private String username;
	private NIUserGroup[] userGroups;
	private NIAuthenticationFailureException authException;
	private int authenticationResult; 
	private NIAuthenticationPolicyID policyID;
	private int hmcNumber;
	private boolean isPasswordExpired;


	/**
	 * Constructor 
	 *  
	 * @param success	Information if the call was successfull
	 * @param errorcode Error code
	 * @param username The specified username
	 * @param userGroups An array of the usergroups associated with a username
	 * @param authException The exception if the username and password was not able to be authenticated
	 * @param authenticationResult Results of authentication 
	 * @param policyID The ID of the test policy
	 * @param hmcNumber The hmc number
	 * @param isPasswordExpired indicates whether the password expired or not
	 */
	public NILocalPolicyTestResultImpl(boolean success, long errorcode, String username, NIUserGroup[] userGroups, 
			NIAuthenticationFailureException authException, int authenticationResult, NIAuthenticationPolicyID policyID, int hmcNumber, boolean isPasswordExpired) {
		// The long error code is narrowed to int, keeping only its low 32 bits, so 0x100000001
		// becomes 1.
		super(success, (int)errorcode);
		this.username = username;
		// The array is stored as passed, not copied, so later changes by the caller show through
		// getUsergroups().
		this.userGroups = userGroups;
		this.authException = authException;
		this.authenticationResult = authenticationResult;
		this.policyID = policyID;
		this.hmcNumber = hmcNumber;
		this.isPasswordExpired = isPasswordExpired;
		
	}
	/**
	 * Returns the specified username.
	 * @return The specified username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Returns an array of usergroups associated with the specified username.
	 * @return An array of usergroups associated with the username
	 */
	public NIUserGroup[] getUsergroups() {
		return userGroups;
	}
	
	/**
	 * Returns the authentication exception associated with an attempt to authenticate the username and password.
	 * @return Authentication failure details
	 */
	public NIAuthenticationFailureException getAuthenticationException() {
		return authException;
	}

	/**
	 * Returns an int describing the result of an authentication attempt.
	 * @return The result of an authentication attempt
	 */
	public int getAuthenticationResult() {
		return authenticationResult;
	}

	/**
	 * Returns the ID of the tested security policy.
	 * @return The ID of the security policy
	 */
	public NIAuthenticationPolicyID getPolicyID() {
		return policyID;
	}
	
	/**
	 * Returns a boolean indicating whether the supplied password was expired or not. 
	 */
	public boolean isPasswordExpired() {
		return isPasswordExpired;
	}
	
	/**
	 * Returns the hmc number
	 */
	public int hmcNumber(){
		return hmcNumber;
	}
	/**
	 * 
	 * @return string representation of the login results
	 */
	public String toString() {
		// The user groups and the exception object are left out of this string. The return code is
		// printed in hex, and the authentication result as text from getTextForFailure.
		StringBuffer testResult = new StringBuffer("NIEssPolicyTestResultImpl[");
		testResult.append("successful = "+ isSuccessful()+ ", ");
		testResult.append("return code = "+ Integer.toHexString(getCode())+ ", ");
		testResult.append("policyID = " + policyID + ", ");
		testResult.append("username = " + username + ", ");
		testResult.append("authenticationResult = " + NIAuthenticationFailureException.getTextForFailure(authenticationResult) + ", ");
		testResult.append("hmcNumber = " + hmcNumber + ", ");
		testResult.append("isPasswordExpired = "+ isPasswordExpired + "]");
		return testResult.toString();
	
	}
}
