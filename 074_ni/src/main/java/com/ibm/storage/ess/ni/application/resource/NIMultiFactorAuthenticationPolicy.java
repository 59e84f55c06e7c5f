package com.ibm.storage.ess.ni.application.resource;

/**
 * Interface represent an authentication policy that require more than one factor of authentications to be successful
 * <p>
 * If one factor of authentication fails, the authentication is failed.
 */

public interface NIMultiFactorAuthenticationPolicy extends NIAuthenticationPolicy
{
	/**
	 * Negative, so it never collides with the accessible (0) and inaccessible (1) states.
	 */
	int STATE_UNKNOWN = -1;

    /**
     * Policy is accessible
     */
    int STATE_ACCESSIBLE = 0;

    /**
     * Policy is inaccessible.
     */
    int STATE_INACCESSIBLE = 1;
}
