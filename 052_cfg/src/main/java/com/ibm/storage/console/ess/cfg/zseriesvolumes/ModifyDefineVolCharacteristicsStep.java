package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This class defines the Select Volume Characteristics step.
 *
 */
public class ModifyDefineVolCharacteristicsStep extends CrModDefineVolCharacteristicsStep
{
    /**
      * Creates the step content and sets the title, description and tab text.
      */
    public WContainer create()
    {
        LogUtilities.logEntry( this, "create", "-" );
        // The content is built first, and the title, description and tab text are set afterwards,
        // so these values win over any the superclass set.
        WContainer wc = super.create();
        setTitle( getPage().getString( "LAB_ZVOL_CR_MOD_DEF_VOL_CHAR_STEP_TITLE" ) );
        setDescription( getPage().getString( "UAS_ZVOL_CR_MOD_DEF_VOL_CHAR_STEP_DESCRIPTION_UA_" ) );
        setTabText( getPage().getString(  "LAB_ZVOL_CR_MOD_DEF_VOL_CHAR_TAB_TEXT" ) );
        LogUtilities.logExit( this, "create", "-" );
        return wc;
    }

    /**
     * The <code>availableLcuSelection</code> field is associated with the available LCU's
     * selection box.
     *
     */
    protected WSelectionBox getAvailableLcuSelection()
    {
        // The label is set only on the first call, through the superclass getter, which must fill
        // availableLcuSelection.
        if( null == availableLcuSelection )
        {
            super.getAvailableLcuSelection().setLabel( getPage().getString( "LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_LCU_TEXT_" ) );
        }
        return availableLcuSelection;
    }

    /**
    * The <code>volumeTypeCombo</code> field is associated with the Volume Type
    * combo box.
    *
    */
    protected WComboBox getVolumeTypeCombo()
    {
        if( null == volumeTypeCombo )
        {
            super.getVolumeTypeCombo().setLabel( getPage().getString( "LAB_ZVOL_VOL_TYPE_STR_" ) );
            // The field is used right after the super call, so the superclass getter must assign
            // it. The volume type cannot be changed in this step.
            volumeTypeCombo.setEnabled(false);
        }
        return volumeTypeCombo;
    }

    /**
     * The <code>configRaidTypeEntry</code> method configures the raid type entry widget.
     */
    protected void configRaidTypeEntry()
    {
         // The label is set after the superclass configures the entry, so it replaces any label
         // set there.
         super.configRaidTypeEntry();
         getRaidTypeEntry().setLabel( getPage().getString( "LAB_ZVOL_RAID_TYPE_STR_" ) );
    }

}
