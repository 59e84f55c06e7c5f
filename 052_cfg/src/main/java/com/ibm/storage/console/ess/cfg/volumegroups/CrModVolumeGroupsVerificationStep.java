package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * The verification wizard step of the Create/Modify Volume Group wizard
 */
public class CrModVolumeGroupsVerificationStep extends EssWizardStep {

	// Properties Table
	EssPropertiesTableModel m_attributesTable = null;

	/**
	 * Accesses the model associated to the parent of this wizard step.
	 * 
	 * @return The model for this wizard step.
	 */
	public VolumeGroupsWizardModel getModel() {
		return ((VolumeGroupsWizardPage) getPage()).getModel();
	}

	/**
	 * Creates the UI component layout for this step.
	 * 
	 * @return WContainer The graphic layout for this step.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create", "()");
		setTitle(getPage().getString("LAB_OSVG_WIZARD_STEP_TITLE_VERIFICATION"));
		setDescription(getPage().getString(
				"UAS_OSVG_LABEL_VERIFICATION_USER_INSTRUCTION"));
		setTabText(getPage().getString(
				"LAB_OSVG_WIZARD_STEP_TABTEXT_VERIFICATION"));

		// The step Layout
		WBoxLayout stepLayout = new WBoxLayout();

		// Add the properties table to the layout
		stepLayout.add(EssUtilities.createPropsTable(getPage()
				.getConsoleResource(), getModel().getAttributesTableModel()));

		add(stepLayout);
		LogUtilities.logExit(this, "create", "()");

		return stepLayout;
	}

	/**
	 * Releases all allocated resources.
	 */
	public void releaseAllocatedResources() {
		m_attributesTable = null;
	}

	/**
	 * Builds the Attributes Table Model at step start-up.
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#refresh()
	 */
	public void refresh() throws ConsoleException {
		// The verification table is repopulated on every refresh, so it reflects changes made in
		// earlier steps.
		LogUtilities.logEntry(this, "refresh", null);

		// Populate the table model
		getModel().populateVerificationTable();

		LogUtilities.logExit(this, "refresh", null);
	}
}
