package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.ClassValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.gui.WDoubleTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Express configuration wizard step that defines the properties used to
 * create iSeries volumes and, optionally, an attached host.
 */
public class ExpressConfigWizardISeriesVolCreationStep extends EssWizardStep {
	
	/**
	 * Command listener class
	 */
	protected class StepCommandListener implements ICommandListener {

		/**
		 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
		 */
		public void commandPerformed(CommandEvent arg0) {
			LogUtilities.logEntry(this, "commandPerformed()", null); 
			
			//get context parameters
			Object source = arg0.getSource();
			String command = arg0.getCommandName();
			
			//output fields values
			LogUtilities.log(this, "commandPerformed()",
					"source = " + source.toString());
			LogUtilities.log(this, "commandPerformed()",
					"command = " + command);

			// Dispatch is by object identity. The getters return the same cached instances that
			// initEvents() registered the listener on.
			if (source == getRaidTypeRadioButton()) {
				onChangeRaidType();
			}
			if (source == getVolumeSizeComboBox()) {
				onChangeVolumeSize();
			}
			if (source == getPercentStorageComboBox()) {
				// A percent selection clears the entry that does not apply and recomputes the GB
				// field from the percent.
				onChangePercentStorage(true, true, true);
			}
			if (source == getCalculateButton()) {
				onCalculate();
			}
			if (source == getCreateHostCheckBox()) {
				onChangeCreateHost();
			}
			
			LogUtilities.logExit(this, "commandPerformed()", null); 
		}

	}
	
	/**
	 * This validator checks that the user assigned storage 
	 * is not larger than the resulting total available storage. 
	 * 
	 */
	protected static class UserQuantityValidator extends ClassValidator {
		private final ExpressConfigWizardISeriesVolCreationStep step;
		
		protected UserQuantityValidator(ExpressConfigWizardISeriesVolCreationStep step) {
			this.step = step;
		}
		
		/**
		 * @see com.ibm.psw.wcl.core.form.ClassValidator#validate(com.ibm.psw.wcl.core.TriggerContext,
		 *      com.ibm.psw.wcl.core.WComponent, java.lang.Object)
		 */
		public boolean validate(TriggerContext tc, WComponent comp,
				Object newValue) {
			LogUtilities.logEntry(this, "validate()", null);
			boolean valid = true;

			LogUtilities.log(this, "validate()", "source = "
					+ comp);
			LogUtilities.log(this, "validate()", "newValue = "
					+ newValue);

			// newValue is only logged. The check reads the text entry's current value itself.
			valid = step.checkUserStorageInvalidValue(true);

			LogUtilities.logExit(this, "validate()", "" + valid);
			return valid;
		}
	}
	
	/**
	 * Embedded form that resets the step messages and control status before validating.
	 * 
	 */
	protected static class UserWEmbeddedForm extends WEmbeddedForm {
		private final ExpressConfigWizardISeriesVolCreationStep step;
		
		protected UserWEmbeddedForm(ExpressConfigWizardISeriesVolCreationStep step) {
			this.step = step;
		}
		
		/**
		 * @see com.ibm.psw.wcl.core.form.WForm#handleValidate(com.ibm.psw.wcl.core.TriggerContext)
		 */
		public boolean handleValidate(TriggerContext context) {
			LogUtilities.logEntry(this, "handleValidate()", null);
			boolean valid = true;
			
			// Cleared before the form's validators run, so messages and error status from an
			// earlier submit do not remain.
			step.resetMessagesAndControlStatus();	
			
			valid = super.handleValidate(context);

			LogUtilities.logExit(this, "handleValidate()", "" + valid);
			return valid;
		}
	}
	

	
	/**
	 * This validator checks that the user assigned volume quantity 
	 * is not larger than the resulting total available volumes. 
	 * 
	 */
	protected static class VolumeQuantityValidator extends ClassValidator {
		private final ExpressConfigWizardISeriesVolCreationStep step;
		
		protected VolumeQuantityValidator(ExpressConfigWizardISeriesVolCreationStep step) {
			this.step = step;
		}
		
		/**
		 * @see com.ibm.psw.wcl.core.form.ClassValidator#validate(com.ibm.psw.wcl.core.TriggerContext,
		 *      com.ibm.psw.wcl.core.WComponent, java.lang.Object)
		 */
		public boolean validate(TriggerContext tc, WComponent comp,
				Object newValue) {
			LogUtilities.logEntry(this, "validate()", null);
			boolean valid = true;

			LogUtilities.log(this, "validate()", "source = "
					+ comp);
			LogUtilities.log(this, "validate()", "newValue = "
					+ newValue);

			// newValue is only logged. The check reads the text entry's current value itself.
			valid = step.checkVolumesInvalidValue(true);

			LogUtilities.logExit(this, "validate()", "" + valid);
			return valid;
		}
	}	
	
	/**
	 * Name of the Recalculate - Volume quantity message ID
	 */
	protected void setMessageIDRecalculate(String messageID) {
		messageIDRecalculate = messageID;
	}
	protected String getMessageIDRecalculate() {
		return messageIDRecalculate;
	}
	/**
	 * Name of the Empty Storage And Volumes Quantity message ID
	 */
	protected void setMessageIDStorageAndVolQtyEmpty(String messageID) {
		messageIDStorageAndVolQtyEmpty = messageID;
	}
	protected String getMessageIDStorageAndVolQtyEmpty() {
		return messageIDStorageAndVolQtyEmpty;
	}	
	
	/**
	 * Name of the Empty Storage Or Volumes Quantity message ID
	 */
	protected void setMessageIDStorageOrVolQtyEmpty(String messageID) {
		messageIDStorageOrVolQtyEmpty = messageID;
	}
	protected String getMessageIDStorageOrVolQtyEmpty() {
		return messageIDStorageOrVolQtyEmpty;
	}	
	
	/**
	 * Name of the User Assigned Storage invalid value message ID
	 */
	protected void setMessageIDUserStorageInvalidValue(String messageID) {
		messageIDUserStorageInvalidValue = messageID;
	}
	protected String getMessageIDUserStorageInvalidValue() {
		return messageIDUserStorageInvalidValue;
	}	
	

	
	/**
	 * Name of the Volume size message ID
	 */
	protected void setMessageIDVolInvalidSize(String size) {
		messageIDVolInvalidSize = size;
	}
	protected String getMessageIDVolInvalidSize() {
		return messageIDVolInvalidSize;
	}	
	
	/**
	 * Name of the Volume type message ID
	 */
	protected void setMessageIDVolInvalidType(String type) {
		messageIDVolInvalidType = type;
	}
	protected String getMessageIDVolInvalidType() {
		return messageIDVolInvalidType;
	}	
	
	/**
	 * Name of the User Assigned Volume Quantity invalid value message ID
	 */
	protected void setMessageIDVolQtyInvalidValue(String messageID) {
		messageIDVolQtyInvalidValue = messageID;
	}
	protected String getMessageIDVolQtyInvalidValue() {
		return messageIDVolQtyInvalidValue;
	}	
	

	 
	
	
	
	/**
	 *  Constructor 
	 */
	public ExpressConfigWizardISeriesVolCreationStep() {
		super();
		LogUtilities.log(this, "ExpressConfigWizardISeriesVolCreationStep",
				"");
	}
	
	
	/**
	 * Instance variables
	 */	
	
	private StepCommandListener stepCmdListener = null;
	
	private String messageIDRecalculate;
	private String messageIDStorageAndVolQtyEmpty;
	private String messageIDStorageOrVolQtyEmpty;
	private String messageIDUserStorageInvalidValue;
	private String messageIDVolInvalidSize;
	private String messageIDVolInvalidType;
	private String messageIDVolQtyInvalidValue;
	private ConsoleMessage errorMessage;
	
	private UserWEmbeddedForm createHostForm = null;
	private UserWEmbeddedForm percentStorageForm = null;
	private UserWEmbeddedForm raidTypeForm = null;
	private UserWEmbeddedForm storageForm = null;
	private UserWEmbeddedForm volumeSizeForm = null;
	
	private WButton calculateButton = null;
	private WCheckBox createHostCheckBox = null;
	private WComboBox percentStorageComboBox = null;
	private WComboBox volumeSizeComboBox = null;
	private WComboBox volumeTypeComboBox = null;
	private WContainer mainLayout = null;
	private WDoubleTextEntry userStorageGBTextEntry = null;
	private WNumberTextEntry userStoragePercentTextEntry = null;
	private WNumberTextEntry volumeQuantityTextEntry = null;	
	private WRadioButtonGroup raidTypeRadioGroup = null;
	private WTextComponent configStorageTextComp = null;
	private WTextComponent percentStorageTextComp = null;
	private WTextComponent totalAvailableStorageLabel = null;
	private WTextComponent totalAvailableVolumesTextComp = null;
	
	// names of the controls
	protected static final String RAID_TYPE_RADIOGROUP_NAME = "raidTypeRadioGroup";
	protected static final String VOLUME_TYPE_COMBOBOX_NAME = "volumeTypeComboBox";
	protected static final String VOLUME_SIZE_COMBOBOX_NAME = "volumeSizeComboBox";
	protected static final String PERCENT_STORAGE_COMBOBOX_NAME = "percentStorageComboBox";	
	protected static final String USER_STORAGE_GB_TEXTENTRY_NAME = "userStorageGBTextEntry";
	protected static final String USER_STORAGE_PERCENT_TEXTENTRY_NAME = "userStoragePercentTextEntry";
	protected static final String VOLUME_QUANTITY_TEXTENTRY_NAME = "volumeQuantityTextEntry";
	protected static final String CALCULATE_BUTTON_NAME = "calculateButton";
	protected static final String CREATE_HOST_CHECKBOX_NAME = "createHostCheckBox";
	
	
	
