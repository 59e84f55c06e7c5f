/*
 * Runs the checks a GUI self-upgrade needs before install, as a long-running task that reports
 * progress and status. It confirms the public key exists. It then polls static flags in
 * UpgradeFileUploadHandler until a separate upload reports completion or the time limit passes.
 * After that it decompresses the bz2 package, verifies its signature with the public key, and
 * compares the current bundle version with the new package using NIWASelfUpgrade. A failing step
 * records an InternalException through setLongRunningTaskException and returns early. Every return
 * yields null, so the outcome is read from the task's status rather than its result.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.constants.Constants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.UtilityRPC;
import com.ibm.gem.logic.objects.AboutBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.servlets.UpgradeFileUploadHandler;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.api.versionmanagement.NIWASelfUpgrade;

public class UpgradeGUIPreCheckTask extends BaseTask {

    private static final String METHOD = "UpgradeGUIPreCheckTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = UpgradeGUIPreCheckTask.class.toString();

    /**
     * With the 2000 ms poll interval this allows 900 completion checks, since timeWaited reaches
     * 1,800,000 only after 900 counted sleeps.
     */
    private static final int TIME_EXPIRED = 1800000; // 30 minutes

    public UpgradeGUIPreCheckTask(StorageImageContainer suc) {
        super(suc);
        log.logEntry(CLASSNAME, METHOD);
        this.setName(GemBundles.Settings, "settings.GUIUpgradeDialog_title");
        log.logExit(CLASSNAME, METHOD);

    }

    @Override
    public Object call() throws Exception {
        log.logEntry(CLASSNAME, METHOD, null);
        setProgress(0);

        // Only slots 0 and 1 are ever filled, with the old and new versions; earlier failures pass
        // the array with all three entries null.
        String[] inserts = new String[3];
        boolean isSuccessful = false;
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_prerequisite_check.starting", null);
        if (!FileUtils.exists(Constants.PUBLIC_KEY_PATH)) {
            InternalException cex = new InternalException(GemBundles.Tasks, "upgrade_GUI_prerequisite_check.public_key.notFound", inserts);
            setLongRunningTaskException(cex);
            log.logError(CLASSNAME, METHOD, "Can not locate public key on HMC", cex);
            return null;
        }
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_prerequisite_check.success", null);
        setProgress(10);
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_GUI_package_upload.starting", null);
        // wait for the package upload to finish

        int INTERVAL = 2000;
        int timeWaited = 0;
        // This first sleep is not added to timeWaited, so the longest wait is 2,000 + 900 × 2,000
        // = 1,802,000 ms.
        Thread.sleep(INTERVAL);
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_GUI_package_upload.waiting", null);
        do {
            // The timeout is tested before the completion flag, so on the 901st pass the task
            // fails even if the upload has just completed.
            if (timeWaited >= TIME_EXPIRED) {
                InternalException cex = new InternalException(GemBundles.Tasks, "upgrade_GUI_GUI_package_upload.failure", inserts);
                setLongRunningTaskException(cex);
                log.logError(CLASSNAME, METHOD, "Upload failed", cex);
                // The static flags are reset on every exit after the wait (timeout, unsuccessful
                // upload, or success below), so a later run does not see a stale result.
                UpgradeFileUploadHandler.setIsUploadCompleted(false);
                UpgradeFileUploadHandler.setIsUploadSucceeded(false);
                return null;
            }
            if (UpgradeFileUploadHandler.getIsUploadCompleted()) {
                break;
            }

            Thread.sleep(INTERVAL);
            timeWaited += INTERVAL;
        } while (true);

        // Completion only means the upload stopped; the separate success flag decides whether it
        // worked.
        if (!UpgradeFileUploadHandler.getIsUploadSucceeded()) {
            InternalException cex = new InternalException(GemBundles.Tasks, "upgrade_GUI_GUI_package_upload.failure", inserts);
            setLongRunningTaskException(cex);
            log.logError(CLASSNAME, METHOD, "Upload failed", cex);
            UpgradeFileUploadHandler.setIsUploadCompleted(false);
            UpgradeFileUploadHandler.setIsUploadSucceeded(false);
            return null;
        }
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_GUI_package_upload.success", null);
        log.log(CLASSNAME, METHOD, "Upload succeeded");

        setProgress(50);
        UpgradeFileUploadHandler.setIsUploadCompleted(false);
        UpgradeFileUploadHandler.setIsUploadSucceeded(false);

        // SECOND STEP: file upload has been completed successfully
        if (!FileUtils.exists(Constants.BZ2_FILE_PATH)) {
            InternalException cex = new InternalException(GemBundles.Tasks, "upgrade_GUI_GUI_package.notExisted", inserts);
            setLongRunningTaskException(cex);
            log.logError(CLASSNAME, METHOD, "Expected file " + Constants.BZ2_FILE_PATH + " does not exist", cex);
            return null;
        }
        NIWASelfUpgrade selfUpgrade = NIWASelfUpgrade.getInstance();
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_decompress_GUI_package.starting", null);
        // A false result from decompressBz2 ends the task at 50% progress with a decompress
        // failure.
        isSuccessful = selfUpgrade.decompressBz2(Constants.BZ2_FILE_PATH);
        if (!isSuccessful) {
            InternalException cex = new InternalException(GemBundles.Tasks, "upgrade_GUI_decompress_GUI_package.failure", inserts);
            setLongRunningTaskException(cex);
            log.logError(CLASSNAME, METHOD, "Decompress failed.", cex);

            return null;
        }
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_decompress_GUI_package.success");

        setProgress(70);
        isSuccessful = false;
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_verify_GUI_signature.starting", null);
        // Runs only after decompression succeeded. It checks NEW_WAR_PATH against SIGNATURE_PATH
        // using the public key confirmed at the start.
        isSuccessful = selfUpgrade.verifySignature(Constants.NEW_WAR_PATH, Constants.PUBLIC_KEY_PATH, Constants.SIGNATURE_PATH);
        if (!isSuccessful) {
            InternalException cex = new InternalException(GemBundles.Tasks, "upgrade_GUI_verify_GUI_signature.failure", inserts);
            setLongRunningTaskException(cex);
            log.logError(CLASSNAME, METHOD, "Signature verification failed.", cex);
            return null;
        }
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_verify_GUI_signature.success");

        setProgress(80);
        isSuccessful = false;
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_compare_GUI_versions.starting", null);
        AboutBean aboutBean = UtilityRPC.getStorageSystemVersion();
        String oldGUIVersion = aboutBean.getVrmf();
        String newGUIVersion = selfUpgrade.retrieveGUIVersion(Constants.NEW_WAR_PATH);
        // The message shows the current VRMF and the new package's GUI version, but the pass/fail
        // decision below compares the bundle version instead.
        inserts[0] = oldGUIVersion;
        inserts[1] = newGUIVersion;
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_compare_GUI_versions.versionInfo", inserts);
        isSuccessful = selfUpgrade.compareVersions(aboutBean.getBundleVersion(), Constants.NEW_WAR_PATH);
        if (!isSuccessful) {
            InternalException cex = new InternalException(GemBundles.Tasks, "upgrade_GUI_compare_GUI_versions.failure", inserts);
            setLongRunningTaskException(cex);
            log.logError(CLASSNAME, METHOD, "The uploaded GUI package is not suitable to be installed", cex);
            return null;
        }
        setLongRunningTaskStatus(GemBundles.Tasks, "upgrade_GUI_compare_GUI_versions.success");
        // This is the only path that reaches 100% without a task exception having been set.
        setProgress(100);

        log.logExit(CLASSNAME, METHOD);
        return null;
    }

}
