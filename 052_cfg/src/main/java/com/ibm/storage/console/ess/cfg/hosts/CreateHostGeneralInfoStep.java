package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CreateHostGeneralInfoStep extends EssWizardStep {

	/** 
	 * Listen for any selection of the host type combo. When a valid host type is selected:
	 * - For a FICON host type we save the current nickname and description if needed,
	 *   set both fields to FICON, disable them, and hide the ports step.
	 * - For a non-FICON host type we restore the fields from the step bean if they
	 *   were disabled, and make sure the ports step is shown.   */
	public class HostTypeSelectionListener implements ICommandListener {

		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "HostTypeSelectionListener: commandPerformed()", null);
			// An empty selection changes nothing. Only the first selected id is used, because the
			// combo is treated as single-select.
			if (!getStepBean().getHostTypesCombo().isSelectionEmpty()) {
				Comparable[] selections = getStepBean().getHostTypesCombo().getSelectedIds();
				HostTypeBean selHost = (HostTypeBean)selections[0];
				// An entry with a null host type is the placeholder entry. Selecting it leaves the
				// fields and the ports step as they were.
				if(selHost.getHostType() != null) {
						// We have a valid host type selection - see if this is a FICON host...
					if (selHost.isFICONHostType()) {
						// We have a selection of a FICON host type. set the hostname and description entry fields to be
						// based on FICON and set these field insensitive, then remove the ports step from the wizard.
						// save the nickname if needed.
						if(getStepBean().getLastHostType() != null) {
							// The fields are saved only when leaving a non-FICON type. Going from
							// one FICON type to another would otherwise overwrite the user's own
							// text in the bean with the FICON label.
							if(!getStepBean().getLastHostType().isFICONHostType()) {
								// This is the value restored when a non-FICON type is picked
								// again. It is also written when the previous type was null, using
								// the model's default host nickname in that case.
								getStepBean().setHostNickname((String)getHostNicknameTextEntry().getCurrentValue());
								getStepBean().setHostDescription((String)getHostDescrTextArea().getCurrentValue());
							}
						} else  // Still have the initial value. update it with generated host name
							getStepBean().setHostNickname(((CreateHostWizard)getPage()).getModel().getDefaultHostNickname());
						
						// Let's set the nickname and description fields
						getHostNicknameTextEntry().setText(getPage().getString("LAB_HOST_TYPE_FICONHOST"));
						getHostNicknameTextEntry().setEnabled(false);
						getHostDescrTextArea().setText(getPage().getString("LAB_HOST_TYPE_FICONHOST"));
						getHostDescrTextArea().setEnabled(false);
						// The description is made read-only as well as disabled. The non-FICON
						// branch must undo both.
						getHostDescrTextArea().setReadOnly(true);
						
						// The ports step is hidden only while it is still part of the wizard.
						// Selecting a second FICON type leaves it hidden.
						EssWizardStep step = (EssWizardStep)((CreateHostWizard)getPage()).findStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostPortsStep");
						if(((CreateHostWizard)getPage()).getWizard().indexOfStep(step) >= 0)
   						 ((CreateHostWizard)getPage()).hideStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostPortsStep");
						LogUtilities.log(this, "finalize()", "accesible step=" + step.isAccessible());
					} else {
						// Not a FICON host type. Make sure to restore the editable fields to their default state
						if(!getHostNicknameTextEntry().isEnabled()) {
							// The nickname field is disabled only after a FICON selection. This
							// branch therefore restores the values saved in the bean before the
							// FICON label replaced them.
							getHostNicknameTextEntry().setText(getStepBean().getHostNickname());
							getHostNicknameTextEntry().setEnabled(true);
							getHostDescrTextArea().setReadOnly(false);
							getHostDescrTextArea().setText(getStepBean().getHostDescription());
						}
						// The description is enabled on every non-FICON selection, even when the
						// branch above was skipped.
						getHostDescrTextArea().setEnabled(true);
						
						//Make sure the Ports step is accessible
						EssWizardStep step = (EssWizardStep)((CreateHostWizard)getPage()).findStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostPortsStep");
						LogUtilities.log(this, "finalize()", "BEFORE step accesible=" + step.isAccessible());
						// The ports step is reinserted at PORT_STEP_INDEX only when it is absent.
						// This keeps repeated non-FICON selections from adding it twice.
						if(((CreateHostWizard)getPage()).getWizard().indexOfStep(step) < 0)
							((CreateHostWizard)getPage()).showStep("com.ibm.storage.console.ess.cfg.hosts.CreateHostPortsStep", PORT_STEP_INDEX);
						LogUtilities.log(this, "finalize()", "AFTER accesible step=" + step.isAccessible());
					}
				}
			}
			LogUtilities.logExit(this, "HostTypeSelectionListener: commandPerformed()", null);
		}

	}

	/** Validation target for the host type combo. It records the last selected
	 * host type, and sets the selected index by calling getCurrentValue, parsing
	 * the value to an int, then passing it back to setSelectedIndex  */
	public class HostTypeValidator implements IValidationTarget {

		/** Find out the current selected index and update the model accordingly
		 */
		public void handleUpdate(TriggerContext triggerContext) {
			LogUtilities.logEntry(this, "DO NOTHING:handleUpdate()", null);
			// Find the selected host type. We save this info for future use
			if(!getStepBean().getHostTypesCombo().isSelectionEmpty()) {
				// The last type is what the selection listener reads to decide whether the
				// nickname and description still hold user text worth saving.
				getStepBean().setLastHostType((HostTypeBean)((HostTypeComboModel)getHostTypeComboBox().getModel()).getSelectedIds()[0]);
			}
			// The combo's current value is expected to be the selected index as text, for example
			// " 2 " becomes 2. A null value or non-numeric text raises an exception here.
			String selectedIndexText = ((String)(getHostTypeComboBox().getCurrentValue())).trim();
			int selectedIndex = Integer.parseInt(selectedIndexText);
			getHostTypeComboBox().setSelectedIndex(selectedIndex);
			LogUtilities.logExit(this, "DO NOTHING:handleUpdate()", null);		
		}

		/**
		 * This always accepts the value. The real host type check is done in validate().
		 */
		public boolean handleValidate(TriggerContext triggerContext) {
			LogUtilities.log(this, "DO NOTHING:handleValidate()", null);
			return true;
		}

	}
	/** Creates a new instance of CreateHostGeneralInfoStep */
	public CreateHostGeneralInfoStep() {
		LogUtilities.log (this,"CreateHostGeneralInfoStep()", null);
	}
	
    /**
     *  This method intializes and retrieves the WTextAreaWithCharsLimit component for the host description.
     * @return tArea - the hostDescrTextArea
     */    
    public WTextAreaWithCharsLimit getHostDescrTextArea() {
        LogUtilities.logEntry(this, "getHostDescrTextArea()",null);
        // The text area is created once. It registers this step as a consumer and takes its
        // initial text from the bean at that time.
        if ( null == hostDescrTextArea) {
            hostDescrTextArea  = PsUtilities.createTextAreaWithLimit(CreateHostGeneralInfoStep.DESCR_FIELD_NAME, 
                    getPage().getString("LAB_CREATE_HS_GENINFO_HOST_DESCRIPTION"),
                    4,
                    64);
            hostDescrTextArea.addConsumer(this);       
            hostDescrTextArea.setText(getStepBean().getHostDescription());
        }
        
        LogUtilities.logExit(this, "getHostDescrTextArea()",null);
        return hostDescrTextArea;
    }

    /***************************************************************************************************/
    /**  Create the HostNicknameTextEntry panel. Adds message required validator to the text entry   */
    /***************************************************************************************************/
    public WTextEntry getHostNicknameTextEntry() {
		LogUtilities.logEntry(this, "getHostNicknameTextEntry()",null);        	
    	// The text entry is created once, so the required-message validator is added only once.
    	if ( null == hostNicknameTextEntry ) {
    		hostNicknameTextEntry = PsUtilities.createTextEntry(NICKNAME_FIELD_NAME,  getPage().getString("LAB_CREATE_HS_GENINFO_HOST_NICKNAME"),
    			16, true);
    		hostNicknameTextEntry.addValidator(PsUtilities.getMessageRequiredValidator(this));
    	}
		LogUtilities.logExit(this, "getHostNicknameTextEntry()",null);              	
        return hostNicknameTextEntry;
    }
    
    /*
     *  Save the currently defined host not unique message id 
     */
    public void setHostNotUniqueMsgID(String msgID) {
    	hostNotUniqueMsgID = msgID;
    }
    
    /*
     *  Get the current host not unique message id 
     */
    public String getHostNotUniqueMsgID() {
    	return hostNotUniqueMsgID;
    }
    

    /***************************************************************************************************/
    /**  Create the hostType ComboBox panel. Sets the host type validation target on the combo box */
    /***************************************************************************************************/
    public WComboBox getHostTypeComboBox() {
		LogUtilities.logEntry(this, "getHostTypeComboBox()",null);        	
    	if ( null == hostTypeComboBox ) {
    		hostTypeComboBox      = PsUtilities.createComboBox(TYPE_FIELD_NAME, getPage().getString("LAB_CREATE_HS_GENINFO_HOST_TYPE"),
    								getStepBean().getHostTypesCombo());
    		hostTypeComboBox.setStatus(1);
    		// The validator and listener are attached only when the combo is first created, so
    		// each is registered exactly once.
    		hostTypeComboBox.setValidationTarget(getHostTypeValidator());
    		hostTypeComboBox.addCommandListener(new HostTypeSelectionListener());
    		// Index 0 is the placeholder entry, so a new combo starts with a selection that
    		// validate() rejects until the user picks a type.
    		hostTypeComboBox.setSelectedIndex(0);
    		LogUtilities.log(this, "getHostTypeComboBox(). Added message required validator to the combo ", null);
    	}
		LogUtilities.logExit(this, "getHostTypeComboBox()",null);           	
        return hostTypeComboBox;
    }

    /***************************************************************************************************/
    /**  creates & returns the HostTypeValidator class		 */
    /***************************************************************************************************/
    public HostTypeValidator getHostTypeValidator() {
		LogUtilities.logEntry(this, "getDoNothingValidator()",null);  
		if (hostTypeValidator == null) {
			hostTypeValidator = new HostTypeValidator();
		}
		LogUtilities.logExit(this, "getDoNothingValidator()",null);  
        return hostTypeValidator;
    }
    
    /***************************************************************************************************/
    /**  Get the main vertical layout of this step                                                     */
    /***************************************************************************************************/
    public WBoxLayout getLayout() {
		LogUtilities.log(this, "getLayout()",null);           	
    	// The layout is built once and shared by create() and initialize(). It stacks the fields
    	// vertically with a gap of 20.
    	if (mainLayout == null) {
	    	mainLayout = new WBoxLayout();
	    	mainLayout.setVertical();
	    	mainLayout.setGap(20);
		}
        return mainLayout;
    }

    public void setMessID(String messID) {
        this.messID = messID;
    }
    
    public String getMessID() {
        return messID;
    }     

    /***************************************************************************************************/
    /**  Set a ref to the Wizard step bean.                                                            */
    /***************************************************************************************************/
    public void setStepBean(CrModHostGeneralInfoStepBean stepBean) {
		LogUtilities.log(this, "setStepBean()",null);           	
        this.stepBean = stepBean;
    }

    public CrModHostGeneralInfoStepBean getStepBean() {
    	LogUtilities.log(this, "getStepBean()",null);           	
    	return stepBean;
    }

    /***************************************************************************************************/
    /**  Clears this step of any prior messages and the saved message ids.                            */
    /***************************************************************************************************/
    public void clearErrorMessages() {
		LogUtilities.logEntry(this, "clearErrorMessages()",null);        	
        // The saved message ids are reset together with the messages, so they never refer to
        // messages that were removed.
        removeAllMessages();
        setMessID(null);
        setHostNotUniqueMsgID(null);
		LogUtilities.logExit(this, "clearErrorMessages()",null);        	
    }
    
    /***************************************************************************************************/
    /** create wizard step-related information                           */
    /***************************************************************************************************/
    public WContainer create() {
		LogUtilities.logEntry(this, "create()",null);        	
    	setTitle(getPage().getString("LAB_CREATE_HS_GENINFO_STEP_TITLE"));
    	setTabText(getPage().getString("LAB_CREATE_HS_GENINFO_STEP_TAB_TITLE"));
    	setDescription(getPage().getString("UAS_CREATE_HS_GENINFO_INSTRUCTIONS"));
		LogUtilities.logExit(this, "create()",null);        	
        return getLayout();
    }

    /***************************************************************************************************/
    /**   finalize - set any field values needed by future wizard steps        */
    /***************************************************************************************************/
	public synchronized void finalize() {
		LogUtilities.logEntry(this, "finalize()",null);
		
		// Field values reach the bean and a host is created only when moving forward. Going back
		// keeps the bean unchanged.
		if(isSteppingForward()) {
			// getText() is read here, so for a FICON type the bean receives the FICON label that
			// the listener placed in both fields.
			getStepBean().setHostNickname(getHostNicknameTextEntry().getText());
			getStepBean().setHostDescription(getHostDescrTextArea().getText());
			LogUtilities.log(this, "hostName=" + getStepBean().getHostNickname(), "  hostDescripition=" +
					getStepBean().getHostDescription());
			// The wizard is reset only when createCurrentHost() returns true. A false result, or a
			// ConsoleException shown on the page, leaves all entered values in place.
			try {
				// Try to create the current host.
				// If the host has been created succesfully, restore the wizard default state.
				if(((CreateHostWizard)getPage()).getModel().createCurrentHost())
					((CreateHostWizard)getPage()).resetWizard();
			} catch (ConsoleException exc) {
				LogUtilities.logError(this, "finalize()", exc);
				getPage().addMessage(exc);
			}
		}
		LogUtilities.logExit(this, "finalize()",null);
	}	
    
    /***************************************************************************************************/
    /**   handleValidate -override	WizardStep method    */
    /**     clears prior messages, then delegates to the superclass                                     */
    /***************************************************************************************************/
    public boolean handleValidate(TriggerContext triggerContext) {
		LogUtilities.log(this, "handleValidate()",null);        	
    	// Prior messages and saved ids are cleared before the superclass validation adds new ones.
    	// Without this, messages from earlier attempts would accumulate.
    	clearErrorMessages();
    	return super.handleValidate(triggerContext);
    }
    
    /***************************************************************************************************/
    /**   initialize() -- override WizardStep method   */
    /***************************************************************************************************/
    public void initialize() throws ConsoleException {
		LogUtilities.logEntry(this, "initialize()",null);        	
    	// Old components are removed first so that calling initialize() again does not add the
    	// fields twice.
    	getLayout().removeAll();

    	// The combo's model is populated before the combo is added, so the step first shows the
    	// current host types.
    	updateHostTypeComboBox();
        getLayout().add(getHostTypeComboBox());
        getLayout().setAlignment(getHostTypeComboBox(), "left");
        updateHostNicknameTextEntry();
        getLayout().add(getHostNicknameTextEntry());
        updateHostDescrTextArea();
        getLayout().add(getHostDescrTextArea());
        
 		LogUtilities.logExit(this, "initialize()",null);        	
    }
    
    /**
     * Refresh the step's fields from the step bean.  
     */
    public void refresh() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "refresh()",null);
		clearErrorMessages();
		
		// A complete step is finalized before the fields are reloaded. When stepping forward this
		// can create the host.
		if (isComplete()) {
			finalize();
		}
		
		// The combo is repopulated between the two text updates. The nickname is set from the bean
		// even when null, but the description only when not null.
		updateHostNicknameTextEntry();
		updateHostTypeComboBox();
		updateHostDescrTextArea();
		LogUtilities.logExit(this, "refresh()",null);           	
    }    

    /**
     * updateHostDescrTextArea -update the hostDescription textarea field 
     * to match the associated field in this step's {@link CrModHostGeneralInfoStepBean}.
     */
	public void updateHostDescrTextArea() {
		LogUtilities.log(this, "updatupdateHostDescrTextArea()",null);
		if (getStepBean().getHostDescription() != null)
			getHostDescrTextArea().setText(getStepBean().getHostDescription());
	}

    /**
     * updateHostNicknameTextEntry -update the hostNickname entry field to match
     * the associated field in this step's {@link CrModHostGeneralInfoStepBean}.
     */
    public void updateHostNicknameTextEntry () {
		LogUtilities.log(this, "updateHostNicknameTextEntry()",null);
		getHostNicknameTextEntry().setText(getStepBean().getHostNickname());
    }
    
    /**
     * updateHostTypeComboBox -update the hostType field in this step's {@link HostTypeComboModel}.
     */
    public void updateHostTypeComboBox () throws ConsoleException {
		LogUtilities.log(this, "updateHostTypeComboBox()",null);		
		// The host type list comes from the model's enterprise advisor. A ConsoleException from it
		// stops initialize() or refresh().
		getStepBean().getHostTypesCombo().populate(((CreateHostWizard)getPage()).getModel().getEnterpriseAdvisor());
		getHostTypeComboBox().setModel(getStepBean().getHostTypesCombo());    		
    }

    /***************************************************************************************************/
    /**   validates the fields on this wizard step.      							*/
    /**   Currently we validate the host Type combo to make sure someting is selected. 		 		*/
    /**   we then check the host nickname field for uniqueness							 		*/
     /***************************************************************************************************/
    public boolean validate(TriggerContext triggerContext, WComponent component, Object newValue) {
		LogUtilities.logEntry(this, "validate()",null);		
		boolean result = true;        	
		// validate the selected host Type
		Comparable[] selectedIds = ((HostTypeComboModel)getHostTypeComboBox().getModel()).getSelectedIds();
		// Validation fails for an empty selection and for the placeholder entry whose host type is
		// null.
		if(selectedIds == null || selectedIds.length < 1)
			result = false;
		else {
			HostTypeBean selectedType = (HostTypeBean)selectedIds[0];
			if(selectedType.getHostType() == null) {
				result = false;
				LogUtilities.log(this, "validate()", "null host type seelcted! -> user has selected first entry..");
			}
		}
		
			// Nickname uniqueness is checked only once a real host type is selected. Otherwise a
			// required-field message naming the combo's label is added instead.
			if(result) {
				String nameToCheck =  (String)getHostNicknameTextEntry().getCurrentValue();
				if(!((CreateHostWizard)getPage()).getModel().isHostNameUnique(nameToCheck)) {
					LogUtilities.log(this, "validate()", "Host name is NOT unique...");
					result = false;
					String inserts[] = new String[1];
					inserts[0] = nameToCheck;
					// The returned message id is kept so that clearErrorMessages can reset it on
					// the next validation.
					setHostNotUniqueMsgID(addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_NICKNAME_NOT_UNIQUE, inserts), getHostNotUniqueMsgID()));
				} else
					LogUtilities.log(this, "validate()", "Host name is unique OK");
			} else {
				String[] inserts = {getHostTypeComboBox().getLabel()};
				setMessID(addMessage(new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts), getMessID()));
			}
 
		LogUtilities.logExit(this, "validate()", "result=" + result);
		return result;					
    }

    /***************************************************************************************************/
    /**  Resets all the WComponents status. This prevents re-displaying the RedX icon after a successful validation.*/
    /***************************************************************************************************/
    protected void resetErrorStatusControls() {
        LogUtilities.logEntry(this, "resetErrorStatusControls", "Enter");
        
        // Only the nickname field's status is reset here. The combo's status is set only when it
        // is created.
        getHostNicknameTextEntry().setStatus(1);
        
        LogUtilities.logExit(this, "resetErrorStatusControls", "Exit");
    }

    /***************************************************************************************************/
    /**   resetMessagesAndControlStatus ()
     *  removes the wizard's information messages
     *  and then reset the status of all the wizard's components   */
    /***************************************************************************************************/
    protected void resetMessagesAndControlStatus() {
        LogUtilities.logEntry(this, "resetMessagesAndControlStatus", "Enter");
        clearErrorMessages();
        resetErrorStatusControls(); 
        LogUtilities.logExit(this, "resetMessagesAndControlStatus", "Exit");
    }

    /*************************************************************************************************************/
    /* Attributes                                                                                       		*/
    /*************************************************************************************************************/    
    private String hostNotUniqueMsgID=null;
    private String messID=null;
      
    /** The main vertical layout of this step */
    private WBoxLayout mainLayout;
    private WTextAreaWithCharsLimit hostDescrTextArea; 
    
     /** 
     * The text entry component for entering a host nickname name value. 
     * Nickname is a custom name entered by the user. Nicknamecan have any name. 
     * just make sure to  make it unique.
      */
    private WTextEntry hostNicknameTextEntry;

     /** 
     * The combo box component for selecting the a host type 
     * from a list of host types 
      */
    protected WComboBox hostTypeComboBox;
	private CrModHostGeneralInfoStepBean stepBean;
	
    private HostTypeValidator hostTypeValidator;
    
    /**
     * This is the position at which the ports step is reinserted into the wizard.
     */
    private static final int PORT_STEP_INDEX = 1;

	/**
	 * These names identify the components when they are created through PsUtilities.
	 */
	protected static final String TYPE_FIELD_NAME = "hostTypeComboBox";
	private static final String NICKNAME_FIELD_NAME = "hostNicknameTextEntry";
	private static final String DESCR_FIELD_NAME = "hostDescriptionTextArea";

}
