/*
 * Declares the multi-factor operations an authenticator offers: handling a request, testing its
 * configuration, and a start-then-continue login flow.
 */
package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.ni.application.results.security.NIMFAuthPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIMFAuthTestResult;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAAuthenticatorReturnCode;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

public interface NIMFAAuthenticator {

    /**
     * The implementation shown checks LDAP first, then passes INITIALIZE or VERIFY requests to its
     * RSA authenticator.
     */
    public NIMFAAuthenticatorReturnCode manageMfa(NIAuthenticationInfo arg);

    public NIMFAuthPolicyTestResult testMfa(NIAuthenticationInfo arg);

    public NIMFAuthPolicyTestResult testMfa(NIAuthenticationInfo arg, String rsaServerIPFromUI);

    public NIMFAuthTestResult startMultiFactorAuthFlow(NIAuthenticationInfo authInfo,
            String ipAddress, boolean fromUI);
    
    /**
     * Expects authInfo to carry the challenge-response input for a flow begun by
     * startMultiFactorAuthFlow.
     */
    public NIMFAuthTestResult continuetMultiFactorAuthFlow(NIAuthenticationInfo authInfo,
            String ipAddress, boolean fromUI);
}
