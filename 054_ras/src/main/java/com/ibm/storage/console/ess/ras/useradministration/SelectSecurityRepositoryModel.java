/*
 * Page model that passes its EssDomainManager to the superclass and otherwise does nothing:
 * getInitParams returns null rather than an empty table, and populate and releaseResources have
 * empty bodies.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;

import java.util.Hashtable;

public class SelectSecurityRepositoryModel extends EssPageModel
{
    public SelectSecurityRepositoryModel(EssDomainManager domainManager)
    {
        super( domainManager );
    }

    protected Hashtable getInitParams()
        throws ConsoleException
    {
       return null;
    }

    
    public void populate(Hashtable params)
        throws ConsoleException
    {
     
    }

    public void releaseResources()
    {
      
    }
}
