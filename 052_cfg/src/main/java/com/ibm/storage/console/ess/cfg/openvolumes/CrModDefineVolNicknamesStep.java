package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * This is the PS GUI representation of defining volume nicknames wizard step and the controller of this step.
 */

public class CrModDefineVolNicknamesStep extends EssWizardStep {

	/**
	 * This is a data bean which contains data used to hold information needed for processing.
	 */
	private CrModDefineVolNicknamesStepBean		    crModDefineVolNicknamesStepBean			= null;
	
	/**
	 * This  WCheckBox is the representation of the check Box which the user will select to generate a hex suffix. 
	 */
	private WCheckBox                       		generateHexSuffixCheck;

	/**
	 * This listener will be triggered when generate hex suffix check box will be selected.
	 */
	private GenerateHexSuffixCmdListener     		generateHexSuffixCmdListener;
	/**
	 * This listener will be triggered when generate volume nicknames check box will be selected.
	 */
	private GenerateNicknamesCmdListener     		generateNicknamesCmdListener;
	/**
	 * This listener will be triggered when make nr button will be triggered in order to generate a nn from prefix.
	 */
	private MakeNickNrCmdListener          			makeNickNrCmdListener;
	/**
	 * This will identify uniquely the nick name warning which will be displayed if the sufix is blank.
	 */
	private String                 					needANrNicknameId;
	/**
	 * This will identify uniquely the warning message if sufix hex and sufix are blank.
	 */
	private String                 					requiredPreffixOrSuffixMessageId;
	/**
	 * This is the representation of the check Box which the user will select the nicknames .
	 */
	private WCheckBox                       		generateNicknameSequenceCheck;
	/**
	 * This is the base layout where all of the other components will be placed.
	 */
	private WGridLayout                     	globalLayout;
	/**
	 * This is the text entry holding the sufix value if the generate hex suffix option was selected.
	 */
	private WHexTextEntry                     		suffixHexEntry;
	/**
	 * This is th text entry holding the sufix value if the generate hex sufix is not selected. 
	 */
	private WNumberTextEntry                     		suffixEntry;
	/**
	 * This is the text entry which holds the prefix value used by the ESS in order to define the vol nicknames.
	 */
	private WTextEntry       						prefixEntry;
	/**
	 * This is the field used to display the vol quantity to the user (vol quantity value is set directly from previous wizard steps).
	 */
	private WTextEntry       						qtyVolValueEntry;
	/**
	 * This is the WValidationTarget used to connect the wizard step with a WValidator controlling the prefix and sufix entries.
	 */
	private CustomValidator           				radioButtonGrpValidator;
	
	/**
	 * Default Constructor
	 * 
	 */
	public CrModDefineVolNicknamesStep() {
		super();
	}
	/**
	 * Set Bean data for this Wizard Step.
	 * 
	 * @param crModDefineVolNicknamesStepBean  
	 */
	public void setCrModDefineVolNicknamesStepBean(
			CrModDefineVolNicknamesStepBean crModDefineVolNicknamesStepBean) {
		this.crModDefineVolNicknamesStepBean = crModDefineVolNicknamesStepBean;
	}
	/**
	 * Return Bean data for this Wizard Step.
	 * 
	 * @return CrModDefineVolNicknamesStepBean
	 */
	public CrModDefineVolNicknamesStepBean getCrModDefineVolNicknamesStepBean() {
		return crModDefineVolNicknamesStepBean;
	}
	/**
	 * Return the check where the user can select if he wants to generate volume nickname from suffix hex.
	 * 
	 * @return generateHexSuffixCheck
	 */
	public WCheckBox getGenerateHexSuffixCheck(){
		
		if(null == generateHexSuffixCheck){
			
			generateHexSuffixCheck =  PsUtilities.createCheckBox( "OSV_GEN_HEX_KEY", null, null, true );
			
			// The listener is added only when the check box is first made, so repeated initialize
			// calls do not stack listeners.
			generateHexSuffixCheck.addCommandListener(getGenerateHexSuffixCmdListener());
		}
		
		return generateHexSuffixCheck;
	}
	
