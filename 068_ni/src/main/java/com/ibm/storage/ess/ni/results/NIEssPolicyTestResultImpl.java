/*
 * Holds the outcome of testing an authentication policy for one user: the user name and groups,
 * the failure exception and numeric result, the policy ID, the remote policy URL and its groups,
 * and a token. Each constructor passes success and the error code to NIResultImpl and stores the
 * rest as given, and each getter returns its field with no null check. The deprecated constructor
 * fills tokenData and tokenType but leaves token null, while the other constructor does the
 * reverse, so callers must read the token through the getter that matches the constructor used.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIEssPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.net.URI;
import java.net.URL;

public class NIEssPolicyTestResultImpl extends NIResultImpl implements NIEssPolicyTestResult {

	private static final long serialVersionUID = 1L;

	private byte[] tokenData;
	private URI tokenType;
	private String token;
	private String username;
	private NIUserGroup userGroups[];
	private NIAuthenticationFailureException authException;
	private int authenticationResult;
	private NIAuthenticationPolicyID policyID;
	private URL remotePolicyAddress;
	private String[] remoteUsergroups;
	
	@Deprecated
	public NIEssPolicyTestResultImpl(boolean success, long errorcode,
			String username, NIUserGroup[] userGroups,
			NIAuthenticationFailureException authException,
			int authenticationResult, NIAuthenticationPolicyID policyID,
			URL remotePolicyAddress, String[] remoteUsergroups,
			byte[] tokenData, URI tokenType) {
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

	public NIEssPolicyTestResultImpl(boolean success, long errorcode,
			String username, NIUserGroup[] userGroups,
			NIAuthenticationFailureException authException,
			int authenticationResult, NIAuthenticationPolicyID policyID,
			URL remotePolicyAddress, String[] remoteUsergroups,
			String token) {
		super(success, errorcode);
		this.username = username;
		this.userGroups = userGroups;
		this.authException = authException;
		this.authenticationResult = authenticationResult;
		this.policyID = policyID;
		this.remotePolicyAddress = remotePolicyAddress;
		this.remoteUsergroups = remoteUsergroups;
		this.token = token;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public NIUserGroup[] getUsergroups() {
		// Returns the stored array itself rather than a copy, so changes a caller makes to it show
		// up in this result.
		return userGroups;
	}

	@Override
	public NIAuthenticationFailureException getAuthenticationException() {
		return authException;
	}

	@Override
	public int getAuthenticationResult() {
		return authenticationResult;
	}

	@Override
	public NIAuthenticationPolicyID getPolicyID() {
		return policyID;
	}

	@Override
	public URL getRemotePolicyAddress() {
		return remotePolicyAddress;
	}

	@Override
	public String[] getRemoteUsergroups() {
		// Like getUsergroups, this hands out the stored array itself.
		return remoteUsergroups;
	}

	@Override
	@Deprecated
	public byte[] getTokenData() {
		return tokenData;
	}

	@Override
	@Deprecated
	public URI getTokenType() {
		return tokenType;
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		// Only the fields appended below appear in the text; the groups, tokens and exception are
		// left out.
		StringBuffer testResult = new StringBuffer("NIEssPolicyTestResultImpl[");
		testResult.append("successful = "+ isSuccessful() + ", ");
		// The code is printed in hexadecimal with no prefix, so a negative code shows as its
		// eight-digit two's-complement form.
		testResult.append("return code = "+ Integer.toHexString(getCode()) + ", ");
		testResult.append("policyID = "+ policyID + ", ");
		testResult.append("username = "+ username + ", ");
		// The numeric result is turned into text by
		// NIAuthenticationFailureException.getTextForFailure instead of being printed as a number.
		testResult.append("authenticationResult = "+ NIAuthenticationFailureException.getTextForFailure(authenticationResult) + ", ");
		// String concatenation prints a null URL or a null policy ID as the word null.
		testResult.append("remotePolicyAddress = "+ remotePolicyAddress + "]");
		return testResult.toString();
	}

}
