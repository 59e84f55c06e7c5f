/*
 * Deletes a batch of roles by name through the roles adapter of the task's storage container, one
 * adapter call per name in array order, and reports progress as deletions succeed. The constructor
 * fixes the names and picks the task title before call runs.
 */
package com.ibm.gem.logic.role.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Role;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class DeleteRoleTask extends BaseTask {

	/** Method signature for Logs */
	public static final String METHOD = "DeleteRoleTask.call";

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Logger instance
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Classname of the current class
	 */
	private static final String CLASSNAME = DeleteRoleTask.class.toString();

	private String[] roles;

	/**
	 * Construct a DeleteRoleTask from specified parameters.
	 * 
	 * @param sic
	 *            Connection parameters.
	 * @param roles
	 *            String array of role names to delete.
	 */
	public DeleteRoleTask(StorageImageContainer sic, String[] roles) {
		super(sic);
		this.roles = roles;
		// One role gets a title naming it; any other length, zero included, gets a title with the
		// count.
		if (roles.length == 1) {
			setName(GemBundles.Users, "user.deleterole.dialog.singleTitle", roles[0]);
		} else {
			setName(GemBundles.Users, "user.deleterole.dialog.multipleTitle", roles.length);

		}
	}

	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD);

		boolean result;
		ESSNIAdapter_Role rolesAdapter = getAdapter(suc).getRoles();
		int length = roles.length;

		for (int i = 0; i < length; i++) {
			// Progress moves only on a true result: with three roles and the second returning
			// false, progress goes 1/3, then 3/3. An exception from the adapter ends the loop and
			// skips the remaining names.
			result = rolesAdapter.deleteRole(this, this.roles[i]);
			if (result) {
				setProgress(i + 1, length);
			}
		}

		setProgress(100);

		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
