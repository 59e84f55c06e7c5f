/*
 * Holds one FlashCopy mapping as strings and numbers. The ids and names of the map, its source and
 * target VDisks and its group come through the eight-argument constructor, while status, progress
 * and flags arrive later through setters. String fields start as empty strings and the status
 * starts as null, so matching and flag checks work on a default object but getStatus returns null
 * until set. Boolean checks turn stored text flags into answers, and toString gathers the main
 * fields into one line.
 */
package com.ibm.storage.svc.Data;

/*
 * A FlashCopy mapping between a source and a target VDisk.
 */
public class SvcFcMap {
	String mFcMapId = "";
	String mFcMapName = "";
	String mSourceVdiskId = ""; 
	String mSourceVdiskName = "";
	String mTargetVdiskId = "";
	String mTargetVdiskName = "";
	String mCGId = "";
	String mCGName = "";
	/**
	 * Stays null after either constructor until setStatus is called.
	 */
	Status mStatus = null;
	int mProgress = 0;
	int mCopyRate = 0;
	int mCleanProgress = 0;
	String mIncremental = "";
	String mPartnerFcId = "";
	String mPartnerFcName = "";
	String mRestoring = "";
	String mStartTime = "";
	String mRcControlled = "";
	
	public enum Status {
		IDLE_OR_COPIED ("idle_or_copied"),
		PREPARING ("preparing"),
		PREPARED ("prepared"),
		COPYING ("copying"),
		STOPPED ("stopped"),
		SUSPENDED ("suspended"),
		STOPPING ("stopping"),
		; // enum values
		
		private String stringValue;

		private Status(String stringValue) {
			this.stringValue = stringValue;
		}
		
		public String toString() {
			return stringValue;
		}
		
		/**
		 * Matches ignoring case, so "Copying" or "COPYING" both give COPYING; null or an unknown
		 * string fails every comparison and ends in IllegalArgumentException.
		 */
		public static Status fromString(String input) {
			for (Status oneStatus : values())
				if (oneStatus.stringValue.equalsIgnoreCase(input))
					return oneStatus;
			throw new IllegalArgumentException("Illegal FlashCopy map status string value: " + input);
		}
	}; // enum Status
	
	public SvcFcMap(String fcMapId, String fcMapName, String sourceVdiskId, String sourceVdiskName, 
					String targetVdiskId, String targetVdiskName, String CGId, String CGName) {
		mFcMapId = fcMapId;
		mFcMapName = fcMapName;
		mSourceVdiskId = sourceVdiskId; 
		mSourceVdiskName = sourceVdiskName;
		mTargetVdiskId = targetVdiskId;
		mTargetVdiskName = targetVdiskName;
		mCGId = CGId;
		mCGName = CGName;
	}

	public SvcFcMap() {
	}

	public String getCGName() {
		return mCGName;
	}

	public String getFcMapId() {
		return mFcMapId;
	}
	
	public String getFcMapName() {
		return mFcMapName;
	}

	public String getSourceVdiskName() {
		return mSourceVdiskName;
	}
	
	public String getTargetVdiskName() {
		return mTargetVdiskName;
	}

	public String getRestoring() {
		return mRestoring;
	}
	
	public String getStartTime() {
		return mStartTime;
	}

	public void setStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
	}

	/**
	 * Exact, case-sensitive comparison of both names; a null argument throws NullPointerException
	 * because equals is called on it.
	 */
	public boolean isFcMapMatching(String source, String target) {
		return source.equals(mSourceVdiskName) && target.equals(mTargetVdiskName);
	}
	
	public boolean isFcMapMatchingTarget(String target) {
		return target.equals(mTargetVdiskName);
	}

	public Status getStatus() {
		return mStatus;
	}

	public void setStatus(Status status) {
		this.mStatus = status;
	}

	public int getProgress() {
		return mProgress;
	}
	
	public int getCleanProgress() {
		return mCleanProgress;
	}
	
	public void setProgress(int progress) {
		mProgress = progress;
	}

	public void setCopyRate(int copyRate) {
		mCopyRate = copyRate;
	}
	
	public void setCleanProgress(int cleanProgress) {
		mCleanProgress = cleanProgress;
	}
	
	public void setIncremental(String incremental) {
		mIncremental = incremental;
	}

	/**
	 * Ignores case, so "on" or "ON" give true; the empty default gives false.
	 */
	public boolean isIncremental() {
		return mIncremental.equalsIgnoreCase("on");
	}
	
	public void setRestoring(String restoring) {
		mRestoring = restoring;
	}

	public boolean isRestoring() {
		return mRestoring.equalsIgnoreCase("yes");
	}
	
	public void setPartnerFCName(String partnerFCName) {
		mPartnerFcName = partnerFCName;
	}

	public String getPartnerFCName() {
		return mPartnerFcName;
	}
	
	/**
	 * A status that was never set prints as null; otherwise the enum's lowercase text, such as
	 * copying, appears.
	 */
	public String toString() {
		return "SvcFcMap name: " + getFcMapName() + ", id: " + getFcMapId() + ", source_vdisk_name: " + getSourceVdiskName()
		     + ", target_vdisk_name: " + getTargetVdiskName() + ", group_name: " + getCGName() + ", status: " + getStatus()
		     + ", progress: " + String.valueOf(getProgress()) + ", clean_progress: " + String.valueOf(getCleanProgress())
		     + ", restoring: " + getRestoring() + ", start_time: " + getStartTime() + ", rc_controlled: " + getRcControlled();
	}

	public void setRcControlled(String rc_controlled) {
		mRcControlled = rc_controlled;
	}
	
	public String getRcControlled() {
		return mRcControlled;
	}
	
	/**
	 * Lowercasing before equals gives the same result as the case-insensitive checks above: "Yes"
	 * and "YES" count, the empty default does not.
	 */
	public boolean isRcControlled() {
		return mRcControlled.toLowerCase().equals("yes");
	}
}
