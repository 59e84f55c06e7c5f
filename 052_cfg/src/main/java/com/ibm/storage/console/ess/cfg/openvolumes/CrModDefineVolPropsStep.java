/*
 * Builds and runs the wizard step where the user sets how many volumes to create, their size and,
 * optionally, which LSSs to place them on. A regular 2107 volume gets a typed size entry; any
 * other volume gets a combo box backed by the bean's AS400 size model. Every value lives in the
 * shared step bean. The config methods read the bean into the widgets, the button and checkbox
 * listeners write user input back and ask the bean for a maximum, and validate copies the final
 * entries into the bean while checking them. create returns the global grid, initialize empties
 * and refills it, and refresh recomputes the bean first. Each message raised here is tracked by
 * the id addMessage returns, so a later listener or validation pass can remove exactly that
 * message.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WDoubleTextEntry;
import com.ibm.storage.console.gui.WLongTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CrModDefineVolPropsStep extends EssWizardStep
{	
	/**
	 * Runs when the LSS checkbox fires a command. It shows the available-devices text and enables
	 * the LSS list only while the box is checked. It records the opposite in the bean as the
	 * LSS-disabled flag, so configLssCheck restores the same state on the next initialize.
	 */
	private class EnableDisableLssSelectionCListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent) 
		{
			final String METHODNAME = "commandPerformed( CommandEvent cEvent )";
			LogUtilities.logEntry( "EnableDisableLssSelectionCListener", METHODNAME, "");
			//is it checked?
			boolean isLssChecked = ((Boolean)getLssCheck().getCurrentValue()).booleanValue();
			
			// Unchecking makes the LSS requirement moot, so a pending LSS-selection message is
			// removed and its id cleared; checking leaves any message in place for validate to
			// handle.
			if( isLssChecked==false && null!=getLssSelectionNeededMessageId() )
			{
				removeMessage( getLssSelectionNeededMessageId() );
				setLssSelectionNeededMessageId( null );
			}
			
			//if not, gray out everything
			getVolOnLSSsText().setVisible( isLssChecked );
			getLssSelection().setEnabled( isLssChecked );
			// The status follows the enabled state just set, so the two stay in step, the same
			// pairing the config methods use for the quantity and size entries.
			getLssSelection().setStatus( 1, getLssSelection().isEnabled() );
			//set applicable values in the bean
			getCrModDefineVolPropertiesStepBean().setLssDisabled( !isLssChecked );
			LogUtilities.logExit( "EnableDisableLssSelectionCListener", METHODNAME, "");
		}
	}
	/**
	 * Handles the calculate-max-size button. It copies the typed quantity into the bean, lets the
	 * bean compute the largest size for that quantity, and writes that size back into the size
	 * entry. configCalcMaxSizeButton attaches the quantity validator as this button's validation
	 * target.
	 */
	private class CalculateMaxSizeCmdListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent) 
		{
			final String METHODNAME = "commandPerformed( CommandEvent cEvent )";
			LogUtilities.logEntry( "CalculateMaxSizeCmdListener", METHODNAME, "");
			// Only ConsoleException is caught here; the quantity text is expected to be numeric,
			// which is what the quantity validator attached to this button checks.
			try
			{
				
				//re-apply the user entered quantity
				getCrModDefineVolPropertiesStepBean().setQuantity( Integer.parseInt( (String)getVolQuantityEntry().getCurrentValue() ) );
				//compute the max even if the fields are disabled
				getCrModDefineVolPropertiesStepBean().computeAndSaveMaxVolumeSize();
				// The size entry is placed on the page only for a regular 2107 volume; for other
				// volumes initialize places the combo instead, so no text is written.
				if( getCrModDefineVolPropertiesStepBean().isRegular2107Volume())
				{
					// A decimal size keeps its fraction; otherwise the double is cast to long,
					// dropping the fraction, so a computed 17.9 shows as 17, matching the long
					// entry getVolSizeEntry returns in that case.
					if( getCrModDefineVolPropertiesStepBean().isDecimal()==true )
						getVolSizeEntry().setText( String.valueOf( getCrModDefineVolPropertiesStepBean().getSize() ) );
					else
					{
						getVolSizeEntry().setText( String.valueOf( (long)getCrModDefineVolPropertiesStepBean().getSize() ) );
					}
				}
				
				// A new computation supersedes an earlier LSS complaint, so its message is
				// dropped; then the V5R3 size warning listener is invoked directly with the same
				// event.
				if( null!=getLssSelectionNeededMessageId() )
				{
					removeMessage( getLssSelectionNeededMessageId() );
					setLssSelectionNeededMessageId( null );
				}
				//warn about the V5R3 sizes as well
				(getWarnOfV5R3SizesCmdListener()).commandPerformed(cEvent);
		
			}
			catch( ConsoleException e )
			{
				// A ConsoleException from the bean or from creating the warning listener is shown
				// on the page's message page for this event.
				getPage().showMessagePage( cEvent, e );
			}
			LogUtilities.logExit( "CalculateMaxSizeCmdListener", METHODNAME, "");
		}
	}
	/**
	 * Handles the calculate-max-quantity button, the reverse of the max-size listener. The bean
	 * gets the typed size, but only for regular 2107 volumes, because otherwise the size comes
	 * from the combo model. The bean then computes how many volumes fit, and the result is written
	 * into the quantity entry.
	 */
	private class CalculateMaxQuantityCmdListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent) 
		{
			final String METHODNAME = "commandPerformed( CommandEvent cEvent )";
			LogUtilities.logEntry( "CalculateMaxQuantityCmdListener", METHODNAME, "");
			try
			{
				//re-apply the user entered size
				if( getCrModDefineVolPropertiesStepBean().isRegular2107Volume() )
				{
					// Double.parseDouble accepts both decimal and whole-number text, so one parse
					// serves whichever entry getVolSizeEntry returns; configCalcMaxQuantityButton
					// attaches the size validator to this button.
					getCrModDefineVolPropertiesStepBean().setSize( Double.parseDouble( (String)getVolSizeEntry().getCurrentValue() ) );
				}
				getCrModDefineVolPropertiesStepBean().computeAndSaveMaxVolumeQuantity();
				// computeAndSaveMaxVolumeQuantity leaves its result in the bean's quantity, which
				// is read back here as the maximum.
				getVolQuantityEntry().setText( String.valueOf( getCrModDefineVolPropertiesStepBean().getQuantity() ) );
				if( null!=getLssSelectionNeededMessageId() )
				{
					removeMessage( getLssSelectionNeededMessageId() );
					setLssSelectionNeededMessageId( null );
				}
			}
			catch( ConsoleException e )
			{
				getPage().showMessagePage( cEvent, e );
			}
			LogUtilities.logExit( "CalculateMaxQuantityCmdListener", METHODNAME, "");
		}
	}
	/**
	 * Registered on the bean's LSS list model by getLssSelection, so every change of the selected
	 * LSSs rebuilds the available-devices text.
	 */
	private class LssSelectionCounterListener implements IExtendedListSelectionListener
	{
		private WTextEntry entry; //who to update
		
		public void setEntry(WTextEntry entry){this.entry = entry;}
		public WTextEntry getEntry(){return entry;}
		public void valueChanged(ExtendedListSelectionEvent e) 
		{
			final String METHODNAME = "valueChanged( ExtendedListSelectionEvent e )";
			LogUtilities.logEntry( "LssSelectionCounterListener", METHODNAME, "");
			try
			{
				// A ConsoleException while counting devices is only logged and not shown to the
				// user.
				configVolOnLSSsText();
			}
			catch( ConsoleException ce )
			{
				LogUtilities.logError( "LssSelectionCounterListener", METHODNAME, ce );
			}
			LogUtilities.logExit( "LssSelectionCounterListener", METHODNAME, "");
		}	
	}
	/**
	 * Attached as a command listener of the LSS selection box; its sole effect is to clear a
	 * pending LSS-selection message when the user acts on the list.
	 */
	private class DummyCommandListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent) 
		{
			final String METHODNAME = "commandPerformed( CommandEvent cEvent )";
			LogUtilities.logEntry( "DummyCommandListener", METHODNAME, "");
			
			if( null!=getLssSelectionNeededMessageId() )
			{
				removeMessage( getLssSelectionNeededMessageId() );
				setLssSelectionNeededMessageId( null );
			}
			
			LogUtilities.logExit( "DummyCommandListener", METHODNAME, "");
		}
	}
	/**
	 * Closes the page's message page for the event; getClosePageCListener hands out one shared
	 * instance.
	 */
	private class MessageManagerCmdListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent) 
		{
			final String METHODNAME = "commandPerformed( CommandEvent cEvent )";
			LogUtilities.logEntry( "MessageManagerCmdListener", METHODNAME, "");
			getPage().closeMessagePage( cEvent );
			LogUtilities.logExit( "MessageManagerCmdListener", METHODNAME, "");
		}
	}
	/**
	 * Only logs and returns; the combo's choice is read from its current value in validate, not
	 * here.
	 */
	private class VolSizeComboCmdListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent) 
		{
			final String METHODNAME = "commandPerformed( CommandEvent cEvent )";
			LogUtilities.log( "VolSizeComboCmdListener", METHODNAME, "");
			return;
		}
	}
	
	//validators
	private VolumeQuantityCustomValidator quantityValidator;
	/**
	 * Validation target of the calculate-max-size button; it checks the quantity entry text that
	 * CalculateMaxSizeCmdListener parses.
	 */
	private class VolumeQuantityCustomValidator implements IValidationTarget
	{
		public void handleUpdate(TriggerContext context) {
			LogUtilities.logEntry( this, "handleUpdate( TriggerContext context )", "" );
			getPage().handleUpdate( context );
			LogUtilities.logExit( this, "handleUpdate( TriggerContext context )", "" );
		}
		public boolean handleValidate(TriggerContext context) 
		{
			LogUtilities.logEntry( this, "handleValidate( TriggerContext context )", "" );
			boolean isValid = true;
			
			// Clears every step message first, so results of an earlier validation do not stay
			// next to the new ones.
			removeAllMessages();
			
			//is it populated?
			if( false == getVolQuantityEntry().getMessageRequiredValidator().validate( context, getVolQuantityEntry(), getVolQuantityEntry().getCurrentValue()))
			{
				// Both checks run even after the first fails, so an empty entry can report through
				// both validators; either failure makes the result false.
				isValid = false;
			}
			//is it numeric
			if( false == getVolQuantityEntry().getNumberValidator().validate( context, getVolQuantityEntry(), getVolQuantityEntry().getCurrentValue()))
			{
				isValid = false;
			}
			
			LogUtilities.logExit( this, "handleValidate( TriggerContext context )", "isValid ="+isValid );
			return isValid;
		}
	}
	private VolumeSizeCustomValidator sizeValidator;
	/**
	 * Validation target of the calculate-max-quantity button. It checks the size text that
	 * CalculateMaxQuantityCmdListener parses. It passes at once when the volume is not a regular
	 * 2107 volume, because the size then comes from the combo.
	 */
	private class VolumeSizeCustomValidator implements IValidationTarget
	{
		public void handleUpdate(TriggerContext context) {
			LogUtilities.logEntry( this, "handleUpdate( TriggerContext context )", "" );
			getPage().handleUpdate( context );
			LogUtilities.logExit( this, "handleUpdate( TriggerContext context )", "" );
		}
		
		public boolean handleValidate(TriggerContext context) 
		{
			LogUtilities.logEntry( this, "handleValidate( TriggerContext context )", "" );
			boolean isValid = true;
			boolean isOk = true;
			
			removeAllMessages();
			
			if( getCrModDefineVolPropertiesStepBean().isRegular2107Volume() )
			{
				try
				{
					//need the associated validators, otherwise, exceptions will be thrown
					if(getCrModDefineVolPropertiesStepBean().isDecimal())
					{
						// The cast must match getVolSizeEntry, which returns the double entry
						// exactly when the bean is decimal, so the same isDecimal test picks the
						// branch; a mismatch would throw ClassCastException.
						WDoubleTextEntry dEntry = (WDoubleTextEntry) getVolSizeEntry();
						//is it populated?
						if( false == dEntry.getMessageRequiredValidator().validate( context, getVolSizeEntry(), getVolSizeEntry().getCurrentValue()))
						{
							isValid = false;
						}
						//is it a valid double?
						if( false == dEntry.getDoubleValidator().validate( context, getVolSizeEntry(), getVolSizeEntry().getCurrentValue()))
						{
							isValid = false;
						}
					}
					else
					{
						// Whole-number units use the long entry and its number validator in place
						// of the double validator.
						WLongTextEntry nEntry = (WLongTextEntry)getVolSizeEntry();
						if( false == nEntry.getMessageRequiredValidator().validate( context, getVolSizeEntry(), getVolSizeEntry().getCurrentValue()))
						{
							isValid = false;
						}
						//is it numeric?
						if( false == nEntry.getNumberValidator().validate( context, getVolSizeEntry(), getVolSizeEntry().getCurrentValue()))
						{
							isValid = false;
						}
					}
					// The bean's size rule is applied only once the text has passed both format
					// checks.
					if( isValid==true )
					{
						double dVal = Double.parseDouble( (String)getVolSizeEntry().getCurrentValue() );
						if( getCrModDefineVolPropertiesStepBean().validateVolumeSize(dVal)	== false )
							isOk = false;
						if( !isOk )
						{
							// A size the bean rejects adds the 2105-size warning and keeps its id
							// so validate can remove it on its next pass; the result becomes
							// false.
							ConsoleMessage mess = new ConsoleMessage( CfgMessageConstants.OSV_DEFINE_VOL_PROPS_2105_VOL_SIZE_INVALID );
							setWarnIsVolumeSize2105Compatible( addMessage(mess, getWarnIsVolumeSize2105Compatible() ) );
						}
					}
				}
				catch( ConsoleException e )
				{
					// A ConsoleException from the bean is shown on the message page rather than as
					// a validation message.
					getPage().showMessagePage( context, e );
				}
			}
			LogUtilities.logExit( this, "handleValidate( TriggerContext context )", "return ="+(isValid && isOk) );
			return isValid&&isOk;
		}
	}
	
	//Beans -> bidi
	public void setCrModDefineVolPropertiesStepBean(
			CrModDefineVolPropsStepBean crModDefineVolPropertiesStepBean) {
		this.crModDefineVolPropertiesStepBean = crModDefineVolPropertiesStepBean;
	}
	public CrModDefineVolPropsStepBean getCrModDefineVolPropertiesStepBean() {
		return crModDefineVolPropertiesStepBean;
	}
	/**
	 * Holds every value this step shows and edits; it must be set before any getter that reads it,
	 * such as getVolSizeEntry or getLssSelection, is called.
	 */
	private CrModDefineVolPropsStepBean crModDefineVolPropertiesStepBean;

	
	
	//dialog components
	private WCheckBox lssCheck;
	private WLongTextEntry volSizeEntry;
	/**
	 * Second size entry, for decimal units; getVolSizeEntry chooses between this and volSizeEntry
	 * on each call by the bean's decimal flag.
	 */
	private WDoubleTextEntry volSizeDoubleEntry;
	private WNumberTextEntry volQuantityEntry;
	private WSelectionBox lssSelection;
	private WComboBox volSizeCombo;
	private WButton calcMaxQuantityBtn;
	private WButton calcMaxSizeBtn;
	private CalculateMaxSizeCmdListener calculateMaxSizeCmdListener;
	private CalculateMaxQuantityCmdListener calculateMaxQuantityCmdListener;
	private EnableDisableLssSelectionCListener enableDisableLssSelectionCListener;
	private LssSelectionCounterListener lssSelectionCounterListener;
	private DummyCommandListener dummyCommandListener;
	private MessageManagerCmdListener closePageCListener;
	/**
	 * Built lazily by getWarnOfV5R3SizesCmdListener and shared by the size combo and the max-size
	 * listener.
	 */
	private WarnOfV5R3SizesCmdListener warnOfV5R3Sizes;
	private VolSizeComboCmdListener volSizeComboCmdListener;
	private WTextComponent volOnLSSsText;
	private WTextComponent extentSizeText;
	private WTextComponent extentSizeValue;
	private WTextComponent availableExtentsText;
	private WTextComponent availableExtentsValue;
	private WTextComponent availStorageCapacityText;
	private WTextComponent availableStorageValue;

	//messages
	private String extentPoolSizeExceeded;
	/**
	 * Each message-id field holds the id addMessage returned for a message now on the step, or
	 * null when none is shown; code that clears a message removes it by this id and then sets the
	 * field back to null.
	 */
	private String extentPoolSizeTooSmall;
	private String warnIsVolumeSize2105Compatible = null;
	private String lssSelectionNeededMessageId;
	
	//get Methods
	public WGridLayout getGlobalLayout() {
		if( null==globalLayout )
			globalLayout = new WGridLayout();
		return globalLayout;
	}
	private WGridLayout globalLayout;
	
	public WTextComponent getExtentSizeText() {
		if( null==extentSizeText )
			extentSizeText = PsUtilities.createTextComponent( "" );
		return extentSizeText;
	}

	public WTextComponent getExtentSizeValue() {
		if( null==extentSizeValue )
			extentSizeValue = PsUtilities.createTextComponent( "" );
		return extentSizeValue;
	}

	public WTextComponent getAvailableExtentsText() {
		if( null==availableExtentsText )
			availableExtentsText = PsUtilities.createTextComponent( "" );
		return availableExtentsText;
	}

	public WTextComponent getAvailableExtentsValue() {
		if( null==availableExtentsValue )
			availableExtentsValue = PsUtilities.createTextComponent( "" );
		return availableExtentsValue;
	}

	public WTextComponent getAvailStorageCapacityText() {
		if( null==availStorageCapacityText )
			availStorageCapacityText = PsUtilities.createTextComponent( "" );
		return availStorageCapacityText;
	}

	public WTextComponent getAvailableStorageValue() {
		if( null==availableStorageValue )
			availableStorageValue = PsUtilities.createTextComponent( "" );
		return availableStorageValue;
	}

	public WGridLayout getExtentLayout() {
		if( null==extentLayout )
			extentLayout = new WGridLayout();
		return extentLayout;
	}
	private WGridLayout extentLayout;
	public WCheckBox getLssCheck() {
		if( null==lssCheck )
		{
			lssCheck = PsUtilities.createCheckBox( "OSV_CHECK_LSS_KEY", null, null, false );
			// The enable/disable listener is attached only when the checkbox is first created, so
			// repeated calls to this getter never register it twice; the other lazy getters follow
			// the same rule.
			lssCheck.addCommandListener( getEnableDisableLssSelectionCListener() );

		}
		return lssCheck;
	}
	public WNumberTextEntry getVolQuantityEntry() {
		if( null==volQuantityEntry )
		{
			volQuantityEntry = PsUtilities.createNumberTextEntry( "OSV_CALC_MAX_QTY_STR_KEY", "", 10, true );
			volQuantityEntry.setCurrentConsumer( this );
		}
		return volQuantityEntry;
	}

	/**
	 * Both size entries are created on the first call, whatever the current unit, so a later
	 * change of the bean's decimal flag only switches which one is returned; the two entries keep
	 * separate text and limits.
	 */
	public WTextEntry getVolSizeEntry() {
		if( null==volSizeEntry )
		{
			volSizeEntry = PsUtilities.createLongTextEntry( "OSV_CALC_MAX_SIZE_STR_KEY", "", 12, true );
			volSizeEntry.setCurrentConsumer( this );
		}
		if( null==volSizeDoubleEntry )
		{
			volSizeDoubleEntry = PsUtilities.createDoubleTextEntry( "OSV_CALC_MAX_SIZE_STR_KEY", "", 10, true );
			volSizeDoubleEntry.setCurrentConsumer( this );
		}
		// Callers that cast the result, configVolSizeEntry and the size validator, rely on this
		// choice: the double entry exactly when isDecimal is true, the long entry otherwise.
		if(getCrModDefineVolPropertiesStepBean()
				.isDecimal())
			return volSizeDoubleEntry;
		else
			return volSizeEntry;
	}

	public WSelectionBox getLssSelection() {
		if( null==lssSelection )
		{
			lssSelection = PsUtilities.createSelectionBox( "OSV_LSS_SELECTION_KEY", "" );
			// The list uses the bean's LSS model, so widget and bean share one selection state;
			// the counter listener goes on that model rather than on the widget.
			lssSelection.setModel( getCrModDefineVolPropertiesStepBean().getLssListModel() );
			lssSelection.addCommandListener( getDummyCommandListener() );
			(getCrModDefineVolPropertiesStepBean().getLssListModel()).addListSelectionListener( getLssSelectionCounterListener() );
		}
		return lssSelection;
	}
	public WComboBox getVolSizeCombo() throws ConsoleException
	{
		//this needs a special handler on the commandtriggered
		if( null==volSizeCombo )
		{
			// The combo is assigned before the nested getVolSizeCombo call below, so that call
			// returns it instead of recursing further.
			volSizeCombo = PsUtilities.createComboBox( "OSV_CALC_MAX_SIZE_COMBO_STR_KEY", "");
			(getVolSizeCombo()).setModel( getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel() );
			volSizeCombo.addCommandListener( getVolSizeComboCmdListener() );
			volSizeCombo.addCommandListener( getWarnOfV5R3SizesCmdListener() );
		}
		return volSizeCombo;
	}
	public WButton getCalcMaxSizeButton() {
		if( null==calcMaxSizeBtn )
		{
			calcMaxSizeBtn = PsUtilities.createButton( "OSV_CALC_MAX_SIZE_BTN_KEY", "", true );
			calcMaxSizeBtn.addCommandListener( getCalculateMaxSizeCmdListener() );
					
		}
		return calcMaxSizeBtn;
	}
	public WButton getCalcMaxQuantityButton() {
		if( null==calcMaxQuantityBtn )
		{
			calcMaxQuantityBtn = PsUtilities.createButton( "OSV_CALC_MAX_QTY_BTN_KEY", "", true );
			calcMaxQuantityBtn.addCommandListener( getCalculateMaxQuantityCmdListener() );
		}
		return calcMaxQuantityBtn;
	}
	
	public LssSelectionCounterListener getLssSelectionCounterListener() {
		if( null==lssSelectionCounterListener )
		{
			lssSelectionCounterListener = new LssSelectionCounterListener();
		}
		return lssSelectionCounterListener;
	}
	public EnableDisableLssSelectionCListener getEnableDisableLssSelectionCListener() {
		if( null==enableDisableLssSelectionCListener )
		{
			enableDisableLssSelectionCListener = new EnableDisableLssSelectionCListener();
		}
		return enableDisableLssSelectionCListener;
	}
	public CalculateMaxSizeCmdListener getCalculateMaxSizeCmdListener() {
		if( null==calculateMaxSizeCmdListener )
		{
			calculateMaxSizeCmdListener = new CalculateMaxSizeCmdListener();
		}
		return calculateMaxSizeCmdListener;
	}
	public MessageManagerCmdListener getClosePageCListener() {
		if( null==closePageCListener )
		{
			closePageCListener = new MessageManagerCmdListener();
		}
		return closePageCListener;
	}
	public CalculateMaxQuantityCmdListener getCalculateMaxQuantityCmdListener() {
		if( null==calculateMaxQuantityCmdListener )
		{
			calculateMaxQuantityCmdListener = new CalculateMaxQuantityCmdListener();
		}
		return calculateMaxQuantityCmdListener;
	}
	public DummyCommandListener getDummyCommandListener() {
		if( null==dummyCommandListener )
		{
			dummyCommandListener = new DummyCommandListener();
		}
		return dummyCommandListener;
	}
	public VolumeQuantityCustomValidator getQuantityValidator() throws ConsoleException 
	{
		if( null== quantityValidator )
		{
			quantityValidator = new VolumeQuantityCustomValidator();
		}
		return quantityValidator;
	}
	public VolumeSizeCustomValidator getSizeValidator() throws ConsoleException 
	{
		if( null== sizeValidator )
		{
			sizeValidator = new VolumeSizeCustomValidator();
		}
		return sizeValidator;
	}
	public VolSizeComboCmdListener getVolSizeComboCmdListener() {
		if( null==volSizeComboCmdListener )
		{
			volSizeComboCmdListener = new VolSizeComboCmdListener();
		}
		return volSizeComboCmdListener;
	}
	public WarnOfV5R3SizesCmdListener getWarnOfV5R3SizesCmdListener() throws ConsoleException {
		if( null==warnOfV5R3Sizes )
			warnOfV5R3Sizes = new WarnOfV5R3SizesCmdListener( this, this.getPage() );
		return warnOfV5R3Sizes;
	}

	//EXCEEDED
	public void setExtentPoolSizeExceeded(String extentPoolSizeExceeded) {
		this.extentPoolSizeExceeded = extentPoolSizeExceeded;
	}	
	public String getExtentPoolSizeExceeded() {
		return extentPoolSizeExceeded;
	}	
	//TOO SMALL
	public void setExtentPoolSizeTooSmall(String extentPoolSizeExceeded) {
		this.extentPoolSizeTooSmall = extentPoolSizeExceeded;
	}	
	public String getExtentPoolSizeTooSmall() {
		return extentPoolSizeTooSmall;
	}	
	// 2107 IMPROPER SIZE
	public void setWarnIsVolumeSize2105Compatible(String warnIsVolumeSize2105Compatible) {
		this.warnIsVolumeSize2105Compatible = warnIsVolumeSize2105Compatible;
	}	
	public String getWarnIsVolumeSize2105Compatible() {
		return warnIsVolumeSize2105Compatible;
	}	
	
	//LSS Selection
	public void setLssSelectionNeededMessageId( String msgId )
	{
		this.lssSelectionNeededMessageId = msgId; 
	}
	public String getLssSelectionNeededMessageId() 
	{
		return this.lssSelectionNeededMessageId;
	}
	public WTextComponent getVolOnLSSsText() {
		if(null==volOnLSSsText)
		{
			// The label is first built from the raw string with no insert; configVolOnLSSsText
			// replaces it with the version that carries the device count.
			volOnLSSsText = PsUtilities.createTextComponent(getPage().getString("LAB_OSV_CR_MOD_DEF_VOL_PROP_AVAILABLE_DEVICES_ON_LSSS"));
		}
		return volOnLSSsText;
	}
	//helpers
	public void addComputeAvailableAddressesCmdListener(ICommandListener cListener) 
	{
		final String METHODNAME = "addComputeAvailableAddressesCmdListener( ICommandListener cListener )";
		LogUtilities.log(this, METHODNAME, "");
		// A null listener is ignored; any other is added to the LSS selection box alongside the
		// dummy listener.
		if (cListener != null) 
			this.getLssSelection().addCommandListener(cListener);
	}
	
	//initial configure
	public void configAvailStorageText()
	{
		getAvailStorageCapacityText().setText( getPage().getString( "LAB_OSV_CR_MOD_VOL_PROP_EXT_AVAIL_STORAGE_TXT" ));
	}
	public void configAvailableExtentsText()
	{
		getAvailableExtentsText().setText( getPage().getString( "LAB_OSV_CR_MOD_VOL_PROP_EXT_AVAIL_EXT_TXT" ));
	}
	public void configAvailableExtentsValue()
	{
		getAvailableExtentsValue().setText( String.valueOf( getCrModDefineVolPropertiesStepBean().getAvailableExtents() ));
	}
	/**
	 * Formats the bean's available storage in the current unit with a matching unit label. The
	 * three checks run in order and a later match overwrites strValue, so a non-regular volume is
	 * labelled decimal unless the bean also reports blocks. If no check matches, the value shown
	 * is empty.
	 */
	public void configAvailableStorageValue() throws ConsoleException{
		LogUtilities.logEntry( this, "configAvailableStorageValue(  )","");
		String strValue = "";
		if(getCrModDefineVolPropertiesStepBean().isBinary())
		{
			strValue = String.valueOf(getCrModDefineVolPropertiesStepBean().convertVolumeCapacity(getCrModDefineVolPropertiesStepBean().getAvailableStorage())) + " " +
			getPage().getString("LAB_OSV_CR_MOD_VOL_PROP_CAPACITY_BIN");
		}
		
		if(getCrModDefineVolPropertiesStepBean().isDecimal() ||
				!getCrModDefineVolPropertiesStepBean().isRegular2107Volume())
		{
			strValue = String.valueOf(getCrModDefineVolPropertiesStepBean().convertVolumeCapacity(getCrModDefineVolPropertiesStepBean().getAvailableStorage())) + " " +
			getPage().getString("LAB_OSV_CR_MOD_VOL_PROP_CAPACITY_DEC");
		}
		
		
		if(getCrModDefineVolPropertiesStepBean().isBlocks())
		{
			strValue = String.valueOf(getCrModDefineVolPropertiesStepBean().convertVolumeCapacity(getCrModDefineVolPropertiesStepBean().getAvailableStorage())) + " " +
			getPage().getString("LAB_OSV_CR_MOD_VOL_PROP_CAPACITY_BLOCKS");
		}
		
		
		getAvailableStorageValue().setText( strValue );
		LogUtilities.logExit( this, "configAvailableStorageValue(  )","value = " + strValue );
	}
	public void configCalcMaxQuantityButton() throws ConsoleException{
		getCalcMaxQuantityButton().setText( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_CALC_MAX_QTY_STR" ) );
		getCalcMaxQuantityButton().setID( "OSV_CALC_MAX_QTY_BTN_KEY" );
		// Both calculate buttons follow the bean's single buttons-enabled flag.
		getCalcMaxQuantityButton().setEnabled( getCrModDefineVolPropertiesStepBean().isAreButtonsEnabled() );
		// Computing a maximum quantity depends on the typed size, so this button validates the
		// size entry.
		getCalcMaxQuantityButton().setValidationTarget( getSizeValidator() );//when the regular2107 is enabled
	}
	public void configCalcMaxSizeButton() throws ConsoleException{
		getCalcMaxSizeButton().setText( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_CALC_MAX_SIZE_STR" ) );
		getCalcMaxSizeButton().setID( "OSV_CALC_MAX_SIZE_BTN_KEY" );
		getCalcMaxSizeButton().setEnabled( getCrModDefineVolPropertiesStepBean().isAreButtonsEnabled() );
		// The max-size computation uses the typed quantity, so this button validates the quantity
		// entry.
		getCalcMaxSizeButton().setValidationTarget( getQuantityValidator() );//when the quantity is enabled
	}
	public void configExtentSizeText()
	{
		getExtentSizeText().setText( getPage().getString( "LAB_OSV_CR_MOD_VOL_PROP_EXT_SIZE_TXT" ));
	}
	public void configExtentSizeValue()
	{
		getExtentSizeValue().setText( getPage().getString( "LAB_OSV_CR_MOD_VOL_PROP_EXT_SIZE_VAL") );
	}
	public void configExtentLayout()
	{
		// Dropping the children placed by the previous initialize keeps repeated initialize calls
		// from stacking components in the extent grid.
		getExtentLayout().removeAll();
				
		getExtentLayout().setColumnCount( 2);
		getExtentLayout().setRowCount( 4 );

		getExtentLayout().setGap( 5 );

	}

	public void configGlobalLayout()
	{
		// Emptying the global grid discards every component and embedded form placed earlier,
		// including the extent grid, which initialize places again; create returns the grid empty
		// until initialize fills it.
		getGlobalLayout().removeAll();
		
		getGlobalLayout().setColumnCount( 4 );
		getGlobalLayout().setRowCount( 4 );
		//put space between areas
		getGlobalLayout().setGap( 20 );
		
	}
	public void configLssSelection() throws ConsoleException{
		
		getLssSelection().setLabel( getPage().getString( "LAB_OSV_LSS_STR" ) );
		getLssSelection().setSize( 7 );
		// Reads the checkbox, not the bean, so configLssCheck must run first for the list to
		// reflect the bean's LSS-disabled flag; initialize keeps that order.
		getLssSelection().setEnabled( getLssCheck().isChecked() );
		getLssSelection().setStatus( 1, getLssCheck().isChecked() );
		getLssSelection().setMultiple(true);
	}
	public void configLssCheck() throws ConsoleException{
		getLssCheck().setLabel( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_LSS_STR" ) );
		getLssCheck().setChecked( !getCrModDefineVolPropertiesStepBean().isLssDisabled() );
	}
	public void configVolQuantityEntry() throws ConsoleException{
		LogUtilities.logEntry( this, "configVolQuantityEntry(  )","");
		
		getVolQuantityEntry().setLabel( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_OSV_QTY_STR" ) );
		String value = String.valueOf(getCrModDefineVolPropertiesStepBean().getQuantity());
		getVolQuantityEntry().setText( value );
		getVolQuantityEntry().setSize( 10 );
		getVolQuantityEntry().setEnabled( getCrModDefineVolPropertiesStepBean().isQuantityEnabled() );
		getVolQuantityEntry().setStatus( 1, getCrModDefineVolPropertiesStepBean().isQuantityEnabled() );
		// The upper bound is the bean's available storage, truncated to long, passed through
		// convertVolumeCapacity and truncated to int; the lower bound is one volume.
		getVolQuantityEntry().setMaxVal((int)getCrModDefineVolPropertiesStepBean().convertVolumeCapacity((long)getCrModDefineVolPropertiesStepBean().getAvailableStorage()));
		getVolQuantityEntry().setMinVal(1);
		LogUtilities.logExit( this, "configVolQuantityEntry(  )","value = " + value );
	}
	public void configVolOnLSSsText() throws ConsoleException{
		LogUtilities.logEntry( this, "configVolOnLSSsText(  )","");
		
		// The bean's available-device count is inserted into the localized label, and the text is
		// hidden while the bean marks LSS as disabled, matching what the checkbox listener does.
		String[] inserts = { String.valueOf( getCrModDefineVolPropertiesStepBean().calculateAvailableDevices() ) };
		getVolOnLSSsText().setText( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_AVAILABLE_DEVICES_ON_LSSS", inserts ) );
		getVolOnLSSsText().setVisible( !getCrModDefineVolPropertiesStepBean().isLssDisabled() );
		LogUtilities.logExit( this, "configVolOnLSSsText(  )","value = " + inserts[0] );
	}
	public void configVolSizeCombo() throws ConsoleException{
		LogUtilities.logEntry( this, "configVolSizeCombo(  )","");
		
		getVolSizeCombo().setEnabled( getCrModDefineVolPropertiesStepBean().isSizeEnabled() );
		getVolSizeCombo().setStatus( 1, getCrModDefineVolPropertiesStepBean().isSizeEnabled() );
		// All three unit flags are cleared before decimal GB is set, so the combo model ends with
		// decimal GB as its only unit whatever it held before; updateLabels then refreshes the
		// model's labels for that unit.
		getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().setBinaryGB( false );
		getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().setDecimalGB( false );
		getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().setBlocks( false );
		getVolSizeCombo().setLabel( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_SIZE_DEC_GB_STR" ) );
		getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().setDecimalGB( true );
		
		getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().updateLabels();
		LogUtilities.logExit( this, "configVolSizeCombo(  )","");		
	
	}

	/**
	 * Fills the size entry for the bean's unit: the displayed size, the unit label and the allowed
	 * range from the bean's available storage converted to that unit. Each branch casts
	 * getVolSizeEntry to the entry type it expects, so the unit flags must agree with
	 * getVolSizeEntry's isDecimal choice. With no unit flag set, the entry keeps its earlier text
	 * and label.
	 */
	public void configVolSizeEntry() throws ConsoleException
	{
		LogUtilities.logEntry( this, "configVolSizeEntry(  )","");	
		getVolSizeEntry().setSize( 12 );
		getVolSizeEntry().setEnabled( getCrModDefineVolPropertiesStepBean().isSizeEnabled() );
		getVolSizeEntry().setStatus( 1, getCrModDefineVolPropertiesStepBean().isSizeEnabled() );
		
		long longVolumeMax = 0;
		double doubleVolumeMax = 0.0;
		
		// Whole-number text for the binary and block branches; the cast truncates, so a bean size
		// of 17.9 would show as 17.
		String strValue = String.valueOf((long)getCrModDefineVolPropertiesStepBean().getSize());
		
		// Binary GB casts the converted maximum to int, while the blocks branch below keeps it as
		// a long.
		if(getCrModDefineVolPropertiesStepBean().isBinary())
		{
			getVolSizeEntry().setText( strValue );
			getVolSizeEntry().setLabel( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_SIZE_BIN_GB_STR" ));	
			longVolumeMax = (long)getCrModDefineVolPropertiesStepBean()
			.getAvailableStorage();
			((WLongTextEntry)getVolSizeEntry()).setMaxVal
			((int)(getCrModDefineVolPropertiesStepBean()
					.convertVolumeCapacity( longVolumeMax)));
			((WLongTextEntry)getVolSizeEntry()).setMinVal(1L);
		}
		
		// Decimal GB keeps the fractional size and uses the double entry, with a lower limit of
		// 0.1 rather than 1.
		if(getCrModDefineVolPropertiesStepBean().isDecimal())
		{
			getVolSizeEntry().setText( String.valueOf( getCrModDefineVolPropertiesStepBean().getSize() ) );
			getVolSizeEntry().setLabel( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_SIZE_DEC_GB_STR" ));	
			doubleVolumeMax = getCrModDefineVolPropertiesStepBean().getAvailableStorage(); 
			((WDoubleTextEntry)getVolSizeEntry()).setMaxVal
			(getCrModDefineVolPropertiesStepBean()
					.convertVolumeCapacity(doubleVolumeMax));
			((WDoubleTextEntry)getVolSizeEntry()).setMinVal(0.1);			
		}
		
		// Blocks reuse the truncated whole-number text and the long entry, like binary, and set
		// their label after the range.
		if(getCrModDefineVolPropertiesStepBean().isBlocks())
		{
			getVolSizeEntry().setText( strValue );	
			longVolumeMax = (long)getCrModDefineVolPropertiesStepBean()
			.getAvailableStorage();
			((WLongTextEntry)getVolSizeEntry()).setMaxVal
			((long)(getCrModDefineVolPropertiesStepBean()
					.convertVolumeCapacity( longVolumeMax)));			
			((WLongTextEntry)getVolSizeEntry()).setMinVal(1L);
			getVolSizeEntry().setLabel( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_SIZE_BLOCKS_STR" ));	
		}
		
		LogUtilities.logExit( this, "configVolSizeEntry(  )","value = " + strValue );
	}

	//positioning
	public void positionAvailStorageCapacityText( WGridLayout layout ) 
	{
		VolumeUtilities.positionComponentOnGridLayout( getAvailStorageCapacityText(), layout, 2, 0, 1, 1, "left" );
	}
	public void positionAvailableExtentsText( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getAvailableExtentsText(), layout, 0, 0, 1, 1, "left" );
	}
	public void positionAvailableExtentsValue( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getAvailableExtentsValue(), layout, 0, 1, 1, 1, "left" );
	}
	public void positionAvailableStorageValue( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getAvailableStorageValue(), layout, 2, 1, 1, 1, "left" );
	}
	public void positionCalcMaxQuantityButton( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getCalcMaxQuantityButton(), layout, 1, 1, 1, 1, "bottomleft" );
	}
	public void positionCalcMaxSizeButton( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getCalcMaxSizeButton(), layout, 0, 1, 1, 1, "bottomleft" );
	}
	public void positionExtentLayout( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getExtentLayout(), layout, 2, 0, 3, 1, "left" );
	}
	public void positionExtentSizeText( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getExtentSizeText(), layout, 1, 0, 1, 1, "left" );
	}
	public void positionExtentSizeValue( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getExtentSizeValue(), layout, 1, 1, 1, 1, "left" );
	}
	public void positionLssCheck(WGridLayout layout) 
	{
		// Each call wraps the checkbox in a new embedded form before placing it; the form from an
		// earlier call is discarded when configGlobalLayout empties the grid.
		WEmbeddedForm eForm;
		eForm = new WEmbeddedForm();
		eForm.add( getLssCheck() );
		VolumeUtilities.positionComponentOnGridLayout( eForm, layout, 0, 3, 1, 1, "left" );
	}
	public void positionLssSelection(WGridLayout layout) 
	{
		// Like the checkbox, the selection box is wrapped in a fresh embedded form on every
		// placement.
		WEmbeddedForm eForm;
		eForm = new WEmbeddedForm();
		eForm.add( getLssSelection() );
		VolumeUtilities.positionComponentOnGridLayout( eForm, layout, 1, 3, 1 , 3, "left" );
	}
	public void positionVolOnLSSsText( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getVolOnLSSsText(), layout, 3, 0, 2, 1, "left" );
	}
	public void positionVolQuantityEntry( WGridLayout layout )
	{
		VolumeUtilities.positionComponentOnGridLayout( getVolQuantityEntry(), layout, 0, 0, 1, 1, "bottomleft" );
	}
	public void positionVolSizeCombo( WGridLayout layout ) throws ConsoleException
	{
		VolumeUtilities.positionComponentOnGridLayout( getVolSizeCombo(), layout, 1, 0, 1, 1, "bottomleft" );
	}

	/**
	 * Uses the same grid arguments as positionVolSizeCombo, so the size entry and the combo share
	 * one slot; initialize places only one of them per pass.
	 */
	public void positionVolSizeEntry( WGridLayout layout ) 
	{
		LogUtilities.logEntry( this, "positionVolSizeEntry( WGridLayout layout )", "" );
		VolumeUtilities.positionComponentOnGridLayout( getVolSizeEntry(), layout, 1, 0, 1, 1, "bottomleft" );
		LogUtilities.logExit( this, "positionVolSizeEntry( WGridLayout layout )", "" );
	}
	
	/**
	 * Sets the step title, description and tab text and returns the global grid emptied by
	 * configGlobalLayout; widgets are added to it only by initialize.
	 */
	public WContainer create()
	{
		LogUtilities.logEntry( this, "create(  )", "" );
		
		setTitle( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_STEP_TITLE" ));
		
		setDescription( getPage().getString( "UAS_OSV_CR_MOD_DEF_VOL_PROP_STEP_DESCRIPTION_UA" ));
		setTabText( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_PROP_TAB_TEXT" ));
		
		configGlobalLayout();
		
		LogUtilities.logExit( this, "create(  )", "" );
		return getGlobalLayout();
    }
	/**
	 * Stores the step's result in the bean: first the volume quantity, then the available
	 * addresses. A ConsoleException from either is only logged, so a failure in the first skips
	 * the second and nothing reaches the user.
	 */
	public void finalize()
	{
		final String METHODNAME = "finalize(  )";
		LogUtilities.logEntry( this, METHODNAME, "" );
		try
		{
			//store the volume quantity
			getCrModDefineVolPropertiesStepBean().computeAndSaveVolumeQuantity();
			//list of lss
			getCrModDefineVolPropertiesStepBean().computeAndSaveAvailableAddresses();	
		}
		catch( com.ibm.storage.console.ConsoleException ce )
		{
			LogUtilities.logError( this, METHODNAME, ce );
		}
		LogUtilities.logExit( this, METHODNAME, "" );
	}
	/**
	 * Rebuilds the whole step from the bean. Each widget is configured from bean values and then
	 * placed. The global grid is emptied first, so repeated calls do not duplicate components. The
	 * extent grid is configured and placed in the global grid before its own children are placed
	 * in it.
	 */
	public void initialize() throws ConsoleException
	{
		final String METHODNAME = "initialize(  )";
		LogUtilities.logEntry( this, METHODNAME, "" );
		//empty the main container
		configGlobalLayout();
		
		//volume quantity
		configVolQuantityEntry();
		positionVolQuantityEntry( getGlobalLayout() );
		
		//size
		if( getCrModDefineVolPropertiesStepBean().isRegular2107Volume()  )
		{
			// A regular 2107 volume gets the typed size entry, and any other volume gets the AS400
			// size combo in the same grid slot.
			configVolSizeEntry();
			positionVolSizeEntry( getGlobalLayout() );
		}
		else
		{
			configVolSizeCombo();
			positionVolSizeCombo( getGlobalLayout() );
		}
				
		//buttons
		configCalcMaxSizeButton();
		positionCalcMaxSizeButton( getGlobalLayout() );
		
		configCalcMaxQuantityButton();
		positionCalcMaxQuantityButton( getGlobalLayout() );
		
		//LSS
		configLssCheck();
		// configLssCheck runs before configLssSelection, which takes its enabled state from the
		// checkbox.
		positionLssCheck( getGlobalLayout() );
		
		configLssSelection();
		positionLssSelection( getGlobalLayout() );
		
		//extent layout
		configExtentLayout();
		positionExtentLayout( getGlobalLayout() );
		
		//avaliable components
		configAvailableExtentsText();
		positionAvailableExtentsText( getExtentLayout() );
		configAvailableExtentsValue();
		positionAvailableExtentsValue( getExtentLayout() );
		configExtentSizeText();
		positionExtentSizeText( getExtentLayout() );
		configExtentSizeValue();
		positionExtentSizeValue( getExtentLayout() );
		configAvailStorageText();
		positionAvailStorageCapacityText( getExtentLayout() );
		configAvailableStorageValue();
		positionAvailableStorageValue( getExtentLayout() );
		// Placed last and in the global grid rather than the extent grid, with the device count
		// read from the bean's current state.
		configVolOnLSSsText();
		positionVolOnLSSsText( getGlobalLayout() );
		
		LogUtilities.logExit( this, METHODNAME, "" );
    }
	/**
	 * Recomputes available storage, AS400 sizes and LSSs in the bean before initialize, so every
	 * config method reads fresh values rather than those from the previous pass.
	 */
	public void refresh() throws ConsoleException
	{
		LogUtilities.logEntry( this, "refresh( CommandEvent ce )", "" );
		
		//refresh recompute and reload non-directive variables
		getCrModDefineVolPropertiesStepBean()
			.computeAndSaveAvailableStorage();
		getCrModDefineVolPropertiesStepBean().computeAs400VolumeSizes();
		getCrModDefineVolPropertiesStepBean().computeAvailableLSSs();
		
		
		//now call initialize
		initialize();
		
		LogUtilities.logExit( this, "refresh( CommandEvent ce )", "" );
	}
	/**
	 * Final check of the step's entries, which also copies the quantity and the size or combo
	 * choice into the bean. It first removes the four tracked messages. It may then raise the
	 * 2105-size, address-space, pool-size-exceeded, LSS-selection-needed and extent-too-small
	 * messages. It returns false when any of these is raised, or when the LSS check cannot read
	 * its inputs.
	 */
	public boolean validate( TriggerContext context, WComponent comp, Object o )
	{
		final String METHODNAME = "validate( TriggerContext ctx, WComponent comp, Object o )";
		LogUtilities.logEntry( this, METHODNAME, "" );
		
		boolean isOk = true;
		boolean notRounded = true;
		
		ConsoleMessage mess = null;
		// Removing by stored id and nulling each field lets every check below start with no
		// message of its kind on the step.
		if( null!=getLssSelectionNeededMessageId() )
		{
			removeMessage( getLssSelectionNeededMessageId() );
			setLssSelectionNeededMessageId( null );
		}
		if( null!=getExtentPoolSizeTooSmall() )
		{
			removeMessage( getExtentPoolSizeTooSmall() );
			setExtentPoolSizeTooSmall( null );
		}
		if( null!=getExtentPoolSizeExceeded() )
		{
			removeMessage( getExtentPoolSizeExceeded() );
			setExtentPoolSizeExceeded( null );
		}
		if( null!=getWarnIsVolumeSize2105Compatible() ) 
		{
			removeMessage( getWarnIsVolumeSize2105Compatible() );
			setWarnIsVolumeSize2105Compatible( null );
		}
		try
		{
			// If the size entry of a regular volume, the quantity entry or the combo holds
			// non-numeric text, a parse throws and every remaining check in this try is skipped,
			// not failed.
			double dVal = getCrModDefineVolPropertiesStepBean().isRegular2107Volume() ? Double.parseDouble( (String)getVolSizeEntry().getCurrentValue() ) : 0;
	
			//is this a valid size for 2107 architecture?
			try
			{
				// A ConsoleException from the size rule shows the message page but leaves isOk
				// unchanged, so the remaining checks still run.
				if( getCrModDefineVolPropertiesStepBean().isRegular2107Volume() && getCrModDefineVolPropertiesStepBean().validateVolumeSize(dVal)	== false)
					isOk = false;
			}
			catch( com.ibm.storage.console.ConsoleException ce )
			{
				getPage().showMessagePage( context, ce );
			}
			if( ! isOk )
			{
				mess = new ConsoleMessage(
					CfgMessageConstants.OSV_DEFINE_VOL_PROPS_2105_VOL_SIZE_INVALID);
				setWarnIsVolumeSize2105Compatible(addMessage(mess,getWarnIsVolumeSize2105Compatible()));
			}
			int quantity = 0;
			int maxQuantity = 0;
			int sizeCombo = 0;
						
			// The typed quantity goes into the bean before the limit checks, so it is stored even
			// when validation later fails.
			getCrModDefineVolPropertiesStepBean().setQuantity(Integer.parseInt( (String)getVolQuantityEntry().getCurrentValue() ));
			
			if( getCrModDefineVolPropertiesStepBean().isRegular2107Volume() )
			{
				getCrModDefineVolPropertiesStepBean().setSize( Double.parseDouble( (String)getVolSizeEntry().getCurrentValue() ) );
			}
			else
			{
				
				// For the combo, its current value is parsed as a position in the AS400 size
				// model, and the id at that position becomes the model's single selected id.
				sizeCombo = Integer.parseInt( (String)getVolSizeCombo().getCurrentValue() );
				
				getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().setSelectedIds(new Comparable[]{getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().getIdObjectAt(sizeCombo)});	
				
			}
			quantity = getCrModDefineVolPropertiesStepBean().getQuantity();
	
			// First limit: no more volumes than the bean's available extents, whose count is also
			// inserted into the message.
			if( quantity > getCrModDefineVolPropertiesStepBean().getAvailableExtents() )
			{
				isOk = false;
				mess = new ConsoleMessage(CfgMessageConstants.VOL_QUANTITY_EXCEEDS_AVAILABLE_ADDRESS_SPACE,
										new String[]{Long.toString(getCrModDefineVolPropertiesStepBean().getAvailableExtents())});
				setExtentPoolSizeExceeded(addMessage(mess, getExtentPoolSizeExceeded()));
			}
			// computeAndSaveMaxVolumeQuantity writes its result into the bean's quantity, so the
			// maximum is read from there and the user's quantity is restored right after. Example:
			// a typed 10 with a computed maximum of 8 leaves maxQuantity at 8, the bean back at
			// 10, and raises the pool-size message below.
			getCrModDefineVolPropertiesStepBean().computeAndSaveMaxVolumeQuantity();

			maxQuantity = getCrModDefineVolPropertiesStepBean().getQuantity();
			
			getCrModDefineVolPropertiesStepBean().setQuantity(quantity);
			
			// This message shares the extentPoolSizeExceeded id field with the extent check above,
			// passing that field's current id to addMessage.
			if( quantity > maxQuantity)
			{
				isOk = false;
				mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_PROPS_EXT_POOL_SIZE_EXCEEDED);
				setExtentPoolSizeExceeded(addMessage(mess, getExtentPoolSizeExceeded()));
			}
		}
		catch( com.ibm.storage.console.ConsoleException ce )
		{
			// Any ConsoleException in this block, from the bean or from the combo getter, is
			// reported as the pool size being exceeded.
			isOk = false;
			mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_PROPS_EXT_POOL_SIZE_EXCEEDED);
			setExtentPoolSizeExceeded(addMessage(mess, getExtentPoolSizeExceeded()));
			
		}	
		catch( NumberFormatException nfe )
		{
			//if there aren't numbers, ie first state, don't do anything
		}
		
		try
		{
			// Applies only while the LSS list is enabled. It fails when nothing is selected, or
			// when the bean counts fewer available devices than the typed quantity, for example 3
			// devices for a quantity of 5. Unlike the block above, non-numeric quantity text here
			// fails validation.
			if( getLssSelection().isEnabled() && (getLssSelection().isSelectionEmpty() ||
					getCrModDefineVolPropertiesStepBean().calculateAvailableDevices()
					<
					Integer.parseInt( (String)getVolQuantityEntry().getCurrentValue() )) )
			{
				isOk = false;
				mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_PROPS_LSS_SEL_NEEDED);
				setLssSelectionNeededMessageId(addMessage(mess, getLssSelectionNeededMessageId()));
			}
		}
		catch (ConsoleException ce)
		{
			isOk = false;
			LogUtilities.logError( this, "validate", ce );
		}
		catch( NumberFormatException nfe )
		{
			isOk = false;
		}
		
		// Checked regardless of the earlier outcomes: the extent pool is reported as too small
		// when the bean's available storage is under one.
		if( 1 > getCrModDefineVolPropertiesStepBean().getAvailableStorage() )
		{
			isOk = false;
			mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_PROPS_EXTENT_TOO_SMALL);
			setExtentPoolSizeTooSmall(addMessage(mess, getExtentPoolSizeTooSmall()));
		}
		LogUtilities.logExit( this, METHODNAME, ""+isOk );
		
		return isOk;
	}
		
}
