package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.EditEvent;
import com.ibm.psw.wcl.core.form.IEditListener;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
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
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.math.BigInteger;
import java.util.Vector;

/**
 * 
 * Wizard step that collects the host port names (WWPN), either through
 * editable combo boxes or through text entries.
 * 
 */
public class CreateHostPortNameStep extends EssWizardStep
{

  private static final int WWPN_MAX_LENTH = 16;
  private static final String APPLY_BUTTON_NAME = "applyButton";
  private static final String ADD_BUTTON_ID = "AddButtonNo";
  private static final String COMBO_TITLE_ID = "comboTitleTextComp";
  protected static final String HEX_MIN_VAL = "0000000000000000";
  protected static final String HEX_MAX_VAL = "ffffffffffffffff";
  private static final String COMBO_TEXT_ENTRY_ID = "comboEntryTextComp";

  /**
   * Constructs a new host port creation step.
   */
  public CreateHostPortNameStep()
  {
    super();
    LogUtilities.log(this, "constructor", null);

  }

  /**
   * Gets the validator that allows parsing the value entered by the user when
   * the add host WWPN button is selected.
   * 
   * @return the validator for the add host WWPN button
   */
  public AddWWPNButtonValidator getAddWWPNButtonValidator()
  {

    if (addWWPNButtonValidator == null)
    {
      addWWPNButtonValidator = new AddWWPNButtonValidator();
    }
    return addWWPNButtonValidator;
  }

  /**
   * Gets the edit listener to handle add host port name updates to combobox
   * editable fields.
   * 
   * @return The edit listener for the combo boxes editable fields
   */
  public IEditListener getComboEditListener()
  {
    LogUtilities.logEntry(this, "getcomboEditListener()", null);
    if (null == editListener)
    {
      editListener = new ComboEditListener();
    }
    LogUtilities.logExit(this, "getcomboEditListener()", null);
    return editListener;
  }

  /**
   * Gets the text component that displays the combo labels.
   * 
   * @return the text component that displays the combo labels
   */
  public WTextComponent getComboTitleTextComp()
  {
    LogUtilities.logEntry(this, "getComboTitleTextComp()", null);
    if (null == comboTitleTextComp)
    {
      comboTitleTextComp = PsUtilities.createLabel(COMBO_TITLE_ID,
          this.getStepBean().getComboLabel());
    }
    LogUtilities.logExit(this, "getComboTitleTextComp()", null);
    return comboTitleTextComp;
  }

  /**
   * Gets the validation target set on the port combo boxes. It forwards update
   * and validation to the combo boxes and shows the add buttons of the combo
   * boxes that are in editable mode.
   * 
   * @return the validation target for the port combo boxes
   */
  public DoNothingValidator getDoNothingValidator()
  {
    LogUtilities.logEntry(this, "getDoNothingValidator()", null);

    if (doNothingValidator == null)
    {
      doNothingValidator = new DoNothingValidator();
    }

    LogUtilities.logExit(this, "getDoNothingValidator()", null);
    return doNothingValidator;
  }

  /**
   * Sets the message ID of the message that displays the duplicate WWPN error.
   * 
   * @param messageId
   *            The message ID of the duplicate WWPN
   */
  public void setDuplicateWWPNMessID(String messageId)
  {
    this.duplicateWWPNMessID = messageId;
  }

  /**
   * Gets the message ID of the message that displays the duplicate WWPN error.
   * 
   * @return the message ID of the duplicate WWPN error
   */
  public String getDuplicateWWPNMessID()
  {
    return this.duplicateWWPNMessID;
  }

  /**
   * Gets the grid layout that displays the port name widgets.
   * 
   * @return the wizard grid layout
   */
  public WGridLayout getGridLayout()
  {
    LogUtilities.logEntry(this, "getGridLayout()", null);
    if (gridLayout == null)
    {
      gridLayout = new WGridLayout(4, 2);
      // A 20-pixel gap separates the port widgets.
      gridLayout.setGap(20);
    }

    LogUtilities.logExit(this, "getGridLayout()", null);
    return gridLayout;
  }

  /**
   * Gets the main layout, a vertical box layout, that displays all the
   * components in the wizard step.
   * 
   * @return the main vertical box layout
   */
  public WBoxLayout getLayout()
  {
    LogUtilities.logEntry(this, "getLayout()", null);
    if (mainLayout == null)
    {
      mainLayout = new WBoxLayout();
      // The main layout stacks the title above the grid.
      mainLayout.setVertical();
      mainLayout.setGap(20);
    }

    LogUtilities.logExit(this, "getLayout()", null);
    return mainLayout;
  }

  /**
   * Sets the port names combo boxes to the given array.
   * 
   * @param boxs
   *            The array of new combo boxes for the port names.
   */
  public void setPortNamesComboBoxes(WComboBox[] boxs)
  {
    this.portNamesComboBoxes = boxs;
  }

