package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * Wizard for creating an ESS Host System
 * 
 */

public class CreateHostWizard extends EssWizardPage {

   /**  flag to indicate if the Steps of the wizard can be accessed programatically in a random order
    * (the default behavoir is that the substeps must be completed in order) */
   private boolean randomAccessToSteps; 
   
   /**
    * 
    * @return Hashtable
    */
   public Hashtable getContextForFavorites() {
      LogUtilities.log(this, "getContextForFavorites()", null);
      return new Hashtable();
   }

   /**
    * Returns the CreateHostModel for the wizard.
    * 
    * @return CreateHostModel
    */
   public CreateHostModel getModel() {
      LogUtilities.log(this, "getModel()", null);
      return (CreateHostModel) m_model;
   }

   /**
    * create()
    * <p>
    * Creates the Wizard Component and adds steps and step contents
    * 
    * @return com.ibm.psw.wcl.core.WContainer
    */
   public WContainer create() throws ConsoleException {
      LogUtilities.logEntry(this, "create()", null);
      int flags = 0xFF;
      // Steps must be added before initializeSteps(), which finds each step by the same class name
      // used in addSteps().
      initWizard(18);
      addSteps();
      initializeSteps();
      // Starts the wizard on the general info step, the first one added.
      getWizard().setCurrentStepIndex(0);
      getWizard().addPropertyChangeListener(new MyPropertyChangeListener());
      LogUtilities.logExit(this, "create()", null);
      return getWizard();
   }

   /**
    * Gives each step its bean from the shared CreateHostModel before init() and initialize() run,
    * so every step starts from the same model. The wizard is then left in ordered navigation,
    * where the listener keeps later steps locked.
    */
   private void initializeSteps() throws ConsoleException {
      LogUtilities.logEntry(this, "initializeSteps()", null);

      EssWizardStep step;
      // genral info step
      step = (EssWizardStep)
               findStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostGeneralInfoStep");
      ((CreateHostGeneralInfoStep) step).setStepBean(getModel().getGenInfoStepBean());
      ((CreateHostGeneralInfoStep) step).init();
      ((CreateHostGeneralInfoStep) step).initialize();

      // host ports step 
      step = (EssWizardStep) 
                findStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostPortsStep");
      ((CreateHostPortsStep) step).setStepBean(getModel().getHostPortsStepBean());
      ((CreateHostPortsStep) step).init();
      ((CreateHostPortsStep) step).initialize();

      //  select ess step
      step = (EssWizardStep)
               findStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostSelectEssStep");
      ((CreateHostSelectEssStep) step).setStepBean(getModel().getSelectEssStepBean());
      ((CreateHostSelectEssStep) step).init();
      ((CreateHostSelectEssStep) step).initialize();

      // verification step 
      step = (EssWizardStep)
               findStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostVerificationStep");
      ((CreateHostVerificationStep) step).setStepBean(getModel().getVerificationStepBean());
      ((CreateHostVerificationStep) step).init();
      ((CreateHostVerificationStep) step).initialize();
      
      // Ordered navigation: a step whose substeps are unfinished blocks access to the step after
      // it.
      setRandomAccessToSteps(false);
      LogUtilities.logExit(this, "initializeSteps", "");
   }

   /**
    * 
    * @exception com.ibm.storage.console.ConsoleException 
    */
   private void addSteps() throws ConsoleException {
      LogUtilities.logEntry(this, "addSteps()", null);
      // The order of these calls is the step order and sets the indexes that propertyChange
      // compares. A Next move is detected as the index going up by one, and the step after
      // crtStepIdx is the one the user is moved to.
      addStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostGeneralInfoStep");
      addStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostPortsStep");
      addStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostSelectEssStep");
      addStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostVerificationStep");
      LogUtilities.logExit(this, "addSteps()", null);
   }

   /**
    * 
    * @param event com.ibm.psw.wcl.core.CommandEvent
    * @exception com.ibm.storage.console.ConsoleException 
    * @exception com.ibm.storage.console.MultipleConsoleExceptions 
    */
   public boolean finish(CommandEvent event) throws ConsoleException, MultipleConsoleExceptions {
      LogUtilities.logEntry(this, "finish()", null);

      // commit changes
      try {
         getModel().createHostSystem();
      } catch (ConsoleException ex) {
         LogUtilities.log(this, "finish()", "Caught a console exception " + ex.getLocalizedMessage());   
         throw ex;
      }

      setDirty(event.getTriggerContext());
      LogUtilities.logExit(this, "finish()", null);
      return true;
   }

