package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Wizard step that shows a verification table for the storage unit change. On refresh it validates
 * the future storage facility and fills the table. On validate it checks the unit against active
 * LRTs.
 */
public class ModifyEssUnitVerificationStep extends EssWizardStep {

    public ModifyEssUnitVerificationStep() {
        LogUtilities.log(this, "ModifyEssUnitVerifyStep()", null);
    }

    @Override
    public WContainer create() {
        LogUtilities.logEntry(this, "create()", "Enter");

        setTitle(getPage().getString("LAB_ESS_UNITS_VERIFY_STEP_TITLE"));
        setTabText(getPage().getString("LAB_ESS_UNITS_VERIFY_STEP_TITLE"));
        setDescription(getPage().getString("UAS_MODIFY_ESS_UNITS_VERIFY_DESCRIPTION"));

        createControls();

        LogUtilities.logExit(this, "create()", "Exit");

        return getStepLayout();
    }

    @Override
    public synchronized void finalize() throws ConsoleException,
            MultipleConsoleExceptions {
        // Nothing is written back to a bean here, because this step only displays data.
        LogUtilities.log(this, "finalize()", null);
    }

    @Override
    public boolean handleValidate(TriggerContext context) {
        LogUtilities.logEntry(this, "Robin-handleValidate()", "Enter");

        boolean valid = true;

        // Messages are cleared before the base validation, so errors from an earlier refresh or
        // validate are not reported again.
        resetMessagesAndControlStatus();

        valid = super.handleValidate(context);

        LogUtilities.logExit(this, "Robin-handleValidate()",
                "Exit, valid = "+valid);

        return valid;
    }

    public void initialize() {
        LogUtilities.logEntry(this, "initialize()", "Enter");

        initControls();
        initEvents();
        initValidators();

        LogUtilities.logExit(this, "initialize()", "Exit");
    }

    @Override
    public void refresh() throws ConsoleException,
            MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "refresh()", "Enter");

        // Messages are cleared first so that only problems from this refresh are shown. If the
        // facility validation throws, the exception leaves refresh and the table is not refilled.
        resetMessagesAndControlStatus();

        // Validate the future storage facility
        getModel().validateFutureStorageFacility();

        // Fill the verification table model
        getModel().populateVerificationTable();

        LogUtilities.logExit(this, "refresh()", "Exit");
    }

    /** Validates this step
     * @return success of this validation
     */
    @Override
    public boolean validate() {

        String method = "validate()";

        LogUtilities.logEntry(this, method, "Enter");

        boolean valid = true;
        // A ConsoleException becomes a step message and a false result. Any other exception passes
        // to the caller.
        try {

            //verify the active lrts if there is any
            getModel().verifyStorageUnitForActiveEssInLRTs();

        } catch (ConsoleException ce) {
            LogUtilities.logError(this, method, ce);
            this.addMessage(ce);
            LogUtilities.logExit(this, method,
                    "false");
            return false;
        }

        LogUtilities.logExit(this, method,"Exit, valid = "+valid);
        return valid;
    }

    /**
     * Returns the main vertical box layout for the View page
     *
     * @return The main vertical box layout for the View page
     */
    protected WBoxLayout getStepLayout() {
        LogUtilities.log(this, "getStepLayout()", "Enter");

        if (stepLayout == null) {
            stepLayout = new WBoxLayout("vertical");
            stepLayout.setGap(20);
        }

        LogUtilities.logExit(this, "getStepLayout()", "Exit");
        return stepLayout;
    }

    /**
     * Creates and returns the verification table
     *
     * @return The verification Table
     */
    protected EssTable getVerificationTable() {
        LogUtilities.logEntry(this, "getVerificationTable()", "Enter");

        // only create the verification table once
        if (verificationTable == null && getStepBean() != null) {

            // The table is created once from the bean's table model. Later refreshes do not
            // rebuild it.
            verificationTable = EssUtilities.createPropsTable(((ModifyEssUnitWizard) this.getPage()).getConsoleResource(),
                    getStepBean().getVerificationTableModel());
        }

        LogUtilities.logExit(this, "getVerificationTable()", "Exit");
        return verificationTable;
    }

    protected void createControls() {
        LogUtilities.logEntry(this, "createControls()", "Enter");

        // add the Verification table to the step
        EssTable table = getVerificationTable();
        if (table != null) {
            getStepLayout().add(table);
        }

        LogUtilities.logExit(this, "createControls()", "Exit");
    }

    protected void initControls() {
        LogUtilities.logEntry(this, "initControls()", "Enter");

        LogUtilities.logExit(this, "initControls()", "Exit");

    }

    protected void initEvents() {
        LogUtilities.logEntry(this, "initEvents()", "Enter");

        LogUtilities.logExit(this, "initEvents()", "Exit");
    }

    protected void initValidators() {
        LogUtilities.logEntry(this, "initValidators()", "Enter");

        LogUtilities.logExit(this, "initValidators()", "Exit");
    }

    /**
     * Removes all error messages
     */
    protected void resetErrorMessages() {
        LogUtilities.logEntry(this, "resetErrorMessages", "Enter");

        removeAllMessages();

        LogUtilities.logExit(this, "resetErrorMessages", "Exit");
    }

    /**
     * Does nothing, since this step has no entry controls whose status would need resetting.
     */
    protected void resetErrorStatusControls() {
        LogUtilities.logEntry(this, "resetErrorStatusControls", "Enter");

        LogUtilities.logExit(this, "resetErrorStatusControls", "Exit");
    }

    /**
     * Resets the error messages and the status of the controls
     */
    protected void resetMessagesAndControlStatus() {
        LogUtilities.logEntry(this, "resetMessagesAndControlStatus", "Enter");

        resetErrorMessages();
        resetErrorStatusControls();

        LogUtilities.logExit(this, "resetMessagesAndControlStatus", "Exit");
    }

    /**
     * @return The model of the wizard
     */
    private ModifyEssUnitModel getModel() {
        LogUtilities.logEntry(this, "getModel()", "Enter");

        return this.getWizard().getModel();
    }

    /**
     * Returns the step bean that supplies the verification table model
     *
     * @return The step bean that supplies the verification table model
     */
    private CrModEssUnitVerificationStepBean getStepBean() {
        // If the model throws, the error is shown as a step message and the bean stays null, so
        // the next call asks the model again.
        if (stepBean == null) {
            LogUtilities.logEntry(this, "getStepBean()", "Enter");
            try {
                stepBean = getModel().getVerificationStepBean();
            } catch (ConsoleException ce) {
                this.addMessage(ce);
                LogUtilities.log(this, "getStepBean()", "Caught a console exception "+ce.getLocalizedMessage());
            }

            LogUtilities.logExit(this, "getStepBean()", "Exit");
        }

        return stepBean;
    }

    /**
     * Returns the wizard this page is in
     *
     * @return The wizard this page is in
     */
    private ModifyEssUnitWizard getWizard() {
        LogUtilities.logEntry(this, "getWizard()", "Enter");

        // The page must be a ModifyEssUnitWizard. Any other page makes this cast throw
        // ClassCastException.
        return ((ModifyEssUnitWizard) this.getPage());
    }

    /**
     * Bean for this page
     */
    private CrModEssUnitVerificationStepBean stepBean = null;

    /**
     * table for this page
     */
    private EssTable verificationTable = null;

    // Main layout for this page
    private WBoxLayout stepLayout = null;

}