  /**
   * Gets the combo boxes for the port names, creating them and their add
   * buttons on first use. The number of combo boxes is the number of WWPNs in
   * the step bean.
   * 
   * @return the port names combo boxes
   */
  public WComboBox[] getPortNamesComboBoxes()
  {
    LogUtilities.logEntry(this, "getPortNamesComboBoxes()", null);
    if (portNamesComboBoxes == null)
    {
      // The combo boxes and their add buttons are created together in one loop. As a result,
      // addWWPNButtons[i] always belongs to portNamesComboBoxes[i] when both are built here, and
      // later code indexes both arrays with the same idx.
      int startPortID = this.getStepBean().getStartPortID();
      portNamesComboBoxes = new WComboBox[this.getStepBean().getNumberOfWWPNS()];
      addWWPNButtons = new WButton[this.getStepBean().getNumberOfWWPNS()];
      for (int idx = 0; idx < this.getStepBean().getNumberOfWWPNS(); idx++)
      {
        portNamesComboBoxes[idx] = this.createPortComboBox(idx, startPortID);
        addWWPNButtons[idx] = this.createNewAddButton(idx);
        // Port IDs run consecutively from the bean's start port ID. For example, a start ID of 4
        // with three WWPNs gives port IDs 4, 5 and 6.
        startPortID++;
      }
    }
    LogUtilities.logExit(this, "getPortNamesComboBoxes()", null);
    return portNamesComboBoxes;
  }

  /**
   * Gets the text entries for the port names, creating them on first use. The
   * number of text entries is the number of WWPNs in the step bean.
   * 
   * @return the port names text entries
   */
  public WTextEntry[] getPortNamesTextEntries()
  {
    LogUtilities.logEntry(this, "getPortNamesTextEntries()", null);
    if (portNamesTextEntries == null)
    {
      int startPortID = this.getStepBean().getStartPortID();

      portNamesTextEntries = new WTextEntry[this.getStepBean()
          .getNumberOfWWPNS()];

      for (int idx = 0; idx < this.getStepBean().getNumberOfWWPNS(); idx++)
      {
        portNamesTextEntries[idx] = this
            .createPortTextEntry(idx, startPortID);
        startPortID++;
      }
    }
    LogUtilities.logExit(this, "getPortNamesTextEntries()", null);
    return portNamesTextEntries;
  }

  /**
   * Sets the message ID of the message that displays the required error.
   * 
   * @param messageId
   *            The message ID of the required error
   */
  public void setRequiredMessID(String messageId)
  {
    this.requiredMessID = messageId;
  }

  /**
   * Gets the message ID of the message that displays the required error.
   * 
   * @return the message ID of the required error
   */
  public String getRequiredMessID()
  {
    return this.requiredMessID;
  }

  /**
   * Sets the step bean to help keep track of the port names.
   * 
   * @param stepBean
   *            The step bean for the add port WWPN wizard step
   */
  public void setStepBean(CrModHostPortNameStepBean stepBean)
  {
    this.stepBean = stepBean;
  }

  /**
   * Gets the step bean for the add port names wizard step.
   * 
   * @return the step bean for the port names add step
   */
  public CrModHostPortNameStepBean getStepBean()
  {
    return this.stepBean;
  }

  /**
   * A thin utility method to return itself.
   * 
   * @return <code>this</code> object as a <code>CreateHostPortNameStep</code>
   */
  public CreateHostPortNameStep getThisStep()
  {
    return this;
  }

  /**
   * Sets the instructions for the wizard step, depending on whether there is
   * more than one host port names step.
   * 
   * @throws ConsoleException
   */
  public void setUserInstructions() throws ConsoleException
  {
    LogUtilities.logEntry(this, "setUserInstructions()", null);
    // Instructions differ depending on whether the model holds more than one port-name step bean.
    if (((CreateHostWizard) (this.getPage())).getModel()
        .getHostPortNamesStepBeans().size() > 1)
    { // there are several port names steps
      this.setDescription(this.getPage().getString(
          "UAS_CREATE_HS_WWPN_INSTRUCTIONS"));
    }
    else
    { // only one port names step
      this.setDescription(this.getPage().getString(
          "UAS_CREATE_HS_WWPN_SINGLE_SUBSTEP_INSTRUCTIONS"));
    }
    LogUtilities.logExit(this, "setUserInstructions()", null);
  }

  /**
   * Sets the message ID of the message that displays the valid port name value.
   * 
   * @param messageId
   *            The message ID of the valid port name value
   */
  public void setValidMessID(String messageId)
  {
    this.validMessID = messageId;
  }

  /**
   * Gets the message ID of the message that displays a valid port name value
   * 
   * @return the message ID of the valid port name value
   */
  public String getValidMessID()
  {
    return this.validMessID;
  }

  /**
   * Gets the command listener for the port name combo boxes.
   * 
   * @return the command listener for the port name combo boxes
   */
  public WWPNCommandListener getWWPNCommandListener()
  {
    LogUtilities.logEntry(this, "getWWPNCommandListener()", null);
    if (null == WWPNComboCommandListener)
    {
      WWPNComboCommandListener = new WWPNCommandListener();
    }
    LogUtilities.logExit(this, "getWWPNCommandListener()", null);
    return WWPNComboCommandListener;
  }

  /**
   * Gets the message ID vector for the WWPN invalid length messages.
   * 
   * @return the vector of invalid length message IDs
   */
  public Vector getWwpnInvalidLengthMsgIDs()
  {
    if (null == this.wwpnInvalidLengthMsgID)
    {
      this.wwpnInvalidLengthMsgID = new Vector();
    }
    return this.wwpnInvalidLengthMsgID;
  }

  /**
   * Gets the message ID vector for the WWPN hexadecimal number format and range
   * messages ("0000000000000000 to ffffffffffffffff").
   * 
   * @return the vector of parsing message IDs
   */
  public Vector getWwpnParseMessIDs()
  {
    if (null == this.wwpnParseMessIDs)
    {
      this.wwpnParseMessIDs = new Vector();
    }
    return this.wwpnParseMessIDs;
  }

