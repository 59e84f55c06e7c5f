/*
 * Supplies a filter combo box with two fixed volume-type choices, each added as a localized label
 * with its resource key as the value. A blank-valued none-selected entry can come first. The
 * two-argument constructor or the setter controls that extra entry, and the choice only takes
 * effect on the next call to populate, which clears and rebuilds the list.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cs.filter.IFilterModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

//-----------------------------------------------------------------------
//FILENAME:      AdditionalVolumesTypeComboModel.java
//
//USE:          Combo box model listing the volume types (FB / CKD).
//-----------------------------------------------------------------------

public class AdditionalVolumesTypeComboModel extends IFilterModel {


    // Constructor
    /**
     * Constructor for AdditionalVolumesTypeComboModel
     */
     public AdditionalVolumesTypeComboModel(
    		 EssDomainManager domainManager, boolean isNoneDisplay) throws ConsoleException {
        super(domainManager);
        // This runs after the superclass constructor and after the field initializer, so the value
        // passed in is the one populate later reads.
        setDisplayNoneSelectedEntry(isNoneDisplay);
        LogUtilities.logEntry(this, "AdditionalFilterComboModel ( " +
                              "EssDomainManager, boolean )", "-");   
        LogUtilities.logExit(this, "AdditionalFilterComboModel ( " +
                              "EssDomainManager, boolean )", "-");   
    }
    
    /**
     * The none-selected flag stays at its default false here, so populate yields only the two type
     * entries.
     */
    public AdditionalVolumesTypeComboModel(EssDomainManager domainManager) throws ConsoleException {
        super(domainManager);
        LogUtilities.logEntry(this, "AdditionalVolumesTypeComboModel" +
                              "( EssDomainManager )", "-");   
        LogUtilities.logExit(this, "AdditionalVolumesTypeComboModel" +
                              "( EssDomainManager )", "-");   
    }
    
    /**
     * Set the option to include the none selected option.
     */
    public void setDisplayNoneSelectedEntry(boolean displayNoneSelectedEntry) {
        this.displayNoneSelectedEntry = displayNoneSelectedEntry;
    }
    
    /**
     * Determine whether or not the combo box entry 'None Selected'
     * should be displayed.
     */
     public boolean isDisplayNoneSelectedEntry() {
         return displayNoneSelectedEntry;
     }
    
    // Implementation of IFilterModel 
    // ==================================
    public void populate() {
        LogUtilities.logEntry(this, "populate ()" , "");
        // Clearing first keeps repeated calls from stacking duplicate entries.
        removeAllElements();
        if(isDisplayNoneSelectedEntry()){
            // The empty value lets callers tell this entry apart from a real type choice, whose
            // value is its resource key.
            addElement(getConsoleResource().getString("LAB_OSV_NONE_SELECTED"), "");        	
        }
        addElement(getConsoleResource().getString("CSL_FLC_ALL_FB"), "CSL_FLC_ALL_FB");
        addElement(getConsoleResource().getString("CSL_FLC_ALL_CKD"), "CSL_FLC_ALL_CKD");
        LogUtilities.logExit(this, "populate ()" , "");
     }
    // ===================================
    
    private boolean displayNoneSelectedEntry = false;
}
