/*
 * Builds a page for uploading a firmware file. The page is a form posted as multipart data, with a
 * file input, a hidden text field and OK and Cancel buttons. Each button's client-side onClick
 * writes a marker into the hidden field before the form is submitted. The inner listener parses
 * the request with ApplyFirmwareUtils.doUpload and reads that marker to tell which button was
 * pressed. For OK with an uploaded file, it trims the file and launches the update adapter task
 * with the file; for Cancel, it launches the same task with no parameters.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/*
 *  Show file browser to allow the user to select a firmware file.
 */

public class ApplyFirmwareUpload extends EssPage 
{
	
	public ApplyFirmwareUpload() {
		super();
	}
			
	public Hashtable getContextForFavorites()
	{
		return null;
	}


	protected static final String TXT_DUMMY_NAME = "DUMMY_TXT";
	public static final String BROWSE_BTN_ID = "BROWSE_BTN_ID";
	protected static final String OK_BTN_CLICKED = "Ok_Clicked";
	protected static final String CANCEL_BTN_CLICKED = "Cancel_Clicked";
	protected static final String FILENAME = "filename";
	public static final String UPLOADED_FILE = "UPLOADED_FILE";
	
	public WContainer create() throws ConsoleException {
		
		LogUtilities.logEntry(this, "create()", null);
		
		// add the user assistance
		setUserAssistanceText("RFU_APPLY_FIRMWARE_UPLOAD_UA");

		// Put the rest of this panel in a form
		WForm form = new WForm( "form" );
		// Multipart encoding makes the browser send the file input's content in the request body,
		// and doUpload parses it back into the fields dictionary.
		form.setEncType( "multipart/form-data" );
		form.setMethod( "post" );

		WBoxLayout boxLayout = new WBoxLayout("horizontal");
		boxLayout.setGap(20);
		boxLayout.setWidth( "" );

		form.add(PsUtilities.createEmptyLine());

		// The hidden field carries the name of the pressed button, because the form submission
		// does not say which button was clicked.
		WTextEntry dummyTextEntry = new WTextEntry( TXT_DUMMY_NAME, OK_BTN_CLICKED );
		dummyTextEntry.setHidden( true );
		form.add( dummyTextEntry );

		form.add( getBrowseButton() );
		
		form.add(PsUtilities.createEmptyLine());

		// Clicking Cancel sets the hidden field to "Cancel_Clicked" and clicking OK sets it to
		// "Ok_Clicked". The listener later reads the parsed field back under TXT_DUMMY_NAME.
		getCancelButton().setOnClick( TXT_DUMMY_NAME + ".value='" + CANCEL_BTN_CLICKED + "';" );
		getSubmitButton().setOnClick( TXT_DUMMY_NAME + ".value='" + OK_BTN_CLICKED + "';" );
		
		boxLayout.add(getSubmitButton(), new GridLayoutCell(0, 1, 1, 1, "left"));
		boxLayout.add(getCancelButton(), new GridLayoutCell(0, 2, 1, 1, "left"));
		form.add(boxLayout);

		// The listener handles every command the form raises, so the hidden field, not the command
		// name, decides the action.
		form.addCommandListener(new ECommandListener());
		
		
		LogUtilities.logExit(this, "create()", null);
		return form;
	}
	
