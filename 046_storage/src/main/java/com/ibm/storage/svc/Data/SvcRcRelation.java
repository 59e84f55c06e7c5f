/*
 * Holds one relationship between a master VDisk and an auxiliary VDisk on their clusters, all as
 * strings. The constructor takes the name and the four fields marked mandatory; every other field
 * stays null until its setter runs. Status and state share one field, and the check methods
 * compare it or the copy type against fixed strings, so those setters must run before the checks.
 * The Properties enum lists the attribute names, with their text form from toString.
 */
package com.ibm.storage.svc.Data;

public class SvcRcRelation {
	/**
	 * Instance field rather than static, so it is read through an object; its value matches
	 * CyclingModeValues.MULTI in the consistency group class.
	 */
	public final String CYCLING_MODE_MULTI = "multi";
	
	private static final String IS_METRO_MIRROR = "metro";	
	private static final String IS_GLOBAL_MIRROR = "global";
	private static final String IS_CONS_SYNC = "consistent_synchronized";
	public static final String INCONSISTENT_STATE_PREFIX = "inconsistent";
	public static final String STOPPED_STATE_SUFFIX = "stopped";

	/**
	 * Only the name, both cluster ids and both VDisk names get values in the constructor; all the
	 * rest start as null.
	 */
	private String mRelId;
	private String mRelName;
	private String mMasterClusterId; // mandatory
	private String mMasterClusterName;
	private String mMasterVdiskName; // mandatory
	private String mMasterVdiskID;
	private String mAuxClusterId; // mandatory
	private String mAuxClusterName;
	private String mAuxVdiskName; // mandatory
	private String mAuxVdiskID;
	private String mPrimary;
	private String mConsistencyGroupname;
	private String mState;
	private String mProgress;
	private String mCopyType;
	private String mCyclingMode;
	private String mCyclePeriod;
	private String mFreezeTime;
	private String mMasterChangeVdiskName;
	private String mAuxChangeVdiskName;
		
	/*
	 * Value of the supported properties
	 */
	
	public enum Properties {
		/**
		 * Adds master_change_vdisk_name and aux_change_vdisk_name to the eight names used by the
		 * group's enum.
		 */
		NAME("name"),
		STATE("state"),
		FREEZE_TIME("freeze_time"),
		STATUS("status"),
		SYNC("sync"),
		COPY_TYPE("copy_type"),
		CYCLING_MODE("cycling_mode"),
		CYCLE_PERIOD_SECONDS("cycle_period_seconds"),
		MASTER_CHANGE_VDISK_NAME("master_change_vdisk_name"),
		AUX_CHANGE_VDISK_NAME("aux_change_vdisk_name")
		; // enum values
		
		private final String fieldname;
		
		Properties(String fieldname) {
			this.fieldname = fieldname;
		}
		
		/**
		 * False for null, else an exact case-sensitive match.
		 */
		public boolean equalsName(String otherName) {
			return (otherName == null) ? false : fieldname.equals(otherName);
		}
		
		public String toString() {
			return this.fieldname;
		}

	} // enum Properties
	
	/**
	 * No checks are made: null arguments are stored as given.
	 */
	public SvcRcRelation(String relName, String masterClusterId, String masterVdiskName, 
						 String auxClusterId, String auxVdiskName) {

		this.mRelName = relName;
		this.mMasterClusterId = masterClusterId;
		this.mMasterVdiskName = masterVdiskName;
		this.mAuxClusterId = auxClusterId;
		this.mAuxVdiskName = auxVdiskName;
	}

	/**
	 * Unset fields print as null; the VDisk ids and change VDisk names are not included.
	 */
	public String toString() {
		return "id: " + mRelId + ", relName: " + mRelName + ", master_cluster_id: " + mMasterClusterId 
		+ ", master_cluster_name: " + mMasterClusterName + ", master_vdisk_name: " + mMasterVdiskName
		+ ", aux_cluster_id: " + mAuxClusterId + ", aux_cluster_name: " + mAuxClusterName
		+ ", aux_vdisk_name: " + mAuxVdiskName + ", primary: " + mPrimary + ", consistency_group_name: " + mConsistencyGroupname
		+ ", state: " + mState + ", progress: " + mProgress + ", copy_type: " + mCopyType 
		+ ", cycling_mode: " + mCyclingMode + ", cycle_period_seconds: " + mCyclePeriod + ", freeze_time: " + mFreezeTime;
	}

