package com.ibm.storage.ess.ni.security;

import com.ibm.misc.BASE64Encoder;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIFirewallUtils;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMPort;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NICertificateClient;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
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
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;
import com.ibm.storage.ess.ni.resource.NITakeSurveyTaskImpl;
import com.ibm.storage.ess.ni.resource.NITaskImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.resource.NIUserGroupImpl;
import com.ibm.storage.ess.ni.results.NISecurityCertificateResultImpl;
import com.ibm.storage.ess.ni.security.common.NIPasswordRules;
import com.ibm.storage.ess.ni.security.common.NISecurityCertificate;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.server.NIESSNIServer;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;

import lombok.SneakyThrows;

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
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * This class realized the security database access and persistence using files.
 */
public class NISecurityFileImplementation extends NISecurityDatabaseHelper
{
    /**
     * Singleton keeping the accounts, groups, tasks, policies and security settings in memory,
     * each persisted to its own serialized file plus a ".bak" copy. The account, group, task and
     * policy vectors are kept sorted by their compareTo order, because every lookup, insert,
     * update and remove goes through Collections.binarySearch. Each mutator changes memory first,
     * writes the file, and on a failed write puts the previous in-memory state back.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NISecurityFileImplementation.class);

    /**
     * User Account file.
     */
    private static final String ACCOUNTS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "userAccounts";

    /**
     * User Group file.
     */
    private static final String GROUPS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "userGroups";

    /**
     * Security Entry settings file.
     */
    private static final String SETTINGS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "securitySettings";

    /**
     * Authentication Policy file.
     */
    private static final String POLICYS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "authenticationPolicys";

    /**
     * Tasks file.
     */
    private static final String TASKS_FILE = NISecurityDatabaseManager.SECURITY_DATABASE_DIR + "tasks";

    /**
     * CIM Agent user account file.
     */
    private static final String PATH_CIM_AGENT_ACCOUNT = "/opt/essni/etc/cimAgentUser";

    /**
     * File name suffix for jaas configuration file locations under config dir.
     */
    private static final String JAAS_CONFIG_FILE_SURFIX = "_niEssniAuth.config";

    /**
     * File name suffix for essClient configuration files stored under config dir.
     */
    private static final String ESS_CLIENT_PROPERTY_SURFIX = "_ibmessclientauthncfg.properties";

    /**
     * Trust store file name suffix.
     */
    private static final String TRUST_STORE_FILE_SUFFIX = "_trustStore.jks";

    /**
     * Prefix of the login context name
     */
    private static final String LOGIN_CONTEXT_PREFIX = "myEssPolicy_URL";
    
    /**
     * Native Ldap jaas configuration file location
     */
    private static final String NATIVE_LDAP_JAAS_CONFIG_FILE = "nativeLdap";
    public static final String NATIVE_LDAP_JAAS_CONFIG_FILE_LOCATION = NISecurityDatabaseManager.JAAS_DIR + NATIVE_LDAP_JAAS_CONFIG_FILE + JAAS_CONFIG_FILE_SURFIX;
    public static final String NATIVE_LDAP_LOGIN_CONTEXT = "nativeLdapAuth";

    /**
     * Jaas configuration file location of the ESS server (CSM-LDAP proxy) login, whose entry is
     * "essServerAuthentication"
     */
    private static final String SAS_JAAS_CONFIG_FILE = "sas";
    public static final String SAS_JAAS_CONFIG_FILE_LOCATION = NISecurityDatabaseManager.JAAS_DIR + SAS_JAAS_CONFIG_FILE + JAAS_CONFIG_FILE_SURFIX;
    
    private static final String NATIVE_LDAP_AUTHENTICATION_LOGIN_MODULE = "com.ibm.storage.ldap.jaas.LDAPAuthenticationLoginModule";
    private static final String NATIVE_LDAP_AUTHORIZATION_LOGIN_MODULE = "com.ibm.storage.ldap.jaas.LDAPAuthorizationLoginModule";
    
    /**
     * PKCS Trust store file name suffix.
     */
    private static final String PKCS_TRUST_STORE_FILE_SUFFIX = "_trustStore.p12";


    private static final String KEYSTORE_INSTANCE_JKS = "JKS";

    /**
     * CERT constants.
     */
    private static final String CERT_BEGIN = "-----BEGIN CERTIFICATE-----\n";
    private static final String CERT_END = "\n-----END CERTIFICATE-----\n";
    private static final String PKCS_TRUST_STORE_FILE_NAME = "ni_certs_trustStore.p12";
    private static final String PEM_FILE_NAME = "certificates.pem";
    private static final String CERT_INSTANCE = "X.509";
    private static final String KEYSTORE_INSTANCE = "PKCS12";
    public static final String KEYSTORE_PW = " ";
    public static final String SHARED_TRUST_STORE_DIR = "/extra/SHARED_TRUST_STORE_DIR/";
    public static final String CERT_AOS_TRUST_STORE_DIR = "/extra/certAOS/";
    public static final String CERT_CH_TRUST_STORE_DIR = "/extra/certCH/";

    /*
     * User account list.
     */
    private Vector accountsList;

    /*
     * Authentication Policys.
     */
    private Vector policysList;

    /**
     * Cim User Account.
     */
    private NIUserAccountImpl cimUserAccount;

    /**
     * The maximum number of user accounts that may exist.
     */
    private static final int SIZE_OF_ACCT_LIST = 200;

    /**
     * The maximum number of policies that may exist.
     */
    private static final int SIZE_OF_POLICY_LIST = 100;

    /**
     * Roles list.
     */
    private Vector groupsList;

    /*
     * Tasks list.
     */
    private Vector tasksList;

    /**
     * The maximum number of groups that may exist.
     */
    private static final int SIZE_OF_GROUP_LIST = 70;

    /**
     * Security settings entry.
     */
    private NISecurityTableEntry settingsEntry;

    /**
     * The instance of the Security Database in memory.
     */
    private static NISecurityFileImplementation singletonInstance;
    
    /**
     * Number of iterations needed to start trace 
     * the information about generated CIM Agent users.
     */
    private int ITERATIONS_TO_TRACE_LOG = 1000;    
    
    /**
     * Maximum number of the CIM Agent users attempts to be created.
     */
    private int MAX_ATTEMPTS_TO_CREATE_CIM_ACCOUNT = 10000;
    
    /*
     * Number of authentication attempts after which the CIM user is locked
     */
    private static final int MAX_AUTH_ATTEMPTS_BEFORE_LOCKING_CIM_ACCOUNT = 10;
    
    /*
     * Number of failed authentication attempts done by the CIM user
     */
    private static int cimUserFailedAuthAttempts = 0;
    
    /**
     * Length of the cim user name
     */
    private final static int CIM_USERNAME_LENGTH = 16;
    
    /**
     * Length of the cim user password
     */
    private final static int CIM_PASSWORD_LENGTH = 16;    

    /**
     * Private constructor. This method is private to avoid instantiation of this helper class.
     * It populates the groups, accounts, and settings entry in memory.
     */
    private NISecurityFileImplementation() {
        // The directories are created before anything is read, because populatePolicysList may
        // write the initial policy file.
        createSecurityDirectory();
        populateAccountsList();
        populateGroupsList();
        populateSettingsEntry();
        // Policies are loaded after accounts and settings. Creating the initial local policy goes
        // through createPolicy, which writes POLICYS_FILE.
        populatePolicysList();
        populateTasksList();
        // The CIM account is never read from disk and exists only after createCIMAgentUserAccount.
        cimUserAccount = null;
    } // end of NISecurityFileImplementation()

    /**
     * Returns the singleton instance of this class.  If the class does not yet exist the method
     * will instantiate and populate the groups and accounts lists.
     *
     * @return an instance of the singleton class
     */
    public static synchronized NISecurityFileImplementation getSecurityFileImplementation() {
        // Created lazily under the class lock. The first call reads every database file.
        if (singletonInstance == null){
            singletonInstance = new NISecurityFileImplementation();
        }
        return singletonInstance;
    }

    /**
     * Stores the accounts list in memory and on disk.
     *
     * @param accounts a vector which contains the entire list of account objects
     * @return true if successful and false otherwise
     */
    protected synchronized boolean storeAccounts(Vector accounts)
    {
        // The caller's vector becomes the live list itself. It is also sorted and has its set
        // methods cleared, even when the write fails and the previous list is restored.
        boolean result = true;
        //remember the old list
        Vector accountsBackup = this.accountsList;

        //set the new list to the live copy
        accountsList = accounts;

        //size the list sufficiently to guarantee no resizing later, optimization
        accountsList.ensureCapacity(SIZE_OF_ACCT_LIST);

        //clear the set methods from each element
        clearSetMethods(accountsList);

        //make sure the vector list is sorted so we can use a search on it.
        Collections.sort(accountsList);

        //now write the new list to disk
        if (!updateFile(new File(ACCOUNTS_FILE), accountsList))
        {
            result = false;
            //restore the pointer to the original list because we failed to write new one
            accountsList =accountsBackup;
        }
        return result;
    }

    /**
     * Stores the tasks list in memory and on disk.
     *
     * @param tasks a vector which contains the entire list of task objects
     * @return true if successful and false otherwise
     */
    protected synchronized boolean storeTasks(Vector tasks)
    {
        // Same contract as storeAccounts. The tasks list is presized with the account limit.
        boolean result = true;
        //remember the old list
        Vector tasksBackup = tasksList;

        //set the new list to the live copy
        tasksList = tasks;

        //size the list sufficiently to guarantee no resizing later, optimization
        tasksList.ensureCapacity(SIZE_OF_ACCT_LIST);

        //clear the set methods from each element
        clearSetMethods(tasksList);

        //make sure the vector list is sorted so we can use a search on it.
        Collections.sort(tasksList);

        //now write the new list to disk
        if (!updateFile(new File(TASKS_FILE), tasksList))
        {
            result = false;
            //restore the pointer to the original list because we failed to write new one
            tasksList =tasksBackup;
        }
        return result;
    }

    /**
     * Stores the groups list in memory and on disk.
     * 
     * @param groups a vector which contains the entire list of group objects
     * @return true if successful and false otherwise
     */
    protected synchronized boolean storeGroups(Vector groups)
    {
        // Same contract as storeAccounts, applied to the groups list.
        boolean result = true;
        //remember the old list
        Vector groupsBackup = this.groupsList;

        //set the new list to the live copy
        groupsList = groups;

        //size the list sufficiently to guarantee no resizing later, optimization
        groupsList.ensureCapacity(SIZE_OF_GROUP_LIST);

        //clear all the set methods from each element
        clearSetMethods(groupsList);

        //make sure we keep it sorted to optimize searches
        Collections.sort(groupsList);

        //now write new list to disk
        if (!updateFile(new File(GROUPS_FILE), groupsList))
        {
            result =false;
            //restore pointer to old list because we failed in trying to write new one
            groupsList =groupsBackup;
        }
        return result;
    }

