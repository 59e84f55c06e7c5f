package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

/**
 * The general information wizard step of the Create/Modify Volume Group wizard
 */
public class CrModVolumeGroupsGeneralInfoStep extends EssWizardStep {
	// Constants
	private static final String NICKNAME_FIELD_ID = "OSVG_PROPERTIES_NICKNAME";
	/**
	 * Passed to the text entry as the maximum nickname length.
	 */
	private static final int NICKNAME_MAX_LENGTH = 16;
	private static final String HOST_TYPES_TABLE = "OSVG_HOST_TYPES";

	String m_messageID;

	// Table components
	private EssTable m_HostTypesTable;
	// Fields
	private WTextEntry m_NicknameTextEntry;

	/**
	 * Creates the UI component layout for this step.
	 * 
	 * @return WContainer The graphic layout for this step.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create", "()");
		setTitle(getPage().getString("LAB_OSVG_WIZARD_STEP_TITLE_GENERAL_INFO"));
		setDescription(getPage().getString(
				"UAS_OSVG_LABEL_GENERAL_INFO_USER_INSTRUCTION"));
		setTabText(getPage().getString(
				"LAB_OSVG_WIZARD_STEP_TABTEXT_GENERAL_INFO"));

		// The step Layout
		WBoxLayout stepLayout = new WBoxLayout("vertical");
		stepLayout.setGap(20);
		stepLayout.setWidth("100%");

		stepLayout.add(getNicknameTextEntry());

		// Whether a volume group is to be created or modified, the general info
		// page displays the Host Types table
		WBoxLayout tableLayout = new WBoxLayout("vertical");
		tableLayout.setGap(5);
		tableLayout.add(PsUtilities.createTextComponent(getPage().getString(
				"LAB_OSVG_ACCESSED_BY_HOST_TYPES")));
		tableLayout.add(getHostTypesTable());

		// For an existing volume group the table is only shown, not selectable; mode 2 from
		// getHostTypesTable is replaced here.
		if (getModel().getVolumeGroup() != null) {

			// An existing volume group's host types cannot be selected
			getHostTypesTable().setSelectionMode(-1);
		}

		stepLayout.add(tableLayout);

		add(stepLayout);
		LogUtilities.logExit(this, "create", "()");

		return stepLayout;
	}

	public void refresh() throws ConsoleException {
		LogUtilities.log(this, "refresh()", "");
		// Clear all messages
		removeAllMessages();
		// The stored ID is cleared together with the messages, so the next validate does not try
		// to remove a message that is already gone.
		setMessageID(null);

	}

	/**
	 * Triggers validation for the page by checking the entered information.
	 * 
	 * @param tc
	 *            The trigger context.
	 * @param comp
	 *            The component.
	 * @param obj
	 *            The object.
	 * @return boolean true if valid.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object obj) {
		// Only the message from the previous validate is removed, so at most one validation
		// message is shown at a time.
		LogUtilities.logEntry(this, "validate", "(tc, comp, obj)");
		// Remove any old messages
		if (null != getMessageID())
			removeMessage(getMessageID());

		// Validate at least one host type is selected
		boolean bValid = false;

		try {
			// Modifying an existing group (non-null ID) passes without a selection. A new group
			// needs at least one selected host type row. A null model always fails.
			bValid = getModel() != null
					&& (getModel().getVolumeGroupId() != null || getModel()
							.getHostTypesTableModel().getSelectedModelRowCount() > 0);
		} catch (ConsoleException e) {
			// A failure while reading the selection is shown to the user and fails the step
			// instead of propagating.
			LogUtilities.logError(this, "validate", e);
			ConsoleMessage errorMessage = new ConsoleMessage(e
					.getLocalizedMessage());
			setMessageID(addMessage(errorMessage));
			return false;
		}

		if (!bValid) {
			ConsoleMessage errorMessage = new ConsoleMessage(
					CfgMessageConstants.OSVG_HOST_TYPE_SELECTION_REQUIRED);
			// The returned ID is kept so the next validate can remove this message.
			setMessageID(addMessage(errorMessage));
		}

		LogUtilities.logExit(this, "validate(tc, comp, obj)", "return: "
				+ bValid);
		return bValid;
	}

	/**
	 * Stores the nickname and, for a new volume group type, populates the
	 * host attachments and volumes tables.
	 */
	public void finalize() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "finalize", "");

		// Set the nickname in the model
		getModel().setNickname(getNicknameTextEntry().getText());

		// The tables are rebuilt only when the model reports a new volume group type; otherwise
		// their current contents and selections are left as they are.
		if (getModel().isNewVolumeGroupType()) {
			// Populate the host attachments table
			getModel().populateHostAttachmentsTable(false);

			// Get the Volumes that match the selected Volume Group Type,
			// with table sorting disabled while the table model is
			// repopulated.
			getWizardPage().disableVolumesTableSorting();
			// Volumes are filtered by the selected ESS, the FB device type and the chosen volume
			// group type.
			getModel()
					.getVolumesTableModel()
					.populate(getModel().getEssId(), NIDeviceTypeFB.Option,
							getModel().getVolumeGroupType());

			getWizardPage().enableVolumesTableSorting();

			// if a volume group is being modified, then the host
			// attachments and volumes in that volume group should be selected
			if (getModel().getVolumeGroupId() != null) {
				// Selection must come after the repopulation above, because populating replaces
				// the rows that would be selected.
				getModel().selectVolumeGroupHostAttachments();
				getModel().selectVolumeGroupVolumes();
			}
		}
		LogUtilities.logExit(this, "finalize", "");
	}

	/**
	 * 
	 * Releases all allocated resources.
	 */
	public void releaseAllocatedResources() {
		// Dropping the references makes the getters rebuild the components on the next create.
		m_messageID = null;
		m_NicknameTextEntry = null;
		m_HostTypesTable = null;
	}

	/**
	 * Returns the Host Types table, initializing it if needed.
	 * 
	 * @return The table component.
	 */
	protected EssTable getHostTypesTable() throws ConsoleException {
		if (null == m_HostTypesTable) {
			// Table settings
			int features = 45;

			// Create the Host Types table
			m_HostTypesTable = new EssTable(getModel().getHostTypesTableModel(),
					features, null, getPage().getLocale(), getPage()
							.getConsole());

			// Sorted on column 1 in ascending order, with ten rows per page.
			m_HostTypesTable.setSortedColumn(1, true);
			m_HostTypesTable.setRowsPerPage(10);
			m_HostTypesTable.setSelectionMode(2);
		}
		return m_HostTypesTable;
	}

	/**
	 * Accesses the model associated with the parent of this wizard step.
	 * 
	 * @return The model for this wizard step.
	 */
	protected VolumeGroupsWizardModel getModel() {
		VolumeGroupsWizardModel model = ((VolumeGroupsWizardPage) getPage())
				.getModel();
		return model;
	}

	/**
	 * Accesses the parent of this wizard step.
	 * 
	 * @return The parent page.
	 */
	protected VolumeGroupsWizardPage getWizardPage() {
		return (VolumeGroupsWizardPage) getPage();
	}

	/**
	 * Returns the Nickname field, initializing it if needed.
	 * 
	 * @return The nickname text entry.
	 */
	protected WTextEntry getNicknameTextEntry() throws ConsoleException {
		// Created once, so the initial nickname is set only on first use; later calls keep
		// whatever the user typed.
		if (null == m_NicknameTextEntry) {
			m_NicknameTextEntry = PsUtilities.createTextEntry(
					NICKNAME_FIELD_ID,
					getPage().getString("LAB_OSVG_NICKNAME"),
					NICKNAME_MAX_LENGTH, true);
			// The required validator rejects an empty nickname.
			m_NicknameTextEntry.addValidator(PsUtilities
					.getMessageRequiredValidator(this));

			// Initialize the field with the next available volume group
			// nickname, or the existing volume group's name
			String nickname = ((null == getModel().getVolumeGroup()) ? getModel()
					.getNextAvailableVolGrpNickname()
					: getModel().getVolumeGroup().getUserName());
			m_NicknameTextEntry.setText(nickname);
		}
		return m_NicknameTextEntry;
	}

	/**
	 * Sets the Id of the message
	 * 
	 * @param messageID
	 *            The ID of the message.
	 */
	void setMessageID(String messageID) {
		m_messageID = messageID;
	}

	/**
	 * Returns the Id of the message
	 * 
	 * @return The ID of the message.
	 */
	String getMessageID() {
		return m_messageID;
	}
}
