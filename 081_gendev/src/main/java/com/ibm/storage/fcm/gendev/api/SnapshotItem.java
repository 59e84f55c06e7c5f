package com.ibm.storage.fcm.gendev.api;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A snapshot item with its IDs, info map, size, snapshot and replica.
 *
 */
public class SnapshotItem implements Cloneable, Serializable{

	private static final long serialVersionUID = 8826682195587029261L;

	/**
	 * @throws CloneNotSupportedException
	 * @see java.lang.Object#clone()
	 */
	@Override
	public SnapshotItem clone()
			throws CloneNotSupportedException {
		SnapshotItem clone = (SnapshotItem) super.clone();
		clone.mInfoMap = (HashMap<String, String>) this.mInfoMap.clone();
		clone.mSnapshot = this.mSnapshot.clone();
		clone.mReplica = this.mReplica.clone();
		return clone;
	}

	// Guaranteed unique to the extent of the driver
	private String mSnapshotItemID;

	private String mFriendlyName;
	// Map which holds SnapshotItem information
	private HashMap<String, String> mInfoMap = new HashMap<String, String>();
	private String mMasterSnapshotItemID; // Backup Item UUID which owns this
	// item
	private String mRemoteSnapshotItemID; // Remote Backup Item UUID which owns
	// this item

	private Snapshot mSnapshot = new Snapshot();

	/*
	 * Remote replica of this item
	 */
	private ReplicaItem mReplica = new ReplicaItem();

	/*
	 * Size set by a caller, which can be retrieved with getSize()
	 */
	private long mSize;

	private String mBackupItemID;

	public SnapshotItem(String SnapshotItemID) {
		this.mSnapshotItemID = SnapshotItemID;
	}

	public SnapshotItem(String SnapshotItemID, String BackupItemID) {
		this.mSnapshotItemID = SnapshotItemID;
		this.mBackupItemID = BackupItemID;
	}

	public String getFriendlyName() {
		return mFriendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.mFriendlyName = friendlyName;
	}

	public String getMasterSnapshotItemID() {
		return mMasterSnapshotItemID;
	}

	public void setMasterSnapshotItemID(String masterSnapshotItemID) {
		this.mMasterSnapshotItemID = masterSnapshotItemID;
	}

	public String getRemoteSnapshotItemID() {
		return mRemoteSnapshotItemID;
	}

	public void setRemoteSnapshotItemID(String mRemoteSnapshotItemID) {
		this.mRemoteSnapshotItemID = mRemoteSnapshotItemID;
	}

	public long getSize() {
		return mSize;
	}

	public void setSize(long size) {
		this.mSize = size;
	}

	public String getBackupItemID() {
		return mBackupItemID;
	}

	public void setBackupItemID(String mBackupItemID) {
		this.mBackupItemID = mBackupItemID;
	}

	public String getSnapshotItemID() {
		return mSnapshotItemID;
	}

	/**
	 * Getter for SnapshotItem info map
	 *
	 * @return HashMap of SnapshotItem info
	 */
	public HashMap<String, String> getInfoMap() {
		return mInfoMap;
	}

	public String getInfo(String key) {
		return mInfoMap.get(key);
	}

	public void addInfo(String key, String value) {
		this.mInfoMap.put(key, value);
	}

	public void removeInfo(String key) {
		this.mInfoMap.remove(key);
	}

	public void updateInfo(String key, String value) {
		this.mInfoMap.put(key, value);
	}

	// returns a reference to the inner snapshot object should be updated
	// directly
	public Snapshot getSnapshot() {
		return mSnapshot;
	}

	public void setSnapshot(Snapshot snapshot) {
		this.mSnapshot = snapshot;
	}

	public ReplicaItem getReplica() {
		return mReplica;
	}

	public void setReplica(ReplicaItem replica) {
		this.mReplica = replica;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("SnapshotItemID=(" + getSnapshotItemID() + ")" + " FriendlyName=(" + getFriendlyName() + ")"
				+ " BackupItemID=(" + getBackupItemID() + ")");
		sb.append(" MasterSnapshotItemID=(" + getMasterSnapshotItemID() + ")" + " RemoteSnapshotItemID =(" + getRemoteSnapshotItemID()
				+ ")" + " ReplicaItemID=(" + mReplica.getID() + ")" + " ReplicaItemFriendlyName=(" + mReplica.getFriendlyName()
				+ ")" + " Size=(" + this.mSize + ")\n");
		sb.append("Attributes: " + mInfoMap.toString());
		// check if the Snapshot details are set before printing
		if (mSnapshot.getName() != null)
			sb.append("\nSnapshot details:\n" + mSnapshot.toString());
		return sb.toString();
	}

	/**
	 * equals check - compares the snapshot item ID only
	 */
	@Override
	public boolean equals(Object obj) {
		// Null check
		if (obj == null) {
			return false;
		}
		// Class equality check
		if (obj.getClass() != this.getClass()) {
			return false;
		}
		SnapshotItem x = (SnapshotItem) obj;
		// Check Snapshot ID
		if ((x.getSnapshotItemID().length())>0 && (x.getSnapshotItemID().equals(mSnapshotItemID))) {
			return true;
		}
		return false;
	}

	/**
	 * hashCode - based on the snapshot item ID only, consistent with equals
	 */
	@Override
	public int hashCode() {
		return mSnapshotItemID == null ? 0 : mSnapshotItemID.hashCode();
	}

}
