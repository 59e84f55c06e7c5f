package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * The host attachments wizard step of the Create/Modify Volume Group wizard
 */
public class CrModVolumeGroupsHostAttachmentsStep extends EssWizardStep {

	private static final String BNT_NAME_CREATE_HOST = "createHostAttachment";

	EssTable m_hostAttachmentsTable;

	WButton m_createHostAttachmentButton;

	/**
	 * Creates the UI component layout for this step.
	 * 
	 * @return WContainer The graphic layout for this step.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create", "()");
		setTitle(getPage().getString(
				"LAB_OSVG_WIZARD_STEP_TITLE_HOST_ATTACHMENTS"));
		setDescription(getPage().getString(
				"UAS_OSVG_LABEL_HOST_ATTACHMENTS_USER_INSTRUCTION"));
		setTabText(getPage().getString(
				"LAB_OSVG_WIZARD_STEP_TABTEXT_HOST_ATTACHMENTS"));

		// The step Layout
		WBoxLayout stepLayout = new WBoxLayout("vertical");
		stepLayout.setGap(10);
		stepLayout.setWidth("100%");

		// Layout contains the Host Attachments table and a Create Host
		// Attachment button
		WBoxLayout tableLayout = new WBoxLayout("vertical");
		tableLayout.setGap(5);
		// The label reads "select" when creating a group and "selected" when modifying one.
		tableLayout
				.add(PsUtilities
						.createTextComponent(getPage()
								.getString(
										null == getModel().getVolumeGroup() ? "LAB_OSVG_SELECT_HOST_ATTACHMENTS"
												: "LAB_OSVG_SELECTED_HOST_ATTACHMENTS")));
		tableLayout.add(getHostAttachmentsTable());
		stepLayout.add(tableLayout);
		stepLayout.add(getCreateHostAttachmentsButton());

		add(stepLayout);
		LogUtilities.logExit(this, "create", "()");

		return stepLayout;
	}

	/**
	 * 
	 * Releases all allocated resources.
	 */
	public void releaseAllocatedResources() {
		m_createHostAttachmentButton = null;
		m_hostAttachmentsTable = null;
	}

	/**
	 * Accessor method for the Create Host Attachment button, created on
	 * first use.
	 * 
	 * @return The Create Host Attachment button.
	 */
	WButton getCreateHostAttachmentsButton() {
		if (null == m_createHostAttachmentButton) {
			// The last argument is false, unlike the true given to the nickname entry.
			m_createHostAttachmentButton = PsUtilities.createButton(
					BNT_NAME_CREATE_HOST,
					getPage().getString("LAB_OSVG_CREATE_HOST_ATTACHMENT"),
					false);

			// Add a listener to the button for the click event in order to
			// launch the wizard
			m_createHostAttachmentButton.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent ev) {
					// Errors from launching the task are shown on a message page rather than
					// escaping the listener.
					try {
						getPage().launchTask(ev, "hosts.CreateHostAdapter"); // launch the task
					} catch (ConsoleException e) {
						getPage().showMessagePage(ev, e);
					}

				}
			});
		}
		return m_createHostAttachmentButton;
	}

	/**
	 * Accessor method for the Host Attachments table, created on first use.
	 * 
	 * @return The Host Attachments table.
	 */
	EssTable getHostAttachmentsTable() throws ConsoleException {
		// Built once from the page model's table model; release clears it so it is rebuilt.
		if (null == m_hostAttachmentsTable) {
			// Table settings
			int features = 399;

			// Create the host attachments table
			m_hostAttachmentsTable = new EssTable(
					((VolumeGroupsWizardPage) getPage()).getModel()
							.getHostAttachmentsTableModel(), features, null,
					getPage().getLocale(), getPage().getConsole());

			// Sorted on column 1 in ascending order, with ten rows per page. No selection mode is
			// set here.
			m_hostAttachmentsTable.setSortedColumn(1, true);
			m_hostAttachmentsTable.setRowsPerPage(10);
		}
		return m_hostAttachmentsTable;
	}

	/**
	 * Accesses the model associated with the parent of this wizard step.
	 * 
	 * @return The model for this wizard step.
	 */
	VolumeGroupsWizardModel getModel() {
		return ((VolumeGroupsWizardPage) getPage()).getModel();
	}
}
