/*
 * Assembles and runs a six-step wizard that modifies a zSeries volume, reusing the shared
 * create/modify step classes under modify-specific step IDs. addSteps registers the steps in
 * order, and create() then retitles the characteristics step, starts at the first step and
 * attaches a command listener. finish() asks the panel model to apply the change and reports
 * success through its return value. The accessibility helpers lock or unlock steps relative to the
 * current one, and the property-change listener uses them. Both listeners are created lazily and
 * cached in fields, so every caller gets the same instance.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

public class ModifyVolumeWizard extends CrModWizard {

	public Hashtable getContextForFavorites() {
		// Dummy empty implementation.
		return null;
	}
	
	/**
	 * Looks up the step registered in addSteps under the modify-specific ID and casts it to the
	 * shared step class; if the object found under that ID is of another type, the cast throws
	 * ClassCastException.
	 */
	public CrModDefineVolCharacteristicsStep getCrModDefineVolCharacteristicsStep() {
		return (CrModDefineVolCharacteristicsStep) findStep(VolumeConstants.WIZARD_MODIFY_DEFINE_VOL_CHARACTERISTICS);
	}

	public CrModDefineVolNicknamesStep getCrModDefineVolNicknamesStep() {
		return (CrModDefineVolNicknamesStep) findStep(VolumeConstants.WIZARD_MODIFY_DEFINE_VOL_NICKNAMES);
	}
	
	public CrModDefineVolPropsStep getCrModDefineVolPropsStep() {
		return (CrModDefineVolPropsStep) findStep(VolumeConstants.WIZARD_MODIFY_DEFINE_VOL_PROPERTIES);
	}
	
		
	public CrModSelectSegPoolStep getCrModSelectSegPoolStep() {
		return (CrModSelectSegPoolStep) findStep(VolumeConstants.WIZARD_MODIFY_SELECT_SEG_POOL);
	}
	
		
	/**
	 * Built on the first call and cached, so the listener registered in create() is the same
	 * object any later caller receives.
	 */
	public ModifyCommandListener getModifyCommandListener() {
		if (null == modifyCommandListener) {
			modifyCommandListener = new ModifyCommandListener();
		}
		return modifyCommandListener;
	}
	
	public NextModPropChangeListener getNextModPropChangeListener() {
		if (null == nextModPropChangeListener) {
			nextModPropChangeListener = new NextModPropChangeListener();
		}
		return nextModPropChangeListener;
	}
	
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create", "");
		// Runs before the step lookups below, which dereference the found characteristics step
		// directly; if no step is found, a NullPointerException is thrown.
		super.create();
		
		// Use the modify-specific title and tab text for the characteristics step
		getCrModDefineVolCharacteristicsStep().setTitle(getString("LAB_ZVOL_MOD_DEF_VOL_CHAR_STEP_TITLE"));
		getCrModDefineVolCharacteristicsStep().setTabText(getString("LAB_ZVOL_MOD_DEF_VOL_CHAR_TAB_TEXT"));		
		// Index 0 is the segment-pool selection step, because addSteps adds it first.
		getWizard().setCurrentStepIndex(0);
		getWizard().addCommandListener(getModifyCommandListener());
		
		LogUtilities.logExit(this, "create", "");
		return getWizard();
	}

	/**
	 * Returns true only when modifyVolume completes without a ConsoleException, and only then
	 * marks the trigger context dirty; on failure the exception is shown on a message page and
	 * false is returned.
	 */
	public boolean finish(CommandEvent cEvent) throws ConsoleException {
		LogUtilities.logEntry(this, "finish", "");
		boolean finish = false;

		try {
			// Call method on Model to change volume				
			getCrModPanelModel().modifyVolume();			
			finish = true;
			setDirty(cEvent.getTriggerContext());			
		} catch (ConsoleException ce) {
			showMessagePage(cEvent, ce);
		}
		
		LogUtilities.logExit(this, "finish", "");
		return finish;
	}
	
	/**
	 * Steps that compare greater than the current step are disabled, while the current and earlier
	 * steps are left as they are; for example, with the characteristics step current, the
	 * properties, nicknames, alias and verification steps become inaccessible.
	 */
	public void makeRemainingStepsInaccessible() {
		LogUtilities.logEntry(this, "makeRemainingStepsInaccessible", "");
		EssWizardStep currentStep = (EssWizardStep) getWizard().getCurrentStep();
		
		Enumeration stepEnum = getWizard().getSteps();
		EssWizardStep element = null;
		
		while (stepEnum.hasMoreElements()) {
			element = (EssWizardStep) stepEnum.nextElement();
			if (getWizard().compareSteps(element, currentStep) > 0) {
				element.setAccessible(false);
			}
		}
		LogUtilities.logExit(this, "makeRemainingStepsInaccessible", "");
	}

	/**
	 * Re-enables every step and undoes makeRemainingStepsInaccessible.
	 */
	public void makeStepsAccessible() {
		LogUtilities.logEntry(this, "makeStepsAccessible", "");		
		Enumeration stepEnum = getWizard().getSteps();
		EssWizardStep element = null;
		
		while (stepEnum.hasMoreElements()) {
			element = (EssWizardStep) stepEnum.nextElement();
			element.setAccessible(true);
		}
		LogUtilities.logExit(this, "makeStepsAccessible", "");
	}
	
	public void refresh() {		
		LogUtilities.logEntry(this, "refresh", "");
		LogUtilities.logExit(this, "refresh", "");
	}
	
	/**
	 * Add all the steps to the wizard in order
	 *
	 */
	protected void addSteps() throws ConsoleException {
		LogUtilities.logEntry(this, "addSteps", "");
		
		// The order of these calls fixes the step indices used by setCurrentStepIndex and
		// compareSteps; the last two steps use the shared create/modify IDs rather than
		// modify-specific ones.
		addStep(VolumeConstants.WIZARD_MODIFY_SELECT_SEG_POOL);
		addStep(VolumeConstants.WIZARD_MODIFY_DEFINE_VOL_CHARACTERISTICS);
		addStep(VolumeConstants.WIZARD_MODIFY_DEFINE_VOL_PROPERTIES);
		addStep(VolumeConstants.WIZARD_MODIFY_DEFINE_VOL_NICKNAMES);		
		addStep(VolumeConstants.WIZARD_CR_MOD_DEFINE_ALIAS_ASSIGNMENTS);
		addStep(VolumeConstants.WIZARD_CR_MOD_VERIFICATION);			
		
		LogUtilities.logExit(this, "addSteps", "");
	}
	
	
	private class ModifyCommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) { 
			LogUtilities.logEntry(this, "commandPerformed", cEvent.getCommandName());
			 	
			String action = cEvent.getCommandName();
			LogUtilities.logEntry(this, "commandPerformed", action);
						
			if ((null != action && action.trim().equals("wizardCompleted")) ||
				(null == action)) {
							
			} else if ((null != action && action.trim().equals("wizardCanceled")) ||
				(null == action)) {
											
			}		
			LogUtilities.logExit(this, "commandPerformed", cEvent.getCommandName());
		}
	}
	
	/**
	 * Reacts to any property change, whatever its name or values, by locking every step after the
	 * current one; makeStepsAccessible is the matching way to open them again.
	 */
	private class NextModPropChangeListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent pEvent) {
			LogUtilities.logEntry("NextModPropChangeListener", "propertyChange", "-");
				
			// Make all the remaining steps inaccessible
			makeRemainingStepsInaccessible();
			
			LogUtilities.logExit("NextModPropChangeListener", "propertyChange", "-");
		}
	}	
	
	/**
	 * Null until the matching getter first runs.
	 */
	private ModifyCommandListener modifyCommandListener;
	private NextModPropChangeListener nextModPropChangeListener;
	
}
