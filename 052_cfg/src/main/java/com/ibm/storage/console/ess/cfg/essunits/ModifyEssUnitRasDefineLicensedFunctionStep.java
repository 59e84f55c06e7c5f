package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;

/**
 * This class manages the Modify ESS Unit Step Define Licensed function
 * for RAS environment sizing.
 */
public class ModifyEssUnitRasDefineLicensedFunctionStep
  extends ModifyEssUnitDefineLicensedFunctionStep
{
  /**
   * Default constructor.
   */
  public ModifyEssUnitRasDefineLicensedFunctionStep()
  {
    LogUtilities.log(this,"ModifyEssUnitRasDefineLicensedFunctionStep()",null);
  }

  /**
   * Creates all the controls of the page. The controls are the step
   * description and its input controls.
   * @return a wcl container that will contain all the wcl step components
   * @throws ConsoleException
   */
  public WContainer create() throws ConsoleException
  {
    LogUtilities.logEntry(this,"create()",null);

    setTitle(getPage().getString("LAB_ESS_UNITS_LICENSED_FUNCTION_STEP_TITLE"));
    setTabText(getPage().getString("LAB_ESS_UNITS_LICENSED_FUNCTION_STEP_PAGE"));

    setDescription(getPage().getString("UAS_CREATE_ESS_UNITS_LICENSED_FUNCTION_STEP_DESCR"));

    createControls();

    LogUtilities.logExit(this,"create()","Exit");
    return getStepLayout();
  }

  /**
   * Refresh the page. The controls are filled with model data and the
   * capacity limits are updated.
   * @throws ConsoleException
   */
  public void refresh() throws ConsoleException, MultipleConsoleExceptions
  {
    LogUtilities.logEntry(this,"refresh()","Enter");
    resetMessagesAndControlStatus();
    getValuesFromModel();
    // Messages and control status are cleared before the controls are refilled, so nothing left
    // from the previous display survives the reload.
    updateCapacitiesLimits(1);
    LogUtilities.logExit(this,"refresh()","Exit");
  }

  /**
   * This method validates the content of the input values.
   * @param tc the trigger context
   * @param comp the component that caused the validation (typically a button), or null.
   * @param obj unused parameter
   * @return Boolean true if all entries valid, false otherwise
   */
  public boolean validate(TriggerContext tc, WComponent comp, Object obj )
  {
    LogUtilities.logEntry(this,"validate","()");

    // No entry is checked here, so this step always reports valid.
    boolean valid = true;
        
    LogUtilities.logExit(this,"validate()","Exit, Valid = " + valid);    
    return valid;
  }

  /**
   * This method assigns the model values to the GUI
   * components before displaying them to the user.
   */
  protected void getValuesFromModel()
      throws ConsoleException
  {
    LogUtilities.logEntry(this,"getValuesFromModel()","Enter");
    // Each of these five bean values must be non-null, because toString is called on all of them
    // below.
    Long valueOel1  = getStepBean().getValueOel1();      
    Long valueFLC1  = getStepBean().getValueFLC1();      
    Long valueRMC1  = getStepBean().getValueRMC1();      
    Long valuePAV1  = getStepBean().getValuePAV1();      
    Long valueRMzOS1 = getStepBean().getValueRMzOS1();      
    
    // Get the current defined DDMs.
    NIDDMPack[] crtDDMs = getModel().getDefineDDMStepBean().getDefinedDDMsTableModel().getDDMPacks();
    boolean DDMsChanged = false;
    
    // Check if the defined DDM have been changed.
    DDMsChanged = !ModifyEssUnitModel.isDDMEqual(getPrevDDMs(),crtDDMs);
    // Update the model of previous defined DDMs.
    // This update should be done whether the OEL value should be updated or not.    
    setPrevDDMs(crtDDMs);    
    // If the DDMs has been changed, OEL value need to be updated.
    // If OEL value is 0 (not initialized), it should be default too.
    if (DDMsChanged || valueOel1.longValue() == 0)    
    {       
      // Get the total capacity in TB.
      double totalRowCapacityTB = getModel().getTotalRowCapacityTBStorageFacility(true, 0, 3);
      // The default is never below 1 TB. For example, 0.4 TB becomes 1.
      if(totalRowCapacityTB < 1.0) {
        // At least 1 TB.
        totalRowCapacityTB = 1.0;
      }
      // Truncate to whole TB.
      long lTotalRowCapacity = new Double(totalRowCapacityTB).longValue();
      // The derived OEL only goes into the control text. The bean keeps its old value until
      // setValuesToModel stores what the field holds.
      valueOel1 = new Long(lTotalRowCapacity);
    }
    
          
    // Only OEL can differ from the bean value. The other four fields always show the bean values
    // unchanged.
    getOelFunction1().setText(valueOel1.toString());
    getFlashCopyFunction1().setText(valueFLC1.toString());
    
    getRemoteMirrorAndCopyFunction1().setText(valueRMC1.toString());
    getPavFunction1().setText(valuePAV1.toString());
    getRemoteMirrorForZOSFunction1().setText(valueRMzOS1.toString());
    
    LogUtilities.logExit(this,"getValuesFromModel()","Exit");
  }

  /**
   * Set controls' values to the step bean.
   * Values that cannot be parsed are stored as 0.
   */
  protected void setValuesToModel()
  {
    LogUtilities.logEntry(this,"setValuesToModel()","Enter");    

    Long valueOel1     = new Long(0);
    Long valueFLC1     = new Long(0);
    Long valueRMC1     = new Long(0);
    Long valuePAV1     = new Long(0);
    Long valueRMzOS1   = new Long(0);

    // new Long(String) throws on empty text, decimals such as "1.5", non-numeric text or values
    // beyond long range, and the field then keeps 0. Negative numbers parse and are stored as
    // given. An OEL stored as 0 is re-derived from capacity on the next getValuesFromModel.
    try{
      valueOel1  = new Long(getOelFunction1().getText());
    }
    catch(Exception ex){ }
    try{
      valueFLC1  = new Long(getFlashCopyFunction1().getText());
    }
    catch(Exception ex){ }
    try{
      valueRMC1  = new Long(getRemoteMirrorAndCopyFunction1().getText());
    }
    catch(Exception ex){ }
    try{
      valuePAV1  = new Long(getPavFunction1().getText());
    }
    catch(Exception ex){ }
    try{
      valueRMzOS1  = new Long(getRemoteMirrorForZOSFunction1().getText());
    }
    catch(Exception ex){ }
    
    getStepBean().setValueOel1(valueOel1);
    getStepBean().setValueFLC1(valueFLC1);     
    getStepBean().setValueRMC1(valueRMC1);
    getStepBean().setValuePAV1(valuePAV1);
    getStepBean().setValueRMzOS1(valueRMzOS1);

    LogUtilities.logExit(this,"setValuesToModel()","Exit");    
  }

  /**
   * Creates all the input controls of the page.
   */
  protected void createControls()
  {
    LogUtilities.logEntry(this,"createControls()","Enter");

    WEmbeddedForm form1 = new WEmbeddedForm();
    WBoxLayout centerLayout = new WBoxLayout("vertical");
    centerLayout.setGap(15);
    centerLayout.setWidth(null);

    WGridLayout gridLayout;
    // Six rows by two columns hold one spacer row and five label and field pairs. Cells fill in
    // add order, so each label must be added just before its field.
    gridLayout = new WGridLayout(6,2);

    
    // These two empty lines fill both cells of the first row.
    gridLayout.add(PsUtilities.createEmptyLine());
    gridLayout.add(PsUtilities.createEmptyLine());

    gridLayout.add(PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_OEL_LABEL")));
    gridLayout.add(getOelFunction1());
    
    gridLayout.add(PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_FLASH_COPY_LABEL")));
    gridLayout.add(getFlashCopyFunction1());
    
    gridLayout.add(PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL")));
    gridLayout.add(getRemoteMirrorAndCopyFunction1());
    
    gridLayout.add(PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_PAV_LABEL")));
    gridLayout.add(getPavFunction1());
    
    gridLayout.add(PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL")));
    gridLayout.add(getRemoteMirrorForZOSFunction1());
    
    form1.add(gridLayout);
    getStepLayout().add(form1);

    LogUtilities.logExit(this,"createControls()","Exit");
  }

  /**
   * Inits all the controls of the page.
   */
  protected void initControls()
  {
    LogUtilities.logEntry(this,"initControls()","Enter");

    getOelFunction1().setLabel(getPage().getString("LAB_ESS_UNITS_OEL_LABEL"));
    // Each field keeps a label, but it stays hidden, because the grid already shows a separate
    // text component with the same string next to it.
    getOelFunction1().setLabelVisible(false);

    getFlashCopyFunction1().setLabel(getPage().getString("LAB_ESS_UNITS_FLASH_COPY_LABEL"));
    getFlashCopyFunction1().setLabelVisible(false);

    getRemoteMirrorAndCopyFunction1().setLabel(getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL"));
    getRemoteMirrorAndCopyFunction1().setLabelVisible(false);
    
    getPavFunction1().setLabel(getPage().getString("LAB_ESS_UNITS_PAV_LABEL"));
    getPavFunction1().setLabelVisible(false);
    
    getRemoteMirrorForZOSFunction1().setLabel(getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL"));
    getRemoteMirrorForZOSFunction1().setLabelVisible(false);

    LogUtilities.logExit(this,"initControls()","Exit");
  }

  /**
   * Inits all the events of the page. No events are registered.
   */
  protected void initEvents()
  {
    LogUtilities.logEntry(this,"initEvents()","Enter");
    LogUtilities.logExit(this,"initEvents()","Exit");
  }

  /**
   * Reset the status of all the controls.
   */
  protected void resetErrorStatusControls()
  {
    LogUtilities.logEntry(this,"resetErrorStatusControls","Enter");    

    // OEL is reset to a different status value than the other four fields.
    getOelFunction1().setStatus(1);    
    getFlashCopyFunction1().setStatus(0);    
    getRemoteMirrorAndCopyFunction1().setStatus(0);    
    getPavFunction1().setStatus(0);    
    getRemoteMirrorForZOSFunction1().setStatus(0);    

    LogUtilities.logExit(this,"resetErrorStatusControls","Exit");    
  }

  /**
   * Determines whether or not to activate the Storage Type Detail sub-step.
   */
  protected void showStorageTypeDetailsSubstep() {
    LogUtilities.logEntry(this,"showStorageTypeDetailsSubstep()","Enter");
    try {
      // If FLC or RMC license feature is greater than 0 the Storage Type
      // Detail sub-step is activated, otherwise it is not.
      if (getFLC1Value() > 0 || getRMC1Value() > 0) {
        getWizard().activateStorageTypeSubStep(true,false);
      } else {
        getWizard().activateStorageTypeSubStep(false,false);
      }
    } catch(ConsoleException ex) {
      addMessage(ex);
      LogUtilities.log(this,"finalize()","Caught a console exception " +
               ex.getLocalizedMessage());
    }
    LogUtilities.logExit(this,"showStorageTypeDetailsSubstep()","Exit");
  }

  /**
   * Gets the model of the wizard.
   * @return ModifyEssUnitRasModel the model
   */
  private ModifyEssUnitRasModel getModel()
  {
    LogUtilities.logEntry(this, "getModel", "()");
    LogUtilities.logExit(this, "getModel", "()");
    return (ModifyEssUnitRasModel)getWizard().getModel();
  }

  /**
   * Gets the step bean of this page.
   * @return CrModEssUnitDefineLicensedFunctionStepBean the step bean
   */
  private CrModEssUnitDefineLicensedFunctionStepBean getStepBean()
  {
    // The bean is looked up once and cached. If the lookup fails, stepBean stays null, a message
    // is added on every call, and the lookup is tried again next time, so callers can get null.
    if (stepBean == null)
    {
      LogUtilities.logEntry(this,"getStepBean()","Enter");      
      try
      {
        stepBean = getModel().getDefineLicensedStepBean();
      }
      catch (ConsoleException e)
      {
        addMessage(e);
        LogUtilities.log(this,
                         "getStepBean()",
                         "Caught a console exception " +
                             e.getLocalizedMessage());    
      }
      LogUtilities.logExit(this,"getStepBean()","Exit");      
    }
    return stepBean;
  }

  /**
   * Returns the wizard of this page
   *
   * @return ModifyEssUnitRasWizard
   */
  private ModifyEssUnitRasWizard getWizard()
  {
    LogUtilities.logEntry(this,"getWizard()","Enter");
    // The page must be a ModifyEssUnitRasWizard, otherwise this cast throws ClassCastException.
    return (ModifyEssUnitRasWizard)getPage();
  }

  private CrModEssUnitDefineLicensedFunctionStepBean stepBean = null;
}
