/*
 * Builds and drives one wizard step for assigning alias addresses to base volumes, either for a
 * single LCU (a table of volumes) or for several LCUs (a table of LCUs), depending on the step
 * bean's isMultipleLcus flag. The bean holds all state: initialize lays out lazily created widgets
 * and fills them from the bean, and refresh asks the bean to rebuild its future base volumes
 * before running initialize again. The add and remove buttons and the table selection listener
 * push the entered starting address, alias count and volume count into the bean and then call its
 * add or remove operations. The add button's validator checks the entries and address capacity
 * first, and finalize copies the final entries and sort order back into the bean.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Iterator;

/**
 * Every widget field is created on first use by its private getter, so code should always go
 * through the getters rather than the fields, which stay null until then.
 */
public class CrModDefineAliasAssignmentsStep extends EssWizardStep
{
  /**
   * These names identify the form components created through PsUtilities; the two labels below are
   * created with inline names instead.
   */
  private static final String LCU_ENTRY_NAME=                     "LcuEntry";
  private static final String AVAILABLE_ADDRESSES_ENTRY_NAME=     "AvailableAddresses";
  private static final String STARTING_ADDRESS_ENTRY_NAME=        "StartingAddress";
  private static final String ASC_DESC_COMBO=                     "AscendingDescendingCombo";  
  private static final String ALIASES_ENTRY_NAME=                 "AliasesEntry";
  private static final String VOLUMES_ENTRY_NAME=                 "VolumesEntry";  
  private static final String ADD_ALIASES_BUTTON_NAME=            "AddAliasesButton";
  private static final String REMOVE_ALIASES_BUTTON_NAME=         "RemoveAliasesButton";
  private static final String LCUS_QTY_ENTRY_NAME=                "LcusQtyEntry";  
       
  /**
   * Created lazily by getAddButtonValidator and attached to the add button as its validation
   * target, so the same instance is reused for every validation.
   */
  private AddButtonValidator            			  addButtonValidator;
  /**
   * Shared model for the step: the widgets read their initial values from it, and the listeners
   * and validator write the entered values back into it.
   */
  private CrModDefineAliasAssignmentsStepBean         crModDefineAliasAssignmentsStepBean;
  private EssTable                                    aliasLcusTable , aliasVolumesTable;
  /**
   * Each of these four strings holds the value returned by addMessage for one kind of validation
   * message, and it is passed back in on the next failure of the same kind.
   */
  private String                                      baseAndAliasesShouldBeMultiple;
  private String                                      baseMustBeGreaterThan0;
  private String                                      noOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases;
  private String                                      tooManyAliases;
  private WBoxLayout                                  bottomLayout, globalLayout;
  private WButton                                     addAliasesButton, removeAliasesButton;
  private WComboBox                                   ascendingDescendingCombo;
  private WGridLayout                                 middleLayout, topLayout;
  private WLabelComponent                             availableAddressesText, lcuText;  
  /**
   * Numeric entries whose text is parsed with Integer.parseInt by the listeners, the validator and
   * finalize.
   */
  private WNumberTextEntry                            aliasesEntry, startingAddressEntry, volumesEntry;  
  private WTextComponent                              aliasesPerVolumesText, perText;
  /**
   * Read-only displays: the LCU number and available addresses in single-LCU mode, and the LCU
   * count in multiple-LCU mode.
   */
  private WTextEntry                                  availableAddressesEntry, lcuEntry, lcusQuantityEntry;


  /**
   * Lazily creates the validator so that the add button and any other caller share one instance.
   */
  public AddButtonValidator getAddButtonValidator()
  {
    if( null == addButtonValidator )
    {
      addButtonValidator= new AddButtonValidator();
    }
    return addButtonValidator;
  }


  public void setBaseAndAliasesShouldBeMultiple( String value )
  {
    baseAndAliasesShouldBeMultiple= value;
  }


  public String getBaseAndAliasesShouldBeMultiple()
  {
    return baseAndAliasesShouldBeMultiple;
  }


  public void setBaseMustBeGreaterThan0( String value )
  {
    baseMustBeGreaterThan0= value;
  }


  public String getBaseMustBeGreaterThan0()
  {
    return baseMustBeGreaterThan0;
  }


  public void setCrModDefineAliasAssignmentsStepBean(CrModDefineAliasAssignmentsStepBean crModDefineAliasAssignmentsStepBean)
  {
    this.crModDefineAliasAssignmentsStepBean=crModDefineAliasAssignmentsStepBean;
  }


  public CrModDefineAliasAssignmentsStepBean getCrModDefineAliasAssignmentsStepBean()
  {
    return crModDefineAliasAssignmentsStepBean;
  }


  public void setNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases( String value )
  {
    noOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases= value;
  }


  public String getNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases()
  {
    return noOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases;
  }


  public void setTooManyAliases( String value )
  {
    tooManyAliases=value;
  }


  public String getTooManyAliases()
  {
    return tooManyAliases;
  }


