/*
 * Edits the nickname and description of the storage plex selected in the page's model. The two
 * input fields are created lazily and cached; create and refresh fill them from the selected plex,
 * and create lays them out in a grid. apply copies the field text back onto the plex object,
 * checks the domain connection and sends the plex through the domain service. A successful result
 * marks the page dirty; a failed result returns false. A lost connection or a server exception is
 * reported through LogUtilities.throwError.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.constants.CfgLabelConstants;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;

/**
 * The "General" tab for the notebook.
 */
public class StoragePlexPropertiesGeneralTab extends EssNotebookTab {
	
	/**
	 * Character limit applied to the description text area via setNrOfChars.
	 */
	public static final int MAX_DESCRIPTION_LEN = 256;

	WTextEntry nickNameTxt;

	WTextAreaWithCharsLimit descTxt;

	/**
	 * Returns the description text.
	 */
	public WTextAreaWithCharsLimit getDescTxt() {
		if (descTxt == null) {
			descTxt = PsUtilities.createTextAreaWithLimit(
							CfgLabelConstants.STORAGE_PLEX_PROPERTIES_DESCRIPTION,
							getPage().getString(
									CfgLabelConstants.STORAGE_PLEX_PROPERTIES_DESCRIPTION),
							4, 
							64);
			descTxt.setNrOfChars(MAX_DESCRIPTION_LEN);
			// The tab registers itself as a consumer of the description field.
			descTxt.addConsumer(this);
		}
		return descTxt;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssPageTab#getModel()
	 */
	public StoragePlexPropertiesModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		// The owning page must be a StoragePlexPropertiesNotebook, or this cast throws
		// ClassCastException.
		return ((StoragePlexPropertiesNotebook) getPage()).getModel();
	}

	/**
	 * Returns the nickname text.
	 */
	public WTextEntry getNicknameTxt() {
		if (nickNameTxt == null) {
			nickNameTxt = PsUtilities.createTextEntry(
							CfgLabelConstants.STORAGE_PLEX_PROPERTIES_NICKNAME,
							getPage().getString(
									CfgLabelConstants.STORAGE_PLEX_PROPERTIES_NICKNAME),
							16, 
							true);
			// Attaches the required-value validator, so the nickname is checked for a value before
			// apply runs.
			nickNameTxt.addValidator(PsUtilities.getMessageRequiredValidator(this));
		}
		return nickNameTxt;
	}
	
	/**
	 * Writes the nickname and description to the selected storage plex and
	 * sends the change to the server.
	 */
	public boolean apply(CommandEvent cEvent) throws ConsoleException {
		// The selected plex object is changed before the connection check. If the send fails, the
		// in-memory plex still holds the edited nickname and description.
		getModel().getSelectedPlex().setUserName(getNicknameTxt().getText());
		getModel().getSelectedPlex().setUserDescription(getDescTxt().getText());
		
		try {
			// Only a live connection lets the modify request go out; otherwise the
			// unavailable-server branch below is taken.
			if (getModel().getDomain().checkConnection())
	        {
	            NIConfigResult result = getModel().getDomain().getNIServices().getDomainService().modifyStoragePlex(getModel().getSelectedPlex());

	            if (result.isSuccessful())
	            {
	                // Marks the page dirty with the event's trigger context after the server
	                // accepts the change.
	                getPage().setDirty(cEvent.getTriggerContext());
	                return true;
	            }
	            // The server rejected the change: false is returned and the page is not marked
	            // dirty.
	            return false;
	        }
			else {
	            // Wraps a new NIUnavailableServerException as a ConsoleException so both failure
	            // paths are reported the same way.
	            LogUtilities.throwError(this, "applyChanges()",
	                    EssUtilities.createConsoleExceptionfromNIServerException(new NIUnavailableServerException()));
	        }
			
	    } catch (NIServerException ex) {
	    	LogUtilities.throwError(this, "applyChanges()",
	            EssUtilities.createConsoleExceptionfromNIServerException(ex));
	    }
		// These last two lines run only if neither branch returned, that is, after a throwError
		// call comes back without throwing.
		getPage().closeTask(cEvent);
		return true;
	}
	
	/**
	 * Creates the page.
	 */
	public WContainer create() throws ConsoleException {
		setNotebookTabTitle(CfgLabelConstants.STORAGE_PLEX_PROPERTIES_GEN_TAB_TITLE);
		setTabText(getPage().getString(CfgLabelConstants.STORAGE_PLEX_PROPERTIES_GEN_TAB_TEXT));
		
		// The fields are filled before layout, so the tab first appears showing the plex's stored
		// values.
		String nickname = getModel().getSelectedPlex().getUserName();
		String desc = getModel().getSelectedPlex().getUserDescription();
		getNicknameTxt().setText(nickname);
		getDescTxt().setText(desc);
		
		// A vertical box with gap 10 holds a 2x2 grid with gap 5, in which the nickname and
		// description fields each take one cell.
		WBoxLayout layout = new WBoxLayout("vertical");
		layout.setGap(10);
		
		WGridLayout gridLayout = new WGridLayout(2, 2);
		gridLayout.setGap(5);
		
		gridLayout.add(getNicknameTxt(), new GridLayoutCell(0, 0, 1, 1, "left"));
		gridLayout.add(getDescTxt(), new GridLayoutCell(1, 0, 1, 1, "left"));
		layout.add(gridLayout);
		return layout;
	}

	/**
	 * Refreshes the notebook.
	 */
	public void refresh() {
		// fill the fields with the current values
		String nickname = getModel().getSelectedPlex().getUserName();
		// The getters create the fields if they do not exist yet, so refresh works even before
		// create has run.
		getNicknameTxt().setText(nickname);
		String desc = getModel().getSelectedPlex().getUserDescription();
		getDescTxt().setText(desc);
	}
}
