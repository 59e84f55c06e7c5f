/*
 * Extends the policy test result with an LDAP URL accessor.
 */
package com.ibm.storage.ess.ni.application.results.security;

public interface NINativeLdapPolicyTestResult extends NIPolicyTestResult {
	public String getLdapURL();
}