	/**
	 * Return the listener which will be triggered when the option of generate hex suffix was selected.
	 * 
	 * @return generateHexSuffixCmdListener
	 */
	public GenerateHexSuffixCmdListener getGenerateHexSuffixCmdListener() {
		 if(null == generateHexSuffixCmdListener){
			 // The listener captures whichever bean is set at its first request. A bean set later
			 // through setCrModDefineVolNicknamesStepBean does not reach it.
			 generateHexSuffixCmdListener = new GenerateHexSuffixCmdListener(this, getCrModDefineVolNicknamesStepBean());
		 }
		return generateHexSuffixCmdListener;
	}
	
	/**
	 * Return the check where the user can select if he wants to generate volume nickname.
	 * 
	 * @return generateNicknameSequenceCheck
	 */
	public WCheckBox getGenerateNicknameSequenceCheck(){
		
		if(null == generateNicknameSequenceCheck){
			
			generateNicknameSequenceCheck =  PsUtilities.createCheckBox( "OSV_GEN_NICK_KEY", null, null, true );
			
			// Same one-time listener registration as the hex check box.
			generateNicknameSequenceCheck.addCommandListener(getGenerateNicknamesCmdListener());
		}
		
		return generateNicknameSequenceCheck;
	}
	
	/**
	 * Return a listener which is interested to hear about checkbox events.
	 * @return generateNicknamesCmdListener
	 */
	public GenerateNicknamesCmdListener getGenerateNicknamesCmdListener() {
		 if(null == generateNicknamesCmdListener){
			 // Captures the bean current at first request, as with the hex suffix listener.
			 generateNicknamesCmdListener = new GenerateNicknamesCmdListener(this, getCrModDefineVolNicknamesStepBean());
		 }
		return generateNicknamesCmdListener;
		
	}
	
	/**
	 * This retrieves a globalLayout that will be used for the creation of all the components .
	 * 
	 * @return globalLayout
	 */

	public WGridLayout getGlobalLayout(){
		
		if(null == globalLayout){
			globalLayout = new WGridLayout();
		}

		return globalLayout;
	}

	/**
	 * Return a listener which is interested to hear about the buttons of the nickname number proposal message.
	 * 
	 * @return makeNickNrCmdListener
	 */
	public MakeNickNrCmdListener getMakeNickNrCmdListener() {
		  if(null == makeNickNrCmdListener){
			  // Captures the bean current at first request, as with the other listeners.
			  makeNickNrCmdListener = new MakeNickNrCmdListener(this,getCrModDefineVolNicknamesStepBean());
		  }
		return makeNickNrCmdListener;
		}
	 
	 /**
		 * Set a unique identifier for all the prefix with blank /null sufix.
		 * 
		 * @param messID
		 */
		public void setNeedANrNicknameId(String messID) {
			this.needANrNicknameId = messID;
		}
		
		/**
		 * Get a unique identifier for all the prefix with blank /null sufix.
		 * 
		 * @return needANrNicknameId
		 */
		public String getNeedANrNicknameId() {
			return needANrNicknameId;
		}
	
	/**
	 * Set text entry and access method for the prefix nickname.
	 * 
	 * @return prefixEntry
	 */
	public WTextEntry getPrefixEntry(){
		
		if(null == prefixEntry){
			prefixEntry = PsUtilities.createTextEntry( "OSV_PREF_NICK_KEY", "", 16, false );
			
		}
		return prefixEntry;
	}
	
	/**
	 * Get text entry for the volume quantity.
	 * @return qtyVolValueEntry
	 */
	public WTextEntry getQtyVolValueEntry(){
		
		if(null == qtyVolValueEntry){
			
			qtyVolValueEntry = PsUtilities.createNumberTextEntry( "OSV_QTY_VAL_KEY", getPage().getString( "LAB_OSV_QTY_STR" ), 5, false );
			
		}
		return qtyVolValueEntry;
	}
	
