package com.ibm.itcins.ica1.utils;

import com.installshield.product.ProductActionSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Controls an application server through its own commands (bin/serverStatus, startServer,
 * stopServer) and judges the output of its configuration scripts. instantiate gives the variant of
 * the running platform (W32WASUtl adds the Windows services).
 */
public class WASUtl {

    /** Server status: stopped. */
    public static final int SERVER_STOPPED = 0;
    /** Server status: running. */
    public static final int SERVER_RUNNING = 1;
    /** Server status: could not be told. */
    public static final int SERVER_UNKNOWN = 2;
    /** Server status: the server or its commands are not there. */
    public static final int SERVER_NOT_FOUND = 3;

    /** Message codes of the server's commands, e.g. ADMU0508I; the last letter is I, W or E. */
    private static final Pattern MESSAGE_CODE = Pattern.compile("\\b([A-Z]{4,5}\\d{4}[IWE])\\b");

    protected WizardServices wizardServices;

    public static WASUtl instantiate() {
        return instantiate(null);
    }

    public static WASUtl instantiate(Object anchor) {
        WASUtl u = (WASUtl) BldUtil.instantiate(WASUtl.class.getName());
        u.wizardServices = BldUtil.getServices(anchor);
        return u;
    }

    private static String script(String root, String name) {
        return new File(new File(root, "bin"), name + (ICAStringUtils.isWindows() ? ".bat" : ".sh")).getPath();
    }

    private static String[] command(String root, String name, String server, String user, String password) {
        List<String> l = new ArrayList<String>();
        l.add(script(root, name));
        l.add(server);
        if (user != null && user.length() > 0) {
            l.add("-username");
            l.add(user);
            l.add("-password");
            l.add(password == null ? "" : password);
        }
        return l.toArray(new String[l.size()]);
    }

    private int run(String[] cmd, StringBuffer out, ActionTimeBasedPercentEstimator estimator) throws IOException {
        ProcUtl p = new ProcUtl();
        int rc = p.execcmd(cmd, false, null, out, out);
        if (rc != 0) {
            return rc;
        }
        while (p.isProcessRunning()) {
            if (estimator != null) {
                estimator.sleep();
            } else {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return p.waitForProcess();
    }

    /** SERVER_RUNNING, SERVER_STOPPED, SERVER_UNKNOWN or SERVER_NOT_FOUND for the server. */
    public int getWASServerStatus(String wasInstallRoot, String appsrvName, String wasServiceName, String user, String password,
            ActionTimeBasedPercentEstimator percentEstimator, int timeout, int cmdOpt) throws ServiceException, CmdException, IOException {
        if (!new File(script(wasInstallRoot, "serverStatus")).exists()) {
            return SERVER_NOT_FOUND;
        }
        StringBuffer out = new StringBuffer();
        run(command(wasInstallRoot, "serverStatus", appsrvName, user, password), out, percentEstimator);
        String[] codes = getWasExitCodes(out.toString());
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals("ADMU0508I")) {
                return SERVER_RUNNING;
            }
            if (codes[i].equals("ADMU0509I")) {
                return SERVER_STOPPED;
            }
        }
        return SERVER_UNKNOWN;
    }

    public int getWASServerStatus(String wasInstallRoot, String appsrvName, String wasServiceName, String user, String password,
            ActionTimeBasedPercentEstimator percentEstimator, int timeout) throws ServiceException, CmdException, IOException {
        return getWASServerStatus(wasInstallRoot, appsrvName, wasServiceName, user, password, percentEstimator, timeout, 0);
    }

    /** Starts the server; 0 when it started. */
    public int startWASServer(String wasInstallRoot, String appsrvName, String wasServiceName,
            ActionTimeBasedPercentEstimator percentEstimator, int timeout, boolean recursive) throws ServiceException, CmdException, IOException {
        StringBuffer out = new StringBuffer();
        int rc = run(command(wasInstallRoot, "startServer", appsrvName, null, null), out, percentEstimator);
        ShowMessage.writeLogOutput(out.toString());
        return rc;
    }

    /** Stops the server; 0 when it stopped. */
    public int stopWASServer(String wasInstallRoot, String appsrvName, String wasServiceName, String user, String password,
            ActionTimeBasedPercentEstimator percentEstimator, int timeout, boolean recursive, int cmdOpt) throws ServiceException, IOException {
        StringBuffer out = new StringBuffer();
        int rc = run(command(wasInstallRoot, "stopServer", appsrvName, user, password), out, percentEstimator);
        ShowMessage.writeLogOutput(out.toString());
        return rc;
    }

    public int stopWASServer(String wasInstallRoot, String appsrvName, String wasServiceName, String user, String password,
            ActionTimeBasedPercentEstimator percentEstimator, int timeout, boolean recursive) throws ServiceException, IOException {
        return stopWASServer(wasInstallRoot, appsrvName, wasServiceName, user, password, percentEstimator, timeout, recursive, 0);
    }

    /** The message codes in the output in their order; {""} when there is none. */
    public static String[] getWasExitCodes(String output) {
        List<String> l = new ArrayList<String>();
        Matcher m = MESSAGE_CODE.matcher(output == null ? "" : output);
        while (m.find()) {
            l.add(m.group(1));
        }
        if (l.isEmpty()) {
            l.add("");
        }
        return l.toArray(new String[l.size()]);
    }

    /**
     * Judges the output of a configuration script: a non-zero return code stands; with 0 the
     * output must hold one of the success messages (given by their keys), else the result is 1.
     */
    public static int analyseWasConfigOutput(StringBuffer output, int returnCode, String[] successKeys) {
        if (returnCode != 0) {
            return returnCode;
        }
        String out = output == null ? "" : output.toString();
        for (int i = 0; successKeys != null && i < successKeys.length; i++) {
            String text = ShowMessage.gi(null).resolve(successKeys[i], null, null);
            if (out.indexOf(text) >= 0 || out.indexOf(successKeys[i]) >= 0) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Runs a configuration command, showing the status text and the time-based progress while it
     * runs; throws CmdException when it fails (see analyseWasConfigOutput).
     */
    public static void execWasConfigWithEstimator(String[] command, String statusText, ProductActionTimeBasedPercentEstimator estimator,
            ProductActionSupport support) throws CmdException, IOException {
        if (statusText != null && support != null) {
            support.getOperationState().setStatusDetail(statusText);
        }
        StringBuffer out = new StringBuffer();
        int rc = new WASUtl().run(command, out, estimator);
        ShowMessage.writeLogOutput(out.toString());
        rc = analyseWasConfigOutput(out, rc, new String[] {"WASConfig.ScriptEndSuccessN"});
        if (estimator != null) {
            estimator.completeOperationState();
        }
        if (rc != 0) {
            throw new CmdException(rc, command, out.toString());
        }
    }
}
