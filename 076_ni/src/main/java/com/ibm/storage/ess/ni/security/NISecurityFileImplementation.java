package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMPort;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NITakeSurveyTask;
import com.ibm.storage.ess.ni.application.resource.NITask;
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
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;
import com.ibm.storage.ess.ni.resource.NITakeSurveyTaskImpl;
import com.ibm.storage.ess.ni.resource.NITaskImpl;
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
import java.net.URI;
import java.net.URISyntaxException;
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
 * File-backed store for user accounts, user groups, security settings, authentication policies and
 * tasks. Each table is held in memory as a sorted Vector and written whole to its own serialized
 * file on every change, with a ".bak" copy refreshed after each successful write. Every mutating
 * method keeps this rule: change the in-memory list first, write the file, and put the previous
 * list or entry back if the write fails.
 */
public class NISecurityFileImplementation extends NISecurityDatabaseHelper {

   private static final Logger logger = NILoggerFactory.getLogger(NISecurityFileImplementation.class);
   
   // file locations used persistant storage
   private static final String ACCOUNTS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "userAccounts";
   private static final String GROUPS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "userGroups";
   private static final String SETTINGS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "securitySettings";
   private static final String POLICYS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "authenticationPolicys";
   private static final String TASKS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "tasks";
   /**
    * Plain-text file holding the generated CIM Agent user name on the first line and its password
    * on the second. It is made owner-read-only after it is written.
    */
   private static final String PATH_CIM_AGENT_ACCOUNT = "/opt/essni/etc/cimAgentUser";

   private static final String JAAS_CONFIG_FILE_SURFIX = "_niEssniAuth.config";
   private static final String ESS_CLIENT_PROPERTY_SURFIX = "_ibmessclientauthncfg.properties";
   private static final String TRUST_STORE_FILE_SUFFIX = "_trustStore.jks";
   private static final String LOGIN_CONTEXT_PREFIX = "myEssPolicy_URL";
   private static final String NATIVE_LDAP_JAAS_CONFIG_FILE = "nativeLdap";
   public static final String NATIVE_LDAP_JAAS_CONFIG_FILE_LOCATION = NISecurityDatabaseManager.JAAS_DIR
      + NATIVE_LDAP_JAAS_CONFIG_FILE + JAAS_CONFIG_FILE_SURFIX;
   public static final String NATIVE_LDAP_LOGIN_CONTEXT = "nativeLdapAuth";
   private static final String NATIVE_LDAP_AUTHENTICATION_LOGIN_MODULE = "com.ibm.storage.ldap.jaas.LDAPAuthenticationLoginModule";
   private static final String NATIVE_LDAP_AUTHORIZATION_LOGIN_MODULE = "com.ibm.storage.ldap.jaas.LDAPAuthorizationLoginModule";

   // in-memory list of user accounts, user groups and authentication
   // policys
   private Vector accountsList;
   private Vector policysList;
   private NIUserAccountImpl cimUserAccount;
   /**
    * The SIZE_OF_* values are only initial capacities passed to Vector and ensureCapacity. The
    * hard limits are the literal 256 checks in insertUserAccount and insertTask and the policy
    * count check in createPolicy.
    */
   private static final int SIZE_OF_ACCT_LIST = 200;
   private static final int SIZE_OF_POLICY_LIST = 100;
   private Vector groupsList;
   private Vector tasksList;
   private static final int SIZE_OF_GROUP_LIST = 70;
   private NISecurityTableEntry settingsEntry;

   /**
    * Only getSecurityFileImplementation creates this, under the class lock, so the files are
    * loaded once per process.
    */
   private static NISecurityFileImplementation singletonInstance;

   private int ITERATIONS_TO_TRACE_LOG = 1000; // constant, number of
   // iterations before writes
   // into log that we cannot create CIM Agent user.
   private int MAX_ATTEMPTS_TO_CREATE_CIM_ACCOUNT = 10000; // constant,
   // how many random accounts will be generated

   private static final int MAX_AUTH_ATTEMPTS_BEFORE_LOCKING_CIM_ACCOUNT = 10;
   /**
    * Static and kept only in memory. Nothing in this class resets it, so it counts CIM Agent
    * failures across all callers for the life of the process.
    */
   private static int cimUserFailedAuthAttempts = 0;
   private static final int CIM_USERNAME_LENGTH = 16;
   private static final int CIM_PASSWORD_LENGTH = 16;

   /**
    * Constructor for the NISecurityFileImplementation class.
    * 
    * populates in-memory lists and tables with information from the
    * file table representation; if does not exists, it will be
    * created.
    */
   private NISecurityFileImplementation() {
      // The directories must exist before any populate call, because a first start ends up writing
      // files into them. Settings and accounts are loaded before policies because the initial
      // local policy and every local policy returned later carry the current accounts list and
      // settings entry.
      createSecurityDirectory();
      populateAccountsList();
      populateGroupsList();
      populateSettingsEntry();
      populatePolicysList();
      populateTasksList();
      cimUserAccount = null;       // a reminder that it can be null
   }

   /**
    * Static method used to access the class's only instance.
    * 
    * @return a NISecurityFileImplementation object representing the single
    *         instance of this class.
    */
   public static synchronized NISecurityFileImplementation getSecurityFileImplementation() {
      // create the single instance of this table or return the instance 
      if (singletonInstance == null) {
         // Construction reads every table file, and may rename backups or write an initial policy,
         // while the class lock is held.
         singletonInstance = new NISecurityFileImplementation();
      }
      return singletonInstance;
   }