	/**
	 * Returning the WValidationTarget WCL object connected to the radioButtonGrpValidator.
	 * @return  radioButtonGrpValidator
	 * @throws ConsoleException
	 */
	public CustomValidator getRadioButtonGrpValidator()throws ConsoleException {
		
		if(null == radioButtonGrpValidator ){
			
			// Created once per step and bound to the page returned on the first call.
			radioButtonGrpValidator = new CustomValidator(getPage());
		}
		return radioButtonGrpValidator;
	}
	
	
	 /**
	 * Set the identifier of the message shown when the prefix or suffix is missing or too long.
	 * 
	 * @param requiredPreffixOrSuffixMessageId
	 */
		public void setRequiredPreffixOrSuffixMessageId(
			String requiredPreffixOrSuffixMessageId) {
				this.requiredPreffixOrSuffixMessageId = requiredPreffixOrSuffixMessageId;
	}
		
		/**
		 * Return the identifier of the message shown when the prefix or suffix is missing or too long.
		 * 
		 * @return requiredPreffixOrSuffixMessageId
		 */
		public String getRequiredPreffixOrSuffixMessageId() {
			return requiredPreffixOrSuffixMessageId;
	}
	
	/** 
	 * Set text entry and access method for the sufix.
	 * 
	 * @return suffixEntry
	 */
	public WNumberTextEntry getSuffixEntry(){
		
		if(null == suffixEntry){
			suffixEntry = PsUtilities.createNumberTextEntry( "OSV_SUFF_NICK_KEY", "", 16, false );
		}
		return suffixEntry;
	}
	/** 
	 * Set text entry and access method for the sufix if generate hex sufix was checked.
	 * 
	 * @return suffixHexEntry
	 */
	public WHexTextEntry getSuffixHexEntry(){
		
		if(null == suffixHexEntry){
			suffixHexEntry = PsUtilities.createHexTextEntry( "OSV_HEX_SUFF_NICK_KEY", "", 16, false );
		}
		return suffixHexEntry;
	}
	
	/**
	 * Setter method for user decided to generate.
	 * 
	 * @param userDecidedToGenerate
	 */

	public void setUserDecidedToGenerate(boolean userDecidedToGenerate) {
		this.userDecidedToGenerate = userDecidedToGenerate;
	}

	/**
	 * Getter method for retrieving a boolean value if the user decided to save his time by choosing that all the nicknames to
	 * be generated automatically.
	 * 
	 * @return userDecidedToGenerate
	 */
	
	public boolean isUserDecidedToGenerate() {
		
		LogUtilities.log(this, "isUserDecidedToGenerate(  )", ""+userDecidedToGenerate);
		return userDecidedToGenerate;
	}
	
	
	
	/**
	 * arrange sufix data accordingly with the hex status if no volume exists under the given nn.
	 * 
	 */
	public void arrangeDataForGenerateNicknames(){
		
		LogUtilities.logEntry(this, "arrangeDataForGenerateNicknames(  )", "");
		
		// Only the entry matching the bean's hex flag is reset to "0"; the other entry keeps its
		// text.
		if(getCrModDefineVolNicknamesStepBean().isHexSuffix()){
			getSuffixHexEntry().setText("0");
		}else{
			getSuffixEntry().setText("0");
		}
		
		LogUtilities.logExit(this, "arrangeDataForGenerateNicknames(  )", "");
	}
	
	/**
	 * Configure check box where the user can select if he wants to generate a hex suffix.
	 * 
	 * @throws ConsoleException
	 */
	public void configGenerateHexSuffixSequenceCheck()throws ConsoleException{
		
		getGenerateHexSuffixCheck().setText( getPage().getString( "LAB_OSV_GENERATE_HEX_STR" ) );
		getGenerateHexSuffixCheck().setChecked(getCrModDefineVolNicknamesStepBean().isHexSuffix());
		// The enabled state follows the bean's stored sequence flag at configuration time, not the
		// live state of the nickname check box.
		getGenerateHexSuffixCheck().setEnabled(getCrModDefineVolNicknamesStepBean().isSequenceGenerated());
		// Both check boxes share this single lazily created validator.
		getGenerateHexSuffixCheck().setValidationTarget( getRadioButtonGrpValidator() );
		
	}
	/**
	 * Configure check box where the user can select if he wants to generate volume nicknames.
	 * 
	 * @throws ConsoleException
	 */
	public void configGenerateNicknameSequenceCheck()throws ConsoleException{
		
		getGenerateNicknameSequenceCheck().setText( getPage().getString( "LAB_OSV_GENERATE_STR" ) );
		getGenerateNicknameSequenceCheck().setChecked(getCrModDefineVolNicknamesStepBean().isSequenceGenerated());
		getGenerateNicknameSequenceCheck().setValidationTarget( getRadioButtonGrpValidator() );
		
	}
	/**
	 * Configure base layout that will be used for the creation of all the components .
	 * 
	 */
	public void configGlobalLayout(){
		
		// Clearing first lets initialize run again, as it does on refresh, without placing
		// components twice. Both create and initialize call this.
		getGlobalLayout().removeAll();
		getGlobalLayout().setColumnCount(4);
		getGlobalLayout().setRowCount(5);
		getGlobalLayout().setGap( 20 );
	}
	
