/*
 * Finds installed products and silently uninstalls one, taking every key and default from an
 * ICAInstConst bundle loaded in the constructor. getSSGInstalledProdIDList queries
 * installed-product records with two bundle values, and needUninstallServers turns that list into
 * a yes/no answer. uninstallISMPProduct reads <prod>.Name, <prod>.UID and <prod>.UninstLog,
 * locates the install path and uninstaller, runs it as a child process while feeding an optional
 * progress estimator, and stores the path of a freshly written uninstall log in the global
 * SSGActionsUninstLog for callers to read afterwards.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.FileUtils;

import java.io.File;

public class SSGActions {
    /**
     * Holds the resource bundle that every lookup in this class reads; it is filled by the
     * constructor.
     */
    public ICAInstConst bundle;
    /**
     * Has the same value as the failure code returned by uninstallISMPProduct.
     */
    public final static int ERROR = -1;
    /**
     * Shared by every instance; writeDebug logs only while this is true.
     */
    public static boolean debug = false;

    public static SSGActions instantiate() {
        return (SSGActions) BldUtil.instantiate(SSGActions.class.getName());
    }

    public SSGActions() {
        bundle = null;
        bundle = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
    }

    public String[] getSSGInstalledProdIDList() {
        String privatePath = bundle.getString("dssmStartsWith");
        String registryKey = bundle.getString("ssgcs.UID");
        String[] tmplist = ICASoftwareObjectUtils.areNamedProductsInVPD(privatePath, registryKey);
        return tmplist;
    }

    /**
     * Returns true only when the installed-product lookup finds no matching IDs.
     */
    public boolean needUninstallServers() {
        String[] prodIDList = getSSGInstalledProdIDList();
        if (prodIDList.length == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when no install path is recorded or when the uninstaller exits with 0. Returns -1
     * when the uninstaller file is missing, when launching or waiting throws, or when the exit
     * code is non-zero. The estimator may be null.
     */
    public int uninstallISMPProduct(String prod, ActionTimeBasedPercentEstimator estimator) {
        int rtc = 0;
        String log = "";
        // Cleared first so that a log path left by an earlier call is never reported for this
        // product.
        ICAInstGlobals.setString("SSGActionsUninstLog", "");
        String prodName = bundle.getString(prod + ".Name");
        long before = 0L;
        if (estimator != null)
            estimator.updateOperationState();
        String prod_uid_str = null;
        String prod_uid_path = null;
        ProcUtl procUtl = new ProcUtl();
        StringBuffer procOutStr = new StringBuffer();
        StringBuffer procErrStr = new StringBuffer();
        prod_uid_str = bundle.getString(prod + ".UID", "");
        String prod_path = ICASoftwareObjectUtils.getLastInstallPath(prod_uid_str);
        // When no install path is recorded there is nothing to remove, so the method counts this
        // as success.
        if (prod_path == null || "".equals(prod_path)) {
            rtc = 0;
        } else {
            String UninstLog = bundle.getString(prod + ".UninstLog", "logs/uninstall.log");
            log = FileUtils.createFileName(prod_path, UninstLog);
            File ULog = new File(log);
            // File.lastModified returns 0 for a missing file, so "before" is 0 when the log does
            // not exist yet.
            before = ULog.lastModified();
            String uninstPath = ICASoftwareObjectUtils.getUninstallJar(prod_uid_str);
            File uninstallJar = null;
            if (prod_path != null && !"".equals(prod_path) && uninstPath != null && !"".equals(uninstPath)) {
                uninstallJar = new File(FileUtils.createFileName(prod_path, uninstPath));
            }
            if (uninstallJar != null && uninstallJar.exists() && uninstallJar.isFile()) {
                // A native uninstaller is looked for in the same directory as the uninstall jar:
                // "uninstall.exe" on Windows and "uninstall" elsewhere.
                String uninstallExe = FileUtils.createFileName(uninstallJar.getParent(), ICAStringUtils.isWindows() ? "uninstall.exe" : "uninstall");
                String params[] = null;
                if ((new File(uninstallExe)).exists() && (new File(uninstallExe)).isFile()) {
                    params = new String[2];
                    params[0] = uninstallExe;
                    params[1] = "-silent";
                } else {
                    // When there is no native uninstaller, the jar is run with the current JVM,
                    // for example <java.home>/bin/java -cp <jar> run -silent.
                    params = new String[5];
                    String javaHome = System.getProperty("java.home");
                    String javaBinDir = FileUtils.createFileName(javaHome, "bin");
                    params[0] = FileUtils.createFileName(javaBinDir, "java");
                    params[1] = "-cp";
                    params[2] = uninstallJar.getPath();
                    params[3] = "run";
                    params[4] = "-silent";
                }
                int refreshPeriod = -1;
                String msg = "";
                String uninstStr = "";
                int rc = -1;
                try {
                    writeDebug(" MSG:" + ICAStringUtils.arrayToString(params));
                    ShowMessage m = ShowMessage.gi("ICA2");
                    String MSG = m.resolve("ISC.Uninstall.StartToUninstall", new String[]{
                            prodName
                    }, null);
                    // After the call, the estimator loop below polls isProcessRunning, and
                    // waitForProcess then supplies the exit code.
                    procUtl.execcmd(params, false, null, procOutStr, procErrStr);
                    ShowMessage.writeLogOutput(MSG);
                    if (estimator != null) {
                        // Updates progress and sleeps in turn until the child process ends, then
                        // makes one final update.
                        for (; procUtl.isProcessRunning(); estimator.sleep())
                            estimator.updateOperationState();
                        estimator.updateOperationState();
                    }
                    rc = procUtl.waitForProcess();
                } catch (Exception e) {
                    ShowMessage m = ShowMessage.gi("ICA2");
                    String MSG = m.resolve("ISC.Uninstall.FailStartUninstall", new String[]{
                            prodName, e.toString()
                    }, null);
                    ShowMessage.writeLogOutput("err", MSG);
                    rtc = -1;
                    return rtc;
                }
                uninstStr = "";
                rtc = 0;
                // Record the uninstall log only if this run actually wrote it
                File afterULog = new File(log);
                long after = afterULog.lastModified();
                // The path is recorded only if the log now exists and its timestamp changed. For
                // example, before = 0 and after = 1700 is recorded, while after == before is not.
                if (after == 0L || after == before)
                    uninstStr = "";
                else
                    ICAInstGlobals.setString("SSGActionsUninstLog", log);
                if (rc == 0) {
                    ShowMessage m = ShowMessage.gi("ICA2");
                    uninstStr = m.resolve("ISC.Uninstall.SuccUninstallation", new String[]{
                            prodName
                    }, null);
                } else {
                    // On a non-zero exit, uninstStr stays empty, so an empty line is logged and -1
                    // is returned.
                    rtc = -1;
                }
                ShowMessage.writeLogOutput(uninstStr);
                if (estimator != null)
                    estimator.updateOperationState();
            } else {
                ShowMessage m = ShowMessage.gi("ICA2");
                // Shows an error when the uninstall jar cannot be located or is not a regular
                // file, then returns -1.
                m.dispError1(this, "", "ISC.Uninstall.NoUninstallFile", prodName);
                rtc = -1;
                return rtc;
            }
        }
        return rtc;
    }

    public static void writeDebug(String message) {
        // Writes the message through the normal log output only while the static debug flag is
        // set.
        if (debug)
            ShowMessage.writeLogOutput(message);
    }

}
