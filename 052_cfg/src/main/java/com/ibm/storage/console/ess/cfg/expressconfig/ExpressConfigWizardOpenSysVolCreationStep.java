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
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeBean;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.gui.WDoubleTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * The ExpressConfigWizardOpenSysVolCreationStep class represents the Creating Volume for Open Systems step of 
 * the Express Configuration Wizard. It provides GUI which allows the user to input information
 * on parameters of storage, host and RAID, provides dynamic correction of errors and process
 * transition of the whole Wizard in the navigation.
 */
public class ExpressConfigWizardOpenSysVolCreationStep extends EssWizardStep
{
    /** ID of the radio buttons group for UI-element which presents types of RAID. */
    private static final String RAID_TYPE_RADIO = "RAIDType";
    /** ID of the combo box for UI-element which presents capacity of storage which we can select. */
    private static final String AMOUNT_CONFIG_COMBO = "amountConfigCombo";
    /** Name of the text entry for the capacity of storage which user can define by himself. */
    private static final String USR_DEF_GB_ENTRY_NAME = "userDefinedGb";
    /** Name of the text entry for the capacity of storage in percents which user can define by himself. */
    private static final String USR_DEF_PERCENT_ENTRY_NAME = "userDefinedPercent";
    /** Name of the text entry for the number of GB in the volume that will be created by the system. */
    private static final String VOL_SIZE_ENTRY_NAME = "volumeSize";
    /** Name of the text entry for the number of volumes that will be created by the system. */
    private static final String VOL_QUANTITY_ENTRY_NAME = "volumeQuantity";
    /** ID of the calculate button. */
    private static final String CALC_BUTTON = "calculateButton";
    /** ID of the create host check box. */
    private static final String CREATE_HOST_CHECK = "createHostCheck";

    /** String id of Error message to ESSNI for Express Configuration (getEssID). */
    private String essIdEssniErrorMessageId = null;

    /** String id of General Instruction message. */
    private String generalInstrMessageId = null;

    /** String id of Error message to ESSNI for Express Configuration (getMaxAvailableVolumeSize). */
    private String maxAvailableVolumeSizeEssniErrorMessageId = null;

    /** String id of message that values need to be recalculated. */
    private String needRecalculateMessageId = null;

    /** String id of error message that user need press Calculate button. */
    private String pressCalcButtonMessageId = null;

    /** String id of Error message to ESSNI for Express Configuration (getStorageCapacity). */
    private String storageCapacityEssniErrorMessageId = null;

    /** String id of Error message to ESSNI for Express Configuration (getResultingTotalAvailableStorage). */
    private String totalAvailableStorageEssniErrorMessageId = null;

    /** String id of Error message to ESSNI for Express Configuration (getResultingMaxAvailableVolumeQuantity). */
    private String totalAvailableVolumesEssniErrorMessageId = null;

    /** String id of Error message that user inputted too big value in a text field inputting amount of volume. */
    private String usrDefBigValueMessageId = null;

    /** String id of Error message that user inputted invalid format in a text field inputting amount of volume. */
    private String usrDefInvalidFormatMessageId = null;

    /** String id of Error message that user need to input usrDef or VolQuantity. */
    private String usrDefOrVolQuantityRequiredMessageId = null;

    /** String id of Error message that user need to input usrDef or VolSize. */
    private String usrDefOrVolSizeRequiredMessageId = null;

    /** String id of Error message that user inputted invalid format in a text field inputting Volume Quantity. */
    private String volQuantityInvalidFormatMessageId = null;

    /** String id of Error message that user inputted invalid value in a text field inputting Volume Quantity. */
    private String volQuantityInvalidValueMessageId = null;

    /** String id of Error message that user inputted invalid format in a text field inputting Volume Size. */
    private String volSizeInvalidFormatMessageId = null;

    /** String id of Error message that user inputted invalid value in a text field inputting Volume Size. */
    private String volSizeInvalidValueMessageId = null;

    /** String id of Error message that user need to input volSize or VolQuantity. */
    private String volSizeOrVolQuantityRequiredMessageId = null;

    /** String id of Error message to ESSNI for Express Configuration (getVolumeQuantity). */
    private String volumeQuantityEssniErrorMessageId = null;
    /** String id of Error message to ESSNI for Express Configuration (getVolumeSize). */
    private String volumeSizeEssniErrorMessageId = null;

    /** 
      * Instance of WButton object which when pressed User will calculate corresponding volume parameters based 
      * on previously entered for LUN. 
      */
    private WButton calcButton;
    /**
     * Instance of WCheckBox object which when checked User will specify a new host, another existing hosts will be removed. 
     * When unchecked, existing host of ESS will be kept.  
     */
    private WCheckBox createHostCheckBox;
    /** Instance of WComboBox object which represents capacity of storage which we can select.  */
    private WComboBox amountConfigComboBox;

    /** Instance of WDoubleTextEntry object which represents the capacity of storage which user can define by himself.  */
    private WDoubleTextEntry usrDefGbTextEntry;

    /** Instance of WNumberTextEntry object which represents the capacity of storage in percents which user can define by himself.  */
    private WNumberTextEntry usrDefPercentTextEntry;

    /** Number of volumes that will be created by the system. */
    private WNumberTextEntry volQuantityTextEntry;

    /** Number of GB in the volume that will be created by the system. */
    private WNumberTextEntry volSizeTextEntry;
    /** Instance of WRadioButtonGroup object which will hold types of RAIDs.  */
    private WRadioButtonGroup raidTypeRadioButtonGroup;

    /** Instance of WTextComponent object which will hold value of Total Available Storage.  */
    private WTextComponent availStorageTextComponent;

    /** Instance of WTextComponent object which will hold value of Total Available Volumes.  */
    private WTextComponent availVolumesTextComponent;

    /** Step Bean for this Step. */
    private ExpressConfigWizardOpenSysVolCreationStepBean stepBean;

    /**
     * Constructor.
     */
    public ExpressConfigWizardOpenSysVolCreationStep()
    {
        super();
    }

    /**
     * Getter for amountConfigComboBox UI-element.
     * UI-element which represents capacity of storage which we can select.
     * @return instance of amountConfigComboBox UI-element. 
     * @throws ConsoleException when EssModel used during construction in not initialized.
     */
	public WComboBox getAmountConfigComboBox() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getAmountConfigCombo()", null);
		// The box and its listener are created on the first call only; later calls return the same
		// instance.
		if (null == amountConfigComboBox)
		{
			amountConfigComboBox =
				PsUtilities.createComboBox(
					AMOUNT_CONFIG_COMBO,
					getPage().getString("RLB_EXP_CFG_WZD_STORAGE_PERCENT_TO_CONFIGURE_TITLE"),
					((ExpressConfigWizard) getPage()).getModel().getAmountConfigComboModel());
			amountConfigComboBox.setLabelVisible(false);
			amountConfigComboBox.addCommandListener(new ICommandListener()
			{
				public void commandPerformed(CommandEvent ce)
				{
					// remove all messages as "capacity" has been changed
					removeAllMessages();

					// Any change of selection clears both user-defined entries, so a preset or a
					// new user value always starts from empty text.
					getUsrDefGbTextEntry().setText("");
					getUsrDefPercentTextEntry().setText("");
					// Size and quantity are cleared only when a user-defined entry was in status
					// 2. Otherwise they keep their values across the change.
					if(getUsrDefGbTextEntry().getStatus() == 2 || getUsrDefPercentTextEntry().getStatus() == 2){
						getUsrDefGbTextEntry().setStatus(0);
						getUsrDefPercentTextEntry().setStatus(0);

						// reset previous value in volume size and volume quantity fields
						getVolSizeTextEntry().setStatus(0);
						getVolQuantityTextEntry().setStatus(0);
						getVolSizeTextEntry().setText("");
						getVolQuantityTextEntry().setText("");
					}

					// An empty selection matches neither user-defined label, so the checks below
					// also leave both entries disabled.
					if(getSelectedAmountConfigComboItem()!= null && getSelectedAmountConfigComboItem().equals("")){
						getUsrDefGbTextEntry().setEnabled(false);
						getUsrDefPercentTextEntry().setEnabled(false);
					}
					if(getSelectedAmountConfigComboItem()!= null && getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_GB"))){
						getUsrDefGbTextEntry().setEnabled(true);
					}
					else{
						getUsrDefGbTextEntry().setEnabled(false);
					}
					if(getSelectedAmountConfigComboItem()!= null && getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_PERCENT"))){
						getUsrDefPercentTextEntry().setEnabled(true);
					}
					else{
						getUsrDefPercentTextEntry().setEnabled(false);
					}
					if(getSelectedAmountConfigComboItem()!= null && 
							(getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_PERCENT_100")) ||
									getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_PERCENT_75")) ||
									getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_PERCENT_50")) ||
									getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_PERCENT_25")))){
						// The label is parsed up to its '%' sign, so each preset resource string
						// must start with an integer directly followed by '%'.
						int percent = getNumberFromPercent(getSelectedAmountConfigComboItem());
						double totalAvailStorage = -1;
						try{
							// The result is unused. A failure is only added as a message, and the
							// total is still read below.
							getExpressConfigModel().getEssID();
						}catch (ConsoleException cex) {
							// process exception
							addMessage(cex);
						}
						try {
							totalAvailStorage = getExpressConfigModel().getResultingTotalAvailableStorage();
						}
						catch (ConsoleException cex) {
							// process exception
							addMessage(cex);
							return;
						}

						// The preset is written into the GB entry as GB, which
						// getAmountOfUnusedNumber reads back. For example, 75 percent of 800.0 GB
						// writes "600.0".
						getUsrDefGbTextEntry().setText(Double.toString(((double)percent*totalAvailStorage)/100));
					}
				}
			});
		}
		LogUtilities.logExit(this, "getAmountConfigCombo()", null);
		return amountConfigComboBox;
	}