    /**
     * Returns calculate button 
     *
     * @return WButton
     */
	public WButton getCalculateButton() {
		if (null == calculateButton) {
			LogUtilities.logEntry(this, "getCalculateButton()", null);

			String calculateLabel = getPage().getString(
					"RLB_EXP_CFG_WZD_CALCULATE_BTN");

			calculateButton = PsUtilities.createButton(CALCULATE_BUTTON_NAME,
					calculateLabel, false);

			LogUtilities.logExit(this, "getCalculateButton()", null);
		}

		return calculateButton;
	}		

	/**
	 * Return configuration avaialble storage text component
	 *
	 * @return WTextComponent
	 */		
	public WTextComponent getConfigStorageTextComp() {
		if (null == configStorageTextComp) {
			LogUtilities.logEntry(this, "getConfigStorageTextComp()", null);

			String text = getPage().getString(
					"RLB_EXP_CFG_WZD_ISERIESSTEP_CONFIG_AVAILABLE_STORAGE_TITLE");
			
			configStorageTextComp = PsUtilities.createTextComponent(text);
			
			LogUtilities.logExit(this, "getConfigStorageTextComp()", null);
		}
		return configStorageTextComp;
	}	
	
    /**
     * Returns host check box 
     *
     * @return WCheckBox
     */
	public WCheckBox getCreateHostCheckBox() {
		if (null == createHostCheckBox) {
			LogUtilities.logEntry(this, "getCreateHostCheckBox()", null);

			String createHostLabel = getPage().getString(
					"RLB_EXP_CFG_WZD_CREATE_HOST_TITLE");

			createHostCheckBox = PsUtilities.createCheckBox(CREATE_HOST_CHECKBOX_NAME, 
					null, //imgName
					createHostLabel,
					false); //alwaysNotify
			
			LogUtilities.logExit(this, "getCreateHostCheckBox()", null);
		}

		return createHostCheckBox;
	}
	
	
    /**
     * Returns create host form 
     *
     * @return UserWEmbeddedForm
     */
	public UserWEmbeddedForm getCreateHostForm() {
		if (createHostForm == null) {
			createHostForm = new UserWEmbeddedForm(this);
		}

		return createHostForm;
	}
	
    /**
     * Returns main layout. 
     *
     * @return WContainer
     */
	public WContainer getMainLayout() {
		if (null == mainLayout) {
			LogUtilities.logEntry(this, "getMainLayout()", null);
			
			WGridLayout gridLayout = new WGridLayout();
			gridLayout.setRowCount(10);
			gridLayout.setColumnCount(1);
			gridLayout.setGap(10);			
			
			mainLayout = gridLayout;

			LogUtilities.logExit(this, "getMainLayout()", null);
		}

		return mainLayout;
	}	
	
    /**
     * Returns percent storage combobox 
     *
     * @return WComboBox
     */
	public WComboBox getPercentStorageComboBox() {
		if (null == percentStorageComboBox) {
			LogUtilities.logEntry(this, "getPercentStorageComboBox()", null);

			percentStorageComboBox = PsUtilities.createComboBox(PERCENT_STORAGE_COMBOBOX_NAME, 
					"");
			
			percentStorageComboBox.setTextEntryMaxLength(5);
			percentStorageComboBox.setTextEntrySize(5);			
			
			String percentStorageLabel = getPage().getString(
					"RLB_EXP_CFG_WZD_STORAGE_PERCENT_TO_CONFIGURE_TITLE");
			
			percentStorageComboBox.setLabel(percentStorageLabel);
			percentStorageComboBox.setLabelVisible(false);
			
			LogUtilities.logExit(this, "getPercentStorageComboBox()", null);
		}

		return percentStorageComboBox;
	}

	
	
    /**
     * Returns percent storage form 
     *
     * @return UserWEmbeddedForm
     */
	public UserWEmbeddedForm getPercentStorageForm() {
		if (percentStorageForm == null) {
			percentStorageForm = new UserWEmbeddedForm(this);
		}

		return percentStorageForm;
	}	
	
	/**
	 * Return percent storage text component
	 *
	 * @return WTextComponent
	 */		
	public WTextComponent getPercentStorageTextComp() {
		if (null == percentStorageTextComp) {
			LogUtilities.logEntry(this, "getPercentStorageTextComp()", null);

			String text = getPage().getString(
					"RLB_EXP_CFG_WZD_ISERIESSTEP_STORAGE_TO_CONFIGURE_TITLE");
			
			percentStorageTextComp = PsUtilities.createTextComponent(text);
			
			LogUtilities.logExit(this, "getPercentStorageTextComp()", null);
		}
		return percentStorageTextComp;
	}	
	
    /**
     * Returns raid type form 
     *
     * @return UserWEmbeddedForm
     */
	public UserWEmbeddedForm getRaidTypeForm() {
		if (raidTypeForm == null) {
			raidTypeForm = new UserWEmbeddedForm(this);
		}

		return raidTypeForm;
	}	
	
    /**
     * Returns raid type radio group 
     *
     * @return WRadioButtonGroup
     */
	public WRadioButtonGroup getRaidTypeRadioButton() {
		if (null == raidTypeRadioGroup) {
			LogUtilities.logEntry(this, "getRaidTypeRadioButton()", null);

			raidTypeRadioGroup = PsUtilities.createRadioButtonGroup(
					RAID_TYPE_RADIOGROUP_NAME,
					new Vector());
			
			//set label
			String label = getPage().getString(
					"RLB_EXP_CFG_WZD_RAID_TYPE_TITLE");
			
			raidTypeRadioGroup.setLabel(label);
			
			LogUtilities.logExit(this, "getRaidTypeRadioButton()", null);
		}

		return raidTypeRadioGroup;
	}		
	
	/**
	 * Returns StepBean 
	 *
	 * @return ExpressConfigWizardISeriesVolCreationStepBean
	 */
	public ExpressConfigWizardISeriesVolCreationStepBean getStepBean() {
		LogUtilities.logEntry(this, "getStepBean()", null);
		
        // Returns null when the model lookup throws. The error is added to the step's messages.
        ExpressConfigWizardISeriesVolCreationStepBean info = null;
        
	    try {
	        info = ((ExpressConfigWizard) getPage()).getModel().getISeriesStepBean();
	    } 
	    catch (ConsoleException e) {
	        addMessage(e);
			LogUtilities.logError(this, "getStepBean()", e);
	    }

		LogUtilities.logExit(this, "getStepBean()", null);
		return info;
	}	
	
	/**
	 * Return Step Command Listener 
	 *
	 * @return StepCommandListener
	 */
	public StepCommandListener getStepCmdListener() {
		if (stepCmdListener == null) {
			stepCmdListener = new StepCommandListener();
		}
		return stepCmdListener;
	}	
	
    /**
     * Returns storage form 
     *
     * @return UserWEmbeddedForm
     */
	public UserWEmbeddedForm getStorageForm() {
		if (storageForm == null) {
			storageForm = new UserWEmbeddedForm(this);
		}

		return storageForm;
	}	


	/**
	 * Return total availabe storage label
	 *
	 * @return WTextComponent
	 */		
	public WTextComponent getTotalAvailableStorageLabel() {
		if (null == totalAvailableStorageLabel) {
			LogUtilities.logEntry(this, "getTotalAvailableStorageLabel()", null);

			String text = getPage().getString(
					"RLB_EXP_CFG_WZD_TOTAL_AVAILABLE_STORAGE_TITLE");
			
			totalAvailableStorageLabel = PsUtilities.createTextComponent(text);
			
			LogUtilities.logExit(this, "getTotalAvailableStorageLabel()", null);
		}
		return totalAvailableStorageLabel;
	}		
	
	
	/**
	 * Return total availabe volumes text component
	 *
	 * @return WTextComponent
	 */		
	public WTextComponent getTotalAvailableVolumesTextComp() {
		if (null == totalAvailableVolumesTextComp) {
			LogUtilities.logEntry(this, "totalTotalAvailableVolumesTextComp()", null);

			String text = getPage().getString(
					"RLB_EXP_CFG_WZD_TOTAL_AVAILABLE_VOLUMES_TITLE");
			
			totalAvailableVolumesTextComp = PsUtilities.createTextComponent(text);
			
			LogUtilities.logExit(this, "totalTotalAvailableVolumesTextComp()", null);
		}
		return totalAvailableVolumesTextComp;
	}	
	

	
    /**
     * Returns user storage GB text entry 
     *
     * @return WDoubleTextEntry
     */
	public WDoubleTextEntry getUserStorageGBTextEntry() {
		if (null == userStorageGBTextEntry) {
			LogUtilities.logEntry(this, "getUserStorageGBTextEntry()", null);

			String userStorageGBLabel = getPage().getString(
					"RLB_EXP_CFG_WZD_USER_STORAGE_GB_TITLE");

			userStorageGBTextEntry = PsUtilities.createDoubleTextEntry(
					USER_STORAGE_GB_TEXTENTRY_NAME, 
					userStorageGBLabel, //label
					-1, //numOfDefaultValues
					false); //alwaysNotify
			
			//set TextEntry consumer to be this step, so the changes will be reported here
			userStorageGBTextEntry.addConsumer(this);			
			
			userStorageGBTextEntry.setMaxLength(10);
			userStorageGBTextEntry.setSize(10);
						
			userStorageGBTextEntry.setLabelPosition(0);						
			
			
			LogUtilities.logExit(this, "getUserStorageGBTextEntry()", null);
		}

		return userStorageGBTextEntry;
	}	
	
