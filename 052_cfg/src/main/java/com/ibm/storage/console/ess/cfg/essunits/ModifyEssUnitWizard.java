package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**************************************************************************
 *
 * Purpose: This is the Modify ESS unit wizard.
 *
 *************************************************************************/
public class ModifyEssUnitWizard extends EssWizardPage {
    
    
    //Class names of each wizard step.
    protected static final String GENERAL_STEP = 
      "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitGeneralInfoStep";
    protected static final String DEFINE_LICENSED_STEP = 
      "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineLicensedFunctionStep";
    protected static final String STORAGE_TYPE_STEP = 
      "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitStorageTypeDetailsStep";
    protected static final String DEFINE_DDM_STEP = 
      "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep";
    protected static final String SPECIFY_ADAPTERS_STEP = 
      "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitSpecifyAdapterStep";
    protected static final String VERIFICATION_STEP = 
      "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitVerificationStep";

    
    public ModifyEssUnitWizard() {
        super();
        LogUtilities.log(this,"ModifyEssUnitWizard()",null);
    }



    public Hashtable getContextForFavorites() {
        LogUtilities.log(this,"getContextForFavorites()",null);
        return new Hashtable();
    }
   

    
    /*
     * Gets the currently active wizard step.
     * 
     * @return the EssWizardStep object representing the currently active wizard step
     */
    public EssWizardStep getCrtStep() {
        // Throws ClassCastException if the wizard's current step is not an EssWizardStep.
        return (EssWizardStep)getWizard().getCurrentStep();
    }

    
    /*
     * Returns the model of this wizard.
     * @return the ModifyEssUnitModel used by the wizard.
     */
    public ModifyEssUnitModel getModel() {
        LogUtilities.log(this,"getModel()",null);
        // m_model must hold a ModifyEssUnitModel, or this cast throws ClassCastException.
        return (ModifyEssUnitModel) m_model;
    }
    
    public void setPrevStep(WWizardStep step) {
        prevStep = step;
    }
    
    public WWizardStep getPrevStep() {
        return prevStep;
    }

