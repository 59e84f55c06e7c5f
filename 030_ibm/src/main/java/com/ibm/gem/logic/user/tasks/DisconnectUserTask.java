/*
 * Disconnects each named user that has an account in the container's active policy, sending every
 * one the same warning message through the user-accounts adapter. The constructor only stores the
 * names and message and titles the task by count. call() does the work, checking for cancellation
 * before each disconnect and reporting each name's position as progress.
 */
package com.ibm.gem.logic.user.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.essni.ESSNIAdapter_UserAccounts;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class DisconnectUserTask extends BaseTask {

	public static final String METHOD = "DisconnectUserTask.call";

	// Holder for constant serialVersionUID:long
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = DisconnectUserTask.class
			.toString();

	private String[] userNames;
	private String warningMsg;

	public DisconnectUserTask(StorageComplexContainer plexContainer,
			String[] userNames, String warningMsg) {
		super(plexContainer);
		this.userNames = userNames;
		this.warningMsg = warningMsg;

		// A single name appears in the title; any other count, including zero, uses the plural
		// title with the count.
		if (userNames.length == 1) {
			setName(GemBundles.Users,
					"user.disconnectUser.task.singleTitle", userNames[0]);
		} else {
			setName(GemBundles.Users,
					"user.disconnectUser.task.multipleTitle",
					userNames.length);
		}
	}

	@Override
	public Void call() throws InternalException, MultipleInternalExceptions,
			TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);
		
		// Progress starts at zero so the task shows as begun before the first adapter call.
		setProgress(0);
		// Get a handle to the adapter
		ESSNIAdapter_UserAccounts userAccountsAdapter = getAdapter(scc).getUserAccounts();
		// Loop through the selection list and issue the disconnectUser perform
		int len = userNames.length;
		// idx is the 1-based position of the current name, set before the lookup; for five names,
		// disconnecting the third reports 3 of 5.
		int idx = 0;
		for (int i = 0; i < len; i++) {
			// Complete the item
			idx = i + 1;
			// Lookup uses the active policy rather than the local authentication policy the other
			// user tasks here consult; unknown names are skipped with no progress step.
			UserAccount ua = scc.getActivePolicy().getUserAccount(userNames[i]);
			if (ua == null)
				continue;
			else {
				// Check for a cancel...
				checkCancelled();
				userAccountsAdapter.disconnectUser(this, scc, userNames[i], warningMsg);
				setProgress(idx, len);
				continue;
			}
		}
		// Done, hit the 100 counter
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
