/*
 * Assigns a new role to each named user account found in the local authentication policy. call()
 * reads each account's current role and scope and passes them, with the new role, to the
 * user-accounts adapter one name at a time. It checks for cancellation before each call and steps
 * progress after it.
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

public class MapUserToRoleTask extends BaseTask {

	public static final String METHOD = "MapUserToRoleTask.call";

	// Holder for constant serialVersionUID:long
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = MapUserToRoleTask.class
			.toString();

	private String[] userNames;
	private String newRole;

	public MapUserToRoleTask(StorageComplexContainer plexContainer,
			String[] userNames, String newRole) {
		super(plexContainer);
		this.userNames = userNames;
		this.newRole = newRole;

		// A single name appears in the title; otherwise the plural title shows the count.
		if (userNames.length == 1) {
			setName(GemBundles.Users,
					"user.mapusertorole.dialog.singleTitle", userNames[0]);
		} else {
			setName(GemBundles.Users,
					"user.mapusertorole.dialog.multipleTitle",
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

		// Loop through the selection list and issue the mapUserToRole perform
		int length = userNames.length;
		// Each found account's current role is sent as its custom role when one is set, otherwise
		// as the standard role's string form, together with the account's scope.
		for (int i = 0; i < length; i++) {
			UserAccount ua = scc.getLocalAuthenticationPolicy().getUserAccount(
					userNames[i]);
			// Names with no local account are skipped and add no progress step, so progress can
			// jump: if only the first and third of three names exist, it goes 1 of 3 and then 3 of
			// 3.
			if (ua == null)
				continue;
			else {
				// The user's current role, custom role preferred
				String uaRole = (ua.getCustomRole() != null? ua.getCustomRole() : ua.getRole().toString());
				// Check for a cancel...
				checkCancelled();
				// Do the actual mapTo
				userAccountsAdapter.mapUserToRole(this, scc, userNames[i],
						newRole, uaRole, ua.getScope());
				// Progress is the 1-based position in the name array, not a count of users mapped
				// so far.
				setProgress(i + 1, length);
			}

		}
		// Done, hit the complete-ite
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
