package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.DcwWizardMain;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ActionType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ClientType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ServiceSetupData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.TsmSetupUtils;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.XmlResponse;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardDialog;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAbstractTaskPanel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackScheduleStart;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpInformationTask;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;

import java.awt.Cursor;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Vector;

public class DcwlWizardController {

	/* Instance variables */
	private DcwlWizardModel p_WizardModel;
	private DcwvWizardDialog p_WizardDialog;
	private OptionDataController p_OptionDataController;
	private TsmSetupUtils p_SetupUtils = null;

	/** Flag, which holds info, whether Apply Thread has completed successfully */
	private boolean p_bApplyThreadSuccessfull = false;

	/* Class debug support */
	protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
	/**
	 * The trace prefixes use the simple class name. For example, "a.b.DcwlWizardController" gives
	 * "Entering DcwlWizardController.".
	 */
	protected String ENTERING = "Entering " + p_sClassName + ".";
	protected String EXITING = "Exiting " + p_sClassName + ".";
	protected String INSIDE = "" + p_sClassName + ".";

	/**
	 * Checked exception thrown by loadOption when an option cannot be obtained, so callers must
	 * handle a missing option explicitly.
	 */
	private class OptionLoadException extends Exception {

		/**
		 * Creates a new OptionLoadException without any detail message.
		 */
		public OptionLoadException() {

		}

		/**
		 * Creates a new OptionLoadException with a detail message.
		 * @param s The detail message of the OptionLoadException.
		 */
		public OptionLoadException(String s) {
			super(s);
		}
	}


	/***************************************************************************
	 * CLASS
	 ***************************************************************************/
	private class InstallSchedThread extends Thread {
		/***************************************************************************
		 * CONSTRUCTORS
		 ***************************************************************************/
		/**
		 * Constructor.
		 */
		public InstallSchedThread() {

			/* Fire up the thread */
			start();
		}


		/***************************************************************************
		 * METHODS
		 ***************************************************************************/
		public void run() {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "InstallSchedThread.run()");
			}

			String sInfoText = "";
			XmlResponse xmlResponse = null;
			// Starts at -1 so that a missing response, such as for an action code other than 0, 1
			// or 3, is reported as a failure rather than success.
			short retCode = -1;

