package com.ibm.gem.logic.user.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.essni.ESSNIAdapter_UserAccounts;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * Task to create a new user in the System.
 */
public class CreateUserTask extends BaseTask {
	/** Method name */
	public static final String METHOD = "CreateUserTask.call"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CreateUserTask.class.toString();

	private String userName;
	private String password;
	private String[] niUserGroups;
	private String scope;

	/**
	 * Constructor
	 * 
	 * @param scc
	 *            Storage complex container
	 * @param userName
	 *            name of the user to create
	 * @param password
	 *            password for the user
	 * @param niUserGroups
	 *            roles associated with the user
	 * @param scope
	 *            scope of the user
	 * 
	 */
	public CreateUserTask(StorageComplexContainer scc, String userName,
			String password, String[] niUserGroups, String scope) {
		super(scc);
		// Only the first group is examined. If it is the logical/copy services operator role, the
		// whole array is replaced by the two groups, and any other groups passed are dropped. An
		// empty array throws ArrayIndexOutOfBoundsException; a null first entry throws
		// NullPointerException.
		setName(GemBundles.Users, "user.create.dialog.title"); //$NON-NLS-1$
		// The logical/copy services operator role maps to two groups
		if (niUserGroups[0]
				.equals(GemUserRole.logical_copy_services_operator.getRole())) {
			// A new array replaces the reference; the caller's array is left as it was.
			niUserGroups = new String[] { "OperatorLogicalConf",
					"OperatorCopyServices" };
		}
		this.userName = userName;
		this.password = password;
		this.niUserGroups = niUserGroups;
		this.scope = scope;
	}

	/**
	 * Perform the actions to create the user.
	 */
	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD, null);

		// Progress jumps straight to 100 once the adapter returns. An exception from createUser
		// ends the call before that.
		ESSNIAdapter_UserAccounts userAccountsAdapter = getAdapter(scc).getUserAccounts();
		userAccountsAdapter.createUser(this, userName, password, niUserGroups, scope, scc);

		// Done, hit the complete-ite
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