  /**
   * Sets the localized title, description and tab text, then returns the global layout, which is
   * still empty until initialize fills it.
   */
  public WContainer create()
  {
    LogUtilities.logEntry(this,
                          "create()",
                          ""
                         );
    setTitle(getPage().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_STEP_TITLE"));
    setDescription(getPage().getString("UAS_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_STEP_DESCRIPTION_UA"));
    setTabText(getPage().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_TAB_TEXT"));

    LogUtilities.logExit(this,
                         "create()",
                         ""
                        );
    return getGlobalLayout();
  }


  /**
   * Copies the entered alias and volume counts and the sort-order selection into the bean, and
   * clears any messages left by validation.
   */
  public void finalize() throws ConsoleException, MultipleConsoleExceptions
  {
    int                                               previousAliasValue, previousVolumeValue;
    LogUtilities.logEntry(this,
                          "finalize()",
                          null
                         );
    // The old values are kept because the two parses run one after the other: if aliases parses
    // but volumes does not, the catch must undo the alias value that was already set.
    previousAliasValue=getCrModDefineAliasAssignmentsStepBean().getAliases();
    previousVolumeValue=getCrModDefineAliasAssignmentsStepBean().getVolumes();
    try
    {    
      // Text such as "" or "x" throws NumberFormatException, so the bean falls back to its
      // previous pair rather than keeping half of the new one.
      getCrModDefineAliasAssignmentsStepBean().setAliases(Integer.parseInt(getAliasesEntry().getText()));
      getCrModDefineAliasAssignmentsStepBean().setVolumes(Integer.parseInt(getVolumesEntry().getText()));
    }
    catch(NumberFormatException nfex)
    {
      getCrModDefineAliasAssignmentsStepBean().setAliases(previousAliasValue);
      getCrModDefineAliasAssignmentsStepBean().setVolumes(previousVolumeValue);
    }
    // At least one id must be selected in the ascending/descending combo model; an empty array is
    // reported as a fatal ConsoleException before the selections are stored.
    Comparable[] comboSelections=getCrModDefineAliasAssignmentsStepBean().getAliasAscendingDescendingComboModel().getSelectedIds();
    if( 0 == comboSelections.length )
    {
      LogUtilities.throwError( "CrModDefineAliasAssigmentsStep",
                               "ERROR:finalize():" + "length is 0",
                               new ConsoleException(ConsoleConstants.FATAL_ERROR));
    }
    getCrModDefineAliasAssignmentsStepBean().setAscendingDescendingComboSelections(comboSelections);

    // get rid of the messages
    super.removeAllMessages();
    LogUtilities.logExit(this,
                         "finalize()",
                         null
                        );
  }


  /**
   * Clears and rebuilds the whole layout from the bean, so it can be run again by refresh without
   * adding components twice; configGlobalLayout must come first because it empties every layout.
   */
  public void initialize() throws ConsoleException
    {
      LogUtilities.logEntry(this,
                            "initialize()",
                            ""
                           );
      configGlobalLayout();
      // The middle grid is sized to 2 rows by 3 columns before anything is placed, and the
      // coordinates passed below must stay inside that size.
      getMiddleLayout().setRowCount(2);
      getMiddleLayout().setColumnCount(3);
      VolumeUtilities.positionComponentOnGridLayout(getStartingAddressEntry(),
                                                    getMiddleLayout(), 
                                                    0,
                                                    0,
                                                    1,
                                                    1,
                                                    "topleft");
      VolumeUtilities.positionComponentOnGridLayout(getAscendingDescendingCombo(),
                                                    getMiddleLayout(), 
                                                    0,
                                                    1,
                                                    2,
                                                    1,
                                                    "topleft");
      VolumeUtilities.positionComponentOnGridLayout(getAliasesEntry(),
                                                    getMiddleLayout(),  
                                                    1,
                                                    0,
                                                    1,
                                                    1,
                                                    "topleft");
      VolumeUtilities.positionComponentOnGridLayout(getPerText(),
                                                    getMiddleLayout(),  
                                                    1,
                                                    1,
                                                    1,
                                                    1,
                                                    "topleft");
      VolumeUtilities.positionComponentOnGridLayout(getVolumesEntry(),
                                                    getMiddleLayout(),  
                                                    1,
                                                    2,
                                                    1,
                                                    1,
                                                    "topleft");
      // The add and remove buttons sit side by side in the horizontal bottom layout; their enabled
      // state and listeners are then set from the bean.
      getBottomLayout().add(getAddAliasesButton());
      getBottomLayout().add(getRemoveAliasesButton());
      configAddAliasesButton();
      configRemoveAliasesButton();
      // Single-LCU mode shows the volumes table together with the LCU number and available-address
      // displays; multiple-LCU mode shows the LCU table and only the LCU count.
      if( !(getCrModDefineAliasAssignmentsStepBean().isMultipleLcus()))
      {
        getGlobalLayout().add(getTopLayout());
        getGlobalLayout().add(getAliasVolumesTable());
        getGlobalLayout().add(getMiddleLayout());
        getGlobalLayout().add(getAliasesPerVolumesText());
        getGlobalLayout().add(getBottomLayout());
        getGlobalLayout().setAlignment(getBottomLayout(),"right");
        configLcuEntry();
        configAvailableAddressesEntry();
        configStartingAddressEntry();
        configAliasesEntry();
        configVolumesEntry();
        // The top grid holds two label and value pairs, with each read-only value placed to the
        // right of its label.
        getTopLayout().setRowCount(2);
        getTopLayout().setColumnCount(2);
        VolumeUtilities.positionComponentOnGridLayout(getLcuText(),
                                                      getTopLayout(),  
                                                      0,
                                                      0,
                                                      1,
                                                      1);
        VolumeUtilities.positionComponentOnGridLayout(getLcuEntry(),
                                                      getTopLayout(),  
                                                      0,
                                                      1,
                                                      1,
                                                      1,
                                                      "right");
        VolumeUtilities.positionComponentOnGridLayout(getAvailableAddressesText(),
                                                      getTopLayout(),  
                                                      1,
                                                      0,
                                                      1,
                                                      1);
        VolumeUtilities.positionComponentOnGridLayout(getAvailableAddressesEntry(),
                                                      getTopLayout(),  
                                                      1,
                                                      1,
                                                      1,
                                                      1,
                                                      "right");
      }
      else
      {
        getGlobalLayout().add(getTopLayout());
        getGlobalLayout().add(getAliasLcusTable());
        getGlobalLayout().add(getMiddleLayout());
        getGlobalLayout().add(getAliasesPerVolumesText());
        getGlobalLayout().add(getBottomLayout());
        getGlobalLayout().setAlignment(getBottomLayout(),"right");
        configLcusQuantityEntry();
        configStartingAddressEntry();
        configAliasesEntry();
        configVolumesEntry();
        // In multiple-LCU mode the top grid has a single cell for the LCU quantity entry, which
        // carries its own label.
        getTopLayout().setRowCount(1);
        getTopLayout().setColumnCount(1);
        VolumeUtilities.positionComponentOnGridLayout(getLcusQuantityEntry(),
                                                      getTopLayout(),  
                                                      0,
                                                      0,
                                                      1,
                                                      1);        
      }
    LogUtilities.logExit(this,
                         "initialize()",
                         ""
                        );
  }


  /**
   * The bean first recomputes its future base volumes, and only then does initialize rebuild the
   * widgets, so the tables and counts shown reflect the recomputed state.
   */
  public void refresh() throws ConsoleException
  {
    LogUtilities.logEntry(this,
                          "refresh()",
                          ""
                         );
    getCrModDefineAliasAssignmentsStepBean().createAndSaveFutureBaseVolumes();
    initialize();
    LogUtilities.logExit(this,
                         "refresh()",
                         ""
                        );
  }


  /**
   * Delegates to the wizard step's default validation; the add button's own checks live in
   * AddButtonValidator.
   */
  public boolean validate(TriggerContext tc, WComponent comp, Object obj)
  {
    return super.validate(tc,comp,obj);
  }


/*------------------------------------------------------------------------------
 *                                      Getters
 *------------------------------------------------------------------------------
 */

  private WButton getAddAliasesButton()
  {
    // Created once with its command listener and validator; unlike the remove button, its listener
    // is never swapped, so only one AddAliasesCmdListener is ever attached.
    if( null == addAliasesButton )
    {
      addAliasesButton=PsUtilities.createButton(ADD_ALIASES_BUTTON_NAME,
                                                getPage().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_ADD_ALIASES_TEXT"),
                                                true);
      addAliasesButton.addCommandListener(new AddAliasesCmdListener());
      addAliasesButton.setValidationTarget(getAddButtonValidator());
    }
    return addAliasesButton;
  }


  private EssTable getAliasLcusTable()
  {
    // Both tables are built from the bean's models with the same feature value, the page locale
    // and the console.
    if(null == aliasLcusTable )
    {
      int    features=431;
      aliasLcusTable=new EssTable(getCrModDefineAliasAssignmentsStepBean().getAliasLcusTableModel(),
                                  features,
                                  null,
                                  getPage().getLocale(),
                                  getPage().getConsole());
      // The model's column number is converted to the view index before hiding, because
      // setColumnVisible is called with the view-side index here.
      int avAddrColNum=getCrModDefineAliasAssignmentsStepBean().getAliasLcusTableModel().getAvailableAddressesColumnNumber();
      avAddrColNum=aliasLcusTable.convertColumnIndexToView(avAddrColNum);
      aliasLcusTable.setColumnVisible(avAddrColNum,false);
      // The listener is registered on the table model, so any selection change updates the enabled
      // state of the add and remove buttons.
      aliasLcusTable.getModel().addListSelectionListener(new AliasTablesListSelectionListener());
    }
    return aliasLcusTable;
  }


  private EssTable getAliasVolumesTable()
  {
    if( null == aliasVolumesTable )
    { 
      int    features=431;
      aliasVolumesTable=new EssTable(getCrModDefineAliasAssignmentsStepBean().getAliasVolumesTableModel(),
                                     features,
                                     null,
                                     getPage().getLocale(),
                                    getPage().getConsole());
    // Same listener type as the LCU table, so the buttons react the same way in either mode.
    aliasVolumesTable.getModel().addListSelectionListener(new AliasTablesListSelectionListener());
    }  
    return aliasVolumesTable;
  }


  private WNumberTextEntry getAliasesEntry()
  {
    if( null == aliasesEntry )
    {
      // Starts with the localized label; the value itself is filled later by configAliasesEntry.
      aliasesEntry=PsUtilities.createNumberTextEntry(ALIASES_ENTRY_NAME,
                                                     getPage().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_ALIASES_TEXT"),
                                                     0,                    
                                                     false);
      // Calling the getter here is safe: the field is already assigned, so the call returns it
      // without recursing.
      getAliasesEntry().setCurrentConsumer(this);            
    }
    return aliasesEntry;
  }


  private WTextComponent getAliasesPerVolumesText()
  {
    if( null == aliasesPerVolumesText )
    {
      // Explanatory text shown under the middle grid, created once and reused across
      // re-initializations.
      aliasesPerVolumesText=PsUtilities.createTextComponent(getPage().
                                                            getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_EG_TEXT"));
    }
    return aliasesPerVolumesText;
  }


  private WComboBox getAscendingDescendingCombo()
  {
    if( null == ascendingDescendingCombo )
    {
      // The combo is bound to the bean's own combo model, which is where finalize later reads the
      // selected ids.
      ascendingDescendingCombo=PsUtilities.createComboBox( ASC_DESC_COMBO, 
                                                           getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_ASC_DESC_STR"),
                                                           getCrModDefineAliasAssignmentsStepBean().getAliasAscendingDescendingComboModel());
    }
    return ascendingDescendingCombo;
  }


  private WTextEntry getAvailableAddressesEntry()
  {
    if( null == availableAddressesEntry )
    {
      availableAddressesEntry= PsUtilities.createTextEntry(AVAILABLE_ADDRESSES_ENTRY_NAME,
                                                           null,
                                                           0,
                                                           false);      
      // Sized to three characters and read-only; its text comes from the bean's available address
      // count.
      availableAddressesEntry.setSize(3);
      availableAddressesEntry.setReadOnly(true);
    }
    return availableAddressesEntry;
  }


  private WLabelComponent getAvailableAddressesText()
  {
    if( null == availableAddressesText )
    {
      availableAddressesText=PsUtilities.createLabel("AVAILABLE_ADDRESSES_TEXT", 
                                                     getPage().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_AVAILABLE_ADDRESSES_LOW_TEXT"));
      // Linking the label to the entry associates the caption with the read-only field.
      availableAddressesText.setLabelFor(getAvailableAddressesEntry());
    }
    return availableAddressesText;
  }


  private WBoxLayout getBottomLayout()
  {
    if( null == bottomLayout )
    {
      // Horizontal row for the two buttons with a 5-unit gap; initialize aligns it to the right of
      // the global layout.
      bottomLayout= new WBoxLayout("horizontal");
      bottomLayout.setGap(5);
      bottomLayout.setWidth("0%");
    }
    return bottomLayout;
  }


  private WBoxLayout getGlobalLayout()
  {
    if( null == globalLayout )
    {
      // Vertical container that create returns; configGlobalLayout empties it and sets its 20-unit
      // gap before each rebuild.
      globalLayout=new WBoxLayout("vertical");
    }
    return globalLayout;
  }


  private WTextEntry getLcuEntry()
  {
    if( null == lcuEntry )
    {
      lcuEntry= PsUtilities.createTextEntry(LCU_ENTRY_NAME,
                                            null,
                                            0,
                                            false);      
      // Two characters wide, matching the two-digit hexadecimal text written by configLcuEntry.
      lcuEntry.setSize(2);
      lcuEntry.setReadOnly(true);
    }
    return lcuEntry;
  }


  private WLabelComponent getLcuText()
  {
    if( null == lcuText )
    {
      lcuText=PsUtilities.createLabel("LCU_TEXT",
                                      getPage().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_LCU_TEXT"));
      lcuText.setLabelFor(getLcuEntry());
    }
    return lcuText;
  }


  private WTextEntry getLcusQuantityEntry()
  {
    if( null == lcusQuantityEntry )
    {
      lcusQuantityEntry= PsUtilities.createTextEntry(LCUS_QTY_ENTRY_NAME,
                                                     getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_LCU_QTY_STR"),
                                                     0,
                                                     false);      
      // Label position is set to 0, and the field is read-only because its value comes only from
      // the bean's LCU quantity.
      lcusQuantityEntry.setLabelPosition(0);
      lcusQuantityEntry.setReadOnly(true);
    }
    return lcusQuantityEntry;
  }


  private WGridLayout getMiddleLayout()
  {
    if( null == middleLayout )
    {
      // Grid for the starting address, sort order, alias and volume entries; row and column counts
      // are set in initialize.
      middleLayout= new WGridLayout();
      middleLayout.setGap(5);
      middleLayout.setWidth("0%");
    }
    return middleLayout;
  }


  private WTextComponent getPerText()
  {
    if( null == perText )
    {
      perText=PsUtilities.createTextComponent(getPage().
                                              getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_PER_TEXT"));
    }
    return perText;
  }


  private WButton getRemoveAliasesButton()
  {
    if( null == removeAliasesButton ) 
    {
      // Created without a listener; configRemoveAliasesButton attaches one that matches the
      // current mode each time it enables the button.
      removeAliasesButton=PsUtilities.createButton(REMOVE_ALIASES_BUTTON_NAME,
                                                   getPage().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_REMOVE_ALIASES_TEXT"),
                                                   true);
    }
    return removeAliasesButton;
  }


  private WNumberTextEntry getStartingAddressEntry()
  {
    if( null == startingAddressEntry )
    {
      startingAddressEntry= PsUtilities.createNumberTextEntry(STARTING_ADDRESS_ENTRY_NAME,
                                                              getPage().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_START_ADDRESS_TEXT"),
                                                              0,                    
                                                              false);
      // As with the other number entries, the getter call here returns the field that was just
      // assigned.
      getStartingAddressEntry().setCurrentConsumer(this);      
    }
    return startingAddressEntry;
  }


  private WGridLayout getTopLayout()
  {
    if( null == topLayout )
    {
      // Holds the LCU and available-address displays, or just the LCU quantity; its size is set
      // per mode in initialize.
      topLayout= new WGridLayout();
      topLayout.setGap(5);
      topLayout.setWidth("0%");
    }
    return topLayout;
  }


  private WNumberTextEntry getVolumesEntry()
  {
    if( null == volumesEntry )
    {
      volumesEntry=PsUtilities.createNumberTextEntry(VOLUMES_ENTRY_NAME,
                                                     getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_VOLUMES_STR"),
                                                     0,
                                                     false);
      getVolumesEntry().setCurrentConsumer(this);
    }
    return volumesEntry;
  }


/*-----------------------------------------------------------------------------
 *                                      Config
 *-----------------------------------------------------------------------------
 */

  private static String toParsableOrEmpty(String value)
  {
    try
    {
      Integer.parseInt(value);
      return value;
    }
    catch(NumberFormatException nfex)
    {
      return "";
    }
  }


  /**
   * Enabled state comes entirely from the bean; the selection listener calls this after the bean
   * recomputes its button flags.
   */
  private void configAddAliasesButton()
  {
    getAddAliasesButton().setEnabled(getCrModDefineAliasAssignmentsStepBean().isAddAliasesEnabled());
  }


  private void configAliasesEntry()
  {
    // Shows the bean's current alias count and sets the minimum allowed value to 0 for the number
    // entry.
    getAliasesEntry().setText(Integer.toString(getCrModDefineAliasAssignmentsStepBean().getAliases()));
    getAliasesEntry().setMinVal(0);
  }


  private void configAvailableAddressesEntry()
  {
    // Written as plain decimal text, unlike the LCU number, which is shown in hexadecimal.
    getAvailableAddressesEntry().setText(Integer.toString(getCrModDefineAliasAssignmentsStepBean().getAvailableAddresses()));
  }


  /**
   * Emptying every layout is what lets initialize add the same lazily created components again on
   * each refresh without duplicating them.
   */
  private void configGlobalLayout()
  {
    getGlobalLayout().removeAll();
    getGlobalLayout().setGap(20);
    getTopLayout().removeAll();
    getMiddleLayout().removeAll();
    getBottomLayout().removeAll();
  }


  private void configLcuEntry()
  {
    // The LCU number is formatted as two hexadecimal digits; for example, 10 is shown as "0A" if
    // intToHexString pads to the given width.
    getLcuEntry().setText(PsUtilities.intToHexString(getCrModDefineAliasAssignmentsStepBean().getLcuNumber(), 2));
  }


  private void configLcusQuantityEntry()
  {
    getLcusQuantityEntry().setText(Integer.toString(getCrModDefineAliasAssignmentsStepBean().getLcusQuantity()));
  }


  /**
   * Sets the remove button's enabled state and, only when it is enabled, replaces its command
   * listeners with the one for the current mode.
   */
  private void configRemoveAliasesButton()
  {
    Iterator it;
    ICommandListener icl;
    getRemoveAliasesButton().setEnabled(getCrModDefineAliasAssignmentsStepBean().isRemoveAliasesEnabled());
    if( getRemoveAliasesButton().isEnabled() )
    {
      // All existing listeners are removed first, because this runs on every initialize and every
      // table selection change, and would otherwise stack one more listener per call so that a
      // single click removed aliases several times.
      it=getRemoveAliasesButton().getListeners();
      while( it.hasNext())
      {
        icl=(ICommandListener) it.next();
        getRemoveAliasesButton().removeCommandListener(icl);
      }
      // Multiple-LCU mode removes aliases per selected LCU; single-LCU mode asks the bean to
      // remove aliases from the selected volumes.
      if( getCrModDefineAliasAssignmentsStepBean().isMultipleLcus() )
      {
        getRemoveAliasesButton().addCommandListener(new RemoveLcuAliasesCmdListener());         
      }
      else
      {
        getRemoveAliasesButton().addCommandListener(new RemoveVolumesAliasesCmdListener());
      }
    }
  }


  private void configStartingAddressEntry()
  {
    // Shows the bean's starting address as decimal text.
    getStartingAddressEntry().setText(Integer.toString(getCrModDefineAliasAssignmentsStepBean().getStartingAddress()));
  }


  private void configVolumesEntry()
  {
    // Like the aliases entry, filled from the bean with a minimum value of 0.
    getVolumesEntry().setText(Integer.toString(getCrModDefineAliasAssignmentsStepBean().getVolumes()));
    getVolumesEntry().setMinVal(0);
  }


  /**
   * Handles the add button: it stores the three entered values in the bean and asks it to add
   * aliases when both counts are nonzero.
   */
  private class AddAliasesCmdListener implements ICommandListener
  {
    public void commandPerformed( CommandEvent ce)
    {
      String startingAddress, aliasesEntry, volumesEntry;       
      LogUtilities.logEntry(this,
                            "commandPerformed(CommandEvent)",
                            ce.getCommandName()
                            );
      // The current values are read as strings; the button's validator runs number validators on
      // these same three fields.
      startingAddress=(String) getStartingAddressEntry().getCurrentValue();
      aliasesEntry=(String) getAliasesEntry().getCurrentValue();
      volumesEntry=(String) getVolumesEntry().getCurrentValue();
      // Get all the current values; parse
      if( 0 == startingAddress.length() )
      {
        startingAddress="0";
      }
      if( 0 == aliasesEntry.length() )
      {
        aliasesEntry="0";
      }
      if( 0 == volumesEntry.length() )
      {
        volumesEntry="0";
      }
      // that way getAliases and getVolumes WILL be done by AddAliasesCmdListener
      getCrModDefineAliasAssignmentsStepBean().setStartingAddress(Integer.parseInt(startingAddress));
      getCrModDefineAliasAssignmentsStepBean().setAliases(Integer.parseInt(aliasesEntry));
      getCrModDefineAliasAssignmentsStepBean().setVolumes(Integer.parseInt(volumesEntry));
      try
      {
        // Both counts must be nonzero; for example, 0 aliases per 4 volumes stores the values but
        // adds nothing.
        if( 0 != getCrModDefineAliasAssignmentsStepBean().getAliases()
            &&
            0 != getCrModDefineAliasAssignmentsStepBean().getVolumes() )
        {
          getCrModDefineAliasAssignmentsStepBean().addAliases();
        }
      }
      catch( ConsoleException e )
      {
        // A bean failure is shown on a message page instead of propagating out of the listener.
        getPage().showMessagePage(ce,e);
      }     
      LogUtilities.logExit(this,
                           "commandPerformed(CommandEvent)",
                           ce.getCommandName());
    }
  }  // AddAliasesCmdListener


  /**
   * Validation target for the add button: it checks the three entries, the ratio between aliases
   * and bases, and whether there are enough free addresses, adding a console message for each
   * failure.
   */
  private class AddButtonValidator implements IValidationTarget
  {


    /**
     * Update handling is passed straight to the page.
     */
    public void handleUpdate( TriggerContext context )
    {
      getPage().handleUpdate( context );
    }


    /**
     * Runs in three stages, returning false after any stage that fails: field presence and number
     * format, then ratio, then capacity. Each stage adds messages for every problem it finds
     * before returning.
     */
    public boolean handleValidate( TriggerContext context )
    {
      boolean                                           isValid=true;      
      int                                               aliases, aliasNo, availableAddresses, bases, counter;
      int                                               formerAliases, formerBases, offset, freeAddresses;
      int[]                                             selRows;
      int                                               columnIndex;
      int                                               noOfEnteredVolumes, noOfSelections, volumesNo;
      Comparable[]                                      selIds;
      ConsoleMessage                                    consoleMessage;
      ConsoleException                                  conex;
      NILSS[]                                           lcus;
      offset=0;      
      // Messages from an earlier validation are cleared, so only this run's problems are shown.
      removeAllMessages();
      if( !(getCrModDefineAliasAssignmentsStepBean().isCreate()) )
      {
         offset=1;    // when modifying, one address less is counted as used
      }
      // INVALID INPUT 1 
      if( false == getAliasesEntry().getMessageRequiredValidator().validate(context,
                                                                            getAliasesEntry(),
                                                                            getAliasesEntry().getCurrentValue()))
      {
        isValid=false;
      }
      if( false == getAliasesEntry().getNumberValidator().validate(context,
                                                                   getAliasesEntry(),
                                                                   getAliasesEntry().getCurrentValue()))
      {
        isValid=false;
      } 
      // INVALID INPUT 2 
      if( false == getVolumesEntry().getMessageRequiredValidator().validate(context,
                                                                            getVolumesEntry(),
                                                                            getVolumesEntry().getCurrentValue()))
      {
        isValid=false;
      }
      if( false == getVolumesEntry().getNumberValidator().validate(context,
                                                                   getVolumesEntry(),
                                                                   getVolumesEntry().getCurrentValue()))
      {
        isValid=false;
      }
      // INVALID INPUT 3
      if( false == getStartingAddressEntry().getMessageRequiredValidator().validate(context,
                                                                                    getStartingAddressEntry(),
                                                                                    getStartingAddressEntry().getCurrentValue()))
      {
        isValid=false;
      }
      if( false == getStartingAddressEntry().getNumberValidator().validate(context,
                                                                           getStartingAddressEntry(),
                                                                           getStartingAddressEntry().getCurrentValue()))
      {
        isValid=false;
      }
      if( !isValid )
      {
        return isValid;
      }
      // Safe to parse here because the number validators above passed; bases is the volumes entry.
      aliases=Integer.parseInt((String) getAliasesEntry().getCurrentValue());
      bases=Integer.parseInt((String) getVolumesEntry().getCurrentValue());
      // INVALID INPUT 4
      if( 0 == bases )
      {
        // Zero bases is rejected here, which also guarantees that no divisor below is zero.
        consoleMessage=new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_BASE_MUST_BE_GREATER_THAN_0);
        setBaseMustBeGreaterThan0(addMessage(consoleMessage,getBaseMustBeGreaterThan0()));
        isValid=false;
      }
      // INVALID INPUT 5
      else
      {
        // One count must divide the other: 4 aliases and 2 bases pass (4%2 is 0), 2 aliases and 4
        // bases pass, and 3 and 2 fail. With 0 aliases, 0%bases is 0, so the check passes and
        // bases%aliases is never evaluated.
        if( 0 != aliases%bases &&
            0 != bases%aliases )
        {
          consoleMessage=new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_BASE_ALIAS_MULTIPLE);
          setBaseAndAliasesShouldBeMultiple(addMessage(consoleMessage,getBaseAndAliasesShouldBeMultiple()));
          isValid=false;
        }
      }
      if( !isValid )
      {
        return isValid;
      }
      try
      {
        noOfSelections=0;
        noOfEnteredVolumes=0;
        // Same value as bases, parsed again; it is nonzero because of the check above.
        noOfEnteredVolumes=Integer.parseInt((String) getVolumesEntry().getCurrentValue());   
        if( !(getCrModDefineAliasAssignmentsStepBean().isMultipleLcus()) )
        {
          // In single-LCU mode, the number of selected volume rows must be a multiple of the
          // entered volume count and at least as large: 6 selected with 3 entered passes, 5 with 3
          // fails, and 0 selected fails because 3 is greater than 0.
          noOfSelections=getCrModDefineAliasAssignmentsStepBean().getAliasVolumesTableModel().returnSelectedIDs().length;
          // in this case, the number of selected resources
          // MUST be greater or equal to the number of volumes
          if(  0 != noOfSelections%noOfEnteredVolumes 
               || 
               noOfEnteredVolumes > noOfSelections )
          {
            consoleMessage=new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TABLE_SEL_GREATER_OR_EQUAL_AND_EVENLY_DIV_TO_BASE);
            setNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases(addMessage(consoleMessage,
                                                                                        getNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases()));
            isValid=false;
          }          
          if( !isValid )
          {
            return isValid;
          }          
          // The bean's counts are replaced with the entered ones so that retrieveAliasesNo
          // computes with them; the former values are restored after the capacity check.
          formerAliases=getCrModDefineAliasAssignmentsStepBean().getAliases();
          formerBases=getCrModDefineAliasAssignmentsStepBean().getVolumes();     
          getCrModDefineAliasAssignmentsStepBean().setVolumes(bases);
          getCrModDefineAliasAssignmentsStepBean().setAliases(aliases);
          aliasNo=getCrModDefineAliasAssignmentsStepBean().getMediator().retrieveAliasesNo();
          // A zero result from the mediator is reported with the same too-many-aliases message as
          // the capacity failure.
          if( 0 == aliasNo )
          {
            isValid=false;
            consoleMessage=new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TOO_MANY_ALIASES);
            setTooManyAliases(addMessage(consoleMessage,getTooManyAliases()));
            return isValid;
          }
          volumesNo=getCrModDefineAliasAssignmentsStepBean().getAliasVolumesTableModel().getRowCount();
          availableAddresses=getCrModDefineAliasAssignmentsStepBean().getAvailableAddresses();
          // Capacity check: with 10 available addresses, 4 new aliases, 5 volume rows and 2
          // aliases already counted, 11 is needed and validation fails; when modifying, the offset
          // of 1 brings it to 10, which passes.
          if( availableAddresses < ( aliasNo + volumesNo + getCrModDefineAliasAssignmentsStepBean().getTotalNoOfAliases() - offset ) )
          {
            consoleMessage=new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TOO_MANY_ALIASES);
            setTooManyAliases(addMessage(consoleMessage,getTooManyAliases()));
            isValid=false;
          }
          else
          {
            // A successful validation also adds this request's aliases to the bean's running
            // total, so the next check counts them as already used.
            getCrModDefineAliasAssignmentsStepBean().setTotalNoOfAliases(getCrModDefineAliasAssignmentsStepBean().getTotalNoOfAliases() + aliasNo);
          }         
          getCrModDefineAliasAssignmentsStepBean().setVolumes(formerBases);
          getCrModDefineAliasAssignmentsStepBean().setAliases(formerAliases);
        } // multiple Lcus is false
        else  // multiple Lcus is true
        {
          // In multiple-LCU mode, each selected LCU is checked separately, using the free-address
          // count taken from the hidden available-addresses column of its table row.
          selIds=getCrModDefineAliasAssignmentsStepBean().getAliasLcusTableModel().returnSelectedIDs();
          // The column is found by its localized header text, so it still works after the column
          // is hidden in the view.
          columnIndex=getCrModDefineAliasAssignmentsStepBean().getAliasLcusTableModel().getColumnIndex(getCrModDefineAliasAssignmentsStepBean().getAliasLcusTableModel().getConsoleResource().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_AVAILABLE_ADDRESSES_TEXT"));
          selRows=getCrModDefineAliasAssignmentsStepBean().getAliasLcusTableModel().getSelectedRows();
          counter=0;
          formerAliases=getCrModDefineAliasAssignmentsStepBean().getAliases();     
          formerBases=getCrModDefineAliasAssignmentsStepBean().getVolumes();     
          getCrModDefineAliasAssignmentsStepBean().setVolumes(bases);
          getCrModDefineAliasAssignmentsStepBean().setAliases(aliases);   
          try
          {
            // The LCU objects are looked up from the selected ids through the mediator's domain
            // manager.
            lcus=VolumeUtilities.getSelectedLssByIds(getCrModDefineAliasAssignmentsStepBean().getMediator().getEssDomainManager(),
                                                     selIds,
                                                     getCrModDefineAliasAssignmentsStepBean().getMediator().getEssId());
            for(int i=0;i < lcus.length; i++)
            {
              // counter walks selRows in step with lcus, so the i-th LCU reads its free-address
              // value from the i-th selected row; the cell's text must parse as an integer.
              freeAddresses=Integer.parseInt((getCrModDefineAliasAssignmentsStepBean().getAliasLcusTableModel().getValueAt(selRows[counter],columnIndex)).toString());
              counter++;
              // Because && short-circuits, once one LCU fails, the remaining LCUs are not checked
              // and add no further messages.
              isValid=isValid && validateEntriesForLcu(lcus[i],noOfEnteredVolumes,freeAddresses);            
            }            
          }
          catch( NIUnavailableServerException e )
          {            
            // Each server exception is converted to a ConsoleException and logged, and validation
            // fails without a message being added; the four handlers are identical.
            conex=EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.logError(this,
                                  "validate( TriggerContext tc, WComponent comp, Object obj )",
                                  conex);
            isValid=false;
          }
          catch( NIUnauthorizedServerException e )
          {            
            conex=EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.logError(this,
                                  "validate( TriggerContext tc, WComponent comp, Object obj )",
                                  conex);
            isValid=false;
          }
          catch( NIUnsupportedException e )
          {            
            conex=EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.logError(this,
                                  "validate( TriggerContext tc, WComponent comp, Object obj )",
                                  conex);
            isValid=false;
          }
          catch( NIServerException e )
          {            
            conex=EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.logError(this,
                                  "validate( TriggerContext tc, WComponent comp, Object obj )",
                                  conex);
            isValid=false;
          }
          // The entered counts were set on the bean only so the per-LCU calculation could see
          // them; the former values are put back here.
          getCrModDefineAliasAssignmentsStepBean().setVolumes(formerBases);
          getCrModDefineAliasAssignmentsStepBean().setAliases(formerAliases);
        } // multiple Lcus is true
      }
      catch( ConsoleException e )
      {
        // A ConsoleException from the bean or mediator is logged and makes validation fail.
        LogUtilities.logError(this,
                              "validate( TriggerContext tc, WComponent comp, Object obj )",
                              e);
        isValid=false;
      }    
      return isValid;
    }


    /**
     * Checks one LCU: its future base volume count must be a multiple of the entered volume count
     * and at least as large, and the aliases the mediator would create for it must fit in its free
     * addresses.
     */
    public boolean validateEntriesForLcu( NILSS lcu, int noOfEnteredVolumes, int freeAddresses )
    {
      boolean result=true;
      NILSSID lcuId=(NILSSID) lcu.getID();
      try
      {
        // Counts how many of the mediator's future base volumes belong to this LCU id.
        int basesInLcu=getCrModDefineAliasAssignmentsStepBean().getAliasLcusTableModel().
                       getNumberOfBase(getCrModDefineAliasAssignmentsStepBean().getMediator().getFutureBaseVolumes(),
                                       lcuId);
        // For example, 8 bases with 4 entered passes, 6 with 4 fails, and an LCU with no bases
        // fails because 4 is greater than 0.
        if( 0 != basesInLcu%noOfEnteredVolumes || noOfEnteredVolumes > basesInLcu )
        {
          ConsoleMessage consoleMessage=new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_LCU_BASE_VOLS_GREATER_OR_EQUAL_AND_EVENLY_DIV_TO_BASE);
          setNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases(addMessage(consoleMessage,
                                                                                      getNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases()));
          result=false;
        }
        if( !result )
        {
          return result;
        }
        // it is valid, so now, will there be enough free addresses in the LCU?
        int dummyAliases=getCrModDefineAliasAssignmentsStepBean().getMediator().retrieveAliasesNo(lcu);
        // Equal counts pass; the LCU fails only when more aliases are needed than it has free
        // addresses.
        if( dummyAliases > freeAddresses )
        {
          ConsoleMessage consoleMessage=new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TOO_MANY_ALIASES);
          setTooManyAliases(addMessage(consoleMessage,getTooManyAliases()));
          result=false;
        }
      }
      catch( ConsoleException e )
      {
        LogUtilities.logError(this,
                              "validateEntriesForLcu( NILSS lcu, int   noOfEnteredVolumes )",
                              e);
        result=false;
      }
      return result;
    }
  } // AddButtonValidator


