package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 *<li><b>Description</b> 
 *<p>
 *<ul>
 *    This is a component allowing the user to admin ESS units
 *    This component contains the wizard for modifying an existing resource of type ESS_UNIT.
 *   <BR>
 *</ul>
 *</li>
 **/
public class ModifyEssUnitRasWizard extends ModifyEssUnitWizard
{
  
  // ---------------------
  // Protected Constants
  // ---------------------
  protected static final String GENERAL_STEP      = "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitRasGeneralInfoStep";
  /**
   * These constants are full class names. getStepClass maps step instances to them, and
   * createStorageTypeStep loads STORAGE_TYPE_STEP by name, so renaming a class means updating its
   * string.
   */
  protected static final String DEFINE_LICENSED_STEP        = "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitRasDefineLicensedFunctionStep";
  protected static final String STORAGE_TYPE_STEP   = "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitRasStorageTypeDetailsStep";
  protected static final String VERIFICATION_STEP   = "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitRasVerificationStep";


  /**
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *  Constructs the wizard
   *<br>
   *</ul>
   *</li>
   **/
  public ModifyEssUnitRasWizard(){
    LogUtilities.log(this, "ModifyEssUnitRasWizard()", null);
  }

  /**
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   * Retrieve the model
   *<br>
   *</ul>
   *</li>
   *@return ModifyEssUnitModel
   **/
  public ModifyEssUnitModel getModel(){
	LogUtilities.log(this, "getModel()", null);
	// The stored model must be a ModifyEssUnitRasModel or this cast fails.
	return (ModifyEssUnitRasModel) m_model;
  }
  
    
  /** Adds/removes the 'Define Flash Copy/Remote Mirror Copy' sub-step (from being
   * ... a sub-step of 'define additional licensed functions').  Ie,  
   * </p> activates/inactivates this sub-step. 
   *</li>
   */
  public void activateStorageTypeSubStep(boolean activate, boolean verify) throws ConsoleException
  {
	  LogUtilities.logEntry(this, "activateStorageTypeSubStep", "");
	  
	  WWizardStep definelicensedStepRef = findStep(DEFINE_LICENSED_STEP);
	  WWizardStep definedesignationStepRef = findStep("com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep");

	  if (activate){
		  // A step is added only when there are no sub-steps, so repeated activation never adds a
		  // duplicate.
		  if (! definelicensedStepRef.hasSubSteps() )
			  if ( getStorageTypeStep() != null)
			  {

				  definelicensedStepRef.addSubStep(getStorageTypeStep());
			  }
	  }
	  else
	  {
		  // Removing index 0 assumes the storage type step is the only sub-step.
		  if (definelicensedStepRef.hasSubSteps())
			  definelicensedStepRef.removeSubStepAt(0);
	  }

	  LogUtilities.logExit(this, "activateStorageTypeSubStep", "");
    
  } // end activateStorageTypeSubStep

   
   /** Overrides super-class' method.  If a hardware change is detected in the
   *  ... current step, the user is prompted whether changes are to be kept
   *  ... or rejected.
   */
  public void checkChangesCurrentStep(CommandEvent cmdEvent) 
  {
    WWizardStep crtStep = getCrtStep();
    String step = "";
    boolean userPrompted = false; 
    boolean checkForChanges = false;
    
    step = getStepClass(crtStep);
    // Steps that getStepClass does not know give an empty name and are not checked.
    if (step == null || step.length() == 0)
    	return ;
    
    try
    {    
    		userPrompted = false; 
      	checkForChanges = false;
      	
    		if (step.equals(GENERAL_STEP)) 
    		{  
    			userPrompted = getModel().checkMachineTypeChanged();    			   			
    			checkForChanges = true;
    		}  

    		if (step.equals(STORAGE_TYPE_STEP)) 
    		{  
    			userPrompted = getModel().checkStorageTypeChanged();    			    			
    			checkForChanges = true;
    		}  
    		
    		if (step.equals("com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep")) 
    		{  
    			userPrompted = getModel().checkDDMsChanged(false);    			    			
    			checkForChanges = true;
    		}  
    		
    		// When a check finds nothing to prompt about, the step's flag is cleared so a later
    		// change prompts again.
    		if (!userPrompted && checkForChanges)
    		{
    			// Reset stored to determine if user was prompted
    			setUserPromptedInStep(step, false);
    		}
    		 
    		// The warning appears only when a check reports a change and no step bean records an
    		// earlier prompt.
    		if( ! (this.wasUserPrompted() || this.wasUserPromptedInStep(step)) && userPrompted)
    		{
    			// Prompt user to keep or reject changes
    			showHardwareChangeWarning(cmdEvent, step);
    		}

    		
    		
    }
    catch (ConsoleException ce)
    {
      getCrtStep().addMessage(ce);   
      return;
    }
           
  } // end checkChangesCurrentStep()   
  
 
 /** Overrides super-class' method.  If a change in licensed functions is
   *  ... detected in the previous step, the user is prompted whether changes
   *  ... are to be kept or rejected.
   */
   public void checkChangesPreviousStep(CommandEvent cmdEvent)
   {   
 
	 String step = "";
     boolean userPrompted = false; 
     boolean checkForChanges = false;
     
     // These early returns leave prevStep as it was. After a caught ConsoleException it is still
     // synced at the end.
     if (!stepChanged())
    	 return;
       
     
     // prevStep holds the step shown before the current one; create() seeds it with the first
     // step.
     step = getStepClass(prevStep); // Class of the previously displayed step
     if (step == null || step.length() == 0)
    	 return;
     
     try{
    	 userPrompted = false; 
    	 checkForChanges = false;
    	 
    	 
		if (step.equals(DEFINE_LICENSED_STEP)) {
			userPrompted = getModel().checkLicensedChanged();
			checkForChanges = true;
		}  

  		if (!userPrompted && checkForChanges)
  		{
  			// Reset stored to determine if user was prompted
  			setUserPromptedInStep(step, false);
  		}
     	         
		if( ! (this.wasUserPrompted() || this.wasUserPromptedInStep(step)) && userPrompted)
		{
			// Prompt user to keep or reject changes
			showHardwareChangeWarning(cmdEvent, step);
		}

     } catch (ConsoleException ce) {       
       
    	 getCrtStep().addMessage(ce);
     }
     
     // done processing displays for new step - sync
   	prevStep = getWizard().getCurrentStep(); 	   

   }  

