package com.ibm.storage.svc.Data;

/**
 * Holds the attributes of one SVC volume (vdisk). Strings default to "" and the group id to -1
 * until set. A new instance counts as modified until setModified(false) is called.
 */
public class SvcVolume {
	// WWN prefix
	String mWwnPre = "";
	// WWN volume
	String mWwnVol = "";
	// volume name
	String mVolName = "";
	// volume group Id
	long mVolumeGroupId = -1;
	// volume group name
	String mVolumeGroupName = "";
	// IO group
	String mIOGroup = "";
	// consistency group name
	String mCGName = "";
	//SnapGroup name of the volume group 
	String mSGName = "";
	//SnapGroup mSGSnapOF of the volume group
	String mSGSnapOf = "";
	//storage pool name to place the vdisk
	String mPoolName = "";
	//mirror pool name to place the target vdisk
	String mTargetMirrorPoolName = "";
	//mirror pool name to place the mount vdisk
	String mMountMirrorPoolName = "";
	//volume snapshot name
	String mSnapshotName = "";
	//volume master name for mirror
	String mMasterName = "";
	//volume size
	long mVolSize = 0;
	// flag indicates if the volume is locked
	boolean mLocked = false;
	// flag indicates if the volume information has been modified
	boolean mModified = true;
	
	//remote copy peer volume name
	String mRemotePeerName;
	//remote copy synctype
	String mSyncType;
	//remote copy target name
	String mTargetName;
	//vdisk status
	Status  mStatus;
	//vdisk grain size
	long mGrainSize = 256;
	//indicates the vdisk is space efficient(thin provision)
	boolean mSpaceEfficient = false;
	//indicates the vdisk is compressed.
	boolean mCompressed = false;
	//indicates the vdisk is deduped
	boolean mDeduped = false;
	
	/**
	 * volName and wwnVol must not be null, because equals and hashCode call methods on them. Null
	 * passed here replaces the "" defaults.
	 */
	public SvcVolume(String wwnPre, String wwnVol, String volName,
			         long volumeGroupId, String volumeGroupName, 
			         String CGName, String SGName, String SGSnapOf, 
			         String PoolName, 
			         String TargetMirrorPoolName, String MountMirrorPoolName)
	{
		mVolName = volName;
		this.mWwnPre = wwnPre;
		this.mWwnVol = wwnVol;
		this.mVolumeGroupId = volumeGroupId;
		this.mVolumeGroupName = volumeGroupName;
		this.mCGName = CGName;
		this.mSGName = SGName;
		this.mSGSnapOf = SGSnapOf;
		this.mPoolName = PoolName;
		this.mTargetMirrorPoolName = TargetMirrorPoolName;
		this.mMountMirrorPoolName = MountMirrorPoolName;
	}
	
	public SvcVolume(String wwnPre, String wwnVol, String volName)
	{
		mVolName = volName;
		this.mWwnPre = wwnPre;
		this.mWwnVol = wwnVol;
	}
	
	/**
	 * Only the WWN is set and the name stays "", so equals can match this instance only by WWN.
	 */
	public SvcVolume(String wwnVol)
	{
		this.mWwnVol = wwnVol;
	}
	
	public SvcVolume()
	{
	}
	
	public long getVolumeGroupId()
	{
		return this.mVolumeGroupId;
	}
	
	public void setVolumeGroupId(long volumeGroupId)
	{
		this.mVolumeGroupId = volumeGroupId;
	}
	
	public String getVolumeGroupName()
	{
		return this.mVolumeGroupName;
	}
	
	public void setVolumeGroupName(String volumeGroupName)
	{
		this.mVolumeGroupName = volumeGroupName;
	}
	
	public String getIOGroup()
	{
		return this.mIOGroup;
	}
	
	public void setIOGroup(String ioGroup)
	{
		this.mIOGroup = ioGroup;
	}
	
	
	public Status getStatus()
	{
		return this.mStatus;
	}
	
	public void setStatus(Status status)
	{
		this.mStatus = status;
	}
	
	public enum Status
	{
		ONLINE("online"),
		OFFLINE("offline"),
		DEGRADED("degraded"),
		DELETING("deleting");
		
		private String stringValue;

		private Status(String value)
		{
			this.stringValue = value;
		}
		
		/**
		 * Returns the lowercase CLI word, e.g. DEGRADED gives "degraded", so
		 * fromString(toString()) returns the same constant.
		 */
		@Override
		public String toString()
		{
			return this.stringValue;
		}
		
		/**
		 * Matches the CLI text regardless of case, so "Online" gives ONLINE. Null or unknown text
		 * matches nothing and throws IllegalArgumentException.
		 */
		public static Status fromString(String s)
		{
			for (Status status : Status.values())
			{
				if (status.stringValue.equalsIgnoreCase(s))
				{
					return status;
				}
			}
			
			throw new IllegalArgumentException("Illegal SVC vdisk status string value: " + s);
		}
	}
	
	public String getWwnPre()
	{
		return this.mWwnPre;
	}
	
	public String getWwnVol()
	{
		return this.mWwnVol;
	}
	
	public String getVolName()
	{
		return this.mVolName;
	}
	
	public void setVolName(String volName)
	{
		this.mVolName = volName;
	}
	
