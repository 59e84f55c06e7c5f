/*
 * Renames a batch of volumes as a background task, using one name prefix for all of them. The
 * constructor records the ids and the prefix and sets a display title. call() resets progress and
 * hands the ids and prefix to the volume adapter in a single request, so how each final name is
 * formed from the prefix is decided there.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * This class renames one or more volumes.
 */
public class RenameVolumesTask extends BaseTask {
    public static final String METHOD = "RenameVolumesTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = RenameVolumesTask.class.toString();
    private int[] ids;
    private String namePrefix;

    public RenameVolumesTask(StorageImageContainer suc, int[] ids, String namePrefix) {
        super(suc);
        this.ids = ids;
        this.namePrefix = namePrefix;
        // For one id the cache is looked up twice, once for the null check and once for the name.
        // A volume that is not cached gives an empty string.
        if (ids.length == 1) {
            setName(GemBundles.Volumes, "volumes.rename.task.single.name",
                    (null != suc.getVolume(ids[0])) ? suc.getVolume(ids[0]).getName() : "");
        } else {
            setName(GemBundles.Volumes, "volumes.rename.task.multiple.name", ids.length);
        }
    }

    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException{
        log.logEntry(CLASSNAME, METHOD);

        setProgress(0);

        ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
        // Nothing after this call changes progress, so it stays wherever the adapter leaves it.
        volumeAdapter.renameVolumes(this, suc, ids, namePrefix);

        log.logExit(CLASSNAME, METHOD, null);
        return null;
    }
}
