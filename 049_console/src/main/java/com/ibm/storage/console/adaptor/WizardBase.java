package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.wizard.WWizard;
import com.ibm.psw.wcl.components.wizard.WWizardComponent;
import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBorderLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Owns one WWizard and caches its steps by class name in ourWizardSteps, so each step class is
 * created and initialised once and then reused. It also finalizes the step being left whenever the
 * step changes.
 */
public abstract class WizardBase implements IWizardBase,
                                            java.beans.PropertyChangeListener {

  /**
   * Applied as the step list height in both createWizard variants.
   */
  public static final int WIZARD_HEIGHT = 300;

   public WizardBase(PsPage page) {
      super();

     this.page = page;
   }

   /* WizardBase methods */
   public void setHelp() {
      LogUtilities.logEntry(this, "setHelp()", null);

      // Every step in the wizard must be a PsWizardStep for this cast. The help ID is the step's
      // fully qualified class name.
      PsWizardStep step = (PsWizardStep) getOurWizard().getCurrentStep();
      if (step != null) {
         page.setHelp(step.getClass().getName());
      }

      LogUtilities.logExit(this, "setHelp()", null);
   }

   public String getHelp() {
      LogUtilities.logEntry(this, "getHelp()", null);

      PsWizardStep step = (PsWizardStep) getOurWizard().getCurrentStep();

      return (step == null) ? null : step.getClass().getName();
   }

   // ----------------------------------------------------------
   // lockWizard
   // make wizard not accessible and buttons not enabled
   // ----------------------------------------------------------
   public void lockWizard() {
      // Marks every top-level step, and one level of substeps, as not accessible. Deeper substeps
      // are left as they are.
      java.util.Enumeration stepsEnum = getOurWizard().getSteps();
      while(stepsEnum.hasMoreElements()) {
         WWizardStep wizardStep = (WWizardStep)stepsEnum.nextElement();
         wizardStep.setAccessible(false);
         if (wizardStep.hasSubSteps()) {
            java.util.Enumeration subStepsEnum = wizardStep.getSubSteps();
            while(subStepsEnum.hasMoreElements()) {
               WWizardStep wizardSubStep = (WWizardStep)subStepsEnum.nextElement();
               wizardSubStep.setAccessible(false);
            }
         }
      }

      // disable buttons
      setButtonEnabled(0, false);
      setButtonEnabled(2, false);
   }

   // -----------------------------------------------------------
   // isSteppingForward
   // determine if we are stepping forward
   // -----------------------------------------------------------
   public boolean isSteppingForward(WWizardStep newStep, WWizardStep prevStep) {
      // Each step is placed as (top-level index, substep index), with -1 as the substep index for
      // a top-level step. Only one parent level is read. The move is backward when the previous
      // top-level index is higher, when both are on the same parent and the previous substep comes
      // later, or when moving from a substep up to its own parent. For example, prev = step 3 and
      // new = substep 0 of step 2 gives 3 > 2, which is false. Prev = substep 1 of step 2 and new
      // = step 2 has equal indices with a new substep index of -1, which is false. Step 2 to its
      // own substep 0 gives true.
      LogUtilities.logEntry(this, "isSteppingForward()", null);
      int indexNew = -1;
      int indexNewSubstep = -1;
      int indexPrevSubstep = -1;
      int indexPrev = -1;
      int prevStepLevel = -1;
      int newStepLevel = -1;
      newStepLevel = newStep.getStepLevel();
      if (newStepLevel > 0) {
         WWizardStep parent = newStep.getParentStep();
         indexNewSubstep = parent.indexOfSubStep(newStep);
         indexNew = getOurWizard().indexOfStep(parent);
      } else {
         indexNew = getOurWizard().indexOfStep(newStep);
      }

      if (null != prevStep) {
         prevStepLevel = prevStep.getStepLevel();
         if (prevStepLevel > 0) {
            WWizardStep parent = prevStep.getParentStep();
            indexPrevSubstep = parent.indexOfSubStep(prevStep);
            indexPrev = getOurWizard().indexOfStep(parent);
         } else {
            indexPrev = getOurWizard().indexOfStep(prevStep);
         }
      }

      // A wizard can start without a previous step, and this counts as forward.
      if (prevStep == null) {
         // initial launch of wizard, sometimes starts without
         // a prevStep
         return true;
      } else if ((newStepLevel == 0) && (prevStepLevel == 0)) {
         // we have no substeps just look at the position
         if (indexPrev > indexNew) {
            return false;
         }
      } else if ((newStepLevel != 0) && (prevStepLevel != 0)) {
         // both are substeps, look at the positions
         if (indexPrev > indexNew) { //  on different parent steps?
            return false;
         } else if (indexPrev == indexNew) { // on same parent step?
            if (indexPrevSubstep > indexNewSubstep) { // substep after new
               return false;
            }
         }
      } else {
         if (indexPrev > indexNew) { // different parents?
            return false;
         } else if (indexPrev == indexNew) { // special case of
            // having a substep as previous
            // and being on the parent step
            // of that substep
            if (indexNewSubstep == -1) {
               return false;
            }
         }
      }
      return true;

   }

   // ---------------------------------------------------------
   // getStep
   // Get a step without adding it
   // this is intended to be used while creating substeps
   // ---------------------------------------------------------
   public final synchronized PsWizardStep
      getStep( String stepclassname) throws ConsoleException {
      LogUtilities.logEntry(this, "getStep", "(String stepclassname)");

      PsWizardStep step = null;
      
      // A cached step is returned as it is, without calling init() again. The whole method is
      // synchronized, so two calls for the same class name never both create a step.
      if( (step = (PsWizardStep) getOurWizardSteps().get(stepclassname)) == null){ 
	
         try {
         Class stepClass = Class.forName(stepclassname);
         // The step class needs a public no-argument constructor and must extend PsWizardStep.
         step = (PsWizardStep) stepClass.newInstance();
         // The page is set before init(), because init() calls create(), and message handling
         // relies on getPage().
         step.setPage(this.getPage());
         // The step is cached before init() runs. If init() throws, the entry is removed from the
         // cache again.
         getOurWizardSteps().put(stepclassname, step);
         step.init();
         }
         catch (ConsoleException e) {
         getOurWizardSteps().remove(stepclassname);
         LogUtilities.throwError(this, "getStep(String stepclassname)", e);
         }
         catch (Exception e) {
         // A load, instantiation or cast failure is reported as unexpected, with the class name.
         getOurWizardSteps().remove(stepclassname);
         LogUtilities.throwUnexpectedError(this,
	                                   "getStep(String stepclassname)",
	                                   "Unable to dynamically load wizard step page class \""
				               + stepclassname
					   + ".",
				           e);
         }
         
      }

      LogUtilities.logExit(this, "getStep", "(String stepclassname)");
      return step;
   }

   public final int getStepCount() {
      return getOurWizard().getStepCount();
   }

   public final WWizardStep addStep(java.lang.String stepclassname)
                                throws ConsoleException {
      LogUtilities.log(this, "addStep(stepclassname)", null);

      // Adding the same class name twice passes the same cached instance to the wizard.
      WWizardStep newStep = getStep(stepclassname);
      getOurWizard().addStep(newStep);

      return newStep;
   }

   // ---------------------------------------------------------
   // destroy
   // destroy the wizard
   // ---------------------------------------------------------
   public void destroy() {
      LogUtilities.logEntry(this, "destroy", null);
      // The null guard lets destroy run more than once. Steps held in ourWizardSteps are not
      // destroyed here.
      if (getOurWizard() != null) {
         getOurWizard().destroy();
         setOurWizard(null);
      }

      LogUtilities.logExit(this, "destroy", null);
   }

   // ---------------------------------------------------------
   // hideStep
   // ---------------------------------------------------------
   public final void hideStep(java.lang.String stepclassname) {
      LogUtilities.logEntry(this, "hideStep", "( String stepclassname )");

      // The step stays cached after it is removed from the wizard, so showStep can insert the same
      // instance again. findStep never creates a step, so the class must already have been loaded
      // through getStep.
      PsWizardStep step = findStep(stepclassname);
      int index = getOurWizard().indexOfStep(step);
      getOurWizard().removeStepAt(index);

      LogUtilities.logExit(this, "hideStep", "( String stepclassname )");
   }

   // ----------------------------------------------------------------
   // initWizard
   // perform wizard setup
   // ----------------------------------------------------------------
   public void initWizard() {
      LogUtilities.logEntry(this, "initWizard()", null);
      createWizard();
      LogUtilities.logExit(this, "initWizard()", null);
   }

   // ----------------------------------------------------------------
   // initWizard
   // perform wizard setup
   // ----------------------------------------------------------------
   public void initWizard(int features) {
      LogUtilities.log(this, "initWizard(features)", null);
      createWizard(features);
   }

   // ---------------------------------------------------------
   // propertyChange
   // on a step change, finalize the step being left and update help
   // ---------------------------------------------------------
   public synchronized void propertyChange(java.beans.PropertyChangeEvent e) {
      LogUtilities.logEntry(this, "propertyChange", "(PropertyChangeEvent e)");
      String prop = e.getPropertyName();
      // Only step changes are handled. Finalize errors are printed and then swallowed, so the help
      // update still runs and the step change goes ahead.
      if (prop.equals("wizardStepChanged")) {
         
	// finalize the step being left
         PsWizardStep previousStep = (PsWizardStep)e.getOldValue();
         if (null != previousStep) {
            try {
               previousStep.finalize();
            } catch (ConsoleException consoleEx) {
               consoleEx.printStackTrace();
            } catch (MultipleConsoleExceptions multipleEx) {
               multipleEx.printStackTrace();
            }
         }
	 // Runs after finalize, so the help ID comes from the step that is now current.
	 setHelp();
      } 
      LogUtilities.logExit(this, "propertyChange", "(PropertyChangeEvent e)");
   }

   // ---------------------------------------------------------
   // removeStep
   // ---------------------------------------------------------
   public final void removeStep(WWizardStep step) {
      LogUtilities.log(this, "removeStep(step)", null);

      // The step is removed from the cache as well, so a later getStep with the same name builds
      // and initialises a new instance.
      getOurWizard().removeStep(step);
      getOurWizardSteps().remove(step.getClass().getName());
      step.destroy();
   }

   // ---------------------------------------------------------
   // removeStep
   // ---------------------------------------------------------
   public final void removeStep(java.lang.String stepclassname)
                         throws ConsoleException {

      LogUtilities.log(this, "removeStep(stepclassname)", null);
      // If the class is not cached yet, getStep creates and initialises the step first, and then
      // it is removed and destroyed.
      WWizardStep step = getStep(stepclassname);
      removeStep(step);
   }

   // ---------------------------------------------------------
   // showStep
   // ---------------------------------------------------------
   public final void showStep(java.lang.String stepclassname,
                              int stepindex) {
      LogUtilities.log(this, "showStep()", null);
      // Uses the cache only, so the step must have been created earlier through getStep.
      PsWizardStep step = findStep(stepclassname);
      getOurWizard().insertStep(step, stepindex);
   }

   /* Private Data */
   /** page the wizard belongs to */
   PsPage page = null;

   // CommandEvent id
   private CommandEvent currentCommandEvent;

   // list of the wizard's steps
   // The key is the class of the step, the value is the step
   // to insert a step into a wizard reuse (getStep) and then add
   // the step

   private java.util.Hashtable ourWizardSteps = new java.util.Hashtable();

   private PsWizardStep currentStep = null;

   private WBorderLayout borderLayout;

   private WTextComponent textDescription;

   /*
    * This is our own copy of the wizard GUI object.
    */
   private com.ibm.psw.wcl.components.wizard.WWizard ourWizard = null;

   public void setOurWizard(com.ibm.psw.wcl.components.wizard.WWizard ourWizard) {
      this.ourWizard = ourWizard;
   }

   public com.ibm.psw.wcl.components.wizard.WWizard getOurWizard() {
      return ourWizard;
   }

   // ---------------------------------------------------------
   // getOurWizardSteps
   // ---------------------------------------------------------
   public java.util.Hashtable getOurWizardSteps() {
      return ourWizardSteps;
   }
   
   public void setPage(PsPage page) {
     this.page = page;
   }

   public PsPage getPage() {
      return page;
   }
   
   public WWizard getWizard() {
      return getOurWizard();
   }

   // ---------------------------------------------------------
   // addStep
   // adds an already created step
   // ---------------------------------------------------------
   public final void addStep(WWizardStep step) {
      LogUtilities.log(this, "addStep(step)", null);

      getOurWizard().addStep(step);
   }

   // ----------------------------------------------------------
   //   enables / disables a button at an index
   // ----------------------------------------------------------
   public void setButtonEnabled(int index,
                                boolean enabled) {
      LogUtilities.log(this, "setButtonEnabled()", "" + enabled);

      WContainer buttonRow, buttonCell;
      int buttonNr;

      WWizard wizard = getOurWizard();
                                   
      WWizardComponent wizardComponent = null;
      /*
       * get the button block from the wizard, this is the container
       * which holds the buttons around the bottom of the panel
       */
      wizardComponent = wizard.getWizardComponent(4);
      
      // Each level of the lookup returns silently when the structure differs, so a missing button
      // makes this a no-op.
      if (wizardComponent != null) {
         // get the button container, this is the table of cells,
         // where a button already resides
         if (!(wizardComponent instanceof WContainer))
            return;
         buttonRow = (WContainer) wizardComponent.getChildComponent(0);
         
         if (!(buttonRow instanceof WContainer))
            return;

         // sanity check on the button index
         buttonNr = buttonRow.getChildComponentCount();
         if (index > buttonNr)
            return;

         // get the cell which contains the button
         buttonCell = (WContainer) buttonRow.getChildComponent(index);

         if (!(buttonCell instanceof WContainer))
            return;

         // get the cell's content, which is the button itself
         WComponent buttonComponent = buttonCell.getChildComponent(0);

         if (!(buttonComponent instanceof WButton))
            return;

         // enable or disable the button
         ((WButton) buttonComponent).setEnabled(enabled);

      }
   }

   public PsWizardStep findStep(java.lang.String stepclassname) {
      LogUtilities.log(this, "findStep(stepclassname)", null);
      return (PsWizardStep) getOurWizardSteps().get(stepclassname);
   }

   // ----------------------------------------------------------------
   // createWizard
   // create the wizard with the available sizes
   // ----------------------------------------------------------------
   private com.ibm.psw.wcl.components.wizard.WWizard createWizard() {
      LogUtilities.log(this, "createWizard()", null);
      ourWizard = new com.ibm.psw.wcl.components.wizard.WWizard();
      setOurWizard(ourWizard);
      getOurWizard().setStepListHeight(WIZARD_HEIGHT);
      // Registers this object for step-change events and the page for command events. Both
      // createWizard variants must keep these registrations the same.
      getOurWizard().addPropertyChangeListener(this);
      // pass wizard command events back to the page
      getOurWizard().addCommandListener(getPage());
      return getOurWizard();
   }

   // ----------------------------------------------------------------
   // createWizard
   // create the wizard with the available sizes
   // ----------------------------------------------------------------
   private com.ibm.psw.wcl.components.wizard.WWizard createWizard(int features) {
      LogUtilities.log(this, "createWizard(features)", null);
      ourWizard = new com.ibm.psw.wcl.components.wizard.WWizard(features);
      setOurWizard(ourWizard);
      getOurWizard().setStepListHeight(WIZARD_HEIGHT);
      getOurWizard().addPropertyChangeListener(this);
      // pass wizard command events back to the page
      getOurWizard().addCommandListener(getPage());
      return getOurWizard();
   }
}