  /**
   * Runs on every selection change in either table: the bean recomputes whether adding and
   * removing are allowed, and then both buttons are reconfigured, which also swaps the remove
   * listener.
   */
  private class AliasTablesListSelectionListener implements IExtendedListSelectionListener
  {


    public void valueChanged( ExtendedListSelectionEvent e )
    {           
      try
      {
        getCrModDefineAliasAssignmentsStepBean().saveAreButtonsEnabled();
        configAddAliasesButton();
        configRemoveAliasesButton();
      }
      catch( ConsoleException consoleException )
      {
        // A failure while recomputing is shown on a message page using the event's context.
        getPage().showMessagePage(e.getContext(), consoleException);
      }
    }    
  } // AliasTablesListSelectionListener


  /**
   * Attached to the remove button in multiple-LCU mode; it removes aliases from each selected LCU.
   */
  private class RemoveLcuAliasesCmdListener implements ICommandListener
  {
    public void commandPerformed( CommandEvent ce)
    {
      Comparable[]                                      selIds;
      NILSSID lcuId;
      String                                            startingAddress, aliasesEntry, volumesEntry;       
      LogUtilities.logEntry(this,
                            "commandPerformed(CommandEvent)",
                            ce.getCommandName()
                            );
      // The starting address is read from the entry's text, while the other two use the current
      // value; all three are converted with toParsableOrEmpty so parseInt below cannot fail.
      startingAddress=toParsableOrEmpty(getStartingAddressEntry().getText());
      aliasesEntry=toParsableOrEmpty((String) getAliasesEntry().getCurrentValue());
      volumesEntry=toParsableOrEmpty((String) getVolumesEntry().getCurrentValue());
      if( 0 == startingAddress.length() )
      {
        startingAddress="0";
      }
      if( 0 == aliasesEntry.length() )
      {
        aliasesEntry="0";
      }
      if( 0 == volumesEntry.length() )
      {
        volumesEntry="0";
      }
      getCrModDefineAliasAssignmentsStepBean().setStartingAddress(Integer.parseInt(startingAddress));
      getCrModDefineAliasAssignmentsStepBean().setAliases(Integer.parseInt(aliasesEntry));
      getCrModDefineAliasAssignmentsStepBean().setVolumes(Integer.parseInt(volumesEntry));
      try
      {
        // Removal runs only when both the alias and volume entries are nonzero, even though the
        // LCUs to clear come from the table selection.
        if( 0 != getCrModDefineAliasAssignmentsStepBean().getAliases()
            &&
            0 != getCrModDefineAliasAssignmentsStepBean().getVolumes() )
        {
          selIds=getCrModDefineAliasAssignmentsStepBean().getAliasLcusTableModel().returnSelectedIDs();
          for( int i=0; i<selIds.length; i++)
          {
            // Selected ids in the LCU table model are cast to NILSSID, one removeLcuAliases call
            // per selected LCU.
            lcuId=(NILSSID) selIds[i];
            getCrModDefineAliasAssignmentsStepBean().removeLcuAliases(lcuId);
          }                  
        }
      }
      catch( ConsoleException e )
      {
        getPage().showMessagePage(ce,e);
      }    
      LogUtilities.logExit(this,
                           "commandPerformed(CommandEvent)",
                           ce.getCommandName());
    }
  } // RemoveLcuAliasesCmdListener


