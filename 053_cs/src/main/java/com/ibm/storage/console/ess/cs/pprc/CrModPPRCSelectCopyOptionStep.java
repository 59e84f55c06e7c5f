/*
 * Builds one page of a wizard: a radio group that picks synchronous or extended-distance mode, and
 * five checkboxes for copy options, all laid out by create(). A click on a checkbox or a change of
 * mode runs a listener that works out again which boxes are enabled or cleared, using the current
 * box values and flags in the wizard's shared model. refresh() runs the same enabling rules. When
 * the user steps forward, validate() calls recalculateOptions(), which turns the box and model
 * state into a fixed-slot option array, stores it on the model and checks it with
 * NIPPRCEstablish.validate. The widget getters create widgets lazily, but the enabling methods
 * read the widget fields directly, so create() must run before them.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCriticalMode;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyFull;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSecondaryReadEnabled;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSuspendAfterCreate;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;

/**
 * Each helper casts getPage() to CreatePPRCWizard, so this step works only on that wizard page;
 * any other page type causes a ClassCastException.
 */
public class CrModPPRCSelectCopyOptionStep extends EssWizardStep {

	
	/**
	 * Lazily creates one listener, and every checkbox getter registers this same instance, so a
	 * click on any box reruns all the enabling rules.
	 */
	public CheckBoxCommandListener getCheckBoxCommandListener(){		
		if(checkBoxCommandListener==null){
			checkBoxCommandListener=new CheckBoxCommandListener();
		}
		return checkBoxCommandListener;
	}


	  /**
	   * Keeps its own lazily created instance in checkBoxListener, separate from the one that
	   * getCheckBoxCommandListener returns.
	   */
	  public CheckBoxCommandListener getCheckBoxListener() {
		    LogUtilities.logEntry(this, "getCheckBoxListener ()",null);
		    if (null == checkBoxListener) {
		      checkBoxListener = new CheckBoxCommandListener();
		    }
		    LogUtilities.logExit(this,"getCheckBoxListener ()",null);
		    return checkBoxListener;
		  }
	  
	/**
	 * Lazily creates one validator that the radio group and every checkbox share.
	 */
	public CheckBoxValidator getCheckBoxValidator(){		
			if(checkBoxValidator==null){
				checkBoxValidator=new CheckBoxValidator();
			}
			return checkBoxValidator;
		}

	/**
	 * Enables the target-online box only when the model allows it. Otherwise the box is unchecked
	 * as well as disabled, so an earlier tick does not survive. The box is read from its field, so
	 * it must already exist.
	 */
	public void getCreateRelationshipIfTargetIsOnlineCommand(){
		LogUtilities.logEntry(this,"getCreateRelationshipIfTargetIsOnlineCommand ()",null);
		
		if(getParentPage().getModel().getCreateRelationTargetIsOnline()){
			ifTargetOnlineToHostCheckBox.setEnabled(true);
		} else {
			ifTargetOnlineToHostCheckBox.setEnabled(false);
			ifTargetOnlineToHostCheckBox.setChecked(false);
		}
		LogUtilities.logExit(this, "getCreateRelationshipIfTargetIsOnlineCommand ()",null);

	}

	/**
	 * Lazily creates the box unchecked, with the shared listener and validator attached.
	 */
	public WCheckBox getEnableCriticalVolModeCheckBox() {
		LogUtilities.logEntry(this, "getEnableCriticalVolModeCheckBox ()",null);

		if(enableCriticalVolModeCheckBox==null){
				enableCriticalVolModeCheckBox = 
				PsUtilities.createCheckBox("","",((CreatePPRCWizard)getPage()).getString("CSL_PPRC_ENABLE_CRITICAL_VOLMODE"),false);
			enableCriticalVolModeCheckBox.addCommandListener(getCheckBoxCommandListener());
			enableCriticalVolModeCheckBox.setValidationTarget(getCheckBoxValidator());
		}
		LogUtilities.logExit(this, "getEnableCriticalVolModeCheckBox ()",null);

    return enableCriticalVolModeCheckBox;
  }
	
