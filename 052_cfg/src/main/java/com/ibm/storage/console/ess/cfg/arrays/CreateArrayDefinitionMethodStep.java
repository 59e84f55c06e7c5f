/*
 * Wizard step offering a two-option radio group for automatic or custom array definition.
 * getDefinitionMethodRdb builds the group on first use with the automatic option selected and a
 * listener attached, and create places the group in a vertical layout and sets the tab text and
 * description. On each selection the listener swaps the configuration step at wizard position 1
 * between its automatic and custom variants and hides the other one. It also makes the into-rank
 * and verification steps inaccessible when the new choice differs from the model's stored auto
 * flag. finalize writes the choice into the model's data bean.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Wizard step to choose between automatic and custom array definition.
 */
public class CreateArrayDefinitionMethodStep extends EssWizardStep
{
    /**
     * Built on first use by getDefinitionMethodRdb; a group passed to the setter gets no listener
     * from this class.
     */
    private WRadioButtonGroup definitionMethodRdb;

    public void setDefinitionMethodRdb(WRadioButtonGroup rdb_definitionMethod)
    {
      LogUtilities.logEntry(this, "setDefinitionMethodRdb()", null);
      definitionMethodRdb = rdb_definitionMethod;

    }

    public WRadioButtonGroup getDefinitionMethodRdb()
    {
        LogUtilities.logEntry(this, "getDefinitionMethodRdb()", null);
       
        if (null == definitionMethodRdb)
        {
            // Option 0 is automatic and option 1 is custom; finalize and the listener test
            // getCurrentValue against "0", so this order must stay.
            definitionMethodRdb = PsUtilities.createRadioButtonGroup(
                    "type", new Object[]
                    { ((CreateArrayWizard)this.getPage()).getString("LAB_AUTO_DEFINITION_STEP"),
                            ((CreateArrayWizard)this.getPage()).getString("LAB_CUSTOM_DEFINITION_STEP")});
            // Preselecting index 0 matches the data bean's default of auto_config true.
            definitionMethodRdb.setSelectedIndex(0);
            definitionMethodRdb.addCommandListener(new RadioButtonCommandListener());             
        }
        LogUtilities.logExit(this, "getDefinitionMethodRdb()", null);
        return definitionMethodRdb;
    }
    
  
    
    /**
     * Defines the layout of the wizard step.
     */
    public WContainer create()
    {
      LogUtilities.logEntry(this, "create()",  null);
      WBoxLayout boxLayout = new WBoxLayout("vertical");
      boxLayout.setGap(20);
      boxLayout.add(this.getDefinitionMethodRdb());
      // The same layout is both added to the step and returned to the caller.
      this.add(boxLayout);
      this.setTabText(((CreateArrayWizard)this.getPage()).getString("LAB_DEFINITION_METHOD_TABTEXT"));
      this.setDescription(((CreateArrayWizard)this.getPage()).getString("UAS_ARRAY_DEFINITION_METHOD_UA"));
      LogUtilities.logExit(this, "create()",  null);
      return boxLayout;
    }
    
    
    /**
     * Stores true in auto_config only when the group's current value is "0", the automatic option;
     * any other value stores false.
     */
    public void finalize()
    {
        LogUtilities.logEntry(this, "finalize () ", null);
        this.getParentPage().getModel().getArrayDataBean().setAuto_config
        	(this.getDefinitionMethodRdb().getCurrentValue().toString().equals("0"));
        LogUtilities.logExit(this, "finalize () ", null);
    }
    
    
    /**
     * Accepts every value; the step has nothing to check.
     */
    public boolean validate(TriggerContext context, WComponent comp, Object value)
    {
        return true;
    }
    
    
    /**
     * Returns the parent page as an CreateArrayWizard.
     *
     * @return the parent page as an CreateArrayWizard.
     */
    private CreateArrayWizard getParentPage()
    {
        LogUtilities.logEntry(this, "getParentPage()", null);

        return (CreateArrayWizard)this.getPage();

    }// end method getParentPage

    /**
     * Listens for actions on the radio buttons.
     */
    private class RadioButtonCommandListener implements ICommandListener
    {

        /**
         * Decides the mode by comparing the selected label with the localized automatic label, not
         * by index.
         */
        public void commandPerformed(CommandEvent ev)
        {
            LogUtilities.logEntry(this, "commandPerformed () ", null);
            
                //radio button group on definition step selected
            if(getDefinitionMethodRdb().getSelectedObject().toString().equals(
               getParentPage().getString("LAB_AUTO_DEFINITION_STEP")))
            {
            	//the wizard is switching to auto
                if(getParentPage().getWizard().getStepAt(1).getClass().getName().equals(
                	   CfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP))  
                {
                    // The automatic step is inserted at position 1 only when the custom step is
                    // there now, so reselecting automatic does not insert it twice.
                    getParentPage().showStep(CfgConstants.ARRAY_CONFIGURATION_AUTO_STEP, 1);
                  }
                // A non-negative index means the custom step is currently part of the wizard, so
                // it is hidden only when present.
                if(0 <= getParentPage().getWizard().indexOfStep(
                        getParentPage().findStep(CfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP)))
                {
                  getParentPage().hideStep(CfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP);	
                }

            }
            else
            {
              //the wizard is switching to custom
              if(getParentPage().getWizard().getStepAt(1).getClass().getName().equals(
            		 CfgConstants.ARRAY_CONFIGURATION_AUTO_STEP)) 
              { 
                // Mirror of the automatic branch: the custom step replaces the automatic one at
                // position 1 only when the automatic step occupies it.
                getParentPage().showStep(CfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP, 1);
              }
              if(0 <= getParentPage().getWizard().indexOfStep(
                         getParentPage().findStep(CfgConstants.ARRAY_CONFIGURATION_AUTO_STEP)))
              {
                getParentPage().hideStep(CfgConstants.ARRAY_CONFIGURATION_AUTO_STEP);
              }
            }
           
            
            // The bean still holds the flag from the last finalize, while rdbAuto reflects the new
            // selection; for example a bean value of true with custom now chosen gives a mismatch.
            boolean auto = getParentPage().getModel().getArrayDataBean().isAuto_config();
            boolean rdbAuto = 
      	      (CreateArrayDefinitionMethodStep.this.getDefinitionMethodRdb().getCurrentValue().toString().equals("0"));
            
            if(auto != rdbAuto)
            {
              // On a mismatch both later steps are made inaccessible; when the choice matches the
              // stored flag their access is left unchanged.
              getParentPage().findStep(CfgConstants.ARRAY_INTO_RANK_STEP).setAccessible(false);
              getParentPage().findStep(CfgConstants.ARRAY_VERIFICATION_STEP).setAccessible(false);
            }
            
            LogUtilities.logExit(this, "commandPerformed () ", null);
        }
    }
}
