package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.ui.framework.UserTaskManager;

/**
 * MDM Console: Device Manager Component <br>
 * <br>
 * This class is the superclass of bean/model classes from the Volumes package<br>
 * which have a table (list) of volumes. It provides a shared implementation of<br>
 * the panel refresh steps performed on creation, a assignment changes and<br>
 * deletion of volumes.
 */

abstract public class DmVolumesListBean extends DmPanelBean {

	abstract public String getMOKey();



	// Create empty table with columns for the given list bean
	abstract protected void createListTable(boolean 		keepCurrentSelection)
			throws ConsoleException;

	/**
	 * Called by refresh after createListTable, to fill the table from the task manager.
	 */
	abstract protected void refreshPanelListTable(			UserTaskManager 		utm	);

	abstract protected void updateButtonStatesOnSelection(								);


	/**
	 * Refresh a panel with a list of volumes on assignments change.<br>
	 * This method is called when the list has changed its assignment, for example when the 'assign to hosts' action.<br>
	 *<br>
	 * It keeps the current selection and refreshes the button states.<br>
	 * It delegates to the private method refresh(...)
	 *
	 * @param utm User task manager of the panel
	 */
	protected void refreshOnAssignmentChange( final UserTaskManager utm) throws ConsoleException {

		final String methodName = "refreshOnAssignmentChange( UserTaskManager )";
		DMDefaultLogger.logEntry( this, methodName );

		// The selection is kept, so the same rows stay selected after their assignments change.
		refresh( utm, true, true);
		DMDefaultLogger.logExit( this, methodName );
	}

	/**
 * Refresh a panel with a list of volumes on creation.<br>
 * This method is called when the list has changed due to creation of volumes.<br>
 *<br>
 * It disregards the current selection and refreshes the button states.<br>
 * It delegates to the private method refresh(...)
 *
 * @param utm User task manager of the panel
 */
	protected void refreshOnCreate(final UserTaskManager utm
			) throws ConsoleException {

		final String methodName = "refreshOnCreate( UserTaskManager)";
		DMDefaultLogger.logEntry(this, methodName);

		// The old selection is dropped because creation changes the rows in the list.
		refresh( utm, false, true);
		DMDefaultLogger.logExit( this, methodName );
	}

	/**
	 * Refresh a panel with a list of volumes on deletion.<br>
	 * This method is called when the list has changed due to deletion of volumes.<br>
	 *<br>
	 * It disregards the current selection and refreshes the button states.<br>
	 * It delegates to the private method refresh(...)
	 *
	 * @param utm User task manager of the panel
	 */
	protected void refreshOnDelete(final UserTaskManager utm
			) throws ConsoleException {

		final String methodName = "refreshOnDelete(UserTaskManager)";
		DMDefaultLogger.logEntry( this, methodName );

		// The old selection is dropped because deleted rows may have been part of it.
		refresh( utm, false, true);
		DMDefaultLogger.logExit( this, methodName );
	}

	/** Really do the refresh work, if the panel is up: <br>
	 * - create empty List Table <br>
	 * - put the list of volumes in the table <br>
	 * - enable/disable buttons due the current selection <br>
	 *
	 * @param utm					Current panel utm
	 * @param keepCurrentSelection 	true means keep the panel selection
	 * 		                    	false disregards the current selection
	 * @param refreshButtonStates	Refresh the button states according to the selection
	 * @exception ConsoleException
	 */
	private void refresh( final UserTaskManager utm
			, boolean 						keepCurrentSelection
			, boolean 						refreshButtonStates
	) throws ConsoleException {

		final String methodName = "refresh( UserTaskManager, boolean, boolean )";

		DMDefaultLogger.logEntry( this, methodName );

		// utm must not be null, since it is used here without a check. When the panel is not up,
		// nothing is refreshed.
		if (utm.isInvoked()) {

			// reset the table to show clean columns
			createListTable( keepCurrentSelection);

			// put the content of the table volume list in the table
			refreshPanelListTable(	utm 				);

			// update the button states for the current selection if requested
			if (refreshButtonStates)
				updateButtonStatesOnSelection( );

		} else
			DMDefaultLogger.logDebug( this, methodName, "panel not up; don't refresh on assignment changed" );

		// Button states are only refreshed when requested, and only after the table has been
		// refilled.
		DMDefaultLogger.logExit( this, methodName );
	}
}