  /**
   * Adds the combo boxes widgets for the ports to the main layout using a grid
   * based layout.
   */
  public void addPortComboBoxes()
  {
    LogUtilities.logEntry(this, "addPortComboBoxes()", null);
    // The grid is cleared first so that repeated initialization does not stack duplicate widgets.
    this.getGridLayout().removeAll();
    this.getGridLayout().setGap(20);
    // now add all port name combos and their add buttons
    WComboBox[] comboArray = this.getPortNamesComboBoxes();
    if (comboArray != null)
    {
      for (int i = 0; i < comboArray.length; i++)
      {
        WBoxLayout boxLayout = new WBoxLayout();

        boxLayout.setVertical(); // layouts go top-down
        boxLayout.setGap(0);
        boxLayout.add(comboArray[i]);
        boxLayout.setAlignment(comboArray[i], "left");
        // This relies on addWWPNButtons having been filled by getPortNamesComboBoxes, one button
        // per combo box.
        boxLayout.add(this.addWWPNButtons[i]);
        boxLayout.setAlignment(this.addWWPNButtons[i], "topleft");

        // Each combo box is wrapped, together with its add button, in its own embedded form.
        WEmbeddedForm form = new WEmbeddedForm();
        form.add(boxLayout);
        this.getGridLayout().add(form);
      }
    }
    else
    {
      LogUtilities.log(this, "addPortComboBoxes()",
          "null array of port names combo boxes! ");
    }
    LogUtilities.logExit(this, "addPortComboBoxes()", null);
  }

  /**
   * Adds the text entries widgets for the ports to the main layout using a grid
   * based layout.
   */
  public void addPortTextEntries()
  {
    LogUtilities.logEntry(this, "addPortTextEntries()", null);
    // The grid is cleared first so that repeated initialization does not add the text entries
    // twice.
    this.getGridLayout().removeAll();

    // now add all port name text entries
    WTextEntry[] entryArray = this.getPortNamesTextEntries();
    if (entryArray != null)
    {
      for (int i = 0; i < entryArray.length; i++)
      {
        this.getGridLayout().add(entryArray[i]);
      }
    }
    else
    {
      LogUtilities.log(this, "addPortTextEntries()",
          "null array of port names text entries! ");
    }
    LogUtilities.logExit(this, "addPortTextEntries()", null);
  }

  /**
   * Adds the message ID to the vector of WWPN invalid length error message IDs.
   * 
   * @param messageId
   *            The message ID of the WWPN invalid length error
   */
  public void addWwpnInvalidLengthMsgID(String messageId)
  {
    this.getWwpnInvalidLengthMsgIDs().add(messageId);
  }

  /**
   * Adds the message ID to the vector of WWPN parsing error message IDs.
   * 
   * @param messageId
   *            The message ID of the WWPN parsing error
   */
  public void addWwpnParseMessID(String messageId)
  {
    this.getWwpnParseMessIDs().add(messageId);
  }

  /**
   * Removes all messages and clears the recorded message IDs (duplicate WWPN
   * message, required message, valid message and parsing messages).
   */
  public void clearErrorMessages()
  {
    LogUtilities.logEntry(this, "clearErrorMessages()", null);
    // Removes all page messages first, then resets the recorded IDs. This keeps later
    // removeMessage calls from targeting messages that are already gone.
    this.removeAllMessages();
    // clear all message IDs
    this.setValidMessID(null);
    this.setDuplicateWWPNMessID(null);
    this.setRequiredMessID(null);
    this.clearParseMessages();
    LogUtilities.logExit(this, "clearErrorMessages()", null);
  }

  /**
   * Clears the messages related to parsing the WWPN values entered by the user
   * manually.
   */
  public void clearParseMessages()
  {
    LogUtilities.logEntry(this, "clearParseMessages()", null);
    // All recorded message IDs are removed from the page before the vectors are emptied, so that
    // later clears do not act on stale IDs.
    for (int idx = 0; idx < this.getWwpnParseMessIDs().size(); idx++)
    {
      String id = (String) this.getWwpnParseMessIDs().get(idx);
      this.removeMessage(id);
    }

    for (int i = 0; i < this.getWwpnInvalidLengthMsgIDs().size(); i++)
    {
      String id = (String) this.getWwpnInvalidLengthMsgIDs().get(i);
      this.removeMessage(id);
    }
    this.getWwpnParseMessIDs().removeAllElements();
    this.getWwpnInvalidLengthMsgIDs().removeAllElements();
    LogUtilities.logExit(this, "clearParseMessages()", null);
  }

  /**
   * Method to create the wizard step components and returns the outer most
   * WComponent (the main layout for the step)
   * 
   * @return A WContainer that is the additional content of the page.
   */
  public WContainer create() throws ConsoleException
  {
    LogUtilities.logEntry(this, "create()", null);
    this.setTitle(this.getPage().getString("LAB_CREATE_HS_WWPN_STEP_TITLE"));
    this.setTabText(this.getPage().getString(
        "LAB_CREATE_HS_WWPN_STEP_TAB_TITLE"));

    // user instruction description
    setUserInstructions();

    LogUtilities.logExit(this, "create()", null);
    // Only the empty main layout is returned here. Its contents are added by initialize().
    return this.getLayout();
  }