	// Retrieves the boolean value from the model for enableCriticalVolumeModeCKD
	public boolean getEnableCriticalVolumeModeCKDStep(){
		LogUtilities.logEntry(this,"getEnableCriticalVolumeModeCKDStep ()",null);
		// Caches the model flag in isVolCKD as a side effect, and returns the same value.
		if (getParentPage().getModel().getEnableCriticalVolumeModeCKD()) {
			isVolCKD = true;
		} else {
			isVolCKD = false;
		}
		LogUtilities.logExit(this,"getEnableCriticalVolumeModeCKDStep ()",null);

		return isVolCKD;
	}
	
	// Enables or disables the critical volume mode checkbox
	public void setEnableCriticalVolumeModeCommand(){
	    LogUtilities.logEntry(this, "setEnableCriticalVolumeModeCommand ()",null);

		// The checkbox availability depends on CKD/FB, extended distance and initial copy
		if (getEnableCriticalVolumeModeFBStep() ||
			(getEnableCriticalVolumeModeCKDStep() && 
			 getParentPage().getModel().isExtendedDistance()&&(Boolean)initialCopyCheckBox.getCurrentValue())) {
			// Because || short-circuits, a true FB flag skips the CKD call, and isVolCKD keeps its
			// old value. Example: if the FB flag is true, the box is disabled and cleared. If the
			// CKD flag is true, the mode is extended distance and initial copy is ticked, the box
			// is also disabled. CKD in synchronous mode leaves it enabled.
			enableCriticalVolModeCheckBox.setEnabled(false);
			enableCriticalVolModeCheckBox.setChecked(false);
		} else {
			// Enabling the box does not restore a tick that was cleared earlier.
			enableCriticalVolModeCheckBox.setEnabled(true);
		}
		LogUtilities.logExit(this, "setEnableCriticalVolumeModeCommand ()",null);

	}
	
	/**
	 * Caches the model flag in isVolFB as a side effect, and returns the same value.
	 */
	public boolean getEnableCriticalVolumeModeFBStep(){
		LogUtilities.logEntry(this,"getEnableCriticalVolumeModeFBStep ()",null);
		
		if (getParentPage().getModel().getEnableCriticalVolumeModeFB()){
			isVolFB=true;
		} else {
			isVolFB=false;
		}	
		LogUtilities.logExit(this,"getEnableCriticalVolumeModeFBStep ()",null);
		return isVolFB;
	}

	/**
	 * Created unchecked; getCreateRelationshipIfTargetIsOnlineCommand later sets whether it is
	 * enabled.
	 */
	public WCheckBox getIfTargetOnlineToHostCheckBox() {
		LogUtilities.logEntry(this, "getIfTargetOnlineToHostCheckBox ()",null);

	    if (ifTargetOnlineToHostCheckBox == null) {
	    	ifTargetOnlineToHostCheckBox = PsUtilities.createCheckBox("","",((CreatePPRCWizard)getPage()).getString("CSL_PPRC_IF_TARGET_ONLINE_TOHOST"),false);
	      ifTargetOnlineToHostCheckBox.setValidationTarget(getCheckBoxValidator());
	      ifTargetOnlineToHostCheckBox.addCommandListener(getCheckBoxCommandListener());
	}
	    LogUtilities.logExit(this, "getIfTargetOnlineToHostCheckBox ()",null);

	    return ifTargetOnlineToHostCheckBox;
	}



