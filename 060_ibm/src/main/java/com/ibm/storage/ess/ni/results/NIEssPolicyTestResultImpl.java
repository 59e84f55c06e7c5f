package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIEssPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.net.URI;
import java.net.URL;

/**
 * Outcome of testing an authentication policy for one user. Arrays, the URL and the token are
 * stored by reference, not copied.
 */
public class NIEssPolicyTestResultImpl extends NIResultImpl implements
		NIEssPolicyTestResult {

	private static final long serialVersionUID = 1L;
	private String username;
	private NIUserGroup[] userGroups;
	private NIAuthenticationFailureException authException;
	private int authenticationResult;
	private NIAuthenticationPolicyID policyID;
	private URL remotePolicyAddress;
	private String[] remoteUsergroups;
	private byte[] tokenData;
	private URI tokenType;

    public NIEssPolicyTestResultImpl(boolean success, long errorcode, String username, NIUserGroup[] userGroups,
            NIAuthenticationFailureException authException, int authenticationResult,
            NIAuthenticationPolicyID policyID, URL remotePolicyAddress, String[] remoteUsergroups, byte[] tokenData,
            URI tokenType) {
        super(success, errorcode);
        this.username = username;
        this.userGroups = userGroups;
        this.authException = authException;
        this.authenticationResult = authenticationResult;
        this.policyID = policyID;
        this.remotePolicyAddress = remotePolicyAddress;
        this.remoteUsergroups = remoteUsergroups;
        this.tokenData = tokenData;
        this.tokenType = tokenType;
    }

	/**
	 * The username that was used for the test.
	 */
	public String getUsername() {
		return this.username;
	}

	/**
	 * The usergroups associated with the supplied username from the test.
	 */
	public NIUserGroup[] getUsergroups() {
		// Returns the stored array itself, so changes by the caller alter this result.
		return this.userGroups;
	}

	/**
	 * The authentication failure exception returned from the test or null if no
	 * exception occurred.
	 */
	public NIAuthenticationFailureException getAuthenticationException() {
		return this.authException;
	}

	/**
	 * The return code from the test.
	 */
	public int getAuthenticationResult() {
		return authenticationResult;
	}

	/**
	 * The policy ID of the test.
	 */
	public NIAuthenticationPolicyID getPolicyID() {
		return policyID;
	}

	/**
	 * The remote policy address.
	 */
	public URL getRemotePolicyAddress() {
		return remotePolicyAddress;
	}

	/**
	 * The remote usergroups associated with the supplied username from the test.
	 */
	public String[] getRemoteUsergroups() {
		return remoteUsergroups;
	}

	/**
	 * The token data and type associated with the local username from the test.
	 */
	public byte[] getTokenData() {
		// Returns the stored array itself, so changes by the caller alter this result.
		return tokenData;
	}

	public URI getTokenType() {
		return tokenType;
	}

	/**
	 * To string to print data from the NIEssPolicyTestResult.
	 */
	public String toString() {
		// Prints only scalar fields, with the return code in hex. User groups, remote groups,
		// token data and the exception are left out.
		StringBuffer testResult = new StringBuffer(
				"NIEssPolicyTestResultImpl[");
		testResult.append("successful = " + this.isSuccessful() + ", ");
		testResult.append("return code = "
				+ Integer.toHexString(this.getCode()) + ", ");
		testResult.append("policyID = " + policyID + ", ");
		testResult.append("username = " + username + ", ");
		// The numeric authentication result is turned into text through
		// NIAuthenticationFailureException.getTextForFailure.
		testResult.append("authenticationResult = "
				+ NIAuthenticationFailureException
						.getTextForFailure(authenticationResult) + ", ");
		testResult.append("remotePolicyAddress = " + remotePolicyAddress + ", ");
		testResult.append("tokenType = " + tokenType + "]");
		return testResult.toString();

	}

}