  /**
   * Copies the WWPNs of the step bean back to the wizard model when stepping
   * forward.
   */
  public void finalize()
  {
    LogUtilities.logEntry(this, "finalize()", null);
    // The WWPNs are copied into the wizard model only when moving forward. A failure is reported
    // on the page rather than thrown.
    if (this.isSteppingForward())
    {
      //add WWPNs to host port name step bean
      try
      {
        ((CreateHostWizard) (this.getPage())).getModel().addHostPortWWPNs(
            this.getStepBean());
      }
      catch (ConsoleException x)
      {
        LogUtilities.log(this, "finalize()", "Caught a console exception "
            + x.getLocalizedMessage());
        this.getPage().addMessage(x);
      }
    }
    LogUtilities.logExit(this, "finalize()", null);
  }

  /**
   * Intializes step contents and components. Adds the port name widgets into
   * the main layout.
   * 
   * @throws ConsoleException
   */
  public void initialize() throws ConsoleException
  {
    LogUtilities.logEntry(this, "initializeLayout()", null);
    // The layout is emptied before it is rebuilt, so revisiting the step does not duplicate its
    // contents.
    this.getLayout().removeAll();
    // add the header text and combo boxes titles
    updateComboTitleTextComp();
    this.getLayout().add(this.getComboTitleTextComp());

    // mode 1 uses combo boxes, any other mode uses text entries
    if (((CreateHostWizard) (this.getPage())).getMode() == 1)
    {
      this.addPortComboBoxes();
    }
    else
    {
      this.addPortTextEntries();
    }
    this.getLayout().add(this.getGridLayout());
    LogUtilities.logExit(this, "initializeLayout()", null);
  }

  /**
   * Refreshes the step contents when it gets re-visited.
   * 
   * @throws ConsoleException
   * @throws MultipleConsoleExceptions
   */
  public void refresh() throws ConsoleException, MultipleConsoleExceptions
  {
    LogUtilities.logEntry(this, "refresh()", null);
    // Clear existing error messages
    this.clearErrorMessages();

    setUserInstructions();
    updateComboTitleTextComp();

    // This uses the model's mode: mode 1 refreshes the combo boxes, and any other mode refreshes
    // the text entries.
    if (((CreateHostWizard) (this.getPage())).getModel().getMode() == 1)
    {
      // update combobox models with wwpn selection
      updateComboBoxes();
    }
    else
    { // update text boxes (pre-populate)
      updatePortTextEntries();
    }

    LogUtilities.logExit(this, "refresh()", null);
  }

  /**
   * Updates the combo boxes to re-populate them with the available wwpn lists
   * when we re-enter the step.
   * 
   * @throws ConsoleException
   */
  public void updateComboBoxes() throws ConsoleException
  {
    LogUtilities.logEntry(this, "updateComboBoxes()", null);
    WComboBox[] comboBoxes = this.getPortNamesComboBoxes();
    for (int idx = 0; idx < comboBoxes.length; idx++)
    {
      String selectedWWPN = this.getStepBean().getPortNameComboModel(idx)
          .getSelectedWWPN();
      //remember the combo widget value selected by the user
      //in the "current" field
      LogUtilities.log(this, "updateComboBoxes()", "selected wwpn = "
          + selectedWWPN);
      // The user's selection is copied into the current value before the model is repopulated.
      // This keeps the choice across the repopulation.
      if (selectedWWPN != null)
      {
        //force the current value to be the selected value in the combo widget
        this.getStepBean().getPortNameComboModel(idx).setCurrentWWPN(
            selectedWWPN);
      }
      // re-populate with the available WWPNs
      Vector availableWWPNs = ((CreateHostWizard) (this.getPage()))
          .getModel().filterAvailableWWPNS();
      // The model is refilled from the WWPNs the wizard model still reports as available, and the
      // refilled model is then set on the widget again.
      getStepBean().getPortNameComboModel(idx).populate(availableWWPNs);
      // set the updated model on the widget
      comboBoxes[idx].setModel(getStepBean().getPortNameComboModel(idx));

      int pix = comboBoxes[idx].getSelectedIndex();
      LogUtilities.log(this, "updateComboBoxes()", " idx=" + idx + " selidx="
          + pix);
      // When the repopulated model has no selection, the first entry is selected.
      if (pix < 0)
      { //nothing is selected, therefore set to 0
        comboBoxes[idx].setSelectedIndex(0);
      }

      String o = (String) comboBoxes[idx].getCurrentValue();
      LogUtilities.log(this, "updateComboBoxes()", " idx=" + idx
          + " currentValue=" + o);

      // The add button's visibility follows the combo's current value. It is visible only while
      // the "editable" add option is selected.
      if (o.compareTo("editable") == 0)
      {
        LogUtilities.log(this, "updateComboBoxes()", "button.setVisible(TRUE) idx="
            + idx);
        addWWPNButtons[idx].setVisible(true);
      }
      else
      {
        LogUtilities.log(this, "updateComboBoxes()", "button.setVisible(FALSE) idx="
            + idx);
        addWWPNButtons[idx].setVisible(false);
      }

    }
    LogUtilities.logExit(this, "updateComboBoxes()", null);
  }

  /**
   * Updates the combo box title widget with the current combo label of the
   * step bean.
   */
  public void updateComboTitleTextComp()
  {
    LogUtilities.log(this, "updateComboTitleTextComp()", null);
    this.getComboTitleTextComp().setText(this.getStepBean().getComboLabel());
  }

  /**
   * Updates the text boxes with the port names of the step bean when we
   * re-enter the step.
   */
  public void updatePortTextEntries()
  {
    LogUtilities.logEntry(this, "updatePortTextEntries()", null);
    WTextEntry[] textEntries = this.getPortNamesTextEntries();
    for (int idx = 0; idx < textEntries.length; idx++)
    {
      // Each text entry is refilled from the bean's port name at the same index.
      textEntries[idx].setText(this.getStepBean().getPortName(idx));
    }
    LogUtilities.logExit(this, "updatePortTextEntries()", null);
  }