   /**
    * Refreshes every step of the wizard and then the current step.
    */
   public void refresh()
      throws ConsoleException {
      LogUtilities.logEntry(this, "refresh()", null);
      try {
         // Each top-level step is refreshed first, then the current step. The current step may be
         // a substep that is not in this list. A MultipleConsoleExceptions is shown as page
         // messages and not rethrown. Any other ConsoleException propagates to the caller.
         getStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostGeneralInfoStep").refresh();
         getStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostPortsStep").refresh();
         getStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostSelectEssStep").refresh();
         getStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostVerificationStep").refresh();
         ((EssWizardStep)getWizard().getCurrentStep()).refresh();
      } catch (MultipleConsoleExceptions exc) {
         LogUtilities.logError(this, "refresh()", "", exc);
         addMessage(exc);
      }
      LogUtilities.logExit(this, "refresh()", null);
      return;
   }

   /**
    * Resets the Wizard contents so it can be re-used.
    * 
    * @exception com.ibm.storage.console.ConsoleException 
    */
   public void resetWizard() throws ConsoleException {
      // The first step is taken from the enumeration and not reset. Every later step loses its
      // substeps, is reset, and is made inaccessible, so a reused wizard has to be walked through
      // in order again.
      LogUtilities.logEntry(this, "resetWizard()", null);
      EssWizardStep step;
      Enumeration steps = getWizard().getSteps();
      // the first is the start step
      step = (EssWizardStep) steps.nextElement();
      // now reset the rest
      while (steps.hasMoreElements()) {
         step = (EssWizardStep) steps.nextElement();
         if (step.hasSubSteps()) {
            // Substeps are copied out first so that removing them does not shift the indexes read
            // by getSubStepAt() while the loop runs.
            Vector substeps = new Vector(step.getSubStepCount());
            for (int i = 0; i < step.getSubStepCount(); i++) {
               substeps.add(step.getSubStepAt(i));
            }
            for (int i = 0; i < substeps.size(); i++) {
               EssWizardStep crtSubstep = (EssWizardStep) substeps.get(i); 
               step.removeSubStep(crtSubstep);
            }
         } 
         step.resetWizardStep();
         // make the step inaccessible 
         if (!step.equals(getWizard().getStepAt(0))){
            step.setAccessible(false);   
         }
      }
      LogUtilities.logExit(this, "resetWizard()", null);
   }

   /**
    * Every value is accepted; this always returns true.
    */
   public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {
      LogUtilities.log(this, "validate()", null);
      return true;
   }

   /**
    * Cancels the pending model updates when the wizard is canceled, then passes
    * the command on to the superclass.
    */
   public void commandPerformed(CommandEvent ce) {
      LogUtilities.logEntry(this, "commandPerformed(ce)", null);
      String action  = ce.getCommandName();
      // Only the "wizardCanceled" command discards the pending model updates. A null command name
      // is ignored. Every command, including a cancel, still reaches the superclass.
      if (action != null && action.equals("wizardCanceled")) {
         getModel().cancelUpdates();
         }
      super.commandPerformed(ce);
      LogUtilities.logExit(this, "commandPerformed(ce)", null);
   }

   /**
    * returns true if all of the substeps are complete for the provided step
    * @return boolean
    * @param step com.ibm.storage.console.ess.adaptor.EssWizardStep
    */
   public boolean areSubStepsComplete(EssWizardStep step) {
      // A step without substeps counts as complete. The scan stops at the first incomplete
      // substep, and only that substep's index is logged.
      LogUtilities.logEntry(this, "areSubStepsComplete()", null);
      boolean allSubstepsAreComplete = true;
      if (step.hasSubSteps()) {
         Enumeration subSteps = step.getSubSteps();
         while (subSteps.hasMoreElements()) {
            EssWizardStep crtSubStep = (EssWizardStep) subSteps.nextElement();
            if (!crtSubStep.isComplete()) {
               allSubstepsAreComplete = false;
               LogUtilities.log(this, 
                     "areSubStepsComplete() false! found a not complete substep idx =" + 
                        step.indexOfSubStep(crtSubStep), null);
               break;
            }
         }
      }
      LogUtilities.logExit(this, "areSubStepsComplete() ", null);
      return allSubstepsAreComplete;
   }

