/*
 * Builds the wizard's verification step, a single properties table made from the ModifyRankWizard
 * model's verification property table model. refresh calls the model's showFutureRankInformation,
 * finalize clears this step's messages and validate accepts every submit.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Wizard step that shows the modified rank for verification.
 */
public class ModifyRankVerifyStep extends EssWizardStep {


    /**
     * Built lazily by getI_tableVerificationProperty and reused until destroy clears it.
     */
    private EssTable i_tableVerificationProperty = null;


    /**
     * Table of the rank properties to verify.
     *
     * @return EssTable
     * @throws ConsoleException
     */
    public EssTable
        getI_tableVerificationProperty()
        throws ConsoleException {
        LogUtilities.logEntry(
            this,
            "getI_tableVerificationProperty()", //$NON-NLS-1$
            null);
        // Built once by EssUtilities.createPropsTable over the model's verification property table
        // model, using the page's console resource.
        if (null == i_tableVerificationProperty) {
            i_tableVerificationProperty =
                EssUtilities.createPropsTable(
                    getPage().getConsoleResource(),
                                    ((ModifyRankWizard) getPage()).
                                    getModel().
                                    getI_verificationPropertyTableModel());
        }

        LogUtilities.logExit(
            this,
            "getI_tableVerificationProperty()", //$NON-NLS-1$
            null);
        return i_tableVerificationProperty;
    }

 
    /**
     * Creates the layout of this step.
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create()", null); //$NON-NLS-1$
        setTitle(
            ((ModifyRankWizard) getPage()).getString(
                "LAB_WIZARD_STEP_TITLE_VERIFICATION")); //$NON-NLS-1$
        setTabText(
            ((ModifyRankWizard) getPage()).getString(
                "LAB_WIZARD_STEP_TITLE_VERIFICATION")); //$NON-NLS-1$
        setDescription(
            ((ModifyRankWizard) getPage()).getString(
                "UAS_WIZARD_STEP_DESCR_VERIFICATION_UA")); //$NON-NLS-1$
        // The layout holds only the properties table, with no gap set.
        WBoxLayout layout = new WBoxLayout("vertical"); //$NON-NLS-1$

        layout.add(getI_tableVerificationProperty());

        LogUtilities.logExit(this, "create()", null); //$NON-NLS-1$
        return layout;
    }


    /**
     * Destroy the page
     */
    public void destroy() {
        LogUtilities.logEntry(this, "destroy(  )", null); //$NON-NLS-1$
        super.destroy();

        // Clearing the field makes the next create build a new table over the model's verification
        // property table model at that time.
        i_tableVerificationProperty = null;
        LogUtilities.logExit(this, "destroy(  )", null); //$NON-NLS-1$
    }

    public void finalize() {
        LogUtilities.logEntry(this,"finalize()", null);  //$NON-NLS-1$
        // Clear the messages of this step
        removeAllMessages();
        LogUtilities.logExit(this,"finalize()", null);  //$NON-NLS-1$    
    }


    /**
     * Shows the rank information as it will be after the change.
     */
    public void refresh() throws ConsoleException {
        // Calls the model's showFutureRankInformation on each refresh of this step, so the
        // verification data is taken from the model at refresh time.
        LogUtilities.logEntry(this,"refresh", "(CommandEvent ce)");//$NON-NLS-1$ //$NON-NLS-2$
        ((ModifyRankWizard)getPage()).getModel().showFutureRankInformation();
        LogUtilities.logExit(this,"refresh", "(CommandEvent ce)"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Always valid.
     */
    public boolean validate(TriggerContext arg0, WComponent arg1,
        Object arg2) {
        LogUtilities.logEntry(
            this,
            "validate()",////$NON-NLS-1$
            "(TriggerContext arg0,WComponent arg1,Object arg2)"); //$NON-NLS-1$
        // No check is made, so every submit passes this step.
        return  true;
    }

}