  /**
   * Attached to the remove button in single-LCU mode; it asks the bean to remove aliases from the
   * selected volumes and reports a message when nothing can be removed.
   */
  private class RemoveVolumesAliasesCmdListener implements ICommandListener
  {
    public void commandPerformed( CommandEvent ce)
    {
      boolean                                           retVal;
      String                                            startingAddress, aliasesEntry, volumesEntry;       
      LogUtilities.logEntry(this,
                            "commandPerformed(CommandEvent)",
                            ce.getCommandName()
                            );
      // Same sanitizing as the LCU listener: entries that do not parse are treated as "0".
      startingAddress=toParsableOrEmpty(getStartingAddressEntry().getText());
      aliasesEntry=toParsableOrEmpty((String) getAliasesEntry().getCurrentValue());
      volumesEntry=toParsableOrEmpty((String) getVolumesEntry().getCurrentValue());
      if( 0 == startingAddress.length() )
      {
        startingAddress="0";
      }
      if( 0 == aliasesEntry.length() )
      {
        aliasesEntry="0";
      }
      if( 0 == volumesEntry.length() )
      {
        volumesEntry="0";
      }
      getCrModDefineAliasAssignmentsStepBean().setStartingAddress(Integer.parseInt(startingAddress));
      getCrModDefineAliasAssignmentsStepBean().setAliases(Integer.parseInt(aliasesEntry));
      getCrModDefineAliasAssignmentsStepBean().setVolumes(Integer.parseInt(volumesEntry));
      try
      {
        if( 0 != getCrModDefineAliasAssignmentsStepBean().getAliases()
            &&
            0 != getCrModDefineAliasAssignmentsStepBean().getVolumes() )
        {
          // A false result from the bean is reported with the message about volumes having
          // different aliases or none.
          retVal=getCrModDefineAliasAssignmentsStepBean().removeVolumesAliases();
          if( !retVal )
          {
            ConsoleMessage consoleMessage=new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_VOLS_DIFFERENT_ALIASES_OR_NONE);
            addMessage(consoleMessage);            
          }
        }
        else
        {
          // Zero aliases or zero volumes gives the same message, without calling the bean's remove
          // operation.
          ConsoleMessage consoleMessage=new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_VOLS_DIFFERENT_ALIASES_OR_NONE);
          addMessage(consoleMessage);
        }
      }
      catch( ConsoleException e )
      {
        // Bean failures are shown on a message page, as in the other command listeners.
        getPage().showMessagePage(ce,e);
      }    
      LogUtilities.logExit(this,
                           "commandPerformed(CommandEvent)",
                           ce.getCommandName());
    }
  } // RemoveVolumesAliasesCmdListener
}