	/**
	 * This box drives several rules: whether suspend may be ticked, the critical-mode rule, and
	 * option slots 0, 7 and 8 in recalculateOptions.
	 */
	public WCheckBox getInitialCopyCheckBox() {
		LogUtilities.logEntry(this, "getInitialCopyCheckBox ()",null);

	    if (initialCopyCheckBox == null) {
	    	initialCopyCheckBox = PsUtilities.createCheckBox("","",((CreatePPRCWizard)getPage()).getString("CSL_PPRC_INITIALCOPY"),false);
	      initialCopyCheckBox.setValidationTarget(getCheckBoxValidator());
	      initialCopyCheckBox.addCommandListener(getCheckBoxCommandListener());
	}
	    LogUtilities.logExit(this, "getInitialCopyCheckBox ()",null);

	    return initialCopyCheckBox;
	}


	public void setMessID(String messId){
		messID=messId;
	}

	/**
	 * validate() keeps its message id in messageID, not in this field.
	 */
	public String getMessID(){
		return messID;
	}

	public void setMessageID(String  messID) {
		LogUtilities.logEntry(this,"setMessageID ( String )",null);
		messageID = messID;
	}

	public String getMessageID() {
		return messageID;
	}

	/**
	 * Stores the flag that isPersistentRelationship returns.
	 */
	public void setPerformInitialCopy(boolean value){
		LogUtilities.logEntry(this, "setPerformInitialCopy ( boolean )",null);
		LogUtilities.logExit(this,"setPerformInitialCopy ( boolean )",null);

		performInitialCopy=value;
	}

	/**
	 * getModel() and getParentPage().getModel() both cast the page to CreatePPRCWizard and return
	 * its model. Disabling the box also clears its tick.
	 */
	public void getPermitReadAccesTargeCommand(){
		LogUtilities.logEntry(this,"getPermitReadAccesTargeCommand ()",null);
		if(getModel().getPermitReadAccessFromTarget()){
			permitReadAccessTargetCheckBox.setEnabled(true);
		}
		else{
			permitReadAccessTargetCheckBox.setEnabled(false);
			permitReadAccessTargetCheckBox.setChecked(false);
		}
		LogUtilities.logExit(this, "getPermitReadAccesTargeCommand ()",null);
	}

	public WCheckBox getPermitReadAccessTargetCheckBox(){
		LogUtilities.logEntry(this,"getPermitReadAccessTargetCheckBox ()",null);
		if(permitReadAccessTargetCheckBox==null){
			permitReadAccessTargetCheckBox=PsUtilities.createCheckBox("","",((CreatePPRCWizard)getPage()).getString("CSL_PPRC_PERMIT_READ_ACCESSTARGET"),false);
			permitReadAccessTargetCheckBox.setValidationTarget(getCheckBoxValidator());
			permitReadAccessTargetCheckBox.addCommandListener(getCheckBoxCommandListener());
		}
		LogUtilities.logExit(this,"getPermitReadAccessTargetCheckBox ()",null);

		return permitReadAccessTargetCheckBox;
	}
		public boolean isPersistentRelationship() {
		    LogUtilities.logEntry(this, "isPersistentRelationship ()",null);
		    LogUtilities.logExit(this, "isPersistentRelationship ()",null);
		    return performInitialCopy;
		  }

		/**
		 * create() does not add this box to the layout.
		 */
		public WCheckBox getRelationshipCascadingCheckBox(){
			LogUtilities.logEntry(this,"getRelationshipCascadingCheckBox ()",null);
			if(null==relationshipCascadingCheckBox){
				relationshipCascadingCheckBox= PsUtilities.createCheckBox("","",((CreatePPRCWizard)getPage()).getString("CSL_PPRC_RELATIONSHIP_CASCADING"),false);
				relationshipCascadingCheckBox.setValidationTarget(getCheckBoxValidator());
				relationshipCascadingCheckBox.addCommandListener(getCheckBoxCommandListener());
			}
			LogUtilities.logExit(this,"getRelationshipCascadingCheckBox ()",null);

			return relationshipCascadingCheckBox;
		}

