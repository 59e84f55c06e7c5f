package com.ibm.storage.ess.ni.application.results.security;

/**
 * The NIRSAPlusLDAPPolicyTestResult interface.
 */
public interface NIRSAPlusLDAPPolicyTestResult extends NIRSASecurIDPolicyTest {

}
