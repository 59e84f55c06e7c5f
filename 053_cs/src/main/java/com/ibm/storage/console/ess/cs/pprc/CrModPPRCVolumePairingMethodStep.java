package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * In this step the user selects the volume pairing method, automated or
 * manual.
 */
public class CrModPPRCVolumePairingMethodStep extends EssWizardStep
{
  /* ------------------------------------------------------------------ *\
   |*                         PRIVATE ATTRIBUTES                         *|
   \* ------------------------------------------------------------------ */
  private WRadioButtonGroup relationshipTypeRdbGroup;

  /* ==================================================================
   | Button attribute access methods
   * ================================================================== */

  /**
   * Returns the radio button group for choosing the pairing method.
   *
   *@return   The radioButtonGroup value
   */
  public WRadioButtonGroup getRelationshipTypeRdbGroup()
  {
    LogUtilities.logEntry(this,"getRelationshipTypeRdbGroup ()",null);
    if (null==relationshipTypeRdbGroup)
    {
      // The group is created once. The listener below tells the options apart by their label text,
      // so the labels here and there must come from the same resource keys.
      relationshipTypeRdbGroup = PsUtilities.createRadioButtonGroup("type",
      new Object[] {
        getParentPage().getString("CSL_PPRC_AUTOMATED_PAIRING"),
        getParentPage().getString("CSL_PPRC_MANUAL_PAIRING")
      });

      // Automated is preselected, which matches the wizard hiding the manual target step when it
      // is created.
      relationshipTypeRdbGroup.setSelectedIndex(0);
      // Switching the option swaps which target volume step the wizard shows.
      relationshipTypeRdbGroup.addCommandListener(new RadioButtonCommandListener());
    }
    
    LogUtilities.logExit(this,"getRelationshipTypeRdbGroup()",null);
    return relationshipTypeRdbGroup;
  }// end getRelationshipTypeRdbGroup ()

  /* ==================================================================
   | WComponent methods
   * ================================================================== */
  /**
   * From WComponent
   *
   *@return   The created object
   */
  public WContainer create()
  {
    LogUtilities.logEntry(this,"create ()",null);
    setTabText(getParentPage().getString("CSL_PPRC_DEFINE_PAIRING_METHOD"));
    
    WBoxLayout stepLayout = new WBoxLayout();
    stepLayout.add(getRelationshipTypeRdbGroup());
    
    add(stepLayout);
    
    LogUtilities.logExit(this,"create ()",null);
    
    return stepLayout;
  }// end create ()
  
  /* ==================================================================
   | IValidationListener methods
   * ================================================================== */
  /**
   * From IValidationListener
   * 
   * Always accepts the input.
   * 
   * @param triggerContext tells us information about the event that caused the
   *        validation
   * @param trigger the source of the event
   * @param value the value to validate
   * @return always true
   */
  public boolean validate( TriggerContext triggerContext, WComponent trigger, Object value )
  {
    LogUtilities.logEntry( this, "validate ( TriggerContext, WComponent, Object )", null );
    
    
    LogUtilities.logExit( this, "validate ( TriggerContext, WComponent, Object )", "true" );
    // Any pairing choice is acceptable, so validation never blocks this step.
    return true;
  }// end validate ()
  
  /* ------------------------------------------------------------------ *\
   |*                             ACCESSORS                              *|
   \* ------------------------------------------------------------------ */


  /**Gets the parentPage attribute of the CrModPPRCVolumePairingMethodStep object
   *
   *@return   The parentPage value
   */
  private CreatePPRCWizard getParentPage()
  {
    LogUtilities.logEntry(this,"getParentPage ()",null);
    LogUtilities.logExit(this,"getParentPage ()",null);
    return (CreatePPRCWizard) getPage();
  }

  /**
   * Keeps the wizard's step at index 2 and the model's manual-pairing flag in line with the chosen
   * option. Index 2 is where CreatePPRCWizard adds the target volume step, after the pairing
   * method step and the source step.
   */
  private class RadioButtonCommandListener implements ICommandListener {
    private RadioButtonCommandListener() {
    }

    public void commandPerformed(CommandEvent ev) {
      LogUtilities.logEntry(this, "commandPerformed ( CommandEvent ) ", null);


      String initialStepName = ((Object) getParentPage().findStep(
          "com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectTargetVolumesStep"))
          .getClass().getName();
      String additionalStepName = ((Object) getParentPage().findStep(
          "com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep"))
          .getClass().getName();
      // The choice is identified by its display string, not by its index.
      if (getRelationshipTypeRdbGroup().getSelectedObject().toString().equals(
          getParentPage().getString("CSL_PPRC_AUTOMATED_PAIRING"))) {

        // The steps are swapped only when slot 2 holds the other kind of step, so choosing the
        // same option again leaves the wizard as it is.
        if (getParentPage().getWizard().getStepAt(2)
            .getClass().getName().equals(
                "com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep")) {
          // the user has returned to this step from the manual pairing step
          // and selected the automated pairing option.
          getParentPage().showStep("com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectTargetVolumesStep", 2);
        }
        // A negative index means the step is already hidden, so hideStep is called only while it
        // is still part of the wizard.
        if (0 <= (getParentPage().getWizard()).indexOfStep(
                    getParentPage().findStep("com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep"))) {
          getParentPage().hideStep("com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep");
        }
        // The verification step reads this flag to decide whether to pair by index or through the
        // source-target map.
        getParentPage().getModel().setManualPairing(false);
      } else {

        if (getParentPage().getWizard().getStepAt(2)
            .getClass().getName().equals(
                "com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectTargetVolumesStep")) {
          // the user has returned to this step from the automated pairing step
          // and selected the manual pairing option
          getParentPage().showStep("com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep", 2);
        }
        // Same guard as above, this time for the automated target step.
        if (0 <= (getParentPage().getWizard()).indexOfStep(
                    getParentPage().findStep("com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectTargetVolumesStep"))) {
          getParentPage().hideStep("com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectTargetVolumesStep");
        }
        // From now on the verification rows are built from the source-target map.
        getParentPage().getModel().setManualPairing(true);
      }

      LogUtilities.logExit(this, "commandPerformed ( CommandEvent ) ", null);
    }

    // end RadioButtonCommandListener
  }
}// end class
