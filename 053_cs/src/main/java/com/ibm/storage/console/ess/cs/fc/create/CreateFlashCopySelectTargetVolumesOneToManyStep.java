package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Wizard step for selection of target volumes
 * of a One To Many Flash Copy relationship.
 * 
 *
 */
public class CreateFlashCopySelectTargetVolumesOneToManyStep extends EssWizardStep {

	/**
	 * Default constructor.
	 */
	public CreateFlashCopySelectTargetVolumesOneToManyStep(){
		super();
	}


	public WContainer create() 
	{
		// This step adds no components of its own. The layout stays empty, and only the tab text
		// and description are set.
		LogUtilities.logEntry(this,"create()",null);
		// Root container
		WBoxLayout boxLayout = new WBoxLayout("vertical");
		boxLayout.setGap(20);
		add(boxLayout);

		// Set the tab text.
		setTabText( ((CreateFlashCopyWizard)getPage()).getString("CSL_FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY") );
		// Set the description
		setDescription(((CreateFlashCopyWizard)getPage()).getString("CSL_FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY"));

		LogUtilities.logExit(this,"create()",null);
		// Go to the sub step next.
		setGoToSubstep(true);
		return boxLayout;
	}
	
	/**
	 * refresh hook
	 */
	public void refresh() throws ConsoleException {
		// Only logs. Nothing is reloaded from the model.
		LogUtilities.log(this, "refresh()", null);
		
	}



	/**
	 * Gets the pointer to the model for this wizard
	 * @return pointer to the wizard model
	 */
	CreateFlashCopyWizardModel getModel()
	{
		LogUtilities.logEntry(this, "getModel ()", "");
		LogUtilities.logExit(this, "getModel ()", "");
		// The cast assumes the page is a CreateFlashCopyWizard, or a ClassCastException is thrown.
		return ((CreateFlashCopyWizard)getPage()).getModel();
	}
}
