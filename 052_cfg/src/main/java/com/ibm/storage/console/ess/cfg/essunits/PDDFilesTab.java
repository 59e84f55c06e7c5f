package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Tab listing the problem determination data (PDD) files, allowing them to be
 * sent, downloaded, deleted and their description to be edited.
 */
public class PDDFilesTab extends EssNotebookTab {

	/**
	 * Repopulates the files table when a storage unit is selected in the combo box.
	 */
	public class SUListener implements ICommandListener {

		public void commandPerformed(CommandEvent event) {
			// Earlier messages are cleared so only the results of this selection are shown.
			PDDFilesTab.this.removeAllMessages();
			NIStorageFacilityID id = null;
			MultipleConsoleExceptions mEx=new MultipleConsoleExceptions();
			
				try {
					// If reading the selected unit fails, the error is only logged and the
					// attribute table is left as it was. id stays null, so the no-argument
					// populateFilesTable below runs.
					id = getModel().getSfSelectedSend();
					PDDFilesTab.this.emptyAttrTable();
				} catch (ConsoleException ex) {
					LogUtilities.logError(this, "commandPerformed", ex);
				}
				// With no selected unit the no-argument populate is used. Otherwise the facility
				// for id is looked up and passed in.
				if (id == null) {
					try {
						getModel().populateFilesTable();
					} catch (ConsoleException ex) {
						mEx.addConsoleException(ex);
						LogUtilities.logError(this, "commandPerformed", ex);
					}
				}
				else {
					try {
						getModel().populateFilesTable(EssUnitsUtils.findSFForSFID(getModel().getEssDomainManager(), id));
					} catch (ConsoleException ex) {
						mEx.addConsoleException(ex);
						LogUtilities.logError(this, "commandPerformed", ex);
					}
				}
			LogUtilities.log (this, "commandPerformed", "MEX Tracer "+mEx.getSize());
			// Every populate failure collected above is shown together as one message. A failure
			// while reading the selected unit is not among them.
			if (mEx!=null && mEx.getSize()>0)
				addMessage(mEx);
		}
	}
	
	/**
	 * Confirms a deletion of a file or a number of files.
	 */
	class ConfirmDeleteListener implements ICommandListener {
		/**
		 * Default constructor.
		 */
		ConfirmDeleteListener(){
			super();
		}
		public void commandPerformed(CommandEvent cEvent) {
			String methodName = "commandPerformed( CommandEvent )";
			LogUtilities.logEntry(this, methodName, null);
			String command = cEvent.getCommandName();
			if (command.equals("OK_BUTTON")) {
			    getPage().closeMessagePage(cEvent);
				try {
					int[] selRows = getModel().getPDDFilesTableModel().getSelectedModelRows();
					for (int i = 0; i < selRows.length; i++) {
						PDDFileId fileId = (PDDFileId) (getModel().
								getPDDFilesTableModel().getIdObject(selRows[i]));
						// delete the file
						File f = new File(fileId.getFilename());
						// A file already gone from disk is not treated as an error. It gets an
						// inline status-changed message and the loop goes on to the next row. The
						// result of delete is only logged.
						if (f.exists()) {
							boolean deleted = f.delete();
							LogUtilities.log(this, methodName, "File "
									+ fileId.getFilename() + ((deleted) ? " has been deleted."
											: " hasn't been deleted !!"));
						} else {
							String[] inserts = new String[1];
							inserts[0] = fileId.getName();
							ConsoleMessage message = new ConsoleMessage(
									ReefMessageConstants.PDD_FILE_STATUS_CHANGED, inserts);
							message.setMsgType("MESSAGE.INLINE");
							addMessage(message);
						}
						
						// If a deleted file is the one shown in the attribute table and
						// description area, those are cleared. This keeps Edit, Save and Cancel
						// from acting on a file that is gone.
						if (fileId.getFilename().equals(getEditingFile())) {
							emptyAttrTable();
						}
					}
					// The files table is rebuilt from the model's init params so deleted rows
					// disappear. A failure here is only logged.
					getModel().populate(getModel().getInitParams());
					
			    } catch (ConsoleException e) {
						LogUtilities.logError(this, methodName, e);
					} catch (MultipleConsoleExceptions mEx) {
					    LogUtilities.logError (this, methodName, "",mEx);
					}
			} else {
				getPage().closeMessagePage(cEvent);
			}
			LogUtilities.logExit(this, methodName, null);
		}
	}
	
	/**
	 * Confirms a download of a file or a number of files.
	 */
	class ConfirmDownloadListener implements ICommandListener {
		/**
		 * Default constructor.
		 */
		public ConfirmDownloadListener(){
			super();
		}

