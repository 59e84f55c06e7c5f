/*
 * Pairs an array of device IDs with a parallel array of validity flags. Setters keep the passed
 * arrays themselves, and nothing checks that the two lengths match.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

public class PMValidDeviceBean implements Serializable {
	/**
	 * Both arrays start null, so each getter returns null until its setter runs.
	 */
	private String deviceIds[] = null;
	private boolean isvalid[] = null;
        
	public String[] getDeviceIds() {
		return deviceIds;
	}

	public boolean[] getIsvalid() {
		return isvalid;
	}

	public void setDeviceIds(String serialNums[]) {
                deviceIds = serialNums;    
	}
	
	public void setIsvalid(boolean valid[]) {
                isvalid = valid;
        }
}