	public String getRelName() {
		return mRelName;
	}
	
	public String getMasterClusterId() {
		return mMasterClusterId;
	}
	
	public String getMasterVdiskName() {
		return mMasterVdiskName;
	}

	public String getAuxClusterId() {
		return mAuxClusterId;
	}

	public String getAuxVdiskName() {
		return mAuxVdiskName;
	}

	/**
	 * Writes mState, so getStatus and the state in toString are one value; there is no separate
	 * status field.
	 */
	public void setStatus(String status) {
		mState = status;
	}
	
	public String getStatus() {
		return mState;
	}
	
	/**
	 * Exact, case-sensitive match against consistent_synchronized; throws NullPointerException if
	 * setStatus has not stored a non-null value.
	 */
	public boolean isConsistentSynchronized() {
		return mState.equals(IS_CONS_SYNC);
	}

	public void setRelId(String relId) {
		this.mRelId = relId;
	}
	
	public String getRelId() {
		return mRelId;
	}

	public void setMasterClusterName(String masterClusterName) {
		this.mMasterClusterName = masterClusterName;
	}
	
	public String getMasterClusterName() {
		return mMasterClusterName;
	}

	public void setAuxClusterName(String auxClusterName) {
		this.mAuxClusterName = auxClusterName;
	}
	
	public String getAuxClusterName() {
		return mAuxClusterName;
	}

	public void setPrimary(String primary) {
		this.mPrimary = primary;
	}
	
	public String getPrimary() {
		return mPrimary;
	}

	public void setConsistencyGroupname(String consistencyGroupname) {
		this.mConsistencyGroupname = consistencyGroupname;
	}
	
	public String getConsistencyGroupname() {
		return mConsistencyGroupname;
	}

	public void setProgress(String progress) {
		this.mProgress = progress;
	}
	
	public String getProgress() {
		return mProgress;
	}

	public void setCopyType(String copyType) {
		this.mCopyType = copyType;
	}
	
	public String getCopyType() {
		return mCopyType;
	}

	/**
	 * Ignores case, so "Metro" counts; setCopyType must have stored a non-null value first, or
	 * this and isGlobalMirror throw NullPointerException.
	 */
	public boolean isMetroMirror() {
		return mCopyType.equalsIgnoreCase(IS_METRO_MIRROR);
	}
	
	public boolean isGlobalMirror() {
		return mCopyType.equalsIgnoreCase(IS_GLOBAL_MIRROR);
	}

	public String getCyclingMode() {
		return mCyclingMode;
	}

	/**
	 * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
	 * object.
	 */
	public void setCyclingMode(String mCyclingMode) {
		this.mCyclingMode = mCyclingMode;
	}

	public String getCyclePeriod() {
		return mCyclePeriod;
	}

	public void setCyclePeriod(String mCyclePeriod) {
		this.mCyclePeriod = mCyclePeriod;
	}

	public String getFreezeTime() {
		return mFreezeTime;
	}

	public void setFreezeTime(String mFreezeTime) {
		this.mFreezeTime = mFreezeTime;
	}

	public String getMasterVdiskID() {
		return mMasterVdiskID;
	}

	/**
	 * Set only here; the constructor takes the VDisk name, not the id.
	 */
	public void setMasterVdiskID(String masterVdiskID) {
		mMasterVdiskID = masterVdiskID;
	}

	public String getAuxVdiskID() {
		return mAuxVdiskID;
	}

	public void setAuxVdiskID(String auxVdiskID) {
		mAuxVdiskID = auxVdiskID;
	}

	public String getMasterChangeVdiskName() {
		return mMasterChangeVdiskName;
	}

	public void setMasterChangeVdiskName(String masterChangeVdiskName) {
		// Only setters fill the change VDisk names; the constructor leaves them null.
		mMasterChangeVdiskName = masterChangeVdiskName;
	}

	public String getAuxChangeVdiskName() {
		return mAuxChangeVdiskName;
	}

	public void setAuxChangeVdiskName(String auxChangeVdiskName) {
		mAuxChangeVdiskName = auxChangeVdiskName;
	}
	
}
