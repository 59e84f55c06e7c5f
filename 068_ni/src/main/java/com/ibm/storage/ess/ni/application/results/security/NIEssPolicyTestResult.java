package com.ibm.storage.ess.ni.application.results.security;

import java.net.URI;
import java.net.URL;

/**
 * Contains the result from an ESS Policy test.
 * Adds specific methods to the NIPolicyTestResult with respect to
 * ESS token data.
 */
public interface NIEssPolicyTestResult extends NIPolicyTestResult {

    /**
     * Returns the remote policy server address if a remote policy was successfully contacted.
     * 
     * @return the URL of the remote policy server that was contacted, or null if no remote 
     *      policy was contacted during the policy test.
     */
    URL getRemotePolicyAddress();

    /**
     * Returns the type of token returned from the ESS policy test.
     * This information may be useful for helping a consuming application to properly understand
     * any unused token data provided.
     * This method is deprecated.
     * 
     * @return the type of token returned from the ESS policy test.
     * 
     * @deprecated
     * @see #getToken()
     */
    @Deprecated
    URI getTokenType();

    /**
     * Returns the token data returned from the ESS policy test.
     * This token data is in general for internal management server use and does not 
     * need to be used by a consuming application to successfully authenticate to an
     * management server using the other methods from {@link NIComponent}.
     * Incorrect use of this token data or failure to make the token data available
     * to a consuming application may result in authentication failures with an ESS.
     * This method is deprecated.
     * 
     * @return the token data returned from the ESS policy test.
     * 
     * @deprecated
     * @see #getToken()
     */
    @Deprecated
    byte[] getTokenData();

    /**
     * Returns the token returned from the ESS policy test.
     * This token data is in general for internal management server use and does not 
     * need to be used by a consuming application to successfully authenticate to an
     * management server using the other methods from {@link NIComponent}.
     * Incorrect use of this token data or failure to make the token data available
     * to a consuming application may result in authentication failures with an ESS.
     * 
     * @return the token returned from the ESS policy test.
     */
    String getToken();

    /**
     * Gets the remote usergroups from a successful policy test.
     * If the policy test was performed using remote selected usergroups
     * (NIEssPolicyManagement.NI_ESS_POLICY_REMOTE_USERGROUPS) then the
     * returned usergroup names represent the actual groups the user is a member of.
     * If the user used local selected usergroups 
     * (NIEssPolicyManagement.NI_ESS_POLICY_LOCAL_USERGROUPS) then the
     * returned usergroups names represent all of the actual groups the user is a member of 
     * which are known to the respective policy server.
     * Use of this call when a test is not successful will result in errors.
     * 
     * @return the usergroup names which this user is a member of.
     */
    String[] getRemoteUsergroups();
    
}