		public void commandPerformed(CommandEvent cEvent) {
			String methodName = "commandPerformed( CommandEvent )";
			LogUtilities.logEntry(this, methodName, null);
			String command = cEvent.getCommandName();
			if (command.equals("OK_BUTTON")) {
			    getPage().closeMessagePage(cEvent);
				try {
					getModel().getPDDFilesTableModel().getSelectedModelRows();
					
					// lastFileToDownload is set by the Download action after the archive is built.
					// If it is null, a fatal error page is shown instead of a redirect.
					if (getModel().getLastFileToDownload() != null) {
					    String downloadPath = PDDUtils.download(getModel().getLastFileToDownload(), cEvent);
					    getRedirectMarkup().setID("redirectMarkupID");
					    // A refresh delay of 0 sends the browser to the download path as soon as
					    // the page renders. The markup stays in the main layout until
					    // removeRedirectMarkup runs. Every other handler here calls that first, so
					    // the download does not fire again on the next render.
					    getRedirectMarkup().setMarkup("<meta http-equiv=\"REFRESH\" content=\"0;url="
								+ downloadPath + "\">", RendererInfo.HTML_ALL);
					    getMainLayout().add(getRedirectMarkup());
					}
					else {
					    ConsoleException ce = new ConsoleException(ConsoleConstants.FATAL_ERROR, "File to download not created");
						getPage().showMessagePage(cEvent, ce);
					}
						
				} catch (ConsoleException ce) {
					getPage().showMessagePage(cEvent, ce);
				} 
			} else {
				getPage().closeMessagePage(cEvent);
			}
			LogUtilities.logExit(this, methodName, null);
		}
	}
	
	/**
	 * Confirms a send of a zip file or a number of selected zip files.
	 */
	class ConfirmSendListener implements ICommandListener {
		/**
		 * Default constructor.
		 */
		ConfirmSendListener(){
			super();
		}

		public void commandPerformed(CommandEvent cEvent) {
			String methodName = "commandPerformed( CommandEvent )";
			LogUtilities.logEntry(this, methodName, null);
			String command = cEvent.getCommandName();
			if (command.equals("OK_BUTTON")) {
				getPage().closeMessagePage(cEvent);
				try {
					int[] selRows = getModel().getPDDFilesTableModel().getSelectedModelRows();
					boolean foundProblems = false;
					// Every selected file is checked before anything is sent. If any is missing,
					// each missing one gets a message and nothing is launched, so a send covers
					// all selected files or none.
					for (int i = 0; i < selRows.length; i++) {
						PDDFileId fileId = (PDDFileId) (getModel().getPDDFilesTableModel().getIdObject(selRows[i]));
						// check the file
						File f = new File(fileId.getFilename());
						if (!f.exists()) {
							String[] inserts = new String[1];
							inserts[0] = fileId.getName();
							ConsoleMessage message = new ConsoleMessage(
									ReefMessageConstants.PDD_FILE_STATUS_CHANGED, inserts);
							message.setMsgType("MESSAGE.INLINE");
							addMessage(message);
							foundProblems = true;
						}
					}
					if (foundProblems) {
						LogUtilities.logExit(this, methodName,
								"Some of the files don't exist!");
						return;
					}
					// termination is only enabled when more than one file is sent
					boolean enableTerminate = false;
					if (selRows.length > 1)
						enableTerminate = true;
					// launch the long-running send task
					((EssPage) getPage()).launchLongRunningTask(cEvent.getTriggerContext(), 
							"sendDataLRT", new Hashtable(), enableTerminate, true, "essunits.ProblemDeterminationPage", null);
				} catch (ConsoleException e) {
					getPage().closeMessagePage(cEvent);
					getPage().addMessage(e);
				} 
			} else {
				getPage().closeMessagePage(cEvent);
			}
			LogUtilities.logExit(this, methodName, null);
		}
	}
	
	/**
	 * Listens to a press on the cancel button
	 */
	private class CancelBtnListener implements ICommandListener {

		/**
		 * Default constructor.
		 */
		CancelBtnListener() {
			super();
		}
				
		/** {@inheritDoc} */
		public void commandPerformed(CommandEvent event) {
			String methodName = "commandPerformed( CommandEvent )";
			LogUtilities.logEntry(this, methodName, null);
			PDDFilesTab.this.removeRedirectMarkup();
			// Cancel discards unsaved edits by reading the description back from the zip. Cancel
			// is enabled only by Edit, and Edit only becomes enabled after a file link has set
			// editingFile.
			File zipFile = new File(getEditingFile());
			try {
			    getDescriptionArea().setText(PDDUtils.getDescriptionFromZip(zipFile));
			} catch (ConsoleException ex) {
			    // On a read failure the description is blanked, and the controls below still
			    // return to the view state.
			    removeAllMessages();
			    getDescriptionArea().setText("");
			    addMessage(ex);
			}
			getDescriptionArea().setEnabled(false);
			getEditButton().setEnabled(true);
			getSaveButton().setEnabled(false);
			getCancelButton().setEnabled(false);
			LogUtilities.logExit(this, methodName, null);
		}

	}
	
