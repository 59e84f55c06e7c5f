/*
 * Builds and checks the wizard page where the user picks a starting LCU from a list, an LCU type
 * and a hexadecimal SSID. When the model reports the PAV feature code as enabled, the user can
 * also set an aliases-per-base count. The user then chooses either the use-all-addresses or the
 * spread-volumes addressing policy, the latter with an LCU count. Each widget is built lazily by
 * its getter and reused; create() lays them out, and refresh() rebuilds the PAV rows and restores
 * or resets values from the step bean held by the wizard model. Listeners enable, clear and
 * require the dependent number entries as choices change. validate() runs its checks in a fixed
 * order, saves the id of each message it adds so the next call can remove it, and writes the
 * chosen policy and LCU count into the bean; finalize() copies the starting LCU, SSID and alias
 * count into the bean.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Vector;

/**
 * LCU and SSID creation step of Express Config wizard 
 */
public class ExpressConfigWizardLCUSSIDCreationStep extends EssWizardStep {
	//--------------------
	//protected constants
	//--------------------
	protected static final String AVAILABLE_LCU_COMBOBOX_NAME = "availableLcuComboBox";
	/**
	 * Names handed to the PsUtilities factories when the matching widget is first built by its
	 * getter.
	 */
	protected static final String LCU_TYPE_COMBOBOX_NAME = "lcuTypeComboBox";
	protected static final String SSID_TEXTENTRY_NAME = "ssidTextEntry";
	protected static final String PAV_STATUS_LABEL_NAME = "pavStatusLabel";
	protected static final String ADDRESSING_POLICY_MODE_RADIO_BUTTON_GROUP_NAME = "addresingPolicyModeRadioButtonGroupName";
	protected static final String DEFINE_ALIASES_PER_BASE_CHECKBOX_NAME = "defineAliasesPerBaseCheckBox";
	protected static final String ALIASES_PER_BASE_TEXTENTRY_NAME = "aliasesPerBaseTextEntry";
	protected static final String LCU_TO_CREATE_TEXTENTRY_NAME = "lcuToCreateTextEntry";
	protected static final String TOTAL_LCU_TO_CREATE_LABEL_NAME = "totalLcuToCreateLabel";
	
	//--------------------
	//protected variables
	//--------------------
	protected WBoxLayout pavLayout = null; 
	/**
	 * Widget fields start null and are filled on the first call of the matching getter, which
	 * later calls reuse; the two listeners read the field of the widget they are attached to
	 * directly.
	 */
	protected WCheckBox defineAliasesPerBaseCheckBox = null;
	protected WComboBox availableLcuComboBox = null;
	protected WComboBox lcuTypeComboBox = null;
	protected WContainer mainLayout = null;
    protected WHexTextEntry ssidTextEntry = null;
    protected WLabelComponent pavStatusLabel = null;
    protected WLabelComponent totalLcuToCreateLabel = null;
    protected WNumberTextEntry aliasesPerBaseTextEntry = null;
    protected WNumberTextEntry lcuToCreateTextEntry = null;
    protected WRadioButtonGroup addressingPolicyModeRadioButtonGroup = null;
    /**
     * Shows the total from the model's getTotalLcusWillBeCreateNumber; refresh() sets it, and the
     * radio listener resets it when use-all-addresses is chosen.
     */
    protected WTextComponent totalLcusTextComponent = null;
		
	//--------------------
	//constructor
	//--------------------
	public ExpressConfigWizardLCUSSIDCreationStep(){
		super();
		LogUtilities.log(this,"ExpressConfigWizardLCUSSIDCreationStep()", null);
	}
	