	/**
	 * Configure the volume nickname prefix entry.
	 * 
	 */
	public void configPrefixEntry(){
		
		getPrefixEntry().setLabel( getPage().getString( "LAB_OSV_PREFIX_STR" ));
		getPrefixEntry().setText(""+getCrModDefineVolNicknamesStepBean().getPrefix());
		getPrefixEntry().setSize(16);
	}
		
	/**
	 * Configure the volume quantity value entry.
	 */	
	public void configQtyVolValueEntry(){
		
		// Display only. The quantity comes from the bean and cannot be edited in this step.
		getQtyVolValueEntry().setEnabled(false);
		getQtyVolValueEntry().setText(""+getCrModDefineVolNicknamesStepBean().getVolQuantity());
		getQtyVolValueEntry().setLabelPosition(0);
	}
	
	/**
	 * Configure  method for sufix access.
	 * 
	 */
	public void configSuffix(){
		
		if(getCrModDefineVolNicknamesStepBean().isHexSuffix()){
			
			getSuffixHexEntry().setLabel( getPage().getString( "LAB_OSV_SUFFIX_STR" ));
			getSuffixHexEntry().setText(""+getCrModDefineVolNicknamesStepBean().getSuffix());
			getSuffixHexEntry().setSize(16);
			getSuffixHexEntry().setHexLengthRequired(false);
			// Only a lower bound of 0 is set for the hex suffix; no maximum is given.
			getSuffixHexEntry().setMinVal(0);
			getSuffixHexEntry().setCurrentConsumer(this);
		
		}else{
			
			getSuffixEntry().setLabel( getPage().getString( "LAB_OSV_SUFFIX_STR" ));
			getSuffixEntry().setText(""+getCrModDefineVolNicknamesStepBean().getSuffix());
			getSuffixEntry().setSize(16);
			// The decimal suffix is bounded to 0..Integer.MAX_VALUE (2147483647, ten digits).
			getSuffixEntry().setMaxVal(Integer.MAX_VALUE);
			getSuffixEntry().setMinVal(0);
		    getSuffixEntry().setCurrentConsumer(this);
		}
	}
	
	/* Wizard Mandatory Methods Implementation */
	
