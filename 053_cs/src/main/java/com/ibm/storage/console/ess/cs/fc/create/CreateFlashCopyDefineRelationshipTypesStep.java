/*
 * Builds a wizard step that offers a two-choice radio group, one-to-one or one-to-many
 * relationship, and reacts to each change of choice. The group is created lazily and shared by the
 * step's layout and its listener. On a change, the listener swaps which target-volume step sits at
 * wizard position 2, hides the other one, and records the choice as a boolean on the owning
 * CreateFlashCopyWizard's model. Validation of this step never blocks.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

//-----------------------------------------------------------------------
//FILENAME:      CreateFlashCopyDefineRelationshipTypesStep.java
//
//USE:          This class is the ess wizard step that defines relationship .
//-----------------------------------------------------------------------

public class CreateFlashCopyDefineRelationshipTypesStep extends EssWizardStep {

	private WRadioButtonGroup relationshipTypeRdbGroup;

	public WRadioButtonGroup getRelationshipTypeRdbGroup() {
		LogUtilities.logEntry(this, "getRelationshipTypeRdbGroup ()" , null);
		// Because creation is lazy, the default selection and the listener are set up once,
		// however many times the getter is called.
		if(null == relationshipTypeRdbGroup){
			relationshipTypeRdbGroup =PsUtilities.createRadioButtonGroup("type", new Object[]{
					getParentPage().getString("CSL_FLC_ONE_TO_ONE_RELATIONSHIP"),
					getParentPage().getString("CSL_FLC_ONE_TO_MANY_RELATIONSHIP")
			});
			// Index 0 is the one-to-one label, so one-to-one is the initial choice.
			relationshipTypeRdbGroup.setSelectedIndex(0);
			relationshipTypeRdbGroup.addCommandListener(new RadioButtonCommandListener());
		}
		LogUtilities.logExit(this, "getRelationshipTypeRdbGroup ()" , null);
		return relationshipTypeRdbGroup;
	}

	private class RadioButtonCommandListener implements ICommandListener{
		/**
		 * Method commandPerformed
		 * Shows the target volume step that matches the selected
		 * relationship type at position 2 and hides the other one.
		 * @param ev the command event
		 */
		public void commandPerformed(final CommandEvent ev){
			LogUtilities.logEntry(this, "commandPerformed ( " +
			"CommandEvent ) " , null);   
			String oneToOneStepName = "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToOneStep";
			String oneToManyStepName = "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToManyStep";
			getParentPage().findStep(oneToOneStepName).getClass().getName();
			getParentPage().findStep(oneToManyStepName).getClass().getName();
			// The choice is matched on the localized label text, so the same resource string must
			// be used here and when building the group.
			if(getRelationshipTypeRdbGroup().getSelectedObject().toString().equals(getParentPage().getString("CSL_FLC_ONE_TO_ONE_RELATIONSHIP"))){
				// This assumes the wizard has a step at index 2. The one-to-one step is only put
				// there when the other step currently holds that slot, so choosing the same option
				// again changes nothing.
				if(getParentPage().getWizard().getStepAt(2).getClass().getName().equals(oneToManyStepName)){
					getParentPage().showStep(oneToOneStepName,2);
				}
				// A negative index means the step is not in the wizard, so there is nothing to
				// hide.
				if(getParentPage().getWizard().indexOfStep(getParentPage().findStep(oneToManyStepName)) >= 0){
					getParentPage().hideStep(oneToManyStepName);
				}
				CreateFlashCopyWizard page = getParentPage();
				page.getModel().setOneToOneRelationship(true);
			}else{
				if(getParentPage().getWizard().getStepAt(2).getClass().getName().equals(oneToOneStepName)){
					getParentPage().showStep(oneToManyStepName,2);
				}
				if(getParentPage().getWizard().indexOfStep(getParentPage().findStep(oneToOneStepName)) >= 0){
					getParentPage().hideStep(oneToOneStepName);
				}
				CreateFlashCopyWizard page = getParentPage();
				page.getModel().setOneToOneRelationship(false);
			}
			LogUtilities.logExit(this, "commandPerformed ( " +
			"CommandEvent ) " , null);   
		}
	}
	/**
	 * Create UI to display on the wizard page.
	 */
	public WContainer create() {
		LogUtilities.logEntry(this, "create()" , null);
		// Sets the tab caption and description from localized strings, then places the radio group
		// in a box layout that is both added to the step and returned.
		setTabText(getParentPage().getString("CSL_FLC_DEFINE_RELATIONSHIP"));
		setDescription(getParentPage().getString("UAC_FLC_DEFINE_RELATIONSHIP_DESCRIPTION"));
		
		WBoxLayout stepLayout = new WBoxLayout();
		stepLayout.add(getRelationshipTypeRdbGroup());
		
		add(stepLayout);
		LogUtilities.logExit(this, "create()" , null);
		return stepLayout;
	}

	/**
	 * This must be implemented by the wizard page.
	 */
	public boolean validate(TriggerContext arg0, WComponent arg1, Object arg2) {
		return true;
	}

	/**
	 * Get the instance of the parent page
	 * @return the wizard that owns this step
	 */
	private CreateFlashCopyWizard getParentPage(){
		LogUtilities.logEntry(this, "getParentPage()" , null);
		LogUtilities.logExit(this, "getParentPage()" , null);
		// The step's page is cast, so this step must belong to a CreateFlashCopyWizard or a
		// ClassCastException results.
		return (CreateFlashCopyWizard)getPage();
	}
}
