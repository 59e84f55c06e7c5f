/*
 * Removes one or more key labels from encryption group 1, which holds a primary and a secondary
 * label. The handling depends on the group state read once at the start. An unconfigured group
 * keeps its labels in saved settings, which are rewritten and announced with a resource-modified
 * event. A configured group has its labels updated in memory and is rekeyed through the adapter
 * after each label, then re-queried. Progress advances by one step per label.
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

public class RemoveKeyLabelTask extends BaseTask {

	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RemoveKeyLabelTask.class.toString();
	public static final String METHOD = "RemoveKeyLabelTask.call";

	private String[] keyLabels = null;

	public RemoveKeyLabelTask(StorageImageContainer suc, String[] keyLabels) {
		super(suc);
		this.keyLabels = keyLabels;
		setName(GemBundles.Settings, "settings.removeKeyLabel_title");
	}

	@Override
	public Object call() throws Exception {
		
		log.logEntry(CLASSNAME, METHOD);
		setProgress(0);

		EncryptionGroup group = null;
		synchronized(suc.getEncryptionGroupLock()){
			group = suc.getEncryptionGroup(1, true);
		}
		// Group id 1 as a string, the key under which SettingsLogic stores the labels.
		String defId = String.valueOf(1);
		String label = "";
		String label2 = "";
		EncryptionGroup.EncryptionGroupState egState = group.getState();
		
		// For an unconfigured group the current labels come from saved settings rather than from
		// the group object.
		if(egState==EncryptionGroup.EncryptionGroupState.not_configured){
			label = SettingsLogic.getEncryptionKeyLabel(defId);
			label2 = SettingsLogic.getEncryptionSecondKeyLabel(defId);
		}else{
			label = group.getLabel();
			label2 = group.getSecondaryLabel();
		}
		
		int maxSteps = keyLabels.length;
		int currentStep = 0;
		
		for(int i=0; i<keyLabels.length; i++){
			String keyLabel = keyLabels[i];
			setLongRunningTaskStatus(GemBundles.Tasks, "remove_keyLabel.removing", keyLabel);
			
			if(egState==EncryptionGroup.EncryptionGroupState.not_configured){
				// When the primary is removed and a secondary exists, the secondary is promoted:
				// with label "K1" and label2 "K2", removing "K1" saves "K2" as the primary and
				// clears the second entry. A label matching neither leaves the settings unchanged.
				if(keyLabel.equals(label2)){
					SettingsLogic.removeEncryptionSecondKeyLabel(defId);
					label2 = "";
				}else if(keyLabel.equals(label)){
					SettingsLogic.removeEncryptionKeyLabel(defId);
					label = "";
					if(!label2.equals("")){
						SettingsLogic.removeEncryptionSecondKeyLabel(defId);
						SettingsLogic.saveEncryptionKeyLabel(defId, label2);
						label = label2;
						label2 = "";
					}
				}
				group.setLabel(label);
				group.setSecondaryLabel(label2);
				if (group != null) {
					PollingManager.addEvent(new ResourceEvent(group.getStorageImageKey(),
							com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
							new EncryptionGroupBean(group)));
				}
			}else{
				// The same promotion, applied to the group object only: removing the primary "K1"
				// with secondary "K2" leaves label "K2" and label2 "".
				if(keyLabel.equals(label2)){
					label2 = "";
				}else if(keyLabel.equals(label)){
					label = label2;
					label2 = "";
				}
				group.setLabel(label);
				group.setSecondaryLabel(label2);
			}
			currentStep++;
			
			if(egState!=EncryptionGroup.EncryptionGroupState.not_configured){
				setLongRunningTaskStatus(GemBundles.Tasks, "rekey_encryption.rekeying");
				// Mid-step progress value of currentStep / 2 / maxSteps; for the first of two
				// labels this is 1 / 2 / 2 = 0.25.
				setProgress((double) currentStep / 2 / (double) maxSteps);
				ESSNIAdapter_Encryption encryptionAdapter = getAdapter(suc).getEncryption();
				encryptionAdapter.rekeyDataKeyForEncGroup(group, false);
				setLongRunningTaskStatus(GemBundles.Tasks, "rekey_encryption.rekeyed");
				
				NIServices niServices = suc.getNIServices();
				NIESSID essID = (NIESSID)suc.getNIResourceID();
				// Collects errors from the re-query, which reads the group state back after the
				// rekey.
				MultipleInternalExceptions mce = new MultipleInternalExceptions();
				// re-query the encryption groups after the rekey
				encryptionAdapter.queryEncryptionGroups(essID, suc, niServices, mce);
			}
		
			setLongRunningTaskStatus(GemBundles.Tasks, "remove_keyLabel.removed", keyLabel);
			setProgress(currentStep,maxSteps);
		}
		setProgress(100);
		log.logExit(CLASSNAME, METHOD);
		return null;
	}
}
