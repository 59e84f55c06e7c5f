package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 *<li><b>Description</b> 
 *<p>
 *<ul>
 *           Accept input for flash copy / remote mirror copy
 *           <BR>
 *</ul>
 *</li>
 **/
/**
 *<li><b>Purpose:</b>
 *<p>
 *<ul>
 *           Accept input for flash copy / remote mirror copy
 *           <BR>
 *</ul>
 *</li>
 **/

public class ModifyEssUnitRasStorageTypeDetailsStep
                   extends ModifyEssUnitStorageTypeDetailsStep
{  

  /**
  *<li><b>Purpose:</b>
  *<p>
  *<ul>
  *Constructor
  *<br>
  *</ul>
  *</li>
  **/
  public ModifyEssUnitRasStorageTypeDetailsStep() {
    // The constructor only logs; the controls are built later by create() and createControls().
    LogUtilities.log(this, "ModifyEssUnitRasStorageTypeDetailsStep()", null);
    
  } // end constructor

  /** 
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *   Creates the controls displayed on the step
   *<br>
   *</ul>
   *</li>
   */
  public WContainer create() throws ConsoleException
  {
    LogUtilities.logEntry(this, "create()", "Enter");
  
    // The title and tab text come from the page's resource strings, so the page must be set before
    // create() runs.
    setTitle(getPage().getString("RLB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_TITLE")); 
    setTabText(getPage().getString("RLB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_PAGE"));
    setDescription(getPage().getString("UAS_CREATE_ESS_UNITS_STORAGE_TYPE_SUBSTEP_DESCR"));
    
    createControls();
  
    LogUtilities.logExit(this, "create()", "Exit");
    return getStepLayout();
  }  
    
  /**
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *        Refresh the controls displayed on the page
   *<br>
   *</ul>
   *</li>
   *@exception ConsoleException
   */
  public void refresh() 
		throws ConsoleException, MultipleConsoleExceptions 
  {
    LogUtilities.logEntry(this, "refresh()", "Enter");
  
      
    // Messages are reset before the bean is read, so any message that getDefineLicensedBean adds
    // during this refresh is kept.
    resetMessagesAndControlStatus(); 
    refreshLabels();
    
       
    // Both counts come from the licensed function step bean, which this step only reads.
    Long valueFLC1 = getDefineLicensedBean().getValueFLC1(); 
    Long valueRMC1 = getDefineLicensedBean().getValueRMC1(); 
    
    // equals compares the boxed values, so any Long holding zero matches, whatever the instance. A
    // zero count hides the label and its control; any other value, negative included, shows them.
    if (valueFLC1.equals(new Long(0)))
    {
      getFlashCopy1Text().setVisible(false); 
      getFLC1().setVisible(false);
    }
    else
    {
      getFlashCopy1Text().setVisible(true); 
      getFLC1().setVisible(true);
    }
    if (valueRMC1.equals(new Long(0)))
    {
      getRemoteMirrorCopy1Text().setVisible(false); 
      getRMC1().setVisible(false);
    }
    else
    {
      getRemoteMirrorCopy1Text().setVisible(true); 
      getRMC1().setVisible(true);
    }
    
  
    LogUtilities.logExit(this, "refresh()", "Exit");
  } 
  
  /**
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *            Validates the step; this step always accepts its input.
   *<br>
   *</ul>
   *</li>
   */
  public boolean validate(TriggerContext tc, WComponent component, Object obj) 
  {
  	LogUtilities.logEntry(this, "validate", "Enter");
  	
  	// This step has no input rules, so it always reports valid.
  	boolean goodVal = true;

  	LogUtilities.logExit(this, "validate", "Exit, Valid = " + goodVal);
  	
  	return goodVal;
  }


  /**
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *	           Retrieve the adapter bean for the
   *            DefineLicensed / Features step of the wizard.
   *<br>
   *</ul>
   *</li>
   *@return CrModEssUnitDefineLicensedFunctionStepBean
   */
  protected CrModEssUnitDefineLicensedFunctionStepBean getDefineLicensedBean()
  {
    LogUtilities.logEntry(this, "getDefineLicensedBean()", "Enter");

    CrModEssUnitDefineLicensedFunctionStepBean ss = null;
    
    try
    {
      // On a ConsoleException the message is shown on the step and null is returned.
      ss = getModel().getDefineLicensedStepBean();    
    }
    catch(ConsoleException ce)
    {
      addMessage(ce);

      LogUtilities.log(this, "getDefineLicensedBean()",
                          "Caught a console exception "
                        + ce.getLocalizedMessage()); 
    }
    
    LogUtilities.logExit(this, "getDefineLicensedBean()", "Exit");

    return ss;
  } // end getDefineLicensedBean()
  
   
  /** 
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *   Creates the controls displayed on the step
   *<br>
   *</ul>
   *</li>
   */
  protected void createControls()
  {  
    LogUtilities.logEntry(this, "createControls()", "Enter");

    // Six cells are added as blank, label, control, twice. Keep each triple together so a label
    // stays next to its control.
    WGridLayout grid = new WGridLayout(3,3); 
    grid.setGap(20); 
    grid.setWidth(null);
    
 
    grid.add( PsUtilities.createEmptyLine());             
   
    
    grid.add(getFlashCopy1Text()); 
    // Each control gets its own embedded form; a new one is created for the second control rather
    // than reusing this one.
    UserWEmbeddedForm wRad = new UserWEmbeddedForm(this);
    wRad.add(getFLC1()); 
    grid.add(wRad);		
    grid.add( PsUtilities.createEmptyLine());             
    grid.add(getRemoteMirrorCopy1Text());    
    wRad = new UserWEmbeddedForm(this);
    wRad.add(getRMC1()); 
    grid.add(wRad);		
   
       
    getStepLayout().add(grid);
  
    LogUtilities.logEntry(this, "createControls()", "Exit");
  }
  
  /** 
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   * No controls need initialization on this step.
   *<br>
   *</ul>
   *</li>
   */
  protected void initControls()
  {
	LogUtilities.logEntry(this, "initControls()", "Enter");
	
	LogUtilities.logExit(this, "initControls()", "Exit");
  }
  
  /** 
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *   Init events
   *<br>
   *</ul>
   *</li>
   */
  protected void initEvents()
  {  
    LogUtilities.logEntry(this, "initEvents()", "Enter");  
    
    // One listener serves both controls; it tells them apart by the event source.
    StepCommandListener cl = new StepCommandListener();
    getFLC1().addCommandListener(cl);
    getRMC1().addCommandListener(cl); 
    
    LogUtilities.logExit(this, "initEvents()", "Exit");
    
  } // end initEvents
  /** 
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *         Sets the Flash Copy and Remote Mirror Copy labels from the
   *			 licensed function values
   *				  <BR>
   *</ul>
   *</li>
   */
  protected void refreshLabels()
  {
    LogUtilities.logEntry(this, "refreshLabels()", "Enter");


	// Each array fills the single insert of its label string with the current count.
	Object inserts[] = new Object[1];
    inserts[0] = getDefineLicensedBean().getValueFLC1();
    Object insertsRMC[] = new Object[1];
    insertsRMC[0] = getDefineLicensedBean().getValueRMC1();
   
    
    getFlashCopy1Text().setText
    (getPage().getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY", inserts));
    
      
    getRemoteMirrorCopy1Text().setText(getPage().getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY", insertsRMC));
    
 	

    LogUtilities.logExit(this, "refreshLabels()", "Exit");
  } // end refreshLabels()
  
  /*  Sets all controls status to OK       
  */

  protected void resetErrorStatusControls()
  {
    LogUtilities.logEntry(this, "resetErrorStatusControls", "Enter");
      
    getFLC1().setStatus(0);
    getRMC1().setStatus(0);
   	
   
    LogUtilities.logExit(this, "resetErrorStatusControls", "Exit");
  } // end resetErrorStatusControls()  
  
  
  /** 
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *         returns the model 
   *				  <BR>
   *</ul>
   *</li>
   */
  private ModifyEssUnitRasModel getModel()
  {
    // Both log calls run before the cast. The cast fails if the wizard's model is not a
    // ModifyEssUnitRasModel.
    LogUtilities.logEntry(this, "getModel", "()");
    LogUtilities.logExit(this, "getModel", "()");
    return (ModifyEssUnitRasModel) getWizard().getModel();
  }  
  
  /** 
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *         Returns the bean corresponding to this step, from ModifyEssUnitRasModel, as
   * ... it was last refreshed.
   *<br>
   *</ul>
   *</li>
   *@return CrModEssUnitStorageTypeDetailsStepBean
   */
  private CrModEssUnitStorageTypeDetailsStepBean getStepBean()
  {

    // Only a bean that was fetched is cached. After a failure the field stays null, so the next
    // call fetches again and adds another message.
    if (stepBean == null)
    {						
      LogUtilities.logEntry(this, "getStepBean()", "Enter");

      try
      {
        stepBean = getModel().getStorageTypeStepBean(); 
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
  
  

  /** 
   *<li><b>Purpose:</b>
   *<p>
   *<ul>
   *   Retrieves wizard
   *<br>
   *</ul>
   *</li>
   */
  private ModifyEssUnitRasWizard getWizard()
  {
    LogUtilities.logEntry( this, "getWizard()", "Enter");
    // The step must be placed on a ModifyEssUnitRasWizard, or this cast fails.
    return (ModifyEssUnitRasWizard) getPage();
  } // end getWizard

   private CrModEssUnitStorageTypeDetailsStepBean stepBean = null;  
  
  /**************************** StepCommandListener ****************************/
  /**
   * Handles command events on the Flash Copy and Remote Mirror Copy controls.
   */
  protected class StepCommandListener implements ICommandListener
  {
    // command handler
    public void commandPerformed( CommandEvent cmdEvent)
    {
      LogUtilities.logEntry(this, "commandPerformed", "Enter");

      boolean found = false;
      try {                   
        // A changed or deleted resource is handed to the wizard and ends the handler, so no
        // hardware check runs for that event.
        getModel().currentResourceChangedOrDeleted();
      }
      catch(ConsoleException ce) {    
        found = true; 
        getWizard().processUpdatesCurrentResource(cmdEvent, ce);        
      } 
      catch (MultipleConsoleExceptions mce) {      
        found = true; 
        getWizard().processUpdatesCurrentResource(cmdEvent, mce);        
      } 
    
      if (found) 
        return;

      // If one of the copy controls changed, check the current step for
      // hardware changes.
      Object obj = cmdEvent.getSource();
    	// Events from any other source are ignored.
    	if ( obj.equals(getFLC1()) ||  obj.equals(getRMC1()))  
    	{
        getWizard().checkChangesCurrentStep(cmdEvent);      
      } 
 
      LogUtilities.logExit(this, "commandPerformed", "Exit");
    }
  }      
}