			/* Display all options for debug purposes */
			Iterator iter = p_WizardModel.getOptionDataMap().values().iterator();
			while (iter.hasNext()) {
				OptionData optionData = (OptionData) iter.next();
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "InstallLvsaThread.run() -> " + "Category Name: " + optionData.getCategoryName() + ", " + "Option Name: " + optionData.getOptionName() + ", " + "Value: " + optionData.getValue().toString());
				}
			}

			/* Get scheduler action (0 = install, 1 = update, 3 = remove) */
			int iScheduleAction = p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection();

			/* Set info text base upon scheduler action */
			switch (iScheduleAction) {
				case 0:
					sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULER_INSTALL_START_MSG);
					break;

				case 1:
					sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULER_UPDATE_START_MSG);
					break;

				case 3:
					sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULER_REMOVE_START_MSG);
					break;

				default:
					break;
			}

			/* Create progress information panel with neccessary texts.
			 */
			DcwpInformationTask informationTask = DcwlWizardController.this.startUpApplyThread(sInfoText);

			IM im = p_WizardModel.getApplicationController().getIM();
			TsmSetupUtils setupUtils = new TsmSetupUtils(im);
			ServiceSetupData setupData = new ServiceSetupData();

			/* Add all according options to the ServiceSetupData object */
			iter = p_WizardModel.getOptionDataMap().values().iterator();
			// Every option in the model is passed on, not just scheduler options, so the setup
			// data mirrors the whole wizard option map.
			while (iter.hasNext()) {
				OptionData optionData = (OptionData) iter.next();
				setupData.addActionParam(optionData);
			}

			/* If correct action, then do it */
			switch (iScheduleAction) {
				case 0:
					xmlResponse = setupUtils.doInstallAction(ClientType.CLIENT_SCHEDULER, setupData);
					break;

				case 1:
					xmlResponse = setupUtils.doUpdateAction(ClientType.CLIENT_SCHEDULER, setupData);
					break;

				case 3:
					xmlResponse = setupUtils.doRemoveAction(ClientType.CLIENT_SCHEDULER, setupData);
					break;

				default:
					break;
			}

			/* Evaluate scheduler setup response */
			DMessageAlertBox msgAlertBox = null;
			if (xmlResponse != null) {
				retCode = xmlResponse.parseRetCode();
				msgAlertBox = new DMessageAlertBox(DDsmApplication.getApplicationFrame());
				if (retCode != 0) {
					// The "<?>" strings fill the two message inserts, because no specific values
					// are available here.
					sInfoText = DFcgNLS.nlmessage(DcgRCMap.cgMap(retCode), new Object[]{"<?>", "<?>"});
					String suggestion = DFcgNLS.getExtendedMsg(DcgRCMap.cgMap(retCode).getString());

					// A null extended message means there is no suggestion text, so the plain
					// alert box is shown instead of the extended one.
					if (suggestion == null) {
						//There is no suggestion to show, show normal message box
						msgAlertBox.msgAlertBoxString(sInfoText, 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
					} else {
						//We have a suggestion to show, show extended message box
						msgAlertBox.msgAlertBoxString(sInfoText, suggestion, 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
					}

					suggestion = null;
					sInfoText = null;
					msgAlertBox = null;
				}
				setupData = null;
				setupUtils = null;
				im = null;
			}


			/* Update progess panel */
			sInfoText = "";
			// Only a return code of exactly 0 marks the apply thread as successful. Any non-zero
			// code, including the initial -1, falls into the failure text.
			if (retCode == 0) {
				sInfoText += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_COMPLETED_MSG) + "\n\n ";
				p_bApplyThreadSuccessfull = true;

			} else {
				sInfoText += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_FAILED) + "\n\n ";
			}

			// The hint to press Finish is only appended when this is the last task in the wizard.
			if (p_WizardModel.getWizardTaskList().isLastTask()) {
				sInfoText += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FINISH_TO_CLOSE);
			}
			informationTask.setDescription(sInfoText);
			informationTask.showProgressBar(false);
			informationTask.setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON, true);

			/* Restore the default cursor and tear down the apply thread */
			p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			DcwlWizardController.this.tearDownApplyThread();
		}
	}

	/**
	 * This class acts as a thread for the FastBack setup task.
	 * It updates the node name if needed and sends the wizard options to the agent.
	 */
	private class SetupFastBackThread extends Thread {

		/**
		 * Constructor of the SetupFastBackThread which actually start the thread.
		 */
		public SetupFastBackThread() {
			/* Fire up the thread */
			this.start();
		}


		@Override
		public void run() {

			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "SetupFastBackThread.run()");
			}

			// The progress panel is shown before any agent call, so the wait message is visible
			// during the node name update.
			DcwpInformationTask informationTask = DcwlWizardController.this.startUpApplyThread(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE));

			/* If the FastBack node name differs from the current node name, save and send it first.
			 */
			final OptionData currentNodeNameOption = (OptionData) p_WizardModel.getOptionDataMap().get("NodeName");
			final OptionData fastBackNodeNameOption = (OptionData) p_WizardModel.getOptionDataMap().get("FBNODENAME");
			// Both "NodeName" and "FBNODENAME" must be present in the option map with non-null
			// values. The node name is only saved and sent when the two values differ.
			if (!currentNodeNameOption.getValue().equals(fastBackNodeNameOption.getValue())) {

				DcwpInformationTask.setProgressText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_PROGRESS_UPDATING_NODE));

				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "SetupFastBackThread.run() -> " + "Writing nodename option to the JDOM tree (XML data) ... ");
				}
				// Stores the FastBack node name value under the general "NodeName" option. This
				// must happen before sendChangedPreferences so the change is included in what is
				// sent.
				p_OptionDataController.saveOptionData("GeneralPanel", "NodeName", (OptionData) p_WizardModel.getOptionDataMap().get("FBNODENAME"));

				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "SetupFastBackThread.run() -> " + "Sending the nodename option to the agent ...");
				}
				// Sends the node name change to the agent before the FastBack install action
				// below, so the node name is in place first.
				p_OptionDataController.sendChangedPreferences();
			}

			// Now send the wizard options to the agent
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace.trPrintf(INSIDE + "SetupFastBackThread.run() -> " + "Sending wizard options to the agent ... ");
			}

			DcwpInformationTask.setProgressText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_PROGRESS_SENDING_OPTIONS));

			XmlResponse xmlResponse = p_SetupUtils.doAction(ClientType.FASTBACK_SUPPORT, ActionType.INSTALL);
			if (xmlResponse != null) {
				p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				informationTask.showProgressBar(false);

				short xmlResponseParameter = xmlResponse.parseRetCode();
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "SetupFastBackThread.run() -> " + "XML response retCode=" + xmlResponseParameter);
				}

				String xmlResponseString = "";

				if (xmlResponseParameter == 0) {
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_COMPLETED) + "\n\n";
					p_bApplyThreadSuccessfull = true;

					/* If application, add scheduling instructions */
					if (DcwWizardMain.isApplication) {
						/* Add instructions for scheduling config if user did not set them during the wizard */
						final OptionData doneSetupSchedule = (OptionData) p_WizardModel.getOptionDataMap().get("FB_SCHED_START_OPT");
						// A value of "no" means the schedule was not started in the wizard, so the
						// completion text adds instructions for running the scheduling script
						// manually.
						if (doneSetupSchedule.getValue().equals("no")) {
							xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_SCHED_INSTRUCTION, new Object[]{DcwpFastBackScheduleStart.FASTBACK_SCHED_SCRIPT, DcwpFastBackScheduleStart.FASTBACK_SCRIPTS_PATH}) + "\n\n";
						}
					}
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_BACK_TO_PROTECT_FURTHER_DATA);
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FINISH_TO_CLOSE);

					informationTask.setDescription(xmlResponseString);
					informationTask.setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON, true);

				} else {
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_NO_SCRIPTS_CREATED) + "\n\n";
					// The return code is boxed as a Short so it can be inserted into the error
					// number message.
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_ERROR_NO, new Object[]{Short.valueOf(xmlResponseParameter)});

					informationTask.setDescription(xmlResponseString);
					informationTask.setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_BOX_ICON, true);
				}
			} else {
				// With no response there is no return code, so the literal text "xmlResponse =
				// null" is shown in its place as the error number.
				informationTask.setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_NO_SCRIPTS_CREATED) + "\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_ERROR_NO, new Object[]{"xmlResponse = null"}));
				informationTask.setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_BOX_ICON, true);
			}

			DcwlWizardController.this.tearDownApplyThread();

		}
	}

	/***************************************************************************
	 * UTILITY METHODS
	 ***************************************************************************/
	/**
	 * Loads option data through the option data controller.
	 * @param categoryName The category name for the option data.
	 * @param optionName The option name for the option data.
	 * @return The loaded option data.
	 * @throws OptionLoadException Thrown when loading of given option fails or an exception occurs during the loading process.
	 */
	private OptionData loadOption(String categoryName, String optionName) throws OptionLoadException {
		final String METHOD_NAME = "loadOption()";
		OptionData optionData = null;

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option name is '" + optionName + "'.");
		}

		// acquire option
		try {
			// Any exception from the controller is only traced here. It is then treated the same
			// as a null result below.
			optionData = p_OptionDataController.loadOptionData(categoryName, optionName);
		} catch (Exception ex) {
			traceException(ex);
		}

		// check result
		if (optionData == null) {
			String message = "failed to load '" + optionName + "' option. It is most likely that agent is not available any more.";
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + ": error: " + message);
			}
			throw new OptionLoadException(message);
		}

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}

		return optionData;
	}

	/**
	 * Adds given option into internal options data storage using the given name as a key.
	 * @param polishedOptionName The name of the option.
	 * @param optionData The option to be added.
	 * @param checkOptionValue Flag which indicates if option value shloud be checked.
	 * @return True if option data is added, false otherwise.
	 */
	private boolean addOptionAs(String polishedOptionName, OptionData optionData, boolean checkOptionValue) {
		final String METHOD_NAME = "addOptionAs()";

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option name is '" + polishedOptionName + "'.");
		}

		// Returns false without the exit trace. A null option is never stored in the map.
		if (!isOptionValid(optionData)) {
			return false;
		}

		if (checkOptionValue && !isOptionValueValid(optionData)) {
			return false;
		}

		// The key can differ from the option's own name. An existing entry under the same key is
		// replaced.
		p_WizardModel.getOptionDataMap().put(polishedOptionName, optionData);

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}

		return true;
	}

	/**
	 * Adds given option into internal options data storage using option's name as a key.
	 * @param optionData The option to be added.
	 * @param checkOptionValue Flag which indicates if option value shloud be checked.
	 * @return True if option data is added, false otherwise.
	 */
	private boolean addOption(OptionData optionData, boolean checkOptionValue) {
		final String METHOD_NAME = "addOption()";

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			String optionName = (optionData != null ? optionData.getOptionName() : "n/a");
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option name is '" + optionName + "'.");
		}

		if (!isOptionValid(optionData)) {
			return false;
		}

		if (checkOptionValue && !isOptionValueValid(optionData)) {
			return false;
		}

		// Keyed by the option's own name, so a second option with the same name replaces the
		// first.
		p_WizardModel.getOptionDataMap().put(optionData.getOptionName(), optionData);

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}
		return true;
	}

	/**
	 * Removes given option from internal options data storage.
	 * @param optionName The name of the option to be removed.
	 * @return True if option data is removed, false otherwise.
	 */
	private boolean removeOption(String optionName) {
		final String METHOD_NAME = "removeOption()";

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option is '" + optionName + "'.");
		}

		// A missing key is reported as false rather than treated as an error.
		if (!p_WizardModel.getOptionDataMap().containsKey(optionName)) {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + "option not found; nothing to remove.");
			}
			return false;
		}

		p_WizardModel.getOptionDataMap().remove(optionName);

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}
		return true;
	}

	/**
	 * Retrieves option value which is stored with given key.
	 * @param optionName The name of the option in question.
	 * @return The option value if filled correctly, null otherwise.
	 */
	private Object getOptionValue(String optionName) {
		final String METHOD_NAME = "getOptionValue()";

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option is '" + optionName + "'.");
		}

		// Returns null in four cases: the key is missing, the value is null, the value is an empty
		// Vector, or the value is a blank String.
		OptionData optionData = (OptionData) p_WizardModel.getOptionDataMap().get(optionName);

		if (!isOptionValid(optionData)) {
			return null;
		}

		if (!isOptionValueValid(optionData)) {
			return null;
		}

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}
		return optionData.getValue();
	}

	/**
	 * Checks if given option data is valid.
	 * @param optionData The option data to be checked.
	 * @return True if option data is valid, false otherwise.
	 */
	private boolean isOptionValid(OptionData optionData) {
		final String METHOD_NAME = "isOptionValid()";

		if (optionData == null) {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + ": error: option is null.");
			}
			return false;
		}

		return true;
	}

	/**
	 * Checks if given option's value is valid.
	 * @param optionData The option data whose value is to be checked.
	 * @return True if option's value is valid, false otherwise.
	 */
	private boolean isOptionValueValid(OptionData optionData) {
		final String METHOD_NAME = "isOptionValueValid()";
		final String optionName = (optionData != null ? optionData.getOptionName() : "n/a");
		// Callers check isOptionValid first, so optionData is expected to be non-null here.
		final Object data = optionData.getValue();

		if (data == null) {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + ": value of the '" + optionName + "' option is null.");
			}
			return false;
		}

		boolean result;
		// A Vector is valid only if it is non-empty. A String is valid only if it is non-blank
		// after trimming, so "  " is rejected. Any other value type is accepted without checking.
		if (data instanceof Vector) {
			Vector vector = (Vector) data;
			result = !vector.isEmpty();
		} else if (data instanceof String) {
			String string = (String) data;
			result = (string.trim().length() > 0);
		} else {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + ": type of value of '" + optionName + "' option is unknown; value checking skipped.");
			}
			result = true;
		}

		return result;
	}

	/**
	 * Writes the stack trace of given Exception object to the trace.
	 */
	private void traceException(Exception ex) {
		// Only does work when the DEBUG_GUI_PREF trace flag is on. The stack trace is captured
		// into a buffer so it can go through the trace output, with trailing whitespace trimmed.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			PrintStream printStream = new PrintStream(buffer);
			ex.printStackTrace(printStream);
			DFcgTrace.trPrintf(p_sClassName + ".traceException() -> " + "Exception: " + ex.toString() + "\n" + buffer.toString().trim());
		}
	}
}
