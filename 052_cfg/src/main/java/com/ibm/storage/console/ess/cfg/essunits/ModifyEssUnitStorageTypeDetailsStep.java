package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NILICFeatureStorage;

/************************************************************************
* The class for the Storage Type details step for wizard Modify ESS Unit *
************************************************************************/
public class ModifyEssUnitStorageTypeDetailsStep extends EssWizardStep {

  /***************************************
   * Instance data. *
   ***************************************/
  private CrModEssUnitStorageTypeDetailsStepBean stepBean = null;
  
  /**
   * These hold the ids returned by addMessage for each field's current error. A null value means
   * the field has no message to remove.
   */
  private String           messageIdFLC1;
  private String           messageIdFLC2;
  private String           messageIdRMC1;
  private String           messageIdRMC2;
  private WComboBox        FLC1;
  private WComboBox        FLC2;
  private WComboBox        RMC1;
  private WComboBox        RMC2;
  private WContainer       stepLayout;
  private WTextComponent   flashCopy1Text;
  private WTextComponent   flashCopy2Text;
  private WTextComponent   remoteMirrorCopy1Text;
  private WTextComponent   remoteMirrorCopy2Text;
  private WTextComponent   storageImage1Text;
  private WTextComponent   storageImage2Text;

  /*********************
   * Public Methods *
   *********************/
  /**
   * Construct the step.
   * 
   */
  public ModifyEssUnitStorageTypeDetailsStep() {
    LogUtilities.log(this, "ModifyEssUnitStorageTypeDetailsStep()", null);
  }

