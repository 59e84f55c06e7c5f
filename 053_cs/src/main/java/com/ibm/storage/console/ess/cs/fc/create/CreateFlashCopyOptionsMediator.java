/*
 * Manages a set of named check boxes for copy-establish options, maps each one to an
 * NIFlashCopyEstablish option, and enforces dependencies between them as the user toggles boxes.
 * Each box is wrapped in an FLCOption stored in a Hashtable keyed by its resource name. The
 * mediator listens on every box, so each command event from a box reaches setEnabled(WCheckBox),
 * which locks or frees the dependent boxes. The first constructor builds five options, mostly
 * enabled; the second builds eight, with all but one disabled. getNIFlashCopyEstablish and the
 * name vectors then read the current check states.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishDoNotPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitSourceWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRevertible;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CreateFlashCopyOptionsMediator implements ICommandListener  {

	/**
	 * Holds one option's check box, the NIFlashCopyEstablish option it maps to, the check state
	 * that sends that option, and a one-slot saved check state used to undo a forced check.
	 */
	public class FLCOption {
		
		public FLCOption(boolean enabled, boolean checked, boolean optionStatus, String n,
							NIFlashCopyEstablish niFlashCopyEstablish) {
			// The label comes from the outer getConsoleResource, so the resource must be set
			// before any FLCOption is built, as both constructors do first.
			WCheckBox wCheckBox = PsUtilities.createCheckBox(n, "", getConsoleResource().getString(n), false);
			setCheckBox(wCheckBox);
			wCheckBox.setEnabled(enabled);
			wCheckBox.setChecked(checked);
			// Registering the outer mediator as the listener routes every command from this box to
			// commandPerformed below.
			wCheckBox.addCommandListener(CreateFlashCopyOptionsMediator.this);
			setNiFlashCopyEstablish(niFlashCopyEstablish);
			setOptionStatus(optionStatus);
		}
		
		public void setCheckBox(WCheckBox checkBox) {
			this.checkBox = checkBox;
		}

		public WCheckBox getCheckBox() {
			return checkBox;
		}

		public void setChecked(boolean b) {
			getCheckBox().setChecked(b);
		}
		
		public boolean isChecked() {
			// The box's current value is cast to Boolean, so a value of any other type would throw
			// ClassCastException.
			return ((Boolean) getCheckBox().getCurrentValue()).booleanValue();
		}
		
		public void setEnabled(boolean b) {
			getCheckBox().setEnabled(b);
		}
		
		public boolean isEnabled() {
			return getCheckBox().isEnabled();
		}

		public void setNiFlashCopyEstablish(
				NIFlashCopyEstablish niFlashCopyEstablish) {
			this.niFlashCopyEstablish = niFlashCopyEstablish;
		}

		public NIFlashCopyEstablish getNiFlashCopyEstablish() {
			return niFlashCopyEstablish;
		}

		public void setOptionStatus(boolean b) {
			this.optionState = b;
		}

		public boolean isOptionStatus() {
			return optionState;
		}
		
		public void restoreChecked() {
			// checkedSaved starts false, so restoring without an earlier saveChecked unchecks the
			// box.
			setChecked(checkedSaved);
		}

		public void saveChecked() {
			checkedSaved = ((Boolean) getCheckBox().getCurrentValue()).booleanValue();
		}

		NIFlashCopyEstablish niFlashCopyEstablish = null;
		WCheckBox checkBox = null;
		boolean checkedSaved = false;
		boolean optionState = false;			// the option is sent when the check state equals this value
	}

	public CreateFlashCopyOptionsMediator(ConsoleResource consoleResource) {
	
		setConsoleResource(consoleResource);

		FLCOption flcOption = null;
		
		// The arguments are enabled, checked, the check state that sends the option, the resource
		// name, and the option itself. For example, Persistent starts enabled and unchecked and is
		// sent only when checked.
		flcOption = new FLCOption(true, false, true, "CSL_FLC_PERSISTENT", 
								  NIFlashCopyEstablishPersistent.Option);
		optionsMap.put("CSL_FLC_PERSISTENT", flcOption);
	
		// Background Copy starts checked with send state false, so its NoBackgroundCopy option is
		// sent only after the user unchecks it.
		flcOption = new FLCOption(true, true, false, "CSL_FLC_BACKGROUND_COPY", 
								  NIFlashCopyEstablishNoBackgroundCopy.Option);
		optionsMap.put("CSL_FLC_BACKGROUND_COPY", flcOption);
	
		flcOption = new FLCOption(true, false, true, "CSL_FLC_CHANGE_RECORDING", 
								  NIFlashCopyEstablishRecordChanges.Option);
		optionsMap.put("CSL_FLC_CHANGE_RECORDING", flcOption);
	
		// Likewise, DoNotPermitIfTargetOnline is sent only while this box is unchecked.
		flcOption = new FLCOption(true, false, false, "CSL_FLC_PERMIT_IF_TARGET_ONLINE", 
								  NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option);
		optionsMap.put("CSL_FLC_PERMIT_IF_TARGET_ONLINE", flcOption);
	
		flcOption = new FLCOption(true, false,  true, "CSL_FLC_ALLOW_PPRC_PRIMARY", 
								  NIFlashCopyEstablishAllowPPRCPrimary.Option);
		optionsMap.put("CSL_FLC_ALLOW_PPRC_PRIMARY", flcOption);
	
	}

	/**
	 * Builds eight options, adding source write inhibit, target write inhibit and restore-target.
	 * Every box except Permit If Target Online starts disabled, and Persistent, Change Recording,
	 * both inhibits and Allow Restore Target start checked.
	 */
	public CreateFlashCopyOptionsMediator(ConsoleResource consoleResource, boolean optionsForRecordChanges) {
	
		setConsoleResource(consoleResource);

		FLCOption flcOption = null;
		
		flcOption = new FLCOption(false, true, true, "CSL_FLC_PERSISTENT", 
								  NIFlashCopyEstablishPersistent.Option);
		optionsMap.put("CSL_FLC_PERSISTENT", flcOption);
	
		flcOption = new FLCOption(false, false, false, "CSL_FLC_BACKGROUND_COPY", 
								  NIFlashCopyEstablishNoBackgroundCopy.Option);
		optionsMap.put("CSL_FLC_BACKGROUND_COPY", flcOption);
	
		flcOption = new FLCOption(false, true, true, "CSL_FLC_CHANGE_RECORDING", 
								  NIFlashCopyEstablishRecordChanges.Option);
		optionsMap.put("CSL_FLC_CHANGE_RECORDING", flcOption);
	
		flcOption = new FLCOption(true, false, false, "CSL_FLC_PERMIT_IF_TARGET_ONLINE", 
								  NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option);
		optionsMap.put("CSL_FLC_PERMIT_IF_TARGET_ONLINE", flcOption);
	
		flcOption = new FLCOption(false, false,  true, "CSL_FLC_ALLOW_PPRC_PRIMARY", 
								  NIFlashCopyEstablishAllowPPRCPrimary.Option);
		optionsMap.put("CSL_FLC_ALLOW_PPRC_PRIMARY", flcOption);
	
		flcOption = new FLCOption(false, true,  true, "CSL_FLC_INHIBIT_WRITES_TO_SOURCE", 
								  NIFlashCopyEstablishInhibitSourceWrites.Option);
		optionsMap.put("CSL_FLC_INHIBIT_WRITES_TO_SOURCE", flcOption);
	
		flcOption = new FLCOption(false, true,  true, "CSL_FLC_INHIBIT_WRITES_TO_TARGET", 
								  NIFlashCopyEstablishInhibitTargetWrites.Option);
		optionsMap.put("CSL_FLC_INHIBIT_WRITES_TO_TARGET", flcOption);
	
		flcOption = new FLCOption(false, true,  true, "CSL_FLC_ALLOW_RESTORE_TARGET", 
								  NIFlashCopyEstablishRevertible.Option);
		optionsMap.put("CSL_FLC_ALLOW_RESTORE_TARGET", flcOption);
	
	}

	/**
	 * Method setAdvancedStatus.
	 * Unchecks the Allow Restore Target option and enables it only when
	 * Persistent and Change Recording are checked and Background Copy and
	 * Allow PPRC Primary are not, then updates the dependent options.
	 */
	public void setAdvancedStatus() {
		
		// Only valid on a mediator built by the second constructor, the only one that registers
		// the restore-target option; otherwise the map lookup gives null and getCheckBox throws
		// NullPointerException.
		boolean makeRelationPersitent = isChecked("CSL_FLC_PERSISTENT");
		boolean enableChangeRecording = isChecked("CSL_FLC_CHANGE_RECORDING");
		boolean initiateBackgroudCopy = isChecked("CSL_FLC_BACKGROUND_COPY");
		boolean establishTargetONExistingPPRCsource = isChecked("CSL_FLC_ALLOW_PPRC_PRIMARY");
		// Example: with Persistent and Change Recording checked and Background Copy and Allow PPRC
		// Primary unchecked, restore-target becomes selectable. Any other mix leaves it disabled,
		// and either way it ends unchecked.
		if (makeRelationPersitent && enableChangeRecording && 
			!initiateBackgroudCopy && !establishTargetONExistingPPRCsource) {
			setChecked("CSL_FLC_ALLOW_RESTORE_TARGET",false);
			setEnabled("CSL_FLC_ALLOW_RESTORE_TARGET",true);
		} else 	{
			setChecked("CSL_FLC_ALLOW_RESTORE_TARGET",false);
			setEnabled("CSL_FLC_ALLOW_RESTORE_TARGET",false);
		}
		// Because restore-target is now unchecked, this takes the restore branch of
		// setEnabled(WCheckBox), which puts back the saved Inhibit Target Writes state and
		// re-enables that box.
		setEnabled(getCheckBox("CSL_FLC_ALLOW_RESTORE_TARGET"));
	}

	public WCheckBox getCheckBox(String name) {
		
		// A name missing from the map yields null, so the next line throws NullPointerException.
		FLCOption option = (FLCOption) getOptionsMap().get(name);
		WCheckBox box = option.getCheckBox();
		return box;
	}    

	public void setConsoleResource(ConsoleResource resource) {
		consoleResource = resource;
	}

	public ConsoleResource getConsoleResource() {
		return consoleResource;
	}

	/**
	 * Updates the options that depend on the given check box: when it is
	 * checked, the dependent option is saved, checked and disabled; when it
	 * is unchecked, the saved state is restored and the option enabled.
	 * 
	 * @param  box the check box whose state changed
	 */	
	public void setEnabled(WCheckBox box) {
		
	    // Only Change Recording and Allow Restore Target have dependents; toggling any other box
	    // leaves every box as it is.
	    String checkBoxName  = box.getName();
		
		boolean checked = false;
		
		if (checkBoxName.equals("CSL_FLC_CHANGE_RECORDING") ) {
			
			checked = isChecked("CSL_FLC_CHANGE_RECORDING");
			// Saving before forcing the check lets a later uncheck give back the user's own
			// Persistent choice rather than the forced true.
			if (checked) {
//				 Saves the last user selection of the Persistent option
				saveChecked("CSL_FLC_PERSISTENT");
				// Check and lock Persistent
				setChecked("CSL_FLC_PERSISTENT", true);
				setEnabled("CSL_FLC_PERSISTENT", false);
			} else {
				// Restore Persistent
				restoreChecked("CSL_FLC_PERSISTENT");
				setEnabled("CSL_FLC_PERSISTENT", true);

			}
		} else {
			if (checkBoxName.equals("CSL_FLC_ALLOW_RESTORE_TARGET")) {
				checked = isChecked("CSL_FLC_ALLOW_RESTORE_TARGET");
				if (checked) {
//					 Saves the last user selection of the InHibit Target Write option
					saveChecked("CSL_FLC_INHIBIT_WRITES_TO_TARGET");
					// Check and lock InHibit Target
					setChecked("CSL_FLC_INHIBIT_WRITES_TO_TARGET", true);
					setEnabled("CSL_FLC_INHIBIT_WRITES_TO_TARGET", false);
				} else {
					// Restore InHibit Target
					restoreChecked("CSL_FLC_INHIBIT_WRITES_TO_TARGET");
					setEnabled("CSL_FLC_INHIBIT_WRITES_TO_TARGET", true);
				}
			}
		}
	}
		
	/**
	 * Collects the mapped option of each entry whose current check state equals its send state;
	 * the Hashtable enumeration fixes no order, so the array order is not defined. With the first
	 * constructor's defaults (only Background Copy checked), this yields only
	 * DoNotPermitIfTargetOnline.
	 */
	public NIFlashCopyEstablish[] getNIFlashCopyEstablish() {
		Hashtable map = getOptionsMap();
		Enumeration enumeration = map.elements();
	    Vector<NIFlashCopyEstablish> options = new Vector<NIFlashCopyEstablish>();
	    while (enumeration.hasMoreElements()) {
	    	FLCOption optionBean = (FLCOption) enumeration.nextElement();
	    	NIFlashCopyEstablish option = optionBean.getNiFlashCopyEstablish();
	    	boolean isChecked = ((Boolean) optionBean.getCheckBox().getCurrentValue()).booleanValue();
	    	boolean isOptionStatus =  optionBean.isOptionStatus();
	    	if (isChecked == isOptionStatus) {
	    		options.add(option);
	    	}
	    }
	    
	    return options.toArray(new NIFlashCopyEstablish[options.size()]);
	}

	/**
	 * Returns the names of checked boxes, whether checking sends or withholds each option; the
	 * order follows the Hashtable enumeration.
	 */
	public Vector getSelectedOptionsVector() {
		Hashtable map = getOptionsMap();
		Enumeration enumeration = map.elements();
	    Vector<String> options = new Vector<String>();
	    while (enumeration.hasMoreElements()) {
	    	FLCOption optionBean = (FLCOption) enumeration.nextElement();
	    	boolean isChecked = ((Boolean) optionBean.getCheckBox().getCurrentValue()).booleanValue();
	    	if (isChecked) {
	    		options.add(optionBean.getCheckBox().getName());
	    	}
	    }
	    return options;
	}
	
	public void setSequenceNumber(String string) {
		sequenceNumber = string;
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * Returns the names of unchecked boxes, again without regard to each send state.
	 */
	public Vector getUnselectedOptionsVector() {
		Hashtable map = getOptionsMap();
		Enumeration enumeration = map.elements();
	    Vector<String> options = new Vector<String>();
	    while (enumeration.hasMoreElements()) {
	    	FLCOption optionBean = (FLCOption) enumeration.nextElement();
	    	boolean isChecked = ((Boolean) optionBean.getCheckBox().getCurrentValue()).booleanValue();
	    	boolean isOptionStatus =  optionBean.isOptionStatus();
	    	if (!isChecked) {
	    		options.add(optionBean.getCheckBox().getName());
	    	}
	    }
		return options;
	}
	
/**    
    * Method commandPerformed
    * Enables or disables the others fields depending on the 
    * check box selected by the user.
    * @param cEvent the command event of the check box
    */	
	public void commandPerformed(CommandEvent cEvent) {
		LogUtilities.logEntry(this, "commandPerformed ( "+
                "CommandEvent )" , "");   
	    // the source is the check box that was toggled
		WCheckBox checkBox =
								(WCheckBox)cEvent.getSource();
		// This assumes the event source is a WCheckBox, which holds for every box built here
		// because each FLCOption registers this mediator.
		setEnabled(checkBox);
		LogUtilities.logExit(this, "commandPerformed ( "+
                "CommandEvent )" , "");   
	}
	
	protected void setChecked(String name, boolean checked) {
		// The name-based helpers all go through getCheckBox, so each one needs a registered name.
		WCheckBox box = getCheckBox(name);
		box.setChecked(checked);
	}

	protected boolean isChecked(String name) {
		WCheckBox box = getCheckBox(name);
		return ((Boolean) box.getCurrentValue()).booleanValue();
	}

	protected void setEnabled(String name, boolean enabled) {
		WCheckBox box = getCheckBox(name);
		box.setEnabled(enabled);
	}

	protected Hashtable getOptionsMap() {
		return optionsMap;
	}

	protected void restoreChecked(String name) {
		FLCOption option = (FLCOption) getOptionsMap().get(name);
		option.restoreChecked();
	}

	protected void saveChecked(String name) {
		FLCOption option = (FLCOption) getOptionsMap().get(name);
		option.saveChecked();
	}

	protected ConsoleResource consoleResource = null;
	
	/**
	 * Keyed by resource name; setEnabled(WCheckBox) matches box.getName() against these same
	 * strings.
	 */
	protected Hashtable optionsMap = new Hashtable();
	
	protected String sequenceNumber = "0";  
	
	
}
