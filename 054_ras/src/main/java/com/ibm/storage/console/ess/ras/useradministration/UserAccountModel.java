/*
 * Page model that hands its EssDomainManager to EssPageModel and otherwise does no work:
 * getInitParams returns null, and populate and releaseResources have empty bodies, so params is
 * ignored.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;

import java.util.Hashtable;

public class UserAccountModel extends EssPageModel
{
    public UserAccountModel(EssDomainManager domainManager)
    {
        super( domainManager );
    }

    protected Hashtable getInitParams()
        throws ConsoleException
    {
        return null; // no init params
    }

    public void populate(Hashtable params)
        throws ConsoleException
    {

    }

    public void releaseResources()
    {

    }
}
