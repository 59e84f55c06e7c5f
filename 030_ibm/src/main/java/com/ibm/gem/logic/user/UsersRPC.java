package com.ibm.gem.logic.user;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.rpc.annotations.IgnoreLogging;
import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.log.EvoLogger;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.user.tasks.CreateUserTask;
import com.ibm.gem.logic.user.tasks.DeleteUserTask;
import com.ibm.gem.logic.user.tasks.DisconnectUserTask;
import com.ibm.gem.logic.user.tasks.MapUserToRoleTask;
import com.ibm.gem.logic.user.tasks.ModifyAccessSettingsTask;
import com.ibm.gem.logic.user.tasks.ModifyPasswordTask;
import com.ibm.gem.logic.user.tasks.ResetPasswordTask;
import com.ibm.gem.logic.user.tasks.ValidateCurrentPasswordTask;
import com.ibm.gem.logic.user.tasks.ValidatePasswordTask;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * RPC exposed service for the user related RPCs.
 */
public class UsersRPC extends BaseLogic {

	/**
	 * Arguments of the password RPCs are never logged by these methods; only entry and exit names
	 * are written.
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = UsersRPC.class.toString();

	/**
	 * Task to validate the current password on the System of the current user.
	 * 
	 * @param currentPassword
	 *            - The current password to be validated.
	 * @return BaseTask - for validating the current password.
	 */
	@AuthRPCMethod
	@IgnoreLogging
	public static BaseTask validateCurrentPassword(String currentPassword) {
		// The user name comes from the session, not from the caller, so only the logged-in user's
		// own password is checked. The task is returned so the caller can follow its result.
		log.logEntry(CLASSNAME, "validateCurrentPassword");
		// - Get the username of the current user
		GemUserAuthInfo gUserAI = BaseLogic.getUserInfo();
		String userName = gUserAI.getUsername();

		// - Create the BaseTask
		ValidateCurrentPasswordTask vpt = new ValidateCurrentPasswordTask(
				userName, currentPassword);
		// - Run the task.
		addTask(vpt);
		log.logExit(CLASSNAME, "validateCurrentPassword");
		return vpt;
	}

	/**
	 * Task to validate the current password & the given New password against
	 * the password policies configured in the System of the current user.
	 * 
	 * @param currentPassword
	 *            - The current password of the user to be validated.
	 * @param newPassword
	 *            - the new password to be validated against the password
	 *            policies
	 * @return BaseTask - for validating the given password set.
	 */
	@AuthRPCMethod
	@IgnoreLogging
	public static BaseTask validatePassword(String newPassword,
			String currentPassword) {
		// The parameters arrive as (new, current), but the task takes (user, current, new). Keep
		// that order in mind when changing either side. The user name again comes from the
		// session.
		log.logEntry(CLASSNAME, "validatePassword");
		// - Get the username of the current user
		GemUserAuthInfo gUserAI = BaseLogic.getUserInfo();
		String userName = gUserAI.getUsername();

		// - Create the BaseTask
		ValidatePasswordTask vpt = new ValidatePasswordTask(userName,
				currentPassword, newPassword);
		// - Run the task.
		addTask(vpt);
		log.logExit(CLASSNAME, "validatePassword");
		return vpt;
	}

	/**
	 * Task to change the password for a given System to the New password given
	 * if the new password matches the password policies configured for the
	 * respective system the logged-in user belongs to.
	 * 
	 * @param newPassword
	 *            - the new password to be set to the System
	 * @return BaseTask - for setting the password for the System of the
	 *         currently logged-in user.
	 */
	@AuthRPCMethod
	@IgnoreLogging
	public static BaseTask modifyPassword(String newPassword) {
		// Only the logged-in user's password is changed, and no current password is taken here.
		log.logEntry(CLASSNAME, "modifyPassword");
		// - Get the username of the current user
		GemUserAuthInfo gUserAI = BaseLogic.getUserInfo();
		String userName = gUserAI.getUsername();

		// - Create the BaseTask
		ModifyPasswordTask mpt = new ModifyPasswordTask(userName, newPassword);
		// - Run the task.
		addTask(mpt);
		log.logExit(CLASSNAME, "modifyPassword");
		return mpt;
	}

