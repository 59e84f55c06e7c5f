/*
 * Rekeys the data key of encryption group 1 on one storage image. call() fetches the group under
 * the image's encryption group lock, passes it with the deleteOldKey flag to the encryption
 * adapter, and brackets that call with status messages and progress from 0 to 100.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class RekeyEncryptionTask extends BaseTask {
	
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RekeyEncryptionTask.class.toString();
	public static final String METHOD = "RekeyEncryptionTask.call";

	/**
	 * Passed unchanged to rekeyDataKeyForEncGroup; this task applies no logic of its own to it.
	 */
	private boolean deleteOldKey;

	public RekeyEncryptionTask(StorageImageContainer suc, boolean deleteOldKey) {
		super(suc);
		this.deleteOldKey = deleteOldKey;
		setName(GemBundles.Settings, "settings.rekeyEncryption_title");
	}

	@Override
	public Object call() throws Exception {
		
		log.logEntry(CLASSNAME, METHOD);
		setProgress(0);
		EncryptionGroup group = null;
		// Only the lookup is held under the lock; the rekey call itself runs outside it.
		synchronized(suc.getEncryptionGroupLock()){
			group = suc.getEncryptionGroup(1, true);
		}
		setLongRunningTaskStatus(GemBundles.Tasks, "rekey_encryption.rekeying");
		ESSNIAdapter_Encryption encryptionAdapter = getAdapter(suc).getEncryption();
		encryptionAdapter.rekeyDataKeyForEncGroup(group, deleteOldKey);
		setLongRunningTaskStatus(GemBundles.Tasks, "rekey_encryption.rekeyed");
		setProgress(100);

		log.logExit(CLASSNAME, METHOD);
		return null;
	}

}