	/**
	 *@see com.ibm.storage.console.ess.adaptor.EssWizardStep#create()
	 */
	public WContainer create() {
		
		LogUtilities.logEntry(this,"create(  )", "");
		
		setTitle( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_NICK_STEP_TITLE" ) );
				
		setDescription( getPage().getString( "UAS_OSV_CR_MOD_DEF_VOL_NICK_STEP_DESCRIPTION_UA" ) );
		
		setTabText( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_NICK_TAB_TEXT" ) );
		
		configGlobalLayout();
		
		LogUtilities.logExit(this,"create(  )", "");
		
		return getGlobalLayout();
	}


	/**
	 *@see com.ibm.storage.console.ess.adaptor.EssWizardStep#finalize()
	 */
	public void finalize() {
		
		LogUtilities.logEntry(this,"finalize(  )", "");
		
		// The sequence flag is stored before the branch, whatever the other entries hold.
		getCrModDefineVolNicknamesStepBean().setSequenceGenerated(getGenerateNicknameSequenceCheck().isChecked());
		
		
		if(getGenerateNicknameSequenceCheck().isChecked()){
			getCrModDefineVolNicknamesStepBean().setPrefix(getPrefixEntry().getText());
			
			// The suffix saved here follows the hex check box as it is now. configSuffix,
			// positionSuffix and validate instead pick the entry from the bean's hex flag.
			if(getGenerateHexSuffixCheck().isChecked()){
				getCrModDefineVolNicknamesStepBean().setSuffix(getSuffixHexEntry().getText());	
			}else{
				getCrModDefineVolNicknamesStepBean().setSuffix(getSuffixEntry().getText());
			}
		
		}else{
			// With nickname generation off, prefix and suffix are stored as empty strings, so
			// values typed earlier are not carried forward.
			getCrModDefineVolNicknamesStepBean().setPrefix("");
			getCrModDefineVolNicknamesStepBean().setSuffix("");
		}
		
		
		
		LogUtilities.logExit(this,"finalize(  )", "");
	}

	/**
	 *@see com.ibm.storage.console.ess.adaptor.EssWizardStep#initialize()
	 */  
	public void initialize() throws ConsoleException {
		
		LogUtilities.logEntry(this, "initialize(  )","");
		
		configGlobalLayout();
		
		configQtyVolValueEntry();
		// Each component is configured before it is placed on the layout.
		positionQtyVolValueEntry(getGlobalLayout());
		
		configGenerateNicknameSequenceCheck();
		positionGenerateNicknameSequenceCheck(getGlobalLayout());
		
		configGenerateHexSuffixSequenceCheck();
		positionGenerateHexSuffixSequenceCheck(getGlobalLayout());
		
		configPrefixEntry();
		positionPrefix(getGlobalLayout());
		
		configSuffix();
		positionSuffix(getGlobalLayout());
		
		LogUtilities.logExit(this, "initialize(  )","");
		
	}
	/**
	 * Position the check applied for generate hex sufix when nickanmes are generated.
	 * 
	 * @param layout
	 */
	public void positionGenerateHexSuffixSequenceCheck(WGridLayout layout){
		
		VolumeUtilities.positionComponentOnGridLayout(getGenerateHexSuffixCheck(), layout, 2, 0, 3, 1, "left");
	}
	
	/**
	 * Position the check applied for generate nicknames.
	 * 
	 * @param layout
	 */
	public void positionGenerateNicknameSequenceCheck(WGridLayout layout){
		
		VolumeUtilities.positionComponentOnGridLayout(getGenerateNicknameSequenceCheck(), layout, 1, 0, 4, 1, "left");
	}
	
	/**
	 * Position the prefix entry.
	 * 
	 * @param layout
	 */
	public void positionPrefix(WGridLayout layout){
	
		VolumeUtilities.positionComponentOnGridLayout(getPrefixEntry(), layout, 3, 0, 1, 1, "left");
		
	}
	
	/**
	 * Position the given layout for the display of the quantity.
	 * 
	 * @param layout
	 */
	public void positionQtyVolValueEntry(WGridLayout layout){
		
		VolumeUtilities.positionComponentOnGridLayout(getQtyVolValueEntry(), layout, 0, 0, 2, 1, "left");
	}
	
	
	/**
	 * Position the suffix entry matching the hex status.
	 * 
	 * @param layout
	 */
	public void positionSuffix(WGridLayout layout){
		
		if(getCrModDefineVolNicknamesStepBean().isHexSuffix()){
			VolumeUtilities.positionComponentOnGridLayout(getSuffixHexEntry(), layout, 3, 1, 1, 1, "left");
		}else{
			VolumeUtilities.positionComponentOnGridLayout(getSuffixEntry(), layout, 3, 1, 1, 1, "left");
		}
		
	}
	
	 /*Additional Methods */
	  
	 /**
	 * Refresh the content of the all the fields int the step.
	 * 
	 */		
	 public void refresh( ) throws ConsoleException {
		 
			LogUtilities.logEntry(this,"refresh( CommandEvent ce )", "");
			
			// Rebuilds the whole step. The config methods reload prefix, suffix and check states
			// from the bean, so text typed since the last finalize is replaced.
			initialize( );
			
			LogUtilities.logExit(this,"refresh( CommandEvent ce )", "");
			
	}
	 /**
	 * Method which take care about removal of any message refering to an invalid nick name.
	 * 
	 */
	 public void removeNeedANrNickWindow(){
		 
		 LogUtilities.logEntry(this, "removeNeedANrNickWindow(  )", "");
		 
		 if(null != getNeedANrNicknameId()){
			 removeMessage(getNeedANrNicknameId());
			 // Resetting the id lets later checks see that no proposal is shown.
			 setNeedANrNicknameId(null);
		 }
		 
		 LogUtilities.logExit(this, "removeNeedANrNickWindow(  )", "");
	 }
		/*
		 * 
		 * @see com.ibm.psw.wcl.core.IValidatorContext#validate(com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WComponent, java.lang.Object)
		 */
		
		public boolean validate( TriggerContext ctx, WComponent comp, Object o )
		{
			LogUtilities.logEntry(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "");
			
			/*
			 * The idea of this method is that it needs to check on the prefix if the sufix is filled in or not(only when the  generate nicknames 
			 * option was selected) and also if the sufix hex same constraints.
			 */
			
			if(null != getNeedANrNicknameId()){
				
				// Messages from an earlier validation are removed first and their ids reset to
				// null, so only the problems found in this pass are shown.
				removeMessage(getNeedANrNicknameId());
				setNeedANrNicknameId(null);
			}
			
			if(null != getRequiredPreffixOrSuffixMessageId()){
				
				removeMessage(getRequiredPreffixOrSuffixMessageId());
				setRequiredPreffixOrSuffixMessageId(null);
				
			}
			
			// Reads the value submitted with this trigger, not isChecked as finalize does. The
			// cast expects the check box value to be a Boolean.
			boolean isGenerateNicknameSequence = ((Boolean) getGenerateNicknameSequenceCheck().getCurrentValue()).booleanValue();
			
			/*
			 * The checks apply only when nickname generation is selected.
			 */
			if(isGenerateNicknameSequence){
				
				ConsoleMessage mess = null;
				
				// Suffix hex and prefix should have at least one value.
				
				if(getCrModDefineVolNicknamesStepBean().isHexSuffix()){
					
					// Fails only when both the suffix and the prefix are null or empty; either one
					// alone passes. Which suffix entry is checked follows the bean's hex flag, the
					// same flag positionSuffix used to choose the entry it laid out.
					if((null == getSuffixHexEntry().getText() || "".equals(getSuffixHexEntry().getText())) && (null == getPrefixEntry().getText() || "".equals(getPrefixEntry().getText()))){
					
						mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICK_EITHER_SUFFIX_OR_PREFIX_NEEDED);
						
						setRequiredPreffixOrSuffixMessageId(addMessage(mess,getRequiredPreffixOrSuffixMessageId()));
				
						LogUtilities.logExit(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "false");
					
						return false;
					}
				
				}else{
				
					if((null == getSuffixEntry().getText() || "".equals(getSuffixEntry().getText())) && (null == getPrefixEntry().getText() || "".equals(getPrefixEntry().getText()))){
						
						mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICK_EITHER_SUFFIX_OR_PREFIX_NEEDED);
				
						setRequiredPreffixOrSuffixMessageId(addMessage(mess,getRequiredPreffixOrSuffixMessageId()));
				
						LogUtilities.logExit(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "false");
					
						return false;
					}
				}
				
				
				/*
				 * If the Hex was selected we should take in consideration the sufix hex value and if the volume quantity is 1 sufix could go 
				 * blank.
				 */
				if(getCrModDefineVolNicknamesStepBean().isHexSuffix()){
					
					// A blank suffix is questioned only when more than one volume is created. With
					// quantity 1, a prefix alone is accepted.
					if(getCrModDefineVolNicknamesStepBean().getVolQuantity()>1 && (null == getSuffixHexEntry().getText() || "".equals(getSuffixHexEntry().getText()))){
						
						// This is a two-pass confirmation. The flag starts true, so the first
						// attempt with a blank suffix shows the numbering proposal, clears the
						// flag and fails. The next attempt under the same condition sets the flag
						// again and passes. Example: with quantity 3, prefix "VOL" and a blank
						// suffix, the first try is blocked with the proposal, the second goes
						// through, and a third would prompt again.
						if(isUserDecidedToGenerate()){
						
							makeNickNr(getMakeNickNrCmdListener());
							
							setUserDecidedToGenerate(false);
							
							LogUtilities.logExit(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "false");
							
							return false;
							
						}else{
							
							setUserDecidedToGenerate(true);
							
							LogUtilities.logExit(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "true");
							
							// Returning here skips the 16-character length check below. With the
							// suffix blank, only the prefix length would count toward that check.
							return true;
						}
						
					}
				}else{
				
					if(getCrModDefineVolNicknamesStepBean().getVolQuantity()>1 && (null == getSuffixEntry().getText() || "".equals(getSuffixEntry().getText()))){
						
						if(isUserDecidedToGenerate()){
				
							makeNickNr(getMakeNickNrCmdListener());
							
							setUserDecidedToGenerate(false);
							
							LogUtilities.logExit(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "false");
							
							return false;
					
						}else{
							setUserDecidedToGenerate(true);
							
							LogUtilities.logExit(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "true");
							
							return true;
						}
						
					}
				}
				
				if(getCrModDefineVolNicknamesStepBean().isHexSuffix()){
					
					// Prefix plus suffix may be at most 16 characters in total. Example: prefix
					// "VOLUMEDATA" (10) with suffix "1000000" (7) gives 17 and is rejected. This
					// message uses the same id slot as the prefix-or-suffix message, so only one
					// of the two is tracked at a time.
					if( null != getSuffixHexEntry().getText() && null != getPrefixEntry().getText() && (getSuffixHexEntry().getText().length()+getPrefixEntry().getText().length()) > 16 ){
						
						mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICKNAMES_NICK_TO_LONG);
						
						setRequiredPreffixOrSuffixMessageId(addMessage(mess,getRequiredPreffixOrSuffixMessageId()));
						
						LogUtilities.logExit(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "false");
						return false;
					
					}
				}else{
					if( null != getSuffixEntry().getText() && null != getPrefixEntry().getText() && (getSuffixEntry().getText().length()+getPrefixEntry().getText().length()) > 16 ){
						
						mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICKNAMES_NICK_TO_LONG);
						
						setRequiredPreffixOrSuffixMessageId(addMessage(mess,getRequiredPreffixOrSuffixMessageId()));
						
						LogUtilities.logExit(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "false");
						
						return false;
					
					}
				}
				
			}
			
			LogUtilities.logExit(this,"validate( TriggerContext ctx, WComponent comp, Object o )", "true");
			
			return true;
			}
		
		/**
		 * Validation provides a window where the user is warned if some vol nicknames 
		 * are not generated. A command listener is required here for the corresponding event.
		 * 
		 * @param cmdListener
		 */
		private void makeNickNr(ICommandListener cmdListener){
			
			
			    removeNeedANrNickWindow();
				
				// removeNeedANrNickWindow has just set the id to null, so this branch is always
				// taken and any earlier proposal is replaced by a new one.
				if(null == getNeedANrNicknameId()){
					
					String [] insert = new String[2];
					
					insert[0] = getPage().getString("LAB_OSV_PREFIX_STR");
					insert[1] = getPage().getString("LAB_OSV_SUFFIX_STR");
				
					ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICKNAMES_NR_NICK_PROPOSAL,insert);
					// Continue and Cancel both report to the listener passed in.
					mess.addButton("OSV_CONTINUE_BUTTON","CONTINUE_BUTTON", cmdListener);
					mess.addButton("OSV_CANCEL_BUTTON","CANCEL_BUTTON", cmdListener);
					setNeedANrNicknameId(addMessage(mess,getNeedANrNicknameId()));
				
				}
				
		}

		/**
		 * This flag determines if the user accepted or not the warning message saying that some 
		 * volume may be not generated due to none existing suffix or suffix hex
		 */
		private boolean userDecidedToGenerate = true;

}