		/**
		 * If a group is set before getSynchronousPPRCRadio runs, that getter returns it as it is,
		 * with no default selection, radio listener or validator attached.
		 */
		public void setRelationshipTypeRdbGroup(WRadioButtonGroup relationshipType){
			LogUtilities.logEntry(this,"setRelationshipTypeRdbGroup ( WRadioButtonGroup )",null);
			relationshipTypePPRC=relationshipType;
			LogUtilities.logExit(this,"setRelationshipTypeRdbGroup ( WRadioButtonGroup )",null);

		}

		public WCheckBox getSuspendPPRCRelationshipCheckBox(){
			LogUtilities.logEntry(this,"getSuspendPPRCRelationshipCheckBox ()",null);
			if(null==suspendPPRCRelationshipCheckBox){
				suspendPPRCRelationshipCheckBox = PsUtilities.createCheckBox("","",((CreatePPRCWizard)getPage()).getString("CSL_PPRC_SUSPEND_RELATIONSHIP"),false);
				suspendPPRCRelationshipCheckBox.setValidationTarget(getCheckBoxValidator());
				suspendPPRCRelationshipCheckBox.addCommandListener(getCheckBoxCommandListener());

				// The field is already set at this point, so these nested getter calls return the
				// new box and do not create another. The box starts disabled until initial copy is
				// ticked.
				getSuspendPPRCRelationshipCheckBox().setEnabled(false);
				getSuspendPPRCRelationshipCheckBox().setChecked(false);
			}
			LogUtilities.logExit(this,"getSuspendPPRCRelationshipCheckBox ()",null);

			return  suspendPPRCRelationshipCheckBox;
		}

		public void getSuspendRelAfterInitCopyCommand(){
			LogUtilities.logEntry(this, "getSuspendRelAfterInitCopyCommand ()",null);
			
			// In extended-distance mode (not synchronous), suspend is always unchecked and
			// disabled.
			if(!getParentPage().getModel().isSynchronous()){
				suspendPPRCRelationshipCheckBox.setChecked(false);
				suspendPPRCRelationshipCheckBox.setEnabled(false);
				
				suspendPPRCRelationshipCheckBox.setChecked(false);
			}

			// A ticked suspend box forces initial copy on. This matches the listener rule that
			// suspend is enabled only while initial copy is ticked.
			if(getSuspendPPRCRelationshipCheckBox().isChecked()){
				getInitialCopyCheckBox().setChecked(true);
			}
			LogUtilities.logExit(this, "getSuspendRelAfterInitCopyCommand ()",null);

		}

		/**
		 * Index 0 is synchronous and index 1 is extended distance, and 0 is selected by default.
		 * RadioButtonCommandListener tests for the value "0". This group gets its own radio
		 * listener, not the shared checkbox listener.
		 */
		public WRadioButtonGroup getSynchronousPPRCRadio() {
			LogUtilities.logEntry(this, "getSynchronousPPRCRadio ()",null);
			if (null == relationshipTypePPRC) {
				relationshipTypePPRC=PsUtilities.createRadioButtonGroup("typeOption", new Object[] {
				getParentPage().getString("CSL_PPRC_SYNCHRONOUS"),
				getParentPage().getString("CSL_PPRC_EXTENDED")});
				relationshipTypePPRC.setSelectedIndex(0);
				relationshipTypePPRC.addCommandListener(new RadioButtonCommandListener());
				relationshipTypePPRC.setValidationTarget(getCheckBoxValidator());
			}
			LogUtilities.logExit(this,"getSynchronousPPRCRadio ()",null);
			
			return relationshipTypePPRC;
		}

