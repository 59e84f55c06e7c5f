/*
 * Installs the given license keys on the storage system through the license-key adapter.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_LicenseKey;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class InstallLicenseKeysTask extends BaseTask {

    public static final String METHOD = "InstallLicenseKeysTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = InstallLicenseKeysTask.class.toString();
    private String[] licKeys;

    /**
     * The entry and exit log lines here reuse the call method's location name.
     */
    public InstallLicenseKeysTask(StorageImageContainer suc, String[] licKeys) {
        super(suc);
        log.logEntry(CLASSNAME, METHOD);
        this.licKeys = licKeys;
        setName(GemBundles.Settings, "settings.licManualInstallDialog_title");
        log.logExit(CLASSNAME, METHOD);
    }

    @Override
    public Object call() throws Exception {
        log.logEntry(CLASSNAME, METHOD, null);

        // A null or empty key array skips the adapter entirely and sets no progress at all; the
        // task still returns normally.
        if (licKeys != null && licKeys.length > 0) {
            ESSNIAdapter_LicenseKey licAdapter = getAdapter(suc).getLicenseKey();
            setProgress(0);

            // The task itself is passed in, so the adapter can report progress and status on it.
            licAdapter.installLicenseKeys(this, suc, licKeys);
        }

        log.logExit(CLASSNAME, METHOD);
        return null;
    }
}
