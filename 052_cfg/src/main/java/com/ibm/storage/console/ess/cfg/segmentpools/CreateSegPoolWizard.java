package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**

 * Create a new extent pool wrapper.
 *
 * @see com.ibm.storage.console.ess.adaptor.EssWizardPage
 */

public class CreateSegPoolWizard extends EssWizardPage {

	/**
	 * set the steps for automatic configuration
	 *
	 */
	public void setAutoSteps() {

		// Hides dummy, properties, select ranks, reserve and verification, then shows requirement,
		// reserve and verification at 1, 2 and 3. Reserve and verification are hidden first, so
		// they always end at those places. With definition at index 0 the order is definition,
		// requirement, reserve, verification. hideStep runs only for steps in the wizard and
		// showStep only for steps not in it, so repeated calls add no duplicates.
		LogUtilities.logEntry(this,"setAutoSteps()", null);

		WWizardStep aStep = null;

		// hide the dummy step
		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDummyStep" );
		// only hide the step if it is currently in the wizard
		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep))) {

			// make sure the step is not accessible
			aStep.setAccessible( false );
			// remove this step from the wizard
			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDummyStep" );
		} // end if

		// hide the properties step
		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolPropsStep" );
		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep))) {
			//make sure the step is not complete and is not accessible
			aStep.setAccessible(false);
			// Marked not complete, so the step has to be completed again if custom mode shows it
			// later.
			aStep.setComplete(false);

			//remove this next step from the wizard but only if the step has been added already
			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolPropsStep" );
		} // end if

		aStep = findStep ( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolSelectRanksStep" );
		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep))) {
			//make sure the step is not accessible

			aStep. setAccessible(false);

			//remove this nextstep from the wizard but only if the step has been added already
			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolSelectRanksStep");
		} // end if

		// Hidden here although it is shown again below, so it lands at index 2 wherever it was
		// before.
		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep" );
		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep) )){
			//make sure the step is not complete and is not accessible
			aStep.setAccessible(false);
			aStep.setComplete(false);

			//remove this nextstep from the wizard but only if the step has been added already
			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep" );
		} // end if

		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep");
		if ( ( null != aStep ) && ( -1 != this.getWizard().indexOfStep(aStep)) ){
			//make sure the step is not accessible
			aStep.setAccessible(false);

			//remove this nextstep from the wizard but only if the step has been added already
			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep");
		}// end if

		// ADD ANY STEPS NOT YET VISIBLE IN THE CASE THE USER IS NAVIGATING BACK AND FORTH
		aStep = findStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolRequirementStep");
		// Make sure this next step is visible only once
		if ( null != aStep ) {
			// this requirement step is not in the wizard yet
			if ( -1 == this.getWizard().indexOfStep(aStep)) {
				// add if it not already there
				showStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolRequirementStep",1);
			} // end if
		} // end if

		aStep = findStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep");
		// Make sure this next step is visible only once
		if ( null != aStep ) {
			// this reserve storage step is not in the wizard yet
			if ( -1 == this.getWizard().indexOfStep(aStep)) {
				// add if it not already there 
				showStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep",2);
			} // end if
		} // end if

		aStep = findStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep");
		// Make sure this next step is visible only once
		if ( null != aStep )  {
			// this verification step is not in the wizard yet
			if ( -1 == this.getWizard().indexOfStep(aStep)) {
				// it is not already there, add it in
				showStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep",3);
			} 
		}
	} // end setAutoSteps


	/**
	 * Returns null for every call.
	 */
	public Hashtable getContextForFavorites() {
		// Do not support the "add to favorites" function for CreateExtentPool
		return null;
	} // getContextForFavorites()

	/**
	 * Shows the Properties, Select Ranks, Reserve and Verification steps for custom configuration
	 *
	 */
	public void setCustomSteps() {

		// Hides dummy, requirement, reserve and verification, then shows properties, select ranks,
		// reserve and verification at 1 to 4. Properties and select ranks are not hidden first, so
		// if they are already present they keep their current places.
		LogUtilities.logEntry(this,"setCustomSteps()", null);

		WWizardStep aStep = null;

		// hide the dummy step
		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDummyStep" );
		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep))) {

			// make sure the step is not accessible
			aStep.setAccessible( false );
			// remove this step from the wizard
			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDummyStep" );
		}

		aStep = findStep ( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolRequirementStep" );
		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep))) {
			//make sure the step is not complete and is not accessible

			aStep. setAccessible(false);
			// Marked not complete, so switching back to auto requires it to be completed again.
			aStep.setComplete(false);

			//remove this nextstep from the wizard but only if the step has been added already
			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolRequirementStep");
		}

		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep" );
		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep) )){
			//make sure the step is not complete and is not accessible
			aStep.setAccessible(false);
			aStep.setComplete(false);

			//remove this nextstep from the wizard but only if the step has been added already
			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep" );
		}

		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep");
		if ( ( null != aStep ) && ( -1 != this.getWizard().indexOfStep(aStep)) ){
			//make sure the step is not accessible
			aStep.setAccessible(false);

			//remove this nextstep from the wizard but only if the step has been added already
			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep");
		}// end if


		// Now show the appropriate steps
		// ADD ANY STEPS NOT YET VISIBLE IN THE CASE THE USER IS NAVIGATING BACK AND FORTH
		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolPropsStep");
		// Make sure this next step is visible only once
		if ( ( null != aStep ) && ( -1 == this.getWizard().indexOfStep(aStep)) ){

			showStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolPropsStep",1);
		}


		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolSelectRanksStep" );
		if ( ( null != aStep ) && (-1 == this.getWizard().indexOfStep(aStep) )) {

			// Skipped when the step is already present, so there is no duplicate when navigating
			// back and forth.
			showStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolSelectRanksStep",2);
		}

		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep" );
		if ( ( null != aStep ) && (-1 == this.getWizard().indexOfStep(aStep) )) {

			showStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep",3);
		}

		aStep = findStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep");
		if ( ( null != aStep ) && ( -1 == this.getWizard().indexOfStep(aStep)) ) {

			showStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep",4);
		}

	} // end setCustomSteps



	/**
	 * The cast throws ClassCastException if m_model is not a CreateSegPoolModel.
	 */
	public CreateSegPoolModel getModel() {
		return (CreateSegPoolModel) m_model;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardPage#create()
	 */
	public WContainer create() throws ConsoleException {

       	LogUtilities.logEntry(this, "create()", null);

       	initWizard(255);

       	// All seven steps are added in this order before any are hidden. The show and hide methods
       	// later rely on findStep finding each of them by class name.
       	addStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDefinitionStep");
       	addStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDummyStep");
       	addStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolPropsStep");
       	addStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolRequirementStep");
       	addStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolSelectRanksStep");
       	addStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep");
       	addStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep");
       	
       	// The definition step is the first step added and is never hidden in auto mode, so it is
       	// the starting step there.
       	getWizard().setCurrentStepIndex(0);
       	LogUtilities.log( this, "create()", "added all steps");

      	// if launching this wizard from Create Rank - then hide the dummy,
      	// properties, definition and select ranks steps
      	if ( getModel().getLaunchFromCreateRank() )  {
      		// Private and called only from here, right after every step was added.
      		setSpecialSteps();
      	}  // if launching the wizard from CreateRanks
      	else {
      		// Auto is the default step set when the wizard is not opened from create rank.
      		setAutoSteps();
      	}
       	LogUtilities.logExit( this, "create()", null);
       

        return getWizard();

    } // end create() method

    /**
     * Finish this wizard. Add whatever is needed to process the wizard.
     * @throws ConsoleException If an error occurs finishing this page.
     * @throws MultipleConsoleExceptions 
     */
    public boolean finish( CommandEvent ce ) throws ConsoleException, MultipleConsoleExceptions {
       
    	// The pool is created by a named long running task. Both branches mark the context dirty,
    	// and the method returns false in both cases.
    	LogUtilities.logEntry(this, "finish()", null);
    	
    	EssWizardStep currentStep = (EssWizardStep) this.getWizard().getCurrentStep();
        boolean ret = false;
        
        // launch the long running create task for the chosen configuration
       	if ( getModel().isCustom() ) {
       		this.launchLongRunningTask( ce.getTriggerContext(), "createCustomExtentPoolLongRunningTask", new Hashtable());
       		  // mark the application context dirty.
       		setDirty(ce.getTriggerContext());
       	}
       	else {
       		this.launchLongRunningTask( ce.getTriggerContext(), "createAutoExtentPoolLongRunningTask", new Hashtable());
       		// mark the application context dirty.
       		setDirty(ce.getTriggerContext());
       	}
        
        return ret;
    } // end finish()

    /**
     * Refreshes the page from the browser, swaps by events and removes all messages.
     * @param tc
     */
    public void browserRefresh(TriggerContext tc)
    {
    	// Messages are removed last, so any added by the refresh or by swapByEvents are cleared
    	// too.
    	String method_name = "browserRefresh(TriggerContext tc)";
    	LogUtilities.logEntry(this, method_name, "tc " + tc);
        super.browserRefresh(tc);
        swapByEvents(tc);
        removeAllMessages();
        LogUtilities.logExit( this, method_name, null);
    }

    /**
     * Does nothing at wizard level.
     *
     */
    public void refresh() {
    } // end refresh()    
    
    /**
     * Does nothing.
     * @param ce
     */
    public void refreshCurrentStep(CommandEvent ce){
    } // end refreshCurrentStep(CommandEvent ce)
    
    /**
     * method to show the definition step only.
     */
    public void showDefinitionStepOnly() {

       	// Hides every step after definition and shows only the dummy step at index 1. Unlike
       	// setAutoSteps and setCustomSteps, it does not change the accessible or complete flags of
       	// the hidden steps.
       	LogUtilities.logEntry(this,"showDefinitionStepOnly()", null);

       	WWizardStep aStep = null;
      		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolPropsStep" );
    		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep) )){
    			//remove this nextstep from the wizard but only if the step has been added already
    			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolPropsStep" );
    		} 
      		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolRequirementStep" );
    		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep))) {
    			//remove this nextstep from the wizard but only if the step has been added already
    			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolRequirementStep" );
    		}
      		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolSelectRanksStep" );
    		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep))) {
    			//remove this nextstep from the wizard but only if the step has been added already
    			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolSelectRanksStep" );
    		}
      		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep" );
    		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep))) {
    			//remove this nextstep from the wizard but only if the step has been added already
    			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep" );
    		}
      		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep" );
    		if ( ( null != aStep ) && (-1 != this.getWizard().indexOfStep(aStep))) {
    			//remove this nextstep from the wizard but only if the step has been added already
    			hideStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep" );
    		}
    		
    		aStep = findStep( "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDummyStep");
    		if ( null != aStep ) {
    			
    			if ( -1 == this.getWizard().indexOfStep(aStep)) {
    				this.showStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDummyStep", 1);
    			} // end if .... currently not visible, add it
    		} // end if
       	LogUtilities.logExit( this, "showDefinitionStepOnly()", null);
       	
    } // end showDefinitionStepOnly

    /**
     * do not show every step - if reaching this wizard page
     * thru Create Rank, then hide the dummy, properties, definition
     * and select ranks steps.
     */
    private void setSpecialSteps() {
    	// No indexOfStep check is made here, because create has just added every step, so all four
    	// are present. Requirement, reserve and verification stay visible.
    	this.hideStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDummyStep");
    	this.hideStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolPropsStep");
    	this.hideStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDefinitionStep");
    	this.hideStep("com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolSelectRanksStep");
    } // setSpecialSteps()
    
    
} // end class
