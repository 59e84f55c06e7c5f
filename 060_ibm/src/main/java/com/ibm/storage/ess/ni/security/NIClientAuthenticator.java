package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

/**
 * Authenticates clients against one kind of authentication policy and tells what they may do.
 */
public interface NIClientAuthenticator
{
	public NIPolicyTestResult[] test(NIAuthenticationPolicy policy, NIAuthenticationInfo authInfo);

	public NIAuthorizationInfo getAuthorizationInfo(NIAuthenticationInfo authInfo);

	public int isAuthenticated(NIAuthenticationInfo clientInfo);
}
