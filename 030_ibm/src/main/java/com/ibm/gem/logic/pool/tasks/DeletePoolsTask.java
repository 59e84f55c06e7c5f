/*
 * Background task that deletes a list of extent pools one after another. For each pool it deletes
 * the base volumes and the pool's storage. It then deletes CKD LSSs if no other array still holds
 * a rank, unassigns the pool's managed arrays and waits for that to show, and finally deletes the
 * pool. Each of six steps per pool advances progress by the same share. A failed or timed-out
 * unassignment throws an InternalException before that pool is deleted, and pools handled earlier
 * in the loop stay deleted.
 */
package com.ibm.gem.logic.pool.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.essni.ESSNIAdapter_ManagedArray;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class DeletePoolsTask extends BaseTask {
    /** The METHOD variable */
    public static final String METHOD = "DeletePoolsTask.call";

    private static final long serialVersionUID = 1L;
    /** The log */
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /** The class name */
    private static final String CLASSNAME = DeletePoolsTask.class.toString();

    /**
     * Pool numbers are held as long and cast to int for every lookup. forceDeletionEnabled is
     * passed only to volume deletion.
     */
    private long[] ids;
    private boolean forceDeletionEnabled;

    public DeletePoolsTask(StorageImageContainer suc, long[] ids, boolean forceDeletionEnabled) {
        super(suc);
        this.ids = ids;
        this.forceDeletionEnabled = forceDeletionEnabled;

        // Different title for single vs multiple pools
        if (ids.length == 1) {
            // For a single pool the title shows its nickname, so that pool has to be present in
            // the container when the task is built.
            ExtentPool deletePool = suc.getExtentPool((int) ids[0]);
            String poolName = deletePool.getNickname();
            setName(GemBundles.Pools, "pools.delete.confirmationDialog.singleTitle", poolName);
        } else {
            setName(GemBundles.Pools, "pools.delete.confirmationDialog.multipleTitle", this.ids.length);
        }
    }

    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
        log.logEntry(CLASSNAME, METHOD);
        setProgress(0);
        log.log(CLASSNAME, METHOD, "Number of extent pools to be deleted: " + ids.length);

        // 95% of the progress is split over the pools, with six progress steps per pool.
        ESSNIAdapter_ExtentPool extentPoolAdapter = getAdapter(suc).getExtentPool();
        ESSNIAdapter_ManagedArray mArrayAdapter = getAdapter(suc).getManagedArray();
        ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
        for (int i = 0; i < ids.length; i++) {
            // Both values use integer division before becoming double. With 2 pools, delta is 95 /
            // 2 / 6 = 47 / 6 = 7, and pool 1 starts at 95 / 2 = 47, so each pool's six steps cover
            // 42 of its 47 points.
            double delta = 95 / ids.length / 6;
            double progress = (i * 95) / ids.length;

            ExtentPool deletePool = suc.getExtentPool((int) ids[i]);

            log.log(CLASSNAME, METHOD, "Delete pool, name: " + deletePool.getNickname());

            List<Volume> deleteVolumes = deletePool.getBaseVolumes();

            if (deleteVolumes != null && deleteVolumes.size() > 0) {
                int[] volumeIds = new int[deleteVolumes.size()];
                int j = 0;
                for (Volume vol : deleteVolumes) {
                    // The adapter identifies each volume by an address built from its LSS number
                    // and volume number.
                    volumeIds[j++] = Volume.getVolumeAddress(vol.getLssNumber(), vol.getVolumeNumber());
                }
                // The volume adapter gets the current progress and delta for this step. When the
                // pool has no base volumes, progress just moves forward by delta instead.
                volumeAdapter.deleteVolumes(this, (int) progress, (int) delta, suc, volumeIds, forceDeletionEnabled);
            } else {
                progress = progress + delta;
                this.setProgress(new Double(progress).intValue());
            }

            checkCancelled();
            // Delete ranks
            extentPoolAdapter.deleteSefcStorage(this, deletePool, suc);

            progress = progress + delta;
            this.setProgress(new Double(progress).intValue());

            // Delete discard LSS
            boolean leftRank = false; // any ranks that do not belong to the pools that we are deleting ?
            List<NIMArrayID> mArrayIds = new ArrayList<NIMArrayID>(); // marrays
            List<ManagedArray> arrays = new ArrayList<ManagedArray>();
            // One pass over all managed arrays collects the arrays owned by this pool. It sets
            // leftRank when any other array has a rank number of zero or more and is not in the
            // depopulating_unassigning state.
            for (ManagedArray array : suc.getManagedArrays()) {
                if (deletePool.getExtentPoolNumber() == array.getPoolId()) {
                    mArrayIds.add(array.getNiMArrayID());
                    arrays.add(array);
                } else if (array.getRankNumber() >= 0 && array.getArrayState() != ManagedArray.ArrayState.depopulating_unassigning) {
                    leftRank = true;
                }
            }

            // If there is no sefc ranks left, delete discard LSSs
            if (leftRank == false) {
                Collection<LSS> lsss = null;
                synchronized (suc.getLSSLock()) {
                    lsss = suc.getLSSs();
                }
                for (LSS lss : lsss) {
                    if (lss.getDeviceType() == Constants.StorageType.ckd) {
                        getAdapter(suc).getLss().deleteLCU(this, lss);
                    }
                }
            }

            progress = progress + delta;
            this.setProgress(new Double(progress).intValue());

            /* Start un-assigning mArrays */

            boolean delete = true;
            // Arrays are unassigned one by one, and delete keeps only the result of the last
            // request; the wait below runs only if that result is true. A pool with no arrays
            // skips both steps and counts as success.
            if (arrays.size() != 0) {
                for (int idx = 0; idx < mArrayIds.size(); idx++) {
                    checkCancelled();
                    delete = mArrayAdapter.unassignManagedArray(this, suc, mArrayIds.get(idx), (int) ids[i]);
                }

                // Wait for unassignments to be completed.
                // We wait for a total of 60s, and then give up and fail with a timeout error.
                long start = (new Date()).getTime();
                // Polls once a second until the arrays no longer belong to the pool. After 60 s
                // delete becomes false. An interrupt keeps the thread's interrupt flag, ends a
                // cancelled task, and otherwise also makes delete false.
                while (delete
                        && !mArrayAdapter.areManagedArraysNotAssignedToPool(suc, deletePool.getExtentPoolNumber(),
                                mArrayIds.toArray(new NIMArrayID[] {}))) {
                    if (((new Date()).getTime()) - start > 60000) {
                        delete = false;
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        log.logUnexpectedError(CLASSNAME, METHOD, "InterruptedThread", e);
                        Thread.currentThread().interrupt();
                        checkCancelled();
                        delete = false;
                        break;
                    }
                }
            }

            // These two steps advance progress with no work between them, which keeps the count at
            // six steps per pool.
            progress = progress + delta;
            this.setProgress(new Double(progress).intValue());

            progress = progress + delta;
            this.setProgress(new Double(progress).intValue());

            // From here a failed unassignment stops the whole task, so neither this pool nor any
            // later pool is deleted.
            if (!delete) {
                // handle the error
                InternalException ie = new InternalException(GemBundles.Pools, "pools.unassign.error.timeout");
                throw ie;
            }
            // Delete extent pool
            checkCancelled();
            extentPoolAdapter.deleteExtentPool(this, deletePool);

            progress = progress + delta;
            this.setProgress(new Double(progress).intValue());
        }
        
        // Waits one extra second after the last pool before reporting 100. An interrupt here is
        // only logged.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            log.logUnexpectedError(CLASSNAME, METHOD, "InterruptedThread", e);
        }
        setProgress(100);

        log.logExit(CLASSNAME, METHOD, null);
        return null;
    }
}