    /*
     * Activates or deactivates the sub StorageTypeDetailsStep.
     * If activation is requested the StorageTypeDetailsStep is added as sub step of the
     * licensed step.  If deactivation is requested the first sub step of the licensed
     * step is removed.
     * @param  activate boolean indicating if storage options should be displayed
     * @param  setCurrent unused
     * @exception ConsoleException a problem occurred while updating system steps.
     */
    public void activateStorageTypeSubStep(boolean activate, boolean setCurrent) throws ConsoleException {
        LogUtilities.logEntry(this,"activateStorageTypeSubStep","");
        WWizardStep licensedStep = null; 
        
        //Get references to the licensed and define DDM steps
        licensedStep = findStep(DEFINE_LICENSED_STEP);
        findStep(DEFINE_DDM_STEP);
        
        // licensedStep is used without a null check, so addSteps must already have run, as
        // create() ensures.
        if (activate){
            // Adding only when no sub step exists keeps repeated activations from adding the
            // storage type step twice. The same lazily created instance is reused each time.
            if (!licensedStep.hasSubSteps()){
                if (this.getStorageTypeStep() != null){
                    //Add the sub step.
                    licensedStep.addSubStep(this.getStorageTypeStep());
                }
            }
        }
        else {
            // Index 0 is removed on the rule that the storage type step is the licensed step's
            // only sub step.
            if (licensedStep.hasSubSteps()){
                licensedStep.removeSubStepAt(0);
            }
        }
        LogUtilities.logExit(this,"activateStorageTypeSubStep","");
    }   

     
    /*
     * Checks the current step for hardware changes and warns the user if
     * changes exist that were not yet confirmed.
     * @param ce the command event that occurred when user clicked before the page
     * changed.
     */
    public void checkChangesCurrentStep(CommandEvent ce){
        WWizardStep crtStep = getCrtStep();
        String cls = "";
        boolean hardwareChanged = false;
        boolean checkedChanges = false;
            
        cls = getStepClass(crtStep);
        // getStepClass never returns null. It returns "" for a null or unlisted step, and then no
        // check runs.
        if (cls == null || cls.length() == 0){
            return;
        }
        try {
        	hardwareChanged = false;
        	
	        //Check to see if hardware changes have occured within the indicated
            //step.
            if (cls.equals(GENERAL_STEP)){
                hardwareChanged = getModel().checkMachineTypeChanged();
                checkedChanges = true;
            } 
            if (cls.equals(DEFINE_LICENSED_STEP)){
            	hardwareChanged = getModel().checkESSsNumberChanged();
            	checkedChanges = true;
            }
            if (cls.equals(STORAGE_TYPE_STEP)){
            	hardwareChanged = getModel().checkStorageTypeChanged();
            	checkedChanges = true;
            }
            if (cls.equals(DEFINE_DDM_STEP)){
                hardwareChanged = getModel().checkDDMsChanged(false);
                checkedChanges = true;
            }
            
            //No changes detected.
            //Reset prompt so that user will be prompted if they return to page.
            if (!hardwareChanged && checkedChanges) {
                this.setUserPromptedInStep(cls, false);
            }
            
            //After backend checks have been performed, verify with user if 
            //hardware changes exist.
	        if (!wasUserPrompted() && !wasUserPromptedInStep(cls)){
	        	if (hardwareChanged){
                    showHardwareChangeWarning(ce, cls);
	            }
            }
        }
        catch (ConsoleException ce2){
            this.getCrtStep().addMessage(ce2);
        } 
    }
    
    
    /*
     * This method should be called after the action event occurs.  If the
     * page has changed, the previous step is checked for hardware changes and
     * the user is warned if changes exist that were not yet confirmed.
     * @param ce the command event that occurred when the user clicked the next button.
     */
    public void checkChangesPreviousStep(CommandEvent ce){
        String cls = "";
        boolean hardwareChanged = false;
        boolean checkedChanges = false;
        
        // Runs only when the current step's class differs from the step seen last time.
        if (!stepChanged()){
            return;
        }
        cls = getStepClass(prevStep);
        if (cls == null || cls.length() == 0){
            return;
        }
        try {
        	hardwareChanged = false;
        	
            //Check to see if hardware changes have occured within the indicated
            //step.
            if (cls.equals(DEFINE_LICENSED_STEP)){
            	hardwareChanged = getModel().checkLicensedChanged();
            	checkedChanges = true;
            }
            if (cls.equals(SPECIFY_ADAPTERS_STEP)){
                hardwareChanged = getModel().checkAdaptorsChanged(false);
                checkedChanges = true;
            }
            
            //No changes detected.
            //Reset prompt so that user will be prompted if they return to page.
            if (!hardwareChanged && checkedChanges) {
                this.setUserPromptedInStep(cls, false);
            }
            
            //After backend checks have been performed, verify with user if 
            //hardware changes exist.
	        if (!wasUserPrompted() && !wasUserPromptedInStep(cls)){
	        	if (hardwareChanged){
                    showHardwareChangeWarning(ce, cls);
	            }
            }
        }
        catch (ConsoleException ce2){
            this.getCrtStep().addMessage(ce2);
        }
        // prevStep moves forward only here. The early returns above leave it as it was.
        prevStep = this.getWizard().getCurrentStep();
    }    
    
    /*
     * Overrides EssWizardPage commandPerformed() method.
     */
    public void commandPerformed(CommandEvent ce) {
        // super runs first, so the current step already reflects this command when the previous
        // step is checked below.
        super.commandPerformed(ce);
        String action = ce.getCommandName();
        boolean finish = false;
        
        if (action != null) {
            // Finishing skips the resource checks here, because finish() makes the same check
            // itself.
            if (action.equals("wizardCompleted")) {
                finish = true;
            }
        }
        
        boolean updates = false;
        LogUtilities.log(this,"commandPerformed","This page ID : "+getID()+", time : "+ new Date().toString());
        if (!finish){
            try {
                // Throws when the resource has changed or been deleted on the backend. Either
                // exception type disables navigation and ends the handling.
                getModel().currentResourceChangedOrDeleted();
            }
            catch (ConsoleException e){
                updates = true;
                this.processUpdatesCurrentResource(ce, e);
            }
            catch (MultipleConsoleExceptions e){
                updates = true;
                this.processUpdatesCurrentResource(ce, e);
            }
            if (updates){
                return;
            }
            checkChangesPreviousStep(ce);
        }
    }
    