  /**
   * Validates the port names: required values and hexadecimal format first,
   * then duplicate WWPNs.
   * 
   * @param context
   *            The context for the triggering event
   * @param component
   *            The source component that indicates where the event originated
   * @param value
   *            The new value that is to be applied to the model
   * @return <code>true</code> when successfully validated
   */
  public boolean validate(TriggerContext context, WComponent component,
      Object value)
  {
    LogUtilities.logEntry(this, "validate()", null);
    boolean result = true;
    boolean requiredResult = true;
    boolean parseResult = true;
    // Mode 2 validates the text entries; any other mode validates the combo boxes.
    if (((CreateHostWizard) (this.getPage())).getModel().getMode() == 2)
    {
      String wrongPortNames = "";
      // Messages from the previous attempt are removed first, so that each invalid entry shows
      // exactly one message per attempt.
      this.clearParseMessages();

      for (int entryIdx = 0; entryIdx < (getStepBean().getNumberOfWWPNS()); 
      entryIdx++)
      {
        parseResult = true;
        String portName = this.getPortNamesTextEntries()[entryIdx].getText();
        LogUtilities.log(this, "validate()", " port index=" + entryIdx
            + " wwpn=" + portName);
        if (portName != null)
        {
          portName = portName.toLowerCase();

          // The length check runs before the hex check, and the hex check only runs if the length
          // is right. A wrong length therefore produces only the BAD_HEX_LENGTH message and leaves
          // parseResult false, without adding the hex-format message.
          if (portName.length() != WWPN_MAX_LENTH)
          {
            parseResult = false;
            String[] inserts =
            { "'" + portName + "'", "" + WWPN_MAX_LENTH };
            this.addWwpnInvalidLengthMsgID(this.addMessage(new ConsoleMessage(
                ConsoleConstants.BAD_HEX_LENGTH, inserts), null));
          }
          if (parseResult)
          {
            try
            {
              // BigInteger is used instead of Long.parseLong because a 16-digit WWPN can exceed
              // the signed long range. For example, "ffffffffffffffff" is 2^64 - 1, which is above
              // Long.MAX_VALUE (7fffffffffffffff) and would throw there. The parsed value is
              // discarded; only the NumberFormatException matters.
              if (portName.charAt(0) == '-' || portName.charAt(0) == '+')
                throw new NumberFormatException(portName);
              new BigInteger(portName, 16);
            }
            catch (NumberFormatException nfe)
            {
              parseResult = false;
            }
            if (!parseResult)
            {
              wrongPortNames = this.getPortNamesTextEntries()[entryIdx]
                  .getLabel();
              String[] inserts =
              { "'" + portName + "'", wrongPortNames, HEX_MIN_VAL, HEX_MAX_VAL };
              this.addWwpnParseMessID(this.getThisStep().addMessage(
                  new ConsoleMessage(CfgMessageConstants.WWPN_BAD_HEX_FORMAT,
                      inserts), null));
              this.getPortNamesTextEntries()[entryIdx].setStatus(2);
            }
            else
            { // store wwpn after valid hexa check
              // Only a port name that passes both checks is written back to the step bean,
              // lowercased. For example, "ABCDEF0123456789" is stored as "abcdef0123456789". An
              // entry that fails keeps whatever value the bean held before.
              this.getStepBean().setPortName(portName, entryIdx);
              this.getPortNamesTextEntries()[entryIdx].setStatus(0);
            }
          }
        }
        else
        {
          // A null text marks the entry as missing rather than malformed. Only this case sets
          // requiredResult, so only this case adds the required-field message. Length and hex
          // failures rely on the messages they have already added.
          result = false;
          requiredResult = false;
        }
        LogUtilities.log(this,
            "validate(): wwpn hexa validator=" + parseResult, null);
        result &= parseResult;

      } //end for all port names text entries
    }
    else // combo boxes
    {
      // check that every combo box has a selected value
      for (int entryIdx = 0; entryIdx < (getStepBean().getNumberOfWWPNS()); entryIdx++)
      {
        String currentValue = (String) this.getPortNamesComboBoxes()[entryIdx]
            .getCurrentValue();
        // These current values mean no real WWPN was chosen: null, empty, the "editable" add
        // option, or "-1". Any one of them makes the whole step fail with the required-field
        // message.
        if ((null == currentValue) || (currentValue.compareTo("") == 0)
            || (currentValue.compareTo("editable") == 0)
            || (currentValue.compareTo("-1") == 0))
        {
          // at least one value was never selected
          result = false;
          //display required field message
          requiredResult = false;
        }
      }
    }
    // then check for duplicates
    if (result)
    {
      // remove required message if present
      this.removeMessage(this.getRequiredMessID());
      this.setRequiredMessID(null);

      // the empty list means "no error"
      Vector duplicates = new Vector();
      try
      {
        duplicates = ((CreateHostWizard) (this.getPage())).getModel()
            .validateWWPNValues(getStepBean());
      }
      catch(ConsoleException x)
      {
        // A failure while checking duplicates leaves the step on a message page and returns false.
        // The duplicate message is not updated.
        this.getPage().showMessagePage(context, x);
        return false;
      }
      //remove duplicate message if present
      this.removeMessage(getDuplicateWWPNMessID());
      this.setDuplicateWWPNMessID(null);
      if (!duplicates.isEmpty())
      {
        result = false;
        // format the error message with all duplicate wwpns.
        String insert = "";
        // Builds a comma-separated list of the duplicates. For example, ["a1", "b2"] becomes "a1,
        // b2, " and then "a1, b2". The substring is safe because this loop only runs when the list
        // is non-empty, so the string has at least two characters.
        for (int dup = 0; dup < duplicates.size(); dup++)
        {
          insert += (String) duplicates.get(dup) + ", ";
        }
        insert = insert.substring(0, insert.length() - 2); //remove ", "
        // get distinctive message depending on the page mode
        String message = ((CreateHostWizard) (this.getPage())).getModel()
            .getMode() == 2 ? CfgMessageConstants.HOST_MODIFY_ENTER_UNIQUE_WWPNS
            : CfgMessageConstants.HOST_CREATE_SELECT_UNIQUE_WWPNS;
        //add duplicate message
        this.setDuplicateWWPNMessID(this.addMessage(new ConsoleMessage(message,
            new String[]
            { insert }), this.getDuplicateWWPNMessID()));
      }
    }
    else if (!requiredResult)
    { //add required message if needed
      this.setRequiredMessID(this.addMessage(new ConsoleMessage(
          CfgMessageConstants.HOST_CREATE_PORT_NAMES_REQUIRED, null), this
          .getRequiredMessID()));
    }
    //else WWPN_BAD_HEX_FORMAT message is already present

    if (result)
    {
      // On success, every message is removed, including the parse and length messages recorded
      // during this call.
      this.clearErrorMessages();
    }

    LogUtilities.logExit(this, "validate()", "result=" + result);
    return result;
  }