	/**
	 * Listens to a press on an edit button
	 */
	private class EditBtnListener implements ICommandListener {

		/**
		 * Default constructor.
		 */
		EditBtnListener() {
			super();
		}
				
		/** {@inheritDoc} */
		public void commandPerformed(CommandEvent event) {
			String methodName = "commandPerformed( CommandEvent )";
			LogUtilities.logEntry(this, methodName, null);
			PDDFilesTab.this.removeRedirectMarkup();
			// The area and Save/Cancel are enabled while Edit is disabled. Every handler keeps
			// Edit and Save/Cancel from being enabled together.
			getDescriptionArea().setEnabled(true);
			getEditButton().setEnabled(false);
			getSaveButton().setEnabled(true);
			getCancelButton().setEnabled(true);
			LogUtilities.logExit(this, methodName, null);
		}

	}
	
	/**
	 * Processes changed selections (or lack thereof) for the files table.
	 */
	private class FilesTableActionSelectionListener implements
			IExtendedListSelectionListener {

		/**
		 * Default constructor.
		 */
		FilesTableActionSelectionListener() {
			super();
		}

		/** {@inheritDoc} */
		public void valueChanged(ExtendedListSelectionEvent selEvent) {
			String methodName = "valueChanged( ExtendedListSelectionEvent )";
			LogUtilities.logEntry(this, methodName, null);
			PDDFilesTab.this.removeRedirectMarkup();
			// The context is kept so a failure can be shown as a message page.
			TriggerContext tc = selEvent.getContext();
			try {
				activateFileActions();
			} catch (ConsoleException ce) {
				getPage().showMessagePage(tc, ce);
			}
			LogUtilities.logExit(this, methodName, null);
		}
	}

	/**
	 * Handles file link selections in the files table.
	 */
	private class FilesTableLinkListener implements ICommandListener {
		/**
		 * Default constructor.
		 */
		FilesTableLinkListener() {
			super();
		}

		/** {@inheritDoc} */
		public void commandPerformed(CommandEvent cEvent) {
			String methodName = "commandPerformed( CommandEvent )";
			LogUtilities.logEntry(this, methodName, null);
			PDDFilesTab.this.removeRedirectMarkup();
			String fileKey = cEvent.getTriggerContext().getRequest()
					.getParameter("FILE_ID");
			try {
				// get the file ID
				PDDFileId fileId = (PDDFileId) (getModel()
						.getPDDFilesTableModel().getIdByKey(fileKey));
				getModel().fillFileAttrTableValues(fileId);
				// The path is recorded before the description is read, so editingFile keeps it
				// even if reading fails below.
				setEditingFile(fileId.getFilename());
				
				File zipFile = new File (fileId.getFilename());
				try {
					getDescriptionArea().setText(PDDUtils.getDescriptionFromZip(zipFile));
					getEditButton().setEnabled(true);
					getSaveButton().setEnabled(false);
					getCancelButton().setEnabled(false);
					getDescriptionArea().setEnabled(false);
				} catch (ConsoleException ex) {
					removeAllMessages();
					// emptyAttrTable also blanks the description and disables Edit, Save and
					// Cancel, so an unreadable zip leaves nothing editable.
					emptyAttrTable();
					addMessage(ex);
				}
				
			} catch (ConsoleException ce) {

				getPage().showMessagePage(cEvent, ce);
			}
			LogUtilities.logExit(this, methodName, null);
		}
	}

	/**
	 * Listens to a press on the save button
	 */
	private class SaveBtnListener implements ICommandListener {

		/**
		 * Default constructor.
		 */
		SaveBtnListener() {
			super();
		}
				
