/*
 * Powers on the storage image as a background task. call() reports progress 10 and then 50, and
 * asks the storage-facility adapter for a manual power change.
 */
package com.ibm.gem.logic.systemhealth;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_StorageFacility;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class PowerOnTask extends BaseTask{
	public static final String METHOD = "PowerOnTask.call";
	
	private static final long serialVersionUID = 1L;
	
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = PowerOnTask.class.toString();
	
	public PowerOnTask( StorageImageContainer suc )
	{
		super( suc );
		setName( GemBundles.Monitor, "systemhealth.action.powerOn" );
	}
	
	public Void call() throws InternalException, MultipleInternalExceptions,
			TaskCancelledException
	{
		log.logEntry(CLASSNAME, METHOD );
		
		// Start progress report
		setProgress(10);
		ESSNIAdapter_StorageFacility storageFacilityAdapter = getAdapter( suc ).getStorageFacility();
		setProgress(50);
		// The literal "on" selects the direction; PowerOffTask makes the same call with "off", and
		// no progress is set after this call returns.
		storageFacilityAdapter.manualPowerOnOff(this,suc, "on");
		
		log.logExit( CLASSNAME, METHOD);
		return null;
	}
}