	public WContainer create(){
		LogUtilities.logEntry(this,"create ()",null);

		WBoxLayout radioButtonLayout = new WBoxLayout("vertical");
		radioButtonLayout.add(PsUtilities.createTextComponent(getPage().getString("CSL_FLC_DEFINE_RELATIONSHIP")));
		radioButtonLayout.add(getSynchronousPPRCRadio());

		setTabText(((CreatePPRCWizard)getPage()).getString("CSL_PPRC_SELECT_COPY_OPTIONS"));
		setDescription(((CreatePPRCWizard)getPage()).getString("UAC_PPRC_SELECT_COPY_OPTIONS_DESCRIPTION"));

		WBoxLayout boxLayout=new WBoxLayout("vertical");
		boxLayout.setGap(15);
		// The outer layout is attached to the step before it is filled, and the same layout is
		// returned to the caller.
		add(boxLayout);
		
		boxLayout.add(radioButtonLayout);
		boxLayout.add(getInitialCopyCheckBox());
		boxLayout.add(getPermitReadAccessTargetCheckBox());
		boxLayout.add(getIfTargetOnlineToHostCheckBox());
		boxLayout.add(getSuspendPPRCRelationshipCheckBox());
		boxLayout.add(getEnableCriticalVolModeCheckBox());
				
		LogUtilities.logExit(this,"create ()",null);

		return boxLayout;
}

	// Each slot of the option array holds one establish option, or null when not selected
	public void recalculateOptions() {
		LogUtilities.logEntry(this,"recalculateOptions ()","");
	
	  // Writes into the model's array in place. The array needs at least nine slots, indexes 0 to
	  // 8, or these writes throw ArrayIndexOutOfBoundsException.
	  NIPPRCEstablish[] options = getModel().getOptions();

	  // Slot 0 is inverted: it holds NoInitialCopy when the box is not ticked.
	  if ( !(Boolean) getInitialCopyCheckBox().getCurrentValue() ) {
	    options[0] = NIPPRCEstablishNoInitialCopy.Option;
	  } else {
	    options[0] = null;
	  }

	  if ( (Boolean) getPermitReadAccessTargetCheckBox().getCurrentValue() ) {
	    options[1] = NIPPRCEstablishSecondaryReadEnabled.Option;
	  } else {
	    options[1] = null;
	  }
		
	  if ( (Boolean) getIfTargetOnlineToHostCheckBox().getCurrentValue() ) {
	    options[2] = NIPPRCEstablishPermitIfTargetOnline.Option;
	  } else {
	    options[2] = null;
	  }

	  if ( (Boolean) getSuspendPPRCRelationshipCheckBox().getCurrentValue() ) {
	    options[3] = NIPPRCEstablishSuspendAfterCreate.Option;
	  } else {
	    options[3] = null;
	  }

	  if ( (Boolean) getEnableCriticalVolModeCheckBox().getCurrentValue() ) {
	    options[4] = NIPPRCEstablishCriticalMode.Option;
	  } else {
	    options[4] = null;
	  }

	  // Slots 5 and 6 come from the model's mode flags, not from widgets.
	  if ( getModel().isSynchronous() ) {
	    options[5] = NIPPRCEstablishSynchronous.Option;
	  } else {
	    options[5] = null;
	  }
	
	  if ( getModel().isExtendedDistance() ) {
	    options[6] = NIPPRCEstablishExtendedDistance.Option;
	  } else {
	    options[6] = null;
	  }

	  // Slots 7 and 8 both hold InitialCopyFull. The radio listener sets one mode flag true and
	  // the other false, so at most one of these slots is filled. Example: extended distance with
	  // initial copy ticked gives slot 6 ExtendedDistance, slot 7 InitialCopyFull, and null in
	  // slots 0, 5 and 8.
	  if ( getModel().isExtendedDistance()
	   && (Boolean) getInitialCopyCheckBox().getCurrentValue() ) {
	    options[7] = NIPPRCEstablishInitialCopyFull.Option;
	  } else {
	    options[7] = null;
	  }
  
  if ( getModel().isSynchronous() 
		    && (Boolean) getInitialCopyCheckBox().getCurrentValue() ) {
		    options[8] = NIPPRCEstablishInitialCopyFull.Option;
		  } else {
		    options[8] = null;
		  }

   // Stores the same array back on the model.
   getModel().setOptions(options);
   LogUtilities.logExit(this,"recalculateOptions ()","");

  }

  
	// Methods called on refresh of the wizard.
	// Calls the event driven methods in order to determine the availability
	public void refresh() throws ConsoleException{
		LogUtilities.logEntry(this,"refresh ()",null);
		
		getPermitReadAccesTargeCommand();
		// This call may tick initial copy before the critical-mode rule reads that box, so it must
		// come before setEnableCriticalVolumeModeCommand.
		getSuspendRelAfterInitCopyCommand();
		getCreateRelationshipIfTargetIsOnlineCommand();
		setEnableCriticalVolumeModeCommand();
		LogUtilities.logExit(this,"refresh ()",null);

	}