    /*
     * Initializes the wizard, adds and initializes its steps and makes the
     * first step current.
     */
    public WContainer create() throws ConsoleException { 
        LogUtilities.logEntry(this,"create()",null);
        
    	//init the wizard with all of the available options
        int crtOptions = 255;
    	initWizard(crtOptions);
    	
        // Steps must be added before initializeSteps can find them. prevStep is then seeded with
        // step 0, so the first navigation is compared against it.
        addSteps();
        initializeSteps();    
        getWizard().setCurrentStepIndex(0);
        prevStep = this.getWizard().getCurrentStep();

        LogUtilities.logExit(this,"create()",null);
        
        return getWizard();
    }
    
    public void destroy() {
        LogUtilities.log(this,"destroy()",null);
    }
    
    public boolean finish(CommandEvent cEvent) throws ConsoleException{
        LogUtilities.logEntry(this,"finish()",null);
        boolean result = false;
        boolean longRunningTask = false;
        boolean updates = false;
        
        try {
            // Same resource check as in commandPerformed. If it fails, finish returns false
            // without modifying anything.
            getModel().currentResourceChangedOrDeleted();
        }
        catch (ConsoleException e){
            updates = true;
            this.processUpdatesCurrentResource(cEvent, e);
        }
        catch (MultipleConsoleExceptions e){
            updates = true;
            this.processUpdatesCurrentResource(cEvent, e);
        }
        if (updates){
            return false;
        }
        
        // On the long-running path, result stays false and the event listeners are not re-added.
        longRunningTask = getModel().isRunningAsLongTask();
        try{
            Hashtable inputData = new Hashtable();
            if(longRunningTask == false){
                result = getModel().modifyEssUnit(inputData);
            } else { //if we work on the long running task the result remains false
                // pass empty input data
                String taskBackendMethodName = "modifyEssUnit";
                inputData = new Hashtable();
                launchLongRunningTask( cEvent.getTriggerContext(), taskBackendMethodName, inputData);
            }      
        }
        catch(ConsoleException ce){
            // On this path result stays false, so the listeners below are re-added.
            this.getCrtStep().addMessage(ce);
        }
        catch(LongRunningTaskException lre){
            lre.printStackTrace();
        }

        // True only on the synchronous path when modifyEssUnit returned false or threw.
        if (longRunningTask == false && result==false) {
            // re-add the event listeners after the finish
            getModel().addEventListeners();
        }
        // Marked dirty whatever the outcome, including after a long-running task is launched.
        setDirty(cEvent.getTriggerContext());
        LogUtilities.logExit(this,"finish()",null);
        return result;
    }

    public void refresh(){
        LogUtilities.logEntry(this,"refresh()",null);
        LogUtilities.logExit(this,"refresh()",null);
    }
    

    public void resetWizard() throws ConsoleException {
        LogUtilities.logEntry(this,"resetWizard()",null);
        //Clear all sub steps and reset all steps.  Show only 1st step.
        Enumeration e = getWizard().getSteps();
        EssWizardStep currentStep = null;
        
        while (e.hasMoreElements()){
            currentStep = (EssWizardStep)e.nextElement();
            if (currentStep.hasSubSteps()){
                int subCnt = currentStep.getSubStepCount();
                for (int i = 0; i < subCnt; i++){
                    currentStep.removeSubStepAt(i);
                }
            }
            currentStep.resetWizardStep();
            // After a reset, only the first step stays accessible.
            if (!currentStep.equals(getWizard().getStepAt(0))){
                currentStep.setAccessible(false);
            }
        }
        LogUtilities.logExit(this,"resetWizard()",null);
    }
  
