package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.ras.constants.RasLabelConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * 
 * This class handles the add user GUI. It displays entry fields for a username, password, and user group assignment definitions.
 * 
 */
public class AddUserFormPage extends UserFormPage
{

  /**********************************************************************************************************************************************
   * Returns the domain manager.
   * 
   * Returns the domain manager.
   * 
   * @return EssDomainManager - The domain manager.
   *
   **********************************************************************************************************************************************/
  public EssDomainManager getDomainManager()
  {
    // getModel casts m_model to AddUserModel, so this works only while the page's model is an
    // AddUserModel. Any other model type throws ClassCastException here.
    return getModel().getEssDomainManager();
  }

  /**********************************************************************************************************************************************
   * Creates and returns the Administrator User Group checkbox.
   * 
   * Creates and returns the Administrator User Group checkbox. The checkbox is created only if it does not exist.
   * 
   * @return WCheckBox - the Administrator group checkbox.
   *
   **********************************************************************************************************************************************/
  public WCheckBox getI_adminUserGroupChkBox()
  {
    // All lazy getters on this page follow one pattern. The component is built on the first call,
    // and its listener and validator are attached inside that same branch. Later calls return the
    // cached instance, so each group checkbox gets exactly one listener and one validator per
    // page.
    final String method_name = "getI_adminUserGroupChkBox()";
    LogUtilities.logEntry(this, method_name, null);

    // Create the Administrator group checkbox if it does not exist
    if (null == i_adminUserGroupChkBox)
    {
      // The Administrator box starts cleared, like every group box except No Access.
      i_adminUserGroupChkBox = PsUtilities.createCheckBox("Administrator",         //i_adminUserGroupChkBox ID
                                                          null,                    //Do not define a unique ID
                                                          getString(RasLabelConstants.ADMINISTRATOR_USER_GROUP), false);

      // Add a command listener to the checkbox
      i_adminUserGroupChkBox.addCommandListener(new GroupCommandListener());

      // Add a validator to the checkbox
      i_adminUserGroupChkBox.setValidationTarget(new CheckBoxValidator());
    }

    // The exit is logged on both paths, whether the box was just built or already cached.
    LogUtilities.logExit(this, method_name, null);

    // Return the Administrator group checkbox
    return i_adminUserGroupChkBox;
  } //END getI_adminUserGroupChkBox method

  
  /**********************************************************************************************************************************************
   * Creates and returns a i_confirmPasswordTextEntry.
   * 
   * Creates and returns a i_confirmPasswordTextEntry. The i_confirmPasswordTextEntry is created only if it does not exist.
   * 
   * @return - a WTextEntry text entry object.
   *
   **********************************************************************************************************************************************/
  public WTextEntry getI_confirmPasswordTextEntry()
  {
    // The confirm field is built exactly like the password field: the same size, spaces allowed,
    // the label above and the value masked.
    final String method_name = "getI_confirmPasswordTextEntry()";
    LogUtilities.logEntry(this, method_name, null);

    // Create the i_confirmPasswordTextEntry object if it does not exist
    if (null == i_confirmPasswordTextEntry)
    {
      // Create the confirm password entry field
      i_confirmPasswordTextEntry = PsUtilities.createTextEntry("CONFIRMPASSWORD",   //Text field ID
                                                               getString(RasLabelConstants.LABEL_CONFIRM_PASSWORD),  //Text field label
                                                               16,                 //Set the text field size to 16 characters
                                                               true );             //The field will allow spaces 

      // Indicate that the label should be positioned above the text field entry box
      i_confirmPasswordTextEntry.setLabelPosition(0);

      // The password field should be displayed with the value masked
      i_confirmPasswordTextEntry.setPassword(true);
    }

    LogUtilities.logExit(this, method_name, null);

    // Return the user password object
    return i_confirmPasswordTextEntry;
  } //END getI_confirmPasswordTextEntry method