  /**
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   * Wizard initialization: sets up the wizard, adds and initializes the
   * ... steps and selects the first step.
   *<br>
   *</ul>
   *</li>
   *@return WContainer
   **/
  public WContainer create() throws ConsoleException {
	  
    LogUtilities.logEntry(this, "create()", null);


    // Wizard feature flags
    int flags = 255;
    
    initWizard(flags);

    // Steps must be added before initializeSteps, which finds them by name and casts them to their
    // concrete classes.
    addSteps();
    initializeSteps();
    
    // Start at the first step
    getWizard().setCurrentStepIndex(0);
    // prevStep is seeded so the first step change is compared against step 0.
    prevStep = getWizard().getCurrentStep();
      
    LogUtilities.logExit(this, "create()", null);
    
    return getWizard();
  } // end create()

  
  /**
   * The first matching instanceof wins, so a subclass must be tested before its superclass.
   * Unknown steps map to "".
   */
  protected String getStepClass(WWizardStep stepRef)
  {
	  String stepClass = "";
	  
	  if (stepRef instanceof ModifyEssUnitRasGeneralInfoStep)
		  stepClass = GENERAL_STEP;
	  
	  else if (stepRef instanceof ModifyEssUnitRasDefineLicensedFunctionStep)
		  stepClass = DEFINE_LICENSED_STEP;
	  
	  else if (stepRef instanceof ModifyEssUnitRasStorageTypeDetailsStep)
		  stepClass = STORAGE_TYPE_STEP;
	  
	  else if (stepRef instanceof ModifyEssUnitDefineDDMStep)
		  stepClass = "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep";
	  
	  else if (stepRef instanceof ModifyEssUnitRasVerificationStep)
		  stepClass = VERIFICATION_STEP;
	  
	  return stepClass;
  } //getStepClass
  

