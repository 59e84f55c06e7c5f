package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This class defines the Select Segment Pool step used when modifying volumes.
 */

public class ModifySelectSegPoolStep extends CrModSelectSegPoolStep
{


    /**
     * <p>Overrides configSegPoolTableLabel
     */

    public void configSegPoolTableLabel()
    {
        // Replaces the superclass configuration entirely: only the label text is set here.
        getSegPoolTableLabel().setText(getPage().getString( "LAB_ZVOL_CR_MOD_SEL_SEG_POOL_LABEL" ));
    }
    /**
      * Creates the step content and sets the title, description and tab text.
      */
    public WContainer create()
    {
        LogUtilities.logEntry( this, "create", "-" );
        // The step text is set after super.create, so these values take precedence.
        WContainer container = super.create();
        setTitle( getPage().getString( "LAB_ZVOL_CR_MOD_SEL_SEG_POOL_STEP_TITLE" ) );
        setDescription( getPage().getString( "UAS_ZVOL_CR_MOD_SEL_SEG_POOL_STEP_DESCRIPTION_UA_" ) );
        setTabText( getPage().getString(  "LAB_ZVOL_CR_MOD_SEL_SEG_POOL_TAB_TEXT" ) );
        LogUtilities.logExit( this, "create", "-" );
        return container;
    }

    protected void configCreateNewSegPoolBtn()
    {
        // The button is disabled after the superclass configures it, so this setting is the last
        // one applied.
        super.configCreateNewSegPoolBtn();

        // Creating a new segment pool is disabled in this step.
        getCreateNewSegPoolBtn().setEnabled(false);
    }
}
