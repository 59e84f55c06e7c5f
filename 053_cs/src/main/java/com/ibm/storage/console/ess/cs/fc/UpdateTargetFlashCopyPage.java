/*
 * Builds the Update Target FlashCopy page as a vertical layout with user assistance text, a table
 * over the model's pair table model, and a row holding OK and Cancel buttons. create adds the
 * table, configures its paging and columns, preselects rows marked yes in column 8, then shows any
 * exception left from filling the table. OK asks the model to withdraw the selected pairs; on
 * success it marks the context dirty and closes the task, and on failure it shows the errors and
 * keeps the page open. Cancel closes the task without calling the model. The table and buttons are
 * created lazily and cleared by releaseResources.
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

/**
 *	This is the presentation class for the Update Target FlashCopy task.
 */


public class UpdateTargetFlashCopyPage extends EssPage{

	/**
	 * Lazily created widgets, cleared by releaseResources so the next create call rebuilds them.
	 */
	private EssTable m_fcTable;
	private WButton cancelButton;
	private WButton okButton;

	public WButton getCancelButton (){
		LogUtilities.logEntry(this, "getCancelButton ()", "-");
		if (null == cancelButton){
			cancelButton = PsUtilities.createButton ("CSL_BUTTON_CANCEL_STRING", getString("CSL_BUTTON_CANCEL_STRING"), true);

			cancelButton.addCommandListener(new ICommandListener() {
				public void commandPerformed (CommandEvent ev){
					closeTask(ev);
				}
			});							
		}
		LogUtilities.logExit(this, "getCancelButton ()", "-");
		return cancelButton;
	}

