/*
 * Runs one wizard step in which the user defines host port groups by quantity and attachment type,
 * sees them in a table, and removes them again. Lazy getters create the widgets and initialize
 * lays them out. The CrModHostPortsStepBean holds the flags and values, and the update methods
 * copy them onto the widgets. Pressing Add first runs AddButtonValidator, which copies the
 * submitted checkbox and quantity values into the bean; ControlsCommandListener then asks the
 * wizard model to add host port groups and builds WWPN substeps for each one through
 * addHostPortNameSubsteps. Remove loads the selected group back into the input widgets, deletes
 * its substep and model entries, and re-syncs every widget from the bean.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.ClassValidator;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.RequiredValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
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
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/** Wizard step which defines the host ports of the host.
 */
public class ModifyHostPortsStep extends EssWizardStep {

    //WCL names
    private static final String ADD_BUTTON_NAME = "addButton";
    /**
     * Names given to the widgets when PsUtilities creates them; each getter creates its widget
     * once and caches it in a field.
     */
    private static final String ATTACH_TYPE_COMBO_NAME = "attachTypeComboBox";
    private static final String GROUP_CHECK_BOX_NAME = "groupCheckBox";
    private static final String QUANTITY_TEXT_NAME = "quantityTextEntry";
    private static final String REMOVE_BUTTON_NAME = "removeButton";
    private static final String WWPN_CHECK_BOX_NAME = "wwpnCheckBox";

    /**
     * Largest number of WWPN entries a single host-port-name substep holds;
     * addHostPortNameSubsteps splits bigger groups into pages of this size. It is static and not
     * final, so a change made through one instance affects every instance.
     */
    private static int DEFAULT_WWPN_ENTRIES_PER_SUBSTEP = 8;
    
    /**
     * Display width passed to setSize on the quantity text entry.
     */
    private static final int QUANTITY_TEXT_SIZE = 10;
    
    /**
     * Upper bound on the total port count across all groups in the table; CustomQuantityValidator
     * accepts a new quantity only up to this value minus the current table total.
     */
    private static final int MAX_NBR_OF_HOST_PORTS = 999;

    /**
     * Each MessID field holds the identifier returned by addMessage for one kind of error. It is
     * passed back as the second argument on the next addMessage call for that error and to
     * removeMessage once the error clears.
     */
    private String messID = null;
    private String qtyMinMessID = null;
    private String qtyParseMessID = null;
    private String quantityRequiredMessID = null;    
    private String typeRequiredMessID = null;
    private String validMessID = null;   

    //Layouts
    private WBoxLayout buttonLayout;
    private WBoxLayout inputLayout;
    private WBoxLayout mainLayout;
    private WBoxLayout tableLayout;

    //Buttons
    private WButton addButton;
    private WButton removeButton;

    //Checkboxes
    private WCheckBox groupCheckBox;
    private WCheckBox wwpnCheckBox;
    
    //Combo Box.
    private WComboBox attachTypeComboBox;
    
    private WEmbeddedForm embeddedForm;
    private WGridLayout gridLayout;
    
    //Table Labels
    private WTextComponent hostPortsTableLabelTextComp;

    //Text Entry
    private WTextEntry quantityTextEntry;

    //Host Port Definitions Step Bean
    private CrModHostPortsStepBean stepBean;

    /**
     * Created lazily by getQuantityCustomValidator and reused for every Add validation; it posts
     * its own messages on this step.
     */
    private CustomQuantityValidator customValidator;

    //Does Nothing
    private DoNothingValidator doNothingValidator;
    
    //User Input Table
    private EssTable definedPortsTable;

    /**
     * Validation target of the Add button. Besides checking the form, handleValidate copies the
     * quantity, WWPN and group checkbox values into the step bean, so ControlsCommandListener
     * reads the submitted choices from the bean when it builds substeps.
     */
    public class AddButtonValidator implements IValidationTarget {

        /* (non-Javadoc)
         * @see com.ibm.psw.wcl.core.form.IValidationTarget#handleUpdate(com.ibm.psw.wcl.core.TriggerContext)
         */
        public void handleUpdate(TriggerContext triggerContext) {
            LogUtilities.log(this, "ADD BTN:handleUpdate()", null);
            // Passes the request update to the wizard page instead of handling it here.
            getPage().handleUpdate(triggerContext);
        }

        /*
         *  handleValidate()
         */
        public boolean handleValidate(TriggerContext triggrCtxt) {

            LogUtilities.logEntry(this, "ADD BTN:handleValidate()", null);
            LogUtilities.log(this, "handleValidate() CURRENT VALUES:", " quantity=" + getQuantityTextEntry().getCurrentValue() + " group=" + getGroupCheckBox().getCurrentValue());
            boolean valid = true;
            
            // Starts from an empty message list so errors from an earlier submit do not linger;
            // this also nulls messID, so the addMessage call below receives no previous ID.
            clearErrorMessages();

            //need to check if this host has at least one port attachment type
            Comparable[] selectedIds = ((EssListModel) getAttachTypeComboBox().getModel()).getSelectedIds();
            if (selectedIds == null || selectedIds.length == 0) {
                LogUtilities.log(this, "handleValidate() CURRENT VALUES: attach type = none", null);
                valid = false;
                LogUtilities.log(this, "handleValidate(): valid = false. no selected items in the type combo", null);
                setMessID(getThisStep().addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_PORTS_TYPE_REQUIRED),getMessID()));
            }
            
            // valid can only be true here if no type message was posted in this call, so any
            // message still recorded in messID is dropped.
            if (valid) {
                LogUtilities.log(this, "handleValidate(): valid = true", null);
                if (getMessID() != null) {
                    removeMessage(getMessID());
                    setMessID(null);
                }
            }
          
            // Runs the required, numeric, maximum and minimum checks on the trimmed entry text;
            // the validator posts its own error messages.
            boolean inValidState = getQuantityCustomValidator().validate(triggrCtxt,getQuantityTextEntry(),
                                                                         ((String) getQuantityTextEntry().getCurrentValue()).trim());
            if (inValidState) { //no errors
 
                 // The bean quantity changes only when validation passed. The validator has
                 // already parsed the same trimmed text successfully, so -1 is not stored in this
                 // path.
                 int quantity = -1;
                 try {
                     quantity = Integer.parseInt(((String) getQuantityTextEntry().getCurrentValue()).trim());
                 } catch (NumberFormatException e) {
                     LogUtilities.log(this, "validateAddButtonPressed", "Error in parsing text in the text entry!!" + getQuantityTextEntry().getCurrentValue());
                 }
                 getStepBean().setQuantity(quantity);
            }
            // The overall result needs both the attachment-type check and the quantity check to
            // pass.
            valid &= inValidState;