	/**
	 * First removes any message this step added before. Only a forward step rebuilds and checks
	 * the options; stepping back always returns true, even with an invalid selection.
	 */
	public boolean validate() {
		 LogUtilities.logEntry(this, "validate ()","");
	    // Remove any previous messages.
	    removeMessage(getMessageID());
	    setMessageID(null);

	    boolean isSelectionValid = true;

	    if ( isSteppingForward() ) {
	      recalculateOptions();
	      isSelectionValid = NIPPRCEstablish.validate(getModel().prepareOptions());
	      if (!isSelectionValid) {
	        errorMessage = new ConsoleMessage(CsMessageConstants.FLC_INVALID_OPTIONS);
	        // messageID was cleared above, so the error is always added here. Its id is kept so
	        // the next validate() can remove it.
	        if (null == getMessageID()) {
	          setMessageID(addMessage(errorMessage));
	        }
	      }
	      LogUtilities.logExit(this,"validate ()",isSelectionValid+"");
	      return isSelectionValid;
	    } 

	    LogUtilities.logExit(this,"validate ()","true");
	    return true;
	  }


	CrModPPRCWizardModel getModel() {		
		LogUtilities.logEntry(this,"getModel ()","");

		LogUtilities.logExit(this,"getModel ()","");

		return ((CreatePPRCWizard)getPage()).getModel();
	}
	private CreatePPRCWizard getParentPage() {
		LogUtilities.logEntry(this, "getParentPage()",null);

		LogUtilities.logExit(this,"getParentPage()",null);
		return (CreatePPRCWizard)getPage();
	}
	  
	/**
	 * True for the four CKD volume type classes. Any other type, or null, gives false, because
	 * instanceof is false for null.
	 */
	private boolean isVolumeCKD(NIVolumeType volType){
		LogUtilities.logEntry(this,"isVolumeCKD ( NIVolumeType )",null);

		if (volType instanceof NIVolumeTypeCKDBase || volType instanceof NIVolumeTypeCKDCrossCUAlias || volType instanceof NIVolumeTypeCKDMap || volType instanceof NIVolumeTypeCKDSingleCuAlias ) {
			return true;
		}
		return false;
	}
	  
	/**
	 * True only for the two fixed-block volume type classes; null gives false.
	 */
	private boolean isVolumeFB(NIVolumeType volType){
		LogUtilities.logEntry(this,"isVolumeFB ( NIVolumeType )", null);

		if (volType instanceof NIVolumeTypeFixedBlockBase || volType instanceof NIVolumeTypeFixedBlockMap ) {
			return true;
		}
		return false;
	}
   /**
    * Runs on a click of any checkbox. Initial copy decides whether suspend may be ticked, then the
    * suspend, read-access and critical-mode rules run again. Example: unticking initial copy
    * disables and clears suspend.
    */
   private class CheckBoxCommandListener implements ICommandListener {

		    public void commandPerformed(CommandEvent cEvent) {
		    LogUtilities.logEntry(this, "commandPerformed ( CommandEvent )","");

	    	if((Boolean)getInitialCopyCheckBox().getCurrentValue()) 
		    	{	    		
		    		getSuspendPPRCRelationshipCheckBox().setEnabled(true);
		    	} 
		    	else {
		    		getSuspendPPRCRelationshipCheckBox().setEnabled(false);
					getSuspendPPRCRelationshipCheckBox().setChecked(false);	    
		    	}		    	
	    	// Runs after suspend may have been enabled, so in extended-distance mode it disables
	    	// suspend again.
	    	getSuspendRelAfterInitCopyCommand();
	    	getPermitReadAccesTargeCommand();
	    	setEnableCriticalVolumeModeCommand();
	    	LogUtilities.logExit(this, "commandPerformed ( CommandEvent ) ","");
	    	}
  	}
	
