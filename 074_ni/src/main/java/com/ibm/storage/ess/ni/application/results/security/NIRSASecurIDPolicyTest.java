package com.ibm.storage.ess.ni.application.results.security;

/**
 * Represents the result of testing a policy for success or failure of
 * authentication.
 */
public interface NIRSASecurIDPolicyTest extends NIMFAuthTestResult {

}