		/** {@inheritDoc} */
		public void commandPerformed(CommandEvent event) {
			String methodName = "commandPerformed( CommandEvent )";
			LogUtilities.logEntry(this, methodName, null);
			PDDFilesTab.this.removeRedirectMarkup();
			// A description of only whitespace counts as empty, since "   " trims to "". It is
			// rejected without touching the zip, and the area stays editable.
			if (getDescriptionArea().getText().trim().equals("")) {
				NIStorageFacilityID sfSend = null;
				try {
					sfSend = getModel().getSfSelectedSend();
				} catch (ConsoleException ex) {
					LogUtilities.logError(this, "commandPerformed", ex);
				}
				// The second argument is the selected unit's id as text. A fixed fallback is used
				// when none is selected or reading it failed.
				addMessage(new ConsoleMessage(ReefMessageConstants.PDD_NO_DESCRIPTION), (sfSend==null)?"Mts cannot be retrieved":sfSend.toString());
				LogUtilities.logExit(this, methodName, "Description not added");
			}
			else {
				File zipFile = new File (getEditingFile());
				try {
					PDDUtils.setDescriptionInZip(zipFile, getDescriptionArea().getText());
				} catch (ConsoleException ex) {
					// On a write failure the area is blanked, and the controls still go back to
					// the view state.
					removeAllMessages();
					getDescriptionArea().setText("");
					addMessage(ex);
				}
				getDescriptionArea().setEnabled(false);
				getEditButton().setEnabled(true);
				getSaveButton().setEnabled(false);
				getCancelButton().setEnabled(false);
			}
			LogUtilities.logExit(this, methodName, null);
		}

	}
	
	/**
	 * Listens to button selections (or lack thereof) for the files table.
	 */
	private class UserActionCommandListener implements ICommandListener {
		/**
		 * Default constructor.
		 */
		UserActionCommandListener() {
			super();
		}

