package com.ibm.storage.console.ess.domain;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.SecurityUtilities;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.util.Hashtable;

/**
 * Keeps the user name and password of each storage-unit domain in the portal's credential vault,
 * in a slot whose resource is named after the domain. Used when the console runs as portlets.
 */
public class CredentialVaultRepository implements ISecurityRepository
{
    private TriggerContext tc;

    /**
     * @param tc trigger context of the portlet request, through which the vault is reached.
     */
    public CredentialVaultRepository(TriggerContext tc)
    {
        this.tc = tc;
    }

    /**
     * Null when the vault holds no user name and password for the domain.
     */
    public NIAuthenticationInfo getAuthenticationInfo(String essDomain) throws ConsoleException
    {
        Hashtable credential = SecurityUtilities.getCredential(tc, essDomain);
        if (credential == null) {
            return null;
        }
        return new NIAuthenticationInfo((String) credential.get("KEY_USER"), (String) credential.get("KEY_PASS"));
    }

    public void saveAuthenticationInfo(String essDomain, String userName, String pwd) throws ConsoleException
    {
        SecurityUtilities.setCredentialByResourceName(tc, essDomain, userName, pwd);
    }

    public void removeAuthenticationInfo(String essDomain) throws ConsoleException
    {
        SecurityUtilities.deleteSlotByResourceName(tc, essDomain);
    }
}
