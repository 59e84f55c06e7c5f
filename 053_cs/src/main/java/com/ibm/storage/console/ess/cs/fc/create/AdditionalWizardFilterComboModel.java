/*
 * Fills a wizard list model with four fixed filter choices in a set order, each pairing a
 * localized label with the resource key used to fetch it as its value. populate clears the list
 * before adding, so calling it again rebuilds the same four entries instead of appending more.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

public class AdditionalWizardFilterComboModel extends EssListModel {

   
    // Constructor
    /**
     * Constructor for AdditionalWizardFilterComboModel
     */
    public AdditionalWizardFilterComboModel(EssDomainManager domainManager) throws ConsoleException {
    	super(domainManager);
    	LogUtilities.logEntry(this, "AdditionalFilterComboModel( " +
    			"EssDomainManager )", "-");   
    	LogUtilities.logExit(this, "AdditionalFilterComboModel ( "+
    			"EssDomainManager )", "-");   
    }
    // Implementation of EssListModel 
    // ==================================
    public void populate() {
        LogUtilities.logEntry(this, "populate ()" , "");
        removeAllElements();
        // Values are the raw keys, so code reading the selection compares against these key
        // strings, not the translated labels.
        addElement(getConsoleResource().getString("CSL_FC_LSS"), "CSL_FC_LSS");
        addElement(getConsoleResource().getString("CSL_FC_HOST"), "CSL_FC_HOST");
        addElement(getConsoleResource().getString("CSL_FC_VOL_GRP"), "CSL_FC_VOL_GRP");
        addElement(getConsoleResource().getString("CSL_FLC_ALL_VOLUMES"), "CSL_FLC_ALL_VOLUMES");
    
        LogUtilities.logExit(this, "populate ()" , "");
     }
    // ===================================
}
