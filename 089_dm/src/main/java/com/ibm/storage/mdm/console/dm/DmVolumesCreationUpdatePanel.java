package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskSelectionEvent;

/**
 * MDM Console: Device Manager Component
 * 
 * This class represents the table panel used to display the status of update resulting from configuration tasks such as Volumes Creation.
 * The panel shows a table (update list) coupled with a details text area.
 *
 */
public class DmVolumesCreationUpdatePanel extends DmMultiPanel implements IDmTaskActionHandler {

	// name of the updates table element
	public static final String UPDATE_TABLE = "UpdatesTable";

	//field id of the error message part of the panel
	public static final String DETAILS_EDIT_BOX = "ErrorMessage";

	//generic for volumes and vdisks:
	public static final String 	PANEL_UPDATES_AUIML 	= "com.ibm.storage.mdm.console.dm.auiml.DmVolumesCreationUpdatePanel";
	public static final String PANEL_UPDATES_DATA_GROUP = "DmUpdatesPanel";

	public static final String PANEL_UPDATES_VOLUMES_UNASSIGNMENT_TITLE  	= "VOLUMES_UNASSIGNMENT_UPDATE_TITLE";
	public static final String PANEL_UPDATES_VDISKS_UNASSIGNMENT_TITLE 	= "VDISKS_UNASSIGNMENT_UPDATE_TITLE";
	public static final String PANEL_UPDATES_VOLUMES_ASSIGNMENT_TITLE  	= "VOLUMES_ASSIGNMENT_UPDATE_TITLE";
	public static final String PANEL_UPDATES_VDISKS_ASSIGNMENT_TITLE 	= "VDISKS_ASSIGNMENT_UPDATE_TITLE";


	/* The methode for setting the title of the panel*/
	public void setTitle(String titleKey) {

		final String methodName = "setTitle(String)";


		DMDefaultLogger.logEntry( this, methodName );

		try {
			final MdmUserTaskManager utm = getUtm();
			// Without a task manager the title is left unchanged and nothing is logged.
			if (utm != null) {
				//set the title of the panel (caption of tab) accordingly
				final String taskTitle = getPackage().getString(getUserContext().getLocale(), titleKey);
				// titleKey is a resource key, such as one of the PANEL_UPDATES_* title constants.
				// It is resolved in the user's locale and set as the caption of the updates data
				// group.
				utm.setCaptionText(PANEL_UPDATES_DATA_GROUP , taskTitle );
			}
		}

		catch ( final ConsoleException cex) {
			DMDefaultLogger.logDebug( this, methodName, cex);
		}

		DMDefaultLogger.logExit( this, methodName );
	}


	/**
	 * The superclass is initialised first, and a ConsoleException from it propagates. A failure in
	 * the read-only step below is only logged.
	 */
	public void initPanel() throws ConsoleException {

		super.initPanel();

		final String methodName = "initPanel()";

		DMDefaultLogger.logEntry( this, methodName );

		try {

			final MdmUserTaskManager utm = getUtm();
			// and set the ErrorMessage: edit box read only
			if (utm != null && utm.isInvoked()) {
				utm.setReadOnly(DETAILS_EDIT_BOX, true);
			}
		} catch (ConsoleException cex) {
			DMDefaultLogger.logDebug( this, methodName, cex);
		}

		DMDefaultLogger.logExit( this, methodName );
	}

	// refreshes/updates the details (error message) edit box
	public void refreshDetails( final MdmUserTaskManager utm) {

		final String methodName = "refreshDetails( MdmUserTaskManager )";
		DMDefaultLogger.logEntry( this, methodName );

		// Fails at once with a message if no task manager is given.
		if (utm == null)
			throw new NullPointerException("argument utm is null!");

		// The bean must be a DmVolumesUpdateBean. The table selection has to be stored into it
		// before getUpdatesSelection is read, or the details would follow an older selection.
		final DmVolumesUpdateBean bean = (DmVolumesUpdateBean) getBean();

		// store the update table selection into the bean
		utm.storeElement( UPDATE_TABLE );

		// Get the current row selection
		final int[]  selectedRows = bean.getUpdatesSelection();

		// Only the first selected row is used
		final boolean atLeast1Selected = selectedRows != null && selectedRows.length > 0;

		// A null or empty selection clears the details box rather than leaving the previous
		// message in it.
		if (atLeast1Selected) {
			// Get the message of the selected update
			final String updateMessage = bean.getMessage(selectedRows[0]);

			// And write it into the details edit box
			bean.setErrorMessage(updateMessage);

		} else
			// set details empty
			bean.setErrorMessage("");

		// reload the content of the ErrorMessage edit box
		utm.refreshElement( DETAILS_EDIT_BOX );

		DMDefaultLogger.logExit( this, methodName );
	}

	public void refreshTable() {


		final String methodName = "refreshTable( )";
		DMDefaultLogger.logEntry( this, methodName );

		try {
			final MdmUserTaskManager utm = getUtm();
			if (utm != null && utm.isInvoked()) {
				// The details are refreshed after the table so that they match the reloaded
				// table's selection.
				utm.refreshElement( UPDATE_TABLE );

				// reload the content of details text box
				refreshDetails( utm );

			} else  {
				DMDefaultLogger.logDebug( this, methodName, "WARNING PANEL NOT UP; TERMINATE!" );
			}
		} catch (ConsoleException cex) {
			DMDefaultLogger.logDebug( this, methodName, cex);
		}

		DMDefaultLogger.logExit( this, methodName );
	}

	/**
	 * Actions are ignored. This panel only reacts to selection events.
	 */
	public void utmActionHandler(TaskActionEvent event) {
	}

	protected String[] listSelectableNames() {

		// The updates table is the only element reported as selectable.
		final String[] n = { UPDATE_TABLE };

		return n;
	}


	//********************************************************************************************************************
	// *******************************************************************************************************************
	//  Panel specific methodes
	// *******************************************************************************************************************

	/**
	 * Selection handler of the task manager: refreshes the details edit box
	 * for the currently selected update
	 */
	protected void utmSelectionHandler( TaskSelectionEvent event) {
		final String methodName = "utmSelectionHandler( TaskSelectionEvent )";
		DMDefaultLogger.logEntry( this, methodName );

		// get the selected element
		final String selectedElement = event.getElementName();
		DMDefaultLogger.logDebug( this, methodName, "selected element = " + selectedElement );

		try {
			final MdmUserTaskManager utm = getUtm();
			if (utm != null && utm.isInvoked()) {
				// Every selection event refreshes the details, whichever element was named. The
				// element name is only logged.
				refreshDetails( utm );
			} else {
				DMDefaultLogger.logDebug( this, methodName, "WARNING PANEL NOT UP; TERMINATE!" );
			}
		} catch (ConsoleException cex) {
			DMDefaultLogger.logDebug( this, methodName, cex );
		}

		DMDefaultLogger.logExit( this, methodName );
	}

}
