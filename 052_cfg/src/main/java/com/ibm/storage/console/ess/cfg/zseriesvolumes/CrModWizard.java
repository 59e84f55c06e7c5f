package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Base wizard for creating or modifying zSeries volumes.
 */
public abstract class CrModWizard extends EssWizardPage {

	/**
	 * @return the DefineAliasAssignments step.
	 */
		
	public CrModDefineAliasAssignmentsStep getCrModDefineAliasAssignmentsStep(){
		// findStep is looked up by the fully qualified class name given to addStep, so the two
		// strings must match exactly. If they don't, a null is returned and the caller hits
		// NullPointerException.
		return (CrModDefineAliasAssignmentsStep)findStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineAliasAssignmentsStep");
	}
	
	/**
	 * @return the CrModDefineVolCharacteristicsStep.
	 */
		
	public abstract CrModDefineVolCharacteristicsStep getCrModDefineVolCharacteristicsStep() ;
	
	/**
	 * @return the DefineVolNicknames step.
	 */
	public abstract CrModDefineVolNicknamesStep getCrModDefineVolNicknamesStep(); 
	
	/**
	 * @return the DefineVolProperties step.
	 */
	public abstract CrModDefineVolPropsStep getCrModDefineVolPropsStep();		

	
	/**
	 * @return the panel model cast to the CrModModel class.
	 */
	public CrModModel getCrModPanelModel() {
		LogUtilities.logEntry(this, "getCrModPanelModel", "");
		LogUtilities.logExit(this, "getCrModPanelModel", "");

		// Throws ClassCastException if the panel model is not a CrModModel.
		return (CrModModel) m_model;
	}
		
	/**
	 * @return the SelectSegPool step.
	 */
	public abstract CrModSelectSegPoolStep getCrModSelectSegPoolStep(); 
		
	/**
	 * @return the Verification step.
	 */
	public CrModVerificationStep getCrModVerificationStep(){
		return (CrModVerificationStep)findStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModVerificationStep");
	}


	/**
	 * Construct the wizard. It contains the following steps:
	 * 1. CrModSelectSegPoolStep
	 * 2. CrModDefineVolCharacteristicsStep
	 * 3. CrModDefineVolPropsStep
	 * 4. CrModDefineVolNicknamesStep
	 * 5. CrModDefineAliasAssignmentsStep
	 * 6. CrModVerificationStep
	 * 
	 * @return The container in which the wizard structure is placed.
	 * @throws ConsoleException when any error occurs.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create", "");

		// The steps must be added before initializeSteps, because that method finds each step by
		// name and would otherwise get null.
		initWizard();
		addSteps();
		
		initializeSteps();

		LogUtilities.logExit(this, "create", "");
		 
		// Return the wizard that has been setup
		return getWizard();
	}
	
	/**
	 * Adds the steps in the wizard.
	 * 
	 * @throws ConsoleException ConsoleException
	 */
	protected void addSteps() throws ConsoleException {
		LogUtilities.logEntry(this, "addSteps", "");

		// These names are the findStep keys used by the getters. Renaming a step class means
		// changing both places.
		addStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModSelectSegPoolStep");
		addStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineVolCharacteristicsStep");
		addStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineVolPropsStep");
		addStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineVolNicknamesStep");
		addStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineAliasAssignmentsStep");
		addStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModVerificationStep");
		

		LogUtilities.logExit(this, "addSteps", "");
	}
	
	/**
	 * Each step gets its bean from the panel model before initialize runs, because initialize
	 * reads from that bean.
	 */
	private void initializeSteps() throws ConsoleException {
		LogUtilities.logEntry(this, "initializeSteps", "");


		// set up the SelectSegPool step
		getCrModSelectSegPoolStep().setCrModSelectSegPoolBean(getCrModPanelModel().getCrModSelectSegPoolStepBean());
		getCrModSelectSegPoolStep().initialize();
		
		// set up the DefineVolCharacteristics step
		getCrModDefineVolCharacteristicsStep().setCrModDefineVolCharacteristicsStepBean(getCrModPanelModel().getCrModDefineVolCharacteristicsStepBean());
		getCrModDefineVolCharacteristicsStep().initialize();
		
		// set up the DefineVolProps step
		getCrModDefineVolPropsStep().setCrModDefineVolPropertiesStepBean(getCrModPanelModel().getCrModDefineVolPropertiesStepBean());
		getCrModDefineVolPropsStep().initialize();
		
		// set up the DefineVolNicknames step
		getCrModDefineVolNicknamesStep().setCrModDefineVolNicknamesStepBean(getCrModPanelModel().getCrModDefineVolNicknamesStepBean());
		getCrModDefineVolNicknamesStep().initialize();
		
		// set up the DefineAliasAssignements step
		getCrModDefineAliasAssignmentsStep().setCrModDefineAliasAssignmentsStepBean(getCrModPanelModel().getCrModDefineAliasAssignmentsStepBean());
		getCrModDefineAliasAssignmentsStep().initialize();
						
		// set up the Verification step
		getCrModVerificationStep().setCrModVerificationStepBean(getCrModPanelModel().getCrModVerificationStepBean());
		getCrModVerificationStep().initialize();

		
		LogUtilities.logExit(this, "initializeSteps", "");
	}

	
	


}