            //check WWPNs input
            if (getStepBean().isDefineWWPNsVisible() && getStepBean().isDefineWWPNsEnabled()) {
              LogUtilities.log(this, "ADD button: handleValidate(): WWPNV=", getWwpnCheckBox().getCurrentValue().toString());
              getStepBean().setDefineWWPNs(((Boolean) getWwpnCheckBox().getCurrentValue()).booleanValue());
            } else {
              getStepBean().setDefineWWPNs(true);
            }
            
            //check group checkbox
            if (getStepBean().isGroupPortsEnabled()) {
                getStepBean().setGroupPorts(((Boolean) getGroupCheckBox().getCurrentValue()).booleanValue());
            } else {
                getStepBean().setGroupPorts(false);
            }        

            LogUtilities.logExit(this, "handleValidate() result =" + valid, null);
            return valid;
        }
    }

    /**
     * Reacts to commands from the attachment-type combo. Add is enabled in both the bean and the
     * button when the combo model has a selection, and disabled in both when the selection is
     * empty. The bean flag matters because updateAddButton later restores the button state from
     * it.
     */
    public class AttachListSelectionListener implements ICommandListener {
        
        /* (non-Javadoc)
         * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
         */
        public void commandPerformed(CommandEvent cEvent ) {
            
            LogUtilities.logEntry(this, "HostAttachTypeCombo: commandPerformed()", null);
            
            clearErrorMessages();
            
            if (!getStepBean().getAttachmentTypeCombo().isSelectionEmpty()) {
                LogUtilities.log(this, "HostAttachTypeCombo: commandPerformed()", "attach type selection NOT empty!");
                getStepBean().setAddEnabled(true);
                addButton.setEnabled(true);
                LogUtilities.logExit(this, "commandPerformed()", ":enabled addButton ");
            } else {
                LogUtilities.log(this, "commandPerformed(): no attachment type selection!", null);        
                getStepBean().setAddEnabled(false);
                addButton.setEnabled(false);
                LogUtilities.logExit(this, "commandPerformed()", ":disabled addButton ");
            }
            
        }  
    }

    /**
     * Command listener shared by the Add and Remove buttons, which are told apart by comparing the
     * event source with each button. Add asks the model to create host port groups and builds WWPN
     * substeps for them. Remove loads the selected group into the input widgets and deletes it.
     * Only the non-Add path re-syncs every widget through updateWidgets afterwards.
     */
    public class ControlsCommandListener implements ICommandListener {

        /* (non-Javadoc)
         * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this, "commandPerformed():", cEvent.getSource().toString());

            clearErrorMessages();

            if (cEvent.getSource() instanceof  WButton) {            //button was pressed
                if (getAddButton().equals((WButton) cEvent.getSource())) { //add button
                    LogUtilities.log(this, "commandPerformed()", "Add button was pressed!");
                    LogUtilities.log(this, "commandPerformed()", " quantity=" + getQuantityTextEntry().getText() +
    		                                                    " group=" + getGroupCheckBox().isChecked());
                    LogUtilities.log(this, "commandPerformed() CURRENT VALUES:", " quantity=" + getQuantityTextEntry().getCurrentValue() +
    		                                                    " group=" + getGroupCheckBox().getCurrentValue());

                    try {
                      //create the model host port groups
                      Vector newAttachedHPG = ((ModifyHostWizard)getPage()).getModel().addHostPortGroup();

                      //update the portsTableBean with the newly defined HostPortGroups
                      updateDefinedPortsTable();

                      Enumeration enumeration = newAttachedHPG.elements();
                      while (enumeration.hasMoreElements()) {
                        NIEnterpriseHostPortGroup entHPG =
                            (NIEnterpriseHostPortGroup) enumeration.nextElement();

                        // If the WWPN checkbox is visible and the user left it unchecked, this
                        // group gets no substeps. If the checkbox is hidden, or shown but
                        // disabled, handleValidate set the flag to true, so substeps are built.
                        if (getStepBean().isDefineWWPNsVisible() && !getStepBean().isDefineWWPNs()) continue; //not create substeps for assigning wwpns
                        int nbOfWwpnSubsteps = 0;
                        // A failure while building one group's substeps shows the error page, but
                        // the loop goes on with the remaining groups.
                        try {
                            nbOfWwpnSubsteps = addHostPortNameSubsteps(entHPG);
                        } catch (ConsoleException e) {
                            getPage().showMessagePage(cEvent, e); //will pop up an error page
                        }
                        LogUtilities.log(this, "commandPerformed()", "Added " + nbOfWwpnSubsteps + " WWPN substeps ");

                      } //finished one attach

                      // Grouping is cleared in both the bean and the checkbox after each Add, so
                      // the next definition starts ungrouped.
                      getStepBean().setGroupPorts(false);
                      getGroupCheckBox().setChecked(false);
                    } catch (ConsoleException e) {
                        getPage().showMessagePage(cEvent, e); //will pop up an error page
                    }
                    LogUtilities.log(this, "commandPerformed()","Added host port finished successfuly ");                    
                } else {
                    // Remove is the only other button given this listener. It is enabled only
                    // after TableSelectionListener sees at least one selected row.
                    if (getRemoveButton().equals((WButton) cEvent.getSource())) { //remove button; enabled when a row is selected from the LHS
                    
                        try {
                            // Only the first selected ID is used. The IDs in the ports table model
                            // are attachment identifier strings, and findEnterpriseHostPort maps
                            // them back to a host port group.
                            Comparable[] selectedIds = getStepBean().getPortsTableModel().returnSelectedIDs();
                            //should have only one/zero selected
                            if (selectedIds != null && selectedIds.length > 0) {
                                //Find the referenced hostAttach
                                String selectedAttachID = (String) selectedIds[0];
                            
                                //find the HostPortGroup that has this attach as an attachmentIdentifier
                                NIEnterpriseHostPortGroup hostPortGroup = 
                                    ((ModifyHostWizard)getPage()).getModel().findEnterpriseHostPort(selectedAttachID);
                            
                                //populate the left widgets for editing
                                getStepBean().setQuantity(hostPortGroup.getPortCount());
                                // Loads the removed group into the input widgets so the user can
                                // edit and re-add it. Grouping is switched on only when the count
                                // is above one: a 4-port group checks Group, while a 1-port group
                                // leaves the checkbox as it was.
                                getQuantityTextEntry().setText(hostPortGroup.getPortCount()+"");
                                getStepBean().getAttachmentTypeCombo().setSelectedAttachType(new HostPortTypeBean(hostPortGroup.getHostPortType()));
                                getStepBean().setDefineWWPNs(true);
                                if (getStepBean().getQuantity() > 1) {
                                    getStepBean().setGroupPorts(true);
                                    getGroupCheckBox().setChecked(true);
                                }
                                LogUtilities.log(this, "---->remove button: populated left widgets -> SELECTED attach type",
                                                    ((HostPortTypeBean)getStepBean().getAttachmentTypeCombo().getSelectedIds()[0]).getHostPortType().toString());
                                 //remove related substeps
                                if (hasSubSteps()) {
                                  // Walks the substeps to find the first one whose attachment
                                  // matches the removed ID. It removes that substep's bean from
                                  // the model's list and the substep itself, then breaks out of
                                  // the loop; subStepIdx counts positions apart from i.
                                  int subStepIdx = 0;
                                  int subStepCnt = getSubStepCount();
                                  ModifyHostPortNameStep hpnStep = null;
                                  for (int i=0; i< subStepCnt; i++) {
                                     hpnStep =  (ModifyHostPortNameStep) getSubStepAt(subStepIdx);
                                     if (hpnStep.getStepBean().getAttachmentIdentifier().getHostAttachment().compareTo(selectedAttachID) == 0) {
                                        if (!((ModifyHostWizard) getPage()).getModel().getHostPortNamesStepBeans().remove(hpnStep.getStepBean())) { //remove the stepBean
                                          LogUtilities.log(this, "commandPerformed: remove", "canot remove hostPortNameStepBean for " + selectedAttachID);
                                        } else {
                                          LogUtilities.log(this, "commandPerformed: remove", "deleted hostPortNameStepBean for " + selectedAttachID);                                                                          
                                        }
                                       removeSubStep(hpnStep);
                                       LogUtilities.log(this, "commandPerformed: remove", "deleted SUBSTEP for " + selectedAttachID);
                                      subStepIdx--;
                                      break;
                                     }
                                    subStepIdx++;
                                  }                                
                                }
                                //update the MODEL: HostPortsTableModel and HostPortGroup
                                ((ModifyHostWizard) getPage()).getModel().getDefinedPortsTableModel().removeSelectedRows(); //remove the selected row from the LHS table            
                                ((ModifyHostWizard) getPage()).getModel().removeHostPortGroup(hostPortGroup);
                                LogUtilities.log(this, "commandPerformed: remove", "removed hostPortGroup for " + selectedAttachID);                            
                                // With the selected row removed, Remove is disabled in both the
                                // bean and the button.
                                getStepBean().setRemoveEnabled(false);
                                getRemoveButton().setEnabled(false); //disable remove btn
                            }
                    
                        } catch (ConsoleException e) {
                            getPage().showMessagePage(cEvent, e);
                        }
                    }    
                
                    try {
                        // Runs after every non-Add button event, whether or not a row was selected
                        // and even after an error page. It rewrites every widget from the step
                        // bean, including the values just loaded for editing.
                        updateWidgets();
                    } catch (ConsoleException cex) {
                        getPage().showMessagePage(cEvent, cex);
                    }
                }
            } 
                  
            LogUtilities.logExit(this, "commandPerformed():", "EXIT");
        }
    }  //controlsCommandListener

    /**
     * DoNothingValidator
     */
    public class DoNothingValidator implements IValidationTarget {

        /*
         *  handleUpdate() restores the attach type selection from the request
         *
         */
        public void handleUpdate(TriggerContext triggerContext) {
            LogUtilities.logEntry(this, "DO NOTHING:handleUpdate()", null);
            
            //set the HostAttachType selection on HTTP request
            String value = ((String)getAttachTypeComboBox().getCurrentValue()).trim();              //value = index repr.
            // The combo submits the option index as text, which is parsed back into a selection. A
            // non-numeric value throws NumberFormatException. This target also serves the Remove
            // button, so this code runs on Remove submits as well.
            int selIdx = Integer.parseInt(value);
            getAttachTypeComboBox().setSelectedIndex(selIdx);
            
            LogUtilities.logExit(this, "DO NOTHING:handleUpdate()", null);
          
        }
        /**
          * handleValidate()
          */
        public boolean handleValidate(TriggerContext triggerContext) {
              LogUtilities.log(this, "DO NOTHING:handleValidate()", null);
              // Always returns true, so submits from the combo and the Remove button are never
              // blocked by form checks.
              return true;
         }
    }

    /**
     * TableSelectionListener listens for row selection events in the USER INPUT table.
     * Enables and disables the Remove button depending on selection.
     */
    public class TableSelectionListener implements IExtendedListSelectionListener {

        /**
         * Changes the Remove button only when its state has to flip. With no selected rows, an
         * enabled button is disabled; with at least one selected row, a disabled button is
         * enabled. Both changes are made in the bean and on the widget.
         */
        public void valueChanged(ExtendedListSelectionEvent selEvent) {
            LogUtilities.logEntry(this, "valueChanged()" + "selected=" + getDefinedPortsTable().getSelectedRowCount(), null);

            int selected = definedPortsTable.getSelectedRowCount();
            if (selected < 1) {
              if (removeButton.isEnabled()) {
                  getStepBean().setRemoveEnabled(false);
                  getRemoveButton().setEnabled(false);
                  LogUtilities.log(this, "valueChanged()", "disabled the Remove button");
              }
            } else if (!removeButton.isEnabled()) {
                getStepBean().setRemoveEnabled(true);                
                getRemoveButton().setEnabled(true);
                LogUtilities.log(this, "valueChanged()", "enabled the Remove button");
            }
            
            LogUtilities.logExit(this, "valueChanged()", null);
        }

    }   //TableSelectionListener
    
    /**
     * Checks the quantity in order: present, accepted by the Integer class validator, parseable,
     * not above the ports left under MAX_NBR_OF_HOST_PORTS, and not below the bean's minimum. Each
     * failure posts a message and stores its ID in a field, and once one check fails the later
     * ones are skipped.
     */
    private class CustomQuantityValidator implements IValidator{
        private RequiredValidator qtyRequiredValidator;
        private ClassValidator qtyNumberValidator;

        /**
         * getQtyNumberValidator()
         */
        public ClassValidator getQtyNumberValidator() {
            LogUtilities.logEntry(this, "getQtyNumberValidator()", null);

            if (qtyNumberValidator == null) {
                //create a validator to validate type of the quantity value
                Integer qtyNumberType = new Integer(1);   
                qtyNumberValidator = new ClassValidator(qtyNumberType);
            }

            LogUtilities.logExit(this, "getQtyNumberValidator()", null);
            return qtyNumberValidator;
        }

        /**
         * getQtyRequiredValidator()
         */
        public RequiredValidator getQtyRequiredValidator() {
            LogUtilities.logEntry(this, "getQtyRequiredValidator()", null);

            if (qtyRequiredValidator == null) {
                qtyRequiredValidator = new RequiredValidator();
            }

            LogUtilities.logExit(this, "getQtyRequiredValidator()", null);
            return qtyRequiredValidator;
        }

        /*
         * @see com.ibm.psw.wcl.core.form.IValidator#validate(com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WComponent, java.lang.Object)
         */
        public boolean validate(TriggerContext tc,WComponent comp, Object object) {
            LogUtilities.logEntry(this, "validate","(TriggerContext tc,WComponent comp,Object object)");
             boolean valid = true;
             String qtyName = getPage().getString("LAB_PORTS_TABLE_COLUMN_QTY");
            // A missing quantity ends the checks and posts the required-field message, with the
            // localized quantity column name as its insert.
            valid = getQtyRequiredValidator().validate(tc,comp,object);
            if (!valid) {
                String[] inserts = {qtyName};
                setQuantityRequiredMessID(getThisStep().addMessage(new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts), getQuantityRequiredMessID()));
            } else {
                // test for valid number type
                valid &= getQtyNumberValidator().validate(tc,comp,object);
                LogUtilities.log(this, "ADD button: handleValidate(): quantity number validator=" + valid, null);
                
                if (!valid) {
                    String[] inserts = {qtyName};
                    setQtyParseMessID(getThisStep().addMessage(new ConsoleMessage(ConsoleConstants.BAD_NUMBER_FORMAT, inserts), getQtyParseMessID()));
                }
                
                // test for valid quantity value
                if (valid) {
                    int quantity = -1;
                    
                    LogUtilities.log(this, "CustomQtyValidator: handleValidate(): valid = true", null);
                    
                    try {
                      // The object is cast to String, so callers must pass the text itself, as
                      // AddButtonValidator does with the trimmed entry value.
                      quantity = Integer.parseInt((String)object);
                    } catch(NumberFormatException e) {
                        valid = false;
                        LogUtilities.log(this,"validate()", "Cannot convert quantity to integer!!!");
                        String[] inserts = {qtyName};
                        setQtyParseMessID(getThisStep().addMessage(new ConsoleMessage(ConsoleConstants.BAD_NUMBER_FORMAT, inserts), getQtyParseMessID()));
                    }
                    LogUtilities.log(this, "ADD button: handleValidate(): quantity=" + quantity, null);
                    
                    //check maximum value
                    if ((valid) && (quantity > MAX_NBR_OF_HOST_PORTS- getStepBean().getPortsTableModel().getTotalPortGroupQuantity())) {
                        valid = false;
                        LogUtilities.log(this,"handleValidate()", "Quantity value more the maximum allowed!!!");
                        String[] inserts = {qtyName, String.valueOf(MAX_NBR_OF_HOST_PORTS - getStepBean().getPortsTableModel().getTotalPortGroupQuantity())};
                        setQtyMinMessID(getThisStep().addMessage(new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MAX, inserts), getQtyMinMessID()));
                    }
                     
                    //check minimum value
                    if (valid && (quantity < getStepBean().getMinQuantityValue())) {
                        valid = false;
                        LogUtilities.log(this, "handleValidate()", "Quantity value less the minnimum!!!");
                        String[] inserts = {qtyName, String.valueOf(getStepBean().getMinQuantityValue())};
                        setQtyMinMessID(getThisStep().addMessage(new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MIN, inserts), getQtyMinMessID()));
                    }
                }
            }
                
            LogUtilities.logExit(this, "validateQTY result=" + valid, "(TriggerContext tc,WComponent comp,Object object)");
            return valid;
        }

    }

    /**
     * Constructor(s)
     */
    public ModifyHostPortsStep() {
        // No widgets are built here. They are created lazily once a page and a step bean have been
        // set.
        super();
        LogUtilities.log(this, "ModifyHostPortsStep()", null);
    }

    public WButton getAddButton() {
        LogUtilities.logEntry(this, "getAddButton()", null);
        // The button is created disabled; AttachListSelectionListener or updateAddButton enables
        // it. It is a submit button, so AddButtonValidator runs before ControlsCommandListener
        // sees the click.
        if (null == addButton) {
            addButton =
                    PsUtilities.createButton(ADD_BUTTON_NAME,
                                             getPage().getString("LAB_MODIFY_HS_PORTS_ADD_BTN"), false);
            addButton.addCommandListener(new ControlsCommandListener());
            addButton.setValidationTarget(new AddButtonValidator());
            addButton.setSubmit(true);
        }
        LogUtilities.logExit(this, "getAddButton()", null);
        return addButton;
    }

    public WComboBox getAttachTypeComboBox() {
        LogUtilities.logEntry(this, "getAttachTypeComboBox()", null);
        // Bound to the bean's attachment-type combo model, so AddButtonValidator and
        // AttachListSelectionListener read the same selection state. The SCSI FC option is
        // preselected by looking up its index in that model.
        if (attachTypeComboBox == null) {
            attachTypeComboBox =
                    PsUtilities.createComboBox(ATTACH_TYPE_COMBO_NAME,
                                               getPage().getString("LAB_MODIFY_HS_PORTS_TYPE"),
                                               getStepBean().getAttachmentTypeCombo());
            attachTypeComboBox.setValidationTarget(getDoNothingValidator()); 
            attachTypeComboBox.addCommandListener(new AttachListSelectionListener());       
            
            attachTypeComboBox.setStatus(1, true);
            
            //preselect the default attach type
            
            HostPortTypeBean bean = new HostPortTypeBean(NIHostPortTypeSCSIFcSf.Option);
            int selIdx = getStepBean().getAttachmentTypeCombo().getIdIndex(bean);
            LogUtilities.log(this, "getAttachTypeComboBox() selidx=" + selIdx, null);
            attachTypeComboBox.setSelectedIndex(selIdx);
          
        }
        LogUtilities.logExit(this, "getAttachTypeComboBox()", null);

        return attachTypeComboBox;
    }

    public EssTable getDefinedPortsTable() {
        LogUtilities.logEntry(this, "getDefinedPortsTable()", null);

        if (definedPortsTable == null) {
            // The selection listener is added to the model before the table exists. Its handler
            // reads definedPortsTable, which is assigned just below.
            getStepBean().getPortsTableModel().addListSelectionListener(new TableSelectionListener());
            
            definedPortsTable =
                new EssTable(getStepBean().getPortsTableModel(), 44, null, getPage().getLocale(),
                                           getPage().getConsole());
            definedPortsTable.setRowsPerPage(10);
            definedPortsTable.setSelectionMode(0);
            
            //remove the group column
            WTableColumn column  =
                definedPortsTable.getColumn(getPage().getString("LAB_PORTS_TABLE_COLUMN_GROUP"));
            definedPortsTable.removeColumn(column);
        }

        LogUtilities.logExit(this, "getDefinedPortsTable()", null);
        return definedPortsTable;
    }

    public DoNothingValidator getDoNothingValidator() {
        LogUtilities.logEntry(this, "getDoNothingValidator()", null);
        if (doNothingValidator == null)  {
            doNothingValidator = new DoNothingValidator();            
        }
        LogUtilities.logExit(this, "getDoNothingValidator()", null);
        return doNothingValidator;
    }

    public WCheckBox getGroupCheckBox() {
        LogUtilities.logEntry(this, "getGroupCheckBox()", null);
        if (groupCheckBox == null) {
            groupCheckBox =
                    PsUtilities.createCheckBox(GROUP_CHECK_BOX_NAME, null,
                                               getPage().getString("LAB_MODIFY_HS_PORTS_GROUP_CKBX"),false);
        }
        LogUtilities.logExit(this, "getGroupCheckBox()", null);
        return groupCheckBox;
    }

    public WComponent getHostPortsTableLabelTextComp() {
        LogUtilities.logEntry(this, "getHostPortsTableLabelTextComp()", null);

        if (hostPortsTableLabelTextComp == null) {
            hostPortsTableLabelTextComp =
                    PsUtilities.createTextComponent(getPage().getString("LAB_MODIFY_HS_PORTS_TABLE_LBL"));
        }

        LogUtilities.logExit(this, "getHostPortsTableLabelTextComp()", null);
        return hostPortsTableLabelTextComp;
    }

    /**
     * getLayout
     */
    public WBoxLayout getLayout() {
        // Returns the same vertical container on every call; initialize empties and refills it,
        // and create hands it back to the wizard.
        LogUtilities.logEntry(this, "getLayout()", null);
        if (mainLayout == null) {
            mainLayout = new WBoxLayout();
            mainLayout.setVertical();
            mainLayout.setGap(20);
        }
        LogUtilities.logExit(this, "getLayout()", null);            
        return mainLayout;
    }

    public void setMessID(String messID) {
        this.messID = messID;
    }

    public String getMessID() {
        return messID;
    }
    
    public void setQtyMinMessID(String string) {
        qtyMinMessID = string;
    }

    public String getQtyMinMessID() {
        return qtyMinMessID;
    }
    
    public void setQtyParseMessID(String string) {
        qtyParseMessID = string;
    }

    public String getQtyParseMessID() {
        return qtyParseMessID;
    }
        
    public CustomQuantityValidator getQuantityCustomValidator() {
        LogUtilities.logEntry(this, "getQuantityCustomValidator()", null);

        if (customValidator == null) {
            customValidator = new CustomQuantityValidator();
        }
        LogUtilities.logExit(this, "getQuantityCustomValidator()", null);        
        return customValidator;
    }
    
    public void setQuantityRequiredMessID(String string) {
        quantityRequiredMessID = string;
    }

    public String getQuantityRequiredMessID() {
        return quantityRequiredMessID;
    }
         
    public WTextEntry getQuantityTextEntry() {
        LogUtilities.logEntry(this, "getQuantityTextEntry()", null);
        
        if (quantityTextEntry == null) {
            // The initial text and read-only state are taken from the bean when the entry is first
            // created; updateQuantityTextEntry keeps them in step afterwards.
            quantityTextEntry = PsUtilities.createTextEntry(QUANTITY_TEXT_NAME,
                                                            getPage().getString("LAB_MODIFY_HS_PORTS_QUANTITY"),
                                             					 3, true);
            quantityTextEntry.setStatus(1,true);
            quantityTextEntry.setSize(QUANTITY_TEXT_SIZE);
            
            quantityTextEntry.setText(getStepBean().getQuantity()+"");
            quantityTextEntry.setReadOnly(getStepBean().isQuantityReadOnly());
        }

        LogUtilities.logExit(this, "getQuantityTextEntry()", null);
        return quantityTextEntry;
    }

    /**
     * @return Returns the removeButton.
     */
    public WButton getRemoveButton() {
        LogUtilities.logEntry(this, "getRemoveButton()", null);
        // Starts disabled and uses DoNothingValidator, so a Remove submit is never blocked by the
        // quantity or type checks.
        if (removeButton == null) {
            removeButton =
                    PsUtilities.createButton(REMOVE_BUTTON_NAME,
                                             getPage().getString("LAB_MODIFY_HS_PORTS_REMOVE_BTN"), false);
            removeButton.addCommandListener(new ControlsCommandListener());
            removeButton.setValidationTarget(getDoNothingValidator());
            removeButton.setEnabled(false);           
        }
        LogUtilities.logExit(this, "getRemoveButton()", null);
        return removeButton;
    }    

    /**
     * @param iCreateHostPortsStepBean The step bean to set.
     */
    public void setStepBean(CrModHostPortsStepBean iCreateHostPortsStepBean) {
        // Must be called before any widget getter or update method, because they all read the bean
        // without a null check.
        stepBean = iCreateHostPortsStepBean;
    }

    /**
     * @return Returns the stepBean.
     */
    public CrModHostPortsStepBean getStepBean() {
        return stepBean;
    }
    
    /**
     * Gives the inner listener and validator classes a handle on this step for calls such as
     * addMessage.
     */
    public ModifyHostPortsStep getThisStep() {
        return this;
    }

    public void setTypeRequiredMessID(String string) {
        typeRequiredMessID = string;
    }

    public String getTypeRequiredMessID() {
        return typeRequiredMessID;
    }
    
    /**
     * @param iValidMessID
     */
    public void setValidMessID(String iValidMessID) {
        validMessID = iValidMessID;
    }

    /**
     * @return Returns the validMessID.
     */
    public String getValidMessID() {
        return validMessID;
    }

    public WCheckBox getWwpnCheckBox() {

        LogUtilities.logEntry(this, "getWwpnCheckBox()", null);

        if (wwpnCheckBox == null) {

            wwpnCheckBox = PsUtilities.createCheckBox(WWPN_CHECK_BOX_NAME,
                                                      null,
                                                      getPage().getString("LAB_MODIFY_HS_PORTS_WWPNS"),
                                                      false);

            // The checked and visible states are taken from the bean once here; updateWWPNCheckbox
            // refreshes the checked and enabled states later.
            wwpnCheckBox.setChecked(getStepBean().isDefineWWPNs());
            wwpnCheckBox.setVisible(getStepBean().isDefineWWPNsVisible());
        }

        LogUtilities.logExit(this, "getWwpnCheckBox()", null);

        return wwpnCheckBox;
    }
 
    /**
     * Creates the first HostPortName substep for a the host port entHostPortGrp corresponding to an attachment
     * Creates as many substeps as needed for assigning a substantial number of WWPNs to the host port.
     * Updates the model and the hostPortNames map with one entry for every attachID. 
     */
    public int addHostPortNameSubsteps(NIEnterpriseHostPortGroup entHostPortGrp) throws ConsoleException {
        
        LogUtilities.logEntry(this, "addHostPortNameSubstep", null);
    
        // Returns the number of substeps created, or 0 when the group is null.
        int nbOfPortNameSubsteps = 0;
        int portsPerLastSubstep = DEFAULT_WWPN_ENTRIES_PER_SUBSTEP;        
        int startPortID = 0;
        
        LogUtilities.logEntry(this, "addHostPortNameSubsteps(","hostportgroup = " + (entHostPortGrp == null ? null : entHostPortGrp.getIdentifier()));
        
        if (entHostPortGrp != null) {
        
          int portQuantity = entHostPortGrp.getPortCount();
          String attachmentID =  entHostPortGrp.getIdentifier();
          int portGroupID = entHostPortGrp.getPortGroupNumber();
          List portWWPNList = entHostPortGrp.getWWPNs();
          int portCount =0;
       
          // Splits portQuantity into substeps of DEFAULT_WWPN_ENTRIES_PER_SUBSTEP (8). 5 ports
          // give one substep of 5. 16 give two substeps of 8, with portsPerLastSubstep left at 8.
          // 20 give 20/8+1 = 3 substeps holding 8, 8 and 20%8 = 4. A quantity of 0 takes the first
          // branch and yields one substep with no entries.
          if (portQuantity <= DEFAULT_WWPN_ENTRIES_PER_SUBSTEP) { //a single substep
             nbOfPortNameSubsteps = 1;
             portsPerLastSubstep = portQuantity;    //will add this # of portNomeWidgets on this single substep and reset
          } else if ((portQuantity % DEFAULT_WWPN_ENTRIES_PER_SUBSTEP) == 0) { //all substeps with DEFAULT_WWPN_ENTRIES_PER_SUBSTEP ports each
              nbOfPortNameSubsteps = portQuantity/DEFAULT_WWPN_ENTRIES_PER_SUBSTEP;
          } 
          else { //a mix of substeps
             nbOfPortNameSubsteps = portQuantity/DEFAULT_WWPN_ENTRIES_PER_SUBSTEP +1;    //DEFAULT_WWPN_ENTRIES_PER_SUBSTEP ports/substep except the last
             portsPerLastSubstep = portQuantity%DEFAULT_WWPN_ENTRIES_PER_SUBSTEP;
          }
    
          LogUtilities.log(this, "addHostPortNameSubstep", "nbOfPortNameSubsteps = " + nbOfPortNameSubsteps + " portsPerLastSubstep=" + portsPerLastSubstep);
          
          // Writes each WWPN back into its own slot after a cast to String, so a non-String
          // element fails with ClassCastException before any substep is made. The model's
          // host-port-names map then receives a copy of this list, keyed by the group identifier.
          for (int m=0; m< portWWPNList.size(); m++) {
             String thisW =  (String) portWWPNList.get(m);
             portWWPNList.set(m, thisW);    
          }         

          //reset in the model the HostPortsNames Map
          ((ModifyHostWizard)getPage()).getModel().getHostPortNames().put(entHostPortGrp.getIdentifier(), new Vector(portWWPNList));
          
          //create the host port name substeps
          for (int subStepIdx= 1; subStepIdx <= nbOfPortNameSubsteps; subStepIdx++) {
             // Substep indexes start at 1. The first substep gets the main WWPN label and later
             // ones get the continued label, both with the attachment ID as insert.
             ModifyHostPortNameStep subStep = new ModifyHostPortNameStep();
                  
             //create step bean
             CrModHostPortNameStepBean subStepBean = new CrModHostPortNameStepBean();                 
             subStep.setPage(getPage());
          
             subStep.setStepBean(subStepBean);
             
             LogUtilities.log(this, "addHostPortNameSubstep","PortNameSubsteps index= " + subStepIdx );
             subStepBean.setAttachmentIdentifier(new HostAttachmentBean(attachmentID));
             subStepBean.setHostPortGroup(entHostPortGrp);
             String[] inserts = new String[1];
             inserts[0] = attachmentID;
             if (subStepIdx == 1) {
               subStepBean.setComboLabel(getPage().getString("LAB_CREATE_HS_WWPN_LABEL", inserts));
             } else {
               subStepBean.setComboLabel(getPage().getString("LAB_CREATE_HS_WWPN_CONTIUNED_LABEL", inserts));
             }
             
             // Only the last substep takes portsPerLastSubstep. Earlier ones take the full 8 and
             // advance startPortID, so a 20-port group gets start IDs 0, 8 and 16.
             if (subStepIdx == nbOfPortNameSubsteps) {
               LogUtilities.log(this, "addHostPortNameSubstep","PortNameSubsteps index=last substep"+ subStepIdx + " adding " 
             		                              + portsPerLastSubstep +" ports");             
               subStepBean.setNumberOfWWPNS(portsPerLastSubstep);
               subStepBean.setStartPortID(startPortID);
             } else { //max # ports in a substep
               LogUtilities.log(this, "addHostPortNameSubstep","PortNameSubsteps index=last substep"+ subStepIdx + " adding the default nb of entries " 
             		  + DEFAULT_WWPN_ENTRIES_PER_SUBSTEP +" ports");              
               subStepBean.setNumberOfWWPNS(DEFAULT_WWPN_ENTRIES_PER_SUBSTEP);
               subStepBean.setStartPortID(startPortID);
               startPortID+=DEFAULT_WWPN_ENTRIES_PER_SUBSTEP; //increment with the max # of ports/sub in preparation for a possible next loop
             }
             
             //realtime mode: one port name combo model per port
             if (((ModifyHostWizard)getPage()).getMode() == 1) {
                 // The log calls mode 1 realtime. Each entry gets a combo model from the wizard
                 // model, seeded with the WWPN at the running portCount, or an empty string once
                 // the list runs out. portCount is not reset per substep, so the second substep of
                 // a 20-port group starts at list index 8.
                 LogUtilities.log(this, "addHostPortNameSubsteps(): REALITME mode", null);
                 
                 subStepBean.setPortNamesComboModels(new HostPortNamesComboModel[subStepBean.getNumberOfWWPNS()]);
                 HostPortNamesComboModel portNameCombo = null;
                 for (int comboIdx = 0; comboIdx < subStepBean.getNumberOfWWPNS(); comboIdx++) {
                                       
                     String existingWWPN = "";
                     if (!portWWPNList.isEmpty() && (portCount < portWWPNList.size())) {
                       try {
                         existingWWPN = (String) portWWPNList.get(portCount);
                       } catch (Exception e) {
                           LogUtilities.log(this, "addHostPortNameSubsteps(): exception at getting the WWPN for port count " + portCount, e.getMessage());
                       }
                     }
                     portNameCombo =  ((ModifyHostWizard)getPage()).getModel().createPortNameComboModel(comboIdx, existingWWPN);
                     subStepBean.setPortNameComboModel(portNameCombo, comboIdx);
                     portCount++;
                 }
             } else { //simulated mode
                 // In the other mode each entry is a plain string. With an empty WWPN list the new
                 // array is left unfilled. An index past the end of the list falls into the catch
                 // block, and an empty string is stored instead.
                 LogUtilities.log(this, "addHostPortNameSubsteps(): SIMULATED mode", null);
                 
                 subStepBean.setPortNamesStrings(new String[subStepBean.getNumberOfWWPNS()]);
                 String existingWWPN;
                 if (!portWWPNList.isEmpty()) {
                   for (int comboIdx = 0; comboIdx < subStepBean.getNumberOfWWPNS(); comboIdx++) {
                     existingWWPN = "";
                       try {
                         existingWWPN = (String) portWWPNList.get(portCount);
                         LogUtilities.log(this, "addHostPortNameSubsteps()", "existingWWPN=" + existingWWPN);
                       } catch (Exception e) {
                           LogUtilities.log(this, "addHostPortNameSubsteps(): exception at getting the WWPN for port count " + portCount, e.getMessage());
                       }
                     subStepBean.setPortName(existingWWPN, portCount);
                     portCount++;                     
                   }
                 }
             }

        
             // init and initialize run only after the substep's page and bean are set. The bean is
             // registered with the model before the substep is added to this step.
             subStep.init();
             subStep.initialize();  
             subStep.setAccessible(true); //state is visible
             
             //update the model
             ((ModifyHostWizard)getPage()).getModel().addHostPortNamesStepBean(subStepBean);
             addSubStep(subStep);
          }//add the WWPN substeps

        } else {
          LogUtilities.log(this, "addHostPortNameSubsteps(): null parameter: entHostPortGroup!!!", null);
        }
        
        LogUtilities.logExit(this, "addHostPortNameSubstep()", null);
        return nbOfPortNameSubsteps;
    }    

    public void clearErrorMessages() {
        LogUtilities.logEntry(this, "clearErrorMessages()", null);
        
        // removeAllMessages drops every posted message. Four of the six message ID fields are then
        // reset; qtyMinMessID and typeRequiredMessID keep their values.
        removeAllMessages();
        setMessID(null);
        setValidMessID(null);
        setQtyParseMessID(null); 
        setQuantityRequiredMessID(null);
 
        LogUtilities.logExit(this, "clearErrorMessages()", null);
    }
    
    /**
     * Sets the step's title, tab text and description, and returns the main layout, which stays
     * empty until initialize fills it.
     */
    public WContainer create() {
        LogUtilities.logEntry(this, "create()", null);
        
        setTitle(getPage().getString("LAB_MODIFY_HS_PORTS_STEP_TITLE"));
        setTabText(getPage().getString("LAB_MODIFY_HS_PORTS_STEP_TAB_TITLE"));
        setDescription(getPage().getString("UAS_MODIFY_HS_PORTS_INSTRUCTIONS"));
        
        LogUtilities.logExit(this, "create()", null);
        return getLayout();    
    }

    /**
     * Finalize
     */
    public void finalize() {
        // Only logs; it releases nothing.
        LogUtilities.log(this, "finalize()", null);
    }

    public void initialize() throws ConsoleException {
        LogUtilities.logEntry(this, "initialize()", null);
        
        // The main layout is emptied first so that calling initialize again does not duplicate its
        // content. The widgets come from the lazy getters and are reused, keeping their state.
        getLayout().removeAll();
        mainLayout = getLayout();
         
        // The grid receives three cells, added in this order: the input fields, the buttons, then
        // the table label with the table.
        gridLayout = new WGridLayout ( 1,3);
        gridLayout.setGap(10);
        
        //INPUT FIELDS
        inputLayout = new WBoxLayout();
        inputLayout.setVertical();
        inputLayout.setGap(20);
        inputLayout.add(getQuantityTextEntry());
        inputLayout.add(getAttachTypeComboBox());
        inputLayout.add(getGroupCheckBox());
        // The WWPN checkbox is placed only when the bean marks it visible; when it is hidden,
        // handleValidate forces WWPN substeps on.
        if (getStepBean().isDefineWWPNsVisible()) inputLayout.add(getWwpnCheckBox());
        
        gridLayout.add(inputLayout);

        //BUTTONS
        buttonLayout = new WBoxLayout();
        buttonLayout.setVertical();
        buttonLayout.setGap(2);        
        buttonLayout.add(getAddButton());
        buttonLayout.add(getRemoveButton());
      
        gridLayout.add(buttonLayout);
       
        tableLayout = new WBoxLayout();
        tableLayout.setVertical();
        tableLayout.setGap(20);        
        tableLayout.add(getHostPortsTableLabelTextComp());
        tableLayout.add(getDefinedPortsTable());
        
        gridLayout.add(tableLayout);
        mainLayout.add(gridLayout);
        

        LogUtilities.logExit(this, "initialize()", null);
       
    }
    
    public void refresh() throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "refresh()", null);
            
            clearErrorMessages();
            // Widgets are rewritten from the bean only while the inherited isComplete reports the
            // step as not complete.
            if (!isComplete()) updateWidgets();

        LogUtilities.logExit(this, "refresh()", null); 
    }

    public void updateAddButton() {
        LogUtilities.log(this, "updateAddButton()", null);
        getAddButton().setEnabled(getStepBean().isAddEnabled());
    }
    
    public void updateAttachTypeCombo() throws ConsoleException {
        LogUtilities.log(this, "updateAttachTypeCombo()", null);
        // Repopulates the combo model and rebinds it. If that leaves no selection, the SCSI FC
        // option is selected again. The field is read directly here; it is non-null because
        // getAttachTypeComboBox was just called.
        getStepBean().getAttachmentTypeCombo().populate();        
        getAttachTypeComboBox().setModel(getStepBean().getAttachmentTypeCombo());

        if (getAttachTypeComboBox().getSelectedIndex() < 0) {
            LogUtilities.log(this, "updateAttachTypeCombo()", "No selected index. Setting the default selection...");
                HostPortTypeBean bean = new HostPortTypeBean(NIHostPortTypeSCSIFcSf.Option);
                int selIdx = getStepBean().getAttachmentTypeCombo().getIdIndex(bean);
                LogUtilities.log(this, "updateAttachTypeCombo() selidx=" + selIdx, null);
                attachTypeComboBox.setSelectedIndex(selIdx);            
        }
        
        LogUtilities.logExit(this, "updateAttachTypeCombo()", null);
    }
    
   public void updateDefinedPortsTable() throws ConsoleException {
       LogUtilities.log(this, "updateDefinedPortsTable()", null);
       // Rebuilds the table rows from the model's current host and enterprise advisor; the Add
       // path and updateWidgets both rely on this.
       getStepBean().getPortsTableModel().populate(((ModifyHostWizard)getPage()).getModel().getCurrentHost(),
                                                   ((ModifyHostWizard)getPage()).getModel().getEnterpriseAdvisor());
   }
   
   public void updateGroupPortsCheckbox() {
       LogUtilities.log(this, "updateGroupPortsCheckbox()", null);
       getGroupCheckBox().setChecked(getStepBean().isGroupPorts());
       getGroupCheckBox().setEnabled(getStepBean().isGroupPortsEnabled());
   }
   
   public void updateQuantityTextEntry() {
       LogUtilities.log(this, "updateQuantityTextEntry()", null);
       getQuantityTextEntry().setText(getStepBean().getQuantity()+"");
       getQuantityTextEntry().setReadOnly(getStepBean().isQuantityReadOnly());
   }

    public void updateRemoveButton() {
        LogUtilities.log(this, "updateAddButton()", null);
        getRemoveButton().setEnabled(getStepBean().isRemoveEnabled());        
    }

   public void updateWWPNCheckbox() {
       if (getStepBean().isDefineWWPNsVisible()) {
         LogUtilities.log(this, "updateWWPNCheckbox()", null);        
         getWwpnCheckBox().setChecked(getStepBean().isDefineWWPNs());
         getWwpnCheckBox().setEnabled(getStepBean().isDefineWWPNsEnabled());
       }
   }
   
    /**
     * Pushes bean state onto each widget in turn. The combo is repopulated before the table is
     * refreshed, and the wizard's OK and Next buttons are then enabled.
     */
    public void updateWidgets() throws ConsoleException {
        LogUtilities.logEntry(this, "updateWidgets()", null);  
        
        updateAddButton();
        updateAttachTypeCombo();
        updateDefinedPortsTable();
        updateGroupPortsCheckbox();
        updateQuantityTextEntry();
        updateRemoveButton();
        updateWWPNCheckbox();
        updateStepButtonsState();
        
        LogUtilities.logExit(this, "updateWidgets()", null);          
    }

    /**
     * Validate. Make sure the User Input table contains at least one host port definition.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object obj) {
        
        LogUtilities.logEntry(this, "PORTS STEP validate()", null);
        boolean valid = true;

        clearErrorMessages();
        
        // The step passes only when the ports table has at least one row. An empty table posts the
        // define-port message, and its ID is kept in validMessID.
        if (getStepBean().getPortsTableModel().getRowCount() > 0) {
            valid = true;
        } else {
            valid = false;
            setValidMessID(addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_DEFINE_PORT_REQUIRED), getValidMessID())); 
        }

        if (valid) { //clear any error messages
           removeMessage(getValidMessID());
           setValidMessID(null); 
        }

        LogUtilities.logExit(this, "validate()", null);
        return valid;
    }

    protected ModifyHostWizard getWizard() {
        LogUtilities.logEntry(this, "getWizard()", null);
        // Casts the page to ModifyHostWizard; any other page type throws ClassCastException.
        return (ModifyHostWizard) getPage();
    }
    
    /**
     * Creates the WWPN name substeps for every attachment identifier
     * currently defined for the host.
     */
    protected void initializeSubsteps() throws ConsoleException{
        
        LogUtilities.logEntry(this, "initializeSubsteps()", null);

        // Builds WWPN substeps for every attachment ID already listed in the ports table. Unlike
        // the Add path, this ignores the define-WWPNs flag, and a ConsoleException from
        // addHostPortNameSubsteps propagates to the caller. IDs with no matching group are logged
        // and skipped.
        Vector attachIDs = getStepBean().getPortsTableModel().getDefinedAttachIdentifiers();
        NIEnterpriseHostPortGroup entHostPortGrp = null;
        
        if (attachIDs.size() > 0) {         
            Enumeration enumeration = attachIDs.elements();
            String attachID;
            while (enumeration.hasMoreElements()) { //for each attach ID find the host port group
                attachID = (String) enumeration.nextElement();

                entHostPortGrp =  null;
                entHostPortGrp = ((ModifyHostWizard)getPage()).getModel().findEnterpriseHostPort(attachID);
                
                if (entHostPortGrp != null) {
                    addHostPortNameSubsteps(entHostPortGrp);
                } else {
                    LogUtilities.log(this, "initializeSubsteps()", "Null enterprise host port group obtained for attachId="+ attachID);
                }
                
            }
        } else {
            LogUtilities.log(this, "initializeSubsteps()" , ":No attachment identifiers defined for this host.");
        }

        LogUtilities.logExit(this, "initializeSubsteps()", null); 

    //initializeSubsteps
    }
   
    private void updateStepButtonsState() {
      
      LogUtilities.logEntry(this, "updateStepButtonsState()", null); 
      // OK and Next are enabled regardless of the bean or table state.
      getWizard().setInnerOkButtonEnabled(true);
      getWizard().setNextButtonEnabled(true);   
        
      LogUtilities.logExit(this, "updateStepButtonsState()", null);      
      
    }
}
