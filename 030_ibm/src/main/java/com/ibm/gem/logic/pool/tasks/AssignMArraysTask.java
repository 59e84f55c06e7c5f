/*
 * Background task that assigns one or more managed arrays to an extent pool, optionally
 * redistributes the pool's volumes, then waits until the cached array records show the pool as
 * their owner. The constructor stores the request and converts the RAID type. call resolves the
 * array IDs through the container, sends one assign request per array through the managed-array
 * adapter, and reports progress in stages: up to 90 for assignment and redistribution, a creeping
 * value while polling, then 100.
 */
package com.ibm.gem.logic.pool.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.essni.ESSNIAdapter_ManagedArray;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.option.config.NIMArrayAllowMultiDiskTypeAssign;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignOption;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssignMArraysTask extends BaseTask {

    /** The METHOD. */
    public static final String METHOD = AssignMArraysTask.class.getSimpleName() + ".call";

    private static final long serialVersionUID = 1L;
    /** The log */
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /** The class name */
    private static final String CLASSNAME = AssignMArraysTask.class.toString();

    private int poolID;
    private int[] arrayIDs;
    private boolean redistribute;
    private NIRaidType niRaidType = null;
    private int extentSize;
    private String disclaimer;

    /**
     * 
     * 
     * @param container
     *            The reference of {@link StorageImageContainer}
     * @param epID
     *            The Pool ID
     * @param marrayIds
     *            The managed array Id
     * @param redistribute
     * @param raid
     * @param extentSize
     */

    public AssignMArraysTask(StorageImageContainer container, int epID, int[] marrayIds, boolean redistribute,
            ManagedArray.RaidType raid, int extentSize, String disclaimer) {
        super(container);
        log.logEntry(CLASSNAME, "AssignMArraysTask");
        this.poolID = epID;
        this.arrayIDs = marrayIds;
        this.redistribute = redistribute;
        this.extentSize = extentSize;
        this.disclaimer = disclaimer;

        try {
            // If conversion throws, the task is still built and niRaidType stays null, and that
            // null is what every assign request then receives.
            niRaidType = ManagedArray.RaidType.convertToNIRaidType(raid);
        } catch (InternalException ex) {
            niRaidType = null;
        }

        // The title names the single array when there is one ID and otherwise shows the count.
        if (arrayIDs.length == 1) {
            setName(GemBundles.Pools, "pools.assign.title.singleMarray", this.arrayIDs[0]);
        } else {
            setName(GemBundles.Pools, "pools.assign.title.multipleMarrays", this.arrayIDs.length);
        }
    }

    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {

        log.logEntry(CLASSNAME, METHOD, null);

        setProgress(0);
        log.log(CLASSNAME, METHOD, "Number of MArrays to be assigned: " + arrayIDs.length);
        ExtentPool ep = suc.getExtentPool(poolID);
        List<NIMArrayID> arrayIDList = new ArrayList<NIMArrayID>();
        for (int i = 0; i < arrayIDs.length; i++) {
            arrayIDList.add(suc.getManagedArray(arrayIDs[i]).getNiMArrayID());
        }
        int firstProgress = 0;
        int lastProgress = 90;
        // Assume redistributing volumes takes 20% of the "work"
        int redistProgress = redistribute ? 20 : 0;
        // The rest of the progress range is split evenly over the MArrays.
        int stepProgress = (lastProgress - redistProgress - firstProgress) / arrayIDList.size();
        // Worked example: with redistribution and 3 arrays, stepProgress is (90 - 20 - 0) / 3 = 23
        // by integer division. The loop reports 23, 46 and 69, and the redistribution branch then
        // sets 70.
        int curProgress = firstProgress;
        setProgress(curProgress);

        ESSNIAdapter_ManagedArray mArrayAdapter = getAdapter(suc).getManagedArray();
        for (int idx = 0; idx < arrayIDList.size(); idx++) {
            // Cancellation is checked before each request, so a cancel takes effect between arrays
            // and not during one. Every request carries the same option array,
            // NIMArrayAllowMultiDiskTypeAssign.Option.
            checkCancelled();
            NIMArrayAssignOption[] assignOptions = new NIMArrayAssignOption[] { NIMArrayAllowMultiDiskTypeAssign.Option };
            mArrayAdapter.assignManagedArray(this, suc, ep.getExtentPoolID(), arrayIDList.get(idx), niRaidType, extentSize, assignOptions, disclaimer);
            curProgress += stepProgress;
            setProgress(curProgress);
        }

        // Redistribution runs once, only after every assign request has returned, and is skipped
        // entirely when the flag is false.
        if (redistribute) {
            setProgress(lastProgress - redistProgress);
            ESSNIAdapter_ExtentPool extentPoolAdapter = getAdapter(suc).getExtentPool();
            checkCancelled();
            extentPoolAdapter.redistributeVolumes(this, ep);
        }
        
        setProgress(90);
        
        // Message refreshing
        double progress = 80;
        // Wait for assignments to be completed.
        long startTime = (new Date()).getTime();
        int max_wait_time = 60000; // If array is not assigned in 60s, something is wrong.
        int wait_time_between_polling = 1000;
        boolean allAssigned = false;
        // Polls roughly once a second for at most 60 s and stops early once a pass finds every
        // array. If the time runs out, the loop simply falls through without raising an error.
        while (!allAssigned && new Date().getTime() - startTime <= max_wait_time) {
            allAssigned = true;
            // The scan holds the container's managed-array lock. The first array that is missing
            // from the cache or still carries another pool number ends the pass with allAssigned
            // false.
            synchronized (suc.getManagedArrayLock()) {
                for (int i = 0; i < arrayIDList.size(); i++) {
                    // making sure new marray config has been updated and now check marray.poolId.
                    ManagedArray ma = this.suc.getManagedArray(arrayIDList.get(i).getMArrayNumber());
                    // check if new ESM MA record has been created
                    if (ma == null) {
                        allAssigned = false;
                        break;
                    }
                    if (ma.getPoolId() != ep.getExtentPoolNumber()) {
                        allAssigned = false;
                        break;
                    }
                }
            }
            if (allAssigned) {
                break;
            }

            try {
                Thread.sleep(wait_time_between_polling);
            } catch (InterruptedException e) {
                log.logUnexpectedError(CLASSNAME, METHOD, "InterruptedThread", e);
            }
            
            //Auto message refresh
            progress = progress + (99 - progress) / 4;
            // Each poll closes a quarter of the gap to 99, starting from 80: 80, 84.75, 88.31,
            // 90.98, reported truncated as 84, 88, 90. The value approaches 99 but never reaches
            // it.
            this.setProgress(new Double(progress).intValue());
        }

        // The extra one-second pause happens only when polling succeeded. An interrupt during
        // either sleep is only logged.
        if (allAssigned) {
            // delay one second after all arrays are successfully assigned.
        	try{
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                log.logUnexpectedError(CLASSNAME, METHOD, "InterruptedThread", e);
            }
        }
        
        setProgress(100);

        log.logExit(CLASSNAME, METHOD, null);
        return null;
    }
}
