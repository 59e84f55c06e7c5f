/*
 * A table window for editing the parameters of one UTL file, which it identifies by the file's
 * absolute path held as the section ID. It supplies four buttons: cancel with confirmation, delete
 * the file through the REST client, show the file's content, and save. Save first checks that
 * DEVICE_CLASS and MAX_SNAPSHOT_VERSIONS have a usable first value. It then writes the file, saves
 * the profile, adds a global section to the UTL file, runs password handling for the GLOBAL
 * section, refreshes the parent and closes. A validation or REST error is shown in an error dialog
 * and leaves the window open.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.orasap;

import com.googlecode.lanterna.gui2.dialogs.MessageDialogButton;
import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.snapshot.configuration.gui2.logic.PasswordHandler;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.SectionTableWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SelectTableStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;
import com.ibm.storage.snapshot.configuration.serialization.UtlFile;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class SectionTableUtlFileWindow extends SectionTableWindow {

	private final static ExtLogger logger = ExtLogger.create(SectionTableUtlFileWindow.class);

	public SectionTableUtlFileWindow(String title, ProfileValues.SECTION sectionType, File utlFile,
			List<ProfileParameter> parameters, ConfigWindow parantWindow) {

		// The absolute path becomes sectionID, which every button below uses to rebuild the File
		// or Path it works on.
		super(title, sectionType, utlFile.getAbsolutePath(), parameters, parantWindow, false);
	}

	/**
	 * Because && binds tighter than ||, a parameter passes if its first value is non-null,
	 * non-empty and not a single space, or if its name is neither of the two required ones. For
	 * example, MAX_SNAPSHOT_VERSIONS with value [" "] fails both tests and throws, while any other
	 * name with an empty list passes. The first failing parameter stops the loop.
	 */
	private void validateRequiredParamsWithoutDefaultAreSet() throws ProfileValidationException {
		logger.entry();
		for (ProfileParameter profileParameter : parameters) {
			// DEVICE_CLASS and MAX_SNAPSHOT_VERSIONS must have a value
			if (profileParameter != null && profileParameter.getValue() != null && !profileParameter.getValue().isEmpty()
					&& profileParameter.getValue().get(0) != null
					&& !profileParameter.getValue().get(0).isEmpty()
					&& !profileParameter.getValue().get(0).equalsIgnoreCase(" ")
					|| (!profileParameter.getParameterName().equals("DEVICE_CLASS")
							&& !profileParameter.getParameterName().equals("MAX_SNAPSHOT_VERSIONS"))) {
				continue;
			}

			throw new ProfileValidationException(
					SelectTableStrings.getParamEmptyErrorString(profileParameter.getParameterName()));
		}
		logger.exit();
	}

	@Override
	protected List<Button> getButtons() {
		List<Button> buttonList = new ArrayList<Button>();

		buttonList.add(new Button(SelectTableStrings.getButtonString(), new Runnable() {

			@Override
			public void run() {
				// The window closes only when the user confirms with OK; any other answer keeps
				// the edits on screen.
				if (WindowManager.getInstance().getDialogBuilder().showCancelChoice() == MessageDialogButton.OK) {
					close();
				}
			}
		}));

		buttonList.add(new Button(SelectTableStrings.getDeleteSectionString(), new Runnable() {

			@Override
			public void run() {
				// After the prompt the window closes in every case: a confirmed delete, a failed
				// delete, or a declined prompt.
				if (WindowManager.getInstance().getDialogBuilder()
						.showDeletePanel(SelectTableStrings.getDeleteUtlFileString(new File(sectionID).getAbsolutePath()))
				== MessageDialogButton.OK) {
					try {
						RestClient.getInstance().removeUtlFile(new UtlFile(Paths.get(sectionID)));
						// The parent is refreshed only after the removal succeeds, so it reflects
						// the deletion.
						parentWindow.updateWindow();

					} catch (RestClientException ex) {
						WindowManager.getInstance().getDialogBuilder().showErrorDialog(ex.getMessage());
					}
				}

				close();
			}
		}));

		buttonList.add(new Button(SelectTableStrings.getShowFileButtonString(), new Runnable() {

			@Override
			public void run() {
				WindowManager.getInstance().showFileContent(new File(sectionID));
			}
		}));

		// Inside the anonymous Runnable, this refers to the Runnable, so the window is captured
		// here for PasswordHandler.
		final SectionTableWindow window = this;
		buttonList.add(new Button(SelectTableStrings.getSaveString(), new Runnable() {
			
			@Override
			public void run() {
							
				try {
					// Validation runs before any write, and the return skips saving, so nothing is
					// changed while a required value is missing.
					validateRequiredParamsWithoutDefaultAreSet();
				} catch (ProfileValidationException e) {
					WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
					return;
				}
				
				try {
					// The three REST steps run in this order, and an exception skips the ones
					// after it without undoing the earlier writes.
					RestClient.getInstance().saveUtlFile(new File(sectionID), getParamListWithoutEmpty(parameters));
					WindowManager.getInstance().saveProfile();
					RestClient.getInstance().addGlobalSectionToUtlFile(new UtlFile(Paths.get(sectionID)));

					// The GLOBAL section is handled with an empty section name, and this window is
					// passed as the owner of any dialog.
					PasswordHandler.handlePassword(ProfileValues.SECTION.GLOBAL, "", window);

					parentWindow.updateWindow();
					close();
				} catch (RestClientException ex) {
					WindowManager.getInstance().getDialogBuilder().showErrorDialog(ex.getMessage());
				}
				
			}
		}));
		
		
		return buttonList;
	}
}
