/*
 * Static helpers that record volume and PPRC path state through the one RemoteCopyPersistentInfo
 * instance held in a static field. savePPRCPathInfo stores the host-port pairs found for a source
 * and target LSS pair. The other methods set or clear per-volume failover and test-failover
 * status, keyed by device id and by session id, which is passed as its decimal string.
 */
package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.hsg.sra.persistence.RemoteCopyPersistentInfo;

import java.util.Vector;

/**
 * This class is responsible for calling the persistent class to save the volume
 * status in the status file
 *
 */
public class StatusFileUtil {
	private final static Logger log = new Logger(StatusFileUtil.class.getSimpleName());
	/**
	 * Fetched once when the class loads, so every method here writes to the same persistent store
	 * and none fetches the instance again.
	 */
	private static RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo.getInstance();
	
	public static void savePPRCPathInfo(LogicalSubsystem lssSource, LogicalSubsystem lssTarget, EssniService sourceArray, EssniService targetArray) {
		log.printInfo(new StringBuilder().append("Start to save PPRC path port information.")
				.append(lssSource.toString()).append("->")
				.append(lssTarget.toString()).toString());
		Vector<String> vecHostPortPairs = sourceArray.getPPRCPathHostPortPairs(lssSource, lssTarget, targetArray);
		// An empty result writes nothing, so anything already stored for this array and LSS pair
		// is left as it was. Entries are keyed by the source array's ESSID plus both LSS strings.
		if (!vecHostPortPairs.isEmpty()) {
			remoteCopyPersistentInfo.setHostPortPairs(sourceArray.getESSID().toString(), lssSource.toString(), lssTarget.toString(), vecHostPortPairs);
		} else {
			log.printInfo(new StringBuilder().append("No Host Port Pairs found.")
					.append(lssSource.toString()).append("->")
					.append(lssTarget.toString()).toString());
		}
		log.printInfo("End to save PPRC path port information.");
	}
	
	public static void removeVolumeFailedOverStatus(String strDeviceId) {
		boolean isVolumeFailedOver = remoteCopyPersistentInfo.isVolumeFailedOver(strDeviceId);
		log.printInfo(new StringBuilder().append("Is lun ")
				.append(StringUtil.wrapWithSquareBrackets(strDeviceId)).append(" failed over?")
				.append(isVolumeFailedOver).toString());
		// Status is cleared only when the volume is currently marked failed over. For device "D",
		// both "D" and its companion key "DGMFLC" are removed.
		if (isVolumeFailedOver) {
			remoteCopyPersistentInfo.removeVolumeStatus(strDeviceId);
			remoteCopyPersistentInfo.removeVolumeStatus(new StringBuilder().append(strDeviceId).append("GMFLC").toString());				
		}
	}

	/**
	 * Records two entries keyed by the device id: that a test-failover volume was created under
	 * the session, and the target UUID of the FlashCopy created for the test.
	 */
	public static void setTestFailoverStartedStatus(int intSessionId, String strDeviceId, String strFLCCreatedTargetUUID) {
		remoteCopyPersistentInfo.setVolumeTestFailoverVolumeCreated(intSessionId, strDeviceId);
		remoteCopyPersistentInfo.setTestFLCCreatedTarget(strDeviceId, strFLCCreatedTargetUUID);
	}

	public static void setVolumeFailedOverStatus(int intSessionId,String strDeviceId) {
		remoteCopyPersistentInfo.setVolumeStatus(String.valueOf(intSessionId),strDeviceId,RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER);
	}
	
	public static void setVolumeFailedOverStartStatus(int intSessionId,String strDeviceId) {
		remoteCopyPersistentInfo.setVolumeStatus(String.valueOf(intSessionId),strDeviceId,RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER_START);		
	}
	
	
}