  /**
   * Creates a new, initially hidden, "Add" button for a given port combo box.
   * 
   * @param buttonNb
   *            The index of the combo box the button belongs to.
   * @return the add button
   */
  private WButton createNewAddButton(int buttonNb)
  {
    LogUtilities.logEntry(this, "createNewAddButton()", " idx=" + buttonNb);
    // The button IDs carry the combo index, for example "AddButtonNo0" and "AddButtonNo1". Buttons
    // start hidden and are only shown when their combo is in "editable" mode.
    WButton button = PsUtilities.createButton(ADD_BUTTON_ID
        + String.valueOf(buttonNb), this.getPage().getString(
        "LAB_CREATE_HS_PORTS_ADD_BTN"), true);
    button.setVisible(false);
    LogUtilities.logExit(this, "createNewAddButton()", " idx=" + buttonNb);
    return button;
  }

  /**
   * Creates an editable combo box representing a host port name with the given
   * index and port ID.
   * 
   * @param comboNb
   *            The index of the combo to create
   * @param portID
   *            The port ID of the combo to create
   * @return the combo box
   */
  private WComboBox createPortComboBox(int comboNb, int portID)
  {
    // The combo ID is just the index ("0", "1", ...), the same scheme used for the text entries.
    // Only one of the two sets is ever placed in the grid at a time, because the grid is cleared
    // before each set is added.
    String comboID = "" + comboNb;
    LogUtilities.logEntry(this, "createPortComboBox", "( comboNb=" + comboNb
        + "portID=" + portID + " comboID =" + comboID + " )");

    String wwpnName = this.getPage().getString(
        "LAB_MODIFY_HS_WWPN_PORT_LABEL")
        + " " + (portID + 1);
    WComboBox port = PsUtilities.createComboBox(comboID, wwpnName,
        this.getStepBean().getPortNameComboModel(comboNb));
    // The combo box is marked with status 1 at creation. The validation step later uses status 2
    // and 0 on the text entries.
    port.setStatus(1);
    port.addValidator(PsUtilities.getMessageRequiredValidator(this));

    // make the combo editable and add a text box in "Add.." mode
    port.setEditable(true);
    port.setTextEntryStyle(PsUtilities.getTextEntryStyle());
    port.setTextEntrySize(24);
    // The editable field is limited to the 16 hex digits of a WWPN, which is the same length the
    // validation requires.
    port.setTextEntryMaxLength(WWPN_MAX_LENTH);
    // validate the values the user adds through the editable field
    port.addEditListener(getComboEditListener());
    port.setInitialEntryFieldText(PsUtilities.createLabel(COMBO_TEXT_ENTRY_ID,
        this.getPage().getString("LAB_CREATE_HS_WWPN_COMBO_TEXT_ENTRY_DEFAULT"))
        .getText());
    port.setAddOptionText(this.getPage().getString(
        "LAB_CREATE_HS_WWPN_COMBO_ENTRY"));
    port.addCommandListener(this.getWWPNCommandListener());
    // The combo boxes delegate to the shared validation target, which shows the add buttons for
    // combos in editable mode.
    port.setValidationTarget(this.getDoNothingValidator());

    LogUtilities.logExit(this, "createPortComboBox", "( comboNb=" + comboNb
        + "portID=" + portID + " )");
    return port;
  }

  /**
   * Creates a text box representing a host port name with the given index and
   * port ID.
   * 
   * @param entryNb
   *            The index of the entry to create
   * @param portID
   *            The port ID of the entry to create
   * @return the text box
   */
  private WTextEntry createPortTextEntry(int entryNb, int portID)
  {
    LogUtilities.logExit(this, "createPortTextEntry()", null);
    String entryID = "" + entryNb;
    String wwpnName = this.getPage().getString(
        "LAB_MODIFY_HS_WWPN_PORT_LABEL")
        + " " + (portID + 1);
    WTextEntry portName = PsUtilities.createTextEntry(entryID, wwpnName,
        WWPN_MAX_LENTH, false);
    LogUtilities.logExit(this, "createPortTextEntry", "( entryNb=" + entryNb
        + "portID=" + portID + " )");
    return portName;
  }

