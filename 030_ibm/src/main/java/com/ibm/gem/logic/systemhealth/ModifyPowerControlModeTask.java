/*
 * Changes the storage system's power control mode as a background task named from the Monitor
 * bundle. The constructor keeps the old and new modes, and call() passes the new mode, this task
 * and the storage image container to the storage-facility adapter.
 */
package com.ibm.gem.logic.systemhealth;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.essni.ESSNIAdapter_StorageFacility;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ModifyPowerControlModeTask extends BaseTask{
	public static final String METHOD = "ModifyPowerControlModeTask.call";

	private static final long serialVersionUID = 1L;

	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyPowerControlModeTask.class.toString();
	
	private StorageSystem.PowerControlMode oldMode;
	private StorageSystem.PowerControlMode newMode;
	
	public ModifyPowerControlModeTask(StorageImageContainer suc, StorageSystem.PowerControlMode oldMode, StorageSystem.PowerControlMode newMode)
	{
		super(suc);
		this.oldMode = oldMode;
		this.newMode = newMode;
		setName( GemBundles.Monitor, "systemhealth.action.modifyPowerControlMode.title" );
	}
	
	public Void call() throws InternalException, MultipleInternalExceptions,
			TaskCancelledException 
	{
		log.logEntry(CLASSNAME, METHOD );
		
		// start progress report
		setProgress(0);
		
		ESSNIAdapter_StorageFacility storageFacilityAdapter = getAdapter( suc ).getStorageFacility();
		// Progress goes from 0 to 50 before the adapter call; call() itself sets no further
		// progress, so any later reporting depends on the adapter using the task reference it is
		// given.
		setProgress(50);
		storageFacilityAdapter.changePowerControlMode(this, suc, newMode);
		log.logExit(CLASSNAME, METHOD);
		return null;
	}
}
