package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 *<li><b>Description</b>
 *<ul>
 *           Verification step of ModifyEssUnitRasWizard.
 *          <BR>Shows a table of the properties to be verified.
 *</ul>
 *</li>
 **/
public class ModifyEssUnitRasVerificationStep extends ModifyEssUnitVerificationStep
{
  // ---------------------
  // Public Methods
  // ---------------------

  public ModifyEssUnitRasVerificationStep() {
    // The constructor only logs; the title and controls are set in create().
    LogUtilities.log(this, "ModifyEssUnitRasVerificationStep()", null);
  } // end constructor

  /**
   * Sets the step title, tab text and description, and creates the
   * controls of the step.
   *<br>
   */
  public WContainer create() { 
    LogUtilities.logEntry(this, "create()", "Enter"); 
        
    // The title and tab text use the same key.
    setTitle(getPage().getString("LAB_ESS_UNITS_VERIFY_STEP_TITLE")); 
    setTabText(getPage().getString("LAB_ESS_UNITS_VERIFY_STEP_TITLE"));
    setDescription(getPage().getString("UAS_MODIFY_ESS_UNITS_VERIFY_DESCRIPTION"));
    createControls();
    
    LogUtilities.logExit(this, "create()", "Exit");
    
    return getStepLayout();
      
  } // end create()
  
  
  /******************** Protected Methods ********************/
  
  /**
   * Returns the verification table, creating it on first use.
   <br>
   */
  protected EssTable getVerificationTable()
  {
    LogUtilities.logEntry(this, "getVerificationTable()", "Enter");

    // The table is built once and then reused. It is built only when getStepBean returns a bean.
    if (verificationTable == null && getStepBean() != null)
    {
      // The page is cast to ModifyEssUnitWizard, which this step's wizard extends.
      verificationTable = EssUtilities.createPropsTable
            (   ((ModifyEssUnitWizard) getPage()).getConsoleResource(), 
                getStepBean().getVerificationTableModel()
            ); 
    }
    
    LogUtilities.logExit(this, "getVerificationTable()", "Exit");

    return verificationTable;
  } // end getVerificationTable()
  
  
  /******************** Private Methods ********************/

  private ModifyEssUnitRasModel getModel() { 
    LogUtilities.logEntry(this, "getModel()", "Enter"); 
    return (ModifyEssUnitRasModel) getWizard().getModel(); 
  }

  private CrModEssUnitRasVerificationStepBean getStepBean() {

    // The bean is cached only when the fetch succeeds; after a failure each call retries and adds
    // a message.
    if (stepBean == null)
    {						
      LogUtilities.logEntry(this, "getStepBean()", "Enter");

      try
      {
        stepBean = getModel().getVerificationRasStepBean(); 
      }
      catch(ConsoleException ce)
      {
        addMessage(ce);

        LogUtilities.log(this, "getStepBean()",
                            "Caught a console exception "
                          + ce.getLocalizedMessage()); 
      }
      
      LogUtilities.logExit(this, "getStepBean()", "Exit");
    }

    return stepBean;
  } // end getStepBean()
  
 

  private ModifyEssUnitRasWizard getWizard() {  
    LogUtilities.logEntry(this, "getWizard()", "Enter"); 
    return (ModifyEssUnitRasWizard) getPage(); 
  }

  
  // ---------------------
  // Private Attributes
  // ---------------------
  private CrModEssUnitRasVerificationStepBean stepBean = null;

  private EssTable verificationTable=null; 
   
} // end class
