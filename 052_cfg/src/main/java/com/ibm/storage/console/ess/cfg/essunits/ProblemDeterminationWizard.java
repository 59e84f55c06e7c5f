package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Encapsulates the operation of the problem determination wizard
 */
public class ProblemDeterminationWizard extends EssWizardPage {

    // classes of the steps in the wizard
    protected static final String COPY_DATA_STEP           = "com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationCopyDataStep";
    protected static final String DOWNLOAD_DATA_STEP       = "com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationDownloadDataStep";
    protected static final String SEND_DATA_STEP           = "com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationSendDataStep";
    protected static final String VERIFICATION_STEP        = "com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationVerificationStep";

    // constructors
    public ProblemDeterminationWizard() {
        LogUtilities.log(this, "ProblemDeterminationWizard()", null);
    }

    /**
     * Retrieves favorites context
     * 
     * @return an empty context table
     */
    public Hashtable getContextForFavorites() {
        LogUtilities.log(this, "getContextForFavorites()", null);
        // A new empty table on each call, so callers get no shared state.
        return new Hashtable();
    } // method: getContextForFavorites()

    /**
     * Gets current step in the wizard
     * 
     * @return the wizard step
     */
    public EssWizardStep getCrtStep() {
        // Every step in this wizard must be an EssWizardStep for this cast to hold.
        return (EssWizardStep) getWizard().getCurrentStep();
    }

    /**
     * Reurns the model associated to this page
     *
     * @return the problem determination model
     */
    public ProblemDeterminationModel getModel() {
        LogUtilities.log(this, "getModel()", null);
        // m_model must hold a ProblemDeterminationModel or this cast throws ClassCastException.
        return (ProblemDeterminationModel) m_model;
    } // method: getModel()

    /**
     * @param newPrevStep
     *            The previous step of the wizard
     */
    protected void setPrevStep(WWizardStep newPrevStep) {
        prevStep = newPrevStep;
    }

    /**
     * Gets the previous step in the wizard
     * 
     * @return The previous step in the wizard
     */
    protected WWizardStep getPrevStep() {
        return prevStep;
    }

    /**
     * Process the command events from the wizard steps
     */
    public void commandPerformed(CommandEvent ce) {

        // first the default behaviour
        super.commandPerformed(ce);
        boolean finish = false;
        // get the action
        String action = ce.getCommandName();

        if ((action != null) && (action.equals("wizardCompleted"))) {
            finish = true;
        }

        // get updates from the parent model if the current target is not set
        // or has been deleted
        boolean updates = false;
        // On "wizardCompleted" the resource check is skipped, so finishing is not blocked by it.
        if (!finish) {
            try {
                getModel().currentResourceChangedOrDeleted();
            }
            catch (ConsoleException e) {
                updates = true;
                processUpdatesCurrentResource(ce, e);
            }
            catch (MultipleConsoleExceptions e) {
                updates = true;
                processUpdatesCurrentResource(ce, e);
            }

            // After a changed or deleted resource, navigation is already disabled, so no further
            // step logic runs.
            if (updates) {
                return;
            }
        }

        WWizardStep crtStep = getCrtStep();

        // if processing is from download step and is going forward
        if (crtStep instanceof ProblemDeterminationDownloadDataStep) {
            ProblemDeterminationDownloadDataStep downloadStep = (ProblemDeterminationDownloadDataStep) crtStep;
            ProblemDeterminationCopyDataStep copyStep = (ProblemDeterminationCopyDataStep) (getWizard().getStepAt(0));

            if (isSteppingForward()) {
                // The download step serves both as the thread GUI callback and as the step that
                // shows error messages.
                copyData(ce, downloadStep, downloadStep);
            }
        }

        // Updating prevStep here, after the forward check above, lets the next event compare
        // against the step shown before it. The early return on a changed or deleted resource
        // leaves prevStep unchanged.
        setPrevStep(crtStep);
    }