	/**
	 * Get list of all defined user accounts on the authentication policy for
	 * this plex.
	 * 
	 * @param nopsi
	 *            whether to return the non-psi user accounts
	 * @return List of all user accounts on the plex authentication policy
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<UserAccount> getUsers(boolean nopsi) {
		StorageComplexContainer scc = getStorageComplexContainer();
		// The result is a new list, so callers may change it without touching the policy's own
		// collection.
		List<UserAccount> ret = new ArrayList<UserAccount>();
		if (nopsi) {
			ret.addAll(scc.getActivePolicy().getUserAccountsNopsi());
		} else {
			ret.addAll(scc.getActivePolicy().getUserAccounts());
		}
		return ret;
	}

	/**
	 * Get list of all defined user accounts on the authentication policy for
	 * this plex.
	 * 
	 * @return List of all user accounts on the plex authentication policy
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<UserAccount> getUsers() {
		// Same as getUsers(false).
		return getUsers(false);
	}

	/**
	 * get initialization information for user page
	 * 
	 * @return map with the local authentication policy, current user, HMC
	 *         states and HMC time
	 */
	@AuthRPCMethod
	public static Map<String, Object> getUserPageInitInfo() {
		log.logEntry(CLASSNAME, "getUserPageInitInfo");
		StorageComplexContainer scc = getStorageComplexContainer();
		// "currentUser" is left out when there is no session, no auth info, or no account with the
		// session's name, so callers must allow for the missing key.
		Map<String, Object> info = new HashMap<String, Object>();
		// Get LocalAuthorizationPolicy for table display
		LocalAuthenticationPolicy localPolicy = scc.getLocalAuthenticationPolicy();
		info.put("localAuthenticationPolicy", localPolicy);
		// Get the current authenticated user info
		UserSession userSession = UserSession.getInstance();
		if (userSession != null) {
			GemUserAuthInfo gemUserInfo = (GemUserAuthInfo) userSession
					.getUserAuthInfo();
			if (gemUserInfo != null) {
				String username = gemUserInfo.getUsername();
				// find the UserAccount that corresponds to the current user
				// (non-psi)
				for (UserAccount userAccount : scc.getActivePolicy()
						.getUserAccounts()) {
					// Names are compared with equals, which is case-sensitive, and the first match
					// wins.
					if (username.equals(userAccount.getName())) {
						info.put("currentUser", userAccount);
						break;
					}
				}
			}
		}
		// retrieve all hmc status and put them in the data model
		
		info.put("HMCStates", getHMCStates());
		// Server clock in milliseconds since the epoch.
		info.put("HMCTime", new Date().getTime());
		log.logExit(CLASSNAME, "getUserPageInitInfo");
		return info;
	}

	/**
	 * Retrieve user account information specific to current user and return in
	 * map.
	 * 
	 * @return map with the password minimum age, time remaining to change the
	 *         password and HMC states
	 */
	@AuthRPCMethod
	public static Map<String, Object> getUserAccountInfo() {
		log.logEntry(CLASSNAME, "getUserAccountInfo");
		StorageComplexContainer scc = getStorageComplexContainer();
		Map<String, Object> info = new HashMap<String, Object>();
		// With no container or no active policy, the map comes back empty. It has no "HMCStates"
		// entry, and the exit is not logged.
		if (scc == null || scc.getActivePolicy() == null) {
			return info;
		}

		LocalAuthenticationPolicy pol = null;

		UserSession uses = UserSession.getInstance();
		if (uses != null) {
			GemUserAuthInfo gemu = null;
			gemu = (GemUserAuthInfo) uses.getUserAuthInfo();

			if (gemu != null) {
				String username = gemu.getUsername();
				// find the UserAccount that corresponds to the current user (non-psi)
				for (UserAccount userAccount : scc.getActivePolicy().getUserAccounts()) {
					// "passwordMinAge" and "timeRemainingToChangePwd" are present only when the
					// session user is found among the policy's accounts.
					if (username.equals(userAccount.getName())) {
						// found the user we are looking for!
						long hmctime = new Date().getTime();

						long changeTimestamp = userAccount.getLastPasswordChangeTime();

						// The minimum age is read from the policy of the account's own container,
						// not from scc.
						pol = userAccount.getStorageComplexContainer()
								.getLocalAuthenticationPolicy();
						int minAge = pol.getPasswordMinAge();
						// 1000*60*60 = 3,600,000 fits in an int. The trailing 24L makes the
						// product a long, 86,400,000, and minAge * nd is then long arithmetic too.
						long nd = 1000 * 60 * 60 * 24L;

						// 24 hrs in milliseconds
						long timeRemainingToChangePwd = changeTimestamp + (minAge * nd)
								- hmctime;

						// put in the map
						info.put("passwordMinAge", minAge);
						// Example: minAge 1 and a password changed 2 hours ago gives 86,400,000 -
						// 7,200,000 = 79,200,000 ms left. Zero or negative means the minimum age
						// has passed; minAge 0 always gives zero or less.
						info.put("timeRemainingToChangePwd", timeRemainingToChangePwd);
						break;
					}
				}
			}
		}
		info.put("HMCStates", getHMCStates());
		log.logExit(CLASSNAME, "getUserAccountInfo");
		return info;
	}

	/**
	 * Retrieve HMCs states
	 * 
	 * @return "offline" or "online" for each HMC
	 */
	@AuthRPCMethod
	public static ArrayList<String> getHMCStates() {
		log.logEntry(CLASSNAME, "getHMCStates");
		// One entry per HMC, in the manager's iteration order. The list is empty when there is no
		// current storage image container.
		ArrayList<String> states = new ArrayList<String>();
		StorageImageContainer imageContainer = getCurrentStorageImageContainer();
		if (imageContainer != null) {
			HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
			Iterator<HMC> iterator = hrm.getHardwareResourceByType(HMC.class).iterator();
			HMC hmc;
			while (iterator.hasNext()) {
				hmc = iterator.next();
				// Only service_required_offline maps to "offline"; every other state is reported
				// as "online".
				if (hmc.getState().equals(HMC.HMCState.service_required_offline)) {
					states.add("offline");
				} else {
					states.add("online");
				}
			}
		}
		log.logExit(CLASSNAME, "getHMCStates");
		return states;
	}
	