    /**
     * Scans the vector to clear out the set methods so a file may be serialized.
     * 
     * @param list The input vector (actually elements in the vector) which need to be "cleaned"
     */
    private void clearSetMethods(Vector list)
    {
        // Every element has to be an NIResourceImpl, or the cast throws ClassCastException.
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
            ((NIResourceImpl) iterator.next()).clearSetMethods();
        }
    }

    /**
     * Create the security database directory if it does not yet exist.
     */
    private void createSecurityDirectory()
    {
        // mkdirs also creates missing parents. The JAAS and trust store directories use mkdir, so
        // they are created only when their parent already exists.
        File securityDir = new File(NISecurityDatabaseManager.SECURITY_DATABASE_DIR);

        if (!securityDir.exists())
        {
            logger.debug_general("Security directory does not exist. Creating it.");
            if(!securityDir.mkdirs())
            {
                logger.error("Failed to create security dir: " + securityDir.getAbsolutePath());
            }
        }
        
        File jaasDir = new File(NISecurityDatabaseManager.JAAS_DIR);
        if (!jaasDir.exists())
        {
            logger.debug_general("JAAS directory does not exist. Creating it.");
            if(!jaasDir.mkdir())
            {
                logger.error("Failed to create JAAS dir: " + jaasDir.getAbsolutePath());
            }
        }
        
        File trustStoreDir = new File(NISecurityDatabaseManager.TRUST_STORE_DIR);
        if (!trustStoreDir.exists())
        {
            logger.debug_general("Trust store directory does not exist. Creating it.");
            if(!trustStoreDir.mkdir())
            {
                logger.error("Failed to create trust store dir: " + trustStoreDir.getAbsolutePath());
            }
        }
    } // end of createSecurityDirectory()

    /**
     * Populates the list of user accounts by reading the accounts file from disk and deserializing.
     * Successful completion results in a list containing all the user account objects.
     */
    private void populateAccountsList()
    {
        // The list starts empty and stays empty when neither the file nor its backup can be read.
        accountsList = new Vector(SIZE_OF_ACCT_LIST);
        
        ObjectInputStream in = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(ACCOUNTS_FILE);
            in = new ObjectInputStream(Channels.newInputStream(fis.getChannel()));
            accountsList = (Vector) in.readObject();
            accountsList.ensureCapacity(SIZE_OF_ACCT_LIST);
            // Sorting after reading restores the order that binarySearch depends on, whatever
            // order the file held.
            Collections.sort(accountsList);
        } catch (FileNotFoundException fnfe){
            logger.debug_general("User accounts file does not exist");
            useBackupFile(new File(ACCOUNTS_FILE), new File(ACCOUNTS_FILE+ ".bak"));
        } catch (IOException ioe) {
            logger.throwable(ioe);
            // The stream is closed before recovery so the main file is no longer open when
            // useBackupFile deletes and renames it.
            closeStream(in);
            if (in == null && fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    logger.throwable(ex);
                }
            }
            useBackupFile(new File(ACCOUNTS_FILE), new File(ACCOUNTS_FILE + ".bak"));
        } catch (ClassNotFoundException cnfe) {
            // An unknown class in the file does not trigger backup recovery, and the list stays
            // empty.
            logger.throwable(cnfe);
        } finally {
            closeStream(in);
        }
    } // end of populateAccountsList()

    /**
     * Populates the list of user groups by reading the groups file from disk and deserializing.
     * Successful completion results in a list containing all the user group objects.
     */
    private void populateGroupsList()
    {
        groupsList = new Vector(SIZE_OF_GROUP_LIST);
        
        ObjectInputStream in = null;

        try {
            in = new ObjectInputStream(Channels.newInputStream((new FileInputStream(GROUPS_FILE)).getChannel()));
            groupsList = (Vector) in.readObject();
            groupsList.ensureCapacity(SIZE_OF_GROUP_LIST);
            Collections.sort(groupsList);
        } catch (FileNotFoundException fnfe){
            logger.debug_general("User groups file does not exist");
            useBackupFile(new File(GROUPS_FILE), new File(GROUPS_FILE+ ".bak"));
        } catch (IOException ioe) {
            logger.throwable(ioe);
            closeStream(in);
            useBackupFile(new File(GROUPS_FILE), new File(GROUPS_FILE + ".bak"));
        } catch (ClassNotFoundException cnfe) {
            logger.throwable(cnfe);
        } finally {
            closeStream(in);
        }
    } // end of populateGroupsList()

    /**
     * Populates the settings entry by reading the settings file from disk and deserializing.
     */
    private void populateSettingsEntry()
    {
        ObjectInputStream in = null;

        try{
            in  = new ObjectInputStream(Channels.newInputStream((new FileInputStream(SETTINGS_FILE)).getChannel()));
            // settingsEntry stays null when neither the file nor its backup can be read. A
            // serialized null written by deleteSecurityEntry also reads back as null.
            settingsEntry = (NISecurityTableEntry) in.readObject();
        } catch (FileNotFoundException fnfe){
            logger.debug_general("Security settings file does not exist");
            useBackupFile(new File(SETTINGS_FILE),new File(SETTINGS_FILE + ".bak"));
        } catch (IOException ioe) {
            logger.throwable(ioe);
            closeStream(in);
            useBackupFile(new File(SETTINGS_FILE),new File(SETTINGS_FILE + ".bak"));
        } catch (ClassNotFoundException cnfe) {
            logger.throwable(cnfe);
        } finally {
            closeStream(in);
        }
    } // end of populateSettingsEntry()
    
    
    /**
     * Populates the list of tasks by reading the tasks file from disk and deserializing.
     * Successful completion results in a list containing all the tasks objects.
     */
    private void populateTasksList()
    {
        // Tasks are presized with the account limit, not a task-specific one.
        tasksList = new Vector(SIZE_OF_ACCT_LIST);
        
        ObjectInputStream in = null;

        try {
            in = new ObjectInputStream(Channels.newInputStream((new FileInputStream(TASKS_FILE)).getChannel()));
            tasksList = (Vector) in.readObject();
            tasksList.ensureCapacity(SIZE_OF_ACCT_LIST);
            Collections.sort(tasksList);
        } catch (FileNotFoundException fnfe){
            logger.debug_general("Tasks file does not exist");
            useBackupFile(new File(TASKS_FILE), new File(TASKS_FILE+ ".bak"));
        } catch (IOException ioe) {
            logger.throwable(ioe);
            closeStream(in);
            useBackupFile(new File(TASKS_FILE), new File(TASKS_FILE + ".bak"));
        } catch (ClassNotFoundException cnfe) {
            logger.throwable(cnfe);
        } finally {
            closeStream(in);
        }
    } // end of populateTasksList()

    /**
     * Helper method to close the input stream.
     * 
     * @param in The stream to be closed
     */
    private void closeStream(ObjectInputStream in)
    {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ex) {
                logger.throwable(ex);
            }
        }
    }

    /**
     * Method used to recover from a lost or empty database file.
     * It essentially renames the backup file to be the main file and then calls the method to
     * populate the data elements again.
     * 
     * @param mainFile - the file pointer to the main file
     * @param backupFile - the file pointer to the backup file
     */
    private void useBackupFile(File mainFile, File backupFile)
    {
        //delete the main file
        mainFile.delete();
        //check to see if the backup exists
        if (backupFile.exists())
        {
            // Recovery rule: the main file is deleted first, then the .bak file is renamed onto it
            // and the populate method runs again. A second failure cannot loop, because the .bak
            // no longer exists after the rename and the next call ends in the "No backup file"
            // branch. If neither file exists, the data element keeps the empty value its populate
            // method set up, or stays null for the settings entry.
            logger.debug_general("Using backup file " + backupFile.getName());
            //rename the backup file to be the main and then reload the file contents
            if (backupFile.renameTo(mainFile))
            {
                //here we want to be generic and design re-usability
                //so find the calling method and just call it anew...
                //this effectively re-populates the data element
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                // stackTrace[0] is this method and stackTrace[1] is the populate method that
                // called it. That caller is looked up by name with no parameters and invoked
                // again, so it re-reads the file that was just renamed from the backup. This works
                // only when the caller is a no-argument method declared in this class. Renaming a
                // populate method keeps working, but calling useBackupFile from a method with
                // parameters ends in NoSuchMethodException, which is only logged.
                try {
                    Method method = NISecurityFileImplementation.class.getDeclaredMethod(stackTrace[1].getMethodName(), null);
                    //this call should re-read the file in from disk this time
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
            }
            else
            {
                logger.error("Couldn't rename file!");
            }
        }
        else //there is no backup file
        {
            logger.error("No backup file " + backupFile.getName());
        }
    }
    
    /**
     * Serializes an object and then writes it to disk.  A backup file is written if the main file
     * serializes successfully.
     * 
     * @param filePointer a File pointer to the disk file location
     * @param objectToUse the contents which will be serialized
     * @return an indication of success or failure
     */
    private boolean updateFile(File filePointer, Object objectToUse)
    {
        boolean result = true;
        ObjectOutputStream out = null;
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates the main file before writing. The .bak copy is made only
            // after the new content has been written and closed, so .bak always holds the last
            // complete write. A failed write leaves the previous .bak in place for useBackupFile
            // to restore. The result of backupFile is not part of the return value.
            fos = new FileOutputStream(filePointer.getAbsolutePath());
            out = new ObjectOutputStream(Channels.newOutputStream(fos.getChannel()));
            out.writeObject(objectToUse);
            //now write out to disk
            out.flush(); 
            //close the file
            out.close();
            out = null;
            //take the file that was saved and use it as a backup as well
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
    } // end of updateFile()

    /**
     * Makes a backup copy of a data file.
     * 
     * @param filePointer a pointer to the original target file
     * @return true if the backup was completed and false otherwise
     */
    private boolean backupFile(File filePointer)
    {
        // Returns false without copying when the main file does not exist. An existing .bak is
        // overwritten.
        boolean result = false;

        if (filePointer.exists())
        {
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
    } // end of backupFile()

    /**
     * Adds an object to one of the sorted vector lists.
     * 
     * @param listToUse is the list to which a new element will be added
     * @param objectToUse is the object to be added to the list
     * @return true if the object was added, false if it was already in the list
     */
    private boolean addToList(Vector listToUse, Object objectToUse)
    {
        // Worked example of the insertion point: in a list [a, c, e], searching d returns -3, and
        // Math.abs(-3 + 1) gives 2, so d goes between c and e. A duplicate leaves the list and the
        // object untouched.
        boolean result = true;

        //find the element in the list.  This search is very fast because of the fact
        //that the vector elements are sorted via the "Comparable" interface.
        int index = Collections.binarySearch(listToUse, objectToUse);

        //a negative index means the element is not in the list yet
        if (index<0)
        {
            //index is negative one less than the insertion point.  So, add the 
            //magnitude to this and then convert the resultant to positive via absolute value
            int insertionPoint = Math.abs(index+1);
            //remove the set methods so that serialization works properly
            ((NIResourceImpl) objectToUse).clearSetMethods();
            //this add keeps the list sorted.  This is true only for binary 
            //search mentioned above to be successful.
            listToUse.add(insertionPoint, objectToUse);
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Updates an object in one of the sorted vector lists.
     * 
     * @param listToUse is the list in which a new element will be updated
     * @param objectToUse is the object to be updated in the list
     * @return true if the object was found and replaced, otherwise false
     */
    private boolean updateList(Vector listToUse, Object objectToUse)
    {
        // The replacement has to compare equal to the element it replaces. Otherwise it is not
        // found, or the list order breaks, since set does not re-sort.
        boolean result = true;

        //find the element in the list.  This search is very fast because of the fact
        //that the vector elements are sorted via the "Comparable" interface.
        int index = Collections.binarySearch(listToUse, objectToUse);

        //the element is in the list, so replace it
        if (index>=0)
        {
            //remove the set methods so that serialization works properly
            ((NIResourceImpl) objectToUse).clearSetMethods();
            //replacing in place keeps the list sorted
            listToUse.set(index, objectToUse);
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Finds an object in the list and returns the index of it's position.
     * If the object is not in the list it returns a number less than zero that
     * is the negative one less than where it would be in the list.  So you use
     * Math.abs(index+1) on the returned value to find it's proper insertion
     * position in the sorted list.
     * 
     * @param listToUse the list to use
     * @param objectToUse an object to search for
     * @return the index of the object otherwise a negative number indicating
     * the insertion position -1 ie. insertionpoint = Math.abs(returnedIndex+1)
     */
    private int findInList(Vector listToUse, Object objectToUse)
    {
        //find the element in the list.  This search is very fast because of the fact
        //that the vector elements are sorted via the "Comparable" interface.
        int index = Collections.binarySearch(listToUse, objectToUse);

        // Returns binarySearch's raw result, so a miss is negative: insertion point =
        // Math.abs(index + 1).
        return index;
    }

    /**
     * Removes an object from one of the sorted vector lists.
     * 
     * @param listToUse is the list from which an element will be removed
     * @param objectToUse is the object to be removed from the list
     * @return true if the object was found and removed, otherwise false
     */
    private boolean removeFromList(Vector listToUse, Object objectToUse)
    {
        // A miss is logged as an error and returns false. Callers map false to their own not-found
        // codes.
        boolean result = true;

        //find the element in the list.  This search is very fast because of the fact
        //that the vector elements are sorted via Comparable interface.
        int index = Collections.binarySearch(listToUse, objectToUse);

        //the element is in the list, so remove it
        if (index>=0)
        {
            //this remove keeps the list sorted.  This is true only for binary
            //search mentioned above to be successful.
            listToUse.remove(index);
        }
        else
        {
            logger.error("removeFromList failed");
            result = false;
        }
        return result;
    }

    /**
     * Insert a new account entry into the table.  Memory entry is made first, then an
     * update to the disk file where the memory gets serialized.
     * 
     * @param userAccount The user account entry which needs to be added
     */
    protected synchronized int insertUserAccount(NIUserAccount userAccount)
    {

        // The limit of 256 accounts is separate from SIZE_OF_ACCT_LIST, which only presizes the
        // vector. The vector grows past 200 entries. The password is hashed, when required, before
        // the account is stored, so the stored copy carries the hash.
        int result = 0;

        if (!NISecurityUtil.isAuditorSupported() && hasUserGroup(userAccount, "Auditor"))
        {
            // We have a non-supported Auditor group
            result = -1099688405;
        }
        else if (cimUserAccount != null && userAccount.getName().equals(cimUserAccount.getName()))
        {
            // A name equal to the CIM account's name is rejected with the same code as a duplicate
            // account name.
            result = -1099689598;
        }
        else
        {
            // Account password may need to be hashed.
            hashPassword(userAccount);

            // at most 256 accounts are allowed
            if (accountsList.size() < 256)
            {

                if (addToList(accountsList, userAccount))
                {
                    if (!updateFile(new File(ACCOUNTS_FILE), accountsList))
                    {
                        //remove the newly added user so we preserve old list
                        removeFromList(accountsList, userAccount);
                        // The account added in memory is removed again so memory matches the file
                        // that failed to be written.
                        result = -1099689594;
                    }
                }
                else
                {
                    result = -1099689598;
                }
            }
            else
            {
                result = -1099689593;
            }
        }
        return result;
    }

    /**
     * Hashes a user account's password if the password hash property in the 
     * security table entry is true.  
     * 
     * @param userAccount The account whose password we may need to hash
     */
    private void hashPassword(NIUserAccount userAccount)
    {
        // A password is hashed only when the settings require hashing and the account has no hash
        // yet. With no settings entry nothing is hashed; the case is only logged.
        if (settingsEntry != null)
        {
            // If the password is hashed, make sure it's hashed in the account as well.
            if (settingsEntry.arePasswordsHashed() && ((NIUserAccountImpl)userAccount).getHashedPassword() == null)
            {
                ((NIUserAccountImpl)userAccount).hashPassword();
            }
        }
        else //settings entry was not successfully created error
        {
            logger.error("Unable to check if we need to hash account: " + userAccount.getName() + ", due to settings entry being null");
        }
    }

    /**
     * Deletes an user account to the table.  Memory entry is deleted first, then an
     * update to the disk file where the memory gets serialized.
     * 
     * @param userAccount The user account entry which needs to be deleted
     */
    protected synchronized int deleteUserAccount(String userAccount)
    {
        // The survey task is removed and the client disconnected only after the shorter list has
        // been written.
        int result = 0;

        NIUserAccount previousVersion = getUserAccount(userAccount);

        if (removeFromList(accountsList, previousVersion))
        {
            //now write the list to disk
            if (!updateFile(new File(ACCOUNTS_FILE), accountsList))
            {
                addToList(accountsList, previousVersion);
                result = -1099689594;
            } 
            else 
            {
                //remove the survey for that user if there is one
                NITakeSurveyTask surveyTask = new NITakeSurveyTaskImpl(userAccount);
                // The result of deleting the survey task is ignored, so an account with no survey
                // still returns success.
                deleteTask(surveyTask);
            }
        }
        else
        {
            result = -1099689600;
        }
        
        // A failed disconnect is logged only and does not change the result.
        if( result == 0 ) 
        {
            try 
            {
                NICommunicationServer.getInstanceOf().disconnectClient(userAccount);
            }
            catch(IOException e) 
            {
                logger.warning("Failed to disconnect user: " + userAccount + " after the userAccount deleted.");
                logger.throwable(e);
            }
        }
        
        return result;
    }
    
    /**
     * Method to verify if the user is the last Administrator account.
     * First it attempts to get all the accounts with the Administrator
     * group and if the length is 1, it checks that the name is the same
     * as the one being checked.
     * 
     * @param userName the username that is checked
     * @return true if only one user account with the Administrator  group exists
     * and it's name is the same as the one being checked; false otherwise
     */
    public boolean isUserTheLastAdminAccount(String userName)
    {
        // The CIM account is not in accountsList, so it never counts here. Unlike
        // countLocalUsersInGroup, hscroot does count as an Administrator.
        boolean lastAdmin = false;
        NIUserAccount []userAccountsArray = getUserAccounts("Administrator", null);
        lastAdmin = (userAccountsArray != null &&
                         userAccountsArray.length == 1 &&
                         userAccountsArray[0].getName().equals(userName));
        
        return lastAdmin;
    }

    /**
     * Update information for an account on the table.  Memory entry is made first, then an
     * update to the disk file where the memory gets serialized.
     *
     * @param userAccountName is the name of the user account we are trying to update
     * since this may be changed in the account object at the same time
     * @param userAccount The user account object with the new information
     */
    protected synchronized int updateUserAccount(String userAccountName, NIUserAccount userAccount)
    {
        // The password is hashed before either path so both store the hashed form.
        int result = 0;

        NIUserAccount previousVersion = getUserAccount(userAccountName);

        // If the password was not changed, then use its existing hashed password.
        //this needs to be before the check below for previous versions...
        hashPassword(userAccount);

        //if we are keeping the same name, then we should be able to update,
        //otherwise we have to check to make sure the new name is not used.
        if (userAccountName.equals(userAccount.getName()))
        {
            // Ensure if we have an auditor we support it.
            if (!NISecurityUtil.isAuditorSupported() && hasUserGroup(userAccount, "Auditor"))
            {
              // We have a non-supported Auditor group
                result = -1099688405;
            }
            else if (updateList(accountsList, userAccount))
            {
                //now write the list to disk
                if (!updateFile(new File(ACCOUNTS_FILE), accountsList))
                {
                    updateList(accountsList, previousVersion);
                    result = -1099689594;
                }
            }
            else
            {
                result = -1099689600;
            }
        }
        else
        {
            //look for the new name id
            int idx = findInList(accountsList, userAccount);
            // On a rename, the new name has to be unused; otherwise the code for a duplicate name
            // is returned.
            if (idx>=0)
            {
                result = -1099689598;
            }
            else if (!NISecurityUtil.isAuditorSupported() && hasUserGroup(userAccount, "Auditor"))
            {
                // We have a non-supported Auditor group
                result = -1099688405;
            }
            else
            {
                //look the old name and if found now let's remove it and add the new one
                idx = findInList(accountsList, previousVersion);
                if (idx>=0)
                {
                    //remove the set methods so that serialization works properly
                    ((NIResourceImpl) userAccount).clearSetMethods();
                    //need to remove 
                    removeFromList(accountsList, previousVersion);
                    //this add keeps the list sorted.  This is true only if
                    //the search is successful.
                    addToList(accountsList, userAccount);
                    //now write the list to disk
                    if (!updateFile(new File(ACCOUNTS_FILE), accountsList))
                    {
                        //add original back and remove the new one we attempted to add
                        removeFromList(accountsList, userAccount);
                        // Rollback reverses the swap: the new entry is removed first, then the old
                        // one is put back.
                        addToList(accountsList, previousVersion);
                        result = -1099689594;
                    }
                }
                else  //old name was not found on list.  This is odd situation.
                {
                    result = -1099689600;
                }
            }
        }

        return result;
    }

    /**
     * Gets an account by name.
     * 
     * @param userAccount The name of the account to get.
     * @return NIUserAccount The account with the name passed in.
     */
    public synchronized NIUserAccount getUserAccount(String userAccount)
    {
        // The CIM account is checked first because it is held only in cimUserAccount and is never
        // in accountsList. A clone is returned so callers cannot change the stored account.
        NIUserAccount result = null;
        //handle the positive case by looking up the index of the username in 
        //sorted vector list. The binarySearch returns an index less than 0 on failure. 
        //Otherwise the index is greater than or equal to 0.
        if( cimUserAccount != null && userAccount.equals(cimUserAccount.getName()) ) 
        {
            result = (NIUserAccount) cimUserAccount.clone();
        }
        else 
        {
            // The search key is a new account carrying only the name, so the lookup depends on
            // compareTo using the name.
            int index = Collections.binarySearch(accountsList, new NIUserAccountImpl(userAccount, ""));        
            if (index >= 0)
            {
                result = (NIUserAccount) ((NIUserAccountImpl) accountsList.get(index)).clone();
            }            
        }
                
        if( result != null ) 
        {
            // A days-to-expire setting of 0 means passwords never expire, and hscroot is always
            // treated that way, as is a missing settings entry. All report 9999.
            int leftDaysBeforeExpire = 0;
        
            //Passwords that never expire, and hscroot, get the maximum value
            if( (settingsEntry == null) || (settingsEntry.getDaysToExpire() == 0) || ("hscroot".equals(userAccount)))
            {
                leftDaysBeforeExpire = 9999;
            }
            else //Calculate the remaining time to expire
            {
                // 86400000 ms per day, with integer division dropping partial days. Example: with
                // 90 days to expire and a password changed 9 days 23 hours ago, 9 days are used
                // and 81 are left. With 95 days used the value is -5 and is clamped to 0.
                long daysPasswordUsed = (new Date().getTime()-result.getPasswordChangedDate().getTime())/86400000L;
                leftDaysBeforeExpire = (int)(settingsEntry.getDaysToExpire() - daysPasswordUsed);
            
                if (leftDaysBeforeExpire <0)
                {
                    leftDaysBeforeExpire = 0;
                }
            }
            
            ((NIUserAccountImpl) result).setDaysToExpire(leftDaysBeforeExpire);
        }
        
        return result;
    }

    /**
     * Gets all the accounts by name.
     * 
     * @return Vector A vector containing all the accounts.
     */
    public synchronized Vector getAllUserAccounts()
    {     
        // Callers get clones, so changes to the returned accounts never reach the stored list.
        Vector result = new Vector(accountsList.size());
       
        for (Iterator iterator = accountsList.iterator(); iterator.hasNext(); ) {
            result.add((((NIUserAccountImpl) iterator.next()).clone()));
        }
                
        return result;
    }

    /**
     * Gets all the account names.
     * 
     * @return Vector A vector containing all the account names.
     */
    public synchronized Vector getAllUserAccountNames()
    {
        Vector allUserAccountNames = new Vector(accountsList.size());

        for (int i = 0; i < accountsList.size(); i++)
        {
            allUserAccountNames.add(((NIUserAccount) accountsList.get(i)).getName());
        }

        return allUserAccountNames;
    }

    /**
     * Gets number of accounts by name.
     * 
     * @return int The number of accounts,
     */
    public synchronized int getNumUserAccounts()
    {
        return accountsList.size();
    }


    /**
     * Insert a new user group entry into the table.  Memory entry is made first, then an
     * update to the disk file where the memory gets serialized.
     * 
     * @param userGroup The user group entry which needs to be added
     */
    protected synchronized int insertUserGroup(NIUserGroup userGroup)
    {
        // Only duplicates are rejected. SIZE_OF_GROUP_LIST presizes the vector and is not a limit.
        int result =0;

        if (addToList(groupsList,userGroup))
        {
            if (!updateFile(new File(GROUPS_FILE), groupsList))
            {
                //remove the newly added user group so we preserve old list
                removeFromList(groupsList, userGroup);
                result = -1099689594;
            }
        }
        else
        {
            result = -1099689591;
        }

        return result;
    }

    /**
     * Insert a new user group entry into the table.  Memory entry is made first, then an
     * update to the disk file where the memory gets serialized.
     * 
     * @param userGroup The user group entry which needs to be added
     */
    protected synchronized int insertCustomUserGroup(NIUserGroup userGroup)
    {
        // Same behaviour and codes as insertUserGroup. The custom flag travels inside the group
        // object.
        int result =0;

        if (addToList(groupsList,userGroup))
        {
            if (!updateFile(new File(GROUPS_FILE), groupsList))
            {
                //remove the newly added user group so we preserve old list
                removeFromList(groupsList, userGroup);
                result = -1099689594;
            }
        }
        else
        {
            result = -1099689591;
        }

        return result;
    }
    
    /**
     * Removes a user group to the table.  Memory entry is removed first, then an
     * update to the disk file where the memory gets serialized.
     * 
     * @param userGroup The user group entry which needs to be removed
     */
    protected synchronized int deleteUserGroup(String userGroup)
    {
        int result = 0;
        
        // Accounts that still list the deleted group are left unchanged.
        NIUserGroup previousVersion = getUserGroup(userGroup);
        
        if (removeFromList(groupsList,previousVersion))
        {
            //now write the list to disk
            if (!updateFile(new File(GROUPS_FILE), groupsList))
            {
                addToList(groupsList, previousVersion);
                result = -1099689594;
            }
        }
        else
        {
            result = -1099689599;
        }
        
        return result;
    }

    /**
     * Update a user group entry in the table.  Memory table is updated first, then
     * it serializes a new disk file.
     * 
     * @param userGroup The user group entry with the fields containing the new information
     */
    protected synchronized int updateUserGroup(NIUserGroup userGroup)
    {
        int result = 0;
        
        NIUserGroup previousVersion = getUserGroup(userGroup.getName());
        
        if (updateList(groupsList, userGroup))
        {
            //now write the list to disk
            if (!updateFile(new File(GROUPS_FILE), groupsList))
            {
                updateList(groupsList, previousVersion);
                result = -1099689594;
            }
        }
        else
        {
            result = -1099689599;
        }
        
        return result;
    }
    
    /**
     * Gets a group by name.
     * 
     * @param userGroup
     * @return NIUSerGroup.
     */
    public synchronized NIUserGroup  getUserGroup(String userGroup)
    {
        NIUserGroup result = null;
        // The search key is built with custom set to false, so the lookup matches by compareTo
        // whatever the stored group's custom flag is.
        boolean custom = false;
        
        //handle the positive case
        int index = Collections.binarySearch(groupsList, new NIUserGroupImpl(userGroup, "", new String[0],custom));
        
        //handle the positive case
        if (index >= 0)
        {
            result = (NIUserGroup) ((NIUserGroupImpl) groupsList.get(index)).clone();
        }
        return result;
    }
    
    /**
     * Gets a custom group by name.
     * 
     * @param userGroup
     * @return NIUSerGroup, or null if the group does not exist or is not custom.
     */
    public NIUserGroup  getCustomUserGroup(String userGroup)
    {
        NIUserGroup result = null;
        // A group that exists but is not custom also yields null.
        boolean custom = false;
        
        //handle the positive case
        int index = Collections.binarySearch(groupsList, new NIUserGroupImpl(userGroup, "", new String[0],custom));
        
        //handle the positive case
        if ((index >= 0) && ((NIUserGroupImpl) groupsList.get(index)).isCustomGroup())
        {
            result = (NIUserGroup) ((NIUserGroupImpl) groupsList.get(index)).clone();
            
        }
        return result;
    }
    
    /**
     * Gets all the groups and updates the infomation of that group.
     * 
     * @return Vector A vector of the group objects.
     */
    public synchronized Vector getAllUserGroups()
    {
        Vector result = new Vector(groupsList.size());
        NIUserGroupImpl currentGroup;
        //Loop over all groups
        Iterator iterator = groupsList.iterator();
        NIUserGroupImpl clone;
        // Policies are fetched once for all groups instead of once per group.
        List policies = getPolicys();
        while (iterator.hasNext()) 
        {
                currentGroup = (NIUserGroupImpl)iterator.next();
                clone = cloneFillUserGroup(currentGroup,policies);
                result.add(clone);
        }
            	
        return result;
    }
    
    /**
     * Gets all the group names.
     * 
     * @return Vector A vector containing all the group names.
     */
    public synchronized Vector getAllUserGroupNames()
    {
        Vector allUserGroupNames = new Vector(groupsList.size());

        for (int i = 0; i < groupsList.size(); i++)
        {
            allUserGroupNames.add(((NIUserGroup) groupsList.get(i)).getName());
        }

        return allUserGroupNames;
    }

    /**
     * Gets number of groups by name.
     * 
     * @return int The number of groups,
     */
    public synchronized int getNumUserGroups()
    {
        return groupsList.size();
    }

    /**
     * Insert a new security entry into the table.  Memory entry is made first, then an
     * update to the disk file where the memory gets serialized.
     * 
     * @param securityEntry The security entry
     */
    protected synchronized int insertSecurityEntry(NISecurityTableEntry securityEntry)
    {
        int result =0;

        // The whole entry is swapped, so restoring the old reference is enough on failure.
        NISecurityTableEntry previousVersion = settingsEntry;

        settingsEntry = securityEntry;

        if (!updateFile(new File(SETTINGS_FILE), settingsEntry))
        {
            //restore the old settings since we failed to write new one
            settingsEntry = previousVersion;
            result = -1099689594;
        }

        return result;
    }

    /**
     * Delete a security entry in the table.  Memory table is updated first, then an
     * update to the disk file where the memory gets serialized.
     */
    protected synchronized int deleteSecurityEntry()
    {
        int result =0;

        NISecurityTableEntry previousVersion = settingsEntry;

        // A null entry is serialized to the file, so a later load also gives null.
        settingsEntry = null;

        if (!updateFile(new File(SETTINGS_FILE), settingsEntry))
        {
            //restore the old settings since we failed to write new one
            settingsEntry = previousVersion;
            result =-1099689594;
        }

        return result;
    }

    /**
     * Replaces the current settings entry with a new security entry.
     */
    protected synchronized int updateSecurityEntry(NISecurityTableEntry securityEntry)
    {
        int result = 0;

        NISecurityTableEntry previousVersion = settingsEntry;
        // With no previous entry, the caller's values for these three fields are kept as given.
        if(settingsEntry != null)
        {
            // Keep the fields that are maintained by their own update methods.
            securityEntry.setOutOfSyncHMCs(settingsEntry.getOutOfSyncHMCs());
            securityEntry.setPasswordsHashed(settingsEntry.arePasswordsHashed());
            securityEntry.setSingleLocalReset(settingsEntry.getSingleLocalReset());
        }
        settingsEntry = securityEntry;

        if (!updateFile(new File(SETTINGS_FILE), settingsEntry))
        {
            //restore the old settings since we failed to write new one
            settingsEntry = previousVersion;
            result =-1099689594;
        }

        return result;
    }

    /**
     * Updates only the field in the security entry which denotes if any HMCs 
     * are out of sync and need to receive the updated security information.
     * 
     * @param outOfSyncHMCs an indicator if any HMCs are out of sync
     * @return an indicator of success or failure - 0 or error code
     */
    protected synchronized int updateOutOfSyncHMCsField(boolean outOfSyncHMCs)
    {
        int result = 0;

        // The field is changed in place on the live entry, so a clone is taken to restore the old
        // state on failure.
        NISecurityTableEntry previousVersion = (NISecurityTableEntry) settingsEntry.clone();

        settingsEntry.setOutOfSyncHMCs(outOfSyncHMCs);

        if (!updateFile(new File(SETTINGS_FILE), settingsEntry))
        {
            //restore the old settings since we failed to write new one
            settingsEntry = previousVersion;
            result =-1099689594;
        }

        return result;
    }
    
    /**
     * Updates only the field in the security entry which indicates whether passwords should be hashed.
     * 
     * @param pwdsHashed an indicator if passwords should be hashed
     * @return an indicator of success or failure - 0 or error code
     */
    protected synchronized int udpatePasswordsHashedField(boolean pwdsHashed)
    {
        int result = 0;

        // Same in-place change as updateOutOfSyncHMCsField, so a clone is kept for the restore.
        NISecurityTableEntry previousVersion = (NISecurityTableEntry) settingsEntry.clone();
        settingsEntry.setPasswordsHashed(pwdsHashed);
        if (!updateFile(new File(SETTINGS_FILE), settingsEntry))
        {
            //restore the old settings since we failed to write new one
            settingsEntry = previousVersion;
            result =-1099689594;
        }
        return result;
    }
    
    /**
     * Updates only the field in the security entry which indicates whether a single local reset to one HMC should lead in a propagate to the other HMC.
     * 
     * @param singleLocalReset an indicator whether a single local reset to one HMC should lead in a propagate to the other HMC
     * @return an indicator of success or failure - 0 or error code
     */
    protected synchronized int updateSingleLocalResetField(boolean singleLocalReset)
    {
        int result = 0;

        // Same in-place change as updateOutOfSyncHMCsField, so a clone is kept for the restore.
        NISecurityTableEntry previousVersion = (NISecurityTableEntry) settingsEntry.clone();
        settingsEntry.setSingleLocalReset(singleLocalReset);
        if (!updateFile(new File(SETTINGS_FILE), settingsEntry))
        {
            //restore the old settings since we failed to write new one
            settingsEntry = previousVersion;
            result =-1099689594;
        }
        return result;
    }

    /**
     * Get the security entry.
     */
    public synchronized NISecurityTableEntry getSecurityEntry()
    {
        NISecurityTableEntry result = null;

        if(settingsEntry != null)
        {
            // A clone is returned so callers cannot change the stored settings. Null is returned
            // when there are none.
            result = (NISecurityTableEntry) settingsEntry.clone();
        }

        return result;
    }

    /**
     * Static helper method to copy files using the FileChannel transferFrom copy mechanism.
     * 
     * @param inputFile input the file
     * @param outputFile output the file for writing
     * @throws IOException if anything goes wrong in the copy
     */
    private static void copyFile(File inputFile, File outputFile) throws IOException
    {
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            // FileOutputStream truncates an existing target before the copy.
            inChannel = new FileInputStream(inputFile).getChannel();
            outChannel = new FileOutputStream(outputFile).getChannel();

            outChannel.transferFrom(inChannel, 0L, inChannel.size());

        } finally {
            if (inChannel != null)
            {
                inChannel.close();
            }
            if (outChannel != null)
            {
                outChannel.close();
            }
        }
    } // end of copyFile()

    /**
     * Creates an CIM Agent user account.
     */
    public int createCIMAgentUserAccount()
    {
        int result    = 0;
        // The user name draws from all allowable alphanumerics. The password's first and last
        // characters come from the same set with digits removed.
        StringBuffer bufSymbols = new StringBuffer(NIPasswordRules.getAllowableAlphaNumerics());
        int lenSymbols = bufSymbols.length();    
        
        StringBuffer bufAlphabetics = new StringBuffer();
        char symbol    = 0;


        for (int i=0; i<lenSymbols; i++)
        {
            symbol = bufSymbols.charAt(i);
            if(!Character.isDigit(symbol))
            {
                bufAlphabetics.append(symbol);
            }
        }

        Random random = new SecureRandom();
        String  tmpUserName = "";
        String  tmpPassword = "";
        // The loop condition also checks historyPassword against each candidate name, so a
        // candidate is accepted only when both it and the generated password pass NIPasswordRules.
        // The account is first built with historyPassword, and setPassword then replaces it with
        // the generated one.
        String  historyPassword = "hisj1tuLcjtvtoe9GEJiMPJmQZFqGJCeYsQrH7ChLEC0NQOnGtnmYNV6LzU1OZh6";
        int     iteration   = 0;
        int     attempts    = 0;

        do
        {
            // iteration logs the current settings once per 1000 generated passwords and then
            // restarts at 0. attempts does not reset and ends generation at 10000 with an error
            // code.
            if(iteration == ITERATIONS_TO_TRACE_LOG)
            {
                logger.error("Cannot generate CIM Agent user.");
                logger.error("Current settings: " + settingsEntry.toString());
                iteration = 0;
            }
        
        
            if (attempts == MAX_ATTEMPTS_TO_CREATE_CIM_ACCOUNT)
            {
                result = -1099689579;
                logger.error("Failed to generate CIM Agent user, Error code:" + Integer.toHexString(result));
                return result;
            }
        
            // The password length is the larger of 16 and the configured minimum. Example: a
            // minimum of 12 gives 16, and a minimum of 20 gives 20.
            int lenPassword = settingsEntry.getPasswordMinLength()>16?settingsEntry.getPasswordMinLength():16;

            // A new name is drawn on every pass. The counters advance only when the name is not
            // already taken.
            tmpUserName = getRandomString(random, bufSymbols, CIM_USERNAME_LENGTH);

            //Check that the user does not already exist
            if (getUserAccount(tmpUserName) == null)
            {
                // The password is one non-digit, then lenPassword-2 characters from the full set,
                // then one non-digit. Example: lenPassword 16 gives 1 + 14 + 1.
                tmpPassword = getRandomString(random, bufAlphabetics, 1) +
                              getRandomString(random, bufSymbols, lenPassword-2) +
                              getRandomString(random, bufAlphabetics, 1);
                iteration++;
                attempts++;
            }
        } while ( (!NIPasswordRules.isPasswordFormatValid(tmpPassword, tmpUserName, settingsEntry.getPasswordMinLength())) 
            || (!NIPasswordRules.isPasswordFormatValid(historyPassword, tmpUserName, settingsEntry.getPasswordMinLength())) );

        logger.debug_general("CIM Agent user was generated");

        // The CIM account exists only in memory as an Administrator. It is never added to
        // accountsList or written to ACCOUNTS_FILE, so it has to be generated again after a
        // restart.
        cimUserAccount = new NIUserAccountImpl(tmpUserName,historyPassword, new String[]{"Administrator"});
        cimUserAccount.setPassword(tmpPassword);
        cimUserAccount.setPasswordExpired(false);
        
        try
        {
            // File layout: the user name on the first line and the password on the second, with no
            // trailing newline.
            FileWriter out = new FileWriter(PATH_CIM_AGENT_ACCOUNT);
            try {
                out.write(tmpUserName + "\n");
                out.write(tmpPassword);
            } finally {
                out.close();
            }
            // Mode 400 leaves the file readable only by its owner. The command runs after the
            // writer has been closed.
            Runtime.getRuntime().exec("chmod 400 " + PATH_CIM_AGENT_ACCOUNT);
         
        } catch (IOException e) {
            result = -1099689582;
            logger.error("Failed to store the new generated CIM Agent user, Error code:" + Integer.toHexString(result));
            logger.throwable(e);
        }
        return result;
    }
    
    /**
     * Deletes the CIM Agent User Account file.
     */
    public void deleteCIMAgentUserAccountFile()
    {
       // Only the file is removed. cimUserAccount stays in memory.
       File f = new File(PATH_CIM_AGENT_ACCOUNT);
       
       if(f.exists()) 
       { 
           f.delete();
       }
    }
    
    /**
     * Returns true if given user account is the CIM Agent user or false any other way.
     * 
     * @param userAccountName account name to check
     */
    public boolean isCIMAgentUserAccount(String userAccountName)
    {
        boolean rc = false;
        
        // A null name or a missing CIM account gives false.
        if (cimUserAccount != null && userAccountName != null)
        {
            rc = userAccountName.equals(cimUserAccount.getName());
        }

        return rc;
    }
    
    /**
     * Mehod returns a flag that represents CIM user state, which is
     * TRUE     : User is locked
     * FALSE    : User is not locked
     * 
     * @return boolean
     */
    public boolean isCIMAgentUserLocked()
    {
        // The account counts as locked from the 10th failed attempt on, until
        // resetCIMAgentUserAccountFailedAttempts sets the counter back to 0.
        return cimUserFailedAuthAttempts >= MAX_AUTH_ATTEMPTS_BEFORE_LOCKING_CIM_ACCOUNT;
    }
    
    /**
     * Increment the number of failed authentication attempts of the CIM Agent user.
     */
    public void increaseCIMAgentUserAccountFailedAttempts()
    {
        incrementCIMUserAccountFailedAttempts();
    }
    
    /**
     * Reset the number of failed authentication attempts of the CIM Agent user.
     */
    public void resetCIMAgentUserAccountFailedAttempts()
    {
        cimUserFailedAuthAttempts = 0;
    }

    /*
     * Increments the number of failed authentication attempts of the CIM Agent user
     */
    public synchronized static void incrementCIMUserAccountFailedAttempts()
    {
        // Being static synchronized, this locks the class, not the instance lock taken by the
        // synchronized instance methods.
        cimUserFailedAuthAttempts++;
        logger.debug_general("CIM Agent user failed attempts incremented to: " + cimUserFailedAuthAttempts);
    }
    
    /**
     * Generates a new randomly generated string.
     * @param Random random
     * @param StringBuffer strBuffer - buffer of available characters to use in
     *                                 generation of a random string
     * @param int length
     * @return String
     */
    private String getRandomString(Random random, StringBuffer strBuffer, int length)
    {
        // An empty character buffer makes nextInt(0) throw IllegalArgumentException. A length of 0
        // returns "".
        StringBuffer resultBuffer = new StringBuffer();
        int range = strBuffer.length();
        for (int i=0; i<length; i++)
        {
            resultBuffer.append(strBuffer.charAt(random.nextInt(range)));
        }
        return resultBuffer.toString();
    }
    
    
    //------------------------------ Auth Sec Methods ------------------------
    /**
     * Get all policysList.
     * 
     * @return Vector
     */
    public synchronized Vector getPolicys()
    {
        return getPolicys(false);
    }
    
    /**
     * forCopy makes each returned copy carry its trust store content again, read from the file on
     * the HMC.
     */
    public synchronized Vector getPolicys(boolean forCopy)
    {
        Vector policys = new Vector(policysList.size());
        for (int i=0; i<policysList.size(); i++)
        {
            NIAuthenticationPolicy tmpPolicy = (NIAuthenticationPolicy)policysList.get(i);
            policys.add(repopulatePayloadOfPolicy(tmpPolicy, forCopy));
        }
        return policys;
    }
    
    /**
     * Get policysList by IDs.
     * 
     * @param policyIDs
     * @return Vector
     */
    public synchronized Vector getPolicys(NIAuthenticationPolicyID[] policyIDs)
    {
        return getPolicys(policyIDs, false);
    }
    
    public Vector getPolicys(NIAuthenticationPolicyID[] policyIDs, boolean forCopy)
    {
        // Each ID keeps its position. An unknown ID puts null at that slot.
        Vector policys = new Vector(policyIDs.length);

        for (int i=0; i<policyIDs.length; i++)
        {
            policys.add(getPolicy(policyIDs[i], forCopy));
        }
        return policys;
    }
    
    /**
     * Get policy by ID.
     * 
     * @param policyID
     * @return NIAuthenticationPolicy
     */
    public synchronized NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID policyID)
    {
        return getPolicy(policyID, false);
    }
    
    private synchronized NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID policyID, boolean forCopy)
	{
    	   // The search is linear by ID equality, not by binarySearch. A null or unknown ID gives
    	   // null.
    	   NIAuthenticationPolicy policy = null;
    	   if (policyID != null)
    	   {
    		    NIAuthenticationPolicy tmpPolicy = null;
        		for (int i=0; i < policysList.size(); i++)
        		{
        		    tmpPolicy = (NIAuthenticationPolicy)policysList.get(i);
        			if (tmpPolicy.getID().equals(policyID))
        			{
        			    policy = tmpPolicy;
        			    break;
        			}
        		}
    	   }
    	   return repopulatePayloadOfPolicy(policy, forCopy);
    } 
    
    /**
     * Get active policy.
     * 
     * @return NIAuthenticationPolicy
     */
    public synchronized NIAuthenticationPolicy getActivePolicy()
	{
    	// Returns the first active policy in list order, or null when none is active.
    	NIAuthenticationPolicy activePolicy = null;
    	for (int i=0; i < policysList.size(); i++)
    	{
    	    NIAuthenticationPolicy tmpPolicy = (NIAuthenticationPolicy)policysList.get(i);
    		if (tmpPolicy.isActive())
    		{
    		    activePolicy = tmpPolicy;
    		    break;
    		}
    	}
    	return repopulatePayloadOfPolicy(activePolicy, false);
    }
    
    /**
     * Function to create trustStore, JAAS config files for a created or modified policy if it was an 
     * ESS authentication policy, native Ldap or RSA policy.
     * @param   NIAuthenticationPolicy policy
     * @throws  IOException
     * @throws  KeyStoreException
     * @throws  NoSuchAlgorithmException
     * @throws  CertificateException
     * @throws  InvalidAlgorithmParameterException
     */
    private void createConfigFiles(NIAuthenticationPolicy policy) throws IOException, KeyStoreException, NoSuchAlgorithmException, 
            CertificateException, InvalidAlgorithmParameterException
    {
        // ESS, native LDAP and RSA policy types get files; local and other policies get none.
        if (policy instanceof NIEssAuthenticationPolicy) {
            createJaasConfigFiles((NIEssAuthenticationPolicyImpl) policy);
            createTrustStoreFile((NIEssAuthenticationPolicyImpl)policy);
        } else if (policy instanceof NINativeLdapAuthenticationPolicy) {
            createJaasConfigFileForNativeLdap();
            createTrustStoreFileForNativeLdap((NINativeLdapAuthenticationPolicyImpl)policy);
        } else if (policy instanceof NIRSASecurIDAuthenticationPolicy) {
            ((NIRSASecurIDAuthenticationPolicyImpl)policy).getCertificatesChain().addAll(
                    extractCertificates((NIRSASecurIDAuthenticationPolicyImpl)policy, "createConfigFiles"));
            // Certificates are extracted into the chain first because the trust store creation
            // reads that chain. When new trust store bytes were supplied, extraction has also
            // switched the RSA trust store password to KEYSTORE_PW by the time the store is read.
            createTrustStoreFileForRSASecurID((NIRSASecurIDAuthenticationPolicyImpl)policy);
        }
    }
    
    /**
     * Function to create jaas config files for ldap native policies.
     * @throws IOException
     */
    private synchronized void createJaasConfigFileForNativeLdap() throws IOException {
        // A single file shared by all native LDAP policies with fixed content. It is written only
        // when missing and never rewritten.
        File jaasConfigFile = new File(NATIVE_LDAP_JAAS_CONFIG_FILE_LOCATION);
        PrintWriter out = null;
        try {
            if(jaasConfigFile.exists())
                return;
            out = new PrintWriter(new BufferedOutputStream(new FileOutputStream(jaasConfigFile)));
            // JAAS syntax: a login context name, one "requisite" line per login module, and a
            // closing "};".
            out.println(NATIVE_LDAP_LOGIN_CONTEXT + " {");
            out.println(NATIVE_LDAP_AUTHENTICATION_LOGIN_MODULE + " requisite;");
            out.println(NATIVE_LDAP_AUTHORIZATION_LOGIN_MODULE + " requisite;");
            out.println("};");
        } finally {
            if(out != null) {
                out.close();
            }
        }
    }
    
    /**
     * Function to create jass config files for an ES policy.
     * @param NIEssAuthenticationPolicy policy
     * @throws IOException
     */
    private synchronized void createJaasConfigFiles(NIEssAuthenticationPolicyImpl policy) throws IOException
    {
        
        // One login context and one client property file are written per authentication URL.
        String policyName = ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
        String jaasConfigFileLocation = NISecurityDatabaseManager.JAAS_DIR + policyName + JAAS_CONFIG_FILE_SURFIX;
        policy.setJaasConfigFileLocation(jaasConfigFileLocation);
        List authServiceURLs = policy.getAuthenticationServiceURLs();
        Iterator authServiceURLsIterator = authServiceURLs.iterator();
        int essClientSequence = 0;
        String loginContextName = null;
        String essClientConfigFileLocation = null;
        
        File jaasConfigFile = new File(jaasConfigFileLocation);
        // An old file with the same name is deleted before writing so no stale contexts remain.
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
            while(authServiceURLsIterator.hasNext()) {
                // Example for policy "p" with two URLs: contexts myEssPolicy_URL0 and
                // myEssPolicy_URL1, using JAAS_DIR + "p_0_ibmessclientauthncfg.properties" and
                // "p_1_...".
                loginContextName = LOGIN_CONTEXT_PREFIX + essClientSequence;
                out.println(loginContextName + " {");
                URL authURL = (URL)authServiceURLsIterator.next();
                essClientConfigFileLocation = NISecurityDatabaseManager.JAAS_DIR + policyName + "_" +essClientSequence + ESS_CLIENT_PROPERTY_SURFIX;
                new File(essClientConfigFileLocation).delete();
                createEssClientConfigFile(essClientConfigFileLocation, authURL, policy);
                essClientConfigPaths.add(essClientConfigFileLocation);
                out.println("com.ibm.security.ess.client.authn.WSTrustLoginModule required ESSConfigFile=\"" + essClientConfigFileLocation + "\";");
                out.println("};");
                loginContextNames.add(loginContextName);
                contextNameToURLMapping.put(loginContextName, authURL);
                essClientSequence+=1;
            }
        }  finally {
            if(out != null) {
                out.close();
            }
        }
        
        // Paths, context names and the context-to-URL map are stored on the policy so
        // removeJaasConfigFiles and the login code can find them.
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
     * Function to create ess client config files.
     * @param String essConfigFilePath
     * @param URL authURL
     * @param NIEssAuthenticationPolicy policy
     * @throws IOException
     */
    private synchronized void createEssClientConfigFile(String essConfigFilePath, URL authURL, NIEssAuthenticationPolicyImpl policy) throws IOException{
        // The same token type is used for the requested and the input token type.
        Properties configProps = new Properties();
        if(policy.getRequestedTokenType() != null) {
            String tokenType = policy.getRequestedTokenType().toString();
            configProps.put("username.requestedTokenType", tokenType);
            configProps.put("token.requestedTokenType",tokenType);
            configProps.put("token.inputTokenType", tokenType);
        }
        else {
            // LTPAv2 is the token type used when the policy requests none.
            String tokenType = "http://www.ibm.com/websphere/appserver/tokentype#LTPAv2";
            configProps.put("username.requestedTokenType", tokenType);
            configProps.put("token.requestedTokenType",tokenType);
            configProps.put("token.inputTokenType", tokenType);
        }
        if(authURL != null)
            configProps.put("authnServiceURL", authURL.toString());
        configProps.put("cache.size", new Long(policy.getCacheSize()).toString());
        configProps.put("username.issuer", "ESSUSERNAMETOKEN");
        configProps.put("token.issuer", "ESSLTPATOKEN");
        OutputStream os = null;
        try {
            os = new FileOutputStream(essConfigFilePath);
            configProps.store(os, null);
        } finally {
            if(os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    logger.throwable(e);
                }
            }
        }
    }

    /**
     * @param NIAuthenticationPolicy policy
     * @param String suffix
     * @return Location of the trust store file
     */
    private String getTrustStoreFileAbsolutePath(NIAuthenticationPolicy policy, String suffix)
    {
        // Example: policy "p" with TRUST_STORE_FILE_SUFFIX gives TRUST_STORE_DIR +
        // "p_trustStore.jks".
        return NISecurityDatabaseManager.TRUST_STORE_DIR + ((NIAuthenticationPolicyID)policy.getID()).getPolicyName() + suffix;
    }
    
    private String getTrustStoreFileAbsolutePath(NIAuthenticationPolicy policy)
    {
        return NISecurityDatabaseManager.TRUST_STORE_DIR + ((NIAuthenticationPolicyID)policy.getID()).getPolicyName() + TRUST_STORE_FILE_SUFFIX;
    }
    
    private String getNICertTrustStoreFileAbsolutePath() {
        return NISecurityDatabaseManager.TRUST_STORE_DIR + PKCS_TRUST_STORE_FILE_NAME;
    }
    
    private String getSharedTrustStoreFileAbsolutePath(NICertificateClient client) {
        String sharedDir = null;
        // AOS and Call Home clients each have their own directory; every other client uses the
        // shared one.
        switch (client) {
            case AOS: sharedDir = CERT_AOS_TRUST_STORE_DIR;
                      break;
            case CALL_HOME: sharedDir = CERT_CH_TRUST_STORE_DIR;
                            break;
            default: sharedDir = SHARED_TRUST_STORE_DIR;
                     break;
        }
        return sharedDir + PEM_FILE_NAME;
    }

    /**
     * Function to create trust store file on the HMC and setting its location to the NIEssAuthenticationPolicy policy
     * @param   NIEssAuthenticationPolicy policy
     * @throws  IOException
     */
    private synchronized void createTrustStoreFile(NIEssAuthenticationPolicyImpl policy) throws IOException
    {
        // The location is set even when no bytes were given, so an existing file under that name
        // is reused.
        byte[] trustStoreByteArray = policy.getTrustStoreBytesArray();
        String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);
        if (trustStoreByteArray != null)
        {
            logger.debug_general("creating trust store file for policy :" + policy);
            //write the stored bytes array to the file on HMC
            write(trustStoreLocationOnHMC, trustStoreByteArray);
        }
        policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
        // The bytes are cleared after writing so the trust store content is not serialized into
        // the policies file.
        policy.setTrustStoreBytesArray(null);
    }

    /**
     * Function to create trust store file on the HMC and setting its location to the NINativeLdapAuthenticationPolicy policy
     * @param   NINativeLdapAuthenticationPolicy policy
     * @throws  IOException
     */
    private synchronized void createTrustStoreFileForNativeLdap(NINativeLdapAuthenticationPolicyImpl policy) throws IOException
    {
        byte[] trustStoreByteArray = policy.getTrustStoreBytes();
        String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);
        if (trustStoreByteArray != null)
        {
            logger.debug_general("creating the trust store file for native ldap policy:" + policy);
            //write the stored bytes array to the file on HMC
            write(trustStoreLocationOnHMC, trustStoreByteArray);
        }
        policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
        policy.clearTrustStoreBytes();
    }

    /**
     * Function to create trust store file on the HMC and setting its location to the NIRSAAuthenticationPolicy policy
     * @param   NIRSAAuthenticationPolicy policy
     * @throws  IOException
     */
    private synchronized void createTrustStoreFileForRSASecurID(NIRSASecurIDAuthenticationPolicyImpl policy)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        List<X509Certificate> certificatesChain = policy.getCertificatesChain();
        String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy, TRUST_STORE_FILE_SUFFIX);
        KeyStore keyStore = readFromKeystore(trustStoreLocationOnHMC,
                policy.getRsaTrustStorePassword().toCharArray(), KEYSTORE_INSTANCE_JKS);

        // Add the certificates that doesn't exist in the keyStore
        int newCertificates = 0;
        if (certificatesChain != null && !certificatesChain.isEmpty()) {
            for (X509Certificate cert : certificatesChain) {
                // The decimal serial number is the alias. A certificate whose serial already
                // exists in the store is skipped, even if it comes from a different issuer.
                String certAlias = cert.getSerialNumber().toString();
                if(!keyStore.containsAlias(certAlias)) {
                    logger.debug_general("Adding certificate " + certAlias );
                    keyStore.setCertificateEntry(certAlias, cert);
                    newCertificates++;
                } else {
                    logger.debug_general("certificate " + certAlias + " already existe on keyStore");
                }
            }
        }

        // The store is written back only when at least one certificate was added, so an unchanged
        // chain leaves the file untouched.
        if (newCertificates != 0) {
            // If there are new certificates to add, save the keyStore on the HMC trustStore location
            logger.debug_general("Adding " + newCertificates + " to the keyStore: " + trustStoreLocationOnHMC);
            saveKeystore(trustStoreLocationOnHMC, keyStore, policy.getRsaTrustStorePassword().toCharArray());
        }

        policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
        policy.clearCertificatesChain();
    }

    /**
     * Function to update trust store file on the HMC for a modified policy and setting its location to the NIEssAuthenticationPolicy policy 
     * if it was of type NIEssAuthenticationPolicy.
     * @param   NIEssAuthenticationPolicy policy
     * @param   String previousFilePath - the path where the old TrustStore file resided, in case it is required to rename its location (father name changes)
     * @throws  IOException
     */
    private synchronized void modifyTrustStoreFile(NIEssAuthenticationPolicyImpl policy, String previousFilePath) throws IOException
    {
        // A rename happens only when no new bytes were supplied. New bytes overwrite the file
        // under the current name.
        byte[] trustStoreByteArray = policy.getTrustStoreBytesArray();
        String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);
         if (trustStoreByteArray != null)
         {
        	 logger.debug_general("updating trust store file for policy :" + policy);
             write(trustStoreLocationOnHMC, trustStoreByteArray);
         }
         else if (previousFilePath != null)
         {
             //need to change the trust store location name
        	 logger.debug_general("change trust store file to a new name for policy :" + policy);
             new File(previousFilePath).renameTo(new File(trustStoreLocationOnHMC));
         }
         policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
         policy.setTrustStoreBytesArray(null);
    }

    /**
     * Function to update trust store file on the HMC for a modified policy and setting its location to the NINativeLdapAuthenticationPolicy policy
     * if it was of type NINativeLdapAuthenticationPolicy.
     * @param   NINativeLdapAuthenticationPolicy policy
     * @param   String previousFilePath - the path where the old TrustStore file resided, in case it is required to rename its location (father name changes)
     * @throws  IOException
     */
    private synchronized void modifyTrustStoreFileForNativeLdap(NINativeLdapAuthenticationPolicyImpl policy, String previousFilePath) throws IOException
    {
        // Unlike the ESS variant, nothing is renamed when the old and new paths are equal.
        byte[] trustStoreByteArray = policy.getTrustStoreBytes();
        String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy);
         if (trustStoreByteArray != null)
         {
             logger.debug_general("updating the trust store file for native ldap policy:" + policy);
             write(trustStoreLocationOnHMC, trustStoreByteArray);
         }
         else if (previousFilePath != null && !previousFilePath.equals(trustStoreLocationOnHMC))
         {
             //need to change the trust store location name
             logger.debug_general("renaming trust store file to match new native ldap policy name:" + policy);
             new File(previousFilePath).renameTo(new File(trustStoreLocationOnHMC));
         }
         policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
         policy.clearTrustStoreBytes();
    }

    /**
     * Function to update trust store file on the HMC for a modified policy and setting its location to the NIRSAAuthenticationPolicy policy
     * if it was of type NIRSAAuthenticationPolicy.
     * @param   NIRSAAuthenticationPolicy policy
     * @param   String previousFilePath - the path where the old TrustStore file resided, in case it is required to rename its location (father name changes)
     * @throws  IOException
     */
    private synchronized void modifyTrustStoreFileForRSASecurID(NIRSASecurIDAuthenticationPolicyImpl policy,
                                                        String previousFilePath) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
    {
        List<X509Certificate> certificatesChain = policy.getCertificatesChain();
        String trustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(policy, TRUST_STORE_FILE_SUFFIX);
        // The rename happens before the read, so readFromKeystore finds the existing certificates
        // under the new policy name instead of starting an empty store.
        if (previousFilePath != null && !previousFilePath.equals(trustStoreLocationOnHMC)) {
            //need to change the trust store location name
            logger.debug_general("renaming trust store file to match new native rsa policy name:" + policy);
            new File(previousFilePath).renameTo(new File(trustStoreLocationOnHMC));
        }

    	// This store is opened with KEYSTORE_PW, not the policy's own RSA trust store password, so
    	// it matches the password extractCertificates assigns.
    	KeyStore keyStore = readFromKeystore(trustStoreLocationOnHMC,
    	                                        KEYSTORE_PW.toCharArray(), KEYSTORE_INSTANCE_JKS);
        // Add the certificates that doesn't exist in the keyStore
        int newCertificates = 0;
        if (certificatesChain != null && !certificatesChain.isEmpty()) {
            for (X509Certificate cert : certificatesChain) {
                String certAlias = cert.getSerialNumber().toString();
                if(!keyStore.containsAlias(certAlias)) {
                    logger.debug_general("Adding certificate " + certAlias );
                    keyStore.setCertificateEntry(certAlias, cert);
                    newCertificates++;
                } else {
                    logger.debug_general("certificate " + certAlias + " already existe on keyStore");
                }
            }
        }

        if (newCertificates != 0) {
            // If there are new certificates to add, save the keyStore on the HMC trustStore location
            logger.debug_general("Adding " + newCertificates + " to the keyStore: " + trustStoreLocationOnHMC);
            saveKeystore(trustStoreLocationOnHMC, keyStore, KEYSTORE_PW.toCharArray());
        }

        policy.setTrustStoreLocationOnHMC(trustStoreLocationOnHMC);
        policy.clearCertificatesChain();
    }

    /**
     * New certificates go into the PKCS12 store at TRUST_STORE_DIR + PKCS_TRUST_STORE_FILE_NAME,
     * and the chain is then written as PEM for the client's directory.
     */
    public synchronized NISecurityCertificateResultImpl addCertificateChain (NISecurityCertificate certificatesWrapper) {
        //Result Object
        int result = 0;

        //Where to add the Certificates
        String niTrustStoreLocationOnHMC = getNICertTrustStoreFileAbsolutePath();
            
        // Get the previous trustStore (if not exists, create from scratch)
        KeyStore previousKeyStore = readFromKeystore(niTrustStoreLocationOnHMC);

        // Working with Keystore
        int newCertificates = 0;
        int previousCertificatesCounter = 0;
        // previousKeyStore is null only when the PKCS12 type itself is unavailable. Any other read
        // failure returns a KeyStore that was never loaded. For such a store, size() throws
        // KeyStoreException, so that case ends in the catch below with the trust store error code.
        if (previousKeyStore != null) {
            try {
                previousCertificatesCounter = previousKeyStore.size();
                logger.debug_general("ExportCerts there are : " + previousCertificatesCounter + " certificates in NITrustStore");
                // Add the certificates that doesn't exist in the keyStore
                for (X509Certificate cert : certificatesWrapper.getCertChain()) {
                    if(!previousKeyStore.containsAlias(cert.getSerialNumber().toString())) {
                        previousKeyStore.setCertificateEntry(cert.getSerialNumber().toString(), cert);
                        newCertificates++;
                        logger.debug_general("ExportCerts: " + cert.getSerialNumber() + " ready to append to NITrustStore");
                    } else {
                        logger.debug_general("ExportCerts: " + cert.getSerialNumber() + " already exist on the NITrustStore");
                    }
                }

                // Save the NICertificates on the PKCS12 trust store file
                if (newCertificates != 0) {
                    // If there are new certificates to add, save the keyStore on the HMC trustStore location
                    logger.debug_general("ExportCerts Appending " + newCertificates + " new Certificates into file : " +  niTrustStoreLocationOnHMC);
                    try {
                        saveKeystore(niTrustStoreLocationOnHMC, previousKeyStore);
                    } catch (IOException e) {
                        logger.error("ExportCerts Error catched when creating file for certificate");
                        logger.throwable(e);
                        result = -1099688911;
                    } catch (KeyStoreException e) {
                        logger.error("ExportCerts Error catched when creating file for certificate");
                        logger.throwable(e);
                        result = -1099688911;
                    } catch (NoSuchAlgorithmException e) {
                        logger.error("ExportCerts Error catched when creating file for certificate");
                        logger.throwable(e);
                        result = -1099688911;
                    } catch (CertificateException e) {
                        logger.error("ExportCerts Error catched when creating file for certificate");
                        logger.throwable(e);
                        result = -1099688911;
                    }
                }
            } catch (KeyStoreException e) {
                logger.error("ExportCerts the keystore has not been initialized (loaded).");
                result = -1099688911;
            }

            // On a trust store failure the method returns before the PEM file is touched, so the
            // PEM file is written only after the PKCS12 store has been saved or needed no change.
            if (result != 0) {
                return new NISecurityCertificateResultImpl(false, result, newCertificates, previousCertificatesCounter + newCertificates);
            }
            logger.debug_general("ExportCerts there are : " + newCertificates
                    + " new certificates in NITrustStore" + "new total of: " + (previousCertificatesCounter + newCertificates));
            //Once saved the NICertificates on the NICertificateFile, it is necessary to append them on pem file for common use through HMC and NI
            
            StringBuilder certBuilder = new StringBuilder();
            BASE64Encoder encoder = new BASE64Encoder();

            String filePath = getSharedTrustStoreFileAbsolutePath(certificatesWrapper.getClient());
            // Append all the certificates to the pem file
            for (X509Certificate newCert : certificatesWrapper.getCertChain()) {
                try {
                    // The PEM text is built from the whole chain passed in, including certificates
                    // that were already in the PKCS12 store. Because write truncates the target,
                    // the PEM file is replaced, not extended. An empty chain writes an empty file.
                    certBuilder.append(CERT_BEGIN);
                    certBuilder.append(encoder.encode(newCert.getEncoded()));
                    certBuilder.append(CERT_END);
                } catch (CertificateEncodingException e) {
                    logger.error("ExportCerts Error catched when creating pem files");
                    logger.throwable(e);
                    result = -1099688910;
                }
            }
            // Add the certificates to the pem file
            try {
                // Base64 output is ASCII, so the default charset does not change the bytes.
                write(filePath, certBuilder.toString().getBytes());
                logger.debug_general("ExportCerts new pem file created on: " + filePath);
            } catch (IOException e) {
                logger.error("ExportCerts Error catched when creating pem files");
                logger.throwable(e);
                result = -1099688910;
            }
        } else {
           //the trust store could not be read or created
            result = -1099688911;
        }

        // The total is the count before the call plus the certificates added now.
        return new NISecurityCertificateResultImpl(result == 0, result, newCertificates, previousCertificatesCounter + newCertificates);
    }

    /**
     * Function to read a keyStore from a given pathToRead with a given 
     * container password. If the file does not exist an empty keyStore is created.
     *
     * @param   String pathToRead - the path where the trustStore is located
     * @param   char[] pwdArray - the trustStore container password
     * @param   String keyStoreType - the keyStore Type
     * @return  KeyStore ks
     */
    private KeyStore readFromKeystore(String pathToRead, char[] pwdArray, String keyStoreType) {
        // A missing file gives an empty store created by load(null). Any other failure is logged
        // and returns a store that may not have been loaded.
        KeyStore ks = null;
        FileInputStream is = null;
        
        try {
            ks = KeyStore.getInstance(keyStoreType);
            is = new FileInputStream(pathToRead);
            ks.load(is, pwdArray);

        } catch (FileNotFoundException e) {
            logger.warning(pathToRead + " trustStore does not exist, initializing one from scratch");
            try {
                // ks is non-null here because getInstance runs before the file is opened.
                ks.load(null, pwdArray);
            } catch (NoSuchAlgorithmException e2) {
                logger.error("Could not create " + pathToRead + " trustStore, algorithm cannot be found");
                logger.throwable(e2);
            } catch (CertificateException e2) {
                logger.error("Could not create " + pathToRead + " trustStore, encoding certificate issue");
                logger.throwable(e2);
            } catch (IOException e2) {
                logger.error("Could not create " + pathToRead + " trustStore, IO or Password Error");
                logger.throwable(e2);
            }
        } catch (CertificateException e) {
            logger.error("Could not read from trustStore: " + pathToRead + ", encoding certificate issue");
            logger.throwable(e);
        } catch (NoSuchAlgorithmException e) {
            logger.error("Could not read from trustStore: " + pathToRead + ", algorithm cannot be found");
            logger.throwable(e);
        } catch (IOException e) {
            logger.error("Could not read from trustStore: " + pathToRead + ", IO or Password Error");
            logger.throwable(e);
        } catch (KeyStoreException e) {
            logger.error("Could not read from trustStore: " + pathToRead + ", JVM doesn't support the KeyStore type");
            logger.throwable(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.error("ExportCerts Error when closing input stream");
                    logger.throwable(e);
                }
            }
        }
        return ks;
    }

    /**
     * Reads the PKCS12 NI trust store, or creates an empty one if the file does not exist.
     * 
     * @param   String pathToRead
     * @return  KeyStore ks
     */
    private KeyStore readFromKeystore(String pathToRead) {
        // Same behaviour as the three-argument variant, fixed to PKCS12 and KEYSTORE_PW.
        KeyStore ks = null;
        FileInputStream is = null;
        
        try {
            ks = KeyStore.getInstance(KEYSTORE_INSTANCE);
            is = new FileInputStream(pathToRead);
            ks.load(is, KEYSTORE_PW.toCharArray());

        } catch (FileNotFoundException e) {
            logger.debug_general("ExportCerts the trustore does not exist, initializing one from scratch");
            try {
                ks.load(null, KEYSTORE_PW.toCharArray());
            } catch (NoSuchAlgorithmException e2) {
                logger.error("ExportCerts Error when creating a new TrustStore, Algorithm cannot be found");
                logger.throwable(e2);
            } catch (CertificateException e2) {
                logger.error("ExportCerts Error when creating a new TrustStore, when encoding certificate");
                logger.throwable(e2);
            } catch (IOException e2) {
                logger.error("ExportCerts Error when creating a new TrustStore, IO or Password Error");
                logger.throwable(e2);
            }
        } catch (CertificateException e) {
            logger.error("ExportCerts Error when reading from Keystore, when encoding certificate");
            logger.throwable(e);
        } catch (NoSuchAlgorithmException e) {
            logger.error("ExportCerts Error when reading from Keystore, Algorithm cannot be found");
            logger.throwable(e);
        } catch (IOException e) {
            logger.error("ExportCerts Error when reading from Keystore, IO or Password Error");
            logger.throwable(e);
        } catch (KeyStoreException e) {
            logger.error("ExportCerts Error when reading from Keystore, JVM doesn't support the keystore type");
            logger.throwable(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.error("ExportCerts Error when closing input stream");
                    logger.throwable(e);
                }
            }
        }
        return ks;
    }
    
    /**
     * Helper method which serializes the KeyStore in the given destination path.
     * 
     * @param   String destination - destination path for the trustStore
     * @param   KeyStore ks - the keyStore to be saved
     */
    private synchronized void saveKeystore(String destination, KeyStore ks) throws IOException, KeyStoreException, NoSuchAlgorithmException,
                                                                                 CertificateException {
        // An existing file at the destination is overwritten.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(destination));
            ks.store(fos, KEYSTORE_PW.toCharArray());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    logger.error("ExportCerts Error catched when closing keystore fos");
                    logger.throwable(e);
                }
            }
        }
    }

    /**
     * Helper method to save the keystore object, with a given password (pwdArray), on a
     * file located on a certain path (destination)
     * 
     * @param   String destination
     * @param   KeyStore keyStore
     * @param   char[] pwdArray the password to save the keyStore
     * @throws  KeyStoreException
     * @throws  NoSuchAlgorithmException
     * @throws  CertificateException
     * @throws  IOException
     */
    private synchronized void saveKeystore(String destination, KeyStore keyStore, char[] pwdArray) throws KeyStoreException,
                                                                                  NoSuchAlgorithmException, CertificateException, IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(destination));
            keyStore.store(fos, pwdArray);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    logger.error("Error catched when closing keystore:" + destination);
                    logger.throwable(e);
                }
            }
        }
    }

    private List<X509Certificate> extractCertificatesFromTrustStoreJKS(String pathToRead, char[] pwdArray) {
        // An empty list results when the file is missing or when reading or building the anchors
        // fails.
        List<X509Certificate> certificates = new ArrayList<X509Certificate>();
        try {
            boolean jksExists = new File(pathToRead).exists();
            if(jksExists) {
                KeyStore ldapKeyStore = readFromKeystore(pathToRead, pwdArray, NISecurityFileImplementation.KEYSTORE_INSTANCE_JKS);
                // PKIXParameters throws InvalidAlgorithmParameterException when the store holds no
                // trusted certificate entries. The catch below then returns an empty list, the
                // same result as a missing file.
                PKIXParameters params = new PKIXParameters(ldapKeyStore);
                Set<TrustAnchor> trustAnchors = params.getTrustAnchors();
                // Only trusted certificate entries become trust anchors, so private key entries in
                // the JKS contribute nothing. The order of the returned list follows the Set and
                // is not fixed.
                certificates = trustAnchors.stream().map(x -> x.getTrustedCert()).collect(Collectors.toList());
            }
        } catch (Exception e) {
            logger.error("Could not extract certificates from " + pathToRead);
            logger.throwable(e);
        }
        return certificates;
    }

    /**
     * Helper method which uses java.io to write the byte array argument to the given destination.
     * @param   String destination
     * @param   byte[] bytesToWrite
     * @throws IOException 
     */
    private synchronized void write(String destination, byte[] bytesToWrite) throws IOException  {
        // Null bytes write nothing and do not touch an existing file.
        if (bytesToWrite != null)
        {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(new File(destination));
                fos.write(bytesToWrite);
            } catch (IOException e) {
                if (fos != null)
                {
                    fos.close();
                }
                throw e;
            } finally {
                if(fos != null) {
                    fos.close();
                }
            }
        }
    }
    /**
     * Function to remove JAAS config files related to a policy.
     * @param NIAuthenticationPolicy policy
     */
    private synchronized void removeJaasConfigFiles(NIEssAuthenticationPolicyImpl policy) {
        // Files recorded on the policy are deleted; delete results are ignored.
        String jaasConfigFile = policy.getJaasConfigFileLocation();
        if(jaasConfigFile != null) {
            new File(jaasConfigFile).delete();
        }
        String[] essClientConfigPaths = policy.getEssClientConfigFileLocations();
        if(essClientConfigPaths != null) {
            for (int i=0; i<essClientConfigPaths.length; ++i) {
                if(essClientConfigPaths[i] != null)
                    new File(essClientConfigPaths[i]).delete();
            }
        }
    }

    /**
     * Function to remove trust store file related to an NIEssAuthenticationPolicy policy.
     * @param NIEssAuthenticationPolicy policy
     */
    private synchronized void removeTrustStoreFile(NIEssAuthenticationPolicyImpl policy) {
        String trustStoreLocationOnHMC = policy.getTrustStoreLocationOnHMC();
        if(trustStoreLocationOnHMC != null) {
            new File(trustStoreLocationOnHMC).delete();
        }
    }

    /**
     * Function to remove trust store file related to an NINativeLdapAuthenticationPolicy policy.
     * @param NINativeLdapAuthenticationPolicy policy
     */
    private synchronized void removeTrustStoreFileForNativeLdap(NINativeLdapAuthenticationPolicyImpl policy) {
        String trustStoreLocationOnHMC = policy.getTrustStoreLocationOnHMC();
        if(trustStoreLocationOnHMC != null) {
            new File(trustStoreLocationOnHMC).delete();
        }
    }

    /**
     * Function to remove trust store file related to an NIRSASecurIDAuthenticationPolicy policy.
     * @param NIRSASecurIDAuthenticationPolicy policy
     */
    private synchronized void removeTrustStoreFileForRSASecurID(NIRSASecurIDAuthenticationPolicyImpl policy) {
        String trustStoreLocationOnHMC = policy.getTrustStoreLocationOnHMC();
        if(trustStoreLocationOnHMC != null) {
            new File(trustStoreLocationOnHMC).delete();
        }
    }

    /**
     * Create an auth policy in the table.  Memory entry is made first, then an
     * update to the disk file where the memory gets serialized.  
     * @param policy policy content
     * @return 0 if operation was successfull or error code
     */
    protected synchronized int createPolicy(NIAuthenticationPolicy policy)
    {
        // SIZE_OF_POLICY_LIST is a hard limit here, not just a presize.
        int result = 0;

        if (policysList.size() < SIZE_OF_POLICY_LIST)
        {
            byte[] encryptedBindPass = null;
            byte[] decryptedBindPass = null;
            
             
            // RSA+LDAP policies carry their bind password in the nested native LDAP policy, so the
            // password is taken from there.
            if( policy instanceof NINativeLdapAuthenticationPolicy || policy instanceof NIRSAPlusLDAPAuthenticationPolicy ) 
            {
                NINativeLdapAuthenticationPolicy policyNLdap = null;
                if( policy instanceof NIRSAPlusLDAPAuthenticationPolicy )
                {
                    NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdap = (NIRSAPlusLDAPAuthenticationPolicyImpl)policy;
                    policyNLdap = rsaLdap.getNativeLdapAuthenticationPolicy();
                }
                else
                {
                    policyNLdap = (NINativeLdapAuthenticationPolicy)policy;
                }
                
                byte[] decPwd = ((NINativeLdapAuthenticationPolicyImpl) policyNLdap).getBindPassword(false);
                // The plain bind password is copied out before the policy's plain field is
                // cleared, so it is never serialized into the policies file. It reaches the cache
                // only after the file write succeeds.
                decryptedBindPass = (decPwd != null) ? decPwd.clone() : null;
                encryptedBindPass = ((NINativeLdapAuthenticationPolicyImpl) policyNLdap).getBindPassword(true);
                ((NINativeLdapAuthenticationPolicyImpl)policyNLdap).setBindPassword(false,null);                                        
            }
            
            if (addToList(policysList, policy))
            {
            
                //create the config files only if policy is ES/Ess Cloud, native Ldap or RSA
                try {
                    // createConfigFiles calls setters on the same object that addToList stored.
                    // updateList puts that same object back so clearSetMethods runs again after
                    // those setters.
                    createConfigFiles(policy);
                    updateList(policysList, policy);
                } catch (IOException ioe) {
                    logger.throwable(ioe);
                    // On any config file error the policy is removed again and nothing is written
                    // to disk.
                    removeFromList(policysList, policy);
                    return -1099689594;
                } catch (KeyStoreException e) {
                    logger.throwable(e);
                    removeFromList(policysList, policy);
                    return -1099688911;
                } catch (NoSuchAlgorithmException e) {
                    logger.throwable(e);
                    removeFromList(policysList, policy);
                    return -1099688911;
                } catch (CertificateException e) {
                    logger.throwable(e);
                    removeFromList(policysList, policy);
                    return -1099688911;
                } catch (InvalidAlgorithmParameterException e) {
                    logger.throwable(e);
                    removeFromList(policysList, policy);
                    return -1099688911;
                }

                if (!updateFile(new File(POLICYS_FILE), policysList))
                {
                    //remove the newly added policy to preserve old list
                    removeFromList(policysList, policy);
                    result = -1099689594;
                }
                
                // Now we know the policy has been successfully created, check if we should add it to the cache
                if( (result == 0 ) && (encryptedBindPass != null) && (decryptedBindPass != null) )
                {
                    // The cache key is the name of the policy passed in. For RSA+LDAP this is the
                    // RSA policy's name, not the inner LDAP config's name.
                    NINativeLdapEncryptionPwdManager ldapEncPwdManager = NINativeLdapEncryptionPwdManager.getInstance();
                    String policyName = ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
                    ldapEncPwdManager.addBindPasswordToCache(policyName, encryptedBindPass, decryptedBindPass);
                }
            }
            else
            {
                // Code for a policy that compares equal to one already stored.
                result = -1099689579;
            }
        }
        else
        {
            result = -1099689578;
        }

        return result;
    }
    
    /**
     * Remove an auth policy pointed by policyID from the table.  
     * Memory entry is deleted first, then an update to the disk file where 
     * the memory gets serialized.
     * @param policyID The ID of the policy to be deleted
     */
     protected synchronized int deletePolicy(NIAuthenticationPolicyID policyID)
     {
         int result = 0;

         // removeFromList changes policysList in place, so a clone is kept to restore the list if
         // the write fails.
         Vector backupPolicysList = (Vector)policysList.clone();
 
         NIAuthenticationPolicy policyToRemove = getPolicy(policyID);
        
         if ((policyToRemove != null) && removeFromList(policysList, policyToRemove)) 
         {
             //now write the list to disk
             if (!updateFile(new File(POLICYS_FILE), policysList))
             {
                 policysList = backupPolicysList;
                 result = -1099689594;
             }
             else
             {
                // Files are removed, ports closed and cached bind passwords dropped only after the
                // shorter list has been written to disk.
                if (policyToRemove instanceof NIEssAuthenticationPolicy)
                {
                    removeJaasConfigFiles((NIEssAuthenticationPolicyImpl)policyToRemove);
                    removeTrustStoreFile((NIEssAuthenticationPolicyImpl) policyToRemove);
                    closePorts((NIEssAuthenticationPolicy) policyToRemove);
                }
                else if (policyToRemove instanceof NINativeLdapAuthenticationPolicyImpl)
                {
                    removeTrustStoreFileForNativeLdap((NINativeLdapAuthenticationPolicyImpl) policyToRemove);
                    closePortsForNativeLdap((NINativeLdapAuthenticationPolicyImpl) policyToRemove);
                    String policyName = policyID.getPolicyName();
                    NINativeLdapEncryptionPwdManager.getInstance().cleanCacheBindPass(policyName);
                }
                else if (policyToRemove instanceof NIRSASecurIDAuthenticationPolicyImpl) {
                    // RSA+LDAP is a subtype of the RSA implementation, so it enters this branch
                    // and additionally has its cached bind password dropped.
                    if (policyToRemove instanceof NIRSAPlusLDAPAuthenticationPolicyImpl) {
                        String policyName = policyID.getPolicyName();
                        NINativeLdapEncryptionPwdManager.getInstance().cleanCacheBindPass(policyName);
                    }
                    removeTrustStoreFileForRSASecurID((NIRSASecurIDAuthenticationPolicyImpl) policyToRemove);
                    closePortsForRSASecurID((NIRSASecurIDAuthenticationPolicyImpl) policyToRemove);
                }
             }
         }
         else
         {
             result = -1099689577;
         }
         return result;
     }

     /**
      * Turn off the ports used by the ES authentication policy.
      * @param policy - the authentication policy to be deleted
      */
    private void closePorts(NIEssAuthenticationPolicy policy) {
        // A URL without an explicit port reports -1 and is skipped.
        if (policy != null) {
            List urlList = policy.getAuthenticationServiceURLs();
            
            URL url;
            int port;
            String ip;
            for (int urlIndex = 0; urlIndex < urlList.size(); urlIndex++) {
                url = (URL) urlList.get(urlIndex);
                port = url.getPort();
                // IPv6 hosts appear bracketed in URLs. Example: "[fe80::1]" becomes "fe80::1".
                ip = url.getHost().replace("[", "").replace("]", "");
                if (port > 0) {
                    logger.debug_general("Disabling port: " + port + " ip: "
                            + ip);
                    NIEKMPort.disable(ip, port);
                } else {
                    logger.debug_general("Cannot close port, invalid port: "
                            + port);
                }
            }
        }
    }

    /**
     * Turn off the ports used by the native Ldap authentication policy.
     * @param policy - the native Ldap authentication policy to be deleted
     */
    private void closePortsForNativeLdap(NINativeLdapAuthenticationPolicyImpl policy) {
        if (policy != null) {
            for (String ldapURL : policy.getLdapServerURLs()) {
                String hostname = null;
                int port = 0;
                String ip = null;
                URI uri = null;
                try {
                    uri = new URI(ldapURL);
                    // URI.getPort is -1 when no port is given. A parse error leaves port at 0, so
                    // neither case disables anything.
                    port = uri.getPort();
                    hostname = uri.getHost();
                    ip = hostname.replace("[", "").replace("]", "");
                } catch (URISyntaxException e) {
                    logger.error("URISyntaxException received while trying to disable native ldap policy port, URL: " + ldapURL);
                }
                if (port > 0) {
                    logger.debug_general("Calling port utility to disable port: " + port + " ip: "
                            + ip);
                    NIEKMPort.disable(ip, port);
                } else {
                    logger.error("Cannot disable port, invalid port: " + port + " ip: "
                            + ip);
                }
            }
        }
    }

    /**
     * Handles the ports used by the RSA authentication policy.
     * @param policy - the RSA authentication policy to be deleted
     */
    private void closePortsForRSASecurID(NIRSASecurIDAuthenticationPolicyImpl policy) {
        if (policy != null) {
            for (String rsaURL : policy.getRsaServerURL()) {
                String hostname = null;
                int port = 0;
                String ip = null;
                URI uri = null;
                try {
                    uri = new URI(rsaURL);
                    port = uri.getPort();
                    hostname = uri.getHost();
                } catch (URISyntaxException e) {
                    logger.error("URISyntaxException received while trying to disable RSA policy port, URL: " + rsaURL);
                }
                if (port > 0) {
                    logger.debug_general("Calling port utility to disable port: " + port + " ip: "
                            + hostname);
                    NIFirewallUtils.enablePort(hostname, port);
                } else {
                    logger.error("Cannot disable port, invalid port: " + port + " ip: "
                            + hostname);
                }
            }
        }
    }
    
    /**
     * Modify an auth policy pointed by policyID from the table using policy.  
     * Memory is modified first, then an update to the disk file is performed where 
     * the memory gets serialized.
     * @param policyID policy ID to modify
     * @param policy policy content
     * @return 0 if operation was successfull or error code
     */
    public synchronized int modifyPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationPolicy policy)
    {
        return modifyPolicy(policyID, policy, false);        
    }
    /**
     * Modify an auth policy pointed by policyID from the table using policy.  
     * Memory is modified first, then an update to the disk file is performed where 
     * the memory gets serialized.
     * @param policyID policy ID to modify
     * @param policy policy content
     * @param temp flag indicating if we should prevent activation of local admin.
     * @return 0 if operation was successfull or error code
     */
     public synchronized int modifyPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationPolicy policy, boolean temp)
    {
        int result = 0;
        
        // ESS, native LDAP and RSA are checked before the generic path. RSA+LDAP enters the RSA
        // branch as its subtype.
        if (policy instanceof NILocalAuthenticationPolicy)
        {
            result = modifyLocalPolicy(policyID, (NILocalAuthenticationPolicy)policy);
        }
        else if (policy instanceof NIEssAuthenticationPolicy)
        {
            result = modifyEssPolicy(policyID, (NIEssAuthenticationPolicy)policy, temp);
        }
        else if (policy instanceof NINativeLdapAuthenticationPolicy)
        {
            result = modifyNativeLdapPolicy(policyID, (NINativeLdapAuthenticationPolicyImpl)policy, temp);
        }
        else if (policy instanceof NIRSASecurIDAuthenticationPolicy) {
            result = modifyRSASecureIDPolicy(policyID, (NIRSASecurIDAuthenticationPolicy)policy, temp);
        }
        else 
        {
            // Generic path: remove the stored version and add the new one. A failure restores the
            // list from the clone.
            Vector backupPolicysList = (Vector)policysList.clone();

            NIAuthenticationPolicy previousVersion = getPolicy(policyID);
           
            if ((previousVersion != null) && removeFromList(policysList, previousVersion))
            {
                if (addToList(policysList, policy))
                {
                    if (!updateFile(new File(POLICYS_FILE), policysList))
                    {
                        policysList = backupPolicysList;
                        result = -1099689594;
                    }
                }
                else
                {
                    policysList = backupPolicysList;
                    result = -1099689579;
                }
            } 
            else 
            {
                result = -1099689577;
            }
        }

        return result;
    }

    /**
     * Method modify an authentication policy.
     * @param NIAuthenticationPolicyID policyID
     * @param NIEssAuthenticationPolicy policy
     * @param temp
     * @return 0 if operation was successfull or error code
     */
    private synchronized int modifyEssPolicy(NIAuthenticationPolicyID policyID, 
            NIEssAuthenticationPolicy policy, boolean temp)
    {
        int result = 0;
        NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl)policy;

        Vector backupPolicysList = (Vector)policysList.clone();

        NIEssAuthenticationPolicyImpl previousVersion = (NIEssAuthenticationPolicyImpl)getPolicy(policyID);

        if ((previousVersion != null) && removeFromList(policysList, previousVersion))
        {
            // The previous version's ports are closed before the new version is added. No ports
            // are opened in this method.
            closePorts(previousVersion);
            if (addToList(policysList, essPolicy))
            {
                // The old JAAS and client property files are removed before new ones are written
                // because their names derive from the policy name, which may change in this
                // update.
                removeJaasConfigFiles(previousVersion);
                try {
                    modifyTrustStoreFile(essPolicy,previousVersion.getTrustStoreLocationOnHMC());
                    createJaasConfigFiles(essPolicy);
                } catch (IOException ioe) {
                    policysList = backupPolicysList;
                    return -1099689594;
                }
                // The incoming object's active flag is ignored; the previous version's flag is
                // copied over. Activation changes only through activatePolicy.
                essPolicy.setActive(previousVersion.isActive());
                updateList(policysList, essPolicy);
                //now write the list to disk
                if (!updateFile(new File(POLICYS_FILE), policysList))
                {
                    policysList = backupPolicysList;
                    result = -1099689594;
                }
                else if( essPolicy.isActive())
                {
                    // The server's authenticator is refreshed only when the modified policy is the
                    // active one and the file write succeeded.
                    updateClientAuthenticator(essPolicy.getAuthenticator());
                    
                    if( !temp )
                    {
                        // temp suppresses the local administrator check, so sessions of a disabled
                        // or renamed local admin stay connected.
                        checkActiveLocalAdmin(previousVersion.isLocalAdminEnabled(), previousVersion.getLocalAdminUseName(), essPolicy.isLocalAdminEnabled(), essPolicy.getLocalAdminUseName());
                    }
                }
            }
            else
            {
                policysList =backupPolicysList;
                result =-1099689579;
            }
        } 
        else 
        {
            result = -1099689577;
        }

        return result;
    }

    /**
     * Method modify an authentication policy.
     * @param NIAuthenticationPolicyID policyID
     * @param NINativeLdapAuthenticationPolicy policy
     * @param temp
     * @return 0 if operation was successfull or error code
     */
    private synchronized int modifyNativeLdapPolicy(NIAuthenticationPolicyID policyID, 
            NINativeLdapAuthenticationPolicy policy, boolean temp)
    {
        int result = 0;
        NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = (NINativeLdapAuthenticationPolicyImpl)policy;

        // The bind password is split out before any list change, as in createPolicy, so the plain
        // form is not serialized.
        byte[] encryptedBindPass = null;
        byte[] decryptedBindPass = null;
        byte[] decPwd = nativeLdapPolicy.getBindPassword(false);
        decryptedBindPass = (decPwd != null) ? decPwd.clone() : null;
        encryptedBindPass = nativeLdapPolicy.getBindPassword(true);
        ((NINativeLdapAuthenticationPolicyImpl)policy).setBindPassword(false,null);                                        
        Vector backupPolicysList = (Vector)policysList.clone();

        NINativeLdapAuthenticationPolicyImpl previousVersion = (NINativeLdapAuthenticationPolicyImpl)getPolicy(policyID);

        if ((previousVersion != null) && removeFromList(policysList, previousVersion))
        {
            // The previous version's LDAP server ports are closed before the new version is added.
            closePortsForNativeLdap(previousVersion);
            if (addToList(policysList, nativeLdapPolicy))
            {
                try {
                    modifyTrustStoreFileForNativeLdap(nativeLdapPolicy,previousVersion.getTrustStoreLocationOnHMC());
                    createJaasConfigFileForNativeLdap();
                } catch (IOException ioe) {
                    policysList = backupPolicysList;
                    return -1099689594;
                }
                nativeLdapPolicy.setActive(previousVersion.isActive());
                updateList(policysList, nativeLdapPolicy);
                //now write the list to disk
                if (!updateFile(new File(POLICYS_FILE), policysList))
                {
                    policysList = backupPolicysList;
                    result = -1099689594;
                }
                else if( nativeLdapPolicy.isActive())
                {
                    updateClientAuthenticator(nativeLdapPolicy.getAuthenticator());
                    
                    if( !temp )
                    {
                        checkActiveLocalAdmin(previousVersion.isLocalAdminEnabled(), previousVersion.getLocalAdminUseName(), nativeLdapPolicy.isLocalAdminEnabled(), nativeLdapPolicy.getLocalAdminUseName());
                    }
                }
                
                // Now we know the policy has been successfully updated, check if we should update the encrypted password stored in the map
                if( result == 0 )
                {
                    // The cache is updated only after a successful write. A rename moves the entry
                    // to the new name.
                    String prevPolicyName = ((NIAuthenticationPolicyID)previousVersion.getID()).getPolicyName();
                    String currPolicyName = ((NIAuthenticationPolicyID)nativeLdapPolicy.getID()).getPolicyName();
                    updateBindPassCache(prevPolicyName, currPolicyName, encryptedBindPass, decryptedBindPass);
                }
                
            }
            else
            {
                policysList =backupPolicysList;
                result =-1099689579;
            }
        } 
        else 
        {
            result = -1099689577;
        }

        return result;
    }

    /**
     * Method modify an authentication policy.
     * @param NIAuthenticationPolicyID policyID
     * @param NIRSASecurIDAuthenticationPolicy policy
     * @param temp
     * @return 0 if operation was successfull or error code
     */
    private synchronized int modifyRSASecureIDPolicy(NIAuthenticationPolicyID policyID, NIRSASecurIDAuthenticationPolicy policy, boolean temp)
    {
        int result = 0;

        byte[] encryptedBindPass = null;
        byte[] decryptedBindPass = null;
        // Only RSA+LDAP carries an LDAP bind password; for plain RSA both values stay null.
        if( policy instanceof NIRSAPlusLDAPAuthenticationPolicy )
        {
            NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdap = (NIRSAPlusLDAPAuthenticationPolicyImpl)policy;
            NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = (NINativeLdapAuthenticationPolicyImpl)rsaLdap.getNativeLdapAuthenticationPolicy();
            byte[] decPwd = nativeLdapPolicy.getBindPassword(false);
            decryptedBindPass = (decPwd != null) ? decPwd.clone() : null;
            encryptedBindPass = nativeLdapPolicy.getBindPassword(true);
            nativeLdapPolicy.setBindPassword(false,null);
        }

        NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = (NIRSASecurIDAuthenticationPolicyImpl)policy;

        Vector backupPolicysList = (Vector)policysList.clone();

        NIRSASecurIDAuthenticationPolicyImpl previousVersion = (NIRSASecurIDAuthenticationPolicyImpl)getPolicy(policyID);

        if ((previousVersion != null) && removeFromList(policysList, previousVersion))
        {
            if (addToList(policysList, rsaPolicy))
            {
                try {
                    // Certificates are extracted before the trust store is modified so that the
                    // store receives them.
                    rsaPolicy.getCertificatesChain().addAll(extractCertificates(rsaPolicy, "modifyRSASecureIDPolicy"));
                    modifyTrustStoreFileForRSASecurID(rsaPolicy,previousVersion.getTrustStoreLocationOnHMC());
                } catch (IOException ioe) {
                    policysList = backupPolicysList;
                    return -1099689594;
                } catch (KeyStoreException e) {
                    logger.throwable(e);
                    policysList = backupPolicysList;
                    return -1099688911;
                } catch (NoSuchAlgorithmException e) {
                    logger.throwable(e);
                    policysList = backupPolicysList;
                    return -1099688911;
                } catch (CertificateException e) {
                    logger.throwable(e);
                    policysList = backupPolicysList;
                    return -1099688911;
                } catch (InvalidAlgorithmParameterException e) {
                    logger.throwable(e);
                    policysList = backupPolicysList;
                    return -1099688911;
                }
                rsaPolicy.setActive(previousVersion.isActive());
                updateList(policysList, rsaPolicy);
                //now write the list to disk
                if (!updateFile(new File(POLICYS_FILE), policysList))
                {
                    policysList = backupPolicysList;
                    result = -1099689594;
                }
                else if( rsaPolicy.isActive())
                {
                    updateClientAuthenticator(rsaPolicy.getAuthenticator());

                    if( !temp )
                    {
                        checkActiveLocalAdmin(previousVersion.isLocalAdminEnabled(), previousVersion.getLocalAdminUseName(), rsaPolicy.isLocalAdminEnabled(), rsaPolicy.getLocalAdminUseName());
                    }
                }

                // Now we know the policy has been successfully updated, check if we should update the encrypted password stored in the map
                if( (result == 0) && (rsaPolicy instanceof NIRSAPlusLDAPAuthenticationPolicy) )
                {
                    // The cache applies only to RSA+LDAP, keyed by the RSA policy's name.
                    String prevPolicyName = ((NIAuthenticationPolicyID)previousVersion.getID()).getPolicyName();
                    String currPolicyName = ((NIAuthenticationPolicyID)rsaPolicy.getID()).getPolicyName();
                    updateBindPassCache(prevPolicyName, currPolicyName, encryptedBindPass, decryptedBindPass);
                }

            }
            else
            {
                policysList =backupPolicysList;
                result =-1099689579;
            }
        }
        else
        {
            result = -1099689577;
        }

        return result;
    }

    /**
     * Util to Extract Certificates from RSAPolicy, regardless it is linked to an RSACheckIDPolicy or RSA+LDAP policy, since both container and its password
     * have the same field name describing these objects (trustStore & trustStorePassword) on the methods on their own classes.
     *
     * @param   NIRSASecurIDAuthenticationPolicyImpl rsaPolicy - the object to check from which the certificates will be extracted
     * @param   String caller - module that requires the extraction
     * @return  the extracted certificates
     * @throws  KeyStoreException
     * @throws  NoSuchAlgorithmException
     * @throws  CertificateException
     * @throws  InvalidAlgorithmParameterException
     * @throws  IOException
     */
    private List<X509Certificate> extractCertificates(NIRSASecurIDAuthenticationPolicyImpl rsaPolicy, String caller)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, InvalidAlgorithmParameterException,
                   IOException {

        // Certificates come from newly supplied RSA trust store bytes and, for RSA+LDAP, from new
        // LDAP bytes or the LDAP config's existing trust store file.
        List<X509Certificate> certificates = new ArrayList<X509Certificate>();
        if (rsaPolicy.getTrustStoreBytes() != null) {
            logger.debug_general(caller + " A new RSA TrustStore was provided, processing...");
            String originalName = new String(((NIAuthenticationPolicyID)rsaPolicy.getID()).getPolicyName());
            // The supplied bytes are written under a temporary name so that an existing trust
            // store for the policy is not overwritten. Example: policy "corp" gives ID
            // "corp_DUMMY" and the file TRUST_STORE_DIR + "corp_DUMMY_trustStore.jks", which is
            // deleted again below. The original ID is put back at the end of this block.
            rsaPolicy.setID(new NIAuthenticationPolicyID(((NIAuthenticationPolicyID)rsaPolicy.getID()).getPolicyName() + "_" + "DUMMY"));
            String dummyTrustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(rsaPolicy);

            logger.debug_general(caller + " Creating the dummy RSA TrustStore:" + dummyTrustStoreLocationOnHMC);

            //write the stored bytes array to the file on HMC
            write(dummyTrustStoreLocationOnHMC, rsaPolicy.getTrustStoreBytes());

            // Clean this byte's Array to avoid process it again in moreThanOneTimes
            rsaPolicy.clearTrustStoreBytes();

            logger.debug_general(caller + " Dummy RSA TrustStore created, extracting certs...");
            // Read certificate chain from trustStore provided on the RSAPolicy Object
            certificates.addAll(extractCertificatesFromTrustStoreJKS(dummyTrustStoreLocationOnHMC,
                    rsaPolicy.getRsaTrustStorePassword().toCharArray()));
            logger.debug_general(caller + " Certificates extracted from  " + rsaPolicy.getID() + ", we have " + certificates.size() + " certs");

            // Remove the dummy JKS
            File dummyJKS = new File(dummyTrustStoreLocationOnHMC);
            if (dummyJKS.exists()) {
                logger.debug_general(caller + " Deleting the dummy RSA TrustStore:" + dummyTrustStoreLocationOnHMC);
                dummyJKS.delete();
            }
            // When a new RSA trust store was supplied, its password is replaced by KEYSTORE_PW
            // after extraction. The trust store later read and saved by
            // createTrustStoreFileForRSASecurID with getRsaTrustStorePassword therefore uses
            // KEYSTORE_PW, the same password modifyTrustStoreFileForRSASecurID uses.
            rsaPolicy.setRsaTrustStorePassword(KEYSTORE_PW);
            // The ID is rebuilt from the name saved before the change.
            rsaPolicy.setID(new NIAuthenticationPolicyID(originalName));
        }
            
        // Read certificates from Ldap Config
        if (rsaPolicy instanceof NIRSAPlusLDAPAuthenticationPolicy) {
            NINativeLdapAuthenticationPolicyImpl ldapPol = (NINativeLdapAuthenticationPolicyImpl) ((NIRSAPlusLDAPAuthenticationPolicyImpl)rsaPolicy).getNativeLdapAuthenticationPolicy();
            String ldapTrustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(ldapPol);
            // Existence is checked against the LDAP config's own trust store path, built before
            // its ID is changed to the temporary name.
            boolean prevLdapTrustStoreFileExists = new File(ldapTrustStoreLocationOnHMC).exists();

            // Check if we have to add certificates from Ldap Config's trustStore
            if (ldapPol.getTrustStoreBytes() != null) {
                logger.debug_general(caller + " A new Ldap Config TrustStore was provided, processing...");
                String originalName = new String(((NIAuthenticationPolicyID)ldapPol.getID()).getPolicyName());
                // Temporary name combines both policy names. Example: RSA policy "rsa" with LDAP
                // config "ldap" gives "rsa_ldap_DUMMY", so it cannot clash with either policy's
                // own trust store file.
                ldapPol.setID(new NIAuthenticationPolicyID(((NIAuthenticationPolicyID)rsaPolicy.getID()).getPolicyName() + "_" + ((NIAuthenticationPolicyID)ldapPol.getID()).getPolicyName() + "_" + "DUMMY"));
                String dummyTrustStoreLocationOnHMC = getTrustStoreFileAbsolutePath(ldapPol);

                logger.debug_general(caller + " Creating the dummy Ldap Config TrustStore:" + dummyTrustStoreLocationOnHMC );

                //write the stored bytes array to the file on HMC
                write(dummyTrustStoreLocationOnHMC, ldapPol.getTrustStoreBytes());

                // Clean this byte's Array to avoid process it again in moreThanOneTimes
                ldapPol.clearTrustStoreBytes();

                logger.debug_general(caller + " Dummy Ldap Config TrustStore created, extracting certs...");
                // Read certificate chain from LdapConfig.TrustStore provided on the RSAPolicy Object
                certificates.addAll(extractCertificatesFromTrustStoreJKS(dummyTrustStoreLocationOnHMC,
                        ldapPol.getTrustStorePassword().toCharArray()));
                logger.debug_general(caller + " Certificates extracted from  " + originalName + ", we have " + certificates.size() + " certs");

                // Remove the dummy JKS
                File dummyJKS = new File(dummyTrustStoreLocationOnHMC);
                if (dummyJKS.exists()) {
                    logger.debug_general(caller + " Deleting the dummy Ldap Config TrustStore:" + dummyTrustStoreLocationOnHMC);
                    dummyJKS.delete();
                }
                // Reasign the name for further use
                ldapPol.setID(new NIAuthenticationPolicyID(originalName));
                
                // Otherwise take the certificates from the existing Ldap Config trust store
            } else if (prevLdapTrustStoreFileExists) {

                logger.debug_general(caller + " A Ldap Config TrustStore already exists, extracting...");
                // Obtain the Certificates from the old TrustStore
                certificates.addAll(extractCertificatesFromTrustStoreJKS(ldapTrustStoreLocationOnHMC,
                        ldapPol.getTrustStorePassword().toCharArray()));
                logger.debug_general(caller + " Certificates extracted from  " + ldapPol.getID() + ", we have " + certificates.size() + " certs");

                // After reading the existing LDAP trust store, the ID of ldapPol is left with the
                // "_PROCESSED" suffix. Any later trust store path built from this ldapPol uses the
                // suffixed name, e.g. "ldap" becomes "ldap_PROCESSED_trustStore.jks".
                ldapPol.setID(new NIAuthenticationPolicyID(((NIAuthenticationPolicyID)ldapPol.getID()).getPolicyName() + "_" +"PROCESSED"));
                logger.debug_general(caller + " Ldap Config PROCESSED");
            }
        }
        return certificates;
    }

    /**
     * Method updates the cache containing the LDAP bind passwords
     * @param String prevPolicyName
     * @param String currPolicyName
     * @param byte[] encryptedBindPass
     * @param byte[] decryptedBindPass
     * 
     */
    private void updateBindPassCache(String prevPolicyName, String currPolicyName, byte[] encryptedBindPass, byte[] decryptedBindPass)
    {
        // Cache cases: same name with a new password replaces the entry; same name with no
        // password removes it; a renamed policy with a password is added under the new name and
        // removed under the old one. A renamed policy without a password leaves the cache
        // unchanged.
        NINativeLdapEncryptionPwdManager ldapEncPwdManager = NINativeLdapEncryptionPwdManager.getInstance();
        // Names differing only in case count as the same policy and keep the same cache key.
        boolean policyNameChanged = !prevPolicyName.equalsIgnoreCase(currPolicyName);
        if( !policyNameChanged && (encryptedBindPass != null) && (decryptedBindPass != null) )
        {
            // The bind password was modified, update the stored password in the map
            ldapEncPwdManager.addBindPasswordToCache(currPolicyName, encryptedBindPass, decryptedBindPass);
        }
        else if( !policyNameChanged && (encryptedBindPass == null) && (decryptedBindPass == null) )
        {
            // Clean the encrypted password in the map if it was saved
        	ldapEncPwdManager.cleanCacheBindPass(currPolicyName);
        }
        else if( policyNameChanged && (encryptedBindPass != null) && (decryptedBindPass != null) )
        {
            // If the policy name changed, we must add the encrypted password to the map with the correct key
            // and remove the used key
        	ldapEncPwdManager.addBindPasswordToCache(currPolicyName, encryptedBindPass, decryptedBindPass);
        	ldapEncPwdManager.cleanCacheBindPass(prevPolicyName);
        }
    }
    /**
     * Method modify Local authentication policy.
     * @param NIAuthenticationPolicyID policyID
     * @param NILocalAuthenticationPolicy policy
     * @return 0 if operation was successfull or error code
     */
     private synchronized int modifyLocalPolicy(NIAuthenticationPolicyID policyID, NILocalAuthenticationPolicy policy)
     {
         int result = 0;

         NILocalAuthenticationPolicyImpl localPolicy = (NILocalAuthenticationPolicyImpl)policy;
         
         //backups
         Vector backupAccountsList = (Vector)accountsList.clone();
         Vector backupPolicysList = (Vector)policysList.clone();
         // Accounts, policies and settings are backed up up front because a failure in any of the
         // three writes restores all three.
         NISecurityTableEntry backupSettingsEntry = (NISecurityTableEntry)settingsEntry.clone();
         
         NIAuthenticationPolicy previousVersion = getPolicy(policyID);
         
         if ((previousVersion != null) && removeFromList(policysList,previousVersion))
         {
             // Activation state is carried over from the stored version, not taken from the
             // caller.
             localPolicy.setActive(previousVersion.isActive());

             if (addToList(policysList,localPolicy))
             {
                 // update various places in which local policy needs to update its
                 // content: accounts list, settings entry and policys file

                 accountsList = localPolicy.getUserAccountsVector();
                 // The local policy carries the accounts and settings, which are moved into
                 // accountsList and settingsEntry and stored in their own files.
                 settingsEntry = localPolicy.getSecuritySettings();
                 //policysList is already set
                 
                 //write the list to disk
                 if ( (!updateFile(new File(ACCOUNTS_FILE), accountsList)) ||
                      (!updateFile(new File(SETTINGS_FILE), settingsEntry)) ||
                      (!updateFile(new File(POLICYS_FILE), policysList))
                    )
                 {
                     // The writes run in sequence and stop at the first failure, so files after a
                     // failed one are not written. All three in-memory values are then restored
                     // from the backups.
                     result = -1099689594;
                 }
             }
             else
             {
                 result = -1099689579;
             }
         } 
         else 
         {
             result = -1099689577;
         }
          

         if(result != 0)
         {
             // restore state back
             accountsList = backupAccountsList;
             settingsEntry = backupSettingsEntry;
             policysList = backupPolicysList;
         }
         
         return result;
     }

     /**
      * Activate an auth policy pointed by policyID 
      * @param policyID ID of the policy to activate
      * @return 0 if operation was successfull or error code
      */
      protected synchronized int activatePolicy(NIAuthenticationPolicyID policyID)
     {
         // If the policy is already active, nothing is changed or written.
         int result = 0;
         
         NIAuthenticationPolicyImpl policyToActivate = (NIAuthenticationPolicyImpl)getPolicy(policyID);
         if (policyToActivate == null)
         {
             return -1099689577;
         }
         
         //if policy selected to activate is already active we will do nothing
         if (!policyToActivate.isActive())
         {
             NIAuthenticationPolicyImpl policyToDeactivate = (NIAuthenticationPolicyImpl)getActivePolicy();
             Vector previousPolicys = (Vector) policysList.clone();
             
             // getPolicy and getActivePolicy return clones, so the flags are set on the clones.
             // updateList then replaces the stored entries with them, relying on compareTo still
             // matching.
             policyToActivate.setActive(true);
             policyToDeactivate.setActive(false);
             
             if (updateList(policysList, policyToDeactivate) &&
                  updateList(policysList, policyToActivate))
             {
                 //now write the list to disk
                 if (!updateFile(new File(POLICYS_FILE), policysList))
                 {
                     policysList =previousPolicys;
                     result = -1099689594;
                 }
             }
             else //couldn't find the policy
             {
                 policysList = previousPolicys;
                 result = -1099689577;
             }

             if( result == 0 )
             { 
                 // Each step below runs only after the new state has been written to disk.
                 updateClientAuthenticator(policyToActivate.getAuthenticator());
                
                 // MRPD policy type: 1 for every remote policy type and 0 for the local policy.
                 // The type is changed only when the MRPD data is HMC data.
                 NIMrpdData data = NIMrpdDataManager.getInstance().getMrpdData();
                 if( data != null && data instanceof NIMrpdHMCData )
                 {
                     if( policyToActivate instanceof NIEssAuthenticationPolicyImpl )
                     {
                         logger.debug_general("Policy switched to remote for MRPD data.");
                         ((NIMrpdHMCData) data).updatePolicyType(1);
                     }
                     else if( policyToActivate instanceof NINativeLdapAuthenticationPolicyImpl ) 
                     {
                         logger.debug_general("Policy switched to remote (native ldap) for MRPD data.");
                         ((NIMrpdHMCData) data).updatePolicyType(1);                        
                     }
                     else if( policyToActivate instanceof NIRSAPlusLDAPAuthenticationPolicyImpl )
                     {
                         // NIRSAPlusLDAPAuthenticationPolicyImpl is tested before
                         // NIRSASecurIDAuthenticationPolicyImpl because it is a subtype of it.
                         // Both set type 1; only the log text differs.
                         logger.debug_general("Policy switched to remote (RSA+LDAP) for MRPD data.");
                         ((NIMrpdHMCData) data).updatePolicyType(1);
                     }
                     else if( policyToActivate instanceof NIRSASecurIDAuthenticationPolicyImpl )
                     {
                         logger.debug_general("Policy switched to remote (RSA) for MRPD data.");
                         ((NIMrpdHMCData) data).updatePolicyType(1);
                     }
                     else if( policyToActivate instanceof NILocalAuthenticationPolicyImpl )
                     {
                         logger.debug_general("Policy switched to local for MRPD data.");
                         ((NIMrpdHMCData) data).updatePolicyType(0);  
                     }
                 }
                 
                 // The session drop runs on its own thread after a 200 ms sleep, so this method
                 // returns before any connection is closed. Every client except the CIM client is
                 // disconnected.
                 new Thread(new Runnable(){

                     public void run()
                     {
                         try
                         {                         
                             try
                             {
                                 Thread.currentThread();
                                 // Wait 200ms before dropping the connections
                                 Thread.sleep(200);
                             }
                             catch (InterruptedException e)
                             {
                             }
                             NICommunicationServer server = NICommunicationServer.getInstanceOf();
                             // Holding the server lock across stop, disconnect and start means no
                             // new connection is accepted while the existing ones are being
                             // dropped.
                             synchronized(server)
                             {
                                 server.stopAcceptIncomingConnection();
                                 try
                                 {
                                     server.disconnectAllExceptCIMClient();
                                 }
                                 finally
                                 {
                                     server.startAcceptIncomingConnection();
                                 }
                             }
                         }
                         catch (IOException e)
                         {
                             logger.error("Failed to disconnect clients after policy activation.");
                             logger.throwable(e);
                         }
                         
                         
                     }
                      
                 }).start();
             }
             
         }
         //else nothing to do
         
         return result;
     }
    
     /**
      * A failure to reach the server is logged only, and callers still report success.
      */
     private void updateClientAuthenticator(NIClientAuthenticator authenticator)
     {
         try
         {
             NIESSNIServer.getInstanceOf().setClientAuthenticator(authenticator);
         }
         catch (Exception e)
         {
             logger.error("failed to get instance of NIESSNIServer.");
             logger.throwable(e);
         }
     }
     
     /**
      * Populates the list of <NIAuthenticationPolicy>s by reading the policies file from disk and deserializing.
      * Successful completion results in a list containing all the policies.
      */
     private void populatePolicysList()
     {
         // The list starts empty and stays empty when both files are unreadable.
         policysList = new Vector(SIZE_OF_POLICY_LIST);
 
         ObjectInputStream in = null;

         // Check if file exists, if not we will create a Local policy.
         if ( (new File(POLICYS_FILE).exists()) || (new File(POLICYS_FILE + ".bak").exists()) )
         {
             // When only the .bak file exists, opening the main file fails and recovery renames
             // the backup.
             try {
                 in = new ObjectInputStream(Channels.newInputStream((new FileInputStream(POLICYS_FILE)).getChannel()));
                 policysList = (Vector) in.readObject();
                 policysList.ensureCapacity(SIZE_OF_POLICY_LIST);
                 Collections.sort(policysList);
             } catch (FileNotFoundException fnfe){
                 logger.debug_general("authentication policy file does not exist");
                 useBackupFile(new File(POLICYS_FILE),new File(POLICYS_FILE + ".bak"));
             } catch (IOException ioe) {
                 logger.throwable(ioe);
                 closeStream(in);
                 useBackupFile(new File(POLICYS_FILE),new File(POLICYS_FILE + ".bak"));
             } catch (ClassNotFoundException cnfe) {
                 logger.throwable(cnfe);
             } finally {
                 closeStream(in);
             }
         }
         else //no files exist.  So, we'll create a Local policy object 
         {
             // populate the policy list and create policy file with the Local policy
             NILocalAuthenticationPolicyImpl localPolicy = new NILocalAuthenticationPolicyImpl(new NIAuthenticationPolicyID("initialPolicy"));
             // The initial local policy is created active and written through createPolicy. This
             // needs the directory created first in the constructor.
             localPolicy.setActive(true);
             createPolicy(localPolicy);
         }
     }

     /**
      * Stores the authentication policy list in memory and on disk.
      * @param policys a vector which contains the entire list of authentication policy objects
      * @return true if successful and false otherwise
      */
     protected boolean storePolicys(Vector policys) 
     {
         // No config files are created on this path.
         return storePolicys(policys, false);
     }
     
     /**
      * Stores the authentication policy list in memory and on disk.
      * @param policys a vector which contains the entire list of authentication policy objects
      * @param createConfigFiles a boolean indicating if config files must be created for some policies
      * when creating from an imported backup
      * @return true if successful and false otherwise
      */
     protected boolean storePolicys(Vector policys, boolean createConfigFiles)
     {
         // The caller's vector becomes the live list, as in storeAccounts.
         boolean result = true;
         //remember the old list
         Vector policysBackup = this.policysList;

         //set the new list to the live copy
         policysList = policys;

         //size the list sufficiently to guarantee no resizing later, optimization
         policysList.ensureCapacity(SIZE_OF_POLICY_LIST);

         //clear all the set methods from each element
         clearSetMethods(policysList);

         //make sure we keep it sorted to optimize searches
         Collections.sort(policysList);

         // import case, create files with needed certificates
         if (createConfigFiles) {
             // Import case: config files are created for every policy. Any failure skips writing
             // the policies file.
             Iterator it = policys.iterator();
             while(it.hasNext()) {
                 try {
                     createConfigFiles((NIAuthenticationPolicy)it.next());
                 } catch (IOException e) {
                     logger.throwable(e);
                     result = false;
                 } catch (KeyStoreException e) {
                     logger.throwable(e);
                     result = false;
                 } catch (NoSuchAlgorithmException e) {
                     logger.throwable(e);
                     result = false;
                 } catch (CertificateException e) {
                     logger.throwable(e);
                     result = false;
                 } catch (InvalidAlgorithmParameterException e) {
                     logger.throwable(e);
                     result = false;
                 }
             }
         }

         //now write new list to disk
         if (!result || !updateFile(new File(POLICYS_FILE), policysList))
         {
             result =false;
             //restore pointer to old list because we failed in trying to write new one
             policysList =policysBackup;
         }
         
         return result;
     }


    /**
     * Gets NILocalAuthenticationPolicy
     * @return NILocalAuthenticationPolicy
     */
    public NILocalAuthenticationPolicy getLocalPolicy() {
         // Returns the stored instance, not a clone, without the accounts and settings that
         // repopulatePayloadOfPolicy attaches.
         NILocalAuthenticationPolicy localPolicy = null;
         for (int i=0; i<policysList.size(); i++){
             NIAuthenticationPolicy policy = (NIAuthenticationPolicy)policysList.get(i);
             if (policy instanceof NILocalAuthenticationPolicy) {
                 localPolicy = (NILocalAuthenticationPolicy)policy;
                 break;
             }
         }
         return localPolicy;
     }
    
    /**
     * Repopulates payload fields of a policy with data stored in the entity
     * at the time as it is needed by external call (UI or CLI), hence
     * restoring cleared references done to optimise serialization of data.
     * @param policy
     * @return a new instance of a policy
     */
    @SneakyThrows
    private NIAuthenticationPolicy repopulatePayloadOfPolicy(NIAuthenticationPolicy policy, boolean forCopy) {
         // Every non-null policy comes back as a clone, so callers never hold a stored list
         // element. A null policy is returned as null. @SneakyThrows lets checked exceptions from
         // clone or trust store serialization propagate without being declared.
         NIAuthenticationPolicy repopulatedPolicy = policy;
         
         if (policy instanceof NILocalAuthenticationPolicy) 
         {
             NILocalAuthenticationPolicyImpl localPolicy = (NILocalAuthenticationPolicyImpl) ((NILocalAuthenticationPolicyImpl)policy).clone();
             // The stored local policy does not hold accounts or settings, since modifyLocalPolicy
             // moves them into accountsList and settingsEntry. They are attached to the returned
             // clone here.
             localPolicy.setUserAccounts(accountsList);
             localPolicy.setSecuritySettings(settingsEntry);
             localPolicy.clearSetMethods();
             repopulatedPolicy = localPolicy;
         } 
         else if (policy instanceof NIEssAuthenticationPolicy) 
         {
             NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) ((NIEssAuthenticationPolicyImpl)policy).clone();
             //clear the GM flag on returning instances of policy
             essPolicy.setNewBorn(false);
             //serialize the trust store file in case of a copy after  
             // the file is cleared from the NIEssAuthenticationPolicyImpl object
             if( forCopy ) {
                 essPolicy.serializeTrustStoreFileOnHMC();
             }
             repopulatedPolicy = essPolicy;
         }
         else if( policy instanceof NINativeLdapAuthenticationPolicy )
         {
             NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) policy;
             NINativeLdapAuthenticationPolicyImpl copy = (NINativeLdapAuthenticationPolicyImpl)nativeLdapPolicy.clone();
             //clear the GM flag on returning instances of policy
             copy.setNewBorn(false);
             //set the decrypted password before returning it
             if( copy.getBindPassword(true) != null )
             {
                 NINativeLdapEncryptionPwdManager ldapBindPwdManager = NINativeLdapEncryptionPwdManager.getInstance();
                 String decryptedBindPass = ldapBindPwdManager.getCacheBindPasswordDecrypted(copy);
                 // An empty cached password is returned as no password.
                 copy.setBindPassword(false, ((decryptedBindPass != null) && !decryptedBindPass.isEmpty()) ? decryptedBindPass.getBytes() : null);
             }
             //serialize the trust store file in case of a copy after  
             // the file is cleared from the NINativeLdapAuthenticationPolicyImpl object
             if( forCopy ) {
                 copy.serializeTrustStoreFileOnHMC();
             }
             repopulatedPolicy = copy;             
         }
         else if (policy instanceof NIRSASecurIDAuthenticationPolicy) 
         {
             if( policy instanceof NIRSAPlusLDAPAuthenticationPolicy ) 
             {
                 NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy = (NIRSAPlusLDAPAuthenticationPolicyImpl) policy;
                 // The nested LDAP config is cloned separately and attached to the RSA+LDAP clone,
                 // so its password and flags can be filled without touching the stored object.
                 NINativeLdapAuthenticationPolicyImpl ldapCopy = (NINativeLdapAuthenticationPolicyImpl) rsaLdapPolicy.getNativeLdapAuthenticationPolicy().clone();
                 NIRSAPlusLDAPAuthenticationPolicyImpl copy = (NIRSAPlusLDAPAuthenticationPolicyImpl) rsaLdapPolicy.clone();

                 //Clear the GM flag on returning instances of policy
                 copy.setNewBorn(false);
                 ldapCopy.setNewBorn(false);

                 // Set the decrypted password before returning it
                 if( ldapCopy.getBindPassword(true) != null )
                 {
                     NINativeLdapEncryptionPwdManager ldapBindPwdManager = NINativeLdapEncryptionPwdManager.getInstance();
                     String decryptedBindPass = ldapBindPwdManager.getCacheBindPasswordDecrypted(ldapCopy);
                     ldapCopy.setBindPassword(false, ((decryptedBindPass != null) && !decryptedBindPass.isEmpty()) ? decryptedBindPass.getBytes() : null);
                 }

                 //Serialize the trust store file in case of a copy, RSAPolicy and NativeLdapPolicy
                 if( forCopy ) {
                     copy.serializeTrustStoreFileOnHMC();
                     ldapCopy.serializeTrustStoreFileOnHMC();
                 }

                 copy.setNativeLdapAuthenticationPolicy(ldapCopy);
                 
                 repopulatedPolicy = copy;
                 
             } else {
                 NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = (NIRSASecurIDAuthenticationPolicyImpl) policy;
                 NIRSASecurIDAuthenticationPolicyImpl copy = (NIRSASecurIDAuthenticationPolicyImpl)rsaPolicy.clone();

                 //clear the GM flag on returning instances of policy
                 copy.setNewBorn(false);
                 //serialize the trust store file in case of a copy after
                 // the file is cleared from the NIRSAAuthenticationPolicyImpl object
                 if( forCopy ) {
                     copy.serializeTrustStoreFileOnHMC();
                 }
                 repopulatedPolicy = copy;
             }
         }
         else if( policy != null )
         {
             // Types without a dedicated branch are cloned unchanged.
             repopulatedPolicy = (NIAuthenticationPolicy)policy.clone();
         }
            
         return repopulatedPolicy;
     }

    /**
     * Counts the accounts which belong to the given user group.
     * 
     * @param userGroup the group name
     * @return the number of accounts in the group
     */
    public synchronized int getNumUserInGroup(String userGroup)
    {
        // Each account counts once even if it lists the group twice.
        int numUserInGroup = 0;
        Iterator it = accountsList.iterator();
        while (it.hasNext())
        {
            NIUserAccount userAccount = (NIUserAccount) it.next();
            String[] userGroups = userAccount.getUserGroups();
            for (int i = 0; userGroups != null && i < userGroups.length; i++)
            {
                if (userGroups[i].equals(userGroup))
                {
                    numUserInGroup++;
                    break;
                }
            }
        }
        return numUserInGroup;
    }

    /**
     * Counts the local accounts which belong to the given user group.
     * The hscroot account is not counted as an Administrator.
     * 
     * @param userGroup the group name
     * @return the number of local accounts in the group
     */
    public synchronized int countLocalUsersInGroup(String userGroup)
    {
        int numUserInGroup = 0;
        Iterator it = accountsList.iterator();
        while (it.hasNext())
        {
            NIUserAccount userAccount = (NIUserAccount) it.next();
            String[] userGroups = userAccount.getUserGroups();
            for (int i = 0; userGroups != null && i < userGroups.length; i++)
            {
                if (userGroups[i].equals(userGroup))
                {
                    // hscroot is left out of the Administrator count only; it counts for every
                    // other group.
                    if ("Administrator".equals(userGroup) && "hscroot".equals(userAccount.getName()))
                    {
                        break;
                    }
                    numUserInGroup++;
                    break;
                }
            }
        }
        return numUserInGroup;
    }

    /**
     * Gets copies of the accounts in the given group, optionally restricted to a resource scope.
     * 
     * @param userGroup the group name
     * @param userResourceScope the resource scope, or null for any scope
     * @return the matching accounts
     */
    public synchronized NIUserAccount[] getUserAccounts(String userGroup, String userResourceScope)
    {
        // A null scope matches every account. Matches are returned as clones.
        List list = new ArrayList();
        Iterator it = accountsList.iterator();
        while (it.hasNext())
        {
            NIUserAccountImpl account = (NIUserAccountImpl) it.next();
            if (userResourceScope != null && !userResourceScope.equals(account.getResourceScope()))
            {
                continue;
            }
            String[] groups = account.getUserGroups();
            for (int i = 0; groups != null && i < groups.length; i++)
            {
                if (groups[i].equals(userGroup))
                {
                    list.add(account.clone());
                    break;
                }
            }
        }
        return (NIUserAccount[]) list.toArray(new NIUserAccount[list.size()]);
    }

    /**
     * Checks whether the account belongs to the given group.
     */
    private boolean hasUserGroup(NIUserAccount account, String userGrp)
    {
        // Group names match exactly and are case-sensitive.
        for (int i = 0; i < account.getUserGroups().length; i++)
        {
            if (userGrp.equals(account.getUserGroups()[i]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Disconnects the sessions of the previous local administrator when the local
     * administrator was disabled or renamed.
     */
    private void checkActiveLocalAdmin(boolean prevLocalAdminEnabled, String prevLocalAdminUser,
            boolean localAdminEnabled, String localAdminUser)
    {
        // Sessions are dropped only when a previously enabled local admin is now disabled or has a
        // different name.
        boolean disconnectFlag = false;
        String oldLocalAdminName = "";
        if (prevLocalAdminEnabled)
        {
            // A null previous name is compared as "".
            oldLocalAdminName = prevLocalAdminUser == null ? "" : prevLocalAdminUser;
            if (!localAdminEnabled)
            {
                logger.debug_general("Local administrator " + oldLocalAdminName + " is disabled.");
                disconnectFlag = true;
            }
            else if (!oldLocalAdminName.equals(localAdminUser))
            {
                logger.debug_general("Local administrator " + oldLocalAdminName + " is modified to " + localAdminUser + ".");
                disconnectFlag = true;
            }
        }
        if (disconnectFlag)
        {
            try
            {
                NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
                NIClientDescriptor[] clientDscriptors = commServer.getConnectedClients();
                NISystemEventMonitor eventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
                int disCounter = 0;
                int matches = 0;
                for (int i = 0; clientDscriptors != null && i < clientDscriptors.length; i++)
                {
                    try
                    {
                        logger.debug_general("clientDscriptors[" + i + "].getUserName(): " + clientDscriptors[i].getUserName());
                        // Only sessions whose user name exactly matches the old local admin name
                        // are disconnected.
                        if (clientDscriptors[i].getUserName().equals(oldLocalAdminName))
                        {
                            matches++;
                            NIClientDescriptor desc = clientDscriptors[i];
                            NIDisconnectionCommunication disconnectComm = new NIDisconnectionCommunication();
                            NIClientConnection clientConnection = commServer.getClient(desc.getToken());
                            if (clientConnection != null)
                            {
                                // The disconnect is sent first; the disconnect event is then
                                // forwarded and passed to the system event monitor.
                                clientConnection.handleLowLevelCommunication(disconnectComm, null);
                                disCounter++;
                                NIUserDisconnectedEventImpl evt = new NIUserDisconnectedEventImpl(oldLocalAdminName, desc, "", "SYSTEM");
                                NIEventServerImpl.getForwarder().forwardEvent(evt);
                                eventMonitor.processEvent(evt);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // One client's failure is logged and the loop goes on with the rest.
                        logger.debug_general("Failed to disconnect local admin[" + i + "]: " + clientDscriptors[i].getUserName());
                    }
                }
                logger.debug_general("Disconnect attempts for local admins resulted in:" + matches + " coincidences, "
                        + disCounter + "disconnected.");
            }
            catch (IOException e)
            {
                logger.debug_general("Failed to disconnect local admin");
                logger.throwable(e);
            }
        }
    }

    /**
     * Gets all the groups whose custom flag matches the given one.
     * 
     * @param custom true for custom groups, false for built-in groups
     * @return Vector A vector of the group objects.
     */
    public synchronized Vector getAllUserGroups(boolean custom)
    {
        Vector result = new Vector(groupsList.size());
        Iterator iterator = groupsList.iterator();
        List policies = getPolicys();
        while (iterator.hasNext())
        {
            NIUserGroupImpl currentGroup = (NIUserGroupImpl) iterator.next();
            if (currentGroup.isCustomGroup() == custom)
            {
                NIUserGroupImpl clone = cloneFillUserGroup(currentGroup, policies);
                result.add(clone);
            }
        }
        return result;
    }

    /**
     * Gets the number of custom groups.
     */
    public synchronized int getNumCustomRoles()
    {
        Iterator iterator = groupsList.iterator();
        int total = 0;
        while (iterator.hasNext())
        {
            NIUserGroupImpl userGrp = (NIUserGroupImpl) iterator.next();
            if (userGrp.isCustomGroup())
            {
                total++;
            }
        }
        return total;
    }

    /**
     * Clones a group and fills in its permissions, local user count and remote mapping count.
     */
    private NIUserGroupImpl cloneFillUserGroup(NIUserGroupImpl currentGroup, List policies)
    {
        String group = currentGroup.getName();
        List<NICustomRolesPermissions> permissions = currentGroup.getPermissions();
        NIUserGroupImpl clone = (NIUserGroupImpl) currentGroup.clone();
        clone.setPermissions(permissions);
        // The user count uses countLocalUsersInGroup, so hscroot does not count toward
        // Administrator.
        int totalLocalUsers = countLocalUsersInGroup(group);
        clone.setTotalLocalUsers(totalLocalUsers);
        int totalRemoteMappings = getNumRemoteInGroup(policies, group);
        clone.setTotalRemoteMappings(totalRemoteMappings);
        return clone;
    }

    /**
     * Counts the remote user and group mappings to the given group over the ESS and native Ldap policies.
     */
    public synchronized int getNumRemoteInGroup(List policies, String group)
    {
        // Only ESS and native LDAP policies are counted. The continue after the ESS block keeps a
        // policy from being counted twice.
        int totalRemoteInGroup = 0;
        Iterator policyIterator = policies.iterator();
        while (policyIterator.hasNext())
        {
            NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policyIterator.next();
            if (policy instanceof NIEssAuthenticationPolicyImpl)
            {
                NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) policy;
                String[] usernames = essPolicy.getUserNameMappings() != null
                        ? (String[]) essPolicy.getUserNameMappings().get(group) : null;
                totalRemoteInGroup += usernames != null ? usernames.length : 0;
                String[] groupnames = essPolicy.getUserGroupMappings() != null
                        ? (String[]) essPolicy.getUserGroupMappings().get(group) : null;
                totalRemoteInGroup += groupnames != null ? groupnames.length : 0;
                continue;
            }
            if (policy instanceof NINativeLdapAuthenticationPolicyImpl)
            {
                NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) policy;
                String[] usernames = nativeLdapPolicy.getUserMappings() != null
                        ? nativeLdapPolicy.getUserMappings().get(group) : null;
                totalRemoteInGroup += usernames != null ? usernames.length : 0;
                String[] groupnames = nativeLdapPolicy.getGroupMappings() != null
                        ? nativeLdapPolicy.getGroupMappings().get(group) : null;
                totalRemoteInGroup += groupnames != null ? groupnames.length : 0;
            }
        }
        return totalRemoteInGroup;
    }

    /**
     * Insert a new task into the table.  Memory entry is made first, then an
     * update to the disk file where the memory gets serialized.
     * 
     * @param task The task which needs to be added
     */
    protected synchronized int insertTask(NITask task)
    {
        // At most 256 tasks. A duplicate task gets the same code as a duplicate account.
        int result = 0;

        // at most 256 tasks are allowed
        if (tasksList.size() < 256)
        {
            if (addToList(tasksList, task))
            {
                if (!updateFile(new File(TASKS_FILE), tasksList))
                {
                    //remove the newly added task so we preserve old list
                    removeFromList(tasksList, task);
                    result = -1099689594;
                }
            }
            else
            {
                result = -1099689598;
            }
        }
        else
        {
            result = -1099689593;
        }
        return result;
    }

    /**
     * Deletes a task from the table.  Memory entry is deleted first, then an
     * update to the disk file where the memory gets serialized.
     * 
     * @param task The task which needs to be deleted
     */
    protected synchronized int deleteTask(NITask task)
    {
        int result = 0;

        // The stored copy is kept so that a failed write can put it back.
        NITask previousVersion = getTask(task);

        if (removeFromList(tasksList, previousVersion))
        {
            //now write the list to disk
            if (!updateFile(new File(TASKS_FILE), tasksList))
            {
                addToList(tasksList, previousVersion);
                result = -1099689594;
            }
        }
        else
        {
            result = -1099689600;
        }
        return result;
    }

    /**
     * Updates a task in the table.  Memory entry is updated first, then an
     * update to the disk file where the memory gets serialized.
     * 
     * @param task The task with the new information
     */
    protected synchronized int updateTask(NITask task)
    {
        int result = 0;

        // The stored copy is kept so that a failed write can restore it in place.
        NITask previousVersion = getTask(task);

        if (updateList(tasksList, task))
        {
            //now write the list to disk
            if (!updateFile(new File(TASKS_FILE), tasksList))
            {
                updateList(tasksList, previousVersion);
                result = -1099689594;
            }
        }
        else
        {
            result = -1099689600;
        }
        return result;
    }

    /**
     * Gets a copy of the stored task matching the given one.
     * 
     * @param task the task to look up
     * @return the stored task, or null if it does not exist
     */
    public synchronized NITask getTask(NITask task)
    {
        NITask result = null;
        // The lookup relies on the task's compareTo. A clone is returned, or null when the task is
        // not stored.
        int index = Collections.binarySearch(tasksList, task);
        if (index >= 0)
        {
            result = (NITask) ((NITaskImpl) tasksList.get(index)).clone();
        }
        return result;
    }

    /**
     * Gets copies of all the tasks.
     * 
     * @return Vector A vector containing all the tasks.
     */
    public synchronized Vector getAllTasks()
    {
        Vector result = new Vector(tasksList.size());
        Iterator iterator = tasksList.iterator();
        while (iterator.hasNext())
        {
            NITaskImpl task = (NITaskImpl) ((NITaskImpl) iterator.next()).clone();
            result.add(task);
        }
        return result;
    }
     
}
