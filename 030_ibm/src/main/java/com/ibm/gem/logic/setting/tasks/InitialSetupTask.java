/*
 * Renames the storage system when a non-blank name is given, reporting progress 0, 10 and 100
 * around the rename.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_StorageImage;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class InitialSetupTask extends BaseTask {

    public static final String METHOD = "InitialSetupTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = InitialSetupTask.class.toString();

    private String systemName;

    /**
     * The name is only stored here; it is checked and applied when call runs.
     */
    public InitialSetupTask(StorageImageContainer suc, String systemName) {
        super(suc);
        this.systemName = systemName;
        setName(GemBundles.Settings, "settings.systemSetup_title");
    }

    public Object call() throws Exception {

        log.logEntry(CLASSNAME, METHOD);

        setProgress(0);

        // Progress moves straight from 0 to 10 because the rename is the only unit of work.
        setProgress(10);
        setSystemName();

        setProgress(100);
        log.logExit(CLASSNAME, METHOD);

        return null;
    }

    /**
     * Rename storage system.
     *
     * @throws InternalException
     * @throws MultipleInternalExceptions
     */
    private void setSystemName() throws InternalException, MultipleInternalExceptions {
        // A null name or one that is only whitespace skips the adapter call, and call still
        // finishes at 100 without error.
        if (systemName != null && systemName.trim().length() > 0) {
            ESSNIAdapter_StorageImage storageImageAdapter = getAdapter(suc).getStorageImage();
            // The untrimmed name is sent, so surrounding spaces are kept.
            storageImageAdapter.renameStorageSystem(this, suc, null, systemName);
        }
    }
}
