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

/**
 * Command line client used to control the system event derby database with
 * "-testconn", "-backup", "-restore" or "-checkcondition". If ESSNI is running
 * the request is sent to it, otherwise it is executed on the local database.
 */
public class DerbyUtilityClient {
    /**
     * configLogger calls setUseParentHandlers(false), so records go only to the handlers added
     * there and never to the root console handler.
     */
    private static final Logger logger = Logger.getLogger(DerbyUtilityClient.class.getName());

    // Log file to output logging, in the NI log directory when one is set.
    private static final String LOG_FILE =
            System.getProperty("com.ibm.storage.ess.ni.logging.LogDir", "/var/essni/logs") + "/derbyUtility.log";

    // Actions that can be requested
    private static final String PARAM_TEST_CONNECTION = "-testconn";
    private static final String PARAM_BACKUP = "-backup";
    private static final String PARAM_RESTORE = "-restore";
    private static final String PARAM_CHECK_HEALTH = "-checkcondition";

    // Options
    private static final String OPT_BACKUP_PATH = "-path";
    private static final String OPT_RESTORE_FILES = "-files";

    // Tells the program to be verbose or not while it gets executed
    private static final String OPT_VERBOSE = "-v";

    // Number of actions supported
    private static final int TOTAL_ACTIONS = 4;
    // Parameters
    private static final String[] PARAMETERS = new String[TOTAL_ACTIONS];
    static {
        // The index of each entry is its action code. It must match the ACTION_* constants and the
        // first argument passed to NIDerbyUtilityPacket in buildPacket.
        PARAMETERS[0] = PARAM_TEST_CONNECTION;
        PARAMETERS[1] = PARAM_BACKUP;
        PARAMETERS[2] = PARAM_RESTORE;
        PARAMETERS[3] = PARAM_CHECK_HEALTH;
    }

    // Action values
    private static final int ACTION_TEST_CONNECTION = 0;
    private static final int ACTION_BACKUP = 1;
    private static final int ACTION_RESTORE = 2;
    private static final int ACTION_CHECK_HEALTH = 3;

    // Requested action
    private int REQUESTED_ACTION = -1;
    private String[] REQUESTED_ACTION_OPTIONS = null;

    /**
     * When true, log records are echoed to the console. The plain println status lines are then
     * skipped so nothing prints twice.
     */
    private boolean verb = false;

    /**
     * Sole constructor, Initialize logging.
     * 
     * @param verbose defines if the logging produces console output as well.
     */
    public DerbyUtilityClient(boolean verbose) {
        verb = verbose;
        configLogger();
    }

