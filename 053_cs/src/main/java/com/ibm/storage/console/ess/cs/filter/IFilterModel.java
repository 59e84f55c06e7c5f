package com.ibm.storage.console.ess.cs.filter;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Base list model for filter combo boxes; subclasses supply populate().
 */
public abstract class IFilterModel extends EssListModel
{
    public IFilterModel(EssDomainManager manager) throws ConsoleException
    {
        super(manager);
    }
    
    public abstract void populate();
    /**
     * This method populates the data for the combobox without making a backend
     * call, for 2105 devices.
     */
    protected void populate2105()
    {
        final String CLASS_NAME = "populate2105 ()";
        LogUtilities.logEntry(this, CLASS_NAME, ""); //$NON-NLS-1$ //$NLS-2$
        // Clears the list first so that repeated calls do not add duplicates. Each entry's id is
        // its resource key, so a selection can be matched against the key string.
        removeAllElements();
        addElement(getConsoleResource().getString("CSL_FC_LSS"), "CSL_FC_LSS"); //$NON-NLS-1$
        addElement(getConsoleResource().getString("CSL_FLC_ALL_VOLUMES"), "CSL_FLC_ALL_VOLUMES"); //$NON-NLS-1$
        LogUtilities.logExit(this, CLASS_NAME, ""); //$NON-NLS-1$
    }
}