		/** {@inheritDoc} */
		public void commandPerformed(CommandEvent cEvent) {
		    LogUtilities.logEntry(this, "commandPerformed", "(cEvent)");
		    PDDFilesTab.this.removeRedirectMarkup();
		    PDDFilesTab.this.removeAllMessages();
		    //----------------------------   Send button part ------------------------------------
			if (cEvent.getCommandName().trim().equals("RLB_PDD_SEND_BUTTON_LABEL")) {
				String methodName = "commandPerformed( CommandEvent )";
				LogUtilities.logEntry(this, methodName, null);
				String[] inserts = new String[3];
				for (int i = 0; i < 3; i++)
					inserts[i] = "";
				try {
					// A null selected unit gives "No storage unit" instead of a looked-up name.
					if (getModel().getSfSelectedSend() != null) {
						inserts[0] = "The " + PDDUtils.getMts(EssUnitsUtils.findSFForSFID(getModel().getEssDomainManager(), getModel().getSfSelectedSend())) + " storage unit";
					} else {
						inserts[0] = "No storage unit";
					}
					int[] selRows = getModel().getPDDFilesTableModel().getSelectedModelRows();
					// One row gives the singular "1 file"; any other count gives the plural, e.g.
					// "3 files".
					inserts[1] = String.valueOf(selRows.length) + ((selRows.length == 1)? " file": " files");
					// Sizes are summed in a long. For rows of 1200 and 800 bytes, inserts[2] reads
					// "having total size of 2000 bytes".
					long size = 0;
					for (int i = 0; i < selRows.length; i++) {
						PDDFileId fileId = (PDDFileId) (getModel().getPDDFilesTableModel().getIdObject(selRows[i]));
						size += fileId.getSize();
					}
					inserts[2] = "having total size of " + String.valueOf(size) + " bytes";
				} catch (ConsoleException e) {
					addMessage(e);
					LogUtilities.logExit(this, methodName, null);
					return;
				}
				// initialize the message
				sendFilesConfirmMessage = new ConsoleMessage(ReefMessageConstants.PDD_CONFIRM_SEND, inserts);
				// creates listeners
				ConfirmSendListener confirmSendListener = new ConfirmSendListener();
				// One listener serves both buttons and tells them apart by command name. Only
				// "OK_BUTTON" acts; anything else just closes the page.
				sendFilesConfirmMessage.addButton("OK_BUTTON", "OK_BUTTON", confirmSendListener);
				sendFilesConfirmMessage.addButton("CANCEL_BUTTON", "CANCEL_BUTTON",	confirmSendListener);
				sendFilesConfirmMessage.setMsgType("MESSAGE.PAGE_REPLACE");//replace page with a confirmation one.
				getPage().showMessagePage(cEvent, sendFilesConfirmMessage);
				LogUtilities.logExit(this, methodName, null);
			}

			//----------------------------   Download button part ------------------------------------
			if (cEvent.getCommandName().trim().equals("RLB_PDD_DOWNLOAD_BUTTON_LABEL")) {
				String methodName = "commandPerformed( CommandEvent )";
				LogUtilities.logEntry(this, methodName, null);
				String[] inserts = new String[3];
				for (int i = 0; i < 3; i++)
					inserts[i] = "";
				boolean foundProblems = false;
				try {
					int[] selRows = getModel().getPDDFilesTableModel().getSelectedModelRows();
					List allFileList=new ArrayList();
					for (int i = 0; i < selRows.length; i++) {
						PDDFileId fileId = (PDDFileId) (getModel().getPDDFilesTableModel().getIdObject(selRows[i]));
						// check the file
						File f = new File(fileId.getFilename());
						// Names are still collected for every row, so a single pass reports every
						// missing file before returning.
						if (!f.exists()) {
							String[] insert = new String[1];
							insert[0] = fileId.getName();
							ConsoleMessage message = new ConsoleMessage(
									ReefMessageConstants.PDD_FILE_STATUS_CHANGED, insert);
							message.setMsgType("MESSAGE.INLINE");
							addMessage(message);
							foundProblems = true;
						}
						inserts[0] += fileId.getName().trim() + ", ";
						allFileList.add(fileId.getFilename());						
					}
					// Nothing is archived when any selected file is missing.
					if (foundProblems) {
						LogUtilities.logExit(this, methodName,
								"Some of the files don't exist!");
						return;
					}
					// remove last comma
					inserts[0] = inserts[0].substring(0, inserts[0].length() -2);
					//archive the files
					File fileToDownload=PDDUtils.getFileToDownload(allFileList, cEvent);
					inserts[1] = fileToDownload.getName();
					// The archive is kept on the model because ConfirmDownloadListener runs on a
					// later request and reads it back through getLastFileToDownload. Nothing else
					// carries the file between the two steps.
					getModel().setLastFileToDownload(fileToDownload);//used later in confirm download.
					inserts[2] = String.valueOf(fileToDownload.length()) + " bytes";
					LogUtilities.log(this, methodName, "Download Files = "+ inserts[0] +", Destination = "+inserts[1]+", Total size = "+inserts[2]+" bytes");
				} catch (ConsoleException e) {
					addMessage(e);
					LogUtilities.logExit(this, methodName, null);
					return;
				}
				
				// initialize the message
				downloadFilesConfirmMessage = new ConsoleMessage(ReefMessageConstants.PDD_CONFIRM_DOWNLOAD, inserts);
				// creates listeners
				ConfirmDownloadListener confirmDownloadListener = new ConfirmDownloadListener();
				downloadFilesConfirmMessage.addButton("OK_BUTTON", "OK_BUTTON", confirmDownloadListener);
				downloadFilesConfirmMessage.addButton("CANCEL_BUTTON", "CANCEL_BUTTON",	confirmDownloadListener);
				downloadFilesConfirmMessage.setMsgType("MESSAGE.PAGE_REPLACE");//replace page with a confirmation one.
				getPage().showMessagePage(cEvent, downloadFilesConfirmMessage);
				LogUtilities.logExit(this, methodName, null);
			}

			//----------------------------   Delete button part ------------------------------------
			if (cEvent.getCommandName().trim().equals("RLB_PDD_DELETE_BUTTON_LABEL")) {
				String methodName = "commandPerformed( CommandEvent )";
				LogUtilities.logEntry(this, methodName, null);
				// Only the count of selected rows goes into the delete confirmation. The rows are
				// read again when OK is pressed.
				String[] inserts = new String[1];
				int[] selRows;
				try {
					selRows = getModel().getPDDFilesTableModel().getSelectedModelRows();
				} catch (ConsoleException e) {
					addMessage (e);
					LogUtilities.logExit (this, "commandPerformed", "(cEvent)");
					return;
				}
				inserts[0] = String.valueOf(selRows.length);
				// initialise the message
				deleteFilesConfirmMessage = new ConsoleMessage(ReefMessageConstants.PDD_CONFIRM_DELETE, inserts);
				// creates listeners
				ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener();
				deleteFilesConfirmMessage.addButton("OK_BUTTON", "OK_BUTTON", confirmDeleteListener);
				deleteFilesConfirmMessage.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", confirmDeleteListener);
				deleteFilesConfirmMessage.setMsgType("MESSAGE.PAGE_REPLACE");//we replace the current page with a confirm one.
				getPage().showMessagePage(cEvent, deleteFilesConfirmMessage);
				LogUtilities.logExit(this, methodName, null);
			}
			LogUtilities.logExit(this, "commandPerformed", "(cEvent)");
		}

	}

	/**
	 * Validation target for the files table; it only removes the redirect
	 * markup and always accepts.
	 */
	private class TableValidator implements IValidationTarget {
		private TableValidator() {
			super();
		}

		/**
		 * Validation never blocks a submit. It only clears the redirect markup so a pending
		 * download is not repeated, and it always returns true.
		 */
		public boolean handleValidate(TriggerContext tc) {
			String method = "handleValidate( TriggerContext )";
			LogUtilities.logEntry(this, method, "");
			PDDFilesTab.this.removeRedirectMarkup();
			LogUtilities.logExit(this, method, "true");
			return true;
		}

		public void handleUpdate(TriggerContext tc) {
			// this method must be defined, even if these have no implementation
		}
	}
	
	protected WComboBox storageUnitCombobox=null;
	
