package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIRCLBundle;
import com.ibm.storage.ess.ni.application.resource.NIRCLCurrentLevel;
import com.ibm.storage.ess.ni.application.resource.NIRCLPreLoadLevel;
import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;
import com.ibm.storage.ess.ni.application.results.NIRCLBundleListQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLCurrentLevelQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLPreLoadLevelQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLProgressEntryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLRunAcquireActivationResult;
import com.ibm.storage.ess.ni.application.results.NIRCLRunActivationResult;
import com.ibm.storage.ess.ni.application.results.NIRCLRunCdaPreVerifyResult;
import com.ibm.storage.ess.ni.application.results.NIRemoteCodeLoadResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIRCLXMLFormatter;
import com.ibm.storage.ess.ni.resource.NIRCLBundleImpl;
import com.ibm.storage.ess.ni.resource.NIRCLCurrentLevelImpl;
import com.ibm.storage.ess.ni.resource.NIRCLPreLoadLevelImpl;
import com.ibm.storage.ess.ni.results.NIRCLBundleListQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIRCLCurrentLevelQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIRCLPreLoadLevelQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIRCLProgressEntryResultImpl;
import com.ibm.storage.ess.ni.results.NIRCLProgressResultImpl;
import com.ibm.storage.ess.ni.results.NIRCLRunAcquireActivationResultImpl;
import com.ibm.storage.ess.ni.results.NIRCLRunActivationResultImpl;
import com.ibm.storage.ess.ni.results.NIRCLRunCdaPreVerifyResultImpl;
import com.ibm.storage.ess.ni.results.NIRemoteCodeLoadResultImpl;
import com.ibm.storage.ess.ni.security.NIRemoteCodeLoadThread;
import com.ibm.storage.ess.ni.services.NIRemoteCodeLoadService;
import com.ibm.storage.ess.ni.util.NIRCLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Agent that runs the remote code load scripts of the HMC
 */
public class NIRemoteCodeLoadServiceAgent implements NIRemoteCodeLoadService {

    private static final Logger logger = NILoggerFactory.getLogger(NIRemoteCodeLoadServiceAgent.class);

    // Commands
    public static final String QUERY_CURRENT_LEVEL = "/opt/esshmc/bin/rsRCLTools.sh --queryCurrentLevel";
    public static final String QUERY_PRELOAD_LEVEL = "/opt/esshmc/bin/rsRCLTools.sh --queryPreloadLevel";
    public static final String QUERY_BUNDLE_LIST = "/opt/esshmc/bin/rsRCLTools.sh --queryBundleList";
    public static final String RUN_ACQUIRE_PRELOAD = "/opt/esshmc/bin/rsRCLTools.sh --runAcquirePreload";
    public static final String RUN_CDA_PRE_VERIFY = "/opt/esshmc/bin/rsRCLTools.sh --runCdaPreVerify";
    public static final String RUN_CODE_ACTIVATION = "/opt/esshmc/bin/rsRCLTools.sh --runCodeActivation";

    // Files
    public static final String RS_AUTO_RCL_PROGRESS = "/var/esshmc/log/rsAutoRCLProgress.xml";
    public static final String RS_PRE_VERIFY_LOG = "/var/esshmc/log/rsAutoRCLPreVerify.log";
    public static final String RS_HEALT_CHECK_ALIVE = "/opt/essni/etc/health_check_in_progress";
    public static final String RS_ACTIVATION_PROGRESS = "/extra/AutoRCL/cda_auto_rcl_code_activation_in_progress";
    public static final String RS_ACQUIRE_PRELOAD_PROGRESS = "/extra/AutoRCL/cda_auto_rcl_acquire_preload_in_progress";

    // Parameters to find the recommended bundle and to parse the download date
    public static final String BUNDLE_LIST_PARAM_RECOMMENDED = "(Recommended)";
    public static final String REGEX = "on (\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}) ";
    /**
     * Must fit the text captured by REGEX group 1.
     */
    public static final String PATTERN = "yyyy-MM-dd HH:mm";

    // Variables needed to define responses
    public static final int RESPONSE_SUCCESSFULL = 0;
    /**
     * PRELOAD_LEVEL_IS_NONE is a line count. The constants after it are indices into the response
     * lines, so CURRENT_LEVEL, NONE and PRELOAD_LEVEL all point at the first line.
     */
    public static final int PRELOAD_LEVEL_IS_NONE = 1;
    public static final int CURRENT_LEVEL = 0;
    public static final int NONE = 0;
    public static final int PRELOAD_LEVEL = 0;
    public static final int DOWNLOAD = 1;
    public static final int EXPIRE = 2;
    public static final int PRELOAD_LEVEL_INFO = 3;

