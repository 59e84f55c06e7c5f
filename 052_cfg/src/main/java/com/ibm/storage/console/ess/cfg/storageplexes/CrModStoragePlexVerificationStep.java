/*
 * Provides the verification step that the create and modify storage plex wizards share: a vertical
 * layout holding one properties table built from the wizard model's props table model. The table
 * is built once and then cached. Refresh asks the current wizard's model to refill its
 * verification table model. Validate fails the step when the model's check of the selected storage
 * units throws. The page's wizard type decides which model the table and the refresh use.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Verification step of the Create and Modify
 * Storage Plex wizards.
 * 
 */
public class CrModStoragePlexVerificationStep
        extends
            EssWizardStep
{

    /**
     * Factory to create the "Verification" table, with EssTableCell objects.
     */
    public EssTable getTableVerificationProperty() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getTableVerificationProperty()", null);

        // The table is built only on the first call; later calls return the cached instance.
        if (null == tableVerificationProperty)
        {
            // Any page that is not a CreateStoragePlexWizard is cast to ModifyStoragePlexWizard,
            // so this step expects one of those two wizard types as its page.
            if (getPage() instanceof CreateStoragePlexWizard)
            {
                tableVerificationProperty = EssUtilities.createPropsTable(
                    getPage().getConsoleResource(),
                    ((CreateStoragePlexWizard) getPage()).getModel()
                        .getPropsTableModel());
            } else
            {
                tableVerificationProperty = EssUtilities.createPropsTable(
                    getPage().getConsoleResource(),
                    ((ModifyStoragePlexWizard) getPage()).getModel()
                        .getPropsTableModel());
            }
        }

        LogUtilities.logExit(this, "getTableVerificationProperty()", null);
        return tableVerificationProperty;
    }

    /**
     * Factory method to instantiate the layout and the widgets
     * that comprise this Step's user interface.
     */
    public WContainer create() throws ConsoleException
    {
        LogUtilities.logEntry(this, "create()", null);

        setTitle(((EssWizardPage) getPage())
            .getString("LAB_WIZARD_STEP_TITLE_VERIFICATION"));
        setTabText(((EssWizardPage) getPage())
            .getString("LAB_WIZARD_STEP_TITLE_VERIFICATION"));
        setDescription(((EssWizardPage) getPage())
            .getString("UAS_WIZARD_STEP_DESCR_VERIFICATION_UA"));

        // Each create call makes a new layout, but the table placed in it is the cached one from
        // the factory.
        WBoxLayout layout = new WBoxLayout("vertical");
        layout.add(getTableVerificationProperty());

        LogUtilities.logExit(this, "create()", null);

        return layout;
    }

    /**
     * The step keeps no input of its own to copy into the model, so only the entry is logged here.
     */
    public void finalize()
    {
        LogUtilities.logEntry(this, "finalize()", null);
    }

    /**
     * Refills the verification table model of the current wizard.
     *
     * @throws ConsoleException 
     */
    public void refresh() throws ConsoleException
    {
    	
        // The refill goes to the model of whichever wizard the page is, chosen by the same
        // page-type test as the table factory.
        LogUtilities.logEntry(this, "refresh", null);        

        //Update the values in the Verification Table
        if (getPage() instanceof CreateStoragePlexWizard)
        {
            ((CreateStoragePlexWizard) getPage()).getModel()
                .fillVerificationTableModel();
        } else
        {
            ((ModifyStoragePlexWizard) getPage()).getModel()
                .fillVerificationTableModel();
        }
        
        LogUtilities.logExit(this, "refresh", null);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#validate(com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WComponent, java.lang.Object)
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
    {
        LogUtilities.logEntry(this, "validate()", null);

        try
        {
            // A ConsoleException from this check becomes a page message and fails the step; this
            // step checks no other input.
            getModel().verifySelectedSuActiveInLRTs();
        } catch (ConsoleException ce)
        {
            addMessage(ce);
            LogUtilities.logExit(this, "validate()", "Ess active in other LRTs");
            return false;
        }
        LogUtilities.logExit(this, "validate()", "true");

        return true;
    }
    
    
    protected CreateStoragePlexModel getModel()
    {
        // This casts to CreateStoragePlexWizard whatever the page type, while the table factory
        // and refresh also handle ModifyStoragePlexWizard.
        return ((CreateStoragePlexWizard) getPage()).getModel();
    }

    // ********************************************************
    //       PRIVATE DATA
    // ********************************************************

    private EssTable tableVerificationProperty = null;
}