	/**
	 * Returns null when the model cannot build its parameters, after logging the error.
	 */
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites ()", "");
		Hashtable hTable = null;
		try{
			hTable = getModel().getInitParams();
		}catch( ConsoleException cex ){
			LogUtilities.logError( this, "getContextForFavorites ()", cex );			
		}
		LogUtilities.logExit(this, "getContextForFavorites ()", "");
		return hTable;
	}

	public WButton getOkButton() {
		LogUtilities.logEntry(this, "getOkButton ()", "-");
		if (null == okButton){
			okButton = PsUtilities.createButton ("CSL_BUTTON_OK_STRING", getString("CSL_BUTTON_OK_STRING"), true);

			// listener for the OK button: update the target and close the task
			okButton.addCommandListener(new ICommandListener() {
				public void commandPerformed (CommandEvent ev){
					try {
						// Old messages are cleared first so only the outcome of this click is
						// shown.
						removeAllMessages();
						getModel().updateTarget();
						// Reached only when updateTarget did not throw, so the context is marked
						// dirty and the task closed only after the withdraw succeeded.
						setDirty(ev.getTriggerContext());
						closeTask(ev);
					}catch (ConsoleException ex){
						addMessage (ex);
					} catch (MultipleConsoleExceptions mce) {						
						addMessage( mce );
					}
				}
			});
		}							

		LogUtilities.logExit(this, "getOkButton ()", "-");
		return okButton;
	}

	/**
	 * Abstract method for The page implemented by the subclass.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry (this, "create ()", "");
		WBoxLayout		m_globalLayout;

		// create vertical layout
		m_globalLayout = new WBoxLayout( "vertical" );
		m_globalLayout.setGap(10);
		
		// create user assistance section
		setUserAssistanceText( "UAC_FLASHCOPY_UPDATE_TARGET_UA", getModel().getEssInserts() );
		
		m_globalLayout.add (getUpdateTargetFlashCopyTable() );
		configureTable();
		selectValidRelationships();
		
		// create horizontal layout
		WBoxLayout buttonLayout = new WBoxLayout( "horizontal" );
		// turn off the width setting for this particular layout
		buttonLayout.setWidth(null);
			// set the gap in between all of the components that
			// are added to this layout.
		buttonLayout.setGap(30);
		// add this layout to the global layout
		m_globalLayout.add(buttonLayout);

		// add the ok button
		buttonLayout.add(getOkButton());
		
		// add cancel button
		buttonLayout.add(getCancelButton());
		
		// Messages are cleared before the exception from filling the table is added, so the page
		// shows only the current problems.
		MultipleConsoleExceptions ex = getModel().getUpdateTargetFlashCopyTableModel().getPanelException();
		removeAllMessages();
		if (ex != null)
		{
			addMessage (ex);
		}
		
		LogUtilities.logExit (this, "create ()", "");
		return m_globalLayout;
	}

	public void releaseResources (){
		LogUtilities.logEntry (this, "releaseResources ()", "-");
		m_fcTable = null;
		okButton = null;
		cancelButton = null;						
		LogUtilities.logExit (this, "releaseResources ()", "-");
		
	}


	/**
	 * The cast assumes the page was given an UpdateTargetFlashCopyModel; any other model throws
	 * ClassCastException.
	 */
	private UpdateTargetFlashCopyModel getModel (){
		LogUtilities.logEntry (this, "getModel ()", "-");
		LogUtilities.logExit (this, "getModel ()", "-");
		return (UpdateTargetFlashCopyModel)m_model;
	}

	private EssTable getUpdateTargetFlashCopyTable () throws ConsoleException{
		LogUtilities.logEntry(this, "getUpdateTargetFlashCopyTable ()", "-");
		// combined EssTable feature flags
		int features = 431;
		// The table is built once over the model's shared table model, so selections made in it
		// are the ones updateTarget reads.
		if (null == m_fcTable){
			m_fcTable = new EssTable(getModel().getUpdateTargetFlashCopyTableModel(), features, null, getLocale(), getConsole());
		}
		LogUtilities.logExit(this, "getUpdateTargetFlashCopyTable ()", "-");
		return m_fcTable;
	}

	private void configureTable() throws ConsoleException  {
		LogUtilities.logEntry(this, "configureTable ()", "-");

		// Shows five rows per page and sorts by column 1.
		getUpdateTargetFlashCopyTable().setRowsPerPage(5);
		getUpdateTargetFlashCopyTable().setSortedColumn (1, true);

		// hide some columns; FlashCopy preference options are not shown
		getUpdateTargetFlashCopyTable().getColumn("CSL_FLC_SOURCE_CAPACITY").setVisible (false);		
		getUpdateTargetFlashCopyTable().getColumn("CSL_FLC_TARGET_CAPACITY").setVisible (false);		
		getUpdateTargetFlashCopyTable().getColumn("CSL_FLC_VP_PERSISTENT").setVisible (false);		
		getUpdateTargetFlashCopyTable().getColumn("CSL_FLC_VP_CHANGE_RECORDING").setVisible (false);		
		getUpdateTargetFlashCopyTable().getColumn("CSL_FLC_VP_RESTORABLE").setVisible (false);		
		
		// display the column heading string.
		EssUtilities.setColumnHeaders(getConsoleResource(), getUpdateTargetFlashCopyTable());
		// Column headings are set after the capacity and preference columns are hidden.
		LogUtilities.logExit(this, "configureTable ()", "-");
	}

	/**
	 * For each row whose column 8 text equals the localized CSL_YES string, ignoring case, that
	 * row's ID is restored as selected; for example, a row showing "yes" matches a localized
	 * "Yes". Only rows already held by the table model are checked.
	 */
	private void selectValidRelationships () throws ConsoleException{
		LogUtilities.logEntry(this, "selectValidRelationships ()", "-");
		int rowCount = getModel().getUpdateTargetFlashCopyTableModel().getRowCount();
		Comparable ids[] = new Comparable[1];
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++){
			if (((EssTableStringCellInfo)getModel().getUpdateTargetFlashCopyTableModel().getValueAt (rowIndex, 8)).getValue().equalsIgnoreCase(getConsoleResource().getString ("CSL_YES"))){
				ids[0] = getModel().getUpdateTargetFlashCopyTableModel().getIdObject(rowIndex);
				getModel().getUpdateTargetFlashCopyTableModel().restoreSelectedIDs(ids);
			}
		}
		LogUtilities.logExit(this, "selectValidRelationships ()", "-");
	}

}
