/*
 * Applies Easy Tier settings to a storage image as a long-running task. The constructor stores six
 * integer modes and sets the task title. call then passes them in that order to the storage-image
 * adapter's modifyEasyTier, between a modifying and a modified status message.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_StorageImage;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class EasyTierSettingsTask extends BaseTask{
	public static final String METHOD = "EasyTierSettingsTask.call";
	private static final long serialVersionUID = 1L;
	private static final GemLogger			log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = EasyTierSettingsTask.class.toString();

	/**
	 * All six modes are stored as given, with no range check here, and forwarded in declaration
	 * order. The constructor's etAutomaticMigration argument is stored in etAutomaticMigrateMode.
	 */
	private int etAutoMode;
	private int etMonitorMode;
	private int etMirrorCoordinationMode;
	private int etSpaceReservationMode;
	private int etAllocationOrderMode;
	private int etAutomaticMigrateMode;
	
	public EasyTierSettingsTask(StorageImageContainer suc, int etAutoMode, int etMonitorMode, int etMirrorCoordinationMode,
			int etSpaceReservationMode, int etAllocationOrderMode, int etAutomaticMigration)
    {
    	super(suc);
    	this.etAutoMode = etAutoMode;
    	this.etMonitorMode = etMonitorMode;
    	this.etMirrorCoordinationMode = etMirrorCoordinationMode;
    	this.etSpaceReservationMode = etSpaceReservationMode;
    	this.etAllocationOrderMode = etAllocationOrderMode;
    	this.etAutomaticMigrateMode = etAutomaticMigration;
    	
    	this.setName(GemBundles.Settings, "settings.etSettings_title");
    }
	
	  @Override
	    public Object call() throws Exception {
	        log.logEntry(CLASSNAME, METHOD);
	        setLongRunningTaskStatus(GemBundles.Tasks, "modify_ets_task_status.modifying_ets", null);
	        setProgress(0);

	        ESSNIAdapter_StorageImage siAdapter = getAdapter(suc).getStorageImage();
	        // Progress reaches 50 once the adapter is obtained, before modifyEasyTier runs. If
	        // that call throws, the exception leaves call, and neither the modified status nor 100
	        // percent is set.
	        setProgress(50);
 
	        siAdapter.modifyEasyTier(suc,etAutoMode, etMonitorMode, etMirrorCoordinationMode, etSpaceReservationMode, etAllocationOrderMode, etAutomaticMigrateMode);
	        setLongRunningTaskStatus(GemBundles.Tasks, "modify_ets_task_detail.modified_ets", null);
	 
	        setProgress(100);
	        log.logExit(CLASSNAME, METHOD);
	        return null;
	    }

}
