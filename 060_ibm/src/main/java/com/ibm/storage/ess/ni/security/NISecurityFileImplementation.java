/*
 * Keeps the server's user accounts, user groups, security settings entry and authentication
 * policies in memory and saves each of the four by Java serialization to its own file in the
 * security database directory. After each successful write it copies the file to a ".bak" sibling,
 * which loading falls back on when the main file is missing or unreadable. One lazily built
 * instance loads all four stores at construction; when no policy file exists, a default active
 * local policy is created. Accounts, groups and policies are Vectors kept sorted for binary
 * search, and most mutating methods change memory first, write the file, then restore the previous
 * state and return a negative code if the write fails, or 0 on success. ESS policies also own JAAS
 * config, per-URL client property and trust store files, which are created, renamed or deleted
 * along with the policy.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMPort;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIDisconnectionCommunication;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.extensions.NIUserDisconnectedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIMrpdDataManager;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.resource.NIUserGroupImpl;
import com.ibm.storage.ess.ni.security.common.NIPasswordRules;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.server.NIESSNIServer;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

/**
 * This class implements the actual storage of the server's security information
 * into a local file. <BR>
 * <BR>
 * If the files do not already exist, they will be created. <BR>
 */
public class NISecurityFileImplementation extends NISecurityDatabaseHelper {
	private static final Logger logger = NILoggerFactory.getLogger(NISecurityFileImplementation.class);

	/**
	 * The first four paths name the four serialized stores. The two SURFIX constants and
	 * TRUST_STORE_FILE_SUFFIX are appended to a policy name to name that policy's files in the
	 * JAAS and trust store directories. LOGIN_CONTEXT_PREFIX plus a per-URL sequence number gives
	 * each JAAS login context its name, so the first URL of a policy gets "myEssPolicy_URL0".
	 */
	private static final String ACCOUNTS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "userAccounts",
			GROUPS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "userGroups",
			SETTINGS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "securitySettings",
			POLICYS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "authenticationPolicys",
			PATH_CIM_AGENT_ACCOUNT = "/opt/essni/etc/cimAgentUser", JAAS_CONFIG_FILE_SURFIX = "_niEssniAuth.config",
			ESS_CLIENT_PROPERTY_SURFIX = "_ibmessclientauthncfg.properties",
			TRUST_STORE_FILE_SUFFIX = "_trustStore.jks", LOGIN_CONTEXT_PREFIX = "myEssPolicy_URL";

	/**
	 * Both lists must stay sorted by the elements' natural ordering, because every lookup, insert,
	 * replace and remove goes through Collections.binarySearch. Store methods and rollbacks
	 * replace the whole Vector reference rather than editing it.
	 */
	private Vector accountsList, policysList;
	/**
	 * The generated CIM agent account lives only in this field, never in accountsList or the
	 * accounts file. It is null until createCIMAgentUserAccount runs, and getUserAccount and
	 * insertUserAccount check it before the list.
	 */
	private NIUserAccountImpl cimUserAccount;
	/**
	 * These are only initial capacities. The enforced limits are separate literals:
	 * insertUserAccount stops at 256 accounts and createPolicy at 100 policies.
	 */
	private static final int SIZE_OF_ACCT_LIST = 200, SIZE_OF_POLICY_LIST = 100;

	private Vector groupsList;
	private static final int SIZE_OF_GROUP_LIST = 20;

	/**
	 * Holds the password rules, expiry days and the passwords-hashed flag that the account methods
	 * consult; it is serialized on its own into SETTINGS_FILE.
	 */
	private NISecurityTableEntry settingsEntry;

	private static NISecurityFileImplementation singletonInstance;

	/**
	 * While generating the CIM account, every 1000 counted attempts produce an error log, and
	 * after 10000 the generation gives up.
	 */
	private int ITERATIONS_TO_TRACE_LOG = 1000, MAX_ATTEMPTS_TO_CREATE_CIM_ACCOUNT = 10000;

	/**
	 * The directories are created first so the policy file can be written, and policies load last
	 * because an absent policy file makes populatePolicysList call createPolicy, which writes a
	 * default policy straight to disk.
	 */
	private NISecurityFileImplementation() {
		createSecurityDirectory();
		populateAccountsList();
		populateGroupsList();
		populateSettingsEntry();
		populatePolicysList();
		cimUserAccount = null;
	}

	/**
	 * Synchronizing on the class means concurrent first callers build only one instance, and the
	 * constructor's disk reads finish before any caller gets it.
	 */
	public static synchronized NISecurityFileImplementation getSecurityFileImplementation() {
		if (singletonInstance == null) {
			singletonInstance = new NISecurityFileImplementation();
		}

		return singletonInstance;
	}

	@Override
	protected synchronized boolean storeAccounts(Vector accounts) {
		boolean result = true;
		Vector accountsBackup = accountsList;

		accountsList = accounts;
		accountsList.ensureCapacity(SIZE_OF_ACCT_LIST);
		clearSetMethods(accountsList);
		Collections.sort(accountsList);

		if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
			result = false;
			accountsList = accountsBackup;
		}