  /**
   * Step creation.
   * 
   */
  public WContainer create() throws ConsoleException {
    LogUtilities.logEntry(this, "create()", "Enter");
    setTitle(getPage().getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_TITLE"));
    setTabText(getPage().getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_PAGE"));
    setDescription(getPage().getString("UAS_CREATE_ESS_UNITS_STORAGE_TYPE_SUBSTEP_DESCR"));     
    createControls();
    LogUtilities.logEntry(this, "create()", "Exit");     
    return getStepLayout();
  }

  /**
   * No finalize necessary.
   * 
   */
  public void finalize() throws ConsoleException, MultipleConsoleExceptions {
    // With this public signature the method also overrides Object.finalize, so the garbage
    // collector may call it too. It only logs.
    LogUtilities.logEntry(this, "finalize()", "Enter");
    LogUtilities.logExit(this, "finalize()", "Exit");
  }  
  
  /**
   * Resets messages and control status, then validates all form fields.
   * 
   */
  public boolean handleValidate(TriggerContext tc) {
    LogUtilities.logEntry(this, "Andi-handleValidate()", "Enter");  
    boolean valid = true;
    // Messages and error status from the previous validation are cleared before the superclass
    // validates. Without this, they would remain alongside the new results.
    resetMessagesAndControlStatus();
    valid = super.handleValidate(tc);
    LogUtilities.logExit(this, "Andi-handleValidate()", "Exit, valid = " + 
        valid);
    return valid;
  }
  
  /**
   * Step initialization.
   * 
   */
  public void initialize() {
    LogUtilities.logEntry(this, "initialize()", "Enter");
    initControls();
    initEvents();
    initValidators();
    LogUtilities.logExit(this, "initialize()", "Exit");        
  }

  /**
   * Prepares this step for display.
   */
  public void refresh() throws ConsoleException, MultipleConsoleExceptions { 
    LogUtilities.logEntry(this, "refresh()", "Enter");
    // Messages and error status are cleared every time the step is shown, before the labels and
    // visibility are recomputed.
    resetMessagesAndControlStatus();
    refreshLabels();    
    // Only the value 1 selects the single-image layout. Any other count shows the controls for
    // both images.
    int numOfImages = getDefineLicensedBean().getNumberEssImagesModel().getNumberOfImagesChosen();
    // These four values are compared with equals, so each must be non-null. A null value throws a
    // NullPointerException in the branch below. A value of exactly 0 hides its label and combo
    // box.
    Long flc1 = getDefineLicensedBean().getValueFLC1();
    Long flc2 = getDefineLicensedBean().getValueFLC2();
    Long rmc1 = getDefineLicensedBean().getValueRMC1();
    Long rmc2 = getDefineLicensedBean().getValueRMC2();
      
      
    // With one image, every image 2 control is hidden first, and then each image 1 label and combo
    // is shown only when its licensed value from the define licensed step is nonzero. With two
    // images, all image 2 controls are shown first, and then the same zero test hides individual
    // fields in both images. The per-field tests must come after setVisibility, or its blanket
    // setting would override them.
    if(numOfImages == 1)
        {
          setVisibility(false);          
          //If FLC is zero set the text to nonvisible, otherwise visible
          if(flc1.equals(new Long(0)))
            {
              getFlashCopy1Text().setVisible(false);
              getFLC1().setVisible(false);
            } else {
              getFlashCopy1Text().setVisible(true);
              getFLC1().setVisible(true);
            }
          //If RMC is zero set the text to nonvisible, otherwise visible
          if(rmc1.equals(new Long(0)))
            {
              getRemoteMirrorCopy1Text().setVisible(false);
              getRMC1().setVisible(false);
            } else{
              getRemoteMirrorCopy1Text().setVisible(true);
              getRMC1().setVisible(true);
            }
        } else {
            setVisibility(true);
          //If FLC is zero set the text to nonvisible, otherwise visible
          if(flc1.equals(new Long(0)))
            {
              getFlashCopy1Text().setVisible(false);
              getFLC1().setVisible(false);
            } else {
              getFlashCopy1Text().setVisible(true);
              getFLC1().setVisible(true);
            }                    
          //If RMC is zero set the text to nonvisible, otherwise visible
          if(rmc1.equals(new Long(0)))
            {
              getRemoteMirrorCopy1Text().setVisible(false);
              getRMC1().setVisible(false);
            } else{
              getRemoteMirrorCopy1Text().setVisible(true);
              getRMC1().setVisible(true);
            }
          //If FLC is zero set the text to nonvisible, otherwise visible
          if(flc2.equals(new Long(0)))
            {
              getFlashCopy2Text().setVisible(false);
              getFLC2().setVisible(false);
            } else {
            getFlashCopy2Text().setVisible(true);
            getFLC2().setVisible(true);
          }                    
        //If RMC is zero set the text to nonvisible, otherwise visible
        if(rmc2.equals(new Long(0)))
          {
            getRemoteMirrorCopy2Text().setVisible(false);
            getRMC2().setVisible(false);
          } else{
            getRemoteMirrorCopy2Text().setVisible(true);
            getRMC2().setVisible(true);
          }
    }
    LogUtilities.logExit(this, "refresh()", "Exit");      
  }

  /**
   * Step validator - no validation required.
   * 
   */
  public boolean validate(TriggerContext tc, WComponent comp, Object prop) {
    // This always returns true. Field checks are done by the checkFLC1, checkFLC2, checkRMC1 and
    // checkRMC2 methods.
    LogUtilities.logEntry(this, "validate", "Enter");
    boolean valid = true;
    LogUtilities.logExit(this, "validate", "Exit, Valid = " + valid);    
    return valid;
  }

  /*******************
   * protected Methods *
   *******************/

  /**
   * Gets the define licensed functions step bean.
   * 
   * @return Step bean of define licensed function step.
   */
  protected CrModEssUnitDefineLicensedFunctionStepBean getDefineLicensedBean() {
    LogUtilities.logEntry(this, "getDefineLicensedBean()", "Enter");    
    CrModEssUnitDefineLicensedFunctionStepBean info = null;
    // Get the define licensed function step bean from the wizard model.
    try {
      // This bean is not cached, so every call goes back to the wizard model. On a
      // ConsoleException the message is added and null is returned.
      info = ((ModifyEssUnitWizard) getPage()).getModel().
          getDefineLicensedStepBean();
    } catch (ConsoleException ce) {
        addMessage(ce);
        LogUtilities.log(this, "getDefineLicensedBean()", 
                "Caught a console exception " + ce.getLocalizedMessage());
    }
    LogUtilities.logExit(this, "getDefineLicensedBean()", "Exit");
    return info;
  }
  
  /**
   * Gets combo box for flash copy 1.
   * 
   * @return Combo Box for flash copy 1.
   */
  protected WComboBox getFLC1() {
    if (null==FLC1)
      {
        FLC1 = PsUtilities.createComboBox(                       
            "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY_ID",
            "", getStepBean().getLICFeatureStorageModelFLC1());
        // The combo's label is set once, from the text at the time of creation. Later
        // refreshLabels calls change only the text component, not this label.
        FLC1.setLabel(getFlashCopy1Text().getText());
        FLC1.setLabelVisible(false);
      }
    return FLC1;
  }

  /**
   * Gets combo box for flash copy 2.
   * 
   * @return Combo Box for flash copy 2.
   */
  protected WComboBox getFLC2() {
    if (null==FLC2)
      {
        // The trailing underscore gives this combo a different id key from FLC1's, because both
        // otherwise share the flash copy key.
        FLC2 = PsUtilities.createComboBox(                       
            "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY_ID_",
            "", getStepBean().getLICFeatureStorageModelFLC2());
        FLC2.setLabel(getFlashCopy2Text().getText());
        FLC2.setLabelVisible(false);
      }
    return FLC2;
  }  

  /**
   * Gets the flash copy 1 label.
   * 
   * @return flash copy 1 label.
   */
  protected WTextComponent getFlashCopy1Text() {
    if (null==flashCopy1Text)
      {
        flashCopy1Text = PsUtilities.createTextComponent(getPage().
            getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY"));
      }
    return flashCopy1Text;
  }
  
  /**
   * Gets the flash copy 2 label.
   * 
   * @return flash copy 2 label.
   */
  protected WTextComponent getFlashCopy2Text() {
    if (null==flashCopy2Text)
      {
        // Both flash copy labels use the same key. refreshLabels tells them apart by inserting
        // each image's own licensed value.
        flashCopy2Text = PsUtilities.createTextComponent(getPage().
            getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY"));
      }
    return flashCopy2Text;
  }  
  
  /**
   * Saves the error message id for flc1.
   * 
   */  
  protected void setMessageIdFLC1(String msgID) {
    messageIdFLC1 = msgID;
  }
  
  /**
   * Gets the error message id for flc1.
   * 
   * @return message id for flc1.
   */
  protected String getMessageIdFLC1() {
    return messageIdFLC1;
  }

  /**
   * Saves the error message id for flc2.
   * 
   */  
  protected void setMessageIdFLC2(String msgID) {
    messageIdFLC2 = msgID;
  }
  
  /**
   * Gets the error message id for flc2.
   * 
   * @return message id for flc2.
   */
  protected String getMessageIdFLC2() {
    return messageIdFLC2;
  }  
  
  /**
   * Saves the error message id for rmc1.
   * 
   */  
  protected void setMessageIdRMC1(String msgID) {
    messageIdRMC1 = msgID;
  }
  
  /**
   * Gets the error message id for rmc1.
   * 
   * @return message id for rmc1.
   */
  protected String getMessageIdRMC1() {
    return messageIdRMC1;
  }  
  
  /**
   * Saves the error message id for rmc2.
   * 
   */  
  protected void setMessageIdRMC2(String msgID) {
    messageIdRMC2 = msgID;
  }
  
  /**
   * Gets the error message id for rmc2.
   * 
   * @return message id for rmc2.
   */
  protected String getMessageIdRMC2() {
    return messageIdRMC2;
  }  

  /**
   * Gets combo box for remote mirror copy 1.
   * 
   * @return Combo Box for remote mirror copy 1.
   */
  protected WComboBox getRMC1() {
    if (null==RMC1)
      {
        RMC1 = PsUtilities.createComboBox(                       
            "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY_ID",
            "", getStepBean().getLICFeatureStorageModelRMC1());
        RMC1.setLabel(getRemoteMirrorCopy1Text().getText());
        RMC1.setLabelVisible(false);
      }
    return RMC1;
  }

  /**
   * Gets combo box for remote mirror copy 2.
   * 
   * @return Combo Box for remote mirror copy 2.
   */
  protected WComboBox getRMC2() {
    if (null==RMC2)
      {
        // The trailing underscore gives this combo a different id key from RMC1's.
        RMC2 = PsUtilities.createComboBox(                       
            "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY_ID_",
            "", getStepBean().getLICFeatureStorageModelRMC2());
        RMC2.setLabel(getRemoteMirrorCopy2Text().getText());
        RMC2.setLabelVisible(false);
      }
    return RMC2;
  } 
  
  /**
   * Gets the remote mirror copy 1 label.
   * 
   * @return remote mirror copy 1 label.
   */  
  protected WTextComponent getRemoteMirrorCopy1Text() {
    if (null==remoteMirrorCopy1Text)
      {
        remoteMirrorCopy1Text = PsUtilities.createTextComponent(getPage().
            getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY"));
      }
    return remoteMirrorCopy1Text;
  }
  
  /**
   * Gets the remote mirror copy 2 label.
   * 
   * @return remote mirror copy 2 label.
   */  
  protected WTextComponent getRemoteMirrorCopy2Text() {
    if (null==remoteMirrorCopy2Text)
      {
        remoteMirrorCopy2Text = PsUtilities.createTextComponent(getPage().
            getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY"));
      }
    return remoteMirrorCopy2Text;
  }  

  /**
   * Creates the step layout.
   * 
   * @return WBoxLayout
   */
  protected WContainer getStepLayout() {
    LogUtilities.logEntry(this, "getStepLayout()", "Enter"); 
    // The layout is created once and reused. Each createControls call adds another grid to it, so
    // create should run only once per step.
    if (stepLayout==null){
      stepLayout = new WBoxLayout("vertical"); 
      ((WBoxLayout) stepLayout).setGap(10);    
    } 
    LogUtilities.logExit(this, "getStepLayout()", "Exit"); 
    return stepLayout;
  }
  
  /**
   * Gets the text for the storage image 1 section.
   * 
   * @return text storage image 1.
   */
  protected WTextComponent getStorageImage1Text() {
    if (null==storageImage1Text)
      {
        storageImage1Text = PsUtilities.createTextComponent(getPage().
            getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT"));
      }
    return storageImage1Text;
  }
  
  /**
   * Gets the text for the storage image 2 section.
   * 
   * @return text storage image 2.
   */
  protected WTextComponent getStorageImage2Text() {
    if (null==storageImage2Text)
      {
        storageImage2Text = PsUtilities.createTextComponent(getPage().
            getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT"));
      }  
    return storageImage2Text;
  }  

  /**
   * Sets the visibility of image 2 related controls.
   * 
   * @param visibility true or false.
   */
  protected void setVisibility(boolean visibility) {
    LogUtilities.logEntry(this, "setVisibility()", "Enter"); 
    // This covers only image 2's controls. Image 1's controls are always left to the per-field
    // tests in refresh.
    getStorageImage2Text().setVisible(visibility);
    getFlashCopy2Text().setVisible(visibility);
    getFLC2().setVisible(visibility);
    getRemoteMirrorCopy2Text().setVisible(visibility);
    getRMC2().setVisible(visibility);
    LogUtilities.logExit(this, "setVisibility()", "Exit"); 
  }  

  /**
   * Checks that the FLC1 parameter has a selection and is visible.
   * 
   * @param addErrorMessage -
   *            flag indicating if we should add an error message.
   * 
   * @return true if parameter supplied, otherwise false.
   */
  protected boolean checkFLC1(boolean addErrorMessage) {
    LogUtilities.logEntry(this, "checkFLC1()", "Enter");   
    boolean valid = true;
    NILICFeatureStorage temp = getStepBean().getLICFeatureStorageModelFLC1().
        getLICFeatureStorage();
    // A hidden combo box counts as invalid even if its model holds a selection. Because refresh
    // hides a field whose licensed value is 0, this check always fails for that field.
    if ((temp==null)||(getFLC1().isVisible()==false))
      {
        valid = false;
      }
    if (addErrorMessage)
      {
        // The previous message for this field is removed, and its id cleared, before a new one is
        // added. Repeated checks therefore replace the field's message instead of stacking copies.
        // The new id is saved so the next call can remove it.
        removeMessage(getMessageIdFLC1());
        setMessageIdFLC1(null);

        if (valid)
          {
            // Status 0 is the same value resetErrorStatusControls uses. Status 2 is the value set
            // below when the check fails.
            getFLC1().setStatus(0);
          } else {
            String[] insert = new String[1];
            insert[0] = getFlashCopy1Text().getText();            
            ConsoleMessage errorMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD,
                insert);
            setMessageIdFLC1(addMessage(errorMessage, getMessageIdFLC1()));
            getFLC1().setStatus(2);
          }
      }
    LogUtilities.logExit(this, "checkFLC1()", "Exit, Valid = " + valid);
    return valid;
  }

  /**
   * Checks that the FLC2 parameter has a selection and is visible.
   * 
   * @param addErrorMessage -
   *            flag indicating if we should add an error message.
   * 
   * @return true if parameter supplied, otherwise false.
   */
  protected boolean checkFLC2(boolean addErrorMessage) {
    LogUtilities.logEntry(this, "checkFLC2()", "Enter");   
    boolean valid = true;
    NILICFeatureStorage temp = getStepBean().getLICFeatureStorageModelFLC2().
        getLICFeatureStorage();
    if ((temp==null)||(getFLC2().isVisible()==false))
      {
        valid = false;
      }
    if (addErrorMessage)
      {
        removeMessage(getMessageIdFLC2());
        setMessageIdFLC2(null);

        if (valid)
          {
            getFLC2().setStatus(0);
          } else {
            String[] insert = new String[1];
            insert[0] = getFlashCopy2Text().getText();            
            ConsoleMessage errorMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD,
                insert);
            setMessageIdFLC2(addMessage(errorMessage, getMessageIdFLC2()));
            getFLC2().setStatus(2);
          }
      }
    LogUtilities.logExit(this, "checkFLC2()", "Exit, Valid = " + valid);
    return valid;
  }  

  /**
   * Checks that the RMC1 parameter has a selection and is visible.
   * 
   * @param addErrorMessage -
   *            flag indicating if we should add an error message.
   * 
   * @return true if parameter supplied, otherwise false.
   */  
  protected boolean checkRMC1(boolean addErrorMessage) {
    LogUtilities.logEntry(this, "checkRMC1()", "Enter");   
    boolean valid = true;
    NILICFeatureStorage temp = getStepBean().getLICFeatureStorageModelRMC1().
        getLICFeatureStorage();
    if ((temp==null)||(getRMC1().isVisible()==false))
      {
        valid = false;
      }
    if (addErrorMessage)
      {
        removeMessage(getMessageIdRMC1());
        setMessageIdRMC1(null);

        if (valid)
          {
            getRMC1().setStatus(0);
          } else {
            String[] insert = new String[1];
            insert[0] = getRemoteMirrorCopy1Text().getText();            
            ConsoleMessage errorMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD,
                insert);
            setMessageIdRMC1(addMessage(errorMessage, getMessageIdRMC1()));
            getRMC1().setStatus(2);
          }
      }
    LogUtilities.logExit(this, "checkRMC1()", "Exit, Valid = " + valid);
    return valid;
  }
  
  /**
   * Checks that the RMC2 parameter has a selection and is visible.
   * 
   * @param addErrorMessage -
   *            flag indicating if we should add an error message.
   * 
   * @return true if parameter supplied, otherwise false.
   */
  protected boolean checkRMC2(boolean addErrorMessage) {
    LogUtilities.logEntry(this, "checkRMC2()", "Enter");   
    boolean valid = true;
    NILICFeatureStorage temp = getStepBean().getLICFeatureStorageModelRMC2().
        getLICFeatureStorage();
    if ((temp==null)||(getRMC2().isVisible()==false))
      {
        valid = false;
      }
    if (addErrorMessage)
      {
        removeMessage(getMessageIdRMC2());
        setMessageIdRMC2(null);

        if (valid)
          {
            getRMC2().setStatus(0);
          } else {
            String[] insert = new String[1];
            insert[0] = getRemoteMirrorCopy2Text().getText();            
            ConsoleMessage errorMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD,
                insert);
            setMessageIdRMC2(addMessage(errorMessage, getMessageIdRMC2()));
            getRMC2().setStatus(2);
          }
      }
    LogUtilities.logExit(this, "checkRMC2()", "Exit, Valid = " + valid);
    return valid;
  }
   
  
  /**
   * Creates all controls.
   * 
   */
  protected void createControls() {
    LogUtilities.logEntry(this, "createControls()", "Enter");
    // The grid fills 7 rows of 3 cells in the order of the add calls. The 21 adds give rows like
    // these: [image 1 text, blank, blank], [blank, flash copy 1, combo], [blank, remote mirror 1,
    // combo], [blank, blank, blank], [image 2 text, blank, blank], [blank, flash copy 2, combo],
    // [blank, remote mirror 2, combo]. Adding, removing or reordering one cell shifts every cell
    // after it.
    WGridLayout g = new WGridLayout(7, 3);
    g.setGap(0);    
    g.setWidth(null);
    g.add(getStorageImage1Text());
    g.add(PsUtilities.createEmptyLine());
    g.add(PsUtilities.createEmptyLine());
    g.add(PsUtilities.createEmptyLine());
    g.add(getFlashCopy1Text());
    // Each combo box sits in its own UserWEmbeddedForm. Validating any one of them then resets all
    // of the step's messages and control status before that form validates.
    UserWEmbeddedForm wef1 = new UserWEmbeddedForm(this);
    wef1.add(getFLC1());    
    g.add(wef1);
    g.add(PsUtilities.createEmptyLine());
    g.add(getRemoteMirrorCopy1Text());
    UserWEmbeddedForm wef2 = new UserWEmbeddedForm(this);
    wef2.add(getRMC1());       
    g.add(wef2); 
    g.add(PsUtilities.createEmptyLine());
    g.add(PsUtilities.createEmptyLine());
    g.add(PsUtilities.createEmptyLine());    
    g.add(getStorageImage2Text());
    g.add(PsUtilities.createEmptyLine());
    g.add(PsUtilities.createEmptyLine());
    g.add(PsUtilities.createEmptyLine());
    g.add(getFlashCopy2Text());
    UserWEmbeddedForm wef3 = new UserWEmbeddedForm(this);
    wef3.add(getFLC2());    
    g.add(wef3);
    g.add(PsUtilities.createEmptyLine());
    g.add(getRemoteMirrorCopy2Text());
    UserWEmbeddedForm wef4 = new UserWEmbeddedForm(this);
    wef4.add(getRMC2());    
    g.add(wef4);    
    getStepLayout().add(g);
    LogUtilities.logEntry(this, "createControls()", "Exit");       
  }

  /**
   * Initialize any control attributes not specified at creation time.
   * 
   */
  protected void initControls() {
    LogUtilities.logEntry(this, "initControls()", "Enter");      
    LogUtilities.logExit(this, "initControls()", "Exit");    
  }

  /**
   * Initialize command listeners and events.
   * 
   */
  
  protected void initEvents() {
    LogUtilities.logEntry(this, "initEvents()", "Enter");
    // One listener instance serves all four combo boxes. It tells them apart by the event source.
    StepCommandListener listener = new StepCommandListener();
    getFLC1().addCommandListener(listener);
    getFLC2().addCommandListener(listener);
    getRMC1().addCommandListener(listener);
    getRMC2().addCommandListener(listener);
    LogUtilities.logExit(this, "initEvents()", "Exit");       
  }

  /**
   * Init validation.
   * 
   */
  protected void initValidators() {
    LogUtilities.logEntry(this, "initValidators()", "Enter");           
    LogUtilities.logExit(this, "initValidators()", "Exit");    
  }  
  
  /**
   * Set text to message properties from define licensed step.
   * 
   */  
  protected void refreshLabels() {
    LogUtilities.logEntry(this, "refreshLabels()", "Enter");     
    Object[] flc1 = new Object[1];
    // Each label gets one insert, the licensed value of its own field from the define licensed
    // step. The define licensed bean is fetched again for every value.
    flc1[0] = getDefineLicensedBean().getValueFLC1();
    Object[] flc2 = new Object[1];
    flc2[0] = getDefineLicensedBean().getValueFLC2();    
    Object[] rmc1 = new Object[1];
    rmc1[0] = getDefineLicensedBean().getValueRMC1();    
    Object[] rmc2 = new Object[1];
    rmc2[0] = getDefineLicensedBean().getValueRMC2();        
    getFlashCopy1Text().setText(getPage().
        getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY", flc1));
    getFlashCopy2Text().setText(getPage().
        getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY", flc2));    
    getRemoteMirrorCopy1Text().setText(getPage().
        getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY", 
            rmc1));
    getRemoteMirrorCopy2Text().setText(getPage().
        getString("LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY", 
            rmc2));                         
    LogUtilities.logExit(this, "refreshLabels()", "Exit");    
  }
  
  
  /**
   * Resets the error messages associated with the step.
   * 
   */
  protected void resetErrorMessages() {
    LogUtilities.logEntry(this, "resetErrorMessages", "Enter");      
    // The stored ids are cleared after all messages are removed. The check methods then do not try
    // to remove messages that are already gone.
    removeAllMessages();    
    
    setMessageIdFLC1(null);
    setMessageIdFLC2(null);
    setMessageIdRMC1(null);
    setMessageIdRMC2(null);    
    LogUtilities.logExit(this, "resetErrorMessages", "Exit");       
  }

  /**
   * Resets the error status's associated with controls for the step.
   * 
   */
  protected void resetErrorStatusControls() {
    LogUtilities.logEntry(this, "resetErrorStatusControls", "Enter");        
    getFLC1().setStatus(0);
    getFLC2().setStatus(0);
    getRMC1().setStatus(0);
    getRMC2().setStatus(0);    
    LogUtilities.logExit(this, "resetErrorStatusControls", "Exit");    
  }
  
  /**
   * Wrapper to reset both control status and messages.
   */
  protected void resetMessagesAndControlStatus() {
    LogUtilities.logEntry(this, "resetMessagesAndControlStatus", "Enter");    
    resetErrorMessages();
    resetErrorStatusControls();
    LogUtilities.logExit(this, "resetMessagesAndControlStatus", "Exit");    
  }
    
  /****************************
   * Private Methods *
   ****************************/

  /**
   * Gets the appropriate model.
   * 
   * @return model
   */
  private ModifyEssUnitModel getModel() {
    LogUtilities.logEntry(this, "getModel", "()");
    LogUtilities.logExit(this, "getModel", "()");
    return ((ModifyEssUnitWizard) getPage()).getModel();
  }
  
  /**
   * Get the step info bean.
   * 
   * @return CrModEssUnitStorageTypeDetailsStepBean
   */
  private CrModEssUnitStorageTypeDetailsStepBean getStepBean() {
    // The bean is cached once obtained. If the model throws, the message is added and null is
    // returned, and the next call tries again because the field is still null.
    if (stepBean == null) {
      LogUtilities.logEntry(this, "getStepBean()", "Enter");
      try {
        stepBean = getModel().getStorageTypeStepBean();
      } catch (ConsoleException ce) {
        addMessage(ce);
        LogUtilities.log(this, "getStepBean()", 
            "Caught a console exception " + ce.getLocalizedMessage());
      }
      LogUtilities.logExit(this, "getStepBean()", "Exit");
    }
    return stepBean;
  }     

  /**
   * Get the ModifyEssUnitWizard.
   * 
   * @return ModifyEssUnitWizard
   */
  private ModifyEssUnitWizard getWizard() {
    LogUtilities.logEntry(this, "getWizard()", "Enter");
    return ((ModifyEssUnitWizard) getPage());
  }

  /*****************************************************
   * Internal subclasses to listen to command events. *
   *****************************************************/

  /**
   * Inner class - listeners.
   *  
   */
  protected class StepCommandListener implements ICommandListener {
    /**
     * Standard handler to check for updates to any action or form objects.
     * 
     * @param cEvent
     *            Command event information.
     */
    public void commandPerformed(CommandEvent cEvent) {
      LogUtilities.logEntry(this, "commandPerformed", "Enter");
      boolean updates = false;
      try {
        // If the model reports that the current resource changed or was deleted, the wizard
        // processes that and the event goes no further. Change tracking below runs only when no
        // exception was thrown.
        getModel().currentResourceChangedOrDeleted();
      } catch (ConsoleException ce) {
        updates = true;
        getWizard().processUpdatesCurrentResource(cEvent, ce);
      } catch (MultipleConsoleExceptions me) {
        updates = true;
        getWizard().processUpdatesCurrentResource(cEvent, me);
      }
      if (updates) {
        return;
      }
      Object obj = cEvent.getSource();
      // The source is compared with the combo fields themselves, so only events from these four
      // controls mark the step as changed.
      if (obj.equals(FLC1)||
          obj.equals(FLC2)||
          obj.equals(RMC1)||
          obj.equals(RMC2)) {
          getWizard().checkChangesCurrentStep(cEvent);
        }
      LogUtilities.logExit(this, "commandPerformed", "Exit");
    }
  }
  
  /**************************** Protected Classes ****************************/

  /**
   * Embedded form that resets the step's messages and control status
   * before validating.
   *  
   */
  protected static class UserWEmbeddedForm extends WEmbeddedForm 
  {
    /**
     * The form is static and holds its owning step explicitly, so that handleValidate can reset
     * that step's messages.
     */
    private final ModifyEssUnitStorageTypeDetailsStep step; 
    protected UserWEmbeddedForm(ModifyEssUnitStorageTypeDetailsStep step)
    { 
      this.step = step; 
    }

    public boolean handleValidate(TriggerContext tc) {    
      LogUtilities.logEntry(this, "Andi-handleValidate()", "Enter");  
      
      boolean valid = true;
      // This resets the whole owning step, not just this form, so messages for the other three
      // fields are cleared as well.
      step.resetMessagesAndControlStatus();
      valid = super.handleValidate(tc);
      LogUtilities.logExit(this, "Andi-handleValidate()", "Exit, valid = " + 
          valid);
      return valid;
    }
  } // EOC 

}
