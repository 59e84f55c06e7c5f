/*
 * Adds a key label to encryption group 1 of a storage image and reports progress as a long-running
 * task. call reads the group under the container's encryption-group lock, then branches on the
 * group's state. When encryption is not configured, the label goes into the first empty slot of
 * the locally saved primary and secondary labels, and a MODIFIED event is posted. Otherwise the
 * label becomes the group's secondary label, the device rekeys the group, and the groups are
 * queried again.
 */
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

public class AddKeyLabelTask extends BaseTask {

	private static final long	serialVersionUID	= 1L;

	private static final GemLogger log			= GemLogUtilities.getGemLogger();

	private static final String CLASSNAME		= AddKeyLabelTask.class.toString();
	private static final String METHOD 		= CLASSNAME + "AddKeyLabelTask.call";

	/**
	 * The label to add; the same value is used as the status message insert and as the stored
	 * label.
	 */
	private String keyLabel = "";

	public AddKeyLabelTask(StorageImageContainer suc, String keyLabel) {
		super(suc);

		this.keyLabel = keyLabel;
		setName(GemBundles.Settings, "settings.addKeyLabel_title");
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD);

		this.setProgress(0);
		String[] inserts = new String[1];
		inserts[0] = keyLabel;
		setLongRunningTaskStatus(GemBundles.Tasks, "add_keyLabel.adding", inserts);
		EncryptionGroup group = null;

		// The lookup runs under the container's encryption-group lock, so it is serialized with
		// other code that synchronizes on the same lock.
		synchronized(suc.getEncryptionGroupLock()){
			group = suc.getEncryptionGroup(1, true);
		}

		EncryptionGroup.EncryptionGroupState egState = group.getState();

		if(egState == EncryptionGroup.EncryptionGroupState.not_configured){ // Encryption is not configured: add key label to the container directly
			String defId = String.valueOf(1);
			String label = SettingsLogic.getEncryptionKeyLabel(defId);
			String label2 = SettingsLogic.getEncryptionSecondKeyLabel(defId);

			// The new label fills the first empty slot: the primary label if it is empty,
			// otherwise the secondary if that is empty. If both are already set, nothing is saved
			// and the group keeps its two stored labels.
			if(label.equals("")){
				label = keyLabel;
				SettingsLogic.saveEncryptionKeyLabel(defId, label);
			} else if(label2.equals("")){
				label2 = keyLabel;
				SettingsLogic.saveEncryptionSecondKeyLabel(defId, label2);
			}

			group.setLabel(label);
			group.setSecondaryLabel(label2);

			//Send out update events
			if(group != null){
				// The MODIFIED event carries a bean built from the updated group, so listeners on
				// the polling manager receive the new labels.
				PollingManager.addEvent(
						new ResourceEvent(group.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new EncryptionGroupBean(group)));
			}
		} else { // Add one more key label: add the key label information to the ESS
			group.setSecondaryLabel(keyLabel);
			// Update key label for ESS encryption group
			setLongRunningTaskStatus(GemBundles.Tasks, "rekey_encryption.rekeying", new String[0]);
			setProgress(50);
			
			ESSNIAdapter_Encryption encryptionAdapter = BaseTask.getAdapter(suc).getEncryption(); 
			// The rekey is given the group whose secondary label was just set, so it must follow
			// that assignment.
			encryptionAdapter.rekeyDataKeyForEncGroup(group, false);

			setLongRunningTaskStatus(GemBundles.Tasks, "rekey_encryption.rekeyed", new String[0]);
			NIServices niServices = suc.getNIServices();
			NIESSID essID = (NIESSID) suc.getNIResourceID();
			
			MultipleInternalExceptions mce = new MultipleInternalExceptions();

			// Querying the encryption groups after the rekey reads the device state back into this
			// container; any errors from the query are collected in mce.
			encryptionAdapter.queryEncryptionGroups(essID, suc, niServices, mce);
		}

		setLongRunningTaskStatus(GemBundles.Tasks, "add_keyLabel.added", inserts);
		setProgress(100);
		log.logExit(CLASSNAME, METHOD);
		return null;
	}

}