	/**
	 * Releases the widget resources of this page.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);
		// Clearing the cached buttons makes the next getter call build new ones.
		btnBrowse = null;
		cancelButton = null;
		submitButton = null;		
		LogUtilities.logExit(this, "releaseResources()", null);
	}

	ApplyFirmwareUploadModel getModel() {
		// The cast requires this page's model to be an ApplyFirmwareUploadModel; any other model
		// type throws ClassCastException.
		return (ApplyFirmwareUploadModel) m_model;
	}

	private class ECommandListener implements ICommandListener {	
		public void commandPerformed( CommandEvent cEvent ) {
			LogUtilities.logEntry( this, "commandPerformed", cEvent+"" );
			String pageId = "com.ibm.storage.ess.console.realtime.essunits.ApplyFirmwareUpdatePage"; 
			
			TriggerContext tc = cEvent.getTriggerContext();
			HttpServletRequest request = tc.getRequest();
			
			Hashtable hash = new Hashtable();
			Dictionary fields = null;
			try {
				// If doUpload throws, its message is shown on the page and fields stays null, so
				// the null check below ends the command.
				fields = ApplyFirmwareUtils.doUpload(request);

			} catch (ConsoleException e) {
				addMessage(e);
			}
			if (fields == null) {
				LogUtilities.logExit(this, "commandPerformed()",
						"fields are null");
				return;
			}

			 // Holds the marker written by the onClick script, or null if the field was not in the
			 // request.
			 String buttonPressed = (String) fields.get(TXT_DUMMY_NAME);

			 if (CANCEL_BTN_CLICKED.equals(buttonPressed)) {
			 LogUtilities.logEntry(this,
			 "commandPerformed( CommandEvent cEvent )", "PRESSED CANCEL");
			 // Destroys this page, then launches the adapter task with no parameters and closes
			 // this task.
			 destroy();
			 try {
			 launchTaskInContext(cEvent,
					"essunits.ApplyFirmwareUpdateAdapter", null);
			 closeTask(cEvent);
			 }catch (ConsoleException e) {
				 addMessage(e);
			 }
			 }
			
			
			LogUtilities.log(this, "commandPerformed()", "" + fields);
			LogUtilities.log(this, "commandPerformed()",
					"user pressed  : " + buttonPressed);
			// Both checks must pass: OK must be pressed and doUpload must have stored an entry
			// under the file input's name. The cast below relies on that entry being a File.
			if (OK_BTN_CLICKED.equals(buttonPressed) && fields.get(BROWSE_BTN_ID) != null) {
				
				File jarFile = (File) fields.get(BROWSE_BTN_ID);
				// drop the last two bytes of the uploaded file
				try {
					RandomAccessFile rFile = new RandomAccessFile(jarFile, "rw");
					// For example, a 1,002-byte upload is cut to 1,000 bytes. A file shorter than
					// two bytes gives a negative length, so setLength throws. That IOException is
					// printed, and the command ends without the launch below.
					try {
						rFile.setLength(jarFile.length() - 2);
					} finally {
						rFile.close();
					}

				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					LogUtilities.logExit( this, "commandPerformed", null );
					return;
				} catch (IOException e) {
					e.printStackTrace();
					LogUtilities.logExit( this, "commandPerformed", null );
					return;
				}
				
				Hashtable hash2 = new Hashtable();
								
				// The adapter task gets the file under UPLOADED_FILE and its path string under
				// FILE_NAME.
				hash2.put("FILE_NAME", jarFile.getPath());
				hash2.put(UPLOADED_FILE, jarFile);
				
				try {
					launchTaskInContext(cEvent,
							"essunits.ApplyFirmwareUpdateAdapter", hash2);
					// The task closes only if the launch succeeds; on a ConsoleException the
					// message is shown and the page stays open.
					closeTask(cEvent);
				} catch (ConsoleException e) {
					addMessage(e);
				}
				
			} else {
				LogUtilities.log("commandPerformed:", "commandPerformed",
						"No file was selected");
			}
	
			LogUtilities.logExit( this, "commandPerformed", null );
		}			
	}

	private WContentMarkup getBrowseButton() {
		LogUtilities.logEntry(this, "getBrowseButton()", null);
		// Creates a new markup object on each call.
		WContentMarkup fileMarkup = new WContentMarkup();

		// Browse button
		if (null == btnBrowse) {
			// The input's name must match the BROWSE_BTN_ID value, because the listener looks up
			// the uploaded file under that key.
			fileMarkup
					.setMarkup(
									"<input   type=\"file\"  name=\"BROWSE_BTN_ID\"  size=\"60\"  value=\"local\">",
									RendererInfo.HTML_ALL);
			fileMarkup.setStyleInfo(PsUtilities.getButtonStyle());
		}
		LogUtilities.logExit(this, "getBrowseButton()", null);
		return fileMarkup;
	}
	
	WButton btnBrowse;

	public WButton getCancelButton() {
		LogUtilities.logEntry(this, "getCancelButton()", null);
		// Built once and cached, so create() sets onClick on the same instance it adds to the
		// layout.
		if (cancelButton == null) {
			cancelButton = PsUtilities.createButton(getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CANCEL"), getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CANCEL"), true);
		}
		LogUtilities.logExit(this, "getCancelButton()", null);
		return cancelButton;
	}
	WButton cancelButton;
	
	/**
	 * Builds and returns the "OK" button.
	 */
	public WButton getSubmitButton() {
		LogUtilities.logEntry(this, "getSubmitButton()", null);
		// Built once and cached, like the Cancel button, so the onClick set in create() is on the
		// button shown.
		if (submitButton == null) {
			submitButton = PsUtilities.createButton(getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_OK"), getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_OK"), true);
		}
		LogUtilities.logExit(this, "getSubmitButton()", null);
		return submitButton;
	}
	WButton submitButton;

}