    /**
     * Returns the action requested by the user if valid.
     * 
     * @param args previously validated params by the user
     * @return -1 if parameter has errors or is not valid
     */
    private int getAction(String[] args) {
        // Each action name is matched case-insensitively anywhere in args. A name repeated, e.g.
        // "-backup -BACKUP", counts once. Two different actions, e.g. "-backup -restore", print
        // "-restore parameter is not compatable with -backup." and give -1.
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
                    return -1;
                } else {
                    action = act;
                }
            }
        }
        return action;
    }

    /**
     * This function validates the params passed by the user.
     * 
     * @param args parameter passed by user in client
     * @return returns true if a valid parameter was supplied(even if there's other
     *         invalid param).
     */
    private boolean validParams(String[] args) {
        // Only checks that at least one action name is present. Unknown extra arguments are not
        // rejected here.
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
            if (found) {
                valid = true;
                break;
            }
        }

        if (!valid) {
            System.out.println("Invalid parameter provided.");
            return false;
        }

        return true;
    }

    /**
     * Process the user request. If ESSNI is available the request is sent to it,
     * otherwise it is executed on the local derby database. The process exits with
     * 0 on success and 1 on failure.
     * 
     * @param requestedAction asked for by the user
     * @param options         validated-if any-, null if action does not require
     *                        them.
     */
    private void processRequest(int requestedAction, String[] options) {

        // Kept in fields because executeRequest and buildPacket read them instead of taking
        // parameters.
        REQUESTED_ACTION = requestedAction;
        REQUESTED_ACTION_OPTIONS = options;

        // Connect to ESSNI and check if it's running
        NIDerbyUtilityConnectionManager connManager = new NIDerbyUtilityConnectionManager();
        // A successful client socket is taken to mean ESSNI is running. Otherwise the database is
        // opened directly in this process.
        boolean isESSNIAvailable = connManager.createClientSocket();

        if (isESSNIAvailable) {

            // Skipped in verbose mode because the logger line below already reaches the console.
            if (!verb) {
                System.out.println("Re-using ESSNI embedded derby.");
                System.out.println("Executing request");
            }
            logger.info("Re-using ESSNI embedded derby.");
            logger.info("Executing request:" + REQUESTED_ACTION);

            buildSendAndProcessPacket(connManager);
        } else {
            if (!verb) {
                System.out.println("Connecting to derby locally.");
            }
            logger.info("Connecting to derby locally.");

            // Connect to the database locally
            NIDerbyUtilitySystemEventObjectDatabase seDerby = new NIDerbyUtilitySystemEventObjectDatabase();
            if (seDerby.openDB()) {
                if (!verb) {
                    System.out.println("Executing request");
                }
                logger.info("Executing request:" + REQUESTED_ACTION);

                NIDerbyUtilityResult result = executeRequest(seDerby);
                String niMessage = result.getNIMessage();

                // A result code of 0 means success. The process exit status mirrors it as 0 or 1,
                // so calling scripts can test it.
                if (result.getCode() == 0) {
                    if (!verb) {
                        System.out.println("Request ended successfully." + "\nResponse: " + niMessage);
                    }
                    logger.info("Request ended successfully. Response: " + niMessage);
                    // Close DB connection
                    seDerby.close();
                    System.exit(0);
                } else {
                    if (!verb) {
                        System.out.println("Request failed." + "\nResponse: " + niMessage);
                    }
                    logger.severe("Request failed. Response: " + niMessage);
                    // SQL details are logged only when present and non-empty.
                    if (result.getSQLMessage() != null && !result.getSQLMessage().isEmpty()) {
                        logger.severe("Got SQL Error Message: " + result.getSQLMessage());
                    }
                    if (result.getSQLState() != null && !result.getSQLState().isEmpty()) {
                        logger.severe("Got SQL Error State: " + result.getSQLState());
                    }
                    // Close DB connection
                    seDerby.close();
                    System.exit(1);
                }
            } else {
                if (!verb) {
                    System.out.println("Derby database unreachable");
                }
                logger.severe("Derby database unreachable");
                // openDB failed, so there is no connection to close before exiting.
                System.exit(1);
            }

        }
    }

    /**
     * Build the request packet to be sent to ESSNI and process the response.
     * 
     * @param connManager open connection to ESSNI
     */
    private void buildSendAndProcessPacket(NIDerbyUtilityConnectionManager connManager) {
        // Build the request packet
        NIDerbyUtilityPacket request = buildPacket();

        // buildPacket returns null only for an action code outside 0..3.
        if (request != null) {
            // Tell the server how many packets are to be expected this time, 1;
            logger.info("Telling server how many packets to expect");
            // Wire order: packet count first, then the packet, then one reply is read. The server
            // expects this sequence.
            connManager.writeNumberOfPacketsToExpect(1);

            // Send packet to ESSNI and expect a response packet back
            logger.info("Sending request: " + request);
            connManager.writePacket(request);
            logger.info("Waiting response");
            NIDerbyUtilityPacket response = connManager.readPacket();
            logger.info("Response received: " + response);

            // process response
            NIDerbyUtilityResultImpl result = (NIDerbyUtilityResultImpl) response.getResult();
            String niMessage = result.getNIMessage();
            if (response.getCode() == 0) {
                if (!verb) {
                    System.out.println("Request ended successfully." + "\nResponse: " + niMessage);
                }
                logger.info("Request ended successfully. Response: " + niMessage);
                // Close connection
                connManager.closeConnection();
                System.exit(0);
            } else {
                if (!verb) {
                    System.out.println("Request failed." + "\nResponse: " + niMessage);
                }
                logger.severe("Request failed. Response: " + niMessage);
                if (result.getSQLMessage() != null && !result.getSQLMessage().isEmpty()) {
                    logger.severe("Got SQL Error Message: " + result.getSQLMessage());
                }
                if (result.getSQLState() != null && !result.getSQLState().isEmpty()) {
                    logger.severe("Got SQL Error State: " + result.getSQLState());
                }
                // Close connection
                connManager.closeConnection();
                System.exit(1);
            }

        } else {
            logger.severe("Invalid request: " + REQUESTED_ACTION);
            // Close connection
            connManager.closeConnection();
            System.exit(1);
        }
    }

    /**
     * If executing locally this function will process the request sent to
     * local-embedded derby.
     * 
     * @param seDerby is the database where the query should be executed
     * @return The result of the user request by ACTION+OPTS
     */
    private NIDerbyUtilityResult executeRequest(NIDerbyUtilitySystemEventObjectDatabase seDerby) {
        NIDerbyUtilityResult result = null;
        switch (REQUESTED_ACTION) {
            case ACTION_TEST_CONNECTION:
                result = seDerby.testConnection();
                break;
            case ACTION_BACKUP:
                // Backup takes the single directory returned by getOptions. Restore passes every
                // file in command-line order.
                result = seDerby.backupDatabase(REQUESTED_ACTION_OPTIONS[0]);
                break;
            case ACTION_RESTORE:
                result = seDerby.restoreDatabase(Arrays.asList(REQUESTED_ACTION_OPTIONS));
                break;
            case ACTION_CHECK_HEALTH:
                result = seDerby.checkDatabaseHealth();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Build a packet of type NIDerbyUtilityPacket according to the user requested
     * action + opts.
     * 
     * @return packet ready to be sent to the server
     */
    private NIDerbyUtilityPacket buildPacket() {
        NIDerbyUtilityPacket request = null;
        switch (REQUESTED_ACTION) {
            case ACTION_TEST_CONNECTION:
                // The first argument is the action code, equal to the index in PARAMETERS. The
                // second is 0 for every action.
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
            default:
                break;
        }
        return request;
    }

    /**
     * Analise the action requested by user to determine if any options are
     * required.
     * 
     * @param requestedAction user request parameter
     * @return true if options are required
     */
    private boolean requireOptions(int requestedAction) {
        // Only backup and restore carry options. The other actions send no option array.
        switch (requestedAction) {
            case ACTION_BACKUP:
                return true;
            case ACTION_RESTORE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Parse options for the user request action
     * 
     * @param requestedAction action that requires options
     * @param args            arguments entered by the user
     * @return options in a string array, null if they are missing or invalid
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
                // The option and its value must be the last two arguments. For "-v -backup -path
                // /tmp", pos is 2 and 2 + 2 == 4 == length. "-backup -path /tmp -v" is rejected,
                // so -v must come first.
                if (found && pos + 2 == args.length) {
                    // Check pathname
                    String pathname = args[pos + 1];
                    File dir = new File(pathname);
                    // The directory must already exist when the arguments are parsed.
                    if (dir.exists() && dir.isDirectory()) {
                        String[] options = new String[1];
                        options[0] = pathname;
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
                if (found && pos + 2 == args.length) {
                    // Check pathname
                    String pathfiles = args[pos + 1];
                    String[] files = null;
                    // Drop files into an array
                    if (pathfiles.contains(",")) {
                        files = pathfiles.split(",");
                    } else {
                        files = new String[1];
                        files[0] = pathfiles;
                    }

                    // Verify each file
                    String[] options = new String[files.length];
                    int i = 0;
                    for (String fName : files) {
                        File f = new File(fName);
                        // Every listed file must exist as a regular file. The first one that does
                        // not aborts the whole request with null.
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
            default:
                break;
        }
        return null;
    }

    /**
     * @param args parameters entered by the user
     * 
     *             <br/>
     *             <br/>
     *             ##The options to invoke DerbyUtilityClient are:##<br/>
     *             <br/>
     *             java DerbyUtilityClient (-v) -testconn<br/>
     *             java DerbyUtilityClient (-v) -backup -path full_path<br/>
     *             java DerbyUtilityClient (-v) -restore -files full_path_file 1 or
     *             full_path_f1,full_path_f2,...,full_path_fn<br/>
     *             java DerbyUtilityClient (-v) -checkcondition<br/>
     * 
     */
    public static void main(String[] args) {

        // Tell derby utility client to be verbose or not
        boolean verbose = verbose(args);
        DerbyUtilityClient client = new DerbyUtilityClient(verbose);

        // Validate parameters and get the requested action
        int requestedAction = -1;
        // getAction runs only when validParams passed. The assignment inside the condition keeps
        // the chosen action.
        if (client.validParams(args) && (requestedAction = client.getAction(args)) != -1) {
            String[] options = null;
            boolean processRequest = false;
            if (client.requireOptions(requestedAction)) {
                options = client.getOptions(requestedAction, args);
                if (options != null) {
                    processRequest = true;
                }
            } else {
                processRequest = true;
            }
            if (processRequest) {
                client.processRequest(requestedAction, options);
            } else {
                // Option parsing already printed why it failed, so just exit with status 1.
                System.exit(1);
            }
        } else {
            // An error message was already printed by validParams or getAction.
            System.exit(1);
        }

    }

    /**
     * Function to verify the states of the arguments supplied by user. This
     * configures the logging behaviour.
     * 
     * @param args that will be used at runtime
     * @return true if the client should log activity to console as well as the file
     *         log
     */
    private static boolean verbose(String[] args) {
        // "-v" is recognised anywhere and in any case, but backup and restore need it before their
        // option.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase(DerbyUtilityClient.OPT_VERBOSE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Configure and determine logging behaviour. Master derbyUtility log in the NI log directory,
     * by default /var/essni/logs/derbyUtility.log<br/>
     */
    private void configLogger() {
        logger.setUseParentHandlers(false);
        Handler fileHandler = null;
        Handler consoleHandler = null;
        try {
            // Rotates over up to 5 files of 1024 * 1024 = 1048576 bytes each, appending across
            // runs. With no %g in the pattern, FileHandler adds a ".0"-style generation suffix to
            // the name.
            fileHandler = new FileHandler(LOG_FILE, 1024 * 1024, 5, true);
            fileHandler.setLevel(Level.ALL);
            LoggerFormatter formatter = new LoggerFormatter();
            fileHandler.setFormatter(formatter);
            logger.addHandler(fileHandler);

            // Created always but attached only in verbose mode.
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
     * The format of the log file.
     */
    public class LoggerFormatter extends Formatter {

        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");

        @Override
        public String format(LogRecord record) {

            // Each record takes two CRLF-terminated lines: a level tag with the source class and
            // method, then the timestamp and the raw message. SEVERE is tagged [ERROR]. Levels
            // other than INFO, WARNING and SEVERE are tagged [OTHER].
            if (record.getLevel() == Level.INFO) {
                return "[INFO]       " + record.getSourceClassName() + "." + record.getSourceMethodName() + "\r\n"
                        + createDateTimeLog() + "  " + record.getMessage() + "\r\n";
            } else if (record.getLevel() == Level.WARNING) {
                return "[WARNING]    " + record.getSourceClassName() + "." + record.getSourceMethodName() + "\r\n"
                        + createDateTimeLog() + "  " + record.getMessage() + "\r\n";
            } else if (record.getLevel() == Level.SEVERE) {
                return "[ERROR]      " + record.getSourceClassName() + "." + record.getSourceMethodName() + "\r\n"
                        + createDateTimeLog() + "  " + record.getMessage() + "\r\n";
            }

            return "[OTHER]      " + record.getSourceClassName() + "." + record.getSourceMethodName() + "\r\n"
                    + createDateTimeLog() + "  " + record.getMessage() + "\r\n";
        }

        private String createDateTimeLog() {
            // A leading space and the timestamp in brackets, formatted with the pattern above.
            return " [" + sdf.format(new Date()) + "]";
        }
    }

}
