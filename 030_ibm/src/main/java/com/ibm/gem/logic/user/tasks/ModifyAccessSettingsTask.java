/*
 * Applies one access mode to each named user account in the local authentication policy. The
 * constructor stores the names and the mode and titles the task by count. call() skips names with
 * no account, checks for cancellation, asks the user-accounts adapter to change the access
 * setting, and then reports that name's position as progress, finishing at 100.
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

public class ModifyAccessSettingsTask extends BaseTask {

	public static final String METHOD = "MapUserToRoleTask.call";

	// Holder for constant serialVersionUID:long
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyAccessSettingsTask.class
			.toString();

	private String[] userNames;

	/**
	 * The same access mode is applied to every named user.
	 */
	private UserAccount.AccessMode access;

	public ModifyAccessSettingsTask(StorageComplexContainer plexContainer, String[] userNames,
			UserAccount.AccessMode access) {
		super(plexContainer);
		this.userNames = userNames;
		this.access = access;

		// One name goes into the title; any other count, including zero, uses the plural title
		// with the count.
		if (userNames.length == 1) {
			setName(GemBundles.Users,
					"user.modifyaccesssettings.dialog.singleTitle", userNames[0]);
		} else {
			setName(GemBundles.Users,
					"user.modifyaccesssettings.dialog.multipleTitle",
					userNames.length);
		}
	}

	@Override
	public Object call() throws InternalException,
	MultipleInternalExceptions, TaskCancelledException {

		log.logEntry(CLASSNAME, METHOD, null);
		// Get a handle to the adapter
		ESSNIAdapter_UserAccounts userAccountsAdapter = getAdapter(scc)
				.getUserAccounts();

		// Loop through the selection list and issue the modifyAccessSettings perform
		int length = userNames.length;
		for (int i = 0; i < length; i++) {
			UserAccount ua = scc.getLocalAuthenticationPolicy().getUserAccount(
					userNames[i]);
			// A name with no account in the local policy is skipped without a cancel check or
			// adapter call.
			if (ua == null)
				continue;
			else {
				// Check for a cancel...
				checkCancelled();
				// Do the actual access settings change
				userAccountsAdapter.modifyAccessSettings(this, scc, userNames[i], access);
				// Progress is the name's 1-based position: for four names, finishing the second
				// reports 2 of 4, even if the first name was skipped.
				setProgress(i + 1, length);

			}
		}
		// Done, hit the complete-ite
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