  /**********************************************************************************************************************************************
   * Creates and returns a i_groupAssignment label.
   * 
   * Creates and returns a i_groupAssignment label. The i_groupAssignment is created only if it does not exist.
   * 
   * @return WLabelComponent - A group assignment label.
   *
   **********************************************************************************************************************************************/
  public WLabelComponent getI_groupAssignment()
  {
    final String method_name = "getI_groupAssignment()";
    LogUtilities.logEntry(this, method_name, null);

    // This label has no listener or validator attached. It is only display text for the group
    // section.
    if (null == i_groupAssignment)
    {
      i_groupAssignment = PsUtilities.createLabel("GROUPASSIGNMENT",
                                                  getString(RasLabelConstants.GROUP_ASSIGNMENT_LABEL));
    }

    LogUtilities.logExit(this, method_name, null);
    return i_groupAssignment;
  } // end getI_groupAssignment

  
  /**********************************************************************************************************************************************
   * Creates and returns a WCheckBox Monitor Group object,
   * 
   * Creates and returns a WCheckBox Monitor Group object,The object is created only if it does not exist. The default is that the
   * checkbox is not selected.
   * 
   * @return a WCheckBox Monitor Group object.
   *
   **********************************************************************************************************************************************/
  public WCheckBox getI_monitorUserGroupChkBox()
  {
    final String method_name = "getI_monitorUserGroupChkBox()";
    LogUtilities.logEntry(this, method_name, null);

    if (null == i_monitorUserGroupChkBox)
    {
      // The Monitor box starts cleared. It receives the same validator and listener types as the
      // other group boxes.
      i_monitorUserGroupChkBox = PsUtilities.createCheckBox("Monitor", null, getString(RasLabelConstants.MONITOR_USER_GROUP), false);

      // Add a validator to the checkbox
      i_monitorUserGroupChkBox.setValidationTarget(new CheckBoxValidator());

      // Add a command listener to the checkbox
      i_monitorUserGroupChkBox.addCommandListener(new GroupCommandListener());
    }

    // Return the Monitor User Group checkbox object
    LogUtilities.logExit(this, method_name, null);
    return i_monitorUserGroupChkBox;
  } //END getI_monitorUserGroupChkBox method

  
  /**********************************************************************************************************************************************
   * Creates and returns a "No Access" checkbox.
   * 
   * Creates and returns a "No Access" checkbox. The checkbox is created only if it does not exist.
   * 
   * @return WCheckBox - the no access checkbox.
   *
   **********************************************************************************************************************************************/
  public WCheckBox getI_noAccessChkBox()
  {
    final String method_name = "getI_noAccessChkBox()";
    LogUtilities.logEntry(this, method_name, null);

    // Create the No Access group checkbox if it does not exist
    if (null == i_noAccessChkBox)
    {
      // No Access is the only group checkbox created selected, through its last argument true. A
      // fresh form therefore starts with No Access checked and every other group cleared. Its
      // component name is "Default", not a name built from its label.
      i_noAccessChkBox = PsUtilities.createCheckBox("Default", null, getString(RasLabelConstants.NO_ACCESS), true);

      // Add a validator to the checkbox
      i_noAccessChkBox.setValidationTarget(new CheckBoxValidator());

      // Add a command listener to the checkbox
      i_noAccessChkBox.addCommandListener(new GroupCommandListener());
    }

    LogUtilities.logExit(this, method_name, null);

    // Return the No Access checkbox
    return i_noAccessChkBox;
  } //END getI_noAccessChkBox method

  
  /**********************************************************************************************************************************************
   * Creates and returns a WCheckBox Operator Copy Services user group checkbox object,
   * 
   * Creates and returns a WCheckBox Operator Copy Services user group checkbox object.The object is created only if it does not exist. 
   * 
   * @return a WCheckBox Operator Copy Services User Group checkbox object.
   *
   **********************************************************************************************************************************************/
  public WCheckBox getI_opCopyServicesUserGroupChkBox()
  {
    final String method_name = "getI_opCopyServicesUserGroupChkBox()";
    LogUtilities.logEntry(this, method_name, null);

    // Create the Operator Copy Services group checkbox if it does not exist
    if (null == i_opCopyServicesUserGroupChkBox)
    {
      // The operator group boxes are all built alike. Each has its own name string, no unique ID,
      // a cleared start, and the same validator and listener types.
      i_opCopyServicesUserGroupChkBox = PsUtilities.createCheckBox("OperatorCopyServices",      //Checkbox name
                                                                   null,                         //No unique ID
                                                                   getString(RasLabelConstants.OP_COPY_SERVICES_USER_GROUP),   //Checkbox label
                                                                   false);                       //Default is false

      // Add a validator to the checkbox
      i_opCopyServicesUserGroupChkBox.setValidationTarget(new CheckBoxValidator());

      // Add a command listener to the checkbox
      i_opCopyServicesUserGroupChkBox.addCommandListener(new GroupCommandListener());
    }

    // Return the Operator Copy Services User Group checkbox
    LogUtilities.logExit(this, method_name, null);
    return i_opCopyServicesUserGroupChkBox;
  } //END getI_opCopyServicesUserGroupChkBox method

  
  /**********************************************************************************************************************************************
   * Creates and returns a WCheckBox Operator Logical Configuration objection,
   * 
   * Creates and returns a WCheckBox Operator Logical Configuration objection. The objection is created only if it does not exist.
   * 
   * @return a WCheckBox Operator Logical Configuration object.         .
   *
   **********************************************************************************************************************************************/
  public WCheckBox getI_opLogConfigUserGroupChkBox()
  {
    final String method_name = "getI_opLogConfigUserGroupChkBox()";
    LogUtilities.logEntry(this, method_name, null);

    // Create the Operator Logical Configuration group checkbox if it does not exist
    if (null == i_opLogConfigUserGroupChkBox)
    {
      // Same construction as the other operator group boxes. Only the name and the label key
      // differ.
      i_opLogConfigUserGroupChkBox = PsUtilities.createCheckBox("OperatorLogicalConf",    // checkbox name
                                                                null,                     // No unique ID
                                                                getString(RasLabelConstants.OP_LOG_CONFIG_USER_GROUP), // checkbox label
                                                                false);                   // Default is false

      // Add a validator to the checkbox
      i_opLogConfigUserGroupChkBox.setValidationTarget(new CheckBoxValidator());

      // Add a command listener to the checkbox
      i_opLogConfigUserGroupChkBox.addCommandListener(new GroupCommandListener());
    }

    // Return the Operator Configuration checkbox
    LogUtilities.logExit(this, method_name, null);
    return i_opLogConfigUserGroupChkBox;
  } //END getI_opLogConfigUserGroupChkBox method

  
  /**********************************************************************************************************************************************
   * Creates and returns a WCheckBox Operator Physical Configuration user group checkbox object.
   * 
   * Creates and returns a WCheckBox Operator Physical Configuration user group checkbox object. The object is created only if it does not exist.
   * 
   * @return a WCheckBox Operator Physical Configuration User Group checkbox object.
   *
   **********************************************************************************************************************************************/
  public WCheckBox getI_opPhysicalConfigUserGroupChkBox()
  {
    String method_name = "getI_opPhysicalConfigUserGroupChkBox()";
    LogUtilities.logEntry(this, method_name, null);

    // Create the Operator Physical Configuration group checkbox if it does
    // not exist
    if (null == i_opPhysicalConfigUserGroupChkBox)
    {
      // Same construction as the other operator group boxes. Only the name and the label key
      // differ.
      i_opPhysicalConfigUserGroupChkBox = PsUtilities.createCheckBox("OperatorPhysicalConf", // checkbox
                                                                                             // name
                                                                     null, // No
                                                                           // unique
                                                                           // ID
                                                                     getString(RasLabelConstants.OP_PHYSICAL_CONFIG_USER_GROUP), // checkbox
                                                                                                               // label
                                                                     false); // Default
                                                                             // is
                                                                             // false

      // Add a validator to the checkbox
      i_opPhysicalConfigUserGroupChkBox.setValidationTarget(new CheckBoxValidator());

      // Add a command listener to the checkbox
      i_opPhysicalConfigUserGroupChkBox.addCommandListener(new GroupCommandListener());
    }

    // Return the Operator Physical Configuration User Group checkbox
    LogUtilities.logExit(this, method_name, null);
    return i_opPhysicalConfigUserGroupChkBox;
  } //END getI_opPhysicalConfigUserGroupChkBox method

  
  /**********************************************************************************************************************************************
   * Creates and returns a WCheckBox Operator Service Function group object,
   * 
   * Creates and returns a WCheckBox Operator Service Function group object. The object is created only if it does not exist.
   * 
   * @return a WCheckBox Operator Service Function Group checkbox object.
   *
   **********************************************************************************************************************************************/
  public WCheckBox getI_opServiceFunctionGroupChkBox()
  {
    String method_name = "getI_opServiceFunctionGroupChkBox()";
    LogUtilities.logEntry(this, method_name, null);

    if (null == i_opServiceFunctionGroupChkBox)
    {
      // Same construction as the other operator group boxes. Only the name and the label key
      // differ.
      i_opServiceFunctionGroupChkBox = PsUtilities.createCheckBox("OperatorServiceFunctions",  // name
                                                                  null, // No ID
                                                                  getString(RasLabelConstants.OP_SERVICE_FUNCTIONS_GROUP), // checkbox
                                                                                                         // label
                                                                  false); // default
                                                                          // is
                                                                          // false

      // Add a validator to the checkbox
      i_opServiceFunctionGroupChkBox.setValidationTarget(new CheckBoxValidator());

      // Add a command listener to the checkbox
      i_opServiceFunctionGroupChkBox.addCommandListener(new GroupCommandListener());
    }

    // Return the Operator Service Function group checkbox
    LogUtilities.logExit(this, method_name, null);
    return i_opServiceFunctionGroupChkBox;
  } //END getI_opServiceFunctionGroupChkBox method

  
  /**********************************************************************************************************************************************
   * Creates and returns a WTextEntry password object.
   * 
   * Creates and returns a WTextEntry password object.The object is created only if it does not exist.
   * 
   * @return a WTextEntry object.
   *
   **********************************************************************************************************************************************/
  public WTextEntry getI_passwordTextEntry()
  {
    // The confirm field copies these settings. If the size or masking changes here, change it
    // there as well so the two stay alike.
    final String method_name = "getI_passwordTextEntry()";
    LogUtilities.logEntry(this, method_name, null);

    // Create the i_passwordTextEntry object if it does not exist
    if (null == i_passwordTextEntry)
    {
      // Create the password entry field
      i_passwordTextEntry = PsUtilities.createTextEntry("Password",    //Entry field ID
                                                        getString(RasLabelConstants.LABEL_PASSWORD),         //Entry field label
                                                        16,       //Set the text field size to 16 characters
                                                        true );   //Enable spaces

      // Indicate that the label should be positioned above the text field
      // entry box
      i_passwordTextEntry.setLabelPosition(0);

      // The password field should be displayed with the value masked
      i_passwordTextEntry.setPassword(true);
    }

    LogUtilities.logExit(this, method_name, null);

    // Return the user password object
    return i_passwordTextEntry;
  } //END getI_passwordTextEntry

  
  /**********************************************************************************************************************************************
   * Creates and returns a WTextEntry user name object.
   * 
   * Creates and returns a WTextEntry user name object. The object is created only if it does not exist.
   * 
   * @return a WTextEntry based user name object.
   *
   **********************************************************************************************************************************************/
  public WTextEntry getI_userNameTextEntry()
  {
    final String method_name = "getI_userNameTextEntry()";
    LogUtilities.logEntry(this, method_name, null);

    // Verify that the entry object has been created
    if (null == i_userNameTextEntry)
    {
      // Create and initialize the text entry object
      i_userNameTextEntry = PsUtilities.createTextEntry("UserName",     //Text field ID
                                                        getString(RasLabelConstants.LABEL_USER_NAME),      //Text field label
                                                        16,            //Set the text field size to 16 characters
                                                        true );        //Enable spaces
      // Unlike the two password fields, the user name is not masked. Only its label position is
      // set.
      i_userNameTextEntry.setLabelPosition(0);
    }

    LogUtilities.logExit(this, method_name, null);
    return i_userNameTextEntry;
  } //END getI_userNameTextEntry
  

