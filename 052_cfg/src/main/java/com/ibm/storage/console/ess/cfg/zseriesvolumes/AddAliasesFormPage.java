/*
 * Drives a form page for adding aliases to volumes and removing them, with a table of volumes
 * whose selection sets which buttons are enabled. The page builds its widgets lazily and lays them
 * out from values held in an AddAliasesModel. Add Aliases first runs AddButtonValidator, which
 * checks the entries, the table selection and the address budget. Its command listener then copies
 * the entries into the model and calls addAliases. Remove Aliases parses the same entries
 * leniently and calls removeAliases. Apply sends the pending model changes through handleApply and
 * turns each failed result into one combined set of console messages.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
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
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;

public class AddAliasesFormPage extends EssFormPage {
	
	/**
	 * Runs after AddButtonValidator, because it is that button's validation target, so the entries
	 * here have already passed the required and number checks.
	 */
	private class AddAliasesCmdListener  implements ICommandListener{  
		public void commandPerformed( CommandEvent ce ){
			
			LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", ce.getCommandName());
			// populating model with values
			String startingAddress = (String)getStartingAddressEntry().getCurrentValue();
			String aliases = (String)getAliasesEntry().getCurrentValue();
			String volumes = (String)getVolumesEntry().getCurrentValue();
			
			// An empty entry becomes "0" so that parseInt does not throw; the zero then skips the
			// addAliases call below.
			if( 0 == startingAddress.length() ){
				startingAddress = "0";
			}
			
			if( 0 == aliases.length() ){
				aliases = "0";
			}
			
			if( 0 == volumes.length() ){
				volumes = "0";
			}
			
			getModel().setStartingAddress(Integer.parseInt( startingAddress ));
			getModel().setAliases(Integer.parseInt( aliases ));
			getModel().setVolumes(Integer.parseInt( volumes ));
						
			try {
				// Aliases are added only when both counts are nonzero; the remove button is still
				// turned on below even when nothing was added.
				if ( 0 != getModel().getAliases() && 0 != getModel().getVolumes() )
				{
					getModel().addAliases();
				}
				// Enabling removeAlias button
				if ( getModel().isRemoveAliasesEnabled() == false ){				
					getModel().setRemoveAliasesEnabled(true);
					configRemoveAliasesButton();
				}
			} catch (ConsoleException e) {
				showMessagePage(ce, e);
			}		
			
			LogUtilities.logExit(this, "commandPerformed(CommandEvent)", ce.getCommandName());
		}    
	}	

	/**
	 * Checks everything the Add Aliases button needs and stops early after each stage that fails:
	 * field format, then base and alias counts, then table selection and address budget.
	 * handleUpdate does nothing.
	 */
	private class AddButtonValidator implements IValidationTarget{  

		public void handleUpdate(TriggerContext tc) {
		}
		
		public boolean handleValidate(TriggerContext tc){
			
			boolean isValid = true;
			ConsoleMessage consoleMessage = null;
			LogUtilities.logEntry(this, "handleValidate(TriggerContext)", "isValid: " + isValid);
			// Old messages are cleared first so that only this run's problems are shown.
			removeAllMessages();
			
			// text entry validation
			if( false == getAliasesEntry().getMessageRequiredValidator().validate(tc, getAliasesEntry(), getAliasesEntry().getCurrentValue()) ){
				isValid = false;
			}	
			if( false == getAliasesEntry().getNumberValidator().validate(tc, getAliasesEntry(), getAliasesEntry().getCurrentValue()) ){
				isValid = false;
			}
			if( false == getVolumesEntry().getMessageRequiredValidator().validate(tc, getVolumesEntry(), getVolumesEntry().getCurrentValue()) ){
				isValid = false;
			}	
			if( false == getVolumesEntry().getNumberValidator().validate(tc, getVolumesEntry(), getVolumesEntry().getCurrentValue()) ){
				isValid = false;
			}
			if( false == getStartingAddressEntry().getMessageRequiredValidator().validate(tc, getStartingAddressEntry(), getStartingAddressEntry().getCurrentValue()) ){
				isValid = false;
			}	
			if( false == getStartingAddressEntry().getNumberValidator().validate(tc, getStartingAddressEntry(), getStartingAddressEntry().getCurrentValue()) ){
				isValid = false;
			}
			
			// The parseInt calls below need numeric text, so the method returns here if any entry
			// failed the format checks.
			if( isValid == false ){
				LogUtilities.logExit(this, "handleValidate(TriggerContext)", "isValid: " + isValid);
				return isValid;
			}
			
			// Checking if Bases are greater than 0
			int aliases = Integer.parseInt((String)getAliasesEntry().getCurrentValue());
			int volumes = Integer.parseInt((String)getVolumesEntry().getCurrentValue());
			// A zero volume count is rejected before the modulo test, which would otherwise divide
			// by zero.
			if( volumes == 0 ){
				consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_BASE_MUST_BE_GREATER_THAN_0);
				// addMessage gets the last value stored for this check, and its result is kept for
				// the next call; the other checks below follow the same pattern.
				setBaseMustBeGreaterThan0(addMessage(consoleMessage, getBaseMustBeGreaterThan0()));
				isValid = false;
			} else if(  (0 != (aliases % volumes)) && (0 !=(volumes % aliases))   ){
				// Checking that the number of aliases and the number of volumes are multiples of each other
				consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_BASE_ALIAS_MULTIPLE);
				setBaseAndAliasesShouldBeMultiple(addMessage(consoleMessage, getBaseAndAliasesShouldBeMultiple()));
				isValid = false;
			}
			
			if( isValid == false ){
				LogUtilities.logExit(this, "handleValidate(TriggerContext)", "isValid: " + isValid);
				return isValid;
			}
			
			try {
				// Checking that the number of table selections is greater or equal to the number of bases and evenly divisible by it
				int tableSelected = 0;
				int volNo = 0;
				
				volNo = Integer.parseInt((String)getVolumesEntry().getCurrentValue());
				tableSelected = getModel().getAliasVolumesTableModel().returnSelectedIDs().length;		

				// The number of selected rows must be a nonzero multiple of the volume count. With
				// 2 volumes, selecting 6 rows passes, 5 rows fails on the remainder, and 0 rows
				// fails because 2 > 0.
				if (  ( 0 != (tableSelected % volNo)) ||  (volNo > tableSelected ) ){
					consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TABLE_SEL_GREATER_OR_EQUAL_AND_EVENLY_DIV_TO_BASE);
					setNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases(addMessage(consoleMessage, getNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases()));
					isValid = false;				
				}
				
				// Checking that the total number of aliases is <= available addresses
				int oldAliases = getModel().getAliases();
				int oldVolumes = getModel().getVolumes();
				getModel().setVolumes(volumes);
				getModel().setAliases(aliases);
				int aliasesNo = getModel().retrieveAliasesNo();
				getModel().getAliasVolumesTableModel().getRowCount();
				
				int availableAddresses = getModel().getAvailableAddresses();
				// The running total plus the new aliases must fit in the available addresses. With
				// 10 available and 4 already counted, 6 new aliases pass (10 < 10 is false), but 7
				// fail.
				if ( availableAddresses < (aliasesNo + getModel().getTotalNoOfAliases())   ){
					consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TOO_MANY_ALIASES);
					setTooManyAliases(addMessage(consoleMessage, getTooManyAliases()));
					isValid = false;					
				} else if( isValid ){
					// Adding new number aliases to the total, that will be used here to check if too many aliases 
					getModel().setTotalNoOfAliases(getModel().getTotalNoOfAliases()+aliasesNo);			
				}
				// Resetting model to previous values
				getModel().setVolumes(oldVolumes);
				getModel().setAliases(oldAliases);
				
			} catch (ConsoleException ce) {
				// Any model failure during these checks makes validation fail.
				LogUtilities.logError(this, "validate( TriggerContext tc, WComponent comp, Object obj )", ce);
				isValid = false;
			}
						
			LogUtilities.logExit(this, "handleValidate(TriggerContext)", "isValid: " + isValid);
			return isValid;
		}
	}

	/**
	 * Listens to the volume table's selection; each change asks the model to recompute button
	 * states and then applies them to both buttons.
	 */
	private class AliasTablesListSelectionListener implements IExtendedListSelectionListener{
		
		public void valueChanged(ExtendedListSelectionEvent e){
			try {
				getModel().saveAreButtonsEnabled();
				configAddAliasesButton();
				configRemoveAliasesButton();
			} catch (ConsoleException consoleException) {
				// A model failure here is shown on a message page rather than passed up to the
				// table event.
				showMessagePage(e.getContext(), consoleException);
			}
		}
	}
	
	/**
	 * No validation target is attached to this button, so the entry text is parsed leniently
	 * below.
	 */
	private class RemoveAliasesCmdListener  implements ICommandListener{  
		public void commandPerformed( CommandEvent ce ){
			
			LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", ce.getCommandName());

			// populating model with values
			String startingAddress = toParsableOrEmpty(getStartingAddressEntry().getText());
			String aliases = toParsableOrEmpty((String)getAliasesEntry().getCurrentValue());
			String volumes = toParsableOrEmpty((String)getVolumesEntry().getCurrentValue());
			
			if( 0 == startingAddress.length() ){
				startingAddress = "0";
			}
			
			if( 0 == aliases.length() ){
				aliases = "0";
			}
			
			if( 0 == volumes.length() ){
				volumes = "0";
			}
			
			getModel().setStartingAddress(Integer.parseInt( startingAddress ));
			getModel().setAliases(Integer.parseInt( aliases ));
			getModel().setVolumes(Integer.parseInt( volumes ));
			
			try {
				
				// A zero count, or a false return from removeAliases, gives the same message and
				// does not open a message page.
				if ( 0 != getModel().getAliases() && 0 != getModel().getVolumes() )
				{
					boolean retVal = getModel().removeAliases();
					if(retVal == false){
						ConsoleMessage consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_VOLS_DIFFERENT_ALIASES_OR_NONE);
						addMessage(consoleMessage);					
					}
				}
				else{
					ConsoleMessage consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_VOLS_DIFFERENT_ALIASES_OR_NONE);
					addMessage(consoleMessage);					
				}
			} catch (ConsoleException e) {
				showMessagePage(ce, e);
			}	
			
			LogUtilities.logExit(this, "commandPerformed(CommandEvent)", ce.getCommandName());
		}    
	}

	// Constants
	private static final String LCU_ENTRY_NAME = "LcuEntry";
	private static final String AVAILABLE_ADDRESSES_ENTRY_NAME = "AvailableAddresses";
	private static final String STARTING_ADDRESS_ENTRY_NAME = "StartingAddress";
	private static final String ASC_DESC_COMBO = "AscendingDescendingCombo";
	private static final String ALIASES_ENTRY_NAME = "AliasesEntry";
	private static final String VOLUMES_ENTRY_NAME = "VolumesEntry";
	private static final String ADD_ALIASES_BUTTON_NAME = "AddAliasesButton";
	private static final String REMOVE_ALIASES_BUTTON_NAME = "RemoveAliasesButton";
	private static final String LCUS_QTY_ENTRY_NAME = "LcusQtyEntry";

	// Validators
	private AddButtonValidator addButtonValidator = null;
	
	// Tables
	private EssTable aliasLcusTable;
	private EssTable aliasVolumesTable;

	/**
	 * The values returned by addMessage for each validation message, passed back on the next call
	 * for that same check.
	 */
	private String baseAndAliasesShouldBeMultiple;
	private String baseMustBeGreaterThan0;
	private String noOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases;
	private String tooManyAliases;

	private WBoxLayout bottomLayout;
	private WBoxLayout globalLayout;
	private WButton addAliasesButton, removeAliasesButton;
	private WComboBox ascendingDescendingCombo;
	private WGridLayout middleLayout;
	private WGridLayout topLayout;
	private WLabelComponent availableAddressesText;
	private WLabelComponent lcuText;
	private WNumberTextEntry aliasesEntry;
	private WNumberTextEntry startingAddressEntry;
	private WNumberTextEntry volumesEntry;
	private WTextComponent aliasesPerVolumesText;
	private WTextComponent perText;
	private WTextEntry availableAddressesEntry;
	private WTextEntry lcuEntry;
	private WTextEntry lcusQuantityEntry;
	
	/**
	 * Creates the validator lazily, so the button and any other caller get the same instance.
	 */
	public AddButtonValidator getAddButtonValidator(){
		if( null == addButtonValidator ){
			addButtonValidator = new AddButtonValidator();
		}
		return addButtonValidator;
	}

	public void setBaseAndAliasesShouldBeMultiple(String string) {
		baseAndAliasesShouldBeMultiple = string;
	}

	public String getBaseAndAliasesShouldBeMultiple() {
		return baseAndAliasesShouldBeMultiple;
	}

	public void setBaseMustBeGreaterThan0(String string) {
		baseMustBeGreaterThan0 = string;
	}

	public String getBaseMustBeGreaterThan0() {
		return baseMustBeGreaterThan0;
	}

	public Hashtable getContextForFavorites() {
		return null;
	}

	public WBoxLayout getGlobalLayout() {
		if(null == globalLayout) {
			globalLayout = new WBoxLayout();
		}
		return globalLayout;
	}

	/**
	 * The page's model is always an AddAliasesModel; the cast fails if any other model is set.
	 */
	public AddAliasesModel getModel(){
		return (AddAliasesModel) m_model;
	}

	public void setNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases(String string) {
		noOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases = string;
	}

	public String getNoOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases() {
		return noOfTableSelMustBeGreaterOrEqualAndEvenlyDivisibleToNoOfBases;
	}

	public void setTooManyAliases(String string) {
		tooManyAliases = string;
	}

	public String getTooManyAliases() {
		return tooManyAliases;
	}

	/**
	 * Empties all three layouts so that building the page again does not add its components twice.
	 */
	public void configGlobalLayout(){
		LogUtilities.logEntry(this,"configGlobalLayout(  )","");
		
		getGlobalLayout().removeAll();
		getGlobalLayout().setGap(20);
		
		getTopLayout().removeAll();
		getMiddleLayout().removeAll();
		getBottomLayout().removeAll();
		
		LogUtilities.logExit(this,"configGlobalLayout(  )","");
	}

	/**
	 * initialize calls configGlobalLayout again, so the layouts are cleared just before they are
	 * filled.
	 */
	public WContainer createContainer() throws ConsoleException {
		LogUtilities.logEntry(this,"createContainer(  )","");

		setButtonsType(3);
		
		setUserAssistanceText("UAS_ZVOL_ADD_ALIASES_TASK_UA");
		
		configGlobalLayout();
		initialize();	
		
		LogUtilities.logExit(this,"createContainer(  )","");
		return getGlobalLayout();
	}

	/**
	 * Needs the model to be set, since the table, combo box, entries and button states all read
	 * from it.
	 */
	public void initialize() throws ConsoleException {	
		LogUtilities.logEntry(this,"initialize()","");	
		
		configGlobalLayout();
		// Middle grid holds the starting address and order combo in one row, and the aliases
		// entry, the "per" text and the volumes entry in the other.
		getMiddleLayout().setRowCount(2);
		getMiddleLayout().setColumnCount(3);

		VolumeUtilities.positionComponentOnGridLayout(getStartingAddressEntry(), getMiddleLayout(), 0, 0, 1, 1, "topleft");
		VolumeUtilities.positionComponentOnGridLayout(getAscendingDescendingCombo(), getMiddleLayout(), 0, 1, 2,1, "topleft");
		VolumeUtilities.positionComponentOnGridLayout(getAliasesEntry(), getMiddleLayout(), 1, 0, 1,1, "topleft");
		VolumeUtilities.positionComponentOnGridLayout(getPerText(), getMiddleLayout(), 1, 1, 1,1, "topleft");
		VolumeUtilities.positionComponentOnGridLayout(getVolumesEntry(), getMiddleLayout(), 1, 2, 1,1, "topleft");

		getBottomLayout().add(getAddAliasesButton());
		getBottomLayout().add(getRemoveAliasesButton());

		// Button enablement is read from the model once the buttons are in the layout; later
		// updates come from the listeners and onApply.
		configAddAliasesButton();
		configRemoveAliasesButton();

		getGlobalLayout().add(getTopLayout());
		getGlobalLayout().add(getAliasVolumesTable());
		getGlobalLayout().add(getMiddleLayout());
		getGlobalLayout().add(getAliasesPerVolumesText());
		getGlobalLayout().add(getBottomLayout());		
		getGlobalLayout().setAlignment(getBottomLayout(),"right");	
		
		// Entries get their starting text from the model's current values; aliases and volumes
		// also get a minimum of 1.
		configLcuEntry();
		configAvailableAddressesEntry();
		configStartingAddressEntry();
		configAliasesEntry();
		configVolumesEntry();

		getTopLayout().setRowCount(2);
		getTopLayout().setColumnCount(2);

		VolumeUtilities.positionComponentOnGridLayout(getLcuText(), getTopLayout(), 0, 0, 1,1);
		VolumeUtilities.positionComponentOnGridLayout(getLcuEntry(), getTopLayout(), 0, 1, 1, 1, "right");

		VolumeUtilities.positionComponentOnGridLayout(getAvailableAddressesText(), getTopLayout(), 1, 0, 1,1);
		VolumeUtilities.positionComponentOnGridLayout(getAvailableAddressesEntry(), getTopLayout(), 1, 1, 1, 1, "right");
				
		LogUtilities.logExit(this,"initialize()","");		
	}

	/**
	 * Messages are cleared and Remove Aliases is disabled before the model applies its pending
	 * changes.
	 */
	public boolean onApply( CommandEvent cEvent )throws ConsoleException{	
		
		boolean bVal = false;		
		NIConfigResult[] results = null;
		
		MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
		
		// clear existing messages
		removeAllMessages();		
		
		// disabling removeAlias button
		getModel().setRemoveAliasesEnabled(false);		
		configRemoveAliasesButton();	

		results = getModel().handleApply();
		// A null result array means there are no per-volume errors to report.
		if ( null != results ){
			for ( int i = 0; i < results.length; i++ ){				
				LogUtilities.log("AddAliasesFormPage", "onApply (CommandEvent cEvent)", "# [volume ID]" + results[i]);
				// Each failed result becomes a ConsoleException built from its return code, with
				// the volume ID text as the insert. They are all collected, so one apply reports
				// every failure together.
				if( !results[i].isSuccessful()){

					// treat errors
					int retCode = results[i].getCode();
					String insert = (NIVolumeID)results[i].getResourceID() + "";
					ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
					mce.addConsoleException( ce );
				}
			}
		}		
		
		// Handling messages
		addMessage(mce);
		
		// The available-address count is shown again after the apply, since the model may report a
		// new value.
		configAvailableAddressesEntry();
		
		return bVal;
	}

	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		// Dropping the model throws away pending changes; after this the page cannot be used until
		// a new model is set.
		setModel(null);		
		return true;
	}
	
	public boolean onOk(CommandEvent cEvent) throws ConsoleException {
		// OK runs the same path as Apply and returns true whatever onApply returns; errors appear
		// as added messages, not as a false return.
		onApply(cEvent);
		return true;
	}

	private WButton getAddAliasesButton() {
		if( null == addAliasesButton ){
			// The validator is attached here, so AddAliasesCmdListener runs only after
			// handleValidate returns true.
			addAliasesButton = PsUtilities.createButton(ADD_ALIASES_BUTTON_NAME, getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_ADD_ALIASES_TEXT"), true);
			addAliasesButton.addCommandListener(new AddAliasesCmdListener());
			addAliasesButton.setValidationTarget(getAddButtonValidator());
		}
		return addAliasesButton;
	}

	private EssTable getAliasVolumesTable() throws ConsoleException{
		if( null == aliasVolumesTable ){
			// The table is built from the model's alias-volumes table model, and its selection
			// listener keeps the button states in step with the selection.
			int features = 431;
			aliasVolumesTable = new EssTable(getModel().getAliasVolumesTableModel(), features, null,getLocale(),getConsole());
			aliasVolumesTable.getModel().addListSelectionListener(new AliasTablesListSelectionListener());
		}
		return aliasVolumesTable;
	}

	private WNumberTextEntry getAliasesEntry() {
		if( null == aliasesEntry ){
			aliasesEntry = PsUtilities.createNumberTextEntry(ALIASES_ENTRY_NAME,getConsoleResource().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_ALIASES_TEXT"), 0, false);
			// Each number entry registers this page as its current consumer when it is created.
			getAliasesEntry().setCurrentConsumer(this);
		}
		return aliasesEntry;
	}

	private WTextComponent getAliasesPerVolumesText() {
		if( null == aliasesPerVolumesText ){
			aliasesPerVolumesText = PsUtilities.createTextComponent(getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_EG_TEXT"));
		}
		return aliasesPerVolumesText;
	}

	private WComboBox getAscendingDescendingCombo() throws ConsoleException {
		if( null == ascendingDescendingCombo ){			
			ascendingDescendingCombo = PsUtilities.createComboBox(ASC_DESC_COMBO,getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_ASC_DESC_STR"), getModel().getAliasAscendingDescendingComboModel() );
		}
		return ascendingDescendingCombo;
	}

	private WTextEntry getAvailableAddressesEntry() {
		if( null == availableAddressesEntry ){
			// Read-only field three characters wide that shows the model's available-address
			// count; onApply updates it after each apply.
			availableAddressesEntry = PsUtilities.createTextEntry(AVAILABLE_ADDRESSES_ENTRY_NAME, null, 0, false);
			availableAddressesEntry.setSize(3);
			availableAddressesEntry.setReadOnly(true);
		}
		return availableAddressesEntry;
	}

	private WLabelComponent getAvailableAddressesText() {
		if( null == availableAddressesText ){
			availableAddressesText = PsUtilities.createLabel("AVAILABLE_ADDRESSES_TEXT",getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_AVAILABLE_ADDRESSES_LOW_TEXT"));
			availableAddressesText.setLabelFor(getAvailableAddressesEntry());
		}
		return availableAddressesText;
	}

	private WBoxLayout getBottomLayout() {
		if( null == bottomLayout ){		
			bottomLayout = new WBoxLayout("horizontal");
			bottomLayout.setGap(5);
			bottomLayout.setWidth("0%");
		}
		return bottomLayout;
	}

	private WTextEntry getLcuEntry() {
		if(null == lcuEntry) {
			// Read-only two-character field that shows the model's LCU number.
			lcuEntry = PsUtilities.createTextEntry(LCU_ENTRY_NAME, null, 0, false);
			lcuEntry.setSize(2);
			lcuEntry.setReadOnly(true);
		}
		return lcuEntry;
	}

	private WLabelComponent getLcuText() {
		if(null == lcuText) {
			lcuText = PsUtilities.createLabel("LCU_TEXT",getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_LCU_TEXT"));
			lcuText.setLabelFor(getLcuEntry());
		}
		return lcuText;
	}

	private WTextEntry getLcusQuantityEntry() {
		if(null == lcusQuantityEntry) {
			lcusQuantityEntry = PsUtilities.createTextEntry(LCUS_QTY_ENTRY_NAME, getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_LCU_QTY_STR"), 0, false);
			lcusQuantityEntry.setLabelPosition(0);
			lcusQuantityEntry.setReadOnly(true);
		}
		return lcusQuantityEntry;
	}

	private WGridLayout getMiddleLayout() {
		if( null == middleLayout ){
			middleLayout = new WGridLayout();
			middleLayout.setGap(5);
			middleLayout.setWidth("0%");
		}
		return middleLayout;
	}
	
	private WTextComponent getPerText() {
		if( null == perText ){
			perText = PsUtilities.createTextComponent(getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_PER_TEXT"));
		}
		return perText;
	}

	private WButton getRemoveAliasesButton() {
		if( null == removeAliasesButton ){
			removeAliasesButton = PsUtilities.createButton(REMOVE_ALIASES_BUTTON_NAME, getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_REMOVE_ALIASES_TEXT"), true);
			removeAliasesButton.addCommandListener(new RemoveAliasesCmdListener());
		}
		return removeAliasesButton;
	}

	private WNumberTextEntry getStartingAddressEntry() {
		if( null == startingAddressEntry ){
			startingAddressEntry = PsUtilities.createNumberTextEntry(STARTING_ADDRESS_ENTRY_NAME,getConsoleResource().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_START_ADDRESS_TEXT"), 0, false);
			getStartingAddressEntry().setCurrentConsumer(this);
		}
		return startingAddressEntry;
	}

	private WGridLayout getTopLayout() {
		if( null == topLayout ){
			topLayout = new WGridLayout();
			topLayout.setGap(5);
			topLayout.setWidth("0%");
		}
		return topLayout;
	}

	private WNumberTextEntry getVolumesEntry() {
		if( null == volumesEntry ){
			volumesEntry = PsUtilities.createNumberTextEntry(VOLUMES_ENTRY_NAME,getConsoleResource().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_VOLUMES_STR"), 0, false);
			getVolumesEntry().setCurrentConsumer(this);
		}
		return volumesEntry;
	}

	private void configAddAliasesButton(){
		// Enablement comes only from the model, so callers must update the model's flag first, as
		// the command listeners do.
		getAddAliasesButton().setEnabled(getModel().isAddAliasesEnabled());
	}
	
	private void configAliasesEntry(){
		getAliasesEntry().setText(Integer.toString(getModel().getAliases()));
		getAliasesEntry().setMinVal(1);
	}
	
	private void configAvailableAddressesEntry(){
		getAvailableAddressesEntry().setText(Integer.toString(getModel().getAvailableAddresses()));
	}
	
	private void configLcuEntry(){
		getLcuEntry().setText(getModel().getLcuNumber());
	}
	
	private void configLcusQuantityEntry(){
	}
	
	/**
	 * Returns the text unchanged if it parses as an int, otherwise "". Null text and numbers
	 * outside int range therefore also give "".
	 */
	private static String toParsableOrEmpty(String value){
		try {
			Integer.parseInt(value);
			return value;
		} catch (NumberFormatException e) {
			return "";
		}
	}
	
	private void configRemoveAliasesButton(){
		// Like configAddAliasesButton, this only mirrors the model's flag.
		getRemoveAliasesButton().setEnabled(getModel().isRemoveAliasesEnabled());
	}

	private void configStartingAddressEntry(){
		getStartingAddressEntry().setText(Integer.toString(getModel().getStartingAddress()));
	}
	
	private void configVolumesEntry(){
		// Shows the model's volume count and sets a minimum value of 1 on the entry.
		getVolumesEntry().setText(Integer.toString(getModel().getVolumes()));
		getVolumesEntry().setMinVal(1);
	}
}
