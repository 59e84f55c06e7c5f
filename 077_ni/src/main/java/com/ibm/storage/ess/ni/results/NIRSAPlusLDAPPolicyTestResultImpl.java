/*
 * Concrete result for an RSA-plus-LDAP policy test that adds no state or behaviour of its own. Its
 * constructor passes every argument unchanged to the NIRSASecurIDPolicyTestImpl constructor, which
 * holds the data. The class exists to carry the NIRSAPlusLDAPPolicyTestResult type.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIRSAPlusLDAPPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAuthResponse;

public class NIRSAPlusLDAPPolicyTestResultImpl extends NIRSASecurIDPolicyTestImpl implements NIRSAPlusLDAPPolicyTestResult {

	private static final long serialVersionUID = 1L;

	public NIRSAPlusLDAPPolicyTestResultImpl(boolean success_, long errorCode_, String userName_, NIAuthenticationPolicyID policyID_, NIRSAuthResponse authResponse_, String rsaServerURL_, NIAuthenticationFailureException afe_, int responseCode_){
    	super( success_, errorCode_, userName_, policyID_, authResponse_, rsaServerURL_, afe_, responseCode_);
    }

}