   /**
    * Method to store a completely new list of user account entries
    * in the file table.
    * 
    * @param accounts
    *            a Vector object containing all user account entries
    *            to store in the securityAdmin table.
    * @return true if successful, false if not.
    */
   @Override
   protected synchronized boolean storeAccounts(Vector accounts) {
      // The caller's Vector itself becomes the live list rather than a copy, so the caller must
      // not keep changing it after this call. It is sorted before it is written because every
      // later lookup uses binary search.
      boolean result = true;
      Vector accountsBackup = accountsList;
      accountsList = accounts;
      accountsList.ensureCapacity(SIZE_OF_ACCT_LIST);
      clearSetMethods(accountsList);
      // Sorting here keeps the rule that all binarySearch-based helpers depend on. An unsorted
      // list would make finds, inserts and updates miss entries silently.
      Collections.sort(accountsList);
      // On a failed write the old list object is put back, so memory keeps matching the file that
      // is still on disk.
      if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
         result = false;
         accountsList = accountsBackup;
      }
      return result;
   }

   @Override
   protected synchronized boolean storeTasks(Vector tasks) {
      boolean result = true;
      Vector tasksBackup = tasksList;
      tasksList = tasks;
      tasksList.ensureCapacity(SIZE_OF_ACCT_LIST);
      clearSetMethods(tasksList);
      Collections.sort(tasksList);
      if (!updateFile(new File(TASKS_FILE), tasksList)) {
         result = false;
         tasksList = tasksBackup;
      }
      return result;
   }

   /**
    * Method to store a completely new list of user group entries in
    * the file table.
    * 
    * @param groups
    *            a Vector object containing all user group entries to
    *            store in the securityAdmin table.
    * @return true if successful, false if not.
    */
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
    * method to clear all the setmethods of ALL the NIReseourceImpl-subclasses
    * 
    * @param list
    */
   private void clearSetMethods(Vector list) {
      // Every element must be an NIResourceImpl, otherwise the cast throws ClassCastException part
      // way through the list.
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         ((NIResourceImpl) iterator.next()).clearSetMethods();
      }
   }

   /**
    * Method used to create the security, JAAS and trust store
    * directories if they are not found.
    */
   private void createSecurityDirectory() {
      File securityDir = new File(NISecurityDatabaseManager.SECURITY_DATABASE_DIR);
      if (!securityDir.exists()) {
         logger.debug_general("Security directory does not exist. Creating it.");
         if (!securityDir.mkdirs()) {
            logger.error("Failed to create security dir: " + securityDir.getAbsolutePath()); // TODO:
            // symphony
            // message
         }
      }
      File jaasDir = new File(NISecurityDatabaseManager.JAAS_DIR);
      if (!jaasDir.exists()) {
         logger.debug_general("JAAS directory does not exist. Creating it.");
         if (!jaasDir.mkdir()) {
            logger.error("Failed to create JAAS dir: " + jaasDir.getAbsolutePath()); // TODO:
            // symphony
            // message
         }
      }
      File trustStoreDir = new File(NISecurityDatabaseManager.TRUST_STORE_DIR);
      if (!trustStoreDir.exists()) {
         logger.debug_general("Trust store directory does not exist. Creating it.");
         if (!trustStoreDir.mkdir()) {
            logger.error("Failed to create trust store dir: " + trustStoreDir.getAbsolutePath()); // TODO:
            // symphony
            // message
         }
      }
   }

   /**
    * populates the accountsList vector with NIUserAccount objects,
    * used to get information quickly, so that we do not have to sweep
    * through an interface every time we need information. Both the
    * database and this list have to be kept in sync.
    */
   private void populateAccountsList() {
      // If the file is missing or unreadable, the list stays the empty Vector created here unless
      // the backup can be loaded in its place.
      accountsList = new Vector(SIZE_OF_ACCT_LIST);
      ObjectInputStream in = null;
      FileInputStream fis = null;
      try {
         fis = new FileInputStream(ACCOUNTS_FILE);
         in = new ObjectInputStream(Channels.newInputStream(fis.getChannel()));
         // A successful read replaces the empty Vector with the deserialized one. It is then
         // sorted, so a file written unsorted is still searchable.
         accountsList = (Vector) in.readObject();
         accountsList.ensureCapacity(SIZE_OF_ACCT_LIST);
         Collections.sort(accountsList);

      } catch (FileNotFoundException fnfe) {
         // not logged as an error, as this is a common case
         logger.debug_general("User accounts file does not exist");
         // A missing main file is treated like a damaged one. useBackupFile renames the ".bak"
         // into place and calls this method again through reflection.
         useBackupFile(new File(ACCOUNTS_FILE), new File(ACCOUNTS_FILE + ".bak"));
         return;
      } catch (IOException ioe) {
         logger.throwable(ioe);
         // Closed here, ahead of the finally block, so the damaged file is no longer held open
         // while useBackupFile deletes and replaces it.
         closeStream(in);
         if (in == null && fis != null) {
            try {
               fis.close();
            } catch (IOException ex) {
               logger.throwable(ex);
            }
         }
         useBackupFile(new File(ACCOUNTS_FILE), new File(ACCOUNTS_FILE + ".bak"));
         return;
      } catch (ClassNotFoundException cnfe) {
         // A class mismatch is not retried from the backup, so the list stays empty for the rest
         // of the run.
         logger.throwable(cnfe);
         return;
      } finally {
         closeStream(in);
      }
   }

   /**
    * populates the groupsList vector with NIUserGroup objects, used
    * to get information quickly, so that we do not have to sweep
    * through an interface every time we need information. Both the
    * database and this list have to be kept in sync.
    * 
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
         // not logged as an error, as this is a common case
         logger.debug_general("User groups file does not exist");
         useBackupFile(new File(GROUPS_FILE), new File(GROUPS_FILE + ".bak"));
         return;
      } catch (IOException ioe) {
         logger.throwable(ioe);
         closeStream(in);
         useBackupFile(new File(GROUPS_FILE), new File(GROUPS_FILE + ".bak"));
         return;
      } catch (ClassNotFoundException cnfe) {
         logger.throwable(cnfe);
         return;
      } finally {
         closeStream(in);
      }
   }

   /**
    * This method populates the NISecurityTableEntry object that
    * represents all of the table settings.
    */
   private void populateSettingsEntry() {
      ObjectInputStream in = null;
      try {
         in = new ObjectInputStream(Channels.newInputStream(new FileInputStream(SETTINGS_FILE).getChannel()));
         // If this read fails and no backup can be used, settingsEntry stays null. hashPassword
         // checks for that case.
         settingsEntry = (NISecurityTableEntry) in.readObject();
      } catch (FileNotFoundException fnfe) {
         // not logged as an error, as this is a common case
         logger.debug_general("Security settings file does not exist");
         useBackupFile(new File(SETTINGS_FILE), new File(SETTINGS_FILE + ".bak"));
         return;
      } catch (IOException ioe) {
         logger.throwable(ioe);
         closeStream(in);
         useBackupFile(new File(SETTINGS_FILE), new File(SETTINGS_FILE + ".bak"));
         return;
      } catch (ClassNotFoundException cnfe) {
         // No fallback here, so settingsEntry remains null.
         logger.throwable(cnfe);
         return;
      } finally {
         closeStream(in);
      }
   }

   private void populateTasksList() {
      tasksList = new Vector(SIZE_OF_ACCT_LIST);
      ObjectInputStream in = null;
      try {
         in = new ObjectInputStream(Channels.newInputStream(new FileInputStream(TASKS_FILE).getChannel()));
         tasksList = (Vector) in.readObject();
         tasksList.ensureCapacity(SIZE_OF_ACCT_LIST);
         Collections.sort(tasksList);

      } catch (FileNotFoundException fnfe) {
         logger.debug_general("Tasks file does not exist");
         useBackupFile(new File(TASKS_FILE), new File(TASKS_FILE + ".bak"));
         return;
      } catch (IOException ioe) {
         logger.throwable(ioe);
         closeStream(in);
         useBackupFile(new File(TASKS_FILE), new File(TASKS_FILE + ".bak"));
         return;
      } catch (ClassNotFoundException cnfe) {
         logger.throwable(cnfe);
         return;
      } finally {
         closeStream(in);
      }
   }

   /**
    * closes a file reader.
    * 
    * @param in
    *            an object input stream to close.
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
    * In the case that the file table becomes corrupt or missing,
    * replaces it with the backup file and attempts to fill the
    * in-memory list once more.
    * 
    * @param mainFile
    *            A normal table file.
    * @param backupFile
    *            A backup table file.
    */
   private void useBackupFile(File mainFile, File backupFile) {
      // The main file is deleted whether or not a backup exists, so a damaged table file never
      // survives this call.
      mainFile.delete();
      if (backupFile.exists()) {
         logger.debug_general("Using backup file " + backupFile.getName());
         // After the rename there is no ".bak" left. If the restored file is also unreadable, the
         // repeated populate call gets here again, finds no backup and stops with an error, so the
         // recursion ends after one retry.
         if (backupFile.renameTo(mainFile)) {
            // fill in the appropriate array depending on which
            // file is being attempted to 'reload'
            // figure out the method name we are currently in
            // and use that to allow this method to be reused
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            try {
               // stackTrace[1] is the method that called this one. It is looked up by name with no
               // parameters, so useBackupFile only works when called directly from a no-argument
               // method declared in this class, such as the populate* methods. The re-invoked
               // method reassigns its own list field.
               Method method = NISecurityFileImplementation.class.getDeclaredMethod(stackTrace[1].getMethodName(),
                  null);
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
         } else {
            logger.error("Couldn't rename file!"); // TODO:
            // symphony
            // message
         }
      } else {
         logger.error("No backup file " + backupFile.getName()); // TODO:
         // symphony
         // message
      }
   }

   /**
    * Overwrites a file table with the given object, for the purpose of
    * storing new information, then copies it to a backup file with a
    * .bak extension.
    * 
    * @param filePointer
    *            The destination file to write to.
    * @param objectToUse
    *            A data structure to write out.
    * @return A true or false value.
    */
   private boolean updateFile(File filePointer, Object objectToUse) {
      boolean result = true;
      ObjectOutputStream out = null;
      try {
         // FileOutputStream truncates the table file. The whole object graph is written again on
         // every change, however small.
         out = new ObjectOutputStream(Channels.newOutputStream(new FileOutputStream(filePointer.getAbsolutePath()).getChannel()));
         out.writeObject(objectToUse);
         out.flush();
         // Closed before the copy, so the ".bak" is taken from a file that is fully flushed.
         out.close();
         out = null;
         // The backup is refreshed only after the main write has finished without an exception, so
         // ".bak" always holds the last complete table. A failed copy is logged but does not
         // change the result of updateFile.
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
         }
      }
      return result;
   }

   /**
    * Copies the file table to a backup file with a .bak extension.
    * 
    * @param filePointer
    *            The file to back up.
    * @return A true or false value.
    */
   private boolean backupFile(File filePointer) {
      boolean result = false;
      // Nothing is copied when the file does not exist, and false is returned.
      if (filePointer.exists()) {
         String backupPath = filePointer.getAbsolutePath() + ".bak";
         try {
            copyFile(filePointer, new File(backupPath));
            result = true;
         } catch (IOException e) {
            logger.error("Failed to copy " + filePointer.getName()); // TODO:
            // symphony
            // message
            logger.throwable(e);
         }
      }
      return result;
   }

   /**
    * Adds a new object to the in-memory list used to represent the
    * file table.
    * 
    * @param listToUse
    *            A vector listing used to follow the appropriate file
    *            table to retrieve the information from.
    * @param objectToUse
    *            A data structure to write out.
    * @return A true or false value.
    */
   private boolean addToList(Vector listToUse, Object objectToUse) {
      boolean result = true;
      // binarySearch requires that list is ordered for it to function
      int index = Collections.binarySearch(listToUse, objectToUse);
      // binarySearch returns -(insertionPoint) - 1 when the key is absent, so -(index + 1) gives
      // the slot that keeps the list sorted. For example, -3 means insert at 2. A non-negative
      // index means an equal element exists, and duplicates are refused.
      if (index < 0) {
         // index is negative if objectToUse was not found, we
         // need to get the insertion point of which for objectToUse to be added to
         // listToUse
         // this method gives us a way of adding in the proper
         // place and keeping the list still sorted.
         // we could just do Collections.sort again, but
         // depending on implementation this may resort the entire
         // list from unsorted to sorted order = n log (n) complexity
         int insertionPoint = java.lang.Math.abs(index + 1);
         ((NIResourceImpl) objectToUse).clearSetMethods();
         // The insert relies on the list already being sorted. Appending at the end would break
         // later binary searches.
         listToUse.add(insertionPoint, objectToUse);
      } else {
         result = false;
      }
      return result;
   }

   /**
    * Replaces an existing object in the in-memory list used to
    * represent the file table.
    * 
    * @param listToUse
    *            A vector listing used to follow the appropriate file
    *            table to retrieve the information from.
    * @param objectToUse
    *            A data structure to write out.
    * @return A true or false value.
    */
   private boolean updateList(Vector listToUse, Object objectToUse) {
      boolean result = true;
      // Replaces the element that compares equal with a new object at the same index. This is only
      // valid when the new object sorts to the same position, so key-changing updates go through
      // remove plus add instead.
      int index = Collections.binarySearch(listToUse, objectToUse);
      if (index >= 0) {
         ((NIResourceImpl) objectToUse).clearSetMethods();
         listToUse.set(index, objectToUse);
      } else {
         result = false;
      }
      return result;
   }

   /**
    * Method to find an Object in the indicated list.
    * 
    * @param listToUse
    *            the Vector object of which to find the Object in.
    * @param objectToSearch
    *            the Object to find in the given list.
    * @return an integer indicating the index of the Object to find,
    *         a negative value if not found
    */
   private int findInList(Vector listToUse, Object objectToSearch) {
      int index = Collections.binarySearch(listToUse, objectToSearch);
      return index;
   }

   /**
    * Removes an object from the in-memory list used to represent the
    * file table.
    * 
    * @param listToUse
    *            A vector listing used to follow the appropriate file
    *            table to retrieve the information from.
    * @param objectToUse
    *            A data structure to write out.
    * @return A true or false value.
    */
   private boolean removeFromList(Vector listToUse, Object objectToUse) {
      boolean result = true;
      // Matching is done through compareTo, so a clone or probe object removes the stored entry
      // that compares equal to it. A miss is logged as an error and returns false.
      int index = Collections.binarySearch(listToUse, objectToUse);
      if (index >= 0) {
         listToUse.remove(index);
      } else {
         logger.error("removeFromList failed");
         result = false;
      }
      return result;
   }

   // /////////////////////////////////////////////////////////////
   // Accounts Table
   // /////////////////////////////////////////////////////////////

   /**
    * Method to insert a new user account entry in the user accounts
    * table.
    * 
    * @param userAccount
    *            the account information to insert into the table.
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int insertUserAccount(NIUserAccount userAccount) {
      int result = 0;

      // Accounts in the "Auditor" group are refused when the platform reports Auditor unsupported.
      if (!NISecurityUtil.isAuditorSupported() && hasUserGroup(userAccount, "Auditor")) {
         result = -1099688405;
      } else if (cimUserAccount != null && userAccount.getName().equals(cimUserAccount.getName())) {
         // A name equal to the in-memory CIM Agent user gets the same code as a duplicate account,
         // even though that user is never stored in accountsList.
         result = -1099689598;
      } else {
         // Hashing happens on the caller's object before it is stored, so the stored entry and the
         // caller's object both carry the hashed form. The table accepts at most 256 accounts.
         hashPassword(userAccount);
         // the number of accounts that can be stored is limited
         if (accountsList.size() < 256) {
            if (addToList(accountsList, userAccount)) {
               // If the file write fails, the entry just added is removed again, so memory and
               // disk stay matched.
               if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
                  removeFromList(accountsList, userAccount);
                  result = -1099689594;
               }
            } else {
               result = -1099689598;
            }
         } else {
            result = -1099689593;
         }
      }
      return result;
   }

   /**
    * Hashes only when the settings say passwords are hashed and the account does not yet carry a
    * hashed password, so an account that is already hashed is never hashed twice. With no settings
    * entry it only logs, and the password is stored as given.
    */
   private void hashPassword(NIUserAccount userAccount) {
      if (settingsEntry != null) {
         // hash password only for new NIUserAccountImpl objects (hashed password wasn't set)
         if (settingsEntry.arePasswordsHashed() && ((NIUserAccountImpl) userAccount).getHashedPassword() == null) {
            ((NIUserAccountImpl) userAccount).hashPassword();
         }
      } else {
         logger.error("Unable to check if we need to hash account: " + userAccount.getName() + ", due to settings entry being null");
      }
   }

   /**
    * Method to delete an existing user account entry from the user
    * accounts table.
    * 
    * @param userAccount
    *            the user account name to delete from the table.
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int deleteUserAccount(String userAccount) {
      int result = 0;
      // getUserAccount returns a clone, or null for an unknown name. The CIM Agent user is not in
      // accountsList, so deleting it by name ends in the not-found code.
      NIUserAccount previousVersion = getUserAccount(userAccount);
      if (removeFromList(accountsList, previousVersion)) {
         if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
            addToList(accountsList, previousVersion);
            result = -1099689594;
         }else{
            // A survey task keyed by the deleted user's name is removed as well. Its result is
            // ignored, so a user without such a task still deletes successfully, though
            // removeFromList logs an error.
            NITakeSurveyTask surveyTask = new NITakeSurveyTaskImpl(userAccount);
            deleteTask (surveyTask);
         }
      } else {
         result = -1099689600;
      }
      // Sessions of the deleted user are closed only after the file write has succeeded. A failure
      // to disconnect is logged and does not change the result.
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

   @Override
   public boolean isUserTheLastAdminAccount(String userName) {
      NIUserAccount[] accounts = getUserAccounts("Administrator", null);
      // True only when exactly one Administrator account exists and it has this name, across all
      // resource scopes. An unknown name or two or more administrators gives false.
      return accounts != null && accounts.length == 1 && accounts[0].getName().equals(userName);
   }

   /**
    * Method to update an existing user account entry from the user
    * accounts table.
    * 
    * @param userAccountName
    *            the name of the user account to update.
    * @param userAccount
    *            the user account information to use to update the
    *            entry in the table.
    * @return 0 if successful, a negative error code otherwise.
    */
   // search the list of accounts and find the one we wish to update
   // or not find it to make sure that we are not adding it to the
   // accounts list.
   // it may be possible that the uid of the userAccount is different
   // from the one we are searching for if the uid was changed.
   @Override
   protected synchronized int updateUserAccount(String userAccountName, NIUserAccount userAccount) {
      // previousVersion is captured before any change and is the value written back if the file
      // update fails.
      int result = 0;
      NIUserAccount previousVersion = getUserAccount(userAccountName);
      // Hashes the incoming object before either branch runs, so its password field may already be
      // changed even when the update is refused.
      hashPassword(userAccount);
      // while it is possible for the old UID to match with
      // the new one, it is prefered that we handle the case
      // where the new UID is not found and the old one is found.

      // lets assume that we are not changing the UID
      if (userAccountName.equals(userAccount.getName())) {
         if (!NISecurityUtil.isAuditorSupported() && hasUserGroup(userAccount, "Auditor")) {
            result = -1099688405;
         } else if (updateList(accountsList, userAccount)) {
            if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
               // Rolls the slot back to the earlier clone, since updateList has already replaced
               // the element.
               updateList(accountsList, previousVersion);
               result = -1099689594;
            }
         } else {
            result = -1099689600;
         }
      } else {
         // we are altering the UID, we follow search for the UID in the
         // new userAccount to make sure we don't have a collision
         int idx = findInList(accountsList, userAccount);
         if (!NISecurityUtil.isAuditorSupported() && hasUserGroup(userAccount, "Auditor")) {
            result = -1099688405;
         // The new name already belongs to another account, which is reported as a duplicate
         // rather than overwritten.
         } else if (idx >= 0) {
            result = -1099689598;
         } else if ((idx = findInList(accountsList, previousVersion)) >= 0) {
            // no matches for the new entry find the old entry remove
            // it and insert the new one without moving entries around
            // find entry that we want to change
            // we won't worry about errors in removeFromList(...) as
            // we don't need to store the index
            ((NIResourceImpl) userAccount).clearSetMethods();
            // Remove then add instead of set, because the new name sorts to a different position.
            removeFromList(accountsList, previousVersion);
            addToList(accountsList, userAccount);
            // On a failed write the renamed entry is taken out and the old one put back, which
            // restores the earlier order.
            if (!updateFile(new File(ACCOUNTS_FILE), accountsList)) {
               removeFromList(accountsList, userAccount);
               addToList(accountsList, previousVersion);
               result = -1099689594;
            }
         } else {
            // we didn't even find something that was there to be
            // updated
            result = -1099689600;
         }
      }

      return result;
   }

   /**
    * Method to return an NIUserAccount object that represents an
    * existing user account entry in the user accounts table.
    * 
    * @param userAccount
    *            the name of the account to return information for.
    * @return an NIUserAccount object that represents the user
    *         account with the given name from the user accounts
    *         table, null if not found.
    */
   @Override
   public synchronized NIUserAccount getUserAccount(String userAccount) {
      NIUserAccount result = null;
      // The CIM Agent user lives only in memory and is checked before the table, so it hides any
      // stored account with the same name.
      if (cimUserAccount != null && userAccount.equals(cimUserAccount.getName())) {
         result = (NIUserAccount) cimUserAccount.clone();
      } else {
         // Probe object built from the name alone. binarySearch matches it against list entries
         // through their compareTo.
         int index = Collections.binarySearch(accountsList, new NIUserAccountImpl(userAccount, ""));
         // if index was found, return a cloned version of that item
         if (index >= 0) {
            result = (NIUserAccount) ((NIUserAccountImpl) accountsList.get(index)).clone();
         }
      }
      if (result != null) {
         // calculate number of days before password expired
         int leftDaysBeforeExpire;
         // An expiry setting of 0 and the account "hscroot" are both reported as 9999 days left,
         // meaning no expiry applies.
         if (settingsEntry != null && settingsEntry.getDaysToExpire() != 0
            && !"hscroot".equals(userAccount)) {
            // 86400000 ms is one day. Integer division truncates, so 1.9 days of use counts as 1.
            long daysPasswordUsed = ((new Date().getTime() - result.getPasswordChangedDate().getTime()) / 86400000L);
            leftDaysBeforeExpire = (int) (settingsEntry.getDaysToExpire() - daysPasswordUsed);
            // Clamped so an expired password shows 0. For example, a 90-day rule with a password
            // changed 100 days ago gives 90 - 100 = -10, which is reported as 0.
            if (leftDaysBeforeExpire < 0) {
               leftDaysBeforeExpire = 0;
            }
         } else {
            leftDaysBeforeExpire = 9999;
         }
         ((NIUserAccountImpl) result).setDaysToExpire(leftDaysBeforeExpire);
      }
      return result;
   }

   /**
    * Method to return a Vector object of all user account objects
    * stored in the user accounts table.
    * 
    * @return a Vector object with all user accounts.
    */
   @Override
   public synchronized Vector getAllUserAccounts() {
      // Returns clones, so callers can change the results without touching the table. Changes must
      // go through update methods.
      Vector result = new Vector(accountsList.size());
      Iterator iterator = accountsList.iterator();
      while (iterator.hasNext()) {
         result.add(((NIUserAccountImpl) iterator.next()).clone());
      }
      return result;
   }

   /**
    * Method to return a Vector of all names stored in the user
    * accounts table.
    * 
    * @return a Vector object with all user account names.
    */
   @Override
   public synchronized Vector getAllUserAccountNames() {
      Vector allUserAccountNames = new Vector(accountsList.size());
      for (int i = 0; i < accountsList.size(); i++)
         allUserAccountNames.add(((NIUserAccount) accountsList.get(i)).getName());
      return allUserAccountNames;
   }

   /**
    * Method to return the total count of all user accounts stored in
    * the user accounts table.
    * 
    * @return an integer value representing the total number of user
    *         accounts.
    */
   @Override
   public synchronized int getNumUserAccounts() {
      return accountsList.size();
   }

   // /////////////////////////////////////////////////////////////
   // Groups Table
   // /////////////////////////////////////////////////////////////

   /**
    * Method to insert a new user group entry in the user groups
    * table.
    * 
    * @param userGroup
    *            the group information to insert into the table.
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int insertUserGroup(NIUserGroup userGroup) {
      int result = 0;
      // A name that already exists is refused with its own group code. Nothing is replaced.
      if (addToList(groupsList, userGroup)) {
         if (!updateFile(new File(GROUPS_FILE), groupsList)) {
            removeFromList(groupsList, userGroup);
            result = -1099689594;
         }
      } else {
         result = -1099689591;
      }
      return result;
   }

   /**
    * Method to delete an existing user group entry from the group
    * accounts table.
    * 
    * @param userGroup
    *            the group name to delete from the table.
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int deleteUserGroup(String userGroup) {
      int result = 0;
      // The removal and rollback use the clone from getUserGroup. A null from an unknown name
      // leads to the not-found code.
      NIUserGroup previousVersion = getUserGroup(userGroup);
      if (removeFromList(groupsList, previousVersion)) {
         if (!updateFile(new File(GROUPS_FILE), groupsList)) {
            addToList(groupsList, previousVersion);
            result = -1099689594;
         }
      } else {
         result = -1099689599;
      }
      return result;
   }

   /**
    * Method to update an existing user group entry from the user
    * groups table.
    * 
    * @param userGroup
    *            the user group information to use to update the
    *            entry in the table.
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int updateUserGroup(NIUserGroup userGroup) {
      int result = 0;
      // Captured before updateList so the write failure path can put it back.
      NIUserGroup previousVersion = getUserGroup(userGroup.getName());
      if (updateList(groupsList, userGroup)) {
         if (!updateFile(new File(GROUPS_FILE), groupsList)) {
            updateList(groupsList, previousVersion);
            result = -1099689594;
         }
      } else {
         result = -1099689599;
      }
      return result;
   }

   /**
    * Method to return an NIUserGroup object that represents an
    * existing user group entry in the user groups table.
    * 
    * @param userGroup
    *            the name of the user group to return information
    *            for.
    * @return an NIUserGroup object that represents the user group
    *         with the given name from the user groups table, null if
    *         not found.
    */
   @Override
   public synchronized NIUserGroup getUserGroup(String userGroup) {
      NIUserGroup result = null;
      boolean custom = false;
      // Only the name is used for the lookup. The custom flag given to the probe does not stop
      // custom groups from being found.
      int index = Collections.binarySearch(groupsList, new NIUserGroupImpl(userGroup, "", new String[] {}, custom));
      // if index was found, return a cloned version of that item
      if (index >= 0) {
         result = (NIUserGroup) ((NIUserGroupImpl) groupsList.get(index)).clone();
      }
      return result;
   }

   /**
    * Method to return an NIUserGroup object that represents an
    * existing custom user group entry in the user groups table.
    * 
    * @param userGroup
    *            the name of the user group to return information
    *            for.
    * @return an NIUserGroup object that represents the custom user group
    *         with the given name from the user groups table, null if
    *         not found.
    */
   @Override
   public NIUserGroup getCustomUserGroup(String userGroup) {
      NIUserGroup result = null;
      boolean custom = false;
      // Same name-only probe as getUserGroup. The custom check is made on the stored entry
      // afterwards, so a non-custom group with this name returns null.
      int index = Collections.binarySearch(groupsList, new NIUserGroupImpl(userGroup, "", new String[] {}, custom));
      // if index was found, return a cloned version of that item
      if (index >= 0 && ((NIUserGroupImpl) groupsList.get(index)).isCustomGroup()) {
         result = (NIUserGroup) ((NIUserGroupImpl) groupsList.get(index)).clone();
      }
      return result;
   }

   /**
    * Method to return a Vector object of all user group objects
    * stored in the user groups table.
    * 
    * @return a Vector object with all user groups.
    */
   @Override
   public synchronized Vector getAllUserGroups() {
      Vector result = new Vector(groupsList.size());
      Iterator iterator = groupsList.iterator();
      List policies = getPolicys();
      while (iterator.hasNext()) {
         NIUserGroupImpl currentGroup = (NIUserGroupImpl) iterator.next();
         NIUserGroupImpl clone = cloneFillUserGroup(currentGroup, policies);
         result.add(clone);
      }
      return result;
   }

   /**
    * Method to return a Vector of all names stored in the user group
    * table.
    * 
    * @return a Vector object with all user group names.
    */
   @Override
   public synchronized Vector getAllUserGroupNames() {
      Vector allUserGroupNames = new Vector(groupsList.size());
      for (int i = 0; i < groupsList.size(); i++)
         allUserGroupNames.add(((NIUserGroup) groupsList.get(i)).getName());
      return allUserGroupNames;
   }

   /**
    * Method to return the total count of all user groups stored in
    * the user group table.
    * 
    * @return an integer value representing the total number of user
    *         groups.
    */
   @Override
   public synchronized int getNumUserGroups() {
      return groupsList.size();
   }

   // /////////////////////////////////////////////////////////////
   // Settings Table
   // /////////////////////////////////////////////////////////////

   /**
    * Method used to insert an initial settings entry for the
    * security admin settings table.
    * 
    * @param securityEntry
    *            the securityEntry represented by a NISecurityEntry
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int insertSecurityEntry(NISecurityTableEntry securityEntry) {
      int result = 0;
      NISecurityTableEntry previousVersion = settingsEntry;
      settingsEntry = securityEntry;
      // The previous entry object is restored if the write fails.
      if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
         settingsEntry = previousVersion;
         result = -1099689594;
      }
      return result;
   }

   /**
    * Method to delete the security table settings entry.
    * 
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int deleteSecurityEntry() {
      int result = 0;
      NISecurityTableEntry previousVersion = settingsEntry;
      settingsEntry = null;
      // A null object is serialized, so on the next start readObject returns null and
      // settingsEntry stays null.
      if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
         settingsEntry = previousVersion;
         result = -1099689594;
      }
      return result;
   }

   /**
    * Method to update the security table settings entry.
    * 
    * @param securityEntry
    *            the securityEntry represented by a NISecurityEntry
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int updateSecurityEntry(NISecurityTableEntry securityEntry) {
      int result = 0;
      NISecurityTableEntry previousVersion = settingsEntry;
      if (settingsEntry != null) {
         // These three fields are managed only by their own update*Field methods. They are copied
         // from the current entry so a general update cannot overwrite them.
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

   /**
    * Method to update the Out-Of-Sync HMCs field in the security
    * table settings entry.
    * 
    * @param outOfSyncHMCs
    *            is the new value for that field
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int updateOutOfSyncHMCsField(boolean outOfSyncHMCs) {
      int result = 0;
      // The setters below change the live entry in place, so a clone taken first is the only way
      // to roll back after a failed write.
      NISecurityTableEntry previousVersion = (NISecurityTableEntry) settingsEntry.clone();
      settingsEntry.setOutOfSyncHMCs(outOfSyncHMCs);
      if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
         settingsEntry = previousVersion;
         result = -1099689594;
      }
      return result;
   }

   /**
    * Method to update the Passwords Hashed field in the security
    * table settings entry.
    * 
    * @param pwdsHashed
    *            is the new value for that field
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int udpatePasswordsHashedField(boolean pwdsHashed) {
      int result = 0;
      // Same clone-then-mutate pattern as updateOutOfSyncHMCsField.
      NISecurityTableEntry previousVersion = (NISecurityTableEntry) settingsEntry.clone();
      settingsEntry.setPasswordsHashed(pwdsHashed);
      if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
         settingsEntry = previousVersion;
         result = -1099689594;
      }
      return result;
   }

   /**
    * Method to update the Single Local Reset field in the security
    * table settings entry.
    * 
    * @param singleLocalReset
    *            is the new value for that field
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int updateSingleLocalResetField(boolean singleLocalReset) {
      int result = 0;
      // Same clone-then-mutate pattern as updateOutOfSyncHMCsField.
      NISecurityTableEntry previousVersion = (NISecurityTableEntry) settingsEntry.clone();
      settingsEntry.setSingleLocalReset(singleLocalReset);
      if (!updateFile(new File(SETTINGS_FILE), settingsEntry)) {
         settingsEntry = previousVersion;
         result = -1099689594;
      }
      return result;
   }

   /**
    * Method to return an NISecurityTableEntry object that represents
    * the current settings for the security admin settings table.
    * 
    * @return a NISecurityTableEntry object that represents the
    *         security admin settings table.
    */
   @Override
   public synchronized NISecurityTableEntry getSecurityEntry() {
      // Returns a clone, or null when no settings entry exists.
      NISecurityTableEntry result = null;
      if (settingsEntry != null)
         result = (NISecurityTableEntry) settingsEntry.clone();
      return result;
   }

   // /////////////////////////////////////////////////////////////
   // Copy file method
   // /////////////////////////////////////////////////////////////

   private static void copyFile(File inputFile, File outputFile) throws IOException {

      FileChannel inChannel = null;
      FileChannel outChannel = null;

      try {
         inChannel = new FileInputStream(inputFile).getChannel();
         // Opening the output truncates an existing ".bak" before the copy.
         outChannel = new FileOutputStream(outputFile).getChannel();
         outChannel.transferFrom(inChannel, 0, inChannel.size());
      } finally {
         if (inChannel != null) {
            inChannel.close();
         }
         if (outChannel != null) {
            outChannel.close();
         }
      }
   }

   // /////////////////////////////////////////////////////////////
   // Misc
   // /////////////////////////////////////////////////////////////

   @Override
   public int createCIMAgentUserAccount() {
      // Creates an in-memory CIM Agent administrator with a random name and password and writes
      // both to PATH_CIM_AGENT_ACCOUNT. The account is not added to accountsList or the accounts
      // file.
      int result = 0;
      // get a set of all allowable alphanumerics
      StringBuffer bufSymbols = new StringBuffer(NIPasswordRules.getAllowableAlphaNumerics());
      // extract only alphabetic chars
      int lenSymbols = bufSymbols.length();
      // Non-digit characters from the allowable set. They are used for the first and last password
      // characters.
      StringBuffer bufAlphabetics = new StringBuffer();
      char symbol = 0;
      for (int i = 0; i < lenSymbols; i++) {
         symbol = bufSymbols.charAt(i);
         if (!Character.isDigit(symbol))
            bufAlphabetics.append(symbol);
      }

      // SecureRandom because the generated values are credentials.
      Random random = new SecureRandom();
      String tmpUserName = "";
      String tmpPassword = "";
      String historyPassword = "hisj1tuLcjtvtoe9GEJiMPJmQZFqGJCeYsQrH7ChLEC0NQOnGtnmYNV6LzU1OZh6"; // Must be hard coded due
      // to this passord will be
      // validated against the
      // history rule
      int iteration = 0;
      // attempts caps the total work. iteration only sets how often the failure is logged.
      int attempts = 0;

      /*
       * Get a random user name of CIM_USERNAME_LENGTH symbols and a
       * random password of at least CIM_PASSWORD_LENGTH chars whose
       * first and last chars are alphabetic and whose other chars
       * are taken from the set of all allowable alphanumerics.
       */

      int lenPassword = 0;
      // Cycle for attemps number of iterations
      do {
         // An error is logged every 1000 counted attempts while generation keeps failing. The
         // counter then starts again.
         if (iteration == ITERATIONS_TO_TRACE_LOG) {
            logger.error("Cannot generate CIM Agent user.");
            logger.error("Current settings: " + settingsEntry.toString());
            iteration = 0;
         }

         // Gives up after 10000 counted attempts with an error code. No account is created and no
         // file is written.
         if (attempts == MAX_ATTEMPTS_TO_CREATE_CIM_ACCOUNT) {
            result = -1099689579;
            logger.error("Failed to generate CIM Agent user, Error code:" + Integer.toHexString(result));
            return result;
         }
         // generate random password length, equals to password policy if
         // it is larger than CIM password length
         lenPassword = (settingsEntry.getPasswordMinLength() > CIM_PASSWORD_LENGTH) ? settingsEntry.getPasswordMinLength() : CIM_PASSWORD_LENGTH;

         // Sixteen characters from the full allowable set. A name that matches an existing account
         // is discarded. No password is made for it and neither counter moves, so only unique
         // names count as attempts.
         tmpUserName = getRandomString(random, bufSymbols, CIM_USERNAME_LENGTH);
         // check uniqueness. If tmpUserName contains in the list - generate next user
         // name
         if (getUserAccount(tmpUserName) == null) {
            // Length is the larger of the policy minimum and 16, for example 20 when the minimum
            // is 20: one letter, then 18 characters from the full set, then one letter.
            tmpPassword = getRandomString(random, bufAlphabetics, 1) + getRandomString(random, bufSymbols, lenPassword - 2) + 
                          getRandomString(random, bufAlphabetics, 1);
            iteration++;
            attempts++;
         }
      } while (!NIPasswordRules.isPasswordFormatValid(tmpPassword, tmpUserName, settingsEntry.getPasswordMinLength())
                || !NIPasswordRules.isPasswordFormatValid(historyPassword, tmpUserName, settingsEntry.getPasswordMinLength()));

      // Reached only when both the generated password and the fixed history password pass the
      // format rules for the chosen name and the minimum length.
      logger.debug_general("CIM Agent user was generated");

      // Store the CIM user information
      cimUserAccount = new NIUserAccountImpl(tmpUserName, historyPassword, new String[] { "Administrator" });
      // The account is built with the fixed history password and then given the generated one, so
      // the fixed value is the previous password when the generated one is set.
      cimUserAccount.setPassword(tmpPassword);
      cimUserAccount.setPasswordExpired(false);

      // Store CIM user information to the file system.
      FileWriter out = null;
      try {
         // If writing fails, an error code is returned, but the account above is already live in
         // memory.
         out = new FileWriter(PATH_CIM_AGENT_ACCOUNT);
         out.write(tmpUserName + "\n");
         out.write(tmpPassword);
         out.close();
         // chmod 400 leaves the file readable only by its owner.
         Runtime.getRuntime().exec("chmod 400 " + PATH_CIM_AGENT_ACCOUNT);
      } catch (IOException e) {
         result = -1099689582;
         logger.error("Failed to store the new generated CIM Agent user, Error code:" + Integer.toHexString(result));
         logger.throwable(e);
      } finally {
         if (out != null) {
            try {
               out.close();
            } catch (IOException e) {
               logger.throwable(e);
            }
         }
      }
      return result;
   }

   @Override
   public void deleteCIMAgentUserAccountFile() {
      File f = new File(PATH_CIM_AGENT_ACCOUNT);

      if (f.exists()) {
         // Only the credentials file is removed. cimUserAccount stays as it is in memory.
         f.delete();
      }

   }

   @Override
   public boolean isCIMAgentUserAccount(String userAccountName) {
      boolean rc = false;

      // check that there is a CIM user account and the CIM user account is
      // the input user account name. cover case "if userAccountName ==
      // null", so eliminate NullPointerException
      if (cimUserAccount != null && userAccountName != null) {
         // A null name or no CIM Agent user both give false.
         rc = userAccountName.equals(cimUserAccount.getName());
      }

      return rc;
   }

   @Override
   public boolean isCIMAgentUserLocked() {
      // Locked at 10 or more failures. There is no time window.
      boolean rc = cimUserFailedAuthAttempts >= MAX_AUTH_ATTEMPTS_BEFORE_LOCKING_CIM_ACCOUNT;
      return rc;
   }

   @Override
   public void increaseCIMAgentUserAccountFailedAttempts() {
      NISecurityFileImplementation.incrementCIMUserAccountFailedAttempts();
   }

   public static synchronized void incrementCIMUserAccountFailedAttempts() {
      // Synchronized on the class because the counter is static and shared by every caller.
      cimUserFailedAuthAttempts++;
      logger.debug_general("CIM Agent user failed attempts incremented to: " + cimUserFailedAuthAttempts);
   }

   /**
    * The method return a random string from the source string - strBuffer. Resulting string's length equal to length. The
    * same symbols can be included in the result string
    * 
    * @param random
    *           - Random object
    * @param strBuffer
    *           - StringBuffer object, where a random string will be selected
    * @param length
    *           - int value s the needed string length
    * @return - String, that will consists only from symbols from the input strBuffer
    */
   private String getRandomString(Random random, StringBuffer strBuffer, int length) {
      StringBuffer resultBuffer = new StringBuffer();

      int range = strBuffer.length();

      for (int i = 0; i < length; i++) {
         // Characters may repeat. nextInt(range) requires a non-empty source buffer.
         resultBuffer.append(strBuffer.charAt(random.nextInt(range)));
      }

      return resultBuffer.toString();
   }

   // /////////////////////////////////////////////////////////////
   // Security policies
   // /////////////////////////////////////////////////////////////

   @Override
   public synchronized Vector getPolicys() {
      return getPolicys(false);
   }

   @Override
   public synchronized Vector getPolicys(boolean forCopy) {
      // Each entry goes through repopulatePayloadOfPolicy, so callers get copies with local
      // accounts, settings or bind passwords filled in, never the stored objects.
      Vector policys = new Vector(policysList.size());
      for (int i = 0; i < policysList.size(); i++) {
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
      for (int i = 0; i < policyIDs.length; i++) {
         // An unknown ID adds a null element, so the result always has policyIDs.length entries.
         policys.add(getPolicy(policyIDs[i], forCopy));
      }
      return policys;
   }

   @Override
   public synchronized NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID policyID) {
      return getPolicy(policyID, false);
   }

   private synchronized NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID policyID, boolean forCopy) {
      NIAuthenticationPolicy policy = null;
      // A null ID or an ID not in the list gives a null policy, which repopulatePayloadOfPolicy
      // passes through as null.
      if (policyID != null) {
         for (int i = 0; i < policysList.size(); i++) {
            NIAuthenticationPolicy tmpPolicy = (NIAuthenticationPolicy) policysList.get(i);
            if (tmpPolicy.getID().equals(policyID)) {
               policy = tmpPolicy;
               break;
            }
         }
      }
      // Matching is by getID().equals, not by binary search, so the list order does not matter
      // here.
      return repopulatePayloadOfPolicy(policy, forCopy);
   }

   @Override
   public synchronized NIAuthenticationPolicy getActivePolicy() {
      // The first active policy in list order is returned. Null when none is active.
      NIAuthenticationPolicy activePolicy = null;
      for (int i = 0; i < policysList.size(); i++) {
         NIAuthenticationPolicy tmpPolicy = (NIAuthenticationPolicy) policysList.get(i);
         if (tmpPolicy.isActive()) {
            activePolicy = tmpPolicy;
            break;
         }
      }
      return repopulatePayloadOfPolicy(activePolicy, false);
   }

   private void createConfigFiles(NIAuthenticationPolicy policy) throws IOException {
      // Only ESS and native LDAP policies have files on disk. Local policies create none.
      if (policy instanceof NIEssAuthenticationPolicy) {
         createJaasConfigFiles((NIEssAuthenticationPolicyImpl) policy);
         createTrustStoreFile((NIEssAuthenticationPolicyImpl) policy);
      } else if (policy instanceof NINativeLdapAuthenticationPolicy) {
         createJaasConfigFileForNativeLdap();
         createTrustStoreFileForNativeLdap((NINativeLdapAuthenticationPolicyImpl) policy);
      }
   }

   private synchronized void createJaasConfigFileForNativeLdap() throws IOException {
      File jaasConfigFile = new File(NATIVE_LDAP_JAAS_CONFIG_FILE_LOCATION);
      PrintWriter out = null;
      try {
         // The file content is fixed and shared by all native LDAP policies, so an existing file
         // is kept as it is.
         if (jaasConfigFile.exists()) {
            return;
         }
         out = new PrintWriter(new BufferedOutputStream(new FileOutputStream(jaasConfigFile)));
         out.println(NATIVE_LDAP_LOGIN_CONTEXT + " {");
         out.println(NATIVE_LDAP_AUTHENTICATION_LOGIN_MODULE + " requisite;");
         out.println(NATIVE_LDAP_AUTHORIZATION_LOGIN_MODULE + " requisite;");
         out.println("};");
      } finally {
         if (out != null) {
            out.close();
         }
      }
   }

   @Override
   protected synchronized int createPolicy(NIAuthenticationPolicy policy) {
      int result = 0;
      // At most 100 policies can be stored.
      if (policysList.size() < SIZE_OF_POLICY_LIST) {
         byte[] encryptedBindPass = null;
         byte[] decryptedBindPass = null;
         // clean bind password for native ldap policy before storing it in FS
         if (policy instanceof NINativeLdapAuthenticationPolicy) {
            // The plain bind password is removed from the policy before it is stored, so the
            // policies file keeps only the encrypted form. The plain form goes only into the
            // in-memory cache.
            byte[] decPwd = ((NINativeLdapAuthenticationPolicyImpl) policy).getBindPassword(false);
            // Cloned before the field is cleared, so the value handed to the cache does not share
            // the array held by the policy.
            decryptedBindPass = (decPwd != null) ? decPwd.clone() : null;
            encryptedBindPass = ((NINativeLdapAuthenticationPolicyImpl) policy).getBindPassword(true);
            ((NINativeLdapAuthenticationPolicyImpl) policy).setBindPassword(false, null);
         }
         // A policy that compares equal to one already stored is refused.
         if (addToList(policysList, policy)) {
            // create all needed files.
            try {
               // Writes JAAS and trust store files. This sets file locations on the policy through
               // setters and clears its trust store bytes.
               createConfigFiles(policy);
               // Put back into its own slot, which calls clearSetMethods again after
               // createConfigFiles used setters.
               updateList(policysList, policy);
            } catch (IOException ioe) {
               logger.throwable(ioe);
               // A failed file creation removes the just-added policy, so nothing is persisted.
               removeFromList(policysList, policy);
               return -1099689594;
            }
            if (!updateFile(new File(POLICYS_FILE), policysList)) {
               removeFromList(policysList, policy);
               result = -1099689594;
            }
            // store bind password for native ldap policy in memory
            if (result == 0 && encryptedBindPass != null && decryptedBindPass != null) {
               // The cache is filled only after the policy file write succeeded and both password
               // forms are present.
               NINativeLdapEncryptionPwdManager ldapEncPwdManager = NINativeLdapEncryptionPwdManager.getInstance();
               String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
               ldapEncPwdManager.addBindPasswordToCache(policyName, encryptedBindPass, decryptedBindPass);
            }
         } else {
            result = -1099689579;
         }
      } else {
         result = -1099689578;
      }
      return result;
   }

   @Override
   protected synchronized int deletePolicy(NIAuthenticationPolicyID policyID) {
      int result = 0;
      // A shallow copy of the list is made before removal. Restoring it on write failure brings
      // back the same policy objects.
      Vector backupPolicysList = (Vector) policysList.clone();
      NIAuthenticationPolicy policyToRemove = getPolicy(policyID);
      // getPolicy returns a copy. The removal finds the stored entry because it compares equal.
      if (policyToRemove == null || !removeFromList(policysList, policyToRemove)) {
         result = -1099689577;
      } else if (!updateFile(new File(POLICYS_FILE), policysList)) {
         policysList = backupPolicysList;
         result = -1099689594;
      } else {
         // delete all config files related to the policy.
         if (policyToRemove instanceof NIEssAuthenticationPolicy) {
            // Files and ports are cleaned up only after the shortened list is on disk. If the
            // write failed they are left alone.
            removeJaasConfigFiles((NIEssAuthenticationPolicyImpl) policyToRemove);
            removeTrustStoreFile((NIEssAuthenticationPolicyImpl) policyToRemove);
            closePorts((NIEssAuthenticationPolicy) policyToRemove);
         } else if (policyToRemove instanceof NINativeLdapAuthenticationPolicyImpl) {
            removeTrustStoreFileForNativeLdap((NINativeLdapAuthenticationPolicyImpl) policyToRemove);
            closePortsForNativeLdap((NINativeLdapAuthenticationPolicyImpl) policyToRemove);
            // remove bind password from cache
            String policyName = policyID.getPolicyName();
            // The cached bind password is dropped under the ID's policy name.
            NINativeLdapEncryptionPwdManager.getInstance().cleanCacheBindPass(policyName);
         }
      }
      return result;
   }

   private void closePorts(NIEssAuthenticationPolicy policy) {
      if (policy != null) {
         List urlList = policy.getAuthenticationServiceURLs();
         for (int urlIndex = 0; urlIndex < urlList.size(); urlIndex++) {
            URL url = (URL) urlList.get(urlIndex);
            int port = url.getPort();
            // Square brackets around IPv6 literals are removed, for example "[fe80::1]" becomes
            // "fe80::1".
            String ip = url.getHost().replace("[", "").replace("]", "");
            // URL.getPort returns -1 when the URL has no explicit port, so such entries are only
            // logged.
            if (port > 0) {
               logger.debug_general("Disabling port: " + port + " ip: " + ip);
               NIEKMPort.disable(ip, port);
            } else {
               logger.debug_general("Cannot close port, invalid port: " + port);
            }
         }
      }
   }

   private void closePortsForNativeLdap(NINativeLdapAuthenticationPolicyImpl policy) {
      if (policy != null) {
         for (String ldapURL : policy.getLdapServerURLs()) {
            String hostname = null;
            int port = 0;
            String ip = null;
            URI uri = null;
            try {
               // If the URL fails to parse, port stays 0 and ip stays null, which ends in the
               // invalid-port log below.
               uri = new URI(ldapURL);
               port = uri.getPort();
               hostname = uri.getHost();
               ip = hostname.replace("[", "").replace("]", "");
            } catch (URISyntaxException e) {
               logger.error("URISyntaxException received while trying to disable native ldap policy port, URL: " + ldapURL);
            }
            // Only an explicit positive port is disabled. URI.getPort is -1 when the port is
            // missing.
            if (port > 0) {
               logger.debug_general("Calling port utility to disable port: " + port + " ip: " + ip);
               NIEKMPort.disable(ip, port);
            } else {
               logger.error("Cannot disable port, invalid port: " + port + " ip: " + ip);
            }
         }
      }
   }

   @Override
   public synchronized int modifyPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationPolicy policy) {
      return modifyPolicy(policyID, policy, false);
   }

   @Override
   public synchronized int modifyPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationPolicy policy, boolean temp) {
      int result = 0;
      // Each policy type has its own modify path. The final branch handles any other type with a
      // plain replace.
      if (policy instanceof NILocalAuthenticationPolicy) {
         result = modifyLocalPolicy(policyID, (NILocalAuthenticationPolicy) policy);
      } else if (policy instanceof NIEssAuthenticationPolicy) {
         result = modifyEssPolicy(policyID, (NIEssAuthenticationPolicy) policy, temp);
      } else if (policy instanceof NINativeLdapAuthenticationPolicy) {
         result = modifyNativeLdapPolicy(policyID, (NINativeLdapAuthenticationPolicyImpl) policy, temp);
      } else {
         // A shallow copy restores the original entries on any failure after the removal.
         Vector backupPolicysList = (Vector) policysList.clone();
         NIAuthenticationPolicy previousVersion = getPolicy(policyID);
         if (previousVersion == null || !removeFromList(policysList, previousVersion)) {
            result = -1099689577;
         } else if (!addToList(policysList, policy)) {
            policysList = backupPolicysList;
            result = -1099689579;
         } else if (!updateFile(new File(POLICYS_FILE), policysList)) {
            policysList = backupPolicysList;
            result = -1099689594;
         }
      }
      return result;
   }

   private synchronized int modifyEssPolicy(NIAuthenticationPolicyID policyID, NIEssAuthenticationPolicy policy, boolean temp) {
      int result = 0;
      NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) policy;
      Vector backupPolicysList = (Vector) policysList.clone();
      NIEssAuthenticationPolicyImpl previousVersion = (NIEssAuthenticationPolicyImpl) getPolicy(policyID);
      if (previousVersion == null || !removeFromList(policysList, previousVersion)) {
         result = -1099689577;
      } else {
         // Ports of the previous version are closed before the new one is added. The new version's
         // ports are not opened here.
         closePorts(previousVersion);
         if (!addToList(policysList, essPolicy)) {
            policysList = backupPolicysList;
            result = -1099689579;
         } else {
            // remove all previous jaas configure files.
            removeJaasConfigFiles(previousVersion);
            // modify trust store and create the new jaas config files
            try {
               // Uses the previous trust store path, so a renamed policy without new trust store
               // bytes gets its old file renamed rather than lost.
               modifyTrustStoreFile(essPolicy, previousVersion.getTrustStoreLocationOnHMC());
               createJaasConfigFiles(essPolicy);
            } catch (IOException ioe) {
               policysList = backupPolicysList;
               return -1099689594;
            }
            // The active flag always comes from the stored version. A caller cannot activate or
            // deactivate through modify.
            essPolicy.setActive(previousVersion.isActive());
            updateList(policysList, essPolicy);
            if (!updateFile(new File(POLICYS_FILE), policysList)) {
               policysList = backupPolicysList;
               result = -1099689594;
            } else if (essPolicy.isActive()) {
               // the policy is active, it needs to notify the ESS-NI server
               // about the new client authenticator.
               updateClientAuthenticator(essPolicy.getAuthenticator());
               // check if local admin changed. If so check if admin is
               // connected and if so, then disconnect
               if (!temp) {
                  // temp skips the local admin check, so connected local admins are not
                  // disconnected for temporary changes.
                  checkActiveLocalAdmin(previousVersion.isLocalAdminEnabled(), previousVersion.getLocalAdminUseName(),
                                                                               essPolicy.isLocalAdminEnabled(),
                                                                               essPolicy.getLocalAdminUseName());
               }
            }
         }
      }
      return result;
   }

   private synchronized int modifyNativeLdapPolicy(NIAuthenticationPolicyID policyID,
                                                   NINativeLdapAuthenticationPolicy policy, boolean temp) {
      int result = 0;
      NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) policy;
      // get bind passwords (encrypted for persistent and decrypted for
      // in-memory) from object before removing them in these conditions:
      // 1.) if policy name changed, to check memory cache for old pwd
      // 2.) to store encrypted pwd in config file
      byte[] encryptedBindPass = null;
      byte[] decryptedBindPass = null;
      // The bind password is taken out the same way as in createPolicy. The plain form is kept for
      // the cache and cleared from the stored object.
      byte[] decPwd = nativeLdapPolicy.getBindPassword(false);
      decryptedBindPass = (decPwd != null) ? decPwd.clone() : null;
      encryptedBindPass = nativeLdapPolicy.getBindPassword(true);
      ((NINativeLdapAuthenticationPolicyImpl) policy).setBindPassword(false, null);

      Vector backupPolicysList = (Vector) policysList.clone();
      NINativeLdapAuthenticationPolicyImpl previousVersion =
         (NINativeLdapAuthenticationPolicyImpl) getPolicy(policyID);
      if (previousVersion == null || !removeFromList(policysList, previousVersion)) {
         result = -1099689577;
      } else {
         // Ports of the previous version are closed before the replacement is added.
         closePortsForNativeLdap(previousVersion);
         if (!addToList(policysList, nativeLdapPolicy)) {
            policysList = backupPolicysList;
            result = -1099689579;
         } else {
            // modify trust store and create the new jaas config files
            try {
               modifyTrustStoreFileForNativeLdap(nativeLdapPolicy, previousVersion.getTrustStoreLocationOnHMC());
               // The shared native LDAP JAAS file is only created if it is missing.
               createJaasConfigFileForNativeLdap();
            } catch (IOException ioe) {
               policysList = backupPolicysList;
               return -1099689594;
            }
            // The active flag is carried over from the stored version, as in modifyEssPolicy.
            nativeLdapPolicy.setActive(previousVersion.isActive());
            updateList(policysList, nativeLdapPolicy);
            if (!updateFile(new File(POLICYS_FILE), policysList)) {
               policysList = backupPolicysList;
               result = -1099689594;
            } else if (nativeLdapPolicy.isActive()) {
               // the policy is active, it needs to notify the ESS-NI server
               // about the new client authenticator.
               updateClientAuthenticator(nativeLdapPolicy.getAuthenticator());
               // check if local admin changed. If so check if admin is
               // connected and if so, then disconnect
               if (!temp) {
                  checkActiveLocalAdmin(previousVersion.isLocalAdminEnabled(), previousVersion.getLocalAdminUseName(),
                                                                               nativeLdapPolicy.isLocalAdminEnabled(),
                                                                               nativeLdapPolicy.getLocalAdminUseName());
               }
            }
            // modify bind password in cache memory if there was no problem
            // during policy update
            if (result == 0) {
               // The cache is updated only after the new list is on disk. The previous name is
               // passed so a rename can move the cached password.
               String prevPolicyName = ((NIAuthenticationPolicyID) previousVersion.getID()).getPolicyName();
               String currPolicyName = ((NIAuthenticationPolicyID) nativeLdapPolicy.getID()).getPolicyName();
               updateBindPassCache(prevPolicyName, currPolicyName, encryptedBindPass, decryptedBindPass);
            }
         }
      }
      return result;
   }

   private void updateBindPassCache(String prevPolicyName, String currPolicyName, byte[] encryptedBindPass,
                                                                                  byte[] decryptedBindPass) {
      // invoke proper method to modify bind password cache
      NINativeLdapEncryptionPwdManager ldapEncPwdManager = NINativeLdapEncryptionPwdManager.getInstance();
      // Policy names are compared without regard to case, so changing only the case counts as no
      // rename.
      boolean policyNameChanged = !prevPolicyName.equalsIgnoreCase(currPolicyName);
      // if policy name was not modified and there is encrypted and decrypted bind password
      // then just add it to cache to overwrite the current pwd for this policy name
      if (!policyNameChanged && encryptedBindPass != null && decryptedBindPass != null) {
         // Same name with both password forms: the cached value is overwritten.
         ldapEncPwdManager.addBindPasswordToCache(currPolicyName, encryptedBindPass, decryptedBindPass);
      // if policy name was not modified and encrypted and decrypted bind password pointers are null
      // then clean cache to remove the current pwd for this policy name
      } else if (!policyNameChanged && encryptedBindPass == null && decryptedBindPass == null){
         // Same name with no password: the cached value is removed.
         ldapEncPwdManager.cleanCacheBindPass(currPolicyName);
      // if policy name was modified and there is encrypted and decrypted bind password
      // then add it to cache and clean previous policy name item from cache
      } else if (policyNameChanged && encryptedBindPass != null && decryptedBindPass != null){
         // Renamed with a password: the value is added under the new name, then the old key is
         // removed. A rename with no password leaves the cache as it is.
         ldapEncPwdManager.addBindPasswordToCache(currPolicyName, encryptedBindPass, decryptedBindPass);
         ldapEncPwdManager.cleanCacheBindPass(prevPolicyName);

      }
   }

   private synchronized int modifyLocalPolicy(NIAuthenticationPolicyID policyID, NILocalAuthenticationPolicy policy) {
      int result = 0;
      NILocalAuthenticationPolicyImpl localPolicy = (NILocalAuthenticationPolicyImpl) policy;
      // Accounts, policies and settings are all snapshotted, since a local policy carries the
      // account list and settings that replace the live ones.
      Vector backupAccountsList = (Vector) accountsList.clone();
      Vector backupPolicysList = (Vector) policysList.clone();
      NISecurityTableEntry backupSettingsEntry = (NISecurityTableEntry) settingsEntry.clone();
      NIAuthenticationPolicy previousVersion = getPolicy(policyID);
      if (previousVersion == null || !removeFromList(policysList, previousVersion)) {
         result = -1099689577;
      } else {
         localPolicy.setActive(previousVersion.isActive());
         if (!addToList(policysList, localPolicy)) {
            result = -1099689579;
         } else {
            // The policy's payload becomes the live accounts list and settings entry.
            accountsList = localPolicy.getUserAccountsVector();
            settingsEntry = localPolicy.getSecuritySettings();
            // Written in order: accounts, settings, policies. Evaluation stops at the first failed
            // write, which triggers the in-memory restore below.
            if (!updateFile(new File(ACCOUNTS_FILE), accountsList)
                  || !updateFile(new File(SETTINGS_FILE), settingsEntry)
                  || !updateFile(new File(POLICYS_FILE), policysList)) {
               result = -1099689594;
            }
         }
      }
      // Any failure restores all three in-memory structures together, so they never disagree in
      // memory.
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

      // getPolicy returns a copy. It is changed here and stored through updateList.
      NIAuthenticationPolicyImpl policyToActivate = (NIAuthenticationPolicyImpl) getPolicy(policyID);

      // Activating the policy that is already active does nothing and returns 0.
      if (policyToActivate == null) {
         result = -1099689577;
      } else if (!policyToActivate.isActive()) {
         NIAuthenticationPolicyImpl policyToDeactivate = (NIAuthenticationPolicyImpl) getActivePolicy();

         // The list copy holds the original objects, and the setters below change separate copies,
         // so restoring it also restores the old flags.
         Vector previousPolicys = (Vector) policysList.clone();
         policyToActivate.setActive(true);
         if (policyToDeactivate != null) {
            policyToDeactivate.setActive(false);
         }
         // Every entry being changed must still be present. Otherwise the list is restored and the
         // not-found code is returned.
         if ((policyToDeactivate != null && !(updateList(policysList, policyToDeactivate))) || !(updateList(policysList, policyToActivate))) {
            policysList = previousPolicys;
            result = -1099689577;
         } else if (!updateFile(new File(POLICYS_FILE), policysList)) {
            policysList = previousPolicys;
            result = -1099689594;
         }
         if (result == 0) {
            // the policy is active, it needs to notify the ESS-NI server
            // about the new client authenticator.
            updateClientAuthenticator(policyToActivate.getAuthenticator());
            // update the authentication type recorded in the MRPD data
            NIMrpdData data = NIMrpdDataManager.getInstance().getMrpdData();
            // The MRPD policy type is 1 for ESS and native LDAP policies and 0 for the local
            // policy.
            if (data != null && data instanceof NIMrpdHMCData) {
               if (policyToActivate instanceof NIEssAuthenticationPolicyImpl) {
                  logger.debug_general("Policy switched to remote for MRPD data.");
                  ((NIMrpdHMCData) data).updatePolicyType(1);
               } else if (policyToActivate instanceof NINativeLdapAuthenticationPolicyImpl) {
                  logger.debug_general("Policy switched to remote (native ldap) for MRPD data.");
                  ((NIMrpdHMCData) data).updatePolicyType(1);
               } else if (policyToActivate instanceof NILocalAuthenticationPolicyImpl) {
                  logger.debug_general("Policy switched to local for MRPD data.");
                  ((NIMrpdHMCData) data).updatePolicyType(0);
               }
            }
            // when a policy changed should all connected user disconnect
            new Thread(new Runnable() {
               // Runs in a separate thread so this synchronized call returns before clients are
               // dropped.
               @Override
               public void run() {
                  try {
                     try {
                        // Waits 200 ms before disconnecting.
                        Thread.currentThread().sleep(200);
                     } catch (InterruptedException ignored) {
                     }
                     NICommunicationServer server = NICommunicationServer.getInstanceOf();
                     // block any new connection and stop accepting incoming connections
                     synchronized (server) {
                        // Done while holding the server's monitor, so no client can connect
                        // between the stop, the disconnect-all (which keeps the CIM client) and
                        // the restart.
                        server.stopAcceptIncomingConnection();
                        // disconnect all
                        server.disconnectAllExceptCIMClient();
                        // accept incoming connections again
                        server.startAcceptIncomingConnection();
                     }
                  } catch (IOException ignored) {
                  }
               }
            }).start();
         }
      }
      return result;
   }

   /**
    * update the new client authenticator to the ESS-NI server.
    * 
    * @param authenticator
    *           the new client authenticator
    */
   private void updateClientAuthenticator(NIClientAuthenticator authenticator) {
      try {
         // Any failure is logged and swallowed. The policy change stays persisted even if the
         // server was not updated.
         NIESSNIServer.getInstanceOf().setClientAuthenticator(authenticator);
      } catch (Exception e) {
         logger.error("failed to get instance of NIESSNIServer.");
         logger.throwable(e);
      }
   }

   /*
    * Populate the authentication policys list.
    */
   private void populatePolicysList() {
      policysList = new Vector(SIZE_OF_POLICY_LIST);
      ObjectInputStream in = null;
      // Only when neither the main file nor the backup exists is this treated as a first start.
      if ((new File(POLICYS_FILE)).exists() || (new File(POLICYS_FILE + ".bak")).exists()) {
         try {
            in = new ObjectInputStream(Channels.newInputStream(new FileInputStream(POLICYS_FILE).getChannel()));
            policysList = (Vector) in.readObject();
            policysList.ensureCapacity(SIZE_OF_POLICY_LIST);
            Collections.sort(policysList);
         } catch (FileNotFoundException fnfe) {
            // not logged as an error, as this is a common case
            logger.debug_general("authentication policy file does not exist");
            useBackupFile(new File(POLICYS_FILE), new File(POLICYS_FILE + ".bak"));
            return;
         } catch (IOException ioe) {
            logger.throwable(ioe);
            closeStream(in);
            useBackupFile(new File(POLICYS_FILE), new File(POLICYS_FILE + ".bak"));
            return;
         } catch (ClassNotFoundException cnfe) {
            logger.throwable(cnfe);
            return;
         } finally {
            closeStream(in);
         }
      } else {
         // this is the first time we start with policy, create initial local policy.
         NILocalAuthenticationPolicyImpl localPolicy = new NILocalAuthenticationPolicyImpl(new NIAuthenticationPolicyID(
                                                     "initialPolicy"));
         // The initial local policy is created active and stored through createPolicy, which also
         // writes the policies file.
         localPolicy.setActive(true);
         createPolicy(localPolicy);
      }
   }

   /**
    * store all of the Authentication Policy in the persistant data storage.
    * 
    * @param policys
    *           the policys to store
    * @return true - if successfully stored the policies, false otherwise.
    */
   @Override
   protected boolean storePolicys(Vector policys) {
      return storePolicys(policys, false);
   }

   /**
    * Method to store all the Authentication Policy in the file table.
    * 
    * @param policys
    *           the policys to store
    * @param createConfigFiles
    *           true if need to create the config files for the imported
    *           policys.
    * @return true - if successfully stored the policies, false otherwise.
    */
   @Override
   protected boolean storePolicys(Vector policys, boolean createConfigFiles) {
      boolean result = true;
      Vector policysBackup = policysList;
      // As with storeAccounts, the caller's Vector becomes the live list and is not copied.
      policysList = policys;
      policysList.ensureCapacity(SIZE_OF_POLICY_LIST);
      clearSetMethods(policysList);
      Collections.sort(policysList);
      // Any config file failure is logged and makes the result false. The remaining policies are
      // still processed. The file write is then skipped and the in-memory list rolled back.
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
      // Returns the stored object itself, not a repopulated copy.
      for (int i = 0; i < policysList.size(); i++) {
         NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policysList.get(i);
         if (policy instanceof NILocalAuthenticationPolicy) {
            localPolicy = (NILocalAuthenticationPolicy) policy;
            break;
         }
      }
      return localPolicy;
   }

   private NIAuthenticationPolicy repopulatePayloadOfPolicy(NIAuthenticationPolicy policy, boolean forCopy) {
      NIAuthenticationPolicy repopulatedPolicy = policy;
      // Null passes through as null. Each type is cloned, so the stored entries are never changed
      // by callers.
      if (policy instanceof NILocalAuthenticationPolicy) {
         NILocalAuthenticationPolicyImpl localPolicy = (NILocalAuthenticationPolicyImpl) ((NILocalAuthenticationPolicyImpl) policy).clone();
         // A local policy always shows the current accounts list and settings, not what was stored
         // with it.
         localPolicy.setUserAccounts(accountsList);
         localPolicy.setSecuritySettings(settingsEntry);
         localPolicy.clearSetMethods();
         repopulatedPolicy = localPolicy;
      } else if (policy instanceof NIEssAuthenticationPolicy) {
         NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) ((NIEssAuthenticationPolicyImpl) policy).clone();
         // Every copy returned is marked as not new-born.
         essPolicy.setNewBorn(false);
         if (forCopy) {
            // when asking authentication server instance, need to
            // serialize trust store file on HMC.
            essPolicy.serializeTrustStoreFileOnHMC();
         }
         repopulatedPolicy = essPolicy;
      } else if (policy instanceof NINativeLdapAuthenticationPolicy) {
         NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy =
            (NINativeLdapAuthenticationPolicyImpl) policy;
         NINativeLdapAuthenticationPolicyImpl copy =
            (NINativeLdapAuthenticationPolicyImpl) nativeLdapPolicy.clone();
         copy.setNewBorn(false);
         // when asking authentication server, need to add the decrypted pwd
         // return policy with clear text password for the user in create/edit pannels
         if (copy.getBindPassword(true) != null) {
            // The plain bind password is taken from the cache for the copy. A missing or empty
            // cached value leaves it null.
            NINativeLdapEncryptionPwdManager ldapBindPwdManager = NINativeLdapEncryptionPwdManager.getInstance();
            String decryptedBindPass = ldapBindPwdManager.getCacheBindPasswordDecrypted(copy);
            copy.setBindPassword(false, (decryptedBindPass != null && !decryptedBindPass.isEmpty())
                                        ? decryptedBindPass.getBytes() : null);
         }
         if (forCopy) {
            // when asking authentication server instance, need to
            // serialize trust store file on HMC. (decrypted pwd in object)
            copy.serializeTrustStoreFileOnHMC();
         }
         repopulatedPolicy = copy;
      } else if (policy != null) {
         repopulatedPolicy = (NIAuthenticationPolicy) policy.clone();
      }
      return repopulatedPolicy;
   }

   /**
    * Write out the jaas config file for the given NIEssAuthenticationPolicyImpl. Also create ESS client config files for
    * each auth service URL in the policy.
    * 
    * @param policy
    * @throws IOException
    */
   private synchronized void createJaasConfigFiles(NIEssAuthenticationPolicyImpl policy) throws IOException {
      // get the policy name
      String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();

      // get file name for the Jass config file
      String jaasConfigFileLocation = NISecurityDatabaseManager.JAAS_DIR + policyName + JAAS_CONFIG_FILE_SURFIX;
      // Rejects policy names that would resolve outside JAAS_DIR, for example names containing
      // "../".
      ensureInsideDirectory(NISecurityDatabaseManager.JAAS_DIR, jaasConfigFileLocation);
      // record the config file location in the policy object
      policy.setJaasConfigFileLocation(jaasConfigFileLocation);
      // get auth service urls from policy
      List authServiceURLs = policy.getAuthenticationServiceURLs();
      Iterator authServiceURLsIterator = authServiceURLs.iterator();
      int essClientSequence = 0;

      // open Jaas config file for write
      File jaasConfigFile = new File(jaasConfigFileLocation);
      jaasConfigFile.delete();
      PrintWriter out = null;

      Vector essClientConfigPaths = null;
      Vector loginContextNames = null;
      Map contextNameToURLMapping = null;
      try {
         out = new PrintWriter(new BufferedOutputStream(new FileOutputStream(jaasConfigFile)));

         essClientConfigPaths = new Vector();
         loginContextNames = new Vector();
         contextNameToURLMapping = new HashMap();
         while (authServiceURLsIterator.hasNext()) {
            // write "login context name" to Jaas config file
            String loginContextName = LOGIN_CONTEXT_PREFIX + essClientSequence;
            // Context names follow the URL order: myEssPolicy_URL0, myEssPolicy_URL1 and so on.
            // For a policy "corp" with two URLs this gives files
            // corp_0_ibmessclientauthncfg.properties and corp_1_ibmessclientauthncfg.properties in
            // JAAS_DIR.
            out.println(loginContextName + " {");
            // write appropriate entity to the jaas config file
            URL authURL = (URL) authServiceURLsIterator.next();
            // write ess config file location to jaas config file
            String essClientConfigFileLocation = NISecurityDatabaseManager.JAAS_DIR + policyName + 
                                                "_" + essClientSequence + ESS_CLIENT_PROPERTY_SURFIX;
            // Checked again for each client file, since the policy name is part of each path.
            ensureInsideDirectory(NISecurityDatabaseManager.JAAS_DIR, essClientConfigFileLocation);
            // Any earlier file with the same name is removed before it is written again.
            new File(essClientConfigFileLocation).delete();
            createEssClientConfigFile(essClientConfigFileLocation, authURL, policy);
            essClientConfigPaths.add(essClientConfigFileLocation);
            out.println("com.ibm.security.ess.client.authn.WSTrustLoginModule required ESSConfigFile=\"" +
               essClientConfigFileLocation + "\";");
            out.println("};");
            loginContextNames.add(loginContextName);
            contextNameToURLMapping.put(loginContextName, authURL);
            essClientSequence++;
         }

      } finally {
         // close the jaas config file
         if (out != null) {
            out.close();
         }
      }
      // Arrays and the name-to-URL map are set on the policy only after the JAAS file closed
      // without an exception.
      String[] essClientConfigLocations = new String[essClientConfigPaths.size()];
      essClientConfigPaths.toArray(essClientConfigLocations);
      String[] loginContexts = new String[loginContextNames.size()];
      loginContextNames.toArray(loginContexts);
      policy.setEssClientConfigFileLocations(essClientConfigLocations);
      policy.setJaasConfigFileLocation(jaasConfigFileLocation);
      policy.setLoginContextNames(loginContexts);
      policy.setLoginContextNameToURLMapping(contextNameToURLMapping);
   }

   /**
    * write out the given auth service url and other information to the ess client property file specified by essConfigFilePath.
    * 
    * @param essConfigFilePath
    *           Indicates ess config file location
    * @param authURL
    * @param policy
    *           - policy
    * @throws IOException
    */
   private synchronized void createEssClientConfigFile(String essConfigFilePath, URL authURL, NIEssAuthenticationPolicyImpl policy) throws IOException {
      Properties configProps = new Properties();
      // One token type is used for all three keys. LTPAv2 is the default when the policy has none.
      if (policy.getRequestedTokenType() != null) {
         String tokenType = policy.getRequestedTokenType().toString();
         configProps.put("username.requestedTokenType", tokenType);
         configProps.put("token.requestedTokenType", tokenType);
         configProps.put("token.inputTokenType", tokenType);
      } else {
         // if requested token type is not specified in policy, use
         // LTPAV2 as default value.
         String tokenType = "http://www.ibm.com/websphere/appserver/tokentype#LTPAv2";
         configProps.put("username.requestedTokenType", tokenType);
         configProps.put("token.requestedTokenType", tokenType);
         configProps.put("token.inputTokenType", tokenType);
      }
      if (authURL != null) {
         configProps.put("authnServiceURL", authURL.toString());
      }
      // The cache size from the policy is written as a decimal string.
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
    * get the absolute path name of the location in HMC file system where the trust store file is stored.
    * 
    * @param policy
    * @return the absolute path name of the trust store file.
    */
   private String getTrustStoreFileAbsolutePath(NIAuthenticationPolicy policy) {
      // The path is TRUST_STORE_DIR, then the policy name, then "_trustStore.jks".
      return NISecurityDatabaseManager.TRUST_STORE_DIR +
             ((NIAuthenticationPolicyID) policy.getID()).getPolicyName() + TRUST_STORE_FILE_SUFFIX;
   }

   /**
    * make sure the given file path resolves to a location inside the given directory.
    * 
    * @param baseDir
    *           the directory the file must reside in
    * @param path
    *           the file path to check
    * @throws IOException
    *            if the path resolves to a location outside of baseDir
    */
   private static void ensureInsideDirectory(String baseDir, String path) throws IOException {
      // Canonical paths resolve ".." and symbolic links before they are compared.
      String base = new File(baseDir).getCanonicalPath();
      String target = new File(path).getCanonicalPath();
      // A trailing separator is added so a sibling such as "/x/jaasOther" does not pass as inside
      // "/x/jaas".
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      if (!target.startsWith(prefix)) {
         throw new IOException("Invalid file location: " + path);
      }
   }

   /**
    * create the trust store file for the policy.
    * 
    * @param policy
    * @throws IOException
    */
   private synchronized void createTrustStoreFile(NIEssAuthenticationPolicyImpl policy) throws IOException {
      // The path is checked even when there are no bytes, so a bad name fails either way.
      byte[] trustStoreByteArray = policy.getTrustStoreBytesArray();
      String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);
      ensureInsideDirectory(NISecurityDatabaseManager.TRUST_STORE_DIR, trustStoreLocationOnHMC);
      // Without bytes no file is written, but the location is still recorded below.
      if (trustStoreByteArray != null) {
         logger.debug_general("creating trust store file for policy :" + policy);
         write(trustStoreLocationOnHMC, trustStoreByteArray);
      } // no else, no trust store
      // The bytes are cleared once written, so they are not serialized into the policies file.
      policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
      policy.setTrustStoreBytesArray(null);
   }

   /**
    * create the trust store file for the native ldap policy in the file system.
    * 
    * @param policy
    * @throws IOException
    */
   private synchronized void createTrustStoreFileForNativeLdap(NINativeLdapAuthenticationPolicyImpl policy) throws IOException {
      byte[] trustStoreByteArray = policy.getTrustStoreBytes();
      String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);
      ensureInsideDirectory(NISecurityDatabaseManager.TRUST_STORE_DIR, trustStoreLocationOnHMC);
      if (trustStoreByteArray != null) {
         logger.debug_general("creating the trust store file for native ldap policy:" + policy);
         write(trustStoreLocationOnHMC, trustStoreByteArray);
      } // no else, no trust store
      policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
      // no longer needed it. Clean up the trust store byte arry field to optimize data sent from HMC to MHMC.
      policy.clearTrustStoreBytes();
   }

   /**
    * modify the trust store file for the given policy.
    * 
    * @param policy
    * @param previousFilePath
    *           the absolute file path of the previous trust store file for the policy. null if no such file.
    * @throws IOException
    */
   private synchronized void modifyTrustStoreFile(NIEssAuthenticationPolicyImpl policy, String previousFilePath) throws IOException {
      // Same path rules as createTrustStoreFile.
      byte[] trustStoreByteArray = policy.getTrustStoreBytesArray();
      String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);
      ensureInsideDirectory(NISecurityDatabaseManager.TRUST_STORE_DIR, trustStoreLocationOnHMC);
      if (trustStoreByteArray != null) {
         // got file content, update file.
         logger.debug_general("updating trust store file for policy :" + policy);
         write(trustStoreLocationOnHMC, trustStoreByteArray);
      } else if (previousFilePath != null) {
         // got no file content from HMC, but there was a file before, rename it to fit the new policy name.
         logger.debug_general("change trust store file to a new name for policy :" + policy);
         // Without new bytes, the previous file is moved to the path for the current name. The
         // result of renameTo is not checked.
         new File(previousFilePath).renameTo(new File(trustStoreLocationOnHMC));
      } // no else, no trust store
      policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
      policy.setTrustStoreBytesArray(null);
   }

   /**
    * modify the trust store file for the native ldap policy.
    * 
    * @param policy
    * @param previousFilePath
    *           the absolute file path of the previous trust store file for the policy. null if no such file.
    * @throws IOException
    */
   private synchronized void modifyTrustStoreFileForNativeLdap(NINativeLdapAuthenticationPolicyImpl policy,
                                                               String previousFilePath) throws IOException {
      byte[] trustStoreByteArray = policy.getTrustStoreBytes();
      String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);
      ensureInsideDirectory(NISecurityDatabaseManager.TRUST_STORE_DIR, trustStoreLocationOnHMC);
      if (trustStoreByteArray != null) {
         // got file content, update file.
         logger.debug_general("updating the trust store file for native ldap policy:" + policy);
         write(trustStoreLocationOnHMC, trustStoreByteArray);
      } else if (previousFilePath != null) {
         // got no file content from HMC, but there was a file before, rename it to fit the new policy name.
         logger.debug_general("renaming trust store file to match new native ldap policy name:" + policy);
         new File(previousFilePath).renameTo(new File(trustStoreLocationOnHMC));
      } // no else, no trust store
      policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
      // no longer needed it. Clean up the trust store
      // byte arry field to optimize data sent from HMC to MHMC.
      policy.clearTrustStoreBytes();
   }

   /**
    * write the bytes to the destination.
    * 
    * @param destination
    * @param bytesToWrite
    * @throws IOException
    */
   private synchronized void write(String destination, byte[] bytesToWrite) throws IOException {
      // create's the stream as per the destination name specified
      if (bytesToWrite != null) {
         FileOutputStream fos = null;
         try {
            // Overwrites any existing file at this path.
            fos = new FileOutputStream(new File(destination));
            fos.write(bytesToWrite);
         } catch (IOException e) {
            if (fos != null) {
               fos.close();
            }
            throw e;
         } finally {
            if (fos != null) {
               fos.close();
            }
         }
      }

   }

   /**
    * remove the jaas config file and ESS client property files related to the given policy.
    * 
    * @param policy
    */
   private synchronized void removeJaasConfigFiles(NIEssAuthenticationPolicyImpl policy) {
      // remove jaas config file.
      String jaasConfigFile = policy.getJaasConfigFileLocation();
      // Only the paths recorded on the policy are deleted. Missing files are ignored.
      if (jaasConfigFile != null) {
         new File(jaasConfigFile).delete();
      }
      // remove all ess client config files related to the policy.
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
    * remove the trust store file for the given policy.
    * 
    * @param policy
    */
   private synchronized void removeTrustStoreFile(NIEssAuthenticationPolicyImpl policy) {
      // remove trust store file.
      String trustStoreLocationOnHMC = policy.getTrustStoreLocationOnHMC();
      if (trustStoreLocationOnHMC != null) {
         new File(trustStoreLocationOnHMC).delete();
      }
   }

   /**
    * remove the trust store file for the native ldap policy.
    * 
    * @param policy
    */
   private synchronized void removeTrustStoreFileForNativeLdap(NINativeLdapAuthenticationPolicyImpl policy) {
      // remove trust store file.
      String trustStoreLocationOnHMC = policy.getTrustStoreLocationOnHMC();
      if (trustStoreLocationOnHMC != null) {
         new File(trustStoreLocationOnHMC).delete();
      }
   }

   @Override
   public synchronized int getNumUserInGroup(String userGroup) {
      int numUserInGroup = 0;
      Iterator it = accountsList.iterator();
      while (it.hasNext()) {
         NIUserAccount userAccount = (NIUserAccount) it.next();
         String[] userGroups = userAccount.getUserGroups();
         for (int i = 0; userGroups != null && i < userGroups.length; i++) {
            // Counts each account at most once, even if a group name appears in it twice.
            if ((userGroups[i]).equals(userGroup)) {
               numUserInGroup++;
               break;
            }
         }
      }
      return numUserInGroup;

   }

   @Override
   public synchronized int countLocalUsersInGroup(String userGroup) {
      // Same count as getNumUserInGroup, except that "hscroot" is left out of the Administrator
      // count.
      int numUserInGroup = 0;
      Iterator it = accountsList.iterator();
      while (it.hasNext()) {
         NIUserAccount userAccount = (NIUserAccount) it.next();
         String[] userGroups = userAccount.getUserGroups();
         for (int i = 0; userGroups != null && i < userGroups.length; i++) {
            if ((userGroups[i]).equals(userGroup)) {
               // we should exclude hscroot from local admins count
               if ("Administrator".equals(userGroup)
                  && "hscroot".equals(userAccount.getName())) {
                  break;
               }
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
         // A null scope matches every account. Otherwise the scope must match exactly.
         if (userResourceScope != null && !userResourceScope.equals(account.getResourceScope())) {
            continue;
         }
         String[] groups = account.getUserGroups();
         for (int i = 0; groups != null && i < groups.length; i++) {
            if ((groups[i]).equals(userGroup)) {
               list.add(account.clone());
               break;
            }
         }         
      }
      return (NIUserAccount[]) list.toArray(new NIUserAccount[list.size()]);      
   }
   
   private boolean hasUserGroup(NIUserAccount account, String userGrp) {
      // Expects getUserGroups() to be non-null. Group names are compared exactly.
      for (int i = 0; i < account.getUserGroups().length; i++) {
         if (userGrp.equals(account.getUserGroups()[i]))
            return true;
      }
      return false;
   }

   private void checkActiveLocalAdmin(boolean prevLocalAdminEnabled, String prevLocalAdminUser,
                                      boolean localAdminEnabled, String localAdminUser) {
      boolean disconnectFlag = false;
      String oldLocalAdminName = "";
      // A disconnect is needed only if a local admin was enabled before and is now disabled or has
      // a different name. Enabling a new one disconnects nobody.
      if (prevLocalAdminEnabled) {
         oldLocalAdminName = (prevLocalAdminUser == null) ? "" : prevLocalAdminUser;
         if (!localAdminEnabled) {
            // local administrator was disabled then disconnect.
            logger.debug_general("Local administrator " + oldLocalAdminName + " is disabled.");
            disconnectFlag = true;
         } else if (!oldLocalAdminName.equals(localAdminUser)) {
            // local administrator was modified then disconnect
            logger.debug_general("Local administrator " + oldLocalAdminName + " is modified to " +
                                  localAdminUser + ".");
            disconnectFlag = true;
         }
      }
      
      if (disconnectFlag) {
         // we should disconnect local administrator with name oldLocalAdminName
         try {
            NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
            // get the list of all the connected clients
            NIClientDescriptor[] clientDscriptors = commServer.getConnectedClients();
            NISystemEventMonitor eventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
            for (int i = 0; clientDscriptors != null && i < clientDscriptors.length; i++) {
               logger.debug_general("clientDscriptors[" + i + "].getUserName(): " +
                                     clientDscriptors[i].getUserName());
               // Sessions are matched by exact user name against the previous local admin.
               if (clientDscriptors[i].getUserName().equals(oldLocalAdminName)) {
                  NIClientDescriptor desc = clientDscriptors[i];
                  NIDisconnectionCommunication disconnectComm = new NIDisconnectionCommunication();
                  NIClientConnection clientConnection = commServer.getClient(desc.getToken());
                  if (clientConnection != null) {
                     // Each matching session gets a disconnect message. A user-disconnected event
                     // is forwarded and also given to the local system event monitor.
                     clientConnection.handleLowLevelCommunication(disconnectComm, null);
                     NIUserDisconnectedEventImpl evt = new NIUserDisconnectedEventImpl(oldLocalAdminName,
                                                            desc, "", "SYSTEM");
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

   @Override
   protected synchronized int insertCustomUserGroup(NIUserGroup userGroup) {
      int result = 0;
      if (addToList(groupsList, userGroup)) {
         if (!updateFile(new File(GROUPS_FILE), groupsList)) {
            removeFromList(groupsList, userGroup);
            result = -1099689594;
         }
      } else {
         result = -1099689591;
      }
      return result;
   }

   @Override
   public synchronized Vector getAllUserGroups(boolean custom) {
      Vector result = new Vector(groupsList.size());
      Iterator iterator = groupsList.iterator();
      List policies = getPolicys();
      while (iterator.hasNext()) {
         NIUserGroupImpl currentGroup = (NIUserGroupImpl) iterator.next();
         // Keeps only groups whose custom flag equals the argument.
         if (currentGroup.isCustomGroup() == custom) {
            NIUserGroupImpl clone = cloneFillUserGroup(currentGroup, policies);
            result.add(clone);
         }
      }

      return result;
   }

   @Override
   public synchronized int getNumCustomRoles() {
      Iterator iterator = groupsList.iterator();
      int total = 0;
      while (iterator.hasNext()) {
         NIUserGroupImpl userGrp = (NIUserGroupImpl) iterator.next();
         if (userGrp.isCustomGroup()) {
            total++;
         }
      }
      return total;
   }

   private NIUserGroupImpl cloneFillUserGroup(NIUserGroupImpl currentGroup, List policies) {
      String group = currentGroup.getName();
      List<NICustomRolesPermissions> permissions = currentGroup.getPermissions();
      NIUserGroupImpl clone = (NIUserGroupImpl) currentGroup.clone();
      clone.setPermissions(permissions);
      // count the local users of the group
      int totalLocalUsers = countLocalUsersInGroup(group);
      clone.setTotalLocalUsers(totalLocalUsers);
      // count the remote mappings of the group in all policies
      int totalRemoteMappings = getNumRemoteInGroup(policies, group);
      clone.setTotalRemoteMappings(totalRemoteMappings);
      return clone;
   }

   @Override
   public synchronized int getNumRemoteInGroup(List policies, String group) {
      int totalRemoteInGroup = 0;
      Iterator policyIterator = policies.iterator();
      while (policyIterator.hasNext()) {
         NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policyIterator.next();
         // Adds mapped user names and mapped group names for this role across ESS and native LDAP
         // policies. For example, 2 users plus 1 group gives 3. Local policies add nothing.
         if (policy instanceof NIEssAuthenticationPolicyImpl) {
            NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) policy;
            String[] usernames = (essPolicy.getUserNameMappings() != null) ? (String[]) essPolicy.getUserNameMappings().get(group) : null;
            totalRemoteInGroup += (usernames != null) ? usernames.length : 0;
            String[] groupnames = (essPolicy.getUserGroupMappings() != null) ? (String[]) essPolicy.getUserGroupMappings().get(
               group) : null;
            totalRemoteInGroup += (groupnames != null) ? groupnames.length : 0;

         } else if (policy instanceof NINativeLdapAuthenticationPolicyImpl) {
            NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy =
               (NINativeLdapAuthenticationPolicyImpl) policy;
            String[] usernames = (nativeLdapPolicy.getUserMappings() != null) ?
               (String[]) nativeLdapPolicy.getUserMappings().get(group) : null;
            totalRemoteInGroup += (usernames != null) ? usernames.length : 0;
            String[] groupnames = (nativeLdapPolicy.getGroupMappings() != null) ?
               (String[]) nativeLdapPolicy.getGroupMappings().get(group) : null;
            totalRemoteInGroup += (groupnames != null) ? groupnames.length : 0;
         }
      }
      return totalRemoteInGroup;
   }

   @Override
   protected synchronized int insertTask(NITask task) {
      int result = 0;
      // At most 256 tasks. A duplicate task is refused.
      if (tasksList.size() < 256) {
         if (addToList(tasksList, task)) {
            if (!updateFile(new File(TASKS_FILE), tasksList)) {
               removeFromList(tasksList, task);
               result = -1099689594;
            }
         } else {
            result = -1099689598;
         }
      } else {
         result = -1099689593;
      }
      return result;
   }
   /**
    * Method to delete an existing task entry from the tasks table.
    * 
    * @param task
    *            the task to delete from the table.
    * @return 0 if successful, a negative error code otherwise.
    */
   @Override
   protected synchronized int deleteTask(NITask task) {
      int result = 0;
      NITask previousVersion = getTask(task);
      // The clone from getTask is used for both removal and rollback. A task not found gives the
      // not-found code.
      if (removeFromList(tasksList, previousVersion)) {
         if (!updateFile(new File(TASKS_FILE), tasksList)) {
            addToList(tasksList, previousVersion);
            result = -1099689594;
         }
      } else {
         result = -1099689600;
      }
      return result;
   }

  
   @Override
   protected synchronized int updateTask(NITask task){
      int result = 0;
      NITask previousVersion = getTask(task);    
      // Only replaces a task that compares equal to an existing one. A failed write restores the
      // previous clone.
      if (updateList(tasksList, task)) {
         if (!updateFile(new File(TASKS_FILE), tasksList)) {
            updateList(tasksList, previousVersion);
            result = -1099689594;
         }
      } else {
         result = -1099689600;
      }
      return result;
   }

   @Override
   public synchronized NITask getTask(NITask task) {
      NITask result = null;
      int index = Collections.binarySearch(tasksList, task);
      if (index >= 0) {
         result = (NITask) ((NITaskImpl) tasksList.get(index)).clone();
      }
      return result;
   }

   @Override
   public synchronized Vector getAllTasks() {
      Vector result = new Vector(tasksList.size());      
      Iterator iterator = tasksList.iterator();
      while (iterator.hasNext()) {
         NITaskImpl task = (NITaskImpl)((NITaskImpl) iterator.next()).clone();        
         result.add(task);
      }
      return result;
   }
}