  /**
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   * Returns the 'Define Flash Copy/Remote Mirror Copy' sub-step, creating
   * ... it on first use.
   *<br>
   *</ul>
   *</li>
   *@exception ConsoleException
   **/
  protected ModifyEssUnitStorageTypeDetailsStep getStorageTypeStep() throws ConsoleException {
	  // The step is created on first use and cached, so the sub-step added and removed is always
	  // the same instance.
	  if (storageTypeStep == null) {
		  createStorageTypeStep();
	  }
	  return storageTypeStep;
	  
  } // end getStorageTypeStep
  
  /**
   * Names not listed here, including VERIFICATION_STEP, are ignored.
   */
  protected void setUserPromptedInStep(String step, boolean b) {
	try {
   		if (step.equals(GENERAL_STEP)) 
   			getModel().getGenInfoStepBean().setUserPrompted(b);  
   			
   		else if (step.equals(DEFINE_LICENSED_STEP)) 
   			getModel().getDefineLicensedStepBean().setUserPrompted(b);  
   		
   		else if (step.equals(STORAGE_TYPE_STEP)) 
                getModel().getStorageTypeStepBean().setUserPrompted(b);

   		else if (step.equals("com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep")) 
                getModel().getDefineDDMStepBean().setUserPrompted(b);
   		
	  } catch (ConsoleException ce) {
		  getCrtStep().addMessage(ce);
	  }

	
} // end setUserPromptedInStep

  
  /**
   * Adds the general, DDM, licensed function and verification steps to
   * the wizard, in that order.
   *<br>
   */
  protected void addSteps() throws ConsoleException {
    LogUtilities.logEntry(this, "addSteps()", null);
    // The storage type step is not added here; activateStorageTypeSubStep attaches it as a
    // sub-step of the licensed function step. The order added is the order shown.
    addStep(GENERAL_STEP);
    addStep("com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep");
    addStep(DEFINE_LICENSED_STEP);
    addStep(VERIFICATION_STEP);
    
   
    LogUtilities.logExit(this, "addSteps()", null);
  } // end addSteps()

  
  /************** Protected Methods ***************/
 
 
  /**
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   * Creates the 'Define Flash Copy/Remote Mirror Copy' sub-step and
   *  caches it in this Wizard.  This call also performs initialisation on the 
   *  created step.
   *<br>
   *</ul>
   *</li>
   **/
  protected void createStorageTypeStep() throws ConsoleException
  {
	  if (storageTypeStep == null) {

		  try {

			  // Any failure, whether in loading, instantiating, casting or initializing, is
			  // wrapped as a PAGE_NOT_DEFINED ConsoleException.
			  Class stepClass = Class.forName(STORAGE_TYPE_STEP);
			  storageTypeStep = (ModifyEssUnitRasStorageTypeDetailsStep) stepClass.newInstance();
			  
			  // setPage must come before init, because the step reaches its wizard and model
			  // through getPage().
			  storageTypeStep.setPage(this);
			  storageTypeStep.init();
			  storageTypeStep.initialize();

		  } catch (Exception e) {
			  ConsoleException ce = new ConsoleException(ConsoleConstants.PAGE_NOT_DEFINED, e, null);
			  LogUtilities.throwError(this, "create", ce);
		  }

	  }  	
  }  // end createStorageTypeStep
  
