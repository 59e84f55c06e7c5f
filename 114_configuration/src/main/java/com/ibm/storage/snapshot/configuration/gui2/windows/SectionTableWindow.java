/*
 * Shows the parameters of one profile section, identified by section type and section ID, as a
 * selectable table and lets the user cancel, delete or confirm that section. The list in
 * parameters feeds createTableParameters and init, which rebuild the table. Activating a row opens
 * a single-parameter editor, and updateParamInTable splices the edited instances back into the
 * list before updateWindow redraws it. The three buttons call RestClient to delete the section or
 * to set and validate it. For client and cloning sections, or when saveProfile is set, they also
 * save the whole profile through WindowManager, and REST failures appear in an error dialog.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.BasePaneListener;
import com.googlecode.lanterna.gui2.Window;
import com.googlecode.lanterna.gui2.dialogs.MessageDialogButton;
import com.ibm.storage.configuration.profile.ParameterDescriptor;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;
import com.ibm.storage.snapshot.configuration.gui2.listener.SectionTableListener;
import com.ibm.storage.snapshot.configuration.gui2.logic.PasswordHandler;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SelectTableStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SectionTableWindow extends TableBasedSelectorWindow {
	protected ProfileValues.SECTION section;
	protected String sectionID;
	/**
	 * True for a section that was just created, so that cancelling deletes it again on the server.
	 */
	protected boolean isNew;
	/**
	 * When true, continue also saves the whole profile and its label says so; client and cloning
	 * sections behave this way even when it is false.
	 */
	protected boolean saveProfile;

	private static final ExtLogger logger = ExtLogger.create(SectionTableWindow.class);

	/**
	 * Same as the other constructor with saveProfile set to false.
	 */
	public SectionTableWindow(String title, ProfileValues.SECTION section, String sectionID,
			List<ProfileParameter> parameters, ConfigWindow parantWindow, boolean isNew) {
		super(title, parantWindow);
		this.initVars(section, sectionID, parameters, isNew);
		this.saveProfile = false;
	}

	public SectionTableWindow(String title, ProfileValues.SECTION section, String sectionID,
			List<ProfileParameter> parameters, ConfigWindow parantWindow, boolean isNew, boolean saveProfile) {
		super(title, parantWindow);
		this.initVars(section, sectionID, parameters, isNew);
		this.saveProfile = saveProfile;
	}

	/**
	 * Stores the section identity and builds the table, then replaces the base pane listeners
	 * registered so far with a SectionTableListener, so that listener handles this window's
	 * events. A null parameter list is replaced by fixed sample parameters so the window can still
	 * be drawn.
	 */
	private void initVars(ProfileValues.SECTION section, String sectionID, List<ProfileParameter> parameters,
			boolean isNew) {
		this.parameters = parameters;
		if (this.parameters == null) {
			this.generateTestData();
		}
		this.isNew = isNew;
		this.sectionID = sectionID;
		this.section = section;

		// Must run after parameters, section and sectionID are set, because createTableParameters
		// reads them.
		this.init(this.createTableParameters());

		for (BasePaneListener<Window> listener : this.getBasePaneListeners()) {
			this.removeBasePaneListener(listener);
		}

		this.addWindowListener(new SectionTableListener(this));
	}

	/**
	 * Removes every entry whose name matches the first element of paramList and inserts all of
	 * paramList where the first removed entry was. paramList must not be empty. If no entry
	 * matches, the position stays 0. Each element is inserted at the same index, so the new
	 * entries end up in reverse order. Example: [A, DC, B, C] with [DC1, DC2] becomes [A, B, C]
	 * with position 1. DC1 goes in at index 1, then DC2 also goes in at index 1, giving [A, DC2,
	 * DC1, B, C].
	 */
	public void updateParamInTable(List<ProfileParameter> paramList) {
		logger.entry();
		int i = 0;
		int positionOfParameter = 0;
		boolean found = false;
		logger.trace(paramList.get(0).getParameterName());
		logger.trace(paramList.get(0).getParameterID());

		Iterator<ProfileParameter> iter = this.parameters.iterator();

		while (iter.hasNext()) {
			ProfileParameter param = iter.next();
			if (param.getParameterName().equals(paramList.get(0).getParameterName())) {
				if (!found) {
					positionOfParameter = i;
					found = true;
				}
				iter.remove();
			}
			i++;
		}

		for (ProfileParameter param : paramList) {
			// Positions at or past the current last index are pulled back so the insert lands
			// before the last entry.
			if (positionOfParameter >= this.parameters.size() - 1) {
				this.parameters.add(this.parameters.size() - 1, param);
			} else {
				this.parameters.add(positionOfParameter, param);
			}
		}
		logger.exit();
	}

	@Override
	protected List<Button> getButtons() {
		// Buttons are returned in the order cancel, delete section, continue.
		List<Button> buttonList = new ArrayList<>();

		// cancel Button
		buttonList.add(new Button(SelectTableStrings.getButtonString(), new Runnable() {
			@Override
			public void run() {
				if (WindowManager.getInstance().getDialogBuilder()
						.showCancelChoice() == MessageDialogButton.OK) {
					// Only a confirmed cancel on a new section deletes it; an existing section is
					// left untouched.
					if (SectionTableWindow.this.isNew) {
						// a newly created, unsaved section is removed again
						try {
							logger.trace("Delete section " + section + " " + sectionID
									+ " since it was just created and not saved yet");
							// An empty section ID is sent to the server as the literal text null.
							if (SectionTableWindow.this.sectionID.isEmpty()) {
								RestClient.getInstance().deleteSection(section, "null");
							} else {
								RestClient.getInstance().deleteSection(section, sectionID);
							}
							SectionTableWindow.this.parentWindow.updateWindow();
						} catch (RestClientException e) {
							WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
						}
					}
				}
				// The window closes whether or not the user confirmed.
				SectionTableWindow.this.close();
			}
		}));

		// delete section Button
		buttonList.add(new Button(SelectTableStrings.getDeleteSectionString(), new Runnable() {
			@Override
			public void run() {
				if (WindowManager.getInstance().getDialogBuilder()
						.showDeleteSectionChoice() == MessageDialogButton.OK) {
					try {
						// With an empty ID the profile is saved right after the delete; client and
						// cloning sections are also saved by the check below.
						if (SectionTableWindow.this.sectionID.isEmpty()) {
							RestClient.getInstance().deleteSection(SectionTableWindow.this.section, "null");
							WindowManager.getInstance().saveProfile();
						} else {
							RestClient.getInstance().deleteSection(SectionTableWindow.this.section,
									SectionTableWindow.this.sectionID);
						}

						if (section == ProfileValues.SECTION.CLIENT || section == ProfileValues.SECTION.CLONING) {
							WindowManager.getInstance().saveProfile();
						}

						// The parent is refreshed only after a successful delete, so it no longer
						// lists the removed section.
						SectionTableWindow.this.parentWindow.updateWindow();
					} catch (RestClientException e) {
						WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
					}
				}
				SectionTableWindow.this.close();
			}
		}));

		// continue Button
		String continueString = SelectTableStrings.getContinueString();
		// The label rule matches the save condition in the continue action below.
		if (this.saveProfile || this.section == ProfileValues.SECTION.CLIENT
				|| this.section == ProfileValues.SECTION.CLONING) {
			continueString = SelectTableStrings.getSaveAndContinueString();
		}

		final SectionTableWindow window = this;
		buttonList.add(new Button(continueString, new Runnable() {
			@Override
			public void run() {
				try {
					// Sends the parameter list filtered by getParamListWithoutEmpty for
					// server-side validation. A RestClientException skips the password step, the
					// save and the close, so the window stays open for correction.
					RestClient.getInstance().setAndValidateSection(
							TableBasedSelectorWindow.getParamListWithoutEmpty(SectionTableWindow.this.parameters),
							SectionTableWindow.this.section.toString(), SectionTableWindow.this.sectionID);
					PasswordHandler.handlePassword(SectionTableWindow.this.section,
							SectionTableWindow.this.sectionID, window);
					if (SectionTableWindow.this.saveProfile
							|| SectionTableWindow.this.section == ProfileValues.SECTION.CLIENT
							|| SectionTableWindow.this.section == ProfileValues.SECTION.CLONING) {
						WindowManager.getInstance().saveProfile();
						SectionTableWindow.this.parentWindow.updateWindow();
					}
					// A SingleParamSectionSelectionWindow parent also refreshes its section info
					// label.
					if (SectionTableWindow.this.parentWindow instanceof SingleParamSectionSelectionWindow) {
						((SingleParamSectionSelectionWindow) SectionTableWindow.this.parentWindow)
								.updateSectionInfoLabelText();
					}
					SectionTableWindow.this.close();
				} catch (RestClientException e) {
					WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
				}
			}
		}));

		return buttonList;
	}

	/**
	 * Rebuilding the table resets the selection, so the selected row index is read first and
	 * restored afterwards.
	 */
	private void updateTable() {
		logger.entry();
		int currentSelection = this.table.getTable().getSelectedRow();
		this.init(this.createTableParameters());
		this.table.getTable().setSelectedRow(currentSelection);
		logger.exit();
	}

	/**
	 * Rebuilds the table with or without advanced parameters; unlike updateTable, it does not
	 * restore the selected row.
	 */
	public void showAdvanced(boolean showAdvanced) {
		this.showAdvanced = showAdvanced;
		this.init(this.createTableParameters());
	}

	/**
	 * Replaces the parameter list with the server's current values for this section. On failure
	 * the error is shown and the previous list is kept.
	 */
	protected final void updateParameterListFromApi() {
		logger.entry();
		// add values from REST API
		try {
			// Uses name() of the section enum, while the button actions pass toString().
			this.parameters = RestClient.getInstance().getProfileSectionParameters(this.section.name(), sectionID);
		} catch (RestClientException e) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
		logger.exit();
	}

	public boolean isShowAdvanced() {
		return this.showAdvanced;
	}

	/**
	 * The selected row index is used directly into parameterInTable, so that list must stay in the
	 * same order as the table rows.
	 */
	@Override
	protected Runnable getTableListener() {
		return new Runnable() {

			@Override
			public void run() {
				WindowManager.getInstance().showSingleParamWindow(
						SectionTableWindow.this.parameterInTable
								.get(SectionTableWindow.this.table.getTable().getSelectedRow()),
						SectionTableWindow.this.parameterInTable, SectionTableWindow.this.section.toString(),
						SectionTableWindow.this.sectionID);
			}
		};
	}

	/**
	 * Fills the list with fixed sample client parameters sharing one help text; the last one is
	 * flagged true in its first argument, unlike the others.
	 */
	private void generateTestData() {
		this.parameters = new ArrayList<>();
		String helpString = "Help: \tThe parameter DEVICE_CLASS allows you to list a set of device classes IBM Storage Protect Snapshot\n"
				+ "uses for performing snapshot backups. The device classes listed (separated by spaces) are used 'cyclically'.\n"
				+ "This means IBM Storage Protect Snapshot uses the device class that follows the\n"
				+ "device class (which was used most recently) for the next snapshot operation. If the last device class\n"
				+ "in the list was used during the most recent snapshot or no device class in the list was ever used for\n"
				+ "a snapshot, IBM Storage Protect Snapshot uses the first device class in the list.\n" + "\n"
				+ "Multiple instances of this parameter can be specified when each parameter is amended by a certain exclusive condition.\n"
				+ "At runtime IBM Storage Protect Snapshot selects the instance that has the condition statement whose condition is true.\n"
				+ "If multiple condition statements are true at the same time, the operation fails.\n" + "\n"
				+ "This optional condition statement follows the list of device classes and has this syntax:\n" + "\n"
				+ "[USE_AT days of week] [FROM time TO time]\n" + "\n"
				+ "days of week can be enumerated numerically (0 1 2 3 4 5 6; 0 = Sunday) or by 3-character tokens (MON TUE ...)\n"
				+ "time is specified in the format hh:mm.\n"
				+ "For partitioned DB2 databases, an additional condition can be specified:\n" + "\n"
				+ "[ON_DBPARTITIONNUMS list of partitions]\n" + "\n"
				+ "Note: \tMultiple sections representing different devices are possible. Any such section can be selected using\n"
				+ "the DEVICE_CLASS profile parameter or vendor option. At restore time, IBM Storage Protect Snapshot\n"
				+ "always uses the same DEVICE_CLASS value that was used during the backup.\n" + "";

		this.parameters.add(new ProfileParameter(false, "Client", "APPLICATION_IDENTIFIER", "Application Identifier",
				helpString, Arrays.asList("value1", "value2"), Arrays.asList("Option 1", "Option 2"),
				ProfileParameterDetails.ParameterType.mandatory.toString(),
				ParameterDescriptor.Type.option.toString(), 1, ""));
		this.parameters.add(
				new ProfileParameter(false, "Client", "ORACLE_SYSTEM_ID", "Oracle System Identifier Identifire",
						helpString, Arrays.asList("value1", "value2"), Arrays.asList("Option 1", "Option 2"),
						ProfileParameterDetails.ParameterType.mandatory.toString(),
						ParameterDescriptor.Type.integer.toString(), 1, ""));
		this.parameters.add(new ProfileParameter(false, "Client", "VOLUME_MANAGER", "Volume Manager", helpString,
				Arrays.asList("value1", "value2"), Arrays.asList("Option 1", "Option 2"),
				ProfileParameterDetails.ParameterType.mandatory.toString(),
				ParameterDescriptor.Type.filename.toString(), 3, ""));

		this.parameters.add(
				new ProfileParameter(false, "Client", "OFFLOAD_SECTION_NAME", "Offload Section", helpString,
						Arrays.asList("section1", "section2"), Arrays.asList("section_option1", "ssection_option2"),
						ProfileParameterDetails.ParameterType.mandatory.toString(),
						ParameterDescriptor.Type.string.toString(), 1, ""));
		this.parameters.add(
				new ProfileParameter(false, "Client", "ORACLE_SECTION_NAME", "Oracle Section", helpString,
						Arrays.asList("section3", "section4"), Arrays.asList("section_option3", "section_option4"),
						ProfileParameterDetails.ParameterType.mandatory.toString(),
						ParameterDescriptor.Type.string.toString(), 1, ""));

		this.parameters.add(new ProfileParameter(false, "Client", "DEVICE_CLASS",
				"Device class(es) {DEVICE_CLASS} (<list of dev classes> [USE_AT <weekdays>] [FROM <time> TO <time>])",
				helpString, Arrays.asList(""), Arrays.asList("Option 3", "Option 4"),
				ProfileParameterDetails.ParameterType.mandatory.toString(),
				ParameterDescriptor.Type.string.toString(), 1, ""));

		this.parameters.add(new ProfileParameter(true, "Client", "SOME_ADVANCED_PARAM", "A advanced Parameter",
				helpString, Arrays.asList("value1", "value2"), Arrays.asList("Option 1", "Option 2"),
				ProfileParameterDetails.ParameterType.mandatory.toString(),
				ParameterDescriptor.Type.integer.toString(), 2, ""));

	}

	@Override
	public void updateWindow() {
		logger.entry();
		this.updateTable();
		logger.exit();
	}

	/**
	 * Returns the first parameter with the given name, or null if none matches; when several
	 * instances share a name, only the first is returned.
	 */
	public ProfileParameter getParamterByName(String parameterName) {
		for (ProfileParameter parameter : this.parameters) {
			if (parameter.getParameterName().equals(parameterName)) {
				return parameter;
			}
		}
		return null;
	}

}
