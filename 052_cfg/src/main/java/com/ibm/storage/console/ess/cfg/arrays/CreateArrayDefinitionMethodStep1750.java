/*
 * Variant of the definition-method step that keeps its own radio group and listener and reads the
 * parent page as a CreateArrayWizard1750. Its listener swaps the configuration step at position 1
 * between the custom step constant and the 1750 automatic step. It then adds or removes the
 * secondary site step at position 2, depending on the mode and on whether the model reports
 * eight-disk arrays. As in the parent, a mismatch between the stored and selected auto flags makes
 * the into-rank and verification steps inaccessible.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.storage.console.ess.cfg.constants.CfgConstants;
import com.ibm.storage.console.ess.cfg.constants.ReefCfgConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * This class is responsible for modeling a page in the CFG wizard.
 */
public class CreateArrayDefinitionMethodStep1750 extends
    CreateArrayDefinitionMethodStep
{
  /**
   * Shadows the parent's field; because getDefinitionMethodRdb is overridden, the inherited create
   * and finalize read this group instead.
   */
  private WRadioButtonGroup definitionMethodRdb;
  
  private WCheckBox eightDiskArrayCheck;
  
  
  public WRadioButtonGroup getDefinitionMethodRdb()
  {
    if (null == definitionMethodRdb)
    {
      // Same option order as the parent: index 0 automatic, index 1 custom, which the "0" test in
      // finalize and the listener depends on.
      definitionMethodRdb = PsUtilities
          .createRadioButtonGroup(
              "type",
              new Object[]
              { ((CreateArrayWizard) this.getPage())
                      .getString("LAB_AUTO_DEFINITION_STEP"),
                  ((CreateArrayWizard) this.getPage())
                          .getString("LAB_CUSTOM_DEFINITION_STEP") });
      definitionMethodRdb.setSelectedIndex(0);
      // Only this subclass listener is attached, so the parent's listener never runs for this
      // step.
      definitionMethodRdb.addCommandListener(new RadioButtonCommandListener1750());
    }
    return definitionMethodRdb;
  }


  /**
   * The parent declares its own getParentPage as private, so inherited code such as finalize keeps
   * using that one; only this class's code reaches this cast, which throws ClassCastException if
   * the page is not a CreateArrayWizard1750.
   */
  protected CreateArrayWizard getParentPage()
  {
    return (CreateArrayWizard1750) this.getPage();
  }

  
  /**
   * Listens for actions on the radio buttons.
   */
  private class RadioButtonCommandListener1750 implements ICommandListener
  {

      public void commandPerformed(CommandEvent ev)
      {
          LogUtilities.logEntry(this, "commandPerformed () ", null);
          
              //radio button group on definition step selected
          if(getDefinitionMethodRdb().getSelectedObject().toString().equals(
             getParentPage().getString("LAB_AUTO_DEFINITION_STEP")))
          {
              
          	//the wizard is switching to auto
              if(getParentPage().getWizard().getStepAt(1).getClass().getName().equals
                      (ReefCfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP))  
              {
                  // The 1750 automatic step replaces the custom step at position 1 only when the
                  // custom step is there.
                  getParentPage().showStep("com.ibm.storage.console.ess.cfg.arrays.CreateArrayConfigurationAutoStep1750", 1);
              }
              if(0 <= getParentPage().getWizard().indexOfStep(
                      getParentPage().findStep(ReefCfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP)))
              {
                // Hidden only when the index check shows the custom step is still in the wizard.
                getParentPage().hideStep(ReefCfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP);	
              }

          }
          else
          {
            //the wizard is switching to custom
            if(getParentPage().getWizard().getStepAt(1).getClass().getName().
                    equals("com.ibm.storage.console.ess.cfg.arrays.CreateArrayConfigurationAutoStep1750")) 
            { 
              // The custom step is inserted at position 1 only when the 1750 automatic step
              // occupies it.
              getParentPage().showStep(ReefCfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP, 1);
            }
            if(0 <= getParentPage().getWizard().indexOfStep(
                       getParentPage().findStep("com.ibm.storage.console.ess.cfg.arrays.CreateArrayConfigurationAutoStep1750")))
            {
              getParentPage().hideStep("com.ibm.storage.console.ess.cfg.arrays.CreateArrayConfigurationAutoStep1750");
            }
          }
         
          
          // The stored flag is read before finalize runs, so it still reflects the previous
          // choice.
          boolean auto = getParentPage().getModel().getArrayDataBean().isAuto_config();
          boolean rdbAuto = 
    	      (CreateArrayDefinitionMethodStep1750.this.getDefinitionMethodRdb().getCurrentValue().toString().equals("0"));
          LogUtilities.log(this, "rdbAuto= " + rdbAuto, null);
          LogUtilities.log(this, "auto= " + auto, null);
          // the secondary site step is only shown for custom definition of eight disk arrays
          if(!rdbAuto)
          {
        	  // The model must be a CreateArrayModel1750 for the eight-disk check; any other model
        	  // type fails this cast.
        	  CreateArrayModel1750 model = ((CreateArrayModel1750)getParentPage().getModel());
        	  if(model.isEightDiskArrays())
        	  {
        		  // A negative index means the secondary site step is absent, so it is inserted
        		  // only once even if custom is selected repeatedly.
        		  if(0 > getParentPage().getWizard().indexOfStep(
        	              getParentPage().findStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep")))
                      getParentPage().showStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep", 2);
        	  }
        	  else if(0 <= getParentPage().getWizard().indexOfStep(
        			  getParentPage().findStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep")))
        		  getParentPage().hideStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep");
          }
          else if(0 <= getParentPage().getWizard().indexOfStep(
        		  getParentPage().findStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep")))
        	  getParentPage().hideStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep");
          // Same rule as the parent: a changed mode cuts access to the into-rank and verification
          // steps, here using the verification constant from ReefCfgConstants.
          if(auto != rdbAuto)
          {
            getParentPage().findStep(CfgConstants.ARRAY_INTO_RANK_STEP).setAccessible(false);
            getParentPage().findStep(ReefCfgConstants.ARRAY_VERIFICATION_STEP).setAccessible(false);
          }
          
          LogUtilities.logExit(this, "commandPerformed () ", null);
      }
  }

}
