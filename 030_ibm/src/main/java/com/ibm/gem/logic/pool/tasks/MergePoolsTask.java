/*
 * Background task that merges several extent pools into the first pool in the list. call renames
 * that target pool using the given prefix name. It then merges each remaining pool into the target
 * one at a time through the extent-pool adapter, and optionally redistributes volumes in the
 * merged pool.
 */
package com.ibm.gem.logic.pool.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class MergePoolsTask extends BaseTask {

    /** The METHOD variable */
    public static final String METHOD = "MergePoolsTask.call";

    private static final long serialVersionUID = 1L;
    /** The log */
    private static final GemLogger log = GemLogUtilities.getGemLogger();

    /** The class name */
    private static final String CLASSNAME = MergePoolsTask.class.toString();

    /**
     * The class keeps its own container reference, set in the constructor, and uses it for every
     * pool lookup and for the adapter.
     */
    private StorageImageContainer suc;
    private int[] ids;
    private String prefixName;
    private boolean redistributeVolumes;

    public MergePoolsTask(StorageImageContainer inSUC, int[] ids, String prefName, boolean isChecked) {
        super(inSUC);
        suc = inSUC;
        this.ids = ids;
        this.prefixName = prefName;
        this.redistributeVolumes = isChecked;
        setName(GemBundles.Pools, "pools.merge.mergePoolDialog.title", ids.length);
    }

    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {

        log.logEntry(CLASSNAME, METHOD);
        setProgress(0);
        int length = ids.length - 1;
        log.log(CLASSNAME, METHOD, "Number of Pools to be merged: " + (length + 1));
        int index = 0;
        // There are two progress steps per source pool over a 0 to 60 range. With 3 IDs, length is
        // 2 and step is 4, so progress goes 15, 30, 45, 60. With one ID the loop never runs, so
        // the zero step is never used as a divisor.
        int step = length * 2;

        ESSNIAdapter_ExtentPool extentPoolAdapter = getAdapter(suc).getExtentPool();

        // Rename the target pool, then merge the other pools into it one at a time
        int targetPoolId = ids[0];
        ExtentPool targetPool = suc.getExtentPool(targetPoolId, true);
        extentPoolAdapter.renameExtentPool(this, targetPool, prefixName);
        for (int i = 1; i < ids.length; i++) {
            index++;
            this.setProgress((index * 60) / step);

            // Each source pool is merged into the same target object, which is fetched once before
            // the loop.
            ExtentPool curSourcePool = suc.getExtentPool(ids[i]);
            extentPoolAdapter.mergeExtentPools(this, curSourcePool, targetPool);
            index++;
            this.setProgress((index * 60) / step);
        }

        // Progress jumps to 80 whether or not redistribution follows.
        this.setProgress(80);
        if (redistributeVolumes) {
            extentPoolAdapter.redistributeVolumes(this, targetPool);
        }

        this.setProgress(100);

        log.logExit(CLASSNAME, METHOD, null);
        return null;
    }

}