    /**
     * Copies the problem determination data files and populates the list
     */
    public void copyData(CommandEvent cEvent, ProblemDeterminationThreadGUIInterface guiInterface, EssWizardStep step) {
        Hashtable params = new Hashtable();

        params.put(ProblemDeterminationModel.CMD_EVENT_PARAM_NAME, cEvent);
        params.put(ProblemDeterminationModel.PAGE_PARAM_NAME, step);
        params.put(ProblemDeterminationModel.FINALIZE_THREAD_PARAM_NAME, guiInterface);

        try {
            // The event, the step and the GUI callback travel to the model in one table under the
            // model's parameter names.
            getModel().copyFilesAndPopulateList(params);
        }
        catch (ConsoleException e) {
            step.addMessage(e);
        }
        catch (MultipleConsoleExceptions e) {
            step.addMessage(e);
        }
        catch (LongRunningTaskException e) {
            // A LongRunningTaskException is only printed, so the user sees no message for it.
            e.printStackTrace();
        }
    }

    /**
     * Creates the Problem Determination Wizard
     * 
     * @exception any
     *                exception that may occur during command creation
     * @return a WContainer
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create()", null);
        // all wizard features enabled
        int features = 255;

        this.initWizard(features);

        // create steps
        addSteps();

        // initialize steps
        initializeSteps();

        // set first step as current step.
        getWizard().setCurrentStepIndex(0);
        // Seeding prevStep with step 0 lets the first Next (index 0 to 1) count as forward and
        // trigger the copy.
        setPrevStep(getCrtStep());

        LogUtilities.logExit(this, "create()", null);
        return getWizard();
    } // method create()

    /**
     * Cleans up after removing the wizard
     */
    public void destroy() {
        LogUtilities.log(this, "destroy()", null);
    }

    /**
     * Method to apply the commands at the end of the wizard
     * 
     * @param cEvent
     *            the command event that produced the call to this method
     * @return a boolean
     */
    public boolean finish(CommandEvent cEvent) throws ConsoleException {
        LogUtilities.logEntry(this, "finish()", null);

        boolean result = false;

        boolean isLongRunningTask = false;

        // Read before the try block, so a ConsoleException from this call reaches the caller
        // instead of becoming a message.
        isLongRunningTask = getModel().isSendRunningAsLongTask();

        try {
            Hashtable params = new Hashtable();

            if (isLongRunningTask == false) {
                // Synchronous path: the result of applyCommands is returned, with an empty
                // parameter table.
                result = getModel().applyCommands(params);
            }
            else {
                String methodName = "applyCommands";
                params = new Hashtable();
                // Long-running path: the task runs applyCommands by name and result stays false,
                // so this method reports false even when the launch succeeds.
                launchLongRunningTask(cEvent.getTriggerContext(), methodName, params);
            }
        }
        catch (ConsoleException e) {
            e.printStackTrace();
            addMessage(e);
        }
        catch (MultipleConsoleExceptions e) {
            e.printStackTrace();
            addMessage(e);
        }
        catch (LongRunningTaskException e) {
            e.printStackTrace();
        }
        // Marked dirty whether the commands succeeded, failed or were handed to a long-running
        // task.
        setDirty(cEvent.getTriggerContext());
        LogUtilities.logExit(this, "finish()", null);
        return result;
    } // method: finish

    /**
     * Refreshes the component
     */
    public void refresh() {
        LogUtilities.logEntry(this, "refresh()", null);

        LogUtilities.logExit(this, "refresh()", null);
    } // refresh

    /**
     * Check if we came from next button or a previous one
     * 
     * @return a boolean
     */
    protected boolean isSteppingForward() {
        boolean goForward = false;

        // Forward means the step index grew since the last event. Re-showing the same step or
        // moving back both give false, so the copy runs only on a forward move onto the download
        // step.
        goForward = getWizard().indexOfStep(getPrevStep()) < getWizard().indexOfStep(getCrtStep());

        return goForward;
    }

    /**
     * Adds the steps to the wizard in the appropriate order
     * 
     * @exception any
     *                exception that may occur during command creation
     */
    protected void addSteps() throws ConsoleException {
        LogUtilities.logEntry(this, "addSteps()", null);

        // Order sets the step indexes. The copy step must stay at index 0, because
        // commandPerformed casts getStepAt(0) to ProblemDeterminationCopyDataStep.
        addStep(COPY_DATA_STEP);
        addStep(DOWNLOAD_DATA_STEP);
        addStep(SEND_DATA_STEP);
        addStep(VERIFICATION_STEP);
        LogUtilities.logExit(this, "addSteps()", null);
    } // method: addSteps()