    /**
     * Returns user storage Percent text entry 
     *
     * @return WNumberTextEntry
     */
	public WNumberTextEntry getUserStoragePercentTextEntry() {
		if (null == userStoragePercentTextEntry) {
			LogUtilities.logEntry(this, "getUserStoragePercentTextEntry()", null);

			String userStoragePercentLabel = getPage().getString(
					"RLB_EXP_CFG_WZD_USER_STORAGE_PERCENT_TITLE");

			userStoragePercentTextEntry = PsUtilities.createNumberTextEntry(
					USER_STORAGE_PERCENT_TEXTENTRY_NAME,
					userStoragePercentLabel, //label
					-1, //numOfDefaultValues
					false); //alwaysNotify
			
			//set TextEntry consumer to be this step, so the changes will be reported here
			userStoragePercentTextEntry.addConsumer(this);			
			
			// Three characters hold up to "100". The 0 to 100 range is enforced by the entry's
			// limits.
			userStoragePercentTextEntry.setMaxLength(3);
			userStoragePercentTextEntry.setSize(3);
			
			userStoragePercentTextEntry.setMinVal(0);
			userStoragePercentTextEntry.setMaxVal(100);			
			
			userStoragePercentTextEntry.setLabelPosition(0);			
			
			LogUtilities.logExit(this, "getUserStoragePercentTextEntry()", null);
		}

		return userStoragePercentTextEntry;
	}	

	
    /**
     * Returns volume quantity text entry 
     *
     * @return WNumberTextEntry
     */
	public WNumberTextEntry getVolumeQuantityTextEntry() {
		if (null == volumeQuantityTextEntry) {
			LogUtilities.logEntry(this, "getVolumeQuantityTextEntry()", null);

			String volumeQuantityLabel = getPage().getString(
					"RLB_EXP_CFG_WZD_ISERIESSTEP_VOLUME_QUANTITY_TITLE");

			volumeQuantityTextEntry = PsUtilities.createNumberTextEntry(
					VOLUME_QUANTITY_TEXTENTRY_NAME, 
					volumeQuantityLabel, //label
					-1, //numOfDefaultValues
					false); //alwaysNotify
			
			// The quantity may be left empty, because Calculate can derive it from the storage.
			volumeQuantityTextEntry.setIsRequired(false);
			
			//set TextEntry consumer to be this step, so the changes will be reported here
			volumeQuantityTextEntry.addConsumer(this);			
			
			volumeQuantityTextEntry.setMaxLength(10);
			volumeQuantityTextEntry.setSize(10);

			LogUtilities.logExit(this, "getVolumeQuantityTextEntry()", null);
		}

		return volumeQuantityTextEntry;
	}		
	
    
	/**
     * Returns volume Size combobox
     *
     * @return WComboBox
     */
	public WComboBox getVolumeSizeComboBox() {
		if (null == volumeSizeComboBox) {
			LogUtilities.logEntry(this, "getVolumeSizeComboBox()", null);

			volumeSizeComboBox = PsUtilities.createComboBox
			(
				VOLUME_SIZE_COMBOBOX_NAME, 
				getPage().getString("RLB_EXP_CFG_WZD_ISERIESSTEP_VOLUME_SIZE_TITLE")
			);
			
			volumeSizeComboBox.setLabelPosition(0);			
			
			LogUtilities.logExit(this, "getVolumeSizeComboBox()", null);
		}

		return volumeSizeComboBox;
	}
	
	/**
     * Returns volume size form
     *
     * @return UserWEmbeddedForm
     */
	public UserWEmbeddedForm getVolumeSizeForm() {
		if (volumeSizeForm == null) {
			volumeSizeForm = new UserWEmbeddedForm(this);
		}

		return volumeSizeForm;
	}	
	

	
	/**
     * Returns volume Type combobox
     *
     * @return WComboBox
     */
	public WComboBox getVolumeTypeComboBox() {
		if (null == volumeTypeComboBox) {
			LogUtilities.logEntry(this, "getVolumeTypeComboBox()", null);

			volumeTypeComboBox = PsUtilities.createComboBox
			(
				VOLUME_TYPE_COMBOBOX_NAME, 
				getPage().getString("RLB_EXP_CFG_WZD_ISERIESSTEP_VOLUME_TYPE_TITLE")
			);
			
			volumeTypeComboBox.setLabelPosition(0);			
			
			LogUtilities.logExit(this, "getVolumeTypeComboBox()", null);
		}

		return volumeTypeComboBox;
	}	
	
	/**
	 * Returns model 
	 *
	 * @return ExpressConfigModel
	 */
	public ExpressConfigModel getWizardModel() {
		LogUtilities.logEntry(this, "getWizardModel()", null);
		
        ExpressConfigModel model = null;

        // The page must be an ExpressConfigWizard; any other page type makes the cast throw
        // ClassCastException.
        model = ((ExpressConfigWizard) getPage()).getModel();

		LogUtilities.logExit(this, "getWizardModel()", null);
		return model;
	}


	/**
	 * Creates and adds components to the parent
	 *
	 * @exception ConsoleException
	 * @return the main layout
	 */
	public WContainer create() throws ConsoleException { 
		LogUtilities.logEntry(this, "create()", null);
		
		setTitle(getPage().getString("RLB_EXP_CFG_WZD_ISERIESSTEP_TITLE"));
		setTabText(getPage().getString("RLB_EXP_CFG_WZD_ISERIESSTEP_TAB_TITLE"));
		setDescription(getPage().getString("RFU_EXP_CFG_WZD_ISERIESSTEP_DESCRIPTION_UA"));
		// The controls are laid out before initialize() sets their models and registers listeners
		// and validators on them.
		createControls();
		initialize();
		
		add(getMainLayout());
		
		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}


	/**
	 * Pushes the control values into the step bean and activates or
	 * deactivates the host steps
	 */
	public synchronized void finalize() {
		LogUtilities.logEntry(this, "finalize()", null);

		// Called directly by the handlers and checks to copy the controls into the bean before the
		// model recalculates.
		ExpressConfigWizardISeriesVolCreationStepBean bean = getStepBean();

		//user assigned storage
		if (getUserStorageGBTextEntry().getText().length() > 0) {			
			// Emptiness is judged on the raw text while the value comes from the parsed current
			// value. Non-empty text that fails to parse is therefore stored as 0.0, not null.
			bean.setUserStorageGB(new Double(getUserStorageGB()));
		}
		else {
			bean.setUserStorageGB(null);
		}
		
		//user assigned storage percent
		if (getUserStoragePercentTextEntry().getText().length() > 0) {
			bean.setUserStoragePercent(new Integer(getUserStoragePercent()));
		}
		else {
			bean.setUserStoragePercent(null);
		}
		
		//If the entered volume quantity differs from the one stored in the bean,
		//mark the default selection in the volume group
		if ( (bean.getVolumeQuantity()!= null) && (getVolumeQuantityTextEntry().getText().length() > 0) && 
				(getVolumeQuantity() != bean.getVolumeQuantity().intValue()) ) {
			// The test above compares the entered quantity with the value still held from the
			// previous push. It has to run before the bean's quantity is overwritten below, or the
			// two would always match and the volume group default would never be flagged.
			getWizardModel().setDefaultSelectionInVolumeGroup( true ) ;
		}
		
		//volume quantity
		if (getVolumeQuantityTextEntry().getText().length() > 0) {
			bean.setVolumeQuantity(new Integer(getVolumeQuantity()));
		}
		else {
			bean.setVolumeQuantity(null);
		}	
		
		// The flag is kept in the bean so refresh() can restore the check box. The host steps and
		// the model's define-host flag follow it.
		bean.setCreateHostSelected(getCreateHostCheckBox().isChecked());
        try
        {
	        //if create host is enabled, activate steps
	        if (getCreateHostCheckBox().isChecked()) {
	    		LogUtilities.logEntry(this, "finalize()", "Create host=TRUE");
				((ExpressConfigWizard)getPage()).activateHostSteps();
				((ExpressConfigWizard)getPage()).getModel().setDefineHost(true);
	        }
	        else {
	    		LogUtilities.logEntry(this, "finalize()", "Create host=FALSE");
				((ExpressConfigWizard)getPage()).deactivateHostSteps();
				((ExpressConfigWizard)getPage()).getModel().setDefineHost(false);
	        }
        } catch (ConsoleException e){
        	getPage().addMessage(e);
        	LogUtilities.logError(this, "finalize()", e);
        }
	
		LogUtilities.logExit(this, "finalize()", null);
	}

	
	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#handleValidate(com.ibm.psw.wcl.core.TriggerContext)
	 */
	public boolean handleValidate(TriggerContext tc) {
		LogUtilities.logEntry(this, "handleValidate()", null);
		boolean valid = true;
		
		// Messages, their stored ids and the entries' error status are cleared first, so the
		// validators below start fresh.
		resetMessagesAndControlStatus();
		
		valid = super.handleValidate(tc);

		LogUtilities.logExit(this, "handleValidate()", "" + valid);
		return valid;
	}


	/**
	 * Initializes the step.
	 *
	 * @exception ConsoleException
	 */
	public void initialize() throws ConsoleException {
		LogUtilities.logEntry(this, "initialize()", null);

		initControls();
		initEvents();
		initValidators();
		
		LogUtilities.logExit(this, "initialize()", null);
	}