	/**
	 * Map user name to new role.
	 * 
	 * @param userNames
	 * @param newRole
	 * @return map user to role task
	 */
	@AuthRPCMethod
	public static BaseTask mapUserToRole(String[] userNames, String newRole) {
		log.logEntry(CLASSNAME, "mapUserToRole");
		StorageComplexContainer scc = getStorageComplexContainer();
		// Names absent from the policy are skipped by the task, not rejected here.
		MapUserToRoleTask task = new MapUserToRoleTask(scc, userNames, newRole);
		addTask(task);
		log.logExit(CLASSNAME, "mapUserToRole");
		return task;
	}

	/**
	 * Disconnect user(s).
	 * 
	 * @param userNames
	 * @param warningMsg
	 * @return disconnect user task
	 */
	@AuthRPCMethod
	public static BaseTask disconnectUser(String[] userNames, String warningMsg) {
		log.logEntry(CLASSNAME, "disconnectUser");
		StorageComplexContainer scc = getStorageComplexContainer();
		// Names absent from the active policy are skipped by the task.
		DisconnectUserTask task = new DisconnectUserTask(scc, userNames,
				warningMsg);
		addTask(task);
		log.logExit(CLASSNAME, "disconnectUser");
		return task;
	}

	/**
	 * Delete user(s).
	 * 
	 * @param userNames
	 * @return delete user task
	 */
	@AuthRPCMethod
	public static BaseTask deleteUser(String[] userNames) {
		log.logEntry(CLASSNAME, "deleteUser");
		StorageComplexContainer scc = getStorageComplexContainer();
		DeleteUserTask task = new DeleteUserTask(scc, userNames);
		addTask(task);
		log.logExit(CLASSNAME, "deleteUser");
		return task;
	}

	/**
	 * Get information need for create user dialog
	 * 
	 * @return map with the local user names and the password minimum length
	 */
	@AuthRPCMethod
	public static Map<String, Object> getCreateUserData() {
		// Names come from the local authentication policy in its collection order, together with
		// the minimum length the dialog needs.
		LocalAuthenticationPolicy localPolicy = getStorageComplexContainer().getLocalAuthenticationPolicy();
		Collection<UserAccount> userAccounts = localPolicy.getUserAccounts();
		ArrayList<String> userNames = new ArrayList<String>();
		for (UserAccount user : userAccounts) {
			userNames.add(user.getName());
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("localAuthUserNames", userNames);
		data.put("passwordMinLength", localPolicy.getPasswordMinLength());
		return data;
	}

	@AuthRPCMethod
	@IgnoreLogging
	public static BaseTask createUser(final String userName, final String password,
			final String[] niUsrGrps) {
		// Logging is done by hand here so the password appears only as asterisks.
		EvoLogger.getLogger().logDebug(
				"Entering RPC method: createUser, Arguments: [\"" + userName
						+ "\",\"********\", " + niUsrGrps + "]");
		StorageComplexContainer scc = getStorageComplexContainer();
		// Scope is always null from this RPC. niUsrGrps must hold at least one entry, because
		// CreateUserTask reads its first element.
		CreateUserTask task = new CreateUserTask(scc, userName, password,
				niUsrGrps, null);
		addTask(task);
		EvoLogger.getLogger().logDebug("Exited RPC method: createUser");
		return task;
	}

	/**
	 * 
	 * @param userName
	 *            username of the user whose password is changed
	 * @param password
	 *            New password
	 * @return reset password task
	 */
	@AuthRPCMethod
	@IgnoreLogging
	public static BaseTask resetPassword(String userName, String password) {
		// Only the user name is logged; the password is left out.
		log.logEntry(CLASSNAME, "resetPassword", "username:" + userName);
		StorageComplexContainer scc = getStorageComplexContainer();
		ResetPasswordTask task = new ResetPasswordTask(scc, userName, password);
		addTask(task);
		log.logExit(CLASSNAME, "resetPassword");
		return task;
	}

	/**
	 * 
	 * @param userNames
	 *            usernames of the users whose access settings are changed
	 * @param access
	 *            access setting information
	 * @return modify access settings task
	 */
	@AuthRPCMethod
	public static BaseTask modifyAccessSettings(String[] userNames,
			UserAccount.AccessMode access) {
		// Arrays.toString prints the names themselves, or "null" for a null array.
		log.logEntry(CLASSNAME, "modifyAccessSettings", "usernames:"
				+ Arrays.toString(userNames) + ",accessMode:" + access);
		StorageComplexContainer scc = getStorageComplexContainer();
		ModifyAccessSettingsTask task = new ModifyAccessSettingsTask(scc,
				userNames, access);
		addTask(task);
		log.logExit(CLASSNAME, "modifyAccessSettings");
		return task;
	}

}