    /*
     * Displays a message whose OK button closes the message and the task.
     * @param ce the command event used to display the message.
     * @param msgCode the message id to display.
     */
    public void showChangeResourceMessage(CommandEvent ce, String msgCode){
        LogUtilities.log(this,"showChangeResourceMessage()","Enter");
        
        //The separate button listener used to handle the action.  This
        //listener will complete post processing.
        ICommandListener okButtonListener = new ICommandListener(){
            public void commandPerformed(CommandEvent cEvent){
                String command = cEvent.getCommandName();
                // command must be non-null here. Every command, not only OK_BUTTON, closes both
                // the message and the task.
                if (command.equals("OK_BUTTON")){
                    LogUtilities.log(this,"showChangeResourceMessage()","Close task");
                }
                //Regardless of which button is selected, close the message and task.
                closeMessagePage(cEvent);
                getEssWizard().getPage().closeTask(cEvent);
            }
        };
        ConsoleMessage msg = new ConsoleMessage(msgCode);
        msg.addButton("OK_BUTTON","OK_BUTTON",okButtonListener);
        showMessagePage(ce, msg);
        LogUtilities.logExit(this,"showChangeResourceMessage()","Exit");
    }
    
    /*
     * Determines what step class is associated with the given step.
     * The string returned is the class name of the step, or an empty
     * string if the step is not known.
     * @param step the step whose class is being referenced.
     * @return String the name of the step class
     */
    protected String getStepClass(WWizardStep step){
        // The verification step maps to a name but has no model check, flag or reject action in
        // this class.
        String strClass = "";
        
        if (step instanceof ModifyEssUnitGeneralInfoStep){
            strClass = GENERAL_STEP;
        }
        else if (step instanceof ModifyEssUnitDefineLicensedFunctionStep){
            strClass = DEFINE_LICENSED_STEP;
        }
        else if (step instanceof ModifyEssUnitStorageTypeDetailsStep){
            strClass = STORAGE_TYPE_STEP;
        }
        else if (step instanceof ModifyEssUnitDefineDDMStep){
            strClass = DEFINE_DDM_STEP;
        }
        else if (step instanceof ModifyEssUnitSpecifyAdapterStep){
            strClass = SPECIFY_ADAPTERS_STEP;
        }
        else if (step instanceof ModifyEssUnitVerificationStep){
            strClass = VERIFICATION_STEP;
        }
        return strClass;
    }
    
    protected ModifyEssUnitStorageTypeDetailsStep getStorageTypeStep() throws ConsoleException {
        // Created on first use and kept for the life of this wizard. If creation fails, the error
        // goes to LogUtilities.throwError, and activateStorageTypeSubStep still checks for null.
        if (storageTypeStep == null){
            createStorageTypeStep();
        }
        return storageTypeStep;
    }

    /*
     * Flags the internal model bean to indicate if the user has been prompted for
     * confirmation of a particular step.
     * @param step the step class within which the user was prompted
     * @param prompted boolean indicator of user's answer
     */
    protected void setUserPromptedInStep(String step, boolean prompted){
        // step must be non-null. VERIFICATION_STEP and unknown names are ignored, and model errors
        // are shown on the current step instead of thrown.
        try {
            if (step.equals(GENERAL_STEP)){
                getModel().getGenInfoStepBean().setUserPrompted(prompted);
            }
            else if (step.equals(DEFINE_LICENSED_STEP)){
                getModel().getDefineLicensedStepBean().setUserPrompted(prompted);
            }
            else if (step.equals(STORAGE_TYPE_STEP)){
                getModel().getStorageTypeStepBean().setUserPrompted(prompted);
            }
            else if (step.equals(DEFINE_DDM_STEP)){
                getModel().getDefineDDMStepBean().setUserPrompted(prompted);
            }
            else if (step.equals(SPECIFY_ADAPTERS_STEP)){
                getModel().getSpecifyAdapterStepBean().setUserPrompted(prompted);
            }
        }
        catch (ConsoleException ce){
            getCrtStep().addMessage(ce);
        }
    }
    