	/**
	 * Getter for amountToConfigList UI-element EssModel.
	 * UI-element represents path of storage which user can select.
	 * @return instance of amountToConfigList EssModel. 
	 */
	public EssListModel getAmountToConfigListModel()
	{
		LogUtilities.logEntry(this, "getAmountToConfigListModel()", null);
		// Returns null when the model cannot supply the list, after adding the error as a message.
		EssListModel model = null;
		try {
			model = ((ExpressConfigWizard) getPage()).getModel().getAmountConfigComboModel();
		} catch (ConsoleException ce) {
			addMessage (ce);
		}
		LogUtilities.logExit(this, "getAmountToConfigListModel()", null);
		return model;
	}

	/**
	 * Getter for availStorageTextComponent UI-element.
	 * UI-element represents Total Available Storage. 
	 * @return instance of availStorageTextComponent UI-element. 
	 * @throws ConsoleException when EssModel used during construction in not initialized.
	 */
	public WTextComponent getAvailStorageTextComponent() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getAvailStorageTextComponent()", null);
		if(availStorageTextComponent == null){
			availStorageTextComponent = PsUtilities.createTextComponent("");
		}
		LogUtilities.logExit(this, "getAvailStorageTextComponent()", null);
		return availStorageTextComponent;
	}

	/**
	 * Getter for availVolumesTextComponent UI-element.
	 * UI-element represents Total Available Volumes. 
	 * @return instance of availVolumesTextComponent UI-element. 
	 * @throws ConsoleException when EssModel used during construction in not initialized.
	 */
	public WTextComponent getAvailVolumesTextComponent() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getAvailVolumesTextComponent()", null);
		if(availVolumesTextComponent == null){
			availVolumesTextComponent = PsUtilities.createTextComponent("");
		}
		LogUtilities.logExit(this, "getAvailVolumesTextComponent()", null);
		return availVolumesTextComponent;
	}

	/**
	 * Getter for calculate UI-element.
	 * When pressed, the missing volume parameters are calculated from the entered ones.
	 * @return instance of calcButton UI-element. 
	 */
	public WButton getCalcButton()
	{
		LogUtilities.logEntry(this, "getCalcButton()", null);
		if (null == calcButton) {
			calcButton =
				PsUtilities.createButton(
					CALC_BUTTON,
					getPage().getString("RLB_EXP_CFG_WZD_CALCULATE_BTN"),
					true);
			calcButton.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent ce) {
					
					// Nothing is calculated while any entry holds status 2, and the messages for
					// that entry stay shown.
					if(getUsrDefGbTextEntry().getStatus() != 2 && getUsrDefPercentTextEntry().getStatus() != 2 
							&& getVolSizeTextEntry().getStatus() != 2 && getVolQuantityTextEntry().getStatus() != 2){

						// as these are all errors which can be corrected on this step panel, we remove and reset all messages
						removeAndResetMessages();
						
						try{
							// A getEssID failure is only reported here; the calculation below
							// still goes ahead.
							getExpressConfigModel().getEssID();
						}catch (ConsoleException cex) {
							// process exception
							setEssIdEssniErrorMessageId(addMessage(cex));
						}
						// Each value is -1 when its field is empty or does not parse. The branches
						// below choose what to derive from which of the three are filled.
						double amountOfUnusedNumber = getAmountOfUnusedNumber();
						int volSizeNumber = getVolSizeNumber();
						int volQuantityNumber = getVolQuantityNumber();

						// With nothing entered, only the general instruction message is shown.
						if(amountOfUnusedNumber == -1 && volSizeNumber == -1 && volQuantityNumber == -1){
							setGeneralInstrMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_OPEN_SYSTEMS_GENERAL_INSTR)));
						}
						// we only know amountOfUnused
						else if (amountOfUnusedNumber != -1 && volSizeNumber == -1 && volQuantityNumber == -1){
							setVolSizeOrVolQuantityRequiredMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_OPEN_SYSTEMS_VOL_SIZE_OR_VOL_QUANTITY_REQUIRED)));
						}
						// we only know volSize
						else if (amountOfUnusedNumber == -1 && volSizeNumber != -1 && volQuantityNumber == -1){
							setUsrDefOrVolQuantityRequiredMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_OR_VOL_QUANTITY_REQUIRED)));
						}
						// we only know volQuantity
						else if (amountOfUnusedNumber == -1 && volSizeNumber == -1 && volQuantityNumber != -1){
							setUsrDefOrVolSizeRequiredMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_OR_VOL_SIZE_REQUIRED)));
						}
						// we know usrDef and volSize
						else if (amountOfUnusedNumber != -1 && volSizeNumber != -1 && volQuantityNumber == -1){

							// Only the missing value is written back. If the model call fails, the
							// field keeps its text and the error is added as a message.
							int volQuantity = -1;
							try {
								// recalculate volQuantity
								volQuantity = getExpressConfigModel().calcVolumeQuantityOpenSystems(amountOfUnusedNumber, volSizeNumber);
								getVolQuantityTextEntry().setText(Integer.toString(volQuantity));
							}
							catch (ConsoleException cex) {
								// process exception
								setVolumeQuantityEssniErrorMessageId(addMessage(cex));
							}
						}

						// we know usrDef and volQuantity
						else if (amountOfUnusedNumber != -1 && volSizeNumber == -1 && volQuantityNumber != -1)
						{
							int volSize = 0;
							try {
								// recalculate volSize
								volSize = getExpressConfigModel().calcVolumeSizeOpenSystems(amountOfUnusedNumber, volQuantityNumber);
								getVolSizeTextEntry().setText(Integer.toString(volSize));
							}
							catch (ConsoleException cex) {
								// process exception
								setVolumeSizeEssniErrorMessageId(addMessage(cex));
							}
						}

						// we know volSize and volQuantity
						else if (amountOfUnusedNumber == -1 && volSizeNumber != -1 && volQuantityNumber != -1){
							// Capacity is a double while size and quantity are ints, so the GB
							// entry receives Double.toString output such as "400.0".
							double usrDef = 0;
							try {
								// recalculate usrDef
								usrDef = getExpressConfigModel().calcStorageCapacityOpenSystems(volSizeNumber, volQuantityNumber);
								// select the user defined GB option for the calculated capacity
								getAmountConfigComboBox().setSelectedObject(getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_GB"));
								getUsrDefGbTextEntry().setText(Double.toString(usrDef));
								// Only the GB entry stays editable, matching the user-defined GB
								// selection made just above.
								getUsrDefGbTextEntry().setEnabled(true);
								getUsrDefPercentTextEntry().setEnabled(false);
							}
							catch (ConsoleException cex) {
								// process exception
								setStorageCapacityEssniErrorMessageId(addMessage(cex));
							}
						}
						// we know all three values
						else if (amountOfUnusedNumber != -1 && volSizeNumber != -1 && volQuantityNumber != -1){

							// With all three entered, the quantity is recomputed from amount and
							// size and overwrites the typed quantity. Size and amount are left as
							// entered.
							int volQuantity = 0;
							try {

								volQuantity = getExpressConfigModel().calcVolumeQuantityOpenSystems(amountOfUnusedNumber, volSizeNumber);
								getVolQuantityTextEntry().setText(Integer.toString(volQuantity));
							}
							catch (ConsoleException cex) {
								// process exception
								setVolumeQuantityEssniErrorMessageId(addMessage(cex));
							}
						}
					}
				}

			});
		}
		LogUtilities.logExit(this, "getCalculateButton()", null);
		return calcButton;
	}
	
	/**
	 * Getter for createHostCheckBox object.
	 * UI-element which when checked user will specify a new host, another existing hosts will be removed.
	 * When unchecked, existing host of ESS will be kept. 
	 * @return instance of createHostCheckBox UI-element.
	 */
	public WCheckBox getCreateHostCheckBox()
	{
		LogUtilities.logEntry(this, "getCreateHostCheckBox()", null);
		if (null == createHostCheckBox) {
			createHostCheckBox =
				PsUtilities.createCheckBox(
					CREATE_HOST_CHECK,
					null,
					getPage().getString("RLB_EXP_CFG_WZD_CREATE_HOST_TITLE"),
					true);
			createHostCheckBox.addCommandListener(new ICommandListener()
			{
				public void commandPerformed(CommandEvent ce)
				{
					try {
						// Unchecking clears the bean's default flag, so refresh no longer forces
						// the box back on. Checking does not set that flag.
						if (!createHostCheckBox.isChecked()) {
							((ExpressConfigWizard) getPage()).deactivateHostSteps();
							// initialize the createHost initial status
							getStepBean().setCreateHostDefaultChecked(false);
						} else {
							((ExpressConfigWizard) getPage()).activateHostSteps();
						}
					}
					catch (ConsoleException cex) {
						// process exception
						addMessage(cex);
					}

				}
			});
		}
		LogUtilities.logExit(this, "getCreateHostCheckBox()", null);
		return createHostCheckBox;
	}

	/**
	 * Setter for essIdEssniErrorMessageId.
	 * @param The String id of Error message to ESSNI.
	 */
	public void setEssIdEssniErrorMessageId(String essIdEssniErrorMessageId) {
		this.essIdEssniErrorMessageId = essIdEssniErrorMessageId;
	}

	/**
	 * Getter for essIdEssniErrorMessageId.
	 * @return essIdEssniErrorMessageId field.
	 */
	public String getEssIdEssniErrorMessageId() {
		return essIdEssniErrorMessageId;
	}

	/**
	 * Getter for ExpressConfigWizardModel.
	 * @return instance of express configuration wizard model.
	 */
	public ExpressConfigModel getExpressConfigModel()
	{
		return ((ExpressConfigWizard) getPage()).getModel();
	}

	/**
	 * Setter for generalInstrMessageId.
	 * @param string General Instruction message string id. 
	 */
	public void setGeneralInstrMessageId(String string) {
		generalInstrMessageId = string;
	}

	/**
	 * Getter for generalInstrMessageId.
	 * @return generalInstrMessageId field.
	 */
	public String getGeneralInstrMessageId() {
		return generalInstrMessageId;
	}

	/**
	 * Setter for maxAvailableVolumeSizeEssniErrorMessageId.
	 * @param The String id of Error message about maxAvailableVolumeSize to ESSNI.
	 */
	public void setMaxAvailableVolumeSizeEssniErrorMessageId(String maxAvailableVolumeSizeEssniErrorMessageId) {
		this.maxAvailableVolumeSizeEssniErrorMessageId = maxAvailableVolumeSizeEssniErrorMessageId;
	}

	/**
	 * Getter for maxAvailableVolumeSizeEssniErrorMessageId.
	 * @return maxAvailableVolumeSizeEssniErrorMessageId field.
	 */
	public String getMaxAvailableVolumeSizeEssniErrorMessageId() {
		return maxAvailableVolumeSizeEssniErrorMessageId;
	}

	/**
	 * Setter for needRecalculateMessageId.
	 * @param string The String id of message about need to recalculate Volume quantity or Volume size
	 */
	public void setNeedRecalculateMessageId(String string) {
		this.needRecalculateMessageId = string;
	}

	/**
	 * Getter for needRecalculateMessageId.
	 * @return needRecalculateMessageId String
	 */
	public String getNeedRecalculateMessageId() {
		return needRecalculateMessageId;
	}

	/**
	 * Extracts the number in front of the "%" sign of a percent string.
	 * @param percent percent string like "75%".
	 * @return the number, or -1 if the string is empty or cannot be parsed.
	 */
	public int getNumberFromPercent(String percent){
		LogUtilities.logEntry(this, "getNumberFromPercent", null);
		int i = -1;
		// Null or empty input gives -1 without a message. A parse failure adds a message and also
		// gives -1.
		if(percent != null && percent.length() > 0){
			// get index of the "%" in a string
			int index = percent.indexOf("%");
			// Everything before the first '%' must be an integer. "75%" gives 75, while " 75%"
			// fails to parse.
			try{
				// extract number from 1 to index by parsing the whole string contains number and "%",
				// like "76%" etc
				i = Integer.parseInt(percent.substring(0, index));
			}
			catch(NumberFormatException nfe)
			{
				// process exception
				addMessage(new ConsoleException(nfe.getMessage()));
			}
		}
		LogUtilities.logExit(this, "getNumberFromPercent", i + "");
		return i;
	}

	/**
	 * Setter for pressCalcButtonMessageId.
	 * @param string The String id of Error message that user need press calculate button.
	 */
	public void setPressCalcButtonMessageId(String string) {
		pressCalcButtonMessageId = string;
	}

	/**
	 * Getter for pressCalcButtonMessageId.
	 * @return pressCalcButtonMessageId field.
	 */
	public String getPressCalcButtonMessageId() {
		return pressCalcButtonMessageId;
	}

	/**
	 * Getter for raidTypeRadioButtonGroup UI-element.
	 * UI-element represents RAID types.
	 * @return instance of raidTypeRadioButtonGroup UI-element. 
	 * @throws ConsoleException when EssModel used during construction in not initialized.
	 */
	public WRadioButtonGroup getRaidTypeRadioButtonGroup() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getRaidTypeRadioButtonGroup()", null);
		if (raidTypeRadioButtonGroup == null) {
			raidTypeRadioButtonGroup =
				PsUtilities.createRadioButtonGroup(
					RAID_TYPE_RADIO,
					((ExpressConfigWizard) getPage()).getModel().getRaidTypeComboModel());

			raidTypeRadioButtonGroup.setLabel(getPage().getString("RLB_EXP_CFG_WZD_RAID_TYPE_TITLE"));

			// Index 0 is the default RAID type. refresh selects it again while the bean's default
			// flag is set.
			raidTypeRadioButtonGroup.setLabelVisible(false);
			// set default RAID type for ess model
			raidTypeRadioButtonGroup.setSelectedIndex(0);
			raidTypeRadioButtonGroup.addCommandListener(new ICommandListener()
			{
				// A different index clears the bean's default-selected flag. Selecting index 0
				// again does not set it back.
				public void commandPerformed(CommandEvent ce)
				{
					// set the value in the bean
					getStepBean().setRaidType(getSelectedRaidType());
					// If user has selected a different RAID type then set default selected in the bean to false.
					if(raidTypeRadioButtonGroup.getSelectedIndex() != 0){
						// set default selected in the bean to false
						getStepBean().setRaidTypeDefaultSelected(false);
					}

					// reset capacity state
					try {
						// The capacity goes back to the first combo entry, and every size is
						// cleared both in the fields and in the bean. -1 in the bean is what
						// refresh reads as empty.
						getAmountConfigComboBox().setSelectedIndex(0);
					} catch (ConsoleException cex) {
						// process exception
						addMessage(cex);
					}

					// reset all previous sizes if raidType was changed
					getUsrDefGbTextEntry().setText("");
					getUsrDefPercentTextEntry().setText("");
					getVolSizeTextEntry().setText("");
					getVolQuantityTextEntry().setText("");
					getStepBean().setUsrDefGb(-1);
					getStepBean().setUsrDefPercent(-1);
					getStepBean().setAmountOfUnusedStorageToConfig(-1);
					getStepBean().setVolSize(-1);
					getStepBean().setVolQuantity(-1);

					// The totals are read again after the bean holds the new RAID type, then
					// future extent pools are prepared.
					try {
						// reflect what comes out of fill storage
						getAvailStorageTextComponent().setText(Double.toString(getExpressConfigModel().getResultingTotalAvailableStorage()));
						getAvailVolumesTextComponent().setText(Integer.toString(getExpressConfigModel().getResultingMaxAvailableVolumeQuantity()));
						getExpressConfigModel().prepareFutureExtentPools();

					} catch (ConsoleException e) {
						addMessage(e);
					}
				}
			});
		}
		LogUtilities.logExit(this, "getRaidTypeRadioButtonGroup()", null);
		return raidTypeRadioButtonGroup;
	}

	/**
	 * Setter for stepBean variable.
	 * @param stepBean Step Bean for this Step. 
	 */
	public void setStepBean(ExpressConfigWizardOpenSysVolCreationStepBean stepBean)
	{
		this.stepBean = stepBean;
	}

	/**
	 * Getter for stepBean method.
	 * @return stepBean Step Bean for this Step. 
	 */
	public ExpressConfigWizardOpenSysVolCreationStepBean getStepBean()
	{
		return stepBean;
	}

	/**
	 * Setter for storageCapacityEssniErrorMessageId.
	 * @param The String id of Error message to ESSNI for Express Configuration (getStorageCapacity).
	 */
	public void setStorageCapacityEssniErrorMessageId(String storageCapacityEssniErrorMessageId) {
		this.storageCapacityEssniErrorMessageId = storageCapacityEssniErrorMessageId;
	}

	/**
	 * Getter for storageCapacityEssniErrorMessageId.
	 * @return storageCapacityEssniErrorMessageId field.
	 */
	public String getStorageCapacityEssniErrorMessageId() {
		return storageCapacityEssniErrorMessageId;
	}

	/**
	 * Setter for totalAvailableStorageEssniErrorMessageId.
	 * @param The String id of Error message to ESSNI for Express Configuration (getResultingTotalAvailableStorage).
	 */
	public void setTotalAvailableStorageEssniErrorMessageId(String totalAvailableStorageEssniErrorMessageId) {
		this.totalAvailableStorageEssniErrorMessageId = totalAvailableStorageEssniErrorMessageId;
	}

	/**
	 * Getter for totalAvailableStorageEssniErrorMessageId.
	 * @return totalAvailableStorageEssniErrorMessageId field.
	 */
	public String getTotalAvailableStorageEssniErrorMessageId() {
		return totalAvailableStorageEssniErrorMessageId;
	}

	/**
	 * Setter for totalAvailableVolumesEssniErrorMessageId.
	 * @param The String id of Error message to ESSNI for Express Configuration (getResultingMaxAvailableVolumeQuantity).
	 */
	public void setTotalAvailableVolumesEssniErrorMessageId(String totalAvailableVolumesEssniErrorMessageId) {
		this.totalAvailableVolumesEssniErrorMessageId = totalAvailableVolumesEssniErrorMessageId;
	}

	/**
	 * Getter for totalAvailableVolumesEssniErrorMessageId.
	 * @return totalAvailableVolumesEssniErrorMessageId field.
	 */
	public String getTotalAvailableVolumesEssniErrorMessageId() {
		return totalAvailableVolumesEssniErrorMessageId;
	}

	/**
	 * Setter for usrDefBigValueMessageId.
	 * @param string The String id of Error message that user inputting amount of unused storage to big value.
	 */
	public void setUsrDefBigValueMessageId(String string) {
		usrDefBigValueMessageId = string;
	}

	/**
	 * Getter for usrDefBigValueMessageId.
	 * @return usrDefBigValueMessageId field.
	 */
	public String getUsrDefBigValueMessageId() {
		return usrDefBigValueMessageId;
	}

	/**
	 * Getter for usrDefGb UI-element.
	 * UI-element represents amount of storage in GB user defined by himself.
	 * @return instance of usrDefGb UI-element. 
	 */
	public WDoubleTextEntry getUsrDefGbTextEntry()
	{
		LogUtilities.logEntry(this, "getUsrDefGbTextEntry()", null);
		if (null == usrDefGbTextEntry)
		{
			usrDefGbTextEntry =
				PsUtilities.createDoubleTextEntry(
					USR_DEF_GB_ENTRY_NAME,
					getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_GB") + ":",
					20,
					false);
			// Starts disabled. Only the user-defined GB selection or a Calculate that derives the
			// capacity enables it.
			usrDefGbTextEntry.setEnabled(false);
			usrDefGbTextEntry.setLabelPosition(0);
			usrDefGbTextEntry.setSize(12);
			// The lower bound is 1.0 GB. The upper bound is checked by UserDefinedStorageValidator
			// against the total available storage.
			usrDefGbTextEntry.setMinVal(1.0);
			usrDefGbTextEntry.addConsumer(this);
			usrDefGbTextEntry.addValidator(new UserDefinedStorageValidator(this));
		}
		LogUtilities.logExit(this, "getUsrDefGbTextEntry()", null);
		return usrDefGbTextEntry;
	}

	/**
	 * Setter for usrDefInvalidFormatMessageId.
	 * @param string The String id of Error message that user inputting amount of unused storage in invalid format.
	 */
	public void setUsrDefInvalidFormatMessageId(String string) {
		usrDefInvalidFormatMessageId = string;
	}

	/**
	 * Getter for usrDefInvalidFormatMessageId.
	 * @return usrDefInvalidFormatMessageId field.
	 */
	public String getUsrDefInvalidFormatMessageId() {
		return usrDefInvalidFormatMessageId;
	}

	/**
	 * Setter for usrDefOrVolQuantityRequiredMessageId.
	 * @param string The String id of Error message user need input also usrDef or volQuantity.
	 */
	public void setUsrDefOrVolQuantityRequiredMessageId(String string) {
		usrDefOrVolQuantityRequiredMessageId = string;
	}

	/**
	 * Getter for usrDefOrVolQuantityRequiredMessageId.
	 * @return usrDefOrVolQuantityRequiredMessageId field.
	 */
	public String getUsrDefOrVolQuantityRequiredMessageId() {
		return usrDefOrVolQuantityRequiredMessageId;
	}

	/**
	 * Setter for usrDefOrVolSizeRequiredMessageId.
	 * @param string The String id of Error message user need input also usrDef or volSize.
	 */
	public void setUsrDefOrVolSizeRequiredMessageId(String string) {
		usrDefOrVolSizeRequiredMessageId = string;
	}

	/**
	 * Getter for usrDefOrVolSizeRequiredMessageId.
	 * @return usrDefOrVolSizeRequiredMessageId field.
	 */
	public String getUsrDefOrVolSizeRequiredMessageId() {
		return usrDefOrVolSizeRequiredMessageId;
	}

	/**
	 * Getter for usrDefPercent UI-element.
	 * UI-element represents amount of storage in percents user defined by himself.
	 * @return instance of usrDefPercent UI-element. 
	 */
	public WNumberTextEntry getUsrDefPercentTextEntry()
	{
		LogUtilities.logEntry(this, "getUsrDefPercentTextEntry()", null);
		if (null == usrDefPercentTextEntry)
		{
			usrDefPercentTextEntry =
				PsUtilities.createNumberTextEntry(
					USR_DEF_PERCENT_ENTRY_NAME,
					getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_PERCENT") + ":",
					20,
					false);
			usrDefPercentTextEntry.setLabelPosition(0);
			usrDefPercentTextEntry.setSize(12);
			// Three characters are enough for the accepted range of 1 to 100.
			usrDefPercentTextEntry.setMaxLength(3);
			usrDefPercentTextEntry.setMinVal(1);
			usrDefPercentTextEntry.setMaxVal(100);
			usrDefPercentTextEntry.setEnabled(false);
			usrDefPercentTextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getUsrDefPercentTextEntry()", null);
		return usrDefPercentTextEntry;
	}

	/**
	 * Setter for volQuantityInvalidFormatMessageId.
	 * @param string The String id of Error message that user inputting Volume Quantity in invalid format.
	 */
	public void setVolQuantityInvalidFormatMessageId(String string) {
		volQuantityInvalidFormatMessageId = string;
	}

	/**
	 * Getter for volQuantityInvalidFormatMessageId.
	 * @return volQuantityInvalidFormatMessageId field.
	 */
	public String getVolQuantityInvalidFormatMessageId() {
		return volQuantityInvalidFormatMessageId;
	}

	/**
	 * Setter for volQuantityInvalidValueMessageId.
	 * @param string The String id of Error message that user inputting Volume Quantity to invalid value.
	 */
	public void setVolQuantityInvalidValueMessageId(String string) {
		volQuantityInvalidValueMessageId = string;
	}

	/**
	 * Getter for volQuantityInvalidValueMessageId.
	 * @return volQuantityInvalidValueMessageId field.
	 */
	public String getVolQuantityInvalidValueMessageId() {
		return volQuantityInvalidValueMessageId;
	}

	/**
	 * Getter for volQuantity UI-element.
	 * UI-element represents number of volumes that will be created by the system.
	 * @return instance of volQuantity UI-element. 
	 */
	public WNumberTextEntry getVolQuantityTextEntry()
	{
		LogUtilities.logEntry(this, "getVolQuantityTextEntry()", null);
		if (null == volQuantityTextEntry)
		{
			volQuantityTextEntry =
				PsUtilities.createNumberTextEntry(
					VOL_QUANTITY_ENTRY_NAME,
					"3.   " + getPage().getString("RLB_EXP_CFG_WZD_VOLUME_QUANTITY_TITLE"),
					20,
					false);
			volQuantityTextEntry.setEnabled(true);
			volQuantityTextEntry.setLabelPosition(0);
			volQuantityTextEntry.setSize(13);
			// The lower bound is 1. The upper bound is checked by VolumeQuantityValidator against
			// the model's maximum volume quantity.
			volQuantityTextEntry.setMinVal(1);
			volQuantityTextEntry.addConsumer(this);
			volQuantityTextEntry.addValidator(new VolumeQuantityValidator(this));
		}
		LogUtilities.logExit(this, "getVolQuantityTextEntry()", null);
		return volQuantityTextEntry;
	}

	/**
	 * Setter for volSizeInvalidFormatMessageId.
	 * @param string The String id of Error message that user inputting Volume Size in invalid format.
	 */
	public void setVolSizeInvalidFormatMessageId(String string) {
		volSizeInvalidFormatMessageId = string;
	}

	/**
	 * Getter for volSizeInvalidFormatMessageId.
	 * @return volSizeInvalidFormatMessageId field.
	 */
	public String getVolSizeInvalidFormatMessageId() {
		return volSizeInvalidFormatMessageId;
	}

	/**
	 * Setter for volSizeInvalidValueMessageId.
	 * @param string The String id of Error message that user inputting Volume Size to invalid value.
	 */
	public void setVolSizeInvalidValueMessageId(String string) {
		volSizeInvalidValueMessageId = string;
	}

	/**
	 * Getter for volSizeInvalidValueMessageId.
	 * @return volSizeInvalidValueMessageId field.
	 */
	public String getVolSizeInvalidValueMessageId() {
		return volSizeInvalidValueMessageId;
	}

	/**
	 * Setter for volSizeOrVolQuantityRequiredMessageId.
	 * @param string The String id of Error message user need input also volSize or volQuantity.
	 */
	public void setVolSizeOrVolQuantityRequiredMessageId(String string) {
		volSizeOrVolQuantityRequiredMessageId = string;
	}

	/**
	 * Getter for volSizeOrVolQuantityRequiredMessageId.
	 * @return volSizeOrVolQuantityRequiredMessageId field.
	 */
	public String getVolSizeOrVolQuantityRequiredMessageId() {
		return volSizeOrVolQuantityRequiredMessageId;
	}

	/**
	 * Getter for volSize UI-element.
	 * UI-element represents GB in the volume that will be created by the system.
	 * @return instance of volSize UI-element. 
	 */
	public WNumberTextEntry getVolSizeTextEntry()
	{
		LogUtilities.logEntry(this, "getVolSizeTextEntry()", null);
		if (null == volSizeTextEntry)
		{
			volSizeTextEntry =
				PsUtilities.createNumberTextEntry(
					VOL_SIZE_ENTRY_NAME,
					"2.   " + getPage().getString("RLB_EXP_CFG_WZD_VOLUME_SIZE_TITLE"),
					20,
					false);
			volSizeTextEntry.setEnabled(true);
			volSizeTextEntry.setLabelPosition(0);
			volSizeTextEntry.setSize(6);
			// The lower bound is 1. The upper bound is checked by VolumeSizeValidator against the
			// model's maximum volume size.
			volSizeTextEntry.setMinVal(1);
			volSizeTextEntry.addConsumer(this);
			volSizeTextEntry.addValidator(new VolumeSizeValidator(this));
		}
		LogUtilities.logExit(this, "getVolSizeTextEntry()", null);
		return volSizeTextEntry;
	}

	/**
	 * Setter for volumeQuantityEssniErrorMessageId.
	 * @param The String id of Error message to ESSNI for Express Configuration (getVolumeQuantity).
	 */
	public void setVolumeQuantityEssniErrorMessageId(String volumeQuantityEssniErrorMessageId) {
		this.volumeQuantityEssniErrorMessageId = volumeQuantityEssniErrorMessageId;
	}

	/**
	 * Getter for volumeQuantityEssniErrorMessageId.
	 * @return volumeQuantityEssniErrorMessageId field.
	 */
	public String getVolumeQuantityEssniErrorMessageId() {
		return volumeQuantityEssniErrorMessageId;
	}

	/**
	 * Setter for volumeSizeEssniErrorMessageId.
	 * @param The String id of Error message to ESSNI for Express Configuration (getVolumeSize).
	 */
	public void setVolumeSizeEssniErrorMessageId(String volumeSizeEssniErrorMessageId) {
		this.volumeSizeEssniErrorMessageId = volumeSizeEssniErrorMessageId;
	}

	/**
	 * Getter for volumeSizeEssniErrorMessageId.
	 * @return volumeSizeEssniErrorMessageId field.
	 */
	public String getVolumeSizeEssniErrorMessageId() {
		return volumeSizeEssniErrorMessageId;
	}

	/**
	 * Method creates instances of UI-elements which will be included in this step of Express Configuration Wizard.
	 * It creates and return root UI-element which contains other inner UI-elements in a tree hierarchy. 
	 * Tree hierarchy will be included in the Express Configuration Wizard.
	 * @return WContainer instance of root UI-style element
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);

		setTitle(
			getPage().getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_STEP_TITLE"));
		setDescription(getPage().getString("RFU_EXP_CFG_WZD_OPEN_SYSTEMS_STEP_DESCRIPTION"));
		setTabText(getPage().getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_STEP_TAB_TITLE"));

		/* Layout for the whole panel. */
		WBoxLayout mainLayout = new WBoxLayout();
		mainLayout.setGap(10);


		WBoxLayout raidTypeLayout = new WBoxLayout();
		raidTypeLayout.add(PsUtilities.createTextComponent(
				getPage().getString("RLB_EXP_CFG_WZD_RAID_TYPE_TITLE") + ":"));
		WEmbeddedForm raidTypeEmbededForm = new WEmbeddedForm();
		raidTypeEmbededForm.add(getRaidTypeRadioButtonGroup());
		raidTypeLayout.add(raidTypeEmbededForm);
		mainLayout.add(raidTypeLayout);

		WBoxLayout availStorageLayout = new WBoxLayout("horizontal");
		availStorageLayout.setWidth(null);
		availStorageLayout.setGap(5);
		availStorageLayout.add(PsUtilities.createTextComponent(
				getPage().getString("RLB_EXP_CFG_WZD_TOTAL_AVAIL_STORAGE") + ": "));
		availStorageLayout.add(getAvailStorageTextComponent());
		availStorageLayout.add(PsUtilities.createTextComponent(" GB"));
		mainLayout.add(availStorageLayout);

		mainLayout.add(PsUtilities.createTextComponent(
				getPage().getString("RLB_EXP_CFG_WZD_SEL_AMOUNT_OF_UNUSED") + ":"));

		WBoxLayout fillInstrTextLayout = new WBoxLayout("horizontal");
		fillInstrTextLayout.setGap(20);
		fillInstrTextLayout.add(PsUtilities.createTextComponent(""));
		fillInstrTextLayout.add(PsUtilities.createTextComponent(
				getPage().getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_FILL_INSTR_TEXT")));
		mainLayout.add(fillInstrTextLayout);
		
		WBoxLayout amountOfUnusedStorageTextLayout = new WBoxLayout("horizontal");
		amountOfUnusedStorageTextLayout.setGap(20);
		amountOfUnusedStorageTextLayout.add(PsUtilities.createTextComponent(""));
		// The labels 1 to 3 number the three values Calculate works from: amount of unused
		// storage, volume size (2.) and volume quantity (3.).
		amountOfUnusedStorageTextLayout.add(PsUtilities.createTextComponent(
				"1.   " + getPage().getString("RLB_EXP_CFG_WZD_AMOUNT_OF_UNUSED")));

		WBoxLayout usrDefLayout = new WBoxLayout();
		usrDefLayout.setWidth(null);
		usrDefLayout.setGap(5);
		usrDefLayout.add(getUsrDefGbTextEntry());
		usrDefLayout.add(getUsrDefPercentTextEntry());

		WBoxLayout amountUnusedToConfigLayout = new WBoxLayout("horizontal");
		amountUnusedToConfigLayout.setWidth(null);
		amountUnusedToConfigLayout.setGap(40);
		amountUnusedToConfigLayout.add(PsUtilities.createTextComponent(""));
		WEmbeddedForm amountConfigComboEmbeddedForm = new WEmbeddedForm();
		amountConfigComboEmbeddedForm.add(getAmountConfigComboBox());
		amountUnusedToConfigLayout.add(amountConfigComboEmbeddedForm);
		amountUnusedToConfigLayout.add(usrDefLayout);
		
		// add 1.   Amount of unused storage
		WBoxLayout amountOfUnusedStorageToConfigLayout = new WBoxLayout();
		amountOfUnusedStorageToConfigLayout.add(amountOfUnusedStorageTextLayout);
		amountOfUnusedStorageToConfigLayout.add(amountUnusedToConfigLayout);

		WBoxLayout volSizeLayout = new WBoxLayout("horizontal");
		volSizeLayout.setGap(20);
		volSizeLayout.add(PsUtilities.createTextComponent(""));
		volSizeLayout.add(getVolSizeTextEntry());

		WBoxLayout volQuantityLayout = new WBoxLayout("horizontal");
		volQuantityLayout.setGap(20);
		volQuantityLayout.add(PsUtilities.createTextComponent(""));
		volQuantityLayout.add(getVolQuantityTextEntry());

		WBoxLayout calculateLayout = new WBoxLayout("horizontal");
		calculateLayout.setGap(20);
		calculateLayout.setWidth(null);
		calculateLayout.add(PsUtilities.createTextComponent(""));
		calculateLayout.add(getCalcButton());
		calculateLayout.add(PsUtilities.createTextComponent(
				getPage().getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_TOTAL_AVAIL_VOL") + ": "));
		calculateLayout.add(getAvailVolumesTextComponent());

		WBoxLayout computeLayout = new WBoxLayout();
		computeLayout.setGap(10);
		computeLayout.add(amountOfUnusedStorageToConfigLayout);
		computeLayout.add(volSizeLayout);
		computeLayout.add(volQuantityLayout);
		computeLayout.add(calculateLayout);
		WEmbeddedForm computeEmbeddedForm = new WEmbeddedForm();
		computeEmbeddedForm.add(computeLayout);
		mainLayout.add(computeEmbeddedForm);
		
		WEmbeddedForm createHostEmbeddedForm = new WEmbeddedForm();
		createHostEmbeddedForm.add(getCreateHostCheckBox());
		WBoxLayout createHostLayout = new WBoxLayout("horizontal");
		createHostLayout.setGap(20);
		createHostLayout.add(PsUtilities.createTextComponent(""));
		createHostLayout.add(createHostEmbeddedForm);
		mainLayout.add(createHostLayout);

		mainLayout.add(PsUtilities.createTextComponent(""));


		add(mainLayout);

		LogUtilities.logExit(this, "create", null);
		return mainLayout;
	}

	/**
	 * Step-specific operation that will be performed on user input during REFRESH operation in process of 
	 * transitions between steps. 
	 * Some actions after refresh operation are: 
	 * - remove existing and reset all messages,
	 * - prepare future extent pools,
	 * - reflect what comes out of fill storage and restore the values from the step bean. 
	 * @throws ConsoleException when we get error from ESS
	 */
	public void refresh() throws MultipleConsoleExceptions, ConsoleException
	{
		LogUtilities.logEntry(this, "refresh()", null);
		super.refresh();

		// as these are all errors which can be corrected on this step panel, we remove and reset all messages
		removeAndResetMessages();

		// The extent pools are prepared before the totals below are read.
		getExpressConfigModel().prepareFutureExtentPools();

		// reflect what comes out of fill storage
		getAvailStorageTextComponent().setText(Double.toString(getExpressConfigModel().getResultingTotalAvailableStorage()));
		getAvailVolumesTextComponent().setText(Integer.toString(getExpressConfigModel().getResultingMaxAvailableVolumeQuantity()));

		if(getStepBean().isRaidTypeDefaultSelected()){
			getRaidTypeRadioButtonGroup().setSelectedIndex(0);
		}
		// -1 in the bean means never entered, or cleared by a RAID type change. The entry is then
		// emptied and its status reset to 0; the two user-defined entries are also disabled. A
		// saved value is written back without changing the enabled state.
		if(getStepBean().getUsrDefGb() != -1){
			getUsrDefGbTextEntry().setText(Double.toString(getStepBean().getUsrDefGb()));			
		}
		else{
			getUsrDefGbTextEntry().setText("");
			getUsrDefGbTextEntry().setStatus(0);
			getUsrDefGbTextEntry().setEnabled(false);
		}
		if(getStepBean().getUsrDefPercent() != -1){
			getUsrDefPercentTextEntry().setText(Integer.toString(getStepBean().getUsrDefPercent()));			
		}
		else{
			getUsrDefPercentTextEntry().setText("");
			getUsrDefPercentTextEntry().setStatus(0);
			getUsrDefPercentTextEntry().setEnabled(false);
		}
		if(getStepBean().getVolSize() != -1){
			getVolSizeTextEntry().setText(Integer.toString(getStepBean().getVolSize()));			
		}
		else{
			getVolSizeTextEntry().setText("");
			getVolSizeTextEntry().setStatus(0);
		}
		if(getStepBean().getVolQuantity() != -1){
			getVolQuantityTextEntry().setText(Integer.toString(getStepBean().getVolQuantity()));			
		}
		else{
			getVolQuantityTextEntry().setText("");
			getVolQuantityTextEntry().setStatus(0);
		}

		// CreateHost checkbox: if true in bean then checked
		if(getStepBean().isCreateHostDefaultChecked()){
			getCreateHostCheckBox().setChecked(true);
		}
		// A false flag in the bean leaves the box as it is. The host steps always follow the box's
		// current state.
		if(!getCreateHostCheckBox().isChecked()){
			((ExpressConfigWizard) getPage()).deactivateHostSteps();
		}
		else{
			((ExpressConfigWizard) getPage()).activateHostSteps();
		}

		LogUtilities.logExit(this, "refresh", null);
	}

	/**
	 * Remove all previous messages and reset instances of String Ids of error messages.
	 * We should remove all messages as these are all errors which can be corrected on this step panel,
	 * so when we come to this step panel we have always clear (without messages) presentation.
	 */
	public void removeAndResetMessages(){
		LogUtilities.logEntry(this, "removeAndResetMessages", null);
		// Each id is set to null after its message is removed, so a second call does not remove it
		// again, and a later addMessage can record a fresh id.
		if(getGeneralInstrMessageId() != null){
			removeMessage(getGeneralInstrMessageId());
			setGeneralInstrMessageId(null);
		}
		if(getVolSizeOrVolQuantityRequiredMessageId() != null){
			removeMessage(getVolSizeOrVolQuantityRequiredMessageId());
			setVolSizeOrVolQuantityRequiredMessageId(null);
		}
		if(getUsrDefOrVolQuantityRequiredMessageId() != null){
			removeMessage(getUsrDefOrVolQuantityRequiredMessageId());
			setUsrDefOrVolQuantityRequiredMessageId(null);
		}
		if(getUsrDefOrVolSizeRequiredMessageId() != null){
			removeMessage(getUsrDefOrVolSizeRequiredMessageId());
			setUsrDefOrVolSizeRequiredMessageId(null);
		}
		if(getPressCalcButtonMessageId() != null){
			removeMessage(getPressCalcButtonMessageId());
			setPressCalcButtonMessageId(null);
		}
		if(getUsrDefBigValueMessageId() != null){
			removeMessage(getUsrDefBigValueMessageId());
			setUsrDefBigValueMessageId(null);
		}
		if(getVolSizeInvalidValueMessageId() != null){
			removeMessage(getVolSizeInvalidValueMessageId());
			setVolSizeInvalidValueMessageId(null);
		}
		if(getVolQuantityInvalidValueMessageId() != null){
			removeMessage(getVolQuantityInvalidValueMessageId());
			setVolQuantityInvalidValueMessageId(null);
		}
		if(getNeedRecalculateMessageId() != null){
			removeMessage(getNeedRecalculateMessageId());
			setNeedRecalculateMessageId(null);
		}
		if(getTotalAvailableStorageEssniErrorMessageId() != null){
			removeMessage(getTotalAvailableStorageEssniErrorMessageId());
			setTotalAvailableStorageEssniErrorMessageId(null);
		}
		if(getMaxAvailableVolumeSizeEssniErrorMessageId() != null){
			removeMessage(getMaxAvailableVolumeSizeEssniErrorMessageId());
			setMaxAvailableVolumeSizeEssniErrorMessageId(null);
		}
		if(getTotalAvailableVolumesEssniErrorMessageId() != null){
			removeMessage(getTotalAvailableVolumesEssniErrorMessageId());
			setTotalAvailableVolumesEssniErrorMessageId(null);
		}
		if(getEssIdEssniErrorMessageId() != null){
			removeMessage(getEssIdEssniErrorMessageId());
			setEssIdEssniErrorMessageId(null);
		}
		if(getStorageCapacityEssniErrorMessageId() != null){
			removeMessage(getStorageCapacityEssniErrorMessageId());
			setStorageCapacityEssniErrorMessageId(null);
		}
		if(getVolumeQuantityEssniErrorMessageId() != null){
			removeMessage(getVolumeQuantityEssniErrorMessageId());
			setVolumeQuantityEssniErrorMessageId(null);
		}
		if(getVolumeSizeEssniErrorMessageId() != null){
			removeMessage(getVolumeSizeEssniErrorMessageId());
			setVolumeSizeEssniErrorMessageId(null);
		}
		LogUtilities.logExit(this, "removeAndResetMessages", null);
	}

	/**
	 * Step-specific operation that will be performed on user input during VALIDATE operation in process of 
	 * transitions between steps. 
	 * Validation of Step is performed and if one of the validations fails then dont proceed to the next step.
	 * @param tc TriggerContext which identifies event source.
	 * @param comp WComponent UI-element which has thrown the event VALIDATE.
	 * @param newValue new value to save after validation operations will be finished.
	 * @return flag of successful of validation operation.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
	{
		LogUtilities.logEntry(this, "validate()", null);
		boolean validate = true;
		
		// validate only when none of the entry fields is in error status
		if(getUsrDefGbTextEntry().getStatus() != 2 && getUsrDefPercentTextEntry().getStatus() != 2 
				&& getVolSizeTextEntry().getStatus() != 2 && getVolQuantityTextEntry().getStatus() != 2){

			// as these are all errors which can be corrected on this step panel, we remove and reset all messages
			removeAndResetMessages();
			
			// Unlike the Calculate button, a failing getEssID call stops validation here with the
			// error as the only message.
			try{
				getExpressConfigModel().getEssID();
			}catch (ConsoleException cex) {
				// process exception
				setEssIdEssniErrorMessageId(addMessage(cex));
				validate = false;
				return validate;
			}
			double amountOfUnusedNumber = getAmountOfUnusedNumber();
			int volSizeNumber = getVolSizeNumber();
			int volQuantityNumber = getVolQuantityNumber();

			if(amountOfUnusedNumber == -1 && volSizeNumber == -1 && volQuantityNumber == -1){
				setGeneralInstrMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_OPEN_SYSTEMS_GENERAL_INSTR)));
				validate = false;
				return validate;
			}
			// we only know amountOfUnused
			else if (amountOfUnusedNumber != -1 && volSizeNumber == -1 && volQuantityNumber == -1){
				setVolSizeOrVolQuantityRequiredMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_OPEN_SYSTEMS_VOL_SIZE_OR_VOL_QUANTITY_REQUIRED)));
				validate = false;
				return validate;
			}
			// we only know volSize
			else if (amountOfUnusedNumber == -1 && volSizeNumber != -1 && volQuantityNumber == -1){
				setUsrDefOrVolQuantityRequiredMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_OR_VOL_QUANTITY_REQUIRED)));
				validate = false;
				return validate;
			}
			// we only know volQuantity
			else if (amountOfUnusedNumber == -1 && volSizeNumber == -1 && volQuantityNumber != -1){
				setUsrDefOrVolSizeRequiredMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_OR_VOL_SIZE_REQUIRED)));
				validate = false;
				return validate;
			}
			// we know all three values
			else if (amountOfUnusedNumber != -1 && volSizeNumber != -1 && volQuantityNumber != -1){

				// The bean holds the quantity stored by finalize, or -1 after a RAID type change.
				// In the -1 case any entered quantity counts as a change, and the model is told to
				// redo its default volume group selection.
				if(getStepBean().getVolQuantity() != volQuantityNumber){

					// set defSelectionInVolumeGroup to TRUE in the model as we deal with new set of values which 
					// may require changes in the extent pool group
					getExpressConfigModel().setDefaultSelectionInVolumeGroup(true);
				}

				if(amountOfUnusedNumber != -1 && volSizeNumber != -1 && volQuantityNumber != -1){
					// The entered values count as consistent if either derived value matches what
					// was typed. First the quantity is computed from amount and size. Only if that
					// differs is the size computed from amount and quantity. Example: amount
					// 400.0, size 50 and quantity 8 pass at the first compare whenever the model
					// returns 8 for 400.0 and 50. If both compares fail, the recalculate message
					// is added and the step fails.
					int volQuantityCalculated = -1;
					int volSizeCalculated = -1;

					// Validate if the numbers are consistent.
					try {
						// re-calculate
						volQuantityCalculated = getExpressConfigModel().calcVolumeQuantityOpenSystems(amountOfUnusedNumber, volSizeNumber);
					}
					catch (ConsoleException ce) {
						validate = false;
						setVolumeQuantityEssniErrorMessageId(addMessage(ce));
						return validate;
					}
					// now compare calculated and known numbers
					if(volQuantityCalculated == volQuantityNumber){
						validate = true;
					}
					else{
						// second attempt: re-calculate the volume size from the entered quantity
						try {
							volSizeCalculated = getExpressConfigModel().calcVolumeSizeOpenSystems(amountOfUnusedNumber, volQuantityNumber);
						}
						catch (ConsoleException ce) {
							validate = false;
							setVolumeSizeEssniErrorMessageId(addMessage(ce));
							return validate;
						}
						// and now compare again
						if(volSizeCalculated == volSizeNumber){
							validate = true;
						}
						else{
							// we tried to re-calculate twice for different parameters and failed, 
							// so set general instruction message 
							setGeneralInstrMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ISERIES_RECALCULATE_ERRROR)));
							validate = false;
						}
					}
				}
				LogUtilities.logExit(this, "validate()", null);
				return validate;
			}
			// Reached only when exactly two of the three values are entered, because every other
			// mix returned above. Calculate must fill in the third value before the step can pass.
			setPressCalcButtonMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ZSERIES_PRESS_CLACULATE)));
			System.out.println(tc.getCommandPath());
			return false;
		}
		// When any entry holds status 2, the step fails without adding or removing a message, so
		// whatever message that entry raised stays in place.
		return false;
	}
	
	/**
	 * Resolves the capacity the user chose, in GB, with -1 meaning none. A value in the GB entry
	 * wins over the percent entry, which is used only when the GB entry is empty or does not
	 * parse. Example: percent 50 with a total available storage of 800.0 gives 50 * 800.0 / 100 =
	 * 400.0. If the model cannot report the total, the error is added as a message and -1 is
	 * returned, so callers treat the amount as not entered.
	 */
	private double getAmountOfUnusedNumber(){
		LogUtilities.logEntry(this, "getAmountOfUnusedNumber()", null);
		double amountOfUnusedNumber = -1;
		if(getUsrDefNumber() != -1){
			amountOfUnusedNumber = getUsrDefNumber();
		}
		else if(getUserPercentNumber() != -1){
			try {
				amountOfUnusedNumber = (((double)getUserPercentNumber() * getExpressConfigModel().getResultingTotalAvailableStorage())/(double)100);			}
			catch(ConsoleException ce)
			{
				addMessage(ce);
			}
		}
		LogUtilities.logExit(this, "getAmountOfUnusedNumber()", amountOfUnusedNumber + "");
		return amountOfUnusedNumber;
	}

	private String getSelectedAmountConfigComboItem(){
		LogUtilities.logEntry(this, "getSelectedAmountConfigComboItem()", null);
		String selectedComboItem = null;
		try{
			selectedComboItem = (String) getAmountConfigComboBox().getSelectedObject();
		}
		catch (ConsoleException cex) {
			// process exception
			addMessage(cex);
		}
		LogUtilities.logExit(this, "getSelectedAmountConfigComboItem()", selectedComboItem + "");
		return selectedComboItem;
	}
	private NIRaidType getSelectedRaidType(){
		LogUtilities.logEntry(this, "getSelectedRaidType()", null);
		// Only the first selected id is used, and it must be a RaidTypeBean. null is returned when
		// nothing is selected or the model fails.
		NIRaidType type = null;
		Comparable[] selectedIDs = null;
		try{
			// get all selected (Comparable[]) from the model
			selectedIDs = ((ExpressConfigWizard) getPage()).getModel().getRaidTypeComboModel().getSelectedIds();
		}
		catch (ConsoleException ce) {
			// process exception
			addMessage(ce);
		}
		// raidType object is contained in the bean in the model
		if(selectedIDs != null && selectedIDs.length > 0){
			type = ((RaidTypeBean)selectedIDs[0]).getRaidType();		
		}
		LogUtilities.logExit(this, "getSelectedRaidType()", type + "");
		return type;
	}
	private int getUserPercentNumber(){
		LogUtilities.logEntry(this, "getUserPercentNumber()", null);
		int percent = -1;
		String percentText = (String) getUsrDefPercentTextEntry().getCurrentValue();
		// Same -1 rule as getUsrDefNumber. Percent text is parsed as an int, so a fraction gives
		// -1.
		if(!percentText.equals("")){
			try{
				percent = Integer.parseInt(percentText);
			}
			catch(NumberFormatException nfe)
			{}		
		}
		LogUtilities.logExit(this, "getUserPercentNumber()", percent + "");
		return percent;
	}
	private double getUsrDefNumber(){
		LogUtilities.logEntry(this, "getUsrDefNumber()", null);
		double usrDef = -1;
 		String usrDefText = (String) getUsrDefGbTextEntry().getCurrentValue();	 		
		// Empty text and text that does not parse both give -1, so either counts as not entered.
		if(!usrDefText.equals("")){
			try{
				usrDef = Double.parseDouble(usrDefText);
			}
			catch(NumberFormatException nfe)
			{}		
 		}
		LogUtilities.logExit(this, "getUsrDefNumber()", usrDef + "");
		return usrDef;
	}
	private int getVolQuantityNumber(){
		LogUtilities.logEntry(this, "getVolQuantityNumber()", null);
		int volQuantity = -1;
		String volQuantityText = (String) getVolQuantityTextEntry().getCurrentValue();
		// Same -1 rule as getUsrDefNumber, for the volume quantity.
		if(!volQuantityText.equals("")){
			try{
				volQuantity = Integer.parseInt(volQuantityText);
			}
			catch(NumberFormatException nfe)
			{}		
		}
		LogUtilities.logExit(this, "getVolQuantityNumber()", volQuantity + "");
		return volQuantity;
	}
	private int getVolSizeNumber(){
		LogUtilities.logEntry(this, "getVolSizeNumber()", null);
		int volSize = -1;
		String volSizeText = (String) getVolSizeTextEntry().getCurrentValue();
		// Same -1 rule as getUsrDefNumber, for the volume size.
		if(!volSizeText.equals("")){
			try{
				volSize = Integer.parseInt(volSizeText);
			}
			catch(NumberFormatException nfe)
			{}		
		}
		LogUtilities.logExit(this, "getVolSizeNumber()", volSize + "");
		return volSize;
	}

	/**
	 * Step-specific operation that will be performed on user input during FINALIZE operation in process of 
	 * transitions between steps. 
	 * @throws MultipleConsoleExceptions when two or more ConsoleExceptions occurred in the processing.
	 * @throws ConsoleException when we get error from ESS
	 */
	public void finalize() throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "finalizeStep()", null);
		
		// Values are stored with -1 for empty fields, and refresh relies on that to restore or
		// clear each entry. The amount is stored already resolved to GB.
		getStepBean().setRaidType(getSelectedRaidType());
		getStepBean().setUsrDefGb(getUsrDefNumber());
		getStepBean().setUsrDefPercent(getUserPercentNumber());
		getStepBean().setAmountOfUnusedStorageToConfig(getAmountOfUnusedNumber());
		getStepBean().setVolQuantity(getVolQuantityNumber());
		getStepBean().setVolSize(getVolSizeNumber());

		// add another steps if wizard is for host creation
		if(getCreateHostCheckBox().isChecked()){
			// The model's define-host flag and the host steps are set from the box here as well as
			// in its listener, so both agree with the box when the step is left.
			LogUtilities.logEntry(this, "finalizeStep()", "Create host=TRUE");
			((ExpressConfigWizard) getPage()).activateHostSteps();
			((ExpressConfigWizard) getPage()).getModel().setDefineHost(true);
		}
		else{
			LogUtilities.logEntry(this, "finalizeStep()", "Create host=FALSE");
			((ExpressConfigWizard) getPage()).deactivateHostSteps();
			((ExpressConfigWizard) getPage()).getModel().setDefineHost(false);
		}
		LogUtilities.logExit(this, "finalizeStep()", null);
	}

	/**
	 * Class implementing validation for Amount of Unused Storage Size input.
	 */
	static class UserDefinedStorageValidator extends ClassValidator
	{
		private final ExpressConfigWizardOpenSysVolCreationStep step;
		UserDefinedStorageValidator(ExpressConfigWizardOpenSysVolCreationStep step)
		{
			this.step = step;
		}

		public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
		{
			// This validator clears all step messages before checking; the volume size and
			// quantity validators do not.
			LogUtilities.logEntry(this, "validate()", null);
			// as these are all errors which can be corrected on this step panel, we remove and reset all messages
			step.removeAndResetMessages();
			// flag of successful of validation operation
			boolean valid = true;
			double maxAvailStorage = 0;
			double amountOfUnusedNumber = step.getAmountOfUnusedNumber();
			try {
				// get maximum available storage from ESS
				maxAvailStorage = step.getExpressConfigModel().getResultingTotalAvailableStorage();
			}
			catch (ConsoleException cex) {
				// process exception
				step.setTotalAvailableStorageEssniErrorMessageId(step.addMessage(cex));
				// Without the maximum no comparison is possible, so the entry fails and the model
				// error is recorded under its own id.
				valid = false;
				return valid;
			}
			// now compare amount of storage entered by user and maximum available storage
			if(amountOfUnusedNumber > maxAvailStorage){
				// Only an amount above the total fails. Empty input (-1) passes, and so does
				// exactly the total; for example, 100 percent of the total is not above it.
				step.setUsrDefBigValueMessageId(step.addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ZSERIES_AMOUNT_USED_INVALID_VALUE)));
				valid = false;
			}
			else{
				valid = true;
			}
			LogUtilities.logExit(this, "validate()", valid+ "");
			return valid;
		}
	}

	/**
	 * Class implementing validation for Volume Quantity input.
	 */
	static class VolumeQuantityValidator extends ClassValidator
	{
		private final ExpressConfigWizardOpenSysVolCreationStep step;
		VolumeQuantityValidator(ExpressConfigWizardOpenSysVolCreationStep step)
		{
			this.step = step;
		}

		public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
		{
			LogUtilities.logEntry(this, "validate()", null);
			// flag of successful of validation operation
			boolean valid = true;
			int maxVolQuantity = 0;
			int volQuantityNumber = step.getVolQuantityNumber();
			try {
				// get maximum available volumes from ESS
				maxVolQuantity = step.getExpressConfigModel().getResultingMaxAvailableVolumeQuantity();
			}
			catch (ConsoleException cex) {
				// process exception
				step.setTotalAvailableVolumesEssniErrorMessageId(step.addMessage(cex));
				valid = false;
				return valid;
			}
			// now compare quantity of volumes entered by user and maximum available volumes
			if(volQuantityNumber > maxVolQuantity){
				// An empty quantity (-1) passes; only a number above the model's maximum fails.
				step.setVolQuantityInvalidValueMessageId(step.addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_VOL_QUANTITY_INVALID_VALUE)));
				valid = false;
			}
			else{
				valid = true;
			}
			LogUtilities.logExit(this, "validate()", valid+ "");
			return valid;
		}
	}

	/**
	 * Class implementing validation for Volume Size input.
	 */
	static class VolumeSizeValidator extends ClassValidator
	{
		private final ExpressConfigWizardOpenSysVolCreationStep step;
		VolumeSizeValidator(ExpressConfigWizardOpenSysVolCreationStep step)
		{
			this.step = step;
		}

		public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
		{
			LogUtilities.logEntry(this, "validate()", null);
			// flag of successful of validation operation
			boolean valid = true;
			int maxVolSize = 0;
			int volSizeNumber = step.getVolSizeNumber();
			try {
				// get maximum available size from ESS
				maxVolSize = step.getExpressConfigModel().getResultingMaxAvailableVolumeSize();
			}
			catch (ConsoleException cex) {
				// process exception
				step.setMaxAvailableVolumeSizeEssniErrorMessageId(step.addMessage(cex));
				valid = false;
				return valid;
			}
			// now compare size of volume entered by user and maximum Volume size
			if(volSizeNumber > maxVolSize){
				// An empty size (-1) passes; only a size above the model's maximum fails.
				step.setVolSizeInvalidValueMessageId(step.addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_VOL_SIZE_INVALID_VALUE)));
				valid = false;
			}
			else{
				valid = true;
			}
			LogUtilities.logExit(this, "validate()", valid+ "");
			return valid;
		}
	}
}
