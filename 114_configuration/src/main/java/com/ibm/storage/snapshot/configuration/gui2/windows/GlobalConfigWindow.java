/*
 * Shows the global and ACSD profile parameters in a text-GUI table, with buttons to stop or start
 * the daemons, set the ACSD password, cancel, or save. Saving stops the daemons without a notice,
 * then sends the ACSD and GLOBAL sections to the REST client for validation. It then checks that
 * the ACSD port is free, saves the profile, updates the utl files for the ORASAPFLAVOR flavor,
 * restarts the daemons and closes the window. The window and its section filtering share the same
 * parameters list.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.dialogs.MessageDialogButton;
import com.googlecode.lanterna.gui2.dialogs.WaitingDialog;
import com.ibm.storage.snapshot.configuration.gui2.logic.PasswordHandler;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.StopDaemonsThread;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.GlobalConfigWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.NotAllUtlFilesUpdatedException;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.CurrentSPSFlavor;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlobalConfigWindow extends TableBasedSelectorWindowWithMoreButtons {

	private static final ExtLogger logger = ExtLogger.create(GlobalConfigWindow.class);

	public GlobalConfigWindow(String title, List<ProfileParameter> parameters, ConfigWindow parantWindow) {
		super(title, parantWindow);
		// Both fields are assigned before init, which builds the table as the last step of
		// construction.
		this.showAdvanced = true;
		this.parameters = parameters;
		this.init(createTableParameters());
	}

	@Override
	protected List<Button> getAdditionalButtons() {

		List<Button> buttonList = new ArrayList<>();
		// Holds the window for the Runnable below, where this would refer to the Runnable itself.
		GlobalConfigWindow window = this;


		buttonList.add(new Button(GlobalConfigWindowStrings.getStopDaemonsButtonString(), new Runnable() {

			@Override
			public void run() {

				stopDaemons(false);

			}

		}));

		buttonList.add(new Button(GlobalConfigWindowStrings.getStartDaemonsButtonString(), new Runnable() {

			@Override
			public void run() {

				// Always asks the user for a startup mode and shows the success notice.
				startDaemons(true, false);

			}

		}));

		buttonList.add(new Button(GlobalConfigWindowStrings.getSetPasswordButtonText(), new Runnable() {

			@Override
			public void run() {

				PasswordHandler.handleAcsdPassword(window);

			}

		}));

		return buttonList;
	}

	/**
	 * Does nothing when the instance is already RUNNING, when the chosen mode is NO_DAEMONS, or
	 * when the ACSD port is in use; the mode is either asked from the user or determined by
	 * WindowManager.
	 */
	protected void startDaemons(boolean alwaysAskForDaemonMode, boolean beSilentInOkCase) {

		logger.entry();

		Daemon.DaemonState instanceState = WindowManager.getInstance().getInstanceState();

		if (instanceState != Daemon.DaemonState.RUNNING) {



			WindowManager.DaemonStartupMode daemonStartupMode;

			if (alwaysAskForDaemonMode) {

				daemonStartupMode = WindowManager.getInstance().askForDaemonStartup(this);

			} else {

				daemonStartupMode = WindowManager.getInstance().determineDaemonStartupMode(this);
			}

			// if the user selects some start mode
			if (daemonStartupMode != WindowManager.DaemonStartupMode.NO_DAEMONS) {

				if (WindowManager.getInstance().isAcsdPortFree()) {

					WindowManager.getInstance().startDaemons(daemonStartupMode, beSilentInOkCase);

				}

			}

		}

		logger.exit();

	}


	/**
	 * Runs StopDaemonsThread while a non-blocking waiting dialog is shown, and returns only after
	 * the thread has finished.
	 */
	protected void stopDaemons(boolean beSilentInOkCase) {

		logger.entry();

		WaitingDialog w = WindowManager.getInstance().getDialogBuilder().showNonBlockingWaitingDialogWithoutTitle(GlobalConfigWindowStrings.getWaitingToStopDaemonsText());

		StopDaemonsThread stopDaemonsThread = new StopDaemonsThread();
		stopDaemonsThread.start();

		while (stopDaemonsThread.isAlive()) {
			try {
				// Redraws the screen on each pass so the waiting dialog keeps showing while this
				// thread waits; a failed redraw is ignored and the loop goes on.
				this.getTextGUI().updateScreen();
			} catch (IOException e) {
			}
		}

		w.close();

		// A null message from the thread means the daemons stopped without error.
		if (stopDaemonsThread.getExceptionMessage() == null) {

			if (!beSilentInOkCase) {

				WindowManager.getInstance().getDialogBuilder().showNotificationDialog("", GlobalConfigWindowStrings.getStopDaemonsOKText());
			}

		} else {

			WindowManager.getInstance().getDialogBuilder().showErrorDialog(stopDaemonsThread.getExceptionMessage());
		}

		logger.exit();

	}



	@Override
	protected List<Button> getButtons() {

		List<Button> buttonList = new ArrayList<>();

		buttonList.add(new Button(GlobalConfigWindowStrings.getCancelButtonString(), new Runnable() {

			@Override
			public void run() {

				// Closes only when the user confirms with OK; any other answer leaves the window
				// open.
				if (WindowManager.getInstance().getDialogBuilder().showCancelChoice() == MessageDialogButton.OK) {

					GlobalConfigWindow.this.close();

				}

			}

		}));

		String continueString = GlobalConfigWindowStrings.getSaveButtonString();


		buttonList.add(new Button(continueString, new Runnable() {

			@Override
			public void run() {

				try {

					// Daemons are stopped silently before the new values are written and are
					// started again once saving is done.
					stopDaemons(true);

					// Empty parameters are dropped before sending. A RestClientException at any
					// step up to the profile save jumps to the catch, so no later step runs and
					// the window stays open.
					RestClient.getInstance().setAndValidateSection(TableBasedSelectorWindow.getParamListWithoutEmpty(getParametersOfSectionType(ProfileValues.SECTION.ACSD)), ProfileValues.SECTION.ACSD.toString(), "null");
					RestClient.getInstance().setAndValidateSection(TableBasedSelectorWindow.getParamListWithoutEmpty(getParametersOfSectionType(ProfileValues.SECTION.GLOBAL)), ProfileValues.SECTION.GLOBAL.toString(), "null");

					RestClient.getInstance().validateAcsdPortIsFree();

					WindowManager.getInstance().saveProfile();


					if (CurrentSPSFlavor.getSpsFlavor() == RestAPIInstanceHandlingInterface.SPSFlavor.ORASAPFLAVOR) {
						try {
							// A failure here only shows an error, and the restart and close still
							// follow.
							RestClient.getInstance().addGlobalSectionToAllUtlFile();
						} catch (NotAllUtlFilesUpdatedException e) {

							WindowManager.getInstance().getDialogBuilder().showErrorDialog(GlobalConfigWindowStrings.getErrorNotAllUtlUpdated(e.getMessage()));

						}
					}

					// The mode is determined without asking, and no success notice is shown.
					startDaemons(false,true);

					GlobalConfigWindow.this.close();

				} catch (RestClientException e) {
					WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
				}

			}

		}));

		return buttonList;

	}

	/**
	 * Keeps the list order and compares each parameter's section string with the enum's toString;
	 * returns an empty list when nothing matches.
	 */
	private List<ProfileParameter> getParametersOfSectionType(ProfileValues.SECTION sectionType) {

		List<ProfileParameter> filteredParameters = new ArrayList<>();

		for (ProfileParameter profileParameter : parameters) {

			if (profileParameter.getSection().equals(sectionType.toString())) {

				filteredParameters.add(profileParameter);

			}

		}

		return filteredParameters;

	}

	private void updateTable() {

		// The selected row index is kept across the rebuild, so if row 3 was selected, row 3 is
		// selected again after init.
		int currentSelection = this.table.getTable().getSelectedRow();

		init(createTableParameters());

		this.table.getTable().setSelectedRow(currentSelection);

	}

	@Override
	public void updateWindow() {
		updateTable();

	}

}
