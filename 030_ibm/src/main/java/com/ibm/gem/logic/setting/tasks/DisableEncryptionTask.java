package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Delete the encryption group. This will be the final cleanup for both endpoint and non-endpoint
 * encryption groups.
 */
public class DisableEncryptionTask extends BaseTask {
    public static final String METHOD = "DisableEncryptionTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = DisableEncryptionTask.class.toString();
    private boolean deleteOldKey;
    private boolean forceDisable;
    private NIEncryptionGroupType groupType;
    private int[] ekmIds;
    private int keyGrpId;

    /*
     * variables for substitution. Will be dependent on the endpoint/non-endpoint encryption group..
     */
    private String taskNameKey;
    private String disablingEncryption;
    private String disabledEncryption;

    /**
     * The storage image goes to the base task; the complex container is kept separately for key
     * manager lookups. groupType must not be null, because the switch on it would throw.
     */
    public DisableEncryptionTask(StorageImageContainer suc, StorageComplexContainer scc, boolean deleteOldKey,
            NIEncryptionGroupType groupType, int[] ekmIds, int keyGrpId, boolean forceDisable) {
        super(suc);
        this.scc = scc;
        this.deleteOldKey = deleteOldKey;
        this.groupType = groupType;
        this.ekmIds = ekmIds;
        this.keyGrpId = keyGrpId;
        this.forceDisable = forceDisable;

        // Must run before setName, which reads taskNameKey set here.
        setTextMessageKeys();

        this.setName(GemBundles.Settings, taskNameKey);
    }

    /**
     * Determine the text to show on the label given the type of encryption group we're deleting.
     */
    private void setTextMessageKeys() {
        // Every type other than ENDPOINT gets the non-endpoint message keys.
        switch (groupType) {
            case ENDPOINT:
                taskNameKey = "settings.disableEndpointEncryption_title";
                disablingEncryption = "disable_endpoint_encryption.disabling";
                disabledEncryption = "disable_endpoint_encryption.disabled";
                break;
            default:
                taskNameKey = "settings.disableEncryption_title";
                disablingEncryption = "disable_encryption.disabling";
                disabledEncryption = "disable_encryption.disabled";
                break;
        }
    }

    /**
     * Assigned in the constructor; key manager lookups and locking use it.
     */
    StorageComplexContainer scc;

    /**
     * 1. Get the list of EKMs to be removed completely as well as the list of EKMs to be removed from
     * the encryption group that is being deleted 2. Delete the encryption group 3. Complete the removal
     * of the Encryption Key managers
     */
    @Override
    public Object call() throws Exception {
        log.logEntry(CLASSNAME, METHOD);
        setProgress(0);

        setLongRunningTaskStatus(GemBundles.Tasks, disablingEncryption, new String[0]);

        // get the encryption group based on the key group id.
        EncryptionGroup group = null;
        synchronized (suc.getEncryptionGroupLock()) {
            group = suc.getEncryptionGroup(keyGrpId, true);
        }

        // get the lists of encryption key managers to be removed. One list if for a full removal, and the
        // other list if for a removal from the encryption group being deleted.
        Map<String, List<Integer>> ekmId = new HashMap<String, List<Integer>>();
        ekmId = SettingsLogic.filterKeyManagersToRemove(ekmIds);
        // The map keys must match those filled by filterKeyManagersToRemove.
        int[] fullEKMIds = Utils.toIntArray(ekmId.get("removeEKMFull"));
        int[] targetEKMIds = Utils.toIntArray(ekmId.get("removeEKMTarget"));
        // one step for deleting the group plus one per key manager
        int maxSteps = fullEKMIds.length + targetEKMIds.length + 1;
        int currentStep = 0;

        ESSNIAdapter_Encryption encryptionAdapter = getAdapter(suc).getEncryption();
        // The group is deleted before any key manager is touched, so if this call throws, no key
        // manager is removed or modified.
        encryptionAdapter.deleteEncryptionGroup(group, deleteOldKey, forceDisable);

        setLongRunningTaskStatus(GemBundles.Tasks, disabledEncryption, new String[0]);
        setProgress(++currentStep, maxSteps);

        // Key managers in this list are deleted outright.
        for (int curEKM : fullEKMIds) {
            EncryptionKeyManager ekm = null;
            synchronized (scc.getEncryptionKeyManagerLock()) {
                ekm = scc.getEncryptionKeyManager(curEKM, true);
            }
            NIEncryptionGroupType[] niGroupTypes = ekm.getGroupType();
            // Only managers serving this group type are handled. Skipped ones do not advance
            // progress, so the count may stop short of maxSteps.
            boolean ableToRemove = Arrays.asList(niGroupTypes).contains(groupType);
            if (ableToRemove) {
                String[] inserts = new String[2];
                inserts[0] = ekm.getIp();
                inserts[1] = String.valueOf(ekm.getPort());

                // starting a removal of a key server
                setLongRunningTaskStatus(GemBundles.Tasks, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeEKM
                        + "_keyServer.starting", inserts);
                encryptionAdapter.deleteEncryptionKeyManager(ekm);
                setLongRunningTaskStatus(GemBundles.Tasks, ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeEKM
                        + "_keyServer.success", inserts);

                setProgress(++currentStep, maxSteps);
            }
        }
        // Key managers in this list are kept, but detached from keyGrpId.
        for (int curEKM : targetEKMIds) {
            EncryptionKeyManager ekm = null;
            synchronized (scc.getEncryptionKeyManagerLock()) {
                ekm = scc.getEncryptionKeyManager(curEKM, true);
            }
            NIEncryptionGroupType[] niGroupTypes = ekm.getGroupType();
            boolean ableToRemove = Arrays.asList(niGroupTypes).contains(groupType);
            if (ableToRemove) {
                String[] inserts = new String[2];
                inserts[0] = ekm.getIp();
                inserts[1] = String.valueOf(ekm.getPort());
                // starting a removal of a key server from the encryption group
                setLongRunningTaskStatus(GemBundles.Tasks,
                        ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeTarget + "_keyServer.starting", inserts);
                // Unlike the loop above, the manager is only removed as a target of this key
                // group, not deleted.
                encryptionAdapter.modifyEncryptionKeyManager(ekm, groupType,
                        ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeTarget, keyGrpId);
                setLongRunningTaskStatus(GemBundles.Tasks,
                        ESSNIAdapter_Encryption.EncryptionKeyManagerAction.removeTarget + "_keyServer.success", inserts);
                setProgress(++currentStep, maxSteps);
            }
        }
        // Forced to 100 so skipped key managers do not leave progress short.
        setProgress(100);
        log.logExit(CLASSNAME, METHOD);
        return null;
    }
}
