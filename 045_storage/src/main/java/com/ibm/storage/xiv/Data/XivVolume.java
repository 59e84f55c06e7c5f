/*
 * Holds what is known about one XIV volume: its WWN, name, volume group, consistency and snapshot
 * group names, pool, snapshot and master names, size, serial, lock and modified flags, and remote
 * mirror details. The constructors fill a growing prefix of the identifying fields and leave the
 * rest at their defaults, and the setters fill the others later. Two volumes compare equal when
 * they share a non-empty WWN or a non-empty name.
 */
package com.ibm.storage.xiv.Data;

public class XivVolume
{

	/**
	 * XivConsistencyGroup passes the vol_list wwn with its first 8 characters cut when it has at
	 * most 16 characters, else its first 9, so a 16-character wwn leaves 8 characters here.
	 */
	String mWwnVol = "";
	String mVolName = "";
	String mVolumeGroup = "";
	String mCGName = "";
	String mSGName = "";
	String mSGSnapOf = "";
	String mPoolName = "";
	String mSnapshotName = "";
	String mMasterName = "";
	long mVolSize=0;
	String mVolSerial="";
	
	boolean mLocked = false;
	/**
	 * Starts true, so a new volume counts as modified until setModified(false) is called.
	 */
	boolean mModified = true;
	
	// Variables needed for Remote Mirroring
	String mRemotePeerName; // The remote peer of the mirror
	/**
	 * Unlike the fields above, the three mirror fields have no initializer, so they stay null
	 * until their setters run, and toString then prints "null" for them.
	 */
	String mSyncType; // Synchronous or asynchronous
	String mTargetName; // Name of the mirror target
	
	public XivVolume(String wwnVol, String volName, String volumeGroup,
			String CGName, String SGName, String SGSnapOf, String PoolName)
	{
		this.mVolName = volName;
		this.mWwnVol = wwnVol;
		this.mVolumeGroup = volumeGroup;
		this.mCGName = CGName;
		this.mSGName = SGName;
		this.mSGSnapOf = SGSnapOf;
		this.mPoolName = PoolName;
	}


	public XivVolume(String wwnVol, String volName, String volumeGroup)
	{
		this.mVolName = volName;
		this.mWwnVol = wwnVol;
		this.mVolumeGroup = volumeGroup;
	}


	/**
	 * XivConsistencyGroup builds its volumes with this constructor, so group, pool and the other
	 * names keep their empty defaults.
	 */
	public XivVolume(String wwnVol, String volName)
	{
		this.mVolName = volName;
		this.mWwnVol = wwnVol;
	}


	public XivVolume(String wwnVol)
	{
		this.mWwnVol = wwnVol;
	}


	public XivVolume()
	{
		
	}
	
	
	
	public String getVolumeGroup()
	{
		return mVolumeGroup;
	}

	public void setVolumeGroup(String volumeGroup)
	{
		this.mVolumeGroup = volumeGroup;
	}

	public String getWwnVol()
	{
		return mWwnVol;
	}

	public String getVolName()
	{
		return mVolName;
	}

	/**
	 * The volume name is used as identifier (see equals),
	 * so changing it changes the identity of this object
	 * @param newVolName the new volume name
	 */
	public void setVolName(String newVolName)
	{
		this.mVolName = newVolName;
	}
	
	
	public boolean isLocked()
	{
		return mLocked;
	}

	public void setLocked(boolean locked)
	{
		this.mLocked = locked;
	}

	public boolean isModified()
	{
		return mModified;
	}

	public void setModified(boolean modified)
	{
		this.mModified = modified;
	}

	public String getCGName()
	{
		return mCGName;
	}

	public String getSGName()
	{
		return mSGName;
	}

	public String getSGSnapOf()
	{
		return mSGSnapOf;
	}

	public String getSnapshotName()
	{
		return mSnapshotName;
	}

	public void setSnapshotName(String snapName)
	{
		this.mSnapshotName = snapName;
	}

	public String getPoolName()
	{
		return mPoolName;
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
		return mVolSize;
	}


	public void setVolSize(long volSize)
	{
		this.mVolSize = volSize;
	}


	public String getRemotePeerName() {
		return mRemotePeerName;
	}


	public void setRemotePeerName(String remotePeerName) {
		this.mRemotePeerName = remotePeerName;
	}


	public String getTargetName() {
		return mTargetName;
	}


	public void setTargetName(String targetName) {
		this.mTargetName = targetName;
	}


	public String getSyncType() {
		return mSyncType;
	}


	public void setSyncType(String syncType) {
		this.mSyncType = syncType;
	}


	public String getVolSerial()
	{
		return mVolSerial;
	}


	public void setVolSerial(String volSerial)
	{
		this.mVolSerial = volSerial;
	}


	public String toString()
	{
		return "VolumeName: "+this.mVolName+", WWN: "+this.mWwnVol+", VolumeGroup: "+this.mVolumeGroup+
				", Locked: "+this.mLocked+", Modified: "+this.mModified+", CGName: "+this.mCGName+
				", SGName: "+this.mSGName+", SGSnapOf: "+this.mSGSnapOf+", SnapshotName: "+this.mSnapshotName+
				", MasterName: "+this.mMasterName+", VolSize: "+this.mVolSize+
				", VolSerial: "+this.mVolSerial+
				", RemotePeerName: "+this.mRemotePeerName + ", Targetname: " + this.mTargetName + ", SyncType: " + this.mSyncType;
	}

	/**
	 * Either key alone decides: a shared WWN matches even when the names differ, and a shared name
	 * matches even when the WWNs differ.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj.getClass() != getClass())
		{
			return false;
		}
		XivVolume x = (XivVolume) obj;
		
		// The WWN test is skipped when the other volume's WWN is empty, so two volumes with empty
		// WWNs fall through to the name test.
		if (x.mWwnVol.length()>0 && x.mWwnVol.equals(this.mWwnVol))
		{
			return true;
		}
		// The name test needs this volume's name to be non-empty; for example, two volumes built
		// with the no-argument constructor have an empty WWN and name and compare unequal.
		if (this.mVolName.length()>0 && (x.getVolName().equals(this.mVolName)))
		{
			return true;
		}
		return false;
	}
	
	public int hashCode()
	{
		// Volumes are equal on WWN or on name, so only a constant hash is consistent with equals.
		return 0;
	}
	
	
}