    /**
     * Initializes the steps in the wizard
     * 
     * @exception any
     *                exception that may occur during command creation
     */
    protected void initializeSteps() throws ConsoleException {
        LogUtilities.logEntry(this, "initializeSteps()", null);

        PsWizardStep step = null;

        // Runs after addSteps, since findStep looks up steps by the class names added there. Each
        // cast must match the class named by its constant.
        step = findStep(COPY_DATA_STEP);
        ((ProblemDeterminationCopyDataStep) step).initialize();

        step = findStep(DOWNLOAD_DATA_STEP);
        ((ProblemDeterminationDownloadDataStep) step).initialize();

        step = findStep(SEND_DATA_STEP);
        ((ProblemDeterminationSendDataStep) step).initialize();

        step = findStep(VERIFICATION_STEP);
        ((ProblemDeterminationVerificationStep) step).initialize();

        LogUtilities.logExit(this, "initializeSteps()", null);
    }

    /**
     * Handles scenarios in which the resource the command was opened on no
     * longer exists or has changed
     * 
     * @param ce
     *            the command event that generated the updates
     * @return true if changes made the command not able to continue running,
     *         false otherwise
     */
    protected boolean processUpdatesCurrentResource(CommandEvent ce, ConsoleException cEx) {
        LogUtilities.logEntry(this, "processUpdatesCurrentResource()", "Entry");

        // notify the user about the error
        getCrtStep().addMessage(cEx);

        // disable the navigation buttons
        setBackButtonEnabled(false);
        setNextButtonEnabled(false);
        setFinishButtonEnabled(false);

        // Always true: either exception type halts the current command.
        return true;
    }

    /**
     * Handles scenarios in which the resource the command was opened on no
     * longer exists or has changed
     * 
     * @param ce
     *            the command event that generated the updates
     * @return true if changes made the command not able to continue running,
     *         false otherwise
     */
    protected boolean processUpdatesCurrentResource(CommandEvent ce, MultipleConsoleExceptions mcEx) {
        LogUtilities.logEntry(this, "processUpdatesCurrentResource()", "Entry");

        // notify the user about the error
        getCrtStep().addMessage(mcEx);

        // disable the navigation buttons
        setBackButtonEnabled(false);
        setNextButtonEnabled(false);
        setFinishButtonEnabled(false);

        LogUtilities.logExit(this, "processUpdatesCurrentResource()", "Exit");

        return true;
    }

    /**
     * Shows a warning message when the logical storage units are affected
     * 
     * @param cEvent
     *            a WCommandEvent
     * @param step
     *            the step class name handed to the message listener
     */
    protected void showHardwareChangeWarning(CommandEvent cEvent, String step) {
        ICommandListener commandListener = new WizardCmdListener(step);
        ConsoleMessage cMsg = new ConsoleMessage(CfgMessageConstants.MODIFY_STORAGE_UNIT_MESSAGE);

        // Both buttons share one listener, which tells them apart by command name, so these
        // command names must match the check in WizardCmdListener.
        cMsg.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
        cMsg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);

        showMessagePage(cEvent, cMsg);
    }

    /**
     * Handles the buttons of the warning message: logs the user's choice,
     * closes the message page and refreshes the wizard.
     */
    public class WizardCmdListener implements ICommandListener {
        // constructors
        public WizardCmdListener(String stepClassName) {
            stepClass = stepClassName;
        }

        /**
         * Handles the commands of this listener
         * 
         * @param cEvent
         *            a WCommandEvent
         */
        public void commandPerformed(CommandEvent cEvent) {
            String command = cEvent.getCommandName();

            // Any command other than CANCEL_BUTTON counts as acceptance. Both choices close the
            // message page and refresh.
            if (!(command.equals("CANCEL_BUTTON"))) {
                LogUtilities.log(this, "commandPerformed()", "user accepted change");
            }
            else {
                LogUtilities.log(this, "commandPerformed()", "user rejected change");
            }

            closeMessagePage(cEvent);
            refresh();

        } // method: commandPerformed

        // instance variables
        private String stepClass = ""; // contains the position to backup in
                                       // this wizard

    }

    // instance varaibles
    private WWizardStep prevStep = null;

}