    /**
     * Singleton for the IBM Remote Code Load Service
     */
    private static NIRemoteCodeLoadServiceAgent remoteCodeLoadServiceAgent = null;
    /**
     * Holds the last progress thread started by this agent; null until the first start.
     */
    private NIRemoteCodeLoadThread remoteCodeLoadThread;

    private NIRemoteCodeLoadServiceAgent() {
    }

    /**
     * Lazily creates the single agent; the second null check under the class lock keeps two
     * threads from each creating one.
     */
    public static NIRemoteCodeLoadServiceAgent getInstance() {
        if (remoteCodeLoadServiceAgent == null) {
            synchronized (NIRemoteCodeLoadServiceAgent.class) {
                if (remoteCodeLoadServiceAgent == null) {
                    remoteCodeLoadServiceAgent = new NIRemoteCodeLoadServiceAgent();
                }
            }
        }
        return remoteCodeLoadServiceAgent;
    }

    /**
     * Method used to run the script that queries the current code level.
     * 
     * @return NIRCLCurrentLevelQueryResult with the current code level
     */
    @Override
    public NIRCLCurrentLevelQueryResult queryCurrentLevel()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {

        // Default result: success with no level attached.
        NIRCLCurrentLevelQueryResult result = new NIRCLCurrentLevelQueryResultImpl(true, RESPONSE_SUCCESSFULL);

        List<String> response = execQueryCommand(QUERY_CURRENT_LEVEL);

        if (response == null || response.isEmpty()) {
            result = new NIRCLCurrentLevelQueryResultImpl(false, -1099687424L);
            return result;
        }

        // Only the first non-blank line is used as the level. An empty response, which is what
        // execQueryCommand returns when the script fails, is reported as a failure above.
        if (response.size() >= 1) {
            // Response should have only one line - the CDA code level
            NIRCLCurrentLevel currentLevel = new NIRCLCurrentLevelImpl(response.get(CURRENT_LEVEL));
            logger.debug_general("query current Level =" + response.get(CURRENT_LEVEL));
            result = new NIRCLCurrentLevelQueryResultImpl(true, RESPONSE_SUCCESSFULL, currentLevel);
        }

        return result;

    }

    /**
     * Method used to run the script that queries the preload level.
     * 
     * @return NIRCLPreLoadLevelQueryResult Object with the preload data
     */
    @Override
    public NIRCLPreLoadLevelQueryResult queryPreLoadLevel()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        NIRCLPreLoadLevelQueryResult result = null;
        NIRCLPreLoadLevel preLoadLevel = null;

        List<String> response = execQueryCommand(QUERY_PRELOAD_LEVEL);
        if (response == null) {
            result = new NIRCLPreLoadLevelQueryResultImpl(false, -1099687423L);
            return result;
        }

        // Response lines: preload level, download, expire
        if (response.size() == PRELOAD_LEVEL_IS_NONE) {
            // If there is not preload level, then just an string is giving.
            preLoadLevel = new NIRCLPreLoadLevelImpl(response.get(PRELOAD_LEVEL));
            logger.debug_general("query preload level:" + response.get(PRELOAD_LEVEL));
            result = new NIRCLPreLoadLevelQueryResultImpl(true, RESPONSE_SUCCESSFULL, preLoadLevel);
        } else if (response.size() >= 3) {
            Date downloadDate = formatDateDownload(response.get(DOWNLOAD));
            // A download line with no date matching REGEX also ends up here, as failure with code
            // 2.
            if (downloadDate == null) {
                result = new NIRCLPreLoadLevelQueryResultImpl(false, 2L);
                logger.error("The download date is null.");
            } else {
                preLoadLevel = new NIRCLPreLoadLevelImpl(response.get(PRELOAD_LEVEL), downloadDate,
                        response.get(EXPIRE));
                logger.debug_general("query preload level:" + response.get(PRELOAD_LEVEL) + ", download:"
                        + response.get(DOWNLOAD) + ", expire:" + response.get(EXPIRE));
                result = new NIRCLPreLoadLevelQueryResultImpl(true, RESPONSE_SUCCESSFULL, preLoadLevel);
            }

        } else {
            logger.error("The response of query preload Level is unexpected.");
            result = new NIRCLPreLoadLevelQueryResultImpl(false, -1099687423L);
        }