	  private class RadioButtonCommandListener implements ICommandListener {
		    public void commandPerformed(CommandEvent ev) {
		    LogUtilities.logEntry(this, "commandPerformed ( CommandEvent ) ",null);

			final Object val = getSynchronousPPRCRadio().getCurrentValue();

			// "0" means the first radio entry, synchronous. Any other value is treated as extended
			// distance.
			if (val.equals("0")) {
				getParentPage().getModel().setExtendedDistance(false);
				getParentPage().getModel().setSynchronous(true);
			} else {
				getParentPage().getModel().setSynchronous(false);
				getParentPage().getModel().setExtendedDistance(true);				
			}

				// Any change of mode unticks every option box and disables suspend, then applies
				// the rules again, so choices made under the old mode never carry over.
				getInitialCopyCheckBox().setChecked(false);
				getPermitReadAccessTargetCheckBox().setChecked(false);
				getIfTargetOnlineToHostCheckBox().setChecked(false);
				getSuspendPPRCRelationshipCheckBox().setChecked(false);
				getSuspendPPRCRelationshipCheckBox().setEnabled(false);
				getEnableCriticalVolModeCheckBox().setChecked(false);
				getSuspendRelAfterInitCopyCommand();
				getPermitReadAccesTargeCommand();
				setEnableCriticalVolumeModeCommand();

		   LogUtilities.logExit(this, "commandPerformed ( CommandEvent ) ",null);
		}

	}
	  
	  /**
	   * Forwards widget updates to the wizard page. handleValidate always returns true, so these
	   * widgets never block input; the real check is in validate().
	   */
	  private class CheckBoxValidator implements IValidationTarget {
			/*
			 * @see IValidationTarget#handleUpdate(TriggerContext)
			 */
			public void handleUpdate(TriggerContext tc) {		  	
			    CrModPPRCSelectCopyOptionStep.this.getPage().handleUpdate(tc);      
			  }

		/*
		 * @see IValidationTarget#handleValidate(TriggerContext)
		 */
		public boolean handleValidate(TriggerContext tc) {
			return true;
		}
	}
	
  
  private NIVolume openSysVolumes;
  private NIVolume volumType;

  
  /**
   * The single listener that all the checkboxes share.
   */
  private CheckBoxCommandListener checkBoxCommandListener = null;

  private CheckBoxCommandListener checkBoxListener;

  private CheckBoxValidator checkBoxValidator = null;

  /**
   * The last error that validate() added.
   */
  private ConsoleMessage errorMessage;

  private String messID=null;
  
  /**
   * Id that addMessage returned; the next validate() removes the message with this id.
   */
  private String messageID;

  private WCheckBox enableCriticalVolModeCheckBox;

  private WCheckBox ifTargetOnlineToHostCheckBox;

  private WCheckBox initialCopyCheckBox;

  private WCheckBox permitReadAccessTargetCheckBox;

  private WCheckBox relationshipCascadingCheckBox;

  private WCheckBox suspendPPRCRelationshipCheckBox;

  private WRadioButtonGroup relationshipTypePPRC;

  private boolean extendPPRC=false;
  
  /**
   * Holds the last value read by getEnableCriticalVolumeModeCKDStep.
   */
  private boolean isVolCKD = false;
  
  /**
   * Holds the last value read by getEnableCriticalVolumeModeFBStep.
   */
  private boolean isVolFB = false;
  
  private boolean performInitialCopy;
  
  private boolean synchronousPPRC = false;
}
