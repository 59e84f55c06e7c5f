/*
 * Queries and controls Windows services through the win32Service and win32RegistryService looked
 * up from the inherited wizardServices, and runs external commands through ProcUtl to install or
 * start them. Most queries share one pattern: fetch the service, check serviceExists, then read an
 * NTServiceConfig or NTServiceStatus, falling back to a default value when the service is absent.
 * stopService branches on the current service state and polls with sleeps, so a single call can
 * block for several minutes. installWASService and installService build a command line and turn a
 * non-zero exit code into a CmdException. uninstallService relies on isServiceRunning and
 * stopService before it deletes the service.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.util.FileUtils;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.platform.win32.win32service.NTServiceConfig;
import com.installshield.wizard.platform.win32.win32service.NTServiceStatus;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.IOException;
import java.util.Hashtable;

public class W32ProcessesUtl extends ProcessesUtl {
    /**
     * Returns a one-element array holding the fully qualified name of W32ServiceUtils, the helper
     * whose getShortPath installWASService calls.
     */
    public static String[] involvedClasses() {
        String[] sa = new String[1];
        Class utilsClass = W32ServiceUtils.class;
        sa[0] = utilsClass.getName();
        return sa;
    }


    static Class serviceUtilsClass = null;

    /**
     * Answers purely from serviceExists; a failed service lookup or query surfaces as
     * ServiceException rather than false.
     */
    public boolean isServiceInstalled(String serviceName) throws ServiceException {
        boolean retBool = false;

        Win32Service w32Service = (Win32Service) wizardServices
                .getService("win32Service");

        if(w32Service.serviceExists(serviceName))
            retBool = true;

        return retBool;
    }

    /**
     * Returns true only for state 4, so start pending, stop pending and any other state all read
     * as not running.
     */
    public boolean isServiceRunning(String serviceName) throws ServiceException {
        boolean retBool = false;

        Win32Service w32Service = (Win32Service) wizardServices
                .getService("win32Service");

        // The existence check comes first so the status query, which uses
        // queryWin2kServiceStatusProcess rather than the queryNTServiceStatus used by stopService,
        // only runs for a service that exists.
        if(this.isServiceInstalled(serviceName)) {
            NTServiceStatus nTServiceStatus = w32Service.queryWin2kServiceStatusProcess(serviceName);

            // 4: running
            if(4 == nTServiceStatus.getCurrentState())
                retBool = true;
        }

        return retBool;
    }

    /**
     * Returns true when the service is absent, already stopped, reaches the stopped state, or is
     * in a state other than 1 to 4. Returns false when the status query yields null or a polling
     * window of 24 checks runs out. Each window polls every 5 seconds, so one window waits about
     * 120 seconds.
     */
    public boolean stopService(String serviceName) throws ServiceException {
        String errMsg = null;
        int errCode = 0;
        NTServiceStatus serviceStatus = null;
        Win32Service w32Service = null;

        try {
            w32Service = (Win32Service) wizardServices
                    .getService("win32Service");

            // A service that does not exist counts as already stopped, and the method returns
            // true.
            if (w32Service.serviceExists(serviceName)) {

                serviceStatus = w32Service.queryNTServiceStatus(serviceName);

                if (serviceStatus != null) {
                    // Service states: 1 stopped, 2 start pending, 3 stop pending, 4 running
                    int state = serviceStatus.getCurrentState();
                    if (state == 1)
                        return true;

                    if (state == 3) {
                        // Wait up to 2 minutes for the service to stop.
                        // Check every 5 seconds.
                        int i = 0;
                        // Trace: i runs from 0 to 23, each pass querying and then sleeping 5 s;
                        // when i reaches 24 the method returns false before any further query,
                        // giving 24 checks and about 120 seconds in total.
                        while(i <= 24) {
                            if (i == 24)
                                return false;

                            serviceStatus = w32Service.queryNTServiceStatus(serviceName);
                            if (serviceStatus != null && serviceStatus
                                    .getCurrentState() == 1)
                                return true;
                            // An interrupt only cuts this one wait short; the loop keeps counting,
                            // and catching InterruptedException leaves the thread's interrupt
                            // status cleared.
                            try {
                                // Wait five seconds
                                Thread.sleep(5000);
                            } catch (InterruptedException ie) {
                            }
                            i++;
                        }
                        return true;
                    } else

                        if (state == 2) {
                            // Wait up to 2 minutes for the service to finish starting.
                            // Check every 5 seconds.
                            for (int i = 0; i < 24; i++) {

                                // Waits for a start-pending service to settle: it breaks out on
                                // running (4) so the stop control can be sent, returns true if the
                                // service ends up stopped, and after 24 pending checks falls
                                // through to send the stop control anyway.
                                serviceStatus = w32Service
                                        .queryNTServiceStatus(serviceName);

                                int pendingStatus = serviceStatus.getCurrentState();
                                if (pendingStatus == 4)
                                    break;

                                if (pendingStatus == 1)
                                    return true;
                                try {
                                    // sleep for five seconds while we check if it's running yet..
                                    Thread.sleep(5000);
                                } catch (InterruptedException ie) {
                                }
                            }

                            // Stop the service. If that fails, poll its state for up to 2 minutes.
                            try {
                                // A failure of the stop control is handled by the recovery loop in
                                // the catch below rather than by the polling that follows.
                                w32Service.controlNTService(serviceName, 1);

                            } catch (ServiceException se) {
                                // Recovery loop: k++ < 6 runs six passes, and each pass that finds
                                // the service not stopped, or whose query throws, sleeps 20 s, for
                                // up to about 120 s. Stopped means success; otherwise the original
                                // error code and message are rethrown, not those of later query
                                // failures.
                                boolean serviceStopped = false;

                                errMsg = se.toString();
                                errCode = se.getErrorCode();
                                int k = 0;
                                while(k++ < 6) {
                                    try {
                                        NTServiceStatus serviceStatus1 = w32Service
                                                .queryNTServiceStatus(serviceName);

                                        if (serviceStatus1 != null)
                                            if (serviceStatus1.getCurrentState() != 1) {
                                                try {
                                                    Thread.sleep(20000);
                                                } catch (InterruptedException ie) {
                                                }
                                            }
                                            else {
                                                serviceStopped = true;
                                            }
                                    } catch (ServiceException ex) {
                                        try {
                                            Thread.sleep(20000);
                                        } catch (InterruptedException ie) {
                                        }

                                    }
                                    if (serviceStopped) {
                                        return true;
                                    }
                                }
                                throw new ServiceException(errCode, errMsg);
                            }

                            // Wait up to 2 minutes for the service to stop.
                            // Check every 5 seconds.
                            for (int j = 0; j <= 24; j++) {

                                // After the stop control, waits up to 24 checks at 5 s each for
                                // state 1, and returns false once j reaches 24.
                                if (j == 24)
                                    return false;

                                int currStatus = w32Service.queryNTServiceStatus(
                                        serviceName).getCurrentState();

                                if (currStatus == 1)
                                    return true;
                                try {
                                    // sleep for 5 seconds while we check if it's stopped yet..
                                    Thread.sleep(5000);
                                } catch (InterruptedException ie) {
                                }
                            }
                            return true;
                        }
                        else if (state == 4) {

                            // Stop the service. If that fails, poll its state for up to 2 minutes.
                            try {
                                // Same stop-control and recovery sequence as in the start-pending
                                // branch, without first waiting for a pending start.
                                w32Service.controlNTService(serviceName, 1);

                            } catch (ServiceException se) {
                                boolean serviceStopped = false;

                                errMsg = se.toString();
                                errCode = se.getErrorCode();

                                int k = 0;
                                while(k++ < 6) {
                                    try {

                                        NTServiceStatus serviceStatus1 = w32Service
                                                .queryNTServiceStatus(serviceName);

                                        if (serviceStatus1 != null)
                                            if (serviceStatus1.getCurrentState() != 1) {
                                                try {
                                                    Thread.sleep(20000);
                                                } catch (InterruptedException ie) {
                                                }
                                            }
                                            else {
                                                serviceStopped = true;
                                            }
                                    } catch (ServiceException ex) {
                                        try {
                                            Thread.sleep(20000);
                                        } catch (InterruptedException ie) {
                                        }

                                    }
                                    if (serviceStopped) {
                                        return true;
                                    }
                                }
                                throw new ServiceException(errCode, errMsg);
                            }

                            // Wait up to 2 minutes for the service to stop.
                            // Check every 5 seconds.
                            for (int j = 0; j <= 24; j++) {

                                if (j == 24)
                                    return false;

                                int currStatus = w32Service.queryNTServiceStatus(
                                        serviceName).getCurrentState();

                                if (currStatus == 1)
                                    return true;
                                try {
                                    // sleep for 5 seconds while we check if it's stopped yet
                                    Thread.sleep(5000);
                                } catch (InterruptedException ie) {
                                }
                            }
                            return true;
                        }
                        else {
                            // Any state value other than 1 to 4 returns true without sending a
                            // stop control.
                            return true;
                        }

                } else {
                    // A null status from the query is reported as false.
                    return false;
                }
            } else {
                return true;
            }
        } catch (ServiceException se) {
            // This catch also receives the ServiceException rethrown by either inner recovery
            // loop, because those throws happen inside the outer try. A failed stop control can
            // therefore lead to a second round of six 20-second polls before the final throw.
            boolean serviceStopped = false;

            errMsg = se.toString();
            errCode = se.getErrorCode();
            int k = 0;
            while(k++ < 6) {
                try {
                    serviceStatus = w32Service
                            .queryNTServiceStatus(serviceName);

                    if (serviceStatus != null)
                        if (serviceStatus.getCurrentState() != 1) {
                            try {
                                Thread.sleep(20000);
                            } catch (InterruptedException ie) {
                            }
                        }
                        else {
                            serviceStopped = true;
                        }
                } catch (ServiceException ex) {
                    try {
                        Thread.sleep(20000);
                    } catch (InterruptedException ie) {
                    }

                }
                if (serviceStopped) {
                    return true;
                }
            }
            // Carries the code and message of the exception that entered this catch.
            throw new ServiceException(errCode, errMsg);
        }
    }

    /**
     * Returns "" for a null name. Otherwise returns the display name, or the upper-cased service
     * name when the display name is missing, empty or the service does not exist; for example,
     * "mysvc" with no display name gives "MYSVC".
     */
    public String getServiceDescription(String serviceName) throws ServiceException {
        String retDesc = "";

        if (serviceName == null)
            return retDesc;
        String defValue = serviceName.toUpperCase();

        Win32Service w32Service = (Win32Service) wizardServices
        .getService("win32Service");

        if (w32Service.serviceExists(serviceName)) {
            String displayName = w32Service
                    .getNTServiceDisplayName(serviceName);
            if (displayName != null && displayName.length() > 0)
                retDesc = displayName;
            else
                retDesc = defValue;
        }
        else {
            retDesc = defValue;
        }

        return retDesc;
    }

    /**
     * Read-modify-write: the current config is fetched, only its start type is replaced, and the
     * whole config is written back. A missing service or null config makes the call do nothing,
     * without an error.
     */
    public void changeNTSrvStartType(String serviceName, int startType)
    throws ServiceException {

        Win32Service w32Service = (Win32Service) wizardServices
        .getService("win32Service");

        if (w32Service.serviceExists(serviceName)) {
            NTServiceConfig ntsConfig = w32Service
                    .queryNTServiceConfig(serviceName);
            if (ntsConfig != null) {
                ntsConfig.setStartType(startType);
                w32Service.changeNTServiceConfig(serviceName, ntsConfig);
            }
        }
    }

    public int getNTSrvStartType(String serviceName) throws ServiceException {

        Win32Service w32Service = (Win32Service) wizardServices
        .getService("win32Service");
        // -123456 is returned when the service is missing or its config is null, so callers must
        // compare against this value rather than expect an exception.
        int retStartType = -123456; //Garbage return

        if (w32Service.serviceExists(serviceName)) {
            NTServiceConfig ntsConfig = w32Service
                    .queryNTServiceConfig(serviceName);
            if (ntsConfig != null) {
                retStartType = ntsConfig.getStartType();
            }
        }
        return retStartType;
    }

    /**
     * Returns null when the service does not exist or its config cannot be read.
     */
    public String getNTSrvUser(String serviceName) throws ServiceException {

        Win32Service w32Service = (Win32Service) wizardServices
        .getService("win32Service");

        String retUser = null;
        if (w32Service.serviceExists(serviceName)) {
            NTServiceConfig ntsConfig = w32Service
                    .queryNTServiceConfig(serviceName);
            if (ntsConfig != null) {
                retUser = ntsConfig.getUserName();
            }
        }

        return retUser;
    }

    /**
     * Installs a WAS windows service with wasservice.exe, unless it is already installed.
     * When useLongPath is false, the log paths are built from the short form of the profile path.
     */
    public int installWASService(String serviceName, String serv, String profile,
            String startType, String startArguments, String inuid,
            String inpwd, String lfile, boolean rest, boolean useLongPath, int verb)
            throws ServiceException, IOException {
        // The executable is always taken from the bin folder under the given profile path.
        String wasServiceExe = FileUtils.createFileName(profile, "bin/wasservice.exe");

        // An existing service short-circuits with 0, the same value a successful install returns,
        // so callers cannot tell the two cases apart.
        if (isServiceInstalled(serviceName))
            return 0;

        // Any non-zero verbosity becomes 1, which later checks use to enable logging.
        if (verb != 0)
            verb = 1;

        StringBuffer cmd = new StringBuffer();
        // The trailing space here plus the leading space of " -add " produces a double space
        // inside the command; the later trim only strips the ends.
        cmd.append(ICAStringUtils.quoteOrUnquote(wasServiceExe) + " ");
        // A null name omits -add entirely, although isServiceInstalled has already been called
        // with that null name.
        if (serviceName != null) {
            cmd.append(" -add ");
            cmd.append(ICAStringUtils.quote(serviceName));
        }
        // Defaults to server1; the same value also names the -logRoot folder, e.g.
        // profile\logs\server1.
        if (serv == null)
            serv = "server1";
        cmd.append(" -serverName ");
        cmd.append(serv);
        if (startArguments != null && startArguments.length() > 0) {
            cmd.append(" -startArgs ");
            cmd.append(startArguments);
        }
        // Credentials are added only when both user id and password are non-null; either one alone
        // is ignored.
        boolean hasCredentials = inuid != null && inpwd != null;
        if (hasCredentials) {
            cmd.append(" -userid ");
            cmd.append(inuid);
            cmd.append(" -password ");
            cmd.append(inpwd);
        }
        // Only this branch emits -logFile, so lfile is ignored when useLongPath is true. Both log
        // paths here are built from the short form of the profile path.
        if (!useLongPath) {
            if (lfile != null && lfile.length() > 0) {
                cmd.append(" -logFile ");
                cmd.append(ICAStringUtils.quoteOrUnquote(FileUtils.createFileName(
                        FileUtils.createFileName(W32ServiceUtils.getShortPath(profile), "logs"), lfile)));
            }
            cmd.append(" -logRoot ");
            cmd.append(ICAStringUtils.quoteOrUnquote(FileUtils.createFileName(
                    FileUtils.createFileName(W32ServiceUtils.getShortPath(profile), "logs"), serv)));
        } else {
            cmd.append(" -logRoot ");
            cmd.append(ICAStringUtils.quoteOrUnquote(FileUtils.createFileName(
                    FileUtils.createFileName(profile, "logs"), serv)));
        }
        // Only a true value adds -restart; false adds nothing, leaving the tool's own default in
        // effect.
        if (rest) {
            cmd.append(" -restart ");
            cmd.append(String.valueOf(rest));
        }

        String execCmd = cmd.toString().trim();
        // The logged copy swaps the exact " -password <value>" fragment built above for asterisks;
        // the command actually executed keeps the real password.
        if (verb == 1) {
            // Do not write the password to the log
            String logCmd = hasCredentials
                    ? execCmd.replace(" -password " + inpwd, " -password ********")
                    : execCmd;
            ShowMessage.writeLogOutput(ShowMessage.gi("Ins")
                    .resolve("ICAInstall.ExecCmd", new String[] { logCmd }, null));
        }

        StringBuffer cmdOutput = new StringBuffer();
        StringBuffer errOutput = new StringBuffer();
        ProcUtl procUtl = new ProcUtl();
        int rc = procUtl.execcmd(execCmd, true, (String[]) null, cmdOutput, errOutput);

        // A non-zero exit is logged when verbose and then thrown as CmdException, carrying the
        // masked command and the captured standard error text.
        if (rc != 0) {
            if (verb == 1)
                ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICAInstall.CmdRc", new String[] { ""+rc }, null));
            String[] saErr = new String[1];
            saErr[0] = (errOutput == null) ? null : errOutput.toString();
            throw new CmdException (rc, hasCredentials
                    ? execCmd.replace(" -password " + inpwd, " -password ********")
                    : execCmd, saErr);
        }

        if (verb == 1)
            ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICAInstall.CmdRc", new String[] { ""+rc }, null));

        return rc;
    }

    /**
     * Overload that always uses the long profile path, so no -logFile is passed.
     */
    public int installWASService(String serviceName, String serv, String profile,
            String startType, String startArguments, String inuid,
            String inpwd, String lfile, boolean rest, int verb)
            throws ServiceException, IOException {
        return installWASService(serviceName, serv, profile, startType, startArguments, inuid,
        inpwd, lfile, rest, true, verb);
    }

    /**
     *  Return a Hashtable containing services already installed in the
     *  Registry under SYSTEM\CurrentControlSet\Services\ and whose key
     *  begins with "IBMWAS5Service".
     *
     * @param String serverName
     *   The name of the server, takes from the server name when installing
     *   a WAS service. For example:  serverName8080
     * @exception ServiceException
     *   An exception occurred trying to access a service.
     * @return Hashtable containing services and their command line install strings.
     */
    public Hashtable getWASInstalledServices(String serverName)
    throws ServiceException {

        // Setup the return value
        Hashtable retServices = new Hashtable();

        String keyPath = "SYSTEM\\CurrentControlSet\\Services";
        String valuePrefix = "IBMWAS5Service";
        String paramKey = "Parameters";
        int rootKey = 4;
        String value = null;

        Win32RegistryService regService = (Win32RegistryService) wizardServices
        .getService("win32RegistryService");

        String[] sArray = null;
        // Prefix used to build the full paths of the individual service subkeys.
        String begKey = keyPath + "\\";

        // Make sure the main key exists
        if (regService.keyExists(rootKey, keyPath)) {
            // Get subkeys
            sArray = regService.getSubkeyNames(rootKey, keyPath);
            // A missing Services key or a null subkey list yields an empty table rather than an
            // exception.
            if (sArray == null)
                return retServices;
        } else
            return retServices;

        for (int i = 0; i < sArray.length; i++) {
            // Case-sensitive prefix test on the subkey name. The ServerName value under its
            // Parameters subkey must then equal serverName exactly, so a null serverName never
            // matches.
            if (sArray[i].startsWith(valuePrefix)) {
                String lastPath = begKey + sArray[i] + "\\" + paramKey;
                if (regService.keyExists(rootKey, lastPath)) {
                    value = regService.getStringValue(rootKey, lastPath,
                            "ServerName", false);
                    if (value != null && value.equals(serverName)) {
                        // Add this service to the list
                        if (! retServices.contains(sArray[i])) {
                            // Only services the service manager reports as existing are added,
                            // keyed by subkey name with the service's ImagePath as the value; a
                            // service with no ImagePath is left out.
                            if (isServiceInstalled(sArray[i])) {
                                String imagePath = regService.getStringValue(rootKey, begKey + sArray[i], "ImagePath", false);
                                if (imagePath != null)
                                    retServices.put(sArray[i], imagePath);
                            }
                        }
                    }
                }
            }
        }

        return retServices;
    }

    /**
     * Stops and uninstalls the currently installed windows service.
     *
     * @return 1 if the service still exists after the deletion, otherwise 0
     */
    public int uninstallService(WizardServices wsrvcs, String serviceName, boolean showRebootScreen)
    throws ServiceException {
        // Stays 0 when the service never existed or was gone after deletion; becomes 1 only if the
        // service still exists after the wait.
        int retCode = 0;

        // The lookup uses the passed WizardServices, while isServiceRunning and stopService use
        // the inherited wizardServices.
        Win32Service w32Service = (Win32Service)wsrvcs
                .getService("win32Service");

        /* Check if the service is already installed. If it is, uninstall it. */
        if (w32Service.serviceExists(serviceName)) {

            // Stop the service if it is currently running.
            if (isServiceRunning(serviceName))
                stopService(serviceName);

            // The boolean from stopService is ignored, so deletion is attempted even when the stop
            // timed out; an exception from stopService propagates and skips the deletion.
            w32Service.deleteNTService(serviceName);
            // Need to wait for a while because DeleteService api call simply
            // marks the service for deleting, it could take a little time
            // to actually delete them physically.
            try {
                // A fixed two-second pause before re-checking existence.
                Thread.sleep(2000);
            } catch (InterruptedException ie) {
            }

            // Check if the service was deleted successfully; if not and its
            // start type is disabled, a reboot is required to get rid of it.
                        if (w32Service.serviceExists(serviceName)) {
                        	// The reboot flag is set only when the service still exists, its
                        	// config can be read, its start type is 4 and showRebootScreen is
                        	// true; in every still-existing case the method returns 1.
                        	NTServiceConfig ntsConfig = w32Service.queryNTServiceConfig (serviceName);
                                if (ntsConfig != null) {
                                        // 4: disabled
                                        if (ntsConfig.getStartType() == 4) {
                                                if (showRebootScreen) {
	                                                SystemUtilService fService = (SystemUtilService) wsrvcs
                                                                .getService("systemUtilService");
                                                fService.setRebootRequired(true);
                                                }
                                        }
                                }
                                retCode = 1;
                    }
        }
        return retCode;
    }

        /**
         * Runs "net start" on the quoted service name. With an estimator, it polls
         * ProcUtl.isProcessRunning and refreshes the estimator until the process ends. The result
         * is the exit code from waitForProcess, and any non-zero code is thrown as CmdException.
         */
        public int startService(String serviceName, int verbFlag, ActionTimeBasedPercentEstimator estimator)
                throws CmdException, IOException, ServiceException {

        int infoModeFlag = 0;
        String cmd = null;
        StringBuffer cmdOutput = new StringBuffer();
        StringBuffer errOutput = new StringBuffer();
        int rc = 0;


        // Any positive verbFlag turns on command and result logging; zero or negative values keep
        // it off.
        if (verbFlag > 0)
            infoModeFlag = 1;

        //update the isStillOnline flag before passes the starting time flag.
        if(estimator != null){
            // The estimator is refreshed before the command, while it runs, and after it succeeds;
            // a null estimator skips all of these updates.
            estimator.updateOperationState();
        }

        ProcUtl procUtl = new ProcUtl();
        // Set the command to execute.

    cmd =  "net start " + ICAStringUtils.quote(serviceName);


        if (infoModeFlag == 1)
                ShowMessage.writeLogOutput(ShowMessage.gi("Ins")
                        .resolve("ICAInstall.ExecCmd", new String[] { cmd }, null));


    // The return value of this call is not used; the exit code is taken from waitForProcess after
    // the polling loop.
    procUtl.system(cmd, false, (String[])null,cmdOutput, errOutput);

        //Keep updating the estimator while the command is still running.
        if(estimator != null){
            // Relies on the process still being observable after system returns, so the estimator
            // keeps being refreshed while net start runs.
            while(procUtl.isProcessRunning()){
                estimator.updateOperationState();
                estimator.sleep();
            }
            estimator.updateOperationState();
        }

        // Without an estimator, control reaches this wait directly after launching the command.
        rc = procUtl.waitForProcess();

        if (rc != 0) {
            String[] saErr = new String[1];
            // Standard error is trimmed here, unlike in installWASService and installService.
            saErr[0] = errOutput.toString().trim();
            throw new CmdException (rc, cmd, saErr);
        }

        //show the execution results
                if (infoModeFlag == 1)
                        ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICAInstall.CmdRc", new String[] { ""+rc }, null));

        //update the isStillOnline flag after pass the starting time flag.
        if(estimator != null){
            estimator.updateOperationState();
        }

           return rc;
    }

    /**
     *  Get the command line that was used to originally install
     *  the specified service.
     *
     * @return The command line of the service, or '' if the service
     * does not exist.
     */
    public String getServiceInstallCommand (String name) throws ServiceException {
        // Stays "" when the service does not exist or its config is null.
        String cmd = "";

        // Get a handle to the win32Service
        Win32Service w32Service = (Win32Service) wizardServices
        .getService("win32Service");

        if (w32Service.serviceExists(name)) {
            NTServiceConfig ntsConfig = w32Service.queryNTServiceConfig (name);
            if (ntsConfig != null) {
                cmd = ntsConfig.getCommand();
            }
        }
        return cmd;
    }

    /**
     * Runs the given executable with "-install", followed by invokeCmdArgsString exactly as passed
     * when it is non-empty. The command is logged when verbFlag is positive, and a non-zero exit
     * is thrown as CmdException with the stderr text.
     */
    public int installService(String invokeCmd, String invCmdArgsArrayStr, String invokeCmdArgsString, int verbFlag)
            throws IOException, CmdException {
        int rc = 0;
        StringBuffer cmdOutSB = new StringBuffer();
        StringBuffer cmdErrSB = new StringBuffer();
        String[] envvars = null;
        String execCmd = null;

                if ((invokeCmdArgsString) != null && (invokeCmdArgsString.length() > 0))
                        execCmd = ICAStringUtils.quoteOrUnquote (invokeCmd) + " -install " + invokeCmdArgsString;
                else {
                        execCmd = ICAStringUtils.quoteOrUnquote (invokeCmd) + " -install";
                }

        ProcUtl pu = new ProcUtl();

        // Log the command before execution if in verbose mode.
                if (verbFlag > 0) {
                        ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICAInstall.ExecCmd", new String[] { execCmd }, null));
                }
        // The environment argument is always null here, and the returned code is passed on
        // unchanged on success, so a successful install always returns 0.
        rc = pu.execcmd(execCmd, true,envvars , cmdOutSB, cmdErrSB);

        if (rc != 0) {
                String[] saErr = new String[1];
                saErr[0] = (cmdErrSB == null) ? null : cmdErrSB.toString();
                throw new CmdException (rc, execCmd, saErr);
        }

        return rc;
    }

}
