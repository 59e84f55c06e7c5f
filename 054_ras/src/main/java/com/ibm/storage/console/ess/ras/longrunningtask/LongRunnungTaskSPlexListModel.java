package com.ibm.storage.console.ess.ras.longrunningtask;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.ras.useradministration.SPlexListModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is the list model for the long running task list boxes.
 */
public class LongRunnungTaskSPlexListModel extends SPlexListModel {

	/**
	 * Default constructor.
	 * 
	 * @param mode
	 * @param model
	 * @param domainManager
	 */
	public LongRunnungTaskSPlexListModel(int mode,
			LongRunningTaskTableModel model, EssDomainManager domainManager)
			throws ConsoleException {
		super(mode, model, domainManager);

	}

	/** Returns the user name that requested a launch in Context. * */
	protected String getUserName() {
		final String method_name = "getUserName()";
		LogUtilities.logEntry(this, method_name, null);
		String userName = null;
		// The name is null when there is no table model, or when the model has not been populated
		// or was released.
		if (null != i_tableModel) {
			userName = ((LongRunningTaskTableModel) i_tableModel)
					.getI_userName();
		}
		LogUtilities.logExit(this, method_name, "userName=" + userName);
		return userName;
	}

	/** Update the model with the array of long running tasks. */
	protected void updateTheModel(String userName) throws ConsoleException, MultipleConsoleExceptions {
		final String method_name = "updateTheModel(String userName)";
		// Population happens only when the table model is a LongRunningTaskTableModel; otherwise
		// nothing changes. A current domain with id 0 lists tasks from all domains.
		LogUtilities.logEntry(this, method_name, null);
		// Add all long running tasks from userName to the table model
		if (null != i_tableModel && i_tableModel instanceof LongRunningTaskTableModel) {
			((LongRunningTaskTableModel) i_tableModel).populate(
					i_currentDomainID, userName);
		}
		LogUtilities.logExit(this, method_name, null);
	}

}
