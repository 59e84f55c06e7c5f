/*
 * Wraps one migration action on a batch of volumes as a background task, applying the same action
 * and safeguarded flag to every id. The constructor composes a message key from the action and the
 * flag, then sets the display name. call() resets progress and passes everything to the volume
 * adapter in one request.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * This class performs a migration action on one or more volumes.
 */
public class OperateVolumesMigrationTask extends BaseTask {

    public static final String METHOD = "OperateVolumesMigrationTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = OperateVolumesMigrationTask.class.toString();
    private int[] ids;
    private ESSNIAdapter_Volume.MigrateAction action;
    /**
     * Selects both the backup_ prefix in the title key and the flag passed to the adapter.
     */
    private boolean isSafeguarded = false;

    public OperateVolumesMigrationTask(StorageImageContainer suc, int[] ids, ESSNIAdapter_Volume.MigrateAction action, boolean isSafeguarded) {
        super(suc);
        this.ids = ids;
        this.action = action;
        this.isSafeguarded = isSafeguarded;
        int len = ids.length;
        String taskName;
        // The key is composed from the action's toString. With isSafeguarded true and one id, an
        // action printing as X gives "volumes.backup_X.migration.dialog.singleTitle". Without the
        // flag the "backup_" part is left out, and more than one id switches the suffix to
        // multipleTitle.
        if(isSafeguarded) {
            taskName = (len == 1)? "volumes.backup_" + action.toString() + ".migration.dialog.singleTitle" :
                    "volumes.backup_" + action.toString() + ".migration.dialog.multipleTitle";
        } else {
            taskName = (len == 1)? "volumes." + action.toString() + ".migration.dialog.singleTitle" :
                    "volumes." + action.toString() + ".migration.dialog.multipleTitle";
        }
        // One id shows the cached volume name, or an empty string when the cache lacks it.
        // Otherwise the title shows the count.
        if (len == 1) {
            Volume vol = suc.getVolume(ids[0]);
            setName(GemBundles.Volumes, taskName, (null != vol) ? vol.getName() : "");
        } else {
            setName(GemBundles.Volumes, taskName, ids.length);
        }
    }

    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
        log.logEntry(CLASSNAME, METHOD, null);
        setProgress(0);
        ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
        // All ids go to the adapter at once. This method sets no progress beyond the zero above.
        volumeAdapter.operateVolumesMigration(this, suc, ids, action, isSafeguarded);
        log.logExit(CLASSNAME, METHOD, null);
        return null;
    }

}