  /**********************************************************************************************************************************************
   * Returns the favorites context of the Add User page.
   * 
   * Returns the favorites context of the Add User page. This page has none.
   * 
   * @return Hashtable - always null.
   *
   **********************************************************************************************************************************************/
  public Hashtable getContextForFavorites()
  {
    // Null means the page offers no favorites context, so callers must accept a null table.
    return null;
  } //END getContextForFavorites

  
  /**********************************************************************************************************************************************
   * Gets the main model for for the Add User page.
   * 
   * Gets the main model for for the Add User page.
   * 
   * @return - The main model for for the Add User page.
   *
   **********************************************************************************************************************************************/
  public AddUserModel getModel()
  {
    LogUtilities.logEntry(this, "getModel()", null);
    // Every method on this page that reaches the model depends on this cast. It throws
    // ClassCastException if m_model was not built as an AddUserModel.
    return (AddUserModel)m_model;
  }
  
  
  /**********************************************************************************************************************************************
   * This method is used to create the WContainer that is returned to the
   * Console framework to be rendered.
   * 
   * This method is used to create the WContainer that is returned to the Console framework to be rendered.
   * 
   * @return WContainer - an object that holds all of the content for a page.
   * 
   * @exception ConsoleException
   *
   **********************************************************************************************************************************************/
  public WContainer createContainer() throws ConsoleException
  {
    LogUtilities.logEntry(this, "createContainer", null);

    setUserAssistanceText(RasLabelConstants.USERADMIN_MODIFY_USER_UA);

    // Create the vertical container that will be returned
    WBoxLayout layout = new WBoxLayout("vertical");
    // The outer gap of 20 separates the text-entry block from the group block. Inside the text
    // block the fields use a gap of 10.
    layout.setGap(20);

    // Create the user name and password entry field components and add them to the
    // container
    layout.add(getLayoutTextEntries());

    // Create the group assignment layout and add them to the container
    layout.add(getLayoutGroupAssignment());

    setButtonsType(2);

    LogUtilities.logExit(this, "createContainer", null);

    // The page shows the text entries first and the group assignment below them, in the order they
    // were added.
    return layout;
  } //END createContainer method

  
  /**********************************************************************************************************************************************
   * Handles the case when the user presses the OK button.
   * 
   * Handles the case when the user presses the OK button.
   * 
   * @param cEvent - information about the command event.
   * 
   * @return - true if the add user was successful, otherwise false.
   * 
   * @throws ConsoleException.
   *
   **********************************************************************************************************************************************/
  public boolean onOk(CommandEvent cEvent) throws ConsoleException
  {
    final String method_name = "onOk( CommandEvent cEvent )";
    LogUtilities.logEntry(this, method_name, null);

    // verifyPassword decides whether an add is attempted at all. When it returns false, nothing
    // reaches the model and the page stays open.
    boolean canClose = verifyPassword(getI_userNameTextEntry().getText());

    if (canClose)
    {
      try
      {
        // setDirty runs only when addUserAccount returns normally.
        getModel().addUserAccount(getI_userNameTextEntry().getText(), getI_passwordTextEntry().getText(),getUserRoles());

        // Set the page dirty
        setDirty(cEvent.getTriggerContext());
      }
      catch (MultipleConsoleExceptions mce)
      {
        // Earlier messages are removed first, so only the errors from this attempt are shown.
        removeAllMessages();
        addMessage(mce);
        // Returning false keeps the page open for correction. Only MultipleConsoleExceptions is
        // caught here; a plain ConsoleException propagates out of onOk.
        canClose = false;
      }
    }

    LogUtilities.logExit(this, method_name, null);
    // The result is true only when verification passed and the account was created without an
    // exception.
    return canClose;
  } //END onOk method

  
  /**********************************************************************************************************************************************
   * Creates and returns a vertically based text entry layout.
   * 
   * Creates and returns a vertically based text entry layout.
   * 
   * @return a vertically based text entry layout.
   *
   **********************************************************************************************************************************************/
  private WBoxLayout getLayoutTextEntries()
  {
    // Create a WBoxLayout object
    WBoxLayout layoutTextEntries = new WBoxLayout("vertical");

    // Set a gap between the two sections
    layoutTextEntries.setGap(10);

    // Add the entry box that is used to input the user name
    getI_userNameTextEntry().addValidator(PsUtilities.getMessageRequiredValidator(this));
    // Each of the three fields gets a required validator, so none of them may be left empty.
    layoutTextEntries.add(getI_userNameTextEntry());

    // Add the entry box that is used to input the password
    getI_passwordTextEntry().addValidator(PsUtilities.getMessageRequiredValidator(this));
    layoutTextEntries.add(getI_passwordTextEntry() );
    
    // Add the entry box that is used to input the password confirmation
    getI_confirmPasswordTextEntry().addValidator(PsUtilities.getMessageRequiredValidator(this));
    layoutTextEntries.add(getI_confirmPasswordTextEntry());

    return layoutTextEntries;
  } //END getLayoutTextEntries method
  
}