   /**
    * Keeps the accessibility of steps and substeps consistent while the user
    * navigates through the wizard.
    */
   class MyPropertyChangeListener implements PropertyChangeListener {
      /**
       * Reacts to step changes to lock and unlock steps and substeps. Other property changes are
       * ignored.
       */
      MyPropertyChangeListener() {
         super();
      }
      /**
       * 
       * @param ev java.beans.PropertyChangeEvent
       */
      public void propertyChange(PropertyChangeEvent ev) {
         LogUtilities.logEntry(this, 
               "propertyChange() property name=" +  ev.getPropertyName(), null);	
         // we care only about wizard changes. we do not do anything for 
         // other evenys
         if(ev.getPropertyName().compareTo("wizardStepChanged") ==0) {   
            EssWizardStep currentStep;
            EssWizardStep previousStep;
            // For "wizardStepChanged", the new value is the step being entered and the old value
            // is the step being left.
            currentStep = (EssWizardStep) ev.getNewValue();
            previousStep = (EssWizardStep) ev.getOldValue();
            int crtStepIdx = getWizard().indexOfStep(currentStep);
            int prevStepIdx = getWizard().indexOfStep(previousStep);
            LogUtilities.log(this, "propertyChange() previous step complete=" +
                  previousStep.isComplete() + 
                  " \n current step complete=" + currentStep.isComplete(), null);
            // both are steps
            if (!previousStep.isSubStep() && !currentStep.isSubStep()) {
               LogUtilities.log(this, "propertyChange(): both are steps!", null);
               // The user has used the next button (for step navigation
               if (crtStepIdx > prevStepIdx && 
                     Math.abs(crtStepIdx-prevStepIdx) == 1) {
                  LogUtilities.log(this, 
                        "propertyChange(): user has accessed the next btn", null);   
                        // if previous step has substeps, make sure they are considered complete
                        if (previousStep.hasSubSteps()) {
                           // The substeps are not complete so move to the first substep
                           if (!areSubStepsComplete(previousStep)) {
                              // make the next step  not accessible
							  if (!isRandomAccessToSteps()) {
                                 // In ordered mode, the step just reached is locked while the
                                 // previous step has unfinished substeps. The user is then sent to
                                 // that step's first substep.
                                 currentStep.setAccessible(false);
							  }
                              // make substeps accessible and move to the first substep
                                 setSubstepsAccessible(previousStep, true);
                                 // Index 0 exists because hasSubSteps() was checked above.
                                 getWizard().setCurrentStep(previousStep.getSubStepAt(0));
                          // all substeps of the previous step are complete, so move to the next step
                           } else {
							  if (isRandomAccessToSteps()) {
                                  setSubstepsAccessible(previousStep, true);
								}
                              // The previous step's substeps are done, so the user may stay here
                              // and edit this step's substeps.
                              setSubstepsAccessible(currentStep, true);
                           }
                           // no need to complete the the substeps of the prev step
                        } else {
                           // if the current step has substeps, we need to make them accessible for editing
                           if (currentStep.hasSubSteps()) {
                              // make the substeps  accessible
                              setSubstepsAccessible(currentStep, true);               
                           }
                        }                        
                   //  if the user has accessed a hyperlink or used the BACK button
               } else {
                  LogUtilities.log(this, 
                        "propertyChange(): user has accessed a hyperlink or back btn", null);   
                        // make the substeps  accessible
                        setSubstepsAccessible(currentStep, true);       
						if (!isRandomAccessToSteps()) {     
							// make the substeps of the previous step not accessible so that when the user
							// selects next he is required to complete these substeps.
							setSubstepsAccessible(previousStep, false);
                        }
               }
               // prevStep=substep && crtStep =step
            } else if(previousStep.isSubStep() && !currentStep.isSubStep()) {
               // Leaving a substep for a top-level step. Leaving the last substep of that same
               // step, with all its substeps complete, moves the user on to the following step.
               LogUtilities.log(this, "propertyChange(): prevStep=substep crtStep=step", null);  
               //check if the parent of the previous step is the current step
               if (previousStep.getParentStep().equals(currentStep)) {
                  // all the substeps of this step are completed
                  if (areSubStepsComplete(currentStep)) {
                        // the user has reached the last substep
                        if (currentStep.indexOfSubStep(previousStep) == 
                                                (currentStep.getSubStepCount()-1)) {
                           //  move to the next step
                           LogUtilities.log(this, 
                                 "propertyChange(): user has finished the substeps and will be moved to the next step", null);    
                           if (isRandomAccessToSteps()) {
                              // make the substeps  accessible
                                    setSubstepsAccessible(currentStep, true); 
                           }
                           // The last step has index getStepCount()-1. With four steps and
                           // crtStepIdx 3 there is no next step, so the user stays where they are.
                           if (crtStepIdx < getWizard().getStepCount()-1) {
                              WWizardStep nextStep = getWizard().getStepAt(crtStepIdx+1);
                                 // move to next step
                              getWizard().setCurrentStep(nextStep);
                           } else {
                              LogUtilities.log(this, 
                                    "propertyChange(): reached the last step!", null);                  	   
                           }
                 //the user has not complete all the substeps. this could mean the he has used 
                        // the back button or probably used a hyper link.
                        } else {
                           // The substeps are complete but the user left from an earlier substep.
                           // The user stays on the parent step with its substeps open for editing.
                           LogUtilities.log(this, 
                              "propertyChange(): the user has not finished the substeps of this step but" +
                              " accessed back or a hyperlink" , null);    
                              // make the substeps  accessible
                              setSubstepsAccessible(currentStep, true);               
                        }
                     // all the substeps of the current step are not completed
                  } else {
                     // the user has accessed a hyperlink or probably the back button on the first substep
                     // the wizard does not know exactly what the user has done so force him to 
                     // go back to this step. we will set all the substeps accessible but leave the curernt 
                     // step the wizard is on. otherwise, we may auto move him to the next step or make him
                     // go back to the first step
                     LogUtilities.log(this, "propertyChange(): the user has not finished the substeps of this step but" +
                        " accessed back or a hyperlink" , null);  
                        // make the substeps  accessible
                        setSubstepsAccessible(currentStep, true);
                  } 
                   // previous step is not a substep of the current step so the user has used a hyperlink
                   // to navigate to some other step in the wizard.
               } else {
                  LogUtilities.log(this, "propertyChange(): the user has accessed a hyperlink to some" +
                        " other step....", null);        
               }

               // prevStep=step && crtStep =substep
            } else if(!previousStep.isSubStep() && currentStep.isSubStep()) {
               // Entering a substep from a top-level step changes no accessibility.
               LogUtilities.log(this, "propertyChange(): prevStep=step crtStep=substep", null);  

               // both steps are substeps
            } else if (previousStep.isSubStep() && currentStep.isSubStep()) {
               // Moving between substeps changes no accessibility.
               LogUtilities.log(this, "propertyChange(): both steps are substeps", null);  

            }
         }
         LogUtilities.logExit(this, "propertyChange()", null);
      }

   }

   /**
    * Marks all the substeps of the step as accessible/not accessible. 
    * @param step com.ibm.storage.console.ess.adaptor.EssWizardStep
    * @param accessible boolean
    */
   public void setSubstepsAccessible(EssWizardStep step, boolean accessible) {
      // Does nothing for a step without substeps. Only the direct substeps are changed.
      LogUtilities.logEntry(this, "setSubstepsAccessible() accessible=" + accessible, null);
      if (step.hasSubSteps()) {
         Enumeration subSteps = step.getSubSteps();
         while (subSteps.hasMoreElements()) {
            PsWizardStep crtSubStep = (PsWizardStep) subSteps.nextElement();
            // make the substep accessible
            crtSubStep.setAccessible(accessible);
         }
      }
      LogUtilities.logExit(this, "setSubstepsAccessible() ", null);
   }

   /**
    * False unless set; initializeSteps() sets it to false.
    */
   public boolean isRandomAccessToSteps() {
      return randomAccessToSteps;
   }

   public void setRandomAccessToSteps(boolean randomAccess) {
        randomAccessToSteps = randomAccess;
   }
}