        return result;
    }

    /**
     * Method used to query the list of available bundles
     * 
     * @return NIRCLBundleListQueryResult with the list of bundles
     */
    @Override
    public NIRCLBundleListQueryResult queryBundleList()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        NIRCLBundleListQueryResult result = null;
        List<NIRCLBundle> bundleList = new ArrayList<NIRCLBundle>();
        // The map always holds exactly one entry, keyed by the script's success, so
        // containsKey(true) recovers the flag and the same key fetches the lines.
        HashMap<Boolean, List<String>> resultBundleList = execQueryBundleList(QUERY_BUNDLE_LIST);
        boolean success = resultBundleList.containsKey(true);
        List<String> response = resultBundleList.get(success);
        // On failure the output lines still go into the result, so the caller gets the script's
        // messages; after an IOException or interrupt the list may be empty or partial.
        if (!success) {
            result = new NIRCLBundleListQueryResultImpl(response, false, -1099687422L);
            return result;
        }

        for (String line : response) {
            NIRCLBundle bundle = null;
            if (line.contains(BUNDLE_LIST_PARAM_RECOMMENDED)) {
                // A recommended line keeps only its first space-separated token as the bundle
                // name, dropping the BUNDLE_LIST_PARAM_RECOMMENDED marker: "B1 (Recommended)"
                // gives "B1". Other lines are taken whole.
                String[] values = line.split(" ");
                bundle = new NIRCLBundleImpl(values[0], true);
            } else {
                bundle = new NIRCLBundleImpl(line, false);
            }
            bundleList.add(bundle);
        }
        result = new NIRCLBundleListQueryResultImpl(true, RESPONSE_SUCCESSFULL, bundleList);
        return result;
    }

    /**
     * Method used query the rsAutoRCLProgress.xml file which shows the progress and status of the acquire preload
     * 
     * @return NIRCLProgressEntryResult containing the array of entries and continueOnFailure
     */
    @Override
    public NIRCLProgressEntryResult queryRCLAcquirePreloadProgress()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        NIRCLProgressEntryResult result = null;
        List<NIRCLProgressEntry> entries = new ArrayList<NIRCLProgressEntry>();

        File XMLFile = new File(RS_AUTO_RCL_PROGRESS);
        // The progress file's presence is taken to mean the operation is running. Acquire and
        // activation read the same file, so its content does not tell which operation wrote it.
        if (XMLFile.exists()) {
            NIRCLXMLFormatter formatter = new NIRCLXMLFormatter();

            // Turns rsAutoRCLProgress.xml into a list of entries
            entries = formatter.readXML(XMLFile);
            logger.debug_general("runAcquirePreload in progress.");
            result = new NIRCLProgressEntryResultImpl(true, RESPONSE_SUCCESSFULL, entries);

        } else {
            logger.debug_general("runAcquirePreloadnot not in progress.");
            result = new NIRCLProgressEntryResultImpl(false, -1099687417L);
        }
        return result;
    }

    /**
     * Method used query the rsAutoRCLProgress.xml file which shows the progress and status of the code activation.
     * 
     * @return NIRCLProgressEntryResult containing a list of entries and a continueOnFailure
     */
    @Override
    public NIRCLProgressEntryResult queryRCLCodeActivationProgress()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {

        NIRCLProgressEntryResult result = null;
        List<NIRCLProgressEntry> entries = new ArrayList<NIRCLProgressEntry>();

        File XMLFile = new File(RS_AUTO_RCL_PROGRESS);
        // Same file and same test as queryRCLAcquirePreloadProgress; only the log text and the
        // failure code differ.
        if (XMLFile.exists()) {
            NIRCLXMLFormatter formatter = new NIRCLXMLFormatter();

            // Turns rsAutoRCLProgress.xml into a list of entries
            entries = formatter.readXML(XMLFile);
            logger.debug_general("runCodeActivation in progress.");
            result = new NIRCLProgressEntryResultImpl(true, RESPONSE_SUCCESSFULL, entries);

        } else {
            logger.debug_general("runCodeActivation not in progress.");
            result = new NIRCLProgressEntryResultImpl(false, -1099687418L);
        }

        return result;
    }

    /**
     * Method used to acquire the preload
     * 
     * @return NIRCLRunAcquireActivationResult containing success and responseCode
     */
    @Override
    public NIRCLRunAcquireActivationResult runAcquirePreload(String bundle)
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        NIRCLRunAcquireActivationResult result = null;

        logger.debug_general("Executing runAcquirePreload for bundle: " + bundle);
        int response = execActionCommand(RUN_ACQUIRE_PRELOAD, bundle);

        if (response != RESPONSE_SUCCESSFULL) {
            logger.error("runAcquirePreload failed for bundle:" + bundle + ", rc:" + response);
            result = new NIRCLRunAcquireActivationResultImpl(false,
                    -1099687419L);
            return result;
        }

        // The progress thread starts only after the script returns 0. It replaces the reference to
        // any earlier thread, which keeps running untracked.
        remoteCodeLoadThread = new NIRemoteCodeLoadThread(NIRCLUtil.RCLTypeRun.ACQUIRE, bundle);
        remoteCodeLoadThread.start();

        result = new NIRCLRunAcquireActivationResultImpl(true, RESPONSE_SUCCESSFULL);
        return result;
    }

    /**
     * Method used to run cda pre verify
     * 
     * @return NIRCLRunCdaPreVerifyResult with the file that contains the information about the actions that it took
     */
    @Override
    public NIRCLRunCdaPreVerifyResult runCdaPreVerify()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        NIRCLRunCdaPreVerifyResult result = new NIRCLRunCdaPreVerifyResultImpl(false, RESPONSE_SUCCESSFULL);
        // The marker file serves two purposes: it blocks a second pre-verify while one runs, and
        // isHealthCheckAlive reports it. If the file already exists, the method returns the
        // initial result: failure with code 0.
        File touchFile = new File(RS_HEALT_CHECK_ALIVE);
        // Avoid multiple run pre verify
        if (!touchFile.exists()) {
            boolean created = false;
            try {
                created = touchFile.createNewFile();
                if (!created) {
                    return result;
                }
                logger.debug_general("Executing runCdaPreVerify");
                int response = execActionCommand(RUN_CDA_PRE_VERIFY);
                File verifyLog = new File(RS_PRE_VERIFY_LOG);
                byte[] fileContent = null;
                // Get output log and send it to the client
                if (verifyLog.exists()) {
                    fileContent = Files.readAllBytes(verifyLog.toPath());
                }
                if (response != RESPONSE_SUCCESSFULL) {
                    logger.error("runCdaPreVerify failed, rc:" + response);
                    result = new NIRCLRunCdaPreVerifyResultImpl(false,
                            -1099687421L, fileContent);
                    return result;
                }
                result = new NIRCLRunCdaPreVerifyResultImpl(true, RESPONSE_SUCCESSFULL, fileContent);
            } catch (IOException e) {
                logger.error("runCdaPreVerify failed");
                logger.throwable(e);
                result = new NIRCLRunCdaPreVerifyResultImpl(false, -1099687421L);
            } finally {
                if (created && touchFile.exists()) {
                    touchFile.delete();
                }
            }
        }
        return result;
    }

    /**
     * Method used to activate the code load
     * 
     * @return NIRCLRunActivationResult with the success of command and the responseCode
     */
    @Override
    public NIRCLRunActivationResult runCodeActivation(String bundle)
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        NIRCLRunActivationResult result = new NIRCLRunActivationResultImpl(false, RESPONSE_SUCCESSFULL);

        logger.debug_general("Executing runCodeActivation for bundle: " + bundle);
        int response = execActionCommand(RUN_CODE_ACTIVATION, bundle);

        if (response != RESPONSE_SUCCESSFULL) {
            logger.error("runCodeActivation failed");
            result = new NIRCLRunActivationResultImpl(false, -1099687420L);
            return result;
        }

        // Create thread to query the progress during activation
        remoteCodeLoadThread = new NIRemoteCodeLoadThread(NIRCLUtil.RCLTypeRun.ACTIVATE, bundle);
        remoteCodeLoadThread.start();

        result = new NIRCLRunActivationResultImpl(true, RESPONSE_SUCCESSFULL);
        return result;
    }

    /**
     * Method used to check whether the acquire preload is in progress
     * 
     * @throws NIUnsupportedException:
     * @throws NIUnauthorizedServerException
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * 
     * @return NIRemoteCodeLoadResult with the success of command and reason
     */
    @Override
    public NIRemoteCodeLoadResult isAcquirePreloadAlive()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {

        NIRemoteCodeLoadResult result = new NIRemoteCodeLoadResultImpl(false, 1L);

        File touchFile = new File(RS_ACQUIRE_PRELOAD_PROGRESS);
        // Only the marker file's existence is checked; when it is absent, the result is failure
        // with code 2.
        if (touchFile.exists()) {
            result = new NIRCLProgressResultImpl(true, RESPONSE_SUCCESSFULL);
            logger.debug_general("runAcquirePreload in progress.");
        } else {
            logger.debug_general("runAcquirePreload not in progress.");
            result = new NIRCLProgressResultImpl(false, 2L);
        }
        return result;
    }

    /**
     * Method used to check whether the code activation is in progress
     * 
     * @throws NIUnsupportedException:
     * @throws NIUnauthorizedServerException
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * 
     * @return NIRemoteCodeLoadResult with the success of command and reason
     */
    @Override
    public NIRemoteCodeLoadResult isCodeActivationAlive()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        NIRemoteCodeLoadResult result = new NIRemoteCodeLoadResultImpl(false, 1L);

        File touchFile = new File(RS_ACTIVATION_PROGRESS);
        if (touchFile.exists()) {
            result = new NIRCLProgressResultImpl(true, RESPONSE_SUCCESSFULL);
            logger.debug_general("runCodeActivation in progress.");
        } else {
            logger.debug_general("runCodeActivation not in progress.");
            result = new NIRCLProgressResultImpl(false, 2L);
        }
        return result;
    }

    /**
     * Method used to check whether the health check is in progress
     * 
     * @throws NIUnsupportedException:
     * @throws NIUnauthorizedServerException
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * 
     * @return NIRemoteCodeLoadResult with the success of command and reason
     */
    @Override
    public NIRemoteCodeLoadResult isHealthCheckAlive()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        NIRemoteCodeLoadResult result = null;
        File archivo = new File(RS_HEALT_CHECK_ALIVE);
        // This is the marker that runCdaPreVerify creates and deletes, so this is true while a
        // pre-verify holds it.
        if (archivo.exists()) {
            logger.debug_general("runCdaPreVerify in progress.");
            result = new NIRemoteCodeLoadResultImpl(true, RESPONSE_SUCCESSFULL);
        } else {
            logger.debug_general("runCdaPreVerify not in progress.");
            result = new NIRemoteCodeLoadResultImpl(false, 2L);
        } 
        return result;
    }

    /**
     * Method used to run the command queryBundleList, keeping the output lines even when the command fails
     * 
     * @param comand: Command that is going to be executed
     * 
     * @throws NIServerException
     * 
     * @return HashMap<Boolean, List<String>> with the success of the command and the response lines
     */
    private HashMap<Boolean, List<String>> execQueryBundleList(String comand) throws NIServerException {
        HashMap<Boolean, List<String>> result = new HashMap<Boolean, List<String>>();
        List<String> response = new ArrayList<String>();
        Process p = null;
        BufferedReader br = null;

        try {
            logger.debug_general("Executing : " + comand);
            p = Runtime.getRuntime().exec(comand);
            logger.debug_general(comand + " completed");
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = br.readLine();
            logger.debug_general("First line returned: " + line);
            p.waitFor();

            Boolean success;
            if (p.exitValue() != RESPONSE_SUCCESSFULL) {
                success = false;
                logger.error(comand + " failed with return code: " + p.exitValue());
            } else {
                success = true;
            }
            logger.error(" success is " + success);

            // Lines are kept whatever the exit code. Each line is trimmed, and blank lines are
            // dropped.
            while (line != null) {
                if (!line.trim().equals("")) {
                    response.add(line.trim());
                }
                line = br.readLine();
            }
            result.put(success, response);
            logger.debug_general("RAS response : " + Arrays.toString(response.toArray()));
        } catch (IOException e) {
            logger.error("Failed to execute query:" + comand);
            logger.throwable(e);
            result.put(false, response);
        } catch (InterruptedException e) {
            logger.error("Failed to execute query:" + comand);
            logger.throwable(e);
            result.put(false, response);
        }

        return result;

    }

    /**
     * Method used to run the query command
     * 
     * @param comand: Command that is going to be executed
     * 
     * @throws NIServerException
     * 
     * @return List<String> with the response
     */
    private List<String> execQueryCommand(String comand) throws NIServerException {
        List<String> response = new ArrayList<String>();
        Process p = null;
        BufferedReader br = null;

        try {
            logger.debug_general("Executing : " + comand);
            p = Runtime.getRuntime().exec(comand);
            logger.debug_general(comand + " completed");
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = br.readLine();
            logger.debug_general("First line returned: " + line);
            p.waitFor();

            // On a nonzero exit the output is discarded and the list stays empty.
            if (p.exitValue() != RESPONSE_SUCCESSFULL) {
                logger.error(comand + " failed with return code: " + p.exitValue());
            } else {
                while (line != null) {
                    if (!line.trim().equals("")) {
                        response.add(line.trim());
                    }
                    line = br.readLine();
                }
                logger.debug_general("RAS response : " + Arrays.toString(response.toArray()));
            }
        } catch (IOException e) {
            logger.error("Failed to execute query:" + comand);
            logger.throwable(e);
        } catch (InterruptedException e) {
            logger.error("Failed to execute query:" + comand);
            logger.throwable(e);
        }

        // Never null. Failure, interruption or no output all give an empty or partial list.
        return response;
    }

    /**
     * Method used to run the action command
     * 
     * @param comand: Command that is going to be executed
     * 
     * @throws NIServerException
     * 
     * @return int: the exit value of the script
     */
    private int execActionCommand(String comand) throws NIServerException {
        // Runs the script with no extra arguments.
        return execActionCommand(comand, new String[0]);
    }

    /**
     * Method used to run the action command, passing each argument to the script as one single argument
     * 
     * @param comand: Command that is going to be executed
     * @param arguments: Arguments appended to the command
     * 
     * @throws NIServerException
     * 
     * @return int: the exit value of the script
     */
    private int execActionCommand(String comand, String... arguments) throws NIServerException {
        Process p = null;
        BufferedReader br = null;

        // The command constant is split on whitespace into the script path and its flag, and each
        // argument is then added as its own array element, so a bundle name with spaces still
        // reaches the script as one argument. For example, RUN_ACQUIRE_PRELOAD with bundle "B 1"
        // runs as [script path, "--runAcquirePreload", "B 1"].
        List<String> cmdList = new ArrayList<String>(Arrays.asList(comand.trim().split("\\s+")));
        // commandLine is used only for log messages; the process is started from cmdList.
        StringBuilder commandLine = new StringBuilder(comand);
        for (String argument : arguments) {
            // String.valueOf turns a null argument into the text "null", so the exec array never
            // holds a null element; Runtime.exec rejects null elements with a
            // NullPointerException.
            cmdList.add(String.valueOf(argument));
            commandLine.append(' ').append(argument);
        }

        try {
            logger.debug_general("Executing : " + commandLine);
            p = new ProcessBuilder(cmdList).redirectErrorStream(true).start();
            logger.debug_general(commandLine + " completed");
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Only the first output line is logged; the rest of the output, error text included,
            // is read and dropped. The exit value is the result.
            String line = br.readLine();
            logger.debug_general("line: " + line);
            while (line != null) {
                line = br.readLine();
            }
            p.waitFor();

        } catch (IOException e) {
            logger.error("Failed to run the script to query current level.");
            logger.throwable(e);
            return -1;
        } catch (InterruptedException e) {
            logger.error("Failed to execute query:" + commandLine);
            logger.throwable(e);
            return -1;
        }

        // The script could not be started
        if (p == null) {
            return -1;
        }
        logger.debug_general(" Return code=" + p.exitValue());
        return p.exitValue();
    }

    /**
     * Method to know if the ThreadProcess object is running
     * 
     * @return boolean: True if is running and False if not
     */
    public boolean isRCLThreadProcessRunning() {

        // Reports only the most recently started thread.
        return remoteCodeLoadThread != null && remoteCodeLoadThread.isAlive();
    }

    /**
     * Method to format a date from a string
     * 
     * @param download string with all the text and the date from the preload level
     * 
     * @throws NIServerException
     * 
     * @return Date: Date obtained from the string
     */
    private Date formatDateDownload(String download) throws NIServerException {
        Date date = null;

        // Create pattern and match the string
        Pattern r = Pattern.compile(REGEX);
        Matcher m = r.matcher(download);

        // If match is successful find the date
        if (m.find()) {
            try {
                // Create a date format and parse the date with the format
                DateFormat dateFormat = new SimpleDateFormat(PATTERN);
                date = dateFormat.parse(m.group(1));
                logger.debug_general("Download date is " + dateFormat.format(date));
            } catch (ParseException e) {
                logger.error("Error parsing date string.");
                logger.throwable(e);
            }
        }
        // Null means no match or a parse error; queryPreLoadLevel turns null into a failure.
        return date;
    }

    /**
     * Starts a progress thread without running a script, replacing the tracked thread reference.
     */
    public void startRCLThreadProcess(NIRCLUtil.RCLTypeRun processType, String bundle) {
        remoteCodeLoadThread = new NIRemoteCodeLoadThread(processType, bundle);
        remoteCodeLoadThread.start();

    }
}
