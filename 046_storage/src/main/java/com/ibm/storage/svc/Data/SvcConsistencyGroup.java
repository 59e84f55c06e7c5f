/*
 * Holds a consistency group's name, status and autodelete strings, and answers state checks by
 * comparing them to fixed values.
 */
package com.ibm.storage.svc.Data;

public class SvcConsistencyGroup {
	private final static String IS_PREPARED = "prepared";
	private final static String IS_STOPPED = "stopped";
	
	private String mCgName;
	private String mStatus;
	private String mAutodelete;

	public SvcConsistencyGroup(String cgName) {
		mCgName = cgName;
	}
	
	public String getCGName() {
		return mCgName;
	}

	public void setStatus(String status) {
		mStatus = status;
	}

	public String getStatus() {
		return mStatus;
	}

	/**
	 * Case-sensitive exact match; with no prior setStatus the field is null and this throws
	 * NullPointerException, as does isStopped.
	 */
	public boolean isPrepared() {
		return mStatus.equals(IS_PREPARED);
	}
	
	public boolean isStopped() {
		return mStatus.equals(IS_STOPPED);
	}
	
	public void setAutodelete(String autodelete) {
		mAutodelete = autodelete;
	}

	public boolean isAutodelete() {
		return mAutodelete.equals("on");
	}

}
