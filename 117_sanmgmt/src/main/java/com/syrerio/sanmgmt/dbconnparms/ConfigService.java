package com.syrerio.sanmgmt.dbconnparms;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.dbconnparms.data.DBConnPoolParms;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ICallback;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.BlockFormatter;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.database.Database;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.util.winnative;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Configuration service that reads and saves the application properties
 * files and dispatches the related CLI commands.
 */
public class ConfigService implements ISANDBParmsServiceR2, IService, ICliDispatcher {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp\n"
                    + "5608-TC1\n"
                    + "(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\n"
                    + "US Government Users Restricted Rights - Use, duplication \n"
                    + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** data version indentifier */
    private static final long serialVersionUID = 20001130L;

    /** DBConnPoolParms variable */
    private DBConnPoolParms dbPoolParms = new DBConnPoolParms();

    /** Properties - variable */
    private Properties dbProps = new Properties();

    /** Properties - variable */
    private Properties setupProps = new Properties();

    /** Properties - variable */
    private Properties userProps = new Properties();

    /** Properties - variable */
    private Properties internalProps = new Properties();

    /** Properties -- variable */
    private Properties schedulerProps = new Properties();

    /** Logger variable */
    protected static ILogger traceLogger = null;

    /** Logger variable */
    protected static ILogger messageLogger = null;

    /** Trace Name variable */
    final static String TRACE_NAME = "san.dbparmsTrace";

    /** Message Name variable */
    final static String MESSAGE_NAME = "san.dbparmsLog";

    /** Message Bundle */
    final static String BUNDLENAME = "com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsService";

    /** Message Bundle */
    final static String TEXT_BUNDLENAME =
            "com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsText";
    private ResourceBundle rb = null;

    /** 
     * Statistics of this service
     */
    private static final String statistics = "Running";

    /** 
     * Descripton
     */
    private static final String description = "Generic services for getting and saving application properties";

    /** Status of this service */
    public Status status = new Status(5, 9);

    /** base directory of the properties files */
    public String propBaseFn = null;

    /** true if this is a manager */
    private boolean isManager = false;
    
    /** TSNM Installation directory */
    private String installLoc = System.getProperty("tsnm.baseDir", "");

    /** Registered callbacks, keyed by lowercase "name?group" */
    private Hashtable registerTable = new Hashtable();

    /** TSNM Database filename */
    public final static String dbFile = "tsnmdbparms.properties";

    /** TSNM User filename */
    public final static String userFile = "user.properties";

    /** TSNM Setup filename */
    public final static String setupFile = "setup.properties";

    /** TSNM version */
    public static String TSNM_VERSION_CONSTANT = "2.1.0.47";
    
    /** TSNM Internal filename */
    public final static String internalFile = "internal.properties";

    /**
     * Native process execution method.
     * 
     * @param targetProgram
     *            Command line, with spaces and calling path.
     * @param argv
     *            Array of arguements for the target command.
     * @param envp
     *            Array of environment variables for the target command.
     * @param dir
     *            Working directory for the target command.
     * @param infile
     *            Standard input of the command.
     * @param outfile
     *            Standard output of the command.
     * @param timeout
     *            Timeout for the command.
     * @param waitforexit
     *            Wait for the process to exit before returning.
     * @param createnewwindow
     *            Create a new window for the target command.
     * @return Array of result codes.
     */
    public native int[] exec(String targetProgram, String[] argv, String[] envp, String dir,
            String infile, String outfile, int timeout, boolean waitforexit, boolean createnewwindow);

    /**
     * Constructor
     *  
     */
    public ConfigService() {
        // The loggers are static, so each new instance replaces the ones that all instances share.
        // The message logger is pointed at BUNDLENAME, while CLI text comes from rb.
        Locale loc = Locale.getDefault();
        rb = LogManagerFactory.getBundle(TEXT_BUNDLENAME, loc);

        // initialize tracing and logging
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        messageLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        messageLogger.setMessageFile(BUNDLENAME);

    }

    /** 
     * Not supported by this service; always returns null.
     */
    public DBConnPoolParms getFcdeParms() {
        return null;
    }

    /**
     * Returns the name of the service.
     * 
     * @return The name of the service.
     */
    public String getName() {
        return "ConfigService";
    }

    /** 
     * this returns the DBConnPoolParms 
     * 
     */
    public DBConnPoolParms getParms() {
        return dbPoolParms;
    }

    /** 
     * this returns the version of this class
     */
    public String getVersion() {
        return TSNM_VERSION_CONSTANT;
    }

    /** 
     * this method reads the Connection properties 
     * 
     * @param propFn
     * @return 0 - success
     * @return -1 - failure
     */
    private int readConnectionProps(String propFn, Properties loadProps) {
        // Reads propFn into loadProps. Any failure, including a missing file, is logged and
        // returns -1. The stream is closed in every case.
        String thisMethod = "readConnectionProps";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }

