/*
 * Adapts the volume properties step for modifying volumes. After the parent's initialization it
 * sets its own title, description and tab text, and it overrides two widget hooks to relabel the
 * available-storage frame text and the volume quantity entry.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 *<p>This class defines the Add Volume Properties Step.
 */
public class ModifyDefineVolPropsStep extends CrModDefineVolPropsStep
{
    /**
      * Initializes variables and Components.
      */
    public void initialize() throws ConsoleException
    {
        LogUtilities.logEntry(this,"initialize()","");
        super.initialize();
        setTitle(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_STEP_TITLE"));
        setDescription(getPage().getString("UAS_ZVOL_CR_MOD_DEF_VOL_PROP_STEP_DESCRIPTION_UA_"));
        setTabText(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_TAB_TEXT"));
        LogUtilities.logExit(this,"initialize()","");
    }

    protected WTextComponent getAvailableStorageFrameText()
    {
        if( null == availableStorageFrameText )
            {
            // Created once and kept in the inherited field; the same resource key serves as the
            // label's name and as the lookup key for its text.
            availableStorageFrameText = PsUtilities.createLabel( "LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AVAILABLE_STORAGE_STR_",
                                                                 getPage().getString( "LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AVAILABLE_STORAGE_STR_" ) );
            }
        return availableStorageFrameText;
    }


    protected void configVolQuantityEntry()
    {
        super.configVolQuantityEntry();
        // The label is set after the parent has configured the entry, so this text replaces any
        // label the parent gave it.
        getVolQuantityEntry().setLabel( getPage().getString( "LAB_ZVOL_CR_MOD_DEF_VOL_PROP_ZVOL_QTY_STR_" ) );
    }

}
