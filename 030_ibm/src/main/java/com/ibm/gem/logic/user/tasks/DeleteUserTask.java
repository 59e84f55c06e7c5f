/*
 * Deletes each named local user account as a background task. The constructor titles the task from
 * the number of names, and call() resolves each name against the local authentication policy and
 * skips names with no account. For each remaining name it checks for cancellation and asks the
 * user-accounts adapter to delete the user, passing a warning text from the Users bundle. Progress
 * ends at 100.
 */
package com.ibm.gem.logic.user.tasks;

import com.ibm.evo.msg.Bundles;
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

public class DeleteUserTask extends BaseTask {

	public static final String METHOD = "DeleteUserTask.call";

	// Holder for constant serialVersionUID:long
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = DeleteUserTask.class.toString();

	private String[] userNames;

	public DeleteUserTask(StorageComplexContainer plexContainer,
			String[] userNames) {
		super(plexContainer);
		this.userNames = userNames;
		// One name puts that name in the task title; any other count, including zero, uses the
		// plural title with the count.
		if (userNames.length == 1) {
			setName(GemBundles.Users, "user.deleteuser.dialog.singleTitle",
					userNames[0]);
		} else {
			setName(GemBundles.Users, "user.deleteuser.dialog.multipleTitle",
					userNames.length);
		}
	}

	@Override
	public Void call() throws InternalException, MultipleInternalExceptions,
			TaskCancelledException {

		log.logEntry(CLASSNAME, METHOD, null);
		// Get a handle to the adapter
		ESSNIAdapter_UserAccounts userAccountsAdapter = getAdapter(scc)
				.getUserAccounts();

		// Loop through the selection list and issue the deleteUser perform
		int length = userNames.length;
		for (int i = 0; i < length; i++) {
			UserAccount ua = scc.getLocalAuthenticationPolicy().getUserAccount(
					userNames[i]);
			// A name with no account in the local policy is skipped with no cancel check and no
			// progress step.
			if (ua == null) {
				continue;
			} else {
				// Check for a cancel...
				checkCancelled();
				// Do the actual delete
				boolean result = userAccountsAdapter.deleteUser(this, scc,
						userNames[i], Bundles.getString(GemBundles.Users,
								"user.deleteuser.warning.afterDisconnect"));
				// Progress moves only when the adapter reports success; with three names, deleting
				// the second sets 2 of 3, and a failed delete leaves progress where it was.
				if (result)
					setProgress(i + 1, length);
				continue;
			}
		}
		// Done, hit the complete-ite
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		// The task yields no value; with an empty name array the loop never runs and progress goes
		// straight to 100.
		return null;
	}

}
