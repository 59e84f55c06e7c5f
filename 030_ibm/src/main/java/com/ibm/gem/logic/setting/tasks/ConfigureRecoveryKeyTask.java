/*
 * Performs one recovery key action on a storage image through the encryption adapter, always for
 * group id 1. configure and rekey replace rkText with the text the adapter returns. authenticate,
 * verify and use send the rkText given to the constructor, and the other actions ignore it. call()
 * returns rkText, so the caller gets new text after configure or rekey. Otherwise it gets the
 * input back, or null if the task was built without text.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.essni.ESSNIAdapter_Encryption.RecoveryKeyAction;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ConfigureRecoveryKeyTask extends BaseTask{
	
	
	
	/** The Constant METHOD. */
	public static final String METHOD = "ConfigureKeyServerTask.call";
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The Constant log. */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/** The Constant CLASSNAME. */
	private static final String CLASSNAME = ConfigureRecoveryKeyTask.class.toString();

	private RecoveryKeyAction action = null;
	private String rkText = null;
	
	/**
	 * The title key comes from the action, for example action enable gives
	 * "settings.enableRecoveryKey_title".
	 */
	public ConfigureRecoveryKeyTask(StorageImageContainer suc, RecoveryKeyAction action) {
		super(suc);
		this.action = action;
		this.setName(GemBundles.Settings,"settings."+action+"RecoveryKey_title");
		
	}

	/**
	 * Use this constructor for authenticate, verify and use, which send rkText to the adapter.
	 */
	public ConfigureRecoveryKeyTask(StorageImageContainer suc, RecoveryKeyAction action,String rkText) {
		this(suc,action);
		this.rkText = rkText;
	}

	
	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	public Object call() throws Exception {
		log.logEntry(CLASSNAME,"ConfigureKeyServerTask.call");
		setProgress(0);
		// Every action works on group 1; no constructor sets another group.
		int groupId = 1;
		ESSNIAdapter_Encryption encryptionAdapter =  this.getAdapter(suc).getEncryption();
		
		// Both status messages have no inserts; only the key changes with the action, as in
		// "rekey_recoveryKey.starting".
		setLongRunningTaskStatus(GemBundles.Tasks,action+"_recoveryKey.starting", new String[]{});
		
		switch(action){
		case authenticate:
			encryptionAdapter.validateDRK(suc, groupId, rkText);			
			break;
		case authorize:
			encryptionAdapter.authorizeDRK(suc, groupId);						
			break;
		case deconfigure:
			encryptionAdapter.deConfigureDRK(suc, groupId);						
			break;
		case enable:
			encryptionAdapter.enableDRK(suc, groupId);						
			break;
		case disable:
			encryptionAdapter.disableDRK(suc, groupId);						
			break;
		case configure:
			rkText = encryptionAdapter.configureDRK(suc, groupId);						
			break;
		case cancel:
			encryptionAdapter.cancelDRK(suc, groupId);						
			break;
		case verify:
			encryptionAdapter.verifyDRK(suc, groupId, rkText);						
			break;
		case rekey:
			rkText = encryptionAdapter.rekeyDRK(suc, groupId);						
			break;
		case use:
			encryptionAdapter.performDeadlockRecovery(suc, groupId, rkText);						
			break;
		}
		setLongRunningTaskStatus(GemBundles.Tasks,action+"_recoveryKey.success", new String[]{});
		setProgress(100);
		
		log.logExit(CLASSNAME,"ConfigureKeyServerTask.call");
		// Any adapter exception leaves this method before the success status is set, so a value
		// returned here always follows a completed action.
		return rkText;
	}

}