    protected void addSteps() throws ConsoleException {
        LogUtilities.logEntry(this,"addSteps()",null);
        
        //Add all steps with the exception of the storage type step.  The
        //storageTypeStep does not become part of the main wizard's list
        //of steps.  It is added as sub step of the licensed step.
        addStep(GENERAL_STEP);
        // Steps are added in this order, so index 0 is the general step. create makes it current
        // and resetWizard keeps it accessible.
        addStep(DEFINE_DDM_STEP);
        addStep(DEFINE_LICENSED_STEP);      
        addStep(SPECIFY_ADAPTERS_STEP);
        addStep(VERIFICATION_STEP);                  
        LogUtilities.logExit(this,"addSteps()",null);
    }
    
    protected void createStorageTypeStep() throws ConsoleException {
        if (storageTypeStep == null){
            try {
                // Loaded by name through reflection. Any failure, whether lookup, instantiation,
                // init or initialize, is wrapped as PAGE_NOT_DEFINED.
                Class loadClass = Class.forName(STORAGE_TYPE_STEP);
                storageTypeStep = (ModifyEssUnitStorageTypeDetailsStep)loadClass.newInstance();
                storageTypeStep.setPage(this);
                storageTypeStep.init();
                storageTypeStep.initialize();
            }
            catch(Exception e){
                ConsoleException consoleException = new ConsoleException(
                                                ConsoleConstants.PAGE_NOT_DEFINED,e,null);
                LogUtilities.throwError(this,"create",consoleException);
            }
        }
    }
    
    /*
     * Initializes each wizard step.
     * @exception ConsoleException step initialization failed.
     */
    protected void initializeSteps() throws ConsoleException {
        
        LogUtilities.logEntry(this,"initializeSteps()",null);
        PsWizardStep step = null;
        
        // Each cast requires findStep to return that exact step type. The storage type step is not
        // listed because createStorageTypeStep initializes it.
        step = findStep(GENERAL_STEP);
        ((ModifyEssUnitGeneralInfoStep)step).initialize();

        step = findStep(DEFINE_DDM_STEP);
        ((ModifyEssUnitDefineDDMStep)step).initialize();
        
        step = findStep(DEFINE_LICENSED_STEP);
        ((ModifyEssUnitDefineLicensedFunctionStep)step).initialize();
        
        step = findStep(SPECIFY_ADAPTERS_STEP);
        ((ModifyEssUnitSpecifyAdapterStep)step).initialize();
        
        step = findStep(VERIFICATION_STEP);
        ((ModifyEssUnitVerificationStep)step).initialize();
        
        LogUtilities.logExit(this,"initializeSteps()",null);
    }

    /*
     * Shows the exception on the current step and disables the back, next
     * and finish buttons.
     * @param ce the command event triggering update
     * @param cEx the exception describing error to user
     */
    protected boolean processUpdatesCurrentResource(CommandEvent ce, ConsoleException cEx){
        LogUtilities.logEntry(this,"processUpdatesCurrentResource()","Entry");
        this.getCrtStep().addMessage(cEx);
        // Nothing in this class enables these buttons again after a changed or deleted resource is
        // reported. The return value is always true.
        setBackButtonEnabled(false);
        setNextButtonEnabled(false);
        setFinishButtonEnabled(false);
        return true;
    }
    
    /*
     * Shows the exceptions on the current step and disables the back, next
     * and finish buttons.
     * @param ce the command event triggering update
     * @param mcEx the exceptions describing errors to user
     */
    protected boolean processUpdatesCurrentResource(CommandEvent ce, MultipleConsoleExceptions mcEx){
        LogUtilities.logEntry(this,"processUpdatesCurrentResource()","Entry");
        this.getCrtStep().addMessage(mcEx);
        setBackButtonEnabled(false);
        setNextButtonEnabled(false);
        setFinishButtonEnabled(false);
        LogUtilities.logExit(this,"processUpdatesCurrentResource()","Exit");
        return true;
    }
    
