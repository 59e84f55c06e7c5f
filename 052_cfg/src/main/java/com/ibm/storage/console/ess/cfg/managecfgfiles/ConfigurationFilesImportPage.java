/*
 * Builds a multipart upload form that lets the user pick a configuration file, and starts an
 * import of that file as a long-running task. Each submit reaches the inner listener, which parses
 * the multipart request into uploadedFields and then routes to onCancel or onOk. Every later step
 * reads the file and its name from that dictionary, so it must be filled first. onOk only checks
 * that a file arrived and then shows a warning message page. The import itself runs from that
 * page's OK button, which closes the message page, closes main configuration page tasks and
 * launches importEnterpriseLRT with the repositories and the file.
 */
package com.ibm.storage.console.ess.cfg.managecfgfiles;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.storageimages.ApplyActivationKeysUtils;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.io.File;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class ConfigurationFilesImportPage extends EssFormPage
{
	private static final long serialVersionUID                    = 1L;
	/**
	 * Used as the name of the HTML file input, so the uploaded file is found under this key in the
	 * parsed upload dictionary.
	 */
	public static final String FILENAME_ENTRY_AND_BROWSE_BTN_ID   = "FILENAME_ENTRY_AND_BROWSE_BTN_ID";
	public static final String FILENAME_LABEL_ID                  = "FILENAME_LABEL_ID";

	private ICommandListener formListener;
	private WContentMarkup fileNameAndBrowseButton;

	/**
	 * Holds the parsed multipart fields of the latest submit. It is null until the form listener
	 * has run, so onOk and launchRequestedOperation depend on being reached through that listener.
	 */
	private Dictionary uploadedFields = null;

	public WContainer createContainer() throws ConsoleException
	{
		String method = "createContainer()";

		LogUtilities.logEntry(this, method, null);

		// OK and cancel buttons
		setButtonsType(2);

		setUserAssistanceText("UAS_MANAGE_CONFIGURATION_FILES_IMPORT_UA");

		// multipart form, to be able to upload the file
		getForm().setName("ImportForm");

		// Multipart encoding with POST is needed for the browser to send the file body that
		// doUpload parses.
		getForm().setEncType("multipart/form-data");
		getForm().setMethod("post");

		WBoxLayout fileLayout = new WBoxLayout("vertical");
		fileLayout.setGap(5);
		fileLayout.setWidth("");

		// importLabel
		WLabelComponent importLabel = PsUtilities.createLabel(FILENAME_LABEL_ID, getString("LAB_MANAGE_CONFIGURATION_FILES_IMPORT_FILE_NAME_LAB"));

		fileLayout.add(importLabel);
		fileLayout.add(getFileNameAndBrowseButton());

		WBoxLayout emtyLine = PsUtilities.createEmptyLine();
		fileLayout.add(emtyLine);

		// Ok button must be submit
		getOkButton().setSubmit(true);

		// This listener is the entry point for both buttons: it parses the upload before choosing
		// between onCancel and onOk.
		getForm().addCommandListener(getFormListener());

		LogUtilities.logExit(this, method, null);

		return fileLayout;
	}

	public Hashtable getContextForFavorites()
	{
		Hashtable t = new Hashtable();
		return t;
	}

	/**
	 * Created on first call and reused until releaseResources clears it.
	 */
	public ICommandListener getFormListener()
	{
		if (null == formListener)
		{
			formListener = new ECommandListener();
		}
		return formListener;
	}

	public ConfigurationFilesImportModel getModel()
	{
		LogUtilities.log(this, "getModel()", "");

		return (ConfigurationFilesImportModel) m_model;
	}

	/**
	 * onApply.</p>
	 */
	public boolean onApply(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions
	{
		String method = "onApply(CommandEvent)";

		LogUtilities.logEntry(this, method, null);

		// The result of onOk is ignored, so onApply reports true even when the file is missing or
		// only the warning was shown.
		onOk(cEvent);

		LogUtilities.logExit(this, method, "true");

		return true;
	}

	/**
	 * onCancel.</p>
	 */
	public boolean onCancel(CommandEvent cEvent) throws ConsoleException
	{
		String method = "onCancel(CommandEvent)";

		LogUtilities.logEntry(this, method, null);

		setDirty(cEvent.getTriggerContext());

		closeTask(cEvent);

		LogUtilities.logExit(this, method, "true");

		return true;
	}

	/**
	 * onOK.</p>
	 */
	public boolean onOk(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions
	{
		String method = "onOk(CommandEvent)";

		LogUtilities.logEntry(this, method, null);

		// check for filename
		if (getUploadedFields().get(FILENAME_ENTRY_AND_BROWSE_BTN_ID) == null)
		{
			// missing filename => error
			ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.MANAGE_CONFIGURATION_FILES_IMPORT_FILE_MISSING);

			showMessagePage(cEvent, mess);
			LogUtilities.logExit(this, method, "false");
			return false;
		}

		try
		{
			// A file is present, but the import is not started here. Only the warning page is
			// shown, and its OK button calls launchRequestedOperation, so onOk returns false on
			// every path.
			showChageOpenedConfigInfoMessage(cEvent);
		}
		catch (ConsoleException ex)
		{
			LogUtilities.logError(this, method, ex);
			showMessagePage(cEvent, ex);
			LogUtilities.logExit(this, method, "false");
			return false;
		}

		LogUtilities.logExit(this, method, "false");
		return false;
	}

	private void launchRequestedOperation(CommandEvent cEvent) throws ConsoleException
	{
		String method = "launchRequestedOperation(CommandEvent)";

		LogUtilities.logEntry(this, method, null);

		TriggerContext tc = cEvent.getTriggerContext();

		// The cast relies on doUpload storing the uploaded file as a File under the input's name;
		// onOk has already checked that this entry is non-null.
		File xmlFile = (File) getUploadedFields().get(FILENAME_ENTRY_AND_BROWSE_BTN_ID);

		LogUtilities.log(this, method,"filename path =" + xmlFile.getAbsolutePath());

		// parameters
		ISecurityRepository securityRepository = ((IEssConsole) getConsole()).getSecurityRepository(cEvent.getTriggerContext());

		String importedFileName = (String) getUploadedFields().get(ApplyActivationKeysUtils.UPLOAD_SOURCE_FILENAME);
		LogUtilities.log(this, method, "filename =" + importedFileName);

		Hashtable params = new Hashtable();
		params.put(ConfigurationFilesConstants.SECURITYREPOSITORY_PARAMETER, securityRepository);

		params.put(ConfigurationFilesConstants.DATAREPOSITORY_PARAMETER, getDataRepository());
		params.put(ConfigurationFilesConstants.FILE_PARAMETER, xmlFile);
		// The client file name is optional, and Hashtable rejects null values, so it is added only
		// when present.
		if (importedFileName != null)
		{
			params.put(ConfigurationFilesConstants.FILENAME_PARAMETER, importedFileName);
		}

		String[] tasks = ConfigurationFilesConstants.MAIN_CONFIG_PAGE_TASK;
		// Closes open main configuration page tasks in this mode before the import starts.
		closeAllTasksByMode(cEvent.getTriggerContext(), getMode(), false, tasks);

		// Must match ConfigurationFilesImportModel.importEnterpriseLRT, which hands params on to
		// ConfigurationFilesLRTs.
		String longRunningMethod ="importEnterpriseLRT";

			launchLongRunningTask(cEvent.getTriggerContext(), longRunningMethod, params, false, false, null, // confirmation_container
					null);// start_initiation_msg

		 setDirty(tc);

		LogUtilities.logExit(this, method, null);
	}

	/**
	 * @return WContentMarkup holding the file input
	 */
	private WContentMarkup getFileNameAndBrowseButton()
	{
		String method = "getFileNameAndBrowseButton()";

		LogUtilities.logEntry(this, method, null);

		if (null == fileNameAndBrowseButton)
		{

			fileNameAndBrowseButton = new WContentMarkup();
			// The input name ties the browser's file part to FILENAME_ENTRY_AND_BROWSE_BTN_ID, the
			// key that onOk and launchRequestedOperation look up.
			fileNameAndBrowseButton.setMarkup("<input   type=\"file\"  name=\"" + FILENAME_ENTRY_AND_BROWSE_BTN_ID + "\"  size=\"60\"  value=\"local\">",
					RendererInfo.HTML_ALL);

			fileNameAndBrowseButton.setStyleInfo(PsUtilities.getButtonStyle());

		}

		LogUtilities.logExit(this, method, "" + fileNameAndBrowseButton);
		return fileNameAndBrowseButton;
	}

	/**
	 * Form listener that parses each multipart submit before dispatching to the page's button
	 * handlers.
	 */
	private class ECommandListener implements ICommandListener
	{
		private static final long serialVersionUID = 1L;

		public ECommandListener()
		{
		}

		/**
		 * Reads the uploaded form fields and dispatches to cancel or OK.
		 * @param cEvent
		 */
		public void commandPerformed(CommandEvent cEvent)
		{
			String method = "commandPerformed(CommandEvent)";

			LogUtilities.logEntry(this, method, null);

			TriggerContext tc = cEvent.getTriggerContext();
			HttpServletRequest request = tc.getRequest();

			try
			{

				// Each submit replaces the stored fields, so values from an earlier post are not
				// reused.
				Dictionary fields = ApplyActivationKeysUtils.doUpload(request);
				setUploadedFields(fields);
				LogUtilities.log(this, method, "Fields : " + getUploadedFields());

				// A submit button sends its name only when it was the one pressed. Any submit
				// without the cancel name, including OK, goes to onOk.
				if (getUploadedFields().get(getCancelButton().getName()) != null)
				{ // CANCEL
					onCancel(cEvent);
				}
				else
				{ // OK

					onOk(cEvent);
				}

			}
			catch (ConsoleException e)
			{
				// Errors are shown as page messages instead of propagating, because
				// commandPerformed declares no checked exceptions.
				LogUtilities.logError(this, method, e);
				addMessage(e);
				LogUtilities.logExit(this, method, null);
				return;
			}
			catch (MultipleConsoleExceptions e)
			{
				LogUtilities.logError(this, method, "", e);
				addMessage(e);
				LogUtilities.logExit(this, method, null);
				return;
			}

			LogUtilities.logExit(this, method, null);
		}
	}

	/**
	 * Returns the fields from a multipart/form post
	 */
	public Dictionary getUploadedFields()
	{
		String method = "getUploadedFields()";

		LogUtilities.log(this, method, "" + uploadedFields);

		return uploadedFields;
	}

	/**
	 * Sets the fields from a multipart/form post
	 */
	public void setUploadedFields(Dictionary fields)
	{
		String method = "setUploadedFields(Dictionary)";

		LogUtilities.log(this, method, "" + fields);

		uploadedFields = fields;
	}

	/**
	 * Release the resources initialized by this form
	 */
	public void releaseResources()
	{
		final String methodName = "releaseResources()";
		LogUtilities.logEntry(this, methodName, null);

		// Clearing these lets the lazy getters rebuild the input and the listener if the page is
		// shown again.
		fileNameAndBrowseButton = null;
		formListener            = null;
		uploadedFields          = null;
		
		super.releaseResources();
		LogUtilities.logExit(this, methodName, null);

	}
	
	/**
	 * Show Import information message and continue the import operation if user will say OK
	 * 
	 * @param cEvent
	 * @throws ConsoleException
	 */
	private void showChageOpenedConfigInfoMessage(CommandEvent cEvent) throws ConsoleException
	{
		String method = "showChageOpenedConfigInfoMessage(CommandEvent)";
		LogUtilities.logEntry(this, method, null);

		ICommandListener commandListener = new ICommandListener()
		{

			private static final long serialVersionUID = 1L;

			public void commandPerformed(CommandEvent cEvent)
			{
				String method = "commandPerformed(CommandEvent)";

				String command = cEvent.getCommandName();

				// Only the OK_BUTTON command starts the import; any other command launches
				// nothing.
				if (command.equals("OK_BUTTON"))
				{
					LogUtilities.log(this, method, "OK pressed");

					// A failure while closing or launching is logged and added as a message on this page.
					try
					{
						// Closing comes first, so if it throws, the launch is skipped.
						closeMessagePage(cEvent);

						launchRequestedOperation(cEvent);
					}
					catch (ConsoleException e)
					{
						LogUtilities.logError(this, method, e);
						addMessage(e);
					}

				}
			}
		};

		ConsoleMessage cmsg = new ConsoleMessage(CfgMessageConstants.MANAGE_CONFIGURATION_FILES_CHANGE_OPENED_CONFIG_WARNING);
		// The listener registered here is what carries the import forward; the same name is the
		// command that commandPerformed checks for.
		cmsg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);
		showMessagePage(cEvent, cmsg);

		LogUtilities.logExit(this, method, null);
	}
}
