package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

public interface NILocalPolicyTestResult extends NISecurityResult, NIPolicyTestResult
{
    /**
     * Returns the specified username.
     * @return The specified username
     */
    public String getUsername();

    /**
     * Returns an array of usergroups associated with the specified username.
     * @return An array of usergroups associated with the username
     */
    public NIUserGroup[] getUsergroups();

    /**
     * Returns the authentication exception associated with an attempt to authenticate the username and password.
     * @return Authentication failure details
     */
    public NIAuthenticationFailureException getAuthenticationException();

    /**
     * Returns an int describing the result of an authentication attempt.
     * @return The result of an authentication attempt
     */
    public int getAuthenticationResult();

    /**
     * Returns the ID of the tested security policy.
     * @return The ID of the security policy
     */
    public NIAuthenticationPolicyID getPolicyID();

    /**
     * Returns a boolean indicating whether the supplied password was expired or not.
     */
    public boolean isPasswordExpired();

    /**
     * Returns the hmc number
     */
    public int hmcNumber();
}
