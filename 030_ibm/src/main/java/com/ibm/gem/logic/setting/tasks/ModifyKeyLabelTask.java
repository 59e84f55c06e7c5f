package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.logic.setting.beans.EncryptionGroupBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * Renames one of the two key labels of encryption group 1. If the group is unconfigured, the new
 * label is stored in settings and in the model. If it is configured, the model label is changed,
 * the data key is rekeyed, and the groups are re-queried.
 */
public class ModifyKeyLabelTask extends BaseTask {

    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ModifyKeyLabelTask.class.toString();

    // Location name for log writing
    public static final String METHOD = "ModifyKeyLabelTask.call";

    private String oldLabel = "";
    private String newLabel = "";

    /**
     * Constructor for an Encryption Key Label Modification Task.
     *
     * @param suc
     *            - StorageImageContainer
     * @param oldLabel
     *            - Key label being changed by the Modification Task.
     * @param newLabel
     *            - New key label that replaces the old one.
     */
    public ModifyKeyLabelTask(StorageImageContainer suc, String oldLabel, String newLabel) {
        super(suc);
        this.oldLabel = oldLabel;
        this.newLabel = newLabel;
        setName(GemBundles.Settings, "settings.modifyKeyLabel_title");
    }

    /**
     * Implements the Callable call() method. Performs a number of native API and GEM Model updates to modify an encryption key label.
     *
     * @return Object - Currently always returns null.
     */

    public Object call() throws Exception {
        // Set usual debug logging controls
        log.logEntry(CLASSNAME, METHOD);
        setProgress(0);

        setLongRunningTaskStatus(GemBundles.Tasks, "modify_keyLabel.modifying", new String[] { oldLabel });

        // fetch the encryption group from GEM Model
        EncryptionGroup group = null;
        synchronized (suc.getEncryptionGroupLock()) {
            // Only group id 1 is read. defId below is the same id as a string, used as the
            // settings key.
            group = suc.getEncryptionGroup(1, true);
        }

        String defId = String.valueOf(1);
        String label = "";
        String secondLabel = "";

        EncryptionGroup.EncryptionGroupState egState = group.getState();
        // if the EG has not been configured, just store the new label
        if (egState == EncryptionGroup.EncryptionGroupState.not_configured) {
            // get the old label and second key label from settings
            label = SettingsLogic.getEncryptionKeyLabel(defId);
            secondLabel = SettingsLogic.getEncryptionSecondKeyLabel(defId);

            // now change the label to the new one
            if (label.equals(oldLabel)) {
                label = newLabel;
                // re-save the settings property
                SettingsLogic.saveEncryptionKeyLabel(defId, label);
            } else if (secondLabel.equals(oldLabel)) {
                secondLabel = newLabel;
                SettingsLogic.saveEncryptionSecondKeyLabel(defId, secondLabel);
            }

            // Change the local EncGroup definitions
            group.setLabel(label);
            group.setSecondaryLabel(secondLabel);

            // force an event
            if (group != null) {
                // Posts a MODIFIED event so listeners see the change, because this branch makes no
                // native call that would refresh the model.
                PollingManager.addEvent(new ResourceEvent(group.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new EncryptionGroupBean(group)));
            }
        } else { // EG has already been configured
            // get the existing two key labels
            label = group.getLabel();
            secondLabel = group.getSecondaryLabel();

            // now change the label to the new one
            if (label.equals(oldLabel)) {
                group.setLabel(newLabel);
            } else if (secondLabel.equals(oldLabel)) {
                group.setSecondaryLabel(newLabel);
            }

            // Rekey the encryption group
            setLongRunningTaskStatus(GemBundles.Tasks, "rekey_encryption.rekeying", new String[] {});
            setProgress(50);

            // invoke RekeyEncryptionGroup
            ESSNIAdapter_Encryption encryptionAdapter = getAdapter(suc).getEncryption();
            encryptionAdapter.rekeyDataKeyForEncGroup(group, false);

            setLongRunningTaskStatus(GemBundles.Tasks, "rekey_encryption.rekeyed", new String[] {});

            // refresh encryption groups
            NIServices niServices = suc.getNIServices();
            NIESSID essID = (NIESSID) suc.getNIResourceID();
            MultipleInternalExceptions mce = new MultipleInternalExceptions();

            // Re-reads the encryption groups after the rekey so the model reflects the device
            // state.
            encryptionAdapter.queryEncryptionGroups(essID, suc, niServices, mce);
        }

        // It worked, publish the success to the message queue
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_keyLabel.modified", new String[] { newLabel });
        setProgress(100);
        log.logExit(CLASSNAME, METHOD);
        return null;
    }
}
