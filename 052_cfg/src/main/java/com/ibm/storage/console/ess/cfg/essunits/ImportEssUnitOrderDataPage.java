package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.io.File;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is the GUI for the first page of the EssUnits import wizard,
 * where the user selects a file to upload.
 */

public class ImportEssUnitOrderDataPage extends EssPage {

	/**
	 * These names are the request keys that commandPerformed checks, so each must match the name
	 * given to its form control.
	 */
	protected static final String BTN_OK_NAME = "OK_BTN";
	protected static final String BTN_CANCEL_NAME = "CANCEL_BTN";
	protected static final String BTN_BROWSE_NAME = "BTN_BROWSE_NAME";;
	public ImportEssUnitOrderDataPage() {
		LogUtilities.logEntry(this, "ImportEssUnitOrderDataStep()", null);

	}

	/**
	 * Add the Browse button info into a WContentBooklet, or any WContainer.
	 * 
	 * @return WContentMarkup - A UI Component for rendering html and JavaScript
	 *         to communicate information with users.
	 */
	public WContentMarkup getBrowseButton() {
		LogUtilities.logEntry(this, "getBrowseButton()", null);
		WContentMarkup fileMarkup = new WContentMarkup();
		if (null == browseButton) {
			// The file input is named BTN_BROWSE_NAME, and commandPerformed reads the uploaded
			// file back from the parsed fields under that same key.
			fileMarkup.setMarkup(
					"<input   type=\"file\"  name=\"" + BTN_BROWSE_NAME
							+ "\"  size=\"30\"  value=\"local\">",
					RendererInfo.HTML_ALL);
			fileMarkup.setStyleInfo(PsUtilities.getButtonStyle());
		}

		LogUtilities.logExit(this, "getBrowseButton()", null);
		return fileMarkup;
	}

	/**
	 * Returns the context for favorites. This class does not use it.
	 * 
	 * @return null
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * Returns the model for this page.
	 * 
	 * @return model for this page, <code>ImportEssUnitOrderDataModel</code>
	 */
	public ImportEssUnitOrderDataModel getModel() {
		LogUtilities.log(this, "getModel()", null);

		return (ImportEssUnitOrderDataModel) m_model;
	}

	/**
	 * Gets the submit button for the page.
	 * 
	 * @return <code>WButton</code> submit button for the page.
	 */

	public WButton getSubmitButton() {
		// The button is created once and reused, so each call to create() adds the same instance.
		if (submitButton == null) {
			submitButton = PsUtilities.createButton(BTN_OK_NAME,
					getString("CML_TEXT_OK"), true);
		}
		return submitButton;
	}

	/**
	 * This create method creates the Web page in question.
	 * 
	 * @return WContainer A container to be sent back to the page. The results
	 *         are used as the body the page
	 */
	public WContainer create() {

		LogUtilities.logEntry(this, "create()", null);

		WForm form = new WForm("form");

		// Multipart encoding is needed for the browser to send the chosen file's content, and
		// ImportEssUnitsUtils.doUpload is given the request in that form.
		form.setEncType("multipart/form-data");

		form.setMethod("post");

		WBoxLayout fileLayout = new WBoxLayout("vertical");

		WLabelComponent importLabel = PsUtilities.createLabel("label_1",
				getString("LAB_IMPORT_ACTIVATION_KEYS_LABEL"));

		fileLayout.setGap(10);
		fileLayout.setWidth(null);
		fileLayout.add(importLabel);
		fileLayout.add(getBrowseButton());
		fileLayout.add(PsUtilities.createEmptyLine());

		WBoxLayout buttonsLayout = new WBoxLayout("horizontal");
		buttonsLayout.setGap(5);
		buttonsLayout.setWidth("");
		ICommandListener listener = new ECommandListener(); // Action Listener
															// for the form
		buttonsLayout.add(getSubmitButton());
		// The button's name is the key that commandPerformed looks for to detect a cancel.
		WButton cancelButton = PsUtilities.createButton(BTN_CANCEL_NAME,
				getString("CML_TEXT_CANCEL"), false);
		buttonsLayout.add(cancelButton);

		fileLayout.add(buttonsLayout);

		form.add(fileLayout);

		form.addCommandListener(listener);

		LogUtilities.logExit(this, "create()", null);

		return form;
	} // create

	/**
	 * Handles every submit of the form. It parses the multipart request, then checks for cancel,
	 * then for a missing file, and only after both does it start the import.
	 */
	private class ECommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed", null);
			TriggerContext tc = cEvent.getTriggerContext();
			HttpServletRequest request = tc.getRequest();

			Dictionary fields = null;

			try {
				fields = ImportEssUnitsUtils.doUpload(request);
				// The file name as given by the browser is kept apart from the temporary file path
				// that is set on the model below.
				getModel().setOriginalFileName((String) fields.get("FILE_NAME"));
			}

			catch (ConsoleException ce) {
				LogUtilities.logError(this, "commandPerformed()", new ConsoleException(ce
						.getLocalizedMessage()));
				showMessagePage(cEvent, ce);
				return;
			}

			// Cancel is checked before the file check, so pressing Cancel closes the task even
			// when no file was chosen.
			if (fields.get(BTN_CANCEL_NAME) != null) {
				// The cancel button was pushed
				LogUtilities.log(this, "commandPerformed", "The cancel button was pressed");

				closeTask(cEvent);
				return;
			}

			else if (fields.get(BTN_BROWSE_NAME) == null) {
				// If user didn't select any file, log a message, and show error
				// message
				LogUtilities.log(this, "commandPerformed", "No file was selected");
				// When no file is chosen, the page shows the required-file message and no task is
				// launched.
				ConsoleMessage mess;
				mess = new ConsoleMessage(
						CfgMessageConstants.ESS_UNIT_ORDER_DATA_FILE_REQUIRED);
				showMessagePage(cEvent, mess);
				return;
			}

			else {

				// The uploaded file is held under the browse input's name as a File, not as a
				// String.
				File xmlFile = (File) fields.get(BTN_BROWSE_NAME);
				try {
					getModel().setTemporaryFileName(xmlFile.getPath());
					// The temporary path is stored on the model before the importFromXML task is
					// launched.
					launchLongRunningTask(cEvent.getTriggerContext(),
							"importFromXML", new Hashtable());
					setDirty(cEvent.getTriggerContext());
				} catch (ConsoleException e) {
					LogUtilities.logError(this, "commandPerformed()", e);
					showMessagePage(cEvent, e);
				}

			}

			LogUtilities.logExit(this, "commandPerformed", null);
			return;
		}
	}

	// Instance fields
	public String validFileMessage = null;

	WButton browseButton = null;
	WButton submitButton = null;

}