		return result;
	}

	@Override
	protected synchronized boolean storeGroups(Vector groups) {
		boolean result = true;
		Vector groupsBackup = groupsList;

		groupsList = groups;
		groupsList.ensureCapacity(SIZE_OF_GROUP_LIST);
		clearSetMethods(groupsList);
		Collections.sort(groupsList);

		if (!updateFile(new File(GROUPS_FILE), groupsList)) {
			result = false;
			groupsList = groupsBackup;
		}

		return result;
	}

	/**
	 * Every element must be an NIResourceImpl; anything else raises ClassCastException partway
	 * through the loop.
	 */
	private void clearSetMethods(Vector list) {
		Iterator iterator = list.iterator();

		while (iterator.hasNext()) {
			((NIResourceImpl) iterator.next()).clearSetMethods();
		}
	}

	/**
	 * The security directory is created with mkdirs, including any missing parents, while the JAAS
	 * and trust store directories use mkdir, which creates only the last path element. Failures
	 * are only logged and construction carries on.
	 */
	private void createSecurityDirectory() {
		File securityDir = new File(NISecurityDatabaseManager.SECURITY_DATABASE_DIR);
		if (!securityDir.exists()) {
			logger.debug_general("Security directory does not exist. Creating it.");
			if (!securityDir.mkdirs()) {
				logger.error("Failed to create security dir: " + securityDir.getAbsolutePath());
			}
		}

		File jaasDir = new File(NISecurityDatabaseManager.JAAS_DIR);
		if (!jaasDir.exists()) {
			logger.debug_general("JAAS directory does not exist. Creating it.");
			if (!jaasDir.mkdir()) {
				logger.error("Failed to create JAAS dir: " + jaasDir.getAbsolutePath());
			}
		}

		File trustStoreDir = new File(NISecurityDatabaseManager.TRUST_STORE_DIR);
		if (!trustStoreDir.exists()) {
			logger.debug_general("Trust store directory does not exist. Creating it.");
			if (!trustStoreDir.mkdir()) {
				logger.error("Failed to create trust store dir: " + trustStoreDir.getAbsolutePath());
			}
		}
	}

	/**
	 * Starts from an empty Vector, so a failed read leaves an empty list rather than null. A
	 * missing file or an IOException hands over to useBackupFile, which puts the .bak in place and
	 * runs this method again. A ClassNotFoundException leaves the list empty without trying the
	 * backup.
	 */
	private void populateAccountsList() {
		accountsList = new Vector(SIZE_OF_ACCT_LIST);
		ObjectInputStream in = null;
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(ACCOUNTS_FILE);
			in = new ObjectInputStream(Channels.newInputStream(fis.getChannel()));
			// The freshly read Vector is sorted again because all later searches assume the sorted
			// order.
			accountsList = (Vector) in.readObject();
			accountsList.ensureCapacity(SIZE_OF_ACCT_LIST);
			Collections.sort(accountsList);
		} catch (FileNotFoundException fnfe) {
			logger.debug_general("User accounts file does not exist");
			useBackupFile(new File(ACCOUNTS_FILE), new File(ACCOUNTS_FILE + ".bak"));
		} catch (IOException ioe) {
			logger.throwable(ioe);
			closeStream(in);
			// A null in means the ObjectInputStream constructor itself failed, for example on a
			// damaged stream header, so the raw file stream is closed here because nothing wraps
			// it.
			if (in == null && fis != null) {
				try {
					fis.close();
				} catch (IOException ex) {
					logger.throwable(ex);
				}
			}
			useBackupFile(new File(ACCOUNTS_FILE), new File(ACCOUNTS_FILE + ".bak"));
		} catch (ClassNotFoundException cnfe) {
			logger.throwable(cnfe);
		} finally {
			closeStream(in);
		}
	}

	/**
	 * Same load-or-fall-back-to-backup sequence as populateAccountsList, for the group list.
	 */
	private void populateGroupsList() {
		groupsList = new Vector(SIZE_OF_GROUP_LIST);
		ObjectInputStream in = null;

		try {
			in = new ObjectInputStream(Channels.newInputStream(new FileInputStream(GROUPS_FILE).getChannel()));
			groupsList = (Vector) in.readObject();
			groupsList.ensureCapacity(SIZE_OF_GROUP_LIST);
			Collections.sort(groupsList);
		} catch (FileNotFoundException fnfe) {
			logger.debug_general("User groups file does not exist");
			useBackupFile(new File(GROUPS_FILE), new File(GROUPS_FILE + ".bak"));
		} catch (IOException ioe) {
			logger.throwable(ioe);
			closeStream(in);
			useBackupFile(new File(GROUPS_FILE), new File(GROUPS_FILE + ".bak"));
		} catch (ClassNotFoundException cnfe) {
			logger.throwable(cnfe);
		} finally {
			closeStream(in);
		}
	}

	/**
	 * settingsEntry stays null when neither file can be read. hashPassword, getSecurityEntry and
	 * getUserAccount allow for null. modifyLocalPolicy and the update...Field methods require a
	 * non-null entry.
	 */
	private void populateSettingsEntry() {
		ObjectInputStream in = null;

		try {
			in = new ObjectInputStream(Channels.newInputStream(new FileInputStream(SETTINGS_FILE).getChannel()));
			settingsEntry = (NISecurityTableEntry) in.readObject();
		} catch (FileNotFoundException fnfe) {
			logger.debug_general("Security settings file does not exist");
			useBackupFile(new File(SETTINGS_FILE), new File(SETTINGS_FILE + ".bak"));
		} catch (IOException ioe) {
			logger.throwable(ioe);
			closeStream(in);
			useBackupFile(new File(SETTINGS_FILE), new File(SETTINGS_FILE + ".bak"));
		} catch (ClassNotFoundException cnfe) {
			logger.throwable(cnfe);
		} finally {
			closeStream(in);
		}
	}

	/**
	 * Accepts null, so callers can call it whether or not the stream was ever opened; close errors
	 * are logged, not thrown.
	 */
	private void closeStream(ObjectInputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException ex) {
				logger.throwable(ex);
			}
		}
	}

	/**
	 * The main file is deleted first because it is missing or unreadable, then the backup is
	 * renamed over it, which uses up the .bak. If the rename succeeds, the calling populate method
	 * is looked up and run again so it reads the restored file.
	 */
	private void useBackupFile(File mainFile, File backupFile) {
		mainFile.delete();
		if (backupFile.exists()) {
			logger.debug_general("Using backup file " + backupFile.getName());

			if (backupFile.renameTo(mainFile)) {
				// re-run the calling populate method now that the backup is in place
				StackTraceElement[] stackTrace = new Throwable().getStackTrace();

				try {
					Method method = NISecurityFileImplementation.class
							.getDeclaredMethod(stackTrace[1].getMethodName(), null);

					// The re-run cannot loop: the .bak has just been renamed away, so a second
					// failure reaches the "No backup file" branch instead of renaming again.
					method.invoke(this, null);
				} catch (SecurityException e) {
					logger.throwable(e);
				} catch (NoSuchMethodException e) {
					logger.throwable(e);
				} catch (IllegalArgumentException e) {
					logger.throwable(e);
				} catch (IllegalAccessException e) {
					logger.throwable(e);
				} catch (InvocationTargetException e) {
					logger.throwable(e);
				}
			} else
				logger.error("Couldn't rename file!");
		} else
			logger.error("No backup file " + backupFile.getName());
	}

	/**
	 * Overwrites the whole file with one serialized object, then refreshes its .bak copy. Only a
	 * failure to write the main file makes the result false; a failed backup copy is logged inside
	 * backupFile and otherwise ignored.
	 */
	private boolean updateFile(File filePointer, Object objectToUse) {
		boolean result = true;

		ObjectOutputStream out = null;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filePointer.getAbsolutePath());
			out = new ObjectOutputStream(Channels.newOutputStream(fos.getChannel()));
			out.writeObject(objectToUse);
			out.flush();
			// Closing here, before the backup copy, makes sure every byte has reached the file;
			// out is set to null so the finally block does not close it again.
			out.close();
			out = null;

			// The copy is taken only after the main file is complete, so the .bak always holds the
			// last fully written content.
			backupFile(filePointer);
		} catch (FileNotFoundException fnfe) {
			logger.throwable(fnfe);
			result = false;
		} catch (IOException ioe) {
			logger.throwable(ioe);
			result = false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			} else if (fos != null && !result) {
				try {
					fos.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
		}

		return result;
	}

	/**
	 * Returns false when the source file does not exist or the copy throws; the copy goes to the
	 * absolute path with ".bak" appended.
	 */
	private boolean backupFile(File filePointer) {
		boolean result = false;

		if (filePointer.exists()) {
			String backupPath = filePointer.getAbsolutePath() + ".bak";

			try {
				copyFile(filePointer, new File(backupPath));
				result = true;
			} catch (IOException e) {
				logger.error("Failed to copy " + filePointer.getName());
				logger.throwable(e);
			}
		}

		return result;
	}

	/**
	 * The list must already be sorted. Collections.binarySearch returns -(insertionPoint) - 1 when
	 * the key is absent, so the insertion point is recovered as -(index + 1); for example an index
	 * of -3 gives insertion point 2. An element that compares equal to an existing one is rejected
	 * with false.
	 */
	private boolean addToList(Vector listToUse, Object objectToUse) {
		boolean result = true;

		int index = Collections.binarySearch(listToUse, objectToUse);

		if (index < 0) {
			int insertionPoint = Math.abs(index + 1);

			((NIResourceImpl) objectToUse).clearSetMethods();
			listToUse.add(insertionPoint, objectToUse);
		} else
			result = false;

		return result;
	}

	/**
	 * Matching is by compareTo, so the new object takes the slot of the element it compares equal
	 * to; it fails when no such element exists.
	 */
	private boolean updateList(Vector listToUse, Object objectToUse) {
		boolean result = true;

		int index = Collections.binarySearch(listToUse, objectToUse);

		if (index >= 0) {
			((NIResourceImpl) objectToUse).clearSetMethods();
			listToUse.set(index, objectToUse);
		} else
			result = false;

		return result;
	}

	/**
	 * Returns the raw binarySearch result: zero or more is the position, negative means absent.
	 */
	private int findInList(Vector listToUse, Object objectToSearch) {
		int index = Collections.binarySearch(listToUse, objectToSearch);

		return index;
	}

	/**
	 * Removes the element that compares equal to the argument, not necessarily the same instance;
	 * a miss is logged as an error and returns false.
	 */
	private boolean removeFromList(Vector listToUse, Object objectToUse) {
		boolean result = true;

		int index = Collections.binarySearch(listToUse, objectToUse);

		if (index >= 0)
			listToUse.remove(index);
		else {
			logger.error("removeFromList failed");
			result = false;
		}

		return result;
	}

	// ********************************************************************************************************************************************//
	// User account methods //
	// ********************************************************************************************************************************************//
	@Override
	protected synchronized int insertUserAccount(NIUserAccount userAccount) {
		int result = 0;
		if (!NISecurityUtil.isAuditorSupported() && hasUserGroup(userAccount, "Auditor")) {
			result = -1099688405;
		} else if (cimUserAccount != null && userAccount.getName().equals(cimUserAccount.getName())) {
			result = -1099689598;
		} else {
			// Hashing happens before insertion, so the stored object and the file both hold the
			// hash whenever the settings ask for hashed passwords.
			hashPassword(userAccount);
			// Because the cap is checked before the duplicate test, a full list of 256 accounts
			// returns the cap code even for a name that already exists.
			if (accountsList.size() < 256)
				if (addToList(accountsList, userAccount)) {
					if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
						removeFromList(accountsList, userAccount);
						result = -1099689594;
					}
				} else
					result = -1099689598;
			else
				result = -1099689593;
		}
		return result;
	}

	/**
	 * Hashes only when the settings say passwords are hashed and the account has no hashed
	 * password yet, so an already hashed account is not hashed a second time.
	 */
	private void hashPassword(NIUserAccount userAccount) {

		if (settingsEntry != null) {
			if (settingsEntry.arePasswordsHashed()) {
				if (((NIUserAccountImpl) userAccount).getHashedPassword() == null) {
					((NIUserAccountImpl) userAccount).hashPassword();
				}
			}
		} else
			logger.error("Unable to check if we need to hash account: " + userAccount.getName()
					+ ", due to settings entry being null");
	}

	@Override
	protected synchronized int deleteUserAccount(String userAccount) {
		int result = 0;
		NIUserAccount previousVersion = getUserAccount(userAccount);

		if (removeFromList(accountsList, previousVersion)) {
			if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
				addToList(accountsList, previousVersion);
				result = -1099689594;
			}
		} else
			result = -1099689600;

		// disconnect this user account if any.
		if (result == 0) {
			try {
				NICommunicationServer.getInstanceOf().disconnectClient(userAccount);
			} catch (IOException e) {
				logger.warning("Failed to disconnect user: " + userAccount + " after the userAccount deleted.");
				logger.throwable(e);
			}
		}

		return result;
	}

	/**
	 * Determines if the specified user is the last admin account the system has.
	 * 
	 * @param userName
	 *            The user name.
	 * @return true if the user is the last admin user; false otherwise.
	 */
	@Override
	public boolean isUserTheLastAdminAccount(String userName) {
		// A null scope means accounts from every resource scope are counted; the CIM account is
		// not in accountsList, so it never counts as an administrator here.
		NIUserAccount[] accounts = getUserAccounts("Administrator", null);

		return accounts != null && accounts.length == 1 && accounts[0].getName().equals(userName);
	}

	@Override
	protected synchronized int updateUserAccount(String userAccountName, NIUserAccount userAccount) {
		int result = 0;
		NIUserAccount previousVersion = getUserAccount(userAccountName);

		// The passed account is hashed before any check, so it is modified even when the update is
		// later rejected.
		hashPassword(userAccount);
		if (userAccountName.equals(userAccount.getName())) {
			if (!NISecurityUtil.isAuditorSupported()
					&& hasUserGroup(userAccount, "Auditor")) {
				result = -1099688405;
			} else if (updateList(accountsList, userAccount)) {
				if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
					updateList(accountsList, previousVersion);
					result = -1099689594;
				}
			} else
				result = -1099689600;
		} else { // Name changes
			// Searching with the new account looks up the new name; a hit means another account
			// already uses it.
			int idx = findInList(accountsList, userAccount);
			if (idx >= 0)
				result = -1099689598;
			else if (!NISecurityUtil.isAuditorSupported() && hasUserGroup(userAccount, "Auditor"))
				result = -1099688405;
			else { // Does previous version of user exist?
				idx = findInList(accountsList, previousVersion);
				if (idx >= 0) {
					((NIResourceImpl) userAccount).clearSetMethods();
					removeFromList(accountsList, previousVersion);
					addToList(accountsList, userAccount);

					if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
						// Rollback runs in reverse: the renamed account comes out first, then the
						// previous version goes back in.
						removeFromList(accountsList, userAccount);
						addToList(accountsList, previousVersion);
						result = -1099689594;
					}
				} else
					result = -1099689600;
			}
		}

		return result;
	}

	@Override
	public synchronized NIUserAccount getUserAccount(String userAccount) {
		NIUserAccount result = null;

		if (cimUserAccount != null && userAccount.equals(cimUserAccount.getName())) { // first, check if it's the CIM agent
			result = (NIUserAccount) cimUserAccount.clone();
		} else {
			int index = Collections.binarySearch(accountsList, new NIUserAccountImpl(userAccount, ""));

			if (index >= 0)
				result = (NIUserAccount) ((NIUserAccountImpl) accountsList.get(index)).clone();
		}

		// populate days left before password expires
		if (result != null) {
			int leftDaysBeforeExpire;
			// A value of 0, or no settings entry, means passwords never expire; this is reported
			// as 9999 days.
			if (settingsEntry == null || settingsEntry.getDaysToExpire() == 0) { // never expire.
				leftDaysBeforeExpire = 9999;
			} else {
				// Whole days since the last password change, with integer division dropping
				// partial days, so 36 hours counts as 1. With 90 days to expire, a change 10 days
				// ago leaves 80, and one 100 days ago gives -10, which is clamped to 0.
				long daysPasswordUsed = (new Date().getTime() - result.getPasswordChangedDate().getTime())
						/ (1000 * 60 * 60 * 24);
				leftDaysBeforeExpire = (int) (settingsEntry.getDaysToExpire() - daysPasswordUsed);
				if (leftDaysBeforeExpire < 0) {
					leftDaysBeforeExpire = 0;
				}
			}

			((NIUserAccountImpl) result).setDaysToExpire(leftDaysBeforeExpire);
		}

		return result;
	}

	@Override
	public synchronized Vector getAllUserAccounts() {
		Vector result = new Vector(accountsList.size());
		Iterator iterator = accountsList.iterator();

		while (iterator.hasNext())
			result.add(((NIUserAccountImpl) iterator.next()).clone());

		return result;
	}

	@Override
	public synchronized Vector getAllUserAccountNames() {
		Vector allUserAccountNames = new Vector(accountsList.size());

		for (int i = 0; i < accountsList.size(); i++)
			allUserAccountNames.add(((NIUserAccount) accountsList.get(i)).getName());

		return allUserAccountNames;
	}

	@Override
	public synchronized int getNumUserAccounts() {
		return accountsList.size();
	}

	// ********************************************************************************************************************************************//
	// User group methods //
	// ********************************************************************************************************************************************//
	@Override
	protected synchronized int insertUserGroup(NIUserGroup userGroup) {
		int result = 0;

		if (addToList(groupsList, userGroup)) {
			if (!updateFile(new File(GROUPS_FILE), groupsList)) {
				removeFromList(groupsList, userGroup);
				result = -1099689594;
			}
		} else
			result = -1099689591;

		return result;
	}

	@Override
	protected synchronized int deleteUserGroup(String userGroup) {
		int result = 0;
		NIUserGroup previousVersion = getUserGroup(userGroup);

		if (removeFromList(groupsList, previousVersion)) {
			if (!updateFile(new File(GROUPS_FILE), groupsList)) {
				addToList(groupsList, previousVersion);
				result = -1099689594;
			}
		} else
			result = -1099689599;

		return result;
	}

	@Override
	protected synchronized int updateUserGroup(NIUserGroup userGroup) {
		int result = 0;
		NIUserGroup previousVersion = getUserGroup(userGroup.getName());

		if (updateList(groupsList, userGroup)) {
			if (!updateFile(new File(GROUPS_FILE), groupsList)) {
				updateList(groupsList, previousVersion);
				result = -1099689594;
			}
		} else
			result = -1099689599;

		return result;
	}

	@Override
	public synchronized NIUserGroup getUserGroup(String userGroup) {
		NIUserGroup result = null;
		int index = Collections.binarySearch(groupsList, new NIUserGroupImpl(userGroup, "", new String[] {}));

		if (index >= 0)
			result = (NIUserGroup) ((NIUserGroupImpl) groupsList.get(index)).clone();

		return result;
	}

	@Override
	public synchronized Vector getAllUserGroups() {
		Vector result = new Vector(groupsList.size());
		Iterator iterator = groupsList.iterator();

		while (iterator.hasNext())
			result.add(((NIUserGroupImpl) iterator.next()).clone());

		return result;
	}

	@Override
	public synchronized Vector getAllUserGroupNames() {
		Vector allUserGroupNames = new Vector(groupsList.size());

		for (int i = 0; i < groupsList.size(); i++)
			allUserGroupNames.add(((NIUserGroup) groupsList.get(i)).getName());

		return allUserGroupNames;
	}

	@Override
	public synchronized int getNumUserGroups() {
		return groupsList.size();
	}

	// ********************************************************************************************************************************************//
	// Security table entry methods //
	// ********************************************************************************************************************************************//
	@Override
	protected synchronized int insertSecurityEntry(NISecurityTableEntry securityEntry) {
		int result = 0;

		NISecurityTableEntry previousVersion = settingsEntry;
		settingsEntry = securityEntry;

		if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
			settingsEntry = previousVersion;
			result = -1099689594;
		}

		return result;
	}

	@Override
	protected synchronized int deleteSecurityEntry() {
		int result = 0;

		NISecurityTableEntry previousVersion = settingsEntry;
		settingsEntry = null;

		if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
			settingsEntry = previousVersion;
			result = -1099689594;
		}

		return result;
	}

	@Override
	protected synchronized int updateSecurityEntry(NISecurityTableEntry securityEntry) {
		int result = 0;

		NISecurityTableEntry previousVersion = settingsEntry;

		// Internal fields - we can't change them here
		if (settingsEntry != null) {
			securityEntry.setOutOfSyncHMCs(settingsEntry.getOutOfSyncHMCs());
			securityEntry.setPasswordsHashed(settingsEntry.arePasswordsHashed());
			securityEntry.setSingleLocalReset(settingsEntry.getSingleLocalReset());
		}
		settingsEntry = securityEntry;

		if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
			settingsEntry = previousVersion;
			result = -1099689594;
		}

		return result;
	}

	@Override
	protected synchronized int updateOutOfSyncHMCsField(boolean outOfSyncHMCs) {
		int result = 0;

		NISecurityTableEntry previousVersion = (NISecurityTableEntry) settingsEntry.clone();
		settingsEntry.setOutOfSyncHMCs(outOfSyncHMCs);

		if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
			settingsEntry = previousVersion;
			result = -1099689594;
		}

		return result;
	}

	@Override
	protected synchronized int udpatePasswordsHashedField(boolean pwdsHashed) {
		int result = 0;

		NISecurityTableEntry previousVersion = (NISecurityTableEntry) settingsEntry.clone();
		settingsEntry.setPasswordsHashed(pwdsHashed);

		if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
			settingsEntry = previousVersion;
			result = -1099689594;
		}

		return result;
	}

	@Override
	protected synchronized int updateSingleLocalResetField(boolean singleLocalReset) {
		int result = 0;

		NISecurityTableEntry previousVersion = (NISecurityTableEntry) settingsEntry.clone();
		settingsEntry.setSingleLocalReset(singleLocalReset);

		if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
			settingsEntry = previousVersion;
			result = -1099689594;
		}

		return result;
	}

	@Override
	public synchronized NISecurityTableEntry getSecurityEntry() {
		NISecurityTableEntry result = null;

		if (settingsEntry != null) {
			result = (NISecurityTableEntry) settingsEntry.clone();
		}

		return result;
	}

	/**
	 * FileOutputStream creates or truncates the target, and transferFrom copies the source's size
	 * in bytes from position 0.
	 */
	private static void copyFile(File inputFile, File outputFile) throws IOException {
		FileChannel inChannel = null, outChannel = null;

		try {
			inChannel = new FileInputStream(inputFile).getChannel();
			outChannel = new FileOutputStream(outputFile).getChannel();
			outChannel.transferFrom(inChannel, 0, inChannel.size());
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}

	// ********************************************************************************************************************************************//
	// CIM agent related methods //
	// ********************************************************************************************************************************************//
	@Override
	public int createCIMAgentUserAccount() {
		int result = 0;
		StringBuffer bufSymbols = new StringBuffer(NIPasswordRules.getAllowableAlphaNumerics());

		int lenSymbols = bufSymbols.length();
		StringBuffer bufAlphabetics = new StringBuffer();
		char symbol = '\0';

		// create alphabetic string
		for (int i = 0; i < lenSymbols; i++) {
			symbol = bufSymbols.charAt(i);
			if (!Character.isDigit(symbol))
				bufAlphabetics.append(symbol);
		}

		Random random = new SecureRandom();
		String tmpUserName = "";
		String tmpPassword = "";
		// This fixed string is passed as the account's constructor password, so it must also
		// satisfy the rules for the generated name, as the loop condition checks.
		String historyPassword = "hist0ryPassword1";

		// generate random user names and passwords of 6 to 16 characters until they pass the password rules
		int iteration = 0;
		int attempts = 0;
		do {
			// iteration resets after each log, so the log repeats every 1000 counted attempts
			// while generation keeps failing.
			if (iteration == ITERATIONS_TO_TRACE_LOG) {
				logger.error("Cannot generate CIM account " + tmpUserName);
				logger.error("Current settings: " + settingsEntry.toString());
				iteration = 0;
			}

			// avoid infinite loop
			if (attempts == MAX_ATTEMPTS_TO_CREATE_CIM_ACCOUNT) {
				result = -1099689579;
				logger.error("Failed to generate CIM user account, Error code:" + Integer.toHexString(result));

				return result;
			}

			// nextInt(11) returns 0 to 10, so names and passwords are 6 to 16 characters long.
			int lenUserName = random.nextInt(11) + 6;
			int lenPassword = random.nextInt(11) + 6;
			tmpUserName = getRandomString(random, bufSymbols, lenUserName);

			// skip a user name that by chance already exists in the DB
			if (getUserAccount(tmpUserName) != null)
				continue;

			// form user's password which starts and ends with alphabetic char
			tmpPassword = getRandomString(random, bufAlphabetics, 1) + getRandomString(random, bufSymbols, lenPassword - 2)
					+ getRandomString(random, bufAlphabetics, 1);
			// Only attempts that produced a password are counted; names skipped as already
			// existing do not count.
			++iteration;
			++attempts;
		} while (!NIPasswordRules.isPasswordFormatValid(tmpPassword, tmpUserName, settingsEntry.getPasswordMinLength())
				|| !NIPasswordRules.isPasswordFormatValid(historyPassword, tmpUserName, settingsEntry.getPasswordMinLength()));

		logger.debug_general("The random CIM user account generated is " + tmpUserName);
		// The account is set before the file is written, so it exists in memory even when writing
		// the file fails and the error code is returned.
		cimUserAccount = new NIUserAccountImpl(tmpUserName, historyPassword,
				new String[] { "Administrator" });
		cimUserAccount.setPassword(tmpPassword);
		cimUserAccount.setPasswordExpired(false);

		// store them into the CIM agent account file
		try {
			FileWriter out = new FileWriter(PATH_CIM_AGENT_ACCOUNT);
			try {
				out.write(tmpUserName + "\n");
				out.write(tmpPassword);
			} finally {
				out.close();
			}

			// exec starts chmod, restricting the file to owner read only; the process is not
			// waited for.
			Runtime.getRuntime().exec("chmod 400 " + PATH_CIM_AGENT_ACCOUNT);
		} catch (IOException e) {
			result = -1099689582;
			logger.error(
					"Failed to store the new generated CIM user account, Error code:" + Integer.toHexString(result));
			logger.throwable(e);
		}

		return result;
	}

	@Override
	public void deleteCIMAgentUserAccountFile() {
		File f = new File(PATH_CIM_AGENT_ACCOUNT);

		if (f.exists())
			f.delete();
	}

	@Override
	public boolean isCIMAgentUserAccount(String userAccountName) {
		boolean rc = false;

		if (cimUserAccount != null && userAccountName != null) {
			rc = userAccountName.equals(cimUserAccount.getName());
		}

		return rc;
	}

	/**
	 * Each character is picked uniformly from the buffer, and a length of 0 gives an empty string.
	 * An empty buffer makes Random.nextInt(0) throw IllegalArgumentException.
	 */
	private String getRandomString(Random random, StringBuffer strBuffer, int length) {
		StringBuffer resultBuffer = new StringBuffer();

		int range = strBuffer.length();

		for (int i = 0; i < length; i++)
			resultBuffer.append(strBuffer.charAt(random.nextInt(range)));

		return resultBuffer.toString();
	}

	// ********************************************************************************************************************************************//
	// Authentication policy methods //
	// ********************************************************************************************************************************************//

	@Override
	public synchronized Vector getPolicys() {
		return getPolicys(false);
	}

	@Override
	public synchronized Vector getPolicys(boolean forCopy) {
		Vector policys = new Vector(policysList.size());
		for (int i = 0; i < policysList.size(); ++i) {
			NIAuthenticationPolicy tmpPolicy = (NIAuthenticationPolicy) policysList.get(i);
			policys.add(repopulatePayloadOfPolicy(tmpPolicy, forCopy));
		}
		return policys;
	}

	@Override
	public synchronized Vector getPolicys(NIAuthenticationPolicyID[] policyIDs) {
		return getPolicys(policyIDs, false);
	}

	@Override
	public Vector getPolicys(NIAuthenticationPolicyID[] policyIDs, boolean forCopy) {
		Vector policys = new Vector(policyIDs.length);
		for (int i = 0; i < policyIDs.length; ++i) {
			policys.add(getPolicy(policyIDs[i], forCopy));
		}
		return policys;
	}

	@Override
	public synchronized NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID policyID) {
		return getPolicy(policyID, false);
	}

	/**
	 * A linear scan comparing IDs with equals, rather than binary search; a null or unknown ID
	 * ends in repopulatePayloadOfPolicy(null), which returns null.
	 */
	private synchronized NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID policyID, boolean forCopy) {
		NIAuthenticationPolicy policy = null;

		if (policyID != null) {
			for (int i = 0; i < policysList.size(); ++i) {
				NIAuthenticationPolicy tmpPolicy = (NIAuthenticationPolicy) policysList.get(i);
				if (tmpPolicy.getID().equals(policyID)) {
					policy = tmpPolicy;
					break;
				}
			}
		}

		return repopulatePayloadOfPolicy(policy, forCopy);
	}

	@Override
	public synchronized NIAuthenticationPolicy getActivePolicy() {
		NIAuthenticationPolicy activePolicy = null;

		for (int i = 0; i < policysList.size(); ++i) {
			NIAuthenticationPolicy tmpPolicy = (NIAuthenticationPolicy) policysList.get(i);
			if (tmpPolicy.isActive()) {
				activePolicy = tmpPolicy;
				break;
			}
		}

		return repopulatePayloadOfPolicy(activePolicy, false);
	}

	/**
	 * Only ESS policies have files; any other policy type is a no-op.
	 */
	private void createConfigFiles(NIAuthenticationPolicy policy) throws IOException {
		if (policy instanceof NIEssAuthenticationPolicy) {
			createJaasConfigFiles((NIEssAuthenticationPolicyImpl) policy); // overwrites any original JAAS config file.
			createTrustStoreFile((NIEssAuthenticationPolicyImpl) policy); // overwrites any original trust store file.
		}
	}

	@Override
	protected synchronized int createPolicy(NIAuthenticationPolicy policy) {
		int result = 0;
		if (policysList.size() < 100) {
			if (addToList(policysList, policy)) {
				try {
					createConfigFiles(policy);
					// createConfigFiles changed fields on the object already in the list, so
					// updateList stores it again and clears its set-method tracking.
					updateList(policysList, policy);
				} catch (IOException ioe) {
					logger.throwable(ioe);
					removeFromList(policysList, policy);
					return -1099689594;
				}
				if (!updateFile(new File(POLICYS_FILE), policysList)) {
					removeFromList(policysList, policy);
					result = -1099689594;
				}
			} else
				result = -1099689579;
		} else
			result = -1099689578;
		return result;
	}

	@Override
	protected synchronized int deletePolicy(NIAuthenticationPolicyID policyID) {
		int result = 0;
		Vector backupPolicysList = (Vector) policysList.clone();

		NIAuthenticationPolicy policyToRemove = getPolicy(policyID);

		if (policyToRemove != null && removeFromList(policysList, policyToRemove)) {
			if (!updateFile(new File(POLICYS_FILE), policysList)) {
				policysList = backupPolicysList;
				result = -1099689594;
			} else if (policyToRemove instanceof NIEssAuthenticationPolicy) {
				removeJaasConfigFiles((NIEssAuthenticationPolicyImpl) policyToRemove);
				removeTrustStoreFile((NIEssAuthenticationPolicyImpl) policyToRemove);
				closePorts((NIEssAuthenticationPolicy) policyToRemove);
			}
		} else
			result = -1099689577;

		return result;
	}

	/**
	 * Disables each authentication URL's port for its host, with IPv6 brackets stripped, so
	 * "[fe80::1]" becomes "fe80::1". URL.getPort returns -1 when the URL has no explicit port, and
	 * such URLs are only logged.
	 */
	private void closePorts(NIEssAuthenticationPolicy policy) {
		if (policy != null) {
			List urlList = policy.getAuthenticationServiceURLs();
			for (int urlIndex = 0; urlIndex < urlList.size(); urlIndex++) {
				URL url = (URL) urlList.get(urlIndex);
				int port = url.getPort();
				String ip = url.getHost().replace("[", "").replace("]", "");
				if (port > 0) {
					logger.debug_general("Disabling port: " + port + " ip: " + ip);
					NIEKMPort.disable(ip, port);
				} else {
					logger.debug_general("Cannot close port, invalid port: " + port);
				}
			}
		}
	}

	@Override
	public synchronized int modifyPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationPolicy policy) {
		return modifyPolicy(policyID, policy, false);
	}

	/**
	 * Modifies a policy. For an ESS policy, temp marks a temporary activation,
	 * in which case an active local administrator is not checked and disconnected.
	 * 
	 * @param policyID
	 * @param policy
	 * @param temp
	 * @return 0 on success, an error code otherwise
	 */
	@Override
	public synchronized int modifyPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationPolicy policy, boolean temp) {
		int result = 0;
		// Local and ESS policies have their own handlers; any other type is a plain
		// remove-and-insert with list rollback.
		if (policy instanceof NILocalAuthenticationPolicy)
			result = modifyLocalPolicy(policyID, (NILocalAuthenticationPolicy) policy);
		else if (policy instanceof NIEssAuthenticationPolicy)
			result = modifyEssPolicy(policyID, (NIEssAuthenticationPolicy) policy, temp);
		else {
			Vector backupPolicysList = (Vector) policysList.clone();
			NIAuthenticationPolicy previousVersion = getPolicy(policyID);
			if (previousVersion != null && removeFromList(policysList, previousVersion)) {
				// addToList fails when the new policy compares equal to another policy still in
				// the list, and the backup list is then restored.
				if (addToList(policysList, policy)) {
					if (!updateFile(new File(POLICYS_FILE), policysList)) {
						policysList = backupPolicysList;
						result = -1099689594;
					}
				} else {
					policysList = backupPolicysList;
					result = -1099689579;
				}
			} else {
				result = -1099689577;
			}
		}
		return result;
	}

	/**
	 * Steps in order: remove the stored version and close its ports, insert the new version,
	 * delete the old JAAS files, then write or rename the trust store and write new JAAS files.
	 * Next it carries over the active flag, stores the updated object and saves. If the policy is
	 * active, the new authenticator is installed and, unless the activation is temporary, a
	 * changed local administrator is disconnected.
	 */
	private synchronized int modifyEssPolicy(NIAuthenticationPolicyID policyID, NIEssAuthenticationPolicy policy, boolean isTemporarilyActivated) {
		int result = 0;
		NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) policy;
		Vector backupPolicysList = (Vector) policysList.clone();
		NIEssAuthenticationPolicyImpl previousVersion = (NIEssAuthenticationPolicyImpl) getPolicy(policyID);
		if (previousVersion != null && removeFromList(policysList, previousVersion)) {
			// close the port opened by ESSNI
			closePorts(previousVersion);

			if (addToList(policysList, essPolicy)) {
				// remove original config files.
				removeJaasConfigFiles(previousVersion);
				try {
					// modify trust store first, because the JAAS config file needs to use this
					// trust store location.
					modifyTrustStoreFile(essPolicy, previousVersion.getTrustStoreLocationOnHMC());
					// modify original JAAS config files.
					createJaasConfigFiles(essPolicy);
				} catch (IOException ioe) { // rollback
					// Rollback here restores only the policy list; files already deleted or
					// written stay as they are.
					policysList = backupPolicysList;
					return -1099689594;
				}
				// active status does not depend on the policy table.
				essPolicy.setActive(previousVersion.isActive());
				// The setters called during file creation and setActive changed the object already
				// in the list; updateList stores it again with its set-method tracking cleared.
				updateList(policysList, essPolicy);
				if (!updateFile(new File(POLICYS_FILE), policysList)) { // rollback
					policysList = backupPolicysList;
					result = -1099689594;
				}
				else if (essPolicy.isActive()){
					updateClientAuthenticator(essPolicy.getAuthenticator());
					if (!isTemporarilyActivated){
						// check user's account, disconnect user if necessary
						checkActiveLocalAdmin(previousVersion, essPolicy);
					}
				}
			} else {
				policysList = backupPolicysList; // rollback
				result = -1099689579;
			}
		} else {
			result = -1099689577;
		}
		return result;
	}

	/**
	 * A local policy carries the whole account list and settings entry, which replace the current
	 * stores. The accounts, settings and policy files are written in that order, and the || stops
	 * at the first failed write. On any failure all three in-memory values go back to their
	 * backups; the active flag always comes from the stored version.
	 */
	private synchronized int modifyLocalPolicy(NIAuthenticationPolicyID policyID, NILocalAuthenticationPolicy policy) {
		int result = 0;
		NILocalAuthenticationPolicyImpl localPolicy = (NILocalAuthenticationPolicyImpl) policy;

		Vector backupAccountsList = (Vector) accountsList.clone();
		Vector backupPolicysList = (Vector) policysList.clone();
		NISecurityTableEntry backupSettingsEntry = (NISecurityTableEntry) settingsEntry.clone();

		NIAuthenticationPolicy previousVersion = getPolicy(policyID);
		if (previousVersion != null && removeFromList(policysList, previousVersion)) {
			localPolicy.setActive(previousVersion.isActive());
			if (addToList(policysList, localPolicy)) {
				// Most user accounts, settings will stay the same and that's actually ok.
				// This is simpler than comparison.
				accountsList = localPolicy.getUserAccountsVector();
				settingsEntry = localPolicy.getSecuritySettings();
				if (!updateFile(new File(ACCOUNTS_FILE), accountsList)
						|| !updateFile(new File(SETTINGS_FILE), settingsEntry)
						|| !updateFile(new File(POLICYS_FILE), policysList)) {
					result = -1099689594;
				}
			} else {
				result = -1099689579;
			}
		} else {
			result = -1099689577;
		}

		// rollback
		if (result != 0) {
			accountsList = backupAccountsList;
			settingsEntry = backupSettingsEntry;
			policysList = backupPolicysList;
		}
		return result;
	}

	@Override
	protected synchronized int activatePolicy(NIAuthenticationPolicyID policyID) {
		int result = 0;

		NIAuthenticationPolicyImpl policyToActivate = (NIAuthenticationPolicyImpl) getPolicy(policyID);
		if (policyToActivate == null) {
			return -1099689577;
		}

		if (!policyToActivate.isActive()) {
			NIAuthenticationPolicyImpl policyToDeactivate = (NIAuthenticationPolicyImpl) getActivePolicy();
			Vector previousPolicys = (Vector) policysList.clone();

			policyToActivate.setActive(true);
			policyToDeactivate.setActive(false);

			// Both copies replace their stored entries through compareTo matching; if either
			// cannot be found, the whole list is restored.
			if (updateList(policysList, policyToDeactivate) && updateList(policysList, policyToActivate)) {
				if (!updateFile(new File(POLICYS_FILE), policysList)) {
					policysList = previousPolicys;
					result = -1099689594;
				}
			} else {
				policysList = previousPolicys;
				result = -1099689577;
			}

			if (result == 0) { // Activation successful
				updateClientAuthenticator(policyToActivate.getAuthenticator());

				// update authentication policy for MRPD data here.
				NIMrpdData data = NIMrpdDataManager.getInstance().getMrpdData();
				// The MRPD policy type is set to 1 for an ESS policy and 0 for a local one;
				// policies of other types leave it unchanged.
				if (data != null && data instanceof NIMrpdHMCData) {
					if (policyToActivate instanceof NIEssAuthenticationPolicyImpl) {
						logger.debug_general("Policy switched to remote for MRPD data.");
						((NIMrpdHMCData) data).updatePolicyType(1);
					} else if (policyToActivate instanceof NILocalAuthenticationPolicyImpl) {
						logger.debug_general("Policy switched to local for MRPD data.");
						((NIMrpdHMCData) data).updatePolicyType(0);
					}
				}

				// reconnect clients in the background so they authenticate against the new policy
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							try {
								Thread.currentThread().sleep(200);
							} catch (InterruptedException ie) {
							}
							NICommunicationServer server = NICommunicationServer.getInstanceOf();
							// Holding the server's monitor keeps stop, disconnect and restart
							// together for other code that synchronizes on the server.
							// Incoming connections are accepted again even if the disconnect fails.
							synchronized (server) {
								server.stopAcceptIncomingConnection();
								try {
									// do not disconnect CIM agent when policy changes
									server.disconnectAllExceptCIMClient();
								} finally {
									server.startAcceptIncomingConnection();
								}
							}
						} catch (IOException e) {
							logger.error("Failed to disconnect clients after policy activation.");
							logger.throwable(e);
						}
					}
				}).start();
			}
		}
		return result;
	}

	/**
	 * Any exception is logged and swallowed, so a policy change that is already saved stays in
	 * effect even if the authenticator is not installed.
	 */
	private void updateClientAuthenticator(NIClientAuthenticator authenticator) {
		try {
			NIESSNIServer.getInstanceOf().setClientAuthenticator(authenticator);
		} catch (Exception e) {
			logger.error("failed to get instance of NIESSNIServer.");
			logger.throwable(e);
		}
	}

	/**
	 * When only the .bak exists, opening the main file throws FileNotFoundException, and
	 * useBackupFile moves the .bak into place and runs this method again. When neither exists, a
	 * local policy with the ID "initialPolicy" is created active and saved through createPolicy.
	 */
	private void populatePolicysList() {
		policysList = new Vector(SIZE_OF_POLICY_LIST);
		ObjectInputStream in = null;

		// if there is no authentication policy file, we create a default policy.
		if (new File(POLICYS_FILE).exists() || new File(POLICYS_FILE + ".bak").exists()) {
			try {
				in = new ObjectInputStream(Channels.newInputStream(new FileInputStream(POLICYS_FILE).getChannel()));
				policysList = (Vector) in.readObject();
				policysList.ensureCapacity(SIZE_OF_POLICY_LIST);
				Collections.sort(policysList);
			} catch (FileNotFoundException fnfe) {
				logger.debug_general("authentication policy file does not exist");
				useBackupFile(new File(POLICYS_FILE), new File(POLICYS_FILE + ".bak"));
			} catch (IOException ioe) {
				logger.throwable(ioe);
				closeStream(in);
				useBackupFile(new File(POLICYS_FILE), new File(POLICYS_FILE + ".bak"));
			} catch (ClassNotFoundException cnfe) {
				logger.throwable(cnfe);
			} finally {
				closeStream(in);
			}
		} else { // As there is no backup policy, create a default local policy.
			NILocalAuthenticationPolicyImpl localPolicy = new NILocalAuthenticationPolicyImpl(
					new NIAuthenticationPolicyID("initialPolicy"));
			localPolicy.setActive(true);
			createPolicy(localPolicy);
		}
	}

	@Override
	protected boolean storePolicys(Vector policys) {
		return storePolicys(policys, false);
	}

	@Override
	protected boolean storePolicys(Vector policys, boolean createConfigFiles) {
		boolean result = true;
		Vector policysBackup = policysList;

		policysList = policys;
		policysList.ensureCapacity(SIZE_OF_POLICY_LIST);
		clearSetMethods(policysList);
		Collections.sort(policysList);

		if (createConfigFiles) {
			Iterator it = policys.iterator();
			while (it.hasNext()) {
				try {
					createConfigFiles((NIAuthenticationPolicy) it.next());
				} catch (IOException e) {
					logger.throwable(e);
					result = false;
				}
			}
		}
		if (!result || !updateFile(new File(POLICYS_FILE), policysList)) {
			result = false;
			policysList = policysBackup;
		}

		return result;
	}

	@Override
	public NILocalAuthenticationPolicy getLocalPolicy() {
		NILocalAuthenticationPolicy localPolicy = null;

		for (int i = 0; i < policysList.size(); ++i) {
			NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policysList.get(i);
			if (policy instanceof NILocalAuthenticationPolicy) {
				localPolicy = (NILocalAuthenticationPolicy) policy;
				break;
			}
		}

		return localPolicy;
	}

	/**
	 * Returns a clone so callers cannot change stored policies. A local clone is given the current
	 * accounts and settings stores; an ESS clone is marked not new-born and, for copying, has its
	 * trust store file serialized into it. Null passes through as null.
	 */
	private NIAuthenticationPolicy repopulatePayloadOfPolicy(NIAuthenticationPolicy policy, boolean forCopy) {
		NIAuthenticationPolicy repopulatedPolicy = policy;

		if (policy instanceof NILocalAuthenticationPolicy) {
			NILocalAuthenticationPolicyImpl localPolicy = (NILocalAuthenticationPolicyImpl) ((NILocalAuthenticationPolicyImpl) policy)
					.clone();
			// The returned local policy therefore reflects the current account and settings stores
			// rather than whatever was serialized with the policy.
			localPolicy.setUserAccounts(accountsList);
			localPolicy.setSecuritySettings(settingsEntry);
			localPolicy.clearSetMethods();
			repopulatedPolicy = localPolicy;
		} else if (policy instanceof NIEssAuthenticationPolicy) {
			NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) ((NIEssAuthenticationPolicyImpl) policy)
					.clone();

			essPolicy.setNewBorn(false);
			if (forCopy) { // serialize trust store file for copying.
				essPolicy.serializeTrustStoreFileOnHMC();
			}

			repopulatedPolicy = essPolicy;
		} else if (policy != null) {
			repopulatedPolicy = (NIAuthenticationPolicy) policy.clone();
		}

		return repopulatedPolicy;
	}

	/**
	 * Writes one JAAS login context per authentication URL into the policy's JAAS file, each
	 * pointing at its own client property file. For a policy named p1 with two URLs, this yields
	 * contexts myEssPolicy_URL0 and myEssPolicy_URL1 and property files named p1_0 and p1_1 plus
	 * the ESS client suffix. The paths, context names and the name-to-URL map are then recorded on
	 * the policy.
	 */
	private synchronized void createJaasConfigFiles(NIEssAuthenticationPolicyImpl policy) throws IOException {
		String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();

		String jaasConfigFileLocation = NISecurityDatabaseManager.JAAS_DIR + policyName + JAAS_CONFIG_FILE_SURFIX;
		policy.setJaasConfigFileLocation(jaasConfigFileLocation);

		List authServiceURLs = policy.getAuthenticationServiceURLs();
		Iterator authServiceURLsIterator = authServiceURLs.iterator();
		int essClientSequence = 0;

		File jaasConfigFile = new File(jaasConfigFileLocation);
		jaasConfigFile.delete(); // delete any original config file which has the same
									// name.

		PrintWriter out = null;

		Vector essClientConfigPaths, loginContextNames;
		Map contextNameToURLMapping;
		try {
			out = new PrintWriter(new BufferedOutputStream(new FileOutputStream(jaasConfigFile)));
			essClientConfigPaths = new Vector();
			loginContextNames = new Vector();
			contextNameToURLMapping = new HashMap();

			// loop over all the authentication service URLs, to write down each ESS client
			// configuration entry.
			while (authServiceURLsIterator.hasNext()) {
				String loginContextName = LOGIN_CONTEXT_PREFIX + essClientSequence;
				// Each entry follows the JAAS login configuration syntax: the context name, then a
				// braced module line with its required flag and options ending in a semicolon.
				out.println(loginContextName + " {");
				URL authURL = (URL) authServiceURLsIterator.next();
				String essClientConfigFileLocation = NISecurityDatabaseManager.JAAS_DIR + policyName + "_" + essClientSequence
						+ ESS_CLIENT_PROPERTY_SURFIX;
				// delete possibly already existing file with the same name.
				new File(essClientConfigFileLocation).delete();
				createEssClientConfigFile(essClientConfigFileLocation, authURL, policy);
				essClientConfigPaths.add(essClientConfigFileLocation);
				out.println("com.ibm.security.ess.client.authn.WSTrustLoginModule required "
						+ "ESSConfigFile=\"" + essClientConfigFileLocation + "\";");
				out.println("};");
				// now for each url, we have an entry for all three lists
				loginContextNames.add(loginContextName);
				contextNameToURLMapping.put(loginContextName, authURL);
				// The same sequence number links a login context name to its property file and
				// URL, so all three stay aligned by index.
				essClientSequence++; // the seq num is enforced for each loginContextName&configFileLocation
			}
		} finally {
			if (out != null)
				out.close();
		}
		// set what we have generated for every ESS client.
		String[] essClientConfigLocations = new String[essClientConfigPaths.size()];
		essClientConfigPaths.toArray(essClientConfigLocations);

		String[] loginContexts = new String[loginContextNames.size()];
		loginContextNames.toArray(loginContexts);

		policy.setEssClientConfigFileLocations(essClientConfigLocations);
		policy.setJaasConfigFileLocation(jaasConfigFileLocation);
		policy.setLoginContextNames(loginContexts);
		policy.setLoginContextNameToURLMapping(contextNameToURLMapping);
	}

	private synchronized void createEssClientConfigFile(String essConfigFilePath, URL authURL, NIEssAuthenticationPolicyImpl policy)
			throws IOException {
		// The same token type goes into all three token-type keys, with a fixed default type URI
		// when the policy gives none. Properties.store writes the file; a failure to close it is
		// only logged.
		Properties configProps = new Properties();
		if (policy.getRequestedTokenType() != null) {
			String tokenType = policy.getRequestedTokenType().toString();
			configProps.put("username.requestedTokenType", tokenType);
			configProps.put("token.requestedTokenType", tokenType);
			configProps.put("token.inputTokenType", tokenType);
		} else { // if types are not specified, we make a default decision.
			String tokenType = "http://www.ibm.com/websphere/appserver/tokentype#LTPAv2";
			configProps.put("username.requestedTokenType", tokenType);
			configProps.put("token.requestedTokenType", tokenType);
			configProps.put("token.inputTokenType", tokenType);
		}
		if (authURL != null) {
			configProps.put("authnServiceURL", authURL.toString());
		}
		configProps.put("cache.size", new Long(policy.getCacheSize()).toString());

		configProps.put("username.issuer", "ESSUSERNAMETOKEN");
		configProps.put("token.issuer", "ESSLTPATOKEN");

		OutputStream os = null;
		try {
			os = new FileOutputStream(essConfigFilePath);
			configProps.store(os, null);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
		}
	}

	/**
	 * The path is the trust store directory, then the policy name, then TRUST_STORE_FILE_SUFFIX,
	 * so it changes when the policy is renamed.
	 */
	private String getTrustStoreFileAbsolutePath(NIEssAuthenticationPolicyImpl policy) {
		return NISecurityDatabaseManager.TRUST_STORE_DIR + ((NIAuthenticationPolicyID) policy.getID()).getPolicyName()
				+ TRUST_STORE_FILE_SUFFIX;
	}

	/**
	 * Writes the policy's trust store bytes, if any, to its path. The location is always recorded
	 * and the bytes cleared afterwards, so the policy saved later carries only the path.
	 */
	private synchronized void createTrustStoreFile(NIEssAuthenticationPolicyImpl policy)
			throws IOException {
		byte[] trustStoreByteArray = policy.getTrustStoreBytesArray();
		String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);

		// write to the local file system
		if (trustStoreByteArray != null) {
			logger.debug_general("creating trust store file for policy :" + policy);
			write(trustStoreLocationOnHMC, trustStoreByteArray);
		}

		// update related fields of the ess authentication policy.
		policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
		policy.setTrustStoreBytesArray(null);
	}

	/**
	 * New bytes overwrite the file at the path derived from the current name. Without bytes, the
	 * previous file is renamed to that path, so renaming policy a to b moves a's trust store file
	 * to b's path; the rename result is not checked.
	 */
	private synchronized void modifyTrustStoreFile(NIEssAuthenticationPolicyImpl policy, String previousFilePath)
			throws IOException {
		byte[] trustStoreByteArray = policy.getTrustStoreBytesArray();
		String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);

		if (trustStoreByteArray != null) {
			logger.debug_general("updating trust store file for policy :" + policy);
			write(trustStoreLocationOnHMC, trustStoreByteArray);
		} else if (previousFilePath != null) {
			logger.debug_general("change trust store file to a new name for policy :" + policy);
			new File(previousFilePath).renameTo(new File(trustStoreLocationOnHMC));
		}

		// update related fields of the ess authentication policy.
		policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
		policy.setTrustStoreBytesArray(null);
	}

	/**
	 * A null array writes nothing and creates no file.
	 */
	private synchronized void write(String destination, byte[] bytesToWrite) throws IOException {
		if (bytesToWrite != null) {
			FileOutputStream fos = null;

			try {
				fos = new FileOutputStream(new File(destination));
				fos.write(bytesToWrite);
			} catch (IOException e) {
				if (fos != null)
					fos.close();

				throw e;
			} finally {
				if (fos != null)
					fos.close();
			}
		}
	}

	/**
	 * Deletes the JAAS file and every client property file recorded on the policy, skipping nulls;
	 * delete results are ignored.
	 */
	private synchronized void removeJaasConfigFiles(NIEssAuthenticationPolicyImpl policy) {
		String jaasConfigFile = policy.getJaasConfigFileLocation();
		if (jaasConfigFile != null)
			new File(jaasConfigFile).delete();

		String[] essClientConfigPaths = policy.getEssClientConfigFileLocations();
		if (essClientConfigPaths != null) {
			for (int i = 0; i < essClientConfigPaths.length; i++) {
				if (essClientConfigPaths[i] != null) {
					new File(essClientConfigPaths[i]).delete();
				}
			}
		}
	}

	/**
	 * Deletes the trust store file recorded on the policy, if any; the result is ignored.
	 */
	private synchronized void removeTrustStoreFile(NIEssAuthenticationPolicyImpl policy) {
		String trustStoreLocationOnHMC = policy.getTrustStoreLocationOnHMC();

		if (trustStoreLocationOnHMC != null)
			new File(trustStoreLocationOnHMC).delete();
	}

	/**
	 * Each account counts at most once, because the loop breaks on the first match; group names
	 * must match exactly, and accounts with a null group array are skipped.
	 */
	@Override
	public synchronized int getNumUserInGroup(String userGroup) {
		int numUserInGroup = 0;

		Iterator it = accountsList.iterator();
		while (it.hasNext()) {
			NIUserAccount userAccount = (NIUserAccount) it.next();
			String[] userGroups = userAccount.getUserGroups();
			for (int i = 0; userGroups != null && i < userGroups.length; i++) {
				if (userGroups[i].equals(userGroup)) {
					numUserInGroup++;
					break;
				}
			}
		}

		return numUserInGroup;
	}

	@Override
	public synchronized NIUserAccount[] getUserAccounts(String userGroup, String userResourceScope) {
		List list = new ArrayList();
		Iterator it = accountsList.iterator();
		while (it.hasNext()) {
			NIUserAccountImpl account = (NIUserAccountImpl) it.next();
			if (userResourceScope == null || userResourceScope.equals(account.getResourceScope())) {
				String[] groups = account.getUserGroups();
				for (int i = 0; groups != null && i < groups.length; i++) {
					if (groups[i].equals(userGroup)) {
						list.add(account.clone());
						break;
					}
				}
			}
		}
		return (NIUserAccount[]) list.toArray(new NIUserAccount[list.size()]);
	}

	/**
	 * Expects the account's group array to be non-null; the match is exact and case-sensitive.
	 */
	private boolean hasUserGroup(NIUserAccount account, String userGrp) {
		for (int i = 0; i < account.getUserGroups().length; i++) {
			if (userGrp.equals(account.getUserGroups()[i]))
				return true;
		}
		return false;
	}

	/**
	 * Only relevant when the previous policy had its local administrator enabled: disabling it, or
	 * changing its name, marks the old name for disconnection. A null old name is treated as "",
	 * so a null name replaced by "admin" also triggers the disconnect.
	 */
	private void checkActiveLocalAdmin(NIEssAuthenticationPolicyImpl originalPolicy,
			NIEssAuthenticationPolicyImpl essPolicy) {
		// check local admin
		boolean disconnectFlag = false;
		String oldLocalAdminName = "";
		// if we changed local admin, we should kick him out, or kick him out if
		// we just disable the local admin use.
		if (originalPolicy.isLocalAdminEnabled()) {
			oldLocalAdminName = originalPolicy
					.getLocalAdminUseName() == null ? "" : originalPolicy.getLocalAdminUseName();
			// if local admin disabled
			if (!essPolicy.isLocalAdminEnabled()) {
				logger.debug_general("Local administrator " + oldLocalAdminName + " is disabled.");
				disconnectFlag = true;
			} else if (!oldLocalAdminName.equals(essPolicy.getLocalAdminUseName())) {
				// if local admin changed to a different local admin name
				logger.debug_general("Local administrator " + oldLocalAdminName + " is modified to "
						+ essPolicy.getLocalAdminUseName() + ".");
				disconnectFlag = true;
			}
		}

		if (disconnectFlag) {
			try {
				NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
				NIClientDescriptor[] clientDscriptors = commServer.getConnectedClients();
				NISystemEventMonitor eventMonitor = NISystemEventAgent.getSystemEventAgent()
						.getEventMonitor();
				for (int i = 0; clientDscriptors != null && i < clientDscriptors.length; i++) {
					logger.debug_general(
							"clientDscriptors[" + i + "].getUserName(): " + clientDscriptors[i].getUserName());
					// Every connected client logged in under the old name is disconnected, and a
					// user-disconnected event attributed to SYSTEM is forwarded and passed to the
					// event monitor.
					if (clientDscriptors[i].getUserName().equals(oldLocalAdminName)) {
						NIClientDescriptor desc = clientDscriptors[i];
						NIDisconnectionCommunication disconnectComm = new NIDisconnectionCommunication();
						NIClientConnection clientConnection = commServer.getClient(desc.getToken());

						if (clientConnection != null) {
							clientConnection.handleLowLevelCommunication(disconnectComm, null);
							NIUserDisconnectedEventImpl evt = new NIUserDisconnectedEventImpl(oldLocalAdminName,
									desc, "", "SYSTEM");
							// forward event to send message to GUI
							// and also add it to the event monitor, which owns a list of monitored clients and
							// does clean-up
							// job when it disconnects.
							NIEventServerImpl.getForwarder().forwardEvent(evt);
							eventMonitor.processEvent(evt);
						}
					}
				}
			} catch (IOException e) {
				logger.debug_general("Failed to disconnect local admin");
				logger.throwable(e);
			}
		}
	}

}