	/**
	 * No favorites context is kept for this tab.
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}
	
	/**
	 * Message displayed before executing the delete files action.
	 */
	private ConsoleMessage deleteFilesConfirmMessage;
	
	/**
	 * Message displayed before executing the download files action.
	 */
	private ConsoleMessage downloadFilesConfirmMessage;

	/**
	 * Message displayed before executing the send files action.
	 */
	private ConsoleMessage sendFilesConfirmMessage;

	/**
	 * Table displaying the properties of the file selected in the files table.
	 */
	private EssTable fileAttrTable;
	
	/**
	 * Table displaying the PDD files.
	 */
	private EssTable filesTable;
	
	private String editingFile;
	
	
	/**
	 * Main layout container for the tab
	 */
	private WBoxLayout mainLayout = null;
	
	private WButton cancelButton;
	private WButton deleteButton;
	private WButton downloadButton;
	private WButton editButton;
	private WButton saveButton;
	private WButton sendButton;

	/**
	 * Redirect markup.
	 */
	private WHeadMarkup redirectMarkup;

	/**
	 * Label Component for Description text
	 */
	private WLabelComponent descriptionText;
	
	/**
	 * TextArea for Description
	 */
	private WTextArea descriptionArea;
	
	/** {@inheritDoc} */
	public WHeadMarkup getRedirectMarkup() {
		if (null == redirectMarkup) {
			redirectMarkup = new WHeadMarkup();
		}
		return redirectMarkup;
	}

	/**
	 * Creates the combo box containing the storage unit choices.
	 * 
	 * @return the storage unit combo box
	 * @throws ConsoleException
	 */
	public WComboBox getStorageUnitCombobox() throws ConsoleException {
		LogUtilities.logEntry(this, "getStorageUnitComboBox()", null);
		// The combo box and its SUListener are created once. Later calls return the same instance,
		// so the listener is never added twice.
		if (null == storageUnitCombobox) { 
			storageUnitCombobox = PsUtilities.createComboBox("createComboBox",
					getPage().getString("RLB_PROBLEM_DETERMINATION_SU_LABEL"), getModel().getModelSUSend());
			storageUnitCombobox.addCommandListener(new SUListener());
		}
		LogUtilities.logExit(this, "getStorageUnitComboBox()", null);
		return storageUnitCombobox;

	}
	
	/**
	 * This method handles the browser refresh event by removing the redirect markup.
	 * 
	 * @param tc
	 *            the trigger context for this action
	 * 
	 */
	public void browserRefresh( TriggerContext tc)
	{
		String methodName = "browserRefresh()";
		LogUtilities.logEntry(this,methodName,"");
		// Clearing the redirect markup on a browser refresh keeps the reload from starting the
		// download again.
		removeRedirectMarkup();
	}
	
