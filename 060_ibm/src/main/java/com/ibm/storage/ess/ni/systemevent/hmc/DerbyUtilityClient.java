/*
 * Command-line tool that runs one maintenance action (connection test, backup, restore or health
 * check) against a Derby database. main reads the verbose flag and confirms that at least one
 * action flag is present. It then picks exactly one action and, for backup and restore, collects
 * the directory or file options before calling processRequest. processRequest stores the action
 * and options in instance fields, which buildPacket and executeRequest read afterwards. It first
 * tries a socket to a running ESSNI server and sends a single packet; if that fails it opens the
 * database locally, and every completed branch ends the JVM with System.exit.
 */
package com.ibm.storage.ess.ni.systemevent.hmc;

import com.ibm.storage.ess.ni.application.results.NIDerbyUtilityResult;
import com.ibm.storage.ess.ni.results.NIDerbyUtilityResultImpl;
import com.ibm.storage.ess.ni.security.NIDerbyUtilityConnectionManager;
import com.ibm.storage.ess.ni.security.common.NIDerbyUtilityPacket;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class DerbyUtilityClient {

    /**
     * Static logger shared by all instances; configLogger attaches its file and console handlers
     * when the constructor runs.
     */
    private static final Logger logger = Logger.getLogger(DerbyUtilityClient.class.getName());
    /**
     * With a count of 5 and no %g in this pattern, FileHandler appends a generation number after a
     * dot to rotate among five files.
     */
    private static final String LOG_FILE = "/var/essni/logs/derbyUtility.log";

    private static final String PARAM_TEST_CONNECTION = "-testconn";
    private static final String PARAM_BACKUP = "-backup";
    private static final String PARAM_RESTORE = "-restore";
    private static final String PARAM_CHECK_HEALTH = "-checkcondition";
    private static final String OPT_BACKUP_PATH = "-path";
    private static final String OPT_RESTORE_FILES = "-files";
    private static final String OPT_VERBOSE = "-v";

    /**
     * Each ACTION_ constant indexes PARAMETERS, so a flag's position in the array is the action
     * code that getAction returns.
     */
    private static final int TOTAL_ACTIONS = 4;

    private static final String[] PARAMETERS = new String[TOTAL_ACTIONS];

    /**
     * These codes equal the operation numbers that buildPacket puts in the request packet (0 to
     * 3).
     */
    private static final int ACTION_TEST_CONNECTION = 0;
    private static final int ACTION_BACKUP = 1;
    private static final int ACTION_RESTORE = 2;
    private static final int ACTION_CHECK_HEALTH = 3;

    static {
        PARAMETERS[ACTION_TEST_CONNECTION] = PARAM_TEST_CONNECTION;
        PARAMETERS[ACTION_BACKUP] = PARAM_BACKUP;
        PARAMETERS[ACTION_RESTORE] = PARAM_RESTORE;
        PARAMETERS[ACTION_CHECK_HEALTH] = PARAM_CHECK_HEALTH;
    }

    /**
     * Stays -1 until processRequest copies in the chosen action; buildPacket and executeRequest
     * depend on it being set first.
     */
    private int REQUESTED_ACTION = -1;
    private String[] REQUESTED_ACTION_OPTIONS = null;
    /**
     * When true, the plain System.out messages are skipped because the logger also writes to the
     * console.
     */
    private boolean verb = false;

    /**
     * Configuring the logger here can end the JVM if the log file cannot be opened.
     */
    public DerbyUtilityClient(boolean verb) {
        this.verb = verb;
        configLogger();
    }

    /**
     * Returns the index of the single action flag found, matched without regard to case, or -1.
     * Flags are checked in PARAMETERS order, so for "-restore -backup" act 1 matches first, then
     * act 2 prints "-restore parameter is not compatable with -backup." and -1 is returned. A flag
     * that is repeated counts only once.
     */
    private int getAction(String[] args) {
        int action = -1;

        for (int act = 0; act < PARAMETERS.length; act++) {
            String param = PARAMETERS[act];
            boolean found = false;
            for (String arg : args) {
                if (arg.equalsIgnoreCase(param)) {
                    found = true;
                    break;
                }
            }

            if (found) {
                if (action != -1) {
                    System.out.println(param + " parameter is not compatable with " + PARAMETERS[action] + ".");
                    action = -1;
                    break;
                } else {
                    action = act;
                }
            }
        }
        return action;
    }

    /**
     * True when at least one action flag appears anywhere in args; any other arguments are not
     * checked here.
     */
    private boolean validParams(String[] args) {
        boolean valid = false;
        for (int p = 0; p < PARAMETERS.length; p++) {
            String param = PARAMETERS[p];
            boolean found = false;
            for (String arg : args) {
                if (arg.equalsIgnoreCase(param)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                continue;
            }

            valid = true;
            break;
        }

        if (!valid) {
            System.out.println("Invalid parameter provided.");
            return false;
        }
        return true;
    }

    private void processRequest(int requestedAction, String[] options) {
        REQUESTED_ACTION = requestedAction;
        REQUESTED_ACTION_OPTIONS = options;

        NIDerbyUtilityConnectionManager connManager = new NIDerbyUtilityConnectionManager();
        // A successful socket means the ESSNI server is up and will run the action on its own
        // embedded database.
        boolean isESSNIAvailable = connManager.createClientSocket();

        if (isESSNIAvailable) {
            //ESSNI is available. Building a request packet
            if (!verb) {
                System.out.println("Re-using ESSNI embedded derby.");
                System.out.println("Executing request");
            }
            logger.info("Re-using ESSNI embedded derby.");
            logger.info("Executing request:" + REQUESTED_ACTION);

            // Every branch of this call ends in System.exit, so control never returns here.
            buildSendAndProcessPacket(connManager);
        } else {
            //Connecting to derby locally
            if (!verb) {
                System.out.println("Connecting to derby locally.");
            }
            logger.info("Connecting to derby locally.");
            // Fallback: the database is opened inside this process instead of through the server.
            NIDerbyUtilitySystemEventObjectDatabase seDerby = new NIDerbyUtilitySystemEventObjectDatabase();
            boolean success = seDerby.openDB();

            if (success) {
                if (!verb) {
                    System.out.println("Executing request");
                }
                logger.info("Executing request:" + REQUESTED_ACTION);
                NIDerbyUtilityResult result = executeRequest(seDerby);
                String niMessage = result.getNIMessage();

                // A code of 0 means success; any other value is a failure reported with its SQL
                // details.
                if (result.getCode() == 0) {
                    if (!verb) {
                        System.out.println("Request ended successfully.\nResponse: " + niMessage);
                    }
                    logger.info("Request ended successfully. " + "Response: " + niMessage);

                    //Close connection
                    seDerby.close();
                    System.exit(0);
                } else {
                    if (!verb) {
                        System.out.println("Request failed.\nResponse: " + niMessage + ", rc: " + result.getCode());
                    }
                    logger.severe("Request failed. " + "Response: " + niMessage + ", rc: " + result.getCode());
                    if (result.getSQLMessage() != null && !result.getSQLMessage().isEmpty()) {
                        logger.severe("Got SQL Error Message: " + result.getSQLMessage());
                    }
                    if (result.getSQLState() != null && !result.getSQLState().isEmpty()) {
                        logger.severe("Got SQL Error State: " + result.getSQLState());
                    }
                    //Close connection
                    seDerby.close();
                    // The result code becomes the exit status, except that 2 is reported as 1; for
                    // example rc 3 exits with 3 and rc 2 exits with 1.
                    if (result.getCode() != 2) {
                        System.exit(result.getCode());
                    } else {
                        System.exit(1);
                    }
                }
            } else {
                if (!verb) {
                    System.out.println("Derby database unreachable");
                }
                logger.severe("Derby database unreachable");
                System.exit(1);
            }

        }
    }

    /**
     * Follows the server exchange in order: announce the packet count, send the request, then
     * block until the reply arrives.
     */
    private void buildSendAndProcessPacket(NIDerbyUtilityConnectionManager connManager) {
        NIDerbyUtilityPacket request = buildPacket();
        NIDerbyUtilityPacket response;
        if (request != null) {
            logger.info("Telling server how many packets to expect");
            // Tells the server that exactly one request packet follows.
            connManager.writeNumberOfPacketsToExpect(1);

            logger.info("Sending request: " + request);
            connManager.writePacket(request);

            logger.info("Waiting response");
            response = connManager.readPacket();

            logger.info("Response received: " + response);
            // Assumes the server's result object is the concrete NIDerbyUtilityResultImpl type.
            NIDerbyUtilityResultImpl result = (NIDerbyUtilityResultImpl) response.getResult();
            String niMessage = result.getNIMessage();

            // Success is judged by the packet's code rather than the result's code, and every
            // failure exits with 1.
            if (response.getCode() == 0) {
                if (!verb) {
                    System.out.println("Request ended successfully.\nResponse: " + niMessage);
                }
                logger.info("Request ended successfully. " + "Response: " + niMessage);

                //Close connection
                connManager.closeConnection();
                System.exit(0);
            } else {
                if (!verb) {
                    System.out.println("Request failed.\nResponse: " + niMessage);
                }
                logger.severe("Request failed. " + "Response: " + niMessage);
                if (result.getSQLMessage() != null && !result.getSQLMessage().isEmpty()) {
                    logger.severe("Got SQL Error Message: " + result.getSQLMessage());
                }
                if (result.getSQLState() != null && !result.getSQLState().isEmpty()) {
                    logger.severe("Got SQL Error State: " + result.getSQLState());
                }

                //Close connection
                connManager.closeConnection();
                System.exit(1);
            }
        } else {
            // Reached only when REQUESTED_ACTION matches no case in buildPacket.
            logger.severe("Invalid request: " + REQUESTED_ACTION);
            //Close connection
            connManager.closeConnection();
            System.exit(1);
        }
    }

    /**
     * Runs the action directly on the local database. Backup passes only the first option, which
     * is the checked directory, while restore gets every file name as a list. Any other action
     * value leaves the result null.
     */
    private NIDerbyUtilityResult executeRequest(NIDerbyUtilitySystemEventObjectDatabase seDerby) {
        NIDerbyUtilityResult result = null;
        switch (REQUESTED_ACTION) {
            case ACTION_TEST_CONNECTION:
                result = seDerby.testConnection();
                break;
            case ACTION_BACKUP:
                result = seDerby.backupDatabase(REQUESTED_ACTION_OPTIONS[0]);
                break;
            case ACTION_RESTORE:
                result = seDerby.restoreDatabase(Arrays.asList(REQUESTED_ACTION_OPTIONS));
                break;
            case ACTION_CHECK_HEALTH:
                result = seDerby.checkDatabaseHealth();
                break;
        }
        return result;
    }

    /**
     * Builds the request with the action code as the operation number and 0 as the second
     * argument. Backup and restore also carry the option strings. An unmatched action returns
     * null, which the caller logs as an invalid request.
     */
    private NIDerbyUtilityPacket buildPacket() {
        NIDerbyUtilityPacket request = null;
        switch (REQUESTED_ACTION) {
            case ACTION_TEST_CONNECTION:
                request = new NIDerbyUtilityPacket(0, 0);
                break;
            case ACTION_BACKUP:
                request = new NIDerbyUtilityPacket(1, 0, REQUESTED_ACTION_OPTIONS);
                break;
            case ACTION_RESTORE:
                request = new NIDerbyUtilityPacket(2, 0, REQUESTED_ACTION_OPTIONS);
                break;
            case ACTION_CHECK_HEALTH:
                request = new NIDerbyUtilityPacket(3, 0);
                break;
        }

        return request;
    }

    /**
     * Only backup and restore need options; test connection matches no case and, like health
     * check, keeps false.
     */
    private boolean requireOptions(int requestedAction) {
        boolean option = false;
        switch (requestedAction) {
            case ACTION_BACKUP:
                option = true;
                break;
            case ACTION_RESTORE:
                option = true;
                break;
            case ACTION_CHECK_HEALTH:
                break;
        }

        return option;
    }

    /**
     * Reads the value that follows -path or -files. The option flag must be the second-to-last
     * argument: for "-backup -path /tmp", pos is 1 and 1 + 2 equals the length 3. If -v is placed
     * after the path, the test fails and the missing-path message is printed. Returns null on any
     * failure.
     */
    private String[] getOptions(int requestedAction, String[] args) {
        boolean found = false;
        int pos = 0;
        switch (requestedAction) {
            case ACTION_BACKUP:
                for (int i = 0; i < args.length; i++) {
                    if (args[i].equalsIgnoreCase(OPT_BACKUP_PATH)) {
                        found = true;
                        pos = i;
                        break;
                    }
                }

                if (found && (pos + 2 == args.length)) {
                    String pathname = args[pos + 1];
                    File dir = new File(pathname);
                    // A backup target must be an existing directory; a regular file or a missing
                    // path is rejected.
                    if (dir.exists() && dir.isDirectory()) {
                        String[] options = {pathname};
                        return options;
                    } else {
                        System.out.println("Invalid path " + pathname);
                    }
                } else {
                    System.out.println("Path is missing. Use " + OPT_BACKUP_PATH + " option and provide a valid path.");
                }
                break;
            case ACTION_RESTORE:
                for (int i = 0; i < args.length; i++) {
                    if (args[i].equalsIgnoreCase(OPT_RESTORE_FILES)) {
                        found = true;
                        pos = i;
                        break;
                    }
                }

                if (found && (pos + 2 == args.length)) {
                    String pathfiles = args[pos + 1];
                    String[] files = null;

                    // A comma-separated value is split into names: "a.bak,b.bak" gives two
                    // entries, and a value without a comma gives one.
                    if (pathfiles.contains(",")) {
                        files = pathfiles.split(",");
                    } else {
                        files = new String[]{pathfiles};
                    }
                    // Valid names are copied in their given order; the first name that is not an
                    // existing regular file stops the loop and returns null.
                    String[] options = new String[files.length];
                    int i = 0;
                    for (String fName : files) {
                        File f = new File(fName);
                        if (f.exists() && f.isFile()) {
                            options[i++] = fName;
                        } else {
                            System.out.println("Invalid file " + fName);
                            return null;
                        }
                    }
                    return options;
                } else {
                    System.out.println("File is missing. Use " + OPT_RESTORE_FILES + " option and provide a valid file.");
                }
                break;
        }

        // A null return makes main exit with status 1.
        return null;
    }

    /**
     * Static because the flag must be known before the constructor sets up console logging.
     */
    private static boolean verbose(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase(OPT_VERBOSE)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any parameter problem, whether no action flag, conflicting actions or missing or invalid
     * options, ends with exit status 1. Otherwise processRequest chooses the exit code.
     */
    public static void main(String[] args) {

        boolean verbose = verbose(args);
        DerbyUtilityClient client = new DerbyUtilityClient(verbose);
        int requestedAction = -1;

        if (client.validParams(args)) {
            requestedAction = client.getAction(args);
            if (requestedAction != -1) {
                String[] options = null;
                boolean processRequest = false;
                // Actions without options reach processRequest with options still null.
                if (client.requireOptions(requestedAction)) {
                    options = client.getOptions(requestedAction, args);
                    if (options != null) {
                        processRequest = true;
                    }
                } else {
                    processRequest = true;
                }

                if (!processRequest) {
                    System.exit(1);
                } else {
                    client.processRequest(requestedAction, options);
                }
            } else {
                System.exit(1);
            }
        } else {
            System.exit(1);
        }
    }

    private void configLogger() {

        //Disable handlers of parent loggers
        logger.setUseParentHandlers(false);

        Handler fileHandler = null;
        Handler consoleHandler = null;

        try {
            // Each log file holds up to 1048576 bytes, five files rotate, and true appends to
            // existing content rather than truncating it.
            fileHandler = new FileHandler(LOG_FILE, 1048576, 5, true);
            fileHandler.setLevel(Level.ALL);
            LoggerFormatter formatter = new LoggerFormatter();
            fileHandler.setFormatter(formatter);

            logger.addHandler(fileHandler);

            // The console handler is created every time but only attached in verbose mode.
            consoleHandler = new ConsoleHandler();
            if (verb) {
                consoleHandler.setLevel(Level.ALL);
                consoleHandler.setFormatter(formatter);
                logger.addHandler(consoleHandler);
            }

            logger.setLevel(Level.ALL);

            logger.info("Configuration done.");
        } catch (SecurityException e) {
            e.printStackTrace();
            System.exit(1);
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Inner class that formats each record as two lines ended by CRLF: a level tag with the source
     * class and method, then the timestamp and message.
     */
    public class LoggerFormatter extends Formatter {

        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");

        public LoggerFormatter() {
            super();
        }

        @Override
        public String format(LogRecord record) {
            // Levels are compared by identity; SEVERE is labelled [ERROR], and FINE or any other
            // level falls to [OTHER].
            if (record.getLevel() == Level.INFO) {
                return "[INFO]       " + record.getSourceClassName() + "." + record.getSourceMethodName() + "\r\n" + createDateTimeLog() + "  " + record.getMessage() + "\r\n";
            } else if (record.getLevel() == Level.WARNING) {
                return "[WARNING]    " + record.getSourceClassName() + "." + record.getSourceMethodName() + "\r\n" + createDateTimeLog() + "  " + record.getMessage() + "\r\n";
            } else if (record.getLevel() == Level.SEVERE) {
                return "[ERROR]      " + record.getSourceClassName() + "." + record.getSourceMethodName() + "\r\n" + createDateTimeLog() + "  " + record.getMessage() + "\r\n";
            } else {
                return "[OTHER]      " + record.getSourceClassName() + "." + record.getSourceMethodName() + "\r\n" + createDateTimeLog() + "  " + record.getMessage() + "\r\n";
            }
        }

        /**
         * Formats the current time as year/month/day hour:minute:second.millis inside brackets,
         * with a leading space.
         */
        private String createDateTimeLog() {
            return " [" + sdf.format(new Date()) + "]";
        }
    }

}
