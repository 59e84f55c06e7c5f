/*
 * Tests connectivity from the storage image to the chosen encryption key managers and, when
 * encryption group 1 is configured, runs an unwrap test and checks each manager's last-access
 * result. For each manager ID, the code runs an adapter test, then matches the per-HMC results
 * against the current HMC enclosure list and posts status messages. Every failure goes into one
 * MultipleInternalExceptions collection. That collection only decides the final failed or tested
 * status; call itself returns null without throwing it. The unwrap phase snapshots the group's
 * last-access arrays, triggers the test, then polls isUnwrapTestSuccessful until every tested
 * manager shows a changed entry or the attempts run out.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIHMCEnclosure;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestKeyServersTask extends BaseTask
{
    public static final String METHOD = "TestKeyServersTask.call";

    private static final long serialVersionUID = 1L;

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = TestKeyServersTask.class.toString();

    /**
     * One-based key manager IDs. They serve as cache keys and, less one, as indexes into the
     * group's last-access arrays, so ID 3 reads element 2.
     */
    private int[] ekmIds = null;

    /**
     * The loop below allows attempts 0 through 10, which is 11 polls ten seconds apart, or up to
     * about 110 seconds of waiting.
     */
    private final int MAX_ATTEMPT_NUM = 10;

    /**
     * An instance field, so the count carries over if call runs more than once on the same task.
     */
    private int attempNum = 0;

    public TestKeyServersTask(StorageImageContainer suc, int[] ekmIds)
    {
        super(suc);
        this.ekmIds = ekmIds;
        setName(GemBundles.Settings, "settings.testKeyServer_title"); //$NON-NLS-1$
    }

    public Object call() throws Exception
    {
        log.logEntry(CLASSNAME, "TestKeyServersTask.call");
        setProgress(0);

        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        scc = suc.getStorageComplexContainer();

        ESSNIAdapter_Encryption encryptionAdapter = getAdapter(suc).getEncryption(); 


        // for progress indication
        EncryptionGroup group = null;
        // The group is read under the group lock, and the same lock is taken again in
        // isUnwrapTestSuccessful, so reads of the cached group stay serialized.
        synchronized (suc.getEncryptionGroupLock()){
        	group = suc.getEncryptionGroup(1, true);
        }
        // The extra step reserves progress for the unwrap test. With three managers and a
        // configured group, maxSteps is 4 and the loop ends at 3 of 4.
        boolean isGroupConfigured = group.getState() != EncryptionGroup.EncryptionGroupState.not_configured;
        int ekdNum = ekmIds.length; 
        int maxSteps = isGroupConfigured ? ekdNum + 1 : ekdNum; 
        
        int currentStep = 0;
        
        // Cancellation is checked before each manager, so a cancel takes effect between connection
        // tests, not during one.
        for (int ekmId : ekmIds) {
            checkCancelled();

            EncryptionKeyManager ekm = null;
            synchronized (scc.getEncryptionKeyManagerLock()){
            	ekm = scc.getEncryptionKeyManager(ekmId, true);
            }
            String[] inserts = new String[2];
            inserts[0] = ekm.getIp();
            inserts[1] = String.valueOf(ekm.getPort());
            setLongRunningTaskStatus(GemBundles.Tasks, "test_keyServers.testing", inserts); //$NON-NLS-1$
            // test connection for this EKM and hmc
            Map<Integer, NIConfigResult> rsltMap = encryptionAdapter.testEncryptionKeyManager(ekm);

            NIPhysicalConfigurationService phService = suc.getNIServices().getPhysicalConfigurationService();
            // The HMC enclosure list is queried again for each manager. The adapter's result map
            // is keyed by HMC number and is read against this list.
            NIConfigQueryResult hmcQueryResult = phService.getHMCEnclosures();
            // A failed enclosure query is logged and added to mce, so it makes the final status fail.
            if (!hmcQueryResult.isSuccessful())
            {
                log.log(CLASSNAME, "TestKeyServersTask.call", "Failed to query HMC enclosures.");
                InternalException cex = new InternalException(GemBundles.Tasks, "test_keyServers.test_failed"); //$NON-NLS-1$
                ESSNIUtils.addException(mce, cex);
            } else if (null != hmcQueryResult.getResourceList())
            {
                List hmcs = hmcQueryResult.getResourceList();
                // Only HMCs in the enclosure list are reported on. A result for an HMC number that
                // isn't in the list is ignored.
                for (int i = 0; i < hmcs.size(); i++) {
                	int hmcId = ((NIHMCEnclosure)hmcs.get(i)).getHardwareManagementConsoleNumber();
                    NIConfigResult ekmTestAccessResult = rsltMap.get(hmcId);
                    if (ekmTestAccessResult != null) {
                        if(ekmTestAccessResult.isSuccessful())
                        {
                            // The message key embeds the HMC number, so HMC 2 gives
                            // "test_keyServers.testhmc2_success".
                            setLongRunningTaskStatus(GemBundles.Tasks, "test_keyServers.testhmc" + hmcId + "_success", new String[0]); //$NON-NLS-1$ //$NON-NLS-2$
                        }else {
                            // A failed test adds two entries: the detailed error built from the
                            // result, and a generic per-HMC failure message.
                            InternalException cex = ESSNIUtils.createInternalException(ekmTestAccessResult);
                            ESSNIUtils.addException(mce, cex);
                            log.logError(CLASSNAME, "TestKeyServersTask.call", "", cex);
                            cex = new InternalException(GemBundles.Tasks, "test_keyServers.testhmc" + hmcId + "_failure"); //$NON-NLS-1$ //$NON-NLS-2$
                            ESSNIUtils.addException(mce, cex);
                        }
                    } else if (((NIHMCEnclosure)hmcs.get(i)).getEnclosureState() != 0) {
                    	// No test result for this HMC, with a nonzero enclosure state, is reported
                    	// as offline. A zero state with no result falls to the plain failure
                    	// message below.
                    	InternalException cex = new InternalException(GemBundles.Tasks, "test_keyServers.testhmc" + hmcId + "_offline"); //$NON-NLS-1$ //$NON-NLS-2$
                        ESSNIUtils.addException(mce, cex);
                    } else {
                   	    InternalException cex = new InternalException(GemBundles.Tasks, "test_keyServers.testhmc" + hmcId + "_failure"); //$NON-NLS-1$ //$NON-NLS-2$
                        ESSNIUtils.addException(mce, cex);
                    }
                }
            }
            // Progress is counted per manager, not per HMC.
            currentStep ++;
            setProgress(currentStep, maxSteps);
         }

        // update key services with last_access status
        encryptionAdapter.queryEncryptionKeyManagers(scc, null, mce, false);

        // The unwrap test and its polling run only when the group isn't in the not_configured
        // state.
        if (isGroupConfigured) {
            // last successful and failed accesses before the unwrap test
            Calendar[] oldLastSuccessfulPKR = group.getLastSuccessfulPKR();
            Calendar[] oldLastFailedPKR = group.getLastFailedPKR();

            // trigger unwrap test
            checkCancelled();
            setLongRunningTaskStatus(GemBundles.Tasks, "unwrap_test.started", new String[0]); //$NON-NLS-1$
            // The old arrays captured above must be read before this trigger, because each poll
            // decides success by comparing against them.
            encryptionAdapter.unwrapTestEncryptionGroup(group);

            // wait for the last access to change and check the status of each
            // EKM
            Map<Integer, Boolean> results = null;
            // The loop sleeps before each query, so the first check comes ten seconds after the
            // trigger. It stops at the first non-null map or after the eleventh attempt.
            while (attempNum <= MAX_ATTEMPT_NUM && results == null) {
                checkCancelled();
                Thread.sleep(10000); // query the result each 10 seconds
                results = isUnwrapTestSuccessful(oldLastSuccessfulPKR, oldLastFailedPKR);
                attempNum ++;
            }

            // Reaching this branch means every poll returned null. A single unwrap_test.failed
            // entry is recorded, and no per-manager messages are posted.
            if (attempNum > MAX_ATTEMPT_NUM && results == null) {
                // waiting for last Access updates time out
               InternalException cex = new InternalException(GemBundles.Tasks, "unwrap_test.failed"); //$NON-NLS-1$
               ESSNIUtils.addException(mce, cex);
               log.logError(CLASSNAME, "TestKeyServersTask.call", "", cex);
            } else {
                // set appropiate message per EKM based on the last access status
            	for (int i = 0; i < ekmIds.length; i++) {
            	    EncryptionKeyManager ekm = null;
            	    synchronized (scc.getEncryptionKeyManagerLock()){
            	    	ekm = scc.getEncryptionKeyManager(ekmIds[i], true);
            	    }
            	    String[] inserts = new String[2];
            	    inserts[0] = ekm.getIp();
            	    inserts[1] = String.valueOf(ekm.getPort());

            	    // The map is keyed by ID minus one, matching how isUnwrapTestSuccessful fills
            	    // it; for example, ID 2 is looked up under key 1.
            	    if (results.get(ekmIds[i] - 1)) {
            	        // success last access
            	        setLongRunningTaskStatus(GemBundles.Tasks, "unwrap_test.keyServer_lastAccess_success", inserts); //$NON-NLS-1$
            	    } else {
            	        InternalException cex = new InternalException(GemBundles.Tasks,
            	                "unwrap_test.keyServer_lastAccess_failure", (Object[]) inserts); //$NON-NLS-1$
            	        ESSNIUtils.addException(mce, cex);
            	        log.logError(CLASSNAME, "TestKeyServersTask.call", "", cex);
            	    }
            	}

            	setLongRunningTaskStatus(GemBundles.Tasks, "unwrap_test.completed", new String[0]); //$NON-NLS-1$
            }
         }

        // finally, check mce size and set the status
        if (mce.getSize() > 0) {
            // The task's outcome is reported only through this status message; the collected
            // errors are not thrown.
            setLongRunningTaskStatus(GemBundles.Tasks, "test_keyServers.test_failed", new String[0]); //$NON-NLS-1$
        }
        else {
            setLongRunningTaskStatus(GemBundles.Tasks, "test_keyServers.tested", new String[0]); //$NON-NLS-1$
        }
        setProgress(100);
        log.logExit(CLASSNAME, "TestKeyServersTask.call");
        return null;
    }

    /*
     * Checks whether all EKMs' last Access has changed or not. Returns a map for a
     * successful test (i.e. all EKM have changed last access), null otherwise.
     * 
     */
    private Map<Integer, Boolean> isUnwrapTestSuccessful(Calendar[] oldLastSuccessfulPKR, Calendar[] oldLastFailedPKR)
            throws InterruptedException
    {
        // Each poll refreshes group data from the server into the cache before reading it again.
        // Errors from this refresh land in a local collection and do not reach the task's status.
        ESSNIAdapter_Encryption encryptionAdapter = getAdapter(suc).getEncryption();

        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        NIESSID essId = (NIESSID) suc.getNIResourceID();
        encryptionAdapter.queryEncryptionGroups(essId, suc, suc.getNIServices(), mce);

        EncryptionGroup group = null;
    	synchronized (suc.getEncryptionGroupLock()){
    		group = suc.getEncryptionGroup(1, true);
    	}

        // current access status
        Calendar[] newLastSuccessfulPKR = group.getLastSuccessfulPKR();
        Calendar[] newLastFailedPKR = group.getLastFailedPKR();

        // map of whether last access status is successful
        Map<Integer, Boolean> isSuccessful = new HashMap<Integer, Boolean>();
        boolean allEKMChanged = true;
        // Each manager counts as changed if either its failed or its successful last-access entry
        // differs from the snapshot. The recorded result then comes from the new pair of entries.
        for (int ekmId : ekmIds) {
            // get the index for this EKMId in the last accees status arrays
            int i = ekmId - 1;
            if (EncryptionGroup.hasLastAccessChange(oldLastFailedPKR[i], newLastFailedPKR[i])
                    || EncryptionGroup.hasLastAccessChange(oldLastSuccessfulPKR[i], newLastSuccessfulPKR[i])) {
                // last access has changed for this EKM
                EncryptionGroup.LastAccessStatus status = EncryptionGroup.getLastAccessStatus(newLastSuccessfulPKR[i], newLastFailedPKR[i]);                
                isSuccessful.put(i, status == EncryptionGroup.LastAccessStatus.success);
            } else {
                allEKMChanged = false;
                // One unchanged manager makes the whole poll inconclusive, so the remaining
                // managers are not examined.
                break;
            }
        }

        // A map is returned only when every tested manager changed. A partial set of results is
        // never returned.
        if (allEKMChanged) {
            return isSuccessful;
        }

        return null;
    }
}