    /*
     * Calls refresh on the current step.  Multiple exceptions are shown on
     * the current step; a single ConsoleException is ignored.
     */
    protected void refreshCurrentStep(){ 
        WWizardStep step = this.getCrtStep();
        try {
            ((PsWizardStep)step).refresh();
        }
        catch (MultipleConsoleExceptions e){
        	getCrtStep().addMessage(e);
        }
        catch (ConsoleException e){
        	// A single ConsoleException is not shown to the user.
        }
    }
    
    //Refresh all wizard steps and mark them dirty
    protected void refreshSteps() throws ConsoleException, MultipleConsoleExceptions {
        // Steps that are not EssWizardStep are skipped. An exception from one refresh stops the
        // loop, so the remaining steps are neither refreshed nor marked dirty.
        int stepCount = this.getStepCount();
        WWizardStep crtStep = null;
        EssWizardStep essCrtStep = null;
        for (int i=0;i<stepCount;++i) {
            crtStep = this.getWizard().getStepAt(i);
            if (crtStep instanceof EssWizardStep) {
                essCrtStep = (EssWizardStep)crtStep;
                essCrtStep.refresh();
                essCrtStep.setDirty(true);
            }
        }
    }            
    
    /*
     * Undo changes to backend model linked to the indicated step.
     * @param step the step class where changes occurred.
     */
    protected void rejectChangesFromStep(String step){
        // Mirrors setUserPromptedInStep: the verification step and unknown names do nothing.
        try {
            if (step.equals(GENERAL_STEP)){
            	getModel().rejectHardwareChangesGeneralStep();
            }
            else if (step.equals(DEFINE_LICENSED_STEP)){
            	getModel().rejectHardwareChangesDefineLicensedStep();
            }
            else if (step.equals(STORAGE_TYPE_STEP)){
            	getModel().rejectHardwareChangesStorageTypeStep();
            }
            else if (step.equals(DEFINE_DDM_STEP)){
            	getModel().rejectHardwareChangesDefineDDMStep();
            }
            else if (step.equals(SPECIFY_ADAPTERS_STEP)){
            	getModel().rejectHardwareChangesSpecifyAdaptersStep();
            }
        }
        catch (ConsoleException ce){
            getCrtStep().addMessage(ce);
        }
    }
    
    /*
     * Notifies user that changes have occurred for the data within step they are leaving.
     * @param cEvent the cEvent used to display popup message.
     * @param step the name of the step currently effected
     */
    protected void showHardwareChangeWarning(CommandEvent cEvent, String step){
        // One listener serves both buttons and remembers which step raised the warning.
        ICommandListener cmdListener = new WizardCmdListener(step);
        
        ConsoleMessage cMsg = new ConsoleMessage(CfgMessageConstants.MODIFY_STORAGE_UNIT_MESSAGE);
        cMsg.addButton("CONTINUE_BUTTON","CONTINUE_BUTTON",cmdListener);
        cMsg.addButton("CANCEL_BUTTON","CANCEL_BUTTON",cmdListener);
        showMessagePage(cEvent, cMsg);
    }
    
    /*
     * Checks whether the current step differs from the previous step,
     * comparing both the previous and current step values.
     */
    protected boolean stepChanged(){
        boolean changed = false;
        WWizardStep crtStep = this.getCrtStep();
        
        if (crtStep != null && prevStep == null){
            return true;
        }
        else if (crtStep == null && prevStep != null){
            return true;
        }
        else if (crtStep == null && prevStep == null){
            return false;
        }
        
        // Steps are compared by class, so two instances of the same step class count as unchanged.
        // Both values are non-null here.
        changed = !(crtStep.getClass().equals(prevStep.getClass()));
        return changed;
    }
    