	 /**
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   * Initializes the steps that have just been added to the wizard.
   *<br>
   *</ul>
   *</li>
   */
  protected void initializeSteps() throws ConsoleException { 
    LogUtilities.logEntry(this, "initializeSteps()", null);
  	
  	PsWizardStep stepRef = null;
  
  // Sync General Info Step
  	stepRef = findStep(GENERAL_STEP); 
  	((ModifyEssUnitRasGeneralInfoStep)stepRef).initialize();
  	
  	// DDM step
  	stepRef = findStep("com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep"); 
  	((ModifyEssUnitDefineDDMStep)stepRef).initialize();
  	
  	 // DefinelicensedStep step
  	stepRef = findStep(DEFINE_LICENSED_STEP); 
  	((ModifyEssUnitRasDefineLicensedFunctionStep)stepRef).initialize();
  
  	 // Verification step
  	stepRef = findStep(VERIFICATION_STEP); 
  	((ModifyEssUnitRasVerificationStep)stepRef).initialize();
  	
  	LogUtilities.logExit(this, "initializeSteps()", null);
    
  } // end initializeSteps

  /**
   * Names not listed here are ignored; a ConsoleException is shown on the current step.
   */
  protected void rejectChangesFromStep(String step) {
  	try {
   		if (step.equals(GENERAL_STEP)) 
   			getModel().rejectHardwareChangesGeneralStep();  
   		else if (step.equals(DEFINE_LICENSED_STEP)) 
   			getModel().rejectHardwareChangesDefineLicensedStep();
   		else if (step.equals(STORAGE_TYPE_STEP)) 
                getModel().rejectHardwareChangesStorageTypeStep(); 
   		else if (step.equals("com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep")) 
                getModel().rejectHardwareChangesDefineDDMStep(); 
  	  } catch (ConsoleException ce) {
  		  getCrtStep().addMessage(ce);
  	  }		
  } // end rejectChangesFromStep()
  
  protected boolean wasUserPrompted()
  { 
	  boolean wasPrompted = false;
	  ModifyEssUnitModel model = getModel();
	  boolean gs = false;
	  boolean ld = false;
	  boolean st = false;
	  boolean dd = false;
	  
  	try {
  		// A failure on any bean returns false, even if an earlier bean recorded a prompt, because
  		// the result is combined only after all four reads.
  		gs = model.getGenInfoStepBean().wasUserPrompted();
  		ld = model.getDefineLicensedStepBean().wasUserPrompted();
  		st = model.getStorageTypeStepBean().wasUserPrompted();
  		dd = model.getDefineDDMStepBean().wasUserPrompted();
  		
  		wasPrompted = gs || ld || st || dd;
  		
	  } catch (ConsoleException ce) {
		  getCrtStep().addMessage(ce);
	  }
	  
	  return wasPrompted;
  } // end wasUserPrompted()
  
  /**
   * Returns false for an unknown step name or when the bean cannot be read.
   */
  protected boolean wasUserPromptedInStep(String step)
  { 
	  boolean wasPrompted = false;
	  
	  try {
   		if (step.equals(GENERAL_STEP)) 
  			wasPrompted = getModel().getGenInfoStepBean().wasUserPrompted(); 	  			
   			
  		else if (step.equals(DEFINE_LICENSED_STEP)) 
  			wasPrompted = getModel().getDefineLicensedStepBean().wasUserPrompted();
   		
  		else if (step.equals(STORAGE_TYPE_STEP)) 
  			wasPrompted = getModel().getStorageTypeStepBean().wasUserPrompted(); 

  		else if (step.equals("com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep")) 
  			wasPrompted = getModel().getDefineDDMStepBean().wasUserPrompted(); 
  		
	  } catch (ConsoleException ce) {
		  getCrtStep().addMessage(ce);
	  }
	  
	  return wasPrompted;
  } // end wasUserPromptedInStep()
  

  /*************** Private Attributes ***************/
  private ModifyEssUnitRasStorageTypeDetailsStep storageTypeStep=null;
  private WWizardStep prevStep = null;  
 

}