  /**
   * Array of add buttons, one per port combo box.
   */
  protected WButton[] addWWPNButtons = null;

  /**
   * Array of port name combo boxes of this step.
   */
  protected WComboBox[] portNamesComboBoxes = null;

  /**
   * Reference to the WBoxLayout that holds the entire layout for this wizard
   * step.
   */
  private WBoxLayout mainLayout;

  /**
   * Grid layout holding the port name widgets.
   */
  private WGridLayout gridLayout;

  /**
   * Reference to the combo title WTextComponent for this widget
   */
  private WTextComponent comboTitleTextComp;

  /**
   * Reference to the command listener for the port names combo boxes.
   */
  private WWPNCommandListener WWPNComboCommandListener;

  /**
   * Array of port name text entries of this step.
   */
  private WTextEntry[] portNamesTextEntries = null;

  /**
   * Reference to the add host port name edit listener for the editable combo
   * boxes.
   */
  protected ComboEditListener editListener;

  /**
   * Reference to the validator for the add WWPN button.
   */
  private AddWWPNButtonValidator addWWPNButtonValidator;

  /**
   * Reference to the step bean to keep track of the port names/WWPN.
   */
  private CrModHostPortNameStepBean stepBean;

  /**
   * Validation target of the port combo boxes.
   */
  private DoNothingValidator doNothingValidator;

  /**
   * Message ID used to display the duplicate WWPN error message.
   */
  private String duplicateWWPNMessID = null;

  /**
   * Message ID used to display the required error message.
   */
  private String requiredMessID = null;

  /**
   * Message ID used to display valid port name message.
   */
  private String validMessID = null;

  /**
   * Vector of message IDs used to display WWPN invalid length error message.
   */
  private Vector wwpnInvalidLengthMsgID;

  /**
   * Vector of message IDs used to display parsing of WWPN error message.
   */
  private Vector wwpnParseMessIDs;

  /**
   * Validator that parses the value entered by the user in the editable field
   * of the first combo box when the add button is selected.
   */
  public class AddWWPNButtonValidator implements IValidationTarget
  {

    public void handleUpdate(TriggerContext context)
    {
      LogUtilities.logEntry(this, "DO NOTHING:handleUpdate()", null);
      LogUtilities.logExit(this, "DO NOTHING:handleUpdate()", null);
    }

    public boolean handleValidate(TriggerContext context)
    {
      LogUtilities.logEntry(this, "ADD button:handleValidate()", null);

      boolean valid = true;
      boolean sizeIsValid = true;
      clearParseMessages();
      long number = -1;
      // Only the editable field of the first combo box is read, whichever add button was pressed.
      String addedWWPN = getPortNamesComboBoxes()[0].getCurrentTextEntryValue();
      // A null entry skips both checks and goes straight to the hex-format message below.
      if (addedWWPN == null)
      {
        valid = false;
        LogUtilities.log(this,
            "ADD button:handleValidate() NULL or empty value entered! ", null);
      }
      else
      {
        addedWWPN = addedWWPN.toLowerCase();

        // The length check must come first. When it fails, valid stays true so that no hex-format
        // message is added for the same value, but sizeIsValid is folded into the result at the
        // end, which still makes the method return false.
        if (addedWWPN.length() != WWPN_MAX_LENTH)
        {
          sizeIsValid = false;
          String[] inserts =
          { "'" + addedWWPN + "'", "" + WWPN_MAX_LENTH };
          addWwpnInvalidLengthMsgID(addMessage(new ConsoleMessage(
              ConsoleConstants.BAD_HEX_LENGTH, inserts), null));
        }
        if (sizeIsValid)
        { //must be parseable as a hexadecimal number
          try
          {
            if (addedWWPN.charAt(0) == '-' || addedWWPN.charAt(0) == '+')
              throw new NumberFormatException(addedWWPN);
            BigInteger bigNumber = new BigInteger(addedWWPN, 16);
          }
          catch (NumberFormatException nfe)
          {
            valid = false; //format exception message will be displayed below.
          }
        }
      }
      LogUtilities.log(this,
          "ADD button: handleValidate(): wwpn number validator=" + valid,
          "value=" + addedWWPN);
      if (!valid)
      {
        String wrongPortNames = getPortNamesComboBoxes()[0].getLabel();
        String[] inserts =
        { "'" + addedWWPN + "'", wrongPortNames, HEX_MIN_VAL, HEX_MAX_VAL };
        addWwpnParseMessID(addMessage(new ConsoleMessage(
            CfgMessageConstants.WWPN_BAD_HEX_FORMAT, inserts), null));
      }
      LogUtilities.logExit(this, "ADD button:handleValidate()", null);
      valid &= sizeIsValid;
      return valid;
    }
  }

  /**
   * Validation target of the port combo boxes: forwards update and validation
   * to each combo box and shows the add button of combo boxes in editable mode.
   */
  public class DoNothingValidator implements IValidationTarget
  {