    /*
     * Queries the model to determine if user has been prompted for confirmation of action.
     * Returns true if user has actually been prompted otherwise false.
     */
    protected boolean wasUserPrompted(){
        boolean promptedInGeneral = false;
        boolean promptedInDefineLicensed = false;
        boolean promptedInStorageDetails = false;
        boolean promptedInDefineDDM = false;
        boolean promptedInSpecifyAdapters = false;
        boolean promptedInAnySteps = false;
        
        ModifyEssUnitModel model = this.getModel();
        
        // If any bean lookup throws, the result stays false, so callers treat the user as not
        // prompted.
        try{
            promptedInGeneral = model.getGenInfoStepBean().wasUserPrompted();
            promptedInDefineLicensed = model.getDefineLicensedStepBean().wasUserPrompted();
            promptedInStorageDetails = model.getStorageTypeStepBean().wasUserPrompted();
            promptedInDefineDDM = model.getDefineDDMStepBean().wasUserPrompted();
            promptedInSpecifyAdapters = model.getSpecifyAdapterStepBean().wasUserPrompted();
            promptedInAnySteps = promptedInGeneral
                              || promptedInDefineLicensed
                              || promptedInStorageDetails
                              || promptedInDefineDDM
                              || promptedInSpecifyAdapters;
        }
        catch (ConsoleException ce){
            getCrtStep().addMessage(ce);
        }
        return promptedInAnySteps;
    }
    
    /*
     * Queries the model to determine if user has been prompted and confirmed
     * changes in the indicated step.
     * @param step the specific step where user confirmation is being checked.
     */
    protected boolean wasUserPromptedInStep(String step){
        // Unknown names and the verification step yield false.
        boolean promptedInStep = false;
        
        try{
            if (step.equals(GENERAL_STEP)){
                promptedInStep = getModel().getGenInfoStepBean().wasUserPrompted();
            }
            else if (step.equals(DEFINE_LICENSED_STEP)){
                promptedInStep = getModel().getDefineLicensedStepBean().wasUserPrompted();
            }
            else if (step.equals(STORAGE_TYPE_STEP)){
                promptedInStep = getModel().getStorageTypeStepBean().wasUserPrompted();
            }
            else if (step.equals(DEFINE_DDM_STEP)){
                promptedInStep = getModel().getDefineDDMStepBean().wasUserPrompted();
            }
            else if (step.equals(SPECIFY_ADAPTERS_STEP)){
                promptedInStep = getModel().getSpecifyAdapterStepBean().wasUserPrompted();
            }
        }
        catch (ConsoleException ce){
            getCrtStep().addMessage(ce);
        }
        return promptedInStep;
    }

    
    /*
     * Command Listener Inner Class
     * Handles the buttons of the hardware change warning message.
     */
    public class WizardCmdListener implements ICommandListener {
        public WizardCmdListener(String stepClassName){
            stepClass = stepClassName;
        }
        
        /*
         * ICommandListener implementation
         */
        public void commandPerformed(CommandEvent cEvent){
            String command = cEvent.getCommandName();
                                    
            // Only CANCEL_BUTTON rejects. Any other command counts as acceptance and sets the
            // step's flag, which through wasUserPrompted suppresses warnings in every step.
            if (command.equals("CANCEL_BUTTON")){
                LogUtilities.log(this,"commandPerformed()","user rejected change");
                rejectChangesFromStep(stepClass);
                refreshCurrentStep();
            }
            else {
                LogUtilities.log(this,"commandPerformed()","user accepted change");
                setUserPromptedInStep(stepClass, true);
            }
            // The message closes in both cases. refresh() in this class only logs.
            closeMessagePage(cEvent);
            refresh();
        }
        //Implementation details
        private String stepClass = "";
    }

    
    /**
     * Held here rather than in the wizard's step list. It appears only as a sub step of the
     * licensed step.
     */
    private ModifyEssUnitStorageTypeDetailsStep storageTypeStep = null;    
    /**
     * Null until create() sets it to the first step.
     */
    private WWizardStep prevStep = null;
}
