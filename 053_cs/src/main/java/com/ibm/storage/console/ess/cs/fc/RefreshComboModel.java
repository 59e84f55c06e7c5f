/*
 * List model that, on each populate call, replaces its contents with five refresh-interval choices
 * (disabled, then 1, 2, 5 and 15 minutes). Each choice pairs a localized display string with its
 * resource key.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

//----------------------------------------------------------------------------
// List model holding the refresh interval choices.
//----------------------------------------------------------------------------
class RefreshComboModel	extends EssListModel
{
	//------------------------------------------------------------------------
	// Constructors.
    //------------------------------------------------------------------------

    public RefreshComboModel(EssDomainManager essDomainMgr)
        throws ConsoleException
    {
        // The domain manager goes to the superclass, which provides the console resource that
        // populate reads.
        super(essDomainMgr);
        LogUtilities.logEntry(this, "comboModel", null);
        LogUtilities.logExit(this, "comboModel", null);
        
    }

    //------------------------------------------------------------------------
    // Controller Methods.
    //------------------------------------------------------------------------

    public void populate()
    {
        LogUtilities.logEntry(this, "populate", null);
        // Clearing first lets populate run more than once without doubling the entries.
        removeAllElements();
        // Each entry stores the localized label for display together with its resource key, so the
        // key stays available whatever language is shown.
        addElement(getConsoleResource().getString("CSL_PROPS_DISABLE"), "CSL_PROPS_DISABLE");
        addElement(getConsoleResource().getString("CSL_PROPS_1_MINUTE"), "CSL_PROPS_1_MINUTE");
        addElement(getConsoleResource().getString("CSL_PROPS_2_MINUTES"), "CSL_PROPS_2_MINUTES");
        addElement(getConsoleResource().getString("CSL_PROPS_5_MINUTES"), "CSL_PROPS_5_MINUTES");
        addElement(getConsoleResource().getString("CSL_PROPS_15_MINUTES"), "CSL_PROPS_15_MINUTES");
        LogUtilities.logExit(this, "populate", null);
    }

}