	/**
	 * Refreshes the step each time it has to be shown.
	 * 
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
     */
	public void refresh() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "refresh()", null);

		//reset error messages
		resetMessagesAndControlStatus();
		
		ExpressConfigWizardISeriesVolCreationStepBean bean = getStepBean();
		ExpressConfigModel model = getWizardModel();
		
		// The model lists are rebuilt before the totals are read below, since those totals come
		// from the model. A failure is reported and the refresh continues with whatever the model
		// holds.
		ConsoleException listException = null;
		try {
			//get list of RAID types
			model.populateISeriesRAIDTypeList();
			model.prepareFutureExtentPools();
			//build list of volume sizes
			model.populateISeriesVolumeSizeList();
		} catch (ConsoleException e) {
			listException = e;
			addMessage(e);
			LogUtilities.logError(this, "refresh()", e);
		}	
		
		//Update total availble storage and total available volumes
		updateTotalAvailableStorage();
		// This runs before the fields are refilled from the bean below. It therefore pushes
		// whatever the GB and percent fields hold at this point into the bean.
		updateTotalAvailableVolumes();		
		
		//update user assigned/generated values
		//user entered storage in GB
		if (bean.getUserStorageGB() != null) {
			getUserStorageGBTextEntry().setText(bean.getUserStorageGB().toString());
		}
		else {
			getUserStorageGBTextEntry().setText("");
		}
		//user entered storage in percentage
		if (bean.getUserStoragePercent() != null) {
			getUserStoragePercentTextEntry().setText(bean.getUserStoragePercent().toString());
		}
		else {
			getUserStoragePercentTextEntry().setText("");
		}
		//volume quantity
		if (bean.getVolumeQuantity() != null) {
			getVolumeQuantityTextEntry().setText(bean.getVolumeQuantity().toString());
		}
		else {
			getVolumeQuantityTextEntry().setText("");
		}	
		
		//update CreateHost checkbox
		getCreateHostCheckBox().setChecked(bean.isCreateHostSelected());
		
		//update Percent storage control and storage text entries
		onChangePercentStorage(true, false, false);
		
		//show the list rebuild failure again, since the call above clears all messages
		if (listException != null) {
			addMessage(listException);
		}
		
		LogUtilities.logExit(this, "refresh()", null);
	}	

	
	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#validate(com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WComponent, java.lang.Object)
	 */
	public boolean validate( TriggerContext tc, WComponent source, java.lang.Object newValue )
	{
	     LogUtilities.logEntry( this, "validate()", null );

	     boolean valid = true;
	     boolean validVolType = true;
	     boolean validVolSize = true;
	     boolean validStorageAndVol = true;
	     boolean validRecalculate = true;
	     
	    //reset error messages
		removeAllMessages();	     
	     
	  //verify that the current ESS is available
		try {
			// If the current ESS cannot be read, validation stops here with only that message.
			getWizardModel().getEssID();
		} 
		catch (ConsoleException cex) {
			addMessage(cex);
			return false;
		}

		 //compulsory checks for user assigned values
		 validVolType = checkVolumeType(true);	
		 validVolSize = checkVolumeSize(true);
		 validStorageAndVol = checkStorageOrVolumesEmpty(true);
		 // Each check above ran on its own rather than being chained with &&, so every failing one
		 // has already posted its message in this pass.
		 valid = validVolType && validVolSize && validStorageAndVol;
		 
	     //check recalculate - do this only if previous checks succedeed
		 if (valid) {
			 // checkRecalculate() calls finalize(), pushing the fields into the bean and model, so
			 // it is only reached once type, size, storage and quantity are all present.
			 validRecalculate = checkRecalculate(true);
		 }
		 
	     valid = validVolType && validVolSize && validStorageAndVol && validRecalculate;

	     LogUtilities.logExit( this, "validate()", "" + valid);
	     return valid;
	}	
	
	
	
	/**
	 * Rounds the given value to the given number of decimals using the given rounding mode
	 */
	protected double getRoundedValue(double val, int decimals, int roundMode)
	{
		// The BigDecimal is built from the double's shortest decimal string, so a value such as
		// 308.64 is not rounded up by one more hundredth. NaN or infinite
		// input makes the BigDecimal constructor throw NumberFormatException.
		double roundedVal = val;
		
		LogUtilities.logEntry(this, "getRoundedValue", val + ", " + decimals + ", " + roundMode);

		// set BigDecimal with the given value
		BigDecimal decimalValue = new BigDecimal (Double.toString(val));	

		//round with the given criteria
		decimalValue = decimalValue.setScale(decimals, roundMode);
		
		// ROUND_UP moves away from zero, which for the non-negative storage sizes used here means
		// upward. Example: 33.033 with 2 decimals becomes 33.04.
		roundedVal = decimalValue.doubleValue();
		LogUtilities.logExit(this, "getRoundedValue", "" + roundedVal);
		
		return roundedVal;		
	}

	
	
	/**
	 * Returns user assigned storage in GB
	 * @return double - user assigned quantity, 0 if empty or not a number
	 */
	protected double getUserStorageGB()
	{
		LogUtilities.logEntry(this, "getUserStorageGB", null);
		
		// Reads the control's current value rather than getText(). Null, empty or unparsable input
		// all give 0, so callers cannot tell them from an entered 0.
		double userStorageGB = 0;
		String strVal = "";
		
		Object crtVal = getUserStorageGBTextEntry().getCurrentValue();
		if (crtVal != null) {
			strVal = crtVal.toString();
		}

		if (strVal.length() > 0)
		{
			try
			{
				userStorageGB = Double.parseDouble(strVal);
			}
			catch (NumberFormatException ex)
			{
			}
		}
		
		LogUtilities.logExit(this, "getUserStorageGB", "" + userStorageGB);
		return userStorageGB;
	}	

	
	
	/**
	 * Returns user assigned storage percent
	 * @return int - user assigned percent, 0 if empty or not a number
	 */
	protected int getUserStoragePercent()
	{
		LogUtilities.logEntry(this, "getUserStoragePercent", null);
		
		// Null, empty or unparsable input gives 0, the same as an entered 0.
		int userStoragePercent = 0;
		String strVal = "";
		
		Object crtVal = getUserStoragePercentTextEntry().getCurrentValue();
		if (crtVal != null) {
			strVal = crtVal.toString();
		}

		if (strVal.length() > 0)
		{
			try
			{
				userStoragePercent = Integer.parseInt(strVal);
			}
			catch (NumberFormatException ex)
			{
			}
		}
		
		LogUtilities.logExit(this, "getUserStoragePercent", "" + userStoragePercent);
		return userStoragePercent;
	}	
	
	/**
	 * Returns user assigned volume quantity
	 * @return int - user assigned volume quantity, 0 if empty or not a number
	 */
	protected int getVolumeQuantity()
	{
		LogUtilities.logEntry(this, "getVolumeQuantity", null);
		
		// Null, empty or unparsable input gives 0, including values above Integer.MAX_VALUE
		// (2147483647) that the ten-character field allows.
		int volQuantity = 0;
		String strVal = "";
		
		Object crtValue = getVolumeQuantityTextEntry().getCurrentValue();
		if (crtValue != null) {
			strVal = crtValue.toString();
		}

		if (strVal.length() > 0)
		{
			try
			{
				volQuantity = Integer.parseInt(strVal);
			}				
			catch (NumberFormatException ex)
			{
			}
		}
		
		LogUtilities.logExit(this, "getVolumeQuantity", "" + volQuantity);
		return volQuantity;
	}		
	
	
	/**
	 * Sets the user storage in GB from the selected percent of the total available storage
	 */
	protected void calculateUserStorageFromPercent()
	{
		LogUtilities.logEntry(this, "calculateUserStorageFromPercent()", null);

		double totalStorage = 0.0;
		try 
		{
			totalStorage = getWizardModel().getResultingTotalAvailableStorage();
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "calculateUserStorageFromPercent()", e);
		}
		int percentStorage = getStepBean().getPercentStorageToConfigure();
		double userStorageGB = getUserStorageGB();

		// The percent comes from the combo selection held in the bean, not from the percent text
		// entry. Example: 1234.5 GB total at 25 percent gives 308.625, which rounds up to 308.63.
		// If the model lookup failed, the total stays 0 and the field is set to 0.0.
		double storageCapacity = (totalStorage * percentStorage) / (double)100;
		storageCapacity = getRoundedValue(storageCapacity, 2, BigDecimal.ROUND_UP);
		
		LogUtilities.log(this, "calculateUserStorageFromPercent()", 
				"totalStorage = " + totalStorage + ", percentStorage = " + percentStorage + ", userStorage = " + userStorageGB + 
				", storageCapacity = " + storageCapacity);
		
		Double dQuantityStorage = new Double(storageCapacity);
		// Both the field and the bean receive the value, so a later finalize() keeps it.
		getUserStorageGBTextEntry().setText(dQuantityStorage.toString());
		getStepBean().setUserStorageGB(dQuantityStorage);
		
		LogUtilities.log(this, "calculateUserStorageFromPercent()", 
				"Calc user storage = " + storageCapacity);

		LogUtilities.logExit(this, "calculateUserStorageFromPercent()", null);
	}

	/**
	 * Checks that we don't have to recalculate volume quantity
	 * After user input values for determinig the storrage,we have to recalculate the actual VolQty.
	 *
	 * @param addErrorMessage if TRUE, display error message
	 * @return boolean TRUE means that VolQty has the correct value
	 *                 FALSE means that VolQty has a wrong value
	 */
	protected boolean checkRecalculate(boolean addErrorMessage)
	{
		LogUtilities.logEntry(this, "checkRecalculate()", "" + addErrorMessage);
		
		boolean valid = true;
		int crtVolQuantity = 0;
		int correctVolQuantity = 0;
		
		// finalize() pushes the current field values into the bean before the model derives the
		// expected quantity from them. It also flags the volume group default selection when the
		// entered quantity differs from the bean's.
		try
		{	
			//push changes into model
			finalize();
			
			//get current value of volume quantity
			crtVolQuantity = getVolumeQuantity();
			
			//get correct value of volume quantity from model
			correctVolQuantity = getWizardModel().calcVolumeQuantityISeries();
		}
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "checkRecalculate()", e);
		}
		
		// If the model call threw, correctVolQuantity stayed 0, so the check passes only when the
		// quantity field is empty, zero or unparsable.
		LogUtilities.log(this, "checkRecalculate()",
			"current volume quantity = " + crtVolQuantity + ", correct volume quantity = " + correctVolQuantity);

		//check Current Volume Quantity against Correct Volume Quantity
		valid = (crtVolQuantity == correctVolQuantity);
		if (addErrorMessage)
		{
	         // The message from the previous run is removed by its stored id before deciding
	         // again, so repeated validation never stacks copies. The other checks follow the same
	         // pattern.
	         if ( getMessageIDRecalculate() != null )
	         {
	          removeMessage( getMessageIDRecalculate() );
	         }
	         
		    setMessageIDRecalculate(null);	        
		    
			if (!valid)
			{
				errorMessage = 
						new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ISERIES_RECALCULATE_ERRROR);
				// The id was cleared just above, so null is passed. The returned id is kept so the
				// next run can remove this message.
				setMessageIDRecalculate(addMessage(errorMessage, getMessageIDRecalculate()));
			}
			
		}

		LogUtilities.logExit(this, "checkRecalculate()", "" + valid);
		return valid;
	}	
	
	
	/**
	 * Checks that storage and volume quantity are not both zero.
	 *
	 * @param addErrorMessage  If TRUE, display error message
	 * @return boolean  TRUE means that at least one of storage or volume quantity is not zero
	 * 					FALSE means that both fields have 0 value
	 */
	protected boolean checkStorageAndVolumesEmpty(boolean addErrorMessage)
	{
		LogUtilities.logEntry(this, "checkStorageAndVolumesEmpty()", "" + addErrorMessage);
		
		boolean valid = true;
		
		double totalStorage = 0.0;
		try 
		{
			totalStorage = getWizardModel().getResultingTotalAvailableStorage();
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "checkStorageAndVolumesEmpty()", e);
		}
		
		int percentStorage = getStepBean().getPercentStorageToConfigure();
		double userStorageGB = getUserStorageGB();
		int userStoragePercent = getUserStoragePercent();
		
		// Storage precedence: a positive GB entry wins, then a positive percent entry, then the
		// combo percent from the bean. Example: GB empty, percent entry 20, total 500 GB gives 100
		// GB.
		double storageCapacity = 0.0;
		if (userStorageGB > 0.0)
		{
			storageCapacity = userStorageGB;
		}
		else
		{			
			if (userStoragePercent > 0)
			{
				storageCapacity = (totalStorage * userStoragePercent) / (double)100;
			}
			else
			{
				if (percentStorage > 0)
				{
					storageCapacity = (totalStorage * percentStorage) / (double)100;
				}				
			}			
		}	
		
		// Valid when at least one of storage or quantity is non-zero. onCalculate() requires this,
		// since it derives whichever one is missing.
		int volQuantity = getVolumeQuantity();
		
		LogUtilities.log(this, "checkStorageAndVolumesEmpty()", 
				"TotalStorage = " + totalStorage + ", percentStorage = " + percentStorage + 
				", userStorage GB = " + userStorageGB + ", userStorage Percent = " + userStoragePercent + 
				", storageCapacity = " + storageCapacity + 
				", vol quantity = " + volQuantity);

		//check empty value
		valid = (storageCapacity != 0.0) || (volQuantity != 0) ;
		
		if (addErrorMessage)
		{
	         if ( getMessageIDStorageAndVolQtyEmpty() != null )
	         {
	          removeMessage( getMessageIDStorageAndVolQtyEmpty() );
	         }
	         
		    setMessageIDStorageAndVolQtyEmpty(null);	        
		    
			if (!valid)
			{
				errorMessage = 
						new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ISERIES_STORAGEORVOLUMES_EMPTY_VALUE);
				setMessageIDStorageAndVolQtyEmpty(addMessage(errorMessage, getMessageIDStorageAndVolQtyEmpty()));
			}
			
		}

		LogUtilities.logExit(this, "checkStorageAndVolumesEmpty()", "" + valid);
		return valid;
	}	
	
	/**
	 * Checks that neither storage nor volume quantity is zero
	 * After user input values for determinig the storrage and the volqty, the fields shouldnt be empty.
	 *
	 * @param addErrorMessage  If TRUE, display error message
	 * @return boolean  TRUE means that both storage and volume quantity are not zero
	 * 					FALSE means that at least one of the fields has 0 value
	 */
	protected boolean checkStorageOrVolumesEmpty(boolean addErrorMessage)
	{
		LogUtilities.logEntry(this, "checkStorageOrVolumesEmpty()", "" + addErrorMessage);
		
		boolean valid = true;
		
		double totalStorage = 0.0;
		try 
		{
			totalStorage = getWizardModel().getResultingTotalAvailableStorage();
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "checkStorageOrVolumesEmpty()", e);
		}
		
		int percentStorage = getStepBean().getPercentStorageToConfigure();
		double userStorageGB = getUserStorageGB();
		int userStoragePercent = getUserStoragePercent();
		
		// Same precedence as in checkStorageAndVolumesEmpty().
		double storageCapacity = 0.0;
		if (userStorageGB > 0.0)
		{
			storageCapacity = userStorageGB;
		}
		else
		{			
			if (userStoragePercent > 0)
			{
				storageCapacity = (totalStorage * userStoragePercent) / (double)100;
			}
			else
			{
				if (percentStorage > 0)
				{
					storageCapacity = (totalStorage * percentStorage) / (double)100;
				}				
			}			
		}	
		
		// Unlike checkStorageAndVolumesEmpty(), this requires both storage and quantity to be
		// non-zero. validate() uses it, so the step cannot pass with only one of them filled in.
		int volQuantity = getVolumeQuantity();
		
		LogUtilities.log(this, "checkStorageOrVolumesEmpty()", 
				"TotalStorage = " + totalStorage + ", percentStorage = " + percentStorage + 
				", userStorage GB = " + userStorageGB + ", userStorage Percent = " + userStoragePercent + 
				", storageCapacity = " + storageCapacity + 
				", vol quantity = " + volQuantity);

		//check empty value
		valid = (storageCapacity!= 0.0) && (volQuantity != 0);
		
		if (addErrorMessage)
		{
	         if ( getMessageIDStorageOrVolQtyEmpty() != null )
	         {
	          removeMessage( getMessageIDStorageOrVolQtyEmpty() );
	         }
	         
		    setMessageIDStorageOrVolQtyEmpty(null);	        
		    
			if (!valid)
			{
				errorMessage = 
						new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ISERIES_QUANTITYANDVOLUMES_EMPTY_VALUE);
				setMessageIDStorageOrVolQtyEmpty(addMessage(errorMessage, getMessageIDStorageOrVolQtyEmpty()));
			}
			
		}

		LogUtilities.logExit(this, "checkStorageOrVolumesEmpty()", "" + valid);
		return valid;
	}	
	
	
	/**
	 * Check the value of the user assigned Storage in GB
	 * It cannot be larger than the Resulting Storage.
	 * @param addErrorMessage if TRUE, display error message
	 * @return boolean TRUE if value is OK. FALSE if value is not valid.
	 */
	protected boolean checkUserStorageInvalidValue(boolean addErrorMessage)
	{
		LogUtilities.logEntry(this, "checkUserStorageInvalidValue()", "" + addErrorMessage);
		
		boolean valid = true;

		Object newValue = getUserStorageGBTextEntry().getCurrentValue();
		if (newValue == null)
		{
			return true; // There's bigger problem if component's value is null, this is just a safety check.
		}	
		
		String strNewValue = newValue.toString().trim();
		if (strNewValue.equals(""))
		{
			return true;
		}
		
		// If the model lookup throws, the limit stays 0 and any positive entry is rejected.
		double totalAvailableQuantity = 0.0;
		try 
		{
			//checks that free quantity for resulting step is OK
			totalAvailableQuantity = getWizardModel().getResultingTotalAvailableStorage();
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "checkUserStorageInvalidValue()", e);
		}
		
		// Unparsable text stays 0 and therefore passes this limit check.
		Double userQuantity = new Double(0.0);
		try
		{
			userQuantity = Double.valueOf(strNewValue);
		}
		catch (NumberFormatException ex)
		{
			//when error in intializing => the user surely entered an invalid character in the Textentry
		}		
		
		// A value equal to the total is allowed.
		valid = (userQuantity <= totalAvailableQuantity);
		if (addErrorMessage)
		{
	         if ( getMessageIDUserStorageInvalidValue() != null )
	         {
	          removeMessage( getMessageIDUserStorageInvalidValue() );
	         }
	         
		    setMessageIDUserStorageInvalidValue(null);	        
		    
			if ( (!valid) )
			{
				errorMessage = 
						new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ISERIES_USER_STORAGE_INVALID_VALUE);
				setMessageIDUserStorageInvalidValue(addMessage(errorMessage, getMessageIDUserStorageInvalidValue()));
			}
			
		}
		
		LogUtilities.logExit(this, "checkUserStorageInvalidValue()", "" + valid);
		return valid;
	}
	
	
	/**
	 * Checks that volume size does not have the empty option selected
	 *
	 * @param addErrorMessage  If TRUE, display error message
	 * @return boolean  TRUE means that the value is OK
	 * 					FALSE means that the empty option is selected
	 */
	protected boolean checkVolumeSize(boolean addErrorMessage)
	{
		LogUtilities.logEntry(this, "checkVolumeSize()", "" + addErrorMessage);
		
		boolean valid = true;
		
		valid = !getStepBean().getVolumeSizeModel().isEmptyOptionSelected();
				
		if (addErrorMessage)
		{
	         if ( getMessageIDVolInvalidSize() != null )
	         {
	          removeMessage( getMessageIDVolInvalidSize() );
	         }
	         
		    setMessageIDVolInvalidSize(null);	        
		    
			if (!valid)
			{
				errorMessage = 
						new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ISERIES_INVALID_VOLUMESIZE);
				setMessageIDVolInvalidSize(addMessage(errorMessage, getMessageIDVolInvalidSize()));
			}
			
		}

		LogUtilities.logExit(this, "checkVolumeSize()", "" + valid);
		return valid;
	}	
	
	
	/**
	 * Checks that volume type does not have the empty option selected
	 *
	 * @param addErrorMessage  If TRUE, display error message
	 * @return boolean  TRUE means that the value is OK
	 * 					FALSE means that the empty option is selected
	 */
	protected boolean checkVolumeType(boolean addErrorMessage)
	{
		LogUtilities.logEntry(this, "checkVolumeType()", "" + addErrorMessage);
		
		boolean valid = true;
		
		valid = !getStepBean().getVolumeTypeModel().isEmptyOptionSelected();
				
		if (addErrorMessage)
		{
	         if ( getMessageIDVolInvalidType() != null )
	         {
	          removeMessage( getMessageIDVolInvalidType() );
	         }
	         
		    setMessageIDVolInvalidType(null);	        
		    
			if (!valid)
			{
				errorMessage = 
						new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ISERIES_INVALID_VOLUMETYPE);
				setMessageIDVolInvalidType(addMessage(errorMessage, getMessageIDVolInvalidType()));
			}
			
		}

		LogUtilities.logExit(this, "checkVolumeType()", "Exit, Valid = " + valid );
		return valid;
	}		
	
	
	/**
	 * Check the value of the user assigned Volume Quantity
	 * It cannot be larger than the Resulting Volume Quantity
	 * @param addErrorMessage if TRUE, display error message
	 * @return boolean TRUE if value is OK. FALSE if value is not valid.
	 */
	protected boolean checkVolumesInvalidValue(boolean addErrorMessage)
	{
		LogUtilities.logEntry(this, "checkVolumesInvalidValue()", "" + addErrorMessage);
		
		boolean valid = true;

		Object newValue = getVolumeQuantityTextEntry().getCurrentValue();
		if (newValue == null)
		{
			return true; // There's bigger problem if component's value is null, this is just a safety check.
		}	
		
		String strNewValue = newValue.toString().trim();
		if (strNewValue.equals(""))
		{
			return true;
		}
		
		// If the model lookup throws, the limit stays 0 and any positive quantity is rejected.
		int totalAvailableVolumes = 0;
		try 
		{
			//do not use only total available volumes, but rather resulting total available volumes (for current step)
			totalAvailableVolumes = getWizardModel().getResultingTotalAvailableVolumes(false);
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "checkVolumesInvalidValue()", e);
		}
		
		// Unparsable text stays 0 and passes. This includes a number above Integer.MAX_VALUE,
		// which fits in the ten-character field.
		int volumes = 0;
		try
		{
			volumes = Integer.parseInt(strNewValue);
		}
		catch (NumberFormatException ex)
		{
			//when error in intializing => the user surely entered an invalid character in the Textentry
		}		
		
		valid = (volumes <= totalAvailableVolumes);
		if (addErrorMessage)
		{
	         if ( getMessageIDVolQtyInvalidValue() != null )
	         {
	          removeMessage( getMessageIDVolQtyInvalidValue() );
	         }
	         		    
		    setMessageIDVolQtyInvalidValue(null);	        
		    
			if (!valid)
			{
				errorMessage = 
						new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ISERIES_VOLUMES_INVALID_VALUE);
				setMessageIDVolQtyInvalidValue(addMessage(errorMessage, getMessageIDVolQtyInvalidValue()));
			}
			
		}
		
		LogUtilities.logExit(this, "checkVolumesInvalidValue()", "" + valid);
		return valid;
	}
	
	
	
	
	/**
	 * Create steps' container.
	 *
	 * @param sizeIsInPixels if TRUE, size value is interpreted in pixels, otherwise is interpreted 
	 * in percentage
	 * @param size specified size
	 * @return WContainer
	 */	
	protected WContainer createContainer(int size, boolean sizeIsInPixels)
	{
		LogUtilities.logEntry(this, "createContainer", "" + size + ", " + sizeIsInPixels);
		
		// A two-cell grid of empty text used as a spacer. With sizeIsInPixels the size is the gap,
		// otherwise the width in percent. Example: (20, true) gives a 20 pixel gap and (20, false)
		// a width of "20%".
		WGridLayout layout = new WGridLayout(1, 2);
		
		if (sizeIsInPixels) {
			layout.setGap(size);				
		}
		else {
			layout.setWidth(Integer.toString(size) + "%");
		}
		
		layout.add(PsUtilities.createTextComponent(""));
		layout.add(PsUtilities.createTextComponent(""));
		
		LogUtilities.logEntry(this, "createContainer", null);
		return layout;
	}	
	
	
	/**
	 * Creates the graphical controls.
	 */
	protected void createControls() {
		LogUtilities.logEntry(this, "createControls()", null);
				
		// The main layout is cached, so it is emptied before the panels are added again.
		getMainLayout().removeAll();
		
		WGridLayout subMainLayout = new WGridLayout(1, 2);
		getMainLayout().add(subMainLayout);	
				
		// A 20 pixel spacer placed beside the vertical column of controls.
		WContainer subMainLayout1 = createContainer(20, true);
		WBoxLayout subMainLayout2  = new WBoxLayout();
		subMainLayout2.setVertical();
		subMainLayout2.setGap(10);
		
		subMainLayout.add(subMainLayout1, new GridLayoutCell(0, 0, 1, 1, "left"));
		subMainLayout.add(subMainLayout2, new GridLayoutCell(0, 1, 1, 1, "left"));

		//raid type
		getRaidTypeForm().add(getRaidTypeRadioButton());		
		// The RAID group, volume size combo, storage fields and host check box each sit in their
		// own embedded form. Each form's handleValidate() resets the step messages before
		// validating.
		subMainLayout2.add(getRaidTypeForm());
		
		//storage available header
		subMainLayout2.add(getTotalAvailableStorageLabel());		
		
		//volume type
		subMainLayout2.add(getVolumeTypeComboBox());
		//volume size
		getVolumeSizeForm().add(getVolumeSizeComboBox());
		subMainLayout2.add(getVolumeSizeForm());
		
		//Storage configuration controls
		getStorageForm().add(createControlsStorage());
		getStorageForm().add(PsUtilities.createTextComponent(""));
		//calculate button controls
		getStorageForm().add(createControlsCalculateButton());
		subMainLayout2.add(getStorageForm());
		subMainLayout2.add(PsUtilities.createTextComponent(""));
		
		// create host
		getCreateHostForm().add(getCreateHostCheckBox());
		subMainLayout2.add(getCreateHostForm());
		subMainLayout2.add(PsUtilities.createTextComponent(""));
		
		LogUtilities.logExit(this, "createControls()", null);
	}
	
	
	
	/**
	 * Create calculate button controls.
	 *
	 * @return WContainer
	 */
	protected WContainer createControlsCalculateButton()
	{
		LogUtilities.logEntry(this, "createControlsCalculateButton()", null);
		
		WGridLayout layout = new WGridLayout(3, 2);
		
		layout.setGap(10);
		
		layout.add(PsUtilities.createTextComponent(""), 
				new GridLayoutCell(0, 0, 1, 1, "center"));
		layout.add(PsUtilities.createTextComponent(""), 
				new GridLayoutCell(0, 1, 1, 1, "center"));	
		
		layout.add(getCalculateButton(), new GridLayoutCell(1, 0, 1, 1, "center"));
		layout.add(getTotalAvailableVolumesTextComp(), new GridLayoutCell(1, 1, 1, 1, "left"));
		
		LogUtilities.logExit(this, "createControlsCalculateButton()", null);
		return layout;
	}
	
	
	/**
	 * Create storage configuration controls.
	 *
	 * @return WContainer
	 */
	protected WContainer createControlsStorage()
	{
		LogUtilities.logEntry(this, "createControlsStorage()", null);	
		
		WGridLayout layout = new WGridLayout(2,1);
		layout.setGap(20);
		layout.setWidth( null );

		layout.add(getConfigStorageTextComp());
		
		WBoxLayout layout1 = new WBoxLayout();
		layout1.setHorizontal();
		layout1.setGap(10);
		
		WContainer layout1_1 = createContainer(20, true);
		WGridLayout layout1_2 = new WGridLayout(6,2);
		layout1_2.setWidth( null );
		layout1_2.setGap(3);
		
		layout1_2.add(getPercentStorageTextComp(), 
				new GridLayoutCell(0, 0, 1, 1, "left"));		
		layout1_2.add(PsUtilities.createTextComponent(""), 
				new GridLayoutCell(0, 1, 1, 1, "left"));
		
		getPercentStorageForm().add(getPercentStorageComboBox());
		layout1_2.add(getPercentStorageForm(), 
				new GridLayoutCell(1, 0, 1, 1, "left"));
		layout1_2.add(getUserStorageGBTextEntry(), 
				new GridLayoutCell(1, 1, 1, 1, "left"));
		layout1_2.add(PsUtilities.createTextComponent(""), 
				new GridLayoutCell(2, 0, 1, 1, "left"));
		layout1_2.add(getUserStoragePercentTextEntry(), 
				new GridLayoutCell(2, 1, 1, 1, "left"));
				
		layout1_2.add(getVolumeQuantityTextEntry(),
				new GridLayoutCell(3, 0, 2, 1, "left"));
		
		layout1_2.add(PsUtilities.createTextComponent(""), 
				new GridLayoutCell(4, 0, 1, 1, "left"));
		layout1_2.add(PsUtilities.createTextComponent(""), 
				new GridLayoutCell(4, 1, 1, 1, "left"));
		
		layout1.add(layout1_1);
		layout1.add(layout1_2);

		layout.add(layout1);
		
		LogUtilities.logExit(this, "createControlsStorage()", null);
		return layout;
	}
	
	

	
	
	/**
	 * Initializes the graphical controls.
	 *
	 * @throws ConsoleException
	 */
	protected void initControls() throws ConsoleException {
		LogUtilities.logEntry(this, "initControls()", null);
		
		//RAID type with default value
		getRaidTypeRadioButton().setModel(getStepBean().getRaidTypeModel());
		// Each control is bound to a model held in the step bean, so the checks and finalize()
		// read selections back through the bean.
		getRaidTypeRadioButton().setSelectedObject(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_RaidType);
		
		//volume type with default value
		getVolumeTypeComboBox().setModel(getStepBean().getVolumeTypeModel());
		getVolumeTypeComboBox().setSelectedObject(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_volumeType);

		//volume size combobox with default value
		getVolumeSizeComboBox().setModel(getStepBean().getVolumeSizeModel());
		getVolumeSizeComboBox().setSelectedObject(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_volumeSize);
		
		//storage controls
		getPercentStorageComboBox().setModel(getStepBean().getPercentStorageModel());
		
		//user assigned quantity in GB - init with default value
		if (ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_userStorageGB != null) {
			getUserStorageGBTextEntry().setText(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_userStorageGB.toString());
		}
		else {
			getUserStorageGBTextEntry().setText("");
		}
		
		//user assigned quantity Percent - init with default value
		if (ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_userStoragePercent != null) {
			getUserStoragePercentTextEntry().setText(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_userStoragePercent.toString());
		}
		else {
			getUserStoragePercentTextEntry().setText("");
		}
		
		//volume quantity - init with default value
		if (ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_volumeQuantity != null) {
			getVolumeQuantityTextEntry().setText(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_volumeQuantity.toString());
		}
		else {
			getVolumeQuantityTextEntry().setText("");
		}
		
		//init default host definition checkbox
		getCreateHostCheckBox().setChecked(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_CreateHost);
		
		LogUtilities.logExit(this, "initControls()", null);
	}


	/**
	 * Initialize events
	 */
	protected void initEvents() {
		LogUtilities.logEntry(this, "initEvents()", null);
		
		//register command listener
		getRaidTypeRadioButton().addCommandListener(getStepCmdListener());
		getVolumeSizeComboBox().addCommandListener(getStepCmdListener());
		getPercentStorageComboBox().addCommandListener(getStepCmdListener());
		getCalculateButton().addCommandListener(getStepCmdListener());
		getCreateHostCheckBox().addCommandListener(getStepCmdListener());
		
		LogUtilities.logExit(this, "initEvents()", null);
	}
	
	/**
	 * Registers the validators of the user input controls
	 */
	protected void initValidators()
	{
		LogUtilities.logEntry(this, "initValidators()", null);

		// Only the GB and quantity entries get range validators. The percent entry relies on its
		// own 0 to 100 limits.
		getUserStorageGBTextEntry().addValidator(new UserQuantityValidator(this));
		getVolumeQuantityTextEntry().addValidator(new VolumeQuantityValidator(this));
		
		LogUtilities.logExit(this, "initValidators()", null);
	}
	

	
	/**
     * This function is called upon click event for Calculate button.
     *
     */
	protected void onCalculate() {
		LogUtilities.logEntry(this, "onCalculate()", null);

		//remove all messages
		removeAllMessages();
		
		//verify that the current ESS is available
		try {
			getWizardModel().getEssID();
		} 
		catch (ConsoleException cex) {
			addMessage(cex);
			return;
		}
		
		//check vol size has correct value
		if (!checkVolumeSize(true)) {
			return;
		}
		
		//check if Storage and VolQty are empty
		if (!checkStorageAndVolumesEmpty(true)) {
			return;
		}
		
		// At least one of storage or quantity is non-zero here. Both locals start at 0, so if the
		// model calls below fail, the storage branch is taken.
		double storageCapacity = 0.0;
		int volQuantity = 0;
		
		//push changes into bean
		try
		{
			// finalize() pushes the fields first so the model's resulting storage and quantity
			// reflect what is on screen.
			finalize();
			
			//get current step's storageCapacity
			storageCapacity = getWizardModel().getResultingStorageGBToConfigure();
			
			//get current step's volQty
			volQuantity = getWizardModel().getResultingVolumeQuantity();
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "onCalculate()", e);
		}
		
		//push calculated values to fields
		try
		{
			//solve the value to be populated
			if (storageCapacity == 0.0) {
				// With no storage to configure, storage is derived from the quantity. The combo is
				// switched to the user-defined capacity option so the GB entry becomes enabled.
				// onChangePercentStorage() is called with updateValues false so the computed GB
				// text is kept.
				storageCapacity = getWizardModel().calcStorageCapacityISeries();
				getUserStorageGBTextEntry().setText(new Double(storageCapacity).toString());
				getStepBean().setUserStorageGB(new Double(storageCapacity));
				
				//select the user defined capacity option of the PercentStorage combo
				getStepBean().getPercentStorageModel().selectUserDefinedCapacityOption();
				//update storage controls based on new model combo setting
				onChangePercentStorage(false, false, false);				
				
				LogUtilities.log(this, "onCalculate()", 
						"Calc user storage = " + storageCapacity);				
			}
			else {
				// Storage is known, so the quantity is derived and replaces any quantity already
				// entered.
				volQuantity = getWizardModel().calcVolumeQuantityISeries();
				getVolumeQuantityTextEntry().setText(new Integer(volQuantity).toString());
				getStepBean().setVolumeQuantity(new Integer(volQuantity));
				
				LogUtilities.log(this, "onCalculate()", 
						"Calc volume quantity = " + volQuantity);				
			}
			
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "onCalculate()", e);
		}
		
		LogUtilities.logExit(this, "onCalculate()", null);
	}
	
	
	/**
     * This function is called upon click event for createHost checkbox.
     *
     */
	protected void onChangeCreateHost() {
		LogUtilities.logEntry(this, "onChangeCreateHost()", null);

		// The field is used directly. This handler is only reached from the check box's own event,
		// so the field has been created. Only the flow is switched here; the bean and model flags
		// are set in finalize().
		try 
		{
			//adjust flow based on create host check box
			if (!createHostCheckBox.isChecked()) {			
				((ExpressConfigWizard) getPage()).deactivateHostSteps();				
			}
			else {
				((ExpressConfigWizard) getPage()).activateHostSteps();
			}
		} 
		catch (ConsoleException cex) 
		{
			addMessage(cex);
		}
		
		LogUtilities.logExit(this, "onChangeCreateHost()", null);
	}
	
	/**
     * This function is called upon click event for percent storage combo.
     *
     */
	protected void onChangePercentStorage(boolean updateValues, boolean updateUserDefValue, 
			boolean updateAvailableVolumes) {
		LogUtilities.logEntry(this, "onChangePercentStorage()", "" + updateValues + ", " + 
					updateUserDefValue + ", " + updateAvailableVolumes );
		
		// Clears all step messages, including any the caller posted before this call.
		removeAllMessages();
				
		//verify that the current ESS is available
		try {
			getWizardModel().getEssID();
		} 
		catch (ConsoleException cex) {
			addMessage(cex);
			return;
		}
		
		// The selected option decides which entry is enabled. The GB entry is enabled only for the
		// user-defined capacity option and the percent entry only for the user-defined percent
		// option; any other option disables both.
		boolean emptyOption = getStepBean().getPercentStorageModel().isEmptyOptionSelected();
		boolean userDefinedGB = getStepBean().getPercentStorageModel().isUserDefinedCapacityOptionSelected();
		boolean userDefinedPercent = getStepBean().getPercentStorageModel().isUserDefinedPercentOptionSelected();
		
		//enable the user input controls only if the option is selected
		getUserStorageGBTextEntry().setEnabled(userDefinedGB);
		getUserStoragePercentTextEntry().setEnabled(userDefinedPercent);

		if (updateValues) {
			//when user selects the empty field => clear GB and Perc
			if (emptyOption) {
				//set the empty option
				getUserStorageGBTextEntry().setText("");
				getUserStoragePercentTextEntry().setText("");										
			}
			else {
				if (userDefinedGB) {
					//clear perc storage
					getUserStoragePercentTextEntry().setText("");
				}
				else {
					if (userDefinedPercent) {
						getUserStorageGBTextEntry().setText("");
					}
				}	
			}			
			
			//recalculate the user storage GB field from the selected percent
			if (updateUserDefValue) {
				// Overwrites both the GB field and the bean's GB value with the combo percent of
				// the total.
				calculateUserStorageFromPercent();
			}
		}
		
		//recount available volumes from the new storage values
		if (updateAvailableVolumes) {
			updateTotalAvailableVolumes();
		}
				
		LogUtilities.logExit(this, "onChangePercentStorage()", null);
	}
	
	
	
	
	
	
    /**
     * This function is called upon click event for Raid Type button.
     * We need to switch model combobox.
     *
     */
	protected void onChangeRaidType() {
		LogUtilities.logEntry(this, "onChangeRaidType()", null);

		removeAllMessages();
		
		// The fields are reset and pushed into the bean before the model rebuilds extent pools and
		// volume sizes, so the new RAID type is evaluated without the previous quantities. The
		// model calls keep the same order as in refresh().
		try
		{
		
			//reset user assigned quantities
			resetControlsValues();
			
			//push changes into model
			finalize();
			
			ExpressConfigModel model = getWizardModel();
			//get model's future extent pools
			model.prepareFutureExtentPools();
			//update volume size list
			model.populateISeriesVolumeSizeList();
			
			//Update total avaialble GB/Volumes labels
			String totalAvailableGBVal = Double.toString(model.getResultingTotalAvailableStorage());					
			// The labels are set directly here, without the save methods that
			// updateTotalAvailableStorage() and updateTotalAvailableVolumes() call first.
			String totalAvailableVolumesVal = Integer.toString(model.getResultingTotalAvailableVolumes(false));
		
			String totalAvailableGBLabel = getPage().getString(
					"RLB_EXP_CFG_WZD_TOTAL_AVAILABLE_STORAGE_TITLE", totalAvailableGBVal);
			
			String totalAvailableVolumesLabel = getPage().getString(
					"RLB_EXP_CFG_WZD_TOTAL_AVAILABLE_VOLUMES_TITLE", totalAvailableVolumesVal);
			
			getTotalAvailableStorageLabel().setText(totalAvailableGBLabel);
			getTotalAvailableVolumesTextComp().setText(totalAvailableVolumesLabel);
			
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "onChangeRaidType()", e);
		}
						
		LogUtilities.logExit(this, "onChangeRaidType()", null);
	}
	
	
	/**
     * This function is called upon click event for Volume Size combo.
     *
     */
	protected void onChangeVolumeSize() {
		LogUtilities.logEntry(this, "onChangeVolumeSize()", null);

		// Order matters: reset the fields, push them into the bean, then recount volumes, so the
		// count reflects the new size without the previous quantities.
		removeAllMessages();
		
		//verify that the current ESS is available
		try {
			getWizardModel().getEssID();
		} 
		catch (ConsoleException cex) {
			addMessage(cex);
			return;
		}
			
		//reset user assigned values
		resetControlsValues();
		
		//push changes into model
		finalize();
		
		//update number of available Volumes
		updateTotalAvailableVolumes();
		
		LogUtilities.logExit(this, "onChangeVolumeSize()", null);
	}
	
	
	
	
	/**
	 * Resets values for user defined controls because the changes done for one
	 *  parameter (RAID Type or Volume Size)
	 */
	protected void resetControlsValues()
	{
		LogUtilities.logEntry(this, "resetControlsValues", null);
		
		//reset percent storage combo box
		if (getStepBean().getPercentStorageModel().isEmptyOptionUsed()) {
			getStepBean().getPercentStorageModel().selectEmptyOption();
		}
		else {
			//select the first option
			getStepBean().getPercentStorageModel().setSelectionInterval(0, 0, null);
		}
		//update storage controls based on new model combo setting
		onChangePercentStorage(true, true, false);
		
		//reset user assigned capacity to default value
		if (ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_userStorageGB != null) {
			// These defaults are written after onChangePercentStorage(), so they replace the GB
			// value it just computed in the field. The bean keeps the computed value until the
			// caller's finalize() pushes the field text over it.
			getUserStorageGBTextEntry().setText(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_userStorageGB.toString());		
		}
		else {
			getUserStorageGBTextEntry().setText("");
		}
		
		//reset user assigned capacity Percent to default value
		if (ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_userStoragePercent != null) {
			getUserStoragePercentTextEntry().setText(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_userStoragePercent.toString());		
		}
		else {
			getUserStoragePercentTextEntry().setText("");
		}		
		
		//reset user assigned volume quantity to default value
		if (ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_volumeQuantity != null) {
			getVolumeQuantityTextEntry().setText(ExpressConfigWizardISeriesVolCreationStepBean.DEFAULT_volumeQuantity.toString());		
		}
		else {
			getVolumeQuantityTextEntry().setText("");
		}
		
		LogUtilities.logExit(this, "resetControlsValues", null);
	}

	
	
	/**
	 * Reset messages related to the step
	 */
	protected void resetErrorMessages()
	{
		LogUtilities.logEntry(this, "resetErrorMessages", null);

		//reset message ids
		removeAllMessages();
		// The stored ids are cleared once all messages are dropped, so the checks do not try to
		// remove messages that are already gone.
		setMessageIDVolInvalidType(null);
		setMessageIDVolInvalidSize(null);
		setMessageIDUserStorageInvalidValue(null);
		setMessageIDVolQtyInvalidValue(null);
		setMessageIDStorageAndVolQtyEmpty(null);
		setMessageIDStorageOrVolQtyEmpty(null);
		setMessageIDRecalculate(null);
			
		LogUtilities.logExit(this, "resetErrorMessages", null);
	}
	
	
	/**
	 * Reset error status for controls related to the step
	 */
	protected void resetErrorStatusControls()
	{
		LogUtilities.logEntry(this, "resetErrorStatusControls", null);

		//reset control status
		getUserStorageGBTextEntry().setStatus(0);
		getUserStoragePercentTextEntry().setStatus(0);
		getVolumeQuantityTextEntry().setStatus(0);

		LogUtilities.logExit(this, "resetErrorStatusControls", null);
	}

	
	
	/**
	 * Reset error messages and control status
	 */
	protected void resetMessagesAndControlStatus()
	{
		LogUtilities.logEntry(this, "resetMessagesAndControlStatus", null);

		resetErrorMessages();
		resetErrorStatusControls();
			
		LogUtilities.logExit(this, "resetMessagesAndControlStatus", null);
	}
	
	
	/**
	 * This method only save volume values that are needed for updateTotalAvailableStorage()
	 */
	protected void saveValuesForAvailableStorage()
	{
		// Called before the storage total is read. Being protected, it can be overridden to push
		// fields first.
		LogUtilities.logEntry(this, "saveValuesForAvailableStorage()", null);
		
		//nothing to save
		
		LogUtilities.logExit(this, "saveValuesForAvailableStorage()", null);
	}
	
	
	/**
	 * This method only save volume values that are needed for updateTotalAvailableVolumes()
	 */
	protected void saveValuesForAvailableVolumes()
	{
		LogUtilities.logEntry(this, "saveValuesForAvailableVolumes()", null);
		
		// Pushes only the GB and percent fields. The quantity in the bean is left as it is, so the
		// available count is computed without the quantity field's current text.
		ExpressConfigWizardISeriesVolCreationStepBean bean = getStepBean();

		//user assigned storage
		if (getUserStorageGBTextEntry().getText().length() > 0) {			
			bean.setUserStorageGB(new Double(getUserStorageGB()));
		}
		else {
			bean.setUserStorageGB(null);
		}
		
		//user assigned storage percent
		if (getUserStoragePercentTextEntry().getText().length() > 0) {
			bean.setUserStoragePercent(new Integer(getUserStoragePercent()));
		}
		else {
			bean.setUserStoragePercent(null);
		}
		
		//Volume Quantity value is not saved here
				
		LogUtilities.logExit(this, "saveValuesForAvailableVolumes()", null);
	}	
	
	
	/**
	 * Updates the number of total available Storage
	 * This method can be called at step init and when for GUI component update events.
	 */
	protected void updateTotalAvailableStorage()
	{
		LogUtilities.logEntry(this, "updateTotalAvailableStorage()", null);
		
		ExpressConfigModel model = getWizardModel();
		double totalAvailableStorage = 0.0;
		
		//Update free storage
		try 
		{
			saveValuesForAvailableStorage();			
			// If the model call fails, the label shows 0.0.
			totalAvailableStorage = model.getResultingTotalAvailableStorage();			
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "updateTotalAvailableStorage()", e);
		}		
		
		String totalAvailableGBLabel = getPage().getString(
				"RLB_EXP_CFG_WZD_TOTAL_AVAILABLE_STORAGE_TITLE",
				Double.toString(totalAvailableStorage));
		
		getTotalAvailableStorageLabel().setText(totalAvailableGBLabel);

		LogUtilities.logExit(this, "updateTotalAvailableStorage()", null);
	}	
	
	
	/**
	 * Updates the number of total available Volumes
	 * This method can be called at step init and when for GUI component update events.
	 */
	protected void updateTotalAvailableVolumes()
	{
		LogUtilities.logEntry(this, "updateTotalAvailableVolumes()", null);
		
		int totalAvailableVolumes = 0;
		
		//Update free volumes
		try 
		{
			//save necessary values for available volumes
			saveValuesForAvailableVolumes();
			// If the model call fails, the label shows 0.
			totalAvailableVolumes = getWizardModel().getResultingTotalAvailableVolumes(false); 
		} 
		catch (ConsoleException e)
		{
			addMessage(e);
			LogUtilities.logError(this, "updateTotalAvailableVolumes()", e);
		}
		
		String totalAvailableVolumesLabel = getPage().getString(
				"RLB_EXP_CFG_WZD_TOTAL_AVAILABLE_VOLUMES_TITLE",
				Integer.toString(totalAvailableVolumes));
		
		getTotalAvailableVolumesTextComp().setText(totalAvailableVolumesLabel);

		LogUtilities.logExit(this, "updateTotalAvailableVolumes()", null);
	}
	
	
}