	/**
	 * Creates the markup for the PDDFiles tab.
	 * 
	 * @return the content pane
	 * @throws ConsoleException
	 */
	public WContainer create() throws ConsoleException {
		final String methodName = "create(  )";
		LogUtilities.logEntry(this, methodName, null);

		setTabText(getPage().getString("RLB_PDD_FILES_TAB_TITLE"));
		setNotebookTabTitle("RLB_PDD_FILES_TAB_TITLE");
		setUserAssistanceText("RFU_PDD_FILES_TAB_UA_INSTRUCTIONS");
		WRefreshComponent rc = PsUtilities.getRefreshComponent(getPage(),
				"CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
		getMainLayout().add(rc);
		getMainLayout().add(getStorageUnitCombobox());		
		getMainLayout().add(getFilesTable());

		// layout a row for the action buttons.
		WBoxLayout buttonLayout1 = new WBoxLayout();
		buttonLayout1.setGap(5);
		buttonLayout1.setOrientation("horizontal");
		getMainLayout().add(buttonLayout1);

		getMainLayout().add(getFileAttrTable());
		getMainLayout().add(getDescriptionLabel());
		getMainLayout().add(getDescriptionArea());
		
		// layout a row for the action buttons.
		WBoxLayout buttonLayout2 = new WBoxLayout();
		buttonLayout2.setGap(5);
		buttonLayout2.setOrientation("horizontal");
		buttonLayout2.setWidth("100");
		buttonLayout2.add(getEditButton());
		buttonLayout2.add(getSaveButton());
		buttonLayout2.add(getCancelButton());

		getMainLayout().add(buttonLayout2);

		// The actions must exist before activateFileActions shows or hides them by the current
		// selection.
		addTableActions();
		activateFileActions();
		// The editing controls start disabled. They are enabled only once a file link is chosen in
		// the table.
		getDescriptionArea().setEnabled(false);
		getEditButton().setEnabled(false);
		getSaveButton().setEnabled(false);
		getCancelButton().setEnabled(false);
		LogUtilities.logExit(this, methodName, null);
		return getMainLayout();
	}
	
	/**
	 * This method handles the refresh current page functionality.
	 * For this table, this includes the following:
	 * <ol>
	 * <li>Removing all messages.</li>
	 * <li>Removing redirect markup.</li>
	 * </ol>
	 * @param tc
	 *            the trigger context for this action
	 */
	public void refreshCurrentPage(TriggerContext tc) {
		final String methodName = "refreshCurrentPage()";
		LogUtilities.logEntry(this, methodName, "");
		removeAllMessages();
		removeRedirectMarkup();
	}
	/**
	 * Removes the redirect markup and all messages.
	 * @see #refreshCurrentPage(TriggerContext )
	 *  */

	public void refresh(){
		removeRedirectMarkup();
		removeAllMessages();
		
    }
	
	/**
	 * Releases all resources for this tab to facilitate quick GC.
	 */
	public void releaseResources() {
		final String methodName = "releaseResources(  )";
		LogUtilities.logEntry(this, methodName, null);

		deleteFilesConfirmMessage = null;
		// The lazy getters rebuild these fields on next access.
		fileAttrTable = null;
		filesTable = null;
		mainLayout = null;
		cancelButton = null;
		deleteButton = null;
		downloadButton  = null;
		editButton = null;
		saveButton = null;
		sendButton = null;
		descriptionArea = null;
		descriptionText = null;
		
		LogUtilities.logExit(this, methodName, null);
	
	}
	
	/**
	 * Removes the markup that was used to redirect to a separate download window.
	 */
	public void removeRedirectMarkup (){
		final String methodName = "removeRedirectMarkup()";
		LogUtilities.logEntry (this, methodName, "");
		// Checking contains first makes this a no-op when no download is pending, so every handler
		// can call it unconditionally.
		if (getMainLayout().contains(getRedirectMarkup())) {
			getMainLayout().remove(getRedirectMarkup());
			LogUtilities.log (this, methodName, "Removing redirect markup from the page");
		}
	}

	/**
	 * Convenience method to get the cancel button, creating it, if needed.
	 * @return the cancel button
	 */
	private WButton getCancelButton(){
		if (null == cancelButton) {
			cancelButton = PsUtilities.createButton("RLB_PDD_CANCEL_BUTTON_LABEL", 
					getPage().getString("RLB_PDD_CANCEL_BUTTON_LABEL"), false);
			cancelButton.addCommandListener(new CancelBtnListener());
		}
		return cancelButton;
	}
	
	/**
	 * Convenience method to get the description text area, creating it, if needed.
	 * @return the description text area
	 */
	private WTextArea getDescriptionArea(){
		if (null == descriptionArea) {
			descriptionArea = PsUtilities.createTextArea("descriptionArea",
							getPage().getString("RFU_PDD_DESCRIPTION_AREA_LABEL"), 6, 80);
		}
		return descriptionArea;
	}

	/**
	 * Convenience method to get the description label, creating it, if needed.
	 * @return the description label
	 */
	private WLabelComponent getDescriptionLabel(){
		if (null == descriptionText) {
			descriptionText = PsUtilities.createLabel("descriptionArea", "Problem description:");
		}
		return descriptionText;
	}
	/**
	 * Convenience method to get the edit button, creating it, if needed.
	 * @return the edit button
	 */
	private WButton getEditButton(){
		if (null == editButton) {
			editButton = PsUtilities.createButton("RLB_PDD_EDIT_BUTTON_LABEL", 
					getPage().getString("RLB_PDD_EDIT_BUTTON_LABEL"), false);
			editButton.addCommandListener(new EditBtnListener());
		}
		return editButton;
	}

	private void setEditingFile (String editingFile){
		this.editingFile = editingFile;
		return;
	}
	
	private String getEditingFile (){
		return this.editingFile;
	}

	/**
	 * Convenience method to get the files attributes table, creating it, if needed.
	 * @return the files attributes
	 * @throws ConsoleException
	 */
	private EssTable getFileAttrTable () throws ConsoleException {
		if (null == fileAttrTable) {
			fileAttrTable = EssUtilities.createPropsTable(getPage().getConsoleResource(), getModel().getFileAttrTableModel());
		}
		return fileAttrTable;
	}

	
	/**
	 * Gets the files table for this tab.
	 * 
	 * @return the files table
	 * @throws ConsoleException
	 */
	private EssTable getFilesTable() throws ConsoleException {
		if (null == filesTable) {
			int features = 431;
			filesTable = new EssTable(
					getModel().getPDDFilesTableModel(),
					features, new FilesTableLinkListener(), getPage()
							.getLocale(), getPage().getConsole());
			// Selection changes are observed on the table model, and each one re-evaluates which
			// actions are visible.
			getModel().getPDDFilesTableModel()
					.addListSelectionListener(
							new FilesTableActionSelectionListener());
			IValidationTarget validator = new TableValidator();
			filesTable.setValidationTarget(validator);
		}

		return filesTable;
	}
	/**
	 * Gets the main layout for this tab.
	 * 
	 * @return the main layout.
	 */
	private WBoxLayout getMainLayout() {
		if (mainLayout == null) {
			mainLayout = new WBoxLayout();
			// mainLayout is assigned before these calls, so the nested getMainLayout returns it at
			// once instead of creating another layout.
			getMainLayout().setGap(20);
			getMainLayout().setOrientation("vertical");
		}
		return mainLayout;
	}
	/**
	 * Gets the model of the owning notebook.
	 * @return the PDD Model
	 */
	private PDDModel getModel() {
		// The owning page must be a PDDNotebook; for any other page the cast fails.
		return ((PDDNotebook) getPage()).getModel();
	}
	/**
	 * Convenience method to get the save button, creating it, if needed.
	 * @return the save button
	 */
	private WButton getSaveButton(){
		if (null == saveButton) {
			saveButton = PsUtilities.createButton("RLB_PDD_SAVE_BUTTON_LABEL", 
					getPage().getString("RLB_PDD_SAVE_BUTTON_LABEL"), false);
			saveButton.addCommandListener(new SaveBtnListener());
		}
		return saveButton;
	}

    /**
     * Activates or deactivates the Download, Delete, Send buttons.
	 * They are always active unless no row is selected.
	 * 
	 * @throws ConsoleException
	 */
	private void activateFileActions() throws ConsoleException {
		String methodName = "activateFileButtons(  )";
		LogUtilities.logEntry(this, methodName, null);
		int rowsSelected = getModel().getPDDFilesTableModel().getSelectedRowCount();

		// Any count from one up shows all three actions; only zero hides them.
		switch (rowsSelected) {
		case 0:
			// deactivate
			getFilesTable().setUserActionVisible("RLB_PDD_DOWNLOAD_BUTTON_LABEL", false);
			getFilesTable().setUserActionVisible("RLB_PDD_DELETE_BUTTON_LABEL", false);
			getFilesTable().setUserActionVisible("RLB_PDD_SEND_BUTTON_LABEL", false);
			break;
		default:
			// activate
			getFilesTable().setUserActionVisible("RLB_PDD_DOWNLOAD_BUTTON_LABEL", true);
			getFilesTable().setUserActionVisible("RLB_PDD_DELETE_BUTTON_LABEL", true);
			getFilesTable().setUserActionVisible("RLB_PDD_SEND_BUTTON_LABEL", true);
		}
		
		LogUtilities.logExit (this, methodName, null);
	}	
	


	/**
	 * Adds the send, download and delete actions to the files table.
	 */
	private void addTableActions() {
		LogUtilities.logEntry(this, "addTableActions", "");
		UserActionCommandListener commandListener = new UserActionCommandListener();
		try {
			getFilesTable().addUserAction(getPage().getString("RLB_PDD_SEND_BUTTON_LABEL"),
					"RLB_PDD_SEND_BUTTON_LABEL", "WTABLE_ACTION_ITEM", commandListener);
			getFilesTable().addUserAction(
					getPage().getString("RLB_PDD_DOWNLOAD_BUTTON_LABEL"),
					"RLB_PDD_DOWNLOAD_BUTTON_LABEL",
					"WTABLE_ACTION_ITEM", commandListener);
			getFilesTable().addUserAction(
					getPage().getString("RLB_PDD_DELETE_BUTTON_LABEL"),
					"RLB_PDD_DELETE_BUTTON_LABEL",
					"WTABLE_ACTION_ITEM", commandListener);
		} catch (ConsoleException e) {
			// If adding an action fails, the error is only logged and the tab is still built with
			// the actions added so far.
			LogUtilities.logError(this, "addTableActions()", e);
		}
		LogUtilities.logExit(this, "addTableActions", "");
	}

	/**
	 * Empties the table model for the file attributes table
	 * and disables some buttons. This is done to reflect the properties of
	 * no file being selected (or being editable).   
	 */
	private void emptyAttrTable() throws ConsoleException {
		// editingFile is left unchanged; only the shown values and the edit controls are reset.
		// Edit is disabled too, so editing resumes only after another file link is chosen.
		getModel().emptyFileAttrTableValues();
		getDescriptionArea().setText("");
		getDescriptionArea().setEnabled(false);
		getSaveButton().setEnabled(false);
		getEditButton().setEnabled(false);
		getCancelButton().setEnabled(false);
	}
}
