/*
 * Abstract interface for querying and saving transfer results keyed by source and target device
 * IDs: look up one pair, count targets and failures for a source, list results for a source or in
 * total, group results by source, and write them to XML.
 */
package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.entity.SLDTDaemonXferResult;

import java.util.HashMap;
import java.util.List;

public abstract class SLDTDaemonXferResultManager {

	public abstract SLDTDaemonXferResult findXferResult(String sourceDeviceID, String targetDeviceID);

	public abstract int getTargetCount(String deviceId);

	public abstract int getFailureCountBySrc(String deviceId);

	public abstract List getResultBySrc(String deviceId);

	public abstract List getResultList();

	public abstract HashMap getResultGroupBySrc();
	
	public abstract void storeToXml();
	
}
