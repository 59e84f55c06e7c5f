package com.ibm.storage.console.ess.domain;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

/**
 * Provides a facility to not worry about the implementation that stores the
 * security data.
 * 
 *  
 */
public interface ISecurityRepository
{

    /**
     * Gets the <code>NIAuthenticationInfo</code> instance associated with the
     * specified ESS Domain
     * 
     * @param essDomain
     *            the ESS domain whose authentication info is being
     *            retrieved
     * @return the authentication info for the Domain, if it is a stored
     *         credential.
     *  
     */
    public NIAuthenticationInfo getAuthenticationInfo(String essDomain)
            throws ConsoleException;

    /**
     * Stores the authentication info for the specific ESS Domain
     * 
     * @param essDomain
     *            the ESS domain that is associated with the authentication info
     * @param userName
     *            the user name
     * @param pwd
     *            the password
     * @throws ConsoleException
     */
    public void saveAuthenticationInfo(String essDomain, String userName, String pwd)
            throws ConsoleException;

    /**
     * Removes the NIAuthenticationInfo for the specific ESS Domain
     * 
     * @param essDomain
     *            the ESS domain that is associated with the authentication info
     * @throws ConsoleException
     */
    public void removeAuthenticationInfo(String essDomain)
            throws ConsoleException;

}