	/**
	 * Built once with two choices: index 0 is use-all-addresses and index 1 is spread-volumes.
	 * Index 0 starts selected, matching the LCU count entry, which starts disabled. Everywhere
	 * else in the class, index 1 is the only case in which that entry is used or checked.
	 */
	public WRadioButtonGroup getAddressingPolicyModeRadioButtonGrup(){
		LogUtilities.logEntry(this, "getAddressingPolicyModeRadioButtonGrup()", null);
		if(addressingPolicyModeRadioButtonGroup==null){
			Vector data = new Vector();
			data.add(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_USE_ALL_ADDRESSES_TITLE"));
			data.add(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_SPREAD_VOLUMES_TITLE"));
			addressingPolicyModeRadioButtonGroup = PsUtilities.createRadioButtonGroup(ADDRESSING_POLICY_MODE_RADIO_BUTTON_GROUP_NAME, data);
			addressingPolicyModeRadioButtonGroup.setSelectedIndex(0);
			// Keeps the LCU count entry and the bean's two policy flags in step with the choice as
			// soon as it changes, before validate() runs.
			addressingPolicyModeRadioButtonGroup.addCommandListener(new ICommandListener(){
				public void commandPerformed(CommandEvent ce) {
					if(addressingPolicyModeRadioButtonGroup.getSelectedIndex()==1){
						if(getLcuToCreateTextEntry().isEnabled()==false){
							getLcuToCreateTextEntry().setEnabled(true);
						}
						getStepBean().setUseAllAddressesOnEachLcuSelected(false);
						getStepBean().setSpreadVolumesEquallyAcrossLcuSelected(true);
						getLcuToCreateTextEntry().setIsRequired(true);
						getLcuToCreateTextEntry().setStatus(1);
					}
					else{
						if(getLcuToCreateTextEntry().isEnabled()){
							getLcuToCreateTextEntry().setEnabled(false);
							// Text is cleared only at the moment the entry is disabled, so a count
							// typed under index 1 is dropped when the user switches back to index
							// 0.
							getLcuToCreateTextEntry().setText("");
						}
						getLcuToCreateTextEntry().setIsRequired(false);
						getLcuToCreateTextEntry().setStatus(0);
						getStepBean().setUseAllAddressesOnEachLcuSelected(true);
						getStepBean().setSpreadVolumesEquallyAcrossLcuSelected(false);
						// Only the use-all-addresses branch recomputes the total; a
						// ConsoleException from the model becomes a page message and leaves the
						// old total shown.
						try {
							getTotalLcusTextComponent().setText(Integer.toString(getWizardModel().getTotalLcusWillBeCreateNumber()));
						} catch (ConsoleException cex) {
							addMessage(cex);
						}
					}
				}				
			});
		}
		LogUtilities.logExit(this, "getAddressingPolicyModeRadioButtonGrup()", null);
		return addressingPolicyModeRadioButtonGroup;
	}
	
    /**
     * Id returned by addMessage for the aliases-per-base limit message; validate() removes the
     * message by this id at its next run and then sets the field back to null.
     */
    private String aliasesPerBaseInvalidValueMessageId = null;
    public void setAliasesPerBaseInvalidValueMessageId(String messageId){
    	this.aliasesPerBaseInvalidValueMessageId = messageId;
    }
    public String getAliasesPerBaseInvalidValueMessageId(){
    	return this.aliasesPerBaseInvalidValueMessageId;
    }
    
	public WNumberTextEntry getAliasesPerBaseTextEntry(){
		LogUtilities.logEntry(this, "getAliasesPerBaseTextEntry()", null);
		if(null==aliasesPerBaseTextEntry){
			// Starts disabled with a minimum of 1 and its own label hidden, because refresh()
			// places a separate text component with the same resource string beside it; only the
			// check box listener enables it.
			aliasesPerBaseTextEntry = PsUtilities.createNumberTextEntry(ALIASES_PER_BASE_TEXTENTRY_NAME, getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_ALIASES_PER_BASE_TITLE"), -1, false);
			aliasesPerBaseTextEntry.setEnabled(false);
			aliasesPerBaseTextEntry.setSize(6);
			aliasesPerBaseTextEntry.setMinVal(1);
			aliasesPerBaseTextEntry.setLabelVisible(false);
			// Registers this step as a consumer of the entry's input, as is also done for the LCU
			// count and SSID entries.
			aliasesPerBaseTextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getAliasesPerBaseTextEntry()", null);
		return aliasesPerBaseTextEntry;
	}
	
    /** Save the ESS NI error message ID passed back while validating Aliasses Per Base of PAV.*/    
    private String aliassesPerBaseEssniErrorMessageId = null;
    
	/**
	 * Set the ESS NI error message ID passed back while validating PAV Aliasses Per Base entry.
	 * @param aliassesPerBaseEssniErrorMessageId - message ID
	 */
	public void setAliassesPerBaseEssniErrorMessageId(String aliassesPerBaseEssniErrorMessageId){
		this.aliassesPerBaseEssniErrorMessageId = aliassesPerBaseEssniErrorMessageId;
	}
	
	/**
	 * Get the ESS NI error message ID passed back while validating PAV Aliasses Per Base entry.
	 * @return message ID
	 */
	public String getAliassesPerBaseEssniErrorMessageId(){
		return aliassesPerBaseEssniErrorMessageId;
	}
    
    /**
     * Shared by both LCU count messages, the below-minimum case and the above-available case,
     * since both use the same message constant.
     */
    private String availLcusNumberInvalidValueMessageId = null;
    public void setAvailLcusNumberInvalidValueMessageId(String messageId){
    	this.availLcusNumberInvalidValueMessageId = messageId;
    }
    public String getAvailLcusNumberInvalidValueMessageId(){
    	return this.availLcusNumberInvalidValueMessageId;
    }
    
	public WComboBox getAvailableLcuComboBox(){
		LogUtilities.logEntry(this, "getAvailableLcuComboBox()", null);
		if(null==availableLcuComboBox){
			// Items come from the bean's available LCU model; validate() treats index 0 as no
			// selection and counts only the items after it as available LCUs.
			availableLcuComboBox = PsUtilities.createComboBox(
					AVAILABLE_LCU_COMBOBOX_NAME, 
					new StringBuffer().append(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_AVAILABLE_LCU_TITLE")).append(":").toString(),
					getStepBean().getAvailableLcuModel());
			availableLcuComboBox.setLabelPosition(0);
			availableLcuComboBox.setStatus(1);
		}
		LogUtilities.logExit(this, "getAvailableLcuComboBox()", null);
		return availableLcuComboBox;			
	}
	
	public WCheckBox getDefineAliasesPerBaseCheckBox(){
		LogUtilities.logEntry(this, "getDefineAliasesPerBaseCheckBox()", null);
		if(null==defineAliasesPerBaseCheckBox){
			defineAliasesPerBaseCheckBox = PsUtilities.createCheckBox(DEFINE_ALIASES_PER_BASE_CHECKBOX_NAME, "", getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_DEFINE_ALIASES_TITLE"), false);
			// Checking enables the aliases entry and makes it required; unchecking disables it,
			// clears its text and drops the requirement, mirroring the radio group listener.
			defineAliasesPerBaseCheckBox.addCommandListener(new ICommandListener(){
				public void commandPerformed(CommandEvent ce) {
					if(defineAliasesPerBaseCheckBox.isChecked()){
						if(getAliasesPerBaseTextEntry().isEnabled()==false){
							getAliasesPerBaseTextEntry().setEnabled(true);
						}
						getAliasesPerBaseTextEntry().setIsRequired(true);
						getAliasesPerBaseTextEntry().setStatus(1);
					}
					else{
						if(getAliasesPerBaseTextEntry().isEnabled()){
							getAliasesPerBaseTextEntry().setEnabled(false);
							getAliasesPerBaseTextEntry().setText("");
						}
						getAliasesPerBaseTextEntry().setIsRequired(false);
						getAliasesPerBaseTextEntry().setStatus(0);
					}
				}				
			});
		}
		LogUtilities.logExit(this, "getDefineAliasesPerBaseCheckBox()", null);
		return defineAliasesPerBaseCheckBox;
	}
	
    /**
     * Set when the model cannot report the volume quantity that the LCU count minimum is derived
     * from.
     */
    private String lcuToCreateEssniErrorMessageId = null;
    public void setLcuToCreateEssniErrorMessageId(String lcuToCreateEssniErrorMessageId){
    	this.lcuToCreateEssniErrorMessageId = lcuToCreateEssniErrorMessageId;
    }
    public String getLcuToCreateEssniErrorMessageId(){
    	return this.lcuToCreateEssniErrorMessageId;
    }
    
	public WNumberTextEntry getLcuToCreateTextEntry(){
		LogUtilities.logEntry(this, "getLcuToCreateTextEntry()", null);
		if(null==lcuToCreateTextEntry){
			// Starts disabled with a minimum of 1; the radio group listener enables it and makes
			// it required only when index 1 is chosen.
			lcuToCreateTextEntry = PsUtilities.createNumberTextEntry(LCU_TO_CREATE_TEXTENTRY_NAME, getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_LCU_TO_CREATE_TITLE"), -1, false);
			lcuToCreateTextEntry.setEnabled(false);
			lcuToCreateTextEntry.setSize(6);
			lcuToCreateTextEntry.setMinVal(1);
			lcuToCreateTextEntry.setLabelVisible(false);
			lcuToCreateTextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getLcuToCreateTextEntry()", null);
		return lcuToCreateTextEntry;
	}
	
	public WComboBox getLcuTypeComboBox() throws ConsoleException{
		LogUtilities.logEntry(this, "getLcuTypeComboBox()", null);
		if(null==lcuTypeComboBox){
			// Items come from the bean's LCU type model; neither validate() nor finalize() reads
			// its selection.
			lcuTypeComboBox = PsUtilities.createComboBox(
					LCU_TYPE_COMBOBOX_NAME, 
					new StringBuffer().append(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_LCU_TYPE_TITLE")).append(":").toString(),
					getStepBean().getLcuTypeModel());
			lcuTypeComboBox.setLabelPosition(0);
			lcuTypeComboBox.setStatus(1);
		}
		LogUtilities.logExit(this, "getLcuTypeComboBox()", null);
		return lcuTypeComboBox;			
	}
	
    /** Save the ESS NI error message ID passed back while validating Pav Feature.*/    
    private String pavFeatureEssniErrorMessageId = null;
    
	/**
	 * Set the ESS NI error message ID passed back while validating Pav Feature status.
	 * @param pavFeatureEssniErrorMessageId - message ID
	 */
	public void setPavFeatureEssniErrorMessageId(String pavFeatureEssniErrorMessageId){
		this.pavFeatureEssniErrorMessageId = pavFeatureEssniErrorMessageId;
	}
	
	/**
	 * Get the ESS NI error message ID passed back while validating PaV Feature Status.
	 * @return message ID
	 */
	public String getPavFeatureEssniErrorMessageId(){
		return pavFeatureEssniErrorMessageId;
	}
	
	/**
	 * Placed empty into the page by create(); refresh() fills it with the PAV rows only when the
	 * model reports the PAV feature code as enabled.
	 */
	public WBoxLayout getPavLayout(){
		if(pavLayout==null){
			pavLayout = new WBoxLayout();
		}
		return pavLayout;
	}
	
	public WLabelComponent getPavStatusLabel(){
		LogUtilities.logEntry(this, "getPavStatusLabel()", null);
		if(null==pavStatusLabel){
			pavStatusLabel = PsUtilities.createLabel(PAV_STATUS_LABEL_NAME, getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_PAV_STATUS_TITLE"));			
		}
		LogUtilities.logExit(this, "getPavStatusLabel()", null);
		return pavStatusLabel;
	}
	
    /**
     * Id of the message added when no LCU past index 0 is selected; cleared at the start of the
     * next validate() run.
     */
    private String selectAnAvailableLcuMessageId = null;
    public void setSelectAnAvailableLcuMessageId(String messageId){
    	this.selectAnAvailableLcuMessageId = messageId;
    }
    public String getSelectAnAvailableLcuMessageId(){
    	return this.selectAnAvailableLcuMessageId;
    }
    
	public WHexTextEntry getSsidTextEntry(){
		LogUtilities.logEntry(this, "getSsidTextEntry()", null);
		if(null==ssidTextEntry){
			// The hex entry accepts values from 0 up to Integer.MAX_VALUE with no fixed hex
			// length; validate() parses the text in base 16 and passes the number to the model.
			ssidTextEntry = PsUtilities.createHexTextEntry(SSID_TEXTENTRY_NAME, new StringBuffer().append(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_SSID_TITLE")).append(":").toString(), 4, true);
			ssidTextEntry.setLabelPosition(0);
			ssidTextEntry.setSize(3);
			ssidTextEntry.setMinVal(0);
			ssidTextEntry.setMaxVal(Integer.MAX_VALUE);
			ssidTextEntry.setHexLengthRequired(false);
			ssidTextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getSsidTextEntry()", null);
		return ssidTextEntry;
	}
	
	/**
	 * Fetched anew from the wizard model on every call rather than cached. If the model throws,
	 * the exception is added as a page message and null is returned, so the many chained calls on
	 * the result rely on the model succeeding.
	 */
	public ExpressConfigWizardLCUSSIDCreationStepBean getStepBean(){
		LogUtilities.logEntry(this, "getStepBean()", null);
		ExpressConfigWizardLCUSSIDCreationStepBean info = null;		
		try {
			// getPage() must be an ExpressConfigWizard here and in getWizardModel(); any other
			// page type makes the cast throw ClassCastException.
			info = ((ExpressConfigWizard)getPage()).getModel().getLcuStepBean();
		} catch (ConsoleException ce) {
			addMessage(ce);
		}
		LogUtilities.logExit(this, "getStepBean()", null);
		return info;
	}
	
	public WLabelComponent getTotalLcuToCreateLabel(){
		LogUtilities.logEntry(this, "getTotalLcuToCreateLabel()", null);
		if(null==totalLcuToCreateLabel){
			totalLcuToCreateLabel = PsUtilities.createLabel(TOTAL_LCU_TO_CREATE_LABEL_NAME, getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_TOTAL_LCU_TO_CREATE_TITLE"));
		}
		LogUtilities.logExit(this, "getTotalLcuToCreateLabel()", null);
		return totalLcuToCreateLabel;
	}
	
	public WTextComponent getTotalLcusTextComponent(){
		LogUtilities.logEntry(this, "getTotalLcusTextComponent()", null);
		if(null==totalLcusTextComponent){
			// Starts with empty text; the number appears once refresh() or the radio listener sets
			// it.
			totalLcusTextComponent = PsUtilities.createTextComponent("");
		}
		LogUtilities.logExit(this, "getTotalLcusTextComponent()", null);
		return totalLcusTextComponent;
	}
	
    /** Save the ESS NI error message ID passed back while validating SSID.*/    
    private String validateSsidEssniErrorMessageId = null;
    
	/**
	 * Set the ESS NI error message ID passed back while validating SSID.
	 * @param validateSsidEssniErrorMessageId - message ID
	 */
	public void setValidateSsidEssniErrorMessageId(String validateSsidEssniErrorMessageId){
		this.validateSsidEssniErrorMessageId = validateSsidEssniErrorMessageId;
	}
	
	/**
	 * Get the ESS NI error message ID passed back while validating SSID.
	 * @return message ID
	 */
	public String getValidateSsidEssniErrorMessageId(){
		return validateSsidEssniErrorMessageId;
	}
    
	/**
	 * Unlike getStepBean(), this does no exception handling, so callers get the model or the cast
	 * failure directly.
	 */
	public ExpressConfigModel getWizardModel(){
		LogUtilities.logEntry(this, "getWizardModel()", null);
		ExpressConfigModel model = null;
		model = ((ExpressConfigWizard)getPage()).getModel();
		LogUtilities.logExit(this, "getWizardModel()", null);
		return model;
	}
	
	//--------------------
	//public methods
	//--------------------
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);
		
		this.setTitle(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_TITLE"));
		this.setTabText(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_TAB_TITLE"));
		this.setDescription(getPage().getString("RFU_EXP_CFG_WZD_LCUSTEP_DESCRIPTION_UA"));
		
		// A new layout is built and returned on each call, but the widgets put into it are the
		// shared lazily built instances, so repeated calls place the same components again.
		WBoxLayout mainLayout = new WBoxLayout();
		mainLayout.setGap(10);
		
		mainLayout.removeAll();		
		
		mainLayout.add(getAvailableLcuComboBox());
		
		mainLayout.add(getLcuTypeComboBox());
		
		mainLayout.add(getSsidTextEntry());
		
		// Added empty here; refresh() adds the PAV rows into this same container later.
		mainLayout.add(getPavLayout());
		
		WEmbeddedForm addressingPolicyModeEmbeddedForm = new WEmbeddedForm();
		addressingPolicyModeEmbeddedForm.add(getAddressingPolicyModeRadioButtonGrup());
		
		mainLayout.add(addressingPolicyModeEmbeddedForm);
		
		WBoxLayout lcuToCreateTextLayout = new WBoxLayout("horizontal");
		lcuToCreateTextLayout.setWidth(null);
		lcuToCreateTextLayout.setGap(5);
		lcuToCreateTextLayout.add(getLcuToCreateTextEntry());
		lcuToCreateTextLayout.add(PsUtilities.createTextComponent(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_LCU_TO_CREATE_TITLE")));
		
		// An empty text component followed by a gap of 30 shifts the LCU count row right, under
		// the radio group; the same device with gaps 20 and 40 indents the total row and the
		// aliases row.
		WBoxLayout lcuToCreateLayout = new WBoxLayout("horizontal");
		lcuToCreateLayout.setGap(30);
		lcuToCreateLayout.add(PsUtilities.createTextComponent(""));
		lcuToCreateLayout.add(lcuToCreateTextLayout);
		
		mainLayout.add(lcuToCreateLayout);
		
		WBoxLayout totalLcusLayout = new WBoxLayout("horizontal");
		totalLcusLayout.setWidth(null);
		totalLcusLayout.setGap(5);
		totalLcusLayout.add(getTotalLcusTextComponent());
		totalLcusLayout.add(getTotalLcuToCreateLabel());
		
		WBoxLayout totalLcusLayoutGapped = new WBoxLayout("horizontal");
		totalLcusLayoutGapped.setGap(20);
		totalLcusLayoutGapped.add(PsUtilities.createTextComponent(""));
		totalLcusLayoutGapped.add(totalLcusLayout);
		
		mainLayout.add(totalLcusLayoutGapped);
		
		mainLayout.add(PsUtilities.createTextComponent(""));
		
		// Runs after every widget has been created; in this class initControls, initEvents and
		// initValidators each only log.
		initialize();
		
		LogUtilities.logExit(this, "create()", null);
		return mainLayout;						
	}
	
	/**
	 * This method processes data input by the user and store 
	 * them into step bean before exiting the wizard
	 */
	public void finalize() throws ConsoleException{
		LogUtilities.logEntry(this, "finalize()", "");
		
		// Stores the string form of the selected combo item and the raw SSID text without checking
		// them again, so this relies on validate() having passed.
		getStepBean().setStartingLcuText(getAvailableLcuComboBox().getSelectedObject().toString());
		getStepBean().setSsid(getSsidTextEntry().getText());
		// When checked, the parsed count is stored, and text that does not parse leaves the bean's
		// earlier value as it was. When unchecked, 0 is stored, which differs from the -1 that
		// makes refresh() reset the check box.
		if(getDefineAliasesPerBaseCheckBox().isChecked()){
			try{
				getStepBean().setAliasesPerBase(Integer.parseInt((String)getAliasesPerBaseTextEntry().getCurrentValue()));				
			}
			catch(NumberFormatException nfe){
				//do nothing
			}
		}
		else{			
			getStepBean().setAliasesPerBase(0);
		}
		
		LogUtilities.logExit(this, "finalize()", "");
	}
	
	public void initialize() throws ConsoleException{
		LogUtilities.logEntry(this, "initialize()", "");
		
		initControls();
		initEvents();
		initValidators();
		
		LogUtilities.logExit(this, "initialize()", "");
	}
	
	public void refresh() throws MultipleConsoleExceptions, ConsoleException{
		LogUtilities.logEntry(this, "refresh()", null);
		
		// The superclass refresh runs first, before this page rebuilds its own rows and values.
		super.refresh();
		
		if(getWizardModel().isPavFeatureCodeEnabled()){
			//Show PAV status
			getPavLayout().removeAll();
			getPavLayout().setGap(10);
			WBoxLayout pavLabelLayout = new WBoxLayout("horizontal");
			pavLabelLayout.add(PsUtilities.createTextComponent(new StringBuffer().append(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_PAV_TITLE")).append(": ").toString()));
			pavLabelLayout.setWidth(null);
			pavLabelLayout.setGap(10);
			pavLabelLayout.add(getPavStatusLabel());
			getPavLayout().add(pavLabelLayout);
			
			WBoxLayout defineAliasesPerBaseCheckLayout = new WBoxLayout("horizontal");
			defineAliasesPerBaseCheckLayout.setGap(20);
			
			defineAliasesPerBaseCheckLayout.add(PsUtilities.createTextComponent(""));
			
			WEmbeddedForm defineAliasesPerBaseCheckEmbeddedForm = new WEmbeddedForm();
			defineAliasesPerBaseCheckEmbeddedForm.add(getDefineAliasesPerBaseCheckBox());
			defineAliasesPerBaseCheckLayout.add(defineAliasesPerBaseCheckEmbeddedForm);
			
			getPavLayout().add(defineAliasesPerBaseCheckLayout);

			WBoxLayout aliasesPerBaseTextLayout = new WBoxLayout("horizontal");
			aliasesPerBaseTextLayout.setWidth(null);
			aliasesPerBaseTextLayout.setGap(5);
			aliasesPerBaseTextLayout.add(getAliasesPerBaseTextEntry());
			aliasesPerBaseTextLayout.add(PsUtilities.createTextComponent(getPage().getString("RLB_EXP_CFG_WZD_LCUSTEP_ALIASES_PER_BASE_TITLE")));
			
			WBoxLayout aliasesPerBaseLayout = new WBoxLayout("horizontal");
			aliasesPerBaseLayout.setGap(40);
			aliasesPerBaseLayout.add(PsUtilities.createTextComponent(""));
			aliasesPerBaseLayout.add(aliasesPerBaseTextLayout);		
			
			getPavLayout().add(aliasesPerBaseLayout);
			
		}
				
		//clear error messages first 
		removeAllMessages();
		
		// The total comes from the model and the SSID text from the bean, so both reflect the
		// latest model state each time the page is shown.
		getTotalLcusTextComponent().setText(Integer.toString(getWizardModel().getTotalLcusWillBeCreateNumber()));
		getSsidTextEntry().setText(getStepBean().getSsid());
		
		// validate() stores -1 as the LCU count whenever use-all-addresses passes, so -1 here puts
		// the policy controls back to their start state; any other value leaves the user's
		// controls untouched.
		if(getStepBean().getLcuToCreate()==-1){
			//reset address policy related info
			getAddressingPolicyModeRadioButtonGrup().setSelectedIndex(0);
			getLcuToCreateTextEntry().setText("");
			getLcuToCreateTextEntry().setStatus(0);
			getLcuToCreateTextEntry().setEnabled(false);
			getLcuToCreateTextEntry().setIsRequired(false);
		}
		
		// Only -1 resets the alias controls; finalize() stores 0 for an unchecked box, and that
		// case keeps the current control state.
		if(getStepBean().getAliasesPerBase()==-1){
			//reset aliases per base related info
			getDefineAliasesPerBaseCheckBox().setChecked(false);
			getAliasesPerBaseTextEntry().setText("");
			getAliasesPerBaseTextEntry().setStatus(0);
			getAliasesPerBaseTextEntry().setEnabled(false);
			getAliasesPerBaseTextEntry().setIsRequired(false);
		}
		
		LogUtilities.logExit(this, "refresh()", null);
	}
	
	/**
	 * Returns true only when every check passes, setting widget statuses and the bean's policy
	 * fields along the way. Order: remove this step's earlier messages, require an LCU selection
	 * and an SSID entry whose status is not 2, stop if a dependent entry in use already has status
	 * 2 or 3, check the SSID with the model, check aliases per base against the model's maximum,
	 * then check the LCU count against its volume-derived minimum and the available LCUs.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {
		LogUtilities.logEntry(this, "validate()", null);
		
		//clear related error messages base on current user input

		//start clear error messages
		if(getSelectAnAvailableLcuMessageId()!=null){
			// Each id was saved when its message was added, so removing by id drops only this
			// step's own earlier message, and nulling the id prevents removing it twice.
			removeMessage(getSelectAnAvailableLcuMessageId());
			this.setSelectAnAvailableLcuMessageId(null);
		}
		if(getAvailLcusNumberInvalidValueMessageId()!=null){
			removeMessage(getAvailLcusNumberInvalidValueMessageId());
			this.setAvailLcusNumberInvalidValueMessageId(null);
		}
		if(getAliasesPerBaseInvalidValueMessageId()!=null){
			removeMessage(getAliasesPerBaseInvalidValueMessageId());
			this.setAliasesPerBaseInvalidValueMessageId(null);
		}
		if(getPavFeatureEssniErrorMessageId()!=null){
			removeMessage(getPavFeatureEssniErrorMessageId());
			setPavFeatureEssniErrorMessageId(null);
		}		
		if(getValidateSsidEssniErrorMessageId()!=null){
			removeMessage(getValidateSsidEssniErrorMessageId());
			setValidateSsidEssniErrorMessageId(null);
		}		
		if(getLcuToCreateEssniErrorMessageId()!=null){
			removeMessage(getLcuToCreateEssniErrorMessageId());
			setLcuToCreateEssniErrorMessageId(null);
		}		
		//end clear error messages
		
		int availableLcuItemSelectedIndex = getAvailableLcuComboBox().getSelectedIndex();
		
		// Index 0 of the available LCU list does not count as a selection. An SSID entry already
		// at status 2 also fails here, but only a missing selection adds a message, in the else
		// branch.
		if(availableLcuItemSelectedIndex>=1 && getSsidTextEntry().hasStatus(2)==false){

			//Set both the lcu combo box and ssid text entry in valid state first.
			getAvailableLcuComboBox().setStatus(1);
			// Both start at status 1 for this run; a later failure sets only the failing entry to
			// 2.
			getSsidTextEntry().setStatus(1);

			String ssid = ((String)getSsidTextEntry().getCurrentValue()).trim();			
			// Size minus one leaves out index 0; for example, a model with five items gives four
			// available LCUs.
			int availableLcusNumber = getAvailableLcuComboBox().getModel().getSize()-1;
			// Defaults to true, so when the model lookup throws, the PAV checks still run and the
			// message id is saved for removal on the next call.
			boolean pavFeatureCodeEnabled = true;
			try {
				pavFeatureCodeEnabled = getWizardModel().isPavFeatureCodeEnabled();
			} catch (ConsoleException ce) {
				setPavFeatureEssniErrorMessageId(addMessage(ce));
			}
			
			if(pavFeatureCodeEnabled){
				// Fails when the checked aliases entry, or the LCU count entry under index 1,
				// already has status 2 or 3. Because && binds tighter than ||, each status test
				// applies only to its own condition.
				if(getDefineAliasesPerBaseCheckBox().isChecked()
						&& (getAliasesPerBaseTextEntry().getStatus()==2
								|| getAliasesPerBaseTextEntry().getStatus()==3)
						||
					getAddressingPolicyModeRadioButtonGrup().getSelectedIndex() == 1
							&& (getLcuToCreateTextEntry().getStatus()==2
								|| getLcuToCreateTextEntry().getStatus()==3)){
					LogUtilities.logExit(this, "validate", "false");
					return false;					
				}
			}
			else{
				// Without the PAV feature only the LCU count entry is considered; the aliases
				// entry is ignored here.
				if(getAddressingPolicyModeRadioButtonGrup().getSelectedIndex() == 1
						&& (getLcuToCreateTextEntry().getStatus()==2
								|| getLcuToCreateTextEntry().getStatus()==3)){
					LogUtilities.logExit(this, "validate", "false");
					return false;					
				}
			}
			
			if(pavFeatureCodeEnabled){
				if(getDefineAliasesPerBaseCheckBox().isChecked()){
					// An entry that got past the status test above is set to 1 before the
					// model-based checks run.
					getAliasesPerBaseTextEntry().setStatus(1);
	
				}
				if(getAddressingPolicyModeRadioButtonGrup().getSelectedIndex() == 1){
					getLcuToCreateTextEntry().setStatus(1);
				}
			}
			else{
				if(getAddressingPolicyModeRadioButtonGrup().getSelectedIndex() == 1){
					getLcuToCreateTextEntry().setStatus(1);
				}
			}
			
			//Validate the entered SSID
			try {
				// The SSID text is read as hexadecimal, so "FF01" becomes 65281. Text that
				// cannot be read as hexadecimal marks the entry as failed.
				getWizardModel().validateSsid(Integer.parseInt(ssid,16));
			} catch (NumberFormatException nfe) {
				// Text that is not hex only sets status 2 and adds no page message, whereas a
				// rejection by the model below also saves a message id.
				getSsidTextEntry().setStatus(2);
				LogUtilities.logExit(this, "validate", "false");
				return false;
			} catch (ConsoleException ce) {
				getSsidTextEntry().setStatus(2);
				setValidateSsidEssniErrorMessageId(addMessage(ce));
				LogUtilities.logExit(this, "validate", "false");
				return false;
			}
			getSsidTextEntry().setStatus(1);
			
			// Text that does not parse leaves aliasesPerBase at -1. For example, with a model
			// maximum of 3, an entry of 4 adds the message carrying "3" and fails, while 3 passes.
			if(pavFeatureCodeEnabled && getDefineAliasesPerBaseCheckBox().isChecked()){
				int aliasesPerBase = -1;
				int maxAliasesPerBase = -1;
				try{
					aliasesPerBase = Integer.parseInt((String)getAliasesPerBaseTextEntry().getCurrentValue());
				}
				catch(NumberFormatException nfe){
					//do nothing
				}			
				
				try {
					// A failure here saves its id in aliassesPerBaseEssniErrorMessageId and sets
					// the entry to status 2.
					maxAliasesPerBase = getWizardModel().getResultingMaxAliasesPerBase();
				} catch (ConsoleException ce) {
					getAliasesPerBaseTextEntry().setStatus(2);
					setAliassesPerBaseEssniErrorMessageId(addMessage(ce));
					LogUtilities.logExit(this, "validate", "false");
					return false;
				}
				
				Object[] objArray = new Object[1];
				objArray[0] = Integer.toString(maxAliasesPerBase);	
				if(aliasesPerBase>maxAliasesPerBase){					
					setAliasesPerBaseInvalidValueMessageId(addMessage(new ConsoleException(ReefMessageConstants.EXP_CONFIG_ALIASES_PER_BASE_INVALID_VALUE,objArray)));
					getAliasesPerBaseTextEntry().setStatus(2);
					LogUtilities.logExit(this, "validate", "false");
					return false;	
				}
			}
			
			// Reached only once the alias checks pass or are skipped, so the entry gets status 1
			// even when its check box is unchecked.
			getAliasesPerBaseTextEntry().setStatus(1);
			
			if(getAddressingPolicyModeRadioButtonGrup().getSelectedIndex()==0){
				//use all addresses				
				getStepBean().setUseAllAddressesOnEachLcuSelected(true);
				getStepBean().setSpreadVolumesEquallyAcrossLcuSelected(false);
				// Use-all-addresses stores -1, the value that refresh() later reads as the signal
				// to reset the policy controls.
				getStepBean().setLcuToCreate(-1);
			}
			else if (getAddressingPolicyModeRadioButtonGrup().getSelectedIndex()==1){
				//spread volumes across LCU's
				getStepBean().setUseAllAddressesOnEachLcuSelected(false);
				getStepBean().setSpreadVolumesEquallyAcrossLcuSelected(true);
				
				int noOfLcusToCreate = -1;
				int minLcusToCreate = -1;
				
				try {
					// Rounds the model's volume quantity divided by 256 upward: 600 volumes give
					// 600/256.0 = 2.34, so at least 3 LCUs are needed.
					minLcusToCreate = (int)Math.ceil(getWizardModel().getResultingVolumeQuantity()/256.0);
				} catch (ConsoleException ce) {
					getLcuToCreateTextEntry().setStatus(2);
					setLcuToCreateEssniErrorMessageId(addMessage(ce));
					LogUtilities.logExit(this, "validate", "false");
					return false;
				}				
				try{
					// Text that does not parse leaves -1, which is below any minimum of zero or
					// more and so fails the next check when the volume quantity is not negative.
					noOfLcusToCreate = Integer.parseInt((String)getLcuToCreateTextEntry().getCurrentValue());
				}
				catch(NumberFormatException nfe){
					//do nothing
				}
				
				// Both bounds go into the one message used for either failure; for example, with a
				// minimum of 3 and 4 available, entries of 3 or 4 pass and 2 or 5 fail.
				Object objArray[] = new Object[2];
				objArray[0] = Integer.toString(minLcusToCreate);
				objArray[1] = Integer.toString(availableLcusNumber);
				
				if(noOfLcusToCreate<minLcusToCreate){
					//the total number of volumes will be in all the lcu's created
					//will result in more than 256 volumes for some LCU's
					setAvailLcusNumberInvalidValueMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_LCU_TO_CREATE_INVALID_VALUE,objArray)));
					getLcuToCreateTextEntry().setStatus(2);
					LogUtilities.logExit(this, "validate", "false");
					return false;	
				}
				if(noOfLcusToCreate>availableLcusNumber) {
					//the number entered is greater then available LCU's
					setAvailLcusNumberInvalidValueMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_LCU_TO_CREATE_INVALID_VALUE,objArray)));
					getLcuToCreateTextEntry().setStatus(2);
					LogUtilities.logExit(this, "validate", "false");
					return false;
				}
				
				// The count reaches the bean only after both bounds pass, so a failing entry
				// leaves the bean's earlier count in place.
				getStepBean().setLcuToCreate(noOfLcusToCreate);
			}
			// Status 1 is also set under index 0, where the entry is disabled and was not checked.
			getLcuToCreateTextEntry().setStatus(1);
			LogUtilities.logExit(this, "validate()", "true");
			return true;
		}
		else{
			// Only the missing-selection case adds a message; when just the SSID status blocks the
			// checks, the method returns false with no new message.
			if(availableLcuItemSelectedIndex<1){
				getAvailableLcuComboBox().setStatus(2);
				setSelectAnAvailableLcuMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ZSERIES_SELECT_AN_AVAILABLE_LCU)));
			}	
			LogUtilities.logExit(this, "validate", "false");
			return false;
		}
	}   
	
	//------------------
	//protected method
	//------------------
	protected void initControls(){
		// Called first by initialize(); it only logs, because each control is built with data from
		// the step bean by its getter.
		LogUtilities.logEntry(this, "initControls()", "");
		
		//Step bean is the model for controls
		//Controls will be built with data from step bean when their 
		//getter method is called
		
		LogUtilities.logExit(this, "initControls()", "");	
	}
	
	protected void initEvents(){
		// The listeners this page uses are attached in the radio group and check box getters, not
		// here.
		LogUtilities.logEntry(this, "initEvents()", "");
		
		//Please add all event listeners here
		
		LogUtilities.logExit(this, "initEvents()", "");	
	}
	
	protected void initValidators(){
		// No validators are registered here; every check on user input happens in validate().
		LogUtilities.logEntry(this, "initValidators()", "");
		
		//Validators here
		
		LogUtilities.logExit(this, "initValidators()", "");
	}
}
