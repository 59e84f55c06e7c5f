/*
 * Creates CKD LSSs one at a time, pairing each LSS number with the SSID at the same index. call
 * first checks that both arrays have the same length; if not, it records an exception on the task
 * and returns without creating anything. For each pair it parses the SSID as decimal, checks for
 * cancellation, posts a status message with the LSS address in upper case, asks the LSS adapter to
 * create the LCU, and then advances progress.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.essni.ESSNIAdapter_LSS;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class CreateCKDLSSsTask extends BaseTask
{
    public static final String METHOD = "CreateCKDLSSsTask.call";
    private static final long serialVersionUID = 1L;

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = CreateCKDLSSsTask.class.toString();
    
    /**
     * Parallel to ssids: index i of each array describes the same LSS.
     */
    private int[] lssNums;
    private String[] ssids;
    private LSS.LSSType lssType;
    
    public CreateCKDLSSsTask(StorageImageContainer suc, 
              int[] lssNums,
              String[] ssids,
              LSS.LSSType lssType)
    {
        super(suc);
        this.lssNums = lssNums;
        this.ssids = ssids;
        this.lssType = lssType;
        this.setName(GemBundles.Volumes, "volumes.createCKDLSSs.dialog.title");
    }

    /**
     * {@inheritDoc}
     * 
     * <p/>
     * {@link Callable#call()}
     */
    @Override
    public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException
    {
        log.logEntry(CLASSNAME, METHOD, null);
        
        // A length mismatch is recorded on the task with setLongRunningTaskException instead of
        // being thrown, and call returns null.
        if (lssNums.length != ssids.length) {
            // Exception
            InternalException cex = new InternalException(GemBundles.Tasks, "create_ckd_lss_task_detail.illegal_ssids");
            setLongRunningTaskException(cex);
            return null;
        }

        setProgress( 0 );
        
        ESSNIAdapter_LSS lssAdapter = this.getAdapter(suc).getLss();
        
        for (int i = 0; i < lssNums.length; i++)
        {
            int lssNum = lssNums[i];
            String lssNumHex = LSS.getLSSAddressText(lssNum);
            
            String ssid = ssids[i];
            // Parsed in base 10, so "0100" becomes 100. Non-numeric text throws
            // NumberFormatException out of call, after any earlier LSSs were already created.
            int ckdSSID = Integer.valueOf(ssid, 10);
            
            // Cancellation is checked before each creation, so LSSs created before the cancel
            // remain.
            checkCancelled();
            setLongRunningTaskStatus(GemBundles.Tasks, "create_ckd_lss_task_status.creating_lss",
                new String[] { lssNumHex.toUpperCase() });
            lssAdapter.createLCU(this, suc, lssNum, ckdSSID, lssType);
            // Example: with 4 LSSs, finishing the second sets progress to 2 of 4.
            setProgress(i+1, lssNums.length);
        }
        
        
        log.logExit(CLASSNAME, METHOD, null);
        
        return null;
    }

}
