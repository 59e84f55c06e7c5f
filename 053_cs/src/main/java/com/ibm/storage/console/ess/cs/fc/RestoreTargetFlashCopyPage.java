/*
 * Builds a restore-target page that shows the flash copy volume pairs held by the model's table
 * model, pre-selects some rows and offers OK and Cancel buttons. The page's model is cast to
 * RestoreTargetFlashCopyModel and supplies the table model, the user assistance inserts and the
 * favorites context. OK clears messages, asks the model to restore the selected targets, then
 * marks the context dirty and closes the task. Any failure is shown as a page message instead, and
 * the page stays open. Cached widgets are built lazily and dropped in releaseResources.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class RestoreTargetFlashCopyPage extends EssPage {

	public  RestoreTargetFlashCopyPage() {
		super();
	}
	
	/**
	 * Returns the cancel button to return to the previous page.
	 * This method can be overwritten to provide a specialized
	 * cancel button behavior.
	 *
	 *
	 * @return the cancel button
	 */
	public WButton getCancelButton() {
		LogUtilities.logEntry(this, "getOkButton", "-");

		// The listener is attached only when the button is first built, so repeated calls reuse
		// one button and never stack listeners.
		if (null == cancelButton) {
			cancelButton = PsUtilities.createButton(
							"CSL_BUTTON_CANCEL_STRING",
							getString("CSL_BUTTON_CANCEL_STRING"),
							true);
			cancelButton.addCommandListener(
				new ICommandListener() {
					public void commandPerformed(CommandEvent ev) {
						closeTask(ev);
					}
		});
		}

		LogUtilities.logExit(this, "getOkButton", "-");

		return  cancelButton;
	}
	
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites","");	
		// Stays null when getInitParams throws; the error is only logged, so callers get null
		// rather than an exception.
		Hashtable	h	= null;
		try {
			h =  getModel().getInitParams();
		} catch (ConsoleException cex) {
			LogUtilities.logError(this, "getContextForFavorites", cex);
		}
		LogUtilities.logExit(this, "getContextForFavorites", h + "");	
		return  h;
	}
	
	
	/**
	 * Returns the OK button to submit the page to the adaptor.
	 * This method can be overwritten to provide specialized
	 * OK button behavior.
	 *
	 * return the OK button
	 */
	public WButton getOkButton() {
		LogUtilities.logEntry(this, "getOkButton", "-");

		if (null == okButton) {
			okButton = PsUtilities.createButton("CSL_BUTTON_OK_STRING",
							getString("CSL_BUTTON_OK_STRING"),
							true);
			okButton.addCommandListener(
				new ICommandListener() {
					public void commandPerformed(CommandEvent ev) {
						// Old messages go first, so only this attempt's errors show; setDirty and
						// closeTask run only if restoreTarget returns normally.
						try {
							removeAllMessages();
							getModel().restoreTarget();
							setDirty(ev.getTriggerContext());
							closeTask(ev);
						} catch (ConsoleException ex) {
							addMessage(ex);
						} catch (MultipleConsoleExceptions mce ) {
							addMessage(mce);
						}
					}
		});
		}

		LogUtilities.logExit(this, "getOkButton", "-");

		return  okButton;
	}
	
	
	/**
	 * Builds the page with the relationship table and the buttons
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create","");	

		WBoxLayout m_globalLayout = new WBoxLayout("vertical");
		m_globalLayout.setGap(10); // space between the components

		// construct the User Assistance
		setUserAssistanceText("UAC_FLASHCOPY_RESTORE_TARGET_UA", getModel().getEssInserts());
		
		// Order matters: the table is built over the table model and then configured, and rows are
		// then pre-selected from that same model.
		m_globalLayout.add(getRestoreTargetFlashCopyTable());
		configureTable();
		selectValidRelationships();

		WBoxLayout buttonLayout = new WBoxLayout("horizontal");
		buttonLayout.setWidth(null);
		buttonLayout.setGap(30); // space between the components

		m_globalLayout.add(buttonLayout);

		buttonLayout.add(getOkButton());
		buttonLayout.add(getCancelButton());

		// re-add any panel global exception messages
		MultipleConsoleExceptions ex = getModel().getRestoreTargetFlashCopyTableModel().getPanelException();
		
		// Messages are cleared before the table model's panel exception is re-added, so only its
		// current errors remain.
		removeAllMessages();

		if (ex != null) {
			addMessage(ex);
		}
		
		LogUtilities.logExit(this, "create","");	

		return m_globalLayout;
	}

	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", "-");
	
		// Nulling the cached widgets makes the next getter call build fresh ones.
		m_fcTable	= null;
		okButton	= null;
		cancelButton = null;
		
		LogUtilities.logExit(this, "releaseResources", "-");
	}
	
	/**
	 * Gets the model for this page
	 *
	 * @return RestoreTargetFlashCopyModel - Model for this jsp
	 */

	private RestoreTargetFlashCopyModel getModel()
	{
		LogUtilities.logEntry(this, "getModel ()", "-");

		LogUtilities.logExit(this, "getModel ()", "-");

		// Assumes m_model was set to a RestoreTargetFlashCopyModel; any other type makes this cast
		// throw.
		return  (RestoreTargetFlashCopyModel)m_model;
	}

	/**
	 * Gets the restore target flash copy table
	 *
	 * @return	EssTable
	 */
	private EssTable getRestoreTargetFlashCopyTable()
		throws ConsoleException {

		LogUtilities.logEntry(this, "getRestoreTargetFlashCopyTable ()", "-");

		int features = 431;
		
		// Built once and reused, so every getter call in configureTable changes the same table.
		if (null == m_fcTable) {
			m_fcTable =
				new EssTable(getModel().
					getRestoreTargetFlashCopyTableModel(),
					features,
					null,
					getLocale(),
					getConsole());
		}

		LogUtilities.logExit(this, "getRestoreTargetFlashCopyTable ()", "-");

		return  m_fcTable;
	}

	/**
	 * This method configures the restore target flash copy table
	 */
	private void configureTable()
	    throws ConsoleException 
	{
		LogUtilities.logEntry(this, "configureTable", "-");
		
		// Shows five rows per page and hides the capacity columns and the persistent, change
		// recording and restorable columns.
		getRestoreTargetFlashCopyTable().setRowsPerPage (5);
		getRestoreTargetFlashCopyTable().setSortedColumn(1, true);
		getRestoreTargetFlashCopyTable().getColumn ("CSL_FLC_SOURCE_CAPACITY").setVisible(false);
		getRestoreTargetFlashCopyTable().getColumn ("CSL_FLC_TARGET_CAPACITY").setVisible(false);
        getRestoreTargetFlashCopyTable().getColumn ("CSL_FLC_VP_PERSISTENT").setVisible(false);
        getRestoreTargetFlashCopyTable().getColumn ("CSL_FLC_VP_CHANGE_RECORDING").setVisible(false);
        getRestoreTargetFlashCopyTable().getColumn ("CSL_FLC_VP_RESTORABLE").setVisible(false);
		EssUtilities.setColumnHeaders(getConsoleResource(), getRestoreTargetFlashCopyTable());
		
		LogUtilities.logExit(this, "configureTable", "-");
	}

	/**
	 * Pre-selects every row whose column 8 shows the "yes" text
	 */
	private void selectValidRelationships() throws ConsoleException {
		LogUtilities.logEntry(this, "selectValidRelationships", "-");
		int rowCount = getModel().getRestoreTargetFlashCopyTableModel().getRowCount();
		// A single one-element array is reused, so each matching row is passed to
		// restoreSelectedIDs on its own call.
		Comparable[] ids = new Comparable[1];
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			// Assumes column 8 holds an EssTableStringCellInfo. The match against the localized
			// yes text ignores case, so "YES" and "yes" both select. For example, if rows 0 and 2
			// match, restoreSelectedIDs is called twice, first with row 0's id and then with row
			// 2's.
			if (((EssTableStringCellInfo) getModel().getRestoreTargetFlashCopyTableModel().getValueAt(rowIndex,8)).
					getValue().equalsIgnoreCase(getConsoleResource().
							getString("CSL_YES"))) {
				ids[0] = getModel().getRestoreTargetFlashCopyTableModel().getIdObject(rowIndex);
				getModel().getRestoreTargetFlashCopyTableModel().restoreSelectedIDs(ids);				
			}
		}	
		LogUtilities.logExit(this, "selectValidRelationships", "-");
	}
	
	private WButton cancelButton, okButton;

	private EssTable  m_fcTable;
}