    public void handleUpdate(TriggerContext context)
    {
      LogUtilities.logEntry(this, "DO NOTHING:handleUpdate()", null);
      WComboBox[] boxes = getPortNamesComboBoxes();
      for (int idx = 0; idx < getStepBean().getNumberOfWWPNS(); idx++)
      {
        // The update is forwarded to each combo box before its add button is shown.
        boxes[idx].handleUpdate(context);
        String o = (String) boxes[idx].getCurrentValue();
        LogUtilities.log(this, "DO NOTHING:handleUpdate()", "box indx=" + idx
            + " selected=" + o);
        // Add buttons are only made visible here, never hidden. Hiding happens in itemAdded and in
        // updateComboBoxes.
        if ("editable".equals(o))
        {
          addWWPNButtons[idx].setVisible(true);
        }
      }

      LogUtilities.logExit(this, "DO NOTHING:handleUpdate()", null);
    }

    public boolean handleValidate(TriggerContext context)
    {
      LogUtilities.logEntry(this, "DO NOTHING:handleValidate()", null);
      WComboBox[] boxes = getPortNamesComboBoxes();
      for (int idx = 0; idx < getStepBean().getNumberOfWWPNS(); idx++)
      {
        // The result of each combo box is ignored.
        boxes[idx].handleValidate(context);
      }

      LogUtilities.logExit(this, "DO NOTHING:handleValidate()", null);

      // Always true: the real checks happen in validate() and in the edit listener, so the
      // validation target itself never blocks the request.
      return true;
    }

  }

  /**
   * Command listener of the port name combo boxes; it only logs the event.
   */
  public class WWPNCommandListener implements ICommandListener
  {
    /**
     * Logs the command event.
     * 
     * @param cEvent
     *            The command event
     */
    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry(this, "commandPerformed():", cEvent.getSource()
          .toString());
      LogUtilities.logExit(this, "commandPerformed():", cEvent.getSource()
          .toString());

    }
  }

  /**
   * Edit listener that validates the WWPNs added to host ports through the
   * editable field of a combo box. A given edit field only allows to enter
   * values of 1 combo box.
   */
  public class ComboEditListener implements IEditListener
  {

    /**
     * Constructs a new edit listener for the editable combo box item value.
     */
    protected ComboEditListener()
    {
    }

    /**
     * A triggered event when an item is added through the editable field.
     * 
     * @param event
     *            The triggered edit event
     */
    public void itemAdded(EditEvent event)
    {
      LogUtilities.logEntry(this, "itemAdded()", "event=" + event);

      //hide the add button of the combo that got the new item
      WComboBox nameCombo = (WComboBox) event.getSource();

      for (int idx = 0; idx < getStepBean().getNumberOfWWPNS(); idx++)
      {
        // The source is matched by identity against the combo array. If no combo matches, no add
        // button is hidden, but the item is still validated.
        if (getPortNamesComboBoxes()[idx] == nameCombo)
        {
          addWWPNButtons[idx].setVisible(false);
          break;
        }
      }

      LogUtilities.log(this, "itemAdded()", "item=" + event.getItem());
      clearParseMessages();
      boolean valid = true;
      boolean isLengthValid = true;
      String addedWWPN = (String) event.getItem();
      if (addedWWPN != null)
      {
        // The value is lowercased before validation, so the length and hex checks see the same
        // text that would be stored.
        addedWWPN = addedWWPN.toLowerCase();

        if (addedWWPN.length() != WWPN_MAX_LENTH)
        {
          isLengthValid = false;
          String[] inserts =
          { "'" + addedWWPN + "'", "" + WWPN_MAX_LENTH };
          addWwpnInvalidLengthMsgID(addMessage(new ConsoleMessage(
              ConsoleConstants.BAD_HEX_LENGTH, inserts), null));
        }
        if (isLengthValid)
        {
          try
          {
            if (addedWWPN.charAt(0) == '-' || addedWWPN.charAt(0) == '+')
              throw new NumberFormatException(addedWWPN);
            BigInteger bigNumber = new BigInteger(addedWWPN, 16);
          }
          catch (NumberFormatException nfe)
          {
            valid = false; //format exception message will be displayed below.
          }
        }
      }
      else
      { // force removal action
        // A null item counts as invalid, so it is removed from the combo below.
        valid = false;
      }
      LogUtilities.log(this,
          "ADD button: handleValidate(): wwpn hexa validator=" + valid, null);
      if (!valid)
      {
        String wrongPortNames = nameCombo.getLabel();
        String[] inserts =
        { "'" + addedWWPN + "'", wrongPortNames, HEX_MIN_VAL, HEX_MAX_VAL };
        addWwpnParseMessID(addMessage(new ConsoleMessage(
            CfgMessageConstants.WWPN_BAD_HEX_FORMAT, inserts), null));
      }
      // Fold the length result in after the hex-format message decision. This way a wrong length
      // adds only the length message, but still leads to the removal of the item below.
      valid &= isLengthValid;

      //the wwpn is not valid, therefore remove it as it's an invalid edit
      //value by user
      if (!valid)
      {
        LogUtilities.log(this, "selected index in combo="
            + nameCombo.getSelectedIndex(), "selected elem="
            + nameCombo.getSelectedObject().toString());
        // An invalid WWPN is taken out of the combo at its selected index, and the first entry is
        // selected instead. This way an invalid value never stays as a selectable port name.
        nameCombo.removeElementAt(nameCombo.getSelectedIndex());
        //select first element
        nameCombo.setSelectedIndex(0);
      }
      // reset the default text string
      nameCombo.setInitialEntryFieldText(PsUtilities.createLabel(
          COMBO_TEXT_ENTRY_ID,
          getPage().getString("LAB_CREATE_HS_WWPN_COMBO_TEXT_ENTRY_DEFAULT"))
          .getText());

      LogUtilities.logExit(this, "itemAdded()", null);
    }

  }
}
