/*
 * Table model of defined DDM packs that takes its columns, row handling and pack merging from
 * DefinedDDMsTableModel, adding only entry and exit logging in its constructor.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;

public class DefinedDDMsRasTableModel extends DefinedDDMsTableModel
{
    public DefinedDDMsRasTableModel(final EssDomainManager aEssDomainManager,
                                 final IExtendedListSelectionListener aExtendedListSelectionListener,
                                 final ConsoleResource aConsoleResource,
                                 final NIConfigurationAdvisor aConfigurationAdvisor)
                                 throws ConsoleException
    {
        super(aEssDomainManager, aExtendedListSelectionListener,
              aConsoleResource, aConfigurationAdvisor);
        
        // The logging runs after super returns, so the parent's columns already exist by the time
        // it is recorded.
        LogUtilities.logEntry(this, "DefinedDDMsRasTableModel()", null);
        LogUtilities.logExit(this, "DefinedDDMsRasTableModel()", null);
    }
}