        int retCode = 0;
        FileInputStream in = null;
        try {
            in = new FileInputStream(propFn);
            // Properties.load does not clear loadProps. Keys from an earlier load that are absent
            // from this file are kept.
            loadProps.load(in);

            // we will log what are specified in parms file
            // but we will mask the password before we do that
            if (traceLogger.isLogging()) {
                String savePw = dbProps.getProperty("tivoli.sanmgmt.jdbc.dbPassword");
                if (savePw != null) {
                    dbProps.put("tivoli.sanmgmt.jdbc.dbPassword", "********");
                }
                Iterator i = loadProps.keySet().iterator();
                while (i.hasNext()) {
                    String key = (String) i.next();
                    String value = loadProps.getProperty(key);
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, thisMethod, "SAN DB Connection parm: "
                            + key + " = " + value);
                }
                // put back the password
                if (savePw != null) {
                    dbProps.put("tivoli.sanmgmt.jdbc.dbPassword", savePw);
                }
            }
            messageLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), thisMethod,
                    "DBParms_successfulReadingParms", propFn);
        } catch (Exception e) {
            messageLogger.message(IRecordType.TYPE_ERR, this.getClass().getName(), thisMethod,
                    "DBParms_errorReadingParms", propFn);
            messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, thisMethod, e);
            retCode = -1;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, thisMethod, e);
                }
            }
            in = null;

            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
            }
        }
        return retCode;
    }

    /**
     * Shutdown
     * 
     * @return boolean - true
     */
    public boolean shutdown() {

        // Always returns true. The database server is stopped whether or not startup found this to
        // be a manager.
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "shutdown", "entered");
        }

        status.setRunStatus(11);

        // shut down the cloudscape server
        Database.stopCldServer();

        status.setRunStatus(10);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, "shutdown", "exited");
        }
        return true;
    }

    /**
     * Startup: reads the properties files.
     * 
     * @return boolean startupOK - Flag indicating success of the startup operation.
     */
    public boolean startup() {

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "startup", "entered");
        }

        boolean startOK = true;

        // DBParms file name
        String baseDir = Environment.getEnv().homeDirectory();
        // propBaseFn ends with a separator, so file names are appended directly, as in home +
        // "/conf/" + "user.properties". flush and every setProperty call rely on it being set
        // here.
        propBaseFn = baseDir + File.separator + "conf" + File.separator;
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, "startup", "reading parms from "
                    + propBaseFn);
        }

        // Read the setup stuff from setup file
        int retCode1 = readConnectionProps(propBaseFn + setupFile, setupProps);
        processSetupParms();

        // read the user properties
        readConnectionProps(propBaseFn + userFile, userProps);
        // The result of reading user.properties is not counted in the startup status. A missing
        // file simply leaves userProps empty.
        processUserParms();
        
        // check to see if this is a manager
        String type = setupProps.getProperty("tsnm.type", "");
        // tsnm.type comes from setup.properties, which is why that file is read first. The match
        // is exact and case-sensitive. Only "manager" enables the database and internal files and
        // the manager-only CLI commands.
        if (type.equals("manager")) {
            isManager = true;
        }

        int retCode2 = 0;
        int retCode3 = 0;
        
        if (isManager == true) 
        {
            // read the db params 
            retCode2 = readConnectionProps(propBaseFn + ConfigService.dbFile, dbProps);
            // This runs only on a manager and also starts the database server. It uses whatever
            // dbProps holds, even when the read above failed; without the database type it does
            // not run and startup returns false.
            if (dbProps.getProperty("tivoli.sanmgmt.jdbc.database") == null) {
                retCode2 = -1;
            } else {
                processDBParms();
            }
            
            // read the internal properties
            retCode3 = readConnectionProps(propBaseFn + ConfigService.internalFile, internalProps);
            processInternalParms();
        }
        
        // Each counted read returns 0 or -1, so the sum is zero only when all of them succeeded.
        // On a non-manager only setup.properties counts.
        if (retCode1 + retCode2 + retCode3 != 0) {
            status.setRunStatus(2);
            startOK = false;
        } else {
            status.setRunStatus(8);
        }
        // The ready message is logged even when startup returns false.
        messageLogger.message(IRecordType.TYPE_INFO, this, "startup", "SANDBParmsService_ready");

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, "startup", "exiting");
        }

        return startOK;
    }

    /** 
     * Sets a single property in the given fabric properties file,
     * if that file exists.
     * 
     * @param fileName - name of the fabric file.
     * @param keyName - name of the property to set.
     * @param keyValue - value of the property to set.
     * 
     */
    private void setFabricProperties(String fileName, String keyName, String keyValue) 
    {
        String thisMethod = "setFabricProperties";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
        File f = new File(fileName);

        // Nothing happens when the file is missing. Otherwise the whole file is read, one key is
        // changed, and the file is rewritten from memory, so its comments are not kept. Errors are
        // only traced.
        if (f.exists()) {
            try {
                
                // open Fabric registration properties file
                FileInputStream fin = new FileInputStream(f);
                Properties p = new Properties();
                
                // read the Fabric specific properties
                p.load(fin);
                fin.close();
                
                // set the property
                p.setProperty(keyName, keyValue);
                
                // write out the properties
                FileOutputStream fo = new FileOutputStream(f);
                p.store(fo, "Fabric properties file");
                fo.close();               
                  
            }
            catch (Exception e) { if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setAuthenticationPw)", e);  }
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
    }

    
    /**
     * Set the authentication password for the GUI Wizard.
     * 
     * @param pw
     *            This is the new password being set from the CLI.
     * @return String - the user output response.
     */
    private String setAuthenticationPw(String pw) 
    {
        String output = "";
        String fabricPropertiesFile = "";
        String tsnmBaseDir = System.getProperty("default.appdir", "");

        String thisMethod = "setAuthenticationPw";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
    
        // Stores the encrypted password as installationPass in setup.properties. On any failure
        // the empty string is returned and the error is only traced.
        try {
            String encryptedPw = SRMCrypto.encrypt(pw);
            if (setProperty("installationPass", "setup", encryptedPw) == 0) {
                output = rb.getString("installationPass_OK");                             
            }
            
        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setAuthenticationPw)", e);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        return output;
    }

    
    /**
     * Get an entry from the WAS soap.client.props file.
     * @return String - the desired entry
     */
    private String getSoapClientProps(String key) 
    {
        Properties p = new Properties();
        FileInputStream in = null;
        String value = null;
        // When tsnm.baseDir is unset, installLoc is empty and this path starts at the file-system
        // root, as in /apps/was/properties/soap.client.props.
        String propFileName = installLoc + File.separatorChar + 
                "apps" + File.separatorChar + "was" + File.separatorChar + 
                "properties" + File.separatorChar + "soap.client.props";

        String thisMethod = "getSoapClientProps";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
    
        try {
            in = new FileInputStream(propFileName);
            p.load(in);
            // The value is null when the key is absent, and also when the file cannot be read.
            // setWASPw treats both cases as having no login user id.
            value = p.getProperty(key);
            in.close();
        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setWASPw)", e);
        }
        finally {
            if (in != null) {
                try { in.close(); } catch (IOException ioe) { }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        return value;
    }

    
    /**
     * Set an entry in the WAS soap.client.props file.
     * @return int - 0 on success, -1 on failure
     */
    private int setSoapClientProps(String key, String pw) 
    {
        Properties p = new Properties();
        FileOutputStream out = null;
        FileInputStream in = null;
        int retval = 0;
        String propFileName = installLoc + File.separatorChar + 
                "apps" + File.separatorChar + "was" + File.separatorChar + 
                "properties" + File.separatorChar + "soap.client.props";

        String thisMethod = "setSoapClientProps";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
    
        // The file is loaded first so that every other entry is kept. store then rewrites the
        // whole file with only a timestamp header, so any comments in it are not kept.
        try {
            in = new FileInputStream(propFileName);
            p.load(in);
            p.setProperty(key, pw);
            
            // close it and plow ahead
            in.close();
            
            // The input stream is closed before the same file is reopened for writing.
            out = new FileOutputStream(propFileName);            
            p.store(out, null);
            out.close();
        }
        catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setWASPw)", e);
            retval = -1;
        }
        finally {
            if (in != null) {
                try { in.close(); } catch (IOException ioe) { }
            }
            if (out != null) {
                try { out.close(); } catch (IOException ioe) { }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        return retval;
    }

    
    /** 
     * this method deletes the backup WAS properties file.
     * 
     */
    private void deleteBackupFile()
    {
        // File.delete returns false for a missing file, and that result is ignored.
        String propFileName = installLoc + File.separatorChar + 
                "apps" + File.separatorChar + "was" + File.separatorChar + 
                "properties" + File.separatorChar + "soap.client.props.bak";     
        File backupFile = new File(propFileName);
        backupFile.delete();
    }

    /**
     * Reads a process stream to its end on a daemon thread, then closes it.
     */
    private static void drainStream(final InputStream is) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    while (is.read(buf) != -1) { }
                } catch (IOException e) {
                } finally {
                    try { is.close(); } catch (IOException e) { }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }
    
    
    /**
     * Set the password for the WAS server.
     * 
     * @param pw
     *            This is the new password being set from the CLI.
     * @return String - the user output response.
     */
    private String setWASPw(String pw) 
    {
        String output = "";
        Runtime run = Runtime.getRuntime();
        Process process = null;  
        String wasScriptUnix = new String();
        String wasScriptBat = new String();
        int exitVal = 0;
        // The user id is read first. Without com.ibm.SOAP.loginUserid nothing is changed and the
        // empty string is returned.
        String loginUserid = getSoapClientProps("com.ibm.SOAP.loginUserid");
        String[] args = new String[3];
        int[] retval;
        winnative nativeExec;
        
        // A backslash separator is taken to mean Windows. Any other platform runs the shell script
        // under bin/aix.
        boolean isWindows = (File.separatorChar == '\\');
        
        String thisMethod = "setWASPw";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
        
        // if no userid in custom props file
        if(null == loginUserid)
        {
            return output;
        }
        
        // if we got this far, the userid existed in the soap.client.props file.
        // set the soap password in the soap.client.props file
        if(-1 == setSoapClientProps("com.ibm.SOAP.loginPassword", pw))
        {
            // Returning here leaves the WAS password as it was. Past this point the client file
            // already holds the new password, whatever the script's result.
            return output;
        }
        
        // run the platform script that changes the WAS admin password
        if(isWindows)
        {
            String[] env = new String[1];

            env[0] = "WINTEST=worked";
            
            args[0] = loginUserid;
            args[1] = pw;
            args[2] = installLoc;

            // run the windows batch script
            wasScriptBat = installLoc + File.separatorChar + 
                    "bin" + File.separatorChar + "w32-ix86" +
                    File.separatorChar  + "ChangeWASAdminPass.bat";
            try
            {
                nativeExec = new winnative();
                
                // Only the first result code is checked, and 0 counts as success.
                retval = nativeExec.load_exec(wasScriptBat, args, env,
                        null, null, null, -1, false, true, null); 
            
                // check for success
                if(retval[0] == 0)
                {
                    output = rb.getString("setWASOk");                             
                }
                else
                {
                    messageLogger.message(IRecordType.TYPE_ERR, this.getClass().getName(), 
                            thisMethod, "DBParms_errorSettingWASPassword");
                }
            }
        
            catch (Exception e) {
                if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setWASPw)", e);
            }
        }
        else
        {
            try
            {
                wasScriptUnix = installLoc + File.separatorChar + 
                        "bin" + File.separatorChar + "aix" +
                        File.separatorChar + "ChangeWASAdminPass.sh";
                // pass the arguments separately so spaces in them are kept intact
                process = run.exec(new String[] { wasScriptUnix, loginUserid, pw, installLoc });
                process.getOutputStream().close();
                drainStream(process.getInputStream());
                drainStream(process.getErrorStream());

                // wait for process to die
                process.waitFor();
                // waitFor blocks until the script ends, with no timeout, so exitValue cannot throw
                // here.
                exitVal = process.exitValue();
                
                if(exitVal == 0)
                {
                    output = rb.getString("setWASOk");                             
                }
                else
                {
                    messageLogger.message(IRecordType.TYPE_ERR, this.getClass().getName(),
                            thisMethod, "DBParms_errorSettingWASPassword");
                }
            }
            
        catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setWASPw)", e);
        }       
        }

        // delete the soap backup file
        deleteBackupFile();

        // The .bak file has been removed after either script path, whether it succeeded or not,
        // but not on the two early returns.
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }       
        return output;
    }

    /**
     * Set the DB2 password.
     * 
     * @param pw
     *            This is the new password being set from the CLI.
     * @return String - the user output response.
     */
    private String setPw(String pw) {
        String output = "";

        String thisMethod = "setPw";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
        try {
            // Only the encrypted form is written to tsnmdbparms.properties; dbPoolParms keeps
            // the plain password. processDBParms decrypts the file value on the next startup.
            String encryptedPw = SRMCrypto.encrypt(pw);
            if (setProperty("tivoli.sanmgmt.jdbc.dbPassword", "database", encryptedPw) == 0) {
                dbPoolParms.setPassword(pw);
                output = rb.getString("setOk");
            }
        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(setPw)", e);
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        return output;
    }

    /**
     * Set a single password across all software. This includes the GUI, WAS, and database.
     *  
     * 
     * @param args
     *            The option and the new password being set from the CLI.
     * @return String - the user output response.
     */
    private String setSinglePw(String[] args) 
    {
        String output;
        // The caller guarantees exactly two arguments. The option is matched ignoring case, so
        // "-ALL" and "-all" are the same.
        String option = args[0].toLowerCase();
        
        // The output stays as the invalid message when the option is none of -all, -was, -db2 or
        // -auth.
        output = rb.getString("invalid");
        
        String thisMethod = "setSinglePw";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
        
        // if the option is all assign the password to the 
        // auth server, wasadmin userid and database.
        if (option.equals("-all")) 
        {
            // -all always sets the GUI password. The database and WAS passwords follow only on a
            // manager, each result on its own line: three lines on a manager, two otherwise.
            output = setAuthenticationPw(args[1]);
            
            // if a manager, set the WAS and database pw's
            if(isManager)
            {
                output += "\n" + setPw(args[1]);
                output += "\n" + setWASPw(args[1]);
            }
            else
            {
                output += "\n" + rb.getString("notManager");
            }
        }

        // if the option is was, assign the password to the 
        // wasadmin userid.
        if (option.equals("-was")) 
        {
            output = setWASPw(args[1]);            
        }

        // if the option is db2, assign the password to the database
        if (option.equals("-db2")) {
            output = setPw(args[1]);
        }
        
        // if the option is auth, assign the password to the 
        // authentication server
        if (option.equals("-auth")) 
        {
            output = setAuthenticationPw(args[1]);
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }

        return output;
    }


    /**
     * Determines the password to be set ... dispatches the request.
     * 
     * 
     * @param methodName
     *            This is the method name used for the call
     * @param args
     *            This is the arg[] that was passed into the method
     * 
     * @return String - output response
     */
    private String setPassword(String methodName, String[] args) {
        String output = "";

        String thisMethod = "setPassword";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }

        // Names are compared ignoring case. setAuthenticationPw and setPw take exactly one
        // argument and setSinglePw exactly two; any other count gives the invalid message. A name
        // that matches none of them returns the empty string.
        if (methodName.toLowerCase().equals("setauthenticationpw")) 
        {
            if (args.length != 1) 
            {
                output = rb.getString("invalid");
            } else
            {
                output = setAuthenticationPw(args[0]);
            }
        }

        if (methodName.toLowerCase().equals("setpw")) 
        {
            if (args.length != 1) 
            {
                output = rb.getString("invalid");
            } else
            {
                output = setPw(args[0]);
            }
        }
        
        if (methodName.toLowerCase().equals("setsinglepw")) 
        {
            if (args.length != 2) 
            {
                output = rb.getString("invalid");
            } else
            {
                output = setSinglePw(args);
            }
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }

        return output;
    }

    /**
     * Dispatch Method Name: dispatch Explanation: dispatch will be invoked by the text ui when
     * then parser needs a user dispatchable command implemented
     * 
     * 
     * @param methodName
     *            The method name to be invoked.
     * @param args
     *            An array of String arguments to be passed in to the user dispatchable method.
     * 
     * @return output This is the output string of the command
     */
    public String dispatch(String methodName, String[] args) {
        String thisMethod = "dispatch";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }

        String output = "";
        // From here on, commands are case-insensitive.
        methodName = methodName.toLowerCase();

        // setAuthenticationPw and help work on any system. Every other command needs a manager.
        if (methodName.equals("setauthenticationpw")) 
        {
            output = setPassword(methodName, args);
        } else if (methodName.equals("help")) {
            try {
                BlockFormatter fmt = new BlockFormatter();
                String twoColumnMessageString1[] =
                { "display", rb.getString("help5") };
                String twoColumnMessageString2[] = { "get", rb.getString("help6") };
                String twoColumnMessageString3[] =
                        { "set",
                                rb.getString("help7") + " " + rb.getString("valid") };
                String twoColumnMessageString4[] = { "setPw", rb.getString("help9") };
                String twoColumnMessageString5[] =
                        { "setAuthenticationPw", rb.getString("help11") };
                String twoColumnMessageString6[] = { "setSinglePw", rb.getString("help13")};
                int twocolumns[] = { 20, 53 };

                output =
                        rb.getString("header")
                                + "\n"
                                + rb.getString("header1")
                                + "\n"
                                + "\n"
                                + rb.getString("help")
                                + "\n"
                                + rb.getString("help1")
                                + "\n"
                                + rb.getString("help2")
                                + "\n"
                                + rb.getString("help3")
                                + "\n"
                                + rb.getString("help8")
                                + "\n"
                                + rb.getString("help10")
                                + "\n"
                                + rb.getString("help12")
                                + "\n"
                                + "\n"
                                + rb.getString("help4")
                                + "\n"
                                + fmt.format(twoColumnMessageString1, twocolumns)
                                + fmt.format(twoColumnMessageString2, twocolumns)
                                + fmt.format(twoColumnMessageString3, twocolumns)
                                + fmt.format(twoColumnMessageString4, twocolumns)
                                + fmt.format(twoColumnMessageString5, twocolumns)
                                + fmt.format(twoColumnMessageString6, twocolumns);
            } catch (Exception e) {
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "dispatch(help)", e);
            }
        } else {

                // On a non-manager, every command other than the two above gets the notManager
                // message.
                if (isManager) 
                {

                    if (methodName.equals("set")) 
                    {

                        // first check the two arg necessity
                        if (args.length != 2) 
                        {
                            output = rb.getString("invalid");
                        } 

                        // traps set method
                        else 
                        {

                            // lowercase the 1st arg, see if it's properly set to our choice
                            // of strings
                            String tempStr = args[0].toLowerCase();

                            // Only these names can be set from the CLI, matched ignoring case.
                            // args[0] itself is passed on unchanged, and setProperty resolves it
                            // to the existing key's case.
                            if (tempStr.equals("snmptrapport")
                                    || tempStr.equals("hostpollinginterval")
                                    || tempStr.equals("snmpcommunityname")
                                    || tempStr.equals("fullattributescan")
                                    || tempStr.equals("srmurl")
                                    || tempStr.equals("outbandagentmonitorinterval")
                                    || tempStr.equals("snmpwritecommunityname") 
                                    || tempStr.equals("snmpdefaults")
                                    || tempStr.equals("snmptimeouttracing") 
                                    || tempStr.equals("snmptrace") 
                                    || tempStr.equals("snmpretrycount")
                                    || tempStr.equals("snmpinitialtimeout")
                                    || tempStr.equals("performswitchping")
                                    || tempStr.equals("itsanmcapabilityscanretrycount")
                                    || tempStr.equals("itsanmqueryretrycount")
                                    || tempStr.equals("itsanmretrydelay")) 
                            {

                                // once 1st parm has been validated, validate the second
                                boolean valOk = true;

                                // Values are checked only for fullAttributeScan,
                                // performSwitchPing, snmpTrace and snmpTimeoutTracing. Any value
                                // is accepted for the other names, including a non-numeric
                                // snmpRetryCount.
                                if (tempStr.equals("fullattributescan")) 
                                {
                                    String tempVal = args[1].toLowerCase();

                                    if (tempVal.equals("never") 
                                            || tempVal.equals("always")
                                            || tempVal.equals("pollnow")
                                            || tempVal.equals("timebased")
                                            || tempVal.equals("pollnowandtimebased")) 
                                    {
                                        valOk = true;
                                    } else {
                                        valOk = false;
                                    }

                                }

                                if (tempStr.equals("performswitchping")) 
                                {
                                    String tempVal = args[1].toLowerCase();

                                    if (tempVal.equals("y") 
                                            || tempVal.equals("n")
                                            || tempVal.equals("yes")
                                            || tempVal.equals("no")) 
                                    {
                                        valOk = true;
                                    } else {
                                        valOk = false;
                                    }   
                                }

                                if (tempStr.equals("snmptrace") 
                                        || tempStr.equals("snmptimeouttracing")) 
                                {
                                    String tempVal = args[1].toLowerCase();

                                    if (tempVal.equals("on") || tempVal.equals("off")) 
                                    {
                                        valOk = true;
                                    } else {
                                        valOk = false;
                                    }
                                }    
                                if (valOk) 
                                {
                                    // The value is saved in the user group. A successful save also
                                    // notifies the callbacks registered for that key.
                                    int ret = setProperty(args[0], "user", args[1]);
                                    if (ret == 0) {
                                        output = rb.getString("saved");
                                    } else {
                                        output = rb.getString("errorSaving");
                                    }
                                } else {
                                    output =
                                            rb.getString("badValue") + " " + rb.getString("valid1");
                                }

                            } 
                            else 
                            {
                                output = rb.getString("badProperty") + " " + rb.getString("valid");
                            }
                        }
                    }

                    else if (methodName.equals("get")) 
                    {
                        if (args.length != 1) 
                        {
                            output = rb.getString("invalid");
                        } else {
                            String temp = getProperty(args[0], "user");
                            // An unknown key yields null, which string concatenation prints as
                            // "null".
                            output = new String(rb.getString("gotOk") + temp);
                        }
                    }

                    else if (methodName.equals("display")) 
                    {
                        try 
                        {
                            int twocolumns[] =
                            { 40, 20 };
                            String tempStr =
                                    null;
                            String twoColumnMessageString[] =
                            { null, null };
                            BlockFormatter fmt = new BlockFormatter();
                            output =
                                    rb.getString("header") + "\n" + rb.getString("header1") + "\n"
                                            + "\n" + rb.getString("displayHeader") + "\n";

                            Enumeration enumeration;
                            // Keys appear in hash-table order, not in file order.
                            enumeration = userProps.keys();
                            while (enumeration.hasMoreElements()) 
                            {
                                tempStr =
                                        enumeration.nextElement().toString();
                                twoColumnMessageString[0] = tempStr;
                                twoColumnMessageString[1] = userProps.getProperty(tempStr);
                                output += fmt.format(twoColumnMessageString, twocolumns);
                            }
                        } 
                        catch (Exception e) 
                        {
                            if (traceLogger.isLogging())
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this,
                                        "dispatch(display)", e);
                        }
                    }

                    else if (methodName.equals("setpw") || methodName.equals("setsinglepw")) 
                    {
                        output = setPassword(methodName, args);
                    } 
                    else if (methodName.equals("setsnmpdefaults")) 
                    {                
                        // All eight writes are attempted even if one fails. Each returns 0 or -1,
                        // so any failure makes the sum nonzero. Every write rewrites
                        // user.properties and fires its own callbacks.
                        int ret = setProperty("SnmpTimeoutTracing", "user", "OFF");
                        ret += setProperty("SnmpTrace", "user", "OFF");
                        ret += setProperty("SnmpRetryCount", "user", "3");
                        ret += setProperty("SnmpInitialTimeout", "user", "1000");
                        ret += setProperty("PerformSwitchPing", "user", "NO"); 
                        ret += setProperty("ITSANMCapabilityScanRetryCount", "user", "1");
                        ret += setProperty("ITSANMQueryRetryCount", "user", "2");
                        ret += setProperty("ITSANMRetryDelay", "user", "100");    
                        if (ret == 0) 
                        {
                            output = rb.getString("saved");
                        } else {
                            output = rb.getString("errorSaving");
                        }
                    } 
                    else 
                    {
                        output = rb.getString("badCommand");
                    }
                }

                else 
                {
                    output = rb.getString("notManager");
                }
                if (traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, this, "disptach", "exited");
                }
            }
        return output;
    }

    /**
     * Processes the Setup parameters and sets the variables
     */
    public void processSetupParms() {
    }

    /**
     * Processes the User parameters and sets the variables
     */
    public void processUserParms() {
    }

    /**
     * Processes the Internal parameters and sets the variables
     */
    public void processInternalParms() 
    {
    }

    /**
     * Reads the database parameters into the connection pool parms and starts
     * the cloudscape server.
     */
    public void processDBParms() 
    {
        String thisMethod = "processDBParms";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }

        int poolMin;

        try {
            // A missing or non-numeric value falls back to 2 here, and to 10 for the maximum
            // below.
            poolMin =
                    Integer.parseInt(dbProps.getProperty("tivoli.sanmgmt.jdbc.conpool.min", "2"));
        } catch (Exception e) {
            poolMin = 2;
        }
        dbPoolParms.setPoolMin(poolMin);

        int poolMax;
        try {
            poolMax =
                    Integer.parseInt(dbProps.getProperty("tivoli.sanmgmt.jdbc.conpool.max", "10"));
        } catch (Exception e) {
            poolMax = 10;
        }
        dbPoolParms.setPoolMax(poolMax);

        // tivoli.sanmgmt.jdbc.database is required, because the DB2 test below calls a method on
        // dbType; startup does not call this without it.
        String dbType =
                dbProps.getProperty("tivoli.sanmgmt.jdbc.database");
        dbPoolParms.setDbType(dbType);

        String cldPort =
                dbProps.getProperty("tivoli.sanmgmt.jdbc.cldServerPort");
        // The server is started just after this, with dbType and cldPort as read. cldPort is null
        // when its key is absent.
        dbPoolParms.setCldPort(cldPort);
                
        // start the cloudscape server
        Database.startCldServer(dbType, cldPort, isManager);

        String netDriver =
                dbProps.getProperty("tivoli.sanmgmt.jdbc.dbDriver");
        dbPoolParms.setDriver(netDriver);

        String tempUrl =
                dbProps.getProperty("tivoli.sanmgmt.jdbc.dbURL");
        dbPoolParms.setUrl(tempUrl);
        
        boolean linux = false;
        String osName = System.getProperty("os.name");
        traceLogger.text(IRecordType.TYPE_INFO, this, thisMethod, osName);

        // Any os.name starting with "linux", in any case, counts as Linux. Only DB2 on a non-Linux
        // system gets the separate app driver and app URL; every other setup reuses the network
        // driver and URL.
        if (osName.toLowerCase().startsWith("linux")) 
        {
            linux = true;
            traceLogger.text(IRecordType.TYPE_INFO, this, thisMethod, "Linux Fabric Manager");
        } 
        else 
            traceLogger.text(IRecordType.TYPE_INFO, this, thisMethod, "Win or AIX Fabric Manager");

        // DB2 outside Linux uses the DB2 app driver
        if (dbType.equalsIgnoreCase("db2") && !linux) 
        {
            dbPoolParms.setAppDriver("COM.ibm.db2.jdbc.app.DB2Driver");
            // Offset 17 is where "app" begins in "COM.ibm.db2.jdbc.app.DB2Driver". A configured
            // driver of that form keeps its URL unchanged, and any other driver has its URL
            // rewritten below.
            if (dbPoolParms.getDriver().regionMatches(17, "app", 0, 3)) 
            {
                dbPoolParms.setAppUrl(tempUrl);
            }  
            else 
            {
                int lastIndex = tempUrl.lastIndexOf(":");
                int lastIndex1 = tempUrl.lastIndexOf("/");
                String appUrl =
                        tempUrl.substring(0, lastIndex + 1) + tempUrl.substring(lastIndex1 + 1);
                dbPoolParms.setAppUrl(appUrl);
            }
        }
        else {
            dbPoolParms.setAppDriver(netDriver);
            dbPoolParms.setAppUrl(tempUrl);
        }

        dbPoolParms.setUser(dbProps.getProperty("tivoli.sanmgmt.jdbc.dbUser"));
        dbPoolParms.setSchema(dbProps.getProperty("tivoli.sanmgmt.jdbc.dbSchema"));

        // decrypt password
        String password = null;
        // The file holds the encrypted password. If decryption fails, the pool gets null, the
        // error is logged, and startup carries on.
        String temp = dbProps.getProperty("tivoli.sanmgmt.jdbc.dbPassword");
        try {
            password = SRMCrypto.decrypt(temp);
        } catch (Exception e) {
            messageLogger.message(IRecordType.TYPE_ERR, this.getClass().getName(), thisMethod,
                    "DBParms_errorDecryptingPassword");
            messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, thisMethod, e);
        }
        dbPoolParms.setPassword(password);

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exiting");
        }
    }

    /**
     * Flushes the properties file.
     *  
     */
    public int flush(Properties props, String fn) 
    {
        // Writes all of props to propBaseFn + fn, replacing the whole file. Returns -1 on an I/O
        // failure. propBaseFn must already have been set by startup.
        int ret = 0;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(propBaseFn + fn);
            props.store(out, "Saved file");
        } catch (IOException ioe) {
            messageLogger.message(IRecordType.TYPE_ERR, this.getClass().getName(), "flush",
                    "DBParms_errorSavingProperties", propBaseFn + fn);
            messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "flush", ioe);
            ret = -1;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {
                    messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "flush", ioe);
                }
            }
        }
        return ret;
    }

    /**
     * Get the statistics for this service Parameters: none
     * 
     * @return Statistics
     */
    public String getStats() {
        return statistics;
    }

    /**
     * Restore Method Name: restore
     * 
     * @return boolean success
     */
    public boolean restore() {
        boolean success = true;

        return success;
    }

    /**
     * Retrieve the description for this service Parameters: none
     * 
     * @return Description
     */
    public String getDescription() {
        return (description);
    }

    /**
     * SaveState Method Name: saveState
     * 
     * @return boolean success
     */
    public boolean saveState() {
        boolean success = true;

        return success;
    }

    /**
     * Retrieve the current status of the service
     * 
     * @return Current Status
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Remove Method Name: remove
     * 
     * @return boolean success
     */
    public boolean remove() {
        boolean success = true;

        return success;
    }

    /**
     * Returns the value of the named property in the given group
     * 
     * @param name  The name of the property to retrieve.
     * @param group  The group that the property belongs to.
     * 
     * @return propertyValue The value of the property, or null.
     */
    public String getProperty(String name, String group) {
        String thisMethod = "getProperty";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }

        String prop = null;

        // Find the actual key (in case different case is used) or keep the given name
        String propName = name;

        // Group names are case-sensitive and an unknown group returns null. Property names are
        // matched ignoring case.
        if (group.equals("user")) {
            propName = getPropertyName(userProps, name);
            prop = userProps.getProperty(propName);
        } else if (group.equals("setup")) {
            propName = getPropertyName(setupProps, name);
            prop = setupProps.getProperty(propName);
        } else if (group.equals("database")) {
            propName = getPropertyName(dbProps, name);
            prop = dbProps.getProperty(propName);
        }  
        else if (group.equals("internal")) {
            propName = getPropertyName(internalProps, name);
            prop = internalProps.getProperty(propName);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exiting");
        }
        return prop;
    }

    /**
     * Updates the properties file of the given group with the named property
     * and notifies the registered callbacks
     * 
     * @return ret Pass/Fail status code
     * 
     */
    public int setProperty(String name, String group, String value) {
        String thisMethod = "setProperty";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }

        // -2 marks an unknown group, for which nothing is written. Otherwise the result is
        // whatever flush returns.
        int ret = -1;
        String propName = name;
        if (group.equals("user")) {
            propName = getPropertyName(userProps, name);
            // The resolved name is used here so that "snmptrace" replaces an existing "SnmpTrace"
            // instead of adding a second key that differs only in case.
            userProps.put(propName, value);
            ret = flush(userProps, userFile);
        } else if (group.equals("setup")) {
            propName = getPropertyName(setupProps, name);
            setupProps.put(propName, value);
            ret = flush(setupProps, setupFile);
        } else if (group.equals("database")) {
            propName = getPropertyName(dbProps, name);
            dbProps.put(propName, value);
            ret = flush(dbProps, dbFile);
        } 
        else if (group.equals("internal")) {
            propName = getPropertyName(internalProps, name);
            internalProps.put(propName, value);
            ret = flush(internalProps, internalFile);
        }
        else {
            ret = -2;
        }

        // Callbacks fire only after the file has been written, and they use the key's stored case.
        // An exception thrown by a callback reaches the caller with the new value already saved.
        if (ret == 0) {
            notify(propName, group, value);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        return ret;
    }

    /**
     * find the actual key in the properties file (in case the user used the wrong case)
     * 
     * @return propName Actual property name
     * 
     */
    private String getPropertyName(Properties props, String name) {

        // Find the actual key (in case different case is used) or keep the given name
        String actualName = name;
        // The first key that is equal ignoring case wins. When nothing matches, the caller's name
        // is kept as given, so a new key takes that spelling.
        Enumeration e = props.propertyNames();
        while (e.hasMoreElements()) {
            String propName = (String) e.nextElement();
            if (propName.equalsIgnoreCase(name)) {
                actualName = propName;
                break;
            }
        }

        return actualName;

    }

    /**
     * Returns the keys for the requested properties group
     * 
     * @param group  The group of keys to retrieve.
     * 
     * 
     */
    public ArrayList getKeys(String group) {
        ArrayList array = new ArrayList();
        Properties props = null;
        Enumeration e = null;
        String thisMethod = "getKeys";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }

        // An unknown group returns an empty list. Keys come back in hash-table order.
        if (group.equals("user")) {
            props = userProps;
            e = userProps.keys();
        } else if (group.equals("setup")) {
            props = setupProps;
            e = setupProps.keys();
        } else if (group.equals("database")) {
            props = dbProps;
            e = dbProps.keys();
        } else if (group.equals("internal")) {
            props = internalProps;
            e = internalProps.keys();
        } else {
            return array;
        }

        int i = 0;
        while (e.hasMoreElements()) {
            String temp = (String) e.nextElement();
            array.add(i, temp);
            i++;
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        return array;
    }

    /**
     * Remove the key from the properties.
     * 
     * @param name  The property to remove.
     * @param group  The group that the property belongs to.
     *  
     */
    public int remove(String name, String group) {
        int ret = -1;
        String thisMethod = "remove";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }

        // Unlike setProperty, the name must match the stored key's exact case, and no callbacks
        // are notified. The file is rewritten even when nothing was removed.
        if (group.equals("user")) {
            userProps.remove(name);
            ret = flush(userProps, userFile);
        } else if (group.equals("setup")) {
            setupProps.remove(name);
            ret = flush(setupProps, setupFile);
        } else if (group.equals("database")) {
            dbProps.remove(name);
            ret = flush(dbProps, dbFile);
        } 
        else if (group.equals("internal")) {
            internalProps.remove(name);
            ret = flush(internalProps, internalFile);
        } 
        else {
            ret = -2;
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        return ret;
    }
    
    /**
     * Register a call back to be called when name has been changed by a user
     * 
     * @param name  The name of the property to register.
     * @param group  The group that the property to register belongs to.
     * @param callbackURL  URL used to bind the callback.
     * @param callbackClass  Class name to use at callback.
     *  
     */
    public int register(String name, String group, String callbackURL, String callbackClass) {
        String thisMethod = "register";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
        Vector tempVector = new Vector();
        String[] array = { callbackURL, callbackClass };
        // The key is the name and group joined by "?" and lowercased. For example, SnmpTrace in
        // user gives "snmptrace?user", which matches the key notify builds whatever case either
        // side uses.
        String key = (name + "?" + group).toLowerCase();
        // A URL and class pair that is already listed under this key is not added again, so
        // registering twice leaves a single entry.
        if (registerTable.containsKey(key)) {
            tempVector = (Vector) registerTable.get(key);
            boolean foundCallback = false;
            for (int i = 0; i < tempVector.size(); i++) {
                String[] tempArray = (String[]) tempVector.elementAt(i);
                if (tempArray[0].equals(callbackURL) && (tempArray[1].equals(callbackClass))) {
                    foundCallback = true;
                    break;
                }
            }
            if (foundCallback == false) {
                tempVector.addElement(array);
                registerTable.put(key, tempVector);
            }            
        } else {
            tempVector.addElement(array);
            registerTable.put(key, tempVector);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        return 0;
    }

    /**
     * Remove the callback from the registration table.
     * 
     * @param name  The name of the property to remove.
     * @param group  The group that the property to remove belongs to.
     * @param callbackURL  URL used to bind the callback.
     * @param callbackClass  Class name to use at callback.
     *  
     */
    public int deRegister(String name, String group, String callbackURL, String callbackClass) {
        String thisMethod = "deRegister";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
        Vector tempVector = new Vector();
        String key = (name + "?" + group).toLowerCase();
        int retCode = -1;

        if (registerTable.containsKey(key)) {
            tempVector = (Vector) registerTable.get(key);
            // Every matching entry is removed. The index is stepped back so the element that
            // shifted into slot i is checked as well. A list left empty is dropped from the table.
            for (int i = 0; i < tempVector.size(); i++) {
                String[] tempArray = (String[]) tempVector.elementAt(i);
                if (tempArray[0].equals(callbackURL) & tempArray[1].equals(callbackClass)) {
                    tempVector.removeElementAt(i);
                    if (tempVector.size() != 0) {
                        i--;
                    }
                }
            }
            // add the updated tempVector back in if there are elements left
            // otherwise remove all together
            if (tempVector.size() != 0) {
                registerTable.put(key, tempVector);
            } else {
                registerTable.remove(key);
            }
            // The result is 0 whenever the key was registered, even if no URL and class pair
            // matched.
            retCode = 0;
        } else {

            messageLogger.message(IRecordType.TYPE_ERR, this.getClass().getName(), thisMethod,
                    "DBParms_errorRemovingCallback", key);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        return retCode;
    }

    /**
     * Notifies all callbacks that a property value has change.
     * 
     * @param name  The name of the property that has changed.
     * @param group  The group that the property that has changed belongs to.
     * @param value  The new value of the property that has changed.
     *  
     */
    private boolean notify(String name, String group, String value) {
        String thisMethod = "notify";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, thisMethod, "entered");
        }
        String key = (name + "?" + group).toLowerCase();

        // Each callback is bound anew on every change through ServiceRegistry.
        if (registerTable.containsKey(key)) {
            Vector tempVector = (Vector) registerTable.get(key);
            ICallback icb;
            for (int i = 0; i < tempVector.size(); i++) {
                String[] tempArray = (String[]) tempVector.elementAt(i);
                icb = (ICallback) ServiceRegistry.bind(tempArray[0], tempArray[1],
                        ICallback.class);

                icb.propCallback(name, group, value);
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, thisMethod, "exited");
        }
        // Always returns true.
        return true;
    }

}
/* end ConfigService */