	public boolean isLocked()
	{
		return this.mLocked;
	}
	
	public void setLocked(boolean locked)
	{
		this.mLocked = locked;
	}
	
	public boolean isModified()
	{
		return this.mModified;
	}
	
	public void setModified(boolean modified)
	{
		this.mModified = modified;
	}
	
	public String getCGName()
	{
		return this.mCGName;
	}
	
	public String getSGName()
	{
		return this.mSGName;
	}

	public String getSGSnapOf()
	{
		return this.mSGSnapOf;
	}
	
	public String getSnapshotName()
	{
		return this.mSnapshotName;
	}
	
	public void setSnapshotName(String snapshotName)
	{
		this.mSnapshotName = snapshotName;
	}
	

	public String getPoolName()
	{
		return this.mPoolName;
	}
	
	public void setPoolName(String poolName)
	{
		this.mPoolName = poolName;
	}
	
	public String getTargetMirrorPoolName()
	{
		return this.mTargetMirrorPoolName;
	}

	public String getMountMirrorPoolName()
	{
		return this.mMountMirrorPoolName;
	}

	/**
	 * Returns the value just stored, not the previous one.
	 */
	public String setTargetMirrorPoolName(String targetMirrorPoolName)
	{
		this.mTargetMirrorPoolName = targetMirrorPoolName;
		return targetMirrorPoolName;
	}
	
	/**
	 * Returns the value just stored, not the previous one.
	 */
	public String setMountMirrorPoolName(String mountMirrorPoolName)
	{
		this.mMountMirrorPoolName = mountMirrorPoolName;
		return mountMirrorPoolName;
	}
	
	public String getMasterName()
	{
		return mMasterName;
	}
	
	public void setMasterName(String masterName)
	{
		this.mMasterName = masterName;
	}
	
	public long getVolSize()
	{
		return this.mVolSize;
	}
	
	public void setVolSize(long volSize)
	{
		this.mVolSize = volSize;
	}
	
	public String getTargetName()
	{
		return this.mTargetName;
	}
	
	public void setTargetName(String targetName)
	{
		this.mTargetName = targetName;
	}
	
	public String getSyncType()
	{
		return this.mSyncType;
	}
	
	public void setSyncType(String syncType)
	{
		this.mSyncType = syncType;
	}
	
	public void setGrainSize(long grainSize)
	{
		this.mGrainSize = grainSize;
	}
	
	public long getGrainSize()
	{
		return this.mGrainSize;
	}
	
	/**
	 * Takes the CLI's numeric flag. Any value of 1 or more counts as true, e.g. 2 gives true,
	 * while 0 and negatives give false.
	 */
	public void setSpaceEfficient(long spaceEfficient)
	{
		this.mSpaceEfficient = spaceEfficient >= 1;
	}
	
	public boolean isSpaceEfficient()
	{
		return this.mSpaceEfficient;
	}
	
	/**
	 * Same rule as setSpaceEfficient: values of 1 or more mean compressed.
	 */
	public void setCompressed(long compressed)
	{
		this.mCompressed = compressed >= 1;
	}
	
	public boolean isCompressed()
	{
		return this.mCompressed;
	}
	
	
	/**
	 * Same rule as setSpaceEfficient: values of 1 or more mean deduped.
	 */
	public void setDeduped(long deduped)
	{
		this.mDeduped = deduped >= 1;
	}
	
	public boolean isDeduped()
	{
		return this.mDeduped;
	}
	
	@Override
	public String toString()
	{
		// Leaves out the mirror pool names, the remote copy fields, the grain size and the
		// efficiency flags.
		return "VolumeName: " + this.mVolName + ", WWN: (" + this.mWwnPre + ") " + this.mWwnVol
				+ ", VolumeGroup ID: " + this.mVolumeGroupId
				+ ", VolumeGroup Name: " + this.mVolumeGroupName
				+ ", IOGroup: " + this.mIOGroup
				+ ", PoolName: " + this.mPoolName
				+ ", Locked: " + this.mLocked
				+ ", Modified: " + this.mModified
				+ ", CGName: " + this.mCGName
				+ ", SGName: " + this.mSGName
				+ ", SGSnapOf: " + this.mSGSnapOf
				+ ", SnapshotName: " + this.mSnapshotName
				+ ", MasterName: " + this.mMasterName
				+ ", VolSize: " + this.mVolSize
				+ ", Status: " + this.mStatus;
	}
	
	/**
	 * Two volumes are equal when the other's WWN is non-empty and matches, or when this name is
	 * non-empty and matches. An empty WWN or name never causes a match.
	 */
	@Override
	public boolean equals(Object obj) {
		//check for null
		if (obj == null) {
			return false;
		}
		//check for same class object or not
		if (obj.getClass() != this.getClass()) {
			return false;
		}
		SvcVolume x = (SvcVolume) obj;
		//matching WWN
		if ((x.mWwnVol.length() > 0) && x.mWwnVol.equals(this.mWwnVol)) {
			return true;
		}
		//matching volume name
		if ((this.mVolName.length() > 0) && x.getVolName().equals(this.mVolName)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// equals can match on the WWN alone or on the name alone, so no field can feed the hash
		return 0;
	}
}
